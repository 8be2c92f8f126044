/*
 * Builds a XinWenListViewBean for the share menu from the video item at a fixed index of the
 * adapter's videoItems, with classify set to "sp", and hands it to showMoreMenu together with the
 * stored view. VideoShareClickListener constructs it and registers it on the share popup, whose
 * onShareItemSelected call starts the copy. The adapter and the index both come through that
 * listener.
 */
package com.calbedor.bj.zxs.adapter;

import android.util.Log;
import android.view.View;

import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;

class VideoShareCallback implements UmengSharePopupwindowBak.ShareItemListener {
    /**
     * Gives access to the adapter and to the index captured when the click listener was made.
     */
    final VideoShareClickListener listener;
    /**
     * The view inflated by the click listener, forwarded to showMoreMenu.
     */
    final View view;

    VideoShareCallback(VideoShareClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onShareItemSelected() {
        // Each getter call looks the item up again in the live list, so the captured index has to
        // be valid at selection time; if the list got shorter, get throws
        // IndexOutOfBoundsException.
        XinWenListViewBean shareBean = new XinWenListViewBean();
        Log.i("share", "XinWenListViewBean=" + this.listener.adapter.videoItems.get(this.listener.position).toString());
        shareBean.setClassify("sp");
        shareBean.setId(this.listener.adapter.videoItems.get(this.listener.position).getId());
        // The new bean's picture comes from the item's thumbnail, not from its picture field.
        shareBean.setPicture(this.listener.adapter.videoItems.get(this.listener.position).getThumbnail());
        shareBean.setTitle(this.listener.adapter.videoItems.get(this.listener.position).getTitle());
        shareBean.setLong_title(this.listener.adapter.videoItems.get(this.listener.position).getLong_title());
        shareBean.setContent(this.listener.adapter.videoItems.get(this.listener.position).getContent());
        shareBean.setContentText(this.listener.adapter.videoItems.get(this.listener.position).getContentText());
        shareBean.setShareUrl(this.listener.adapter.videoItems.get(this.listener.position).getShareUrl());
        shareBean.setSource(this.listener.adapter.videoItems.get(this.listener.position).getSource());
        shareBean.setVideo(this.listener.adapter.videoItems.get(this.listener.position).getVideo());
        shareBean.setPubtime(this.listener.adapter.videoItems.get(this.listener.position).getPubtime());
        shareBean.setReporterId(this.listener.adapter.videoItems.get(this.listener.position).getReporterId());
        shareBean.setReporterName(this.listener.adapter.videoItems.get(this.listener.position).getReporterName());
        shareBean.setReporterImg(this.listener.adapter.videoItems.get(this.listener.position).getReporterImg());
        shareBean.setReporterSummary(this.listener.adapter.videoItems.get(this.listener.position).getReporterSummary());
        shareBean.setReporterType(this.listener.adapter.videoItems.get(this.listener.position).getReporterType());
        shareBean.setVideoShowType(this.listener.adapter.videoItems.get(this.listener.position).getVideoShowType());
        this.listener.adapter.showMoreMenu(shareBean, this.view);
    }
}
