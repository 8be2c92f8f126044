/*
 * Declares an empty class with no fields or methods.
 */
package com.calbedor.bj.zxs.utils;

public class PlaceholderUtils {
}
