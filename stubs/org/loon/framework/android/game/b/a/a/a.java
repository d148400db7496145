/* Stand-in for the engine's graphics (the engine itself is not available): draws on a Canvas. */
package org.loon.framework.android.game.b.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.loon.framework.android.game.b.a.g;
import org.loon.framework.android.game.b.a.h;

public final class a {
	private final Canvas canvas;
	private final Paint paint = new Paint();
	private final int base;

	public a(Canvas canvas) {
		this.canvas = canvas;
		this.base = canvas.save();
		paint.setAntiAlias(true);
		paint.setTextSize(20);
	}

	/** Draws the source's 0,0,sw,sh into the corners x1,y1 and x2,y2. */
	public void a(h image, int x1, int y1, int x2, int y2, int sw, int sh) {
		canvas.drawBitmap(image.bitmap(), new Rect(0, 0, sw, sh), new Rect(x1, y1, x2, y2), paint);
	}

	public void b(h image, int x, int y) {
		canvas.drawBitmap(image.bitmap(), x, y, paint);
	}

	/** An opaque colour: 0 black, -1 white. */
	public void b(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void b(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/** Replaces the clip. */
	public void c(int x, int y, int width, int height) {
		canvas.restoreToCount(base);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	public void c(int size) {
		paint.setTextSize(size);
	}

	/** Text with its top left at x, y. */
	public void a(String text, int x, int y) {
		canvas.drawText(text, x, y - paint.ascent(), paint);
	}

	public void b(String text, int x, int y) {
		a(text, x, y);
	}

	public void a(int alpha) {
		paint.setAlpha(alpha);
	}

	public void a(g font) {
		paint.setTypeface(font.typeface());
		paint.setTextSize(font.c());
	}
}
