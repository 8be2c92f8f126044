package com.brivetix.jingwei.entity;

import java.io.Serializable;

/**
 * An article of the day below a news detail (today_news).
 */
public class TodayNews implements Serializable {
	private String url;
	private String image;
	private String title;
	private String pubtime;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}
}
