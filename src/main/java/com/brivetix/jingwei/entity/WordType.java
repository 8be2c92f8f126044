package com.brivetix.jingwei.entity;

import java.io.Serializable;

/**
 * Event posted when the channel list was edited.
 */
public class WordType implements Serializable {
	private int str;
	private int pos;

	public int getStr() {
		return str;
	}

	public void setStr(int str) {
		this.str = str;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}
}
