package com.calbedor.bj.zxs.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Fragment 基类：attach 时记下宿主 Activity（字段 activity），并带 RxLifecycle 绑定。
 */
public class BaseFragment extends RxFragment {

    public AppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        // 在 super 之前赋值，子类的 onAttach(Activity) 里已经能用
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        super.onAttach(context);
    }
}
