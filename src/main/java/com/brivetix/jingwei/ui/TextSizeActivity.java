/*
 * Lets the user pick one of three text sizes, stored as 1, 2 or 3 under TEXTTOKEN in the
 * JINGWEICONFIG preferences. On creation the stored choice's check icon is shown; each tap on a
 * size row writes the new value at once and shows only that row's icon. Leaving through the back
 * button or the back key sets result code 1 for the calling screen.
 */
package com.brivetix.jingwei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.PreferenceUtil;

public class TextSizeActivity extends BaseActivity {

    /**
     * Check icons marking the chosen size; updateSizeIcons only makes one visible and hides none.
     */
    ImageView smallIcon, normalIcon, largeIcon;
    RelativeLayout smallSize;
    RelativeLayout normalSize;
    RelativeLayout largeSize;
    ImageView backButton;
    private static final String TEXT_TOKEN_KEY = "TEXTTOKEN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_size);
        initViews();
        updateSizeIcons();
    }

    private void updateSizeIcons() {
        // Any value other than 1, 2 or 3 matches no case and leaves all icons as the layout sets
        // them.
        int textToken = PreferenceUtil.getInt(TextSizeActivity.this, "JINGWEICONFIG", TEXT_TOKEN_KEY);
        switch (textToken) {
            case 1:
                smallIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                normalIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                largeIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Result 1 is set before the default back handling finishes the activity, so the caller
        // receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        smallSize = (RelativeLayout) findViewById(R.id.small_size);
        smallSize.setOnClickListener(new SizeClickListener());
        normalSize = (RelativeLayout) findViewById(R.id.normal_size);
        normalSize.setOnClickListener(new SizeClickListener());
        largeSize = (RelativeLayout) findViewById(R.id.large_size);
        largeSize.setOnClickListener(new SizeClickListener());

        backButton = (ImageView) findViewById(R.id.backButton);

        smallIcon = (ImageView) findViewById(R.id.small_icon);
        normalIcon = (ImageView) findViewById(R.id.normal_icon);
        largeIcon = (ImageView) findViewById(R.id.large_icon);

        backButton = (ImageView) findViewById(R.id.backButton);
        // The back button shares SizeClickListener, which tells the views apart by id.
        backButton.setOnClickListener(new SizeClickListener());
    }

    public class SizeClickListener implements View.OnClickListener {
        /**
         * Each row and the back button get their own listener instance; onClick does not use
         * resultIntent.
         */
        Intent resultIntent = new Intent();

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backButton:
                    setResult(1);
                    finish();
                    break;
                case R.id.small_size:
                    // Saves the choice first, then shows only the small icon; the next two cases
                    // follow the same pattern for 2 and 3.
                    PreferenceUtil.putInt(TextSizeActivity.this, "JINGWEICONFIG", TEXT_TOKEN_KEY, 1);
                    smallIcon.setVisibility(View.VISIBLE);
                    normalIcon.setVisibility(View.GONE);
                    largeIcon.setVisibility(View.GONE);
                    break;
                case R.id.normal_size:
                    PreferenceUtil.putInt(TextSizeActivity.this, "JINGWEICONFIG", TEXT_TOKEN_KEY, 2);
                    normalIcon.setVisibility(View.VISIBLE);
                    largeIcon.setVisibility(View.GONE);
                    smallIcon.setVisibility(View.GONE);
                    break;

                case R.id.large_size:
                    PreferenceUtil.putInt(TextSizeActivity.this, "JINGWEICONFIG", TEXT_TOKEN_KEY, 3);
                    largeIcon.setVisibility(View.VISIBLE);
                    smallIcon.setVisibility(View.GONE);
                    normalIcon.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
