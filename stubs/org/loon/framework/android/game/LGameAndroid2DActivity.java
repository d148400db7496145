/*
 * Stand-in for the 2D game engine's Activity (the engine itself is not available). It keeps the
 * screen, shows it as a View that draws it on a Canvas and hands it touches and keys, and keeps
 * the context that the engine's images, sounds and record stores use.
 */
package org.loon.framework.android.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.loon.framework.android.game.b.a.a_2;

public abstract class LGameAndroid2DActivity extends Activity {
	public static Context context;
	private i mode;
	private a_2 screen;
	private View view;

	/** Sets up the game; runs once from onCreate. */
	public abstract void b();

	/** Runs on every resume. */
	public abstract void a();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
		b();
	}

	@Override
	protected void onResume() {
		super.onResume();
		a();
	}

	public final void a(i mode) {
		this.mode = mode;
	}

	/** Full screen, no title. */
	public final void d() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public final void a(a_2 screen) {
		this.screen = screen;
	}

	/** Keeps the screen on while the game shows. */
	public final void e() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/** Shows the screen as the content view. */
	public final void f() {
		view = new View(this) {
			@Override
			protected void onDraw(Canvas canvas) {
				screen.a(new org.loon.framework.android.game.b.a.a.a(canvas));
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					screen.a(event.getX(), event.getY());
					break;
				case MotionEvent.ACTION_MOVE:
					screen.b(event.getX(), event.getY());
					break;
				case MotionEvent.ACTION_UP:
					screen.c(event.getX(), event.getY());
					break;
				}
				return true;
			}
		};
		view.setFocusable(true);
		screen.a(view);
		setContentView(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (screen != null && screen.a(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
