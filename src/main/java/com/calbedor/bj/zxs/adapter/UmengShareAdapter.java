package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板adapter: the row of share targets in the share popups and in the detail pages' "more"
 * menu. A click reports the adapter position to the listener; the caller maps it to an action.
 * <ul>
 * <li>As built, the row is the menu of the detail pages: 0 card, 1 WeChat, 2 Moments, 3 Sina,
 * 4 QQ, 5 QZone, 6 copy link.</li>
 * <li>{@link #initItems()}, {@link #showHeaderItem()} and {@link #hideFirstItem()} give the row of
 * the share popups, whose first action (the card) sits in the popup's header and not in the row:
 * 0 WeChat, 1 Moments, 2 Sina, 3 QQ, 4 copy link. The popups add one to the position.</li>
 * <li>{@link #showExtraItems()} appends "report"; {@link #setItemsVisible(boolean)} (false) and
 * {@link #hideShareItems()} leave out the share targets (the menu keeps its card); {@link #setItemCount(int)} cuts the row.</li>
 * </ul>
 * The width setters take the screen width: each cell then gets a sixth of it (or
 * 1/{@link #setColumnCount(int)} of it).
 */
public class UmengShareAdapter extends RecyclerView.Adapter<UmengShareAdapter.ShareViewHolder> {

    static final int CARD = 0;
    static final int WECHAT = 1;
    static final int MOMENTS = 2;
    static final int SINA = 3;
    static final int QQ = 4;
    static final int QZONE = 5;
    static final int COPY = 6;
    static final int REPORT = 7;

    private static final String[] titles = new String[]{"卡片分享", "微信", "朋友圈", "新浪微博", "QQ", "QQ空间", "复制链接", "举报"};
    private static final int[] dayIcons = new int[]{R.drawable.news_share_pic, R.drawable.share_wechat, R.drawable.share_circle, R.drawable.share_weibo, R.drawable.share_qq, R.drawable.share_qzone, R.drawable.copy_url, R.drawable.share_report};
    private static final int[] nightIcons = new int[]{R.drawable.news_share_pic_n, R.drawable.share_wechat_n, R.drawable.share_circle_n, R.drawable.share_weibo_n, R.drawable.share_qq_n, R.drawable.share_qzone_n, R.drawable.copy_url_n, R.drawable.share_report_n};

    private final Context context;
    private final LayoutInflater inflater;
    /** The actions shown, in order. */
    private final List<Integer> items = new ArrayList<>();

    /** true for the popups' row (no card, no QZone), false for the detail menu. */
    private boolean popupRow = false;
    private boolean showSaveItem = true;
    private boolean itemsVisible = true;
    private boolean extraItems = false;
    private int itemCount = -1;
    private int gridWidth = 0;
    private int columns = 6;

    private OnShareItemClickListener onShareItemClickListener;
    private OnItemClickListener onItemClickListener;

    public UmengShareAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        reloadItems();
    }

    /**
     * Builds the row again from the settings.
     */
    public void reloadItems() {
        items.clear();
        // The card (save) action is not a share target, so hiding the targets keeps it.
        if (!popupRow && showSaveItem) {
            items.add(CARD);
        }
        if (itemsVisible) {
            items.add(WECHAT);
            items.add(MOMENTS);
            items.add(SINA);
            items.add(QQ);
            if (!popupRow) {
                items.add(QZONE);
            }
            items.add(COPY);
        }
        if (extraItems) {
            items.add(REPORT);
        }
        while (itemCount >= 0 && items.size() > itemCount) {
            items.remove(items.size() - 1);
        }
    }

    /** The popups' row: share targets and copy link, without the card. */
    public void initItems() {
        popupRow = true;
        reloadItems();
        notifyDataSetChanged();
    }

    /** The popup shows the card in its header, so the row leaves it out. */
    public void showHeaderItem() {
        initItems();
    }

    public void hideFirstItem() {
        initItems();
    }

    public void showExtraItems() {
        extraItems = true;
        reloadItems();
        notifyDataSetChanged();
    }

    public void setItemsVisible(boolean visible) {
        itemsVisible = visible;
        reloadItems();
        notifyDataSetChanged();
    }

    public void hideShareItems() {
        setItemsVisible(false);
    }

    public void setShowSaveItem(boolean show) {
        showSaveItem = show;
        reloadItems();
        notifyDataSetChanged();
    }

    public void setItemCount(int count) {
        itemCount = count;
        reloadItems();
        notifyDataSetChanged();
    }

    /** Cells per screen width (the row keeps its own 6 for 0 or less). */
    public void setColumnCount(int count) {
        if (count > 0) {
            columns = count;
        }
    }

    public void setScreenWidth(int width) {
        gridWidth = width;
    }

    public void setDefaultPosition(int width) {
        setScreenWidth(width);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(gridWidth != 0 ? R.layout.item_grid_share_item2 : R.layout.item_grid_share_item, parent, false);
        ShareViewHolder holder = new ShareViewHolder(view);
        holder.icon = (ImageView) view.findViewById(R.id.share_icon);
        holder.title = (TextView) view.findViewById(R.id.share_title);
        holder.container = (LinearLayout) view.findViewById(R.id.itemview);
        return holder;
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, final int position) {
        int action = items.get(position);
        holder.icon.setImageResource(AppApplication.getInstance().isLoggedIn() ? nightIcons[action] : dayIcons[action]);
        if (gridWidth != 0) {
            holder.icon.setLayoutParams(new LinearLayout.LayoutParams(gridWidth / columns, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        holder.title.setText(titles[action]);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.textcolor_choose});
        holder.title.setTextColor(typedArray.getColor(0, 0));
        typedArray.recycle();
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShareItemClickListener != null) {
                    onShareItemClickListener.onItemClick(position);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.onShareItemClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        LinearLayout container;

        public ShareViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** A tap in a share popup's row. */
    public interface OnShareItemClickListener {
        void onItemClick(int position);
    }

    /** A tap in a detail page's menu row. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Held by the share rows for the share result. */
    public interface ShareListener {
    }
}
