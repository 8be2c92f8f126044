/*
 * Process-wide singleton that keeps a list of video beans and a selected index for callers to
 * share. The list starts empty and the index starts at -1.
 */
package com.calbedor.bj.zxs.video;

import com.calbedor.bj.zxs.bean.YXVideoListBean;

import java.util.ArrayList;
import java.util.List;

public class VideoDataHolder {

    private static final VideoDataHolder INSTANCE = new VideoDataHolder();
    public List<YXVideoListBean> videos = new ArrayList<>();
    /**
     * Static, unlike videos, so its value is shared no matter which reference is used to set it.
     */
    public static int selectedIndex = -1;

    private VideoDataHolder() {

    }

    public static VideoDataHolder getInstance() {
        return INSTANCE;
    }

    public List<YXVideoListBean> getVideos() {
        return videos;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setVideos(List<YXVideoListBean> _videos) {
        videos = _videos;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
