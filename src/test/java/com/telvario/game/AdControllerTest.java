/*
 * Drives AdController through messages on its static handler. Message 107 holds the ad network
 * back until enough time has passed since installTime, then picks one; airpush with a refresh
 * interval starts a loop that posts 108. Message 109 runs the slide animation, measured through a
 * Camera shadow. Static Config and AdController fields are reset before each test, and the loop is
 * stopped after each one.
 */
package com.telvario.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.velletor.arjbnj.anim.FlipAnimation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
	/**
	 * The default shared preferences hold installTime, which the 107 gate reads.
	 */
	private final SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	/**
	 * Android's Camera is native and does nothing in Robolectric. This is Skia's camera for a
	 * translation in its plane (z 0): its y axis points up, so translate(0, d, 0) moves the view up.
	 */
	@Implements(Camera.class)
	public static class SkiaCamera {
		/**
		 * Only translation is tracked, and save keeps a single level, so a second save overwrites
		 * the first.
		 */
		private float x, y, savedX, savedY;

		@Implementation
		protected void translate(float dx, float dy, float dz) {
			x += dx;
			y += dy;
		}

		@Implementation
		protected void save() {
			savedX = x;
			savedY = y;
		}

		@Implementation
		protected void restore() {
			x = savedX;
			y = savedY;
		}

		@Implementation
		protected void getMatrix(Matrix matrix) {
			// y is negated because this camera's y points up while Matrix y points down:
			// translate(0, -50, 0) gives setTranslate(0, 50), which moves points 50 px down.
			matrix.setTranslate(x, -y);
		}
	}

	@Before
	public void reset() {
		// These fields are static, so each test starts with no ad loaded, an empty network list,
		// no refresh interval and no loop running.
		Config.adLoaded = false;
		Config.networkList = new String[0];
		Config.adRefreshIntervalMs = 0;
		AdController.adRunning = false;
	}

	@After
	public void stopRefreshLoop() throws InterruptedException {
		// Clearing adRunning lets a refresh loop started by the test end; the 60 ms sleep gives it
		// time to see the flag.
		AdController.adRunning = false;
		Thread.sleep(60);
	}

	private void installedAgo(long ms) {
		prefs.edit().putLong("installTime", System.currentTimeMillis() - ms).commit();
	}

	private static void send(int code) {
		AdController.handler.sendEmptyMessage(code);
		Launch.idle();
	}

	@Test
	public void showLeavesTheBannerUpAndTheContainerEmpty() {
		RelativeLayout banner = new RelativeLayout(RuntimeEnvironment.getApplication());
		RelativeLayout container = new RelativeLayout(RuntimeEnvironment.getApplication());
		banner.setVisibility(View.GONE);
		container.setVisibility(View.GONE);
		container.addView(new View(RuntimeEnvironment.getApplication()));
		AdController.bannerLayout = banner;
		AdController.adContainer = container;
		AdController.show();
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void message107AfterTheGateStartsAirpushRefreshing() throws InterruptedException {
		// adIntervalMs plus a minute ago is safely past the gate.
		installedAgo(Config.adIntervalMs + 60000L);
		Config.networkList = new String[] { "airpush" };
		Config.adRefreshIntervalMs = 20;
		send(107);
		assertTrue(Config.adLoaded);
		assertEquals("airpush", AdNetworkPicker.getNetworkName());
		// Polls up to 100 × 50 ms = 5 s for a queued 108 from the refresh loop.
		for (int i = 0; i < 100 && !AdController.handler.hasMessages(108); i++) {
			Thread.sleep(50);
		}
		assertTrue("refresh messages arrive", AdController.handler.hasMessages(108));
	}

	@Test
	public void installTimeGateHoldsTheNetworkBack() {
		// One second after install is too soon, and a missing installTime also keeps the network
		// back.
		installedAgo(1000);
		send(107);
		assertFalse("just installed", Config.adLoaded);
		prefs.edit().remove("installTime").commit();
		send(107);
		assertFalse("no install time", Config.adLoaded);
		installedAgo(Config.adIntervalMs + 60000L);
		send(107);
		assertTrue(Config.adLoaded);
		// An empty list falls back to HungryApplication.getTag, which is "self" here; that choice
		// starts no refresh loop.
		assertEquals("the app's tag for an empty list", "self", AdNetworkPicker.getNetworkName());
		assertFalse(AdController.adRunning);
	}

	@Test
	public void airpushWithoutARefreshIntervalStartsNoLoop() {
		installedAgo(Config.adIntervalMs + 60000L);
		Config.networkList = new String[] { "airpush" };
		send(107);
		assertTrue(Config.adLoaded);
		assertFalse(AdController.adRunning);
	}

	@Test
	@org.robolectric.annotation.Config(shadows = SkiaCamera.class)
	public void flipSlidesTheViewDownItsHeightAndStays() {
		// Message 109 uses adView and slideAnimation, so both are set first.
		AdController.adView = new RelativeLayout(RuntimeEnvironment.getApplication());
		FlipAnimation flip = new FlipAnimation();
		AdController.slideAnimation = flip;
		send(109);
		assertTrue("109 runs the animation", flip.hasStarted());
		// once more, as a view of height 101 draws it
		flip.reset();
		flip.setStartTime(1000);
		// Width 200, height 101, parent 800×480; duration 600 ms. Expected y = min(t − 1000, 600)
		// / 6: 0 at 1000, 50 at 1300, 100 at 1600, and still 100 at 5000, after the end.
		flip.initialize(200, 101, 800, 480);
		assertEquals(600, flip.getDuration());
		for (long time : new long[] { 1000, 1300, 1600, 5000 }) {
			Transformation t = new Transformation();
			flip.getTransformation(time, t);
			float[] corner = { 0, 0 };
			t.getMatrix().mapPoints(corner);
			assertEquals("at " + time, Math.min(time - 1000, 600) / 6f, corner[1], 0.01f);
		}
	}
}
