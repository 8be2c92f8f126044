/*
 * Caches news pages for offline reading, channel by channel, from a serialized CacheNewsList
 * passed in the intent. A main-thread Handler drives the steps: message 1 fetches the current
 * channel's article list, message 0 downloads one article, and message 2 reports completion. For
 * each article, its cover image is fetched first and then its page on a shared single-thread
 * executor. Each stored article posts the next message 0 until the channel's count is reached; the
 * chain then moves to the next channel, or ends and closes the screen. The fields channelPosition
 * and downloadedCount carry the progress between the handler and the worker thread.
 */
package com.brivetix.jingwei.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.adapter.NewsAdapter;
import com.brivetix.jingwei.db.CacheStore;
import com.brivetix.jingwei.entity.CacheNews;
import com.brivetix.jingwei.entity.CacheNewsList;
import com.brivetix.jingwei.entity.ChannelListEntity;
import com.calbedor.bj.zxs.bean.ParamsItem;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.RequestParamsBuilder;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadNewsActivity extends BaseActivity implements View.OnClickListener {

	ListView listView;
	Intent intent;
	CacheNewsList cacheNews;
	NewsAdapter newsAdapter;
	List<ChannelListEntity> channelList;
	private RequestParams request;
	private ParamsItem params;
	private String status;
	/**
	 * Static, so every instance of this screen shares one worker, and page downloads run one at a
	 * time in the order they are submitted.
	 */
	private static ExecutorService threadPool = Executors.newSingleThreadExecutor();
	private static final String NEWS_LIST_URL = "http://news-api.example/apiv2/getNewslist";
	/**
	 * Index into cacheNews's list of the channel being cached; the worker thread advances it once
	 * all of that channel's articles are stored.
	 */
	public int channelPosition = 0;
	/**
	 * Number of articles stored so far for the current channel, and also the index of the next
	 * article in channelList; it is reset to 0 when a channel completes.
	 */
	public int downloadedCount = 0;
	ImageView backButtonView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_downloadnews);
		initViews();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.cacheListview);
		backButtonView = (ImageView) findViewById(R.id.backButton);
		backButtonView.setOnClickListener(this);
		intent = getIntent();
		// Without this extra no adapter is set and no download chain starts.
		cacheNews = (CacheNewsList) intent.getSerializableExtra("cachelist");
		if (cacheNews != null) {
			newsAdapter = new NewsAdapter(this, cacheNews.getList());
			listView.setAdapter(newsAdapter);
			Message msg = new Message();
			msg.what = 1;
			// Message 1 starts the chain with the channel at channelPosition, which is 0 here.
			handler.sendMessage(msg);
		}
	}

	public Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				loadNewsList(((CacheNews) cacheNews.getList().get(channelPosition)).getChannelCode());
				break;
			case 0:
				// Progress moves in integer steps: with 10 articles each step is 100/10=10, so
				// arg1=0 shows 10; with 3 articles each step is 33, and arg1=2 shows 99.
				newsAdapter.updateProgress((msg.arg1 + 1) * (100 / msg.arg2), channelPosition); // 提示该频道的缓存进度
				ChannelListEntity channel1 = channelList.get(downloadedCount);
				prepareChannelDownload(channel1, msg.arg2, msg.getData().getString("channel"));
				// The first message 0 for a channel comes from loadNewsList and carries no obj;
				// downloadedCount is 0 then, so this check keeps msg.obj.toString() from running
				// on it. Later messages carry the previous article's raw HTML.
				if (downloadedCount > 0) {
					renderChannelHtml(msg.obj.toString(), channel1);
				}
				break;
			case 2:
				Toast.makeText(DownloadNewsActivity.this, "离线下载完成", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	// 加载某频道新闻列表
	public void loadNewsList(final String channelCode) {
		params = new ParamsItem("getNewslist", "1", channelCode, "10");
		request = RequestParamsBuilder.buildParams(params, NEWS_LIST_URL);
		HttpClient.fetch(request, new HttpClient.ResponseCallback() {

			@Override
			public void onSuccess(JSONObject resultJson) {
				if (!TextUtils.isEmpty(resultJson.toString())) {
					status = JSONParse.parseObject(resultJson, "status");
					// If the status is not "success" or the list is empty, no message is sent and
					// the chain stops at this channel.
					if (status.equals("success")) {
						channelList = JSONParse.parseArray(resultJson, "contentlist", ChannelListEntity.class); // 获取当前频道的新闻列表
						if (channelList.size() > 0) {
							Message msg = new Message();
							msg.what = 0;
							Bundle bundle = new Bundle();
							bundle.putString("channel", channelCode);
							msg.setData(bundle);
							// arg1 stays 0 here, so the first progress step is computed as (0+1)
							// steps.
							msg.arg2 = channelList.size();
							handler.sendMessage(msg);
						}
					}
				}
			}

			@Override
			public void onFailure(String msg) {
				// A failed list fetch only shows a toast; no further message is posted, so caching
				// stops.
				Toast.makeText(DownloadNewsActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() { 
			}
		});
	}

	// 下载新闻详情页并缓存，然后继续下一条或下一个频道
	public void downloadChannel(final ChannelListEntity channel, final int channelCount, final String channelCode) {
		// Runs on the shared executor: reads the article page, rewrites its image sources, stores
		// it under channelCode, then posts the next step to the handler.
		threadPool.execute(new Runnable() {
			public void run() {
				BufferedReader reader = null;
				DataInputStream dis = null;
				try {
					URL mURL = new URL(channel.getToUrl());
					URLConnection urlConn = mURL.openConnection();
					dis = new DataInputStream(urlConn.getInputStream());
					// The page bytes are decoded as gb2312, and lines are appended without
					// separators, so the stored HTML has its line breaks removed.
					reader = new BufferedReader(new InputStreamReader(dis, "gb2312"));
					StringBuffer sb = new StringBuffer();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					String htmlCode = renderChannelHtmlSource(sb.toString(), channel.getToUrl()); // 替换图片等资源地址
					// Incremented before the count check, so after the last article
					// downloadedCount equals channelCount and the else branch runs.
					downloadedCount++;
					CacheStore cacheStore = new CacheStore(DownloadNewsActivity.this);
					cacheStore.saveNews(channel, htmlCode, channelCode); // 存储新闻详情HTML
					Thread.sleep(400);
					if (downloadedCount < channelCount) {
						Message msg = new Message();
						msg.what = 0;
						msg.arg1 = downloadedCount;
						msg.arg2 = channelCount;
						msg.obj = sb.toString();
						Bundle bundle = new Bundle();
						bundle.putString("channel", channelCode);
						msg.setData(bundle);
						handler.sendMessage(msg);
					} else {
						// Reset before moving on so the next channel's list is indexed from 0.
						downloadedCount = 0;
						channelPosition++;
						if (channelPosition < cacheNews.getList().size()) { // 缓存下一个频道
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 2;
							handler.sendMessage(msg);
							// The screen closes once the last channel is done; message 2's toast
							// has already been queued on the handler.
							finish();
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure while fetching or saving shows a toast on the main thread and
					// posts no further step, so caching stops at this article.
					handler.post(new Runnable() {
						public void run() {
							Toast.makeText(DownloadNewsActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
						}
					});
				} finally {
					try {
						if (reader != null) {
							reader.close();
						}
						if (dis != null) {
							dis.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public void renderChannelHtml(String result, ChannelListEntity valueObject) {
		// Builds a fresh WebView on each call, with JavaScript on, and loads the HTML into it as
		// data; this method does not place the view on screen.
		WebView webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);
		// On API 19 and up the view loads from cache first and falls back to the network; older
		// levels use the default cache policy.
		if (Build.VERSION.SDK_INT >= 19) {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		} else {
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links clicked inside the page load in the same view.
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);

			}
		});

		webView.loadData(result, "text/html; charset=UTF-8", null);
	}

	/* 先下载新闻配图，再下载新闻页面 */
	public void prepareChannelDownload(final ChannelListEntity channel, final int channelCount, final String channelCode) {
		// When external storage is not mounted nothing is downloaded and no next message is
		// posted, so the chain stops here.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			final String imageUrl = channel.getAppImg();
			// Only an image URL that contains a slash is fetched; its last path segment becomes
			// the file name under the jingwei directory, so ".../img/a1.jpg" is saved as
			// jingwei/a1.jpg.
			if (imageUrl.contains("/")) {
				String[] img = imageUrl.split("/");
				final String imageName = img[img.length - 1];
				File sdRoot = Environment.getExternalStorageDirectory();
				String dir = "jingwei";
				final String savePath = sdRoot.getAbsolutePath() + File.separator + dir + File.separator + imageName;
				RequestParams requestParams = new RequestParams(imageUrl);
				requestParams.setSaveFilePath(savePath);
				x.http().get(requestParams, new Callback.ProgressCallback<File>() {
					@Override
					public void onSuccess(File result) {}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {}

					@Override
					public void onCancelled(Callback.CancelledException cex) {}

					@Override
					public void onFinished() {
						// The page download is chained from onFinished rather than onSuccess, so
						// it proceeds whichever way the image request ends.
						downloadChannel(channel, channelCount, channelCode);
					}

					@Override
					public void onWaiting() {
					}

					@Override
					public void onStarted() {
					}

					@Override
					public void onLoading(long total, long current, boolean isDownloading) {
					}
				});
			} else {
				// Without a usable image URL the page is downloaded directly.
				downloadChannel(channel, channelCount, channelCode);
			}
		}

	}

	/* 将HTML内容分解成行以及提取里面的图片链接 */
	private List<String> extractImageUrls(String htmlSource) {
		// Moves every img tag, whatever its case, onto its own line, then splits the text on
		// newlines.
		String[] html = htmlSource.replaceAll("< *(?i)img ", "\n<img ").split("\n");
		List<String> urls = null;
		if (html == null || html.length == 0) {
			return null;
		} else {
			urls = new ArrayList<String>();
			for (String htm : html) {
				String htmls = htm.trim();
				if (htmls.startsWith("<img ")) {
					// Captures only a single-quoted src that directly follows "<img ": "<img
					// src='a.jpg' alt=x>" yields "a.jpg". When the pattern does not match,
					// replaceFirst returns the line unchanged and the line is skipped.
					String theUrl = htmls.replaceFirst("<img src='(.*?)'.*", "$1");
					if (!theUrl.equals(htmls)) {
						urls.add(theUrl);
					}
				}
			}
			return urls;
		}
	}

	public String renderChannelHtmlSource(String htmlCode, String baseUrl) {
		Document document = Jsoup.parse(htmlCode);
		Elements function = document.select("img");
		String downloadPicUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1);
		String logTag = "download";
		for (Element el : function) {
			String text = el.attr("onload");
			// The dot before the extension is unescaped and matches any character; for onload
			// "show('p_01.jpg')", find returns "p_01.jpg".
			String regEx = "\\w*.(png|jpg)";
			Pattern pattern = Pattern.compile(regEx);
			Matcher matcher = pattern.matcher(text);
			// An img without onload gives an empty string, so nothing is found and its src is
			// kept.
			if (matcher.find()) {

				Log.e(logTag, "matcher====" + matcher.group());

				downloadImage(downloadPicUrl + matcher.group());
				// Points src at the local copy under external storage's jingwei directory, using
				// the same file name that downloadImage saves under.
				el.attr("src", "file:///" + Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "jingwei" + File.separator
						+
						matcher.group());
			}
		}
		// Returns the whole re-serialized document, and that is what gets stored.
		return document.toString();
	}

	public void downloadImage(String url) {
		// The last path segment becomes the file name; the request is asynchronous, so this method
		// returns before the image is saved.
		String[] img = url.split("/");
		String imageName = img[img.length - 1];
		File sdRoot = Environment.getExternalStorageDirectory();
		String dir = "jingwei";
		final String savePath = sdRoot.getAbsolutePath() + File.separator + dir + File.separator + imageName;
		RequestParams requestParams = new RequestParams(url);
		requestParams.setSaveFilePath(savePath);
		x.http().get(requestParams, new Callback.ProgressCallback<File>() {
			@Override
			public void onSuccess(File result) {
				Log.e("download", "download pic success");
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
				Log.e("download", "download pic onFinished");
			}

			@Override
			public void onWaiting() {
			}

			@Override
			public void onStarted() {
			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
			}
		});
	}

	public class CustomChromeClient extends WebChromeClient {
	}
}
