/*
 * Shows a news article whose HTML was cached earlier, without fetching the page itself, and lets
 * the reader share it, favorite it, post a comment and browse its comments. onCreate reads the
 * cached CacheTotal from the launching Intent, wires the views, configures the WebView and loads
 * the stored HTML. PageClient then drives the load: each page start arms a one-shot timeout timer
 * and shows the loading indicator, and each finish cancels it, injects theme colors and reveals
 * the WebView through the handler. The comment sidebar pages through the server with pageIndex,
 * lastPage and commentList, which CommentAdapter reads directly. Favorites are matched by article
 * URL in FavoriteDao2.
 */
package com.brivetix.jingwei.ui;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.db.FavoriteDao2;
import com.brivetix.jingwei.entity.CacheTotal;
import com.brivetix.jingwei.entity.ChannelListEntity;
import com.brivetix.jingwei.entity.CommentEntity;
import com.calbedor.bj.zxs.bean.ParamsItem;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.calbedor.bj.zxs.utils.RequestParamsBuilder;
import com.brivetix.jingwei.ui.dialog.CommentDialog;
import com.brivetix.jingwei.ui.view.ShareDialog;
import com.brivetix.jingwei.ui.view.SlidingMenu;
import com.calbedor.bj.zxs.view.EnhanceWebView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.WeiXinShareContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;

public class NewsDetailFromCacheActivity extends BaseActivity {

	/**
	 * Endpoint for submitComment; the request is built by RequestParamsBuilder from a ParamsItem
	 * together with this URL.
	 */
	private static final String SUBMIT_COMMENT_URL = "http://news-api.example/api/submitComment";// 提交评论地址

	private static final String NEWS_DETAIL_URL = "http://news-api.example/apiv2/getNewsDetail";// 新闻详情地址

	/**
	 * Message codes handled by the handler field: the first is sent by the PageClient timer task,
	 * the second by onPageFinished.
	 */
	public static final int MSG_LOAD_TIMEOUT = 200;// 发送加载超时消息

	public static final int MSG_PAGE_SHOWN = 201;// 发送页面加载完成消息

	private static final String TEXT_SIZE_KEY = "TEXTTOKEN";// 存储字体标记键值对
	private static final String LOG_TAG = "NewsDetailActivity";
	private String responseStatus; // 请求返回状态
	private RequestParams httpRequest;// 网络请求
	private ParamsItem requestParams;// 请求参数
	private EnhanceWebView webView;// 自定义实现的Webview
	private WebSettings webSettings;// WebView设置
	private LinearLayout toolbarLayout;// 工具栏布局
	private ImageView backButton;// 返回按钮
	ImageView shareButton;// 分享按钮
	private RelativeLayout settingLayout;// 设置界面
	private int textSizeIndex = 1;// 字体大小标志值
	private boolean showSizeToast = false;// 是否显示字体大小
	protected boolean isOpeningImage = false;// 为true时点击图片不跳转
	private boolean loadFinished = false;
	boolean isCollected = false;// 是否已经被收藏
	private Timer timeoutTimer;// 超时计时器
	private ChannelListEntity channelEntity;
	private CacheTotal cacheTotal;
	private String toUrl, pubdate, shortTitle, shortContent, appImg, newsId, commentNum;// 评论数
	private LinearLayout shareLayout;// 分享layout
	private LinearLayout bottomLayout;
	private LinearLayout commentLayout;
	SlidingMenu slidingMenu;// 侧滑菜单
	private ImageView storeButton;// 收藏按钮
	ShareDialog sharePopup;// 分享弹出窗口
	private ImageView commentListButton;// 评论列表按钮
	private ImageView commentDot;// 评论小圆点
	private TextView commentEdit;// 评论编辑框
	CommentDialog commentDialog;
	private FragmentManager fragmentManager;// 获取弹出评论对话框fragmentmanager
	CommentDialog.CommentSubmitListener commentSubmitListener;// 提交评论监听器
	private WeiXinShareContent weixinShareContent = null;// 微信分享内容
	private ImageView commentBackButton;// 评论界面后退按钮
	private PullToRefreshListView commentListView;// 评论列表
	private CommentAdapter commentAdapter;// 评论列表数据展示适配器
	private String lastStatus;// 上一临时存储状态
	/**
	 * Set from the server's "islastpage" field; while true, pulling up only shows a toast and
	 * sends no request. Reset to false when the sidebar opens.
	 */
	private Boolean lastPage = false;// 是否是最后一页
	/**
	 * Backing list for CommentAdapter; every change here must be followed by notifyDataSetChanged,
	 * as appendComments does.
	 */
	private List<CommentEntity> commentList = new ArrayList<CommentEntity>();// 储存评论集合列表
	/**
	 * Page number of the last comment page requested. Pull-up raises it before the request and
	 * lowers it again on failure, so a retry asks for the same page.
	 */
	private int pageIndex = 1;// 页数
	private TextView noContentView;// 无评论提示框
	/**
	 * Delay before the timeout timer in onPageStarted posts MSG_LOAD_TIMEOUT; a page that finishes
	 * earlier cancels that timer in onPageFinished.
	 */
	private long timeoutMillis = 15000;// WebView默认加载超时时间  15秒
	private View contentView;
	/**
	 * State kept by emojiWatcher between beforeTextChanged and onTextChanged: the cursor position
	 * and the whole text before the edit, plus a flag that skips the check once while the text is
	 * being restored.
	 */
	private int selectionEnd;
	private String previousText;
	private boolean ignoreTextChange;
	/**
	 * Rejects pasted or typed text that holds characters outside the ranges isValidXmlChar
	 * accepts. An emoji is stored as a two-char surrogate pair, and surrogates fall outside those
	 * ranges, so inserting one emoji arrives here with count 2.
	 */
	private TextWatcher emojiWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// setText(previousText) below fires this watcher again; the flag makes that nested
			// call skip the check and clear itself, so the restore does not loop.
			if (ignoreTextChange) {
				ignoreTextChange = false;
			} else {
				// Single-char inserts are not checked, since a lone char cannot be a full
				// surrogate pair.
				if (count >= 2) {
					// Uses the cursor position saved in beforeTextChanged as the start of the
					// inserted run. Example: the cursor is at 5 and a 2-char emoji is inserted, so
					// chars 5 and 6 are checked.
					CharSequence input = s.subSequence(selectionEnd, selectionEnd + count);
					if (containsInvalidChar(input.toString())) {
						ignoreTextChange = true;
						Toast.makeText(NewsDetailFromCacheActivity.this,"不支持输入Emoji表情符号",Toast.LENGTH_SHORT).show();
						// Puts back the text saved before the edit, which drops the whole
						// insertion.
						commentEdit.setText(previousText);
						CharSequence text = commentEdit.getText();
						if (text instanceof Spannable) {
							Spannable spanText = (Spannable) text;
							// Moves the cursor to the end of the restored text, since setText
							// would otherwise leave it at the start.
							Selection.setSelection(spanText, text.length());
						}
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Skipped during a restore, so the saved text stays the version from before the
			// rejected input.
			if (!ignoreTextChange) {
				selectionEnd = commentEdit.getSelectionEnd();
				previousText = s.toString();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Keeps commentText in step with the field after every change, including restores.
			commentText = commentEdit.getText().toString();
		}
	};
	private String commentText;
	
	// 处理加载超时与页面显示消息
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Messages may arrive from the timer thread via sendMessage; handling them here runs
			// the UI changes on the thread this Handler was created on.
			switch (msg.what) {
			case MSG_LOAD_TIMEOUT:
				// Only reports a timeout when the page has not reached 100% progress and the
				// activity is still open; a load that just made it in time shows no error.
				if (!isFinishing() && webView.getProgress() < 100) {
					hideLoading();
					Toast.makeText(NewsDetailFromCacheActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
				}
				break;
			case MSG_PAGE_SHOWN:
				// The WebView starts INVISIBLE in initViews and is shown only here, after
				// onPageFinished has injected the theme colors. The null check covers a message
				// delivered after destroyWebView.
				if (webView != null) {
					webView.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	};

	// 分享结果回调
	private UMShareListener shareListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(NewsDetailFromCacheActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(NewsDetailFromCacheActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
		}
	};
	
	/**
	 * Returns true at the first char isValidXmlChar rejects; an empty string returns false.
	 */
	public static boolean containsInvalidChar(String str) {
		boolean result = false;
		for (int i = 0, n = str.length(); i < n; i++) {
			char c = str.charAt(i);
			if (!isValidXmlChar(c)) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Accepts tab, newline, carriage return, NUL and the printable BMP ranges. Surrogate halves
	 * (0xD800 to 0xDFFF) and 0xFFFE to 0xFFFF are rejected.
	 */
	public static boolean isValidXmlChar(char ch) {
		return ch == 0x0 || ch == 0x9 || ch == 0xA || ch == 0xD || (ch >= 0x20 && ch <= 0xD7FF) || (ch >= 0xE000 && ch <= 0xFFFD) || (ch >= 0x10000 && ch <= 0x10FFFF);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		// The launching Intent must carry a CacheTotal under "newsBean"; channelEntity and the
		// cached HTML both come from it.
		cacheTotal = (CacheTotal) this.getIntent().getSerializableExtra("newsBean");
		channelEntity = cacheTotal.getChannelListEntity();// 获取entity类
		toUrl = channelEntity.getToUrl();// 链接地址
		// shortContent, newsId and commentNum keep their null default when the entity's value is
		// empty, instead of taking an empty string.
		if (!TextUtils.isEmpty(channelEntity.getShortContent())) {// 短内容
			shortContent = channelEntity.getShortContent();
		}
		shortTitle = channelEntity.getShort_title();// 短标题
		appImg = channelEntity.getAppImg();// 图片
		pubdate = channelEntity.getPubdate();// 新闻发布时间
		if (!TextUtils.isEmpty(channelEntity.getId())) {// 新闻id
			newsId = channelEntity.getId();
		}
		if(!TextUtils.isEmpty(channelEntity.getCommentNum())){// 评论数
			commentNum = channelEntity.getCommentNum();
		}
		// Must run after commentNum is set, because initViews uses it for the comment dot, and
		// before configureWebSettings, because initViews assigns webSettings.
		initViews();// 初始化控件
		configureWebSettings();// 配置WebView界面
		// Pages whose URL contains "special" keep the WebView's default text size; this same
		// marker also hides the bottom bar in onPageStarted.
		if(!toUrl.contains("special")){
			applyTextSize();// 修改字体大小
		}
		loadContent();// 加载内容
	}

	private void initViews() {
		settingLayout = (RelativeLayout) findViewById(R.id.setting);
		// 侧滑菜单
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingmenu);
		// Each opening of the sidebar reloads the comments from page 1. The list is cleared and
		// the paging state reset first, because loadFirstCommentPage appends and never clears.
		slidingMenu.setSlideListener(new SlidingMenu.SlideListener() {

			@Override
			public void onSlideStarted() {
				commentList.clear();
				pageIndex = 1;
				lastPage = false;
				// Rebuilds the list's adapter and listeners every time the sidebar opens, so the
				// adapter always reads the just-cleared commentList.
				initCommentList();
				loadFirstCommentPage();
			}
		});
		// 分享按钮
		shareButton = (ImageView) findViewById(R.id.share);
		shareButton.setOnClickListener(new ClickHandler());
		bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);
		// 评论标识符
		commentDot = (ImageView)findViewById(R.id.hasCommentIcon);
		// commentNum must be a decimal integer string here, since Integer.valueOf parses it; the
		// dot is shown only for a count above zero.
		if(!TextUtils.isEmpty(commentNum)&&Integer.valueOf(commentNum)>0){
			commentDot.setVisibility(View.VISIBLE);
		}
		commentLayout = (LinearLayout) findViewById(R.id.comment);
		commentListButton = (ImageView) findViewById(R.id.commentList);
		storeButton = (ImageView) findViewById(R.id.store);
		commentLayout.setOnClickListener(new ClickHandler());
		commentListButton.setOnClickListener(new ClickHandler());
		storeButton.setOnClickListener(new ClickHandler());
		shareLayout = (LinearLayout) findViewById(R.id.shareButton);
		// WebView
		webView = (EnhanceWebView) findViewById(R.id.myWebView);
		// Stays hidden until MSG_PAGE_SHOWN, so the page is not shown before its theme colors are
		// applied.
		webView.setVisibility(View.INVISIBLE);
		backButton = (ImageView) findViewById(R.id.backButton_Day);
		webView.setWebChromeClient(new ChromeClient());
		webView.setWebViewClient(new PageClient());
		// Exposes ImageJsInterface to page scripts as window.imagelistner; the injected image
		// script calls openImage through this name.
		webView.addJavascriptInterface(new ImageJsInterface(), "imagelistner");
		webView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false so the WebView still gets the touch for scrolling and links after
				// the share popup is dismissed.
				if (ShareDialog.getInstance() != null && ShareDialog.getInstance().isShowing())
					ShareDialog.getInstance().dismiss();
				return false;
			}
		});
		settingLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ShareDialog.getInstance() != null && ShareDialog.getInstance().isShowing()) {
					ShareDialog.getInstance().dismiss();
				}
			}
		});
		webSettings = webView.getSettings();
		backButton.setOnClickListener(new ClickHandler());
		// 弹出评论对话框
		commentEdit = (TextView) findViewById(R.id.commentEdit);
		commentSubmitListener = new CommentDialog.CommentSubmitListener() {

			@Override
			public void onSubmit(String text) {
				submitComment(text);
			}

		};
		commentDialog = new CommentDialog();
		commentDialog.setCommentSubmitListener(commentSubmitListener);
		fragmentManager = getFragmentManager();
		commentEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty isComment flag allows commenting; only the exact value "no" blocks it.
				if (TextUtils.isEmpty(cacheTotal.getChannelListEntity().getIsComment())) {
					commentDialog.show(fragmentManager, "commentDialog");
				}else{
					if(cacheTotal.getChannelListEntity().getIsComment().equals("no")){
						Toast.makeText(NewsDetailFromCacheActivity.this, "本篇文章禁止评论", Toast.LENGTH_SHORT).show();
					}else{
						commentDialog.show(fragmentManager, "commentDialog");
					}
				}
			}
		});
		checkCollectedState();// 检测是否已经收藏
	}
	
	private void checkCollectedState(){
		/********* ======检查数据库中是否已收藏当前新闻==== ********/
		FavoriteDao2 favoriteDao2 = new FavoriteDao2(NewsDetailFromCacheActivity.this);
		// Compares this article's URL with the URL of every stored favorite; a match turns the
		// heart red. With no match isCollected keeps its default false.
		for (int i = 0; i < favoriteDao2.query(null, null).size(); i++) {
			String urlse = favoriteDao2.query(null, null).get(i).getToUrl();
			if (channelEntity.getToUrl().equals(urlse)) {
				isCollected = true;
				storeButton.setImageDrawable(this.getTheme().obtainStyledAttributes(new int[] { R.attr.live_store_heart_red }).getDrawable(0));
			}
		}
	}
	private void onShareStart() {
	}

	private void onShareCancelled() {
	}

	private void onShareResult(SHARE_MEDIA platform) {	
	}

	// 加载WebView更新内容
	private void loadContent() {
		// The cached HTML is loaded with the article URL as base URL, so relative links and images
		// in the markup resolve against the original page.
		webView.loadDataWithBaseURL(cacheTotal.getChannelListEntity().getToUrl(), cacheTotal.getHtmlCode(), "text/html; charset=UTF-8", null, null);
	}

	// 配置WebView，启用JavaScript，适应屏幕进行缩放
	private void configureWebSettings() {
		// JavaScript is required for the image click script, the theme scripts and the resize
		// callback. Overview mode plus a wide viewport fit the page to the screen width.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
	}

	public void applyTextSize() {
		// Preference values 1, 2 and 3 map to SMALLER, NORMAL and LARGER; any other value leaves
		// the WebView's current size.
		if (PreferenceUtil.getInt(this, "JINGWEICONFIG", TEXT_SIZE_KEY) == 1) {
			webSettings.setTextSize(WebSettings.TextSize.SMALLER);
			// A reload restarts the page, so onPageStarted arms a fresh timeout timer and
			// onPageFinished reapplies the theme colors.
			webView.reload();
			if (showSizeToast) {
				Toast.makeText(this, "已选定小字号!!!", Toast.LENGTH_SHORT).show();
			}
		} else if (PreferenceUtil.getInt(this, "JINGWEICONFIG", TEXT_SIZE_KEY) == 2) {
			webSettings.setTextSize(WebSettings.TextSize.NORMAL);
			webView.reload();
			if (showSizeToast) {
				Toast.makeText(this, "已选定中字号!!!", Toast.LENGTH_SHORT).show();
			}
		} else if (PreferenceUtil.getInt(this, "JINGWEICONFIG", TEXT_SIZE_KEY) == 3) {
			webSettings.setTextSize(WebSettings.TextSize.LARGER);
			webView.reload();
			if (showSizeToast) {
				Toast.makeText(this, "已选定大字号!!!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 给图片添加点击事件
	private void injectImageClickScript() {
		// Injected script: it points the parent of each img at javascript:void(0) and keeps images
		// whose parent is not an anchor, or is an anchor whose href mentions jpg or png. It
		// gathers their src values into one array and makes a click on any kept image call
		// openImage with that array.
		webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "var objAry = new Array();" + "var j = 0;" + "for(var i=0;i<objs.length;i++){" + "var par = objs[i].parentNode;"
				+ "par.setAttribute('href','javascript:void(0)');" + "if((par.tagName=='a' && (par.href.indexOf('jpg')>-1 || par.href.indexOf('png')>-1))||par.tagName!='a'){" + "objAry[j]=objs[i];" + "j++;" + "}" + "}"
				+ "var images=new Array();" + "for(var i=0;i<objAry.length;i++){" + "images[i]=objAry[i].src;" + "}" + "for(var i=0;i<objAry.length;i++){" + "objAry[i].onclick=function(){" + "window.imagelistner.openImage(this.src,images,i);  " + "}  "
				+ "}" + "})()");
	}

	// 根据夜间模式设置网页颜色
	public void applyThemeColors() {
		// Theme colors are applied by script after load, because the cached HTML carries its own
		// colors. Each loadUrl runs a separate script, and elements are picked by tag and index,
		// so a page missing one of them only breaks that single script.
		if (AppApplication.getInstance().isNightMode()) {
			// "special" pages get a smaller set of rules: body text, body background and the
			// border of the fourth li.
			if(toUrl.contains("special")){
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('body')[0].style.webkitTextFillColor= '#aeaeae'" + "})()");
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('body')[0].style.background='#3e3e3e'" + "})()");
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('li')[3].style.borderBottomColor= '#666666'" + "})()");
			}else{
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('body')[0].style.background='#3e3e3e'" + "})()");
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('h1')[0].style.webkitTextFillColor= '#aeaeae'" + "})()");
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('header')[0].style.borderBottomColor = '#666666'" + "})()");
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('time')[1].style.webkitTextFillColor='#216fbd'" + "})()");
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('em')[0].style.webkitTextFillColor='#888888'" + "})()");
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('span')[0].style.webkitTextFillColor='#d4d4d4'" + "})()");
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('span')[0].style.background='#c42639'" + "})()");
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('article')[0].style.webkitTextFillColor='#aeaeae'" + "})()");
				webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('li')[0].style.webkitTextFillColor='#aeaeae'" + "})()");
			}
		} else {
			// Day mode only sets the body background to white.
			webView.loadUrl("javascript:(function(){" + "document.getElementsByTagName('body')[0].style.background='#ffffff'" + "})()");
		}
	}

	// 提交评论
	public void submitComment(String commentString) {
		// newsId is null when the cached entity had no id, and is sent as such.
		requestParams = new ParamsItem("submitComment", "", "", "", newsId, commentString, "42");
		httpRequest = RequestParamsBuilder.buildParams(requestParams, SUBMIT_COMMENT_URL);
		HttpClient.execute(httpRequest, new HttpClient.ResponseCallback() {

			@Override
			public void onSuccess(JSONObject object) {
				responseStatus = JSONParse.parseObject(object, "status");
				Log.e(LOG_TAG, "评论返回值             " + object.toJSONString());
				// On any reply the dialog input is cleared and the dialog closed, even when the
				// status is not "success". On network failure the dialog stays open with the text,
				// so the user can retry.
				if (responseStatus.equals("success")) {
					Toast.makeText(NewsDetailFromCacheActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(NewsDetailFromCacheActivity.this, "发表失败", Toast.LENGTH_SHORT).show();
				}
				commentDialog.commentInput.setText("");
				commentDialog.dismiss();
			}

			@Override
			public void onFailure(String result) {
				Toast.makeText(NewsDetailFromCacheActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
			}
		});
	}

	// 处理分享回来的事件
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the share SDK so it can finish share flows that returned through
		// another activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's history; only when there is none does the activity handle
		// it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class NoopClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			default:
				break;
			}
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		// Stops a pending timeout so no "network error" toast fires while the activity is in the
		// background.
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer.purge();
		}
		pauseWebView();
		// Closes an open comment dialog so it is not left showing over a paused activity.
		if (commentDialog != null && commentDialog.isVisible()) {
			commentDialog.dismiss();
		}
	}
	
	/**
	 * Methods here run on a WebView background thread when page scripts call them, not on the UI
	 * thread.
	 */
	public class ImageJsInterface {

		@SuppressLint("ParserError")
		@SuppressWarnings("unused")
		@JavascriptInterface
		public void openImage(String img, String[] imgList, int position) {
			// Only the list of image URLs is passed on; the clicked URL and its position are not.
			if (isOpeningImage == false) {
				Intent intent = new Intent();
				intent.putExtra("images", imgList);
				intent.setClass(NewsDetailFromCacheActivity.this, ShowWebImageActivity.class);
				startActivity(intent);
			}
		}

		@JavascriptInterface
		public void resize(final float height) {
			// Layout changes must happen on the UI thread, so the resize is posted there from the
			// script thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Converts the CSS height to device pixels. Example: height 500 at density 3.0
					// gives a 1500 px tall WebView at full screen width.
					webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
				}
			});
		}
	}

	public void openNewsDetail(String url) {
		// Fetches the article behind a tapped .shtml link from the API and opens it in
		// NewsDetailActivity; the loading indicator is hidden in onFinish.
		showLoading();
		requestParams = new ParamsItem("getNewsDetail", url);
		httpRequest = RequestParamsBuilder.buildParams(requestParams, NEWS_DETAIL_URL);
		HttpClient.execute(httpRequest, new HttpClient.ResponseCallback() {

			@Override
			public void onFailure(String result) {
				Toast.makeText(NewsDetailFromCacheActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {
				hideLoading();
			}

			@Override
			public void onSuccess(JSONObject t) {				
				responseStatus = JSONParse.parseObject(t, "status");
				// Nothing opens unless the status is "success"; the "news" field is parsed into a
				// ChannelListEntity.
				if (responseStatus.equals("success")) {
					String newsDetailJson = JSONParse.parseObject(t, "news");
					ChannelListEntity appEntity2 = com.alibaba.fastjson.JSON.parseObject(newsDetailJson, ChannelListEntity.class);
					// 传递是否加入头部图片信息参数
					if (PreferenceUtil.getBoolean(NewsDetailFromCacheActivity.this, "JINGWEICONFIG", "HAS_PIC")) {
						appEntity2.setHas_pic(true);
					} else {
						appEntity2.setHas_pic(false);
					}
					Intent intent = new Intent(NewsDetailFromCacheActivity.this, NewsDetailActivity.class);
					appEntity2.setHas_pic(true);			
					intent.putExtra("newsBean", appEntity2);
					startActivity(intent);
				}
			}
		});
	}

	// 初始化评论列表页面
	private void initCommentList() {
		// Runs on every sidebar opening, so it builds a new adapter and refresh listener each
		// time.
		commentBackButton = (ImageView) findViewById(R.id.commentbackButton);
		commentBackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				slidingMenu.closeMenu();
			}
		});
		commentListView = (PullToRefreshListView) findViewById(R.id.commentPullToRefreshList);
		noContentView = (TextView) findViewById(R.id.nocontent);
		commentListView.setFocusable(false);
		commentAdapter = new CommentAdapter();
		commentListView.setAdapter(commentAdapter);
		// 下拉刷新或上拉获取更多事件监听
		commentListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Once the server reports the last page, pulling up sends nothing and only ends
				// the refresh animation.
				if (!lastPage) {
					// Increments before sending; onFailure decrements again so the page is not
					// skipped.
					pageIndex = pageIndex + 1;
					String pageindex = String.valueOf(pageIndex);
					requestParams = new ParamsItem("getCommentList", pageindex, "", "", newsId, "", "");
					httpRequest = RequestParamsBuilder.buildParams(requestParams, "http://news-api.example/api/getCommentList");
					HttpClient.execute(httpRequest, new HttpClient.ResponseCallback() {

						@Override
						public void onSuccess(JSONObject object) {
							// An empty JSON text leaves both the list and lastPage unchanged.
							if (!TextUtils.isEmpty(object.toJSONString())) {
								lastStatus = JSONParse.parseObject(object, "status");
								if (lastStatus.equals("success")) {
									appendComments(object);
								}
								// lastPage is updated whatever the status, as long as the body is
								// not empty.
								if (JSONParse.parseObject(object, "islastpage").equals("true")) {
									lastPage = true;
								} else {
									lastPage = false;
								}
							}
						}

						@Override
						public void onFailure(String result) {
							pageIndex--;
							// onRefreshComplete is delayed 1000 ms, so the pull animation stays
							// visible briefly even when the reply is fast.
							commentListView.postDelayed(new Runnable() {

								@Override
								public void run() {
									commentListView.onRefreshComplete();
								}
							}, 1000);
						}

						@Override
						public void onFinish() {
							commentListView.postDelayed(new Runnable() {

								@Override
								public void run() {
									commentListView.onRefreshComplete();
								}
							}, 1000);
						}
					});
				} else {
					// The toast stands in for a request; the refresh animation still needs ending.
					Toast.makeText(NewsDetailFromCacheActivity.this, "已经是最后一页!!!", Toast.LENGTH_SHORT).show();
					commentListView.postDelayed(new Runnable() {

						@Override
						public void run() {
							commentListView.onRefreshComplete();
						}
					}, 1000);
				}

			}

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down always restarts from page 1, whatever page was reached before.
				pageIndex = 1;
				requestParams = new ParamsItem("getCommentList", "1", "", "", newsId, "", "");
				httpRequest = RequestParamsBuilder.buildParams(requestParams, "http://news-api.example/api/getCommentList");
				HttpClient.execute(httpRequest, new HttpClient.ResponseCallback() {

					@Override
					public void onSuccess(JSONObject object) {
						lastStatus = JSONParse.parseObject(object, "status");
						if (lastStatus.equals("success")) {
							// The list is cleared only after a successful reply, so a failed
							// refresh keeps the comments already shown.
							commentList.clear();
							appendComments(object);
							lastPage = JSONParse.parseObject(object, "islastpage").equals("true");
						}
					}

					@Override
					public void onFailure(String result) {
						commentListView.postDelayed(new Runnable() {

							@Override
							public void run() {
								commentListView.onRefreshComplete();
							}
						}, 1000);
					}

					@Override
					public void onFinish() {
						commentListView.postDelayed(new Runnable() {

							@Override
							public void run() {
								commentListView.onRefreshComplete();
							}
						}, 1000);
					}
				});
			}
		});
	}

	// 初始加载的第一页评论
	private void loadFirstCommentPage() {
		// Appends page 1 to commentList; onSlideStarted clears the list and resets pageIndex and
		// lastPage first.
		requestParams = new ParamsItem("getCommentList", "1", "", "", newsId, "", "");
		httpRequest = RequestParamsBuilder.buildParams(requestParams, "http://news-api.example/api/getCommentList");
		HttpClient.execute(httpRequest, new HttpClient.ResponseCallback() {

			@Override
			public void onSuccess(JSONObject object) {
				lastStatus = JSONParse.parseObject(object, "status");
				if (lastStatus.equals("success")) {
					appendComments(object);
					// Only sets lastPage to true; the false value comes from the reset in
					// onSlideStarted.
					if (JSONParse.parseObject(object, "islastpage").equals("true")) {
						lastPage = true;
					}
				}
			}

			@Override
			public void onFailure(String result) {
				commentListView.postDelayed(new Runnable() {

					@Override
					public void run() {
						commentListView.onRefreshComplete();
					}
				}, 1000);
			}

			@Override
			public void onFinish() {
				commentListView.postDelayed(new Runnable() {

					@Override
					public void run() {
						commentListView.onRefreshComplete();
					}
				}, 1000);
			}
		});
	}

	// 新评论追加到末尾
	private void appendComments(JSONObject jsonObject) {
		// Parses the "commentList" array from the reply and appends it to the shared list.
		List<CommentEntity> entityList = JSONParse.parseArray(jsonObject, "commentList", CommentEntity.class);
		// The empty-state text is shown only when page 1 comes back with no comments; an empty
		// later page just adds nothing.
		if (entityList.size() == 0 && pageIndex == 1) {
			noContentView.setVisibility(View.VISIBLE);
		}
		commentList.addAll(entityList);
		commentAdapter.notifyDataSetChanged();
	}

	// 自定义评论列表适配器
	class CommentAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getComment(position);
		}

		@Override
		public int getCount() {
			// Counts from the shared commentList, so list changes show only after
			// notifyDataSetChanged.
			return commentList.size();
		}

		public CommentEntity getComment(int posi) {
			return commentList.get(posi);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final CommentEntity commentEntity = commentList.get(position);
			ViewHolder viewHolder = null;
			// Inflates a row and its holder once; recycled rows reuse the holder stored in their
			// tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(NewsDetailFromCacheActivity.this, R.layout.comment_item, null);
				viewHolder.commentContent = (TextView) convertView.findViewById(R.id.commentContent);
				viewHolder.commentTime = (TextView) convertView.findViewById(R.id.commentTime);
				viewHolder.userName = (TextView) convertView.findViewById(R.id.userName);
				viewHolder.userAvatar = (ImageView) convertView.findViewById(R.id.userPic);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Avatars load through the xUtils image loader. A null or empty URL shows the
			// placeholder, which also replaces any avatar left in a recycled row.
			if (commentEntity.getImgUrl() != null && !commentEntity.getImgUrl().equals("")) {
				org.xutils.x.image().bind(viewHolder.userAvatar, commentEntity.getImgUrl());
			} else {
				viewHolder.userAvatar.setImageResource(R.drawable.placeholder);
			}
			viewHolder.userName.setText(commentEntity.getUsername());
			viewHolder.commentContent.setText(commentEntity.getContent());
			// formatPostTime expects epoch seconds as a decimal string.
			viewHolder.commentTime.setText(formatPostTime(commentEntity.getPosttime()));
			return convertView;
		}

		/**
		 * 显示内容
		 * 
		 */
		class ViewHolder {
			TextView commentContent;
			TextView commentTime;
			TextView userName;
			ImageView userAvatar;
		}
	}

	// 计算评论发表时间与当前时间时差
	@SuppressLint("SimpleDateFormat")
	public String formatPostTime(String postTime) {
		String timeTemp = "";
		// postTime is in epoch seconds; a non-numeric value makes parseLong throw
		// NumberFormatException.
		Long time = Long.parseLong(postTime);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Times 1000 to get milliseconds. The string then round-trips through the same pattern, so
		// any sub-second part is dropped.
		timeTemp = format.format(time * 1000);
		Calendar calendar1 = Calendar.getInstance();
		Long nowMillis = calendar1.getTimeInMillis();
		try {
			// If parsing fails the calendar still holds the current time, so the elapsed time is
			// about zero and the result is "刚刚" (just now).
			calendar1.setTime(format.parse(timeTemp));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Long elapsedMillis = nowMillis - calendar1.getTimeInMillis();
		// Buckets use whole minutes of elapsed time. Example: posted 90 minutes ago gives
		// 5,400,000 ms, which is 90 minutes, so the hours branch gives 5,400,000 / 3,600,000 = 1
		// and "1小时前". A post time in the future also lands here.
		if (elapsedMillis / 60000 <= 0) {
			timeTemp = "刚刚";
		} else if (elapsedMillis / 60000 > 0 && elapsedMillis / 60000 < 60) {
			timeTemp = elapsedMillis / 60000 + "分钟前";
		} else if (elapsedMillis / 60000 >= 60 && elapsedMillis / 60000 < 24 * 60) {
			timeTemp = String.valueOf(elapsedMillis / (60 * 60 * 1000)) + "小时前";
		} else if (elapsedMillis / 60000 >= 24 * 60 && elapsedMillis / 60000 <= 3 * 24 * 60) {
			// Covers 24 hours up to 3 days inclusive. Anything older skips every branch and
			// returns the full "yyyy-MM-dd HH:mm:ss" text built above.
			timeTemp = String.valueOf(elapsedMillis / (60 * 60 * 1000 * 24)) + "天前";
		}
		return timeTemp;
	}

	private class ChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Uses the page title only when the entity had no short title; favorites built in
			// ClickHandler then store this value.
			if (TextUtils.isEmpty(shortTitle)) {
				shortTitle = title;
			}
		};

		@Override
		public void onReceivedIcon(WebView view, Bitmap icon) {
			super.onReceivedIcon(view, icon);
		};
	}

	private class PageClient extends WebViewClient {

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			// A new timer is made on every page start, including the reloads from applyTextSize.
			// The previous timer is cancelled first, so only the one held in this field runs.
			if (timeoutTimer != null) {
				timeoutTimer.cancel();
				timeoutTimer.purge();
			}
			timeoutTimer = new Timer();
			// The task posts the timeout to the handler and then cancels its own timer. With the 1
			// ms period passed to schedule below, it runs only once, after timeoutMillis.
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = MSG_LOAD_TIMEOUT;
					handler.sendMessage(message);
					timeoutTimer.cancel();
					timeoutTimer.purge();
				}
			};
			timeoutTimer.schedule(timerTask, timeoutMillis, 1);
			showLoading();
			// Pages whose URL contains "special" lose the share button and bottom bar, and the
			// comment sidebar is locked; other pages get the bottom bar back.
			if(url.contains("special")){
				shareButton.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
				slidingMenu.lock();
			}else{
				bottomLayout.setVisibility(View.VISIBLE);
			}
			super.onPageStarted(webView, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Cancels the timer armed in onPageStarted, so MSG_LOAD_TIMEOUT is not sent for a page
			// that finished in time.
			timeoutTimer.cancel();
			timeoutTimer.purge();
			// Turns automatic image loading back on if it is off, so the page's images load after
			// the document.
			if (!webSettings.getLoadsImagesAutomatically()) {
				webSettings.setLoadsImagesAutomatically(true);
			}
			// Colors are injected after load, because the scripts need the document's elements to
			// exist.
			applyThemeColors();
			hideLoading();
			Message message = new Message();
			message.what = MSG_PAGE_SHOWN;
			// In night mode the WebView is revealed 200 ms after the color scripts are sent,
			// rather than at once.
			if (AppApplication.getInstance().isNightMode()) {
				handler.sendMessageDelayed(message, 200);
			} else {
				handler.sendMessage(message);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL containing one of these image extensions opens in ShowWebImageActivity2
			// instead of in the WebView. The match is a substring test, so the extension may
			// appear anywhere in the URL.
			if (url.contains(".JPG") || url.contains(".bmp") || url.contains(".jpg") || url.contains(".png") || url.contains(".PNG") || url.contains(".jpeg") || url.contains(".JPEG")) {
				Intent intent = new Intent();
				// A single URL string is passed under "images", unlike openImage, which passes an
				// array under the same key.
				intent.putExtra("images", url);
				intent.setClass(NewsDetailFromCacheActivity.this, ShowWebImageActivity2.class);
				startActivity(intent);
				return true;
			} else if(url.contains(".shtml")||url.contains(".SHTML")){
				openNewsDetail(url);
				return true;
			}
			// Returning false lets the WebView load every other URL itself, which starts a new
			// onPageStarted cycle.
			return false;
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Hides the loading indicator on error; the timeout timer is left for onPageFinished
			// or the timer task to stop.
			hideLoading();
		}
	}

	// 处理相关事件
	private class ClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Share toggles: a showing popup is dismissed and dropped, and any other case builds a
			// fresh popup at the bottom of the window.
			if (v == shareButton) {
				if (sharePopup == null) {
					sharePopup = new ShareDialog(NewsDetailFromCacheActivity.this, 0, channelEntity);
					sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				} else if (sharePopup.isShowing()) {
					sharePopup.dismiss();
					sharePopup = null;
				} else {
					sharePopup = new ShareDialog(NewsDetailFromCacheActivity.this, 0, channelEntity);
					sharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
				}
			}
			// Separate from the share check; every click that is not the back button falls into
			// the else branch.
			if (v == backButton) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			} else {
				if (v == commentListButton) {
					slidingMenu.openMenu();
				}
				if (v == storeButton) {
					// The heart is changed before the database call; isCollected and the toast
					// change only if the insert or delete reports success.
					FavoriteDao2 favoriteDAO = new FavoriteDao2(NewsDetailFromCacheActivity.this);
					if (!isCollected) {
						// The stored favorite copies the article fields read in onCreate, with
						// shortTitle possibly filled from the page title by ChromeClient.
						storeButton.setImageDrawable(getTheme().obtainStyledAttributes(new int[] { R.attr.live_store_heart_red }).getDrawable(0));
						ChannelListEntity appEntity = new ChannelListEntity();
						appEntity.setToUrl(channelEntity.getToUrl());
						appEntity.setPubdate(pubdate);
						appEntity.setChannelImgUrl(appImg);
						appEntity.setShort_title(shortTitle);
						appEntity.setShortContent(shortContent);
						appEntity.setId(newsId);
						if (favoriteDAO.insert(appEntity)) {
							isCollected = true;
							Toast.makeText(NewsDetailFromCacheActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
						}
					} else {
						storeButton.setImageDrawable(getTheme().obtainStyledAttributes(new int[] { R.attr.live_store_heart_grey }).getDrawable(0));
						// Deletes by the "htmlurl" column matched against this article's URL, the
						// same URL checkCollectedState compares.
						if (favoriteDAO.delete("htmlurl= ?", new String[] { channelEntity.getToUrl() })) {
							isCollected = false;
							Toast.makeText(NewsDetailFromCacheActivity.this, "取消收藏", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
	}

	// 关闭WebView
	private void destroyWebView() {
		if (webView != null) {
			// Child views are removed before destroy; setting the field to null makes the null
			// checks in the handler and in pauseWebView and resumeWebView skip a destroyed
			// WebView.
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	// 暂停webview
	private void pauseWebView() {
		if (webView != null) {
			webView.onPause();
		}
	}
	
	// 恢复WebView
	private void resumeWebView() {
		if (webView != null) {
			webView.onResume();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyWebView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with pauseWebView in onPause to resume the WebView's work when the activity
		// returns.
		resumeWebView();
	}
}
