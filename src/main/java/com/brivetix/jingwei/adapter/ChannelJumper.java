package com.brivetix.jingwei.adapter;

import android.app.Activity;
import android.content.Intent;

import com.brivetix.jingwei.entity.ChannelListEntity;

/**
 * Opens a news item of a list on the news detail screen (named by its class name, as in the
 * manifest).
 */
public class ChannelJumper {
	static final String NEWS_DETAIL = "com.brivetix.jingwei.ui.NewsDetailActivity";

	public void jump(Activity activity, ChannelListEntity entity) {
		Intent intent = new Intent().setClassName(activity, NEWS_DETAIL);
		intent.putExtra("newsBean", entity);
		activity.startActivity(intent);
	}
}
