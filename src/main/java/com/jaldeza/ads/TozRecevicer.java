package com.jaldeza.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the install-referrer broadcast and stores the "cpid" and "gensub" values from the
 * referrer string in Prefs.
 */
public class TozRecevicer extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// A null action throws below and is swallowed by the outer catch, so the broadcast is
			// ignored.
			String action = intent.getAction();
			if (action.equals("com.android.vending.INSTALL_REFERRER")) {
				Prefs prefs = new Prefs(context);
				System.out.println("ReferrerReceiver: YES");
				Bundle b = intent.getExtras();
				if (b != null) {
					String referrer = b.getString("referrer");

					// An empty or missing referrer leaves Prefs untouched.
					if (referrer == null || referrer.length() <= 0) {
						System.out.println("ReferrerReceiver: REFERRER NULL");
						return;
					}

					try {

						// The referrer is a list of key=value pairs joined by '&'
						String data[] = referrer.split("&");
						if (data != null && data.length > 0) {
							for (int i = 0; i < data.length; i++) {
								String dValue = data[i];
								// A pair like "cpid=a=b" splits into three parts and only "a" is
								// kept.
								String value[] = dValue.split("=");
								// Tokens without '=' or with an empty value, such as "cpid=", are
								// skipped.
								if (value.length < 2) {
									continue;
								}

								if (value[0] == null || value[1] == null) {
									continue;
								}

								if (value[0].equals("cpid")) {
									if (value[1].length() > 0) {
										prefs.put("cpid", value[1]);
									}
								} else if (value[0].endsWith("gensub")) {

									if (value[1].length() > 0) {
										prefs.put("gensub", value[1]);
									}
								}
							}
						}

						// Without a cpid pair, the whole referrer is stored as the campaign id
						String campaignId = prefs.get("cpid", "");
						// A cpid stored by an earlier broadcast also counts, so the raw referrer
						// never overwrites it.
						if (campaignId == null
								|| campaignId.trim().equals("")) {
							if (referrer != null
									&& !referrer.trim().equals("")) {
								prefs.put("cpid", referrer);
							}
						}

						System.out.println("ReferrerReceiver: " + referrer);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
