/*
 * Groups offline articles under a channel string. The list is a raw List, so its element type is
 * unchecked and readers must cast.
 */
package com.brivetix.jingwei.entity;

import java.util.List;
import java.io.Serializable;

/**
 * Offline articles of one channel.
 */
public class ClassifyCacheNews implements Serializable {
	private String channel;
	private List list;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
}
