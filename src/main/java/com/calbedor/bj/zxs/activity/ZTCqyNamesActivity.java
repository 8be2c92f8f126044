/*
 * Shows a pull-to-refresh grid of entries for the channel passed in the intent, each with a logo
 * and a follow toggle. onCreate stores the context, user id and channel. Every onResume and every
 * pull down calls loadData, which replaces items with the entries from the server and sets a fresh
 * GridAdapter. GridAdapter builds each cell from items, opens ZTCActivity when the logo is tapped,
 * and sends follow or unfollow requests through setCollect. After a tap, the follow state lives
 * only in the button text until the next reload, since the beans in items are not updated.
 */
package com.calbedor.bj.zxs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.base.BaseActivity;

public class ZTCqyNamesActivity extends BaseActivity {
    private ImageView backButton;
    /**
     * Set in onCreate and used by GridAdapter to inflate cells and start activities; it must be
     * set before the first loadData in onResume.
     */
    public Context context;
    /**
     * An empty string means the user is not signed in: loadData then omits the user parameter, and
     * follow taps open the login screen.
     */
    public String userId;
    public String channel;
    public PullToRefreshGridView gridView;
    public List<ZTCGridBean> items = new ArrayList<>();
    /**
     * Chosen once in onCreate from AppApplication.randomPrompt and reused for both the pull label
     * and the release label.
     */
    private String pullLabel;//下拉提示

    private void loadData() {
        String url = "";
        // Only page 1 with pageSize 50 is requested, and pull up does not fetch more.
        if (!"".equals(userId)) {
            url = "https://portal.example/api/getMoreCmyList?channel=" + channel + "&user=" + userId + "&pageSize=50&pageIndex=1";
        } else {
            url = "https://portal.example/api/getMoreCmyList?channel=" + channel + "&pageSize=50&pageIndex=1";
        }
        HttpClient.request(url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The list is cleared before parsing, so a reply without "data" leaves the grid
                // empty.
                if (!items.isEmpty()) {
                    items.clear();
                }
                if (json.containsKey("data")) {
                    JSONArray newItems = json.getJSONArray("data");
                    for (int i = 0; i < newItems.size(); i++) {
                        JSONObject tempItem = (JSONObject) newItems.get(i);
                        ZTCGridBean ztcGridBean = new ZTCGridBean();
                        ztcGridBean.setId(tempItem.getString("id"));
                        ztcGridBean.setLogo(tempItem.getString("logo"));
                        ztcGridBean.setName(tempItem.getString("name"));
                        ztcGridBean.setCmpUrl(tempItem.getString("cmpUrl"));
                        // A missing isCollect key defaults to "N", so such an entry shows as not
                        // followed.
                        if (tempItem.containsKey("isCollect")) {
                            ztcGridBean.setIsCollect(tempItem.getString("isCollect"));
                        } else {
                            ztcGridBean.setIsCollect("N");
                        }
                        items.add(ztcGridBean);
                    }
                }
                // A new adapter is set on each successful load instead of notifying the old
                // one, also when the emptied list got no "data".
                GridAdapter adapter = new GridAdapter();
                gridView.setAdapter(adapter);
                // onRefreshComplete is posted one second later, here and also from onFinish, so
                // the pull header stays visible for about that long.
                gridView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gridView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(String error) {
                // On failure only a toast is shown; items and the current adapter stay as they
                // were.
                Toast toast = Toast.makeText(currentActivity, "网络连接异常,请检查网络设置", Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onFinish() {
                gridView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gridView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    class GridAdapter extends BaseAdapter {

        public GridAdapter() {
        }

        /**
         * isCollect is the entry's current state: true sends an unfollow request (isCollect=N) and
         * false sends a follow request (isCollect=Y). The caller has already switched the button
         * text. A msgcode of "0" confirms the switch, while any other code or a failure puts the
         * old text back.
         */
        public void setCollect(boolean isCollect, String id, final TextView button) {
            String url = "";
            if (isCollect) {
                url = "https://portal.example/api/setCollect?user=" + userId + "&id=" + id + "&classify=qy" + "&isCollect=N";
                HttpClient.request(url, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.getString("msgcode").equals("0")) {
                            button.setText("关注");
                            ToastUtil.showToast("取消关注成功");
                        } else {
                            button.setText("已关注");
                            ToastUtil.showToast("取消关注失败");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        button.setText("已关注");
                        ToastUtil.showToast("取消关注失败");
                        Log.e("取消关注失败", error);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            } else {
                url = "https://portal.example/api/setCollect?user=" + userId + "&id=" + id + "&classify=qy" + "&isCollect=Y";
                HttpClient.request(url, new HttpClient.ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (json.getString("msgcode").equals("0")) {
                            button.setText("已关注");
                            ToastUtil.showToast("关注成功");
                        } else {
                            button.setText("关注");
                            ToastUtil.showToast("关注失败");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        button.setText("关注");
                        ToastUtil.showToast("关注失败");
                        Log.e("关注失败", error);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call inflates a new cell instead of reusing convertView, so each cell gets its
            // own listeners bound to its own bean.
            View view = LayoutInflater.from(context).inflate(R.layout.ztc_grid_item, null);
            final ImageView image = (ImageView) view.findViewById(R.id.iv_ztc_grid_image);
            final TextView isfocused = (TextView) view.findViewById(R.id.tv_ztc_grid_isfocused);
            final ZTCGridBean bean = items.get(position);
            if (bean.getLogo() != null && !bean.getLogo().equals("")) {
                // The placeholder drawable is read from the theme attribute placehold_small_attr,
                // so it follows the current theme. A null or empty logo requests no image at all.
                ImageLoaderUtils.displayImageSampled(bean.getLogo(), image, context, getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            }
            if (bean.getIsCollect().equals("Y")) {
                isfocused.setText("已关注");
            } else {
                isfocused.setText("关注");
            }
            isfocused.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read from the button text, not from bean, because setCollect
                    // only changes the text. For example, a cell loaded with "Y" and then
                    // unfollowed shows "关注", so the next tap follows again.
                    if (isfocused.getText().toString().equals("关注")) {
                        // A signed-out user is sent to login and the text is left unchanged; when
                        // this screen returns, onResume re-reads userId.
                        if ("".equals(userId)) {
                            Intent intent = new Intent(context, UserLoginActivity.class);
                            intent.putExtra("fromDetail", false);
                            context.startActivity(intent);
                        } else {
                            // The text is flipped before the request so the tap shows at once;
                            // setCollect reverts it if the server refuses.
                            isfocused.setText("已关注");
                            setCollect(false, bean.getId(), isfocused);
                        }
                    } else {
                        isfocused.setText("关注");
                        setCollect(true, bean.getId(), isfocused);
                    }
                }
            });
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logo tap passes the entry's id, cmpUrl and name, plus this screen's
                    // channel, to ZTCActivity.
                    Intent intent = new Intent(context, ZTCActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("cmpUrl", bean.getCmpUrl());
                    intent.putExtra("channel", channel);
                    intent.putExtra("name", bean.getName());
                    context.startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * 使用自定义上拉下拉刷新样式
     */
    private void setupRefresh() {
        //刷新时 更新时间提示
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // The last-updated label shows the local time of this call as HH:mm:ss, for example
        // "最后更新:14:05:09". setupRefresh runs again on each pull down to refresh it.
        String headTime = sdf.format(new Date());
        gridView.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新:" + headTime);
        // 下拉时提示信息
        ILoadingLayout startLabelE = gridView.getLoadingLayoutProxy(true, false);
        startLabelE.setPullLabel(pullLabel);// 刚下拉时，显示的提示
        startLabelE.setReleaseLabel(pullLabel);// 下拉到一定距离时，显示的提示

        // 上拉时提示信息
        ILoadingLayout endLabelE = gridView.getLoadingLayoutProxy(false, true);
        endLabelE.setPullLabel("上拉获取更多");// 刚上拉时，显示的提示
        endLabelE.setRefreshingLabel("正在加载更多");// 满足上拉条件，需要开始加载时显示的提示
        endLabelE.setReleaseLabel("松开载入更多");// 上拉到一定距离时，显示的提示
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ztc_qy_names_activity);
        // The status bar color depends on whether a user is signed in; the dark status bar mode is
        // cleared in both cases.
        if (AppApplication.getInstance().isLoggedIn()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.bule_color_n);
            StatusBarUtil.clearDarkMode(getWindow());
        } else {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.bule_color_d);
            StatusBarUtil.clearDarkMode(getWindow());
        }
        gridView = (PullToRefreshGridView) findViewById(R.id.gv_qy_names);
        backButton = (ImageView) findViewById(R.id.main_title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullLabel = AppApplication.randomPrompt();
        //设置下拉刷新属性
        setupRefresh();
        // Pull down resets the labels and reloads the data; pull up does nothing.
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                setupRefresh();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
            }
        });
        // Assigned after the listeners are wired but before onResume, which is where the first
        // loadData runs.
        context = this;
        userId = SharedPrefsUtils.getUserId(this, "");
        channel = getIntent().getStringExtra("channel");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches load. The empty-id branch first re-reads the user id, so a login finished
        // on another screen takes effect in the request and in follow taps.
        if ("".equals(userId)) {
            userId = SharedPrefsUtils.getUserId(context, "");
            loadData();
        } else {
            loadData();
        }
    }
}
