package com.brivetix.jingwei.adapter;

import android.content.Context;

import com.calbedor.bj.zxs.bean.XinWenChannelItem;

import java.util.List;

/**
 * Grid of the channels the user has not added; it moves cells the same way as the user grid.
 */
public class OtherChannelGridAdapter extends ChannelGridAdapter {

	public OtherChannelGridAdapter(Context context, List<XinWenChannelItem> channelList, boolean editMode) {
		super(context, channelList, false);
	}
}
