/*
 * Defers initViewAndData until the view exists and setUserVisibleHint has marked the fragment
 * visible, then runs it once per created view. onCreateView inflates getLayoutId into root and
 * sets isPrepared. onLazyLoad clears isPrepared before initializing, so later visibility changes
 * do not reload until the view is created again.
 */
package com.calbedor.bj.zxs.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class SuperBaseFragment extends RxFragment{

    protected boolean isVisible;
    /**
     * 是否可以加载数据
     * 可见时加载
     */
    private boolean isPrepared = false;
    protected View root;
    /**
     * Static, so all subclasses share one handler posting to the main looper.
     */
    protected static Handler mHandler = new Handler(Looper.getMainLooper());
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isPrepared = true;
        root= inflater.inflate(this.getLayoutId(),container,false);
        onLazyLoad();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onLazyLoad();
        } else {
            isVisible = false;
        }
    }

    private void onLazyLoad() {
        if (!isPrepared || !isVisible) {
            Log.d("onLazyLoadTag", "拒绝执行initData，因为条件不满足");
            return;
        } else {
            isPrepared = false;
            this.initViewAndData();
        }
    }

    /***
     * 初始化布局
     * @return 返回布局资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件、初始化数据
     */
    protected abstract void initViewAndData();



}
