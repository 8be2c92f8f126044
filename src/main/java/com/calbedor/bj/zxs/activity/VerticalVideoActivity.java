/*
 * Declares an empty plain Activity with no layout, views or overridden callbacks.
 */
package com.calbedor.bj.zxs.activity;

import android.app.Activity;

public class VerticalVideoActivity extends Activity {

}
