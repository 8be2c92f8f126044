/*
 * Lists a fixed set of three related apps. onCreate binds the title, the back button and the
 * ListView, and sets the status bar according to isLoggedIn(). It then fills apps through loadApps
 * and hands the list to AppListAdapter; nothing is loaded from storage or the network.
 */
package com.calbedor.bj.zxs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.AppListAdapter;
import com.calbedor.bj.zxs.bean.AppBean;
import com.calbedor.bj.zxs.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

//相关应用
public class MoreAppActivity extends BaseActivity implements View.OnClickListener {
    TextView titleView;
    ListView appList;
    ImageView backButton;
    AppListAdapter appAdapter;
    List<AppBean> apps = new ArrayList<AppBean>();

    /**
     * Appends rather than replaces, so each call adds three more entries; onCreate calls it once,
     * before the adapter is built, which keeps the count at three.
     */
    public void loadApps() {
        // Each entry passes AppBean a drawable, two display strings, a package-style identifier
        // and a web address.
        AppBean app1 = new AppBean(R.drawable.icon_cns, "示例资讯", "梳理天下新闻",
                "com.cns.mc.activity",
                "http://www.portal-two.example/m/apps/?isPage=1&target=_blank");
        AppBean app2 = new AppBean(R.drawable.icon_qb, "乐享", "为侨服务  尽在乐享",
                "com.cns.qiaob",
                "http://www.portal-three.example/part/app/download.html");
        AppBean app3 = new AppBean(R.drawable.icon_ecns, "WorldView",
                "A window into news about China", "com.chinanews.ECNS",
                "http://app.portal-four.example/ ");
        apps.add(app1);
        apps.add(app2);
        apps.add(app3);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so every other id is ignored.
        if (v.getId() == R.id.main_title_back) {
            finish();
		}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapp);
        titleView = (TextView) findViewById(R.id.tv_usual_activity_head);
        backButton = (ImageView) findViewById(R.id.main_title_back);
        backButton.setOnClickListener(this);
        appList = (ListView) findViewById(R.id.appList);
        titleView.setText("相关应用");
        if (app.isLoggedIn()){
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_bg_night);
            StatusBarUtil.clearDarkMode(getWindow());
        }else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.zxs_mine_bg);
            StatusBarUtil.setDarkMode(getWindow());
        }
        loadApps();
        // The adapter gets the list after loadApps has filled it, so it shows all three entries
        // from the start.
        appAdapter = new AppListAdapter(this, apps);
        appList.setAdapter(appAdapter);
    }
}
