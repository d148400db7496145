/*
 * Checks the text of SignInFailureReason for named codes, for an activity result of -100, which is
 * left out, and for unknown codes, which appear as numbers.
 */
package com.telvario.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SignInFailureReasonTest {
	/**
	 * Sets both public fields directly on a new reason and returns its toString.
	 */
	private static String text(int serviceErrorCode, int activityResultCode) {
		SignInFailureReason reason = new SignInFailureReason();
		reason.serviceErrorCode = serviceErrorCode;
		reason.activityResultCode = activityResultCode;
		return reason.toString();
	}

	@Test
	public void namesBothCodes() {
		assertEquals("SignInFailureReason(serviceErrorCode:NETWORK_ERROR,activityResultCode:RESULT_SIGN_IN_FAILED)",
				text(7, 10002));
	}

	@Test
	public void dropsTheActivityResultForMinus100() {
		assertEquals("SignInFailureReason(serviceErrorCode:SIGN_IN_REQUIRED)", text(4, -100));
	}

	@Test
	public void unknownCodesShowTheirNumbers() {
		assertEquals("SignInFailureReason(serviceErrorCode:99,activityResultCode:12345)", text(99, 12345));
	}
}
