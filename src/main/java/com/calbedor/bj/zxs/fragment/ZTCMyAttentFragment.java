/*
 * Loads the user's followed list from an HTTP endpoint into a pull-to-refresh grid of logo tiles,
 * and a tile's image opens ZTCActivity for that entry. onResume re-reads the user id: with an id
 * it reloads, and without one it shows the nonet view and makes no request. Tapping nonet retries
 * once logged in, pull-down reloads, and pull-up does nothing. initData rebuilds the beans list in
 * place, and MyGridAdapter reads beans directly, so the two share that list.
 */
package com.calbedor.bj.zxs.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.base.BaseFragment;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.utils.PullDownLanguage;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;

import java.util.ArrayList;
import java.util.List;

public class ZTCMyAttentFragment extends BaseFragment {
    private MyGridAdapter mAdapter;
    public PullToRefreshGridView qyGrid;
    public TextView nonet;
    /**
     * The activity captured at attach. The adapter uses it to inflate rows, load images and start
     * activities.
     */
    public Context instance;
    public List<ZTCGridBean> beans = new ArrayList<>();
    private String userId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        instance = getActivity();
        // Re-read in onResume, so a login that happens while this fragment is in the background is
        // picked up.
        userId = SharePreferences.getUserId(activity, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.ztc_my_attent_fragment, container, false);
        qyGrid = (PullToRefreshGridView) inflate.findViewById(R.id.gv_qy_names);
        PullDownLanguage.initIndicaters(qyGrid);
        nonet = (TextView) inflate.findViewById(R.id.iv_nonet);
        nonet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id is treated as not logged in, and a toast is shown instead of sending
                // a request.
                if (!("").equals(userId)) {
                    initData();
                } else {
                    ToastUtil.showToast("请登录后查看关注的企业");
                }
            }
        });
        qyGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                PullDownLanguage.initIndicaters(qyGrid);
                initData();
            }

            // Left empty because the request carries no page number, so there is nothing to
            // append.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

            }
        });
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        userId = SharePreferences.getUserId(activity, "");
        // With no user, both nonet and the grid are made visible and nothing is fetched.
        if (("").equals(userId)) {
            nonet.setVisibility(View.VISIBLE);
            qyGrid.setVisibility(View.VISIBLE);
        } else {
            initData();
        }
    }


    private void initData() {
        // The user and a fixed page size of 20 travel in the query string; the RequestParams
        // object passed with it is empty.
        String url = "https://news.example/api/getAttentList?user=" + userId + "&pageSize=20";
        HttpClient.post(new org.xutils.http.RequestParams(), url, new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsObject) {
                Integer msgcode = jsObject.getInteger("msgcode");
                // msgcode 0 means success, and only a response that also has a "data" key changes
                // the grid.
                if (msgcode == 0) {
                    if (jsObject.containsKey("data")) {
                        JSONArray jsonArray = jsObject.getJSONArray("data");
                        // The list is refilled in place, so an adapter that already exists sees
                        // the new rows after a notify. The adapter is created once, on the first
                        // successful load.
                        if (!beans.isEmpty()) {
                            beans.clear();
                        }
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            ZTCGridBean bean = new ZTCGridBean();
                            bean.setId(jsonObject.getString("id"));
                            bean.setLogo(jsonObject.getString("logo"));
                            bean.setName(jsonObject.getString("name"));
                            bean.setCmpUrl(jsonObject.getString("cmpUrl"));
                            // Every entry is marked "Y", and the flag reaches ZTCActivity as the
                            // "focus" extra.
                            bean.setIsCollect("Y");
                            beans.add(bean);
                        }
                        nonet.setVisibility(View.GONE);
                        qyGrid.setVisibility(View.VISIBLE);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter = new MyGridAdapter();
                            qyGrid.setAdapter(mAdapter);
                        }
                    }
                } else if (msgcode == 1) {
                    qyGrid.setVisibility(View.GONE);
                    nonet.setVisibility(View.VISIBLE);
                }
                // The refresh indicator is ended one second later. onFinish posts the same call
                // again.
                qyGrid.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qyGrid.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(String msg) {
                // A failure shows nonet and a network-error toast but leaves beans and the adapter
                // unchanged.
                nonet.setVisibility(View.VISIBLE);
                ToastUtil.showToast("网络连接异常，请检查网络设置");
            }

            @Override
            public void onFinish() {
                // Whichever outcome it follows, onFinish sets the grid back to visible.
                qyGrid.setVisibility(View.VISIBLE);
                qyGrid.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qyGrid.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Count and items come straight from beans, so any change to beans must be followed by
     * notifyDataSetChanged.
     */
    class MyGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is its position, so ids do not stay with an entry when beans is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused.
            convertView = LayoutInflater.from(instance).inflate(R.layout.ztc_grid_item, null);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_ztc_grid_image);
            TextView isFocused = (TextView) convertView.findViewById(R.id.tv_ztc_grid_isfocused);
            final ZTCGridBean bean = beans.get(position);
            // A logo is loaded only when it is non-null and non-empty. The placeholder image is
            // the resource id the theme gives for placehold_big_attr.
            if (bean.getLogo() != null && !bean.getLogo().equals("")) {
                UniversalImageLoadTool.disPlay(bean.getLogo(), imageView, instance, instance.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));
            }
            // Names longer than four characters are cut to four plus "...", so a six-character
            // name shows its first four characters and then "...".
            if (bean.getName().length() > 4) {
                isFocused.setText(bean.getName().substring(0, 4) + "...");
            } else {
                isFocused.setText(bean.getName());
            }
            // Only a tap on the image opens ZTCActivity, passing id, cmpUrl, name and focus as
            // extras.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(instance, ZTCActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("cmpUrl", bean.getCmpUrl());
                    intent.putExtra("name", bean.getName());
                    intent.putExtra("focus", bean.getIsCollect());
                    instance.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
