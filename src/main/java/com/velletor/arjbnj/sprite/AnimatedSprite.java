/*
 * A Mover that enters from x = -width or x = 800, moves speed pixels a tick along its facing and
 * verticalSpeed pixels a tick on y, and loops direction-specific frames. init must run first,
 * because advance and draw read the frame arrays and frameDelay it sets. advance then moves and
 * steps the animation once per tick, and draw renders the frame picked by frameIndex / frameDelay.
 * switchPhase starts a single pass of the turn frames, which advance ends by returning state to 0.
 */
package com.velletor.arjbnj.sprite;

import com.app.game.util.MathUtil;

public final class AnimatedSprite implements Mover {
	private int posX, width,height;
	private int posY;
	private int speed;
	private boolean directionSet,facingRight;
	/**
	 * frameIndex counts ticks, not images: draw shows frame frameIndex / frameDelay, so each image
	 * stays for frameDelay ticks. state 0 loops the regular frames and state 1 plays the turn
	 * frames once.
	 */
	private int frameIndex, frameDelay, state, sourceWidth, sourceHeight, verticalSpeed;
	org.loon.framework.android.game.b.a.h[] rightFrames, leftFrames, turnRightFrames, turnLeftFrames;

	@Override
	public void advance() {
		if(facingRight) {
			posX = posX+speed;
			
		}else {
			
			posX = posX-speed;
		}
		posY = posY + verticalSpeed;
		
		frameIndex++;
		switch (state) {
		case 0: 
			// With 4 frames and frameDelay 2, frameIndex runs 0 to 7 and returns to 0 when it
			// reaches 8.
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
		speed = 8;
		posY = MathUtil.randomInt(0, 450);
		// The parity of the random row picks the entry side: an even posY starts left of x = 0
		// heading right, and an odd one starts at 800 heading left.
		if(posY % 2 == 0){
			posX = -width;
			facingRight = true;
	        
		}
		else{
			posX = 800;
			facingRight = false;
		}
		
		// Rows under 100 get a positive verticalSpeed and rows over 400 a non-positive one, so
		// both drift toward the middle band. Rows from 100 to 400 keep the field's default 0.
		if(posY<100){
			verticalSpeed = MathUtil.randomInt(1, 5);
		}
		if(posY>400){
			verticalSpeed = MathUtil.randomInt(-4, 0);
		}	
		sourceWidth = rightFrames[0].f();
		sourceHeight = rightFrames[0].d();
	}
	
	
	@Override
	public void initAt(org.loon.framework.android.game.b.a.h[] rightFrames, org.loon.framework.android.game.b.a.h[] leftFrames, org.loon.framework.android.game.b.a.h[] turnRightFrames, org.loon.framework.android.game.b.a.h[] turnLeftFrames, int posX, int posY) {
	
		
	}
	
	@Override
	public int getKind() {
		return 6;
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
	public void setSpeed(int newSpeed) {
		speed = newSpeed;
		// Halving frameDelay quickens the animation, for example from 2 to 1. The floor of 1 keeps
		// the division in draw defined. frameIndex restarts so it cannot point past the shorter
		// cycle.
		frameDelay = (frameDelay >>  1);
		if (frameDelay == 0)
			frameDelay = 1;
		frameIndex = 0;
	}

	@Override
	public void moveToward(int x, int y) {
		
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
