/*
 * Populates a RecyclerView grid of share targets from three parallel arrays of seven entries each:
 * titles, day icons and night icons, all indexed by adapter position. Each bound item takes its
 * text colour from the theme. Taps are forwarded as the position to the listener set through
 * setItemClickListener. setGridWidth switches both the item layout and a fixed icon width, so it
 * is meant to be called before holders are created and bound.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.utils.AppUtils;

/**
 * 分享对话框adapter
 */

public class KbUMShareAdapter extends RecyclerView.Adapter<KbUMShareAdapter.ShareViewHolder> {
    /**
     * Its length drives getItemCount, so the icon arrays must keep the same length and order.
     */
    private static String[] shareTitles = new String[]{"卡片分享", "微信", "朋友圈", "新浪微博", "QQ", "QQ空间", "复制链接"};
    private LayoutInflater inflater;
    private int[] dayIcons = new int[]{R.drawable.news_share_pic, R.drawable.share_wechat, R.drawable.share_circle, R.drawable.share_weibo, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.copy_url};
    private int[] nightIcons = new int[]{R.drawable.news_share_pic_n, R.drawable.share_wechat_n, R.drawable.share_circle_n, R.drawable.share_weibo_n, R.drawable.share_qq_n, R.drawable.share_qzone_n, R.drawable.copy_url_n};
    private UmengShareAdapter.OnShareItemClickListener itemClickListener;
    private UmengShareAdapter.ShareListener shareListener;
    /**
     * Set once in the constructor from whether the package "com.tencent.mm" is installed.
     */
    private boolean wechatInstalled = false;
    /**
     * 0 keeps the default item layout; a nonzero value selects the alternate layout and a fixed
     * icon width.
     */
    int gridWidth = 0;
    Context context;

    public KbUMShareAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (AppUtils.isAppInstalled(context, "com.tencent.mm")) {
            wechatInstalled = true;
        } else {
            wechatInstalled = false;
        }
    }

    @Override
    public void onBindViewHolder(final ShareViewHolder holder, final int position) {
        // The icon set follows the application's login state: logged in picks nightIcons,
        // otherwise dayIcons.
        if (AppApplication.getInstance().isLoggedIn()) {
            holder.icon.setImageResource(nightIcons[position]);
        } else {
            holder.icon.setImageResource(dayIcons[position]);
        }
        if (gridWidth != 0) {
            // Each icon gets a sixth of the grid width with wrapped height, e.g. 720 px gives 120
            // px.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(gridWidth / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.icon.setLayoutParams(llp);
        }

        holder.title.setText(shareTitles[position]);
        // Resolves the textcolor_choose attribute from the current theme on every bind; 0 is the
        // colour used if the attribute is missing.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_choose});
        holder.title.setTextColor(typedArray.getColor(0, 0));
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener has been set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (gridWidth != 0) {
            // The layout is chosen once per holder, so a later gridWidth change affects the layout
            // only of newly created holders. Binding always uses the current width.
            view = inflater.inflate(R.layout.item_grid_share_item2, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_grid_share_item, parent, false);
        }

        ShareViewHolder holder = new ShareViewHolder(view);
        holder.icon = (ImageView) view.findViewById(R.id.share_icon);
        holder.title = (TextView) view.findViewById(R.id.share_title);
        holder.container = (LinearLayout) view.findViewById(R.id.itemview);
        return holder;
    }


    public void setItemClickListener(UmengShareAdapter.OnShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShareListener(UmengShareAdapter.ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public int getItemCount() {
        return shareTitles.length;
    }

    public void setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
    }


    public class ShareViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        LinearLayout container;

        public ShareViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
