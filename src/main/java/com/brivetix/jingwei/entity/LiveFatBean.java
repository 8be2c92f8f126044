package com.brivetix.jingwei.entity;

import java.io.Serializable;

/**
 * Wraps a live item as it is stored in the favourites and handed to the live room.
 */
public class LiveFatBean implements Serializable {
	private LiveListBean _source;

	public LiveListBean get_source() {
		return _source;
	}

	public void set_source(LiveListBean _source) {
		this._source = _source;
	}
}
