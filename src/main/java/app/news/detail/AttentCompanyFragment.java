/*
 * Shows the companies the logged-in user follows as a pull-to-refresh grid, fetched from the
 * server 20 at a time. onAttach stores the host activity and the user id, and onResume reads the
 * id again: an empty id shows the empty view, otherwise loadCompanies runs. Pull-down and taps on
 * the empty view also call loadCompanies. Each successful response replaces the contents of the
 * shared attentCompanies list, which the inner adapter reads directly. Tapping a company logo
 * opens ZTCActivity for that company.
 */
package app.news.detail;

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

import app.base.BaseFragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.PullToRefreshUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AttentCompanyFragment extends BaseFragment {
    /**
     * Backing list for the adapter. It is cleared and refilled in place on each successful load,
     * so the adapter sees new contents through the same reference.
     */
    public List<ZTCGridBean> attentCompanies = new ArrayList<>();

    public Context context;
    public TextView emptyView;
    public PullToRefreshGridView pullGrid;
    /**
     * Stays null until the first successful response that carries "data". It is created then, and
     * later loads only notify it.
     */
    private AttentCompanyAdapter gridAdapter;
    /**
     * An empty string means no user is logged in. The value is read in onAttach and again on every
     * onResume.
     */
    private String userId;

    /**
     * Reads items straight from attentCompanies and holds no copy, so changes to that list show up
     * after notifyDataSetChanged.
     */
    class AttentCompanyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return attentCompanies.size();
        }

        @Override
        public Object getItem(int position) {
            return attentCompanies.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids do not stay stable across reloads.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new item view is inflated for every position, so nothing carries over from a
            // recycled row.
            View view = LayoutInflater.from(context).inflate(R.layout.ztc_grid_item, null);

            ImageView companyLogo = (ImageView) view.findViewById(R.id.iv_ztc_grid_image);
            TextView companyName = (TextView) view.findViewById(R.id.tv_ztc_grid_isfocused);

            final ZTCGridBean gridbean = attentCompanies.get(position);
            // The logo is loaded only when its URL is non-null and non-empty. The placeholder is
            // the resource id from the theme attribute placehold_big_attr, or 0 if the theme does
            // not define it.
            if (gridbean.getLogo() != null && !gridbean.getLogo().equals("")) {
                ImageLoaderUtils.displayImageSampled(gridbean.getLogo(), companyLogo, context,
                        context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));
            }

            // Names longer than four characters are cut to their first four characters plus "...",
            // so a six-character name shows as four characters and an ellipsis. getName must not
            // return null here.
            if (gridbean.getName().length() > 4) {
                String name = gridbean.getName().substring(0, 4) + "...";
                companyName.setText(name);
            } else {
                companyName.setText(gridbean.getName());
            }

            // Only the logo is clickable, not the whole cell. gridbean is captured per position,
            // so each listener opens its own company.
            companyLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZTCActivity.class);
                    intent.putExtra("id", gridbean.getId());
                    intent.putExtra("cmpUrl", gridbean.getCmpUrl());
                    intent.putExtra("name", gridbean.getName());
                    // For items built by loadCompanies, this is always "Y".
                    intent.putExtra("focus", gridbean.getIsCollect());
                    context.startActivity(intent);
                }
            });
            return view;
        }
    }

    /**
     * Requests the first page of 20 followed companies for userId. msgcode 0 with "data" rebuilds
     * the list, and msgcode 1 hides the grid and shows the empty view. On success, the pull
     * indicator is closed after a one-second delay.
     */
    private void loadCompanies() {
        HttpClient.get("https://news.example/app/getAttentList?user=" + userId + "&pageSize=20", new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response.getInteger("msgcode") == 0) {
                    if (response.containsKey("data")) {
                        JSONArray data = response.getJSONArray("data");
                        // Clearing before refilling makes a pull-down replace the list rather than
                        // append to it.
                        if (!attentCompanies.isEmpty()) {
                            attentCompanies.clear();
                        }
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject companyInfo = (JSONObject) data.get(i);
                            ZTCGridBean bean = new ZTCGridBean();
                            bean.setId(companyInfo.getString("id"));
                            bean.setLogo(companyInfo.getString("logo"));
                            bean.setName(companyInfo.getString("name"));
                            bean.setCmpUrl(companyInfo.getString("cmpUrl"));
                            // Every entry from this endpoint is a followed company, so isCollect
                            // is fixed to "Y" and not read from the response.
                            bean.setIsCollect("Y");
                            attentCompanies.add(bean);
                        }
                        emptyView.setVisibility(View.GONE);
                        pullGrid.setVisibility(View.VISIBLE);
                        // The first success creates the adapter and attaches it to the grid. Later
                        // successes only notify it, because the list object stays the same.
                        if (gridAdapter != null) {
                            gridAdapter.notifyDataSetChanged();
                        } else {
                            gridAdapter = new AttentCompanyAdapter();
                            pullGrid.setAdapter(gridAdapter);
                        }
                    }
                } else if (response.getInteger("msgcode") == 1) {
                    pullGrid.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
                // Ends the pull-to-refresh animation one second after the response has been
                // handled.
                pullGrid.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullGrid.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(String error) {
                // On failure, the empty view is shown and a toast reports the network error. Grid
                // visibility is not changed here.
                emptyView.setVisibility(View.VISIBLE);
                ToastUtil.showToast("网络连接异常，请检查网络设置");
            }

            @Override
            public void onFinish() {
                // Makes the grid visible and schedules the same one-second refresh completion as
                // onSuccess.
                pullGrid.setVisibility(View.VISIBLE);
                pullGrid.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullGrid.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity serves as the Context for the adapter, the image loader and the click
        // intents.
        context = getActivity();
        // An empty default means no stored user, and onResume treats that as logged out.
        userId = SharedPrefsUtils.getUserId(activity, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ztc_my_attent_fragment, container, false);

        pullGrid = (PullToRefreshGridView) view.findViewById(R.id.gv_qy_names);
        // Labels are set once here and again before each pull-down reload.
        PullToRefreshUtils.setupGridViewLabels(pullGrid);

        emptyView = (TextView) view.findViewById(R.id.iv_nonet);
        // The empty view doubles as a retry button. It reloads when a user id exists, and
        // otherwise shows a toast asking the user to log in.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(userId)) {
                    loadCompanies();
                } else {
                    ToastUtil.showToast("请登录后查看关注的企业");
                }
            }
        });

        pullGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            // Pull-up does nothing, so only the first page of 20 is ever shown.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                PullToRefreshUtils.setupGridViewLabels(pullGrid);
                loadCompanies();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The id is re-read on every resume, so logging in or out while the fragment was hidden
        // takes effect here.
        userId = SharedPrefsUtils.getUserId(hostActivity, "");
        if ("".equals(userId)) {
            emptyView.setVisibility(View.VISIBLE);
            pullGrid.setVisibility(View.GONE);
        } else {
            loadCompanies();
        }
    }
}
