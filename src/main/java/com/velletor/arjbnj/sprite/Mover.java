/*
 * Common contract for the horizontally moving sprites. A caller sets one up with init or initAt,
 * then calls advance each tick and draw to render it, and reads position, size and facing through
 * the getters. getKind returns a constant from each implementation.
 */
package com.velletor.arjbnj.sprite;

public abstract interface Mover
{
  public abstract int getKind();

  public abstract int getWidth();

  public abstract int getHeight();

  public abstract int getSpeed();

  public abstract void setSpeed(int speed);

  public abstract void moveToward(int x, int y);

  public abstract void draw(org.loon.framework.android.game.b.a.a.a g);

  public abstract int getPosX();

  public abstract int getPosY();

  public abstract boolean isFacingRight();

  public abstract void setFacingRight(boolean facingRight);

  public abstract void init(org.loon.framework.android.game.b.a.h[] rightFrames, org.loon.framework.android.game.b.a.h[] leftFrames, org.loon.framework.android.game.b.a.h[] turnRightFrames, org.loon.framework.android.game.b.a.h[] turnLeftFrames, double scale);

  public abstract void initAt(org.loon.framework.android.game.b.a.h[] rightFrames, org.loon.framework.android.game.b.a.h[] leftFrames, org.loon.framework.android.game.b.a.h[] turnRightFrames, org.loon.framework.android.game.b.a.h[] turnLeftFrames, int x, int y);

  public abstract void advance();

  /**
   * Starts the turn animation from its first frame.
   */
  public abstract void switchPhase();
}
