/*
 * A process-wide singleton that holds the video list and the index being played. playIndex is
 * static, so the instance getter and setter read and write one class-level value. A value of -1
 * means nothing has been chosen yet.
 */
package com.calbedor.bj.zxs.video;

import com.calbedor.bj.zxs.bean.YXVideoListBean;

import java.util.ArrayList;
import java.util.List;

public class VideoURLList {
    private static final VideoURLList instance=new VideoURLList();
    public static int playIndex=-1;
    public List<YXVideoListBean> videoList=new ArrayList<>();

    public static VideoURLList getInstance() {
        return instance;
    }

    private VideoURLList(){

    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        VideoURLList.playIndex = playIndex;
    }

    public List<YXVideoListBean> getListBeans(){
        return videoList;
    }

    public void setListBeans(List<YXVideoListBean> list){
       // Stores the caller's list reference, so later changes the caller makes to that list show
       // up here.
       this.videoList=list;
    }
}
