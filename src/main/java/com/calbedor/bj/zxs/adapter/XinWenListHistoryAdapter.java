/*
 * Binds browsing-history news entries to swipeable rows, each drawn in one of three shapes. An
 * entry whose id is "groupdate" becomes a date header that shows its pubtime. An entry without a
 * picture uses the text-only layout. Every other entry uses the picture layout, with a Glide
 * thumbnail, type badges, a live-status corner icon and a night-mode overlay. Picture rows expose
 * a menu label that deletes the record through NewsHistroyDao, removes it from the held list and
 * redraws. MyOnStateChangeListener tracks open rows in slideLayout and sets, so that opening or
 * dragging one row closes another row's menu.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.wigdet.SlideLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class XinWenListHistoryAdapter extends BaseAdapter {

	private boolean isVisiableOrHide;
	LayoutInflater inflater = null;
	Context context;
	Activity activity;
	List<XinWenListViewBean> newsList;
	int index = -1;
	/**
	 * Built from the activity. The menu delete uses it to remove the stored history record for an
	 * entry's id.
	 */
	NewsHistroyDao newsHistroyDao;

	public XinWenListHistoryAdapter(Activity activity,Context context, List<XinWenListViewBean> newsList) {
		this.activity = activity;
		this.context = context;
		this.newsList = newsList;
		inflater = LayoutInflater.from(activity);
		newsHistroyDao = new NewsHistroyDao(activity);
	}

	public void setDelVisiableAndHide(boolean isVisiableOrHide) {
		this.isVisiableOrHide = isVisiableOrHide;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public XinWenListViewBean getItem(int position) {
		// Returns null for an empty list. getView uses the result without a check, so it must only
		// be reached for positions below getCount.
		if (newsList != null && newsList.size() != 0) {
			return newsList.get(position);
		}
		return null;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Keeps the given list reference itself. Deletions through the menu therefore also remove
	 * entries from the caller's list.
	 */
	public void updateData(List<XinWenListViewBean> datas) {
		this.newsList = datas;
		notifyDataSetChanged();
	}

	/**
	 * The row whose menu was opened most recently, or null once that row closes.
	 * MyOnStateChangeListener sets and clears it.
	 */
	public SlideLayout slideLayout = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// The inflated root is later cast to SlideLayout, so xinwen_item_list_history must have a
		// SlideLayout at its root. The ViewHolder kept as the tag saves the child lookups when a
		// row is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xinwen_item_list_history,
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

			mHolder.video_length = (TextView) convertView
					.findViewById(R.id.video_length);

			mHolder.button_play = (ImageView) convertView
					.findViewById(R.id.button_play);

			mHolder.left_zhezhao = convertView.findViewById(R.id.left_zhezhao);
			mHolder.grouplayout = (LinearLayout) convertView
					.findViewById(R.id.grouplayout);
			mHolder.groupdate = (TextView) convertView
					.findViewById(R.id.groupdate);

			mHolder.divideline = convertView.findViewById(R.id.divideline);

			mHolder.contentView = (LinearLayout) convertView
					.findViewById(R.id.content);
			mHolder.menuView = (TextView) convertView.findViewById(R.id.menu);
			mHolder.slidelayout = (SlideLayout) convertView.findViewById(R.id.slidelayout);

			mHolder.corner_icon = (ImageView) convertView
					.findViewById(R.id.corner_icon);

			mHolder.pic_count_layout = (FrameLayout) convertView
					.findViewById(R.id.pic_count_layout);

			mHolder.piccount = (TextView) convertView
					.findViewById(R.id.piccount);

			mHolder.nopiclayout = (RelativeLayout) convertView
					.findViewById(R.id.nopiclayout);

			mHolder.left_title_np = (TextView) convertView
					.findViewById(R.id.left_title_np);
			mHolder.left_source_np = (TextView) convertView
					.findViewById(R.id.left_source_np);
			mHolder.left_time_np = (TextView) convertView
					.findViewById(R.id.left_time_np);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		final XinWenListViewBean news = getItem(position);
		// Header entries are marked by the id "groupdate" and carry their header text in pubtime.
		// getId must not return null here.
		if (news.getId().equals("groupdate")) {
			mHolder.grouplayout.setVisibility(View.VISIBLE);
			mHolder.item_left_layout.setVisibility(View.GONE);
			mHolder.nopiclayout.setVisibility(View.GONE);
			mHolder.divideline.setVisibility(View.GONE);
			mHolder.groupdate.setText(news.getPubtime());
			// The menu listener is cleared for headers and for text-only rows. This stops a reused
			// row from deleting through a listener bound to an earlier position.
			mHolder.menuView.setOnClickListener(null);
		} else {
			// A null or empty picture selects the text-only layout. The literal text "null" does
			// not. It goes to the picture layout, where the thumbnail is then hidden.
			if (TextUtils.isEmpty(news.getPicture()) || "".equals(news.getPicture())) {
				mHolder.item_left_layout.setVisibility(View.GONE);
				mHolder.nopiclayout.setVisibility(View.VISIBLE);
				mHolder.grouplayout.setVisibility(View.GONE);
				mHolder.divideline.setVisibility(View.GONE);

				mHolder.left_title_np.setText(news.getTitle());

				// Read entries use the title_read colour. Unread entries use the night or day
				// title colour, chosen by AppApplication's night-mode flag.
				if (news.isReading()) {
					mHolder.left_title_np.setTextColor(context .getResources().getColor(R.color.title_read));
				} else {
					if (AppApplication.getApp().isNightMode()) {
						mHolder.left_title_np.setTextColor(context .getResources().getColor(R.color.detail_screen_bg));
					} else {
						mHolder.left_title_np.setTextColor(context .getResources().getColor(R.color.zxs_title_textcolor));
					}
				}

				String pubTime = TimeUtil.getTime2(news.getPubtime());
				mHolder.left_time_np.setText(pubTime);
				
				mHolder.nopiclayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						new NewsManager().newsIntentFromBean(activity,news);
					}
				});
				mHolder.left_source_np.setVisibility(View.GONE);
				mHolder.menuView.setOnClickListener(null);
			}else{
				mHolder.item_left_layout.setVisibility(View.VISIBLE);
				mHolder.nopiclayout.setVisibility(View.GONE);
				mHolder.grouplayout.setVisibility(View.GONE);
				mHolder.divideline.setVisibility(View.VISIBLE);
				mHolder.left_title.setText(news.getTitle());

				mHolder.right_time.setVisibility(View.VISIBLE);
				// Keeps the first 11 characters of the publish time. A pubtime shorter than that
				// makes substring throw.
				String tempPubtime = news.getPubtime().substring(0, 11);
				mHolder.right_time.setText(tempPubtime);
				mHolder.left_source.setVisibility(View.GONE);
				mHolder.left_titleStyle.setVisibility(View.GONE);
				mHolder.left_time.setVisibility(View.GONE);
				mHolder.left_comment_count.setVisibility(View.GONE);

				if (news.getPicture() == null || "".equals(news.getPicture()) || "null".equals(news.getPicture())) {
					mHolder.left_image.setVisibility(View.GONE);
				} else {
					mHolder.left_image.setVisibility(View.VISIBLE);

					String image1 = news.getPicture();

					// Glide applies CenterCrop first and then GlideRoundTransform2, and shows the
					// theme's placehold_small_attr drawable while the image loads.
					Glide.with(context)
							.load(image1)
							.transform(new BitmapTransformation[] {
									new CenterCrop(context),
									new GlideRoundTransform2(context) })
							.placeholder(
									context.getTheme()
											.obtainStyledAttributes(
													new int[] { R.attr.placehold_small_attr })
											.getResourceId(0, 0))
							.into(mHolder.left_image);
				}

				// "sp" shows the video length text and hides the play button. "zb" shows the play
				// button instead. Any other classify hides both.
				if (news.getClassify().equals("sp")) {
					mHolder.video_length.setVisibility(View.VISIBLE);
					mHolder.video_length.setText(news.getVideoLength());
					mHolder.button_play.setVisibility(View.GONE);
				} else if (news.getClassify().equals("zb")) {
					mHolder.button_play.setVisibility(View.VISIBLE);
					mHolder.video_length.setVisibility(View.GONE);

				} else {
					mHolder.video_length.setVisibility(View.GONE);
					mHolder.button_play.setVisibility(View.GONE);
				}

				// For "zb" entries the corner icon comes from a theme attribute chosen by status.
				// "yg" and "zbz" each have their own attribute, and any other status uses
				// history_jchg. getStatus must not return null here.
				if (news.getClassify().equals("zb")) {
					mHolder.corner_icon.setVisibility(View.VISIBLE);
					if (news.getStatus().equals("yg")) {
						mHolder.corner_icon
								.setImageResource(activity.getTheme()
										.obtainStyledAttributes(new int[] { R.attr.history_yg })
										.getResourceId(0, 0));
					} else if (news.getStatus().equals("zbz")) {
						mHolder.corner_icon
								.setImageResource(activity.getTheme()
										.obtainStyledAttributes(new int[] { R.attr.history_zbz })
										.getResourceId(0, 0));
					} else {
						mHolder.corner_icon
								.setImageResource(activity.getTheme()
										.obtainStyledAttributes(new int[] { R.attr.history_jchg })
										.getResourceId(0, 0));
					}
				} else {
					mHolder.corner_icon.setVisibility(View.GONE);
				}

				if (news.getClassify().equals("pic")) {
					mHolder.piccount.setVisibility(View.VISIBLE);
					mHolder.pic_count_layout.setVisibility(View.VISIBLE);
					mHolder.piccount.setText(news.getPicCount());
				} else {
					mHolder.piccount.setVisibility(View.GONE);
					mHolder.pic_count_layout.setVisibility(View.GONE);
				}

				mHolder.item_left_layout
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								Log.i("test", "mHolder.item_left_layout click==="+ news.toString());
								new NewsManager().newsIntentFromBean(activity,news);
							}
						});

				// Closes the menu, deletes the stored record by news_id, removes the entry at the
				// captured position, then redraws. The menu view's direct parent must be a
				// SlideLayout for the cast to hold. The position is fixed when the listener is
				// bound; notifyDataSetChanged rebinds rows, so after a removal the listeners are
				// set again with the shifted positions.
				mHolder.menuView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						((SlideLayout) v.getParent()).closeMenu();
						
						newsHistroyDao.delete("news_id = ?", new String[]{getItem(position).getId()});
						
						newsList.remove(position);
						
						notifyDataSetChanged();

					}
				});

				// In night mode the left_zhezhao view is shown over the thumbnail, and it is
				// hidden otherwise.
				if (AppApplication.getApp().isNightMode()) {
					mHolder.left_zhezhao.setVisibility(View.VISIBLE);
				} else {
					mHolder.left_zhezhao.setVisibility(View.GONE);
				}

				((SlideLayout) convertView).setOnStateChangeListener(new MyOnStateChangeListener());
			}
		}

		return convertView;
	}

	/**
	 * Tries to keep at most one menu open. Opening a row closes and forgets each layout in sets
	 * before adding the new one. Starting to drag a row other than slideLayout closes
	 * slideLayout's menu.
	 */
	class MyOnStateChangeListener implements SlideLayout.StateChangeListener {
		@Override
		public void onMenuOpened(SlideLayout layout) {
			slideLayout = layout;
			if (sets.size() > 0) {
				for (SlideLayout s : sets) {
					s.closeMenu();
					sets.remove(s);
				}
			}
			sets.add(layout);
			Logger.i("slideLayout.sets  add");
		}

		@Override
		public void onDragStart(SlideLayout layout) {
			if (slideLayout != null && slideLayout != layout) {
				slideLayout.closeMenu();
				Logger.i("slideLayout.closeMenu");
			}
		}

		@Override
		public void onMenuClosed(SlideLayout layout) {
			Logger.i("slideLayout.onClose");
			// Forgets the closed layout. slideLayout is cleared only when it is the layout that
			// closed, so closing an older row keeps the record of a newer open one.
			if (sets.size() > 0) {
				sets.remove(layout);
			}
			if (slideLayout == layout) {
				slideLayout = null;
			}
		}
	}

	static class ViewHolder {
		LinearLayout grouplayout;
		TextView groupdate;
		RelativeLayout nopiclayout;
		TextView left_title_np;
		TextView left_source_np;
		TextView left_time_np;
		LinearLayout item_left_layout;
		TextView left_source;
		TextView left_comment_count;
		TextView left_title;
		ImageView left_image;
		TextView left_time;
		ImageView left_titleStyle;

		TextView right_time;
		TextView video_length;
		ImageView button_play;
		View left_zhezhao;	
		FrameLayout pic_count_layout;
		TextView piccount;
		
		LinearLayout contentView;
		TextView menuView;
		SlideLayout slidelayout;

		ImageView corner_icon;
		View divideline;
	}

	/**
	 * Layouts whose menus are open. As a HashSet it holds each layout at most once, and
	 * onMenuOpened normally reduces it to a single entry.
	 */
	private Set<SlideLayout> sets = new HashSet<SlideLayout>();
}
