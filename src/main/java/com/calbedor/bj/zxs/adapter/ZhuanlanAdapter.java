/*
 * Binds album cards in a RecyclerView. Each card gets a Glide-loaded vertical image, a title and a
 * subtitle, and taps on the image or the card open AlbumActivity with the album's id. The add
 * button toggles a local subscription kept through AlbumStoreDao. On each bind, that store is
 * queried to set the button icon and cache the result in the item's addStatus. The click handler
 * reads addStatus to choose between saving and deleting, and posts AlbumOrderChange either way.
 * Cards fade in on bind until the first add-button click switches that off.
 */
package com.calbedor.bj.zxs.adapter;

import com.bumptech.glide.Glide;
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

public class ZhuanlanAdapter extends RecyclerView.Adapter<ZhuanlanAdapter.ZhuanlanViewHolder> {

    LayoutInflater inflater;
    List<Zhuanlan> items;
    Context context;
    /**
     * While true, every bind runs animateIn. The add-button click sets it to false, and no code in
     * this class sets it back. Because the field is public, callers can re-enable it.
     */
    public boolean animateItems = true;
    AlbumStoreDao albumStore;
    int mode;

    public ZhuanlanAdapter(Context context, List<Zhuanlan> item, int mode) {
        super();
        inflater = LayoutInflater.from(context);
        items = item;
        this.context = context;
        this.mode = mode;
        albumStore = new AlbumStoreDao(context);

    }


    /**
     * Fades the whole card from alpha 0 to 1 over 800 ms. It runs on every bind, so cards scrolled
     * back into view fade again.
     */
    public void animateIn(RecyclerView.ViewHolder holder) {
        Animator anim = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0, 1);
        anim.setDuration(800).start();
        anim.setInterpolator(new LinearInterpolator());
    }


    @Override
    public void onBindViewHolder(final ZhuanlanViewHolder holder, final int position) {
        String url = items.get(position).getImg_vertical();
        // The placeholder comes from the placehold_v_attr theme attribute. fitCenter keeps the
        // whole image visible inside the view. RESULT disk caching stores the transformed image
        // rather than the source.
        Glide.with(context).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().fitCenter().
                placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_v_attr}).getDrawable(0)).into(holder.image);
        holder.title.setText(items.get(position).getTitle());
        // Fake bold is also set once in onCreateViewHolder. Setting it here too keeps it in place
        // even if the paint of a reused holder was changed.
        holder.title.getPaint().setFakeBoldText(true);
        holder.subtitle.setText(items.get(position).getTitle2());

        //动作监听
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, AlbumActivity.class);
                i.putExtra("albumid", items.get(position).getId());
                context.startActivity(i);
            }
        });
        // Any stored row whose id matches marks the card as subscribed, so a count above zero
        // means subscribed. The icon and addStatus are always written together, which keeps the
        // icon in step with the state the click handler will read.
        if (albumStore.queryList("id=?", new String[]{items.get(position).getId()}).size() > 0) {
            holder.addButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_add_mark}).getResourceId(0, 0));
            items.get(position).setAddStatus(true);
        } else {
            holder.addButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_add}).getResourceId(0, 0));
            items.get(position).setAddStatus(false);
        }


        // The shadow mask is shown only for logged-in users and removed from layout otherwise.
        // Both branches are set because holders are reused.
        if (AppApplication.getInstance().isLoggedIn()) {
            holder.shadowMask.setVisibility(View.VISIBLE);
        } else {
            holder.shadowMask.setVisibility(View.GONE);
        }

        holder.addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Animation is turned off before the state change. Later rebinds, such as after
                // replaceItems, then no longer fade cards in.
                animateItems = false;
                // This branch works from the cached addStatus rather than querying the store
                // again. It updates the icon and addStatus in place without notifying the adapter,
                // so only this holder changes.
                if (items.get(position).isAddStatus()) {
                    // Deletes the stored row whose id equals this item's id.
                    albumStore.delete("id=?", new String[]{items.get(position).getId()});
                    EventBus.getDefault().post(new AlbumOrderChange(items.get(position).getId()));
                    holder.addButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_add}).getResourceId(0, 0));
                    items.get(position).setAddStatus(false);
                    ToastUtil.showToast("已取消");
                } else {
                    // The whole Zhuanlan item is passed to the store. The bind above later finds
                    // it again by its id.
                    albumStore.save(items.get(position));
                    EventBus.getDefault().post(new AlbumOrderChange(items.get(position).getId()));
                    holder.addButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.vtalk_add_mark}).getResourceId(0, 0));
                    items.get(position).setAddStatus(true);
                    ToastUtil.showToast("订阅成功");
                }

            }
        });

        // The whole card opens the same AlbumActivity screen as the image, passing the same
        // "albumid" extra.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, AlbumActivity.class);
                i.putExtra("albumid", items.get(position).getId());
                context.startActivity(i);
            }
        });

        if (animateItems) {
            animateIn(holder);
        }
    }

    @Override
    public ZhuanlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
        // The view is inflated against the RecyclerView parent with attachToRoot false. The item
        // gets the parent's layout params, and RecyclerView attaches it later itself.
        View view = inflater.inflate(R.layout.academy_item, viewGroup, false);

        ZhuanlanViewHolder holder = new ZhuanlanViewHolder(view);

        holder.shadowMask = view.findViewById(R.id.shadowmask);
        holder.addButton = (ImageView) view.findViewById(R.id.add);
        holder.title = (TextView) view.findViewById(R.id.name);
        holder.image = (VtalkImageView) view.findViewById(R.id.image);
        holder.subtitle = (TextView) view.findViewById(R.id.content);
        holder.title.getPaint().setFakeBoldText(true);
        holder.container = (ShadowContainer) view.findViewById(R.id.shadowcontainer);
        return holder;

    }

    /**
     * Swaps in the new list reference and rebinds every visible card. Each card's subscription
     * state is re-read from the store during that rebind.
     */
    public void replaceItems(List<Zhuanlan> con) {
        items = con;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The fields are filled once by findViewById in onCreateViewHolder. onBindViewHolder only
     * reads them.
     */
    public static class ZhuanlanViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;
        VtalkImageView image;
        ImageView addButton;
        ShadowContainer container;
        View shadowMask;
        public ZhuanlanViewHolder(View v) {
            super(v);
        }

    }
}
