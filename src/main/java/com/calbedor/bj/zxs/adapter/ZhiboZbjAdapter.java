/*
 * Binds live-blog entries to RecyclerView rows showing author, time, an HTML summary, a pin marker
 * and either one picture or an inline video. onCreateViewHolder inflates the row and caches its
 * views in the holder. onBindViewHolder shows or hides each section from the entry's fields,
 * treating a missing value as absent, and for summary, avatar and link also the text "null". When
 * an entry has both a picture and a link, the video section wins. A started video records its
 * position and player in public fields so outside code can reach the playing row.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import android.util.Log;
import com.calbedor.bj.zxs.activity.XinWenImageShowActivity;
import com.calbedor.bj.zxs.activity.ZBJListVideoActivity1;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ZhiboZBJListBean;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.view.CircularImage;
import com.calbedor.bj.zxs.wigdet.FullHeightImageView;

import custom.JzvdStdVolume;

import java.util.ArrayList;
import java.util.List;

public class ZhiboZbjAdapter extends RecyclerView.Adapter<ZhiboZbjAdapter.ViewHolder> {
    LayoutInflater inflater;
    List<ZhiboZBJListBean> items ;
    Context context;
    /**
     * These must stay above the two HTML heads: field initializers run in source order, so moving
     * them below would put null into the CSS.
     */
    String fontSize = "17px";
    String lineHeight = "27px";
    /**
     * Dark text colour, used when the user is not logged in.
     */
    String darkHtmlHead = "<html><head> <style type='text/css'>body{line-height:" +lineHeight+ ";font-size:"+fontSize+";color:rgb(34,34,34);padding-left: 0px;padding-right: 0px;margin-left:0px}</style></head>";
    /**
     * Light grey text, used when the user is logged in.
     */
    String lightHtmlHead = "<html><head> <style type='text/css'>body{line-height:" + lineHeight+ ";font-size:"+fontSize+";color:rgb(174,174,174);padding-left: 0px;padding-right: 0px;margin-left:0px}</style></head>";
    public JzvdStdVolume playingVideo;
    /**
     * Stays -1 until a video in this list is started.
     */
    public int playPosition = -1;
    
    public ZhiboZbjAdapter(Context context,List<ZhiboZBJListBean> items){
        //设置适配器的填充器
         inflater= LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ZhiboZbjAdapter.ViewHolder holder, final int position) {
        final ZhiboZBJListBean bean = items.get(position);

        if (bean!=null) {
            if (bean.getSummary() != null && !bean.getSummary().equals("null")) {
                holder.summaryView.setVisibility(View.VISIBLE);
                holder.summaryView.setBackgroundColor(Color.TRANSPARENT);//设置背景色
                // Newlines become <br> tags, and the chosen style head is prepended before the
                // summary is loaded as UTF-8 HTML into the row's WebView.
                if (AppApplication.getInstance().isLoggedIn())
                    holder.summaryView
                            .loadData(lightHtmlHead + bean.getSummary().replaceAll("\\n", "<br>"), "text/html; charset=UTF-8", null);
                else
                    holder.summaryView
                            .loadData(darkHtmlHead + bean.getSummary().replaceAll("\\n", "<br>"), "text/html; charset=UTF-8", null);
            }else {
                holder.summaryView.setVisibility(View.GONE);
            }
            if (bean.getImg() != null && !bean.getImg().equals("null")) {
                // user_icon is both the loading placeholder and the image set when there is no
                // avatar URL, so a recycled row never keeps the previous author's icon.
                ImageLoaderUtils.displayImageSampled(bean.getImg(), holder.authorIcon,context,R.drawable.user_icon);
            }else {
                holder.authorIcon.setImageResource(R.drawable.user_icon);
            }
            // Drops the last three characters of pubtime; a value shorter than three characters
            // makes substring throw.
            holder.timeText.setText(bean.getPubtime().substring(0,bean.getPubtime().length()-3));
            // An empty or null name falls back to a default label.
            holder.authorName.setText(TextUtils.isEmpty(bean.getName()) ? "直播君" : bean.getName());
        }
        //是否置顶
        if ("1".equals(bean.getIsTop())){
            holder.topIcon.setVisibility(View.VISIBLE);
        }else {
            holder.topIcon.setVisibility(View.GONE);
        }
        //设置图片异同播放界面
        if(!TextUtils.isEmpty(bean.getPicture())){
            holder.imageOneLayout.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.GONE);
            // The Glide load is skipped when the URL equals the tag on imageOne.
            if(!bean.getPicture().equals(holder.imageOne.getTag())){
                Glide.with(context).load(bean.getPicture()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().dontAnimate().into(holder.imageOne);
            }
            // The listener reads items.get(position) at click time rather than bean, so it acts on
            // whatever the list holds at that position when clicked.
            holder.imageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(items.get(position).getPicture())) {
                        com.orhanobut.logger.Logger.d("tag1");
                        Intent intent = new Intent(context, XinWenImageShowActivity.class);
                        ArrayList<String> list = new ArrayList<>();
                        list.add(items.get(position).getPicture());
                        intent.putStringArrayListExtra("infos", list);
                        // NEW_TASK is needed because context may not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        if (items.get(position).getLink() != null && !items.get(position).getLink().equals("null")) {
                            Intent intent = new Intent(context, ZBJListVideoActivity1.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("bigPic", items.get(position).getBigPic());
                            intent.putExtra("videoUrl", items.get(position).getLink());
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }else {
            holder.imageOneLayout.setVisibility(View.GONE);
        }
        //设置视频播放
        if(bean.getLink()==null || "".equals(bean.getLink()) || "null".equals(bean.getLink())){
            holder.videoLayout.setVisibility(View.GONE);
        }else {
            //bean.getLink()！= null
            holder.videoLayout.setVisibility(View.VISIBLE);
            holder.playButton.setVisibility(View.GONE);
            // This runs after the picture branch, so an entry with a link always ends up with its
            // picture section hidden.
            holder.imageOneLayout.setVisibility(View.GONE);
            // The fullscreen button is hidden, and the player is set up with the link and the
            // system media engine and flagged as vertical.
            holder.videoView.fullscreenButton.setVisibility(View.GONE);
            String url = bean.getLink();
            holder.videoView.setUp(url, "", 0, cn.jzvd.JZMediaSystem.class);
            holder.videoView.setIsVertical(true);
            holder.videoView.setOnStartListener(new custom.JzvdStdFork.onStartClickListener() {
                @Override
                public void onPrepare() {

                }

                @Override
                public void onStart() {
                    // Stored in public fields so code outside the adapter can tell which row and
                    // which player are playing. onPrepare, onPause and onFinish do nothing.
                    playPosition = position;
                    Log.i("test","playPosition="+playPosition);
                    playingVideo = holder.videoView;
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onFinish() {

                }
            });
            // The poster loads from bigPic, with its placeholder taken from the theme's
            // placehold_big_attr; getResourceId returns 0 if that attribute is unset.
            ImageLoaderUtils.displayImageSampled(bean.getBigPic(),holder.videoView.posterImageView,context,context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0,0));
        }
        //时间轴
        if (position == (items.size() - 1)) {
            // The last row hides its timeline line with INVISIBLE, which keeps its space so the
            // layout does not shift.
            holder.verticalLine.setVisibility(View.INVISIBLE);
        } else {
            holder.verticalLine.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row its layout params from the
        // RecyclerView, which then attaches it itself.
        View view = inflater.inflate(R.layout.zhibo_item_ls_zbj,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.verticalLine = view.findViewById(R.id.ver_line);
        viewHolder.itemBg = (LinearLayout)view.findViewById(R.id.item_lts_bg);
        viewHolder.authorIcon=(CircularImage) view.findViewById(R.id.zbj_author_icon);
        viewHolder.authorName=(TextView) view.findViewById(R.id.zbj_author_name);
        viewHolder.timeText=(TextView) view.findViewById(R.id.zhibo_list_time);
        viewHolder.summaryView=(WebView) view.findViewById(R.id.zhibo_list_summary);
        viewHolder.topIcon = (ImageView) view.findViewById(R.id.set_top);

        //图片
        viewHolder.imageOneLayout = (LinearLayout) view.findViewById(R.id.zbj_ls_image_one);
        viewHolder.imageOne = (FullHeightImageView) view.findViewById(R.id.image_one);
        viewHolder.playButton = (ImageView) view.findViewById(R.id.bt_play);
        //视频
        viewHolder.videoLayout = (LinearLayout) view.findViewById(R.id.zbj_ls_video);
        viewHolder.videoView = (JzvdStdVolume) view.findViewById(R.id.jc_video);
        return viewHolder;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        //默认布局和图片的布局
        LinearLayout imageOneLayout;
        FullHeightImageView imageOne;
        ImageView playButton;
        //视频
        LinearLayout videoLayout;
        JzvdStdVolume videoView ;
        //头布局
        LinearLayout itemBg;
        CircularImage authorIcon;
        TextView authorName;
        TextView timeText;
        WebView summaryView;
        ImageView topIcon;
        View verticalLine;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Replaces the list reference and rebinds every row.
     */
    public void updateItems(List<ZhiboZBJListBean> items){
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

}
