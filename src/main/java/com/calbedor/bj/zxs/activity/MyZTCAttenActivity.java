/*
 * Hosts two fragment pages in a ViewPager under two text headers: HsAttentFragment for the channel
 * "华商" and AttentionListFragment for "企业", each given its channel name as the "channel" argument.
 * onCreate fills channelNames and binds the views. setupPages then builds the fragments and wires
 * a FragmentTabAdapter, whose selection callback recolours the headers. Clicking a header moves
 * the pager, and the "pageIndex" intent extra picks the first page shown. A ChangeTheme event with
 * message "tag" recreates the activity, and a ClearEvent calls showMiniAudio(true).
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;

import app.news.detail.AttentionListFragment;
import app.news.detail.HsAttentFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.FragmentTabAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyZTCAttenActivity extends BaseActivity implements View.OnClickListener {
	private TextView kuaibaoTab;
    private TextView xianchangTab;
	private ViewPager viewPager;
	private ArrayList<String> channelNames = new ArrayList<>();
	private ArrayList<Fragment> fragments = new ArrayList<>();
	private ImageView backButton;
    /**
     * Read when the instance is created; nightMode copies isLoggedIn() at that moment and is never
     * updated, so header colours follow the login state at creation.
     */
    AppApplication app = AppApplication.getInstance();
    boolean nightMode = app.isLoggedIn();
	
	/**
	 * Builds one fragment per channel name in list order, so page 0 is "华商" and page 1 is "企业"; a
	 * name matching neither adds no page.
	 */
	private void setupPages(){
		fragments.clear();
		int tabsize=channelNames.size();
		for(int i=0;i<tabsize;i++){
			Bundle args = new Bundle();
			args.putString("channel",channelNames.get(i));
			if("华商".equals(channelNames.get(i))){
				Fragment irenFragment = new HsAttentFragment();
				irenFragment.setArguments(args);
				fragments.add(irenFragment);
			}else if("企业".equals(channelNames.get(i))){

				Fragment irenFragment = new AttentionListFragment();
				irenFragment.setArguments(args);
				fragments.add(irenFragment);

			}
		}
		// Both branches build the same adapter and callback; when currentActivity is non-null, the
		// callback also clears the compound drawables of the header being deselected.
		if (currentActivity != null) {
			FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(),viewPager,
					fragments);
			tabAdapter.setListener(new FragmentTabAdapter.PageChangeCallback() {

				@Override
				public void onSelected(int target) {
					viewPager.setCurrentItem(target);
                    // Page 0 highlights kuaibaoTab in zxs_xw_top_bg and any other page highlights
                    // xianchangTab; the other header takes its colour from nightMode.
                    if (target == 0) {
                        kuaibaoTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
						if (nightMode) {
							xianchangTab.setTextColor(getResources().getColor(R.color.top_title_night));
						} else {
                        xianchangTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));

						}
                        xianchangTab.setCompoundDrawables(null, null, null, null);
                    } else {
                        xianchangTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
						if (nightMode) {
							kuaibaoTab.setTextColor(getResources().getColor(R.color.top_title_night));
						} else {
                        kuaibaoTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));

						}
                        kuaibaoTab.setCompoundDrawables(null, null, null, null);
                    }
				}
			});

		}else {
			FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(),viewPager,
					fragments);
			tabAdapter.setListener(new FragmentTabAdapter.PageChangeCallback() {

				@Override
				public void onSelected(int target) {
					viewPager.setCurrentItem(target);
                    if (target == 0) {
                        kuaibaoTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
						if (nightMode) {
							xianchangTab.setTextColor(getResources().getColor(R.color.top_title_night));
						} else {
                        xianchangTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));

						}
                    } else {
						xianchangTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
						if (nightMode) {
							kuaibaoTab.setTextColor(getResources().getColor(R.color.top_title_night));
						} else {
						kuaibaoTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
						}
                    }
				}
			});
		}
		// Maps the extra onto the two pages: 0, 2 or a missing extra (default 0) open page 0, and
		// any other value, such as 1, opens page 1.
		int pageIndex = getIntent().getIntExtra("pageIndex",0);
		if(pageIndex==0||pageIndex==2){
			viewPager.setCurrentItem(0);
		}else {
			viewPager.setCurrentItem(1);
		}
	}

    private void initViews(){
		backButton = (ImageView) findViewById(R.id.onback);
		backButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
		kuaibaoTab = (TextView) findViewById(R.id.kuaibao_tv);
		xianchangTab = (TextView) findViewById(R.id.xianchang_tv);
		kuaibaoTab.setOnClickListener(this);
		xianchangTab.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Header clicks only move the pager; the recolouring happens in the adapter's selection
		// callback.
		switch (v.getId()) {
		case R.id.onback:
			finish();
			break;
		case R.id.kuaibao_tv:
			viewPager.setCurrentItem(0);
			break;
		case R.id.xianchang_tv:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ztc_myatten_activity);
        if(app.isLoggedIn()==true){
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        }else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
		// Names must be added before setupPages, which reads them to choose the fragment types; a
		// recreate builds a new instance with a fresh list, so names do not pile up.
		channelNames.add("华商");
		channelNames.add("企业");
        initViews();
        setupPages();
    }
    @Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEvent(Object event) {
		if (event instanceof ChangeTheme) {
			if (((ChangeTheme) event).getMsg().equals("tag")) {
				recreate();
			}
		} else if (event instanceof ClearEvent) {
			showMiniAudio(true);
		}
	}
    @Override
	public void onResume() {
		super.onResume();
	}
}
