/* Stand-in for the engine's display size holder (the engine itself is not available). */
package org.loon.framework.android.game.b;

public final class f {
	/** Display width. */
	public static int g;
	/** Display height. */
	public static int f;
}
