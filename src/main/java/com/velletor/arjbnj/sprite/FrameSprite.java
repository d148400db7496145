/*
 * A Mover that moves only along x, speed pixels per advance toward its facing, while posY stays
 * where setup put it. Either init (random row, scaled size) or initAt (given position, unscaled
 * size) must run before advance or draw, since both read the frame arrays and frameDelay set
 * there. draw picks the array from state and facingRight, and the image from frameIndex /
 * frameDelay. switchPhase and advance together run the turn frames once before regular looping
 * resumes.
 */
package com.velletor.arjbnj.sprite;

import com.app.game.util.MathUtil;

/**
 * <p>
 * Moves horizontally across the screen.
 * 
 */
public final class FrameSprite implements Mover{
	private int width, height, speed, state, frameIndex, frameDelay;
	private int sourceHeight, sourceWidth;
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
	
		frameIndex++;
		switch (state) {
		case 0: 
			if (frameIndex > (this.rightFrames.length * frameDelay) - 1)
				frameIndex = 0;
			break;
		case 1: 
			// The turn phase ends itself. After one full pass of the turn frames the counter
			// restarts and state returns to 0, so switchPhase needs no matching call.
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
		frameDelay = 2;
		speed = 8;
		// The random row's parity decides the entry side: even starts at x = -width moving right,
		// odd starts at x = 800 moving left.
		posY = MathUtil.randomInt(0, 300);
		if(posY % 2 == 0){
			posX = -width;
			facingRight = true;
	        
		}
		else{
			posX = 800;
			facingRight = false;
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
		// Unlike init, initAt applies no scale factor, so the size is taken directly from the
		// first right frame's f() and d() values.
		this.width = rightFrames[0].f();
		this.height = rightFrames[0].d();
		frameDelay = 2;
		speed = 8;
		this.posX = posX;
		this.posY = posY;
        // Facing follows the given start: x = 800 or more walks left and anything smaller walks
        // right. For example, 800 gives left and 799 gives right.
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
		return 8;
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
		// Only the first call has any effect, because nothing clears directionSet. init and initAt
		// assign facingRight directly and do not set this flag.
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
		// Halving the delay makes the animation faster with the new speed: 2 becomes 1, and 1
		// would become 0, so it is raised back to 1 to keep draw's division valid.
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
