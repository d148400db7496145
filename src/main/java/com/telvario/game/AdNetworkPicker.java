package com.telvario.game;

import java.util.Random;

/**
 * Picks the ad network: one of Config.networkList, or the application's tag when the list is
 * empty.
 */
final class AdNetworkPicker {
	private static final Random random = new Random();
	private static String networkName;

	static void refresh() {
		String[] list = Config.networkList;
		// An empty list picks the app's tag; until refresh runs, getNetworkName returns null.
		networkName = list.length == 0 ? HungryApplication.getTag()
				: list[random.nextInt(list.length)];
	}

	static String getNetworkName() {
		return networkName;
	}
}
