/*
 * Moves a sprite horizontally at a fixed speed from one side of the play area, with no vertical
 * motion, drawing it at 1.5 times its frame size. load stores the frame arrays and sizes and
 * places the sprite through randomizeStart, which can be called again to restart it. update is
 * called each tick to move the sprite and step frameIndex, and draw reads frameIndex / frameDelay
 * to pick the frame.
 */
package com.velletor.arjbnj.sprite;

import com.app.game.util.MathUtil;

public final class EdgeSprite
{
  org.loon.framework.android.game.b.a.h[] leftFrames;
  org.loon.framework.android.game.b.a.h[] rightFrames;
  
  org.loon.framework.android.game.b.a.h[] turnLeftFrames;
  org.loon.framework.android.game.b.a.h[] turnRightFrames;

  private int posX, posY, frameIndex, speed, frameDelay;
  private boolean facingRight;
  private int displayWidth;
  private int height;
  private int frameWidth, frameHeight;
  private int phase;

  public final int getHeight()
  {
    return this.height;
  }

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

  public final void load(org.loon.framework.android.game.b.a.h[] rightFrames, org.loon.framework.android.game.b.a.h[] leftFrames, org.loon.framework.android.game.b.a.h[] turnRightFrames, org.loon.framework.android.game.b.a.h[] turnLeftFrames)
  {
      this.rightFrames = rightFrames;
      this.turnRightFrames = turnRightFrames;

      this.leftFrames = leftFrames;
      this.turnLeftFrames = turnLeftFrames;

    posY = MathUtil.randomInt(100, 300);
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
    // Drawn at 1.5 times the first right frame's f() and d(), truncated, while frameWidth and
    // frameHeight keep the unscaled values.
    displayWidth = (int) (rightFrames[0].f() * 1.5);
    height = (int) (rightFrames[0].d() * 1.5);

    // With delay 2, each frame shows for two updates; 6 frames give a cycle of 12 updates.
    this.frameDelay = 2;
    this.speed = 4;
    this.frameWidth = rightFrames[0].f();
    this.frameHeight = rightFrames[0].d();


    // Placement is repeated here because the one above ran before displayWidth was set; only now
    // does a right-facing start put the sprite's right edge at x 0.
    randomizeStart();
  }

  public final int getDisplayWidth()
  {
    return this.displayWidth;
  }

  public final int getPosX()
  {
    return this.posX;
  }

  public final int getPosY()
  {
    return this.posY;
  }

  public final void randomizeStart()
  {
    this.posY = MathUtil.randomInt(100, 300);
    // Even values start the sprite on the left facing right; odd values start it at x 800 facing
    // left.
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
  }

  public final boolean isFacingRight()
  {
    return this.facingRight;
  }

  public final void update()
  {
    if (this.facingRight)
      this.posX += this.speed;
    else
      this.posX -= this.speed;
    this.frameIndex += 1;

    switch (this.phase)
    {
    case 0:
      // Wraps frameIndex after rightFrames.length * frameDelay updates, so draw's frameIndex /
      // frameDelay stays in range.
      if (this.frameIndex > this.rightFrames.length * this.frameDelay - 1)
        this.frameIndex = 0;
      break;
    case 1:
      if (this.frameIndex > this.turnRightFrames.length * this.frameDelay - 1)
      {
        this.frameIndex = 0;
        this.phase = 0;
      }
      break;
    }
  }
}
