/*
 * Tests the ad flow around the game: the exit dialog on Back, when the interstitial is shown, how
 * key_showpopup and pop_type pick between showing the ad and a plain turn, the reward dialog, and
 * the more-apps page. Each test calls start, which makes an activity, starts the ads and idles the
 * main looper until the interstitial answers a() with true. showsAd then counts a step as showing
 * the ad when a() on the interstitial held before the step was true and is false afterwards.
 */
package com.jaldeza.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;

import com.google.android.gms.ads.internal.client.ao;
import com.google.android.gms.ads.j;
import com.telvario.game.Launch;
import com.telvario.game.TelvaRioAcitivity;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdBaseTest {
	private Activity activity;
	private Prefs prefs;

	/**
	 * AdBase.adsEnabled and AdManager.instance are static, so each test puts them back; otherwise
	 * a test that turned ads off or built an instance would carry that into the next.
	 */
	@Before
	public void resetStatics() {
		AdBase.adsEnabled = true;
		AdManager.instance = null;
		prefs = new Prefs(RuntimeEnvironment.getApplication());
	}

	/** Starts the ads as the game's onStart does, the interstitial loaded. */
	private AdManager start() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdManager.setActivity(activity);
		AdManager.startAds("MyApp");
		Launch.idle();
		assertTrue(AdManager.instance.interstitial.a());
		return AdManager.instance;
	}

	/**
	 * Returns the latest dialog only while it is showing and titled Confirm, else null, so tests
	 * can check that the exit dialog is up.
	 */
	private static AlertDialog exitDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		boolean exit = dialog != null && dialog.isShowing()
				&& "Confirm".equals(shadowOf((AlertDialog) dialog).getTitle().toString());
		return exit ? (AlertDialog) dialog : null;
	}

	/**
	 * Clicks a button of the showing exit dialog and runs what the click posts; with no such
	 * dialog up, exitDialog returns null and the call throws.
	 */
	private static void click(int which) {
		exitDialog().getButton(which).performClick();
		Launch.idle();
	}

	/** Runs the step and says whether it showed the interstitial loaded before it. */
	private static boolean showsAd(Runnable step) {
		// The object is kept across the step, so the check still reads it even if the step puts a
		// new load into the field.
		j before = AdManager.instance.interstitial;
		boolean ready = before.a();
		step.run();
		Launch.idle();
		return ready && !before.a();
	}

	private static void backKey(Activity game) {
		Launch.back(game);
		Launch.idle();
	}

	@Test
	public void exitDialogFromTheMenusBackKey() {
		Activity game = Launch.game();
		backKey(game);
		AlertDialog dialog = exitDialog();
		assertEquals("You sure you want to exit?", shadowOf(dialog).getMessage().toString());
		backKey(game);
		// A second Back while the dialog is up must not open another one; the neutral button only
		// dismisses.
		assertSame("a second back press stacks no dialog", dialog, ShadowDialog.getLatestDialog());
		click(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());

		backKey(game);
		click(AlertDialog.BUTTON_NEGATIVE);
		// The negative button starts a view of the developer's store page.
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/developer?id=exampledev", page.getDataString());

		backKey(game);
		SecurityManager before = System.getSecurityManager();
		// System.exit is caught by a security manager whose checkExit throws, so the positive
		// button surfaces as a SecurityException carrying the status instead of ending the test
		// JVM; the empty checkPermission lets the manager be installed and removed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		String exited = null;
		try {
			click(AlertDialog.BUTTON_POSITIVE);
		} catch (SecurityException e) {
			exited = e.getMessage();
		} finally {
			// Restored in finally whether or not the click threw.
			System.setSecurityManager(before);
		}
		assertEquals("exit 0", exited);
	}

	@Test
	public void exitDialogBelongsToTheRecreatedActivity() {
		ActivityController<TelvaRioAcitivity> game = Launch.controller();
		backKey(game.get());
		click(AlertDialog.BUTTON_NEUTRAL);
		// recreate destroys the activity and builds a new one; the dialog's context wraps its
		// activity, so getBaseContext must give the new one.
		game.recreate();
		Launch.idle();
		backKey(game.get());
		assertSame(game.get(), ((ContextWrapper) exitDialog().getContext()).getBaseContext());
	}

	@Test
	public void pauseShowsTheAdThenBackGoesStraightToTheExitDialog() {
		start();
		// Showing the ad moves key_showpopup to key2, and a new interstitial is loaded once the ad
		// closes.
		assertTrue(showsAd(() -> com.telvario.game.AdManager.showAd(activity)));
		assertEquals("key2", prefs.get("key_showpopup", null));
		assertTrue("reloaded after close", AdManager.instance.interstitial.a());
		// With key2, Back skips the ad, goes straight to the exit dialog and sets the key back to
		// key1.
		assertFalse(showsAd(AdManager::handleBack));
		assertTrue(exitDialog() != null);
		assertEquals("key1", prefs.get("key_showpopup", null));
	}

	@Test
	public void rewardShowsGetFreeCoin() throws Exception {
		start();
		// The test reads the private listener field by reflection from the object that
		// ao.a().a(activity) returns and calls it directly; the dialog message joins b() and a()
		// as "You get 10 coins".
		Field field = com.google.android.gms.ads.e.b.class.getDeclaredField("listener");
		field.setAccessible(true);
		com.google.android.gms.ads.e.c listener = (com.google.android.gms.ads.e.c) field
				.get(ao.a().a(activity));
		listener.a(new com.google.android.gms.ads.e.a_2() {
			public String a() {
				return "coins";
			}

			public int b() {
				return 10;
			}
		});
		Launch.idle();
		ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		assertEquals("Get Free Coin", dialog.getTitle().toString());
		assertEquals("You get 10 coins", dialog.getMessage().toString());
	}

	@Test
	public void moreAppsOpensThePageFromPrefs() {
		start();
		// more_key holds the page that openMoreApps opens with an ACTION_VIEW intent.
		prefs.put("more_key", "market://search?q=pub:Telvario");
		AdManager.openMoreApps();
		Launch.idle();
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("market://search?q=pub:Telvario", page.getDataString());
	}

	@Test
	public void popType2AlternatesTheAdWithAPlainTurn() {
		AdManager ads = start();
		// With pop_type unset the calls alternate: the first shows the ad, the second only moves
		// the key, and the third shows it again.
		assertTrue(showsAd(ads::showPopupFlow));
		assertFalse("key2 skips a turn", showsAd(ads::showPopupFlow));
		assertTrue(showsAd(ads::showPopupFlow));
		// key1 with no interstitial loads one
		ads.interstitial = null;
		prefs.put("key_showpopup", "key1");
		ads.showPopupFlow();
		Launch.idle();
		assertTrue(ads.interstitial.a());
	}

	@Test
	public void popType1ShowsTheAdWheneverReady() {
		AdManager ads = start();
		prefs.put("pop_type", "1");
		// With pop_type 1, every call shows the ad whenever one is ready, Back included.
		assertTrue(showsAd(ads::showPopupFlow));
		assertTrue(showsAd(ads::showPopupFlow));
		assertTrue(showsAd(ads::handleBackPress));
		assertTrue("the exit dialog follows the closed ad", exitDialog() != null);
	}

	@Test
	public void backPressLoadsOnlyWhenNoLoadIsInFlight() {
		AdManager ads = start();
		prefs.put("pop_type", "1");
		// No idle runs before Back, so the load started here is still the field's value;
		// assertSame shows Back started no second load.
		ads.loadInterstitial();
		j inFlight = ads.interstitial;
		ads.handleBackPress();
		assertTrue(exitDialog() != null);
		assertSame(inFlight, ads.interstitial);

		// an unknown key with pop_type 2 shows the dialog and always starts a new load
		exitDialog().dismiss();
		// The second part starts with ads enabled again, as resetStatics leaves them.
		AdBase.adsEnabled = true;
		prefs.put("pop_type", "2");
		prefs.put("key_showpopup", "other");
		// Pending main-thread work from the first part runs before ready is captured.
		Launch.idle();
		j ready = ads.interstitial;
		assertFalse(showsAd(ads::handleBackPress));
		assertTrue(exitDialog() != null);
		// With pop_type 2 and a key that is neither key1 nor key2, Back skips the ad and replaces
		// even a ready interstitial.
		assertNotSame(ready, ads.interstitial);
	}
}
