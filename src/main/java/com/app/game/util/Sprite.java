/*
 * Wraps an image with a fixed position. Its size is read from the image once at construction, and
 * draw passes the image and position to g.b.
 */
package com.app.game.util;

/** 精灵 */
public final class Sprite {

    private org.loon.framework.android.game.b.a.h image;

    private int x;

    private int y;

    private int width;

    private int height;

    /**
     * Sprite
     * 
     * @param img
     * @param x
     * @param y
     */
    public Sprite(org.loon.framework.android.game.b.a.h img, int x, int y) {

        image = img;
        this.x = x;
        this.y = y;

        width = image.f();
        height = image.d();
    }

    /**
     * Sprite
     * 
     * @param img
     * @param x
     * @param y
     */
    public Sprite(String img, int x, int y) {

        // The name is prefixed with /assets/, so Sprite("a.png", 0, 0) passes "/assets/a.png" to
        // h.a.
        image = org.loon.framework.android.game.b.a.h.a("/assets/" + img);
        this.x = x;
        this.y = y;

        width = image.f();
        height = image.d();
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void draw(org.loon.framework.android.game.b.a.a.a g) {

        // Any exception from the draw call is caught and dropped, so draw never throws.
        try {
            g.b(image, x, y);
        } catch (Exception e) {
        }

    }
}
