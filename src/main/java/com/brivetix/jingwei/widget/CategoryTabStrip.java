package com.brivetix.jingwei.widget;

/**
 * The news channel strip's settings: the preference key (file JINGWEICONFIG) of the last list
 * refresh time that the pull-to-refresh headers show.
 */
public class CategoryTabStrip {
	public static final String LAST_UPDATE_KEY = "LAST_UPDATE_TIME";
}
