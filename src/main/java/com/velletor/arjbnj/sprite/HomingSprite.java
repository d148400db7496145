/*
 * A Mover that drifts on both axes like the other entering sprites, and can also be pulled toward
 * a point through moveToward. moveToward steps 2 * speed along the angle that AngleUtil.findAngle
 * returns. Defaults are slower here (speed 6, frameDelay 3), so each image is held for three
 * ticks. init or initAt must run before advance or draw, because they read the frame arrays and
 * frameDelay. moveToward and advance both change posX and posY, so calling both in one tick
 * combines their steps.
 */
package com.velletor.arjbnj.sprite;

import com.app.game.util.AngleUtil;
import com.app.game.util.MathUtil;

/**
 * <p>
 * 跟踪目标移动.
 * 
 */
public final class HomingSprite implements Mover{
	private int width, height, speed, state, frameIndex, frameDelay;
	private int sourceHeight, sourceWidth, verticalSpeed;
	org.loon.framework.android.game.b.a.h[] rightFrames,leftFrames, turnRightFrames, turnLeftFrames;
	private boolean directionSet, facingRight;
	private int posX, posY;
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
			if (facingRight) {
				canvas.a(rightFrames[frameIndex / frameDelay], posX, posY, posX + width, posY + height, sourceWidth, sourceHeight);
			} else {
				canvas.a(leftFrames[frameIndex / frameDelay], posX, posY, posX + width, posY + height, sourceWidth, sourceHeight);
			}
			break;
		case 1: 
			if (facingRight) {
				canvas.a(turnRightFrames[frameIndex / frameDelay], posX, posY, posX + width, posY + height, sourceWidth, sourceHeight);
			} else {
				canvas.a(turnLeftFrames[frameIndex / frameDelay], posX, posY, posX + width, posY + height, sourceWidth, sourceHeight);
			}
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
		// With frameDelay 3 and 4 frames, frameIndex cycles 0 to 11 and draw shows frameIndex / 3.
		// A later setSpeed halves the delay from 3 to 1.
		frameDelay = 3;
		speed = 6;
		posY = MathUtil.randomInt(0, 450);
		if(posY % 2 == 0){
			posX = -width;
			facingRight = true;
	        
		}
		else{
			posX = 800;
			facingRight = false;
		}
		// Rows under 100 get a positive verticalSpeed and rows over 400 a non-positive one. Rows
		// from 100 to 400 keep the field's default 0 and move only along x.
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
	public void initAt(org.loon.framework.android.game.b.a.h[] rightFrames,org.loon.framework.android.game.b.a.h[] leftFrames,org.loon.framework.android.game.b.a.h[] turnRightFrames,org.loon.framework.android.game.b.a.h[] turnLeftFrames, int posX, int posY){
		this.rightFrames = rightFrames;
		this.turnRightFrames = turnRightFrames;
		this.leftFrames = leftFrames;
		this.turnLeftFrames = turnLeftFrames;
		this.width = rightFrames[0].f();
		this.height = rightFrames[0].d();
		frameDelay = 3;
		speed = 6;
		this.posX = posX;
		this.posY = posY;
        // The facing comes from the given x alone: 800 or more faces left, anything smaller faces
        // right.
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
		return 2;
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
	
	// Steps toward the target point at twice the current speed
	@Override
	public void moveToward(int x, int y) {
		int newAngle,actual;
		actual = AngleUtil.findAngle(posX, posY, x, y);
		// Since sin(360 - a) = -sin(a) and cos(360 - a) = cos(a), the next two lines add 2 * speed
		// * sin(actual) to posX and 2 * speed * cos(actual) to posY. With speed 6 and actual 90,
		// the x step is +12 and the y step is nearly 0. The int cast truncates each new
		// coordinate, so fractional parts of the step are dropped.
		newAngle = 360 - actual;
		posX = (int) (posX - (speed*2) * Math.sin(Math.toRadians(newAngle)));
		posY = (int) (posY + (speed*2) * Math.cos(Math.toRadians(newAngle)));
	}

	@Override
	public void setSpeed(int newSpeed) {
		speed = newSpeed;
		// Halving gives 3 to 1, and then 1 to 0, which is raised back to 1 so that frameIndex /
		// frameDelay in draw stays defined. frameIndex resets because the cycle just got shorter.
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
