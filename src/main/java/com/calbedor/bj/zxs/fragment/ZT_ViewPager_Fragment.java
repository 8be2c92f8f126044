/*
 * Shows one topic page: a header image, a title and an optional summary taken from the fragment
 * arguments, and opens ZTCqyDetailsActivity with the stored url when the image is tapped.
 * onCreateView copies the arguments into fields before initView binds them, so initView relies on
 * that order. onClick later reads url from the same fields.
 */
package com.calbedor.bj.zxs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.ZTCqyDetailsActivity;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;

/**
 * 专题栏目
 */
public class ZT_ViewPager_Fragment extends BaseFragment implements View.OnClickListener{

    private ImageView head_img;
    private TextView zt_title;
    private String title;// 标题
    private String pic;// 图片路径
    private String url; // 链接
    private String summary; // 摘要
    private String  id;
    private TextView zt_summary; //摘要

    /**
     * Stores only the name key, so pic, url, title, summary and id read in onCreateView are null
     * unless the caller adds them to the arguments.
     */
    public static ZT_ViewPager_Fragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        ZT_ViewPager_Fragment fragment = new ZT_ViewPager_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_zt_viewpager, container, false);
        // With no arguments every field becomes an empty string, but with arguments a missing key
        // gives null instead.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pic = bundle.getString("pic");
        } else
            pic = "";
        url = bundle != null ? bundle.getString("url") : "";
        title = bundle != null ? bundle.getString("title") : "";
        summary = bundle != null ? bundle.getString("summary") : "";
        id = bundle != null ? bundle.getString("id") : "";

        getActivity().getWindowManager();
        initView(view);
        return view;
    }

    private void initView(View view) {

        zt_summary = (TextView) view.findViewById(R.id.zt_summary);
        // Null, empty and the literal text null all hide the summary view.
        if ((summary != null) && !("".equals(summary)) && !("null".equals(summary))) {
            zt_summary.setText(summary);
            zt_summary.setVisibility(View.VISIBLE);
        } else {
            zt_summary.setVisibility(View.GONE);
        }
        zt_title = (TextView) view.findViewById(R.id.zt_title);
        zt_title.setText(title);
        Log.e("test","set title="+title);
        head_img = (ImageView) view.findViewById(R.id.head_img);
        // placeholder image taken from the current theme
        int resId = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0);
        // resId is 0 when the theme lacks placehold_small_attr, since getResourceId falls back to
        // its second argument.
        UniversalImageLoadTool.disPlay(pic, head_img,activity,resId);
        head_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only url and a fixed display name are passed on, while id and summary stay in this
        // fragment.
        Intent intent2 = new Intent(activity, ZTCqyDetailsActivity.class);
        intent2.putExtra("url",url);
        intent2.putExtra("name","经纬专题");
        activity.startActivity(intent2);
    }
}
