/*
 * Feeds a RecyclerView with news cards from a bean list, optionally followed by footer cells. A
 * footer opens either the topic bean given to the constructor or a news search. Positions below
 * list.size() are content cards bound to the bean at the same index. When a bottom count is set,
 * positions from list.size() upward are footers. Item count, view type and binding all derive from
 * list.size() and mBottomCount, and nothing here calls a notify method, so setBottomCount and
 * setBottomStyle only take effect when the RecyclerView next rebinds.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.XinWenSearchActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;
import com.calbedor.bj.zxs.utils.DensityUtils2;

import java.util.List;

public class ZT_RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * Number of footer cells appended after the content. At 0, no position is treated as a footer.
     */
    private int mBottomCount = 0;
    /**
     * Chooses the footer click target: true opens the topic bean, false opens the search activity.
     */
    boolean bottomIsZt = true;
    /**
     * Both positions are overwritten on every bind, so they only hold the values from the latest
     * bind.
     */
    int  mContentPosition;
    int mBottomPosition;
    Context context;
    LayoutInflater mInflater;
    List<XinWenListViewBean> list;
    /**
     * Source of every value the footer click sends, so it must be non-null whenever a footer can
     * be clicked.
     */
    XinWenListViewBean ztXinwenBean;

    public ZT_RecyclerviewAdapter(Context context, List<XinWenListViewBean> list, XinWenListViewBean ztXinwenBean) {
        super();
        //初始化，获取Layout解析器对象
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.ztXinwenBean = ztXinwenBean;
    }
    public void setBottomCount(int count) {
        mBottomCount = count;
    }

    public void setBottomStyle(boolean isZtPage) {
        bottomIsZt = isZtPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. Any value other than ITEM_TYPE_CONTENT inflates the
        // footer layout.
        if (viewType==ITEM_TYPE_CONTENT){
            View view = mInflater.inflate(R.layout.zt_recycler_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.count_images = (TextView) view.findViewById(R.id.count_images);
            viewHolder.mainlayout = (RelativeLayout) view.findViewById(R.id.mainlayout);
            viewHolder.zhezhao = view.findViewById(R.id.left_zhezhao);
            viewHolder.liveicon =(ImageView)view.findViewById(R.id.liveicon);
            viewHolder.video_length_small = (TextView) view.findViewById(R.id.video_length_small);
            return viewHolder;
        }else{
            //最后一个，应该加载Footer
            View view = mInflater.inflate(R.layout.zt_bottom_view, parent, false);
            BottomViewHolder bottomViewHolder = new BottomViewHolder(view);
            bottomViewHolder.ztmore = (ImageView) view.findViewById(R.id.ztmore);
            return bottomViewHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mContentPosition = position;
        // Offset of this position past the content. For example, with 5 beans, the footer at
        // position 5 gives 0, while content positions give negative values.
        mBottomPosition = position - list.size();
        if (holder instanceof ViewHolder){
            XinWenListViewBean xinWenListViewBean = list.get(mContentPosition);
            // Corner radius is 5dp, converted to pixels for this context.
            RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(context, DensityUtils2.dip2px(context, 5));
            //            只是绘制左上角和右上角圆角
            transformation.setSquareCorners(false, false, true, true);
           // DiskCacheStrategy.NONE skips the disk cache, and dontAnimate stops a fade when a
           // recycled card gets a new image.
           Glide.with(context).load(list.get(position).getPicture()).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().
                   placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0,0)).bitmapTransform(transformation).into(((ViewHolder) holder).image);
            ((ViewHolder)holder).title.setText(list.get(position).getTitle());
            ((ViewHolder)holder).mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsManager newsManager = new NewsManager();
                newsManager.newsIntentFromBean(context,xinWenListViewBean);

                }
            });
            if (AppApplication.getApp().isNightMode()){
                ((ViewHolder)holder).zhezhao.setVisibility(View.VISIBLE);
            }else {
                ((ViewHolder)holder).zhezhao.setVisibility(View.GONE);
            }
            if (xinWenListViewBean.getClassify().equals("zb")) {
                ((ViewHolder)holder).liveicon.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder)holder).liveicon.setVisibility(View.GONE);
            }
            if (xinWenListViewBean.getClassify().equals("pic")){
                ((ViewHolder)holder).count_images.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).count_images.setText(xinWenListViewBean.getPicCount());
            }else{
                ((ViewHolder)holder).count_images.setVisibility(View.GONE);
            }
            if (xinWenListViewBean.getClassify().equals("sp")){
                ((ViewHolder)holder).video_length_small.setVisibility(View.VISIBLE);
                ((ViewHolder)holder).video_length_small.setText(xinWenListViewBean.getVideoLength());
            }else {
                ((ViewHolder)holder).video_length_small.setVisibility(View.GONE);
            }
            // The first card gets a 15dp left margin and the others get none. All cards keep a 5dp
            // right margin. Copying the current params keeps the card's width and height.
            if (position==0){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((ViewHolder)holder).mainlayout.getLayoutParams());
                params.setMargins(DensityUtils2.dip2px(context,15),0,DensityUtils2.dip2px(context,5),0);
                ((ViewHolder)holder).mainlayout.setLayoutParams(params);
            }else{
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((ViewHolder)holder).mainlayout.getLayoutParams());
                params.setMargins(0,0,DensityUtils2.dip2px(context,5),0);
                ((ViewHolder)holder).mainlayout.setLayoutParams(params);
            }

        }else if (holder instanceof BottomViewHolder){
            // The footer is as wide as its content, fills the row height, and has a 10dp end
            // margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMarginEnd(DensityUtils2.dip2px(context,10));

            ((BottomViewHolder) holder).ztmore.setLayoutParams(layoutParams);
            ((BottomViewHolder) holder).ztmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In topic mode, the stored bean's fields are passed one by one to
                    // NewsManager.newsIntent.
                    if (bottomIsZt){
                        NewsManager newsManager = new NewsManager();
                    newsManager.newsIntent(context, ztXinwenBean.getClassify(), ztXinwenBean.getId(),
                            ztXinwenBean.getShareUrl(), ztXinwenBean.getPicture(), ztXinwenBean.getVideo(),
                            ztXinwenBean.getLong_title(),ztXinwenBean.getIsLinked(), ztXinwenBean.getContent(), ztXinwenBean.getSource(),
                            ztXinwenBean.getPubtime(), ztXinwenBean.getVideoShowType());
                    }else {
                        // Otherwise a news search is opened, with the topic id and keyword as
                        // extras so the search is scoped to this topic.
                        Intent intent2 = new Intent(context,
                                XinWenSearchActivity.class);
                        intent2.putExtra("url", "https://api.example/news/getNewsList?pageSize=20");
                        intent2.putExtra("searchType","news");
                        intent2.putExtra("id", ztXinwenBean.getId());
                        intent2.putExtra("keyword", ztXinwenBean.getZtKeyword());
                        context.startActivity(intent2);

                    }


                }
            });

        }


    }
    @Override
    public int getItemCount() {
        // For example, 5 beans with a bottom count of 1 give 6 items, the last of them a footer.
        return list.size() + mBottomCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (isBottomView(position)) {
            //底部布局
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    /**
     * With mBottomCount at 0, this is false for every position, so all positions bind as content.
     */
    public boolean isBottomView(int position ) {
        //设置了底部数量时，列表末尾显示底部布局
        return mBottomCount != 0 && position >= list.size();
    }

    /**
     * Caches a content card's child views, which onCreateViewHolder fills right after
     * construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView  image;
        TextView title;
        TextView count_images;
        TextView video_length_small;
        RelativeLayout mainlayout;
        View zhezhao;
        ImageView liveicon;

        public ViewHolder(View itemView) {
            super(itemView);

        }

    }


    /**
     * Holds the footer's single "more" image, set in onCreateViewHolder.
     */
    public static  class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView ztmore;

        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }
    

}
