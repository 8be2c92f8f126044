/*
 * Shows the favorites stored through FavoriteDao2 as a vertical RecyclerView list, querying them
 * again on every resume. NewsAdapter reads the shared channels field directly by position, so each
 * time channels is reassigned notifyDataSetChanged follows. Tapping a row hands its entity to
 * NewsDetailActivity. A long press stores the row in selectedIndex, vibrates and opens a
 * confirmation dialog whose positive button deletes that row by its toUrl and requeries the list.
 * The HAS_PIC preference in JINGWEICONFIG decides both whether row images load and the has_pic
 * flag sent to the detail screen.
 */
package com.brivetix.jingwei.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.brivetix.jingwei.db.FavoriteDao2;
import com.brivetix.jingwei.entity.ChannelListEntity;
import com.brivetix.jingwei.util.PreferenceUtil;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class StoreListActivity extends BaseActivity {

    private static final String TAG = "StoreListActivity";
    /**
     * Looked up from the system service on each long press rather than in initViews.
     */
    private Vibrator vibrator;
    private RecyclerView storeList;
    private TextView titleView;
    private TextView emptyView;
    private ImageView backButton;

    private FavoriteDao2 channelDao;
    /**
     * Replaced as a whole by each query; the adapter and the delete dialog both index into it.
     */
    private List<ChannelListEntity> channels;
    private NewsAdapter adapter;
    ImageOptions imageOptions;

    /**
     * Written by a row's long press and read when the delete dialog's positive button is clicked,
     * so it points at the intended row only while channels is not reloaded in between.
     */
    private int selectedIndex =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views, image options and a new adapter are rebuilt on every resume, so coming back from
        // the detail screen shows the favorites as they are now stored.
        initViews();
        loadChannels();
    }

    private void initViews() {
        // Shared by every bound row: letf_logo shows while an image loads and home_leibiaotu
        // replaces it if loading fails.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY).setLoadingDrawableId(R.mipmap.letf_logo)
                .setFailureDrawableId(R.drawable.home_leibiaotu)
                .build();
        emptyView = (TextView)findViewById(R.id.nocontent);
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(new BackClickListener());

        storeList = (RecyclerView) findViewById(R.id.storeList);
        storeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsAdapter();
        storeList.setAdapter(adapter);
    }

    private void loadChannels() {
        channelDao = new FavoriteDao2(this);
        channels = channelDao.queryList(null,null);
        // Tells the adapter to read the freshly queried list, since getItemCount and binding use
        // the channels field.
        adapter.notifyDataSetChanged();
        // With no favorites the list is hidden and the nocontent text is shown instead.
        if(0 == channels.size()){
            emptyView.setVisibility(View.VISIBLE);
            storeList.setVisibility(View.GONE);
        }
    }

    /**
     * Only attached to backButton; any other id falls through to the default branch and does
     * nothing.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.backButton: {
                    finish();
                }
                break;

                default:
                    break;
            }
        }
    }
    /**
     * Overwrites has_pic from the HAS_PIC preference and, when channelImgUrl is non-empty, copies
     * it into appImg; with an empty channelImgUrl appImg keeps its value. The entity changed is
     * the same object held in channels.
     */
    public void openDetail(Context context, ChannelListEntity temp) {
        Intent resultIntent = new Intent(context, NewsDetailActivity.class);
        boolean isHas = PreferenceUtil.getBoolean(this, "JINGWEICONFIG", "HAS_PIC");
        if (isHas) {
            temp.setHas_pic(true);
        } else {
            temp.setHas_pic(false);
        }
        temp.setAppImg(TextUtils.isEmpty(temp.getChannelImgUrl())?temp.getAppImg():temp.getChannelImgUrl());
        // Sent whole under the "newsBean" key, so ChannelListEntity has to be Serializable or
        // Parcelable for this putExtra overload to apply.
        resultIntent.putExtra("newsBean", temp);
        startActivity(resultIntent);
    }

    //删除收藏对话框
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showDeleteDialog(){
        // Builds the dialog from the view_dialog_delet layout and uses that layout's own buttons
        // instead of the builder's.
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.view_dialog_delet, null);
        builder.setView(view);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView message = (TextView) view.findViewById(R.id.message);
        Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
        Button positiveButton = (Button) view. findViewById(R.id.positiveButton);
        title.setText("提   示");
        message.setText("确认删除这条新闻");
        // Night mode uses grey text; otherwise text is a translucent black.
        if (AppApplication.getInstance().isNightMode()) {
            title.setTextColor(Color.parseColor("#888888"));
            message.setTextColor(Color.parseColor("#888888"));
        } else {
            title.setTextColor(Color.parseColor("#aa000000"));
            message.setTextColor(Color.parseColor("#aa000000"));
        }
        // Created before the buttons are wired because both listeners close over this dialog to
        // dismiss it.
        final AlertDialog dialog= builder.create();
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the row recorded by the long press that opened this dialog.
                deleteFavorite(channels.get(selectedIndex).getToUrl());
                dialog.dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 收藏数据库操作
     */
    public void deleteFavorite(String htmlurl) {
        // Passes a selection bound to the given URL, so rows whose htmlurl matches it are the ones
        // targeted; the toast reports whether the delete call returned true.
        boolean delSuccess = channelDao.delete("htmlurl= ?",new String[]{htmlurl});
        if (delSuccess) {
            Toast.makeText(this, "收藏删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "收藏删除失败", Toast.LENGTH_SHORT).show();
        }
        // Whether or not the delete succeeded, the image memory cache is cleared and the list is
        // queried again and redisplayed.
        x.image().clearMemCache();
        channels = channelDao.queryList(null,null);
        adapter.notifyDataSetChanged();
        if(0 == channels.size()){
            emptyView.setVisibility(View.VISIBLE);
            storeList.setVisibility(View.GONE);
        }
    }

    /**
     * Raw adapter type, so onBindViewHolder casts each holder to NewsViewHolder.
     */
    class NewsAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns NewsViewHolder.
            bindNewsItem((NewsViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createNewsViewHolder(parent, viewType);
        }

        public NewsViewHolder createNewsViewHolder(ViewGroup parent, int viewType) {
            return new NewsViewHolder(LayoutInflater.from(StoreListActivity.this).
                    inflate(R.layout.channelnewaitem, parent, false));
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        public void bindNewsItem(NewsViewHolder holder, final int position) {
            // Read on every bind: preference off gives home_jiaodiantu, on with an empty
            // channelImgUrl gives home_leibiaotu, otherwise the URL loads through xUtils with
            // imageOptions.
            boolean isLoadPic = PreferenceUtil.getBoolean(StoreListActivity.this, "JINGWEICONFIG", "HAS_PIC");
            if (isLoadPic) {
                if (TextUtils.isEmpty(channels.get(position).getChannelImgUrl())) {
                    holder.picView.setImageResource(R.drawable.home_leibiaotu);
                } else {
                    x.image().bind(holder.picView,channels.get(position).getChannelImgUrl(),imageOptions);
                }
            } else {
                holder.picView.setImageResource(R.drawable.home_jiaodiantu);
            }
            holder.timeView.setText(channels.get(position).getPubdate());
            holder.contentView.setText(channels.get(position).getShort_title());
            // Listeners are set again on each bind so a recycled holder acts on its current
            // position, captured as the final parameter.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDetail(StoreListActivity.this, channels.get(position));
                }
            });
            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Saved before the dialog opens, because the positive button reads it later.
                    selectedIndex = position;
                    //震动
                    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Pattern is 100 ms off then 150 ms on; repeat index -1 plays it once.
                    long[] pattern = {100, 150};
                    vibrator.vibrate(pattern, -1);
                    //弹出窗口
                    showDeleteDialog();
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows whatever list channels currently holds.
            return channels.size();
        }

        /**
         * Holds the views of one channelnewaitem row so binding doesn't look them up again.
         */
        class NewsViewHolder extends RecyclerView.ViewHolder {
            ImageView picView;
            TextView contentView;
            TextView timeView;
            RelativeLayout itemLayout;

            public NewsViewHolder(View view) {
                super(view);
                picView = (ImageView) view.findViewById(R.id.itemPic);
                contentView = (TextView) view.findViewById(R.id.itemContent);
                timeView = (TextView) view.findViewById(R.id.itemTime);
                itemLayout = (RelativeLayout) view.findViewById(R.id.newsItem_children);
            }
        }
    }
}
