/*
 * Keeps the activity from the most recently built AppRater in a static field and uses it to post
 * the rating dialog. The two name methods turn integer codes into constant names and return any
 * code they do not know as its decimal number.
 */
package com.telvario.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The rating prompt, and readable names for the codes that a failed sign-in reports.
 */
public final class AppRater {
	/**
	 * Static and shared by every instance, so show needs an AppRater to have been built first;
	 * until then this is null.
	 */
	private static Activity activity;

	public AppRater(Activity activity) {
		AppRater.activity = activity;
	}

	/**
	 * Shows the prompt on the UI thread: Rate opens the game's store page, Later closes it.
	 */
	public static void show() {
		// The dialog is built and shown in a Runnable posted to the UI thread, so show may be
		// called from another thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle("Rate this game")
						.setMessage("If you enjoy the game, please rate it.")
						.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The store page is chosen by this app's own package name.
								activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse("market://details?id=" + activity.getPackageName())));
							}
						}).setNegativeButton("Later", null).show();
			}
		});
	}

	/**
	 * Codes 0 to 11 have names; any other value, negative ones included, comes back as its number,
	 * so 12 gives "12".
	 */
	public static String serviceErrorName(int code) {
		switch (code) {
		case 0:
			return "SUCCESS";
		case 1:
			return "SERVICE_MISSING";
		case 2:
			return "SERVICE_VERSION_UPDATE_REQUIRED";
		case 3:
			return "SERVICE_DISABLED";
		case 4:
			return "SIGN_IN_REQUIRED";
		case 5:
			return "INVALID_ACCOUNT";
		case 6:
			return "RESOLUTION_REQUIRED";
		case 7:
			return "NETWORK_ERROR";
		case 8:
			return "INTERNAL_ERROR";
		case 9:
			return "SERVICE_INVALID";
		case 10:
			return "DEVELOPER_ERROR";
		case 11:
			return "LICENSE_CHECK_FAILED";
		default:
			return String.valueOf(code);
		}
	}

	/**
	 * RESULT_OK (-1) and RESULT_CANCELED (0) are Activity's constants, and 10001 to 10008 are
	 * fixed here; any other code, such as 10009, comes back as its number.
	 */
	public static String activityResultName(int code) {
		switch (code) {
		case Activity.RESULT_OK:
			return "RESULT_OK";
		case Activity.RESULT_CANCELED:
			return "RESULT_CANCELED";
		case 10001:
			return "RESULT_RECONNECT_REQUIRED";
		case 10002:
			return "RESULT_SIGN_IN_FAILED";
		case 10003:
			return "RESULT_LICENSE_FAILED";
		case 10004:
			return "RESULT_APP_MISCONFIGURED";
		case 10005:
			return "RESULT_LEFT_ROOM";
		case 10006:
			return "RESULT_NETWORK_FAILURE";
		case 10007:
			return "RESULT_SEND_REQUEST_FAILED";
		case 10008:
			return "RESULT_INVALID_ROOM";
		default:
			return String.valueOf(code);
		}
	}
}
