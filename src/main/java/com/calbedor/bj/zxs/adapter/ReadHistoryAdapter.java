package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.Context;

import com.calbedor.bj.zxs.bean.XinWenListViewBean;

import java.util.List;

/**
 * Read-history rows, with swipe-to-delete: the rows of XinWenListHistoryAdapter, taking the
 * context first and the activity second.
 */
public class ReadHistoryAdapter extends XinWenListHistoryAdapter {

	public ReadHistoryAdapter(Context context, Activity activity, List<XinWenListViewBean> items) {
		super(activity, context, items);
	}

	public void setData(List<XinWenListViewBean> items) {
		updateData(items);
	}
}
