/*
 * Shows a swipeable guide built from GuidePagerAdapter and waits for a "goMain" string posted on
 * the default EventBus. On that message it records in the JINGWEICONFIG preferences that the first
 * run is over, then opens MainActivity and closes itself. Registration happens after the pager is
 * set up and is undone in onDestroy.
 */
package com.brivetix.jingwei.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.adapter.GuidePagerAdapter;
import com.brivetix.jingwei.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuideActivity extends BaseActivity{

	ViewPager viewPager;
	GuidePagerAdapter guideAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
		EventBus.getDefault().register(this);
	}
	
	private void initViews(){
		viewPager = (ViewPager)findViewById(R.id.view_pager);
		guideAdapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(guideAdapter);
	}
	
	@Subscribe
    public void onEventMainThread(String msg) {
		// Any other string posted on the bus is ignored.
		if(msg.equals("goMain")){
			PreferenceUtil.putBoolean(this, "JINGWEICONFIG", "isFirst", false);
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		
      
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	
}
