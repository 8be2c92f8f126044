/*
 * Minimal activity that only inflates the activity_test layout after the base class setup.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;

public class TestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
