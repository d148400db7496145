/*
 * A rising sprite that fades in. Each update lifts it 8 pixels, raises alpha by 15 up to 0xff and
 * grows its scale by a small random drift. draw renders it at the current scale, with a horizontal
 * offset chosen by a random lane. Callers read getY and getScale to follow its progress.
 */
package com.app.game.util;

/** 微粒 */
public final class Particle {

    /** 图片 */
    private org.loon.framework.android.game.b.a.h image;

    private int lane;

    private int baseX;

    private int y;

    private int width;

    private int height;

    private double drift;

    private double scale;

    private int alpha;

    /** Particle */
    public Particle(org.loon.framework.android.game.b.a.h img, int x, int h, double s) {

        image = img;
        // lane is 0 to 29 and also jitters x. y ends between h - 29 and h + 20, and drift between
        // 0 and 0.009.
        lane = MathUtil.randomInt(0, 30);
        baseX = lane + x;
        y = h - MathUtil.randomInt(0, 50) + 20;
        width = img.f();
        height = img.d();
        drift = (MathUtil.randomInt(0, 10) / 1000.0);
        scale = s;
        alpha = 50;
    }

    public final double getScale() {
        return scale;
    }

    public final void draw(org.loon.framework.android.game.b.a.a.a g) {

        if (alpha != 0xff) {
            g.a(alpha);
        }

        // Lanes 0 to 9 shift left by scale * 50, lanes 10 to 20 stay at baseX, and lanes 21 to 29
        // shift right by the same amount.
        if (lane < 10) {
            g.a(image, (int) (baseX - (scale * 50)), y, (int) (baseX - (scale * 50) + width * scale),(int) (y + height * scale), image
                            .f(), image.d());
        } else if (lane <= 20) {
            g.a(image, baseX, y, (int) (baseX + width * scale),
                    (int) (y + height * scale), image.f(), image.d());
        } else {
            g.a(image, (int) (baseX + (scale * 50)), y, (int) (baseX + (scale * 50) + width * scale),(int) (y + height * scale), image.f()
                            ,image.d());

        }

        if (alpha != 0xff) {
            g.a(0xff);
        }
    }

    public final int getY() {
        return y;
    }

    public final void update() {

        alpha += 15;
        // Starting at 50, alpha reaches 245 after 13 updates and is held at 0xff from the 14th.
        if (alpha > 0xff) {
            alpha = 0xff;
        }
        y -= 8;
        scale += drift;
    }

}
