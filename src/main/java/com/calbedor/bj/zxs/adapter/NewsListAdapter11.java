/*
 * Binds a list of XinWenListViewBean news items to rows that all come from one layout,
 * xinwen_item_list_recommend, which holds six sub-layouts, one per display style. For each
 * showType that getView recognises, it makes one sub-layout visible and hides the other five.
 * Titles get the search keyword painted red, and a flag from the application plus the titleStyle
 * and tagStyle codes choose colours, masks and badge drawables from the activity theme. The
 * left-image and three-image styles carry a not-interested toggle: tapping it stores the row in
 * expandedPosition and rebinds, and tapping the revealed dislike button logs the item id, removes
 * it from the shared list and rebinds. The adapter also serves as the list's scroll listener,
 * passing the first visible position on to HeadListView's pinned header, and it keeps a
 * PopupWindow that PopupClickListener opens at a tapped view's screen location.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import app.behavior.BehaviorUrls;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.RecommmendRefesh;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.LogCache;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.view.HeadListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * For onScroll to run, the same instance has to be registered as both the adapter and the scroll
 * listener of a HeadListView.
 */
public class NewsListAdapter11 extends BaseAdapter implements SectionIndexer,AbsListView.OnScrollListener {

	/**
	 * Created once in the constructor from the activity, and used by both initPopup and getView.
	 */
	LayoutInflater inflater = null;
	public Activity activity;
	/**
	 * This is the same list object the caller passed in, not a copy, so the dislike handlers that
	 * remove from it also shrink the caller's list.
	 */
	List<XinWenListViewBean> items;
	/**
	 * Display options built once by ImageOptions.createDisplayOptions() when the adapter is
	 * constructed.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
	/**
	 * Adapter position whose dislike button is shown, or -1 when none is. Because it is a single
	 * int, at most one row is expanded at a time. The toggle handlers and the dislike handlers
	 * both write it.
	 */
	public int expandedPosition = -1;
	/**
	 * Defaults to true. It decides whether leftNotInterested and imagesNotInterested are visible
	 * the next time a row is bound.
	 */
	private boolean showNotInterested = true;
	private ImageView closeButton;
	/**
	 * When true, onScroll treats list index 0 as a header and passes positions shifted down by
	 * one.
	 */
	public boolean hasHeader = false;
	/**
	 * Written only by onScroll, and only while hasHeader is true. It holds true while the first
	 * visible list position is 0.
	 */
	public boolean atListTop = true;
	/**
	 * getView calls indexOf and length() on this for every row, so it must be non-null.
	 */
	private String highlightKeyword;
	private PopupWindow popupWindow;
	/**
	 * Adapter positions where each section starts, indexed by section number.
	 * getSectionForPosition binary-searches this list, so it must stay in ascending order.
	 */
	private List<Integer> sectionPositions = new ArrayList<Integer>();
	/**
	 * The row at this adapter position shows the lastNewsLayout strip. Until setFirstPosition is
	 * called it stays at the int default of 0, so row 0 shows the strip.
	 */
	private int firstPosition;


	/**
	 * The popup is built right away, so the activity must already be able to inflate layouts when
	 * the adapter is constructed.
	 */
	public NewsListAdapter11(Activity activity, List<XinWenListViewBean> data, String keyword) {
		this.activity = activity;
		items = data;
		inflater = LayoutInflater.from(activity);
		imageLoader = ImageOptions.createDisplayOptions();
		this.highlightKeyword = keyword;
		initPopup();
	}

	/**
	 * Builds a popup sized to its content. Setting a background drawable, even a transparent one,
	 * is what allows setOutsideTouchable in showPopup to dismiss the popup on touches outside it.
	 */
	private void initPopup(){
		View popupView = inflater.inflate(R.layout.xinwen_item_list_pop, null);
		popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
		// The close button is looked up only once here; showPopup attaches its click listener each
		// time the popup is shown.
		closeButton = (ImageView) popupView.findViewById(R.id.btn_pop_close);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows instead of failing.
		if (items == null) {
			return 0;
		} else {
			return items.size();
		}
	}

	@Override
	public XinWenListViewBean getItem(int location) {
		// Returns null for a null or empty list. Any other position outside 0..size-1 throws
		// IndexOutOfBoundsException from List.get.
		if (items == null || items.size() == 0) {
			return null;
		} else {
			return items.get(location);
		}
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift after a removal: once index 2 is removed,
		// the item that was at 3 reports id 2.
		return position;
	}
	/**
	 * This only affects how onScroll offsets positions; it does not trigger a rebind.
	 */
	public void setHasHeader(boolean hasHeader){
		this.hasHeader = hasHeader;
	}
	/**
	 * This does not call notifyDataSetChanged, so the strip moves only when rows are next bound.
	 */
	public void setFirstPosition(int firstPosition){
		this.firstPosition=firstPosition;
	}

	@Override
	public int getPositionForSection(int section) {
		// Any section number outside the list returns -1 instead of throwing.
		if (section < 0 || section >= sectionPositions.size()) {
			return -1;
		}

		return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position <0 || position >= getCount()) {
			return -1;
		}

		// Boxing to Object[] makes binarySearch compare by Integer.compareTo. With
		// sectionPositions [0, 5, 9] and position 5 the search finds index 1.
		int index = Arrays.binarySearch(sectionPositions.toArray(), position);

		// A miss returns -(insertionPoint)-1, and this turns it into the section just before the
		// insertion point. Example: with [0, 5, 9], position 7 gives -3, then 3-2 = 1, so section
		// 1. With an empty list the search gives -1, and the result is -1.
		return index >= 0 ? index : -index - 2;
	}

	
	@Override
	public Object[] getSections() {
		// No section labels are supplied, so callers get null.
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		NewsViewHolder holder;
		// A new row inflates the whole layout once and caches every sub-view in a holder. A
		// recycled row reuses that holder, so every branch below has to reset the visibility of
		// anything an earlier item may have changed.
		if (convertView == null) {
			// Inflated with a null parent, so the root element's own layout_* attributes are not
			// applied.
			view = inflater.inflate(R.layout.xinwen_item_list_recommend, null);
			holder = new NewsViewHolder();

			holder.itemLayout = view.findViewById(R.id.item_layout);

            holder.divider = view.findViewById(R.id.divider_news_all);

			//左图右文
            holder.leftImageLayout = view.findViewById(R.id.item_left_image_layout);
            holder.leftTitle = view.findViewById(R.id.left_title);
            holder.leftSource = view.findViewById(R.id.left_source);
            holder.leftTime = view.findViewById(R.id.left_time);
            holder.leftImage = view.findViewById(R.id.left_image);
            holder.leftTitleStyle = view.findViewById(R.id.left_titleStyle);
            holder.leftPlayButton = view.findViewById(R.id.button_play);
            holder.leftLiveIcon = view.findViewById(R.id.left_zhibo);
            holder.leftMask = view.findViewById(R.id.left_zhezhao);
			holder.leftNotInterested = view.findViewById(R.id.left_not_interested);
			holder.leftDislike = view.findViewById(R.id.left_dislike);

			//ai视频图标
            holder.aiIcon = view.findViewById(R.id.icon_ai);

			//多图
			holder.imagesLayout = view.findViewById(R.id.item_images_layout);
            holder.imagesTitle = view.findViewById(R.id.images_title);
            holder.imagesCount = view.findViewById(R.id.count_images_0);
            holder.imageView0 = view.findViewById(R.id.item_image_0);
            holder.imageView1 = view.findViewById(R.id.item_image_1);
            holder.imageView2 = view.findViewById(R.id.item_image_2);
            holder.imagesTime = view.findViewById(R.id.images_time);
            holder.imagesTitleStyle = view.findViewById(R.id.images_titleStylr);
            holder.imagesMask = view.findViewById(R.id.imgs_zhezhao);
			holder.imagesNotInterested = view.findViewById(R.id.images_not_interested);
			holder.imagesDislike = view.findViewById(R.id.images_dislike);


			//两图
			holder.twoImagesLayout = view.findViewById(R.id.item_two_images_layout);;
            holder.twoImagesTitle = view.findViewById(R.id.two_images_title);
            holder.twoImagesSource = view.findViewById(R.id.two_images_source);
            holder.twoImagesCommentCount = view.findViewById(R.id.two_images_comment_count);
            holder.twoImage0 = view.findViewById(R.id.two_item_image_0);
            holder.twoImage1 = view.findViewById(R.id.two_item_image_1);
            holder.twoImagesTime = view.findViewById(R.id.two_images_time);
            holder.twoImagesTitleStyle = view.findViewById(R.id.two_images_titlestyle);
            holder.twoImagesMask = view.findViewById(R.id.two_image_zhezhao);

            //大图
            holder.largeImageLayout  = view.findViewById(R.id.item_large_image_layout);
            holder.adImage = view.findViewById(R.id.ad_img);
            holder.largeTitle = view.findViewById(R.id.large_title);
            holder.largeSource = view.findViewById(R.id.large_source);
            holder.largeCommentCount = view.findViewById(R.id.large_comment_count);
            holder.largeImage = view.findViewById(R.id.large_image);
            holder.largeTime = view.findViewById(R.id.large_time);
            holder.largeTitleStyle = view.findViewById(R.id.large_titleStylr);
            holder.picCount = view.findViewById(R.id.picCount);
            holder.largeLiveIcon = view.findViewById(R.id.large_zhibo);
            holder.largeTag = view.findViewById(R.id.large_tag);
            holder.largePlayButton = view.findViewById(R.id.large_button_play);
            holder.largeMask = view.findViewById(R.id.large_zhezhao);

            //大图（图集）
            holder.largePicLayout =  view.findViewById(R.id.item_large_image_layout_pic);
            holder.adPicImage = view.findViewById(R.id.ad_img_pic);
            holder.largePicTitle = view.findViewById(R.id.large_title_pic);
            holder.largePicSource = view.findViewById(R.id.large_source_pic);
            holder.largePicCommentCount = view.findViewById(R.id.large_comment_count_pic);
            holder.largePicImage = view.findViewById(R.id.large_image_pic);
            holder.largePicTime = view.findViewById(R.id.large_time_pic);
            holder.largePicTitleStyle = view.findViewById(R.id.large_titleStylr_pic);
            holder.picPicCount = view.findViewById(R.id.picCount_pic);
            holder.largePicLiveIcon = view.findViewById(R.id.large_zhibo_pic);
            holder.largePicTag = view.findViewById(R.id.large_tag_pic);
            holder.largePicPlayButton = view.findViewById(R.id.large_button_play_pic);
            holder.largePicMask = view.findViewById(R.id.large_zhezhao_pic);

			//纯文字
			holder.textLayout = view.findViewById(R.id.item_text_layout);
			holder.textTitle = view.findViewById(R.id.text_title);
			holder.textSource = view.findViewById(R.id.text_source);
			holder.textCommentCount = view.findViewById(R.id.text_comment_count);
			holder.textDesc = view.findViewById(R.id.text_desc);
			holder.textTime = view.findViewById(R.id.text_time);
			holder.textTitleStyle = view.findViewById(R.id.text_source_titlestyle);


			holder.voteLayout = view.findViewById(R.id.toupiao_lin);
			holder.lastNewsLayout=(LinearLayout) view.findViewById(R.id.lastnews);

			// The holder is stored in the view tag, which lets a recycled convertView skip all the
			// findViewById calls.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NewsViewHolder) view.getTag();
		}

		// ListView calls getView only for positions below getCount, so getItem does not hit its
		// null return here.
		final XinWenListViewBean item = getItem(position);
        String title = item.getTitle();
        // 找到关键词在标题中的位置
        int start = title.indexOf(highlightKeyword);
        int end = start + highlightKeyword.length();
        // 创建一个SpannableStringBuilder
        SpannableStringBuilder spannable = new SpannableStringBuilder(title);
        // 设置关键词的字体颜色为红色
        if (end >= start && start >= 0) {
			spannable.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}

        String type = item.getShowType();

		// This flag comes from isLoggedIn(). In every branch it chooses between the two item
		// backgrounds, the unread title colour and the mask overlays.
		boolean isNight = AppApplication.getInstance().isLoggedIn();
		if (isNight) {
			holder.itemLayout.setBackgroundResource(R.color.zxs_bg_night);
		} else {
			holder.itemLayout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
		}



		// showType "-1" or "m4-sp" uses the text-only layout. Every other sub-layout, and the vote
		// layout, is hidden because the row may be a recycled one.
		if ("-1".equals(type) || "m4-sp".equals(type)) {
			holder.textLayout.setVisibility(View.VISIBLE);
			holder.leftImageLayout.setVisibility(View.GONE);
			holder.imagesLayout.setVisibility(View.GONE);
			holder.twoImagesLayout.setVisibility(View.GONE);
			holder.largeImageLayout.setVisibility(View.GONE);
			holder.largePicLayout.setVisibility(View.GONE);
			holder.voteLayout.setVisibility(View.GONE);

			// setTextColor below only changes the default text colour. The ForegroundColorSpan in
			// spannable still paints the keyword red.
			holder.textTitle.setText(spannable);
			// A read item is always grey, whatever the night flag says. Only unread titles switch
			// between the night and day colours.
			if(item.isReading()){
				holder.textTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
			}else{
				if (isNight) {
					holder.textTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
				}else{
					holder.textTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
					}
			}
			holder.textSource.setText(item.getSource());
			String readTime = DateTimeUtils.getRelativeTime(item.getPubtime());
			holder.textTime.setText(readTime);

				// The titleStyle codes are "0" for no badge, "1" for hot, "2" for the topic badge,
				// "3" for top and "4" for the ad badge. Null, empty or the literal string "null"
				// all hide the badge.
				if (item.getTitleStyle() != null
						&& !"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())) {
					if ("0".equals(item.getTitleStyle())) {
						holder.textTitleStyle.setVisibility(View.GONE);
					} else if ("1".equals(item.getTitleStyle())) {
						holder.textTitleStyle.setVisibility(View.VISIBLE);
						// obtainStyledAttributes resolves the theme attribute to a drawable
						// resource id. getResourceId(0, 0) returns 0 if the current theme does not
						// define it.
						holder.textTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0,0));
					}
					else if("2".equals(item.getTitleStyle())){
						holder.textTitleStyle.setVisibility(View.VISIBLE);
						holder.textTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0,0));
					}
					else if("3".equals(item.getTitleStyle())){
						holder.textTitleStyle.setVisibility(View.VISIBLE);
						holder.textTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0,0));
					}
					else if("4".equals(item.getTitleStyle())){
						holder.textTitleStyle.setVisibility(View.VISIBLE);
						holder.textTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0,0));
					}
				}else{
					holder.textTitleStyle.setVisibility(View.GONE);
				}

			String readCount = item.getReadCount();
			// The raw read count goes through getPlayCountText, and the result is shown after six
			// leading spaces.
			String time = DateTimeUtils.getPlayCountText(readCount);
			holder.textCommentCount.setText("      " + time);

		}else if("m0".equals(type)||"".equals(type)){
			 holder.textLayout.setVisibility(View.GONE);
			    holder.textLayout.setVisibility(View.GONE);
				holder.leftImageLayout.setVisibility(View.VISIBLE);
				holder.imagesLayout.setVisibility(View.GONE);
				holder.twoImagesLayout.setVisibility(View.GONE);
				holder.largeImageLayout.setVisibility(View.GONE);
				// The live icon is always hidden in this style.
				holder.leftLiveIcon.setVisibility(View.GONE);
				holder.largePicLayout.setVisibility(View.GONE);
				holder.voteLayout.setVisibility(View.GONE);

				holder.leftTitle.setText(spannable);
			    // Classify "sp" shows the play overlay on the thumbnail. This calls equals on
			    // getClassify(), so items of this style need a non-null classify.
			    if (item.getClassify().equals("sp")) {
	                holder.leftPlayButton.setVisibility(View.VISIBLE);
	            } else {
	                holder.leftPlayButton.setVisibility(View.GONE);
	            }
				if(item.isReading()){
					holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
				}
				else {
						if (isNight) {
							holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
							// The dark mask over the thumbnail is switched only for unread items:
							// shown in night colours, hidden in day colours.
							holder.leftMask.setVisibility(View.VISIBLE);
						} else {
							holder.leftTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
							holder.leftMask.setVisibility(View.GONE);
						}
					}
				String readTime = DateTimeUtils.getRelativeTime(item.getPubtime());
				holder.leftTime.setText(readTime);
				String smallPic = item.getPicture();
				// The small placeholder drawable comes from the theme and is shown while
				// displayImageSampled loads the picture URL into leftImage.
				TypedArray typedArraypicture = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr});
				int pictureid = typedArraypicture.getResourceId(0, 0);
				ImageLoaderUtils.displayImageSampled(smallPic, holder.leftImage, activity, pictureid);

			// Only the row whose position equals expandedPosition shows its dislike button. Every
			// other row hides it on rebind.
			if (expandedPosition == position) {
				holder.leftDislike.setVisibility(View.VISIBLE);
			} else {
				holder.leftDislike.setVisibility(View.GONE);
			}

			if (showNotInterested) {
				holder.leftNotInterested.setVisibility(View.VISIBLE);
			} else {
				holder.leftNotInterested.setVisibility(View.GONE);
			}

			// 设置点击事件
			holder.leftNotInterested.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Example: if expandedPosition is 2 and row 4 is tapped, it becomes 4 and the
					// rebind collapses row 2. Tapping row 4 again sets it back to -1.
					if (expandedPosition == position) {
						expandedPosition = -1; // 已展开则收起
					} else {
						expandedPosition = position; // 展开当前项
					}
					notifyDataSetChanged();
				}
			});

			// 设置不喜欢按钮的点击事件
			holder.leftDislike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dislike report sends the stored user id (or empty), the application's
					// deviceGuid and the item id through BehaviorUrls.reportDislike.
					String userId = SharedPrefsUtils.getUserIdOrEmpty(activity);
					String newId = AppApplication.deviceGuid;
					String behaivor =item.getId();
					BehaviorUrls.reportDislike(userId,newId,behaivor);
					LogCache.addEntry(item.getId());
					// Removal is by index, so later items shift down by one. notifyDataSetChanged
					// rebinds the visible rows, and their new listeners capture the shifted
					// positions. Resetting expandedPosition keeps the row that moves into this
					// slot collapsed.
					items.remove(position); // 移除当前项
					expandedPosition = -1;
					notifyDataSetChanged(); // 通知刷新
				}
			});

				// isOriginal "Y" takes precedence over titleStyle. When isOriginal is empty,
				// leftTitleStyle is hidden.
				if (!TextUtils.isEmpty(item.getIsOriginal())&&!"null".equals(item.getTitleStyle())) {
					if (item.getIsOriginal().equals("Y")) {
						holder.leftTitleStyle.setVisibility(View.VISIBLE);
						holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0,0));
					} else {
						if (item.getTitleStyle() != null
								&& !"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())) {
							if ("0".equals(item.getTitleStyle())) {
								holder.leftTitleStyle.setVisibility(View.GONE);
							} else if ("1".equals(item.getTitleStyle())) {
								holder.leftTitleStyle.setVisibility(View.VISIBLE);
								holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0,0));
							}
							else if("2".equals(item.getTitleStyle())||item.getClassify().equals("zt")){
								holder.leftTitleStyle.setVisibility(View.VISIBLE);
								holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0,0));
							}
							else if("3".equals(item.getTitleStyle())){
								holder.leftTitleStyle.setVisibility(View.VISIBLE);
								holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0,0));
							}
							else if("4".equals(item.getTitleStyle())){
								holder.leftTitleStyle.setVisibility(View.VISIBLE);
								holder.leftTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0,0));
							}
						}else{
							holder.leftTitleStyle.setVisibility(View.GONE);
						}
					}
				} else {
					holder.leftTitleStyle.setVisibility(View.GONE);
				}

				// 处理 AI 视频标识
				if (!TextUtils.isEmpty(item.getVideoType()) && item.getVideoType().equals("aivideo")) {
					holder.aiIcon.setVisibility(View.VISIBLE);
				} else {
					holder.aiIcon.setVisibility(View.GONE);
				}

		} else if("m1".equals(type)&&item.getClassify()!=null&&!item.getClassify().equals("pic")){

			    holder.textLayout.setVisibility(View.GONE);
			    holder.textLayout.setVisibility(View.GONE);
				holder.leftImageLayout.setVisibility(View.GONE);
				holder.imagesLayout.setVisibility(View.GONE);
				holder.twoImagesLayout.setVisibility(View.GONE);
				holder.largeImageLayout.setVisibility(View.VISIBLE);
		        holder.largePicLayout.setVisibility(View.GONE);

			holder.largeTitle.setText(spannable);
			// The title is white in both cases. Only the mask over the image depends on the night
			// flag.
			if (isNight) {
				holder.largeTitle.setTextColor(activity.getResources().getColor(R.color.white));
				holder.largeMask.setVisibility(View.VISIBLE);
			} else {
				holder.largeTitle.setTextColor(activity.getResources().getColor(R.color.white));
				holder.largeMask.setVisibility(View.GONE);
			}
				// The large layouts format pubtime with getDisplayDate, while the other styles use
				// getRelativeTime.
				String readTime = DateTimeUtils.getDisplayDate(item.getPubtime());
				holder.largeTime.setText(readTime);
                String pictureUrl1 = item.getPicture();
                // Large rows use the big placeholder attribute instead of the small one used by
                // the thumbnail styles.
                TypedArray typedArraypicture1 = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr});
				int pictureid1 = typedArraypicture1.getResourceId(0,0);
				ImageLoaderUtils.displayImageSampled(pictureUrl1, holder.largeImage, activity, pictureid1);

				// The tagStyle codes are "kong" for no tag, and "dj", "tt" and "rd" for their
				// matching drawables. Null, empty or "null" hide the tag. Any other non-empty code
				// leaves the tag visible without setting a drawable.
				if(item.getTagStyle()!=null && !"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())){
					holder.largeTag.setVisibility(View.VISIBLE);
					if("kong".equals(item.getTagStyle())){
						holder.largeTag.setVisibility(View.GONE);
					}
					else if("dj".equals(item.getTagStyle())){
						holder.largeTag.setVisibility(View.VISIBLE);
						holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0,0));
					}
					else if("tt".equals(item.getTagStyle())){
						holder.largeTag.setVisibility(View.VISIBLE);
						holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0,0));
					}
					else if("rd".equals(item.getTagStyle())){
						holder.largeTag.setVisibility(View.VISIBLE);
						holder.largeTag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0,0));
					}
				}else{
					holder.largeTag.setVisibility(View.GONE);
				}

				// Classify chooses which overlay to show. A picture-count label hides the source,
				// comment count and badge. A video shows the play button and hides the time. Every
				// other classify hides all overlays.
				if ("pic".equalsIgnoreCase(item.getClassify())) {
					holder.picCount.setVisibility(View.VISIBLE);
					holder.adImage.setVisibility(View.GONE);
					// The count gets the suffix " 图" appended. For example, a picCount of "6"
					// shows as "6 图".
					String picCount = item.getPicCount()+" 图";
				    holder.picCount.setText(picCount);
		            holder.largePlayButton.setVisibility(View.GONE);
		            holder.largeCommentCount.setVisibility(View.GONE);
					holder.largeSource.setVisibility(View.GONE);
		            holder.largeTime.setVisibility(View.VISIBLE);
		            holder.largeTitleStyle.setVisibility(View.GONE);
		        } else if ("sp".equalsIgnoreCase(item.getClassify())) {
					holder.picCount.setVisibility(View.GONE);
					holder.adImage.setVisibility(View.GONE);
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
				holder.largeLiveIcon.setVisibility(View.GONE);
		        holder.voteLayout.setVisibility(View.GONE);

		} else if( "m1".equals(type)&&item.getClassify()!=null&&item.getClassify().equals("pic")){

			    holder.textLayout.setVisibility(View.GONE);
			    holder.textLayout.setVisibility(View.GONE);
				holder.leftImageLayout.setVisibility(View.GONE);
				holder.imagesLayout.setVisibility(View.GONE);
				holder.twoImagesLayout.setVisibility(View.GONE);
				holder.largeImageLayout.setVisibility(View.GONE);
		        holder.largePicLayout.setVisibility(View.VISIBLE);

		        holder.largePicTitle.setText(spannable);
				if(item.isReading()){
					holder.largePicTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
				}
				else {
					if (isNight) {
						holder.largePicTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
						holder.largePicMask.setVisibility(View.VISIBLE);
					}else{
						holder.largePicTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
						holder.largePicMask.setVisibility(View.GONE);
					}
				}
					String readTime = DateTimeUtils.getDisplayDate(item.getPubtime());
					holder.largePicTime.setText(readTime);

				String pictureUrl3 = item.getPicture();
                TypedArray typedArraypicture3 = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr});
				int pictureid3 = typedArraypicture3.getResourceId(0,0);
				ImageLoaderUtils.displayImageSampled(pictureUrl3, holder.largePicImage, activity, pictureid3);

				// tagStyle switches the visibility of largePicTag. For "dj", "tt" and "rd", the
				// matching drawable goes onto adPicImage.
				if(item.getTagStyle()!=null && !"".equals(item.getTagStyle())&&!"null".equals(item.getTagStyle())){
					holder.largePicTag.setVisibility(View.VISIBLE);
					if("kong".equals(item.getTagStyle())){
						holder.largePicTag.setVisibility(View.GONE);
					}
					else if("dj".equals(item.getTagStyle())){
						holder.largePicTag.setVisibility(View.VISIBLE);
						holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0,0));
					}
					else if("tt".equals(item.getTagStyle())){
						holder.largePicTag.setVisibility(View.VISIBLE);
						holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0,0));
					}
					else if("rd".equals(item.getTagStyle())){
						holder.largePicTag.setVisibility(View.VISIBLE);
						holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0,0));
					}
				}else{
					holder.largePicTag.setVisibility(View.GONE);
				}

				if ("pic".equalsIgnoreCase(item.getClassify())) {
					holder.picPicCount.setVisibility(View.VISIBLE);
					holder.adPicImage.setVisibility(View.GONE);
					// The count is shown as it comes, without the " 图" suffix that the other large
					// layout adds.
					String picCount1 = item.getPicCount();
					holder.picPicCount.setText(picCount1);
		            holder.largePicPlayButton.setVisibility(View.GONE);
		            holder.largePicCommentCount.setVisibility(View.GONE);
					holder.largePicSource.setVisibility(View.GONE);
		            holder.largePicTime.setVisibility(View.VISIBLE);
		            holder.largePicTitleStyle.setVisibility(View.GONE);
		        } else if ("sp".equalsIgnoreCase(item.getClassify())) {
		        	holder.picPicCount.setVisibility(View.GONE);
					holder.adPicImage.setVisibility(View.GONE);
		            holder.largePicPlayButton.setVisibility(View.VISIBLE);
		            holder.largePicCommentCount.setVisibility(View.GONE);
		    		holder.largePicSource.setVisibility(View.GONE);
		    		holder.largePicTime.setVisibility(View.GONE);
		    		holder.largePicTitleStyle.setVisibility(View.GONE);
		        } else {
		        	holder.picPicCount.setVisibility(View.GONE);
					holder.adPicImage.setVisibility(View.VISIBLE);
					holder.largePicPlayButton.setVisibility(View.GONE);

		        	// The titleStyle codes map as in the other styles, except that "1" uses the
		        	// big hot drawable.
		        	if(item.getTitleStyle()!=null && !"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())){
						if ("0".equals(item.getTitleStyle())) {
							holder.adPicImage.setVisibility(View.GONE);
						} else if ("1".equals(item.getTitleStyle())) {
							holder.adPicImage.setVisibility(View.VISIBLE);
							holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0,0));
						}
						else if("2".equals(item.getTitleStyle())){
							holder.adPicImage.setVisibility(View.VISIBLE);
							holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0,0));
						}
						else if("3".equals(item.getTitleStyle())){
							holder.adPicImage.setVisibility(View.VISIBLE);
							holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0,0));
						}
						else if("4".equals(item.getTitleStyle())){
							holder.adPicImage.setVisibility(View.VISIBLE);
							holder.adPicImage.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0,0));
						}
					}else{
						holder.adPicImage.setVisibility(View.GONE);
					}
					holder.largePicCommentCount.setVisibility(View.GONE);
		    		holder.largePicSource.setVisibility(View.GONE);
		    		holder.largePicTime.setVisibility(View.GONE);
		    		holder.largePicTitleStyle.setVisibility(View.GONE);
		        }
				holder.largePicLiveIcon.setVisibility(View.GONE);
		        holder.voteLayout.setVisibility(View.GONE);

		} else if( "m2".equals(type)){

			    holder.textLayout.setVisibility(View.GONE);
			    holder.textLayout.setVisibility(View.GONE);
				holder.leftImageLayout.setVisibility(View.GONE);
				holder.imagesLayout.setVisibility(View.GONE);
				holder.twoImagesLayout.setVisibility(View.VISIBLE);
				holder.largeImageLayout.setVisibility(View.GONE);
				holder.picCount.setVisibility(View.GONE);
		        holder.largePicLayout.setVisibility(View.GONE);
				holder.voteLayout.setVisibility(View.GONE);

				holder.twoImagesTitle.setText(spannable);
				if(item.isReading()){
					holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
				}
				else {
					if (isNight) {
						holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
						holder.twoImagesMask.setVisibility(View.VISIBLE);
					}else{
						holder.twoImagesTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
						holder.twoImagesMask.setVisibility(View.GONE);
					}
				}
				// The source label appears only when it is non-null, non-empty and not the literal
				// string "null". Otherwise the view is removed from layout.
				if(item.getSource()!=null&&!"".equals(item.getSource())&&!"null".equals(item.getSource())){
					holder.twoImagesSource.setVisibility(View.VISIBLE);
					holder.twoImagesSource.setText(item.getSource());
				}else{
					holder.twoImagesSource.setVisibility(View.GONE);
				}
				String readCount = item.getReadCount();
				String time = DateTimeUtils.getPlayCountText(readCount);
				holder.twoImagesCommentCount.setText("      " + time);
				String readTime = DateTimeUtils.getRelativeTime(item.getPubtime());
				holder.twoImagesTime.setText(readTime);
				// appPic1 and appPic2 fill the two thumbnails, each with the small placeholder.
				String smallPic1 = item.getAppPic1();
				TypedArray typedArraypicture1 = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr});
				int pictureid1 = typedArraypicture1.getResourceId(0,0);
				ImageLoaderUtils.displayImageSampled(smallPic1,  holder.twoImage0, activity, pictureid1);
				String smallPic2 = item.getAppPic2();
				TypedArray typedArraypicture2 = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr});
				int pictureid2 = typedArraypicture2.getResourceId(0,0);
				ImageLoaderUtils.displayImageSampled(smallPic2,  holder.twoImage1, activity, pictureid2);

				// The codes are as in the text style, except that "4" maps to the headline
				// drawable here.
				if(item.getTitleStyle()!=null && !"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())){
					if ("0".equals(item.getTitleStyle())) {
						holder.twoImagesTitleStyle.setVisibility(View.GONE);
					} else if ("1".equals(item.getTitleStyle())) {
						holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
						holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0,0));
					}
					else if("2".equals(item.getTitleStyle())){
						holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
						holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0,0));
					}
					else if("3".equals(item.getTitleStyle())){
						holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
						holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0,0));
					}
					else if("4".equals(item.getTitleStyle())){
						holder.twoImagesTitleStyle.setVisibility(View.VISIBLE);
						holder.twoImagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0,0));
					}
				}else{
					// clearAnimation stops any animation still running on the badge before it is
					// hidden.
					holder.twoImagesTitleStyle.clearAnimation();
					holder.twoImagesTitleStyle.setVisibility(View.GONE);
				}

		} else if( "m3".equals(type)){

			    holder.textLayout.setVisibility(View.GONE);
			    holder.textLayout.setVisibility(View.GONE);
				holder.leftImageLayout.setVisibility(View.GONE);
				holder.imagesLayout.setVisibility(View.VISIBLE);
				holder.twoImagesLayout.setVisibility(View.GONE);
				holder.largeImageLayout.setVisibility(View.GONE);
				holder.picCount.setVisibility(View.GONE);
		        holder.largePicLayout.setVisibility(View.GONE);
				holder.voteLayout.setVisibility(View.GONE);

		        holder.imagesTitle.setText(spannable);
				if(item.isReading()){
					holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.title_read));
				}
				else {
						if (isNight) {
							holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
							holder.imagesMask.setVisibility(View.VISIBLE);
						} else {
							holder.imagesTitle.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
							holder.imagesMask.setVisibility(View.GONE);
						}
					}
				// The image count label appears only when classify is "pic", compared without
				// regard to case.
				if ("pic".equalsIgnoreCase(item.getClassify())) {
					holder.imagesCount.setVisibility(View.VISIBLE);
	                String picCount2 =  item.getPicCount();
	                holder.imagesCount.setText(picCount2);
		        }else{
		        	holder.imagesCount.setVisibility(View.GONE);
		        }
                String readTime = DateTimeUtils.getRelativeTime(item.getPubtime());
				holder.imagesTime.setText(readTime);
                // appPic1, appPic2 and appPic3 fill the three image slots in order.
                String smallPic3 = item.getAppPic1();
                TypedArray typedArraypicture3 = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr});
				int pictureid3 = typedArraypicture3.getResourceId(0,0);
				ImageLoaderUtils.displayImageSampled(smallPic3, holder.imageView0, activity, pictureid3);
                String smallPic4 = item.getAppPic2();
                TypedArray typedArraypicture4 = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr});
				int pictureid4 = typedArraypicture4.getResourceId(0,0);
				ImageLoaderUtils.displayImageSampled(smallPic4, holder.imageView1, activity, pictureid4);
                String smallPic5 = item.getAppPic3();
                TypedArray typedArraypicture5 = activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr});
				int pictureid5 = typedArraypicture5.getResourceId(0,0);
				ImageLoaderUtils.displayImageSampled(smallPic5, holder.imageView2, activity, pictureid5);

	        // Same precedence as in the left-image style: isOriginal "Y" shows the original badge
	        // before titleStyle is looked at. An empty isOriginal, or a titleStyle of "null",
	        // hides the badge.
	        if (!TextUtils.isEmpty(item.getIsOriginal())&&!"null".equals(item.getTitleStyle())) {
				if (item.getIsOriginal().equals("Y")) {
					holder.imagesTitleStyle.setVisibility(View.VISIBLE);
					holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0,0));

				} else if (item.getTitleStyle() != null
						&& !"".equals(item.getTitleStyle())&&!"null".equals(item.getTitleStyle())) {
					if ("0".equals(item.getTitleStyle())) {
						holder.imagesTitleStyle.setVisibility(View.GONE);
					} else if ("1".equals(item.getTitleStyle())) {
						holder.imagesTitleStyle.setVisibility(View.VISIBLE);
						holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0,0));
					}
					else if("2".equals(item.getTitleStyle())){
						holder.imagesTitleStyle.setVisibility(View.VISIBLE);
						holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0,0));
					}
					else if("3".equals(item.getTitleStyle())){
						holder.imagesTitleStyle.setVisibility(View.VISIBLE);
						holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0,0));
					}
					else if("4".equals(item.getTitleStyle())){
						holder.imagesTitleStyle.setVisibility(View.VISIBLE);
						holder.imagesTitleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0,0));
					}
				}else {
					holder.imagesTitleStyle.clearAnimation();
					holder.imagesTitleStyle.setVisibility(View.GONE);
				}
			} else {
				holder.imagesTitleStyle.setVisibility(View.GONE);
			}

			if (expandedPosition == position) {
				holder.imagesDislike.setVisibility(View.VISIBLE);
			} else {
				holder.imagesDislike.setVisibility(View.GONE);
			}

			if (showNotInterested) {
				holder.imagesNotInterested.setVisibility(View.VISIBLE);
			} else {
				holder.imagesNotInterested.setVisibility(View.GONE);
			}

			// 设置点击事件
			holder.imagesNotInterested.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (expandedPosition == position) {
						expandedPosition = -1; // 已展开则收起
					} else {
						expandedPosition = position; // 展开当前项
					}
					notifyDataSetChanged();
				}
			});

			// 设置不喜欢按钮的点击事件
			holder.imagesDislike.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LogCache.addEntry(item.getId());
					items.remove(position); // 移除当前项
					expandedPosition = -1;
					notifyDataSetChanged(); // 通知刷新
				}
			});

		}

		// Checked after the type branches, so whatever the style, the row at firstPosition shows
		// the strip and every other row hides it.
		if (position == firstPosition) {
			holder.lastNewsLayout.setVisibility(View.VISIBLE);
			holder.lastNewsLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Posts a new RecommmendRefesh on the default EventBus. Whatever subscribes to
					// that event decides what a tap on the strip does.
					EventBus.getDefault().post(new RecommmendRefesh());
				}
			});
		} else {
			holder.lastNewsLayout.setVisibility(View.GONE);
			}

		return view;
	}

    /**
     * 是否显示“不感兴趣”
     *
     * @param b
     *            true显示
     *            false不显示
     */
    public void setShowNotInterested(boolean b) {
        // No rebind happens here, so call notifyDataSetChanged for the change to show on rows
        // already on screen.
        this.showNotInterested = b;
    }

	/**
	 * Holds every sub-view of all six layouts at once. Each branch of getView touches only some of
	 * them, relying on the hidden layouts to keep the rest out of view.
	 */
	static class NewsViewHolder {
		LinearLayout itemLayout;
		View divider;

		LinearLayout leftImageLayout;
	    TextView leftTitle;
	    TextView leftSource;
	    TextView leftTime;
	    ImageView leftImage;
	    ImageView leftTitleStyle;
	    ImageView leftPlayButton;
	    ImageView leftLiveIcon;
	    View leftMask;
		ImageView leftNotInterested;
		ImageView leftDislike;

	    ImageView twoImage0;
	    ImageView twoImage1;
	    TextView twoImagesTitle;
	    TextView twoImagesSource;
	    TextView twoImagesCommentCount;
	    TextView twoImagesTime;
	    ImageView twoImagesTitleStyle;
	    View twoImagesMask;

	    LinearLayout largeImageLayout;
	    ImageView largeImage;
	    ImageView adImage;
	    TextView largeTitle;
	    TextView largeSource;
	    TextView largeCommentCount;
	    TextView largeTime;
		ImageView largeTitleStyle;
		TextView picCount;
	    ImageView largePlayButton;
	    ImageView largeLiveIcon;
	    ImageView largeTag;
	    View largeMask;

	    LinearLayout largePicLayout;
		ImageView largePicImage;
	    ImageView adPicImage;
	    TextView largePicTitle;
	    TextView largePicSource;
	    TextView largePicCommentCount;

		TextView largePicTime;
	    ImageView largePicTitleStyle;
	    TextView picPicCount;
	    ImageView largePicPlayButton;
	    ImageView largePicLiveIcon;
	    ImageView largePicTag;
	    View largePicMask;

	    LinearLayout textLayout;
	    TextView textTitle;
	    TextView textDesc;
	    TextView textSource;
	    TextView textCommentCount;
	    TextView textTime;
	    ImageView textTitleStyle;


	    LinearLayout imagesLayout;
	    ImageView imageView0;
	    ImageView imageView1;
	    ImageView imageView2;
	    TextView imagesTitle;
		TextView imagesCount;
	    TextView imagesTime;
	    ImageView imagesTitleStyle;
	    View imagesMask;
		ImageView imagesNotInterested;
		ImageView imagesDislike;


	    LinearLayout twoImagesLayout;

        ImageView aiIcon;

	    LinearLayout voteLayout;
	    LinearLayout lastNewsLayout;
	}

	/**
	 * Stores a position when it is created and, on click, opens the shared popup at the clicked
	 * view's screen coordinates.
	 */
	public class PopupClickListener implements View.OnClickListener {
		int position;

		public PopupClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			int[] location = new int[2];
			// getLocationOnScreen fills the array with the view's left and top edges in screen
			// pixels.
			v.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];

			showPopup(v, x, y, position);
		}
	}

	public void showPopup(View anchorView, int x, int y, int position) {
		// With NO_GRAVITY the offsets are measured from the top-left corner, so the popup's corner
		// lands on the anchor's corner.
		popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
		// Focus and outside-touch are set after the popup is shown, and update() is what applies
		// them to the window that is already showing.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
		popupWindow.isShowing();

		// The close listener is attached again on every call. It only dismisses the single shared
		// popup.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Scroll state changes are ignored. Only onScroll reacts.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Logs the first visible position and updates the pinned header, but only when the list is
		// a HeadListView.
		if (view instanceof HeadListView) {
			Log.d("isShow", "isShow:" + view.getFirstVisiblePosition());
			if (hasHeader) {
				if (view.getFirstVisiblePosition() == 0) {
					atListTop = true;
				} else {
					atListTop = false;
				}
				((HeadListView) view).updatePinnedHeader(firstVisibleItem - 1);
			} else {
				((HeadListView) view).updatePinnedHeader(firstVisibleItem);
			}
		}
	}


}
