/*
 * Fills an expandable search-result list in which each group header shows its bean's id in bold
 * and each child row is one of several card layouts. getChildView inflates every layout variant
 * into a row once, then picks the variant for the current item through an ordered chain of
 * classify and showType tests and hides the other stubs. In the chosen card it colours the first
 * match of the keyword, and on a group's last row it may show a "more" row that opens
 * SearchSecondActivity with a searchType derived from the group id. Click handlers read the bean
 * from childItems again when tapped, using the positions captured when the row was bound. The
 * share button first stores the row position in groupPos and childPos, and showShareDialog then
 * reads those two fields.
 */
package com.calbedor.bj.zxs.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.activity.SearchSecondActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dialog.KBSharePopup;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TextSizeHelper;
import com.calbedor.bj.zxs.view.ExpandTextViewForSearch;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.view.TopToast;
import com.calbedor.bj.zxs.wigdet.ItemActionListener;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;

import app.jump.NewsIntentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * groups and childItems are parallel: the group at index i owns childItems.get(i), so childItems
 * needs at least as many inner lists as groups has entries, or getChildrenCount throws.
 */
public class SearchResultAdapter2 extends BaseExpandableListAdapter {

	Context context;
	List<XinWenListViewBean> groups;
	List<List<XinWenListViewBean>> childItems;
	/**
	 * Used in every row for highlighting and in the "more" label; it must be non-null, because
	 * indexOf and length() are called on it directly.
	 */
	String keyword;

	/**
	 * Position of the row whose share button was last pressed; both stay -1 until that first
	 * press.
	 */
	private int groupPos = -1;
	private int childPos = -1;

	public SearchResultAdapter2(Context context, List<XinWenListViewBean> list, List<List<XinWenListViewBean>> childItems, String keyword) {
		super();
		this.context = context;
		this.groups = list;
		this.childItems = childItems;
		this.keyword = keyword;

	}

	/**
	 * Builds a KuaiBaoBean from the child at groupPos/childPos and shows a share popup for it. The
	 * item's summary becomes the picDesc. This must only run after groupPos and childPos are set,
	 * because with the initial -1 values the list lookup throws. The context must be an Activity,
	 * since its window's decor view anchors the popup.
	 */
	public void showShareDialog() {
		XinWenListViewBean bean = childItems.get(groupPos).get(childPos);
		KuaiBaoBean kuaiBaoBean = new KuaiBaoBean();
		kuaiBaoBean.setId(bean.getId());
		kuaiBaoBean.setContent(bean.getContent());
		kuaiBaoBean.setPicture(bean.getPicture());
		kuaiBaoBean.setPicDesc(bean.getSummary());
		kuaiBaoBean.setPubtime(bean.getPubtime());


		// The special image is used only when the item's ztId is non-empty and appears as a
		// substring of AppApplication.specialShareZtIds.
		if (!TextUtils.isEmpty(childItems.get(groupPos).get(childPos).getZtId()) && !TextUtils.isEmpty(AppApplication.specialShareZtIds)
			&& AppApplication.specialShareZtIds.contains(childItems.get(groupPos).get(childPos).getZtId())) {
			// Both branches build the same popup; they differ only in whether prepareSpecialImage
			// or prepareImage runs before it is shown.
			KBSharePopup menuWindow = new KBSharePopup(context, kuaiBaoBean);
			menuWindow.prepareSpecialImage();
			// The popup is anchored to the top of the whole activity window rather than to the
			// row.
			menuWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.TOP, 0, 0);

		} else {
			KBSharePopup menuWindow = new KBSharePopup(context, kuaiBaoBean);
			menuWindow.prepareImage();
			menuWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.TOP, 0, 0);
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts come from the inner list, not from the group bean's getChildCount(), which is
		// used only to decide whether the "more" row appears.
		return childItems.get(groupPosition).size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childItems.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPos, int childPos) {
		// The id is the position within its group, so for example the third child of every group
		// gets id 2.
		return childPos;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Binds one child row, choosing its layout by the item's fields. Branch order matters. A "kb"
	 * item whose source fails the first test falls through to the later tests. Every "zb" item
	 * skips the first five branches and lands in the live branch. A "zt" item that is not "m0"
	 * takes the live card without a status badge.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;

		// On first use every ViewStub is inflated at once, so a recycled row already holds all
		// variants. After inflate(), ViewStub.setVisibility is forwarded to the inflated layout,
		// which lets the stub references act as the variant switches below.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.search_alltype_item, null);
			holder = new ChildViewHolder();
			holder.newsLayout = (FrameLayout) convertView.findViewById(R.id.news_layout);

			holder.singlePicStub = (ViewStub) convertView.findViewById(R.id.singlepic);
			holder.singlePicStub.inflate();
			holder.leftTitle = (TextView) convertView.findViewById(R.id.left_title);
			holder.leftSource = (TextView) convertView.findViewById(R.id.left_source);

			holder.leftTime = (TextView) convertView.findViewById(R.id.left_time);

			holder.leftImage = (ImageView) convertView.findViewById(R.id.left_image);

			holder.leftTitleStyle = (ImageView) convertView.findViewById(R.id.left_titleStyle);

			holder.aiIcon = (ImageView) convertView.findViewById(R.id.icon_ai);

			holder.leftMask = convertView.findViewById(R.id.left_zhezhao);
			holder.leftNotInterested = (ImageView) convertView.findViewById(R.id.left_not_interested);
			holder.leftDislike = (ImageView) convertView.findViewById(R.id.left_dislike);
			holder.smallSingleLayout = (RelativeLayout) convertView.findViewById(R.id.smallsinglelayout);

			holder.liveIcon = (ImageView) convertView.findViewById(R.id.live_icon);
			holder.imageCount = (TextView) convertView.findViewById(R.id.count_images_0);
			holder.playAudio = (ImageView) convertView.findViewById(R.id.play_audio);
			holder.videoLengthSmall = (TextView) convertView.findViewById(R.id.video_length_small);
			holder.dividerLine = convertView.findViewById(R.id.divider_news_all);

			holder.threePicStub = (ViewStub) convertView.findViewById(R.id.threepic);
			holder.threePicStub.inflate();

			holder.imagesTitle = (TextView) convertView.findViewById(R.id.images_title);

			holder.imageGrid = (NoScrollGridView) convertView.findViewById(R.id.gridview);

			holder.imagesTime = (TextView) convertView.findViewById(R.id.images_time);

			holder.imagesTitleStyle = (ImageView) convertView.findViewById(R.id.images_titleStylr);

			holder.imagesMask = convertView.findViewById(R.id.imgs_zhezhao);
			holder.imagesNotInterested = (ImageView) convertView.findViewById(R.id.images_not_interested);
			holder.imagesDislike = (ImageView) convertView.findViewById(R.id.images_dislike);
			holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.item_images_layout);

			holder.playAudioThree = (ImageView) convertView.findViewById(R.id.play_audio_three);

			holder.liveStub = (ViewStub) convertView.findViewById(R.id.live);
			holder.liveStub.inflate();

			holder.liveTitle = (TextView) convertView.findViewById(R.id.zb_search_title);
			holder.livePic = (SixteenFiveImageView) convertView.findViewById(R.id.zb_search_pic);
			holder.liveStatus = (ImageView) convertView.findViewById(R.id.zb_status);
			holder.liveDate = (TextView) convertView.findViewById(R.id.zb_date);

			holder.moreNewsLayout = (RelativeLayout) convertView.findViewById(R.id.morenewslayout);
			holder.moreNewsLine = convertView.findViewById(R.id.morenewsline);
			holder.loadMoreText = (TextView) convertView.findViewById(R.id.load_more_tv);

			holder.divideLine = convertView.findViewById(R.id.divideview);

			holder.adStub = (ViewStub) convertView.findViewById(R.id.ad);
			holder.adStub.inflate();

			holder.playButton = convertView.findViewById(R.id.button_play);
			holder.largeDate = convertView.findViewById(R.id.large_date);
			holder.adBigIcon = (ImageView) convertView.findViewById(R.id.ad_icon_big);

			holder.adImage = (ImageView) convertView.findViewById(R.id.ad_image);
			holder.adTitle = (TextView) convertView.findViewById(R.id.ad_title);
			holder.adShadow = convertView.findViewById(R.id.ad_shadow);
			holder.bigAdLayout = (LinearLayout) convertView.findViewById(R.id.big_ad_layout);




			holder.noPicStub = (ViewStub) convertView.findViewById(R.id.nopic);

			holder.noPicStub.inflate();
			holder.noPicTime = (TextView) convertView.findViewById(R.id.left_time_np);
			holder.noPicTitle = (TextView) convertView.findViewById(R.id.left_title_np);
			holder.noPicSource = (TextView) convertView.findViewById(R.id.left_source_np);
			holder.noPicTitleStyle = (ImageView) convertView.findViewById(R.id.left_titleStyle_np);
			holder.noPicPlayAudio = (ImageView) convertView.findViewById(R.id.play_audio_no_pic);

			holder.noPicNotInterested = (ImageView) convertView.findViewById(R.id.left_not_interested_np);
			holder.noPicDislike = (ImageView) convertView.findViewById(R.id.left_dislike_np);

			holder.kuaibaoStub = (ViewStub) convertView.findViewById(R.id.kb);
			holder.kuaibaoStub.inflate();
			holder.kuaibaoTime = (TextView) convertView.findViewById(R.id.kuaibao_time_top);
			holder.kuaibaoShare = (ImageView) convertView.findViewById(R.id.kuaibao_share);
			holder.expandText = (ExpandTextViewForSearch) convertView.findViewById(R.id.ExpandTextViewForSearch);
			holder.kuaibaoBottomLine = convertView.findViewById(R.id.kb_bottom_line);



			// The holder travels with the view, so a recycled convertView skips every findViewById
			// and inflate call above.
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// Captured once for binding; the click handlers below look the bean up again by position
		// instead of using this reference.
		final XinWenListViewBean bean = childItems.get(groupPosition).get(childPosition);



		// Label for the "more" row: the keyword in quotes between two fixed literal fragments. For
		// keyword "abc", the quote sits at index 1 and the keyword starts at index 2, so indexOf
		// gives 2 and endIndex is 5.
		String moreResults = "\u67e5\"" + keyword + "\"\u66f4\u591a";
		int startIndex = moreResults.indexOf(keyword);
		int endIndex = startIndex + keyword.length();

		SpannableStringBuilder spannableString = new SpannableStringBuilder(moreResults);
		// startIndex >= 0 means the keyword was found. An empty keyword matches at 0 and produces
		// a zero-length span, which colours nothing.
		if (endIndex >= startIndex && startIndex >= 0) {
			// highlight the search keyword
			@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr});
			// The highlight colour comes from the theme attribute right_title_attr; if the theme
			// lacks it, the default is 0.
			int color = typedArray.getColor(0, 0);
			spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		// Kuaibao card: only for classify "kb" whose source equals one fixed literal string.
		// getClassify() must be non-null here and in every later test.
		if (bean.getClassify().equals("kb") && !TextUtils.isEmpty(bean.getSource()) && bean.getSource().equals("\u5feb\u62a5")) {
			holder.kuaibaoStub.setVisibility(View.VISIBLE);
			holder.adStub.setVisibility(View.GONE);
			holder.singlePicStub.setVisibility(View.GONE);
			holder.threePicStub.setVisibility(View.GONE);
			holder.liveStub.setVisibility(View.GONE);
			holder.noPicStub.setVisibility(View.GONE);

			// Drops the last three characters of pubtime, so a value ending in "10:20:30" shows as
			// "10:20". The value must be at least three characters long, or substring throws.
			holder.kuaibaoTime.setText(bean.getPubtime().substring(0, bean.getPubtime().length() - 3));

			// Here the keyword is matched in the content, because this card has no separate title.
			int startIndex1 = bean.getContent().indexOf(keyword);
			int endIndex1 = startIndex1 + keyword.length();
			SpannableStringBuilder spannableString1 = new SpannableStringBuilder(bean.getContent());
			if (endIndex1 >= startIndex1 && startIndex1 >= 0) {
				@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr});
				int color = typedArray.getColor(0, 0);
				spannableString1.setSpan(new ForegroundColorSpan(color), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			holder.expandText.setText(spannableString1);
			holder.expandText.setBean(bean);
			// Any expand or shrink of the text opens the item through NewsIntentFactory. The bean
			// is read from childItems at tap time, using the positions fixed when this listener
			// was created.
			holder.expandText.setOnStateChangeListener(new ExpandTextViewForSearch.OnStateChangeListener() {
				@Override
				public void onStateChanged(boolean isShrink) {
					XinWenListViewBean newsBean = childItems.get(groupPosition).get(childPosition);
					Log.i("test", "click zt news=" + newsBean.getReporterName());
					new NewsIntentFactory().openFromBean(context, newsBean);

				}
			});


			// The "more" row needs both conditions. A group bean reporting 3 children shows it
			// under its last row; a bean reporting 2 shows none, even on its last row.
			if (isLastChild && groups.get(groupPosition).getChildCount() > 2) {
				holder.moreNewsLayout.setVisibility(View.VISIBLE);
				holder.loadMoreText.setText(spannableString);
				holder.kuaibaoBottomLine.setVisibility(View.VISIBLE);
			} else {
				holder.moreNewsLayout.setVisibility(View.GONE);
				// INVISIBLE rather than GONE, so the line still takes up its space in the layout.
				holder.kuaibaoBottomLine.setVisibility(View.INVISIBLE);
			}

			holder.kuaibaoShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any visible top toast is dismissed before the popup opens.
					TopToast.dismiss();
					// These two assignments must come before showShareDialog, which reads them
					// back instead of taking parameters.
					groupPos = groupPosition;
					childPos = childPosition;
					showShareDialog();
				}
			});

		} else if (!bean.getClassify().equals("zb") && bean.getShowType().equals("m3")) {
			holder.kuaibaoStub.setVisibility(View.GONE);
			holder.singlePicStub.setVisibility(View.GONE);
			holder.threePicStub.setVisibility(View.VISIBLE);
			holder.liveStub.setVisibility(View.GONE);
			holder.adStub.setVisibility(View.GONE);
			holder.noPicStub.setVisibility(View.GONE);

			int startIndex1 = bean.getTitle().indexOf(keyword);
			int endIndex1 = startIndex1 + keyword.length();
			SpannableStringBuilder spannableString1 = new SpannableStringBuilder(bean.getTitle());
			if (endIndex1 >= startIndex1 && startIndex1 >= 0) {
				@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr});
				int color = typedArray.getColor(0, 0);
				spannableString1.setSpan(new ForegroundColorSpan(color), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			holder.imagesTitle.setText(spannableString1);

			// The helper's size is cast to int, which truncates it (16.5 becomes 16);
			// setTextSize(float) treats the value as sp.
			TextSizeHelper tsh = new TextSizeHelper();
			int titleSize = (int) tsh.getTextSize16(context);
			holder.imagesTitle.setTextSize(titleSize);

			// A read item only gets the read colour. An unread item's colour and mask depend on
			// whether the user is logged in.
			if (bean.isReading()) {
				holder.imagesTitle.setTextColor(context.getResources().getColor(R.color.title_read));
			} else {
				if (AppApplication.getInstance().isLoggedIn()) {
					holder.imagesTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
					holder.imagesMask.setVisibility(View.VISIBLE);
				} else {
					holder.imagesTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
					holder.imagesMask.setVisibility(View.GONE);
				}
			}

			String relativeTime = DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime());
			holder.imagesTime.setText(relativeTime);
			TextSizeHelper tsh1 = new TextSizeHelper();
			int titleSize1 = (int) tsh1.getTextSize13(context);
			holder.imagesTime.setTextSize(titleSize1);

			// The badge needs a non-empty isOriginal and a titleStyle other than the text "null".
			// "Y" wins and shows news_yc_attr. Otherwise titleStyle "0" hides the badge, and "1"
			// to "4" pick news_hot_attr, news_zhuanti_attr, news_top_attr and news_headline_attr;
			// for example, isOriginal "N" with titleStyle "3" shows the news_top_attr icon.
			if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {
				if (bean.getIsOriginal().equals("Y")) {
					holder.imagesTitleStyle.setVisibility(View.VISIBLE);
					@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
					int resourceId = typedArray.getResourceId(0, 0);
					holder.imagesTitleStyle.setImageResource(resourceId);
				} else if (bean.getTitleStyle() != null && (!"".equals(bean.getTitleStyle())) && (!"null".equals(bean.getTitleStyle()))) {
					if ("0".equals(bean.getTitleStyle())) {
						holder.imagesTitleStyle.setVisibility(View.GONE);
					} else if ("1".equals(bean.getTitleStyle())) {
						holder.imagesTitleStyle.setVisibility(View.VISIBLE);
						@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr});
						int resourceId = typedArray.getResourceId(0, 0);
						holder.imagesTitleStyle.setImageResource(resourceId);
					} else if ("2".equals(bean.getTitleStyle())) {
						holder.imagesTitleStyle.setVisibility(View.VISIBLE);
						@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr});
						int resourceId = typedArray.getResourceId(0, 0);
						holder.imagesTitleStyle.setImageResource(resourceId);
					} else if ("3".equals(bean.getTitleStyle())) {
						holder.imagesTitleStyle.setVisibility(View.VISIBLE);
						@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr});
						int resourceId = typedArray.getResourceId(0, 0);
						holder.imagesTitleStyle.setImageResource(resourceId);
					} else if ("4".equals(bean.getTitleStyle())) {
						holder.imagesTitleStyle.setVisibility(View.VISIBLE);
						@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr});
						int resourceId = typedArray.getResourceId(0, 0);
						holder.imagesTitleStyle.setImageResource(resourceId);
					}
				} else {
					// Any running animation on the badge is cleared before the badge is hidden.
					holder.imagesTitleStyle.clearAnimation();
					holder.imagesTitleStyle.setVisibility(View.GONE);
				}
			} else {
				holder.imagesTitleStyle.setVisibility(View.GONE);
			}

			// The dislike and not-interested controls are always hidden in search results.
			holder.imagesDislike.setVisibility(View.GONE);
			holder.imagesNotInterested.setVisibility(View.GONE);

			// The list always has exactly three entries, in appPic1..3 order, even when some of
			// them are null or empty.
			List<String> urls = new ArrayList<>();

			urls.add(bean.getAppPic1());
			urls.add(bean.getAppPic2());
			urls.add(bean.getAppPic3());
			if (bean.getClassify().equals("pic")) {
				bean.getPicCount();
			}

			// Cell width is the screen width less 36dp of padding, split into three with integer
			// division. On a 1080px screen at density 3, 36dp is 108px, so each cell is (1080 -
			// 108) / 3 = 324px.
			int width = (AppApplication.appScreenWidth - DensityUtils2.dpToPx(context, 36.0F)) / 3;

			// A new ThreePicAdapter is made on every bind, so the grid always reflects the current
			// bean.
			ThreePicAdapter adapter = new ThreePicAdapter(context, urls, bean, width);
			holder.imageGrid.setAdapter(adapter);


			if (isLastChild && groups.get(groupPosition).getChildCount() > 2) {
				holder.moreNewsLayout.setVisibility(View.VISIBLE);
				holder.loadMoreText.setText(spannableString);

			} else {
				holder.moreNewsLayout.setVisibility(View.GONE);
			}

			holder.playAudioThree.setVisibility(View.GONE);

		} else if (bean.getClassify().equals("zt") && !bean.getShowType().equals("m0")) {
			holder.kuaibaoStub.setVisibility(View.GONE);
			holder.singlePicStub.setVisibility(View.GONE);
			holder.threePicStub.setVisibility(View.GONE);
			holder.liveStub.setVisibility(View.VISIBLE);
			holder.adStub.setVisibility(View.GONE);
			holder.noPicStub.setVisibility(View.GONE);

			int startIndex1 = bean.getTitle().indexOf(keyword);
			int endIndex1 = startIndex1 + keyword.length();
			SpannableStringBuilder spannableString1 = new SpannableStringBuilder(bean.getTitle());
			if (endIndex1 >= startIndex1 && startIndex1 >= 0) {
				@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr});
				int color = typedArray.getColor(0, 0);
				spannableString1.setSpan(new ForegroundColorSpan(color), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			holder.liveTitle.setText(spannableString1);
			TextSizeHelper tsh5 = new TextSizeHelper();
			int titleSize5 = (int) tsh5.getTextSize16(context);
			holder.liveTitle.setTextSize(titleSize5);

			// RESULT keeps the transformed bitmap in Glide's disk cache. The placeholder drawable
			// is read from the sixteenfivedefault attribute through the context's styled
			// attributes.
			Glide.with(context)
				.load(bean.getPicture())
				.diskCacheStrategy(DiskCacheStrategy.RESULT)
				.transform(new CenterCrop(context), new GlideRoundTransform2(context))
				.placeholder(context.obtainStyledAttributes(new int[]{R.attr.sixteenfivedefault}).getDrawable(0))
				.into(holder.livePic);

			// Topics have no live state, so the status badge is hidden.
			holder.liveStatus.setVisibility(View.GONE);

			holder.liveDate.setText(DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime()));
			holder.liveDate.setTextSize(new TextSizeHelper().getTextSize12(context));

			if (isLastChild && groups.get(groupPosition).getChildCount() > 2) {
				holder.moreNewsLayout.setVisibility(View.VISIBLE);
				holder.loadMoreText.setText(spannableString);

			} else {
				holder.moreNewsLayout.setVisibility(View.GONE);
			}
		} else if (!bean.getClassify().equals("zb") && bean.getShowType().equals("m0") && TextUtils.isEmpty(bean.getPicture())) {
			holder.kuaibaoStub.setVisibility(View.GONE);
			holder.adStub.setVisibility(View.GONE);
			holder.singlePicStub.setVisibility(View.GONE);
			holder.threePicStub.setVisibility(View.GONE);
			holder.liveStub.setVisibility(View.GONE);
			holder.noPicStub.setVisibility(View.VISIBLE);

			int startIndex1 = bean.getTitle().indexOf(keyword);
			int endIndex1 = startIndex1 + keyword.length();
			SpannableStringBuilder spannableString1 = new SpannableStringBuilder(bean.getTitle());
			if (endIndex1 >= startIndex1 && startIndex1 >= 0) {
				@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr});
				int color = typedArray.getColor(0, 0);
				spannableString1.setSpan(new ForegroundColorSpan(color), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			holder.noPicTitle.setText(spannableString1);
			TextSizeHelper tsh4 = new TextSizeHelper();
			int titleSize4 = (int) tsh4.getTextSize16(context);
			holder.noPicTitle.setTextSize(titleSize4);


			String relativeTime = DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime());
			holder.noPicTime.setText(relativeTime);
			TextSizeHelper tsh3 = new TextSizeHelper();
			int titleSize3 = (int) tsh3.getTextSize13(context);
			holder.noPicTime.setTextSize(titleSize3);

			// The audio, dislike, not-interested and source views of this layout are always hidden
			// here.
			holder.noPicPlayAudio.setVisibility(View.GONE);
			holder.noPicNotInterested.setVisibility(View.GONE);
			holder.noPicDislike.setVisibility(View.GONE);
			holder.noPicSource.setVisibility(View.GONE);

			if (isLastChild && groups.get(groupPosition).getChildCount() > 2) {
				holder.moreNewsLayout.setVisibility(View.VISIBLE);
				holder.loadMoreText.setText(spannableString);

			} else {
				holder.moreNewsLayout.setVisibility(View.GONE);
			}
		} else if (!bean.getClassify().equals("zb") && bean.getShowType().equals("m0") && !TextUtils.isEmpty(bean.getPicture())) {

			// Single-picture card: the same test as the text-only branch but with a non-empty
			// picture, so every non-"zb" "m0" item lands in exactly one of the two.
			holder.kuaibaoStub.setVisibility(View.GONE);
			holder.adStub.setVisibility(View.GONE);
			holder.singlePicStub.setVisibility(View.VISIBLE);
			holder.threePicStub.setVisibility(View.GONE);
			holder.liveStub.setVisibility(View.GONE);
			holder.noPicStub.setVisibility(View.GONE);
			int startIndex1 = bean.getTitle().indexOf(keyword);
			int endIndex1 = startIndex1 + keyword.length();
			SpannableStringBuilder spannableString1 = new SpannableStringBuilder(bean.getTitle());
			if (endIndex1 >= startIndex1 && startIndex1 >= 0) {
				@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr});
				int color = typedArray.getColor(0, 0);
				spannableString1.setSpan(new ForegroundColorSpan(color), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			holder.leftTitle.setText(spannableString1);

			TextSizeHelper tsh = new TextSizeHelper();
			int titleSize = (int) tsh.getTextSize16(context);
			holder.leftTitle.setTextSize(titleSize);

			// Only "sp" items show the video-length label, using the bean's text as given.
			if (bean.getClassify().equals("sp")) {
				holder.videoLengthSmall.setVisibility(View.VISIBLE);
				holder.videoLengthSmall.setText(bean.getVideoLength());
			} else {
				holder.videoLengthSmall.setVisibility(View.GONE);
			}

			if (bean.getClassify().equals("zb")) {
				holder.liveIcon.setVisibility(View.VISIBLE);
			} else {
				holder.liveIcon.setVisibility(View.GONE);
			}

			// Same read/unread colouring as the three-picture card, with leftMask as the overlay.
			if (bean.isReading()) {
				holder.leftTitle.setTextColor(context.getResources().getColor(R.color.title_read));
			} else {
				if (AppApplication.getInstance().isLoggedIn()) {
					holder.leftTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
					holder.leftMask.setVisibility(View.VISIBLE);
				} else {
					holder.leftTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
					holder.leftMask.setVisibility(View.GONE);
				}
			}

			String relativeTime = DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime());
			holder.leftTime.setText(relativeTime);
			TextSizeHelper tsh1 = new TextSizeHelper();
			// The time label here uses the size-11 helper, while the other cards use 13 or 12.
			int titleSize1 = (int) tsh1.getTextSize11(context);
			holder.leftTime.setTextSize(titleSize1);

			// SOURCE keeps the original download in Glide's disk cache. The placeholder is a
			// resource id from placehold_small_attr, defaulting to 0.
			Glide.with(context)
				.load(bean.getPicture())
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.transform(new CenterCrop(context), new GlideRoundTransform2(context))
				.placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
				.into(holder.leftImage);


			holder.leftDislike.setVisibility(View.GONE);
			holder.leftNotInterested.setVisibility(View.GONE);

			// Same badge gate as the three-picture card, with two differences. A "kb" item whose
			// source is one of two fixed literals gets the news_yc_attr badge. "2" or classify
			// "zt" picks news_zhuanti_attr, and "4" maps to news_ad_attr here, not
			// news_headline_attr.
			if (!TextUtils.isEmpty(bean.getIsOriginal()) && !"null".equals(bean.getTitleStyle())) {
				if (bean.getIsOriginal().equals("Y")) {
					holder.leftTitleStyle.setVisibility(View.VISIBLE);
					@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
					int resourceId = typedArray.getResourceId(0, 0);
					holder.leftTitleStyle.setImageResource(resourceId);
				} else if (bean.getClassify().equals("kb") && (bean.getSource().equals("\u4e2d\u65b0\u7ecf\u7eac") || bean.getSource().equals("\u4e2d\u65b0\u7ecf\u7eacAPP"))) {
					holder.leftTitleStyle.setVisibility(View.VISIBLE);
					@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr});
					int resourceId = typedArray.getResourceId(0, 0);
					holder.leftTitleStyle.setImageResource(resourceId);
				} else if (bean.getTitleStyle() != null && (!"".equals(bean.getTitleStyle())) && (!"null".equals(bean.getTitleStyle()))) {
					if ("0".equals(bean.getTitleStyle())) {
						holder.leftTitleStyle.setVisibility(View.GONE);
					} else if ("1".equals(bean.getTitleStyle())) {
						holder.leftTitleStyle.setVisibility(View.VISIBLE);
						@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr});
						int resourceId = typedArray.getResourceId(0, 0);
						holder.leftTitleStyle.setImageResource(resourceId);
					} else if ("2".equals(bean.getTitleStyle()) || bean.getClassify().equals("zt")) {
						holder.leftTitleStyle.setVisibility(View.VISIBLE);
						@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr});
						int resourceId = typedArray.getResourceId(0, 0);
						holder.leftTitleStyle.setImageResource(resourceId);
					} else if ("3".equals(bean.getTitleStyle())) {
						holder.leftTitleStyle.setVisibility(View.VISIBLE);
						@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr});
						int resourceId = typedArray.getResourceId(0, 0);
						holder.leftTitleStyle.setImageResource(resourceId);
					} else if ("4".equals(bean.getTitleStyle())) {
						holder.leftTitleStyle.setVisibility(View.VISIBLE);
						@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr});
						int resourceId = typedArray.getResourceId(0, 0);
						holder.leftTitleStyle.setImageResource(resourceId);
					}
				} else {
					holder.leftTitleStyle.setVisibility(View.GONE);
				}
			} else {
				holder.leftTitleStyle.setVisibility(View.GONE);
			}

			// The AI icon shows only when videoType is exactly "aivideo".
			if (!TextUtils.isEmpty(bean.getVideoType()) && bean.getVideoType().equals("aivideo")) {
				holder.aiIcon.setVisibility(View.VISIBLE);
			} else {
				holder.aiIcon.setVisibility(View.GONE);
			}

			// "pic" items show the picture count over the image; all other items hide it.
			if (bean.getClassify().equals("pic")) {
				holder.imageCount.setVisibility(View.VISIBLE);
				holder.imageCount.setText(bean.getPicCount());
			} else {
				holder.imageCount.setVisibility(View.GONE);
			}


			if (isLastChild && groups.get(groupPosition).getChildCount() > 2) {
				holder.moreNewsLayout.setVisibility(View.VISIBLE);
				holder.loadMoreText.setText(spannableString);

			} else {
				holder.moreNewsLayout.setVisibility(View.GONE);
			}

			// The audio button is always hidden in search results.
			holder.playAudio.setVisibility(View.GONE);

		} else if (bean.getClassify().equals("zb")) {
			holder.kuaibaoStub.setVisibility(View.GONE);
			holder.singlePicStub.setVisibility(View.GONE);
			holder.threePicStub.setVisibility(View.GONE);
			holder.liveStub.setVisibility(View.VISIBLE);
			holder.adStub.setVisibility(View.GONE);
			holder.noPicStub.setVisibility(View.GONE);

			int startIndex1 = bean.getTitle().indexOf(keyword);
			int endIndex1 = startIndex1 + keyword.length();
			SpannableStringBuilder spannableString1 = new SpannableStringBuilder(bean.getTitle());
			if (endIndex1 >= startIndex1 && startIndex1 >= 0) {
				@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr});
				int color = typedArray.getColor(0, 0);
				spannableString1.setSpan(new ForegroundColorSpan(color), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			holder.liveTitle.setText(spannableString1);
			TextSizeHelper tsh5 = new TextSizeHelper();
			int titleSize5 = (int) tsh5.getTextSize16(context);
			holder.liveTitle.setTextSize(titleSize5);

			Glide.with(context)
				.load(bean.getPicture())
				.diskCacheStrategy(DiskCacheStrategy.RESULT)
				.transform(new CenterCrop(context), new GlideRoundTransform2(context))
				.placeholder(context.obtainStyledAttributes(new int[]{R.attr.sixteenfivedefault}).getDrawable(0))
				.into(holder.livePic);


			// "yg" shows home_zbarea_yg and "zbz" shows home_zbarea_zbj; any other status,
			// including an empty one, shows home_zbarea_yjs. getStatus() must be non-null.
			holder.liveStatus.setVisibility(View.VISIBLE);
			if (bean.getStatus().equals("yg")) {
				@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yg});
				int resourceId = typedArray.getResourceId(0, 0);
				holder.liveStatus.setImageResource(resourceId);
			} else if (bean.getStatus().equals("zbz")) {
				@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_zbj});
				int resourceId = typedArray.getResourceId(0, 0);
				holder.liveStatus.setImageResource(resourceId);
			} else {
				@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yjs});
				int resourceId = typedArray.getResourceId(0, 0);
				holder.liveStatus.setImageResource(resourceId);
			}
			

			holder.liveDate.setText(DateTimeUtils.getRelativeTimeOrDate(bean.getPubtime()));
			holder.liveDate.setTextSize(new TextSizeHelper().getTextSize12(context));

			if (isLastChild && groups.get(groupPosition).getChildCount() > 2) {
				holder.moreNewsLayout.setVisibility(View.VISIBLE);
				holder.loadMoreText.setText(spannableString);

			} else {
				holder.moreNewsLayout.setVisibility(View.GONE);
			}
		} else if (bean.getShowType().equals("m1-ad")) {
			holder.adStub.setVisibility(View.VISIBLE);
			holder.threePicStub.setVisibility(View.GONE);
			holder.singlePicStub.setVisibility(View.GONE);
			holder.liveStub.setVisibility(View.GONE);
			holder.noPicStub.setVisibility(View.GONE);
			holder.kuaibaoStub.setVisibility(View.GONE);

			if (bean.isReading()) {
				holder.adTitle.setTextColor(context.getResources().getColor(R.color.title_read));
			} else {
				if (AppApplication.getInstance().isLoggedIn()) {
					holder.adTitle.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
					holder.adShadow.setVisibility(View.VISIBLE);
				} else {
					holder.adTitle.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
					holder.adShadow.setVisibility(View.GONE);
				}
			}


			// With an empty ad title the title view is hidden; otherwise the keyword is
			// highlighted inside it.
			if (!TextUtils.isEmpty(bean.getAdTitle())) {
				holder.adTitle.setVisibility(View.VISIBLE);
				int startIndex1 = bean.getAdTitle().indexOf(keyword);
				int endIndex1 = startIndex1 + keyword.length();
				SpannableStringBuilder spannableString1 = new SpannableStringBuilder(bean.getAdTitle());
				if (endIndex1 >= startIndex1 && startIndex1 >= 0) {
					@SuppressLint("ResourceType") TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr});
					int color = typedArray.getColor(0, 0);
					spannableString1.setSpan(new ForegroundColorSpan(color), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				holder.adTitle.setText(spannableString1);
			} else {
				holder.adTitle.setVisibility(View.GONE);
			}
			TextSizeHelper tsh5 = new TextSizeHelper();
			int titleSize5 = (int) tsh5.getTextSize16(context);
			holder.adTitle.setTextSize(titleSize5);

			// The big ad icon appears only when titleStyle is exactly "4"; null, empty, the text
			// "null" and any other value hide it.
			if (bean.getTitleStyle() != null && (!"".equals(bean.getTitleStyle())) && (!"null".equals(bean.getTitleStyle()))) {
				if ("4".equals(bean.getTitleStyle())) {
					holder.adBigIcon.setVisibility(View.VISIBLE);
				} else {
					holder.adBigIcon.setVisibility(View.GONE);
				}
			} else {
				holder.adBigIcon.setVisibility(View.GONE);
			}


			// diskCacheStrategy is set twice and the later RESULT value is the one in effect.
			// dontAnimate shows the loaded image without a fade.
			Glide.with(context)
				.load(bean.getPicture())
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.transform(new CenterCrop(context), new GlideRoundTransform2(context))
				.placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_fourone}).getResourceId(0, 0))
				.diskCacheStrategy(DiskCacheStrategy.RESULT)
				.dontAnimate()
				.into(holder.adImage);


			// A tap on the ad body opens the item through NewsIntentFactory, like an ordinary news
			// row.
			holder.bigAdLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					XinWenListViewBean xinWenListViewBean = childItems.get(groupPosition).get(childPosition);
					new NewsIntentFactory().openFromBean(context, xinWenListViewBean);

				}
			});

			if (isLastChild && groups.get(groupPosition).getChildCount() > 2) {
				holder.moreNewsLayout.setVisibility(View.VISIBLE);
				holder.loadMoreText.setText(spannableString);

			} else {
				holder.moreNewsLayout.setVisibility(View.GONE);
			}
		}


		// The last child shows the group separator and hides the line above the "more" row; other
		// children do the reverse.
		if (isLastChild) {
			holder.divideLine.setVisibility(View.VISIBLE);
			holder.moreNewsLine.setVisibility(View.INVISIBLE);
		} else {
			holder.divideLine.setVisibility(View.GONE);
			holder.moreNewsLine.setVisibility(View.VISIBLE);
		}

		// A tap on the row opens the item. For "kb" items, CyanSdkUtil.loadTopic2 is called first
		// with the kb cache prefix plus the id, and then KuaiBaoPingLunActivity starts with the
		// bean's fields as extras and an empty "pic". All other items go through
		// NewsIntentFactory.
		holder.newsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XinWenListViewBean bean = childItems.get(groupPosition).get(childPosition);
				Log.i("test", "click zt news=" + bean.getReporterName());
				if(bean.getClassify().equals("kb")){
					CyanSdkUtil.loadTopic2(context, AppApplication.kbCachePrefix + bean.getId(), bean.getShareUrl());
					Intent intent = new Intent(context, KuaiBaoPingLunActivity.class);
					intent.putExtra("id", bean.getId());
					intent.putExtra("title", bean.getTitle());
					intent.putExtra("content", bean.getContent());
					intent.putExtra("pic", "");
					intent.putExtra("time", bean.getPubtime());
					intent.putExtra("classify", "kb");
					intent.putExtra("isGrey", bean.getIsGrey());
					intent.putExtra("isImportantNews", bean.getIsImportantNews());
					context.startActivity(intent);
				}else{
					new NewsIntentFactory().openFromBean(context, bean);
				}

			}
		});

		// The "more" row maps the group's id, one of six fixed literals, to searchType "8", "9",
		// "kb", "13", "14" or "3". An id that matches none still starts SearchSecondActivity, but
		// with no searchType extra.
		holder.moreNewsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				XinWenListViewBean bean = groups.get(groupPosition);
				Intent taskIntent = new Intent(context, SearchSecondActivity.class);
				taskIntent.putExtra("searchWord", keyword);

				if (bean.getId().equals("\u6807\u9898")) {
					taskIntent.putExtra("searchType", "8");
				} else if (bean.getId().equals("\u6587\u7ae0")) {
					taskIntent.putExtra("searchType", "9");
				} else if (bean.getId().equals("\u5feb\u62a5")) {
					taskIntent.putExtra("searchType", "kb");
				} else if (bean.getId().equals("\u4e13\u9898")) {
					taskIntent.putExtra("searchType", "13");
				} else if (bean.getId().equals("\u89c6\u9891")) {
					taskIntent.putExtra("searchType", "14");
				} else if (bean.getId().equals("\u76f4\u64ad")) {
					taskIntent.putExtra("searchType", "3");
				}
				context.startActivity(taskIntent);
			}
		});

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be selected.
		return true;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are their positions, so they follow the order of the groups list.
		return groupPosition;
	}

	/**
	 * Group headers use only the bean's id as their visible text.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
	                         ViewGroup parent) {

		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.zt_column_list_group, null);

			holder = new GroupViewHolder();

			holder.groupTitle = (TextView) convertView.findViewById(R.id.title);

			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		XinWenListViewBean bean = groups.get(groupPosition);


		holder.groupTitle.setText(bean.getId());
		// Fake bold is drawn by the Paint, so the header looks bold without a bold typeface.
		holder.groupTitle.getPaint().setFakeBoldText(true);
		return convertView;

	}

	/**
	 * Holds the header's title view so recycled headers skip findViewById.
	 */
	class GroupViewHolder {
		TextView groupTitle;
	}

	/**
	 * Holds views for every child layout variant at once, because each row inflates all of its
	 * stubs on creation; a bind touches only the fields of its chosen variant plus the shared
	 * "more" and divider views.
	 */
	class ChildViewHolder {
		public ImageView imagesNotInterested;
		public ImageView imagesDislike;
		public LinearLayout imagesLayout;
		ViewStub liveStub;
		TextView liveTitle;
		TextView liveDate;
		SixteenFiveImageView livePic;
		ImageView liveStatus;
		View moreNewsLine;
		View divideLine;

		ViewStub adStub;
		public ImageView playButton;
		public ImageView adBigIcon;
		public ImageView adImage;
		public TextView adTitle;
		public TextView largeDate;
		public View adShadow;
		public LinearLayout bigAdLayout;


		ViewStub noPicStub;
		public TextView noPicTitle;
		public TextView noPicTime;
		public TextView noPicSource;

		ImageView noPicPlayAudio;
		ImageView noPicNotInterested;
		ImageView noPicDislike;
		ImageView noPicTitleStyle;
		FrameLayout newsLayout;
		View unusedView1;
		View unusedView2;

		TextView loadMoreText;
		RelativeLayout moreNewsLayout;


		ViewStub threePicStub;

		public NoScrollGridView imageGrid;

		public TextView imagesTitle;

		public TextView imagesTime;

		public ImageView imagesTitleStyle;

		public View imagesMask;

		public ImageView playAudioThree;

		ViewStub singlePicStub;

		public TextView leftTitle;

		public TextView leftSource;

		public TextView leftTime;

		public ImageView leftImage;

		public ImageView leftTitleStyle;

		TextView videoLengthSmall;

		public ImageView liveIcon;


		public TextView imageCount;

		public ImageView playAudio;
		public ImageView aiIcon;

		public View leftMask;

		public ImageView leftNotInterested;

		public ImageView leftDislike;


		public RelativeLayout smallSingleLayout;

		View dividerLine;

		ViewStub kuaibaoStub;


		ExpandTextViewForSearch expandText;

		TextView kuaibaoTime;

		ImageView kuaibaoShare;

		View kuaibaoBottomLine;


	}

	public ItemActionListener listener;

	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}


}
