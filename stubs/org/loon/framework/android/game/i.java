/* Stand-in for the engine's screen mode (the engine itself is not available). */
package org.loon.framework.android.game;

public enum i {
	Defalut
}
