/*
 * Shows company beans in a RecyclerView as cards with a logo, name, intro and a follow toggle.
 * Tapping the toggle flips the bean's isCollect flag locally, swaps the icon, shows a toast at
 * once and calls payAttention. payAttention sends a GET built by ZTCApi and, when msgcode is "0",
 * posts a ZTCChange event on EventBus. Tapping the card footer opens ZTCActivity2 when the bean
 * has a non-zero tycId, and ZTCActivity otherwise, passing the bean's fields as extras. The user
 * id is read once in the constructor and used for every request.
 */
package com.calbedor.bj.zxs.adapter;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.activity.ZTCActivity;
import com.calbedor.bj.zxs.activity.ZTCActivity2;
import com.calbedor.bj.zxs.api.ZTCApi;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.utils.JSONParse;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.CircularImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;

public class RecomCompanyAdapter extends RecyclerView.Adapter<RecomCompanyAdapter.ViewHolder> {

    Context context;
    List<ZTCGridBean> list;
    LayoutInflater mInflater;
    /**
     * isShowAnim is public and is not read by the methods of this class.
     */
    public boolean isShowAnim = true;
    private String mUserId;

    AlbumStoreDao albumStoreDao;
    boolean isHide = false;

    /**
     * Loading and failure placeholders both come from the ztc_company_holder theme attribute,
     * scaled with FIT_XY.
     */
    private final ImageOptions imageOptions;

    public RecomCompanyAdapter(Context context, List<ZTCGridBean> list) {
        super();

        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        albumStoreDao = new AlbumStoreDao(context);
        // Read only here, so a user id that changes after the adapter is built is not seen by
        // payAttention.
        mUserId = SharePreferences.getUserId(context, "");
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawable(
                        context.getTheme()
                                .obtainStyledAttributes(
                                        new int[]{R.attr.ztc_company_holder})
                                .getDrawable(0))
                .setFailureDrawable(
                        context.getTheme()
                                .obtainStyledAttributes(
                                        new int[]{R.attr.ztc_company_holder})
                                .getDrawable(0)).build();

    }

    /**
     * Swaps the list reference and rebinds every row.
     */
    public void setData(List<ZTCGridBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Only stores the flag without notifying, so the follow icon changes on the next bind.
     */
    public void setNoAttention( boolean isHide){
        this.isHide = isHide;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with parent and attachToRoot false, so RecyclerView can apply the
        // row's layout params and still add the row itself.
        View view = mInflater.inflate(R.layout.recommend_company_detail_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.pic = (CircularImageView) view.findViewById(R.id.itemPic);
        viewHolder.title = (TextView) view.findViewById(R.id.title);
        viewHolder.content = (TextView) view.findViewById(R.id.content);
        viewHolder.ztc_subscribe = (ImageView) view.findViewById(R.id.ztc_subscribe);
        viewHolder.ll_grid_foot = (RelativeLayout)view.findViewById(R.id.ll_grid_foot);
        viewHolder.hslayout = (LinearLayout)view.findViewById(R.id.hslayout);
        viewHolder.zl_item_foot_bg = (LinearLayout)view.findViewById(R.id.zl_item_foot_bg);
        viewHolder.circularImageView =(CircularImageView)view.findViewById(R.id.iv_ztc_grid_image);
        viewHolder.tv_ztc_grid_isfocused=(TextView)view.findViewById(R.id.tv_ztc_grid_isfocused);
        viewHolder.qy_content = (TextView)view.findViewById(R.id.qy_content);
        viewHolder.qy_subscribe = (ImageView)view.findViewById(R.id.qy_subscribe);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ZTCGridBean bean = list.get(position);
        Object id=bean.getId();
        // Both containers are reset on every bind, so a recycled card always shows hslayout and
        // hides ll_grid_foot.
        holder.hslayout.setVisibility(View.VISIBLE);
        holder.ll_grid_foot.setVisibility(View.GONE);

        // Glide loads the logo into pic with disk caching of the transformed result and no fade
        // animation.
        Glide.with(context).load(bean.getLogo()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().into(holder.pic);


        holder.title.setText(bean.getName());
        holder.content.setText(bean.getIntro());


        // When isHide is true the follow icon is hidden, but its click listener is still set
        // below. When isCollect is null the icon image is left as it was.
        if (isHide) {
            holder.ztc_subscribe.setVisibility(View.GONE);
        } else {
            holder.ztc_subscribe.setVisibility(View.VISIBLE);
        if (bean.getIsCollect()!=null) {
            if (bean.getIsCollect().equals("Y")) {
                holder.ztc_subscribe.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getDrawable(0));
            } else {
                holder.ztc_subscribe.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getDrawable(0));
            }
        }
        }

            // The toggle only checks for "Y", so "N", null or any other value switches the bean to
            // "Y". The toast appears before the server replies, and notifyDataSetChanged then
            // rebinds every row from the updated beans.
            holder.ztc_subscribe.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if ("Y".equals(list.get(position).getIsCollect())) {
                        holder.ztc_subscribe.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getDrawable(0));
                        list.get(position).setIsCollect("N");
                        payAttention(mUserId, list.get(position).getId(), "qy", "N");
                        ToastUtil.showToast("已取消");
                    } else {
                        holder.ztc_subscribe.setImageDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getDrawable(0));
                        list.get(position).setIsCollect("Y");
                        payAttention(mUserId, list.get(position).getId(), "qy", "Y");
                        ToastUtil.showToast("关注成功");
                    }
                    notifyDataSetChanged();
                }

            });

        holder.zl_item_foot_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a tycId of 0 or null opens ZTCActivity without a "tycid" extra. Any
                // other value opens ZTCActivity2 with it.
                if(null!=list.get(position).getTycId()&&list.get(position).getTycId()!=0) {
                    Intent intent = new Intent(context, ZTCActivity2.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("cmpUrl", list.get(position).getCmpUrl());
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("focus", list.get(position).getIsCollect());
                    intent.putExtra("intro", list.get(position).getIntro());
                    intent.putExtra("logo", list.get(position).getLogo());
                    intent.putExtra("tycid",list.get(position).getTycId());
                    Log.i("test",list.get(position).toString());
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, ZTCActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("cmpUrl", list.get(position).getCmpUrl());
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("focus", list.get(position).getIsCollect());
                    intent.putExtra("intro", list.get(position).getIntro());
                    intent.putExtra("logo", list.get(position).getLogo());
                    Log.i("test", list.get(position).toString());
                    context.startActivity(intent);
                }
            }
        });

    }


    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * type is sent as "qy" by the toggle above. id and attention are final so the callback can use
     * them after the request returns.
     */
    public void payAttention(String mUserId, final String id, final String type, final String attention) {


        HttpClient.get(new ZTCApi().payAttention(mUserId,id,type,attention), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // An empty JSON text ends the callback without posting an event.
                if(TextUtils.isEmpty(json.toString())) {
                    return;
                }

                String code=JSONParse.parseObject(json,"msgcode");
                // A "0" msgcode posts ZTCChange with "N" when attention was "Y", and with "Y"
                // otherwise. Any other code posts nothing, and the flag already flipped in the
                // bean is left as set.
                if(code.equals("0")){
                    if(attention.equals("Y")) {
                        EventBus.getDefault().post(new ZTCChange(id, "N"));
                    }else{
                        EventBus.getDefault().post(new ZTCChange(id,"Y"));
                    }


                }
            }

            // Failure and finish callbacks are empty, so a failed request leaves the local toggle
            // and toast unchanged.
            @Override
            public void onFailure(String failureMsg) {

            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * The constructor only passes the view to the superclass. onCreateViewHolder fills every field
     * right after construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircularImageView pic;
        TextView title;
        TextView content;
        ImageView ztc_subscribe;
        RelativeLayout ll_grid_foot;
        LinearLayout hslayout;
        LinearLayout zl_item_foot_bg;
        TextView tv_ztc_grid_isfocused;
        TextView qy_content;
        ImageView qy_subscribe;
        CircularImageView circularImageView;

        public ViewHolder(View view) {
            super(view);

        }


    }
}
