/*
 * Fills a list with strings, one row each. Each row shows its text in a color taken from the
 * theme, plus a rank badge image for the first ten rows. The rows are built with the standard
 * convert-view reuse of BaseAdapter.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is read-only. Nothing here adds to the list, removes from it, or calls
 * notifyDataSetChanged.
 */
public class HowWordAdapter extends BaseAdapter{


Context context;
/**
 * The constructor replaces the initial empty list with the caller's list reference. Later changes
 * the caller makes to that list are what getCount and getView see.
 */
List<String> words = new ArrayList<String>();

    public HowWordAdapter(Context context, List<String> words) {
        this.context = context;
        this.words=words;
    }


    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int i) {
        return words.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are offset by one from positions, so row 0 has id 1 and row 9 has id 10. Ids follow
        // the position, not the string, so they do not stay stable across reordering.
        return i + 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated only when the ListView offers no recycled view. The null parent
        // means the root's layout params from how_word_item are not applied.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.how_word_item, null);
        }
        TextView word = (TextView) view
                .findViewById(R.id.how_word);
        ImageView numer = (ImageView) view.findViewById(R.id.number);
        // Text and color are set on every call, because a recycled row still carries the values of
        // the row it showed before.
        word.setText(words.get(i));
        // The color is resolved from the search_history_text theme attribute on each bind.
        // getColor falls back to 0, which is fully transparent, if the theme does not define it.
        word.setTextColor(context.getTheme().obtainStyledAttributes(new int[]{R.attr.search_history_text}).getColor(0,0));


        // Positions 0–9 map to count1–count10. At position 10 or higher the badge is cleared, so a
        // recycled view does not keep its previous badge.
        switch (i){
            case 0:
                numer.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.count1}).getResourceId(0, 0));
                break;
            case 1:
                numer.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.count2}).getResourceId(0, 0));
                break;
            case 2:
                numer.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.count3}).getResourceId(0, 0));
                break;
            case 3:
                numer.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.count4}).getResourceId(0, 0));
                break;
            case 4:
                numer.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.count5}).getResourceId(0, 0));
                break;
            case 5:
                numer.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.count6}).getResourceId(0, 0));
                break;
            case 6:
                numer.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.count7}).getResourceId(0, 0));
                break;
            case 7:
                numer.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.count8}).getResourceId(0, 0));
                break;
            case 8:
                numer.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.count9}).getResourceId(0, 0));
                break;
            case 9:
                numer.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.count10}).getResourceId(0, 0));
                break;
            default:
                numer.setImageDrawable(null);
                break;
        }



        return view;
    }


}
