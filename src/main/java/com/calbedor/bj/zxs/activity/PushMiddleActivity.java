/*
 * Turns a push message's extras into arguments and opens the matching content as a bottom sheet
 * dialog on top of an otherwise empty screen. The classify extra picks which extras are copied.
 * Every non-empty classify gets id, isPush and classify, and each of the five known values also
 * copies its own extras and sets notice to 1. When classify is missing or empty, no dialog is
 * created.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.wigdet.BottomSheetContainerFragment;

import app.base.BaseActivity;

/*******
 * 根据推送的classify组装参数，并以对话框形式打开对应内容
 ***********/
public class PushMiddleActivity extends BaseActivity {

    /**
     * Holds the bottom sheet built in onCreate. It stays null when the push carried no classify.
     */
    public BottomSheetContainerFragment dialog;
    Intent intent;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("onBackPressed", "PushMiddleActivity onBackPressed==");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.push_middle_activity);
        intent = getIntent();
        String classify = intent.getStringExtra("classify");
        String id = intent.getStringExtra("id");

        Log.i("push", "open PushMiddleActivity classify=" + classify);
        Log.i("push", "open PushMiddleActivity id=" + id);
        Log.i("push", "open PushMiddleActivity classify=" + classify);
        Log.i("push", "open PushMiddleActivity isLink=" + intent.getStringExtra("isLink"));


        // A null or empty classify skips the whole block, leaving only the push_middle_activity
        // layout on screen.
        if (!TextUtils.isEmpty(classify)) {
            dialog = new BottomSheetContainerFragment();//创建FragmentDialog
            Bundle bundle2 = new Bundle();

            bundle2.putString("id", id);
            // Every dialog opened from here is marked with isPush "Y", whatever its classify.
            bundle2.putString("isPush", "Y");


            // Set before the branches so that a classify other than the five listed still reaches
            // the fragment, though it gets no notice flag and no extra fields.
            bundle2.putString("classify", classify);
            // Each branch copies only the extras its content type reads. An extra absent from the
            // intent is stored as null rather than skipped.
            if (classify.equals("zw")) {
                bundle2.putString("classify", classify);
                bundle2.putString("mPortrait", intent.getStringExtra("mPortrait"));
                bundle2.putInt("notice", 1);
            } else if (classify.equals("kb")) {
                bundle2.putString("position", intent.getStringExtra("position"));      //所属位置
                bundle2.putString("url", intent.getStringExtra("url"));                //链接地址
                bundle2.putString("title", intent.getStringExtra("title"));            //标题
                bundle2.putString("content", intent.getStringExtra("content"));        //描述
                bundle2.putString("isZan", intent.getStringExtra("isZan"));            //是否点赞
                bundle2.putString("qiang", intent.getStringExtra("qiang"));            //抢标识
                bundle2.putString("pic", intent.getStringExtra("pic"));                //图片
                bundle2.putString("shareurl", intent.getStringExtra("shareurl"));      //分享链接
                bundle2.putString("time", intent.getStringExtra("time"));              //发布时间
                bundle2.putString("sourcelink", intent.getStringExtra("sourcelink"));
                bundle2.putInt("notice", 1);
            } else if (classify.equals("sp")) {
                bundle2.putInt("notice", 1);
                bundle2.putString("mPortrait", intent.getStringExtra("mPortrait"));
                bundle2.putString("picture", intent.getStringExtra("picture"));
            } else if (classify.equals("zt")) {
                bundle2.putString("isLink", intent.getStringExtra("isLink"));
                bundle2.putString("type", "zt");
                bundle2.putInt("notice", 1);
            } else if (classify.equals("zb")) {
                bundle2.putString("top_img", intent.getStringExtra("top_img"));
                bundle2.putString("video", intent.getStringExtra("video"));
                bundle2.putString("title", intent.getStringExtra("title"));
                bundle2.putInt("notice", 1);
                bundle2.putString("mPortrait", intent.getStringExtra("mPortrait"));
            }

            if (!TextUtils.isEmpty(classify)) {
                // Arguments are attached before show so the fragment has them when it is created.
                dialog.setArguments(bundle2);
                dialog.show(getSupportFragmentManager(), "dialog");
            }

        }
    }
}
