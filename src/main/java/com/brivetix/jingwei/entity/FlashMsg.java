package com.brivetix.jingwei.entity;

/** Slogans from getFlashMsg, separated by "#". */
public class FlashMsg {
	private String flashmsg;

	public String getFlashmsg() {
		return flashmsg;
	}

	public void setFlashmsg(String flashmsg) {
		this.flashmsg = flashmsg;
	}
}
