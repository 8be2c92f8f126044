/*
 * Fills a grid of companies, where each cell shows a logo and a follow toggle, plus an optional
 * "more" cell. getCount caps the cell count according to the expanded flag. getView builds cells 0
 * to 8 from the bean list and cell 9 as a button that opens the company-name list with the same
 * channel. Tapping follow flips the label at once and calls setFollowState, which sends the
 * setCollect request and sets the final label from the server's msgcode. userId is re-read from
 * shared preferences on every getView, and an empty id sends the user to the login screen instead
 * of following.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.activity.UserLoginActivity;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.activity.ZTCqyNamesActivity;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.CircularImageView;

import org.xutils.x;

import java.util.List;

/**
 * 企业九宫格
 */

public class ZtcGridAdapter3 extends BaseAdapter {

    private Context context;
    private List<ZTCGridBean> beans;
    LayoutInflater inflater;
    /**
     * Read by getCount; changing it through setExpanded also redraws the grid.
     */
    public boolean expanded;
    public String channel;
    public String userId;

    public ZtcGridAdapter3(Context context, List<ZTCGridBean> beans, boolean expanded, String channel) {
        this.context = context;
        this.beans = beans;
        this.expanded = expanded;
        this.channel = channel;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置关注
     */
    public void setFollowState(boolean isFollow, final String id, final TextView followView) {
        // isFollow true means the company is currently followed and the request unfollows it
        // (isCollect=N); false follows it (isCollect=Y).
        if (isFollow) {
            //取消关注
            HttpClient.request("https://news.example/api/"+"setCollect?user=" + userId + "&id=" + id + "&classify=qy&isCollect=N", new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    // msgcode "0" confirms the label already set by the click handler; any other
                    // code puts back the previous label.
                    if (result.getString("msgcode").equals("0")) {
                        followView.setText("关注");
                        ToastUtil.showToast("取消关注成功");
                    } else {
                        followView.setText("已关注");
                        ToastUtil.showToast("取消关注失败");
                    }
                }

                @Override
                public void onFailure(String ex) {
                    // A failed request restores the followed label, undoing the change made in the
                    // click handler before the request was sent.
                    followView.setText("已关注");
                    ToastUtil.showToast("取消关注失败");
                    Log.e("取消关注失败", ex);
                }

                @Override
                public void onFinish() {

                }

            });
        } else {
            //关注
            HttpClient.request("https://news.example/api/"+"setCollect?user=" + userId + "&id=" + id + "&classify=qy&isCollect=Y", new HttpClient.ResponseCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (result.getString("msgcode").equals("0")) {
                        followView.setText("已关注");
                        ToastUtil.showToast("关注成功");
                    } else {
                        followView.setText("关注");
                        ToastUtil.showToast("关注失败");
                    }

                }

                @Override
                public void onFailure(String ex) {
                    followView.setText("关注");
                    ToastUtil.showToast("关注失败");
                    Log.e("关注失败", ex);
                }

                @Override
                public void onFinish() {

                }

            });
        }
    }

    /**
     * Redraws because getCount depends on the flag.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Examples: expanded with 12 beans gives 10 cells, namely 9 companies plus the more cell
        // at position 9. Expanded with exactly 9 beans also gives 10, and expanded with 4 gives 4.
        // Collapsed with 12 gives 5, and collapsed with 3 gives 3.
        if (expanded) {
            if (beans.size() >= 9) {
                return 10;
            }
            return beans.size();
        } else {
            if (beans.size() == 0) {
                return 0;
            }
            if (beans.size() >= 5) {
                return 5;
            }
            return beans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null; getView reads beans directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Re-read for every cell, so a login that happened since the last bind is picked up by the
        // click handlers.
        userId= SharedPrefsUtils.getUserId(context, "");
        View view = null;
        // A new view is inflated for every cell and convertView is not reused, so labels and
        // listeners always belong to this bean. getCount only reaches positions below 9 when that
        // many beans exist.
        if (position < 9) {
            view = inflater.inflate(R.layout.ztc_grid_item, null);
            final CircularImageView logoView = (CircularImageView) view.findViewById(R.id.iv_ztc_grid_image);
            final TextView followView = (TextView) view.findViewById(R.id.tv_ztc_grid_isfocused);
            LinearLayout foot = (LinearLayout) view.findViewById(R.id.ll_grid_foot);

            final ZTCGridBean bean = beans.get(position);

            //没有logo时显示占位图
            if (!TextUtils.isEmpty(bean.getLogo())) {
                x.image().bind(logoView, bean.getLogo());
            } else {
                logoView.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
            }
            // "Y" means followed. getIsCollect() must be non-null, since equals is called on it.
            if (bean.getIsCollect().equals("Y")) {
                followView.setText("已关注");
            } else {
                followView.setText("关注");
            }
            //单个子项的关注
            followView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The visible label decides the action. It is flipped before the request so
                    // the tap shows at once, and setFollowState then confirms or reverts it.
                    if (followView.getText().toString().equals("关注")) {
                        // An empty user id opens the login screen with fromDetail set to false,
                        // and no follow request is sent.
                        if ("".equals(userId)) {
                            Intent intent = new Intent(context, UserLoginActivity.class);
                            intent.putExtra("fromDetail", false);
                            context.startActivity(intent);
                        } else {
                            followView.setText("已关注");
                            setFollowState(false, bean.getId(), followView);
                        }
                    } else {
                        // Unfollowing goes straight to the request, without the user-id check made
                        // on the follow path.
                        followView.setText("关注");
                        setFollowState(true, bean.getId(), followView);
                    }
                }
            });
            //单个子项的跳转
            logoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ZTCActivity receives the company's id, cmpUrl and name, together with this
                    // adapter's channel.
                    Intent intent = new Intent(context, ZTCActivity.class);

                    Log.i("bean.getId()","bean.getId()"+bean.toString()+"------"+bean.getName());
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("cmpUrl", bean.getCmpUrl());
                    intent.putExtra("channel", channel);
                    intent.putExtra("name", bean.getName());
                    context.startActivity(intent);
                }
            });

        } else if (position == 9) {
            // Position 9 exists only when expanded with at least 9 beans; the whole cell opens
            // ZTCqyNamesActivity carrying the channel.
            view = inflater.inflate(R.layout.qiye_more_btn, null);
            LinearLayout llPointBg = (LinearLayout) view.findViewById(R.id.ll_point_bg);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ZTCqyNamesActivity.class);
                    intent.putExtra("channel", channel);
                    Log.e("test", "intent channel=" + channel);
                    context.startActivity(intent);
                }
            });
        }
        // A view is produced for positions 0 to 9, which covers every position getCount allows.
        return view;
    }

}
