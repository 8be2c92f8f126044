/*
 * Holds the latest-news tag list as an ArrayList of VTalkLatest items. The list is written through
 * setType2List and read back through getTypeList as the same list object.
 */
package com.calbedor.bj.zxs.bean;

import java.util.ArrayList;

/**
 * 最新资讯实体类
 */
public class VTalkNewsBean {

    private ArrayList<VTalkLatest> typeList;


    public ArrayList<VTalkLatest> getTypeList() {
        return typeList;
    }

    public void setType2List(ArrayList<VTalkLatest> type2List) {
        this.typeList = type2List;
    }

    @Override
    public String toString() {
        return "VTalkNewsBean{" +
                "type2List=" + typeList +
                '}';
    }
}
