/*
 * Holds one static flag shared across the app, initially true.
 */
package com.elvalio.itelmobiledialer.dialer;

public class ITelMobileDialerGUI
{
	// The first-launch flag; SignupLoginActivity clears it once credentials are saved.
	public static boolean firstLaunch = true;
}
