/*
 * A Mover that starts at a random spot with y 480 to 500 and x 50 to 650. It never moves along x,
 * and posY drops by 2 each advance while its frames loop. At the end of each regular loop, advance
 * adds three Particle objects built from FishGameScreen.bubbleImage to the static
 * FishGameScreen.effects collection, so both must be ready before the first loop completes. init
 * or initAt must run before advance or draw, which read the frame arrays and frameDelay.
 */
package com.velletor.arjbnj.sprite;

import com.app.game.util.MathUtil;
import com.app.game.util.Particle;
import com.velletor.arjbnj.view.FishGameScreen;

/**
 * <p>
 * Rises from the bottom of the screen and releases bubbles once per animation cycle.
 * 
 */
public final class SparkSprite implements Mover{
	private int width, height, speed, state, frameIndex, frameDelay;
	private int sourceHeight, sourceWidth, verticalSpeed;
	org.loon.framework.android.game.b.a.h[] rightFrames,leftFrames, turnRightFrames, turnLeftFrames;
	private boolean directionSet, facingRight;
	private int posX, posY;
	@Override
	public void advance() {	
		
		
		posY = posY + verticalSpeed;
		
		frameIndex++;
		// add Bubbles
		if(frameIndex == (this.rightFrames.length * frameDelay) - 1){
		// The check comes before the wrap below, so it fires on the last tick of each cycle. With
		// 4 frames and frameDelay 2, this happens when frameIndex is 7, once every 8 ticks. The
		// bubbles start at the sprite's horizontal centre offset by 0, +10 and -15, and 10 or 15
		// below its bottom edge.
		FishGameScreen.effects.add(new Particle(FishGameScreen.bubbleImage, posX+width/2, posY+height+10, 0.1));
		FishGameScreen.effects.add(new Particle(FishGameScreen.bubbleImage, posX+width/2+10, posY+height+15, 0.1));
		FishGameScreen.effects.add(new Particle(FishGameScreen.bubbleImage, posX+width/2-15, posY+height+15, 0.1));
		}
		
		switch (state) {
		case 0:
			if (frameIndex > (this.rightFrames.length * frameDelay) - 1)
				frameIndex = 0;
			break;
		case 1:
			if (frameIndex > (this.turnRightFrames.length * frameDelay) - 1) {
				frameIndex = 0;
				state = 0; 
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void draw(org.loon.framework.android.game.b.a.a.a canvas) {
		
		switch (state) {
		case 0:
			if (facingRight)
				canvas.a(rightFrames[frameIndex / frameDelay], posX, posY, posX + width, posY + height, sourceWidth, sourceHeight);
			else
				canvas.a(leftFrames[frameIndex / frameDelay], posX, posY, posX + width, posY + height, sourceWidth, sourceHeight);
			break;
		case 1:
			if (facingRight)
				canvas.a(turnRightFrames[frameIndex / frameDelay], posX, posY, posX + width, posY + height, sourceWidth, sourceHeight);
			else
				canvas.a(turnLeftFrames[frameIndex / frameDelay], posX, posY, posX + width, posY + height, sourceWidth, sourceHeight);
			break;
		default:
			break;
		}
	}

	@Override
	public void init(org.loon.framework.android.game.b.a.h[] rightFrames,org.loon.framework.android.game.b.a.h[] leftFrames,org.loon.framework.android.game.b.a.h[] turnRightFrames,org.loon.framework.android.game.b.a.h[] turnLeftFrames, double scale) {
		this.rightFrames = rightFrames;
		this.turnRightFrames = turnRightFrames;
		this.leftFrames = leftFrames;
        this.turnLeftFrames = turnLeftFrames;
		this.width = (int) (rightFrames[0].f() * scale);
		this.height = (int) (rightFrames[0].d() * scale);
		frameDelay = 2;

		// Start near the bottom band. facingRight is not assigned here, so a fresh instance keeps
		// false and draws leftFrames unless setFacingRight changes it.
		posY = MathUtil.randomInt(480, 500);
		posX = MathUtil.randomInt(50, 650);
			
		// This is the only motion: advance adds -2 to posY each tick, so a start at 490 reaches 0
		// after 245 ticks.
		verticalSpeed = -2;
	
		sourceWidth = rightFrames[0].f();
		sourceHeight = rightFrames[0].d();
	}
	
	@Override
	public void initAt(org.loon.framework.android.game.b.a.h[] rightFrames,org.loon.framework.android.game.b.a.h[] leftFrames,org.loon.framework.android.game.b.a.h[] turnRightFrames,org.loon.framework.android.game.b.a.h[] turnLeftFrames, int posX, int posY){
		this.rightFrames = rightFrames;
		this.turnRightFrames = turnRightFrames;
		this.leftFrames = leftFrames;
		this.turnLeftFrames = turnLeftFrames;
		this.width = rightFrames[0].f();
		this.height = rightFrames[0].d();
		// initAt uses frameDelay 3 where init uses 2, keeps the frame size unscaled, and picks the
		// facing from x: 800 or more faces left.
		frameDelay = 3;
		this.posX = posX;
		this.posY = posY;
        if(this.posX>=800){
            facingRight = false;
        }
        else{
            facingRight = true;
        }
		
		sourceWidth = rightFrames[0].f();
		sourceHeight = rightFrames[0].d();
	}

	@Override
	public int getKind() {
		return 7;
	}

	@Override
	public int getSpeed() {
		return speed;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getPosX() {
		return posX;
	}

	@Override
	public int getPosY() {
		return posY;
	}

	@Override
	public boolean isFacingRight() {
		return facingRight;
	}

	@Override
	public void setFacingRight(boolean right) {
		if (!directionSet) {
			facingRight = right;
			directionSet = true;
		}
	}
	
	@Override
	public void moveToward(int x, int y) {
	
	}

	@Override
	public void setSpeed(int newSpeed) {
		speed = newSpeed;
		// advance never reads speed for this sprite. The visible effect of the call is the halved
		// frameDelay (2 to 1, floored at 1) and the restarted cycle, which also moves the bubble
		// release to the new cycle end.
		frameDelay = (frameDelay >>  1);
		if (frameDelay == 0)
			frameDelay = 1;
		frameIndex = 0;
	}

	@Override
	public void switchPhase() {
		frameIndex = 0;
		state = 1;
	}

	@Override
	public int getHeight() {
		return height;
	}

}
