/*
 * Sends install-referrer broadcasts straight to TozRecevicer.onReceive and checks what it stores
 * in Prefs: cpid and utm_gensub are split out, a referrer without cpid is stored whole as cpid,
 * and an empty referrer changes nothing.
 */
package com.jaldeza.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TozRecevicerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Prefs prefs = new Prefs(context);

	private void receive(String referrer) {
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
		intent.putExtra("referrer", referrer);
		new TozRecevicer().onReceive(context, intent);
	}

	@Test
	public void storesCpidAndGensubFromTheReferrer() {
		// utm_gensub is stored under the key gensub, without the utm_ prefix.
		receive("utm_source=shop&cpid=c42&utm_gensub=g7");
		assertEquals("c42", prefs.get("cpid", null));
		assertEquals("g7", prefs.get("gensub", null));
	}

	@Test
	public void referrerWithoutCpidIsStoredWholeAsCpid() {
		receive("utm_source=shop&utm_medium=banner");
		assertEquals("utm_source=shop&utm_medium=banner", prefs.get("cpid", null));
		// With no utm_gensub, gensub is left unset.
		assertEquals(null, prefs.get("gensub", null));
	}

	@Test
	public void emptyReferrerChangesNothing() {
		prefs.put("cpid", "old");
		receive("");
		assertEquals("old", prefs.get("cpid", null));
	}
}
