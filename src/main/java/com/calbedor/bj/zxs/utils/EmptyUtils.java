/*
 * Declares an empty utility class with no members.
 */
package com.calbedor.bj.zxs.utils;

public class EmptyUtils {

}
