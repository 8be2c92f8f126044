/*
 * Mutable record of one news channel: names, ids, URL, show flag, order and image URLs. Every
 * field except channel_img and channel_img_selected has a setter; those two are read-only here.
 */
package com.calbedor.bj.zxs.bean;

import java.io.Serializable;

/**
 * A news channel as the channel table and the channel editor keep it. type is the server's
 * isShow flag ("Y"/"" user channel, "N" other channel); channel_level is the 1-based position a
 * custom channel is inserted at.
 */
public class XinWenChannelItem implements Serializable {

    /**
     * id is a primitive int defaulting to 0, separate from the string cid.
     */
    private int id;
    private String name;
    private String pyname;
    private String cid;
    private String url;
    private String type;
    /**
     * orderId is a primitive int, so an unset order reads as 0. By contrast, selected is a boxed
     * Integer that stays null until set and must be checked before unboxing.
     */
    private int orderId;
    private Integer selected;
    /**
     * channel_level is text, so using it as a position needs parsing; for example "3" means
     * inserting at index 2 of a 0-based list.
     */
    private String channel_level;
    private String channel_img;
    private String channel_img_selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPyname() {
        return pyname;
    }

    public void setPyname(String pyname) {
        this.pyname = pyname;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public Integer getSelected() {
        return selected;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

    public String getChannel_level() {
        return channel_level;
    }

    public void setChannel_level(String channel_level) {
        this.channel_level = channel_level;
    }

    public String getChannel_img() {
        return channel_img;
    }

    public String getChannel_img_selected() {
        return channel_img_selected;
    }
}
