package com.brivetix.jingwei.entity;

import java.io.Serializable;

/**
 * A video handed to the full-screen player: its address and type ("zhibo" for a live stream).
 */
public class VideoBean implements Serializable {
	private String url;
	private String type;

	public VideoBean(String url, String type) {
		this.url = url;
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}
}
