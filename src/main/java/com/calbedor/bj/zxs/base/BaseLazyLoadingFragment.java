/*
 * Inflates the layout and runs initView only when no root view exists yet. Later onCreateView
 * calls detach the kept view from its old parent and return that same view.
 */
package com.calbedor.bj.zxs.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 页面 Fragment 基类：布局只在第一次创建视图时加载并 initView，之后（例如 ViewPager 来回切换）
 * 复用同一个根视图，不再重复初始化。
 */
public abstract class BaseLazyLoadingFragment extends RxFragment {

    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The kept view must leave its old parent before it is returned, because a view that still
        // has a parent cannot be added to another container.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            Log.d(getLogTag(), "initView");
            initView(rootView);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /** 布局资源 id */
    protected abstract int getLayoutId();

    /** 初始化控件和数据，每个实例只调用一次 */
    protected abstract void initView(View rootView);

    /** 日志标签 */
    protected abstract String getLogTag();
}
