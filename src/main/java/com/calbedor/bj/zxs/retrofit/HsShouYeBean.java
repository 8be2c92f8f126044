/*
 * Groups a ZTCGridBean list, a XinWenListViewBean list and one string on top of BasicBean. Each
 * accessor returns, or keeps, the exact reference it is given, so changes made through a returned
 * list show up here too.
 */
package com.calbedor.bj.zxs.retrofit;

import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.ZTCGridBean;

import java.util.ArrayList;

/**
 * 会商首页数据
 */
public class HsShouYeBean<T> extends BasicBean{
    /**
     * Both lists start as null, not empty, so callers need a null check before iterating if the
     * setter was never called.
     */
    private ArrayList<ZTCGridBean> listComp;
    private ArrayList<XinWenListViewBean> listNews;
    /**
     * Unlike the two private lists, mainPic is package-private.
     */
    String mainPic;

    public ArrayList<ZTCGridBean> getListComp() {
        return listComp;
    }

    public ArrayList<XinWenListViewBean> getListNews() {
        return listNews;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setListComp(ArrayList<ZTCGridBean> listComp) {
        this.listComp = listComp;
    }

    public void setListNews(ArrayList<XinWenListViewBean> listNews) {
        this.listNews = listNews;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }


    @Override
    public String toString() {
        return "HsShouYeBean{" +
                "listComp=" + listComp +
                ", listNews=" + listNews +
                ", mainPic='" + mainPic + '\'' +
                '}';
    }
}
