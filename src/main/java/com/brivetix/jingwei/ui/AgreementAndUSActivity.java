/*
 * Shows either the usage agreement or the about-us text, chosen by the int extra "token". A value
 * of 1 loads the agreement layout with two text views, and any other value, including a missing
 * extra, loads the about-us layout. onCreate sets the layout before calling initViews, which fills
 * whichever views that layout holds.
 */
package com.brivetix.jingwei.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;

public class AgreementAndUSActivity extends BaseActivity{
    TextView titleView, agreementView1,agreementView2, aboutUsView;
    ImageView backButton;
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("token",0);
        if (type == 1){
            setContentView(R.layout.activity_agreement_and_us);
            agreementView1 = ((TextView)findViewById(R.id.agreement1));
            agreementView2 = (TextView)findViewById(R.id.agreement2);
        }else{
            setContentView(R.layout.about_us_layout);
            aboutUsView = ((TextView)findViewById(R.id.about_us_content));
        }
        initViews();
    }

    private void initViews() {
        // textTitle and backButton are looked up in both layouts, so each layout must contain
        // them.
        titleView = (TextView) findViewById(R.id.textTitle);
        if (type == 1){
            titleView.setText("使用协议");
            agreementView1.setText(getString(R.string.agreement));
            agreementView2.setText(getString(R.string.agreement2));
        }else {
            titleView.setText("关于我们");
            aboutUsView.setText(getString(R.string.about_us));

        }
        backButton = ((ImageView)findViewById(R.id.backButton));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
