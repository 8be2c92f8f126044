/*
 * Shows the user's locally stored subscriptions in one list that switches between two data sets:
 * Zhuanlan items from AlbumStoreDao (tab 0) and ReporterBean items from ReporterStoreDao (tab 1).
 * currentTab records which set is shown. Each reload queries the DAO again, builds a fresh
 * adapter, and swaps the list for emptyView when the result has no entries. onCreate restores
 * currentTab, creates both DAOs, then runs initViews and loadAlbumList. onResume repaints the tab
 * named by currentTab, and onSaveInstanceState keeps that tab across recreation.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calbedor.bj.zxs.adapter.AlbumAdapter2;
import com.calbedor.bj.zxs.adapter.ReporterOrderAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.dao.ReporterStoreDao;
import com.calbedor.bj.zxs.event.CollectEmpty;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 在学院中点击订阅
 *
 */
public class JWAlbumOrderActivity extends BaseActivity implements
		View.OnClickListener {
	//返回订阅专栏的列表
	List<Zhuanlan> albums = new ArrayList<Zhuanlan>();
	/**
	 * Stays null until tab 1 is first shown, either by a click on R.id.jzh or by onResume with
	 * currentTab set to 1.
	 */
	List<ReporterBean> reporters;
	PullToRefreshListView listView;
	ImageView backButton;
	TextView emptyView, albumTab, reporterTab, orderButton;
	AlbumAdapter2 albumAdapter;
	ReporterOrderAdapter reporterAdapter;
	/**
	 * 0 means the album list is shown and 1 the reporter list; any other value makes onResume and
	 * the CollectEmpty handler do nothing.
	 */
	int currentTab = 0;
	AlbumStoreDao albumStoreDao;
	ReporterStoreDao reporterStoreDao;

	/**
	 * Always fills the list from the album store, whatever currentTab holds; onCreate relies on it
	 * to set albumAdapter before the first onResume.
	 */
	public void loadAlbumList() {
		// 只读取本地的订阅列表
		//返回本地专栏列表
		albums = albumStoreDao.queryList(null, null);
		// queryList(null, null) returns the stored rows; for example, 0 rows makes emptyView
		// VISIBLE and the list GONE, while 3 rows does the reverse.
		if (albums.size() > 0) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
		// The adapter is attached even when the list is hidden, so albumAdapter is never null once
		// this method has run.
		albumAdapter = new AlbumAdapter2(albums, JWAlbumOrderActivity.this);
		listView.setAdapter(albumAdapter);
	}

	public void initViews() {
		//学院订阅入口
		orderButton = (TextView) findViewById(R.id.vy_order);
		orderButton.setOnClickListener(this);
		//专栏按钮，默认背景
		albumTab = (TextView) findViewById(R.id.vy);
		reporterTab = (TextView) findViewById(R.id.jzh);
		reporterTab.setOnClickListener(this);
		albumTab.setOnClickListener(this);
		// The selected tab is drawn at 18 sp in the highlight colour and the unselected one at 15
		// sp, the same sizes onClick uses.
		albumTab.setTextSize(18);
		albumTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
		//我的专栏 为空时
		emptyView = (TextView) findViewById(R.id.nocollection);
		//返回按钮
		backButton = (ImageView) findViewById(R.id.onback);
		backButton.setOnClickListener(this);
		//专栏列表，刷新显示
		listView = (PullToRefreshListView) findViewById(R.id.pulltorefreshlistview);
		listView.setFocusable(false);
		//设置listview刷新不可用
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		//设置listView的专栏点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(currentActivity, AlbumActivity.class);
				// The item comes from whichever adapter is attached at the time; rows whose item
				// is not a Zhuanlan are ignored, so only album entries open AlbumActivity.
				Object item = parent.getAdapter().getItem(position);
				if (!(item instanceof Zhuanlan)) {
					return;
				}
				Zhuanlan vy = (Zhuanlan) item;
				it.putExtra("albumid", vy.getId());
				startActivity(it);
			}
		});
		//设置listView滑动监听事件
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Runs refreshAudioViews on every scroll-state change, i.e. when scrolling starts,
				// flings or stops.
				refreshAudioViews();
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.vy_order:
				// Opens the academy screen on its 'jwyjy' page; JwAcademyActivity reads this extra
				// in readIntentType.
				Intent it = new Intent(this, JwAcademyActivity.class);
				it.putExtra("type", "jwyjy");
				startActivity(it);
				break;
			case R.id.onback:
				finish();
				break;
			//专栏
			case R.id.vy:
					// The store is queried again rather than reusing the cached list, so the tab
					// reflects the current store contents.
					albums = albumStoreDao.queryList(null, null);
						currentTab = 0;
						albumTab.setTextSize(18);
						albumTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
						reporterTab.setTextSize(15);
						// The colour of the unselected tab depends on isLoggedIn():
						// top_title_night when true, zxs_zb_text otherwise, the same rule
						// JwAcademyActivity.updateTabStyle follows.
						if (AppApplication.getInstance().isLoggedIn()) {
							reporterTab.setTextColor(getResources().getColor(R.color.top_title_night));
						} else {
							reporterTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
						}

					if (albums.size() > 0) {
						emptyView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						albumAdapter = new AlbumAdapter2(albums,
								JWAlbumOrderActivity.this);
						listView.setAdapter(albumAdapter);
					} else {
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}
					break;
				case R.id.jzh:
					// Mirrors the album branch for the reporter store, and sets reporters before
					// CollectEmpty or onResume read it for tab 1.
					reporters = reporterStoreDao.queryList(null, null);
					currentTab = 1;
					reporterTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
					reporterTab.setTextSize(18);
					albumTab.setTextSize(15);
					if (AppApplication.getInstance().isLoggedIn()) {
						albumTab.setTextColor(getResources().getColor(R.color.top_title_night));
					} else {
						albumTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
					}
					if (reporters.size() > 0) {
						emptyView.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						reporterAdapter = new ReporterOrderAdapter(reporters,
								JWAlbumOrderActivity.this);
						listView.setAdapter(reporterAdapter);
					} else {
						emptyView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}
					break;

			default:
				break;
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jwacademy_order);
		if (app.isLoggedIn()){
			StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
			StatusBarUtil.clearDarkMode(getWindow());
		}else {
			StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
			StatusBarUtil.setDarkMode(getWindow());
		}
		if (savedInstanceState != null) {
			// The list built below still shows albums; onResume then repaints the restored tab.
			currentTab = savedInstanceState.getInt("pageIndex");
		}
		//专栏区域
		albumStoreDao = new AlbumStoreDao(this);
		//记者关注区域
		reporterStoreDao = new ReporterStoreDao(JWAlbumOrderActivity.this);
		initViews();
		// Must follow initViews, since it uses emptyView and listView.
		loadAlbumList();
	}


	//判断皮肤类型
	@Subscribe
	public void onEvent(Object o) {
		// Receives any posted object, acts on three event types and ignores all others.
		if (o instanceof ChangeTheme) {
			// Only the 'tag' message rebuilds the activity; recreate() reruns onCreate, which
			// reapplies the status-bar colours.
			if (((ChangeTheme) o).getMsg().equals("tag")) {
				recreate();
			}
		} else if (o instanceof ClearEvent) {
			showMiniAudio(true);
		} else if (o instanceof CollectEmpty) {
			// CollectEmpty can only switch to the empty state: it checks the list last loaded for
			// the current tab and never hides emptyView.
			if (currentTab == 0) {
				if (albums.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			} else if (currentTab == 1) {
				if (reporters.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// loadAlbumList in onCreate always sets albumAdapter, so this block runs on every resume,
		// including the first one right after onCreate.
		if (albumAdapter != null) {
			if (currentTab == 0) {
				// Reloading here picks up changes to the store made while other screens, such as
				// AlbumActivity, were on top.
				albums = albumStoreDao.queryList(null, null);
				currentTab = 0;
				albumTab.setTextSize(18);
				reporterTab.setTextSize(15);
				if (albums.size() > 0) {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					albumAdapter = new AlbumAdapter2(albums,
							JWAlbumOrderActivity.this);
					listView.setAdapter(albumAdapter);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}

			} else if (currentTab == 1) {
				reporters = reporterStoreDao.queryList(null, null);
				currentTab = 1;

				// This branch sets only reporterTab's colour; albumTab keeps whatever colour it
				// had before.
				albumTab.setTextSize(15);
				reporterTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
				reporterTab.setTextSize(18);
				if (reporters.size() > 0) {
					emptyView.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					reporterStoreDao.queryList(null, null);
					reporterAdapter = new ReporterOrderAdapter(reporters,
							JWAlbumOrderActivity.this);
					listView.setAdapter(reporterAdapter);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key 'pageIndex' must match the getInt call in onCreate.
		outState.putInt("pageIndex", currentTab);
	}
}
