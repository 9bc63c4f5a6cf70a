/*
 * Stand-in for the ad service SDK's manager (the SDK itself can't be had): holds the test mode.
 */
package com.alvelin;

public class AlveLinManager {
	public static int testMode;
}
