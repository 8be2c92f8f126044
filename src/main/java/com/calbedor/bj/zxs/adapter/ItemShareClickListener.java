/*
 * Click handler that prepares the adapter's share popup for one video item and shows it at the
 * bottom centre of the screen. It then registers an ItemShareCallback, so a later share choice is
 * turned into a bean for the adapter's more menu.
 */
package com.calbedor.bj.zxs.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.YXVideoListBean;

class ItemShareClickListener implements View.OnClickListener {
    final NewsListAdapter2 adapter;
    final YXVideoListBean bean;
    final int position;

    ItemShareClickListener(NewsListAdapter2 adapter, YXVideoListBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Writes a fixed logo URL into the bean itself when it has no picture, so the change stays
        // on the list item.
        if (TextUtils.isEmpty(this.bean.getPicture())) {
            this.bean.setPicture("http://static.newsapp.example/resource/img/logo180x180.png");
        }

        this.adapter.sharePopup.setShareDataWithThumb(this.bean.getId(), "1", this.bean.getTitle(), AppApplication.getShareSource(), this.bean.getSharePic(), this.bean.getShareUrl());
        this.adapter.sharePopup.setScreenWidth(AppApplication.appScreenWidth);
        this.adapter.sharePopup.setShowExtraItems(true);
        this.adapter.sharePopup.initView();
        // A fresh detail layout is inflated only to supply an anchor view for the popup and a view
        // for the callback.
        View detailView = LayoutInflater.from(this.adapter.context).inflate(R.layout.xinwen_activity_news_detailes, null);
        this.adapter.sharePopup.showAtLocation((View) detailView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.adapter.sharePopup.setShareItemListener(new ItemShareCallback(this, detailView));
    }
}
