/* Stand-in for the engine's font (the engine itself is not available). */
package org.loon.framework.android.game.b.a;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class g {
	private static g standard;
	private final int size = 20;

	public static g b() {
		if (standard == null) {
			standard = new g();
		}
		return standard;
	}

	/** Width of one character cell. */
	public int c() {
		return size;
	}

	public Typeface typeface() {
		return Typeface.DEFAULT;
	}

	/** Height of a line. */
	public int e() {
		Paint paint = new Paint();
		paint.setTypeface(typeface());
		paint.setTextSize(size);
		return (int) Math.ceil(paint.descent() - paint.ascent());
	}
}
