/*
 * Holds one channel entry as six strings and can turn itself into a MyColumn. Apart from being
 * Serializable, its only logic is that conversion and toString. The t, lmt, ic and url fields do
 * not take part in the conversion.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 *
 * 频道的
 * 资讯
 * 实体
 * */

public class ChannelShowBean implements Serializable {

    private String id;
    private String n;
    private String t;
    private String lmt;
    private String ic;
    private String url;

    public ChannelShowBean() {

    }

    public String getIc() {
        return ic;
    }

    public String getId() {
        return id;
    }

    public String getLmt() {
        return lmt;
    }

    public String getN() {
        return n;
    }

    public String getT() {
        return t;
    }

    public String getUrl() {
        return url;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLmt(String lmt) {
        this.lmt = lmt;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Parses id with Integer.parseInt and passes it as the third MyColumn argument, with n as the
     * fifth and -1 for each other argument. An id of "12" gives MyColumn(-1, -1L, 12, -1, n, -1).
     * A null or non-numeric id such as "12a" throws NumberFormatException.
     */
    public MyColumn toMyColunm(){
        return new MyColumn(-1,-1L,Integer.parseInt(id),-1,n,-1);
    }

    @Override
    public String toString() {
        return "ChannelShowBean{" +
                "id='" + id + '\'' +
                ", n='" + n + '\'' +
                ", t='" + t + '\'' +
                ", lmt='" + lmt + '\'' +
                ", ic='" + ic + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public ChannelShowBean(String id, String n, String t, String lmt, String ic, String url) {
        this.id = id;
        this.n = n;
        this.t = t;
        this.lmt = lmt;
        this.ic = ic;
        this.url = url;

    }
}
