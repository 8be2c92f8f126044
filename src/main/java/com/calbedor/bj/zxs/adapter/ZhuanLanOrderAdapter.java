/*
 * Binds a list of Zhuanlan albums to list rows, each showing a Glide-loaded cover, title,
 * subtitle, short text and an episode count. Every time a row is drawn, it checks AlbumStoreDao by
 * album id and sets the add icon and the album's addStatus to match. Tapping the cover opens
 * AlbumActivity with the album id. Tapping the add icon of a stored album deletes it from the DAO
 * and removes it from the list. It then posts AlbumOrderChange, plus CollectEmpty once the list is
 * empty. The list is kept by reference, so removals here also change the caller's list.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.event.CollectEmpty;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.VtalkImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;

public class ZhuanLanOrderAdapter extends BaseAdapter {
    AlbumStoreDao albumStoreDao;
    ImageOptions imageOptions;
    List<Zhuanlan> list;
    final Context context;

    public ZhuanLanOrderAdapter(List<Zhuanlan> list, Context context) {
        this.list = list;
        this.context = context;
        this.albumStoreDao = new AlbumStoreDao(this.context);
        // Resolves the theme's placehold_v_attr drawable at construction and uses it as the
        // loading image, with FIT_XY scaling, for the xUtils options.
        this.imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0)).build();
    }

    public int getCount() {
        return this.list.size();
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public Zhuanlan getItem(int position) {
        return this.list != null ? this.list.get(position) : null;
    }

    /**
     * Swaps in the new list reference and redraws; getCount and getView then read the new list.
     */
    public void setData(List<Zhuanlan> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches child views only for a fresh row; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.context, R.layout.zhuanlan_item, null);
            holder.add = (ImageView) convertView.findViewById(R.id.add);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.image = (VtalkImageView) convertView.findViewById(R.id.image);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            // Fake bold is applied once at inflation and stays on the recycled TextView.
            holder.name.getPaint().setFakeBoldText(true);
            holder.title2 = (TextView) convertView.findViewById(R.id.title2);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Zhuanlan album = this.list.get(position);
        Glide.with(this.context).load(album.getImg_vertical()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().placeholder(this.context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0)).into(holder.image);
        holder.name.setText(album.getTitle());
        holder.title2.setText(album.getTitle2());
        holder.content.setText(album.getShort_content());
        // For example, a count of 12 shows "共12集". Zero writes an empty string, which also clears
        // text left by a recycled row.
        if (album.getNewsCount() != 0) {
            holder.count.setText("共" + album.getNewsCount() + "集");
        } else {
            holder.count.setText("");
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, AlbumActivity.class);
                intent.putExtra("albumid", album.getId());
                context.startActivity(intent);
            }
        });
        // Runs a DAO query for this album's id on every bind. A match shows the
        // album_subscription2 icon and sets addStatus true; no match shows album_subscription1 and
        // false.
        if (this.albumStoreDao.listCache("id=?", new String[]{this.list.get(position).getId()}).size() > 0) {
            holder.add.setImageResource(this.context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0, 0));
            album.setAddStatus(true);
        } else {
            holder.add.setImageResource(this.context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0, 0));
            album.setAddStatus(false);
        }
        holder.add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses the position captured at bind time and acts only when the album is stored.
                // Removing an item shifts later items down, and notifyDataSetChanged rebinds rows
                // so their listeners capture the new positions.
                if (list.get(position).isAddStatus()) {
                    albumStoreDao.deleteCache("id=?", new String[]{list.get(position).getId()});
                    list.remove(position);
                    notifyDataSetChanged();
                    // Takes the id from the captured album, because the list entry at this
                    // position has already been removed.
                    EventBus.getDefault().post(new AlbumOrderChange(album.getId()));
                    ToastUtil.showToast("已取消");
                    // CollectEmpty fires only when this removal leaves the list with no items.
                    if (list.size() == 0) {
                        EventBus.getDefault().post(new CollectEmpty());
                    }
                }
                // Redraws even when nothing was removed.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView add;
        TextView content;
        TextView count;
        VtalkImageView image;
        TextView name;
        TextView title2;

        ViewHolder() {
        }
    }
}
