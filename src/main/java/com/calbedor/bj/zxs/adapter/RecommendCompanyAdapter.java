/*
 * Shows recommended companies in a RecyclerView, each row with a Glide-loaded logo, name, intro
 * and an optional follow toggle. The toggle flips the bean's isCollect flag and icon at once,
 * calls subscribeCompany to send a collect request through HttpClient, and after a "0" msgcode
 * posts a ZTCChange on EventBus for other screens. Tapping a row's footer opens ZTCActivity or
 * ZTCActivity2, chosen by whether the company has a nonzero tycId. The user id is read once when
 * the adapter is built.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.activity.ZTCActivity2;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.utils.JsonParseUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.CircularImageView;

import app.network.request.CollectRequests;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Views are looked up in onCreateViewHolder and stored in CompanyViewHolder, and onBindViewHolder
 * only fills them.
 */
public class RecommendCompanyAdapter extends RecyclerView.Adapter<RecommendCompanyAdapter.CompanyViewHolder> {
    List<ZTCGridBean> companies;
    Context context;
    LayoutInflater inflater;
    AlbumStoreDao albumStore;
    private final org.xutils.image.ImageOptions imageOptions;

    public RecommendCompanyAdapter(Context context, List<ZTCGridBean> companies) {
        this.inflater = LayoutInflater.from(context);
        this.companies = companies;
        this.context = context;
        this.albumStore = new AlbumStoreDao(context);
        // Read once here, so a user change after construction is not seen by the follow requests
        // this adapter sends.
        userId = SharedPrefsUtils.getUserId(context,"");
        // The company placeholder from the ztc_company_holder theme attribute is used for both the
        // loading and the failure image, scaled with FIT_XY.
        imageOptions = new org.xutils.image.ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .setFailureDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
                .build();
    }

    @Override
    public void onBindViewHolder(final CompanyViewHolder viewHolder, final int position) {
        final ZTCGridBean company = companies.get(position);
        // Each row is bound in its horizontal form: hsLayout shown and the grid footer hidden.
        viewHolder.hsLayout.setVisibility(View.VISIBLE);
        viewHolder.gridFootLayout.setVisibility(View.GONE);
        String id = company.getId();
        // Glide caches the transformed result on disk, keeps the memory cache, skips the fade
        // animation and fits the logo within the view.
        Glide.with(context).load(company.getLogo()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().into(viewHolder.itemPicView);
        viewHolder.titleView.setText(company.getName());
        viewHolder.contentView.setText(company.getIntro());
        // The flag is read on every bind, but setHideSubscribe does not notify, so set it before
        // rows bind or refresh the adapter afterwards.
        if (hideSubscribe) {
            viewHolder.subscribeView.setVisibility(View.GONE);
        } else {
            viewHolder.subscribeView.setVisibility(View.VISIBLE);
            if (company.getIsCollect() != null) {
                if (company.getIsCollect().equals("Y")) {
                    //设置主题样式图标
                    viewHolder.subscribeView.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getDrawable(0));
                } else {
                    viewHolder.subscribeView.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getDrawable(0));
                }
            }
        }
        viewHolder.subscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null isCollect is treated as not followed. position is the value
                // captured at bind; the notifyDataSetChanged below rebinds every row, so captured
                // positions are refreshed.
                if ("Y".equals(companies.get(position).getIsCollect())) {
                    // The icon and flag change before the server replies, so the toggle responds
                    // at once; the request result only drives the EventBus post.
                    viewHolder.subscribeView.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getDrawable(0));
                    companies.get(position).setIsCollect("N");
                    subscribeCompany(userId, companies.get(position).getId(), "qy", "N");
                    ToastUtil.showToast("已取消");
                } else {
                    viewHolder.subscribeView.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getDrawable(0));
                    companies.get(position).setIsCollect("Y");
                    subscribeCompany(userId, companies.get(position).getId(), "qy", "Y");
                    ToastUtil.showToast("关注成功");
                }
                notifyDataSetChanged();
            }
        });
        // A null or zero tycId opens ZTCActivity; any other value opens ZTCActivity2 with the same
        // extras plus "tycid". For example, tycId 0 goes to ZTCActivity.
        viewHolder.footBgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companies.get(position).getTycId() == null || companies.get(position).getTycId() == 0) {
                    Intent intent = new Intent(context, ZTCActivity.class);
                    intent.putExtra("id", companies.get(position).getId());
                    intent.putExtra("cmpUrl", companies.get(position).getCmpUrl());
                    intent.putExtra("name", companies.get(position).getName());
                    intent.putExtra("focus", companies.get(position).getIsCollect());
                    intent.putExtra("intro", companies.get(position).getIntro());
                    intent.putExtra("logo", companies.get(position).getLogo());
                    Log.i("test", companies.get(position).toString());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ZTCActivity2.class);
                    intent.putExtra("id", companies.get(position).getId());
                    intent.putExtra("cmpUrl", companies.get(position).getCmpUrl());
                    intent.putExtra("name", companies.get(position).getName());
                    intent.putExtra("focus", companies.get(position).getIsCollect());
                    intent.putExtra("intro", companies.get(position).getIntro());
                    intent.putExtra("logo", companies.get(position).getLogo());
                    intent.putExtra("tycid", companies.get(position).getTycId());
                    Log.i("test", companies.get(position).toString());
                    context.startActivity(intent);
                }

            }
        });
    }

    private String userId;

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies RecyclerView layout params
        // without adding the view, which RecyclerView does itself.
        View view = inflater.inflate(R.layout.recommend_company_detail_item, parent, false);
        CompanyViewHolder viewHolder = new CompanyViewHolder(view);
        viewHolder.itemPicView = (CircularImageView) view.findViewById(R.id.itemPic);
        viewHolder.titleView = (TextView) view.findViewById(R.id.title);
        viewHolder.contentView = (TextView) view.findViewById(R.id.content);
        viewHolder.subscribeView = (ImageView) view.findViewById(R.id.ztc_subscribe);
        viewHolder.gridFootLayout = (RelativeLayout) view.findViewById(R.id.ll_grid_foot);
        viewHolder.hsLayout = (LinearLayout) view.findViewById(R.id.hslayout);
        viewHolder.footBgLayout = (LinearLayout) view.findViewById(R.id.zl_item_foot_bg);
        viewHolder.gridImageView = (CircularImageView) view.findViewById(R.id.iv_ztc_grid_image);
        viewHolder.focusedView = (TextView) view.findViewById(R.id.tv_ztc_grid_isfocused);
        viewHolder.qyContentView = (TextView) view.findViewById(R.id.qy_content);
        viewHolder.qySubscribeView = (ImageView) view.findViewById(R.id.qy_subscribe);
        return viewHolder;
    }

    /**
     * Sends a follow (isCollect "Y") or unfollow ("N") request for the given id and type, with
     * "qy" used by the toggle; isCollect must be non-null because the callback compares it.
     */
    public void subscribeCompany(String userId, String id, String type, final String isCollect) {
        //关注逻辑
        HttpClient.execute(new CollectRequests().buildCollectRequest(userId, id, type, isCollect), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                // An empty response body ends the callback without a post.
                if (TextUtils.isEmpty(obj.toString())) {
                    return;
                }
                String msgcode = JsonParseUtils.getJsonString(obj, "msgcode");
                // Only msgcode "0" leads to a ZTCChange post; for other codes nothing happens and
                // the local flag keeps its toggled value.
                if (msgcode.equals("0")) {
                    //通知公司关注状态变化
                    if (isCollect.equals("Y")) {
                        EventBus.getDefault().post(new ZTCChange(id, "N"));
                    } else {
                        EventBus.getDefault().post(new ZTCChange(id, "Y"));
                    }
                }
            }

            // Failures are not reported or rolled back here.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void setCompanies(List<ZTCGridBean> companies) {
        this.companies = companies;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    /**
     * Default false, so the follow toggle is shown unless setHideSubscribe(true) is called.
     */
    boolean hideSubscribe = false;

    public void setHideSubscribe(boolean hideSubscribe) {
        this.hideSubscribe = hideSubscribe;
    }

    public boolean enabled = true;

    /**
     * Fields are assigned in onCreateViewHolder rather than in this constructor.
     */
    public static class CompanyViewHolder extends RecyclerView.ViewHolder {
        CircularImageView itemPicView;
        CircularImageView gridImageView;
        TextView titleView, contentView, qyContentView;
        TextView focusedView;
        ImageView subscribeView, qySubscribeView;
        RelativeLayout gridFootLayout;
        LinearLayout hsLayout;
        LinearLayout footBgLayout;

        public CompanyViewHolder(View v) {
            super(v);
        }
    }


}
