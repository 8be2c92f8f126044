/*
 * Hosts a WebViewFragment that displays web content. The launching intent's "type" and "url"
 * extras are copied into the fragment's arguments, and the fragment is placed into the
 * fragmentlayout container.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.news.detail.WebViewFragment;

import com.brivetix.jingwei.R;

/**
 * 活动 显示内容的webView
 */
public class WebActivity extends BaseActivity {
    WebViewFragment webFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();

        webFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", intent.getStringExtra("type"));
        bundle.putString("url", intent.getStringExtra("url"));
        webFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.fragmentlayout, webFragment);
        transaction.commit();
    }
}
