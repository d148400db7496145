/* Stand-in for an exception of the engine's record store (the engine itself is not available): no such record. */
package org.loon.framework.android.game.b.c;

public class a extends c {
	public a(String message) {
		super(message);
	}
}
