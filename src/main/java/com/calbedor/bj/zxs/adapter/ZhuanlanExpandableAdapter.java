/*
 * Shows albums grouped under string headers in an expandable list. groups and children are
 * parallel lists: children.get(i) holds the albums shown under groups.get(i). Each child bind
 * looks the album up by title in a local AlbumStoreDao to decide whether it counts as added.
 * Tapping the button on an added album removes it from the store and from the lists. After a
 * removal, an AlbumOrderChange event carrying the album id is posted on the default EventBus, and
 * a CollectEmpty event follows once no groups remain.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.event.CollectEmpty;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.ShadowContainer;
import com.calbedor.bj.zxs.wigdet.VtalkImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZhuanlanExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Holds only the header title view for a group row.
     */
    class ZhuanlanGroupViewHolder {
        TextView title;
    }

    static class ZhuanlanChildViewHolder {
        ShadowContainer shadowContainer;
        VtalkImageView cover;
        ImageView addButton;
        TextView title, summary, subtitle, countText;
    }

    Context context;
    /**
     * Must stay index-aligned with groups; the removal code deletes from both lists at the same
     * index.
     */
    List<List<Zhuanlan>> children;
    List<String> groups;
    AlbumStoreDao store;

    public ZhuanlanExpandableAdapter(Context context, List<String> groups, List<List<Zhuanlan>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        // Created once per adapter and queried on every child bind.
        store = new AlbumStoreDao(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ZhuanlanChildViewHolder holder;
        if (convertView == null) {
            holder = new ZhuanlanChildViewHolder();
            convertView = View.inflate(context, R.layout.zhuanlan_left_item, null);
            holder.addButton = (ImageView) convertView.findViewById(R.id.add);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            holder.cover = (VtalkImageView) convertView.findViewById(R.id.image);
            holder.summary = (TextView) convertView.findViewById(R.id.content);
            // Fake bold is applied once at inflation because it lives on the paint of the reused
            // TextView.
            holder.title.getPaint().setFakeBoldText(true);
            holder.subtitle = (TextView) convertView.findViewById(R.id.title2);
            holder.countText = (TextView) convertView.findViewById(R.id.count);
            holder.shadowContainer = (ShadowContainer) convertView.findViewById(R.id.shadowcontainer);
            convertView.setTag(holder);
        } else {
            holder = (ZhuanlanChildViewHolder) convertView.getTag();
        }
        final Zhuanlan zhuanlan = children.get(groupPosition).get(childPosition);
        // The placeholder drawable is read from a theme attribute, so the vertical placeholder
        // follows the current theme.
        Glide.with(context).load(zhuanlan.getImg_vertical()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0)).into(holder.cover);
        holder.title.setText(zhuanlan.getTitle());
        holder.subtitle.setText(zhuanlan.getTitle2());
        holder.summary.setText(zhuanlan.getShort_content());
        // An episode count of zero clears the count text.
        if (zhuanlan.getNewsCount() != 0) {
            // Example: a count of 12 produces the text 共12集.
            holder.countText.setText("共" + zhuanlan.getNewsCount() + "集");
        } else {
            holder.countText.setText("");
        }
        // Any stored row with the same title marks the album as added. The flag is written back
        // onto the bean, so the click handler acts on the state found at this bind.
        if (store.queryList("title=?", new String[]{zhuanlan.getTitle()}).size() > 0) {
            // Both button icons are resource ids taken from theme attributes, so the added and
            // not-added icons follow the theme.
            holder.addButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
            zhuanlan.setAddStatus(true);
        } else {
            holder.addButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
            zhuanlan.setAddStatus(false);
        }
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an added album reacts to the tap; for one that is not added the click does
                // nothing.
                if (zhuanlan.isAddStatus()) {
                    store.delete("title=?", new String[]{zhuanlan.getTitle()});
                    // Uses the group and child positions captured when this view was bound, then
                    // notifyDataSetChanged below rebinds every row with fresh positions.
                    children.get(groupPosition).remove(childPosition);
                    // Example: if the group held a single album, removing it empties the group, so
                    // its child list and header are both dropped at the same index to keep the
                    // lists aligned.
                    if (children.get(groupPosition).size() == 0) {
                        children.remove(groupPosition);
                        groups.remove(groupPosition);
                    }
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new AlbumOrderChange(zhuanlan.getId()));
                    ToastUtil.showToast("已取消");
                    // An empty children list means no albums remain in any group.
                    if (children.size() == 0) {
                        EventBus.getDefault().post(new CollectEmpty());
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ZhuanlanGroupViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder in the tag lets later binds skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_subscribe_group, null);
            holder = new ZhuanlanGroupViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ZhuanlanGroupViewHolder) convertView.getTag();
        }
        holder.title.setText(groups.get(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
