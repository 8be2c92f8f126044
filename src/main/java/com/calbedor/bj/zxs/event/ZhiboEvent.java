/*
 * Bean of five strings describing one item: status, zhiboTitle, picture, summary and video. All
 * five are set together by the constructor, and each can be replaced through its own setter.
 * StateEvent carries an instance of this type.
 */
package com.calbedor.bj.zxs.event;

public class ZhiboEvent {

    /**
     * Arguments are stored as given, nulls included, in the order status, title, picture, summary,
     * video; swapping two String arguments still compiles without complaint.
     */
    public ZhiboEvent(String status, String zhiboTitle, String picture, String summary, String video) {
        this.status = status;
        this.zhiboTitle = zhiboTitle;
        this.picture = picture;
        this.summary = summary;
        this.video = video;
    }

    private String status ;

    private String zhiboTitle;

    private String picture;

    private String summary ;

    private String video ;

    public String getPicture() {
        return picture;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getVideo() {
        return video;
    }

    public String getZhiboTitle() {
        return zhiboTitle;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setZhiboTitle(String zhiboTitle) {
        this.zhiboTitle = zhiboTitle;
    }

    @Override
    public String toString() {
        // String concatenation prints any null field as null inside the quotes, e.g.
        // status='null'; the label reads ZhiboEventBean rather than the class name.
        return "ZhiboEventBean{" +
                "status='" + status + '\'' +
                ", zhiboTitle='" + zhiboTitle + '\'' +
                ", picture='" + picture + '\'' +
                ", summary='" + summary + '\'' +
                ", video='" + video + '\'' +
                '}';
    }


}
