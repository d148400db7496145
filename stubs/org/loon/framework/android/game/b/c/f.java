/* Stand-in for an exception of the engine's record store (the engine itself is not available): the store is not open. */
package org.loon.framework.android.game.b.c;

public class f extends c {
	public f(String message) {
		super(message);
	}
}
