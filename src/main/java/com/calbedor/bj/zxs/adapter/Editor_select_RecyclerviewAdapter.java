/*
 * Feeds a horizontal RecyclerView with news cards from a list, optionally followed by footer
 * "more" cells. getItemCount adds the footer count to the list size, and isBottomView, used by
 * getItemViewType, marks every position at or past the list size as a footer. onCreateViewHolder
 * and onBindViewHolder branch on that type to inflate and fill either a card or the footer. A card
 * click opens its own item through NewsManager. A footer click works on the bean given to the
 * constructor and, depending on the flag set by setBottomStyle, either opens that item or starts
 * the search screen with its id and keyword.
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

public class Editor_select_RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater mInflater;
    List<XinWenListViewBean> list;
    Context context;
    // 底部view
    private int mBottomCount = 0;
    /**
     * Bean the footer click acts on; it is set once in the constructor and read only when the
     * footer is tapped, so it must be non-null whenever a footer is shown.
     */
    XinWenListViewBean ztXinwenBean;
    // 给底部view加个标识，判断底部的view是什么，是ZT还是FB
    boolean bottomIsZt = true;

    /**
     * 提供给外部调用，如设置底部显示类型，是专题还是封包
     *
     * @param isZt true or false
     */
    public void setBottomStyle(boolean isZt) {

        // The flag is read inside the click listener, not at bind time, so a change takes effect
        // on the next tap without rebinding.
        this.bottomIsZt = isZt;
    }

    /**
     * Type codes returned by getItemViewType; onCreateViewHolder treats any value other than
     * ITEM_TYPE_CONTENT as a footer.
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * Both are rewritten on every bind: mContentPosition equals the adapter position, and
     * mBottomPosition is the offset into the footer range, e.g. position 5 with 5 list items gives
     * 0.
     */
    int mContentPosition;
    int mBottomPosition;


    /**
     * The list is kept by reference, so counts and bindings follow any later changes to it once
     * the adapter is notified.
     */
    public Editor_select_RecyclerviewAdapter(Context con, List<XinWenListViewBean> list, XinWenListViewBean bean) {
        mInflater = LayoutInflater.from(con);
        this.list = list;
        this.context = con;
        this.ztXinwenBean = bean;
    }

    @Override
    public int getItemViewType(int position) {

        // With 4 items and one footer, positions 0 to 3 are content and position 4 is the footer;
        // with a footer count of 0 every position is content.
        if (isBottomView(position)) {
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT){
            // Inflated with attachToRoot false so RecyclerView attaches the view itself while the
            // parent's layout params still apply.
            View view = mInflater.inflate(R.layout.editor_select_recycler_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.image = view.findViewById(R.id.image);
            holder.title = view.findViewById(R.id.title);
            holder.count_images = view.findViewById(R.id.count_images);
            holder.mainlayout = view.findViewById(R.id.mainlayout);
            holder.zhezhao = view.findViewById(R.id.left_zhezhao);
            holder.liveicon = view.findViewById(R.id.liveicon);
            holder.video_length_small = view.findViewById(R.id.video_length_small);
            return holder;
        } else {
            View bottomView = mInflater.inflate(R.layout.zt_bottom_view, parent, false);
            BottomViewHolder bottomHolder = new BottomViewHolder(bottomView);
            bottomHolder.ztmore = bottomView.findViewById(R.id.ztmore);

            return bottomHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 这行代码必须在前面，否则下面的逻辑不通
        mContentPosition = position;
        // Negative for content positions; content cells come first, so the adapter position is
        // used directly as the list index below.
        mBottomPosition = position - list.size();
        if (holder instanceof ViewHolder) {
            final XinWenListViewBean xinWenListViewBean = list.get(mContentPosition);
            // Corner radius of 5 dp converted to pixels; setSquareCorners receives false for all
            // four corners.
            RoundedCornersTransformation2 transformation = new RoundedCornersTransformation2(context, DensityUtils2.dip2px
                    (context, 5));
            transformation.setSquareCorners(false, false, false, false);
            // Disk caching is off for these thumbnails, and the placeholder is resolved from a
            // theme attribute so it follows the current theme.
            Glide.with(context)
                    .load(list.get(position).getPicture())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate()
                    .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr,}).getResourceId(0, 0))
                    .bitmapTransform(transformation)
                    .into(((ViewHolder) holder).image);
            ((ViewHolder) holder).title.setText(list.get(position).getTitle());
            ((ViewHolder) holder).mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the bean bound at this moment, so a recycled holder
                    // opens whatever it was last bound to.
                    new NewsManager().newsIntentFromBean(context,xinWenListViewBean);
                }
            });
            // The overlay is shown only in night mode; both branches set visibility because
            // holders are reused across positions.
            if (!AppApplication.getApp().isNightMode()) {
                ((ViewHolder) holder).zhezhao.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).zhezhao.setVisibility(View.VISIBLE);
            }

            // Calls equals on the classify value, so a null classify throws here; "zb" shows the
            // live icon, "pic" the image count, "sp" the video length.
            if (xinWenListViewBean.getClassify().equals("zb")) {
                ((ViewHolder) holder).liveicon.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).liveicon.setVisibility(View.GONE);
            }
            if (xinWenListViewBean.getClassify().equals("pic")) {
                ((ViewHolder) holder).count_images.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).count_images.setText(xinWenListViewBean.getPicCount());
            } else {
                ((ViewHolder) holder).count_images.setVisibility(View.GONE);
            }
            if (xinWenListViewBean.getClassify().equals("sp")) {
                ((ViewHolder) holder).video_length_small.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).video_length_small.setText(xinWenListViewBean.getVideoLength());
            } else {
                ((ViewHolder) holder).video_length_small.setVisibility(View.GONE);
            }
            // The first card gets a 13 dp start margin plus 5 dp end, the others only 5 dp end;
            // new params are built on each bind because a holder may move between position 0 and
            // later ones.
            if (position == 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((ViewHolder) holder).mainlayout.getLayoutParams());
                layoutParams.setMargins(DensityUtils2.dip2px(context, 13), 0, DensityUtils2.dip2px(context, 5), 0);
                ((ViewHolder) holder).mainlayout.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((ViewHolder) holder).mainlayout.getLayoutParams());
                layoutParams.setMargins(0, 0, DensityUtils2.dip2px(context, 5), 0);
                ((ViewHolder) holder).mainlayout.setLayoutParams(layoutParams);
            }
        } else if (holder instanceof BottomViewHolder) {
            // The footer image is sized wrap-content by match-parent with a 10 dp end margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMarginEnd(DensityUtils2.dip2px(context, 10));
            ((BottomViewHolder) holder).ztmore.setLayoutParams(layoutParams);
            ((BottomViewHolder) holder).ztmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chosen at tap time from the flag set by setBottomStyle.
                    if (bottomIsZt) {
                            // Opens the constructor's bean through NewsManager.newsIntent, passing
                            // its fields one by one and an empty string as the last argument.
                            new NewsManager().newsIntent(context,
                                    ztXinwenBean.getClassify(),
                                    ztXinwenBean.getId(),
                                    ztXinwenBean.getShareUrl(),
                                    ztXinwenBean.getPicture(),
                                    ztXinwenBean.getVideo(),
                                    ztXinwenBean.getLong_title(),
                                    ztXinwenBean.getIsLinked(),
                                    ztXinwenBean.getContent(),
                                    ztXinwenBean.getSource(),
                                    ztXinwenBean.getPubtime(),
                                    "");
                    } else {
                        // Otherwise starts XinWenSearchActivity with a news list URL, search type
                        // "news", and the bean's id and keyword as extras.
                        Intent ViewIntent = new Intent(context, XinWenSearchActivity.class);
                        ViewIntent.putExtra("url", "https://api.example/app/getNewsList?pageSize=20");
                        ViewIntent.putExtra("searchType", "news");
                        ViewIntent.putExtra("id", ztXinwenBean.getId());
                        ViewIntent.putExtra("keyword", ztXinwenBean.getZtKeyword());
                        context.startActivity(ViewIntent);
                    }
                }
            
            });
        }
    }

    /**
     * 给RecyclerView加底部View，这里我们的底部View目前需求是一个查看更多
     *
     * @param count 外部传进来的底部view的数量
     */
    public void setBottomCount(int count) {
        // The adapter does not notify itself here, so the list shows the new count only after a
        // notify call.
        mBottomCount = count;
    }

    @Override
    public int getItemCount() {              // 我们需要在列表内容的基础上，加上底部的数量
        // For example 6 items and 1 footer give 7 positions.
        return list.size() + mBottomCount;
    }

    /**
     * Footer holder; its view field is filled in onCreateViewHolder, not in the constructor.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView ztmore;

        public BottomViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Card holder; all view fields are looked up in onCreateViewHolder and stay null if built
     * elsewhere.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, liveicon;
        TextView title;
        TextView count_images;
        TextView video_length_small;
        RelativeLayout mainlayout;
        View zhezhao;

        public ViewHolder(View view) {
            super(view);
        }
    }


    /**
     * 是否为底部view
     */
    public boolean isBottomView(int position) {
        // 底部view总数不为0，并且当前位置不小于列表内容数，那就是底部的view
        return (mBottomCount != 0 && position >= (list.size()));
    }


}
