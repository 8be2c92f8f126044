/*
 * Shows a list of Zhuanlan albums in a RecyclerView. Each row has a cover image loaded by Glide, a
 * title, a subtitle, a subscribe toggle, a night-mode mask and an optional fade-in. On each bind,
 * subscription state is read from AlbumStoreDao by id and copied onto the item's addStatus.
 * Tapping the toggle reads that status, adds or deletes the item in the DAO, posts an
 * AlbumOrderChange with the id, swaps the icon and shows a toast. Tapping the image or the shadow
 * container opens AlbumActivity with the id under "albumid". The public isShowAnim flag is shared
 * by all rows: once any toggle is tapped, later binds skip the fade.
 */
package com.calbedor.bj.zxs.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.AlbumActivity;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.dao.AlbumStoreDao;
import com.calbedor.bj.zxs.event.AlbumOrderChange;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.ShadowContainer;
import com.calbedor.bj.zxs.wigdet.VtalkImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AcademyAdapter extends RecyclerView.Adapter<AcademyAdapter.ViewHolder>{
    Context context;
    List<Zhuanlan> list;
    LayoutInflater mInflater;
    int screenWidth;
    AlbumStoreDao albumStoreDao;
    /**
     * Read on every bind to decide whether to fade the row in. Within this class it only ever goes
     * from true to false, when a subscribe button is clicked. Because it is public, a caller can
     * reset it.
     */
    public boolean isShowAnim = true;


    public AcademyAdapter(Context context, List<Zhuanlan> list, int screenWidth){
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.screenWidth = screenWidth;
        // The DAO is created once per adapter and reused for every bind-time lookup and every
        // toggle.
        albumStoreDao = new AlbumStoreDao(context);
    }

    /**
     * Keeps the given list reference and redraws every row. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setData(List<Zhuanlan> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AcademyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.academy_item,viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.shadowmask = view.findViewById(R.id.shadowmask);
        viewHolder.add = (ImageView) view.findViewById(R.id.add);
        viewHolder.name = (TextView) view.findViewById(R.id.name);
        viewHolder.image = (VtalkImageView) view.findViewById(R.id.image);
        viewHolder.content = (TextView) view.findViewById(R.id.content);
        viewHolder.name.getPaint().setFakeBoldText(true);
        viewHolder.shadowContainer  = (ShadowContainer) view.findViewById(R.id.shadowcontainer);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AcademyAdapter.ViewHolder holder, final int position) {
        // The placeholder drawable is resolved from the theme attribute placehold_v_attr, so it
        // follows the current theme. RESULT caches the transformed image on disk, and the memory
        // cache stays enabled.
        Glide.with(context)
                .load(list.get(position).getImg_vertical()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .fitCenter()
                .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0))
                .into(holder.image);
        holder.name.setText(list.get(position).getTitle());
        // Bold is set again here as well as at creation, so every bound row keeps bold text.
        holder.name.getPaint().setFakeBoldText(true);
        holder.content.setText(list.get(position).getTitle2());
        //进入专辑页面
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AlbumActivity.class);
                intent.putExtra("albumid",list.get(position).getId());
                context.startActivity(intent);
            }
        });

        //订阅
        List<Zhuanlan> zhuanlenlist = albumStoreDao.listCache("id=?",new String[]{list.get(position).getId()});
        if(zhuanlenlist.size()>0){
            // vtalk_add_mark is the subscribed icon and vtalk_add the unsubscribed one, both
            // resolved from the theme as resource ids (0 if missing).
            holder.add.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_add_mark}).getResourceId(0, 0));
            list.get(position).setAddStatus(true);
        }else{
            holder.add.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_add}).getResourceId(0, 0));
            list.get(position).setAddStatus(false);
        }

        // Both branches set visibility, so a recycled holder never keeps the mask state of its
        // previous row.
        if (AppApplication.getApp().isNightMode()) {
            holder.shadowmask.setVisibility(View.VISIBLE);
        } else {
            holder.shadowmask.setVisibility(View.GONE);
        }
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击后不再播放列表动画
                isShowAnim = false;
                // Relies on addStatus as set by the last bind or the last click. Example: a stored
                // album binds with true, so the first tap deletes it and sets false, and a second
                // tap adds it back.
                if(list.get(position).isAddStatus()){
                    //已经订阅 则取消订阅
                    albumStoreDao.deleteCache("id=?", new String[]{list.get(position).getId()});
                    // Removal above matches by id, as the bind-time lookup does. The event carries
                    // the id and is posted only after the store has changed.
                    EventBus.getDefault().post(new AlbumOrderChange(list.get(position).getId()));
                    holder.add.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_add}).getResourceId(0, 0));
                    list.get(position).setAddStatus(false);
                    ToastUtil.showToast("已取消");
                }else{
                    //没有订阅 则进行订阅
                    albumStoreDao.addCache(list.get(position));
                    EventBus.getDefault().post(new AlbumOrderChange(list.get(position).getId()));
                    holder.add.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_add_mark}).getResourceId(0, 0));
                    list.get(position).setAddStatus(true);
                    ToastUtil.showToast("订阅成功");
                }
            }
        });


        // Does the same as the image click, so the whole card opens the album.
        holder.shadowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AlbumActivity.class);
                intent.putExtra("albumid",list.get(position).getId());
                context.startActivity(intent);
            }
        });

        // Runs on every bind, including rebinds while scrolling, until a toggle click clears the
        // flag.
        if(isShowAnim){
            addAnim(holder);
        }
    }

    /**
     * Fades the whole row view from fully transparent to opaque over 800 ms.
     */
    public void addAnim(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        Animator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0, 1);
        animator.setDuration(800).start();
        animator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are filled in by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder{
        ImageView add;
        VtalkImageView image;
        TextView name, content;
        ShadowContainer shadowContainer;
        View shadowmask;
        public ViewHolder(View itemview){
            super(itemview);
        }
    }
}
