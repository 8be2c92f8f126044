package com.brivetix.jingwei.util;

/**
 * Password rules of the login, register and password screens: 6 to 15 characters, each a letter,
 * digit or underscore. (Phone numbers are checked by AppUtils.isPhoneNumber.)
 */
public class InputValidator {

	public static boolean isPasswordLengthValid(String password) {
		return password != null && password.length() >= 6 && password.length() <= 15;
	}

	public static boolean isPasswordFormatValid(String password) {
		return password != null && password.matches("\\w*");
	}
}
