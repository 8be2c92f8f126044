/*
 * Adds a single XinWenTopsLunBoBean list to BasicBean. The getter and setter pass the list
 * reference through unchanged, so callers share one list with this object.
 */
package com.calbedor.bj.zxs.retrofit;

import com.calbedor.bj.zxs.bean.XinWenTopsLunBoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelNewsBean<T> extends BasicBean<T> implements Serializable {

    /**
     * Null until the setter runs; toString then prints swipperNewsList=null.
     */
    private ArrayList<XinWenTopsLunBoBean> swipperNewsList;

    public ArrayList<XinWenTopsLunBoBean> getSwipperNewsList() {
        return swipperNewsList;
    }

    public void setSwipperNewsList(ArrayList<XinWenTopsLunBoBean> swipperNewsList) {
        this.swipperNewsList = swipperNewsList;
    }

    @Override
    public String toString() {
        return "ChannelNewsBean{" +
                "swipperNewsList=" + swipperNewsList +
                '}';
    }

}
