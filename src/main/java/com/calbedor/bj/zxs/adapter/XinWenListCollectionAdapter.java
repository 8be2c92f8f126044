/*
 * Binds a list of saved news entries to ListView rows: a title, a shortened publish time, an
 * optional thumbnail, a play marker for items classified "sp" and a picture count for items
 * classified "pic". Tapping the row body opens the item through NewsManager. Tapping the delete
 * label posts a cancel request. On msgcode "0" the callback removes the matching entry from the
 * held list and sends message 1 to mHandler, which redraws. The list is held by reference, so
 * updateData and these removals change what getCount and getItem return. When the list becomes
 * empty, the fragment's static nocollection view is shown.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.fragment.XinWenListCollectionFragment;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

/**
 * 资讯vlistview适配器
 * 
 */
public class XinWenListCollectionAdapter extends BaseAdapter {

	/**
	 * When true, each row shows its delete label. It is changed only through
	 * setDelVisiableAndHide, which also redraws every row.
	 */
	private boolean isVisiableOrHide;
	LayoutInflater inflater = null;
	Activity activity;
	ArrayList<XinWenListViewBean> myNewsList;
	/**
	 * Position whose delete label is shown, with -1 meaning none. It is set back to -1 after each
	 * delete tap.
	 */
	int index = -1;

	public XinWenListCollectionAdapter(Activity activity,ArrayList<XinWenListViewBean> mList) {
		this.activity = activity;
		this.myNewsList = mList;
		inflater = LayoutInflater.from(activity);
	}

	public void setDelVisiableAndHide(boolean isVisiableOrHide) {
		this.isVisiableOrHide = isVisiableOrHide;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return myNewsList == null ? 0 : myNewsList.size();
	}

	@Override
	public XinWenListViewBean getItem(int position) {
		// Returns null for an empty list. getView uses the result without a check, so it must only
		// be reached for positions below getCount.
		if (myNewsList != null && myNewsList.size() != 0) {
			return myNewsList.get(position);
		}
		return null;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the given list reference itself, so later changes the caller makes to datas appear on
	 * the next redraw.
	 */
	public void updateData(ArrayList<XinWenListViewBean> datas) {
		this.myNewsList = datas;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// A new row is inflated and its child views looked up once. The ViewHolder stored as the
		// row's tag lets reused rows skip those lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xinwen_item_list_other,
					null);
			mHolder = new ViewHolder();
			mHolder.item_left_layout = (LinearLayout) convertView
					.findViewById(R.id.item_left_image_layout);
			mHolder.left_title = (TextView) convertView
					.findViewById(R.id.left_title);
			mHolder.left_source = (TextView) convertView
					.findViewById(R.id.left_source);
			mHolder.left_comment_count = (TextView) convertView
					.findViewById(R.id.left_comment_count);
			mHolder.left_image = (ImageView) convertView
					.findViewById(R.id.left_image);
			mHolder.left_time = (TextView) convertView
					.findViewById(R.id.left_time);

			mHolder.right_time = (TextView) convertView
					.findViewById(R.id.right_time);
			mHolder.left_titleStyle = (ImageView) convertView
					.findViewById(R.id.left_titleStyle);

			mHolder.delete = (TextView) convertView.findViewById(R.id.delete);

			mHolder.button_play = (ImageView) convertView
					.findViewById(R.id.button_play);

			mHolder.pic_count_layout = (FrameLayout) convertView
					.findViewById(R.id.pic_count_layout);

			mHolder.piccount = (TextView) convertView
					.findViewById(R.id.piccount);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		final XinWenListViewBean news = getItem(position);
		mHolder.left_title.setText(news.getTitle());

		mHolder.right_time.setVisibility(View.VISIBLE);
		// Keeps the first 11 characters of the publish time. A pubtime shorter than 11 characters
		// makes substring throw StringIndexOutOfBoundsException.
		String tempPubtime = news.getPubtime().substring(0, 11);
		mHolder.right_time.setText(tempPubtime);
		// Both branches of each check set visibility on every bind, because a reused row keeps
		// whatever state the previous item left on it.
		mHolder.left_source.setVisibility(View.GONE);
		mHolder.left_titleStyle.setVisibility(View.GONE);
		mHolder.left_time.setVisibility(View.GONE);
		mHolder.left_comment_count.setVisibility(View.GONE);

		// A missing picture may arrive as null, as empty text or as the literal text "null", and
		// each of these hides the thumbnail.
		if (news.getPicture() == null || "".equals(news.getPicture())
				|| "null".equals(news.getPicture())) {
			mHolder.left_image.setVisibility(View.GONE);
		} else {

			String image1 = news.getPicture();

			// The placeholder drawable id is read from the current theme's placehold_small_attr,
			// so it follows the active theme.
			UniversalImageLoadTool.disPlay(
					image1,
					mHolder.left_image,
					activity,
					activity.getTheme()
							.obtainStyledAttributes(new int[] { R.attr.placehold_small_attr })
							.getResourceId(0, 0));
			mHolder.left_image.setVisibility(View.VISIBLE);
		}

		if (news.getClassify().equals("sp")) {
			mHolder.button_play.setVisibility(View.VISIBLE);
		} else {
			mHolder.button_play.setVisibility(View.GONE);
		}

		if (index == position) {
			mHolder.delete.setVisibility(View.VISIBLE);
		} else {
			mHolder.delete.setVisibility(View.GONE);
		}

		// While edit mode is on, the delete label is shown on every row.
		if (this.isVisiableOrHide) {
			mHolder.delete.setVisibility(View.VISIBLE);
		} else {
			mHolder.delete.setVisibility(View.GONE);
		}

		if (news.getClassify().equals("pic")) {
			mHolder.piccount.setVisibility(View.VISIBLE);
			mHolder.pic_count_layout.setVisibility(View.VISIBLE);
			mHolder.piccount.setText(news.getPicCount());
		} else {
			mHolder.piccount.setVisibility(View.GONE);
			mHolder.pic_count_layout.setVisibility(View.GONE);
		}

		mHolder.item_left_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new NewsManager().newsIntentFromBean(activity,news);

			}
		});

		// Id and classify are captured on each bind, so the delete listener sends the values of
		// the item this row currently shows.
		final String showType = news.getClassify();
		final String id = news.getId();
		mHolder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancle_collect(id,showType);
				index = -1;
			}
		});
		return convertView;
	}

	static class ViewHolder {
		LinearLayout item_left_layout;
		TextView left_source;
		TextView left_comment_count;
		TextView left_title;
		ImageView left_image;
		TextView left_time;
		ImageView left_titleStyle;

		TextView delete;

		TextView right_time;
		ImageView button_play;
		FrameLayout pic_count_layout;
		TextView piccount;
	}

	/**
	 * Refreshes the list on the Looper of the thread that created the adapter when a cancel
	 * succeeds, instead of inside the network callback.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				notifyDataSetChanged();
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Sends user, id, isCollect=N and classify. The user id is read from SharePreferences with an
	 * empty default.
	 */
	private void cancle_collect(final String id,String classify) {
		String userid = SharePreferences.getUserId(activity, "");

		RequestParams params = new RequestParams();
		params.addParameter("user", userid);
		params.addParameter("id", id);
		params.addParameter("isCollect", "N");
		params.addParameter("classify", classify);

		HttpClient.post(params, "https://news.example/api/setCollect",
				new HttpClient.ResponseCallback() {

					@Override
					public void onSuccess(JSONObject result) {

						String messagecode = result.getString("msgcode");

						// The first entry with a matching id is removed, and the loop breaks at
						// once. Breaking keeps the for-each iterator from advancing over the list
						// it just modified.
						if ("0".equals(messagecode)) {
							for (XinWenListViewBean bean : myNewsList) {
								if (bean.getId() == id) {
									myNewsList.remove(bean);
									Message msg = Message.obtain();
									msg.what = 1;
									mHandler.sendMessage(msg);
									Toast.makeText(activity, "取消收藏成功",
											Toast.LENGTH_SHORT).show();

									// After the last entry is removed, the fragment's empty-state
									// view is made visible.
									if (myNewsList.size() == 0) {
										XinWenListCollectionFragment.nocollection
												.setVisibility(View.VISIBLE);
									}

									break;
								}
							}
						} else {
							// Any other msgcode, like a transport failure, only shows a failure
							// toast and leaves the list unchanged.
							ToastUtil.showToast("取消收藏失败");
						}
					}

					@Override
					public void onFailure(String msg) {
						ToastUtil.showToast("取消收藏失败");
					}

					@Override
					public void onFinish() {

					}

				});

	}
}
