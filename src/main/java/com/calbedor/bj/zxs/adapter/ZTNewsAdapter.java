/*
 * Binds a list of news beans to list rows, where each row holds three pre-inflated layouts (single
 * picture with text, a three-picture grid, and a live item) and shows just one of them per item.
 * getView builds an ItemHolder once for each new row, caching every child view, then on each call
 * picks the layout from the bean's classify and showType and fills it. Recycled rows reuse the
 * cached holder, so each branch sets the visibility of all three layouts and of the badges it
 * owns. A final step hides the more-news block for every row.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.wigdet.SixteenFiveImageView;

import java.util.ArrayList;
import java.util.List;

public class ZTNewsAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current
     * list.
     */
    List<XinWenListViewBean> newsList;
    Context context;

    public ZTNewsAdapter(Context context,List<XinWenListViewBean> newsList) {
        this.context = context;
        this.newsList = newsList;
    }
    @Override
    public int getCount() {
        // A null list makes this throw, so the adapter needs a list even when there is nothing to
        // show.
        return newsList.size();
    }

    @Override
    public XinWenListViewBean getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids carry no information about which row they
        // belong to.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds or reuses a row, then fills only the layout chosen for the bean at this position.
        ItemHolder holder;
        View view = convertView;
        // No recycled row is available, so the views are created and looked up once and cached in
        // a holder.
        if (convertView==null){
            view = LayoutInflater.from(context).inflate(R.layout.zt_column_list_item,null);
            holder = new ItemHolder();
            // Each stub is inflated at once, not on demand. Inflating swaps the stub for its
            // layout, so the findViewById calls below can reach that layout's children. Later
            // setVisibility calls on the stub are passed on to the inflated layout, which is how
            // the branches switch layouts.
            holder.singlepic = (ViewStub) view.findViewById(R.id.singlepic);
            holder.singlepic.inflate();
            holder.left_title = (TextView) view.findViewById(R.id.left_title);
            holder.left_source = (TextView) view.findViewById(R.id.left_source);
            holder.left_time = (TextView) view.findViewById(R.id.left_time);
            holder.left_image = (ImageView) view
                    .findViewById(R.id.left_image);
            holder.left_titleStyle = (ImageView) view.findViewById(R.id.left_titleStyle);
            holder.video_length_small = (TextView) view.findViewById(R.id.video_length_small);
            holder.icon_ai = (ImageView) view.findViewById(R.id.icon_ai);
            holder.left_zhezhao = view.findViewById(R.id.left_zhezhao);
            holder.left_not_interested = (ImageView)  view.findViewById(R.id.left_not_interested);
            holder.left_dislike = (ImageView) view
                    .findViewById(R.id.left_dislike);
            holder.smallsinglelayout = (RelativeLayout) view.findViewById(R.id.smallsinglelayout);
            holder.live_icon = (ImageView) view .findViewById(R.id.live_icon);
            holder.count_images_0 = (TextView) view .findViewById(R.id.count_images_0);
            holder.play_audio = (ImageView)view.
                    findViewById(R.id.play_audio);
            // Same up-front inflation for the three-picture layout. Its children are looked up
            // only after this call.
            holder.threepic = (ViewStub) view.findViewById(R.id.threepic);
            holder.threepic.inflate();
            holder.play_audio_three = (ImageView)view.findViewById(R.id.play_audio_three);
            holder.images_title = (TextView)view.findViewById(R.id.images_title);
            holder.gridView = (NoScrollGridView)view.findViewById(R.id.gridview);

            holder.images_time = (TextView) view.findViewById(R.id.images_time);
            holder.images_titleStyle = (ImageView)view.findViewById(R.id.images_titleStylr);
            holder.imgs_zhezhao = view.findViewById(R.id.imgs_zhezhao);

            holder.images_not_interested = (ImageView) view .findViewById(R.id.images_not_interested);

            holder.images_dislike = (ImageView) view
                    .findViewById(R.id.images_dislike);
            holder.item_images_layout = (LinearLayout) view.findViewById(R.id.item_images_layout);


            // The live layout is inflated the same way, so all three layouts exist in every row.
            holder.live = (ViewStub) view.findViewById(R.id.live);
            holder.live.inflate();
            holder.zb_search_title = (TextView)view.findViewById(R.id.zb_search_title);
            holder.zb_search_pic = (SixteenFiveImageView) view.findViewById(R.id.zb_search_pic);
            holder.zb_status = (ImageView) view.findViewById(R.id.zb_status);
            holder.zb_date = (TextView)view.findViewById(R.id.zb_date);

            // Looked up for every row but only ever hidden at the end of getView.
            holder.morenews = (RelativeLayout)view.findViewById(R.id.morenewslayout);
            holder.morenewsline = view.findViewById(R.id.morenewsline);
            // Storing the holder on the row lets the else branch fetch the cached views instead of
            // repeating every lookup.
            view.setTag(holder);
        }else {

            // The cast assumes every convertView was built by this method, so its tag is always an
            // ItemHolder.
            holder = (ItemHolder) view.getTag();
        }
        // Row type is picked by classify first, then showType. Both must be non-null because
        // equals is called on them. A non-"zb" item whose showType is neither "m3" nor "m0"
        // matches no branch, so its row hides all three layouts.
        XinWenListViewBean xinWenListViewBean = newsList.get(position);
        // Three-picture branch: only the grid layout is shown, and the title, time, badge and
        // images are filled from the bean.
        if (!xinWenListViewBean.getClassify().equals("zb")&& xinWenListViewBean.getShowType().equals("m3")){
            holder.singlepic.setVisibility(View.GONE);
            holder.threepic.setVisibility(View.VISIBLE);
            holder.live.setVisibility(View.GONE);
            holder.images_title.setText(xinWenListViewBean.getTitle());
            //列表内容显示已读和非夜间模式各种颜色状态
            if (xinWenListViewBean.isReading()){
                holder.images_title.setTextColor(context.getResources().getColor(R.color.title_read));
            }else{
                if (AppApplication.getApp().isNightMode()){
                    holder.images_title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                    holder.imgs_zhezhao.setVisibility(View.VISIBLE);
                }else {
                    holder.images_title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                    holder.imgs_zhezhao.setVisibility(View.GONE);
                }
            }
            // The publish time is turned into display text by TimeUtil.getTime2 before it is
            // shown.
            String s1 = TimeUtil.getTime2(xinWenListViewBean.getPubtime());
            holder.images_time.setText(s1);
            // The badge is only shown when isOriginal is non-empty and titleStyle is not the
            // text "null". Otherwise it is hidden. "Y" shows the original
            // badge whatever titleStyle holds.
            if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal())&& !"null".equals(xinWenListViewBean.getTitleStyle())) {
                // The badge drawable comes from a theme attribute, so it follows the current
                // theme. getResourceId returns 0 when the theme does not define the attribute.
                if (xinWenListViewBean.getIsOriginal().equals("Y")) {

                    holder.images_titleStyle.setVisibility(View.VISIBLE);
                    int[] attr = { R.attr.news_yc_attr};
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr);
                    int novel_img_id = typedArray.getResourceId(0,0);
                    holder.images_titleStyle.setImageResource(novel_img_id);

                } else {
                    if (xinWenListViewBean.getTitleStyle() != null&& !"".equals(xinWenListViewBean.getTitleStyle())&& !"null".equals(xinWenListViewBean.getTitleStyle()) ) {
                        // Badge mapping for this layout: "0" hides it, "1" hot, "2" topic, "3"
                        // top, "4" headline.
                        if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.GONE);
                        }else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            int[] attr = { R.attr.news_hot_attr};
                            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr);
                            int imgid = typedArray.getResourceId(0,0);
                            holder.images_titleStyle.setImageResource(imgid);
                        } else if ("2".equals(xinWenListViewBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            int[] attr = { R.attr.news_zhuanti_attr};
                            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr);
                            int imgid = typedArray.getResourceId(0,0);
                            holder.images_titleStyle.setImageResource(imgid);
                        } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            int[] attr = { R.attr.news_top_attr};
                            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr);
                            int imgid = typedArray.getResourceId(0,0);
                            holder.images_titleStyle.setImageResource(imgid);
                        } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                            holder.images_titleStyle.setVisibility(View.VISIBLE);
                            int[] attr = { R.attr.news_headline_attr};
                            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr);
                            int imgid = typedArray.getResourceId(0,0);
                            holder.images_titleStyle.setImageResource(imgid);
                        }
                    }else {
                        //防止复用错位
                        holder.images_titleStyle.clearAnimation();
                        holder.images_titleStyle.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.images_titleStyle.setVisibility(View.GONE);
            }

            // The dislike and not-interested controls are hidden for every three-picture row.
            holder.images_dislike.setVisibility(View.GONE);
            holder.images_not_interested.setVisibility(View.GONE);


            // The list always has three entries in the fixed order pic1, pic2, pic3. It passes
            // them as they are, even when a getter returns null or an empty string.
            List<String> images= new ArrayList<String>();
            images.add(xinWenListViewBean.getAppPic1());
            images.add(xinWenListViewBean.getAppPic2());
            images.add(xinWenListViewBean.getAppPic3());
            if (xinWenListViewBean.getClassify().equals("pic")){
                xinWenListViewBean.getPicCount();
            }
            // Each grid cell width is the screen width less 36dp, split three ways. For example,
            // on a 1080-pixel screen where 36dp converts to 108 px, each cell is (1080 - 108) / 3
            // = 324 px. A new grid adapter is built on every bind.
            ThreePic_Gridview_adapter zt_gridview_adapter = new ThreePic_Gridview_adapter(context,images,xinWenListViewBean,(AppApplication.screenWidth- DensityUtils2.dip2px(context,36))/3);
            // Replaces whatever adapter the recycled grid held, so no images from an earlier item
            // stay in it.
            holder.gridView.setAdapter(zt_gridview_adapter);
            holder.play_audio_three.setVisibility(View.GONE);

        }else if (!xinWenListViewBean.getClassify().equals("zb")&& xinWenListViewBean.getShowType().equals("m0")){
                holder.singlepic.setVisibility(View.VISIBLE);
                holder.threepic.setVisibility(View.GONE);
                holder.live.setVisibility(View.GONE);
                holder.left_title.setText(xinWenListViewBean.getTitle());
                // The video length label appears only for classify "sp" and is hidden otherwise,
                // so recycled rows do not keep it.
                if (xinWenListViewBean.getClassify().equals("sp")){
                    holder.video_length_small.setVisibility(View.VISIBLE);
                    holder.video_length_small.setText(xinWenListViewBean.getVideoLength());
                }else{
                    holder.video_length_small.setVisibility(View.GONE);
                }
                if (xinWenListViewBean.getClassify().equals("zb")){
                    holder.live_icon.setVisibility(View.VISIBLE);
                }else{
                    holder.live_icon.setVisibility(View.GONE);
                }
                //列表内容显示已读和非夜间模式各种颜色状态
                if (xinWenListViewBean.isReading()) {
                    holder.left_title.setTextColor(context.getResources().getColor(R.color.title_read));
                } else {
                    if (AppApplication.getApp().isNightMode()){
                        holder.left_title.setTextColor(context.getResources().getColor(R.color.detail_screen_bg));
                        holder.left_zhezhao.setVisibility(View.VISIBLE);
                    }else {
                        holder.left_title.setTextColor(context.getResources().getColor(R.color.zxs_title_textcolor));
                        holder.left_zhezhao.setVisibility(View.GONE);
                    }
                }

                String s = TimeUtil.getTime2(xinWenListViewBean.getPubtime());
                holder.left_time.setText(s);
                // The image is centre-cropped and then rounded. DiskCacheStrategy.SOURCE keeps the
                // original downloaded data on disk. The placeholder id is resolved from the theme
                // on each bind.
                Glide.with(context).load(xinWenListViewBean.getPicture()).transform(new CenterCrop(context),
                        new GlideRoundTransform2(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0,0)).into(holder.left_image);

                holder.left_dislike.setVisibility(View.GONE);
                holder.left_not_interested.setVisibility(View.GONE);
                // Same gating as the three-picture badge: an empty isOriginal or a "null"
                // titleStyle hides the badge.
                if (!TextUtils.isEmpty(xinWenListViewBean.getIsOriginal())&&!"null".equals(xinWenListViewBean.getTitleStyle())) {
                    if (xinWenListViewBean.getIsOriginal().equals("Y")) {

                        holder.left_titleStyle.setVisibility(View.VISIBLE);
                        int[] attr = { R.attr.news_yc_attr};
                        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr);
                        int img_id = typedArray.getResourceId(0,0);
                        holder.left_titleStyle.setImageResource(img_id);

                    } else {
                        if (xinWenListViewBean.getTitleStyle() != null && !"".equals(xinWenListViewBean.getTitleStyle()) && !"null".equals(xinWenListViewBean.getTitleStyle())) {
                            if ("0".equals(xinWenListViewBean.getTitleStyle())) {
                                holder.left_titleStyle.setVisibility(View.GONE);


                            } else if ("1".equals(xinWenListViewBean.getTitleStyle())) {
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                int[] attr = { R.attr.news_hot_attr};
                                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr);
                                int img_id = typedArray.getResourceId(0,0);
                                holder.left_titleStyle.setImageResource(img_id);
                            } else if ("2".equals(xinWenListViewBean.getTitleStyle())||xinWenListViewBean.getClassify().equals("zt")) {
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                int[] attr = { R.attr.news_zhuanti_attr};
                                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr);
                                int img_id = typedArray.getResourceId(0,0);
                                holder.left_titleStyle.setImageResource(img_id);
                            } else if ("3".equals(xinWenListViewBean.getTitleStyle())) {
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                int[] attr = { R.attr.news_top_attr};
                                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr);
                                int img_id = typedArray.getResourceId(0,0);
                                holder.left_titleStyle.setImageResource(img_id);
                            } else if ("4".equals(xinWenListViewBean.getTitleStyle())) {
                                holder.left_titleStyle.setVisibility(View.VISIBLE);
                                // In this layout "4" maps to the ad badge, while the three-picture
                                // layout maps "4" to the headline badge.
                                int[] attr = { R.attr.news_ad_attr};
                                TypedArray typedArray = context.getTheme().obtainStyledAttributes(attr);
                                int img_id = typedArray.getResourceId(0,0);
                                holder.left_titleStyle.setImageResource(img_id);
                            }
                        } else {
                            holder.left_titleStyle.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.left_titleStyle.setVisibility(View.GONE);
                }
            // The isEmpty check comes first so a null videoType never reaches equals. Only
            // "aivideo" shows the AI icon.
            if (!TextUtils.isEmpty(xinWenListViewBean.getVideoType())&&xinWenListViewBean.getVideoType().equals("aivideo")){
                holder.icon_ai.setVisibility(View.VISIBLE);
            }else{
                holder.icon_ai.setVisibility(View.GONE);
            }
            // The picture count appears only for classify "pic".
            if (xinWenListViewBean.getClassify().equals("pic")){
                holder.count_images_0.setVisibility(View.VISIBLE);
                holder.count_images_0.setText(xinWenListViewBean.getPicCount());
            }else{
                holder.count_images_0.setVisibility(View.GONE);
            }

                holder.play_audio.setVisibility(View.GONE);

        }else if (xinWenListViewBean.getClassify().equals("zb")){
            holder.singlepic.setVisibility(View.GONE);
            holder.threepic.setVisibility(View.GONE);
            holder.live.setVisibility(View.VISIBLE);

            holder.zb_search_title.setText(xinWenListViewBean.getTitle());
            // DiskCacheStrategy.RESULT caches the transformed image. The placeholder drawable is
            // read from the context's styled attributes rather than by resource id.
            Glide.with(context).load(xinWenListViewBean.getPicture()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .transform(new CenterCrop(context), new GlideRoundTransform2(context)).
                    placeholder(context.obtainStyledAttributes(new int[]{R.attr.sixteenfivedefault}).getDrawable(0)).into(holder.zb_search_pic);
            // Status "yg" and "zbz" each get their own icon. Any other non-null status, including
            // an empty one, gets the third icon. A null status throws.
            if (xinWenListViewBean.getStatus().equals("yg")){
                holder.zb_status.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yg}).getResourceId(0,0));
            }else if (xinWenListViewBean.getStatus().equals("zbz")){
                holder.zb_status.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_zbj}).getResourceId(0,0));
            }else{
                holder.zb_status.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yjs}).getResourceId(0,0));
            }
            holder.zb_date.setText(TimeUtil.getTime2(xinWenListViewBean.getPubtime()));
        }else {
            // Non-live items whose showType is neither "m3" nor "m0" (for example "m1") get a row
            // with all three layouts hidden.
            holder.singlepic.setVisibility(View.GONE);
            holder.threepic.setVisibility(View.GONE);
            holder.live.setVisibility(View.GONE);
        }
        // The more-news block and its divider are hidden for every row, whatever branch ran.
        holder.morenews.setVisibility(View.GONE);
        holder.morenewsline.setVisibility(View.GONE);
        return view;
    }
    /**
     * Caches one row's views so a recycled row needs no repeated lookups. The fields are grouped
     * by the stub layout that holds them.
     */
    class  ItemHolder{
        //ViewStub左图右文
        ViewStub singlepic;
        ViewStub threepic;
        ViewStub live;
        public TextView left_title;
        public TextView left_source;
        public TextView left_time;
        public ImageView left_image;
        public ImageView left_titleStyle;
        public TextView video_length_small;
        public TextView count_images_0;
        public TextView images_time;
        public ImageView icon_ai;
        public ImageView left_not_interested;
        public ImageView left_dislike;
        public View left_zhezhao;
        public ImageView live_icon;
        public ImageView play_audio;
        public RelativeLayout smallsinglelayout;

        public ImageView play_audio_three;
        public LinearLayout item_images_layout;
        public TextView images_title;

        public NoScrollGridView gridView;
        public ImageView images_titleStyle;
        public ImageView images_not_interested;
        public ImageView images_dislike;
        public View imgs_zhezhao;

        //直播样式holder
        TextView zb_search_title;
        SixteenFiveImageView zb_search_pic;
        ImageView zb_status;
        TextView zb_date;
        //更多新闻holder
        RelativeLayout morenews;
        View morenewsline;
        View singleline;
        View threeline;
        
    }
}
