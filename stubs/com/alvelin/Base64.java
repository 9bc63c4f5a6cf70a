/*
 * Stand-in for the ad service SDK's Base64 helper (the SDK itself can't be had): hands the work on
 * to java.util.Base64.
 */
package com.alvelin;

public class Base64 {
	public static byte[] decode(String s) {
		return java.util.Base64.getMimeDecoder().decode(s);
	}

	public static String encodeToString(byte[] data, boolean lineSep) {
		return (lineSep ? java.util.Base64.getMimeEncoder() : java.util.Base64.getEncoder())
				.encodeToString(data);
	}
}
