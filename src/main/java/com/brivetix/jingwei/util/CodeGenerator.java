/*
 * Builds each code one character at a time from a 10-digit or 62-character alphabet, using one
 * shared SecureRandom.
 */
package com.brivetix.jingwei.util;

import java.security.SecureRandom;

/**
 * Random codes sent with a registration: digits only, or digits and letters.
 */
public class CodeGenerator {
	private static final String DIGITS = "0123456789";
	private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String generate(boolean digitsOnly, int length) {
		String chars = digitsOnly ? DIGITS : DIGITS + LETTERS;
		StringBuilder code = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each position is drawn uniformly and independently. A length of 0 gives "", and a
			// negative length throws when the StringBuilder is created.
			code.append(chars.charAt(RANDOM.nextInt(chars.length())));
		}
		return code.toString();
	}
}
