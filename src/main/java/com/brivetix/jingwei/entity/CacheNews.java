/*
 * Plain Serializable pair of a channel code and a channel name, with getters and setters and no
 * logic.
 */
package com.brivetix.jingwei.entity;

import java.io.Serializable;

/**
 * A channel offered for offline download.
 */
public class CacheNews implements Serializable {
	private String channelCode;
	private String channelName;

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
