/*
 * Holds one live-stream item as a plain data bean, with every value kept as a String except the
 * dataRlvc list of XinWenListViewBean items. Most fields are public and also have getter and
 * setter pairs, while vertical_picture, videoShowType and isGrey are private and reachable only
 * through their accessors. Nothing is computed or checked: each setter stores its argument as
 * given, each getter returns the stored reference, and toString joins all fields into one debug
 * line.
 */
package com.calbedor.bj.zxs.bean;

import java.util.List;

/**
 * @desc: 视频直播信息
 */
public class LiveInfo {
    public String summary;
    public String pictureSquare;
    public String sharePic;
    public String isCollect;
    public String cmtp;
    public String isQiang;
    public String video;
    public String qiang;
    public String title;
    public String picture;
    public String pubtime;
    public String shareUrl;
    public String id;
    /**
     * meetingFlow stays raw JSON text and this class never parses it, so a reader must decode keys
     * like those in the sample itself and handle null when the value is absent.
     */
    public String meetingFlow;//{"limit":300,"freetime":5,"type":1,"space":5}
    /**
     * zbType is kept as a String, so a layout check has to compare text such as "0", "1" or "2"
     * with equals rather than as numbers, and null needs its own branch.
     */
    public String zbType;//直播详情页布局 0：文字直播1：视频和文字直播（包含回放）2仅回放视频
    /** 1 进行中 3直播结束 */
    public String status;
    public String zbnamedescpro;

    /**
     * The three private fields below are the only ones hidden behind accessors. Every other field
     * can be read or written directly, which bypasses the setters.
     */
    private String vertical_picture; // 竖版图片
    private String videoShowType; // 活动直播类型 1 生活家活动 2 圆桌会议
    private String isGrey; // 0，不置灰 1，置灰
    /**
     * setDataRlvc keeps the caller's list object and getDataRlvc hands back that same object, so
     * changes made through either side show up in the other.
     */
    public List<XinWenListViewBean> dataRlvc; // 相关推荐

    public String getCmtp() {
        return cmtp;
    }

    public List<XinWenListViewBean> getDataRlvc() {
        return dataRlvc;
    }

    public String getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsGrey() {
        return isGrey;
    }

    public String getIsQiang() {
        return isQiang;
    }

    public String getMeetingFlow() {
        return meetingFlow;
    }

    public String getPicture() {
        return picture;
    }

    public String getPictureSquare() {
        return pictureSquare;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getQiang() {
        return qiang;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The accessor names keep the field's underscore, so getVertical_picture and
     * setVertical_picture are the only ways to reach this private value.
     */
    public String getVertical_picture() {
        return vertical_picture;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoShowType() {
        return videoShowType;
    }

    public String getZbType() {
        return zbType;
    }

    public String getZbnamedescpro() {
        return zbnamedescpro;
    }

    public void setCmtp(String cmtp) {
        this.cmtp = cmtp;
    }

    public void setDataRlvc(List<XinWenListViewBean> dataRlvc) {
        this.dataRlvc = dataRlvc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsGrey(String isGrey) {
        this.isGrey = isGrey;
    }

    public void setIsQiang(String isQiang) {
        this.isQiang = isQiang;
    }

    public void setMeetingFlow(String meetingFlow) {
        this.meetingFlow = meetingFlow;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPictureSquare(String pictureSquare) {
        this.pictureSquare = pictureSquare;
    }

    public void setPubtime(String pubtime) {
        this.pubtime = pubtime;
    }

    public void setQiang(String qiang) {
        this.qiang = qiang;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVertical_picture(String vertical_picture) {
        this.vertical_picture = vertical_picture;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoShowType(String videoShowType) {
        this.videoShowType = videoShowType;
    }

    public void setZbType(String zbType) {
        this.zbType = zbType;
    }

    public void setZbnamedescpro(String zbnamedescpro) {
        this.zbnamedescpro = zbnamedescpro;
    }

    /**
     * Each String field is wrapped in single quotes. A null field prints as 'null', since string
     * concatenation turns a null reference into that text. dataRlvc is appended through the list's
     * own toString without quotes.
     */
    @Override
    public String toString() {
        return "LiveInfo{" +
                "summary='" + summary + '\'' +
                ", pictureSquare='" + pictureSquare + '\'' +
                ", sharePic='" + sharePic + '\'' +
                ", isCollect='" + isCollect + '\'' +
                ", cmtp='" + cmtp + '\'' +
                ", isQiang='" + isQiang + '\'' +
                ", video='" + video + '\'' +
                ", qiang='" + qiang + '\'' +
                ", title='" + title + '\'' +
                ", picture='" + picture + '\'' +
                ", pubtime='" + pubtime + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", id='" + id + '\'' +
                ", meetingFlow='" + meetingFlow + '\'' +
                ", zbType='" + zbType + '\'' +
                ", status='" + status + '\'' +
                ", zbnamedescpro='" + zbnamedescpro + '\'' +
                ", vertical_picture='" + vertical_picture + '\'' +
                ", videoShowType='" + videoShowType + '\'' +
                ", isGrey='" + isGrey + '\'' +
                ", dataRlvc=" + dataRlvc +
                '}';
    }
}
