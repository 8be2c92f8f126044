/*
 * Shows one flash-news item passed in the "kuaibaobean" intent extra, with its paged comment list,
 * and lets the user comment on it or share it. Comments load through loadComments, which the
 * pull-up gesture calls again until the server reports the last page; pageNumber and isLastPage
 * carry the paging state between calls. New comments come from either the send key of
 * commentEditText or CommentDialog, and both post the item id and text to the same submit
 * endpoint. A single ShareDialog field is shown or dismissed by the share button, and touches on
 * most areas or the back key close it.
 */
package com.brivetix.jingwei.ui;

import android.app.FragmentManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.adapter.CommentAdapter;
import com.brivetix.jingwei.entity.KuaiBaoBean;
import com.brivetix.jingwei.entity.KuaiBaoCommentBean;
import com.calbedor.bj.zxs.bean.ParamsItem;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.RequestParamsBuilder;
import com.brivetix.jingwei.util.PreferenceUtil;
import com.brivetix.jingwei.ui.dialog.CommentDialog;
import com.brivetix.jingwei.ui.view.ShareDialog;
import com.brivetix.jingwei.widget.CategoryTabStrip;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class KuaiBaoCommentActivity extends BaseActivity implements
		View.OnClickListener, TextView.OnEditorActionListener {

	PullToRefreshScrollView refreshScrollView;
	ListView commentListView;
	LinearLayout commentTitleLayout;

	TextView titleText;

	TextView timeText;

	TextView commentCountText;

	RelativeLayout emptyLayout;

	TextView commentEditText;

	ImageView shareButton;

	TextView emptyText;
	
	TextView loadingText;
	
    RelativeLayout titleLayout;

	ImageView backButton;

	CommentAdapter commentAdapter;
	/**
	 * Holds whatever updateComments last returned; its size decides whether the list is resized
	 * and whether the empty text shows.
	 */
	List<KuaiBaoCommentBean> comments = new ArrayList<KuaiBaoCommentBean>();
	KuaiBaoBean kuaiBaoBean;
	private ParamsItem requestParams;
	private RequestParams request;

	/**
	 * Paging state: pageNumber is the next page to request, starting at 1, and it only advances
	 * while the server says more pages remain; once isLastPage is true, pull-up stops sending
	 * requests.
	 */
	boolean isLastPage = false;
	int pageNumber = 1;

	private int pageSize;
	private String commentContent;

	InputMethodManager inputMethodManager;
	CommentDialog.CommentSubmitListener commentSubmitCallback;
	private FragmentManager fragmentManager;
	CommentDialog commentDialog;
	private boolean loadingFlag;
	ShareDialog shareDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kuaibaocomment);
		initViews();
	}

	public void initViews() {
		refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pulltorefreshscrollview);
		// Shows the refresh indicator at once; it stays until the first loadComments call reaches
		// onFinish.
		refreshScrollView.setRefreshing(true);
		// Header labels: the last-updated line shows the time stored under
		// CategoryTabStrip.LAST_UPDATE_KEY, and the pull, refreshing and release labels all show
		// the same random message.
		refreshScrollView
					.getLoadingLayoutProxy(true, false)
				.setLastUpdatedLabel(
						this.getString(R.string.lastupdate)
								+ PreferenceUtil
										.getString(KuaiBaoCommentActivity.this,
												"JINGWEICONFIG",
												CategoryTabStrip.LAST_UPDATE_KEY));
		String pullLabel = MainActivity.getRandomFlashMessage();
		refreshScrollView.getLoadingLayoutProxy(true, false)
					.setPullLabel(pullLabel);
		refreshScrollView.getLoadingLayoutProxy(true, false)
					.setRefreshingLabel(pullLabel);
		refreshScrollView.getLoadingLayoutProxy(true, false)
					.setReleaseLabel(pullLabel);

		// Footer labels are blank except for the "load more" text, so the pull-up end reads as a
		// load-more control.
		refreshScrollView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("加载更多");
		refreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("");
		refreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
		refreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("");

		titleLayout = (RelativeLayout) findViewById(R.id.titlelayout);
		commentListView = (ListView) findViewById(R.id.commentlistview);
		commentTitleLayout = (LinearLayout) findViewById(R.id.comment_title);
		titleText = (TextView) findViewById(R.id.title);
		timeText = (TextView) findViewById(R.id.time);
		shareButton = (ImageView) findViewById(R.id.share);
		shareButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		commentCountText = (TextView) findViewById(R.id.commentcount);
		emptyLayout = (RelativeLayout) findViewById(R.id.emptylayout);

		commentEditText = (TextView) findViewById(R.id.commentedittext);
		commentEditText.setOnClickListener(this);
		// CommentDialog hands its typed text back through this listener; one dialog instance is
		// reused every time it opens.
		commentSubmitCallback = new CommentDialog.CommentSubmitListener() {
			@Override
			public void onSubmit(String text) {
				submitComment(text);
			}
		};
		commentDialog = new CommentDialog();
		commentDialog.setCommentSubmitListener(commentSubmitCallback);
		fragmentManager = getFragmentManager();
		emptyText = (TextView) findViewById(R.id.emptyText);
		
		loadingText = (TextView) findViewById(R.id.loadingText);

		commentEditText.setOnEditorActionListener(this);
		// The list shows emptyLayout instead of rows while the adapter has no items.
		commentListView.setEmptyView(emptyLayout);
		inputMethodManager = (InputMethodManager) commentEditText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// loadComments, the long-press copy and both submit paths read kuaiBaoBean directly, so
		// they require this extra to be present.
		kuaiBaoBean = (KuaiBaoBean) getIntent().getSerializableExtra(
				"kuaibaobean");
		if (kuaiBaoBean != null) {
			titleText.setText(kuaiBaoBean.getContent());
			timeText.setText(kuaiBaoBean.getPubtime());
		}

		commentAdapter = new CommentAdapter(comments, this);
		commentListView.setAdapter(commentAdapter);
		// Long-pressing the news header copies the content and publish time, joined by a space, to
		// the clipboard and shows a copied toast.
		commentTitleLayout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				String newsString = kuaiBaoBean.getContent() + " "
						+ kuaiBaoBean.getPubtime();
				if (TextUtils.isEmpty(newsString)) {
					return false;
				} else {
					ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					cmb.setText(newsString);
					Toast.makeText(KuaiBaoCommentActivity.this, "复制成功",
							Toast.LENGTH_SHORT)
							.show();
				}
				return true;
			}
		});
		
		 refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

	            @Override
	            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	            }

	            @Override
	            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
	                // On the last page no request is sent; after one second the footer indicator
	                // is closed and a no-more toast appears.
	                if (!isLastPage) {
	                    loadComments();

	                } else {
	                    refreshScrollView.postDelayed(new Runnable() {
	                        @Override
	                        public void run() {
	                            refreshScrollView.onRefreshComplete();
	                            Toast.makeText(KuaiBaoCommentActivity.this,  "没有更多了", Toast.LENGTH_SHORT).show();
	                        }
	                    }, 1000);
	                }

	            }
	        });

		// Loads the first page; later pull-ups continue from the page number this call leaves in
		// pageNumber.
		loadComments();

		// Touching the list closes an open share dialog; returning false lets the list still
		// scroll and handle the touch. The handlers below apply the same rule to the empty area,
		// the title bar and the news header.
		commentListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (shareDialog != null) {
					if (shareDialog.isShowing() == true) {
						shareDialog.dismiss();
						shareDialog = null;
					}
				}

				return false;
			}
		});

		emptyLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (shareDialog != null) {
					if (shareDialog.isShowing() == true) {
						shareDialog.dismiss();
						shareDialog = null;
					}
				}

			}
		});
		titleLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (shareDialog != null) {
					if (shareDialog.isShowing() == true) {
						shareDialog.dismiss();
						shareDialog = null;
					}
				}

			}
		});

		commentTitleLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (shareDialog != null) {
					if (shareDialog.isShowing() == true) {
						shareDialog.dismiss();
						shareDialog = null;
					}
				}

			}
		});

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEND:
			if (!TextUtils.isEmpty(kuaiBaoBean.getIsComment())
					&& kuaiBaoBean.getIsComment().equals("no")) {
				Toast.makeText(this, "本篇文章禁止评论", Toast.LENGTH_SHORT).show();
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(getWindow()
							.getDecorView().getWindowToken(), 0);
				}

				break;
			}
			// The request is built from the action name, the item id, the text and a fixed "42" in
			// the last slot, the same layout submitComment uses.
			HttpClient
					.send(RequestParamsBuilder.buildParams(
									new ParamsItem("submitComment", "",
													"", "", kuaiBaoBean.getId(),
													v.getText().toString()
															.trim(), "42"),
									"http://news-api.example/apiv2/submitComment"),
							new HttpClient.ResponseCallback() {

								@Override
								public void onSuccess(JSONObject jSONObject) {

									Log.i("getCommentList", "submitComment json==========="+jSONObject.toString());
									// Only a "success" status clears the field, hides the keyboard
									// and confirms; any other status leaves the text in place with
									// no message.
									if (JSONParse.parseObject(jSONObject, "status").equals("success")) {
										commentEditText.setText("");
										if (inputMethodManager!=null) {
											inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
										}
										Toast.makeText(KuaiBaoCommentActivity.this, "已评论", Toast.LENGTH_SHORT).show();
									}
								}

								@Override
								public void onFinish() {

								}

								@Override
								public void onFailure(String error) {
									Toast.makeText(KuaiBaoCommentActivity.this, 
											getString(R.string.net_error), Toast.LENGTH_SHORT).show();
								}
							});

			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.share:
			if (shareDialog == null) {
				shareDialog = new ShareDialog(this, 2, kuaiBaoBean);
				shareDialog.showAtLocation(this.getWindow().getDecorView(),
						Gravity.BOTTOM, 0, 0);
			} else {
				if (shareDialog.isShowing() == true) {
					shareDialog.dismiss();
					shareDialog = null;
				} else {
					shareDialog = new ShareDialog(this, 2, kuaiBaoBean);
					shareDialog.showAtLocation(this.getWindow().getDecorView(),
							Gravity.BOTTOM, 0, 0);
				}
			}

			break;
		case R.id.commentedittext:
			commentDialog.show(fragmentManager, "commentDialog");
			break;
		}
	}

	/**
	 * 获取评论列表
	 */
	public void loadComments() {

		// The request carries pageNumber as its page field plus the item id; for example, the
		// first call asks for page "1", and if islastpage is not "true" the next call asks for
		// "2".
		requestParams = new ParamsItem("getCommentList",
				String.valueOf(pageNumber), "", "", this.kuaiBaoBean.getId(),
				"", "");
		request = RequestParamsBuilder.buildParams(requestParams,
				"http://news-api.example/apiv2/getCommentList");

		HttpClient.send(request,
				new HttpClient.ResponseCallback() {

					@Override
					public void onSuccess(JSONObject jSONObject) {
						// Hides the loading text as soon as any response arrives, before the
						// status check.
						loadingText.setVisibility(View.GONE);
						Log.i("getCommentList", "getCommentList json==========="+jSONObject.toString());
						if (JSONParse.parseObject(jSONObject, "status").equals(
								"success")) {
							if (JSONParse.parseObject(jSONObject, "islastpage")
									.equals("true")) {
								isLastPage = true;
							} else {
								pageNumber++;
							}
							// The adapter receives the parsed commentList array and returns the
							// list now shown; the size of that list drives the resize below.
							comments = commentAdapter
									.updateComments(JSONParse
											.parseArray(jSONObject,
													"commentList",
													KuaiBaoCommentBean.class));
							// setListViewHeight is called only when there is at least one row,
							// which keeps its count-minus-one divider term from going negative.
							if (comments.size() > 0) {
								setListViewHeight(commentListView);
							}
							// The header shows the server's comment_total, not the size of the
							// local list.
							commentCountText.setText(String.format(
									"最新评论（%s）",
									JSONParse.parseObject(jSONObject,
											"comment_total")));
							if (comments.size() == 0) {
								emptyText.setVisibility(View.VISIBLE);
							}
						}

					}

					@Override
					public void onFinish() {
						loadingText.setVisibility(View.GONE);
						refreshScrollView.postDelayed(new Runnable() {
							@Override
							public void run() {
								refreshScrollView.onRefreshComplete();
								refreshScrollView
										.getLoadingLayoutProxy(true, false)
										.setLastUpdatedLabel(
												KuaiBaoCommentActivity.this
														.getString(R.string.lastupdate)
														+ PreferenceUtil
																.getString(KuaiBaoCommentActivity.this,
																		"JINGWEICONFIG",
																		CategoryTabStrip.LAST_UPDATE_KEY));
								String pullLabel =MainActivity.getRandomFlashMessage();
								refreshScrollView.getLoadingLayoutProxy(true, false)
								.setPullLabel(pullLabel);
								refreshScrollView.getLoadingLayoutProxy(true, false)
								.setRefreshingLabel(pullLabel);
								refreshScrollView.getLoadingLayoutProxy(true, false)
								.setReleaseLabel(pullLabel);
							}
						}, 1000);

					}

					@Override
					public void onFailure(String error) {
						Toast.makeText(KuaiBaoCommentActivity.this, 
								getString(R.string.net_error), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Returns true at the first character isValidXmlChar rejects; an empty string returns false
	 * and a null one throws.
	 */
	public static boolean containsInvalidChars(String text) {
		int textLength = text.length();
		for (int i = 0; i < textLength; i++) {
			char charAt = text.charAt(i);
			if (!isValidXmlChar(charAt)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Accepts 0, tab (9), line feed (10), carriage return (13) and the ranges 32–55295 and
	 * 57344–65533. For example, 'A' (65) passes, while 31 and 55296, the first surrogate unit,
	 * both fail.
	 */
	public static boolean isValidXmlChar(char c) {
		return (c == 0 || c == 9 || c == 10 || c == 13
				|| (c >= 32 && c <= 55295)
				|| (c >= 57344 && c <= 65533) || (c >= 65536 && c <= 1114111)) ? true
				: false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	private UMShareListener shareListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA platform) {

			Toast.makeText(KuaiBaoCommentActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {

			Toast.makeText(KuaiBaoCommentActivity.this, "分享失败", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {

		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (shareDialog != null) {
			if (shareDialog.isShowing() == true) {
				shareDialog.dismiss();
				shareDialog = null;
			}
		}

		return super.onTouchEvent(event);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (shareDialog != null && shareDialog.isShowing() == true) {
				shareDialog.dismiss();
				shareDialog = null;
			} else {
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (commentDialog != null) {
			if (commentDialog.isVisible()==true) {
				commentDialog.dismiss();
			}
		}
	}

	/**
	 * 提交评论
	 */
	public void submitComment(String text) {

		if (!TextUtils.isEmpty(kuaiBaoBean.getIsComment())
				&& kuaiBaoBean.getIsComment().equals("no")) {
			Toast.makeText(this, "本篇文章禁止评论", Toast.LENGTH_SHORT).show();
			return;
		}

		// 提交评论
		HttpClient
				.send(RequestParamsBuilder.buildParams(
								new ParamsItem("submitComment", "", "",
												"", kuaiBaoBean.getId(), text,
												"42"), "http://news-api.example/apiv2/submitComment"),
						new HttpClient.ResponseCallback() {

							@Override
							public void onSuccess(JSONObject jSONObject) {

								if (JSONParse.parseObject(jSONObject, "status")
										.equals("success")) {

									if (inputMethodManager !=null) {
										inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
									}

									Toast.makeText(KuaiBaoCommentActivity.this, "已评论", Toast.LENGTH_SHORT).show();

								}
								// These two steps run on every successful response, so the dialog
								// closes and its text is cleared even when the status is not
								// "success"; only a network failure keeps it open.
								commentDialog.commentInput.setText("");
								commentDialog.dismiss();

							}

							@Override
							public void onFinish() {

							}

							@Override
							public void onFailure(String error) {
								Toast.makeText(KuaiBaoCommentActivity.this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();

							}
						});

	}

	/**
	 * Sizes the list so every row shows at once. It measures each adapter view with unspecified
	 * specs, sums the heights and adds one divider between each pair of rows. For example, 3 rows
	 * of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
	 */
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
}
