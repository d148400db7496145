/*
 * Posts refresh message 108 to AdController.handler every interval milliseconds until
 * AdController.adRunning becomes false.
 */
package com.telvario.game;

final class AdRefreshTask implements Runnable {
	private final int interval;

	AdRefreshTask(int interval) {
		this.interval = interval;
	}

	@Override
	public void run() {
		// The flag is checked only between sleeps, so stopping can lag by up to one interval.
		while (AdController.adRunning) {
			AdController.handler.sendEmptyMessage(108);
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
			}
		}
	}
}
