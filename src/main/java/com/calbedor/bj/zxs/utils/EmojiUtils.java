/*
 * Declares an empty class with no members.
 */
package com.calbedor.bj.zxs.utils;

public class EmojiUtils {

}
