/*
 * Shows one PushMessageFragment inside a single-page pager. An optional "date" extra is passed to
 * the fragment as an argument, and the back arrow closes the screen.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.FragmentTabAdapter;
import com.calbedor.bj.zxs.fragment.PushMessageFragment;
import com.calbedor.bj.zxs.view.NoScrollViewPager;

import java.util.ArrayList;

import app.base.BaseActivity;

/**
 * Message centre: the pushed messages of a day, picked on PushMessageFragment's calendar. An
 * extra "date" (yyyy-MM-dd) opens that day.
 */
public class PushMessageActivity extends BaseActivity implements View.OnClickListener {

    ImageView backImage;
    TextView pushText;
    NoScrollViewPager viewPager;
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    PushMessageFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message);
        backImage = (ImageView) findViewById(R.id.onback);
        pushText = (TextView) findViewById(R.id.push_tv);
        viewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
        backImage.setOnClickListener(this);

        messageFragment = new PushMessageFragment();
        String date = getIntent().getStringExtra("date");
        // Without the extra, the fragment gets no arguments bundle at all, not an empty one, so it
        // must handle null arguments.
        if (date != null) {
            Bundle bundle = new Bundle();
            bundle.putString("date", date);
            messageFragment.setArguments(bundle);
        }
        fragments.add(messageFragment);
        // The adapter is only constructed here and no reference to it is kept.
        new FragmentTabAdapter(getSupportFragmentManager(), viewPager, fragments);
        // With one page, index 0 is the only valid item.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener.
        if (v.getId() == R.id.onback) {
            finish();
        }
    }
}
