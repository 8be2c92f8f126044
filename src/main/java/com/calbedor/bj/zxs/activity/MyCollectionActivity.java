/*
 * Shows the user's saved items in two swipeable pages, news and live, each headed by a tab label.
 * onCreate sets the status bar colors, adds the two channel names, looks up the views and builds
 * one fragment per name in setupPager. The pager's page-change callback recolors the two tab
 * labels. Tapping a label moves the pager to page 0 or 1. An EventBus subscriber recreates the
 * activity on a theme change and shows the mini audio player on a ClearEvent; onDestroy
 * unregisters it.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.news.detail.CollectionFragment;
import app.news.detail.XinWenCollectionFragment;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.FragmentTabAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private ViewPager viewPager;
    private TextView kuaibaoTab, liveTab;
    private ArrayList<String> channelNames = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Night mode is read once in the constructor and kept for the tab colors. recreate() after a
     * theme change builds a new instance, which reads it again.
     */
    AppApplication appApplication;
    boolean nightMode;
    private boolean initialized = false;

    public MyCollectionActivity() {
        appApplication = AppApplication.getInstance();
        nightMode = appApplication.isNightMode();
    }

    /**
     * Builds one fragment per channel name in list order, so page indices follow channelNames:
     * "新闻" is at 0 and "直播" is at 1. Each fragment gets its name under "channel", and a name
     * matching neither adds no page. The list is cleared first, so a repeat call does not double
     * the pages.
     */
    private void setupPager() {
        fragments.clear();
        for (int i = 0, len = channelNames.size(); i < len; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("channel", channelNames.get(i));
            if ("新闻".equals(channelNames.get(i))) {
                XinWenCollectionFragment newsFragment = new XinWenCollectionFragment();
                newsFragment.setArguments(bundle);
                fragments.add(newsFragment);
            } else if ("直播".equals(channelNames.get(i))) {
                CollectionFragment liveFragment = new CollectionFragment();
                liveFragment.setArguments(bundle);
                fragments.add(liveFragment);
            }
        }
        // Both branches recolor the tabs the same way; only this one also removes the compound
        // drawables from the unselected tab.
        if (currentActivity != null) {
            // 设置viewpager 滑动切换
            FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), viewPager, fragments);
            adapter.setListener(new FragmentTabAdapter.PageChangeCallback() {
                @Override
                public void onSelected(int selectedPosition) {
                    viewPager.setCurrentItem(selectedPosition);
                    // Position 0 is the news page and maps to kuaibaoTab; any other position
                    // highlights liveTab. The selected label takes zxs_xw_top_bg, and the other
                    // takes the night or day text color chosen by nightMode.
                    if (selectedPosition == 0) {
                        kuaibaoTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));//设置选中的颜色
                        if (nightMode) {
                            liveTab.setTextColor(getResources().getColor(R.color.top_title_night));//夜晚的文字颜色
                        } else {
                            liveTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));//白天文字颜色
                        }
                        liveTab.setCompoundDrawables(null, null, null, null);
                    } else {
                        liveTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));//设置选中的颜色
                        if (nightMode) {
                            kuaibaoTab.setTextColor(getResources().getColor(R.color.top_title_night));//夜晚的文字颜色
                        } else {
                            kuaibaoTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));//白天文字颜色
                        }

                        kuaibaoTab.setCompoundDrawables(null, null, null, null);
                    }
                }
            });
        } else {
            // 设置viewpager 滑动切换
            FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), viewPager, fragments);
            adapter.setListener(new FragmentTabAdapter.PageChangeCallback() {
                @Override
                public void onSelected(int selectedPosition) {
                    viewPager.setCurrentItem(selectedPosition);
                    if (selectedPosition == 0) {
                        kuaibaoTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));//设置选中的颜色
                        if (nightMode) {
                            liveTab.setTextColor(getResources().getColor(R.color.top_title_night));//夜晚的文字颜色
                        } else {
                            liveTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));//白天文字颜色
                        }
                    } else {
                        liveTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));//设置选中的颜色
                        if (nightMode) {
                            kuaibaoTab.setTextColor(getResources().getColor(R.color.top_title_night));//夜晚的文字颜色
                        } else {
                            kuaibaoTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));//白天文字颜色
                        }
                    }
                }
            });
        }
    }

    /**
     * These views must exist before setupPager, whose adapter takes viewPager and whose callback
     * recolors both tab labels.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.onback);
        backButton.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.mViewPager);
        kuaibaoTab = (TextView) findViewById(R.id.kuaibao_tv);
        liveTab = (TextView) findViewById(R.id.xianchang_tv);
        kuaibaoTab.setOnClickListener(this);
        liveTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onback:
                finish();
                break;
            case R.id.kuaibao_tv:
                // Indices 0 and 1 match the order in which setupPager adds the news and live
                // fragments.
                viewPager.setCurrentItem(0);
                break;
            case R.id.xianchang_tv:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_fragment_collection);
        if (AppApplication.getApp().isNightMode()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        // The order of these names fixes the page indices. They must be added before setupPager
        // reads them, and initViews must run first so the pager and labels exist.
        channelNames.add("新闻");
        channelNames.add("直播");
        initViews();
        setupPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the base class teardown.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理换肤事件和音频事件
     */
    @Subscribe
    public void onEvent(Object object) {
        // Every posted type reaches this subscriber; only ChangeTheme and ClearEvent are acted on.
        if (object instanceof ChangeTheme) {
            ChangeTheme status = (ChangeTheme) object;
            String message = status.getMsg();
            // Only the message "tag" triggers recreate(), which rebuilds the activity so the new
            // theme and night flag take effect.
            if (message.equals("tag")) {
                //换皮肤后的处理
                recreate();
            }
        } else if (object instanceof ClearEvent) {
            Log.i("test", "MyCollectionActivity---MainAudioOpen");
            // Calls the base activity's showMiniAudio with true.
            showMiniAudio(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
