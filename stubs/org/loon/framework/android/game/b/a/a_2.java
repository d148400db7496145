/* Stand-in for the engine's screen base (the engine itself is not available). */
package org.loon.framework.android.game.b.a;

import android.view.KeyEvent;
import android.view.View;

public abstract class a_2 {
	private View view;

	/** Draws the screen. */
	public abstract void a(org.loon.framework.android.game.b.a.a.a g);

	/** Touch down, move and up. */
	public void a(double x, double y) {
	}

	public void b(double x, double y) {
	}

	public void c(double x, double y) {
	}

	/** A key; false leaves it to the Activity. */
	public boolean a(int keyCode, KeyEvent e) {
		return false;
	}

	public final void a(View view) {
		this.view = view;
	}

	/** Asks for a redraw. */
	public final void l() {
		if (view != null) {
			view.postInvalidate();
		}
	}
}
