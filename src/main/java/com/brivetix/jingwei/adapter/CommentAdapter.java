/*
 * Shows the comment list given to the constructor and grows that same list in place, so the
 * caller's list also receives each added page. getCount has no null check, so the list must be
 * non-null.
 */
package com.brivetix.jingwei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.entity.KuaiBaoCommentBean;

import java.util.List;

/**
 * Comment rows of a flash-news item (name, text, time); updateComments adds the next page.
 */
public class CommentAdapter extends BaseAdapter {
	private final Context context;
	private final List<KuaiBaoCommentBean> comments;

	public CommentAdapter(List<KuaiBaoCommentBean> comments, Context context) {
		this.comments = comments;
		this.context = context;
	}

	/**
	 * A null page adds nothing but still redraws. The returned list is the full shared one: for
	 * example, 10 held comments plus a page of 10 gives 20.
	 */
	public List<KuaiBaoCommentBean> updateComments(List<KuaiBaoCommentBean> more) {
		if (more != null) {
			comments.addAll(more);
		}
		notifyDataSetChanged();
		return comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public KuaiBaoCommentBean getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row has all three of its texts set again below.
		View view = convertView != null ? convertView : View.inflate(context, R.layout.item_jw_comment, null);
		KuaiBaoCommentBean comment = getItem(position);
		((TextView) view.findViewById(R.id.comment_user)).setText(comment.getUsername());
		((TextView) view.findViewById(R.id.comment_text)).setText(comment.getContent());
		((TextView) view.findViewById(R.id.comment_time)).setText(comment.getPosttime());
		return view;
	}
}
