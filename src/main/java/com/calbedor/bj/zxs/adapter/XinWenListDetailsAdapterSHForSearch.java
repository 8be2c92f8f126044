/*
 * Turns a list of news beans into search-result rows: for each row, getView colours the search
 * word inside the title (and, for one template, the source) with a theme colour, then picks one of
 * several templates from searchType, classify and showType, showing that container and filling its
 * text, badges and images. Rows share one piece of mutable state, openUnInteresting, which the
 * not-interested buttons toggle and getView reads back to decide which row shows its dislike
 * button. Pressing dislike adds the item's id to IgnoreList, removes it from the caller's list by
 * position and redraws every row. A single popup is built in the constructor and shown later
 * through popAction and showPop. The scroll callback forwards the first visible position to a
 * HeadListView's pinned header, and the section lookups read mPositions.
 */
package com.calbedor.bj.zxs.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.IgnoreList;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.view.HeadListView;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as its own SectionIndexer and scroll callback: the section methods work only from
 * mPositions, and onScroll acts only when the scrolling view is a HeadListView.
 */
public class XinWenListDetailsAdapterSHForSearch extends BaseAdapter implements SectionIndexer, OnScrollListener {

	LayoutInflater inflater = null;
	public Activity activity;
	ArrayList<XinWenListViewBean> myNewsList;
	/**
	 * -1 means no row has its dislike button open; any other value is the adapter position of the
	 * one open row, so at most one row can show the button at a time.
	 */
	public int openUnInteresting = -1;//不喜欢选择弹窗问题
	
	/**
	 * getView only compares this with "3"; that value, together with classify "zb", selects the
	 * live-search template ahead of every showType branch.
	 */
	public String searchType;
	
	DisplayImageOptions options;
	
	/**
	 * Created once by initPopWindow and reused by every showPop call, so showing it again moves
	 * the same window instead of opening a second one.
	 */
	private PopupWindow popupWindow;
	/**
	 * getPositionForSection indexes this list directly and getSectionForPosition binary-searches
	 * it, so entries must be kept in ascending order for both lookups to agree.
	 */
	private List<Integer> mPositions = new ArrayList<Integer>();
    /**
     * Looked up inside the popup layout once; showPop sets its click listener again on each show.
     */
    private ImageView btn_pop_close;
    
    
    /**是否是城市频道**/
    public boolean isCityChannel=false;
    //标识第一条是否可见 true 是 false 否
    public boolean isfirst=true;
    
    /**
     * Matched against each title and source in getView; a full-width comma "，" in it makes the
     * title matching treat each comma-separated piece as its own word.
     */
    private String searchWord;
    
	/**
	 * The list reference is stored, not copied, so the dislike buttons remove items from the
	 * caller's own list, and any outside change to it needs notifyDataSetChanged before the rows
	 * match.
	 */
	public XinWenListDetailsAdapterSHForSearch(Activity activity,
			ArrayList<XinWenListViewBean> myNewsList,String searchWord,String searchType) {
		super();
		this.activity = activity;
		this.myNewsList = myNewsList;
		this.searchType = searchType;
		// Must be assigned before initPopWindow runs on the last line, because initPopWindow
		// inflates the popup layout through this inflater.
		inflater = LayoutInflater.from(activity);
		options = ImageOptions.createDisplayOptions();
		this.searchWord = searchWord;
		initPopWindow();
	}

	/**
	 * Click listener bound to one row position; on a tap it reads the tapped view's screen
	 * position and opens the shared popup there through showPop.
	 */
	public class popAction implements OnClickListener {
        int position;

        /**
         * 带参的设置点击的方法
         *
         * @param position 显示popMenu的位置
         */
        public popAction(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // getLocationOnScreen fills [x, y] with the top-left corner of the view in screen
            // pixels; showPop uses NO_GRAVITY, so the popup's top-left corner lands on that same
            // point.
            int[] location = new int[2];
            view.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
            int x = location[0];//获取点击View的X坐标
            int y = location[1];//获取点击View的Y坐标
            showPop(view, x, y, position);
        }
    }
	@Override
	public int getCount() {
		// A null list is reported as zero rows, so a ListView with no data simply shows nothing.
		return myNewsList == null ? 0 : myNewsList.size();
	}

	@Override
	public XinWenListViewBean getItem(int position) {
		// Returns null for a null or empty list; otherwise the position must lie in 0..size-1, or
		// ArrayList.get throws IndexOutOfBoundsException.
		if (myNewsList == null || myNewsList.size() == 0) {
			return null;
		} else {
			return myNewsList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so after a dislike removal every later row's id drops by
		// one.
		return position;
	}

	/**
	 * Uses the view-holder pattern: one inflated layout holds every template's container, and each
	 * branch below makes its own container visible and hides the others, after a shared step that
	 * builds the highlighted title and source.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = convertView;
		// Child views are looked up only when a new row is inflated; the holder stored as the
		// view's tag lets recycled rows skip every findViewById call.
		if (convertView == null) {
			view = inflater.inflate(R.layout.xinwen_item_list_sh, null);
			holder = new ViewHolder();
			holder.item_layout = (LinearLayout) view.findViewById(R.id.item_layout);
			holder.divider_news_all = view.findViewById(R.id.divider_news_all);
			
			
			/**小图**/
			holder.item_left_layout = (LinearLayout) view
					.findViewById(R.id.item_left_image_layout);
			holder.left_title = (TextView) view.findViewById(R.id.left_title);
			holder.left_image = (ImageView) view.findViewById(R.id.left_image);
			//视频时长
			holder.video_length_small = (TextView) view.findViewById(R.id.video_length_small);
			holder.left_time = (TextView) view.findViewById(R.id.left_time);
			holder.news_source = (TextView) view.findViewById(R.id.left_source);
			holder.left_titleStyle = (ImageView) view
					.findViewById(R.id.left_titleStyle);
			holder.left_zhibo = (ImageView) view.findViewById(R.id.left_zhibo);
			holder.left_zhezhao = view.findViewById(R.id.left_zhezhao);
			holder.left_not_interested = (ImageView) view.findViewById(R.id.left_not_interested);
			//不喜欢按钮不显示
            holder.left_not_interested.setVisibility(View.GONE);
			holder.left_dislike = (ImageView) view.findViewById(R.id.left_dislike);
			
			holder.corner_icon = (ImageView) view.findViewById(R.id.corner_icon);
			//pic
			holder.pic_count_layout=(FrameLayout)view.findViewById(R.id.pic_count_layout);
			holder.piccount = (TextView) view.findViewById(R.id.piccount);
			
			/**三图**/
			holder.item_images_layout = (LinearLayout) view
					.findViewById(R.id.item_images_layout);
			holder.images_title = (TextView) view.findViewById(R.id.images_title);
			//来源
			holder.three_img_source = (TextView) view.findViewById(R.id.three_img_source);
			holder.item_image_0 = (ImageView) view.findViewById(R.id.item_image_0);
			holder.item_image_1 = (ImageView) view.findViewById(R.id.item_image_1);
			holder.item_image_2 = (ImageView) view.findViewById(R.id.item_image_2);
			holder.images_time = (TextView) view.findViewById(R.id.images_time);
			//三图 图片数
			holder.piccount_images_0 = (TextView) view.findViewById(R.id.count_images_0);
			holder.images_titleStyle = (ImageView) view
					.findViewById(R.id.images_titleStylr);
			holder.imgs_zhezhao = view.findViewById(R.id.imgs_zhezhao);
			holder.images_not_interested = (ImageView) view.findViewById(R.id.images_not_interested);
			//不喜欢按钮默认不显示
            holder.images_not_interested.setVisibility(View.INVISIBLE);
			holder.images_dislike = (ImageView) view.findViewById(R.id.images_dislike);
			
			/**两图**/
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
			
			/**大图**/
			holder.item_large_layout = (LinearLayout) view
					.findViewById(R.id.item_large_image_layout);
			holder.large_ad = (ImageView) view.findViewById(R.id.ad_img);
			holder.large_title = (TextView) view.findViewById(R.id.large_title);
			holder.large_source = (TextView) view
					.findViewById(R.id.large_source);
			
			
			holder.large_comment_count = (TextView) view
					.findViewById(R.id.large_comment_count);
			holder.large_image = (ImageView) view.findViewById(R.id.large_image);
			holder.large_time = (TextView) view.findViewById(R.id.large_time);
			holder.large_titleStyle = (ImageView) view
					.findViewById(R.id.large_titleStylr);
			holder.large_picCount = (TextView) view
					.findViewById(R.id.picCount);
			holder.large_zhibo = (ImageView) view.findViewById(R.id.large_zhibo);
			holder.large_tag = (ImageView) view.findViewById(R.id.large_tag);
			holder.large_button_play = (ImageView) view.findViewById(R.id.large_button_play);
			holder.large_zhezhao = view.findViewById(R.id.large_zhezhao);

			
			/**大图_pic**/
			holder.item_large_layout_pic = (LinearLayout) view
					.findViewById(R.id.item_large_image_layout_pic);
			holder.large_ad_pic = (ImageView) view.findViewById(R.id.ad_img_pic);
			holder.large_title_pic = (TextView) view.findViewById(R.id.large_title_pic);
			holder.large_source_pic = (TextView) view
					.findViewById(R.id.large_source_pic);
			
			
			holder.large_comment_count_pic = (TextView) view
					.findViewById(R.id.large_comment_count_pic);
			holder.large_image_pic = (ImageView) view.findViewById(R.id.large_image_pic);
			holder.large_time_pic = (TextView) view.findViewById(R.id.large_time_pic);
			holder.large_titleStyle_pic = (ImageView) view
					.findViewById(R.id.large_titleStylr_pic);
			holder.large_picCount_pic = (TextView) view
					.findViewById(R.id.picCount_pic);
			holder.large_zhibo_pic = (ImageView) view.findViewById(R.id.large_zhibo_pic);
			holder.large_tag_pic = (ImageView) view.findViewById(R.id.large_tag_pic);
			holder.large_button_play_pic = (ImageView) view.findViewById(R.id.large_button_play_pic);
			holder.large_zhezhao_pic = view.findViewById(R.id.large_zhezhao_pic);
			
			/**文章**/
			holder.item_text_layout = (LinearLayout) view
					.findViewById(R.id.item_text_layout);
			holder.text_title = (TextView) view.findViewById(R.id.text_title);
			holder.text_source = (TextView) view.findViewById(R.id.text_source);
			holder.text_comment_count = (TextView) view
					.findViewById(R.id.text_comment_count);
			holder.text_desc = (TextView) view.findViewById(R.id.text_desc);
			holder.text_time = (TextView) view.findViewById(R.id.text_time);
			holder.text_titleStyle = (ImageView) view
					.findViewById(R.id.text_source_titlestyle);
			/**投票**/
			holder.toupiao_lin = (LinearLayout) view.findViewById(R.id.toupiao_lin);

			/** 直播 start */
			holder.zb_search_layout = (LinearLayout) view.findViewById(R.id.zb_search_layout);
			holder.zb_search_title=(TextView)view.findViewById(R.id.zb_search_title);
			holder.zb_search_pic=(SixteenFiveImageView)view.findViewById(R.id.zb_search_pic);
			holder.zb_status=(ImageView)view.findViewById(R.id.zb_status);
			holder.zb_date = (TextView) view.findViewById(R.id.zb_date);
			/** 直播 end */
			
			view.setTag(holder);
		} else {

			// A recycled row still carries the previous item's visibility, text and images, so
			// every branch has to set each view it uses for both the shown and the hidden case.
			holder = (ViewHolder) view.getTag();
		}
		final XinWenListViewBean news = getItem(position);
		SpannableStringBuilder title_builder=null;
		String title = news.getTitle();
		// The builder holds the unchanged title text; the code below only adds colour spans over
		// matched ranges.
		title_builder = new SpannableStringBuilder(title);
		// Example: searchWord "rain，wind" splits into "rain" and "wind"; for the title "wind and
		// rain", "rain" is found at 9 and coloured over 9..13 and "wind" at 0 over 0..4. Only the
		// first occurrence of each piece is coloured, because indexOf stops at the first match.
		if (searchWord.contains("，")) {
			String[] strs=searchWord.split("，");
			for (int i = 0; i < strs.length; i++) {
				String str = strs[i];

				int startfflag = title.indexOf(str);

				int endfflag = str.length() + startfflag;
				// startfflag >= 0 means the piece was found, and then the end is never below the
				// start; an empty piece matches at 0 with length 0 and gives a zero-length span
				// that colours no characters.
				if (endfflag >= startfflag && startfflag >= 0) {
					// The highlight colour comes from the current theme's right_title_attr, so it
					// follows the day or night theme; 0 is used if the theme lacks the attribute.
					int color=activity.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0,0);
					ForegroundColorSpan Span0 = new ForegroundColorSpan(color);// 需要处理的文本，颜色
					title_builder.setSpan(Span0, startfflag, endfflag,
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}
		}else {
			// Without a full-width comma the whole searchWord is one phrase: searchWord "rain" in
			// the title "wind and rain" gives start 9 and end 13, so characters 9 to 12 are
			// coloured.
			int startflag = title.indexOf(searchWord);

			int endflag = searchWord.length() + startflag;

			//先判断搜索关键字里，空字段，再来判断搜索位置点
			if (endflag >= startflag && startflag >= 0) {
				int color=activity.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0,0);
				ForegroundColorSpan Span = new ForegroundColorSpan(color);// 需要处理的文本，颜色
				title_builder.setSpan(Span, startflag, endflag,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}

		// showType decides the template in the branch chain below, except when the live-search
		// branch or the classify "ad" test wins first.
		final String showType=news.getShowType();
		
		// A null source becomes "" so indexOf below cannot fail; the resulting source_builder is
		// only displayed by the three-image branch.
		String source = news.getSource() == null ? "" : news.getSource();
		// Unlike the title, the source is always matched against the whole searchWord, even when
		// it contains a full-width comma.
		int startflag = source.indexOf(searchWord);

		int endflag = searchWord.length() + startflag;
		SpannableStringBuilder source_builder = new SpannableStringBuilder(source);
		//先判断搜索关键字里，空字段，再来判断搜索位置点
		if (endflag >= startflag && startflag >= 0) {
			int color=activity.getTheme().obtainStyledAttributes(new int[]{R.attr.right_title_attr}).getColor(0,0);
			ForegroundColorSpan Span = new ForegroundColorSpan(color);// 需要处理的文本，颜色
			source_builder.setSpan(Span, startflag, endflag,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		
		// Read once per row; it chooses the row background and divider colours here and the title
		// colours and dark overlays inside the branches.
		boolean isNight=AppApplication.getApp().isNightMode();
		if (isNight){
			holder.item_layout.setBackgroundResource(R.color.zxs_bg_night);
			holder.divider_news_all.setBackgroundResource(R.color.zxs_user_jiange_night);
		}else {
			holder.item_layout.setBackgroundResource(R.color.subscribe_item_pressed_bg);
			holder.divider_news_all.setBackgroundResource(R.color.wenjin_comon_space);
		}
		
		// Checked first, so a live item in a type-"3" search always uses the live layout whatever
		// its showType; the remaining branches are tested in order and only the first match runs.
		if (!TextUtils.isEmpty(searchType)&&searchType.equals("3")&&news.getClassify().equals("zb")) {
			holder.zb_search_layout.setVisibility(View.VISIBLE);
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.toupiao_lin.setVisibility(View.GONE);

			holder.zb_search_title.setText(title_builder);
			// Glide applies CenterCrop and then GlideRoundTransform2 in that order; RESULT caches
			// the transformed bitmap, while the other Glide branches use SOURCE and cache the
			// original download.
			Glide.with(activity).load(news.getPicture())
					.transform(new BitmapTransformation[]{new CenterCrop(activity),new GlideRoundTransform2(activity)})
					.diskCacheStrategy(DiskCacheStrategy.RESULT)
					.placeholder(
							activity.getTheme().obtainStyledAttributes(new int[]{R.attr.sixteenfivedefault}).getDrawable(0))
					.into(holder.zb_search_pic);
			//yg 预告   zbz 直播中   其他 已结束
			if (news.getStatus().equals("yg")) {
				holder.zb_status.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yg}).getResourceId(0,0));
			}else if (news.getStatus().equals("zbz")) {
				holder.zb_status.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_zbj}).getResourceId(0,0));
			}else {
				// Every status other than the two tested above, including an empty one, gets this
				// third icon.
				holder.zb_status.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yjs}).getResourceId(0,0));
			}
			// Live, text, small-image, two-image and three-image rows format pubtime with
			// TimeUtil.getTime2, while both large templates use TimeUtil.getTime.
			holder.zb_date.setText(TimeUtil.getTime2(news.getPubtime()));
			
		}else if ("-1".equals(showType)||"m4-sp".equals(showType)) {
			//文章模板 
			holder.zb_search_layout.setVisibility(View.GONE);
			// Text template, chosen when showType is "-1" or "m4-sp".
			holder.item_text_layout.setVisibility(View.VISIBLE);
		
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			//投票模板
			holder.toupiao_lin.setVisibility(View.GONE);
			
			holder.text_title.setText(title_builder);
			
			// The read flag beats night mode: a read item gets title_read in both modes, and only
			// unread items get the day or night title colour.
			if(news.isReading()){
				holder.text_title.setTextColor(activity.getResources().getColor(R.color.title_read));
			}else if(isNight){
				holder.text_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
			}else {
				holder.text_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
			}
			
			// The raw source is shown here, so the search word is not highlighted in it, unlike
			// the three-image row.
			holder.text_source.setText(news.getSource());
			String time = TimeUtil.getTime2(news.getPubtime());
			holder.text_time.setText(time);
			// A null, empty or literal "null" titleStyle hides the badge; "0" hides it too, "1" to
			// "4" pick a theme badge, and any other value changes neither the badge's visibility
			// nor its image.
			if(news.getTitleStyle()!=null&&!"".equals(news.getTitleStyle())&&!"null".equals(news.getTitleStyle())){
				if("0".equals(news.getTitleStyle())){
					holder.text_titleStyle.setVisibility(View.GONE);
				}else if("1".equals(news.getTitleStyle())){
					holder.text_titleStyle.setVisibility(View.VISIBLE);
					holder.text_titleStyle.setImageResource(
							activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0,0));
				}else if("2".equals(news.getTitleStyle())){
					holder.text_titleStyle.setVisibility(View.VISIBLE);
					holder.text_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0,0));
				}else if("3".equals(news.getTitleStyle())){
					holder.text_titleStyle.setVisibility(View.VISIBLE);
					holder.text_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0,0));
				}else if("4".equals(news.getTitleStyle())){
					holder.text_titleStyle.setVisibility(View.VISIBLE);
					holder.text_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0,0));
				}
			}else{
				holder.text_titleStyle.setVisibility(View.GONE);
			}
			
			// The leading spaces pad the formatted read count away from the text placed before it
			// in the row.
			String read = TimeUtil.getReadCount(news.getReadCount());
			holder.text_comment_count.setText("      "+read);
			
		}else if("m0".equals(showType)||"ad".equals(news.getClassify())){//小图
			// The small-image branch also takes every classify "ad" item whatever its showType,
			// because it is tested before the two "m1" branches.
			holder.news_source.setVisibility(View.GONE);
			holder.zb_search_layout.setVisibility(View.GONE);
			holder.item_text_layout.setVisibility(View.GONE);
		
			holder.item_left_layout.setVisibility(View.VISIBLE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			holder.left_zhibo.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.toupiao_lin.setVisibility(View.GONE);
			
			holder.left_title.setText(title_builder);
			
			// The video length label is shown only for classify "sp" and hidden for every other
			// classify.
			if (news.getClassify().equals("sp")) {
				holder.video_length_small.setVisibility(View.VISIBLE);
				holder.video_length_small.setText(news.getVideoLength());
			}else {
				holder.video_length_small.setVisibility(View.GONE);
			}
			if(news.isReading()){
				holder.left_title.setTextColor(activity.getResources().getColor(R.color.title_read));
			}else if(isNight){
				holder.left_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
				holder.left_zhezhao.setVisibility(View.VISIBLE);
			}else {
				holder.left_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
				holder.left_zhezhao.setVisibility(View.GONE);
			}
			
			TimeUtil.getReadCount(news.getReadCount());
			
			// 时间
			String time = TimeUtil.getTime2(news.getPubtime());
			holder.left_time.setText(time);
			// 图片
			Glide.with(activity).load(news.getPicture())
					.transform(new BitmapTransformation[]{new CenterCrop(activity),new GlideRoundTransform2(activity)})
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.placeholder(
							activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getDrawable(0))
					.into(holder.left_image);
			
			// 不喜欢列表
			if (openUnInteresting == position) {
				// Only the row whose position equals openUnInteresting shows its dislike button;
				// every other row hides it.
				holder.left_dislike.setVisibility(View.VISIBLE);
			} else {
				holder.left_dislike.setVisibility(View.GONE);
			}
			
			
			// Tapping the open row closes it and tapping another row moves the open mark there;
			// notifyDataSetChanged redraws all rows so the row opened earlier hides its button.
			// The listener is set on every getView call, so a recycled row always holds the
			// position of its current item.
			holder.left_not_interested.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (openUnInteresting == position) {
						openUnInteresting = -1;
					} else {
						openUnInteresting = position;
					}
					notifyDataSetChanged();
				}
			});

			// Example: with 5 items, dislike on position 2 removes that item and old positions 3
			// and 4 become 2 and 3; openUnInteresting is reset to -1, otherwise the open mark
			// would now point at the item that moved into position 2.
			holder.left_dislike.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					IgnoreList.addData(news.getId());
					myNewsList.remove(position);
					openUnInteresting = -1;
					notifyDataSetChanged();
				}
			});
			// The original mark "Y" outranks titleStyle. When isOriginal is empty, or titleStyle
			// is the text "null", this block is skipped and left_titleStyle stays hidden.
			holder.left_titleStyle.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(news.getIsOriginal())&&!"null".equals(news.getTitleStyle())){
				if(news.getIsOriginal().equals("Y")){
					holder.left_titleStyle.setVisibility(View.VISIBLE);
					holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0,0));
				}else{
					// Here classify "zt" also gets the topic badge, but only when titleStyle is
					// neither "0" nor "1", because it shares the third else-if with titleStyle
					// "2".
					if(news.getTitleStyle()!=null&&!"".equals(news.getTitleStyle())&&!"null".equals(news.getTitleStyle())){
						if("0".equals(news.getTitleStyle())){
							holder.left_titleStyle.setVisibility(View.GONE);
						}else if("1".equals(news.getTitleStyle())){
							holder.left_titleStyle.setVisibility(View.VISIBLE);
							holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0,0));
						}else if("2".equals(news.getTitleStyle())||news.getClassify().equals("zt")){
							holder.left_titleStyle.setVisibility(View.VISIBLE);
							holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0,0));
						}else if("3".equals(news.getTitleStyle())){
							holder.left_titleStyle.setVisibility(View.VISIBLE);
							holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0,0));
						}else if("4".equals(news.getTitleStyle())){
							holder.left_titleStyle.setVisibility(View.VISIBLE);
							holder.left_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0,0));
						}
					}else{
						holder.left_titleStyle.setVisibility(View.GONE);
					}
				}
			}
			// For classify "zb" the corner icon is picked from the status with the same "yg" and
			// "zbz" values as the live template, but from history_ theme attributes; other
			// classifies hide it.
			if(news.getClassify().equals("zb")){
				holder.corner_icon.setVisibility(View.VISIBLE);
				if(news.getStatus().equals("yg")){
					holder.corner_icon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.history_yg}).getResourceId(0,0));
				}else if(news.getStatus().equals("zbz")){
					holder.corner_icon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.history_zbz}).getResourceId(0,0));
				}else{
					holder.corner_icon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.history_jchg}).getResourceId(0,0));
				}
			}else{
				holder.corner_icon.setVisibility(View.GONE);
			}
			// Both the count text and its frame are shown only for classify "pic", so other
			// classifies hide the frame as well as the text.
			if (news.getClassify().equals("pic")) {
				holder.piccount.setVisibility(View.VISIBLE);
				holder.pic_count_layout.setVisibility(View.VISIBLE);
				holder.piccount.setText(news.getPicCount());
			}else {
				holder.piccount.setVisibility(View.GONE);
				holder.pic_count_layout.setVisibility(View.GONE);
			}
		} else if("m1".equals(showType)&&news.getClassify()!=null&&!news.getClassify().equals("pic")&&!news.getClassify().equals("ad")){//大图
		
			// Large template: showType "m1" with a classify that is non-null and neither "pic" nor
			// "ad"; "m1" pic items go to the next branch instead.
			holder.zb_search_layout.setVisibility(View.GONE);
			holder.item_text_layout.setVisibility(View.GONE);
			
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			
			holder.item_large_layout.setVisibility(View.VISIBLE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			
			holder.large_title.setText(title_builder);
			// The title is white in both modes; night mode only adds the large_zhezhao overlay.
			if(isNight){
				holder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
				holder.large_zhezhao.setVisibility(View.VISIBLE);
			}else{
				holder.large_title.setTextColor(activity.getResources().getColor(R.color.white));
				holder.large_zhezhao.setVisibility(View.GONE);
			}
			
			// 时间
			String time = TimeUtil.getTime(news.getPubtime());
			holder.large_time.setText(time);
			// 图片
			Glide.with(activity).load(news.getPicture())
					.transform(new BitmapTransformation[]{new CenterCrop(activity),new GlideRoundTransform2(activity)})
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.placeholder(
							activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
					.into(holder.large_image);
			
			//标签：dj 独家，tt 头条，rd 热点
			if(news.getTagStyle()!=null&&!"".equals(news.getTagStyle())&&!"null".equals(news.getTagStyle())){
				// The tag is first made visible and then "kong" hides it again; a value other than
				// the four listed leaves it visible without setting an image here.
				holder.large_tag.setVisibility(View.VISIBLE);
				if("kong".equals(news.getTagStyle())){
					holder.large_tag.setVisibility(View.GONE);
				}else if("dj".equals(news.getTagStyle())){
					holder.large_tag.setVisibility(View.VISIBLE);
					holder.large_tag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0,0));
				}else if("tt".equals(news.getTagStyle())){
					holder.large_tag.setVisibility(View.VISIBLE);
					holder.large_tag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0,0));
				}else if("rd".equals(news.getTagStyle())){
					holder.large_tag.setVisibility(View.VISIBLE);
					holder.large_tag.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0,0));
				}
			}else{
				holder.large_tag.setVisibility(View.GONE);
			}
			if("pic".equalsIgnoreCase(news.getClassify())){
				holder.large_picCount.setVisibility(View.VISIBLE);
				holder.large_ad.setVisibility(View.GONE);
				holder.large_picCount.setText(news.getPicCount()+" 图");
				holder.large_button_play.setVisibility(View.GONE);
				holder.large_comment_count.setVisibility(View.GONE);
				holder.large_source.setVisibility(View.GONE);
				holder.large_time.setVisibility(View.VISIBLE);
				holder.large_titleStyle.setVisibility(View.GONE);
			}else if("sp".equalsIgnoreCase(news.getClassify())){
				holder.large_picCount.setVisibility(View.GONE);
				holder.large_ad.setVisibility(View.GONE);
				holder.large_button_play.setVisibility(View.VISIBLE);
				holder.large_comment_count.setVisibility(View.GONE);
				holder.large_source.setVisibility(View.GONE);
				holder.large_time.setVisibility(View.GONE);
				holder.large_titleStyle.setVisibility(View.GONE);
			}else {
				holder.large_picCount.setVisibility(View.GONE);
				holder.large_ad.setVisibility(View.VISIBLE);
				holder.large_button_play.setVisibility(View.GONE);
				holder.large_ad.setVisibility(View.GONE);
				holder.large_comment_count.setVisibility(View.GONE);
				holder.large_source.setVisibility(View.GONE);
				holder.large_time.setVisibility(View.GONE);
				holder.large_titleStyle.setVisibility(View.GONE);
			}
			// The live marker and the vote block are always hidden in the large template.
			holder.large_zhibo.setVisibility(View.GONE);
			//大图：投票隐藏
			holder.toupiao_lin.setVisibility(View.GONE);
			
		
		}else if("m1".equals(showType)&&news.getClassify()!=null&&news.getClassify().equals("pic")){//大图pic
			
			// Large picture template: showType "m1" with classify exactly "pic".
			holder.zb_search_layout.setVisibility(View.GONE);
			holder.item_text_layout.setVisibility(View.GONE);
			
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			
			holder.item_large_layout_pic.setVisibility(View.VISIBLE);
			
			holder.large_title_pic.setText(title_builder);
			// Unlike the plain large template, the day title colour here is black, not white.
			if(isNight){
				holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.white));
				holder.large_zhezhao_pic.setVisibility(View.VISIBLE);
			}else{
				holder.large_title_pic.setTextColor(activity.getResources().getColor(R.color.black));
				holder.large_zhezhao_pic.setVisibility(View.GONE);
			}
			
			// 时间
			String time = TimeUtil.getTime(news.getPubtime());
			holder.large_time_pic.setText(time);
			// 图片
			Glide.with(activity).load(news.getPicture())
					.transform(new BitmapTransformation[]{new CenterCrop(activity),new GlideRoundTransform2(activity)})
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.placeholder(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0)).into(holder.large_image_pic);
		
			//标签：dj 独家，tt 头条，rd 热点
			if(news.getTagStyle()!=null&&!"".equals(news.getTagStyle())&&!"null".equals(news.getTagStyle())){
				holder.large_tag_pic.setVisibility(View.VISIBLE);
				if("kong".equals(news.getTagStyle())){
					holder.large_tag_pic.setVisibility(View.GONE);
				}else if("dj".equals(news.getTagStyle())){
					holder.large_tag_pic.setVisibility(View.VISIBLE);
					holder.large_tag_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_dujia_attr}).getResourceId(0,0));
				}else if("tt".equals(news.getTagStyle())){
					holder.large_tag_pic.setVisibility(View.VISIBLE);
					holder.large_tag_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0,0));
				}else if("rd".equals(news.getTagStyle())){
					holder.large_tag_pic.setVisibility(View.VISIBLE);
					holder.large_tag_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0,0));
				}
			}else{
				holder.large_tag_pic.setVisibility(View.GONE);
			}
			if("pic".equalsIgnoreCase(news.getClassify())){
				holder.large_picCount_pic.setVisibility(View.VISIBLE);
				holder.large_ad_pic.setVisibility(View.GONE);
				// The count is set as given here, while the plain large template appends " 图" to
				// it.
				holder.large_picCount_pic.setText(news.getPicCount());
				holder.large_button_play_pic.setVisibility(View.GONE);
				holder.large_comment_count_pic.setVisibility(View.GONE);
				holder.large_source_pic.setVisibility(View.GONE);
				holder.large_time_pic.setVisibility(View.VISIBLE);
				holder.large_titleStyle_pic.setVisibility(View.GONE);
			}else if("sp".equalsIgnoreCase(news.getClassify())){
				holder.large_picCount_pic.setVisibility(View.GONE);
				holder.large_ad_pic.setVisibility(View.GONE);
				holder.large_button_play_pic.setVisibility(View.VISIBLE);
				holder.large_comment_count_pic.setVisibility(View.GONE);
				holder.large_source_pic.setVisibility(View.GONE);
				holder.large_time_pic.setVisibility(View.GONE);
				holder.large_titleStyle_pic.setVisibility(View.GONE);
			}else {
				holder.large_picCount_pic.setVisibility(View.GONE);
				holder.large_ad_pic.setVisibility(View.VISIBLE);
				holder.large_button_play_pic.setVisibility(View.GONE);
				if(news.getTitleStyle()!=null&&!"".equals(news.getTitleStyle())&&!"null".equals(news.getTitleStyle())){
					if("0".equals(news.getTitleStyle())){
						holder.large_ad_pic.setVisibility(View.GONE);
					}else if("1".equals(news.getTitleStyle())){
						holder.large_ad_pic.setVisibility(View.VISIBLE);
						holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_big_attr}).getResourceId(0,0));
					}else if("2".equals(news.getTitleStyle())){
						holder.large_ad_pic.setVisibility(View.VISIBLE);
						holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0,0));
					}else if("3".equals(news.getTitleStyle())){
						holder.large_ad_pic.setVisibility(View.VISIBLE);
						holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0,0));
					}else if("4".equals(news.getTitleStyle())){
						holder.large_ad_pic.setVisibility(View.VISIBLE);
						holder.large_ad_pic.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_ad_attr}).getResourceId(0,0));
					}
				}else{
					holder.large_ad_pic.setVisibility(View.GONE);
				}
				holder.large_comment_count_pic.setVisibility(View.GONE);
				holder.large_source_pic.setVisibility(View.GONE);
				holder.large_time_pic.setVisibility(View.GONE);
				holder.large_titleStyle_pic.setVisibility(View.GONE);
			}
			
			holder.large_zhibo_pic.setVisibility(View.GONE);
			//大图：投票隐藏
			holder.toupiao_lin.setVisibility(View.GONE);
			
		}else if("m2".equals(showType)){
			//两图模板
			holder.zb_search_layout.setVisibility(View.GONE);
			// Two-image template, chosen by showType "m2" alone.
			holder.item_text_layout.setVisibility(View.GONE);
			
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.GONE);
			holder.item_two_images_layout.setVisibility(View.VISIBLE);
			holder.item_large_layout.setVisibility(View.GONE);
			holder.large_picCount.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.toupiao_lin.setVisibility(View.GONE);

			holder.two_images_title.setText(title_builder);

			if(news.isReading()){
				holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
			}else if(isNight){
				holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
				holder.two_images_zhezhao.setVisibility(View.VISIBLE);
			}else {
				holder.two_images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
				holder.two_images_zhezhao.setVisibility(View.GONE);
			}
			
			// The source row is hidden when the source is null, empty or the literal "null",
			// unlike the text template, which sets it unconditionally.
			if (news.getSource() != null && !"".equals(news.getSource())&&!"null".equals(news.getSource())) {
				holder.two_images_source.setVisibility(View.VISIBLE);
				holder.two_images_source.setText(news.getSource());
			} else {
				holder.two_images_source.setVisibility(View.GONE);
			}

			// 阅读数
			String read = TimeUtil.getReadCount(news.getReadCount());
			holder.two_images_comment_count.setText("      "+read);
			
			// 时间
			String time = TimeUtil.getTime2(news.getPubtime());
			holder.two_images_time.setText(time);
			// 图片
			UniversalImageLoadTool.disPlay(news.getAppPic1(),
					holder.two_item_image_0, activity,
					activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0,0));
			// The two-image row loads through UniversalImageLoadTool instead of Glide, passing the
			// theme placeholder as a resource id, not as a drawable.
			UniversalImageLoadTool.disPlay(news.getAppPic2(),
					holder.two_item_image_1, activity,
					activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0,0));
			
			// In this template titleStyle "4" shows news_headline_attr, while the text and
			// small-image templates use news_ad_attr for "4".
			if(news.getTitleStyle()!=null&&!"".equals(news.getTitleStyle())&&!"null".equals(news.getTitleStyle())){
				if("0".equals(news.getTitleStyle())){
					holder.two_images_titleStyle.setVisibility(View.GONE);
				}else if("1".equals(news.getTitleStyle())){
					holder.two_images_titleStyle.setVisibility(View.VISIBLE);
					holder.two_images_titleStyle.setImageResource(
							activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0,0));
				}else if("2".equals(news.getTitleStyle())){
					holder.two_images_titleStyle.setVisibility(View.VISIBLE);
					holder.two_images_titleStyle.setImageResource(
							activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0,0));
				}else if("3".equals(news.getTitleStyle())){
					holder.two_images_titleStyle.setVisibility(View.VISIBLE);
					holder.two_images_titleStyle.setImageResource(
							activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0,0));
				}else if("4".equals(news.getTitleStyle())){
					holder.two_images_titleStyle.setVisibility(View.VISIBLE);
					holder.two_images_titleStyle.setImageResource(
							activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0,0));
					
				}
			}else{
				// Any running view animation is cleared first, so the animation cannot keep the
				// badge drawn after it is set GONE.
				holder.two_images_titleStyle.clearAnimation();
				holder.two_images_titleStyle.setVisibility(View.GONE);
			}

		}else if("m3".equals(showType)){//三图
			// Three-image template, chosen by showType "m3"; its source view is always shown and
			// carries the highlighted source_builder.
			holder.zb_search_layout.setVisibility(View.GONE);
			holder.three_img_source.setVisibility(View.VISIBLE);
			holder.item_text_layout.setVisibility(View.GONE);
			
			holder.item_text_layout.setVisibility(View.GONE);
			holder.item_left_layout.setVisibility(View.GONE);
			holder.item_images_layout.setVisibility(View.VISIBLE);
			holder.item_two_images_layout.setVisibility(View.GONE);
			holder.item_large_layout.setVisibility(View.GONE);
			holder.large_picCount.setVisibility(View.GONE);
			holder.item_large_layout_pic.setVisibility(View.GONE);
			holder.toupiao_lin.setVisibility(View.GONE);
			
			holder.images_title.setText(title_builder);
			holder.three_img_source.setText(source_builder);
			if(news.isReading()){
				holder.images_title.setTextColor(activity.getResources().getColor(R.color.title_read));
			}else if(isNight){
				holder.images_title.setTextColor(activity.getResources().getColor(R.color.detail_screen_bg));
				holder.imgs_zhezhao.setVisibility(View.VISIBLE);
			}else {
				holder.images_title.setTextColor(activity.getResources().getColor(R.color.zxs_title_textcolor));
				holder.imgs_zhezhao.setVisibility(View.GONE);
			}
			
			// The picture count appears only for classify "pic" and covers the first image.
			if ("pic".equalsIgnoreCase(news.getClassify())) {
				holder.piccount_images_0.setVisibility(View.VISIBLE);
				holder.piccount_images_0.setText(news.getPicCount());
			}else {
				holder.piccount_images_0.setVisibility(View.GONE);
			}
			
			
		
			String time = TimeUtil.getTime2(news.getPubtime());
			holder.images_time.setText(time);
			
			// 图片
			RoundedCornersTransformation2 transformation0 = new RoundedCornersTransformation2(activity, DensityUtils2.dip2px(activity, 3));
			//参数依次为 左上，右上，左下，右下
			transformation0.setSquareCorners(false, true, false, true);
			// Both transformations use a 3 dp radius converted to pixels, with mirrored corner
			// flags; the first image gets one set, the third gets the other, and the middle image
			// gets no corner transformation.
			RoundedCornersTransformation2 transformation1 = new RoundedCornersTransformation2(activity, DensityUtils2.dip2px(activity, 3));
			transformation1.setSquareCorners(true, false, true, false);
			// bitmapTransform replaces Glide's default transformation for this request, and none
			// of the three loads sets a placeholder, unlike the other templates.
			Glide.with(activity).load(news.getAppPic1())
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.bitmapTransform(transformation0)
					.into(holder.item_image_0);
			Glide.with(activity).load(news.getAppPic2())
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(holder.item_image_1);
			Glide.with(activity).load(news.getAppPic3())
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.bitmapTransform(transformation1)
					.into(holder.item_image_2);
			
			// The badge is reset to hidden first, so it stays hidden whenever the checks below
			// skip it; an isOriginal of "Y" wins over any titleStyle.
			holder.images_titleStyle.clearAnimation();
			holder.images_titleStyle.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(news.getIsOriginal())&&!"null".equals(news.getTitleStyle())) {
				if(news.getIsOriginal().equals("Y")){
					holder.images_titleStyle.setVisibility(View.VISIBLE);
					holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_yc_attr}).getResourceId(0,0));
				}
				else {
					if(news.getTitleStyle()!=null&&!"".equals(news.getTitleStyle())&&!"null".equals(news.getTitleStyle())){
						if("0".equals(news.getTitleStyle())){
							holder.images_titleStyle.setVisibility(View.GONE);
						}else if("1".equals(news.getTitleStyle())){
							holder.images_titleStyle.setVisibility(View.VISIBLE);
							holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_hot_attr}).getResourceId(0,0));
						}else if("2".equals(news.getTitleStyle())){
							holder.images_titleStyle.setVisibility(View.VISIBLE);
							holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_zhuanti_attr}).getResourceId(0,0));
						}else if("3".equals(news.getTitleStyle())){
							holder.images_titleStyle.setVisibility(View.VISIBLE);
							holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_top_attr}).getResourceId(0,0));
						}else if("4".equals(news.getTitleStyle())){
							holder.images_titleStyle.setVisibility(View.VISIBLE);
							holder.images_titleStyle.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.news_headline_attr}).getResourceId(0,0));
						}
					}else{
						holder.images_titleStyle.clearAnimation();
						holder.images_titleStyle.setVisibility(View.GONE);
					}
				}
				
			}
			
			// 不喜欢列表
			if (openUnInteresting == position) {
				// Same rule as the small-image row: only the position stored in openUnInteresting
				// shows its dislike button.
				holder.images_dislike.setVisibility(View.VISIBLE);
			} else {
				holder.images_dislike.setVisibility(View.GONE);
			}
			
			// Toggles the single open position just as the small-image row does, so opening one
			// template's row closes any row open in another template.
			holder.images_not_interested.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (openUnInteresting == position) {
						openUnInteresting = -1;
					} else {
						openUnInteresting = position;
					}
					notifyDataSetChanged();
				}
			});

			// Same removal flow as the small-image row: the id goes to IgnoreList, the item leaves
			// the shared list, the open mark is cleared and all rows are redrawn.
			holder.images_dislike.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					IgnoreList.addData(news.getId());
					myNewsList.remove(position);
					openUnInteresting = -1;
					notifyDataSetChanged();
				}
			});
		}
		
		return view;
	}
	/**
	 * Builds the popup once; its transparent background drawable is what lets the outside-touch
	 * setting in showPop close it, and the animation style applies to every show and dismiss.
	 */
	@SuppressLint("InflateParams") private void initPopWindow() {
        View popupWindow_view = inflater.inflate(R.layout.xinwen_item_list_pop, null, false);
        popupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        btn_pop_close = (ImageView) popupWindow_view.findViewById(R.id.btn_pop_close);
        
    }
	/**
	 * showAtLocation with NO_GRAVITY places the popup's top-left corner at x, y; focusable and
	 * outside-touchable are changed after the window is already on screen, so update() is what
	 * applies them to this showing.
	 */
	public void showPop(View parent, int x, int y, final int position) {
        //x，y是PopMenu显示的X,Y坐标
        //如果不设置背景 PopMenu无法响应点击之外位置的事件
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        //设置PopMenu可以响应外部的点击事件
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.isShowing();
        // The close listener is set again on every show, and since there is only one popup, it
        // always dismisses the window currently shown.
        btn_pop_close.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
	
	
	/**
	 * 设置是否是城市频道
	 */
	public void setCityChannel(boolean isCityChannel) {
		// Only onScroll reads this flag, so it must be set before scrolling starts for the
		// city-channel header offset to take effect.
		this.isCityChannel = isCityChannel;
	}
	/**
	 * Caches the child views of every template for one inflated row; it is stored as the row's tag
	 * and reused whenever ListView recycles the row.
	 */
	static class ViewHolder {
		
		LinearLayout item_layout;
		//分割线
		View divider_news_all;
		
		
		/**各模板布局**/
		LinearLayout item_large_layout;
		LinearLayout item_text_layout;
		LinearLayout item_left_layout;
		LinearLayout item_images_layout;
		LinearLayout item_two_images_layout;
		LinearLayout zb_search_layout;
		
		LinearLayout toupiao_lin;
		
		//大图
		TextView large_title;
		ImageView large_tag;
		TextView large_source;
		TextView large_comment_count;
		ImageView large_image;
		TextView large_time;
		ImageView large_titleStyle;
		TextView large_picCount;
		ImageView large_zhibo;
		ImageView large_ad;
		ImageView large_button_play;
		View large_zhezhao;
		//直播 start
		SixteenFiveImageView zb_search_pic;
		TextView zb_search_title;
		ImageView zb_status;
		TextView zb_date;
		//直播 end
		
		//大图pic
		LinearLayout item_large_layout_pic;
		TextView large_title_pic;
		ImageView large_tag_pic;
		TextView large_source_pic;
		TextView large_comment_count_pic;
		ImageView large_image_pic;
		TextView large_time_pic;
		ImageView large_titleStyle_pic;
		TextView large_picCount_pic;
		ImageView large_zhibo_pic;
		ImageView large_ad_pic;
		ImageView large_button_play_pic;
		View large_zhezhao_pic;
		
		//文本
		TextView text_time;
		TextView text_title;
		TextView text_desc;
		TextView text_comment_count;
		TextView text_source;
		ImageView text_titleStyle;
		
		//小图
		TextView left_title;
		TextView left_source;
		TextView left_time;
		ImageView left_image;
		ImageView left_titleStyle;
		ImageView left_zhibo;
		View left_zhezhao;
		/**
		 * 点击查看按钮
		 */
		ImageView left_not_interested,left_dislike;
		
		
		ImageView corner_icon;//直播状态角标
		FrameLayout pic_count_layout;
		TextView piccount;
		TextView video_length_small;
		//三图
		TextView images_title;
		TextView images_time;
		ImageView item_image_0;
		ImageView item_image_1;
		ImageView item_image_2;
		TextView piccount_images_0;
		ImageView images_titleStyle;
		View imgs_zhezhao;
		TextView three_img_source;
		/**
		 * 点击查看按钮
		 */
		ImageView images_not_interested,images_dislike;
		
		//两图
		TextView two_images_title;
		TextView two_images_source;
		TextView two_images_comment_count;
		TextView two_images_time;
		ImageView two_item_image_0;
		ImageView two_item_image_1;
		ImageView two_images_titleStyle;
		View two_images_zhezhao;
		
		/**
		 * Holds the R.id.left_source view assigned at inflation; the small-image branch hides it.
		 */
		TextView news_source;
	}

	@Override
	public Object[] getSections() {
		// No section labels are offered; only the position and section lookups below return
		// values.
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// An index outside 0..size-1 of mPositions returns -1 instead of throwing.
		if (sectionIndex < 0 || sectionIndex >= mPositions.size())
			return -1;
		return mPositions.get(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount())
			return -1;
		// Arrays.binarySearch on the boxed Integers returns the index on an exact match, or
		// -(insertion point) - 1 otherwise.
		int index = Arrays.binarySearch(mPositions.toArray(), position);
		// -index - 2 turns a miss into the section whose start precedes the position: with
		// mPositions [0, 5, 9] and position 7 the search returns -3, giving section 1, which
		// starts at 5. A position before the first start, or an empty list, yields -1.
		return index >= 0 ? index : -index - 2;
	}

	/**
	 * 滑动顶部变化接口 
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
        // Other list types are ignored. In a city channel isfirst records whether row 0 is the
        // first visible row, and the pinned header gets firstVisibleItem - 1, so firstVisibleItem
        // 3 passes 2 and firstVisibleItem 0 passes -1; otherwise it gets firstVisibleItem
        // unchanged.
        if(view instanceof HeadListView){  
        	Log.d("isShow","isShow:"+view.getFirstVisiblePosition());
        	if(isCityChannel){
        		//配置头部视图
            	if(view.getFirstVisiblePosition()==0){
            		isfirst=true;
            	}else{
            		isfirst=false;
            	}
            	((HeadListView) view).updatePinnedHeader(firstVisibleItem-1);
        	}else {
        		//配置头部视图
            	((HeadListView) view).updatePinnedHeader(firstVisibleItem);
			}
        }   
	}

	/**
	 * Scroll state changes are ignored; only onScroll updates the pinned header.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	
}
