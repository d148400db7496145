/*
 * Runnable that holds one touch point and its FishGameScreen. After a 30 ms pause it aims the
 * player fish at that point and stores the heading's sine and cosine in GameState, where
 * FishHero.update reads them to step the fish.
 */
package com.velletor.arjbnj.view;

import com.app.game.util.AngleUtil;
import com.app.game.util.GameState;

final class FastAngleTask implements Runnable {
    final FishGameScreen owner;
    private final int touchX;
    private final int touchY;

    FastAngleTask(FishGameScreen owner, int touchX, int touchY) {
        super();
        this.owner = owner;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    @Override
    public final void run() {
        try {
            // The sleep blocks whichever thread runs this task. The checks below run after the
            // wait, so a pause or unload during it still cancels the aim.
            Thread.sleep(30L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (this.owner.loaded && !GameState.paused && this.owner.player.getAlpha() >= 150) {
            this.owner.player.setTarget(this.touchX, this.touchY);
            // Subtracting from 360 keeps the cosine and negates the sine. For example, 90 becomes
            // 270, giving sin -1 and cos 0, so update's x -= speed * sin moves the fish right.
            int angle = 360 - AngleUtil.findAngle(this.owner.player.getX(), this.owner.player.getY(), this.touchX, this.touchY);
            GameState.headingSin = Math.sin(Math.toRadians(angle));
            GameState.headingCos = Math.cos(Math.toRadians(angle));
        }
    }
}
