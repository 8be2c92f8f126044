/*
 * Models a response made of an int msgcode, a message and a FundList. The FundList holds three
 * XinWenListViewBean lists named xtt, hydt and banner. The fields have package-private access, so
 * other classes in this package can reach them without the accessors. msgcode starts at 0 and the
 * other fields start null.
 */
package com.calbedor.bj.zxs.bean;

import java.util.ArrayList;

/**
 * 基金主页和基金专题的 对象
 */
public class FundBean {

    /**
     * 返回码和提示信息
     */
    int msgcode;
    String message;

    /**
     * 数据：xtt、hydt、banner 列表
     */
    FundList data;

    public FundList getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
    public int getMsgcode() {
        return msgcode;
    }
    public void setData(FundList data) {
        this.data = data;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setMsgcode(int msgcode) {
        this.msgcode = msgcode;
    }

    @Override
    public String toString() {
        // FundList does not override toString, so data prints as Object's default
        // class-name-and-hash text and its lists are not shown.
        return "FundBean{" +
                "msgcode=" + msgcode +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing FundBean and must be
     * created as outer.new FundList(). All three of its lists start null.
     */
    public class FundList {
        private ArrayList<XinWenListViewBean> xtt;
        private ArrayList<XinWenListViewBean> hydt;
        /**
         * 轮播  banner
         */
        private ArrayList<XinWenListViewBean> banner;
        public ArrayList<XinWenListViewBean> getBanner() {
            return banner;
        }
        public ArrayList<XinWenListViewBean> getHydt() {
            return hydt;
        }
        public ArrayList<XinWenListViewBean> getXtt() {
            return xtt;
        }
        public void setBanner(ArrayList<XinWenListViewBean> banner) {
            this.banner = banner;
        }
        public void setHydt(ArrayList<XinWenListViewBean> hydt) {
            this.hydt = hydt;
        }
        public void setXtt(ArrayList<XinWenListViewBean> xtt) {
            this.xtt = xtt;
        }
    }
}
