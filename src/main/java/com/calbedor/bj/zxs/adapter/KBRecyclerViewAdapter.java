/*
 * Binds a list of KuaiBaoBean news items to RecyclerView rows. Each row shows a publish time, an
 * expandable text body, audio play icons, a share icon and a comment icon. Binding reads global
 * audio state from AppApplication to choose which play icon shows, and stores each item's expanded
 * flag in its bean so the flag survives rebinding. A share tap stores the row index, then asks for
 * storage permissions; permissionsResult opens a share popup for the stored item. A comment tap
 * starts KuaiBaoPingLunActivity with the item's fields, and the adapter also acts as a
 * UMShareListener that shows toasts for share results.
 */
package com.calbedor.bj.zxs.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.dialog.KBNewsPopupwindow;
import app.permission2.PermissionManager;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.ExpandTextView;
import com.calbedor.bj.zxs.view.TopToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.List;

public class KBRecyclerViewAdapter extends RecyclerView.Adapter<KBRecyclerViewAdapter.ViewHolder> implements UMShareListener {

    /**
     * Must be an Activity: the play clicks cast it to BaseActivity, and onGranted uses its
     * window's decor view as the popup anchor.
     */
    private Activity mContext;
    /**
     * Set to the tapped item's share URL just before the comment page starts, so it holds the last
     * commented item's URL.
     */
    public String docUrl;

    private List<KuaiBaoBean> mList;
    private ImageView slectImageView;
    /**
     * Stays -1 until a share icon is tapped; onGranted reads mList.get(selectIndex), so it
     * must be set before the permission check runs.
     */
    private int selectIndex = -1;

    /**
     * The list is kept by reference, not copied; getItemCount treats a null list as empty.
     */
    public KBRecyclerViewAdapter(Activity context, List<KuaiBaoBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.kuaibao_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Final so the click listeners below can capture it. The time text further down keeps
        // pubtime from index 11 up to three characters before the end, so a "yyyy-MM-dd HH:mm:ss"
        // value shows as "HH:mm"; any other format breaks that substring.
        final KuaiBaoBean bean = mList.get(position);

        // The playing animation shows only when the global AudioPlayId equals this item's id and
        // playback is active. Both branches set both visibilities because recycled holders keep
        // the previous row's state.
        if (AppApplication.AudioPlayId.equals(bean.getId()) && AppApplication.AudioPlayStatus) {
            holder.kuaibao_play.setVisibility(View.VISIBLE);
            holder.kuaibao_play_default.setVisibility(View.GONE);
            if (AppApplication.getApp().isNightMode()) {
                Glide.with(mContext).load(R.drawable.audioflow_item_n).into(holder.kuaibao_play);
            } else {
                Glide.with(mContext).load(R.drawable.audioflow_item).into(holder.kuaibao_play);
            }
        } else {
            holder.kuaibao_play.setVisibility(View.GONE);
            holder.kuaibao_play_default.setVisibility(View.VISIBLE);
        }

        //只显示发布时间中的时和分
        holder.kuaibao_time.setText(bean.getPubtime().substring(11, bean.getPubtime().length() - 3));
        holder.kb_etv_content.setKuaibaoBean(bean);
        holder.kb_etv_content.showContent();
        holder.kb_etv_content.setColor("");
        holder.kb_etv_content.loadImage();

        // The view may be reused from another item, so its expanded state is always reset from the
        // bean.
        if(bean.isOpen()){
            holder.kb_etv_content.setIsExpand(true);
        }else {
            holder.kb_etv_content.setIsExpand(false);
        }
        // Writes the new state back into the bean and then refreshes the whole list, so every
        // visible row rebinds from its stored flag; onOpenClicked does nothing.
        holder.kb_etv_content.setOnStateChangeListener(new ExpandTextView.StateListener() {
            @Override
            public void onStateChanged(boolean isOpen) {
                bean.setOpen(isOpen);
                KBRecyclerViewAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onOpenClicked() {

            }
        });

        // Both play icons behave the same way: a rapid repeat tap is ignored through
        // ClickUtils.isFastClick, otherwise the whole list and the bind-time position are handed
        // to the host BaseActivity to play.
        holder.kuaibao_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    ((BaseActivity) mContext).setAudioShow(mList).playAudio(position);
                }
            }
        });
        holder.kuaibao_play_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtils.isFastClick()) {
                    ((BaseActivity) mContext).setAudioShow(mList).playAudio(position);
                }
            }
        });
        // The permission callback takes no arguments, so the index must be recorded here before
        // the request; the result arrives in permissionsResult.
        holder.kuaibao_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopToast.cancleToast();
                selectIndex = position;
                slectImageView = holder.kuaibao_share;
                PermissionManager.getInstance().requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionsResult);

            }
        });
        // Only "yes", in any case, opens the comment page, and "no" shows a toast. Any other
        // value, including null, does nothing, since equalsIgnoreCase is called on the literal.
        // The intent also carries the full list cast to Serializable, so the list object itself
        // must be serializable.
        holder.kuaibao_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopToast.cancleToast();
                String iscomment = bean.getIscomment();
                //判断是否能评论
                if ("yes".equalsIgnoreCase(iscomment)) {
                    Intent intent = new Intent(mContext, KuaiBaoPingLunActivity.class);
                    docUrl = bean.getShareUrl();
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("position", position);
                    intent.putExtra("mList", (Serializable) mList);
                    intent.putExtra("bean", bean);
                    intent.putExtra("url", docUrl);
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("content", bean.getContent());
                    intent.putExtra("isZan", bean.getIsQiang());
                    intent.putExtra("pic", bean.getPicture());
                    intent.putExtra("shareurl", bean.getShareUrl());
                    intent.putExtra("time", bean.getPubtime());
                    intent.putExtra("classify", "kb");
                    intent.putExtra("qiang", bean.getQiang());
                    intent.putExtra("picdesc", bean.getPicDesc());
                    intent.putExtra("sourcelink", bean.getSourceLink());
                    intent.putExtra("count", bean.getRead_count());
                    mContext.startActivity(intent);
                } else if ("no".equalsIgnoreCase(iscomment)) {
                    Toast.makeText(mContext, "对不起,这条消息暂不允许评论", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //把样式付值
        if (AppApplication.getApp().isNightMode()) {
            // Day or night colours are set on every bind, again because the holder may carry the
            // other mode's colours.
            holder.rl_kuaibao_item_foot.setBackgroundResource(R.color.zxs_bg_night);
            holder.kuaibao_time.setTextColor(mContext.getResources().getColor(R.color.kuaibao_list_time_n));
        } else {
            holder.rl_kuaibao_item_foot.setBackgroundResource(R.color.kuaibao_day_bg);
            holder.kuaibao_time.setTextColor(mContext.getResources().getColor(R.color.kuaibao_list_time));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView kuaibao_time;
        private ImageView kuaibao_share;
        private ImageView kuaibao_comment;
        private ExpandTextView kb_etv_content;
        private RelativeLayout rl_kuaibao_item_foot;
        private ImageView kuaibao_play;
        private ImageView kuaibao_play_default;

        public ViewHolder(View itemView) {
            super(itemView);
            kuaibao_time = (TextView) itemView.findViewById(R.id.kuaibao_time);
            kuaibao_share = (ImageView) itemView.findViewById(R.id.kuaibao_share);
            kuaibao_comment = (ImageView) itemView.findViewById(R.id.kuaibao_comment);
            kb_etv_content = (ExpandTextView) itemView.findViewById(R.id.kb_etv_content);
            rl_kuaibao_item_foot = (RelativeLayout) itemView.findViewById(R.id.rl_kuaibao_item_foot);
            kuaibao_play = (ImageView) itemView.findViewById(R.id.kuaibao_play);
            kuaibao_play_default = (ImageView) itemView.findViewById(R.id.kuaibao_play_default);
        }
    }

    /**
     * A row starts a new date group when the text before the first space of its pubtime differs
     * from the previous row's. For example, "D1 10:00" after "D1 11:00" is not a header, but "D2
     * 09:00" after it is; position 0 is always a header.
     */
    public boolean isItemHeader(int pos) {
        if (pos == 0)
            return true;
        else
            return !mList.get(pos - 1).getPubtime().split(" ")[0].equals(mList.get(pos).getPubtime().split(" ")[0]);
    }

    /**
     * Returns the full pubtime, time included, not just the date part used for grouping.
     */
    public String getGroupName(int pos) {
        return mList.get(pos).getPubtime();
    }

    /**
     * One callback serves all rows. onGranted builds a KBNewsPopupwindow for the item at
     * selectIndex, calls setBitmap, and then shows the popup at the top of the activity's decor
     * view.
     */
    PermissionManager.PermissionCallback permissionsResult = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            KBNewsPopupwindow popupwindow = new KBNewsPopupwindow(mContext, mList.get(selectIndex));
            popupwindow.setBitmap();
            popupwindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        }

        @Override
        public void onDenied() {
            ToastUtil.showToast(mContext, "请在系统设置中，允许示例资讯访问您的照片信息");
        }
    };

    /**
     * Shows the success toast for every platform except those whose name is WEIXIN or
     * WEIXIN_CIRCLE.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (!share_media.toString().equals("WEIXIN")&& !share_media.toString().equals("WEIXIN_CIRCLE")) {
            ToastUtil.showToast("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
        Log.e("快报分享失败", throwable.toString());
    }

    /**
     * Cancel and start need no handling here.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

}
