/*
 * Shows two follow buttons; each opens FollowUsShowPicActivity with a picStyle extra that tells it
 * which picture to display.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brivetix.jingwei.R;

import app.base.BaseActivity;

public class FollowUsActivity extends BaseActivity implements View.OnClickListener {

    ImageView jwButton;
    ImageView vgcbButton;

    private void initViews() {
        jwButton = (ImageView) findViewById(R.id.followjw);
        vgcbButton = (ImageView) findViewById(R.id.followvgcb);
        jwButton.setOnClickListener(this);
        vgcbButton.setOnClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_us);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // 0 and 1 are the only picStyle values FollowUsShowPicActivity displays; for any other
        // value it finishes.
        switch (v.getId()) {
            case R.id.followjw:
                Intent jwIntent = new Intent(FollowUsActivity.this, FollowUsShowPicActivity.class);
                jwIntent.putExtra("picStyle", 0);
                startActivity(jwIntent);
                break;
            case R.id.followvgcb:
                Intent vgcbIntent = new Intent(FollowUsActivity.this, FollowUsShowPicActivity.class);
                vgcbIntent.putExtra("picStyle", 1);
                startActivity(vgcbIntent);
                break;
            default:

                break;
        }
    }
}
