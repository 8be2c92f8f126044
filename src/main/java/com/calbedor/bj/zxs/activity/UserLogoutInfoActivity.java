package com.calbedor.bj.zxs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivetix.jingwei.R;

import app.base.BaseActivity;

/** What cancelling the account means; goes on to the SMS check of UserIDCheckActivity. */
public class UserLogoutInfoActivity extends BaseActivity {

    /** The open screen, closed by UserIDCheckActivity once the account is cancelled. */
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_logout_info);
        instance = this;
        findViewById(R.id.main_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserLogoutInfoActivity.this, UserIDCheckActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
