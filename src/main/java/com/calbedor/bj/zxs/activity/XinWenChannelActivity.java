/*
 * Lets the user manage news channels across two grids: a draggable grid of the user's own channels
 * and a grid of the other available channels, plus a flow of custom-channel tags. Tapping a
 * channel in one grid moves it into the other. A bitmap snapshot flies from the tapped cell to the
 * last cell of the target grid, and the target's last item stays hidden until the snapshot lands.
 * In the user grid, taps remove items only in edit mode; outside edit mode a tap selects that
 * channel and leaves. Leaving the screen saves both lists through ChannelManage and posts a
 * ChannelChangeEvent carrying the position of selectedChannelName. That name is shared by the
 * grids, the tag renderer and the back handling.
 */
package com.calbedor.bj.zxs.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.ChannelAdapter;
import com.calbedor.bj.zxs.adapter.ChannelAdapter2;
import com.calbedor.bj.zxs.adapter.DragGridAdapter;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ChannelManage;
import com.calbedor.bj.zxs.bean.XinWenChannelItem;
import com.calbedor.bj.zxs.event.ChannelChangeEvent;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.StatusBarUtil;
import com.calbedor.bj.zxs.view.DragGrid;
import com.calbedor.bj.zxs.view.NoScrollGridView;
import com.calbedor.bj.zxs.wigdet.CommonFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XinWenChannelActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {
    private DragGrid userChannelGrid;
    private NoScrollGridView otherChannelGrid;
    DragGridAdapter userChannelAdapter;
    ChannelAdapter otherChannelAdapter;
    ChannelAdapter2 channelAdapter;
    /**
     * Both lists are replaced by the lists from ChannelManage in initData.
     */
    ArrayList<XinWenChannelItem> otherChannels = new ArrayList();
    ArrayList<XinWenChannelItem> userChannels = new ArrayList();
    /**
     * True while a move animation runs; onItemClick ignores taps during that time so only one
     * snapshot is in flight.
     */
    boolean itemAnimating = false;
    private TextView editFinishText;
    private ImageView titleBackButton;
    public static String channelActivityTag = "ChannelActivity";
    TextView customCategoryText;
    CommonFlowLayout channelTagLayout;
    LinearLayout customChannelLayout;

    /**
     * Name of the channel to highlight and report on exit. It is set from the intent's "itemName"
     * extra, by a tap in the user grid, or by a custom tag click.
     */
    String selectedChannelName;

    /**
     * Flies the snapshot view from start_location to end_location over 300 ms, inside an overlay
     * added to the decor view. When the animation ends, the snapshot is removed and the
     * destination adapter's hidden last item is revealed. clickGridView is the source grid: a
     * DragGrid source means the item went to the other grid.
     */
    private void animateItemMove(final View oldPos,
                                 int[] start_location,
                                 int[] end_location,
                                 final XinWenChannelItem channelItem,
                                 final GridView clickGridView) {
        int[] newPos = new int[2];
        oldPos.getLocationInWindow(newPos);
        final ViewGroup moveViewGroup = createOverlayLayout();
        final View moveView = addViewAt(moveViewGroup, oldPos, newPos);

        // The from/to values are the window coordinates of the source cell's text and of the
        // target grid's last child.
        TranslateAnimation moveAnimation = new TranslateAnimation(
                start_location[0], end_location[0], start_location[1], end_location[1]);
        moveAnimation.setDuration(300L);

        AnimationSet moveAnimationSet = new AnimationSet(true);
        // The snapshot is not kept at its end position; it is removed in onAnimationEnd instead.
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        moveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                itemAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                moveViewGroup.removeView(moveView);
                if (clickGridView instanceof DragGrid) {
                    otherChannelAdapter.setLastItemVisible(true);
                    otherChannelAdapter.notifyDataSetChanged();
                } else {
                    userChannelAdapter.setLastItemVisible(true);
                    userChannelAdapter.notifyDataSetChanged();
                }
                // The flag is cleared only after the destination adapter has been refreshed, so a
                // new tap cannot start while that item is still hidden.
                itemAnimating = false;
            }
        });
    }

    /**
     * Adds view to parent and positions it through left and top margins equal to location[0] and
     * location[1]. Inside the full-window LinearLayout overlay, this places it at those window
     * coordinates.
     */
    private View addViewAt(ViewGroup parent, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        parent.addView(view);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Creates a full-size LinearLayout and adds it to the window's decor view, so the snapshot is
     * drawn above the grids. A new container is created for each move.
     */
    private ViewGroup createOverlayLayout() {
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

        LinearLayout container = new LinearLayout(this);
        LinearLayout.LayoutParams containerParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        container.setLayoutParams(containerParams);
        decorView.addView(container);

        return container;
    }

    /**
     * Copies the view's drawing cache into a new Bitmap, so the image stays valid after the cache
     * is disabled and the cell is reused or removed.
     */
    private ImageView captureViewImage(View v) {
        // The old cache is discarded first so the snapshot shows the cell's current content.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap bitmap= Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        ImageView imageView=new ImageView(this);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    /**
     * Loads the user and other channel lists, then builds both grid adapters. The user adapter is
     * told which index to highlight. Custom tags are built next, and the click listener is
     * attached last.
     */
    private void initData() {

        selectedChannelName = getIntent().getStringExtra("itemName");

        Log.e("test", "selectName="+selectedChannelName);

        ChannelManage.getManage(AppApplication.getInstance().getSqlHelper());
        userChannels = ChannelManage.getUserChannel();//获取用户自己的频道数据库

        ChannelManage.getManage(AppApplication.getInstance().getSqlHelper());
        otherChannels = ChannelManage.getOtherChannel();

        // Finds the index of selectedChannelName in the user list, passing -1 when the last entry
        // is reached without a match. For example, [A,B,C] with B selected gives 1, and D gives
        // -1. An empty user list creates no adapter here.
        for(int i=0;i<userChannels.size();i++){
            if(userChannels.get(i).getName().equals(selectedChannelName)){
                userChannelAdapter = new DragGridAdapter(this, userChannels,i);// 将用户自己的系列添加到频道管理item上的活动
                this.userChannelGrid.setAdapter(userChannelAdapter);// 适配器注入
                break;
            } else if(i==userChannels.size()-1){
                userChannelAdapter = new DragGridAdapter(this, userChannels,-1);// 将用户自己的系列添加到频道管理item上的活动
                this.userChannelGrid.setAdapter(userChannelAdapter);// 适配器注入
            }
        }

        otherChannelAdapter = new ChannelAdapter(this, otherChannels);
        this.otherChannelGrid.setAdapter(otherChannelAdapter);
        refreshCustomChannels();
        // One listener serves both grids; onItemClick tells them apart by grid id.
        otherChannelGrid.setOnItemClickListener(this);
        userChannelGrid.setOnItemClickListener(this);


    }

    /**
     * 页面控件初始化
     */
    private void initViews() {
        customCategoryText = (TextView) findViewById(R.id.custom_category_text);
        customChannelLayout = (LinearLayout) findViewById(R.id.custom_channel_layout);
        titleBackButton = (ImageView) findViewById(R.id.main_title_back);
        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.userChannelGrid = ((DragGrid) findViewById(R.id.userGridView));
        this.otherChannelGrid = ((NoScrollGridView) findViewById(R.id.otherGridView));
        this.editFinishText = ((TextView) findViewById(R.id.channel_change_finish));
        this.editFinishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode is toggled by the button's current text: "编辑" enters edit mode and
                // shows "完成", and any other text leaves edit mode. The channel order is saved on
                // every press.
                if ("编辑".equals(editFinishText.getText().toString())) {
                    editFinishText.setText("完成");
                    userChannelAdapter.editMode = true;
                    userChannelAdapter.notifyDataSetChanged();
                } else {
                    userChannelAdapter.editMode = false;
                    userChannelAdapter.notifyDataSetChanged();
                    editFinishText.setText("编辑");
                }

                saveChannelOrder();
            }
        });
    }

    /**
     * Rewrites the stored channels from the adapters. All rows are deleted first, then the user
     * channels and the other channels are saved in their current adapter order, so the stored
     * order matches the screen.
     */
    private void saveChannelOrder(){
        ChannelManage.getManage(AppApplication.getInstance().getSqlHelper());
        ChannelManage.deleteAllChannel();
        ChannelManage.getManage(AppApplication.getInstance().getSqlHelper());
        ChannelManage.saveUserChannel(userChannelAdapter.getItems());
        ChannelManage.getManage(AppApplication.getInstance().getSqlHelper());
        ChannelManage.saveOtherChannel(otherChannelAdapter.getChannels());
    }
    /**
     * 加载自定义订阅的频道
     */
    public void refreshCustomChannels() {
        // A fresh flow layout replaces whatever customChannelLayout held, so each call rebuilds
        // the tags from scratch.
        channelTagLayout = new CommonFlowLayout(this);
        channelTagLayout.setHorizontalSpacing(DensityUtils2.dpToPx(this, 20.0F));
        channelTagLayout.setVerticalSpacing(DensityUtils2.dpToPx(this, 20.0F));
        customChannelLayout.removeAllViews();
        customChannelLayout.addView(channelTagLayout);
        if (ChannelManage.customChannels.size() > 0) {
            customChannelLayout.setVisibility(View.VISIBLE);
            customCategoryText.setVisibility(View.VISIBLE);
            //给链表进行排序
            Collections.sort(ChannelManage.customChannels, new Comparator<XinWenChannelItem>() {
                @Override
                public int compare(XinWenChannelItem lhs, XinWenChannelItem rhs) {
                    return Integer.valueOf(lhs.getChannel_level()) - Integer.valueOf(rhs.getChannel_level());
                }
            });
            // Names are collected in sorted order. The same list goes to setData and to the
            // renderer, which looks tags up by position.
            List<String> channelTags = new ArrayList();
            for(int i=0;i<ChannelManage.customChannels.size();i++){
                channelTags.add(ChannelManage.customChannels.get(i).getName());
            }
            channelTagLayout.setData(channelTags, R.layout.custom_channel_item,
                    new ChannelTagRenderer(this,channelTags));
        } else {
            // With no custom channels, both the header text and the tag container are hidden.
            customChannelLayout.setVisibility(View.GONE);
            customCategoryText.setVisibility(View.GONE);
        }
    }

    /**
     * Position of the selected channel in the edited order; the news tab selects its page by it.
     */
    private int selectedChannelIndex() {
        for (int i = 0; i < userChannelAdapter.getItems().size(); i++) {
            if (userChannelAdapter.getItems().get(i).getName().equals(selectedChannelName)) {
                return i;
            }
        }
        // Falls back to 0 when the name is not in the user list, for example after that channel
        // was moved to the other grid.
        return 0;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, but the rest of this method still runs in the
        // same call.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // The order is saved on every exit, so moves persist even if 完成 was never pressed.
        saveChannelOrder();

        Log.e("test", "channel activity="+selectedChannelName);

        // hasChanged picks the event type: "changed" when the user list was edited, "select"
        // otherwise. Both carry the selected channel's current position.
        if(userChannelAdapter.hasChanged()){
            EventBus.getDefault().post(new ChannelChangeEvent("changed",selectedChannelIndex()));
        }else{
            EventBus.getDefault().post(new ChannelChangeEvent("select",selectedChannelIndex()));
        }
        // Stores the position of the "推荐" channel in a static field. If the channel is absent, the
        // previous value is kept.
        for(int i=0;i<userChannelAdapter.getItems().size();i++){
            if(userChannelAdapter.getItems().get(i).getName().equals("推荐")){
                AppApplication.recommendChannelPosition = i;
            }
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinwen_activity_channel);
        // The status bar colour depends on login state; dark status-bar icons are cleared in both
        // cases.
        if (AppApplication.getInstance().isLoggedIn()) {
            StatusBarUtil.setActivityStatusBarColor(this, R.color.bule_color_n);
            StatusBarUtil.clearDarkMode(getWindow());
        }else{
            StatusBarUtil.setActivityStatusBarColor(this, R.color.bule_color_d);
            StatusBarUtil.clearDarkMode(getWindow());
        }
        // initViews must run first, because initData sets adapters and listeners on the grids it
        // finds.
        initViews();
        initData();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View clickedView, int position, long id) {
        // Taps are dropped while a snapshot is flying, so the hidden last item is not disturbed.
        if (itemAnimating) {
            return;
        }
        switch (adapterView.getId()) {
            case R.id.otherGridView:
                // A tap in the other grid adds the channel to the end of the user grid
                // immediately, with that last item hidden, and removes it from the other grid.
                final ImageView moveImageView = captureViewImage(clickedView);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) clickedView.findViewById(R.id.text_item);
                    final int[] start_location = new int[2];
                    newTextView.getLocationInWindow(start_location);
                    final XinWenChannelItem channelItem = ((ChannelAdapter) adapterView.getAdapter()).getItem(position);
                    userChannelAdapter.setLastItemVisible(false);
                    userChannelAdapter.addItem(channelItem);
                    // Selecting the position and then calling removeSelected removes the tapped
                    // channel from the other grid.
                    otherChannelAdapter.setSelectedPosition(position);
                    otherChannelAdapter.removeSelected();

                    // Waits 50 ms so the user grid can lay out the added item before its last
                    // visible child is measured. Any exception, such as a missing child, skips the
                    // animation silently.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int[] end_location = new int[2];
                                //得到最后一个条目的位置
                                userChannelGrid.getChildAt(userChannelGrid.getLastVisiblePosition())
                                        .getLocationInWindow(end_location);
                                //用一个动画效果移动它
                                animateItemMove(moveImageView, start_location, end_location,
                                        channelItem, otherChannelGrid);

                                return;

                            } catch (Exception localException) {
                                return;
                            }
                        }
                    }, 50L);
                }
                break;

            case R.id.userGridView:
                if (userChannelAdapter.editMode) {
                    // Position 0 of the user grid cannot be moved out in edit mode.
                    if (position != 0) {
                        final ImageView moveImageView1 = captureViewImage(clickedView);
                        if (moveImageView1 != null) {
                            TextView newTextView = (TextView) clickedView.findViewById(R.id.text_item);
                            final int[] start_location = new int[2];
                            newTextView.getLocationInWindow(start_location);
                            final XinWenChannelItem channelItem1 = ((DragGridAdapter) adapterView.getAdapter()).getItem(position);//获取点击的频道内容
                            // Mirrors the other-grid branch: the channel goes to the end of the
                            // other grid, hidden until the snapshot arrives, and is removed from
                            // the user grid.
                            otherChannelAdapter.setLastItemVisible(false);
                            otherChannelAdapter.addChannel(channelItem1);
                            userChannelAdapter.removeItem(position);
                            userChannelAdapter.finishDrag();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        int[] end_location = new int[2];
                                        //得到最后一个条目的位置
                                        otherChannelGrid.getChildAt(otherChannelGrid.getLastVisiblePosition())
                                                .getLocationInWindow(end_location);
                                        //用一个动画效果移动它
                                        animateItemMove(moveImageView1, start_location, end_location,
                                                channelItem1, userChannelGrid);

                                        return;

                                    } catch (Exception localException) {
                                        return;
                                    }
                                }
                            }, 50L);
                        }

                    }

                } else {
                    // Outside edit mode, a tap selects the channel and leaves, which saves the
                    // order and posts a "select" or "changed" event. The name is read from
                    // userChannels, the list the user adapter was built with.
                    selectedChannelName = userChannels.get(position).getName();
                    onBackPressed();
                }
                break;
        }
    }
}
