/*
 * Declares an empty deprecated class with no fields or methods.
 */
package com.calbedor.bj.zxs.adapter;

@Deprecated
public class DeprecatedAdapter {
}
