/*
 * Last step of account cancellation: the screen only shows its layout, and its confirm button
 * finishes it, so the user returns to the activity beneath it in the task.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.view.View;

import com.brivetix.jingwei.R;

import app.base.BaseActivity;

/** Shown once the account has been cancelled. */
public class UserLogoutCommitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_logout_commit);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
