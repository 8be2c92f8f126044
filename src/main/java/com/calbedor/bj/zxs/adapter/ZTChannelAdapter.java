/*
 * Shows a horizontal row of tabs, one per ZTColumnBean, with only the tab at drawLinePosition
 * drawn as selected. A tap stores the tapped position, redraws every row so that only one tab
 * stays selected, and then calls the registered OnItemClickLitener. setPosition moves the
 * selection from outside, for example to match another view, without calling the listener.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.ZTColumnBean;
import com.calbedor.bj.zxs.wigdet.UnderlineTextView;

import java.util.List;

public class ZTChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the selected tab; it starts at 0 and is changed only by a tap or by setPosition.
     */
    int drawLinePosition = 0;
    private Context myContext;
    private List<ZTColumnBean> listitemList;
    private OnItemClickLitener mOnItemClickLitener;

    public ZTChannelAdapter(Context context, List<ZTColumnBean> list) {
        myContext = context;
        listitemList = list;
    }

    @Override
    public int getItemCount() {
        return listitemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(myContext).inflate(R.layout.adapter_zt_channel, parent, false);

        return new ItemViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            final ZTColumnBean bean = listitemList.get(position);

            final ItemViewHolder itemViewHold = (ItemViewHolder) holder;

            itemViewHold.mTitle.setText(bean.getTabName());
            // Both branches are needed because views are recycled; a reused view must lose a
            // selection drawn for an earlier position.
            if (position == drawLinePosition){
                itemViewHold.mTitle.setTextSelected(true);
            }else {
                itemViewHold.mTitle.setTextSelected(false);
            }

            // The click listener is attached only when a listener was registered before this bind,
            // so rows bound earlier get it on their next bind.
            if (mOnItemClickLitener != null) {
                itemViewHold.textlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at tap time because the bound position can be
                        // stale after the list changes.
                        final int layoutPosition = itemViewHold.getLayoutPosition();
                        drawLinePosition = layoutPosition;
                        // A full redraw is used because the previously selected row's position is
                        // not stored, so only a full rebind clears its underline.
                        notifyDataSetChanged();
                        mOnItemClickLitener.onItemClick(itemViewHold.textlayout, layoutPosition);
                    }
                });

            }
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        UnderlineTextView mTitle;
        LinearLayout textlayout;

        public ItemViewHolder(View view) {
            super(view);
            mTitle = (UnderlineTextView) view.findViewById(R.id.undertv);
            textlayout = (LinearLayout) view.findViewById(R.id.textlayout);
        }
    }

    public void setPosition(int drawLinePosition){
        this.drawLinePosition = drawLinePosition;
        // Redraws everything so the old and new selections both update; the listener is not called
        // here.
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }
}
