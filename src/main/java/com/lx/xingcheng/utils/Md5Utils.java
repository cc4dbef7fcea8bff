/*
 * Hashes a string with MD5 over its default-charset bytes and renders the 16-byte digest as 32
 * lowercase hex characters.
 */
package com.lx.xingcheng.utils;

import java.security.MessageDigest;

/**
 * MD5加密工具类
 */
public class Md5Utils {
	private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	public static String md5(String PasswordString) {
		String passwordString = null;
		try {
			passwordString = new String(PasswordString);
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] b = md.digest(passwordString.getBytes());
			passwordString = toHexString(b);
		} catch (Exception ex) {
		}
		return passwordString;
	}

	public static String toHexString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			sb.append(byteToHex(b[i]));
		}
		return sb.toString();
	}

	/**
	 * Shifts negative bytes into 0..255 before splitting them into high and low nibbles, e.g. byte
	 * −1 becomes 255, giving "ff", and byte 10 gives "0a".
	 */
	private static String byteToHex(byte b) {
		int n = b;
		if (n < 0) {
			n = n + 256;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}
}
