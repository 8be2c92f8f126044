/*
 * Serializable pair of a prize code and a prize name, with plain getters and setters and no checks
 * on either value.
 */
package com.brivetix.jingwei.entity;

import java.io.Serializable;

/**
 * A prize won in the lottery.
 */
public class GetPrizeBean implements Serializable {
	private String prizeCode;
	private String prizeName;

	public String getPrizeCode() {
		return prizeCode;
	}

	public void setPrizeCode(String prizeCode) {
		this.prizeCode = prizeCode;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}
}
