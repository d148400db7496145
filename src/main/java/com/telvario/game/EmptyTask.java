/*
 * Runnable with an empty body, which AdManager.hideAd posts to the UI thread.
 */
package com.telvario.game;

final class EmptyTask implements Runnable {

	@Override
	public void run() {
	}
}
