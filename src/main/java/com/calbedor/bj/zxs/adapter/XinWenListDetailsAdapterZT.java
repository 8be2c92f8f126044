/*
 * Binds a list of news beans to rows that all come from one inflated layout. Each row holds every
 * display variant: text only, left image, three images, two images, the large layout and its _pic
 * twin, plus a header strip. getView picks which of these to show from the bean's classify value
 * and then its showType, and highlights the constructor's search word in red inside the title. The
 * openUnInteresting field links getView to its click handlers. Tapping a not-interested icon
 * records that row's position and refreshes the list so its dislike button appears. Tapping
 * dislike adds the id to IgnoreList, removes the bean from the shared list and refreshes again.
 * Scroll callbacks pass the first visible index to a HeadListView pinned header, and a popup built
 * once in the constructor is shown through showPop.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.view.HeadListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 新闻列表详情页面的adapter，专题详情
 */

public class XinWenListDetailsAdapterZT extends BaseAdapter implements SectionIndexer,
		OnScrollListener {

	/**
	 * Set in the constructor before initPopWindow runs, because both the row layouts and the popup
	 * content are inflated through it.
	 */
	LayoutInflater inflater = null;

	DisplayImageOptions options;

	/**
	 * Position of the one row whose dislike button is open, or -1 when none is; a single int means
	 * at most one row shows the button at a time.
	 */
	public int openUnInteresting = -1;

	/**
	 * Built once by initPopWindow from the constructor, so showPop can rely on it being non-null.
	 */
	private PopupWindow popupWindow;

	/**
	 * Lives inside the popup's content view; its click listener is attached anew on every showPop
	 * call.
	 */
	private ImageView btn_pop_close;// 关闭按钮

	/**
	 * Ascending start positions of sections. getPositionForSection indexes into it and
	 * getSectionForPosition binary-searches it, so the order must stay ascending for the search to
	 * be correct.
	 */
	private List<Integer> mPositions = new ArrayList<Integer>();

	/**
	 * When true, onScroll shifts the pinned-header index back by one and keeps isfirst up to date;
	 * changed through setCityChannel or by direct assignment.
	 */
	public boolean isCityChannel = false;

	/**
	 * True while the list's first visible position is 0. It is only recomputed on city-channel
	 * scrolls and otherwise keeps its last value.
	 */
	public boolean isfirst = true;

	/**
	 * Substring that getView looks for in each title; getView calls length() on it, so it must be
	 * non-null whenever rows are bound.
	 */
	private String searchWord;

	public Activity activity;
	/**
	 * Held by reference, not copied, so dislike clicks that remove beans change the caller's list
	 * as well.
	 */
	ArrayList<XinWenListViewBean> myNewsList;

	public XinWenListDetailsAdapterZT(Activity activity,
			ArrayList<XinWenListViewBean> myNewsList, String searchWord) {
		this.activity = activity;
		this.myNewsList = myNewsList;
		inflater = LayoutInflater.from(activity);
		options = ImageOptions.createDisplayOptions();
		this.searchWord = searchWord;
		// Must come after the inflater assignment above, since the popup content is inflated with
		// it.
		initPopWindow();
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows, so the list view never asks getView for anything.
		return (myNewsList == null ? 0 : myNewsList.size());
	}

	@Override
	public Object[] getSections() {
		// No section label objects are supplied; the two lookups below work only from the numbers
		// in mPositions.
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// An out-of-range section gives -1 instead of throwing from List.get.
		if (section < 0 || section >= mPositions.size()) {
			return -1;
		}
		return mPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Checked against getCount, so with a null or empty list every position maps to -1.
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// toArray yields Integer objects, which binarySearch compares by natural order. For a
		// position before the first section start, say starts 3 and 5 and position 1, the search
		// returns -1, and -(-1)-2 gives -1.
		int index = Arrays.binarySearch(mPositions.toArray(), position);

		/*
		 * Consider this example: section positions are 0, 3, 5; the supplied
		 * position is 4. The section corresponding to position 4 starts at
		 * position 3, so the expected return value is 1. Binary search will not
		 * find 4 in the array and thus will return -insertPosition-1, i.e. -3.
		 * To get from that number to the expected value of 1 we need to negate
		 * and subtract 2.
		 */
		return index >= 0 ? index : -index - 2;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Only a HeadListView receives pinned-header updates; other AbsListView types pass through
		// untouched.
		if (view instanceof HeadListView) {
			Log.d("isShow", "isShow:" + view.getFirstVisiblePosition());
			// In the city channel the header index is one less than the first visible item. For
			// example, firstVisibleItem 5 gives updatePinnedHeader(4), and 0 gives -1.
			if (isCityChannel) {
				if (view.getFirstVisiblePosition() == 0) {
					isfirst = true;
				} else {
					isfirst = false;
				}
				((HeadListView) view).updatePinnedHeader(firstVisibleItem - 1);
			} else {
				((HeadListView) view).updatePinnedHeader(firstVisibleItem);
			}
		}

	}

	/**
	 * Scroll state changes need no handling here; all header work happens in onScroll.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public XinWenListViewBean getItem(int position) {
		// A null or empty list yields null. On a non-empty list an out-of-range position throws
		// from ArrayList.get, so callers must stay below getCount.
		if (myNewsList == null || myNewsList.size() == 0) {
			return null;
		}
		return myNewsList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is just the row index, so ids of later rows shift down by one after a dislike
		// removes a bean.
		return position;
	}

	/**
	 * Caches every child view of one row layout, grouped per display variant. It is stored as the
	 * view's tag so recycled rows skip the findViewById calls.
	 */
	static class ViewHolder {
		LinearLayout item_layout;
		View divider_news_all;
		// 左图右文
		LinearLayout item_left_layout;
		TextView left_title; // 标题
		TextView left_source; // 媒体来源
		TextView left_comment_count; // 阅读量
		ImageView left_image; // 图片
		TextView left_time; // 时间
		ImageView left_titleStyle;
		ImageView left_videoplay;// 播放码
		ImageView left_zhibo;
		View left_zhezhao; // 遮罩
		ImageView left_not_interested;
		ImageView left_dislike;

		// 多图
		LinearLayout item_images_layout;
		TextView images_title; // 标题
		ImageView item_image_0, item_image_1, item_image_2; // 图片
		TextView images_time; // 时间
		ImageView images_titleStyle;
		View imgs_zhezhao; // 遮罩
		ImageView images_not_interested;
		ImageView images_dislike;

		// 两图
		LinearLayout item_two_images_layout;
		TextView two_images_title; // 标题
		TextView two_images_source;
		TextView two_images_comment_count;
		ImageView two_item_image_0, two_item_image_1; // 图片
		TextView two_images_time; // 时间
		ImageView two_images_titleStyle;
		View two_images_zhezhao; // 遮罩

		// 大
		LinearLayout item_large_layout;
		ImageView large_ad;// ad
		ImageView large_tag; // 底tag
		TextView large_title; // 标题
		TextView large_source; // 媒体来源
		TextView large_comment_count; // 阅读量
		ImageView large_image; // 图片
		TextView large_time; // 时间
		ImageView large_titleStyle;
		TextView large_picCount;// 多图数量
		ImageView large_zhibo;
		ImageView large_button_play;// 播放码
		View large_zhezhao; // 遮罩

		// 大图pic
		LinearLayout item_large_layout_pic;
		ImageView large_ad_pic;// ad
		ImageView large_tag_pic; // 底tag
		TextView large_title_pic; // 标题
		TextView large_source_pic; // 媒体来源
		TextView large_comment_count_pic; // 阅读量
		ImageView large_image_pic; // 图片
		TextView large_time_pic; // 时间
		ImageView large_titleStyle_pic;
		TextView large_picCount_pic;// 多图数量
		ImageView large_zhibo_pic;
		ImageView large_button_play_pic;// 播放码
		View large_zhezhao_pic; // 遮罩

		LinearLayout item_text_layout;
		TextView text_title; // 标题
		TextView text_source; // 来源
		TextView text_comment_count; // 阅读量
		TextView text_desc; // 描述
		TextView text_time; // 时间
		ImageView text_titleStyle;

		LinearLayout toupiao_lin;
		LinearLayout hot_news;
		TextView xinwen_pull_list_tv;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = null;
		final ViewHolder holder;

		// Only a fresh row is inflated and scanned. The null parent means the root's XML layout
		// params are not applied against the list.
		if (convertView == null) {
			view = inflater.inflate(R.layout.xinwen_item_list_sh_zt, null);

			holder = new ViewHolder();
			holder.item_layout = (LinearLayout) view
					.findViewById(R.id.item_layout);
			holder.divider_news_all = view.findViewById(R.id.divider_news_all);
			// 左图
			holder.item_left_layout = (LinearLayout) view
					.findViewById(R.id.item_left_image_layout);
			holder.left_title = (TextView) view.findViewById(R.id.left_title);
			holder.left_source = (TextView) view.findViewById(R.id.left_source);
			holder.left_comment_count = (TextView) view
					.findViewById(R.id.left_comment_count);
			holder.left_image = (ImageView) view.findViewById(R.id.left_image);
			holder.left_time = (TextView) view.findViewById(R.id.left_time);
			holder.left_titleStyle = (ImageView) view
					.findViewById(R.id.left_titleStyle);
			holder.left_videoplay = (ImageView) view
					.findViewById(R.id.button_play);
			holder.left_zhibo = (ImageView) view.findViewById(R.id.left_zhibo);
			holder.left_zhezhao = view.findViewById(R.id.left_zhezhao);
			holder.left_not_interested = (ImageView) view
					.findViewById(R.id.left_not_interested);
			holder.left_dislike = (ImageView) view
					.findViewById(R.id.left_dislike);

			// 多图
			holder.item_images_layout = (LinearLayout) view
					.findViewById(R.id.item_images_layout);
			holder.images_title = (TextView) view
					.findViewById(R.id.images_title);
			holder.item_image_0 = (ImageView) view
					.findViewById(R.id.item_image_0);
			holder.item_image_1 = (ImageView) view
					.findViewById(R.id.item_image_1);
			holder.item_image_2 = (ImageView) view
					.findViewById(R.id.item_image_2);
			holder.images_time = (TextView) view.findViewById(R.id.images_time);
			holder.images_titleStyle = (ImageView) view
					.findViewById(R.id.images_titleStylr);
			holder.imgs_zhezhao = view.findViewById(R.id.imgs_zhezhao);
			holder.images_not_interested = (ImageView) view
					.findViewById(R.id.images_not_interested);
			holder.images_dislike = (ImageView) view
					.findViewById(R.id.images_dislike);

			// 两图
			holder.item_two_images_layout = (LinearLayout) view
					.findViewById(R.id.item_two_images_layout);
			holder.two_images_title = (TextView) view
					.findViewById(R.id.two_images_title);
			holder.two_images_source = (TextView) view
					.findViewById(R.id.two_images_source);
			holder.two_images_comment_count = (TextView) view
					.findViewById(R.id.two_images_comment_count);
			holder.two_item_image_0 = (ImageView) view
					.findViewById(R.id.two_item_image_0);
			holder.two_item_image_1 = (ImageView) view
					.findViewById(R.id.two_item_image_1);
			holder.two_images_time = (TextView) view
					.findViewById(R.id.two_images_time);
			holder.two_images_titleStyle = (ImageView) view
					.findViewById(R.id.two_images_titlestyle);
			holder.two_images_zhezhao = view
					.findViewById(R.id.two_image_zhezhao);
			// 大图
			holder.item_large_layout = (LinearLayout) view
					.findViewById(R.id.item_large_image_layout);
			holder.large_ad = (ImageView) view.findViewById(R.id.ad_img);
			holder.large_title = (TextView) view.findViewById(R.id.large_title);
			holder.large_source = (TextView) view
					.findViewById(R.id.large_source);
			holder.large_comment_count = (TextView) view
					.findViewById(R.id.large_comment_count);
			holder.large_image = (ImageView) view
					.findViewById(R.id.large_image);
			holder.large_time = (TextView) view.findViewById(R.id.large_time);
			holder.large_titleStyle = (ImageView) view
					.findViewById(R.id.large_titleStylr);
			holder.large_picCount = (TextView) view
					.findViewById(R.id.picCount);
			holder.large_zhibo = (ImageView) view
					.findViewById(R.id.large_zhibo);
			holder.large_tag = (ImageView) view.findViewById(R.id.large_tag);
			holder.large_button_play = (ImageView) view
					.findViewById(R.id.large_button_play);
			holder.large_zhezhao = view.findViewById(R.id.large_zhezhao);

			// 大图pic
			holder.item_large_layout_pic = (LinearLayout) view
					.findViewById(R.id.item_large_image_layout_pic);
			holder.large_ad_pic = (ImageView) view.findViewById(R.id.ad_img_pic);
			holder.large_title_pic = (TextView) view
					.findViewById(R.id.large_title_pic);
			holder.large_source_pic = (TextView) view
					.findViewById(R.id.large_source_pic);
			holder.large_comment_count_pic = (TextView) view
					.findViewById(R.id.large_comment_count_pic);
			holder.large_image_pic = (ImageView) view
					.findViewById(R.id.large_image_pic);
			holder.large_time_pic = (TextView) view
					.findViewById(R.id.large_time_pic);
			holder.large_titleStyle_pic = (ImageView) view
					.findViewById(R.id.large_titleStylr_pic);
			holder.large_picCount_pic = (TextView) view
					.findViewById(R.id.picCount_pic);
			holder.large_zhibo_pic = (ImageView) view
					.findViewById(R.id.large_zhibo_pic);
			holder.large_tag_pic = (ImageView) view
					.findViewById(R.id.large_tag_pic);
			holder.large_button_play_pic = (ImageView) view
					.findViewById(R.id.large_button_play_pic);
			holder.large_zhezhao_pic = view
					.findViewById(R.id.large_zhezhao_pic);

			// 文
			holder.item_text_layout = (LinearLayout) view
					.findViewById(R.id.item_text_layout);
			holder.text_title = (TextView) view.findViewById(R.id.text_title);
			holder.text_source = (TextView) view
					.findViewById(R.id.text_source);
			holder.text_comment_count = (TextView) view
					.findViewById(R.id.text_comment_count);
			holder.text_desc = (TextView) view.findViewById(R.id.text_desc);
			holder.text_time = (TextView) view.findViewById(R.id.text_time);
			holder.text_titleStyle = (ImageView) view
					.findViewById(R.id.text_source_titlestyle);

			holder.toupiao_lin = (LinearLayout) view
					.findViewById(R.id.toupiao_lin);
			// 最新消息
			holder.hot_news = (LinearLayout) view.findViewById(R.id.hot_news);
			holder.xinwen_pull_list_tv = (TextView) view
					.findViewById(R.id.xinwen_pull_list_tv);

			// The holder travels with the view, so the recycled branch below can read it back with
			// getTag.
			view.setTag(holder);

		} else {
			// A recycled row keeps every visibility, text and listener from its previous bind,
			// which is why each branch below resets the layouts it does not use.
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		final XinWenListViewBean news = getItem(position);
		String title = news.getTitle();
		// indexOf finds only the first occurrence and gives -1 when absent. For example, title
		// "abcd" with search word "bc" gives start 1 and end 3, and characters 1 and 2 turn red.
		int searchStart = title.indexOf(searchWord);
		int searchEnd = searchWord.length() + searchStart;
		SpannableStringBuilder builder = new SpannableStringBuilder(title);

		// With an absent word the start is -1 and no span is set, so the title shows in its plain
		// colour.
		if (searchEnd < searchStart || searchStart < 0) {
			// 如果起始值大于结束值，或者起始值为负数，则会抛出异常
		} else {
			ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
			// SPAN_EXCLUSIVE_INCLUSIVE would also colour text inserted at the span's end, but the
			// builder is not edited after this point.
			builder.setSpan(span, searchStart, searchEnd,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		// showType only matters once classify has ruled out the two header kinds below.
		String showType = news.getShowType();

		// Read on every bind, so rows pick up a day/night switch the next time they are rebound,
		// for instance after notifyDataSetChanged.
		boolean isNightMode = (AppApplication.getApp().isNightMode());
		if (isNightMode) {
			holder.item_layout
					.setBackgroundResource(R.color.zxs_bg_night);
			holder.divider_news_all
					.setBackgroundResource(R.color.zxs_user_jiange_night);
		} else {
			holder.item_layout
					.setBackgroundResource(R.color.subscribe_item_pressed_bg);
			holder.divider_news_all
					.setBackgroundResource(R.color.wenjin_comon_space);
		}
		// 如果是最新消息
		if (news.getClassify().equals("hot_news")) {
			// A header row hides every content layout and the divider, leaving only the hot_news
			// strip with its label text.
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.toupiao_lin.setVisibility(View.GONE);
			holder.hot_news.setVisibility(View.VISIBLE);
			holder.divider_news_all.setVisibility(View.GONE);
			holder.xinwen_pull_list_tv.setText("最新消息");

		} else if (news.getClassify().equals("relate_read")) {
			// 更多阅读
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.toupiao_lin.setVisibility(View.GONE);
			holder.hot_news.setVisibility(View.VISIBLE);
			holder.divider_news_all.setVisibility(View.GONE);
			holder.xinwen_pull_list_tv.setText("更多阅读");

		} else if ("-1".equals(showType) || "m4-sp".equals(showType)) {
			// 纯文字
			holder.item_text_layout.setVisibility(View.VISIBLE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.hot_news.setVisibility(View.GONE);
			holder.toupiao_lin.setVisibility(View.GONE);
			holder.divider_news_all.setVisibility(View.VISIBLE);
			holder.text_title.setText(builder);
			// The read state wins over night mode: a read title gets title_read in either mode.
			if (news.isReading()) {
				holder.text_title.setTextColor(activity.getResources().getColor(
						R.color.title_read));
			} else if (isNightMode) {
				holder.text_title.setTextColor(activity.getResources().getColor(
						R.color.detail_screen_bg));
			} else {
				holder.text_title.setTextColor(activity.getResources().getColor(
						R.color.zxs_title_textcolor));
			}

			// 媒体源
			holder.text_source.setText(news.getSource());

			// 时间
			String showTime = TimeUtil.getTime2(news.getPubtime());
			holder.text_time.setText(showTime);

			// A null title style, an empty string and the literal text "null" are all treated as
			// no badge. Values "0" to "4" are handled below; any other value leaves the badge's
			// visibility and image as the previous bind set them.
			if (news.getTitleStyle() != null
					&& !"".equals(news.getTitleStyle())
					&& !"null".equals(news.getTitleStyle())) {
				if ("0".equals(news.getTitleStyle())) {
					holder.text_titleStyle.setVisibility(View.GONE);
				} else if ("1".equals(news.getTitleStyle())) {
					holder.text_titleStyle.setVisibility(View.VISIBLE);
					// The badge drawable is resolved through the activity's current theme
					// attribute, so it follows whichever theme is applied; getResourceId falls
					// back to 0 when the attribute is not resolved.
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_hot_attr });
					int hot = typedArray.getResourceId(0, 0);
					holder.text_titleStyle.setImageResource(hot);
				} else if ("2".equals(news.getTitleStyle())) {
					holder.text_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_zhuanti_attr });
					int zhuanti = typedArray.getResourceId(0, 0);
					holder.text_titleStyle.setImageResource(zhuanti);
				} else if ("3".equals(news.getTitleStyle())) {
					holder.text_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_top_attr });
					int top = typedArray.getResourceId(0, 0);
					holder.text_titleStyle.setImageResource(top);
				} else if ("4".equals(news.getTitleStyle())) {
					holder.text_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_ad_attr });
					int ad = typedArray.getResourceId(0, 0);
					holder.text_titleStyle.setImageResource(ad);
				}
			} else {
				holder.text_titleStyle.setVisibility(View.GONE);
			}

			// The read count is padded with six leading spaces before it is shown.
			String readCount = TimeUtil.getReadCount(news.getReadCount());
			holder.text_comment_count.setText("      " + readCount);
			// The listener is replaced on every bind because the holder is reused. The click
			// passes the bean captured at bind time, field by field, to NewsManager.newsIntent.
			holder.item_text_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					NewsManager newsManager = new NewsManager();
					newsManager.newsIntent(activity, news.getClassify(),
							news.getId(), news.getShareUrl(),
							news.getPicture(), news.getVideo(), news.getTitle(),
							news.getIsLinked(), news.getContent(),
							news.getSource(), news.getPubtime());

				}
			});
		} else if ("m0".equals(showType) || "".equals(showType)) {// 如果是m0或空取左图
			// Both an "m0" and an empty showType use the left-image layout. A null showType
			// matches no branch at all, and the row is returned as it was last bound.
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.VISIBLE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			holder.left_zhibo.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.hot_news.setVisibility(View.GONE);
			holder.toupiao_lin.setVisibility(View.GONE);
			holder.divider_news_all.setVisibility(View.VISIBLE);
			holder.left_title.setText(builder);
			// Only beans classified "sp" show the play icon over the left image.
			if (news.getClassify().equals("sp")) {
				holder.left_videoplay.setVisibility(View.VISIBLE);
			} else {
				holder.left_videoplay.setVisibility(View.GONE);
			}
			// Read rows take the title_read colour; in that case the overlay's visibility is not
			// touched and stays as the previous bind left it.
			if (news.isReading()) {
				holder.left_title.setTextColor(activity.getResources().getColor(
						R.color.title_read));
			} else if (isNightMode) {// 夜间模式
				holder.left_title.setTextColor(activity.getResources().getColor(
						R.color.detail_screen_bg));
				holder.left_zhezhao.setVisibility(View.VISIBLE);
			} else {
				holder.left_title.setTextColor(activity.getResources().getColor(
						R.color.zxs_title_textcolor));
				holder.left_zhezhao.setVisibility(View.GONE);
			}
			String readCount = TimeUtil.getReadCount(news.getReadCount());
			holder.left_comment_count.setText("      " + readCount);
			// 时间
			String showTime = TimeUtil.getTime2(news.getPubtime());
			holder.left_time.setText(showTime);

			String urlString = news.getPicture();
			// The fourth argument is a placeholder drawable id resolved from placehold_small_attr
			// in the current theme.
			UniversalImageLoadTool.disPlay(urlString, holder.left_image, activity,activity.getTheme().obtainStyledAttributes(new int[] {R.attr.placehold_small_attr}).getResourceId(0, 0));
			// Only the row whose position equals openUnInteresting shows its dislike button, so a
			// recycled view hides any button left over from another row.
			if (openUnInteresting == position) {
				holder.left_dislike.setVisibility(View.VISIBLE);
			} else {
				holder.left_dislike.setVisibility(View.GONE);
			}
			// 不喜欢
			holder.left_not_interested
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// 点击不喜欢按钮展示不喜欢按钮
							if (openUnInteresting == position) {
								openUnInteresting = -1;
							} else {
								openUnInteresting = position;
							}

							notifyDataSetChanged();
						}
					});
			// 不喜欢
			holder.left_dislike.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The id goes into IgnoreList before the bean is removed at its bind-time
					// position. Removing index 3 moves the bean formerly at 4 to 3, which is why
					// the open state is cleared rather than kept.
					IgnoreList.addData(news.getId());
					// 记入忽略列表并移除该条新闻
					myNewsList.remove(position);
					openUnInteresting = -1;

					notifyDataSetChanged();
				}
			});

			if (news.getTitleStyle() != null
					&& !"".equals(news.getTitleStyle())
					&& !"null".equals(news.getTitleStyle())) {
				if ("0".equals(news.getTitleStyle())) {
					holder.left_titleStyle.setVisibility(View.GONE);
				} else if ("1".equals(news.getTitleStyle())) {
					holder.left_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_hot_attr });
					int hot = typedArray.getResourceId(0, 0);
					holder.left_titleStyle.setImageResource(hot);
				} else if ("2".equals(news.getTitleStyle())
						|| (news.getClassify().equals("zt"))) {
					holder.left_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_zhuanti_attr });
					int zhuanti = typedArray.getResourceId(0, 0);
					holder.left_titleStyle.setImageResource(zhuanti);
				} else if ("3".equals(news.getTitleStyle())) {
					holder.left_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_top_attr });
					int top = typedArray.getResourceId(0, 0);
					holder.left_titleStyle.setImageResource(top);
				} else if ("4".equals(news.getTitleStyle())) {
					holder.left_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_ad_attr });
					int ad = typedArray.getResourceId(0, 0);
					holder.left_titleStyle.setImageResource(ad);
				}
			} else {
				holder.left_titleStyle.setVisibility(View.GONE);
			}

			// 监听
			holder.item_left_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					NewsManager newsManager = new NewsManager();
					newsManager.newsIntent(activity, news.getClassify(),
							news.getId(), news.getShareUrl(),
							news.getPicture(), news.getVideo(), news.getTitle(),
							news.getIsLinked(), news.getContent(),
							news.getSource(), news.getPubtime());
				}
			});

		} else if ("m1".equals(showType) && news.getClassify() != null
				&& (!news.getClassify().equals("pic"))) {
			// 展示大图
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.VISIBLE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.hot_news.setVisibility(View.GONE);
			holder.divider_news_all.setVisibility(View.VISIBLE);
			holder.large_title.setText(builder);
			// Both modes give a white title; only the overlay differs between them.
			if (isNightMode) {// 夜间模式
				holder.large_title.setTextColor(activity.getResources().getColor(
                    R.color.white));
				holder.large_zhezhao.setVisibility(View.VISIBLE);
			} else {
				holder.large_title.setTextColor(activity.getResources().getColor(
						R.color.white));
				holder.large_zhezhao.setVisibility(View.GONE);
			}
			// 时间
			String showTime = TimeUtil.getTime(news.getPubtime());
			holder.large_time.setText(showTime);

			String urlString = news.getPicture();
			UniversalImageLoadTool.disPlay(urlString, holder.large_image, activity,activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_big_attr }).getResourceId(0, 0));

			// tagStyle "kong" hides the tag, and "dj", "tt" and "rd" each pick a themed drawable.
			// Any other non-blank value stays visible from the line below with whatever image the
			// view held before.
			if (news.getTagStyle() != null
					&& !"".equals(news.getTagStyle())
					&& !"null".equals(news.getTagStyle())) {
				holder.large_tag.setVisibility(View.VISIBLE);
				if ("kong".equals(news.getTagStyle())) {
					holder.large_tag.setVisibility(View.GONE);
				} else if ("dj".equals(news.getTagStyle())) {
					holder.large_tag.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_dujia_attr });
					int dujia = typedArray.getResourceId(0, 0);
					holder.large_tag.setImageResource(dujia);
				} else if ("tt".equals(news.getTagStyle())) {
					holder.large_tag.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_headline_attr });
					int headline = typedArray.getResourceId(0, 0);
					holder.large_tag.setImageResource(headline);
				} else if ("rd".equals(news.getTagStyle())) {
					holder.large_tag.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_hot_big_attr });
					int hot = typedArray.getResourceId(0, 0);
					holder.large_tag.setImageResource(hot);
				}
			} else {
				holder.large_tag.setVisibility(View.GONE);
			}
			// 3种形式：图集、视频、其他
			if ("pic".equalsIgnoreCase(news.getClassify())) {
				holder.large_picCount.setVisibility(View.VISIBLE);
				holder.large_ad.setVisibility(View.GONE);
				holder.large_picCount.setText(news.getPicCount() + " 图");
				holder.large_button_play.setVisibility(View.GONE);
				holder.large_comment_count.setVisibility(View.GONE);
				holder.large_source.setVisibility(View.GONE);
				holder.large_time.setVisibility(View.VISIBLE);
				holder.large_titleStyle.setVisibility(View.GONE);
			} else if ("sp".equalsIgnoreCase(news.getClassify())) {// 视频
				holder.large_picCount.setVisibility(View.GONE);
				holder.large_ad.setVisibility(View.GONE);
				holder.large_button_play.setVisibility(View.VISIBLE);
				holder.large_comment_count.setVisibility(View.GONE);
				holder.large_source.setVisibility(View.GONE);
				holder.large_time.setVisibility(View.GONE);
				holder.large_titleStyle.setVisibility(View.GONE);
			} else {
				holder.large_picCount.setVisibility(View.GONE);
				holder.large_ad.setVisibility(View.VISIBLE);
				holder.large_button_play.setVisibility(View.GONE);
				holder.large_ad.setVisibility(View.GONE);
				holder.large_comment_count.setVisibility(View.GONE);
				holder.large_source.setVisibility(View.GONE);
				holder.large_time.setVisibility(View.GONE);
				holder.large_titleStyle.setVisibility(View.GONE);
			}
			// The zhibo and toupiao views are hidden in every large-row case.
			holder.large_zhibo.setVisibility(View.GONE);

			holder.toupiao_lin.setVisibility(View.GONE);
			// 大图列表点击事件
			holder.item_large_layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Logs the whole bean under the tag "test" before opening the news.
					Log.e("test", "news=" + news.toString());
					NewsManager newsManager = new NewsManager();
					newsManager.newsIntent(activity, news.getClassify(),
							news.getId(), news.getShareUrl(),
							news.getPicture(), news.getVideo(), news.getTitle(),
							news.getIsLinked(), news.getContent(),
							news.getSource(), news.getPubtime());

				}
			});
		} else if ("m1".equals(showType) && news.getClassify() != null
				&& (news.getClassify().equals("pic"))) {
			// Here classify is exactly "pic", so the _pic twin of the large layout is shown
			// instead.
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.VISIBLE);
			holder.hot_news.setVisibility(View.GONE);
			holder.divider_news_all.setVisibility(View.VISIBLE);
			holder.large_title_pic.setText(builder);
			if (isNightMode) {// 夜间模式
				holder.large_title_pic.setTextColor(activity.getResources()
                    .getColor(R.color.white));
				holder.large_zhezhao_pic.setVisibility(View.VISIBLE);
			} else {
				// Unlike the plain large row, the day-mode title here is black and only night mode
				// uses white.
				holder.large_title_pic.setTextColor(activity.getResources()
						.getColor(R.color.black));
				holder.large_zhezhao_pic.setVisibility(View.GONE);
			}
			// 时间
			String showTime = TimeUtil.getTime(news.getPubtime());
			holder.large_time_pic.setText(showTime);

			String urlString = news.getPicture();
			UniversalImageLoadTool.disPlay(urlString, holder.large_image_pic, activity,activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_big_attr }).getResourceId(0, 0));

			if (news.getTagStyle() != null
					&& !"".equals(news.getTagStyle())
					&& !"null".equals(news.getTagStyle())) {
				holder.large_tag_pic.setVisibility(View.VISIBLE);
				if ("kong".equals(news.getTagStyle())) {
					holder.large_tag_pic.setVisibility(View.GONE);
				} else if ("dj".equals(news.getTagStyle())) {
					holder.large_tag_pic.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_dujia_attr });
					int dujia = typedArray.getResourceId(0, 0);
					holder.large_tag_pic.setImageResource(dujia);
				} else if ("tt".equals(news.getTagStyle())) {
					holder.large_tag_pic.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_headline_attr });
					int headline = typedArray.getResourceId(0, 0);
					holder.large_tag_pic.setImageResource(headline);
				} else if ("rd".equals(news.getTagStyle())) {
					holder.large_tag_pic.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_hot_big_attr });
					int hot = typedArray.getResourceId(0, 0);
					holder.large_tag_pic.setImageResource(hot);
				}
			} else {
				holder.large_tag_pic.setVisibility(View.GONE);
			}
			// 3种形式：图集、视频、其他
			if ("pic".equalsIgnoreCase(news.getClassify())) {
				holder.large_picCount_pic.setVisibility(View.VISIBLE);
				holder.large_ad_pic.setVisibility(View.GONE);
				holder.large_picCount_pic.setText(news.getPicCount());
				holder.large_button_play_pic.setVisibility(View.GONE);
				holder.large_comment_count_pic.setVisibility(View.GONE);
				holder.large_source_pic.setVisibility(View.GONE);
				holder.large_time_pic.setVisibility(View.VISIBLE);
				holder.large_titleStyle_pic.setVisibility(View.GONE);
			} else if ("sp".equalsIgnoreCase(news.getClassify())) {// 视频
				holder.large_picCount_pic.setVisibility(View.GONE);
				holder.large_ad_pic.setVisibility(View.GONE);
				holder.large_button_play_pic.setVisibility(View.VISIBLE);
				holder.large_comment_count_pic.setVisibility(View.GONE);
				holder.large_source_pic.setVisibility(View.GONE);
				holder.large_time_pic.setVisibility(View.GONE);
				holder.large_titleStyle_pic.setVisibility(View.GONE);
			} else {
				holder.large_picCount_pic.setVisibility(View.GONE);
				holder.large_ad_pic.setVisibility(View.VISIBLE);
				holder.large_button_play_pic.setVisibility(View.GONE);
				// In this case the title style picks the image shown in the ad slot; "1" uses the
				// big hot drawable rather than the small one used in the other layouts.
				if (news.getTitleStyle() != null
						&& !"".equals(news.getTitleStyle())
						&& !"null".equals(news.getTitleStyle())) {
					if ("0".equals(news.getTitleStyle())) {
						holder.large_ad_pic.setVisibility(View.GONE);
					} else if ("1".equals(news.getTitleStyle())) {
						holder.large_ad_pic.setVisibility(View.VISIBLE);
						TypedArray typedArray = activity.getTheme()
								.obtainStyledAttributes(
										new int[] { R.attr.news_hot_big_attr });
						int hot = typedArray.getResourceId(0, 0);
						holder.large_ad_pic.setImageResource(hot);
					} else if ("2".equals(news.getTitleStyle())) {
						holder.large_ad_pic.setVisibility(View.VISIBLE);
						TypedArray typedArray = activity.getTheme()
								.obtainStyledAttributes(
										new int[] { R.attr.news_zhuanti_attr });
						int zhuanti = typedArray.getResourceId(0, 0);
						holder.large_ad_pic.setImageResource(zhuanti);
					} else if ("3".equals(news.getTitleStyle())) {
						holder.large_ad_pic.setVisibility(View.VISIBLE);
						TypedArray typedArray = activity.getTheme()
								.obtainStyledAttributes(
										new int[] { R.attr.news_top_attr });
						int top = typedArray.getResourceId(0, 0);
						holder.large_ad_pic.setImageResource(top);
					} else if ("4".equals(news.getTitleStyle())) {
						holder.large_ad_pic.setVisibility(View.VISIBLE);
						TypedArray typedArray = activity.getTheme()
								.obtainStyledAttributes(
										new int[] { R.attr.news_ad_attr });
						int ad = typedArray.getResourceId(0, 0);
						holder.large_ad_pic.setImageResource(ad);
					}
				} else {
					holder.large_ad_pic.setVisibility(View.GONE);
				}
				holder.large_comment_count_pic.setVisibility(View.GONE);
				holder.large_source_pic.setVisibility(View.GONE);
				holder.large_time_pic.setVisibility(View.GONE);
				holder.large_titleStyle_pic.setVisibility(View.GONE);
			}
			holder.large_zhibo_pic.setVisibility(View.GONE);

			holder.toupiao_lin.setVisibility(View.GONE);
			// 大图列表点击事件
			holder.item_large_layout_pic
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							NewsManager newsManager = new NewsManager();
							newsManager.newsIntent(activity,
									news.getClassify(), news.getId(),
									news.getShareUrl(), news.getPicture(),
									news.getVideo(), news.getTitle(),
									news.getIsLinked(), news.getContent(),
									news.getSource(), news.getPubtime());

						}
					});
		} else if ("m2".equals(showType)) {
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.VISIBLE);
			holder.item_large_layout.setVisibility(View.GONE);
			// 多图标识
			holder.large_picCount.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.toupiao_lin.setVisibility(View.GONE);
			holder.hot_news.setVisibility(View.GONE);
			holder.divider_news_all.setVisibility(View.VISIBLE);
			holder.two_images_title.setText(builder);

			if (news.isReading()) {
				holder.two_images_title.setTextColor(activity.getResources()
						.getColor(R.color.title_read));
			} else if (isNightMode) {// 夜间模式
				holder.two_images_title.setTextColor(activity.getResources()
						.getColor(R.color.detail_screen_bg));
				holder.two_images_zhezhao.setVisibility(View.VISIBLE);
			} else {
				holder.two_images_title.setTextColor(activity.getResources()
						.getColor(R.color.zxs_title_textcolor));
				holder.two_images_zhezhao.setVisibility(View.GONE);
			}
			// The source line is hidden for a null source, an empty string or the literal "null",
			// and shown otherwise.
			if (news.getSource() != null && !"".equals(news.getSource())&&!"null".equals(news.getSource())) {
				holder.two_images_source.setVisibility(View.VISIBLE);
				holder.two_images_source.setText(news.getSource());
			}else {
				holder.two_images_source.setVisibility(View.GONE);
			}

			String readCount = TimeUtil.getReadCount(news.getReadCount());
			holder.two_images_comment_count.setText("      " + readCount);
			// 时间
			String showTime = TimeUtil.getTime2(news.getPubtime());
			holder.two_images_time.setText(showTime);

			// The two thumbnails come from appPic1 and appPic2, while the click handler still
			// passes getPicture to newsIntent.
			String picUrl = news.getAppPic1();
			UniversalImageLoadTool.disPlay(picUrl, holder.two_item_image_0, activity,activity.getTheme().obtainStyledAttributes(new int[] {R.attr.placehold_small_attr}).getResourceId(0, 0));
			String pic2Url = news.getAppPic2();
			UniversalImageLoadTool.disPlay(pic2Url, holder.two_item_image_1, activity,activity.getTheme().obtainStyledAttributes(new int[] {R.attr.placehold_small_attr}).getResourceId(0, 0));

			if (news.getTitleStyle() != null
					&& !"".equals(news.getTitleStyle())
					&& !"null".equals(news.getTitleStyle())) {
				if ("0".equals(news.getTitleStyle())) {
					holder.two_images_titleStyle.setVisibility(View.GONE);
				} else if ("1".equals(news.getTitleStyle())) {
					holder.two_images_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_hot_attr });
					int hot = typedArray.getResourceId(0, 0);
					holder.two_images_titleStyle.setImageResource(hot);
				} else if ("2".equals(news.getTitleStyle())) {
					holder.two_images_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_zhuanti_attr });
					int zhuanti = typedArray.getResourceId(0, 0);
					holder.two_images_titleStyle.setImageResource(zhuanti);
				} else if ("3".equals(news.getTitleStyle())) {
					holder.two_images_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_top_attr });
					int top = typedArray.getResourceId(0, 0);
					holder.two_images_titleStyle.setImageResource(top);
				} else if ("4".equals(news.getTitleStyle())) {
					holder.two_images_titleStyle.setVisibility(View.VISIBLE);
					// In the multi-image layouts, style "4" shows the headline drawable, whereas
					// the text and left-image rows map "4" to the ad drawable.
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_headline_attr });
					int headline = typedArray.getResourceId(0, 0);
					holder.two_images_titleStyle.setImageResource(headline);
				}
			} else {
				// Any running animation on the badge is stopped before it is hidden.
				holder.two_images_titleStyle.clearAnimation();
				holder.two_images_titleStyle.setVisibility(View.GONE);
			}

			// 两图列表点击事件
			holder.item_two_images_layout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							NewsManager newsManager = new NewsManager();
							newsManager.newsIntent(activity,
									news.getClassify(), news.getId(),
									news.getShareUrl(), news.getPicture(),
									news.getVideo(), news.getTitle(),
									news.getIsLinked(), news.getContent(),
									news.getSource(), news.getPubtime());
						}
					});
		} else if ("m3".equals(showType)) {
			// 展示三图
			holder.item_text_layout.setVisibility(View.GONE);
			// "m3" rows show three thumbnails taken from appPic1, appPic2 and appPic3.
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.VISIBLE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			// 多图标识
			holder.large_picCount.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.toupiao_lin.setVisibility(View.GONE);
			holder.hot_news.setVisibility(View.GONE);
			holder.divider_news_all.setVisibility(View.VISIBLE);
            holder.images_title.setText(builder);


            if (news.isReading()) {
                holder.images_title.setTextColor(activity.getResources().getColor(
                        R.color.title_read));
            } else if (isNightMode) {// 夜间模式
                holder.images_title.setTextColor(activity.getResources()
                        .getColor(R.color.detail_screen_bg));
                holder.imgs_zhezhao.setVisibility(View.VISIBLE);
            } else {
                holder.images_title.setTextColor(activity.getResources()
                        .getColor(R.color.zxs_title_textcolor));
                holder.imgs_zhezhao.setVisibility(View.GONE);
            }

			// 时间
			String showTime = TimeUtil.getTime2(news.getPubtime());
			holder.images_time.setText(showTime);

			String picUrl = news.getAppPic1();
			UniversalImageLoadTool.disPlay(picUrl, holder.item_image_0, activity,activity.getTheme().obtainStyledAttributes(new int[] {R.attr.placehold_small_attr}).getResourceId(0, 0));
			String pic2Url = news.getAppPic2();
			UniversalImageLoadTool.disPlay(pic2Url, holder.item_image_1, activity,activity.getTheme().obtainStyledAttributes(new int[] {R.attr.placehold_small_attr}).getResourceId(0, 0));

			String pic3Url = news.getAppPic3();
			UniversalImageLoadTool.disPlay(pic3Url, holder.item_image_2, activity,activity.getTheme().obtainStyledAttributes(new int[] {R.attr.placehold_small_attr}).getResourceId(0, 0));

			if (news.getTitleStyle() != null
					&& !"".equals(news.getTitleStyle())
					&& !"null".equals(news.getTitleStyle())) {
				if ("0".equals(news.getTitleStyle())) {
					holder.images_titleStyle.setVisibility(View.GONE);
				} else if ("1".equals(news.getTitleStyle())) {
					holder.images_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_hot_attr });
					int hot = typedArray.getResourceId(0, 0);
					holder.images_titleStyle.setImageResource(hot);
				} else if ("2".equals(news.getTitleStyle())) {
					holder.images_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_zhuanti_attr });
					int zhuanti = typedArray.getResourceId(0, 0);
					holder.images_titleStyle.setImageResource(zhuanti);
				} else if ("3".equals(news.getTitleStyle())) {
					holder.images_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_top_attr });
					int top = typedArray.getResourceId(0, 0);
					holder.images_titleStyle.setImageResource(top);
				} else if ("4".equals(news.getTitleStyle())) {
					holder.images_titleStyle.setVisibility(View.VISIBLE);
					TypedArray typedArray = activity.getTheme()
							.obtainStyledAttributes(
									new int[] { R.attr.news_headline_attr });
					int headline = typedArray.getResourceId(0, 0);
					holder.images_titleStyle.setImageResource(headline);
				}
			} else {
				holder.images_titleStyle.clearAnimation();
				holder.images_titleStyle.setVisibility(View.GONE);
			}
			// These rows use the same open-row test and the same toggle and remove handlers as the
			// left-image rows, all sharing openUnInteresting.
			if (openUnInteresting == position) {
			    holder.images_dislike.setVisibility(View.VISIBLE);
            } else {
			    holder.images_dislike.setVisibility(View.GONE);
            }
			// 不喜欢
			holder.images_not_interested
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// 点击不喜欢按钮展示不喜欢按钮
							if (openUnInteresting == position) {
								openUnInteresting = -1;
							} else {
								openUnInteresting = position;
							}

							notifyDataSetChanged();
						}
					});


			holder.images_dislike.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same bind-time position is used for the removal, and the refresh then
                    // rebinds the shifted rows.
                    IgnoreList.addData(news.getId());
                    // 记入忽略列表并移除该条新闻
                    myNewsList.remove(position);
                    openUnInteresting = -1;

                    notifyDataSetChanged();
                }
            });
			// 三图列表点击事件
			holder.item_images_layout
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							NewsManager newsManager = new NewsManager();
							newsManager.newsIntent(activity,
									news.getClassify(), news.getId(),
									news.getShareUrl(), news.getPicture(),
									news.getVideo(), news.getTitle(),
									news.getIsLinked(), news.getContent(),
									news.getSource(), news.getPubtime());
						}
					});

		}

		// When a view was recycled, this is the same object as convertView, now rebound.
		return view;

	}

	/**
	 * 初始化列表弹出框
	 */
	private void initPopWindow() {
		// The popup content is inflated without a parent and the window is sized to wrap it.
		View contentView = inflater.inflate(R.layout.xinwen_item_list_pop,
				null);
		popupWindow = new PopupWindow(contentView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// A non-null background is set because, on older platform versions, a PopupWindow without
		// one does not dismiss on outside touches or the back key.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
		btn_pop_close = (ImageView) contentView.findViewById(R.id.btn_pop_close);
	}

	public void showPop(final View parent, int x, int y, int xoffset) {
		// x and y are absolute coordinates in the parent's window, since no gravity is applied.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Focusable and outside-touch are set after the popup is already showing, so update() is
		// needed to apply them to the open window.
		popupWindow.update();
		popupWindow.isShowing();

		// The close listener is attached on every call and only dismisses the popup; the window
		// itself is reused for the next showPop.
		btn_pop_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();

			}
		});
	}

	public void setCityChannel(boolean isCityChannel) {
		// Takes effect on the next onScroll, which then shifts the pinned-header index and tracks
		// isfirst.
		this.isCityChannel = isCityChannel;
	}
}
