/*
 * Handles a tap on a video item's share control. It fills the adapter's share popup with that
 * item's id, title, share source, share picture and link, and shows it anchored at the bottom
 * centre. It then attaches a VideoShareCallback, so choosing a share entry opens the more menu for
 * the same list position.
 */
package com.calbedor.bj.zxs.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.YXVideoListBean;

class VideoShareClickListener implements View.OnClickListener {
    final NewsListAdapter2 adapter;
    final YXVideoListBean bean;
    final int position;

    VideoShareClickListener(NewsListAdapter2 adapter, YXVideoListBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When the item has no picture, a fixed logo URL is stored on the bean, changing the list
        // item itself.
        if (TextUtils.isEmpty(this.bean.getPicture())) {
            this.bean.setPicture("http://static.newsapp.example/resource/img/logo180x180.png");
        }

        Log.i("spshare", "videoListBean=" + this.bean.toString());
        this.adapter.sharePopup.setShareDataWithThumb(this.bean.getId(), "1", this.bean.getTitle(), AppApplication.getShareSource(), this.bean.getSharePic(), this.bean.getShareUrl());
        this.adapter.sharePopup.setScreenWidth(AppApplication.appScreenWidth);
        this.adapter.sharePopup.setShowExtraItems(true);
        this.adapter.sharePopup.initView();
        // Inflated just to give the popup an anchor and the callback a view; it is not added to
        // any parent here.
        View detailView = LayoutInflater.from(this.adapter.context).inflate(R.layout.xinwen_activity_news_detailes, null);
        this.adapter.sharePopup.showAtLocation((View) detailView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.adapter.sharePopup.setShareItemListener(new VideoShareCallback(this, detailView));
    }
}
