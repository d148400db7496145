/* Stand-in for an exception of the engine's record store (the engine itself is not available): the store is full. */
package org.loon.framework.android.game.b.c;

public class d extends c {
	public d(String message) {
		super(message);
	}
}
