/*
 * Bubble that starts at y 480 and an x from MathUtil.randomInt(50, 650), then rises 4 pixels per
 * update. It draws the bubble image with one frame of a six-frame strip beneath it. update cycles
 * a 24-step frame counter, and draw maps it to strip frames shown for four updates each. layer is
 * only stored and returned.
 */
package com.velletor.arjbnj.view;

import com.app.game.util.MathUtil;

import org.loon.framework.android.game.b.a.h;

public final class RisingBubble {
    private h bubbleImage;
    private h frameStrip;
    private int frame;
    private int speed;
    private int frameWidth;
    private int layer;
    private int imageWidth;
    private int imageHeight;
    private int x;
    private int y;
    private int frameHeight;

    public RisingBubble(h bubbleImage, h frameStrip, int layer) {
        this.bubbleImage = bubbleImage;
        this.frameStrip = frameStrip;
        this.imageWidth = bubbleImage.f();
        this.imageHeight = bubbleImage.d();
        // the strip holds six frames side by side
        this.frameWidth = frameStrip.f() / 6;
        this.frameHeight = frameStrip.d();
        this.speed = 4;
        this.layer = layer;
        this.y = 480;
        this.x = MathUtil.randomInt(50, 650);
    }

    public final int getLayer() {
        return this.layer;
    }

    /**
     * The strip is shifted left by frameWidth times frame / 4, so counter values 0 to 23 select
     * strip frames 0 to 5. For example, frame 13 gives 3, a shift of three frame widths.
     */
    public final void draw(org.loon.framework.android.game.b.a.a.a g) {
        g.a(210);
        g.b(this.bubbleImage, this.x, this.y);
        g.a(150);
        // clip to a single frame of the strip below the bubble
        g.c(this.x + 12, this.y + this.imageHeight, this.frameWidth, this.frameHeight);
        // The offset of 12 matches the one passed to g.c above, so the selected frame lines up
        // with that box.
        g.b(this.frameStrip, this.x + 12 - this.frameWidth * (this.frame / 4), this.y + this.imageHeight);
        g.c(0, 0, 800, 480);
        g.a(255);
    }

    public final int getImageHeight() {
        return this.imageHeight;
    }

    public final int getImageWidth() {
        return this.imageWidth;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    /**
     * Nothing here stops y from decreasing past 0; the bubble keeps rising at 4 per update.
     */
    public final void update() {
        ++this.frame;
        if(this.frame > 23) {
            this.frame = 0;
        }

        this.y -= this.speed;
    }
}
