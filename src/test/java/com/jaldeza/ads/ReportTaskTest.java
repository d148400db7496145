/*
 * Starts the ads against a local ReportServer and checks the install report's form fields. The
 * setup grants the phone permission, fakes the device id and stores cpid and gensub, so a sent
 * report carries known values. The other two tests check that being offline, or not declaring the
 * permission, leaves the server with no report.
 */
package com.jaldeza.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.jaldeza.ads.server.ReportServer;
import com.telvario.game.Launch;

import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {
	private static final String PHONE = "android.permission.READ_PHONE_STATE";
	private final Application app = RuntimeEnvironment.getApplication();
	private ReportServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server take any free port; reportUrl is static and must point at it
		// before the ads start.
		server = new ReportServer(0);
		AppConfig.reportUrl = server.url();
		AdManager.instance = null;
		shadowOf(app).grantPermissions(PHONE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("355000111222333");
		Prefs prefs = new Prefs(app);
		prefs.put("cpid", "c42");
		prefs.put("gensub", "g7");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void network(boolean online) {
		// A null active network makes NetworkUtil.isOnline return false.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** AdBase.init as the game starts it, then up to 5 s for the report. */
	private int reportsAfterStart(long waitMs) throws InterruptedException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdManager.setActivity(activity);
		AdManager.startAds("MyApp");
		// Polls until a report arrives or waitMs passes, idling the main looper each round so the
		// start's posted work can run; one more idle follows the loop.
		for (long end = System.currentTimeMillis() + waitMs; server.reports.isEmpty()
				&& System.currentTimeMillis() < end;) {
			Launch.idle();
		}
		Launch.idle();
		return server.reports.size();
	}

	@Test
	public void installReportReachesTheServer() throws Exception {
		network(true);
		// Online, one report with all four fields should arrive within 5 s.
		assertEquals(1, reportsAfterStart(5000));
		Map<String, String> expected = new TreeMap<>();
		expected.put("app_key", "MyApp");
		expected.put("device_id", "355000111222333");
		expected.put("cpid", "c42");
		expected.put("gensub", "g7");
		assertEquals(expected, server.reports.get(0));
	}

	@Test
	public void offlineTheAdLoadsButNoReportIsSent() throws Exception {
		network(false);
		// Offline, the wait uses its full 500 ms and sees no report, yet the interstitial still
		// loads.
		assertEquals(0, reportsAfterStart(500));
		assertTrue(AdManager.instance.interstitial.a());
	}

	@Test
	public void withoutThePhonePermissionNothingStarts() throws Exception {
		network(true);
		// An empty requested-permissions list means the app no longer declares the phone
		// permission; then nothing starts and no interstitial is made.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[0];
		assertEquals(0, reportsAfterStart(500));
		assertEquals(null, AdManager.instance.interstitial);
	}
}
