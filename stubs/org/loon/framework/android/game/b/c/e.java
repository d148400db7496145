/* Stand-in for an exception of the engine's record store (the engine itself is not available): no such store. */
package org.loon.framework.android.game.b.c;

public class e extends c {
	public e(String message) {
		super(message);
	}
}
