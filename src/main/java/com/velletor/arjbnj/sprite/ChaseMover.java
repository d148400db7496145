/*
 * Moves one animated sprite across the play area and renders it from four frame arrays, chosen by
 * facing and phase. init or initAt sets the arrays, size, speed and start position. advance then
 * runs each tick to move the sprite and step frameIndex, which draw reads to choose a frame.
 * switchPhase starts the turn animation, which here loops without returning to phase 0.
 */
package com.velletor.arjbnj.sprite;

import com.app.game.util.AngleUtil;
import com.app.game.util.GameState;
import com.app.game.util.MathUtil;

public final class ChaseMover
  implements Mover
{
  /**
   * Each left array is indexed with a bound taken from the matching right array's length, so it
   * needs at least as many entries.
   */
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
  /**
   * Set on the first setFacingRight call and never cleared in this class, so later calls do
   * nothing.
   */
  private boolean facingLocked;
  
  private int frameWidth;
  private int frameHeight;
  
  
  private int displayWidth;
  private int height;
  private int phase;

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
    // The target x is shifted 30 to the left before the angle is taken.
    int ang = AngleUtil.findAngle(this.posX, this.posY, x - 30, y);
    ang = 360 - ang;
    // Steps 2 * speed along the flipped angle, truncated to int; with speed 4 and a flipped angle
    // of 90 degrees, sin is 1 and cos is 0, so posX drops by 8 and posY stays.
    this.posX = ((int)(this.posX - 2 * this.speed * Math.sin(Math.toRadians(ang))));
    this.posY = ((int)(this.posY + 2 * this.speed * Math.cos(Math.toRadians(ang))));
  }

  @Override
  public final void draw(org.loon.framework.android.game.b.a.a.a g)
  {
    // advance wraps frameIndex, so frameIndex / frameDelay stays in range; with 4 frames and delay
    // 3, frameIndex runs 0 to 11 and the frame index 0 to 3.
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
    this.speed = 4;
    this.posY = MathUtil.randomInt(0, 450);
    // The parity of the random y picks the side: even puts the sprite's right edge at x 0 facing
    // right, odd starts it at x 800 facing left.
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

    displayWidth = rightFrames[0].f();
    height = rightFrames[0].d();
    this.frameDelay = 3;
    // Speed grows by one per six levels through integer division; level 13 gives 4 + 2 = 6.
    this.speed = (4 + GameState.level / 6);
    this.posX = x;
    this.posY = y;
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
    return 0;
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
      // This block runs every tick in either direction; it is not part of the else.
      this.posY += this.verticalSpeed;
    }

    this.frameIndex += 1;

    switch (this.phase)
    {
    case 0:
      // At the end of each walk cycle both speeds are re-rolled, and a speed roll of exactly 2
      // reverses direction.
      if (this.frameIndex > this.rightFrames.length * this.frameDelay - 1)
      {
        this.frameIndex = 0;
        this.verticalSpeed = MathUtil.randomInt(-2, 3);
        this.speed = MathUtil.randomInt(1, 5);
        if (this.speed == 2)
        {
          this.facingRight = (!this.facingRight);
        }
      }
      break;
    case 1:
      if (this.frameIndex > this.turnRightFrames.length * this.frameDelay - 1)
      {
        this.frameIndex = 0;
      }
      break;
    }
  }

  @Override
  public final void switchPhase()
  {
    // Resetting frameIndex keeps it within the turn arrays, which may be shorter than the walk
    // arrays that bounded it.
    this.frameIndex = 0;
    this.phase = 1;
  }
}
