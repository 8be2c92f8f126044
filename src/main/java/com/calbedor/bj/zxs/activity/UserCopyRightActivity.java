package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import app.base.BaseActivity;

/**
 * @Description 版权界面
* */
public class UserCopyRightActivity extends BaseActivity {
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_copy_right);

		if (app.isLoggedIn()) {
			//非日间模式
			StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_bg_night);
			StatusBarUtil.clearDarkMode(getWindow());
		}else {
			StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_mine_bg);
			StatusBarUtil.setDarkMode(getWindow());
		}

		backButton = (ImageView) findViewById(R.id.main_title_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goBack();
			}
		});
	}

	/**
	 * Calls super.onBackPressed. This class does not override onBackPressed, so the arrow and the
	 * hardware back key take the same path.
	 */
	private void goBack(){
		super.onBackPressed();
	}
}
