/*
 * Shows a listed company's announcements in a paged list, with pull-to-refresh, load-more, sharing
 * and tap-to-open detail. onCreate reads the company code and name from the intent and configures
 * the share popup with screen width and five columns. It then has initViews bind views and
 * listeners, and requests page 1. Each successful response increments the pageNo field: page 1
 * replaces noticeList and builds a new adapter, and later pages are appended to it.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.calbedor.bj.zxs.adapter.AnnouncementAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChangeTheme;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.event.ClearEvent;
import com.calbedor.bj.zxs.retrofit.BasicBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AnnouncementCompany extends BaseActivity implements UMShareListener {
    String companyCode; //上市公司代码
    String companyName;
    String companyShareUrl;
    ImageView backButton;
    ImageView shareButton;
    TextView titleView;
    TextView codeView;
    UmengSharePopupwindowBak sharePopup;
    ListView listView;
    List<XinWenListViewBean> noticeList = new ArrayList<>();
    SmartRefreshLayout refreshLayout;
    /**
     * Page size is sent to the API as the string "20".
     */
    String pageSize = "20";
    /**
     * Next page to request; refresh resets it to 1.
     */
    int pageNo = 1;
    AnnouncementAdapter adapter;

    private void initViews() {
        backButton = findViewById(R.id.onback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareButton = findViewById(R.id.share);
        titleView = findViewById(R.id.title);
        // The heading and code come from fields filled in onCreate before initViews is called.
        titleView.setText(companyName);
        codeView = findViewById(R.id.code);
        codeView.setText(companyCode);
        listView = findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                loadNotices(companyCode, pageSize, pageNo);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes the field's current value, which is the page after the last one
                // that loaded successfully.
                loadNotices(companyCode, pageSize, pageNo);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares a title of company name plus the notice label, a fixed description, and a
                // link carrying the code and name.
                sharePopup.setShareDataDefaultImage(companyName + "-" + "公告", "来自示例财经客户端", "https://news.example/site/notice.jsp?companyCode=" + companyCode + "&companyName=" + companyName);
                sharePopup.initView();
                View parent = View.inflate(AnnouncementCompany.this, R.layout.xinwen_activity_news_detailes, null);
                sharePopup.showAtLocation((View) parent.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                        0, 0);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AnnouncementCompany.this, XinWenDetailsActivity.class);
                // Passes the tapped notice to the detail screen under the "bean" key.
                intent.putExtra("bean", noticeList.get(position));
                currentActivity.startActivity(intent);
            }
        });
    }

    /**
     * The parameter pageNo shadows the field. onSuccess checks the parameter to decide replace or
     * append, and increments the field through the qualified name. For example, a refresh sets the
     * field to 1, the call gets 1, and success replaces the list and sets the field to 2.
     */
    public void loadNotices(String companyCode, String pageSize, int pageNo) {
        IdeaApi.getApiService().getCompanyNotice(companyCode, pageSize, pageNo)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReturnObserver<BasicBean<List<XinWenListViewBean>>>(this, false) {
                    @Override
                    public void onFail(BasicBean<List<XinWenListViewBean>> bean) {
                        // A msgcode of 1 means no more data; other codes show the server's
                        // message.
                        if (1 == bean.getMsgcode()) {
                            Toast.makeText(AnnouncementCompany.this, getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AnnouncementCompany.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(BasicBean<List<XinWenListViewBean>> bean) {
                        Log.i("test", "getCompanyNotice==" + bean.getData().size());
                        if (pageNo == 1) {
                            // The server's list object becomes noticeList itself, and the list
                            // view is made visible with a new adapter.
                            noticeList = bean.getData();
                            listView.setVisibility(View.VISIBLE);
                            adapter = new AnnouncementAdapter(noticeList, AnnouncementCompany.this);
                            listView.setAdapter(adapter);
                        } else {
                            // Later pages are appended as returned, with no id check.
                            noticeList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                        AnnouncementCompany.this.pageNo++;
                    }
                });
    }

    /**
     * Holds the launching intent; only onCreate reads it.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcementcompany);
        intent = getIntent();
        companyCode = intent.getStringExtra("companyCode");
        companyName = intent.getStringExtra("companyName");
        companyShareUrl = intent.getStringExtra("companyShareUrl");
        sharePopup = new UmengSharePopupwindowBak(AnnouncementCompany.this);
        // The share popup is configured before initViews so the share button's listener finds it
        // ready.
        sharePopup.setScreenWidth(AppApplication.appScreenWidth);
        sharePopup.setColumnCount(5);
        sharePopup.setShareListener(this);
        initViews();
        // The first load uses pageNo 1.
        loadNotices(companyCode, pageSize, pageNo);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast(this, "分享成功");

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast(this, "分享失败");

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Subscribe
    public void onEvent(Object obj) {
        if (obj instanceof ChangeTheme) {
            ChangeTheme tag = (ChangeTheme) obj;
            // Only a ChangeTheme whose msg is "tag" switches theme: night theme when logged in,
            // normal theme otherwise, then the activity is recreated.
            if (tag.getMsg().equals("tag")) {
                app = AppApplication.getInstance();
                if (app.isLoggedIn()) {
                    setTheme(R.style.nightTheme);
                } else {
                    setTheme(R.style.normalTheme);
                }
                recreate();
            }
        } else if (obj instanceof ClearEvent) {
            showMiniAudio(true);
        }
    }
}
