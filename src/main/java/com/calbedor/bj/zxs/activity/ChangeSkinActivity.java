/*
 * Lets the user pick one of four app skins: each tile click starts ChangeSkinPreview with an
 * index, and the preview decides whether to apply it. onCreate colours the status bar for night or
 * day mode and then binds views through initViews. onResume runs after onCreate and again whenever
 * the preview finishes back here, and shows the check mark for AppConstant.SKINSTYLE. The chosen
 * index is shared through that static field rather than an activity result, so this screen never
 * reads anything back from the preview directly.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import app.base.BaseActivity;

/**
 * Skin picker screen. Each tile opens ChangeSkinPreview with a skin index from 0 to 3, and a check
 * mark shows the index currently held in AppConstant.SKINSTYLE.
 */
public class ChangeSkinActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Section headings and the holiday row, which initViews hides when holiday skins are turned
     * off.
     */
    TextView officialText;
    TextView festivalText;
    LinearLayout holidayLayout;

    /**
     * Each skin has a tile that takes clicks and a separate mark view that only changes
     * visibility: blueSkin with currentBlueMark is index 0, redSkin with currentRedMark is 1,
     * springSkin is 2 and simpleRedSkin is 3.
     */
    ImageView blueSkin;
    ImageView redSkin;
    ImageView currentBlueMark;
    ImageView currentRedMark;

    ImageView springSkin;
    ImageView currentSpringMark;

    ImageView simpleRedSkin;
    ImageView currentSimpleRedMark;

    ImageView backButton;

    /**
     * Must run after setContentView, because every findViewById here searches the inflated layout;
     * an id not found there gives a null field, and the setter call on it would throw.
     */
    private void initViews(){
        officialText = (TextView) findViewById(R.id.offical);
        festivalText = (TextView) findViewById(R.id.festival);
        officialText.getPaint().setFakeBoldText(true);
        festivalText.getPaint().setFakeBoldText(true);
        holidayLayout = (LinearLayout) findViewById(R.id.holiday_skin);
        // When AppConstant.ISSHOWHOLIDAYSKIN is false, both the holiday tile row and its heading are
        // hidden, so only the official skins can be picked.
        if(!AppConstant.ISSHOWHOLIDAYSKIN){
            holidayLayout.setVisibility(View.GONE);
            festivalText.setVisibility(View.GONE);
        }
        backButton = (ImageView) findViewById(R.id.main_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        blueSkin = (ImageView) findViewById(R.id.blueskin);
        redSkin = (ImageView) findViewById(R.id.redskin);
        // Only the four skin tiles use this activity as their click listener, so the switch in
        // onClick only ever sees their ids; the mark views get no listener.
        blueSkin.setOnClickListener(this);
        redSkin.setOnClickListener(this);
        currentBlueMark = (ImageView) findViewById(R.id.current_blue);
        currentRedMark = (ImageView) findViewById(R.id.current_red);
        springSkin = (ImageView) findViewById(R.id.springkin);
        currentSpringMark = (ImageView) findViewById(R.id.current_spring);
        springSkin.setOnClickListener(this);
        simpleRedSkin = (ImageView) findViewById(R.id.simpleRedSkin);
        currentSimpleRedMark = (ImageView) findViewById(R.id.currentSimpleRed);
        simpleRedSkin.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeskin);
        // The status bar colour follows night mode, and ChangeSkinPreview runs the same block, so
        // both screens match when one opens the other.
        if(AppApplication.getApp().isNightMode()){
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        }else {
            StatusBarUtil.setActivityStatusBarColor(this,R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        // initViews comes last so the layout is already set, and the four mark fields are bound
        // before onResume first reads them right after onCreate.
        initViews();
    }

    /**
     * The marks are refreshed here rather than in onCreate because ChangeSkinPreview may change
     * AppConstant.SKINSTYLE and then finish back to this screen. A value outside 0–3 leaves
     * every mark as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A valid index leaves exactly one mark visible; for example SKINSTYLE 2 makes
        // currentSpringMark VISIBLE and the blue, red and simple-red marks GONE.
        if(AppConstant.SKINSTYLE == 0){
            currentBlueMark.setVisibility(View.VISIBLE);
            currentRedMark.setVisibility(View.GONE);
            currentSpringMark.setVisibility(View.GONE);
            currentSimpleRedMark.setVisibility(View.GONE);
        }else if(AppConstant.SKINSTYLE == 1){
            currentBlueMark.setVisibility(View.GONE);
            currentRedMark.setVisibility(View.VISIBLE);
            currentSpringMark.setVisibility(View.GONE);
            currentSimpleRedMark.setVisibility(View.GONE);
        }else if(AppConstant.SKINSTYLE == 2){
            currentBlueMark.setVisibility(View.GONE);
            currentRedMark.setVisibility(View.GONE);
            currentSpringMark.setVisibility(View.VISIBLE);
            currentSimpleRedMark.setVisibility(View.GONE);
        }else if(AppConstant.SKINSTYLE == 3){
            currentBlueMark.setVisibility(View.GONE);
            currentRedMark.setVisibility(View.GONE);
            currentSpringMark.setVisibility(View.GONE);
            currentSimpleRedMark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The "skinstyle" extra uses the same 0–3 index that onResume compares with
     * AppConstant.SKINSTYLE and that ChangeSkinPreview writes back. Changing a number here means
     * changing it in both places.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.blueskin:
                Intent blueSkinIntent = new Intent(this,ChangeSkinPreview.class);
                blueSkinIntent.putExtra("skinstyle",0);
                startActivity(blueSkinIntent);
                break;
            case R.id.redskin:
                Intent redSkinIntent = new Intent(this,ChangeSkinPreview.class);
                redSkinIntent.putExtra("skinstyle",1);
                startActivity(redSkinIntent);
                break;
            case R.id.springkin:
                Intent springSkinIntent = new Intent(this,ChangeSkinPreview.class);
                springSkinIntent.putExtra("skinstyle",2);
                startActivity(springSkinIntent);
                break;
            case R.id.simpleRedSkin:
                Intent simpleRedSkinIntent = new Intent(this,ChangeSkinPreview.class);
                simpleRedSkinIntent.putExtra("skinstyle",3);
                startActivity(simpleRedSkinIntent);
                break;
            // Not reached by the registered tiles, since every view that has this listener is
            // matched by a case above.
            default:

                break;
        }
    }
}
