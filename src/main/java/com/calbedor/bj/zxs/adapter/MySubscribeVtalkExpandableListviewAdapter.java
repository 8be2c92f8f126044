/*
 * Shows subscribed album entries grouped under string headings in an expandable list. group_list
 * holds the headings, and item_list holds, at the same index, that group's Zhuanlan children. Each
 * child's subscription icon comes from whether AlbumStoreDao holds a cached row with the entry's
 * title. Tapping a subscribed icon deletes that row, removes the child and any group left empty,
 * redraws, and posts AlbumOrderChange. It also posts CollectEmpty once no groups remain.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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

/**
 * 可扩展ListView
 */

public class MySubscribeVtalkExpandableListviewAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * group_list and item_list are parallel: group i's heading and children share index i, and the
     * removal logic keeps their lengths equal.
     */
    List<String> group_list;
    List<List<Zhuanlan>> item_list;
    AlbumStoreDao albumStoreDao;

    public MySubscribeVtalkExpandableListviewAdapter(Context context, List<String> group, List<List<Zhuanlan>> item_list) {
        this.context = context;
        this.group_list = group;
        this.item_list = item_list;
        // One DAO per adapter, queried again on every child bind.
        albumStoreDao = new AlbumStoreDao(context);
    }

    @Override
    public int getGroupCount() {
        // The group count comes from group_list while the child counts come from item_list, so
        // both must stay aligned for positions to resolve.
        return group_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return item_list.get(groupPosition)
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return item_list.get(groupPosition)
                .get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.my_subscribe_group, null);
            holder = new GroupHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Heading text is rebound on every call because the group row may be recycled from another
        // position.
        holder.title.setText(group_list.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.zhuanlan_left_item, null);
            viewHolder.add = (ImageView) convertView.findViewById(R.id.add);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.image = (VtalkImageView) convertView.findViewById(R.id.image);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            // Fake bold is applied once at inflation and stays on the recycled view.
            viewHolder.name.getPaint()
                    .setFakeBoldText(true);
            viewHolder.title2 = (TextView) convertView.findViewById(R.id.title2);
            viewHolder.count = (TextView) convertView.findViewById(R.id.count);
            viewHolder.shadowContainer = (ShadowContainer) convertView.findViewById(R.id.shadowcontainer);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Zhuanlan zhuanlan = item_list.get(groupPosition)
                .get(childPosition);

        // Glide caches the transformed result on disk and shows the theme's vertical placeholder
        // until the image arrives.
        Glide.with(context)
                .load(zhuanlan.getImg_vertical())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .fitCenter()
                .placeholder(context.getTheme()
                        .obtainStyledAttributes(new int[]{R.attr.placehold_v_attr})
                        .getDrawable(0))
                .into(viewHolder.image);

        viewHolder.name.setText(zhuanlan.getTitle());
        viewHolder.title2.setText(zhuanlan.getTitle2());
        viewHolder.content.setText(zhuanlan.getShort_content());
        // The episode count label is written for a nonzero count and cleared otherwise.
        if (zhuanlan.getNewsCount() != 0) {
            viewHolder.count.setText("共" + zhuanlan.getNewsCount() + "集");
        } else {
            viewHolder.count.setText("");
        }
        // Subscription state is looked up by title on each bind and written into the bean. The
        // click handler reads the state from the last bind, and entries sharing a title share one
        // stored row.
        if (albumStoreDao.listCache("title=?", new String[]{zhuanlan.getTitle()}).size() > 0) {
            viewHolder.add.setImageResource(context.getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.album_subscription2})
                    .getResourceId(0, 0));
            zhuanlan.setAddStatus(true);
        } else {
            viewHolder.add.setImageResource(context.getTheme()
                    .obtainStyledAttributes(new int[]{R.attr.album_subscription1})
                    .getResourceId(0, 0));
            zhuanlan.setAddStatus(false);
        }
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the subscribed state does anything; tapping an unsubscribed icon has no
                // effect here.
                if (zhuanlan.isAddStatus() == true) {

                    albumStoreDao.deleteCache("title=?", new String[]{zhuanlan.getTitle()});
                    // The child is removed at the captured position; if its group becomes empty,
                    // the group is removed from both lists at the same index. For example, a
                    // single-child group at index 1 disappears and later groups shift down by one.
                    item_list.get(groupPosition)
                            .remove(childPosition);
                    if (item_list.get(groupPosition)
                            .size() == 0) {
                        item_list.remove(groupPosition);
                        group_list.remove(groupPosition);
                    }
                    // The view is redrawn before events go out, so listeners see the list already
                    // updated.
                    notifyDataSetChanged();
                    EventBus.getDefault()
                            .post(new AlbumOrderChange(zhuanlan.getId()));
                    ToastUtil.showToast("已取消");
                    // An empty item_list means the last group was just removed, which is what
                    // triggers CollectEmpty.
                    if (item_list.size() == 0) {
                        EventBus.getDefault()
                                .post(new CollectEmpty());
                    }


                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    static class ViewHolder {
        ImageView add;
        TextView name;
        VtalkImageView image;
        TextView content;
        TextView title2;
        TextView count;
        ShadowContainer shadowContainer;
    }

    class GroupHolder {
        TextView title;

    }

}
