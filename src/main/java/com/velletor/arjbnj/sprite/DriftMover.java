/*
 * Moves an animated sprite across the play area at a fixed speed with an optional vertical drift,
 * rendering it from four frame arrays chosen by facing and phase. init or initAt sets the arrays,
 * size and start. advance is then called each tick to move the sprite and step frameIndex, which
 * draw reads to pick a frame. switchPhase plays the turn animation once, after which advance
 * returns the sprite to phase 0.
 */
package com.velletor.arjbnj.sprite;

import com.app.game.util.AngleUtil;
import com.app.game.util.MathUtil;

public final class DriftMover
  implements Mover
{
	org.loon.framework.android.game.b.a.h[] leftFrames;
	org.loon.framework.android.game.b.a.h[] rightFrames;
	org.loon.framework.android.game.b.a.h[] turnLeftFrames;
	org.loon.framework.android.game.b.a.h[] turnRightFrames;

  private int posX;
  private int posY;
  private int frameIndex;
  private int speed;
  private int frameDelay;
  private int verticalSpeed;
  private boolean facingRight;
  private boolean facingLocked;
  private int displayWidth;
  private int height;
  private int phase;
  /**
   * These hold the unscaled size of the first right frame and are passed to g.a beside the scaled
   * destination corners.
   */
  private int frameWidth, frameHeight;

  @Override
  public final int getHeight()
  {
    return this.height;
  }

  @Override
  public final void setSpeed(int speed)
  {
    this.speed = speed;
  }

  @Override
  public final void moveToward(int x, int y)
  {
    // Unlike ChaseMover, the target is used unshifted; each call moves by a vector of length 2 *
    // speed before truncation, 6 units at the starting speed of 3.
    int ang = AngleUtil.findAngle(this.posX, this.posY, x, y);
    ang = 360 - ang;
    this.posX = ((int)(this.posX - 2 * this.speed * Math.sin(Math.toRadians(ang))));
    this.posY = ((int)(this.posY + 2 * this.speed * Math.cos(Math.toRadians(ang))));
  }

  @Override
  public final void draw(org.loon.framework.android.game.b.a.a.a g)
  {
	  switch (this.phase)
    {
    case 0:
      if (this.facingRight)
        g.a(rightFrames[(frameIndex / frameDelay)], posX, posY, posX + displayWidth, posY + height, frameWidth, frameHeight);
      else
    	  g.a(leftFrames[(frameIndex / frameDelay)], posX, posY, posX + displayWidth, posY + height, frameWidth, frameHeight);
      break;
    case 1:
      if (this.facingRight)
      {
        g.a(turnRightFrames[(frameIndex / frameDelay)], posX, posY, posX + displayWidth, posY + height, frameWidth, frameHeight);
      }
      else
      {
    	  g.a(turnLeftFrames[(frameIndex / frameDelay)], posX, posY, posX + displayWidth, posY + height, frameWidth, frameHeight);
      }
      break;
    }
  }

  @Override
  public final void setFacingRight(boolean facingRight)
  {
    if (!this.facingLocked)
    {
      this.facingRight = facingRight;
      this.facingLocked = true;
    }
  }

  @Override
  public final void init(org.loon.framework.android.game.b.a.h[] rightFrames, org.loon.framework.android.game.b.a.h[] leftFrames, org.loon.framework.android.game.b.a.h[] turnRightFrames, org.loon.framework.android.game.b.a.h[] turnLeftFrames, double sc)
  {
      this.rightFrames = rightFrames;
      this.turnRightFrames = turnRightFrames;

      this.leftFrames = leftFrames;
      this.turnLeftFrames = turnLeftFrames;

    displayWidth = (int)(rightFrames[0].f() * sc);
    height = (int)(rightFrames[0].d() * sc);
    this.frameDelay = 3;
    this.speed = 3;
    this.posY = MathUtil.randomInt(0, 450);
    // Even y starts the sprite with its right edge at x 0 facing right; odd y starts it at x 800
    // facing left.
    if (this.posY % 2 == 0)
    {
      this.posX = (-this.displayWidth);
      this.facingRight = true;
    }
    else
    {
        this.posX = 800;
      this.facingRight = false;
    }
    // Sprites starting above y 100 get a positive vertical speed and those below 400 a negative
    // one; between those, verticalSpeed keeps its previous value, 0 on a new object.
    if (this.posY < 100)
    {
      this.verticalSpeed = MathUtil.randomInt(1, 5);
    }
    if (this.posY > 400)
    {
      this.verticalSpeed = MathUtil.randomInt(-4, 0);
    }
    frameWidth = rightFrames[0].f();
    frameHeight = rightFrames[0].d();
  }

  @Override
  public final void initAt(org.loon.framework.android.game.b.a.h[] rightFrames, org.loon.framework.android.game.b.a.h[] leftFrames, org.loon.framework.android.game.b.a.h[] turnRightFrames, org.loon.framework.android.game.b.a.h[] turnLeftFrames, int x, int y)
  {
      this.rightFrames = rightFrames;
      this.turnRightFrames = turnRightFrames;

      this.leftFrames = leftFrames;
      this.turnLeftFrames = turnLeftFrames;

    // initAt uses the unscaled frame size, so the drawn size matches frameWidth and frameHeight.
    displayWidth = rightFrames[0].f();
    height = rightFrames[0].d();
    this.frameDelay = 3;
    this.speed = 3;
    this.posX = x;
    this.posY = y;
    // Facing comes from x alone: 800 or more faces left, anything smaller, including negative x,
    // faces right.
    if (this.posX >= 800)
    {
      this.facingRight = false;
    }
    else
    {
      this.facingRight = true;
    }
    frameWidth = rightFrames[0].f();
    frameHeight = rightFrames[0].d();
  }

  @Override
  public final int getKind()
  {
    // Returns 1, the same value as SwayMover.
    return 1;
  }

  @Override
  public final int getSpeed()
  {
    return this.speed;
  }

  @Override
  public final int getWidth()
  {
    return this.displayWidth;
  }

  @Override
  public final int getPosX()
  {
    return this.posX;
  }

  @Override
  public final int getPosY()
  {
    return this.posY;
  }

  @Override
  public final boolean isFacingRight()
  {
    return this.facingRight;
  }

  @Override
  public final void advance()
  {
    if (this.facingRight)
      this.posX += this.speed;
    else
      this.posX -= this.speed;
    {
      // Runs every tick regardless of direction; the braces are a plain block, not part of the
      // else.
      this.posY += this.verticalSpeed;
    }
    this.frameIndex += 1;

    switch (this.phase)
    {
    case 0:
      if (this.frameIndex > this.rightFrames.length * this.frameDelay - 1)
        this.frameIndex = 0;
      break;
    case 1:
      // Once the last turn frame has shown, the sprite goes back to the walk cycle; with 4 turn
      // frames and delay 3 that happens on the 12th advance after switchPhase.
      if (this.frameIndex > this.turnRightFrames.length * this.frameDelay - 1)
      {
        this.frameIndex = 0;
        this.phase = 0;
      }
      break;
    }
  }

  @Override
  public final void switchPhase()
  {
    this.frameIndex = 0;
    this.phase = 1;
  }
}
