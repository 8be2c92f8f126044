/*
 * Feeds a RecyclerView with change-record rows from a list of TycCompanyBean.ChangeList entries.
 * Each row shows a two-digit sequence number, the changed item, the change time and a before/after
 * text in an expandable view. The open or closed state is stored on each entry rather than in the
 * holder, so a recycled holder takes its state from the entry it is bound to. When the user
 * toggles a row, the entry's flag is updated and every row is rebound.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.TycCompanyBean;
import com.calbedor.bj.zxs.view.ExpandTextView;
import com.calbedor.bj.zxs.view.ExpandTextViewForGsInfo;

import java.util.List;

public class GSAdapter extends RecyclerView.Adapter<GSAdapter.ViewHolder> {
    public boolean isShowAnim = true;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView changeItem;
        TextView changeTime;
        TextView position;
        ExpandTextViewForGsInfo expandTextViewForGsInfo;
        public ViewHolder(View v) {
            super(v);
        }
    }

    List<TycCompanyBean.ChangeList> list;
    int screenWidth;
    LayoutInflater mInflater;
    Context context;
    public ExpandTextView.OnStateChangeListener onStateChangeListener;
    public interface OnStateChangeListener {

        /**
         * 当状态改变时回调
         */
        void onStateChange(boolean isOpen);
        void onIntentDetail();
    }
    public GSAdapter(Context context, List<TycCompanyBean.ChangeList> data) {
        mInflater = LayoutInflater.from(context);
        this.list = data;
        this.context = context;
    }

    public void setData(List<TycCompanyBean.ChangeList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.gongshang_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.changeItem = (TextView) v.findViewById(R.id.changeItem);
        holder.changeTime = (TextView) v.findViewById(R.id.changeTime);
        holder.position = (TextView) v.findViewById(R.id.position);
        holder.expandTextViewForGsInfo = (ExpandTextViewForGsInfo)v.findViewById(R.id.expandtv);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TycCompanyBean.ChangeList changeList = list.get(position);
        // Positions are shown one-based and padded to two digits: position 0 gives "01", position
        // 8 gives "09", and position 9 gives "10".
        if (position<9) {
            holder.position.setText("0"+(position+1));
        } else {
            holder.position.setText(""+(position+1));
        }
        // An empty or null change item shows "暂未公开"; otherwise the text is prefixed with "变更事项:".
        if (TextUtils.isEmpty(changeList.getChangeItem())) {
          holder.changeItem.setText("暂未公开");
      } else {
          holder.changeItem.setText("变更事项:"+changeList.getChangeItem());
      }
        holder.changeTime.setText(changeList.getChangeTime());
        holder.expandTextViewForGsInfo.setText(changeList.getContentBefore(),changeList.getContentAfter());
        // Expansion is set on every bind, both ways, because the holder may come from a row that
        // was in the other state.
        if (changeList.isOpen()) {
            holder.expandTextViewForGsInfo.setIsExpand(true);
        }else {
            holder.expandTextViewForGsInfo.setIsExpand(false);
        }
        // A new listener is attached on each bind, so a toggle updates the entry this holder now
        // shows rather than an earlier one. notifyDataSetChanged then rebinds all rows, which
        // reapplies setIsExpand from the stored flags.
        holder.expandTextViewForGsInfo.setOnStateChangeListener(new ExpandTextViewForGsInfo.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isOpen) {
                TycCompanyBean.ChangeList itemChangeList =changeList;
                itemChangeList.setOpen(isOpen);
                GSAdapter.this.notifyDataSetChanged();
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public void setOnStateChangeListener(ExpandTextView.OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }
}
