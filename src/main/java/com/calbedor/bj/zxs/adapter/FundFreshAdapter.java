/*
 * Backs a ListView of short entries, each showing a tag label, a title and a divider, and opening
 * the entry through NewsManager when its layout is tapped. Rows are reused through a holder stored
 * in the view's tag.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;

import java.util.List;

public class FundFreshAdapter extends BaseAdapter {
    private List<XinWenListViewBean> list;
    private Context context;
    /**
     * Overwritten on every getView call, so it is only meaningful during that call.
     */
    ViewHolder viewHolder;

    public FundFreshAdapter(Context context, List<XinWenListViewBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView freshstyle;
        TextView fresh_title;
        ImageView freshdetail;
        RelativeLayout xttlayout;
        View bottomline;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the row's root layout params come from the
            // ListView's defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.fresh_item, null);
            viewHolder.freshstyle = (TextView) convertView.findViewById(R.id.freshstyle);
            viewHolder.fresh_title = (TextView) convertView.findViewById(R.id.fresh_title);
            viewHolder.freshdetail=(ImageView)convertView.findViewById(R.id.freshdetail);
            viewHolder.bottomline=convertView.findViewById(R.id.bottomline);
            viewHolder.xttlayout = (RelativeLayout) convertView.findViewById(R.id.xttlayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final XinWenListViewBean xinWenListViewBean = list.get(position);
        // A null or empty tag falls back to the fixed label "观点".
        if (TextUtils.isEmpty(xinWenListViewBean.getXttTag())){
            viewHolder.freshstyle.setText("观点");
        }else {
            viewHolder.freshstyle.setText(xinWenListViewBean.getXttTag());
        }
        viewHolder.fresh_title.setText(xinWenListViewBean.getTitle());
        // Hides the divider on the last row only, e.g. position 4 of 5 items; the else branch
        // restores it on recycled rows.
        if (position==(list.size()-1)){
            viewHolder.bottomline.setVisibility(View.GONE);
        }else {
            viewHolder.bottomline.setVisibility(View.VISIBLE);
        }
        // The listener captures the bean bound now, so each tap opens the entry currently shown in
        // that row.
        viewHolder.xttlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NewsManager().newsIntentFromBean(context, xinWenListViewBean);
            }
        });

        return convertView;
    }
}
