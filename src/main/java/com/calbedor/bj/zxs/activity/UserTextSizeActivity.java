/*
 * Lets the user pick one of five text sizes on a SetTextSizeView slider, saving the choice under
 * the "wordSize" user preference and resizing two sample lines to preview it. onCreate reads the
 * stored name, maps it to a slider index and calls applyTextSize. The slider listener calls the
 * same method on every selection, so the saved value, the slider point and the preview are always
 * set in one step. Whenever the screen stops, a ChangeTheme event carrying "textsize" is posted so
 * other EventBus subscribers can pick up the size.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.wigdet.SetTextSizeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.base.BaseActivity;

public class UserTextSizeActivity extends BaseActivity {


    SetTextSizeView textSizeView;

    TextView line1Text, line2Text;

    String savedTextSize;

    Context context;


    public void initViews() {
        line1Text = (TextView) findViewById(R.id.no1line);
        line2Text = (TextView) findViewById(R.id.no2line);
        textSizeView = findViewById(R.id.setTextSizeView);
        // Every point the user picks goes straight through applyTextSize, so a selection is
        // persisted at once with no separate save step.
        textSizeView.setOnPointResultListener(new SetTextSizeView.OnTextSizeSelectListener() {
            @Override
            public void onPointSelected(int index) {
                applyTextSize(index);
            }
        });
    }

    /**
     * Index 0 to 4 maps to SMALLEST to LARGEST. Any other index saves AppConstant.DEFAULTTEXTSIZE and
     * shows the 54 px NORMAL size. The preference and the sample lines are always set together.
     */
    public void applyTextSize(int index) {
        textSizeView.setPoint(index);
        switch (index) {
            case 0:
                SharedPrefsUtils.putUserInfoValue(UserTextSizeActivity.this, "wordSize", "SMALLEST");
                // TextView.setTextSize(float) reads its value as sp, so each pixel figure is first
                // passed through DensityUtils2.px2sp with the context captured in onCreate.
                line1Text.setTextSize(DensityUtils2.px2sp(context, 42.0F));
                line2Text.setTextSize(DensityUtils2.px2sp(context, 42.0F));
                break;
            case 1:
                SharedPrefsUtils.putUserInfoValue(UserTextSizeActivity.this, "wordSize", "SMALLER");
                line1Text.setTextSize(DensityUtils2.px2sp(context, 48.0F));
                line2Text.setTextSize(DensityUtils2.px2sp(context, 48.0F));
                break;
            case 2:
                SharedPrefsUtils.putUserInfoValue(UserTextSizeActivity.this, "wordSize", "NORMAL");
                line1Text.setTextSize(DensityUtils2.px2sp(context, 54.0F));
                line2Text.setTextSize(DensityUtils2.px2sp(context, 54.0F));
                break;
            case 3:
                SharedPrefsUtils.putUserInfoValue(UserTextSizeActivity.this, "wordSize", "LARGER");
                line1Text.setTextSize(DensityUtils2.px2sp(context, 60.0F));
                line2Text.setTextSize(DensityUtils2.px2sp(context, 60.0F));
                break;
            case 4:
                SharedPrefsUtils.putUserInfoValue(UserTextSizeActivity.this, "wordSize", "LARGEST");
                line1Text.setTextSize(DensityUtils2.px2sp(context, 65.0F));
                line2Text.setTextSize(DensityUtils2.px2sp(context, 65.0F));
                break;
            default:
                SharedPrefsUtils.putUserInfoValue(UserTextSizeActivity.this, "wordSize", AppConstant.DEFAULTTEXTSIZE);
                line1Text.setTextSize(DensityUtils2.px2sp(context, 54.0F));
                line2Text.setTextSize(DensityUtils2.px2sp(context, 54.0F));
                break;
        }
    }


    /**
     * 点击事件
     */
    public void backClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_text_size);

        // The status bar colour and icon mode follow app.isLoggedIn(): true gives zxs_bg_night
        // with dark mode cleared, false gives zxs_mine_bg with dark mode set.
        if (app.isLoggedIn()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }

        // context must be set before initViews and the switch below, because applyTextSize hands
        // it to px2sp on its first call.
        context = this;
        savedTextSize = (String) SharedPrefsUtils.getUserInfoValue(UserTextSizeActivity.this, "wordSize", AppConstant.DEFAULTTEXTSIZE);
        // initViews has to run before any applyTextSize call, which uses the slider and both
        // sample TextViews.
        initViews();
        // A stored name outside these five cases matches nothing, so neither the slider point nor
        // the sample sizes are set here and the layout's own values remain.
        switch (savedTextSize) {
            case "SMALLEST":
                applyTextSize(0);
                break;
            case "SMALLER":
                applyTextSize(1);
                break;
            case "NORMAL":
                applyTextSize(2);
                break;
            case "LARGER":
                applyTextSize(3);
                break;
            case "LARGEST":
                applyTextSize(4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, whether or not the size changed, so subscribers receive repeated
        // "textsize" events.
        EventBus.getDefault().post(new ChangeTheme("textsize"));
    }

    @Subscribe
    public void onEventMainThread(ChangeTheme updateMyApps) {

    }
}
