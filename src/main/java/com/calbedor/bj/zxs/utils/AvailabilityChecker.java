/*
 * Declares a single check that reports whether something is currently available.
 */
package com.calbedor.bj.zxs.utils;

public interface AvailabilityChecker {

    boolean isAvailable();
}
