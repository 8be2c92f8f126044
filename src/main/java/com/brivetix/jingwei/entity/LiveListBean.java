/*
 * Holds one live-stream entry as plain string fields with getters and setters. It is Serializable,
 * and the push receiver fills it field by field from notification JSON, wraps it in a LiveFatBean
 * and passes that on in an Intent extra. toString prints only seven of the twelve fields.
 */
package com.brivetix.jingwei.entity;

import java.io.Serializable;

public class LiveListBean implements Serializable{
    String zbstate;//	直播状态
    String title;//	标题
    String content;//	内容
    /**
     * The push receiver fills this from the JSON key news_id.
     */
    String d_id;//	ID
    String video_img;//	缩略图
    /**
     * The push receiver reads this from the key appImg, with a capital I.
     */
    String appimg;//	app封面图
    String video_url;//	视频地址
    String url;//	跳转网址
    String hf_video_url;
    String shareImgUrl;//	分享图片地址
    /**
     * The push receiver never sets channelCode, so entries built there leave it null.
     */
    String channelCode;
    String zbtype;//	视频类型

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getZbtype() {
        return zbtype;
    }

    public void setZbtype(String zbtype) {
        this.zbtype = zbtype;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getHf_video_url() {
        return hf_video_url;
    }

    public void setHf_video_url(String hf_video_url) {
        this.hf_video_url = hf_video_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getZbstate() {
        return zbstate;
    }
    public void setZbstate(String zbstate) {
        this.zbstate = zbstate;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getD_id() {
        return d_id;
    }
    public void setD_id(String d_id) {
        this.d_id = d_id;
    }
    public String getAppimg() {
        return appimg;
    }
    public void setAppimg(String appimg) {
        this.appimg = appimg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves out video_img, video_url, hf_video_url, channelCode and zbtype, so log output shows
     * none of the video fields.
     */
    @Override
    public String toString() {
        return "LiveListBean{" +
                "zbstate='" + zbstate + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", d_id='" + d_id + '\'' +
                ", appimg='" + appimg + '\'' +
                ", url='" + url + '\'' +
                ", shareImgUrl='" + shareImgUrl + '\'' +
                '}';
    }
}
