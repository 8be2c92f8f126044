/*
 * Shows the user agreement and returns the user's choice to the caller. The Agree and Refuse
 * buttons both finish with RESULT_OK and differ only in the boolean "isAgree" extra, so the caller
 * must read that extra. The back arrow finishes without setting a result, which Android reports as
 * RESULT_CANCELED.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import app.base.BaseActivity;

/**
 * @Description 用户服务协议界面
 */

public class UserHttpDealActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_user_http_deal);

		if (AppApplication.getInstance().isLoggedIn()){
			//非日间模式
			StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_bg_night);
			StatusBarUtil.clearDarkMode(getWindow());
		}else {
			StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_mine_bg);
			StatusBarUtil.setDarkMode(getWindow());
		}

		initViews();
		initData();
	}

	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.tv_usual_activity_head);
		titleView.setText("用户协议");


		final ImageView img = (ImageView) findViewById(R.id.main_title_back);
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goBack();
			}
		});

	}

	private void goBack(){
		super.onBackPressed();
	}

	private void initData() {
	}

	/**
	 * Public with a View parameter, as a layout onClick handler requires; returns isAgree true.
	 */
	public void onAgreeClick(View v) {
		Intent agreeIntent = new Intent();
		agreeIntent.putExtra("isAgree", true);
		setResult(RESULT_OK, agreeIntent);
		finish();

	}

	/**
	 * Uses RESULT_OK as well, so a refusal is told apart from agreement only by isAgree false.
	 */
	public void onRefuseClick(View v) {
		Intent agreeIntent = new Intent();
		agreeIntent.putExtra("isAgree", false);
		setResult(RESULT_OK, agreeIntent);
		finish();
	}
}
