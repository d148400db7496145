/*
 * Does the same aiming as FastAngleTask, but after a 100 ms pause. When the wait ends it rechecks
 * the screen state, retargets the player fish at the stored touch point and refreshes the shared
 * heading.
 */
package com.velletor.arjbnj.view;

import com.app.game.util.AngleUtil;
import com.app.game.util.GameState;

final class SlowAngleTask implements Runnable {
    final FishGameScreen owner;
    private final int touchX;
    private final int touchY;

    SlowAngleTask(FishGameScreen owner, int touchX, int touchY) {
        super();
        this.owner = owner;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public final void run() {
        try {
            // The sleep blocks the thread running this task. An interrupt is only logged, and the
            // aim still runs after it.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (this.owner.loaded) {
            // The alpha threshold of 150 keeps aiming off during most of a reset's fade-in, which
            // starts at 60.
            if (!GameState.paused && this.owner.player.getAlpha() >= 150) {
                this.owner.player.setTarget(this.touchX, this.touchY);
                // Using 360 minus the angle keeps the cosine and negates the sine. FishHero.update
                // subtracts the headingSin term from x.
                int angle = 360 - AngleUtil.findAngle(this.owner.player.getX(), this.owner.player.getY(), this.touchX, this.touchY);
                GameState.headingSin = Math.sin(Math.toRadians(angle));
                GameState.headingCos = Math.cos(Math.toRadians(angle));
            }
        }
    }
}
