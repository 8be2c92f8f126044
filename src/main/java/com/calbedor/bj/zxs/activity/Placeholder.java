/*
 * Declares an empty public class with no fields or methods.
 */
package com.calbedor.bj.zxs.activity;

public class Placeholder {
}
