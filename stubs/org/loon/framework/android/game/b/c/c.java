/* Stand-in for the base exception of the engine's record store (the engine itself is not available). */
package org.loon.framework.android.game.b.c;

public class c extends Exception {
	public c(String message) {
		super(message);
	}
}
