/*
 * Stateless helpers for the game: random ints, integer distance, array sums, point and rectangle
 * tests, and a pixel mask. The mask zeroes the top byte of one image's pixels wherever the other
 * image's pixels fall in a colour range. Two routines draw a number digit by digit from a strip
 * image split into ten equal cells. They pick each digit by division and remainder and finish by
 * passing 0, 0, 800, 480 to canvas.c.
 */
package com.app.game.util;

import java.util.Random;

/**  工具 */
public final class MathUtil {

    private static Random random = new Random();

    /** 返回随机数 */
    public static int randomInt(int min, int max) {
        // The unsigned shift makes the value non-negative, so the result lies in [min, max):
        // randomInt(0, 30) gives 0 to 29. If max equals min, the remainder divides by zero and
        // throws ArithmeticException.
        return ((random.nextInt() >>> 1) % (max - min) + min);
    }

    /** 获得两点距离 */
    public static int distance(int x1, int y1, int x2, int y2) {
        int f1 = (x2 - x1) * (x2 - x1);
        int f2 = (y2 - y1) * (y2 - y1);
        // The square root is truncated: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.
        return (int) Math.sqrt(f1 + f2);
    }

    /** 求总和 */
    public static int sum(int[] c) {
        int r = 0;
        for (int i = 0; i < c.length; i++) {
            r += c[i];
        }
        // An empty array gives 0.
        return r;
    }

    /** 按第一张图的颜色范围将第二张图对应像素设为透明 */
    public static org.loon.framework.android.game.b.a.h applyMask(
            org.loon.framework.android.game.b.a.h img1,
            org.loon.framework.android.game.b.a.h img2) {

        int w = img1.f();
        int h = img1.d();

        int[] rgb1 = new int[w * h];
        img1.a(rgb1, w, w, h);

        int[] rgb2 = new int[w * h];
        img2.a(rgb2, w, w, h);

        for (int i = 0; i < rgb1.length; i++) {
            // Both bounds are negative as signed ints, so only entries whose top byte is 0xff and
            // whose low 24 bits are at most those of the upper bound pass. For those, the matching
            // rgb2 entry loses its top byte and keeps its low 24 bits.
            if (rgb1[i] >= 0xff000000 && rgb1[i] <= 0xffb8a1a0) {
                rgb2[i] = rgb2[i] & 0x00ffffff;
            }
        }

        return org.loon.framework.android.game.b.a.h.a(rgb2, w, h);
    }

    public static void drawNumber(org.loon.framework.android.game.b.a.a.a canvas,
            org.loon.framework.android.game.b.a.h img, int n, int x, int y) {

        int l = String.valueOf(n).length();
        int w = img.f() / 10;
        int h = img.d();
        int c = 0;

        // Digits are drawn right to left from sx, which centres the number on x.
        int sx = x + ((l - 1) * w) / 2;
        // Example: n = 305, cell width 20 and x = 100 give sx = 120, so 5 goes at 120, 0 at 100
        // and 3 at 80. Every branch below equals (n / 10^i) % 10.
        for (int i = 0; i < l; i++) {
            canvas.c((sx - (i * w)), y, w, h);
            if (i == 0) {
                c = n % 10;
            } else if (i == 1) {
                c = (n / 10) % 10;
            } else if (i == 2) {
                c = (n / 100) % 10;
            } else if (i == 3) {
                c = (n / 1000) % 10;
            } else if (i == 4) {
                c = (n / 10000) % 10;
            } else if (i == 5) {
                c = (n / 100000) % 10;
            } else {
                c = (n / (int) Math.pow(10, i)) % 10;
            }

            // Shifting the strip left by c * w lines cell c up with the box passed to canvas.c
            // just before.
            canvas.b(img, (sx - (i * w)) - c * w, y);
        }

        canvas.c(0, 0, 800, 480);
    }

    public static void drawScoreLabel(org.loon.framework.android.game.b.a.a.a canvas,
            org.loon.framework.android.game.b.a.h img, int n, String label,
            int x, int y) {

        int l = String.valueOf(n).length();
        int w = img.f() / 10;
        int h = img.d();
        int c = 0;

        // Unlike drawNumber, x here is the box of the last digit, and the other digits extend
        // leftwards from it.
        for (int i = 0; i < l; i++) {
            canvas.c((x - (i * w)), y, w, h);
            if (i == 0) {
                c = n % 10;
            } else if (i == 1) {
                c = (n / 10) % 10;
            } else if (i == 2) {
                c = (n / 100) % 10;
            } else if (i == 3) {
                c = (n / 1000) % 10;
            } else if (i == 4) {
                c = (n / 10000) % 10;
            } else if (i == 5) {
                c = (n / 100000) % 10;
            } else {
                c = (n / (int) Math.pow(10, i)) % 10;
            }

            canvas.b(img, (x - (i * w)) - c * w, y);
        }

        canvas.c(0, 0, 800, 480);

        canvas.c(25);
        canvas.b(-1);
        // The label starts at the leftmost digit's x, five pixels lower.
        canvas.b(label, x - ((img.f() / 10) * (l - 1)), y + 5);
    }

    // Checks if a point is in a rect
    public static boolean inRect(int x1, int y1, int x2, int y2, int w, int h) {
        // Bounds are strict, so a point on any edge is outside: (0,0) against a rect at (0,0)
        // gives false.
        return (x1 > x2 && x1 < x2 + w && y1 > y2 && y1 < y2 + h);
    }

    /** 检查两个矩形是否重叠 */
    public static boolean overlaps(int x1, int y1, int w1, int h1, int x2,
            int y2, int w2, int h2) {
        // Bounds are inclusive, so rectangles that only touch still count: (0,0,10,10) and
        // (10,0,5,5) overlap.
        return (x1 + w1 >= x2 && x1 <= x2 + w2 && y1 + h1 >= y2 && y1 <= y2 + h2);
    }

}
