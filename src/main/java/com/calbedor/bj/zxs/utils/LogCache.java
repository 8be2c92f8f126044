/*
 * Holds log strings in one static list shared process-wide; getEntries returns that live list, not
 * a copy.
 */
package com.calbedor.bj.zxs.utils;

import java.util.ArrayList;
import java.util.List;

public class LogCache {
	private static List entries = new ArrayList();

	public static void addEntry(String entry) {
		entries.add(entry);
	}

	public static void clearEntries() {
		entries.clear();
	}

	public static List getEntries() {
		return entries;
	}
}
