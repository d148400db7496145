/*
 * Waits 800 ms off the caller's thread, then posts message 104 to AdController.handler.
 */
package com.telvario.game;

final class AdDelayTask implements Runnable {

	@Override
	public void run() {
		try {
			Thread.sleep(800);
		} catch (Exception e) {
		}
		AdController.handler.sendEmptyMessage(104);
	}
}
