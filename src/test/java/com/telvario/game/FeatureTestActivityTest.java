/*
 * Starts FeatureTestActivity with AdController.handler replaced by one that only records message
 * codes. It then checks the printed default locale, the RelativeLayout root, the arrival of ad
 * message 104, and that Back leaves the activity running.
 */
package com.telvario.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeatureTestActivityTest {
	@Test
	public void layoutLocaleAdsAndBackKeepsItOpen() throws InterruptedException {
		List<Integer> codes = new CopyOnWriteArrayList<>();
		// Replaced before the activity is built, so every message sent during the start is
		// recorded; the field is static.
		AdController.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				codes.add(message.what);
			}
		};
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is captured only while the activity is set up and restored in finally; one
		// printed line must equal the default locale.
		System.setOut(new PrintStream(printed, true));
		FeatureTestActivity activity;
		try {
			activity = Robolectric.buildActivity(FeatureTestActivity.class).setup().get();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().lines().anyMatch(Locale.getDefault().toString()::equals));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof RelativeLayout);
		// the ads start: 800 ms on, the splash ad's message 104 reaches the ad handler
		for (int i = 0; i < 100 && !codes.contains(104); i++) {
			Launch.idle();
		}
		assertTrue(codes.contains(104));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Launch.idle();
		// Back is handled here without finishing the activity.
		assertFalse(activity.isFinishing());
	}
}
