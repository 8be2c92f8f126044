/*
 * Builds an expandable list of news sections, with one group header per column and its news items
 * as children. Headers come from group_list, while children come from item_list at the same index
 * through getNewslist(). The two lists must therefore be index-aligned, with item_list holding at
 * least as many entries as group_list. Both view methods reuse row views through a holder stored
 * in the view tag. The isHide flag switches between fixed light colors with no "more" link and
 * theme-driven colors with the link shown. Child taps open a text or video detail screen, or an
 * image viewer, depending on the item.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.VideoXinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenDetailsActivity;
import com.calbedor.bj.zxs.activity.XinWenImageShowActivity;
import com.calbedor.bj.zxs.bean.CJNewsBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CJNewsExpandableListviewAdapter extends BaseExpandableListAdapter {

    Context context;
    List<CJNewsBean.LanmuItem> group_list;
    List<CJNewsBean.LanmuItem> item_list;
    /**
     * Available width, used to size news images in getChildView.
     */
    int width;
    /**
     * When true, rows use fixed colors and the "more" link is hidden for every child.
     */
    boolean isHide = false;

    public CJNewsExpandableListviewAdapter(Context context,
                                           List<CJNewsBean.LanmuItem> group_list,
                                           List<CJNewsBean.LanmuItem> item_list,
                                           int width) {
        this.context = context;
        this.group_list = group_list;
        this.item_list = item_list;
        this.width = width;
    }

    /**
     * Takes effect only when the list next asks for group and child views; nothing here forces a
     * redraw.
     */
    public void setMoreHide(boolean isHide) {
        this.isHide = isHide;
    }

    @Override
    public int getGroupCount() {
        return group_list.size();
    }

    /**
     * Children of group i come from item_list, not from group_list; for example, group 2 reads
     * item_list.get(2).getNewslist().size().
     */
    @Override
    public int getChildrenCount(int i) {
        return item_list.get(i).getNewslist().size();
    }

    @Override
    public Object getGroup(int i) {
        return group_list.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return item_list.get(i).getNewslist().get(i1);
    }

    /**
     * Ids are plain positions; hasStableIds returning true therefore ties identity to position
     * rather than to the news content.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int position, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A row is inflated only when the list offers no recycled view; otherwise the holder saved
        // in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cj_news_list_group, null);
            groupHolder = new GroupHolder();
            groupHolder.grouplayout = (LinearLayout) convertView.findViewById(R.id.grouplayout);
            groupHolder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        CJNewsBean.LanmuItem lanmuItem = group_list.get(position);
        groupHolder.title.setText(lanmuItem.getLanmuName());
        TextPaint paint = groupHolder.title.getPaint();
        paint.setFakeBoldText(true);
        groupHolder.title.setTextIsSelectable(true);
        // Both branches set colors because recycled headers would otherwise keep the colors from
        // their previous mode.
        if (isHide){
            groupHolder.grouplayout.setBackgroundColor(Color.parseColor("#ffffff"));
            groupHolder.title.setTextColor(Color.parseColor("#2b89fa"));
        }else {
            groupHolder.grouplayout.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0,0));
            groupHolder.title.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_viewpager_title_selected}).getColor(0,0));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cj_news_list_item, null);
            itemHolder = new ItemHolder();
            itemHolder.title = (TextView) convertView.findViewById(R.id.title);
            itemHolder.content = (TextView) convertView.findViewById(R.id.content);
            itemHolder.more = (TextView) convertView.findViewById(R.id.more);
            itemHolder.image = (ImageView) convertView.findViewById(R.id.image);
            itemHolder.picdesc = (TextView) convertView.findViewById(R.id.picdesc);
            itemHolder.childlayout = (LinearLayout) convertView.findViewById(R.id.childlayout);
            itemHolder.defaultdivideview = convertView.findViewById(R.id.defaultdivideview);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        // The item is looked up by both indices, the same way getChild does.
        final CJNewsBean.NewsItem newsItem = item_list.get(groupPosition).getNewslist().get(childPosition);
        // Titles are shown bold and hidden entirely when empty, so no blank line is left.
        if (!TextUtils.isEmpty(newsItem.getTitle())) {
            itemHolder.title.setText(newsItem.getTitle());
            TextPaint paint = itemHolder.title.getPaint();
            paint.setFakeBoldText(true);
            itemHolder.title.setVisibility(View.VISIBLE);
        } else
            itemHolder.title.setVisibility(View.GONE);
        itemHolder.title.setTextIsSelectable(true);
        // Without an image URL, the image and its source caption are hidden together.
        if (TextUtils.isEmpty(newsItem.getImage())) {
            itemHolder.image.setVisibility(View.GONE);
            itemHolder.picdesc.setVisibility(View.GONE);
        } else {
            itemHolder.image.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = itemHolder.image.getLayoutParams();
            // The image is 30dp narrower than width and takes its height from content; its max
            // height is width * 10, for example 10800 when width is 1080.
            layoutParams.width =width - DensityUtils2.dip2px(context, 30);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemHolder.image.setLayoutParams(layoutParams);
            itemHolder.image.setMaxWidth(width);
            itemHolder.image.setMaxHeight(width * 10);
            // Glide caches both source and transformed images on disk and skips the fade, so
            // recycled rows do not flash.
            Glide.with(context).load(newsItem.getImage()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(itemHolder.image);
            itemHolder.picdesc.setVisibility(View.VISIBLE);
            itemHolder.picdesc.setText(newsItem.getImageSource());
        }
        if (TextUtils.isEmpty(newsItem.getIntro()))
            itemHolder.content.setVisibility(View.GONE);
        else {
            itemHolder.content.setVisibility(View.VISIBLE);
            itemHolder.content.setText(newsItem.getIntro());
        }
        itemHolder.content.setTextIsSelectable(true);
        // The divider takes the place of the "more" link, so exactly one of the two is visible:
        // the divider shows when the item has no URL or isHide is set.
        if (TextUtils.isEmpty(newsItem.getUrl()) || isHide) {
            itemHolder.more.setVisibility(View.GONE);
            itemHolder.defaultdivideview.setVisibility(View.VISIBLE);
        } else {
            itemHolder.more.setVisibility(View.VISIBLE);
            itemHolder.defaultdivideview.setVisibility(View.GONE);
        }
        itemHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only doctypes "zw" (text) and "sp" (video) navigate; any other doctype makes the
                // tap do nothing.
                if (newsItem.getDoctype().equals("zw")) {
                    Intent intent = new Intent(context, XinWenDetailsActivity.class);
                    intent.putExtra("id", newsItem.getId());
                    intent.putExtra("classify", "zw");
                    context.startActivity(intent);
                } else if (newsItem.getDoctype().equals("sp")) {
                    // The video screen receives only the id, title and display mode; the other
                    // extras are passed as empty strings.
                    Intent intent = new Intent(context, VideoXinWenDetailsActivity.class);
                    intent.putExtra("id", newsItem.getId());
                    intent.putExtra("classify", newsItem.getDoctype());
                    intent.putExtra("content", "");
                    intent.putExtra("source", "");
                    intent.putExtra("pubtime", "");
                    intent.putExtra("video", "");
                    intent.putExtra("title", newsItem.getTitle());
                    intent.putExtra("picture", "");
                    intent.putExtra("mPortrait", newsItem.getVideoShowType());
                    context.startActivity(intent);
                }
            }
        });
        // Opens the image viewer with a one-element list holding this item's image, so the start
        // position is always 0; the URL is re-read by index at tap time.
        itemHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> list = new ArrayList<>();
                list.add(item_list.get(groupPosition).getNewslist().get(childPosition).getImage());
                Intent intent = new Intent(context, XinWenImageShowActivity.class);
                intent.putExtra("infos", (Serializable) list);
                intent.putExtra("position", 0);
                context.startActivity(intent);
            }
        });
        // Same color switch as the group header, applied to the background and the three text
        // fields.
        if (isHide){
            itemHolder.childlayout.setBackgroundColor(Color.parseColor("#ffffff"));
            itemHolder.title.setTextColor(Color.parseColor("#222222"));
            itemHolder.picdesc.setTextColor(Color.parseColor("#b1b1b1"));
            itemHolder.content.setTextColor(Color.parseColor("#888888"));
        }else {
            itemHolder.childlayout.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bg_recommend}).getColor(0,0));
            itemHolder.title.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_choose}).getColor(0,0));
            itemHolder.picdesc.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.cj_pic_desc}).getColor(0,0));
            itemHolder.content.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.cj_desc}).getColor(0,0));
        }
        return convertView;
    }

    /**
     * Every child is reported selectable, which lets the list deliver child clicks.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    class GroupHolder {
        TextView title;
        LinearLayout grouplayout;
    }

    class ItemHolder {
        TextView title, content, more, picdesc;
        ImageView image;
        LinearLayout childlayout;
        View defaultdivideview;
    }
}
