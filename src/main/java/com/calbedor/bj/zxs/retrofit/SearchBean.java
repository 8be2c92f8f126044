/*
 * Holds six result lists on top of BasicBean: five of XinWenListViewBean and one, kbList, of
 * KuaiBaoBean. The getters and setters hand the same list references in and out, without copying
 * or checks.
 */
package com.calbedor.bj.zxs.retrofit;

import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;

import java.util.ArrayList;

public class SearchBean extends BasicBean {


    /**
     * Any list whose setter is never called stays null, so the result of each getter needs its own
     * null check before use.
     */
    private ArrayList<XinWenListViewBean> btList;
    private ArrayList<XinWenListViewBean> zwList;
    /**
     * This is the one list with a different element type, so it cannot be swapped with or appended
     * to the others.
     */
    private ArrayList<KuaiBaoBean> kbList;
    private ArrayList<XinWenListViewBean> ztList;
    private ArrayList<XinWenListViewBean> spList;
    private ArrayList<XinWenListViewBean> zbList;

    public ArrayList<XinWenListViewBean> getBtList() {
        return btList;
    }

    public ArrayList<KuaiBaoBean> getKbList() {
        return kbList;
    }

    public ArrayList<XinWenListViewBean> getSpList() {
        return spList;
    }

    public ArrayList<XinWenListViewBean> getZbList() {
        return zbList;
    }

    public ArrayList<XinWenListViewBean> getZtList() {
        return ztList;
    }

    public ArrayList<XinWenListViewBean> getZwList() {
        return zwList;
    }

    public void setBtList(ArrayList<XinWenListViewBean> btList) {
        this.btList = btList;
    }

    public void setKbList(ArrayList<KuaiBaoBean> kbList) {
        this.kbList = kbList;
    }

    public void setSpList(ArrayList<XinWenListViewBean> spList) {
        this.spList = spList;
    }

    public void setZbList(ArrayList<XinWenListViewBean> zbList) {
        this.zbList = zbList;
    }

    public void setZtList(ArrayList<XinWenListViewBean> ztList) {
        this.ztList = ztList;
    }

    public void setZwList(ArrayList<XinWenListViewBean> zwList) {
        this.zwList = zwList;
    }

    @Override
    public String toString() {
        // Lists print through their own toString in declaration order, and a null list prints as
        // null.
        return "EventSearchBean{" +
                "btList=" + btList +
                ", zwList=" + zwList +
                ", kbList=" + kbList +
                ", ztList=" + ztList +
                ", spList=" + spList +
                ", zbList=" + zbList +
                '}';
    }
}
