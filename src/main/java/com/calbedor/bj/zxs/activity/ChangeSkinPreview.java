/*
 * Previews one skin and applies it on request. onCreate reads the skin index from the launching
 * intent, passes that skin's two preview images to WelfareViewForSkin (one image set when logged
 * in, another otherwise) and sets the title. If the index already equals AppConstant.SKINSTYLE,
 * the choose button only shows the theme's current-skin image. Otherwise a tap stores the index in
 * that static field, posts a ChangeSkin event, saves the choice and finishes back to
 * ChangeSkinActivity, whose onResume then moves its check mark.
 */
package com.calbedor.bj.zxs.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.event.ChangeSkin;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.WelfareViewForSkin;

import app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeSkinPreview extends BaseActivity {

    TextView titleText;
    WelfareViewForSkin welfareView;
    ImageView chooseSkinButton;
    ImageView backButton;
    Bundle bundle;

    /**
     * Preview drawables for indexes 0 to 3 in that order; onCreate adds exactly two ids to each
     * list.
     */
    List<Integer> blueSkinIds = new ArrayList<>();
    List<Integer> redSkinIds = new ArrayList<>();
    List<Integer> springSkinIds = new ArrayList<>();
    List<Integer> simpleRed = new ArrayList<>();
    /**
     * Stays -1 until onCreate replaces it with the intent extra.
     */
    int skinStyle = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeskin_preview);
        if(AppApplication.getApp().isNightMode()){
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        }else {
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        bundle = this.getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is missing, so an intent whose extras lack
        // "skinstyle" previews the blue skin at index 0.
        skinStyle = bundle.getInt("skinstyle");
        welfareView = (WelfareViewForSkin) findViewById(R.id.welfare);
        chooseSkinButton = (ImageView) findViewById(R.id.choose_skin);
        titleText = (TextView) findViewById(R.id.title);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The logged-in state only chooses between the _n drawable set and the plain set; both
        // sets give two images per skin.
        if(AppApplication.getInstance().isLoggedIn()){
            blueSkinIds.add(R.drawable.skin_blue_1_n);
            blueSkinIds.add(R.drawable.skin_blue_2_n);
            redSkinIds.add(R.drawable.skin_red_1_n);
            redSkinIds.add(R.drawable.skin_red_2_n);
            springSkinIds.add(R.drawable.skin_spring_1_n);
            springSkinIds.add(R.drawable.skin_spring_2_n);
            simpleRed.add(R.drawable.simple_red1_n);
            simpleRed.add(R.drawable.simple_red2_n);
        }else {
            blueSkinIds.add(R.drawable.skin_blue_1);
            blueSkinIds.add(R.drawable.skin_blue_2);
            redSkinIds.add(R.drawable.skin_red_1);
            redSkinIds.add(R.drawable.skin_red_2);
            springSkinIds.add(R.drawable.skin_spring_1);
            springSkinIds.add(R.drawable.skin_spring_2);
            simpleRed.add(R.drawable.simple_red1);
            simpleRed.add(R.drawable.simple_red2);
        }
        
        // An index outside 0 to 3 matches no branch, so the preview gets no images and the title
        // keeps whatever the layout set.
        if(skinStyle == 0){
            welfareView.setIntegerData(blueSkinIds,BaseActivity.screenWidth);
            titleText.setText("经纬蓝(默认)");
        }else if(skinStyle == 1){
            welfareView.setIntegerData(redSkinIds,BaseActivity.screenWidth);
            titleText.setText("欢度国庆");
        }else if(skinStyle == 2){
            welfareView.setIntegerData(springSkinIds,BaseActivity.screenWidth);
            titleText.setText("新年快乐");
        }else if(skinStyle == 3){
            welfareView.setIntegerData(simpleRed,BaseActivity.screenWidth);
            titleText.setText("极简红");
        }
        
        // Comparing with the static field decides whether the button is a plain indicator or an
        // action: when they are equal, no click listener is ever set, so tapping it does nothing.
        if(AppConstant.SKINSTYLE == skinStyle){
            // The image comes from the skin_current attribute of the current theme, so its look
            // follows the active theme; getResourceId falls back to 0 when the attribute is not
            // set.
            TypedArray ta = getTheme().obtainStyledAttributes(new int[]{R.attr.skin_current});
            chooseSkinButton.setImageResource(ta.getResourceId(0,0));
        }else {
            chooseSkinButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(skinStyle == 0){
                        // AppConstant.SKINSTYLE is assigned before the event is built, so the
                        // event and any reader of the static field see the new index. The choice
                        // is then saved with SharedPrefsUtils.
                        AppConstant.SKINSTYLE = 0;

                        EventBus.getDefault().post(new ChangeSkin(AppConstant.SKINSTYLE));
                        SharedPrefsUtils.setChooseSkin(ChangeSkinPreview.this,0);
                    }else if(skinStyle == 1){
                        AppConstant.SKINSTYLE = 1;

                        EventBus.getDefault().post(new ChangeSkin(AppConstant.SKINSTYLE));
                        SharedPrefsUtils.setChooseSkin(ChangeSkinPreview.this,1);
                    }else if(skinStyle == 2){
                        AppConstant.SKINSTYLE = 2;

                        EventBus.getDefault().post(new ChangeSkin(AppConstant.SKINSTYLE));
                        SharedPrefsUtils.setChooseSkin(ChangeSkinPreview.this,2);
                    }else if(skinStyle == 3){
                        AppConstant.SKINSTYLE = 3;

                        EventBus.getDefault().post(new ChangeSkin(AppConstant.SKINSTYLE));
                        SharedPrefsUtils.setChooseSkin(ChangeSkinPreview.this,3);
                    }

                    // The toast and finish follow every branch above, so the screen always closes
                    // after a tap on the choose button.
                    ToastUtil.showToast(ChangeSkinPreview.this,"切换成功");
                    finish();
                }
            });
        }
    }
}
