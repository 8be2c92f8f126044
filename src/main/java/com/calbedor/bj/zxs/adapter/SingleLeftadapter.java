/*
 * Renders a string array as selectable rows, drawing the row whose index equals the static
 * MoreHSOrganizationActivity.selectedIndex with a highlight colour, a visible check icon and
 * selected text colour. Selection lives outside the adapter, so callers change that index and then
 * refresh the list. Each getView inflates a new row.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.MoreHSOrganizationActivity;

/**
 * Option list where the row matching MoreHSOrganizationActivity.selectedIndex is drawn as
 * selected.
 */
public class SingleLeftadapter extends BaseAdapter {
    private String[] strings ;
    private Context context;
    /**
     * Static, so shared by every instance; getView overwrites it with the position being drawn,
     * leaving the last row bound rather than the selected one.
     */
    public static int mPosition;

    @Override
    public int getCount() {
        return strings.length;
    }

    public SingleLeftadapter(Context context, String[] strings) {
        this.context= context;
        this.strings=strings;
    }

    @Override
    public Object getItem(int position) {
        return strings[position];
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids stay stable only while the array keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.hszz_item, null);
        TextView textview= (TextView) view.findViewById(R.id.tv);
        RelativeLayout mRelativeLayout= (RelativeLayout) view.findViewById(R.id.rl_ceclet_bg);
        ImageView user_select= (ImageView) view.findViewById(R.id.iv_choice);
        mPosition = position;
        textview.setText(strings[position]);
        if (position== MoreHSOrganizationActivity.selectedIndex){
            mRelativeLayout.setBackgroundColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.bottom_bg_attr}).getColor(0,0));
            user_select.setVisibility(view.VISIBLE);
            textview.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_search_title_attr}).getColor(0,0));
        }else{

            mRelativeLayout.setBackground(context.getTheme().obtainStyledAttributes(new int[]{R.attr.icon_seclet_attr}).getDrawable(0));
            // INVISIBLE rather than GONE keeps the check icon's space, so selected and unselected
            // rows stay aligned.
            user_select.setVisibility(view.INVISIBLE);
            textview.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_left_text_attr}).getColor(0,0));
        }
        return view;
    }
}
