/*
 * Carries three separate YXVideoListBean lists on top of BasicBean. They share an element type but
 * stay apart, and nothing here merges, sorts or checks them.
 */
package com.calbedor.bj.zxs.retrofit;

import com.calbedor.bj.zxs.bean.YXVideoListBean;

import java.util.ArrayList;

public class LiveListBean<T> extends BasicBean<T> {
    /**
     * Each list is null until its setter runs. The setter keeps the caller's list object itself,
     * so later changes to that list show through the getter.
     */
    private ArrayList<YXVideoListBean> ygList;
    private ArrayList<YXVideoListBean> zbzList;
    private ArrayList<YXVideoListBean> bannerLiveList;

    public ArrayList<YXVideoListBean> getBannerLiveList() {
        return bannerLiveList;
    }

    public ArrayList<YXVideoListBean> getYgList() {
        return ygList;
    }

    public ArrayList<YXVideoListBean> getZbzList() {
        return zbzList;
    }

    public void setBannerLiveList(ArrayList<YXVideoListBean> bannerLiveList) {
        this.bannerLiveList = bannerLiveList;
    }

    public void setYgList(ArrayList<YXVideoListBean> ygList) {
        this.ygList = ygList;
    }

    public void setZbzList(ArrayList<YXVideoListBean> zbzList) {
        this.zbzList = zbzList;
    }


    @Override
    public String toString() {
        return "LiveListBean{" +
                "ygList=" + ygList +
                ", zbzList=" + zbzList +
                ", bannerLiveList=" + bannerLiveList +
                '}';
    }
}
