/*
 * Shows one news item as a collapsible text block with an optional picture, caption and
 * source-link icon, and colors it by read state. The bean must be set with setKuaibaoBean before
 * bindContent, bindImage, applyTextColors or any click, since all of them read it. bindContent
 * posts a measurement that fills fullLines and collapses long text to defaultLines, and clicking
 * the text then toggles between the two counts. The text, open and image clicks call markAsRead,
 * which records the id in the app-wide list in AppApplication and recolors the view, while
 * stateListener receives toggles and open clicks.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenImageShowActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.wigdet.FullHeightImageView;

import java.util.ArrayList;

public class ExpandTextViewBak extends FrameLayout {
	KuaiBaoBean kuaiBaoBean;
	ImageView rawNewsIcon;
	TextView contentText;
	TextView openView;
	int lineCount;
	private FullHeightImageView imageView;
	public OnExpandChangeListener changeListener;
	protected boolean expanded = false;
	private int defaultLines = 3;
	/**
	 * Stays -1 until bindContent's posted measurement runs; until then a click on the text does
	 * not toggle.
	 */
	int fullLines = -1;
	private Context context;
	boolean initialized = false;
	RelativeLayout layoutContainer;
	TextView picDescText;
	public interface OnExpandChangeListener{
		public void onExpandChanged();
	}
	
	public ExpandTextViewBak(Context context) {
		this(context, null);
	}
	
	public ExpandTextViewBak(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	@SuppressWarnings("deprecation")
	public ExpandTextViewBak(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.expandtextview_layout, this);

		rawNewsIcon = (ImageView) findViewById(R.id.raw_news);
		contentText = (TextView) findViewById(R.id.content_text);
		openView = (TextView) findViewById(R.id.open_view);
		imageView = (FullHeightImageView)findViewById(R.id.iv_kb_image);
		layoutContainer = (RelativeLayout)findViewById(R.id.expandtextview_layout);
		picDescText = (TextView)findViewById(R.id.picdesc);
		initListeners();
	}
	
	// Estimates the line count by measuring the text at screen width
	private int getLineNumber(){
		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Width is capped at the whole display width and height is left unconstrained, so the
		// measured height covers every wrapped line.
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		contentText.measure(widthMeasureSpec, heightMeasureSpec);
		int lineHeight = contentText.getLineHeight();
		// Integer division truncates: a measured height of 95px with a 20px line height gives 4.
		int lineNumber = contentText.getMeasuredHeight()/lineHeight;
		
		Log.i("test","lineNumber==="+lineNumber);
		// Results below defaultLines are raised to it, so a one-line text reports 3 here.
		return lineNumber<defaultLines?defaultLines:lineNumber;
	}
	
	public void markAsRead(){
		// AppApplication.appKuaibaoReadIds is a comma-separated list of read ids. The id is appended and
		// persisted only once, but read colors are applied on every call.
		if (!(("," + AppApplication.appKuaibaoReadIds).contains("," + kuaiBaoBean.getId() + ","))) {
			AppApplication.appKuaibaoReadIds = AppApplication.appKuaibaoReadIds
					+ kuaiBaoBean.getId() + ",";
			SharedPrefsUtils.setReadId(context, AppApplication.appKuaibaoReadIds);
		}
		applyReadColors();
	}
	
	public boolean isExpanded() {
		return expanded;
	}
	
	
	public void initListeners(){
		Log.i("test", "contentViewsetClickListener");
		// Toggling needs a measured count above defaultLines, and the listener is told the new
		// state before the line count changes. A click always marks the item read, even when the
		// text is too short to toggle.
		contentText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Before measurement fullLines is -1, and short text has fullLines at or below 3,
				// so either way the click only marks the item read.
				if (fullLines != -1 && fullLines > defaultLines){	
					Log.i("test","contentView.getLineCount()>3");
					expanded = !expanded;
					if (stateListener != null)
						stateListener.onExpandStateChanged(expanded);

					if (expanded) {
						Log.i("test","setlines="+contentText.getLineCount());
						contentText.setLines(fullLines);
							
					} else {
						Log.i("test","setlines defaultLine="+defaultLines);
						contentText.setLines(defaultLines);
					}
				}
				markAsRead();
			}
		});
		
		// The open view changes no lines itself; what happens is left to
		// stateListener.onOpenClicked.
		openView.setOnClickListener(new OnClickListener() {
			
    		@Override
			public void onClick(View v) {
			if (stateListener != null)
							stateListener.onOpenClicked();
				markAsRead();
			}
		});
		
		// Opens the image viewer with a one-item list under "infos". FLAG_ACTIVITY_NEW_TASK lets
		// startActivity work when context is not an Activity.
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<String> picList = new ArrayList<String>();
				picList.add(kuaiBaoBean.getPicture());
				
				Intent progress_i = new Intent(context,XinWenImageShowActivity.class);
				progress_i.putStringArrayListExtra("infos", picList);
				progress_i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(progress_i);	
				markAsRead();
			}
		});
	}
	
	public void applyTextColors() {
		// Nothing changes while appKuaibaoReadIds or the id is null. Read items get read colors; otherwise
		// the colors depend on login state and on isred being "1".
		if (AppApplication.appKuaibaoReadIds != null && kuaiBaoBean.getId() != null) {
			if (("," + AppApplication.appKuaibaoReadIds).contains("," + kuaiBaoBean.getId() + ",")) {
				applyReadColors();
			} else if (AppApplication.getInstance().isLoggedIn()) {
				// Unread items are colored by login state and by isred being "1", with a separate
				// color pair for each of the four cases.
				if ("1".equals(kuaiBaoBean.getIsred())) {
					contentText.setTextColor(getResources().getColor(
							R.color.zxs_kuaibao_item_red_n));
					openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
				}else{
					contentText.setTextColor(getResources().getColor(
							R.color.detail_screen_bg));
					openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
				}
			}else{
				if ("1".equals(kuaiBaoBean.getIsred())) {
					contentText.setTextColor(getResources().getColor(
							R.color.zxs_kuaibao_item_red));
					openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
				}else{
					contentText.setTextColor(getResources().getColor(
							R.color.zxs_title_textcolor));
					openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
				}
			}
		}
	}

	/**
	 * Also reached from applyTextColors when the id is already in the read list. Unlike
	 * applyTextColors it has no null checks, so kuaiBaoBean must already be set. The open view's
	 * two colors are swapped relative to the unread branches.
	 */
	public void applyReadColors() {
		if (AppApplication.getInstance().isLoggedIn()) {
			if ("1".equals(kuaiBaoBean.getIsred())) {
				contentText.setTextColor(getResources().getColor(
						R.color.zxs_kuaibao_item_red_reading_n));
				openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
			}else {
				contentText.setTextColor(getResources().getColor(
						R.color.title_read));
				openView.setTextColor(getResources().getColor(R.color.ss_comment_triple_section_text));
			}
		} else {
			if ("1".equals(kuaiBaoBean.getIsred())) {
				contentText.setTextColor(getResources().getColor(
						R.color.zxs_kuaibao_item_red_reading));
				openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
			}else {
				contentText.setTextColor(getResources().getColor(
						R.color.title_read));
				openView.setTextColor(getResources().getColor(R.color.item_title_disabled));
			}
		}
	}
	
	//绑定图片！
	public void bindImage() {
		// A null or empty picture hides the image with GONE, so it takes no space. The placeholder
		// comes from the theme attribute placehold_big_attr, and getResourceId falls back to 0 if
		// the theme lacks it.
		if (kuaiBaoBean.getPicture() != null && !kuaiBaoBean.getPicture().isEmpty()) {
			imageView.setVisibility(View.VISIBLE);
			ImageLoaderUtils.displayImageSampled(kuaiBaoBean.getPicture(), imageView,
					context, context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));
	
		} else {
			imageView.setVisibility(View.GONE);
		}
		
		// The caption is likewise GONE when empty or null.
		if (TextUtils.isEmpty(kuaiBaoBean.getPicDesc())){
			picDescText.setVisibility(View.GONE);
		}else{
			picDescText.setVisibility(View.VISIBLE);
			picDescText.setText(kuaiBaoBean.getPicDesc());
		}
	}
	
	//绑定内容！
	public void bindContent(){
		contentText.setText(kuaiBaoBean.getContent());
		// Posting defers the line count until the new text has had a chance to be laid out; while
		// getLayout is still null, getLineNumber measures it by hand.
		contentText.post(new Runnable() {
			
			@Override
			public void run() {
				lineCount = contentText.getLayout() == null ? getLineNumber() : contentText.getLineCount();
				// fullLines is taken from each measurement, so a later bindContent with
				// different text uses its own count.
				fullLines = lineCount;
				// With 7 lines the text is cut to 3 and the open view is shown. With 2 lines it
				// keeps 2 and the open view is INVISIBLE, so its space stays in the layout.
				if (fullLines > defaultLines){
					contentText.setLines(defaultLines);
					openView.setVisibility(View.VISIBLE);
				}else{
					contentText.setLines(fullLines);
					openView.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// Without a source link the icon is hidden; otherwise a click opens the detail screen for
		// the id parsed from the link.
		if (TextUtils.isEmpty(kuaiBaoBean.getSourceLink())){
			rawNewsIcon.setVisibility(View.GONE);
		}else{
			rawNewsIcon.setVisibility(View.VISIBLE);
			rawNewsIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String link = kuaiBaoBean.getSourceLink();
					// newsId is the link's last path segment without its extension, e.g.
					// ".../a/12345.shtml" gives "12345". Without a "." after its last "/",
					// the whole last segment is used.
					int idStart = link.lastIndexOf("/") + 1;
					int idEnd = link.lastIndexOf(".");
					// A link with no "/" gives idStart 0, so "12345.shtml" also yields "12345".
					if (idEnd < idStart) idEnd = link.length();
					String newsId = link.substring(idStart, idEnd);
					//Transfer to new activity
					Intent intent = new Intent(context, XinWenDetailsActivity.class);
					intent.putExtra("id", newsId);
					intent.putExtra("classify", "zw");
					context.startActivity(intent);
				}
			});
		}
	}
	
	
	/**
	 * Receives the expand state after each toggle by text click, and open-view clicks.
	 */
	public OnStateChangeListener stateListener;
	public static interface OnStateChangeListener{
		public void onExpandStateChanged(boolean flag);
		public void onOpenClicked();
	}
	
	/**
	 * Sets the state without calling stateListener. Expanding uses the TextView's current line
	 * count rather than fullLines, and collapsing keeps text shorter than defaultLines at its own
	 * count.
	 */
	public void setIsExpand(boolean flag){
		expanded = flag; 
		if (flag){
			//如果是展开的，则设为全部显示
				contentText.post(new Runnable() {
					@Override
					public void run() {
						contentText.setLines(contentText.getLineCount());
					}
				});	
		}else{
			//如果是收起的，则设为默认显示几行
				contentText.post(new Runnable() {
					@Override
					public void run() {
						if (defaultLines < contentText.getLineCount()){
							contentText.setLines(defaultLines);
						}else{
							contentText.setLines(contentText.getLineCount());
						}
					}
				});
		}
	}
	
	/**
	 * Must run before the bind and color methods and before any click, since they all dereference
	 * this bean.
	 */
	public void setKuaibaoBean(KuaiBaoBean kuaibao){
		this.kuaiBaoBean = kuaibao;
	}
	
	public void setOnChangeExpandListener(OnExpandChangeListener listener){
		this.changeListener = listener;
	}
	
	public void setOnStateChangeListener(OnStateChangeListener stateListener){
		this.stateListener = stateListener;
	}
}
