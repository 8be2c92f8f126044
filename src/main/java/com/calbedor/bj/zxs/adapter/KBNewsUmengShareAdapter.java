/*
 * Serves a fixed grid of six share targets: getView fills each cell from three parallel tables
 * indexed by position, choosing an icon set by login state and the title colour from the current
 * theme.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;

/**
 * Share grid of the kuaibao popup (four columns): 0 QQ, 1 WeChat, 2 QZone, 3 Moments, 4 Weibo,
 * 5 the popup's own action (the share card). The popup's item-click listener maps the position.
 */
public class KBNewsUmengShareAdapter extends BaseAdapter {

    /**
     * The three tables are read at the same index, so they must keep the same length; position 2,
     * for example, is QZone in all three.
     */
    private static final String[] titles = new String[]{"QQ", "微信", "QQ空间", "朋友圈", "新浪微博", "卡片分享"};
    private static final int[] dayIcons = new int[]{R.drawable.share_qq, R.drawable.share_wechat, R.drawable.share_qzone, R.drawable.share_circle, R.drawable.share_weibo, R.drawable.news_share_pic};
    private static final int[] nightIcons = new int[]{R.drawable.share_qq_n, R.drawable.share_wechat_n, R.drawable.share_qzone_n, R.drawable.share_circle_n, R.drawable.share_weibo_n, R.drawable.news_share_pic_n};

    private final Context context;

    public KBNewsUmengShareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so an icon table shorter than it would fail in
        // getView.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused; every field is set again below, so no old content stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_share_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.share_icon);
        TextView title = (TextView) convertView.findViewById(R.id.share_title);
        // The _n icons are used when AppApplication reports a logged-in user, the plain ones
        // otherwise.
        icon.setImageResource(AppApplication.getInstance().isLoggedIn() ? nightIcons[position] : dayIcons[position]);
        title.setText(titles[position]);
        // Reads the theme's textcolor_choose, with 0 as the fallback colour.
        title.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_choose}).getColor(0, 0));
        return convertView;
    }
}
