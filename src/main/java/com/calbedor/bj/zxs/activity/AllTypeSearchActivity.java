package com.calbedor.bj.zxs.activity;

/**
 * The search screen under the name the detail pages, hot-word switcher and topic adapters open it
 * by. It reads the same extras as XinWenSearchActivity (keyword, autosearch, homekeyword,
 * searchType, url), so it is that screen.
 */
public class AllTypeSearchActivity extends XinWenSearchActivity {
}
