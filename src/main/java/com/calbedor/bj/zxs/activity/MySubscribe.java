/*
 * Shows the user's subscriptions in one ListView under three tab headers. Tab 0 lists albums
 * stored by AlbumStoreDao, tab 1 lists ZTCGridBean items fetched through IdeaApi, and tab 2 lists
 * reporters stored by ReporterStoreDao. onCreate loads both local lists once, onClick switches the
 * adapter and header style for each tab, and onResume reloads whichever tab currentTab names. All
 * tabs share listView and emptyView and toggle them between showing the list and showing the empty
 * message. currentTab is kept across recreation under the "pageIndex" key, and a ChangeTheme event
 * recreates the screen.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.orhanobut.logger.Logger;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.AlbumAdapter2;
import com.calbedor.bj.zxs.adapter.ReporterOrderAdapter;
import com.calbedor.bj.zxs.adapter.ZtcGridAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.ReporterBean;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.dao.ReporterStoreDao;
import com.calbedor.bj.zxs.event.CollectEmpty;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySubscribe extends BaseActivity implements View.OnClickListener {
    ListView listView;
    TextView vtalkTab;
    TextView ztcTab;
    TextView jzhTab;
    ImageView backButton;
    TextView emptyView;
    List<Zhuanlan> albumList = new ArrayList<Zhuanlan>();
    AlbumAdapter2 albumAdapter;
    ZtcGridAdapter ztcAdapter;
    /**
     * Selected tab: 0 is local albums, 1 is the server list and 2 is reporters; it is saved and
     * restored under "pageIndex".
     */
    int currentTab = 0;
    List<String> tabNames = new ArrayList<String>();
    AlbumStoreDao albumStoreDao;
    ReporterStoreDao reporterStoreDao;
    /**
     * Stays null until loadLocalSubscribes runs; the tab 2 click reads it with no null check, so
     * it depends on onCreate having run that load first.
     */
    List<ReporterBean> reporterList;
    /**
     * Replaced, not refilled, by each successful server response.
     */
    List<ZTCGridBean> ztcList = new ArrayList<>();
    ReporterOrderAdapter reporterAdapter;

	/**
	 * Sends the stored user id with fixed arguments to getQyAttentDatas; the request runs on an IO
	 * thread and the callbacks run on the main thread, where they can touch the views.
	 */
	public void loadZtcAttention() {
        String userId = SharedPrefsUtils.getUserId(this,"");
		IdeaApi.getApiService().getQyAttentDatas(userId,"ALL",null,1,"20")
				.compose(this.bindToLifecycle())
				.subscribeOn(Schedulers.io()) // 在IO线程进行网络请求
				.observeOn(AndroidSchedulers.mainThread()) // 回到主线程 处理请求结果
				.subscribe(new ReturnObserver<BasicBean<List<ZTCGridBean>>>(this,false) {
					@Override
					public void onFail(BasicBean<List<ZTCGridBean>> response) {
						// A message code of 1 counts as an empty result and shows the empty view;
						// any other failure leaves the views as they were and only toasts the
						// server's message.
						if(response.getMsgcode()==1){
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
						}else {
							ToastUtil.showToast(MySubscribe.this,response.getMessage());
						}
					}
					@Override
					public void onSuccess(BasicBean<List<ZTCGridBean>> response) {
						// Clears the previous list object before the field is pointed at the new
						// data, so an adapter still holding the old list sees it emptied.
						ztcList.clear();
                        Logger.i("response===" + response.getData().toString());
                        ztcList = response.getData();
                        ztcAdapter = new ZtcGridAdapter(MySubscribe.this, ztcList);
                        listView.setAdapter(ztcAdapter);

						// Only the size of the new data decides between list and empty message;
						// for example, 0 items shows the empty view.
						if (response.getData().size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
						} else {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
						}

					}

					@Override
					public void onFinish() {
					}
				});
	}

	/**
	 * Must run after setContentView and before any load, since every loader writes to listView and
	 * emptyView.
	 */
	public void initViews() {
		vtalkTab = findViewById(R.id.vtalk);
		ztcTab = findViewById(R.id.ztc);
        jzhTab = findViewById(R.id.jzh);
		vtalkTab.setOnClickListener(this);
		ztcTab.setOnClickListener(this);
        jzhTab.setOnClickListener(this);
        emptyView = (TextView) findViewById(R.id.nocollection);
		backButton = (ImageView) findViewById(R.id.onback);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
	}
	/**
	 * 本地收藏
	 */
	public void loadLocalSubscribes() {
		// Rebuilds the local lists from scratch on each call: the DAOs are created again and
		// albumList is replaced by the result of a query over all rows.
		albumList.clear();
		albumStoreDao = new AlbumStoreDao(this);
		reporterStoreDao = new ReporterStoreDao(this);
		albumList = albumStoreDao.queryList(null, null);
		Log.i("test", "list size===" + albumList.size());
        // Reporters are loaded here too, so the tab 2 click can show them without a query of its
        // own.
        reporterList = reporterStoreDao.queryList(null,null);
		albumAdapter = new AlbumAdapter2(albumList, this);
		// Always installs the album adapter, whatever currentTab is; onResume then replaces it for
		// tabs 1 and 2.
		listView.setAdapter(albumAdapter);
		if (albumList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
		} else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		// Each tab case colours the chosen header zxs_xw_top_bg at size 18 and the other two at
		// size 15, in top_title_night when isLoggedIn() is true and zxs_zb_text otherwise.
		switch (v.getId()) {
		case R.id.vtalk:
			currentTab = 0;
			vtalkTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));

            if (AppApplication.getInstance().isLoggedIn()) {
                ztcTab.setTextColor(getResources().getColor(R.color.top_title_night));
                jzhTab.setTextColor(getResources().getColor(R.color.top_title_night));
            } else {
                ztcTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
                jzhTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
            }

			vtalkTab.setTextSize(18);
			ztcTab.setTextSize(15);
            jzhTab.setTextSize(15);
			// Reuses the adapter from the last local load rather than querying again, so this
			// shows the album list as it was at that load.
			listView.setAdapter(albumAdapter);
            if (albumList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
			break;
		case R.id.ztc:
			currentTab = 1;
            // Hidden until loadZtcAttention's callback decides what to show; if the call fails
            // with a code other than 1, the list stays hidden.
            listView.setVisibility(View.GONE);
			ztcTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
            if (AppApplication.getInstance().isLoggedIn()) {
                vtalkTab.setTextColor(getResources().getColor(R.color.top_title_night));
                jzhTab.setTextColor(getResources().getColor(R.color.top_title_night));
            } else {
                vtalkTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
                jzhTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
            }
			vtalkTab.setTextSize(15);
			ztcTab.setTextSize(18);
            jzhTab.setTextSize(15);
			loadZtcAttention();
			break;
        case R.id.jzh:
            currentTab = 2;
            jzhTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
            if (AppApplication.getInstance().isLoggedIn()) {
                vtalkTab.setTextColor(getResources().getColor(R.color.top_title_night));
                ztcTab.setTextColor(getResources().getColor(R.color.top_title_night));
            } else {
                vtalkTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
                ztcTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
            }
            vtalkTab.setTextSize(15);
            ztcTab.setTextSize(15);
            jzhTab.setTextSize(18);

            // Uses reporterList from the last local load or resume and builds a fresh adapter on
            // each click.
            if (reporterList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                Log.i("test", "pullToRefreshListView size>0");
                listView.setVisibility(View.VISIBLE);
                reporterAdapter = new ReporterOrderAdapter(reporterList, this);
                listView.setAdapter(reporterAdapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            break;
        case R.id.onback:
            finish();
            break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscribe);
		// The isRegistered check keeps the same instance from being registered twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
        // The logged-in flag picks the status bar colour and whether dark status bar icons are
        // set; the tab colours in onClick use the same flag.
        if (app.isLoggedIn() == true) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        // Restores the tab before the views load, so onResume can reload that tab after a
        // recreate, such as the one a ChangeTheme event triggers.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("pageIndex");
        }
        initViews();
		loadLocalSubscribes();
	}

	/**
	 * Shows the empty message over whichever tab is current, without checking which list was
	 * emptied.
	 */
	@Subscribe
	public void onEvent(CollectEmpty collectEmpty) {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
	}
	@Subscribe
	public void onEventMainThread(ChangeTheme event) {
		// Only the message "tag" triggers a recreate; the current tab survives it through
		// onSaveInstanceState.
		if (event.getMsg().equals("tag")) {
			recreate();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the current tab. albumAdapter is already set by onCreate, so tab 0 reloads on
		// every resume. Tab 1 also reloads on every resume, including after recreation.
		if(currentTab==0&&albumAdapter!=null){
			loadLocalSubscribes();
		}else if(currentTab==1){
			currentTab = 1;
			listView.setVisibility(View.GONE);
			ztcTab.setTextColor(getResources().getColor(R.color.zxs_xw_top_bg));
            if (AppApplication.getInstance().isLoggedIn()) {
                vtalkTab.setTextColor(getResources().getColor(R.color.top_title_night));
            } else {
                vtalkTab.setTextColor(getResources().getColor(R.color.zxs_zb_text));
            }
			vtalkTab.setTextSize(15);
			ztcTab.setTextSize(18);
			loadZtcAttention();
		}else if(currentTab==2){
            // Queries the DAO created by onCreate's local load again, so coming back from another
            // screen shows the current reporter data.
            reporterList = reporterStoreDao.queryList(null,null);
            if (reporterList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                Log.i("test", "pullToRefreshListView size>0");
                listView.setVisibility(View.VISIBLE);
                reporterAdapter = new ReporterOrderAdapter(reporterList, this);
                listView.setAdapter(reporterAdapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("pageIndex",currentTab);
	}
}
