/*
 * Shows an editor's-pick list of news items in a RecyclerView, optionally followed by footer cells
 * that lead to a topic. getItemCount and getItemViewType put items first and footers after them,
 * onCreateViewHolder inflates one layout per view type, and onBindViewHolder fills whichever
 * holder class it receives. Tapping an item opens either the express-news comment screen or the
 * generic news opener, depending on the item's classify. Tapping a footer opens the topic's detail
 * or a keyword search, depending on showShareOnClick. The item list is kept by reference from the
 * constructor, so callers that change it must notify the adapter themselves.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AllTypeSearchActivity;
import com.calbedor.bj.zxs.activity.KuaiBaoPingLunActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.RoundedCornersTransformation2;

import app.jump.NewsIntentFactory;

import java.util.List;

public class EditorSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any code
     * other than TYPE_ITEM gets the footer layout.
     */
    public static final int TYPE_ITEM = 0x01;
    public static final int TYPE_FOOTER = 0x02;

    /**
     * Number of footer cells appended after the items; 0 means there is no footer and every
     * position maps to an item.
     */
    private int footerCount = 0;
    LayoutInflater inflater;
    List<XinWenListViewBean> items;
    Context context;
    /**
     * Chooses the footer's tap action: true opens the topic detail, false runs a keyword search.
     */
    boolean showShareOnClick = true;
    /**
     * Topic whose fields the footer tap reads; it must be non-null whenever a footer can be
     * tapped.
     */
    XinWenListViewBean topicBean;


    /**
     * A position is a footer only past the last item and only when footers are enabled. With 4
     * items and footerCount 1, positions 0 to 3 are items and position 4 is the footer.
     */
    public boolean isFooterPosition(int position) {
        return footerCount != 0 && (position >= items.size());
    }

    public EditorSelectAdapter(Context context, List<XinWenListViewBean> items, XinWenListViewBean topicBean) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.topicBean = topicBean;
    }

    public void setFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }

    public void setShowShareOnClick(boolean showShareOnClick) {
        this.showShareOnClick = showShareOnClick;
    }

    @Override
    public int getItemCount() {
        // The ternary yields footerCount in both cases, so the total is items plus footers: 4
        // items and footerCount 1 give 5.
        return items.size() + (footerCount != 0 ? footerCount : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Hold the last bound position and are overwritten on every bind; the tap handlers capture the
     * item instead, so they do not depend on these fields.
     */
    int position;
    int footerIndex;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderOrigin, int position) {
        this.position = position;
        // For a footer position this is its index among the footers: with 4 items, position 4
        // gives 0. For item positions it is negative.
        this.footerIndex = position - items.size();

        // Dispatch is by holder class, which onCreateViewHolder picks from the view type, so the
        // two always agree.
        if (holderOrigin instanceof EditorItemViewHolder) {
            final XinWenListViewBean item = items.get(this.position);

            // Rounds the image corners by 5 dp; all four square-corner flags are cleared on the
            // next line.
            RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(context, DensityUtils2.dpToPx(context, 5f));
            transformation.setSquareCorners(false, false, false, false);
            // Disk caching is off for these images, and the placeholder is the resource id of the
            // theme's placehold_small_attr, or 0 if the theme lacks it.
            Glide.with(context)
                    .load(items.get(position).getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
                    .bitmapTransform(transformation)

                    .into(((EditorItemViewHolder) holderOrigin).imageView);


            ((EditorItemViewHolder) holderOrigin).titleView.setText(items.get(position).getTitle());

            ((EditorItemViewHolder) holderOrigin).layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getClassify() must be non-null here and in the checks further down, since
                    // equals is called on its result.
                    if (item.getClassify().equals("kb")) {
                        //展示快报评论
                        CyanSdkUtil.loadTopic2(context, AppApplication.kbCachePrefix + item.getId(), item.getShareUrl());
                        Intent intent = new Intent(context, KuaiBaoPingLunActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("content", item.getContent());
                        // No picture is passed to the comment screen.
                        intent.putExtra("pic", "");
                        intent.putExtra("time", item.getPubtime());
                        intent.putExtra("classify", "kb");
                        intent.putExtra("isGrey", item.getIsGrey());
                        intent.putExtra("isImportantNews", item.getIsImportantNews());
                        context.startActivity(intent);

                    } else {
                        new NewsIntentFactory().openFromBean(context, item);
                    }
                }
            });
            // Each visibility below is set in both branches because holders are recycled;
            // otherwise a view made VISIBLE for one item would still show for the next.
            if (AppApplication.getInstance().isNightMode()) {
                ((EditorItemViewHolder) holderOrigin).maskView.setVisibility(View.VISIBLE);
            } else {
                ((EditorItemViewHolder) holderOrigin).maskView.setVisibility(View.GONE);
            }
            //直播
            if (item.getClassify().equals("zb")) {
                ((EditorItemViewHolder) holderOrigin).liveIcon.setVisibility(View.VISIBLE);
            } else {
                ((EditorItemViewHolder) holderOrigin).liveIcon.setVisibility(View.GONE);
            }
            //图集
            if (item.getClassify().equals("pic")) {
                ((EditorItemViewHolder) holderOrigin).countView.setVisibility(View.VISIBLE);
                ((EditorItemViewHolder) holderOrigin).countView.setText(item.getPicCount());
            } else {
                ((EditorItemViewHolder) holderOrigin).countView.setVisibility(View.GONE);
            }
            //视频
            if (item.getClassify().equals("sp")) {
                ((EditorItemViewHolder) holderOrigin).durationView.setVisibility(View.VISIBLE);
                ((EditorItemViewHolder) holderOrigin).durationView.setText(item.getVideoLength());
            } else {
                ((EditorItemViewHolder) holderOrigin).durationView.setVisibility(View.GONE);
            }
            //专题编辑推荐需要修改左侧margin
            if (position == 0) {
                // The first item gets a 13 dp left margin and the others 0, all with 5 dp on the
                // right. The else branch resets the margin a recycled first-item holder would
                // still carry. Params are copied from the current ones so width and height are
                // kept.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((EditorItemViewHolder) holderOrigin).layout.getLayoutParams());
                params.setMargins(DensityUtils2.dpToPx(context, 13f), 0, DensityUtils2.dpToPx(context, 5f), 0);
                ((EditorItemViewHolder) holderOrigin).layout.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((EditorItemViewHolder) holderOrigin).layout.getLayoutParams());
                params.setMargins(0, 0, DensityUtils2.dpToPx(context, 5f), 0);
                ((EditorItemViewHolder) holderOrigin).layout.setLayoutParams(params);
            }


        } else if (holderOrigin instanceof ZtBottomViewHolder) {
            // The more button wraps its width, fills the height and keeps a 10 dp end margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMarginEnd(DensityUtils2.dpToPx(context, 10f));
            ((ZtBottomViewHolder) holderOrigin).moreView.setLayoutParams(params);


            ((ZtBottomViewHolder) holderOrigin).moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (showShareOnClick) {
                        // Opens the topic itself, titled with its long title; the last argument is
                        // passed empty.
                        new NewsIntentFactory().openDetail(context, topicBean.getClassify(), topicBean.getId(), topicBean.getShareUrl(), topicBean.getPicture(), topicBean.getVideo(), topicBean.getLong_title(), topicBean.getIsLinked(), topicBean.getContent(), topicBean.getSource(),
                                topicBean.getPubtime(), "");
                    } else {

                        // The search screen receives the topic keyword with autosearch set to
                        // true.
                        Intent intent = new Intent(context, AllTypeSearchActivity.class);
                        intent.putExtra("keyword", topicBean.getZtKeyword());
                        intent.putExtra("autosearch", true);
                        context.startActivity(intent);
                    }


                }
            });

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any other view type inflates the footer layout. Rows are inflated with attachToRoot
        // false because the RecyclerView attaches them itself.
        if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.editor_select_recycler_item, parent, false);
            EditorItemViewHolder viewHolder = new EditorItemViewHolder(view);
            // This id is taken from R. The inflated layout must contain a
            // view with that id, or imageView is null when binding.
            viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
            viewHolder.titleView = (TextView) view.findViewById(R.id.title);
            viewHolder.countView = (TextView) view.findViewById(R.id.count_images);
            viewHolder.layout = (RelativeLayout) view.findViewById(R.id.mainlayout);
            viewHolder.maskView = view.findViewById(R.id.left_zhezhao);
            viewHolder.liveIcon = (ImageView) view.findViewById(R.id.liveicon);
            viewHolder.durationView = (TextView) view.findViewById(R.id.video_length_small);
            return viewHolder;
        } else {
            View view = inflater.inflate(R.layout.zt_bottom_view, parent, false);
            ZtBottomViewHolder viewHolder = new ZtBottomViewHolder(view);
            viewHolder.moreView = (ImageView) view.findViewById(R.id.ztmore);
            return viewHolder;
        }

    }


    /**
     * Holds the item row's views, looked up once in onCreateViewHolder so that binding needs no
     * findViewById.
     */
    public static class EditorItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView countView;
        RelativeLayout layout;
        View maskView;
        ImageView liveIcon;
        TextView durationView;

        public EditorItemViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Holds the footer's single more button.
     */
    public static class ZtBottomViewHolder extends RecyclerView.ViewHolder {
        ImageView moreView;

        public ZtBottomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
