package com.brivetix.jingwei.entity;

import java.io.Serializable;

/**
 * An article kept for offline reading: the news item, its page and the channel it came from.
 */
public class CacheTotal implements Serializable {
	private ChannelListEntity channelListEntity;
	private String htmlCode;
	private String realChannel;

	public ChannelListEntity getChannelListEntity() {
		return channelListEntity;
	}

	public void setChannelListEntity(ChannelListEntity channelListEntity) {
		this.channelListEntity = channelListEntity;
	}

	public String getHtmlCode() {
		return htmlCode;
	}

	public void setHtmlCode(String htmlCode) {
		this.htmlCode = htmlCode;
	}

	public String getRealChannel() {
		return realChannel;
	}

	public void setRealChannel(String realChannel) {
		this.realChannel = realChannel;
	}
}
