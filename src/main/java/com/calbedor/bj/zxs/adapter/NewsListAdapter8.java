/*
 * Binds a list of news beans to ListView rows, choosing one row layout per item from its showType
 * and classify strings and colouring the first occurrence of a search keyword in each title red.
 * Each row inflates one layout that holds every variant. getView hides all but the chosen variant,
 * fills it, and caches view lookups in a ViewHolder stored as the row's tag. selectedPosition is
 * state shared by two buttons: the not-interested toggle picks a row, and the dislike button
 * removes that row from the caller's list and refreshes. The adapter also keeps a HeadListView's
 * pinned header updated on scroll, and owns a popup shown at a clicked view's screen position.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.HeadListView;
import com.calbedor.bj.zxs.wigdet.ADBigImageView;

import com.calbedor.bj.zxs.buben.BuBenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the list's adapter, its section indexer backed by sectionPositions, and its scroll
 * listener; onScroll runs only if this instance is also registered with the list as its scroll
 * listener.
 */
public class NewsListAdapter8 extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

	/**
	 * Used for resources, theme attributes and the image loader context, and to read the user id
	 * for dislike reports.
	 */
	public Activity activity;
	LayoutInflater inflater = null;
	/**
	 * Held by reference as passed in: the dislike buttons remove entries from this same list, so
	 * the caller's list shrinks too. A null list counts as zero rows.
	 */
	List<XinWenListViewBean> items;
	/**
	 * Display options for the Universal Image Loader, built once per adapter in the constructor.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
	/**
	 * Only the left-image and three-image layouts read it, so at most one row across both layouts
	 * shows its dislike button at a time.
	 */
	public int selectedPosition = -1;//记录选中的条目
	/**
	 * When false the not-interested buttons are hidden, so rows cannot be selected through them
	 * and no dislike button appears that way.
	 */
	private boolean showNotInterested = true;//是不是显示不感兴趣按钮
	/**
	 * Read only in onScroll, where it decides whether the pinned header index is offset by one and
	 * whether atTop is tracked.
	 */
	public boolean headEnabled = false;//悬浮头部是否使能
	/**
	 * Updated only while headEnabled is true; otherwise it keeps its last value.
	 */
	public boolean atTop = true;//列表是否在ListView的顶面

	/**
	 * 构造函数
	 * @param activity
	 * @param items
	 * @param keyword 需要高亮的关键字
	 */
	public NewsListAdapter8(Activity activity, List<XinWenListViewBean> items, String keyword) {
		// Order matters: the inflater must exist before initPopup inflates the popup layout, and
		// keyword must be set because getView calls indexOf and length on it for every title.
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
		imageLoader = com.calbedor.bj.zxs.utils.ImageOptions
				.createDisplayOptions();
		this.keyword=keyword;
		initPopup();
	}

	//列表浮窗
	private PopupWindow sharePopup;
	private ImageView closeButton;
	/**
	 * Only its first occurrence in a title is coloured; a title without it is shown unstyled.
	 */
	private String keyword;

	/**
	 * 初始化列表浮窗
	 */
	private void initPopup(){
		// Inflated with no parent because the popup window, not a list row, hosts this view.
		View view = inflater.inflate(R.layout.xinwen_item_list_pop, null);
		// WRAP_CONTENT on both axes sizes the window to the inflated layout.
		sharePopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		sharePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		sharePopup.setAnimationStyle(R.style.PopMenuAnimation);
		// Kept so showPopup can attach the dismiss listener each time the popup opens.
		closeButton = (ImageView)view.findViewById(R.id.btn_pop_close);
	}

	@Override
	public XinWenListViewBean getItem(int position) {

		// A null or empty list yields null for any position; otherwise the position goes straight
		// to List.get, which throws when it is out of range.
		if (items==null || items.size() == 0) {
			return null;
		}
		else{
			return items.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when a dislike click removes a row.
		return position;
	}
	public void setHeadEnabled(boolean headEnabled){
		this.headEnabled=headEnabled;
	}
	public void setShowNotInterested(boolean showNotInterested) {
		this.showNotInterested = showNotInterested;
	}

	/**
	 * One holder per inflated row caches the sub-views of every layout variant, because the single
	 * row layout contains them all and getView only switches their visibility.
	 */
	static class ViewHolder {
		LinearLayout leftImageLayout;// 左图条目布局
		TextView leftTitle;// 左侧文字的标题
		TextView leftSource;// 左侧文字的来源
		ImageView leftImage;// 左侧文字的图片
		TextView leftTime;// 左侧文字的时间
		ImageView leftTitleStyle;// 左侧标题样式图标
		ImageView leftLiveTag;// 左侧直播图标
		View leftMask;// 左侧夜间遮罩
		ImageView leftDislike;//左侧不喜欢按钮
		ImageView leftNotInterested;//左侧不感兴趣按钮
		TextView videoLengthSmall;//视频/音频时长
		ImageView aiIcon;//AI 视频标识

		//无图
		LinearLayout textLayout;
		TextView textTitle;// 文字条目的title
		TextView textSource;
		TextView textCommentCount;// 文字条目评论数
		TextView textDesc;// 文字条目的描述
		TextView textTime;// 文字条目的时间
		ImageView textTitleStyle;
		//三图
		LinearLayout imagesLayout;
		TextView imagesTitle;// 一图集的title
		ImageView imageView0;
		ImageView imageView1;
		ImageView imageView2;
		TextView imagesCount;
		View imagesMask;
		ImageView imagesDislike;//三图不喜欢按钮
		ImageView imagesNotInterested;//三图不感兴趣按钮
		TextView imagesTime;// 一图集的时间
		ImageView imagesTitleStyle;
		//二图
		LinearLayout twoImagesLayout;
		TextView twoImagesTitle;// 两图片列表的标题
		TextView twoImagesSource;
		TextView twoImagesCommentCount;// 两图片列表的评论数
		ImageView twoImage0;// 两图片列表的第1张图片
		ImageView twoImage1;// 两图片列表的第2张图片
		TextView twoImagesTime;// 两图片的时间
		ImageView twoImagesTitleStyle;
		View twoImagesMask;
		//大图
		LinearLayout largeImageLayout;
		ImageView adImage;
		TextView largeTitle;// 大图的title
		TextView largeSource;
		TextView largeCommentCount;// 大图的评论数
		ImageView largeImage;
		TextView largeTime;
		ImageView largeTitleStyle;
		TextView picCount;// 大图中的数图片个数
		ImageView largeTag;// 大图的左上角标签
		View largeMask;
		ImageView largePlayButton; //播放按钮
		// 大图带直播
		ImageView largeLiveTag;// 大图的直播标签
		//纯图集
		LinearLayout largePicLayout;
		ImageView adPicImage;
		TextView largePicTitle;// 大图集的title
		TextView largePicSource;
		TextView largePicCommentCount;// 大图集的评论数
		ImageView largePicImage;
		TextView largePicTime;
		ImageView largePicTitleStyle;
		TextView largePicCount;// 大图集中的数图片个数
		ImageView largePicTag;// 大图集的左上角的tag
		ImageView largePicPlayButton; //播放按钮
		ImageView largePicLiveTag;// 大图集带直播标签的
		View largePicMask;

		LinearLayout voteLayout;// 投票
		View divider;
		LinearLayout bigAdLayout;
		TextView adTitle;
		ADBigImageView adImageView,adShadowView;
		ImageView adIconBig;
		LinearLayout itemLayout;
	}


	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Out-of-range section indexes give -1 instead of throwing.
		if (sectionIndex < 0 || sectionIndex >= sectionPositions.size()) {
			return -1;
		}

		// Each entry is the adapter position where a section starts.
		return sectionPositions.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		// Positions outside 0 to getCount()-1 give -1.
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// Binary search needs sectionPositions sorted ascending. An exact hit returns that
		// section's index; a miss returns -(insertionPoint)-1.
		int index = Arrays.binarySearch(sectionPositions.toArray(), position);

		// -index-2 turns a miss into insertionPoint-1, the last section starting before position.
		// Example: starts [0,5,10] and position 7 give -3 from the search and section 1. A
		// position before the first start, or an empty list, gives -1.
		return index >= 0 ? index : -index - 2;
	}

	@Override
	public Object[] getSections() {
		// No section objects are supplied; only the two position mappings above carry data.
		return null;
	}

	/**
	 * Sorted section start positions, read by both mapping methods above.
	 */
	private List<Integer> sectionPositions = new ArrayList<Integer>();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so the full layout is inflated
		// and every sub-view is looked up once.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.xinwen_item_list_sh, null);
			holder = new ViewHolder();
			// 文字
			holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.item_layout);
			holder.divider = convertView.findViewById(R.id.divider_news_all);
			holder.leftImageLayout = (LinearLayout) convertView
					.findViewById(R.id.item_left_image_layout);
			holder.leftTitle = (TextView) convertView
					.findViewById(R.id.left_title);
			holder.leftSource = (TextView) convertView
					.findViewById(R.id.left_source);
			holder.leftImage = (ImageView) convertView
					.findViewById(R.id.left_image);
			holder.leftTime = (TextView) convertView.findViewById(R.id.left_time);
			holder.videoLengthSmall = (TextView)convertView.findViewById(R.id.video_length_small);
			holder.leftTitleStyle = (ImageView) convertView
					.findViewById(R.id.left_titleStyle);
			holder.aiIcon = (ImageView) convertView.findViewById(R.id.icon_ai);
			holder.videoLengthSmall = (TextView)convertView.findViewById(R.id.video_length_small);
			//左侧区域的直播图标
			holder.leftLiveTag = (ImageView) convertView
					.findViewById(R.id.left_zhibo);
			holder.leftMask = convertView
					.findViewById(R.id.left_zhezhao);
			holder.leftNotInterested = (ImageView) convertView
					.findViewById(R.id.left_not_interested);
			holder.leftDislike = (ImageView) convertView
					.findViewById(R.id.left_dislike);


			// 一图集
			holder.imagesLayout = (LinearLayout) convertView
					.findViewById(R.id.item_images_layout);
			holder.imagesTitle = (TextView) convertView
					.findViewById(R.id.images_title);
			holder.imageView0 = (ImageView) convertView
					.findViewById(R.id.item_image_0);
			holder.imageView1 = (ImageView) convertView
					.findViewById(R.id.item_image_1);
			holder.imageView2 = (ImageView) convertView
					.findViewById(R.id.item_image_2);
			holder.imagesTime = (TextView) convertView
					.findViewById(R.id.images_time);
			holder.imagesCount = (TextView) convertView
					.findViewById(R.id.count_images_0);
			holder.imagesTitleStyle = (ImageView) convertView
					.findViewById(R.id.images_titleStylr);
			holder.imagesMask = convertView
					.findViewById(R.id.imgs_zhezhao);
			holder.imagesNotInterested = (ImageView) convertView
					.findViewById(R.id.images_not_interested);
			holder.imagesDislike = (ImageView) convertView
					.findViewById(R.id.images_dislike);


			// 两图片
			holder.twoImagesLayout = (LinearLayout) convertView
					.findViewById(R.id.item_two_images_layout);
			holder.twoImagesTitle = (TextView) convertView
					.findViewById(R.id.two_images_title);
			holder.twoImagesSource = (TextView) convertView
					.findViewById(R.id.two_images_source);
			holder.twoImagesCommentCount = (TextView) convertView
					.findViewById(R.id.two_images_comment_count);
			holder.twoImage0 = (ImageView) convertView
					.findViewById(R.id.two_item_image_0);
			holder.twoImage1 = (ImageView) convertView
					.findViewById(R.id.two_item_image_1);
			holder.twoImagesTime = (TextView) convertView
					.findViewById(R.id.two_images_time);
			holder.twoImagesTitleStyle = (ImageView) convertView
					.findViewById(R.id.two_images_titlestyle);
			holder.twoImagesMask = convertView
					.findViewById(R.id.two_image_zhezhao);
			// 大图
			holder.largeImageLayout = (LinearLayout) convertView
					.findViewById(R.id.item_large_image_layout);
			holder.adImage = (ImageView)convertView
					.findViewById(R.id.ad_img);
			holder.largeTitle = (TextView) convertView
					.findViewById(R.id.large_title);
			holder.largeSource = (TextView) convertView
					.findViewById(R.id.large_source);
			holder.largeCommentCount = (TextView) convertView
					.findViewById(R.id.large_comment_count);
			holder.largeImage = (ImageView) convertView
					.findViewById(R.id.large_image);
			holder.largeTime = (TextView) convertView
					.findViewById(R.id.large_time);
			holder.largeTitleStyle = (ImageView) convertView
					.findViewById(R.id.large_titleStylr);
			holder.picCount = (TextView) convertView
					.findViewById(R.id.picCount);
			// 大图带直播
			holder.largeLiveTag = (ImageView) convertView
					.findViewById(R.id.large_zhibo);
			holder.largeTag = (ImageView) convertView
					.findViewById(R.id.large_tag);
			holder.largePlayButton = (ImageView) convertView
					.findViewById(R.id.large_button_play);
			holder.largeMask = convertView
					.findViewById(R.id.large_zhezhao);
			//纯图片
			holder.largePicLayout = (LinearLayout) convertView
					.findViewById(R.id.item_large_image_layout_pic);
			holder.adPicImage = (ImageView) convertView
					.findViewById(R.id.ad_img_pic);
			holder.largePicTitle = (TextView) convertView
					.findViewById(R.id.large_title_pic);
			holder.largePicSource = (TextView) convertView
					.findViewById(R.id.large_source_pic);
			holder.largePicCommentCount = (TextView) convertView
					.findViewById(R.id.large_comment_count_pic);
			holder.largePicImage = (ImageView) convertView
					.findViewById(R.id.large_image_pic);
			holder.largePicTime = (TextView) convertView
					.findViewById(R.id.large_time_pic);
			holder.largePicTitleStyle = (ImageView) convertView
					.findViewById(R.id.large_titleStylr_pic);
			holder.largePicCount = (TextView) convertView
					.findViewById(R.id.picCount_pic);
			// 大图带直播
			holder.largePicLiveTag = (ImageView) convertView
					.findViewById(R.id.large_zhibo_pic);
			holder.largePicTag = (ImageView) convertView
					.findViewById(R.id.large_tag_pic);
			holder.largePicPlayButton = (ImageView) convertView
					.findViewById(R.id.large_button_play_pic);
			holder.largePicMask = convertView
					.findViewById(R.id.large_zhezhao_pic);
			// 无图
			holder.textLayout = (LinearLayout) convertView
					.findViewById(R.id.item_text_layout);
			holder.textTitle = (TextView) convertView
					.findViewById(R.id.text_title);
			holder.textSource = (TextView) convertView
					.findViewById(R.id.text_source);
			holder.textCommentCount = (TextView) convertView
					.findViewById(R.id.text_comment_count);
			holder.textDesc = (TextView) convertView
					.findViewById(R.id.text_desc);
			holder.textTime = (TextView) convertView
					.findViewById(R.id.text_time);
			holder.textTitleStyle = (ImageView) convertView
					.findViewById(R.id.text_source_titlestyle);

			//投票
			holder.voteLayout = (LinearLayout) convertView
					.findViewById(R.id.toupiao_lin);
			holder.bigAdLayout = (LinearLayout)convertView.findViewById(R.id.big_ad_layout);
			holder.adTitle = (TextView)convertView.findViewById(R.id.ad_title);
			holder.adImageView = (ADBigImageView)convertView.findViewById(R.id.ad_image);
			holder.adShadowView = (ADBigImageView)convertView.findViewById(R.id.ad_shadow);
			holder.adIconBig = (ImageView)convertView.findViewById(R.id.ad_icon_big);


			// Storing the holder as the tag lets recycled rows skip all the lookups above.
			convertView.setTag(holder);

		} else {
			// A recycled row may still show another item's layout variant, so each branch below
			// resets the visibilities it relies on.
			holder = (ViewHolder) convertView.getTag();
		}
		// Declared final so the click listeners below can capture it.
		final XinWenListViewBean item = getItem(position);
		// 关键字高亮
		String title=item.getTitle();
		// indexOf returns the start of the first match, or -1 when there is none.
		int b=title.indexOf(keyword);
		// e is the exclusive end of the match.
		int e=b+keyword.length();
		SpannableStringBuilder style=new SpannableStringBuilder(title);
		// Example: title "Market news today" and keyword "news" give b=7 and e=11, so characters 7
		// to 10 turn red. With no match b is -1 and the b>=0 test skips the span.
		if(e>=b&&b>=0){
			// SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the end of the match take the
			// colour, while text inserted at its start does not.
			style.setSpan(new ForegroundColorSpan(Color.RED),b,e,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		}


		// showType, together with classify for the ad and m1 cases, selects one branch below. A
		// value that matches none leaves the recycled row's visibilities and contents as they
		// were.
		String showType = item.getShowType();
		//夜间模式
		boolean nightMode = AppApplication.getInstance().isNightMode();
		if (nightMode) {
			holder.itemLayout.setBackgroundResource(R.color.zxs_bg_night);
		} else {
			holder.itemLayout
					.setBackgroundResource(R.color.subscribe_item_pressed_bg);
		}

		// Both "-1" and "m4-sp" use the text-only layout.
		if ("-1".equals(showType) || "m4-sp".equals(showType)) {
			//无图
			holder.bigAdLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.VISIBLE);
			holder.leftImageLayout.setVisibility(View.GONE);
			holder.imagesLayout.setVisibility(View.GONE);
			holder.twoImagesLayout.setVisibility(View.GONE);
			holder.largeImageLayout.setVisibility(View.GONE);
			holder.largePicLayout.setVisibility(View.GONE);
			holder.voteLayout.setVisibility(View.GONE);
			// 文字条目处理
			holder.textTitle.setText(style);
			// 判断是否已经阅读过了
			if (item.isReading()) {
				// Read items get the same read colour in day and night mode.
				holder.textTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
			} else {
				if (nightMode) {
					holder.textTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
				} else {
					holder.textTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
				}
			}
			holder.textSource.setText(item.getSource());
			// The text, left, two-image and three-image rows format the time with getRelativeTime;
			// the large layouts use getDisplayDate.
			String tDate = DateTimeUtils.getRelativeTime(item.getPubtime());
			holder.textTime.setText(tDate);

			// A title style that is null, empty or the literal string "null" hides the icon, and
			// "0" hides it too. "1" to "4" pick an icon from the current theme. Any other value
			// leaves the icon as the recycled row had it.
			if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {

				if ("0".equals(item.getTitleStyle())) {
					holder.textTitleStyle.setVisibility(View.GONE);

				} else if ("1".equals(item.getTitleStyle())) {

					holder.textTitleStyle.setVisibility(View.VISIBLE);
					// obtainStyledAttributes resolves the attribute in the activity theme, so the
					// icon follows the theme; getResourceId(0, 0) yields 0 when the theme lacks
					// the attribute.
					holder.textTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_hot_attr }).getResourceId(0, 0));
				} else if ("2".equals(item.getTitleStyle())) {

					holder.textTitleStyle.setVisibility(View.VISIBLE);
					holder.textTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr }).getResourceId(0, 0));
				} else if ("3".equals(item.getTitleStyle())) {

					holder.textTitleStyle.setVisibility(View.VISIBLE);
					holder.textTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_top_attr }).getResourceId(0, 0));
				}else if ("4".equals(item.getTitleStyle())) {

					holder.textTitleStyle.setVisibility(View.VISIBLE);
					holder.textTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_ad_attr }).getResourceId(0, 0));
				}

			} else {
				holder.textTitleStyle.setVisibility(View.GONE);
			}

			String mediaPlayCount = DateTimeUtils
					.getPlayCountText(item.getReadCount());
			// The formatted read count is prefixed with six spaces.
			holder.textCommentCount.setText("      " + mediaPlayCount);


		} else if ("m1-ad".equals(showType)&&"ad".equals(item.getClassify())){
			holder.bigAdLayout.setVisibility(View.VISIBLE);
			holder.textLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
			holder.leftImageLayout.setVisibility(View.GONE);
			holder.imagesLayout.setVisibility(View.GONE);
			holder.twoImagesLayout.setVisibility(View.GONE);
			holder.largeImageLayout.setVisibility(View.GONE);
			holder.leftLiveTag.setVisibility(View.GONE);
			holder.largePicLayout.setVisibility(View.GONE);
			holder.voteLayout.setVisibility(View.GONE);
			if(item.getClassify().equals("sp")){
				holder.videoLengthSmall.setVisibility(View.VISIBLE);
				holder.videoLengthSmall.setText(item.getVideoLength());
			}else {
				holder.videoLengthSmall.setVisibility(View.GONE);
			}
			// 判断是否已经阅读过了
			if (item.isReading()) {
				holder.adTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
			} else {
				if (nightMode) {
					holder.adTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
					// The shadow covers the ad image only for unread items, in night mode. For
					// read items its visibility is left unchanged.
					holder.adShadowView.setVisibility(View.VISIBLE);
				} else {
					holder.adTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
					holder.adShadowView.setVisibility(View.GONE);
				}
			}
			// The ad row uses its own adTitle instead of the highlighted title, and hides the text
			// view when adTitle is null or empty.
			if (!TextUtils.isEmpty(item.getAdTitle())) {
				holder.adTitle.setVisibility(View.VISIBLE);
				holder.adTitle.setText(item.getAdTitle());
			} else {
				holder.adTitle.setVisibility(View.GONE);
			}
			if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {
				// Only title style "4" shows the ad icon; every other value, null included, hides
				// it.
				if ("4".equals(item.getTitleStyle())) {
					holder.adIconBig.setVisibility(View.VISIBLE);
				}else{
					holder.adIconBig.setVisibility(View.GONE);
				}

			} else {
				holder.adIconBig.setVisibility(View.GONE);
			}
			String pictureUrl = item.getPicture();
			// The ad picture is loaded with the theme's placehold_fourone resource as its
			// placeholder.
			ImageLoaderUtils.displayImageSampled(pictureUrl,holder.adImageView,activity
					,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0,0));
		}else if ("m0".equals(showType) || "".equals(showType)) {
			//左图
			holder.bigAdLayout.setVisibility(View.GONE);
			// "m0" and an empty showType use the left-image layout. A null showType matches no
			// branch, because every test calls equals on a literal.
			holder.textLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
			holder.leftImageLayout.setVisibility(View.VISIBLE);
			holder.imagesLayout.setVisibility(View.GONE);
			holder.twoImagesLayout.setVisibility(View.GONE);
			holder.largeImageLayout.setVisibility(View.GONE);
			holder.leftLiveTag.setVisibility(View.GONE);
			holder.largePicLayout.setVisibility(View.GONE);
			holder.voteLayout.setVisibility(View.GONE);
			holder.leftTitle.setText(style);
			// The duration label shows only for classify "sp".
			if("sp".equals(item.getClassify())){
				holder.videoLengthSmall.setVisibility(View.VISIBLE);
				holder.videoLengthSmall.setText(item.getVideoLength());
			}else {
				holder.videoLengthSmall.setVisibility(View.GONE);
			}
			// 判断是否已经阅读过了
			if (item.isReading()) {
				holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
			} else {
				if (nightMode) {
					holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
					// The night mask shows over the image only for unread items, in night mode.
					holder.leftMask.setVisibility(View.VISIBLE);
				} else {
					holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
					holder.leftMask.setVisibility(View.GONE);
				}
			}

			String playCount = DateTimeUtils
					.getPlayCountText(item.getReadCount());
			String tDate = DateTimeUtils.getRelativeTime(item.getPubtime());
			holder.leftTime.setText(tDate);

			String pictureUrl = item.getPicture();
			// The thumbnail is loaded with the theme's small placeholder resource.
			ImageLoaderUtils.displayImageSampled(pictureUrl,holder.leftImage,activity
					,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0,0));
			// Only the selected row shows its dislike button, and every other row hides its button
			// when bound. After notifyDataSetChanged, the previously selected row therefore loses
			// its button.
			if(selectedPosition == position){
				holder.leftDislike.setVisibility(View.VISIBLE);
			} else {
				holder.leftDislike.setVisibility(View.GONE);
			}
			if(showNotInterested) {
				holder.leftNotInterested.setVisibility(View.VISIBLE);
			} else {
				holder.leftNotInterested.setVisibility(View.GONE);
			}
			// Listeners are replaced on each bind because rows are recycled; the captured position
			// and item always belong to the item just bound.
			holder.leftNotInterested.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Clicking the selected row's button deselects it; clicking another row moves
					// the selection there. Example: with 3 selected, a click on row 5 gives 5, and
					// a second click on row 5 gives -1.
					if(selectedPosition == position) {
						selectedPosition = -1;
					} else {
						selectedPosition = position;
					}
					// Rebinding the visible rows applies the new selection to their dislike
					// buttons.
					notifyDataSetChanged();
				}
			});
			// Removal relies on position still indexing this item. Each removal calls
			// notifyDataSetChanged, which rebinds rows so their listeners capture the shifted
			// positions.
			holder.leftDislike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The left-image row reports the dislike through BuBenUtils before
					// adding the id to LogCache.
					BuBenUtils.dislike(SharedPrefsUtils.getUserIdOrEmpty(activity), AppApplication.deviceGuid, item.getId());
					LogCache.addEntry(item.getId());
					// This removes the entry from the caller's list as well, since the list is
					// held by reference.
					items.remove(position);
					// Clearing the selection keeps the removed index from selecting the item that
					// moves into its place.
					selectedPosition = -1;
					notifyDataSetChanged();
				}
			});

			// An icon is considered only when isOriginal is non-empty and titleStyle is not the
			// string "null"; otherwise the icon is hidden.
			if (!TextUtils.isEmpty(item.getIsOriginal()) && !"null".equals(item.getTitleStyle())) {
				if(item.getIsOriginal().equals("Y")){
					holder.leftTitleStyle.setVisibility(View.VISIBLE);
					holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_yc_attr }).getResourceId(0, 0));
				} else {
					if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {
						if ("0".equals(item.getTitleStyle())) {
							holder.leftTitleStyle.setVisibility(View.GONE);
						} else if ("1".equals(item.getTitleStyle())) {

							holder.leftTitleStyle.setVisibility(View.VISIBLE);
							holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_hot_attr }).getResourceId(0, 0));
						} else if ("2".equals(item.getTitleStyle())||"zt".equals(item.getClassify())) {
							// Reached for titleStyle "2", or for classify "zt" when titleStyle is
							// not "0" or "1". For example, titleStyle "3" with classify "zt" shows
							// the topic icon, not the top icon.
							holder.leftTitleStyle.setVisibility(View.VISIBLE);
							holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr }).getResourceId(0, 0));
						} else if ("3".equals(item.getTitleStyle())) {

							holder.leftTitleStyle.setVisibility(View.VISIBLE);
							holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_top_attr }).getResourceId(0, 0));
						} else if ("4".equals(item.getTitleStyle())) {

							holder.leftTitleStyle.setVisibility(View.VISIBLE);
							holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_ad_attr }).getResourceId(0, 0));
						}
					} else {
						holder.leftTitleStyle.setVisibility(View.GONE);
					}
				}
			} else {
				holder.leftTitleStyle.setVisibility(View.GONE);
			}
			// AI 视频标识
			if (!TextUtils.isEmpty(item.getVideoType()) && item.getVideoType().equals("aivideo")) {
				// The AI badge shows only when videoType is exactly "aivideo".
				holder.aiIcon.setVisibility(View.VISIBLE);
			} else {
				holder.aiIcon.setVisibility(View.GONE);
			}
		} else if("m1".equals(showType) && item.getClassify() != null && !item.getClassify().equals("pic")){
			// "m1" items whose classify is non-null and not "pic" use the large image layout. A
			// null classify matches neither m1 branch.
			holder.bigAdLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
			holder.leftImageLayout.setVisibility(View.GONE);
			holder.imagesLayout.setVisibility(View.GONE);
			holder.twoImagesLayout.setVisibility(View.GONE);
			holder.largeImageLayout.setVisibility(View.VISIBLE);
			holder.largePicLayout.setVisibility(View.GONE);
			// 大图
			holder.largeTitle.setText(style);
			if(nightMode) {
				// The large title is white in both modes and read status is not applied; only the
				// mask depends on night mode.
				holder.largeTitle.setTextColor(activity.getResources().getColor(R.color.white));
				holder.largeMask.setVisibility(View.VISIBLE);

			} else {
				holder.largeTitle.setTextColor(activity.getResources().getColor(R.color.white));
				holder.largeMask.setVisibility(View.GONE);

			}
			// Large layouts format the time with getDisplayDate instead of the relative form.
			String tDate = DateTimeUtils.getDisplayDate(item.getPubtime());
			holder.largeTime.setText(tDate);

			String pictureUrl = item.getPicture();
			ImageLoaderUtils.displayImageSampled(pictureUrl,holder.largeImage,activity
					,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0,0));

			// Tag style "kong" hides the corner tag, and "dj", "tt" and "rd" each pick a theme
			// icon. Any other non-empty value shows the tag with whatever image the recycled view
			// held.
			if (item.getTagStyle() != null && !"".equals(item.getTagStyle()) && !"null".equals(item.getTagStyle())) {
				holder.largeTag.setVisibility(View.VISIBLE);
				if ("kong".equals(item.getTagStyle())) {
					holder.largeTag.setVisibility(View.GONE);
				}
				else if ("dj".equals(item.getTagStyle())) {
					holder.largeTag.setVisibility(View.VISIBLE);
					holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_dujia_attr }).getResourceId(0, 0));
				}
				else if ("tt".equals(item.getTagStyle())) {
					holder.largeTag.setVisibility(View.VISIBLE);
					holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_headline_attr }).getResourceId(0, 0));
				}
				else if ("rd".equals(item.getTagStyle())) {
					holder.largeTag.setVisibility(View.VISIBLE);
					holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_hot_big_attr }).getResourceId(0, 0));
				}

			} else {
				holder.largeTag.setVisibility(View.GONE);
			}

			if ("pic".equalsIgnoreCase(item.getClassify())) {
				holder.picCount.setVisibility(View.VISIBLE);
				holder.adImage.setVisibility(View.GONE);
				holder.picCount.setText(item.getPicCount() + " 图");
				holder.largePlayButton.setVisibility(View.GONE);
				holder.largeCommentCount.setVisibility(View.GONE);
				holder.largeSource.setVisibility(View.GONE);
				holder.largeTime.setVisibility(View.VISIBLE);
				holder.largeTitleStyle.setVisibility(View.GONE);
			} else if ("sp".equalsIgnoreCase(item.getClassify())) {
				holder.picCount.setVisibility(View.GONE);
				holder.adImage.setVisibility(View.GONE);
				// Video items show the play button and hide the count, source, time and style
				// views.
				holder.largePlayButton.setVisibility(View.VISIBLE);
				holder.largeCommentCount.setVisibility(View.GONE);
				holder.largeSource.setVisibility(View.GONE);
				holder.largeTime.setVisibility(View.GONE);
				holder.largeTitleStyle.setVisibility(View.GONE);
			} else {
				holder.picCount.setVisibility(View.GONE);
				holder.adImage.setVisibility(View.VISIBLE);
				holder.largePlayButton.setVisibility(View.GONE);
				holder.adImage.setVisibility(View.GONE);
				holder.largeCommentCount.setVisibility(View.GONE);
				holder.largeSource.setVisibility(View.GONE);
				holder.largeTime.setVisibility(View.GONE);
				holder.largeTitleStyle.setVisibility(View.GONE);
			}
			// The live tag and vote layout are hidden for every large-image item.
			holder.largeLiveTag.setVisibility(View.GONE);
			holder.voteLayout.setVisibility(View.GONE);
		} else if ("m1".equals(showType) && item.getClassify() != null && item.getClassify().equals("pic")) {

			// "m1" with classify exactly "pic" uses the picture-set layout. This equals test is
			// case-sensitive, unlike the equalsIgnoreCase checks inside.
			holder.bigAdLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
			holder.leftImageLayout.setVisibility(View.GONE);
			holder.imagesLayout.setVisibility(View.GONE);
			holder.twoImagesLayout.setVisibility(View.GONE);
			holder.largeImageLayout.setVisibility(View.GONE);
			holder.largePicLayout.setVisibility(View.VISIBLE);
			// 纯图集
			holder.largePicTitle.setText(style);
			// 判断是否已经阅读过了
			if (item.isReading()) {
				holder.largePicTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
			} else {
				if(nightMode) {
					holder.largePicTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
					holder.largePicMask.setVisibility(View.VISIBLE);

				} else {
					holder.largePicTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
					holder.largePicMask.setVisibility(View.GONE);

				}
			}
		
			String tDate = DateTimeUtils.getDisplayDate(item.getPubtime());
			holder.largePicTime.setText(tDate);

			String pictureUrl = item.getPicture();
			ImageLoaderUtils.displayImageSampled(pictureUrl,holder.largePicImage,activity
					,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0,0));

			if (item.getTagStyle() != null && !"".equals(item.getTagStyle()) && !"null".equals(item.getTagStyle())) {
				// Same tag rules as the large image layout: "kong" hides, while "dj", "tt" and
				// "rd" choose the icon.
				holder.largePicTag.setVisibility(View.VISIBLE);
			if ("kong".equals(item.getTagStyle())) {
				holder.largePicTag.setVisibility(View.GONE);
			}
			else if ("dj".equals(item.getTagStyle())) {
				holder.largePicTag.setVisibility(View.VISIBLE);
				holder.largePicTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_dujia_attr }).getResourceId(0, 0));
			}
			else if ("tt".equals(item.getTagStyle())) {
				holder.largePicTag.setVisibility(View.VISIBLE);
				holder.largePicTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_headline_attr }).getResourceId(0, 0));
			}
			else if ("rd".equals(item.getTagStyle())) {
				holder.largePicTag.setVisibility(View.VISIBLE);
				holder.largePicTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_hot_big_attr }).getResourceId(0, 0));
			}

			} else {
				holder.largePicTag.setVisibility(View.GONE);
			}

			// In this layout the count text is getPicCount as given, without the " 图" suffix the
			// large image layout appends.
			if ("pic".equalsIgnoreCase(item.getClassify())) {
				holder.largePicCount.setVisibility(View.VISIBLE);
				holder.adPicImage.setVisibility(View.GONE);
				holder.largePicCount.setText(item.getPicCount());
				holder.largePicPlayButton.setVisibility(View.GONE);
				holder.largePicCommentCount.setVisibility(View.GONE);
				holder.largePicSource.setVisibility(View.GONE);
				holder.largePicTime.setVisibility(View.VISIBLE);
				holder.largePicTitleStyle.setVisibility(View.GONE);
			} else if ("sp".equalsIgnoreCase(item.getClassify())) {
				holder.largePicCount.setVisibility(View.GONE);
				holder.adPicImage.setVisibility(View.GONE);
				holder.largePicPlayButton.setVisibility(View.VISIBLE);
				holder.largePicCommentCount.setVisibility(View.GONE);
				holder.largePicSource.setVisibility(View.GONE);
				holder.largePicTime.setVisibility(View.GONE);
				holder.largePicTitleStyle.setVisibility(View.GONE);
			} else {
				holder.largePicCount.setVisibility(View.GONE);
				holder.adPicImage.setVisibility(View.VISIBLE);
				holder.largePicPlayButton.setVisibility(View.GONE);

				if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {
					if ("0".equals(item.getTitleStyle())) {
						holder.adPicImage.setVisibility(View.GONE);
					}
					 else if ("1".equals(item.getTitleStyle())) {

						holder.adPicImage.setVisibility(View.VISIBLE);
						holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_hot_big_attr }).getResourceId(0, 0));
					} else if ("2".equals(item.getTitleStyle())) {
						holder.adPicImage.setVisibility(View.VISIBLE);
						holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr }).getResourceId(0, 0));
					} else if ("3".equals(item.getTitleStyle())) {

						holder.adPicImage.setVisibility(View.VISIBLE);
						holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_top_attr }).getResourceId(0, 0));
					}   else if ("4".equals(item.getTitleStyle())) {

						holder.adPicImage.setVisibility(View.VISIBLE);
						holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_ad_attr }).getResourceId(0, 0));
					}
				} else {
					holder.adPicImage.setVisibility(View.GONE);
				}
				holder.largePicCommentCount.setVisibility(View.GONE);
				holder.largePicSource.setVisibility(View.GONE);
				holder.largePicTime.setVisibility(View.GONE);
				holder.largePicTitleStyle.setVisibility(View.GONE);
			}
			//大图集直播标签
			holder.largePicLiveTag.setVisibility(View.GONE);

			holder.voteLayout.setVisibility(View.GONE);
		} else if ("m2".equals(showType)) {

			// "m2" uses the two-image layout. picCount belongs to the large layout and is hidden
			// here as well.
			holder.bigAdLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
			holder.leftImageLayout.setVisibility(View.GONE);
			holder.imagesLayout.setVisibility(View.GONE);
			holder.twoImagesLayout.setVisibility(View.VISIBLE);
			holder.largeImageLayout.setVisibility(View.GONE);
			holder.picCount.setVisibility(View.GONE);
			holder.largePicLayout.setVisibility(View.GONE);
			holder.voteLayout.setVisibility(View.GONE);
			// 两图片处理
			holder.twoImagesTitle.setText(style);
			// 判断是否已经阅读过了
			if (item.isReading()) {
				holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
			} else {
				if(nightMode) {
					holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
					holder.twoImagesMask.setVisibility(View.VISIBLE);
				} else {
					holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
					holder.twoImagesMask.setVisibility(View.GONE);
				}
			}
			// A source that is null, empty or the string "null" hides the source label.
			if (!(item.getSource() == null || "".equals(item.getSource())
					|| "null".equals(item.getSource()))) {
				holder.twoImagesSource.setVisibility(View.VISIBLE);
				holder.twoImagesSource.setText(item.getSource());
			} else {
				holder.twoImagesSource.setVisibility(View.GONE);
			}

			String mediaPlayCount = DateTimeUtils.getPlayCountText(item.getReadCount());
			holder.twoImagesCommentCount.setText("      " + mediaPlayCount);
			String tDate = DateTimeUtils.getRelativeTime(item.getPubtime());
			holder.twoImagesTime.setText(tDate);

			// The two thumbnails come from appPic1 and appPic2, each with the small placeholder.
			String url0 = item.getAppPic1();
			ImageLoaderUtils.displayImageSampled(url0,holder.twoImage0,activity
					,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0,0));

			String url1 = item.getAppPic2();
			ImageLoaderUtils.displayImageSampled(url1,holder.twoImage1,activity
					,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0,0));


			if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {

				if ("0".equals(item.getTitleStyle())) {
					holder.twoImagesTitleStyle.setVisibility(View.GONE);

				} else if ("1".equals(item.getTitleStyle())) {
					holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
					holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_hot_attr }).getResourceId(0, 0));
				} else if ("2".equals(item.getTitleStyle())) {
					holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
					holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr }).getResourceId(0, 0));
				} else if ("3".equals(item.getTitleStyle())) {
					holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
					holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_top_attr }).getResourceId(0, 0));
				} else if ("4".equals(item.getTitleStyle())) {

					holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
					// In this layout title style "4" shows the headline icon, where the text and
					// left layouts show the ad icon.
					holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_headline_attr }).getResourceId(0, 0));
				}

			} else {
				// clearAnimation stops any animation left on the recycled icon before it is
				// hidden.
				holder.twoImagesTitleStyle.clearAnimation();
				holder.twoImagesTitleStyle.setVisibility(View.GONE);
			}
		} else if ("m3".equals(showType)) {


			// "m3" uses the three-image layout.
			holder.bigAdLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
			holder.textLayout.setVisibility(View.GONE);
			holder.leftImageLayout.setVisibility(View.GONE);
			holder.imagesLayout.setVisibility(View.VISIBLE);
			holder.twoImagesLayout.setVisibility(View.GONE);
			holder.largeImageLayout.setVisibility(View.GONE);
			holder.picCount.setVisibility(View.GONE);
			holder.largePicLayout.setVisibility(View.GONE);
			holder.voteLayout.setVisibility(View.GONE);
			// 一图集处理
			holder.imagesTitle.setText(style);
			// 判断是否已经阅读过了
			if (item.isReading()) {
				holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
			} else {
				if(nightMode) {
					holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
					holder.imagesMask.setVisibility(View.VISIBLE);
				} else {
					holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
					holder.imagesMask.setVisibility(View.GONE);
				}
			}

			// The picture count label shows only for classify "pic", compared ignoring case.
			if ("pic".equalsIgnoreCase(item.getClassify())) {
				holder.imagesCount.setVisibility(View.VISIBLE);
				holder.imagesCount.setText(item.getPicCount());
			} else {
				holder.imagesCount.setVisibility(View.GONE);
			}

			String tDate = DateTimeUtils.getRelativeTime(item.getPubtime());
			holder.imagesTime.setText(tDate);


			// appPic1 to appPic3 fill the three thumbnails in order, each with the small
			// placeholder.
			String url = item.getAppPic1();
			ImageLoaderUtils.displayImageSampled(url,holder.imageView0,activity
					,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0,0));

			String url1 = item.getAppPic2();
			ImageLoaderUtils.displayImageSampled(url1,holder.imageView1,activity
					,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0,0));

			String url2 = item.getAppPic3();

			ImageLoaderUtils.displayImageSampled(url2,holder.imageView2,activity
					,activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0,0));

			// Same gate as the left layout: isOriginal must be non-empty and titleStyle not the
			// string "null". "Y" shows the original icon; otherwise titleStyle picks one, with "4"
			// mapped to the headline icon.
			if (!(TextUtils.isEmpty(item.getIsOriginal()) || "null".equals(item.getTitleStyle()))) {
					if(item.getIsOriginal().equals("Y")){
					holder.imagesTitleStyle.setVisibility(View.VISIBLE);
					holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_yc_attr }).getResourceId(0, 0));
				} else {
					if (item.getTitleStyle() != null && !"".equals(item.getTitleStyle()) && !"null".equals(item.getTitleStyle())) {

						if ("0".equals(item.getTitleStyle())) {
							holder.imagesTitleStyle.setVisibility(View.GONE);

						} else if ("1".equals(item.getTitleStyle())) {
							holder.imagesTitleStyle.setVisibility(View.VISIBLE);
							holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_hot_attr }).getResourceId(0, 0));
						} else if ("2".equals(item.getTitleStyle())) {
							holder.imagesTitleStyle.setVisibility(View.VISIBLE);
							holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_zhuanti_attr }).getResourceId(0, 0));
						} else if ("3".equals(item.getTitleStyle())) {
							holder.imagesTitleStyle.setVisibility(View.VISIBLE);
							holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_top_attr }).getResourceId(0, 0));
						} else if ("4".equals(item.getTitleStyle())) {

							holder.imagesTitleStyle.setVisibility(View.VISIBLE);
							holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.news_headline_attr }).getResourceId(0, 0));
						}

					} else {
						holder.imagesTitleStyle.clearAnimation();
						holder.imagesTitleStyle.setVisibility(View.GONE);
					}
				}
			} else {
				holder.imagesTitleStyle.setVisibility(View.GONE);
			}
			// 不感兴趣 / 不喜欢按钮

			if(selectedPosition == position){
				// Same selection rule as the left-image row. selectedPosition is shared, so one
				// selection covers both layouts.
				holder.imagesDislike.setVisibility(View.VISIBLE);
			} else {
				holder.imagesDislike.setVisibility(View.GONE);
			}
			if(showNotInterested) {
				holder.imagesNotInterested.setVisibility(View.VISIBLE);
			} else {
				holder.imagesNotInterested.setVisibility(View.GONE);
			}
			// Toggles the selection exactly as the left-image listener does.
			holder.imagesNotInterested.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(selectedPosition == position) {
						selectedPosition = -1;
					} else {
						selectedPosition = position;
					}
					notifyDataSetChanged();
				}
			});
			holder.imagesDislike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Unlike the left-image row, nothing is sent to BuBenUtils here. The id
					// is only added to LogCache before the row is removed.
					LogCache.addEntry(item.getId());
					// Same removal, selection reset and rebind as the left-image row.
					items.remove(position);
					selectedPosition = -1;
					notifyDataSetChanged();
				}
			});
		}

		// The row is returned whether it was recycled or newly inflated.
		return convertView;
	}

	/**
	 * 显示列表浮窗
	 * @param view
	 * @param x
	 * @param y
	 * @param position
	 */
	public void showPopup(View view,  int x, int y, int position) {
		// Coordinates are screen coordinates with no gravity, so the popup's top-left corner lands
		// at x, y.
		sharePopup.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
		// Focus and outside touch are set after showing; update() then applies them to the window
		// already on screen.
		sharePopup.setFocusable(true);
		sharePopup.setOutsideTouchable(true);
		sharePopup.update();//刷新状态
		boolean isShowing = sharePopup.isShowing();//是否显示状态

		// The close listener is attached on each call and only dismisses the window, so a later
		// showPopup call can open it again.
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sharePopup.dismiss();
			}
		});
	}

	/**
	 * 点击后在按钮位置显示浮窗的监听
	 */
	public class PositionClickListener implements View.OnClickListener{

		/**
		 * Row position given at construction and forwarded to showPopup.
		 */
		int position;
		public PositionClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// getLocationOnScreen fills index 0 with x and index 1 with y of the view's top-left
			// corner. For example, a button at (40, 300) opens the popup at (40, 300), over the
			// button.
			int[] has = new int[2];
			v.getLocationOnScreen(has);
			int x = has[0];
			int y = has[1];
			showPopup(v, x, y, position);

		}

	}

	/**
	 * Scroll state changes are ignored; only onScroll updates state.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a HeadListView gets pinned-header updates; other lists are ignored.
		if (view instanceof HeadListView) {
			// Logs the first visible position under the tag "isShow" on every scroll callback.
			Log.d("isShow", "isShow:" + view.getFirstVisiblePosition());
			// With the head enabled, the index passed to updatePinnedHeader is one less than
			// firstVisibleItem: a first item of 0 passes -1 and a first item of 4 passes 3.
			// Without it, firstVisibleItem is passed unchanged.
			if(headEnabled) {
				if(view.getFirstVisiblePosition() == 0) {
					// atTop follows getFirstVisiblePosition, not the firstVisibleItem argument.
					atTop = true;
				} else {
					atTop = false;
				}
				((HeadListView) view).updatePinnedHeader(firstVisibleItem-1);
			} else {
				((HeadListView) view).updatePinnedHeader(firstVisibleItem);
			}
		}
	}
}
