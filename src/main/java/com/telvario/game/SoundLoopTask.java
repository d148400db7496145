/*
 * Loops forever on its own thread. Every 12 seconds it plays sound/shuiliu.mp3 if sound is enabled
 * and the game is not paused; GameCanvas starts it in its constructor.
 */
package com.telvario.game;

import com.app.game.util.GameState;

import org.loon.framework.android.game.c.a.a;

final class SoundLoopTask implements Runnable {
	final GameCanvas canvas;

	SoundLoopTask(GameCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * @see Runnable
	 */
	@Override
	public void run() {
		while (true) {
			// 12秒的音效循环
			try {
				Thread.sleep(12000);
			} catch (InterruptedException e) {
				// An interrupt only ends the current sleep early, and the loop keeps going.
				e.printStackTrace();
			}
			if (GameState.soundEnabled && !GameState.paused) {
				a sound= new a("sound/shuiliu.mp3");
				sound.b();
				sound.c();
			}
		}
	}
}
