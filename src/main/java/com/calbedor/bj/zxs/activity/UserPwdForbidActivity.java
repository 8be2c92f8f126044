/*
 * Presents a themed screen with two buttons and a back arrow. Choosing to abandon closes the
 * screen, choosing the message option opens UserMsgLoginConfirmActivity, and the back arrow uses
 * the inherited back handling. The static activeInstance and fromDetail fields are filled in
 * onCreate so other code can reach them. An IndexChangeEvent carrying index 0 also closes the
 * screen.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;
import app.callback.ThirdPartyLoginListener;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.event.IndexChangeEvent;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

public class UserPwdForbidActivity extends BaseActivity implements View.OnClickListener {

    Button loginButton;
    Button abandonButton;
    private TextView headTitleView;
    private ImageView backImage;
    public static UserPwdForbidActivity activeInstance;
    public static boolean fromDetail = false;
    private ThirdPartyLoginListener pageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_pwd_forbid);
        // Night mode uses the night background colour and light status bar icons. Day mode uses
        // the mine background colour and dark icons.
        if (AppApplication.getApp().isNightMode()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(this.getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(this.getWindow());

        }
        // These static fields are overwritten each time an instance is created, so they describe
        // the most recently created screen.
        activeInstance = this;
        Intent intent = getIntent();
        // If the extra is absent, the value defaults to false.
        fromDetail = intent.getBooleanExtra("fromDetail", false);
        loginButton = (Button) findViewById(R.id.msg_login);
        abandonButton = (Button) findViewById(R.id.abandon_login);
        // This must run after both findViewById calls, because applyButtonTheme dereferences both
        // button fields.
        applyButtonTheme();

        headTitleView = (TextView) findViewById(R.id.tv_usual_activity_head);
        headTitleView.getPaint().setFakeBoldText(true);
        backImage = (ImageView) findViewById(R.id.main_title_back);

        loginButton.setOnClickListener(this);
        abandonButton.setOnClickListener(this);
        backImage.setOnClickListener(this);

        pageHelper = new ThirdPartyLoginListener(this);

    }

    /**
     * 后退
     */
    private void goBack() {
        // This calls the superclass back handling directly, skipping any override in this class.
        UserPwdForbidActivity.super.onBackPressed();
    }

    public void applyButtonTheme() {
        // Each lookup resolves a theme attribute from the current theme. The fallback of 0 is used
        // when the theme does not define the attribute.
        loginButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_btn_select}).getResourceId(0, 0));
        loginButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_btn_text_select_color}).getColor(0, 0));
        loginButton.setEnabled(true);
        abandonButton.setBackgroundResource(getTheme().obtainStyledAttributes(new int[]{R.attr.user_blue_btn_select}).getResourceId(0, 0));
        abandonButton.setTextColor(getTheme().obtainStyledAttributes(new int[]{R.attr.user_btn_text_select_color}).getColor(0, 0));
        abandonButton.setEnabled(true);
    }


    @Override
    public void onClick(View view) {
        // A view id not listed below falls through, and nothing happens.
        switch (view.getId()) {
            case R.id.abandon_login:
                finish();
                break;
            case R.id.msg_login:
                startActivity(new Intent(this, UserMsgLoginConfirmActivity.class));
                break;
            case R.id.main_title_back:
                goBack();
                break;
        }

    }

    @Override
    public void onEventMainThread(Object obj) {
        super.onEventMainThread(obj);
        if (obj instanceof IndexChangeEvent) {
            int index = ((IndexChangeEvent) obj).getIndex();
            if (index == 0) {
                // The isFinishing check keeps finish from being requested again on a screen that
                // is already closing.
                if (!this.isFinishing()) {
                    finish();
                }
            }
        }

    }
}
