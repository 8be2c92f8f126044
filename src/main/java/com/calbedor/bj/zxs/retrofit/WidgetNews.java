/*
 * Carries only a KuaiBaoBean list on top of BasicBean and is Serializable. Its getter and setter
 * pass the same list reference straight through.
 */
package com.calbedor.bj.zxs.retrofit;

import com.calbedor.bj.zxs.bean.KuaiBaoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class WidgetNews extends BasicBean implements Serializable {

    //快报信息列表对象
    private ArrayList<KuaiBaoBean> flashNewsList;

    public ArrayList<KuaiBaoBean> getFlashNewsList() {
        return flashNewsList;
    }

    public void setFlashNewsList(ArrayList<KuaiBaoBean> flashNewsList) {
        this.flashNewsList = flashNewsList;
    }

    @Override
    public String toString() {
        // A null list prints as flashNewsList=null.
        return "NewsHomeBean{" +
                "flashNewsList=" + flashNewsList +
                '}';
    }
}
