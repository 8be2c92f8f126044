/*
 * Turns the video item at a saved list position into a XinWenListViewBean marked with the classify
 * value "sp" and passes it, with a saved view, to the adapter's showMoreMenu. It is created by
 * ItemShareClickListener and registered on the share popup, which calls onShareItemSelected when a
 * share option is chosen. The adapter and the position both come from that listener.
 */
package com.calbedor.bj.zxs.adapter;

import android.util.Log;
import android.view.View;

import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;

class ItemShareCallback implements UmengSharePopupwindowBak.ShareItemListener {
    /**
     * Source of the adapter, and of the position used to index its videoItems.
     */
    final ItemShareClickListener listener;
    /**
     * Passed on to showMoreMenu unchanged as its view argument.
     */
    final View view;

    ItemShareCallback(ItemShareClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onShareItemSelected() {
        // Every field is read from the list at selection time, not from the bean held by the
        // listener, so the index must still be within videoItems; a list that shrank since the
        // click throws IndexOutOfBoundsException.
        XinWenListViewBean shareBean = new XinWenListViewBean();
        Log.i("share", "XinWenListViewBean=" + this.listener.adapter.videoItems.get(this.listener.position).toString());
        shareBean.setClassify("sp");
        shareBean.setId(this.listener.adapter.videoItems.get(this.listener.position).getId());
        // The item's thumbnail becomes the new bean's picture.
        shareBean.setPicture(this.listener.adapter.videoItems.get(this.listener.position).getThumbnail());
        shareBean.setTitle(this.listener.adapter.videoItems.get(this.listener.position).getTitle());
        shareBean.setLong_title(this.listener.adapter.videoItems.get(this.listener.position).getLong_title());
        shareBean.setContent(this.listener.adapter.videoItems.get(this.listener.position).getContent());
        shareBean.setContentText(this.listener.adapter.videoItems.get(this.listener.position).getContentText());
        shareBean.setSource(this.listener.adapter.videoItems.get(this.listener.position).getSource());
        shareBean.setVideo(this.listener.adapter.videoItems.get(this.listener.position).getVideo());
        shareBean.setShareUrl(this.listener.adapter.videoItems.get(this.listener.position).getShareUrl());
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
