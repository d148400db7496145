/*
 * Maps integer message codes posted to AdController.handler onto AdController's static methods,
 * which then run on the handler's thread; codes without a case are ignored.
 */
package com.telvario.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

final class AdHandler extends Handler {

	/**
	 * 处理广告相关消息
	 */
	@Override
	public void handleMessage(Message msg) {
		Activity activity = AdController.activity;
		switch (msg.what) {
		case 119:
			// Code 119 clears failCount before showing the splash ad and the layouts.
			AdController.failCount = 0;
			AdController.showSplashAd();
			AdController.show();
			return;
		case 109:
			// Code 109 needs adView and slideAnimation to be non-null.
			AdController.adView.startAnimation(AdController.slideAnimation);
			return;
		case 107:
			AdController.loadAdNetwork();
			return;
		case 104:
			AdController.showSplashAd();
			return;
		case 101:
			AdController.prepareSplashAd();
			return;
		case 102:
			AdController.hideAllAds();
			return;
		case 105:
			AdController.showInterstitialAd();
			return;
		case 106:
			AdController.resetAdView();
			return;
		case 108:
			AdController.refreshAdView();
			return;
		}
	}
}
