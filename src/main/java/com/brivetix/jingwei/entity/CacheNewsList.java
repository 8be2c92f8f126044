package com.brivetix.jingwei.entity;

import java.util.List;
import java.io.Serializable;

/**
 * The channels picked for offline download, handed to the download screen.
 */
public class CacheNewsList implements Serializable {
	private List list;

	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}
}
