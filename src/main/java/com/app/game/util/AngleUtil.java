/*
 * Finds the direction from (x1, y1) to (x2, y2) in whole degrees by trial. It picks a 90-degree
 * range from the signs of the x and y differences, then steps through that range one degree at a
 * time. At each step it travels the straight-line distance from (x1, y1) at that angle and stops
 * when the point lands within a small box around (x2, y2). The angle puts sin on x and cos on y,
 * so 0 points along +y and 90 along +x.
 */
package com.app.game.util;

/** 角度工具 */
public final class AngleUtil {

    /** 发现角度 */
    public static int findAngle(int x1, int y1, int x2, int y2) {

        double maxy = Math.max(y1, y2);
        double miny = Math.min(y1, y2);
        double maxx = Math.max(x1, x2);
        double minx = Math.min(x1, x2);

        double a1 = (maxy - miny);
        double a2 = (maxx - minx);

        // hypotenuse
        double c = Math.sqrt((a1 * a1) + (a2 * a2));
        // d is 1% of the distance and is the allowed error on each axis, so the tolerance grows
        // with the distance between the points.
        double d = c / 100;

        // Coinciding points return 0.
        int deg = 0;

        // Quadrant 1 also takes equal x or equal y. For example, (0,0) to (10,0) gives c = 10 and
        // d = 0.1; at 89 degrees y is about 0.17, outside 0.1, and at 90 the point is (10, 0), so
        // 90 is returned.
        if (x2 >= x1 && y2 >= y1) {
            // quad 1
            deg = 0;
            while (true) {
                if ((x1 + Math.sin(deg * (Math.PI / 180)) * c >= x2 - d)
                        && (x1 + Math.sin(deg * (Math.PI / 180)) * c <= x2 + d)
                        && (y1 + Math.cos(deg * (Math.PI / 180)) * c >= y2 - d)
                        && (y1 + Math.cos(deg * (Math.PI / 180)) * c <= y2 + d)) {
                    break;
                }
                deg++;
                // Each loop ends at the first degree that fits, or once deg passes the end of its
                // range.
                if (deg > 90)
                    break;
            }
        } else if (x2 > x1 && y2 < y1) {
            // quad 2
            deg = 90;
            while (true) {
                if ((x1 + Math.sin(deg * (Math.PI / 180)) * c >= x2 - d)
                        && (x1 + Math.sin(deg * (Math.PI / 180)) * c <= x2 + d)
                        && (y1 + Math.cos(deg * (Math.PI / 180)) * c >= y2 - d)
                        && (y1 + Math.cos(deg * (Math.PI / 180)) * c <= y2 + d)) {
                    break;
                }
                deg++;
                if (deg > 180)
                    break;
            }
        } else if (x2 <= x1 && y2 <= y1) {
            // quad 3, with its edges: same x, smaller y (180) and same y, smaller x (270)
            deg = 180;
            while (true) {
                if ((x1 + Math.sin(deg * (Math.PI / 180)) * c >= x2 - d)
                        && (x1 + Math.sin(deg * (Math.PI / 180)) * c <= x2 + d)
                        && (y1 + Math.cos(deg * (Math.PI / 180)) * c >= y2 - d)
                        && (y1 + Math.cos(deg * (Math.PI / 180)) * c <= y2 + d)) {
                    break;
                }
                deg++;
                if (deg > 270)
                    break;
            }
        } else if (x2 < x1 && y2 > y1) {
            // quad 4
            deg = 270;
            while (true) {
                if ((x1 + Math.sin(deg * (Math.PI / 180)) * c >= x2 - d)
                        && (x1 + Math.sin(deg * (Math.PI / 180)) * c <= x2 + d)
                        && (y1 + Math.cos(deg * (Math.PI / 180)) * c >= y2 - d)
                        && (y1 + Math.cos(deg * (Math.PI / 180)) * c <= y2 + d)) {
                    break;
                }
                deg++;
                if (deg > 360)
                    break;
            }
        }
        return deg;
    }
}
