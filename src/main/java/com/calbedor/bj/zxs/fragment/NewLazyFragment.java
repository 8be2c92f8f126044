/*
 * Defers a subclass's data loading until the fragment first resumes after its view exists.
 * onCreateView builds the view through getMyView, runs initView and marks the view ready; onResume
 * then calls lazyLoadData only once per instance, since isFirst is never set back.
 */
package com.calbedor.bj.zxs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class NewLazyFragment extends Fragment {

    private boolean isOk = false;
    private boolean isFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = getMyView(inflater, container, savedInstanceState);
        initView();
        isOk = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        initLoadData();
    }

    private void initLoadData() {
        // Both flags must hold: a resume before onCreateView loads nothing, and every resume after
        // the first load does nothing.
        if (isOk && isFirst) {
            lazyLoadData();
            isFirst = false;
        }
    }

    /**
     * 返回当前页面根view
     */
    abstract View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化操作，例如控件初始化，监听设置等。
     */
    abstract void initView();

    /**
     * 懒加载
     */
    abstract void lazyLoadData();
}
