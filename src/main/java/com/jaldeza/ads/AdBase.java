/*
 * Drives ad popups and an exit confirmation: init stores the activity and preferences and queues a
 * permission check, initAds attaches an AdLoadListener to adLoader, and handleBackPress and
 * showPopupFlow choose between calling the interstitial's b(), opening the exit dialog, or loading
 * a new interstitial, steered by the stored pop_type and key_showpopup values. State is shared
 * with the listener and task classes through package fields. init must run before the other public
 * methods, since they read activity and prefs.
 */
package com.jaldeza.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.FrameLayout;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.internal.client.ao;

public abstract class AdBase {
	Activity activity;
	/**
	 * Static: each init call replaces the preferences that every instance and task reads.
	 */
	static Prefs prefs;
	private FrameLayout container;
	private com.google.android.gms.ads.e.b adLoader;
	protected AdBanner adView;
	private final String developerUrl = "https://play.google.com/store/apps/developer?id=";
	private String countKey = "_count";
	private String activeKey = "_active";
	private String defaultPopType = "1";
	private int interval = 5;
	com.google.android.gms.ads.j interstitial;
	boolean canShowPopup = true;
	boolean popupPending = false;
	boolean adLoaded = false;
	/**
	 * Static, so it gates the exit dialog for all instances; showExitDialog clears it, and the
	 * three dialog buttons and AdEventListener's a(int) and c() set it again.
	 */
	static boolean adsEnabled = true;
	int rewardAmount = 0;
	String rewardType = "";
	private static int popupCount = 0;
	private AlertDialog.Builder exitDialog = null;
	private boolean ready = true;

	final void loadInterstitial() {
		// Each call builds a new interstitial and drops the old reference, with AdEventListener
		// attached for its callbacks.
		interstitial = new com.google.android.gms.ads.j(activity);
		interstitial.a("YOUR_AD_UNIT_ID");
		d_2 adRequest = new e_2().a();
		interstitial.a(adRequest);
		interstitial.a(new AdEventListener(this));
	}

	void showExitDialog(Activity activity) {
		if (adsEnabled) {
			popupCount = 0;
			adsEnabled = false;
			// Each AdManager that startAds makes keeps its own builder, bound to its Activity.
			if (exitDialog == null) {
				exitDialog = new AlertDialog.Builder(activity);
				exitDialog.setTitle("Confirm");
				exitDialog.setMessage("You sure you want to exit?");
				exitDialog.setPositiveButton("Exit", new ExitClickListener(this));
				exitDialog.setNeutralButton("Cancel", new CancelClickListener(this));
				exitDialog.setNegativeButton("More", new MoreClickListener(this));
				// Not cancelable, so the dialog closes only through a button, and each button sets
				// adsEnabled again.
				exitDialog.setCancelable(false);
				exitDialog.show();
			} else {
				exitDialog.show();
			}
		}
	}

	/**
	 * Precondition: initAds has set adLoader, otherwise this throws.
	 */
	final void ensureAdLoaded() {
		if (!adLoader.a()) {
			adLoader.a("YOUR_AD_UNIT_ID", new e_2().a());
		}
	}

	public final void showCoinDialog(int amount) {
		activity.runOnUiThread(new CoinDialogTask(this, amount));
	}

	public final void init(Activity activity, String appKey, int interval) {
		activity.getSystemService(Activity.WINDOW_SERVICE);
		AppConfig.appKey = appKey;
		this.interval = interval;
		// For example, appKey "MyApp" gives "myapp_count" and "myapp_active"; a null appKey throws
		// here.
		this.countKey = AppConfig.appKey.toLowerCase() + "_count";
		this.activeKey = AppConfig.appKey.toLowerCase() + "_active";
		this.activity = activity;
		prefs = new Prefs(activity);

		container = new FrameLayout(activity);
		activity.runOnUiThread(new InitPermissionTask(this));
	}

	protected final boolean hasPermission(String permission) {
		int result = activity.getPackageManager().checkPermission(permission, activity.getPackageName());
		return result == PackageManager.PERMISSION_GRANTED;
	}

	public final void openDeveloperPage() {
		activity.runOnUiThread(new MoreAppsTask(this));
	}

	public final void launchMoreApps() {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(prefs.get("more_key", developerUrl + "exampledev")));
		activity.startActivity(intent);
	}

	public final void showPopupFlow() {
		// Cleared so that a later AdEventListener.c() callback does not open the exit dialog.
		popupPending = false;
		String popupKey = prefs.get("key_showpopup", "key1");
		String popupType = prefs.get("pop_type", "2");
		if (popupType.equals("2")) {
			if (popupKey.equals("key1")) {
				activity.runOnUiThread(new PopupCheckTask(this));
			} else if (popupKey.equals("key2")) {
				canShowPopup = true;
				prefs.put("key_showpopup", "key1");
				if (interstitial == null) {
					loadInterstitial();
				}
			}
		} else if (popupType.equals("1")) {
			if (interstitial != null && interstitial.a()) {
				interstitial.b();
				prefs.put("key_showpopup", "key2");
			} else if (interstitial == null) {
				loadInterstitial();
			}
		}
	}

	public final void handleBackPress() {
		// Set first so that a later AdEventListener.c() callback opens the exit dialog.
		popupPending = true;
		String popupKey = prefs.get("key_showpopup", "key1");
		String popupType = prefs.get("pop_type", "2");
		// With pop_type "2", "key1" means the interstitial is due next and "key2" the exit dialog
		if (popupType.equals("2")) {
			if (popupKey.equals("key1")) {
				if (interstitial != null && interstitial.a()) {
					canShowPopup = false;
					interstitial.b();
					prefs.put("key_showpopup", "key2");
				} else {
					showExitDialog(activity);
					if (interstitial == null) {
						loadInterstitial();
					}
				}
			} else if (popupKey.equals("key2")) {
				showExitDialog(activity);
				if (interstitial == null) {
					loadInterstitial();
				}
				canShowPopup = true;
				prefs.put("key_showpopup", "key1");
			} else {
				showExitDialog(activity);
				loadInterstitial();
			}
		} else {
			if (popupType.equals("1")) {
				if (interstitial != null && interstitial.a()) {
					interstitial.b();
					prefs.put("key_showpopup", "key2");
					return;
				}
				if (interstitial != null) {
					showExitDialog(activity);
					return;
				}
			}
			// Reached for pop_type "1" with no interstitial yet, and for every type other than "1"
			// or "2".
			showExitDialog(activity);
			loadInterstitial();
		}
	}

	public final void initAds() {
		this.adLoader = ao.a().a(activity);
		// The listener is attached before ensureAdLoaded so the load's callbacks reach it.
		this.adLoader.a(new AdLoadListener(this));
		ensureAdLoaded();
	}
}
