/*
 * Lists Zhuanlan albums in a ListView; each row shows a cover image, a name, a second title, an
 * episode count and a subscribe toggle. On every getView the subscription state is read from
 * AlbumStoreDao and copied onto the bean. Tapping the toggle saves the album to the store or
 * deletes it, posts an AlbumOrderChange with the album id on the default EventBus, and redraws the
 * list. Tapping the cover opens AlbumActivity with the album id. replaceAlbums swaps the whole
 * list.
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
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.VtalkImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;

public class ZhuanLanAdapter extends BaseAdapter {
    List<Zhuanlan> albums;
    AlbumStoreDao albumStoreDao;
    final Context context;
    ImageOptions imageOptions;
    public ZhuanLanAdapter(List<Zhuanlan> albums, Context context) {
        this.albums = albums;
        this.context = context;
        albumStoreDao=new AlbumStoreDao(context);
        imageOptions=new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.FIT_XY).build();
    }
    @Override
    public Zhuanlan getItem(int position) {
        // Returns null when the list reference is null; otherwise an out-of-range position throws.
        return albums!=null?albums.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so this adapter gives no stable ids.
        return 0;
    }

    /**
     * Keeps the passed list itself rather than a copy, then redraws every row.
     */
    public void replaceAlbums(List<Zhuanlan> albums){
        this.albums =albums;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;
        if (convertView==null){
            viewHolder=new ViewHolder();
            view= View.inflate(context, R.layout.zhuanlan_item,null);
            viewHolder.addView=(ImageView)view.findViewById(R.id.add);
            viewHolder.nameView=(TextView)view.findViewById(R.id.name);
            viewHolder.imageView=(VtalkImageView)view.findViewById(R.id.image);
            // Fake bold is set only once at inflation, because the paint flag stays on the view
            // when it is recycled.
            viewHolder.nameView.getPaint().setFakeBoldText(true);
            viewHolder.titleView=(TextView)view.findViewById(R.id.title2);
            viewHolder.countView=(TextView)view.findViewById(R.id.count);
            view.setTag(viewHolder);
        }else{
            view=convertView;
            viewHolder= (ViewHolder) convertView.getTag();
        }

        final Zhuanlan album= albums.get(position);
        // Caches the resized result on disk, fits the image inside the view, and shows a drawable
        // from the theme attribute while the image loads.
        Glide.with(context)
                .load(album.getImg_vertical())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .fitCenter()
                .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0))
                .into(viewHolder.imageView);

        viewHolder.nameView.setText(album.getTitle());
        viewHolder.titleView.setText(album.getTitle2());
        // The text is cleared when the count is 0. For a count of 5 the text reads "共5集".
        if(!(album.getNewsCount()==0)){
            viewHolder.countView.setText("共"+album.getNewsCount()+"集");
        }else{
            viewHolder.countView.setText("");
        }

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, AlbumActivity.class);
                // Uses the album captured at bind time, so a tap opens whatever album this
                // recycled row last displayed.
                intent.putExtra("albumid",album.getId());
                context.startActivity(intent);
            }
        });

        // Queries the DAO on every getView; any stored row with this id marks the album as
        // subscribed. The flag copied onto the bean lets the click handler decide without another
        // query.
        if(albumStoreDao.queryList("id=?", new String[]{albums.get(position).getId()}).size()>0){
            viewHolder.addView.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription2}).getResourceId(0,0));
            album.setAddStatus(true);
        }   else{
            viewHolder.addView.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_subscription1}).getResourceId(0,0));
            album.setAddStatus(false);
        }
        viewHolder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches post an AlbumOrderChange with the album id, so subscribers learn
                // of the change either way. notifyDataSetChanged then rebinds the rows, and each
                // icon is redrawn from the DAO state.
                if(albums.get(position).isAddStatus()){
                    albumStoreDao.delete("id=?", new String[]{albums.get(position).getId()});
                    EventBus.getDefault().post(new AlbumOrderChange(albums.get(position).getId()));
                    album.setAddStatus(false);
                    ToastUtil.showToast("已取消");
                }else {
                    albumStoreDao.save(albums.get(position));
                    EventBus.getDefault().post(new AlbumOrderChange(albums.get(position).getId()));
                    album.setAddStatus(true);
                    ToastUtil.showToast("订阅成功");
                }
                notifyDataSetChanged();
            }
        });
        return view;
    }
    /**
     * Caches the row's child views, looked up once at inflation, so that recycled rows skip
     * findViewById.
     */
    static class ViewHolder{
        TextView nameView;
        TextView titleView;
        TextView countView;
        VtalkImageView imageView;
        ImageView addView;
    }
}
