/* Stand-in for the engine's image (the engine itself is not available): an Android Bitmap. */
package org.loon.framework.android.game.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import org.loon.framework.android.game.LGameAndroid2DActivity;

import java.io.IOException;
import java.io.InputStream;

public final class h {
	final Bitmap bitmap;

	/** The 800x480 off-screen buffer. */
	public h() {
		this(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
	}

	private h(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Loads an image by its "/assets/..." path. */
	public static h a(String path) {
		String name = path.startsWith("/assets/") ? path.substring("/assets/".length()) : path;
		try (InputStream in = LGameAndroid2DActivity.context.getAssets().open(name)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IllegalArgumentException("not an image: " + path);
			}
			return new h(bitmap);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image: " + path, e);
		}
	}

	/** A left-right mirrored copy, scaled to width x height. */
	public static h a(h source, int width, int height) {
		Matrix matrix = new Matrix();
		matrix.setScale(-(float) width / source.f(), (float) height / source.d());
		return new h(Bitmap.createBitmap(source.bitmap, 0, 0, source.f(), source.d(), matrix, true));
	}

	public static h a(int[] pixels, int width, int height) {
		return new h(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
	}

	public int f() {
		return bitmap.getWidth();
	}

	public int d() {
		return bitmap.getHeight();
	}

	/** Graphics that draw into this image. */
	public org.loon.framework.android.game.b.a.a.a e() {
		return new org.loon.framework.android.game.b.a.a.a(new Canvas(bitmap));
	}

	/** Copies the top-left width x height pixels into the array, scan ints a row. */
	public void a(int[] pixels, int width, int scan, int height) {
		bitmap.getPixels(pixels, 0, scan, 0, 0, width, height);
	}

	public Bitmap bitmap() {
		return bitmap;
	}
}
