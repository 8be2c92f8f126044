package com.calbedor.bj.zxs.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * The latest comments under a detail page: the same rows as CommentAdapter (at most the first
 * three comments, each a map with user_icon, nickname, ip_location, time and content).
 */
public class XinWenLatestCommentAdapter extends CommentAdapter {

	public XinWenLatestCommentAdapter(Context context, List<HashMap<String, Object>> comments) {
		super(context, comments);
	}
}
