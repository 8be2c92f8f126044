/*
 * Displays the activity_cjnews layout, then lets ActivityUtils set up the window and then the
 * layout, in that order.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.ActivityUtils;

public class KsztActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cjnews);
		ActivityUtils.setupWindow(this);
		ActivityUtils.setupLayout(this);
	}

}
