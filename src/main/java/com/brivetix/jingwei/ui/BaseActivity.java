package com.brivetix.jingwei.ui;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the screens: one loading dialog, shown while a request is in flight.
 */
public class BaseActivity extends FragmentActivity {
	private ProgressDialog loadingDialog;

	public void showLoading() {
		if (isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage("加载中...");
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.show();
	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		hideLoading();
		super.onDestroy();
	}
}
