/*
 * Fills a timeline of ZhiboZBJListBean posts in a RecyclerView. Each row shows a summary that is
 * copied to the clipboard on long press, an avatar with a default image, a shortened publish time,
 * an author name with a default label and a marker for pinned posts. Below these it shows either a
 * picture, which opens a full-screen viewer on tap, or an embedded video player with a thumbnail.
 * The string "null" is treated as absent for the summary, avatar, name and link. Every visibility
 * is set on each bind, so recycled rows never keep the state of an earlier post.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.activity.XinWenImageShowActivity;
import com.calbedor.bj.zxs.activity.ZBJListVideoActivity1;
import com.calbedor.bj.zxs.bean.ZhiboZBJListBean;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.UniversalImageLoadTool;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.wigdet.FullHeightImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class ZbZbjAdapter extends RecyclerView.Adapter<ZbZbjAdapter.ViewHolder> {
    LayoutInflater mInflater;
    List<ZhiboZBJListBean> list;
    Context mContext;
    int screenWidth;

    public ZbZbjAdapter(Context context, List<ZhiboZBJListBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
    }

    /**
     * Swaps the list reference and redraws every row. Click listeners read list.get(position) when
     * they fire, so they see whichever list is current at that time.
     */
    public void setData(List<ZhiboZBJListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, while the parent still
        // supplies the layout params.
        View view = mInflater.inflate(R.layout.zhibo_item_ls_zbj,parent,false);
        ViewHolder holder = new ViewHolder(view);
        holder.ver_line = view.findViewById(R.id.ver_line);
        holder.item_lts_bg = (LinearLayout) view.findViewById(R.id.item_lts_bg);
        holder.zbj_author_icon = (CircularImage) view.findViewById(R.id.zbj_author_icon);
        holder.zbj_author_name = (TextView) view.findViewById(R.id.zbj_author_name);
        holder.zhibo_list_time = (TextView) view.findViewById(R.id.zhibo_list_time);
        holder.zhibo_list_summary = (TextView) view.findViewById(R.id.zhibo_list_summary);
        holder.set_top = (ImageView) view.findViewById(R.id.set_top);
        holder.zbj_ls_image_one = (LinearLayout) view.findViewById(R.id.zbj_ls_image_one);
        holder.image_one = (FullHeightImageView) view.findViewById(R.id.image_one);
        holder.bt_play = (ImageView) view.findViewById(R.id.bt_play);
        holder.zbj_ls_video = (LinearLayout) view.findViewById(R.id.zbj_ls_video);
        holder.jc_video = (JCVideoPlayerStandard) view.findViewById(R.id.jc_video);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZhiboZBJListBean bean = list.get(position);
        if (bean != null) {
            // A missing summary or the literal "null" hides the text view, so a recycled row does
            // not show an earlier post's summary.
            if ((bean.getSummary() != null) && (!(bean.getSummary().equals("null")))) {
                holder.zhibo_list_summary.setVisibility(View.VISIBLE);
                holder.zhibo_list_summary.setText(bean.getSummary());
                holder.zhibo_list_summary.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Log.i("test", "onLongClick---------------");
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Reads the summary again from the list at the bound position and trims it
                        // before copying. Returning false reports the long press as not consumed.
                        cm.setText(list.get(position).getSummary().trim());
                        ToastUtil.showToast("复制成功");
                        return false;
                    }
                });
            } else {
                holder.zhibo_list_summary.setVisibility(View.GONE);
            }

            if ((bean.getImg() != null) && (!(bean.getImg().equals("null")))) {
                // When the URL is absent, the else branch sets the default icon directly, so a
                // recycled row never keeps another author's avatar.
                UniversalImageLoadTool.disPlay(bean.getImg(),holder.zbj_author_icon,mContext,R.drawable.user_icon);
            } else {
                holder.zbj_author_icon.setImageResource(R.drawable.user_icon);
            }
            // 去掉发布时间末尾三个字符
            holder.zhibo_list_time.setText(bean.getPubtime().substring(0, bean.getPubtime().length() - 3));
            // Only the literal text "null" is replaced by the default label.
            holder.zbj_author_name.setText(bean.getName().equals("null") ? "直播君" : bean.getName());
        }

        /**
         * 是否置顶
         */
        if ("1".equals(bean.getIsTop()))
            holder.set_top.setVisibility(View.VISIBLE);
        else
            holder.set_top.setVisibility(View.GONE);

        //如果这里有图就走ls_image_one否则走ls_video条线
        if (!TextUtils.isEmpty(bean.getPicture())) {

            holder.zbj_ls_image_one.setVisibility(View.VISIBLE);
            holder.bt_play.setVisibility(View.GONE);
            holder.zbj_ls_video.setVisibility(View.GONE);
            // The tag under R.id.image_one holds the URL last loaded into this view. A recycled
            // holder already showing the same picture skips the reload, and the tag is updated
            // only when a new load starts.
            if (!bean.getPicture().equals(holder.image_one.getTag(R.id.image_one))) {
                Glide.with(mContext).load(bean.getPicture())
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .fitCenter().dontAnimate().into(holder.image_one);
                holder.image_one.setTag(R.id.image_one, bean.getPicture());
            }

            // Tapping the picture opens the image viewer with a one-element "infos" list. The
            // video branch runs only if the entry at this position has no picture when the tap
            // happens.
            holder.image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //先判断图片为后播放视频
                    if (!TextUtils.isEmpty(list.get(position).getPicture())) {
                        Logger.i("tag1");
                        Intent intent = new Intent(mContext, XinWenImageShowActivity.class);
                        ArrayList<String> list1 = new ArrayList<String>();
                        list1.add(list.get(position).getPicture());
                        intent.putStringArrayListExtra("infos", list1);
                        // The flag is needed because mContext is not guaranteed to be an Activity,
                        // and starting an activity from any other context requires a new task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else if (list.get(position).getLink() != null && !list.get(position).getLink().equals("null")) {
                        Intent intent = new Intent(mContext, ZBJListVideoActivity1.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("bigPic", list.get(position).getBigPic());
                        intent.putExtra("videoUrl", list.get(position).getLink());
                        mContext.startActivity(intent);
                    }
                }
            });

        } else {
            holder.zbj_ls_image_one.setVisibility(View.GONE);
        }

        // This check runs after the picture block, so a post with both a picture and a link ends
        // up showing only the video, because the picture container is hidden again just below.
        if (bean.getLink() != null && !"".equals(bean.getLink()) && !"null".equals(bean.getLink())) {
            holder.zbj_ls_video.setVisibility(View.VISIBLE);
            holder.bt_play.setVisibility(View.GONE);
            holder.zbj_ls_image_one.setVisibility(View.GONE);
            holder.jc_video.titleTextView.setVisibility(View.GONE);
            String videoUrl = bean.getLink();
            holder.jc_video.setUp(videoUrl, 1, "");
            String videoImage = bean.getBigPic();
            // The placeholder drawable comes from the theme attribute placehold_big_attr.
            // getResourceId(0, 0) gives 0 when the theme does not define it.
            UniversalImageLoadTool.disPlay(videoImage,holder.jc_video.thumbImageView,mContext,mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0,0));
        } else {
            holder.zbj_ls_video.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the last row's layout space while hiding its timeline
        // line.
        if (position == list.size() - 1)
            holder.ver_line.setVisibility(View.INVISIBLE);
        else
            holder.ver_line.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are filled once in onCreateViewHolder, so binding never repeats the view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 背景
        LinearLayout item_lts_bg;
        // 作者头像圆形图片
        CircularImage zbj_author_icon;
        // 作者昵称
        TextView zbj_author_name;
        // 直播时间
        TextView zhibo_list_time;
        // 直播文字内容
        TextView zhibo_list_summary;
        // 是否置顶
        ImageView set_top;

        /**
         * Container for the picture post, shown only when the post has a picture and no playable
         * link.
         */
        LinearLayout zbj_ls_image_one;
        // 图片直播图片
        FullHeightImageView image_one;
        // 播放按钮
        ImageView bt_play;

        /**
         * Container for the video player, shown whenever the link is non-empty and not "null".
         */
        LinearLayout zbj_ls_video;
        // 直播视频播放控件
        JCVideoPlayerStandard jc_video;
        // 时间轴的最后一条不显示的线条
        View ver_line;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
