/*
 * Serializable flash-news record holding an id, text content, publish time, link, one picture
 * address and a comment flag. All of them are Strings, read or written with no conversion.
 */
package com.brivetix.jingwei.entity;

import java.io.Serializable;

/**
 * A flash-news ("kuaibao") item.
 */
public class KuaiBaoBean implements Serializable {
	private String id;
	/**
	 * This is the only text field; unlike ChannelListEntity, there is no title.
	 */
	private String content;
	private String pubtime;
	private String toUrl;
	private String pic1;
	/**
	 * The flag is a String, not a boolean, and this class does not define its values.
	 */
	private String isComment;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}

	public String getToUrl() {
		return toUrl;
	}

	public void setToUrl(String toUrl) {
		this.toUrl = toUrl;
	}

	public String getPic1() {
		return pic1;
	}

	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}

	public String getIsComment() {
		return isComment;
	}

	public void setIsComment(String isComment) {
		this.isComment = isComment;
	}
}
