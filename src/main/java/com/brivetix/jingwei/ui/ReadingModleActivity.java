/*
 * Lets the user pick between reading with pictures and reading without them. The choice is stored
 * as a boolean under HAS_PIC_KEY, and a marker icon is shown beside the chosen row. onCreate wires
 * the views first and then reads the stored flag once to set the icons. After that, each row tap
 * writes the flag and swaps the two icons directly, so the screen matches storage without reading
 * it again.
 */
package com.brivetix.jingwei.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.util.PreferenceUtil;

public class ReadingModleActivity extends BaseActivity {

    /**
     * SearchActivity reads this same key when it opens a news item, to decide whether that item
     * should show pictures.
     */
    public static final String HAS_PIC_KEY = "HAS_PIC";

    ImageView backButton;
    ImageView hasPicIcon;
    ImageView noPicIcon;
    RelativeLayout hasPicLayout;
    RelativeLayout noPicLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_modle);
        initViews();
        // This must run after initViews, because it uses the icon fields that initViews assigns.
        updateModeIcons();
    }

    private void updateModeIcons(){
        // If the stored flag is not true, the no-picture icon is shown and the picture icon is
        // removed from the layout with GONE.
        if (!PreferenceUtil.getBoolean(ReadingModleActivity.this, "JINGWEICONFIG", HAS_PIC_KEY)) {
            noPicIcon.setVisibility(View.VISIBLE);
            hasPicIcon.setVisibility(View.GONE);
        } else {
            hasPicIcon.setVisibility(View.VISIBLE);
            noPicIcon.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(new ReadingModeClickListener());

        hasPicIcon = (ImageView) findViewById(R.id.has_pic_icon);
        noPicIcon = (ImageView) findViewById(R.id.no_pic_icon);

        hasPicLayout = (RelativeLayout) findViewById(R.id.has_pic);
        hasPicLayout.setOnClickListener(new ReadingModeClickListener());
        noPicLayout = (RelativeLayout) findViewById(R.id.no_pic);
        noPicLayout.setOnClickListener(new ReadingModeClickListener());
    }

    /**
     * One handler class serves the back button and both mode rows. Each of them gets its own
     * instance, and the click is routed by view id.
     */
    public class ReadingModeClickListener implements View.OnClickListener {

        Intent intent = new Intent();

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backButton:
                    finish();
                    break;
                case R.id.has_pic:
                    // The flag is written before the icons change. Both icons are set in every
                    // branch, so exactly one of them is visible afterwards.
                    PreferenceUtil.putBoolean(ReadingModleActivity.this, "JINGWEICONFIG", HAS_PIC_KEY, true);
                    hasPicIcon.setVisibility(View.VISIBLE);
                    noPicIcon.setVisibility(View.GONE);
                    break;
                case R.id.no_pic:
                    PreferenceUtil.putBoolean(ReadingModleActivity.this, "JINGWEICONFIG", HAS_PIC_KEY, false);
                    noPicIcon.setVisibility(View.VISIBLE);
                    hasPicIcon.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
