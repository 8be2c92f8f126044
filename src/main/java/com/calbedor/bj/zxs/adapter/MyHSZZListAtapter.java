/*
 * A list adapter for followed entries, one row each with a logo, a name and a follow toggle driven
 * by the entry's isCollect flag. A tap flips the flag on the bean and calls payAttention to send
 * the change. An unfollowed entry is also dropped from the list through updataList. That call
 * shows the owning fragment's placeholder once the list is empty. When the server answers with
 * msgcode "0", payAttention posts a ZTCChange event on EventBus.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.api.ZTCApi;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.fragment.ZTCHsMyAttenFragment;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyHSZZListAtapter extends BaseAdapter {

	/**
	 * Replaced by the constructor and setData, and may become null there. getCount and getItem
	 * both allow for null.
	 */
	List<ZTCGridBean> list = new ArrayList<ZTCGridBean>();
	private final Activity mActivity;
	/**
	 * The fragment whose list view and placeholder updataList switches when the last entry is
	 * removed.
	 */
	private ZTCHsMyAttenFragment mZtcHsMyAttenFragment;
	private final ImageOptions imageOptions;
	/**
	 * Read once from preferences at construction and sent with every follow request.
	 */
	private final String userId;

	public MyHSZZListAtapter(List<ZTCGridBean> list, Activity activity,
			ZTCHsMyAttenFragment ztcHsMyAttenFragment) {
		this.list = list;
		this.mActivity = activity;
		this.mZtcHsMyAttenFragment = ztcHsMyAttenFragment;
		userId = SharePreferences.getUserId(mActivity, "");
		// Loading and failure both show the ztc_company_holder drawable from the activity's theme.
		imageOptions = new ImageOptions.Builder()
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawable(
						activity.getTheme().obtainStyledAttributes(new int[] {R.attr.ztc_company_holder}).getDrawable(
								0))
				.setFailureDrawable(
						activity.getTheme().obtainStyledAttributes(new int[] {R.attr.ztc_company_holder}).getDrawable(
								0)).build();
	}

	@Override
	public int getCount() {
		if (list != null) {
			return list.size();
		} else {
			return 0;
		}
	}

	@Override
	public ZTCGridBean getItem(int position) {
		if (list != null) {
			return list.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	public void setData(List<ZTCGridBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		// Rows are recycled, and the holder kept in the tag carries the child views between binds.
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(mActivity, R.layout.ztc_hszz_item_list, null);
			holder.pic = (CircularImage) view.findViewById(R.id.itemPic);
			holder.content = (TextView) view.findViewById(R.id.content);
			holder.ztc_subscribe = (ImageView) view
					.findViewById(R.id.ztc_subscribe);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		final ZTCGridBean mZtcGridBean = getItem(position);
		final String id = mZtcGridBean.getId();
		// An empty logo skips the network load and shows the small placeholder resource instead.
		if (!TextUtils.isEmpty(mZtcGridBean.getLogo())) {
			x.image().bind(holder.pic, mZtcGridBean.getLogo(), imageOptions);
		} else {
			holder.pic.setImageResource(mActivity.getTheme()
					.obtainStyledAttributes(new int[] {R.attr.placehold_small_attr}).getResourceId(0, 0));
		}
		holder.content.setText(mZtcGridBean.getName());
		// When isCollect is null, the subscribe icon is not set during this bind.
		if (mZtcGridBean.getIsCollect() != null) {
			if (mZtcGridBean.getIsCollect().equals("Y")) {
				holder.ztc_subscribe.setImageDrawable(mActivity.getTheme()
						.obtainStyledAttributes(new int[] {R.attr.ztc_hs_select_attr}).getDrawable(0));
			} else {
				holder.ztc_subscribe.setImageDrawable(mActivity.getTheme()
						.obtainStyledAttributes(new int[] {R.attr.ztc_hs_add_attr}).getDrawable(0));
			}
		}
		// A final copy, so the click listener can reach this row's views.
		final ViewHolder viewHolder=holder;
		holder.ztc_subscribe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "Y" means followed. The click flips the local flag and sends the request without
				// waiting for the server's reply. A null isCollect counts as not followed.
				if ("Y".equals(mZtcGridBean.getIsCollect())) {
					viewHolder.ztc_subscribe.setImageDrawable(mActivity
							.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.ztc_hs_select_attr })
							.getDrawable(0));
					mZtcGridBean.setIsCollect("N");
					// "qy" is passed as the industryid argument of the request.
					payAttention(userId, id, "qy","N");
					// Removing the entry before notifyDataSetChanged makes the unfollowed row
					// disappear at once.
					updataList(id);
					notifyDataSetChanged();
					ToastUtil.showToast("已取消");
				} else {
					viewHolder.ztc_subscribe.setImageDrawable(mActivity
							.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.ztc_hs_add_attr })
							.getDrawable(0));
					mZtcGridBean.setIsCollect("Y");
					payAttention(userId, id, "qy" ,"Y");
					// Following keeps the row in place and only rebinds it.
					notifyDataSetChanged();
					ToastUtil.showToast("关注成功");
				}
			}
		});
		return view;
	}

	static class ViewHolder {
		TextView title;
		TextView content;
		CircularImage pic;
		ImageView ztc_subscribe;
	}

	/**
	 * Removes the first entry whose id matches, then returns, so the shift in indices after the
	 * removal never matters. For example, removing "a" from [a, b] leaves one entry and changes
	 * nothing else. Removing "b" next empties the list, which hides the fragment's list and shows
	 * its placeholder.
	 */
	public void updataList(String id) {
		for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
				list.remove(i);
				if (list.size() == 0) {
					mZtcHsMyAttenFragment.mHszz_pull_list.setVisibility(View.GONE);
					mZtcHsMyAttenFragment.placehold.setVisibility(View.VISIBLE);

				}
				return;
			}
		}
	}

	/*
	 * 关注
	 */
	public void payAttention(String userId, final String id, String industryid, final String collect) {
		// ZTCApi builds the request URL from the user id, entry id, industry id and follow flag.
		String payAttentionUrl = new ZTCApi().payAttention(userId, id, industryid, collect);
		HttpClient.get(payAttentionUrl, new HttpClient.ResponseCallback() {

			@Override
			public void onSuccess(JSONObject jsonObject) {
				// An empty response body ends the callback without any event.
				if (TextUtils.isEmpty(jsonObject.toString())) {
					return;
				}
				String msgcode = JSONParse.parseObject(jsonObject, "msgcode");
				if (msgcode.equals("0")) {
					// The event carries the opposite of the flag that was sent. Sending "Y" posts
					// ZTCChange(id, "N"), and sending "N" posts ZTCChange(id, "Y").
					if (collect.equals("Y")) {
						EventBus.getDefault().post(new ZTCChange(id, "N"));
					} else {
						EventBus.getDefault().post(new ZTCChange(id, "Y"));
					}
				}
			}

			@Override
			public void onFailure(String str) {

			}

			@Override
			public void onFinish() {

			}
		});
	}

	public interface DataChangeInterface {
		void onChange(boolean isSubscribed);
	}

}
