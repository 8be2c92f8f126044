/*
 * Binds a vertically paged list of short videos, held in the VideoDataHolder singleton, to item
 * views, and wires a video player, like, collect, comment, open-article and share controls for
 * each row. A full bind in the two-argument onBindViewHolder draws everything and starts lazy
 * loads: the comment count through the Cyan SDK when it is -1, and collect and like state from the
 * detail API when isCollect is empty. Those loads and the user's taps write back into the shared
 * list and call notifyItemChanged with a "comment", "collect" or "zan" payload, which the payload
 * overload turns into a partial redraw of only those views. A like writes a "count,id," record to
 * shared preferences, and uploadZan reads that record back before sending it. The share popup and
 * the Cyan SDK instance are created in onCreateViewHolder, so hideSharePopup, sharing and
 * comment-count loading depend on at least one holder having been created.
 */
package com.calbedor.bj.zxs.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.calbedor.bj.zxs.Likeview.LikeView;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.event.AlbumEmptyEvent;
import com.calbedor.bj.zxs.retrofit.VideoNewsBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.DateTimeUtils;
import com.calbedor.bj.zxs.utils.JVerifyLoginUtils;
import com.calbedor.bj.zxs.utils.LoginStateUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.video.VideoDataHolder;
import com.calbedor.bj.zxs.view.CenterDrawableTextView;
import com.calbedor.bj.zxs.view.CommentDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.behavior.BehaviorUrls;
import app.news.detail.CommentDialogFragment;
import app.jump.NewsIntentFactory;
import app.jump.OperationsTracker;
import app.interaction.InteractionApi;

import custom.JzvdStdTikTok;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter itself is the share listener passed to every share popup it creates, so the
 * UMShareListener callbacks at the end report share results for any row.
 */
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoViewHolder> implements UMShareListener {
    /**
     * Scratch value for the like count, shared by all rows. Each bind, payload redraw and like tap
     * re-parses it from the item's qiang string before use, so it carries no meaning between
     * calls.
     */
    int praiseCount;
    /**
     * Flag around the collect request in the collect click handler. It is set true just before
     * InteractionApi.collectItem is called, and it is set back to false right after the call on
     * both branches.
     */
    public boolean collecting;
    /**
     * Used as a context, and also cast to RxAppCompatActivity for lifecycle binding and for the
     * fragment manager, so the activity passed in must be of that type.
     */
    private Activity activity;
    UmengSharePopupwindowBak sharePopup;
    ShareDismissListener shareDismissListener;
    CustomShareListener customShareListener;
    /**
     * Likes added since the last full bind, kept as one counter for the whole adapter rather than
     * one per row. onBindViewHolder resets it to 0 and each accepted like tap or double tap
     * increments it. Its value is the count part of the preferences record that uploadZan sends.
     */
    private int clickCount;
    private CyanSdk cyanSdk;
    private String userId;
    /**
     * Set to the time of the latest double-tap like and read only by that tap's delayed hide task,
     * for logging.
     */
    long lastClickTime=0;
    /**
     * Set by the change-direction button and read when playback finishes. When it is true, the
     * auto-advance moves two items ahead instead of one.
     */
    public boolean directionChanged=false;
    public static final String TAG = "AdapterTikTokRecyclerView";

    /**
     * Can be called only after onCreateViewHolder has run at least once, because that is where
     * sharePopup is created. Before that the field is null.
     */
    public void hideSharePopup(){
        if(sharePopup.isShowing()){
            sharePopup.dismiss();
        }
    }

    /**
     * Caches the row's child views once per inflated item_tiktok layout so binds don't repeat
     * findViewById. zanView is the side like button, zanMiddleView the overlay shown briefly on a
     * double tap, and collectView the collect toggle.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {


        JzvdStdTikTok videoPlayer;
        ImageView backgroundImage;
        ImageView commentIcon;
        TextView timeText;
        ImageView rawNewsIcon;
        LikeView zanView;
        LikeView zanMiddleView;
        LikeView collectView;

        TextView zanCountText;


        TextView titleText;
        TextView commentCountText;
        ImageView shareIcon;
        CenterDrawableTextView changeDirectionText;


        /**
         * Each cast assumes the view with that id in item_tiktok has the cast type. A mismatch
         * throws ClassCastException when the holder is created.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);

            videoPlayer = (JzvdStdTikTok) itemView.findViewById(R.id.videoplayer);
            backgroundImage = (ImageView) itemView.findViewById(R.id.backgroundImage);
            commentIcon = (ImageView) itemView.findViewById(R.id.comment);
            timeText = (TextView) itemView.findViewById(R.id.time);
            zanView = (LikeView) itemView.findViewById(R.id.zan);
            zanMiddleView = (LikeView) itemView.findViewById(R.id.zan_middle);
            collectView = (LikeView) itemView.findViewById(R.id.collect);
            rawNewsIcon = (ImageView) itemView.findViewById(R.id.raw_news);

            titleText = (TextView) itemView.findViewById(R.id.mtitle);
            commentCountText = (TextView) itemView.findViewById(R.id.commentCount);
            shareIcon = (ImageView) itemView.findViewById(R.id.mshare);
            zanCountText = (TextView) itemView.findViewById(R.id.zanCount);
            changeDirectionText = (CenterDrawableTextView) itemView.findViewById(R.id.changeDirection);
        }
    }


    public TikTokAdapter(Activity context) {
        this.activity = context;
    }

    /**
     * Reads the record written by the like handlers, formatted "count,id,", and sends its count
     * with the id argument. String.split drops trailing empty strings, so "3,42," gives
     * ["3","42"]: length 2, and likeItemAt receives 3. An empty record splits to [""], length 1,
     * so nothing is sent. The id sent is the argument, not the id stored in the record.
     */
    private void uploadZan(String id, Context context) {
        String zanRecord = (String) SharedPrefsUtils.getVoidOxinwenzan(activity, "");
        Log.i("test", "uploadzan=============" + zanRecord);
        String[] ss = zanRecord.split(",");
        Log.i("test", "split l=============" + ss.length);
        // split never returns null, so the length check is what rejects records that don't have
        // exactly two parts.
        if (ss != null && ss.length == 2) {

            String sum = ss[0];

            InteractionApi.likeItemAt(SharedPrefsUtils.getUserId(activity, ""), id,
                    Integer.parseInt(sum), "sp",context);
        }
    }

    /**
     * Partial redraw path. An empty payload list means a full rebind and is passed to super, which
     * ends in the two-argument onBindViewHolder. Otherwise the string form of each payload selects
     * which views to refresh from the shared list, and unknown payloads match no case and are
     * ignored.
     */
    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, final int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Iterator<Object> iterator = payloads.iterator();
            while (iterator.hasNext()) {
                switch (String.valueOf(iterator.next())) {
                    // A comment count of 0 shows the placeholder label. Any other value, including
                    // -1, is shown as a number here.
                    case "comment":
                        if (VideoDataHolder.getInstance().getVideos().get(position).getCommentCount() == 0) {
                            holder.commentCountText.setText("评论");
                        } else {
                            holder.commentCountText.setText(""+VideoDataHolder.getInstance().getVideos().get(position).getCommentCount());
                        }

                        break;

                    case "collect":
                        // Only "Y" checks the collect toggle. Any other value, including null,
                        // unchecks it.
                        if ("Y".equals(VideoDataHolder.getInstance().getVideos().get(position).getIsCollect())) {
                            holder.collectView.setChecked(true);
                        } else {
                            holder.collectView.setChecked(false);
                        }
                        break;

                    // In this path only the exact value "yes" greys out the like button. The full
                    // bind instead greys it for any non-empty value other than "no".
                    case "zan":
                        if (!TextUtils.isEmpty(VideoDataHolder.getInstance().getVideos().get(position).getIsGrey())
                                && VideoDataHolder.getInstance().getVideos().get(position).getIsGrey().equals("yes")) {
                            Log.i("test", "getVideoData1------------------");
                            Drawable grayImage = ContextCompat.getDrawable(activity, R.drawable.grey_zan_sp_tiktok);
                            holder.zanView.setDefaultIcon(grayImage);
                            holder.zanView.setCheckedIcon(grayImage);
                            holder.zanView.setCheckedWithoutAnimator(true);
                            holder.zanView.setClickable(false);
                            holder.zanView.setEnabled(false);
                            holder.zanView.setOnClickListener(null);
                            holder.zanCountText.setVisibility(View.GONE);
                        } else {
                            Log.i("test", "getVideoData2------------------" + VideoDataHolder.getInstance().getVideos().get(position).getIsQiang());
                            if ("Y".equals(VideoDataHolder.getInstance().getVideos().get(position).getIsQiang())) {
                                holder.zanView.setChecked(true);
                            } else {
                                holder.zanView.setChecked(false);
                            }
                        }
                        // Count formatting shared with loadCollectState and the full bind: 1 to 99
                        // is shown as is, 100 and up as "99+", and 0 or negative as "0". For
                        // example, "42" shows "42" and "150" shows "99+". parseInt throws
                        // NumberFormatException if qiang is null or not an integer.
                        praiseCount = Integer.parseInt(VideoDataHolder.getInstance().getVideos().get(position).getQiang());
                        if (praiseCount > 0) {
                            if (praiseCount < 100) {
                                holder.zanCountText.setText("" + praiseCount);
                            } else {
                                holder.zanCountText.setText("99+");
                            }
                        } else {
                            holder.zanCountText.setText("0");
                        }
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared singleton list. Any code that changes that list must notify this
        // adapter, or the count and the positions the listeners captured won't match the data.
        return VideoDataHolder.getInstance().getVideos().size();
    }

    /**
     * Fetches one item's detail and copies its collect and like fields into the shared list. It
     * then redraws the given holder while it still shows that item. The activity must be of the
     * cast lifecycle type or the cast throws ClassCastException. The request is tied to the
     * activity's DESTROY event.
     */
    public void loadCollectState(final String id, final VideoViewHolder holder) {

        // Subscribes on the io scheduler and delivers on the main thread, so onSuccess can touch
        // views directly. The user id is read from preferences at the moment the request is built.
        IdeaApi.getApiService().getVideoNewsDetails(SharedPrefsUtils.getUserId(activity, ""), 1, "3", id, "android")
                .compose(((com.trello.rxlifecycle3.components.support.RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ReturnObserver<VideoNewsBean<XinWenListViewBean>>(activity,false) {
            @Override
            public void onSuccess(VideoNewsBean<XinWenListViewBean> videoNewsBean) {
                Log.i("test", "getVideoData==" + videoNewsBean.getData().toString());
                //服务器返回的数据和本listview的数据匹配，找到匹配数据对应的索引index,然后更新
                int index = -1;
                // Searches by id because the list may have changed while the request was in
                // flight. Only the first match is updated, and index stays -1 if the item is no
                // longer present.
                for (int i = 0; i < getItemCount(); i++) {
                    if (VideoDataHolder.getInstance().getVideos().get(i).getId().equals(id)) {
                        index = i;

                        VideoDataHolder.getInstance().getVideos().get(index).setIsCollect(videoNewsBean.getData().getIsCollect());
                        VideoDataHolder.getInstance().getVideos().get(index).setIsQiang(videoNewsBean.getData().getIsQiang());
                        VideoDataHolder.getInstance().getVideos().get(index).setQiang(videoNewsBean.getData().getQiang());
                        VideoDataHolder.getInstance().getVideos().get(index).setIsGrey(videoNewsBean.getData().getIsGrey());
                        Log.i("test", "getVideoData find index==" + index);
                        break;
                    }
                }
                // The holder may have been recycled for another row while the request ran.
                // Redrawing only when its adapter position still equals the matched index keeps
                // one item's state from being drawn into another item's row. The data update above
                // happens either way.
                if (index != -1 && holder.getAdapterPosition() == index) {
                    holder.zanView.setCheckedWithoutAnimator(true);
                    Log.i("test", "getVideoData send index update==" + index);
                    if ("Y".equals(VideoDataHolder.getInstance().getVideos().get(index).getIsCollect())) {
                        holder.collectView.setCheckedWithoutAnimator(true);
                    } else {
                        holder.collectView.setCheckedWithoutAnimator(false);
                    }
                    if (!TextUtils.isEmpty(VideoDataHolder.getInstance().getVideos().get(index).getIsGrey())
                            && VideoDataHolder.getInstance().getVideos().get(index).getIsGrey().equals("yes")) {

                        Drawable grayImage = ContextCompat.getDrawable(activity, R.drawable.grey_zan_sp_tiktok);
                        holder.zanView.setDefaultIcon(grayImage);
                        holder.zanView.setCheckedIcon(grayImage);
                        holder.zanView.setCheckedWithoutAnimator(true);
                        holder.zanView.setClickable(false);
                        holder.zanView.setEnabled(false);
                        holder.zanView.setOnClickListener(null);
                        holder.zanCountText.setVisibility(View.GONE);
                    } else {
                        // In the non-grey branch the normal icons, clickability and count
                        // visibility are restored, because a recycled holder may still carry the
                        // grey setup from an earlier item.
                        if ("Y".equals(VideoDataHolder.getInstance().getVideos().get(index).getIsQiang())) {
                            holder.zanView.setCheckedWithoutAnimator(true);
                        } else {
                            holder.zanView.setCheckedWithoutAnimator(false);
                        }
                        holder.zanView.setDefaultIcon(ContextCompat.getDrawable(activity, R.drawable.tiktok_zan_icon_attr));
                        holder.zanView.setCheckedIcon(ContextCompat.getDrawable(activity, R.drawable.tiktok_zan_finish_icon_solid_attr));
                        holder.zanView.setClickable(true);
                        holder.zanView.setEnabled(true);
                        holder.zanCountText.setVisibility(View.VISIBLE);
                        praiseCount = Integer.parseInt(VideoDataHolder.getInstance().getVideos().get(index).getQiang());
                        if (praiseCount > 0) {
                            if (praiseCount < 100) {
                                holder.zanCountText.setText("" + praiseCount);
                            } else {
                                holder.zanCountText.setText("99+");
                            }
                        } else {
                            holder.zanCountText.setText("0");
                        }
                    }
                }
            }

            @Override
            public void onFail(VideoNewsBean<XinWenListViewBean> videoNewsBean) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the item's Cyan topic, whose id is the app's topic prefix followed by the item id, and
     * stores the size of the returned comments list as the item's comment count. A null list or a
     * failed request stores 0. Either way it posts a "comment" payload so only the count text is
     * redrawn, at the position captured when the call was made.
     */
    public void loadCommentCount(final int position) {
        final YXVideoListBean yxVideoListBean=VideoDataHolder.getInstance().getVideos().get(position);
        String topicId = AppApplication.cyanTopicPrefix+yxVideoListBean.getId();
        cyanSdk.loadTopic(topicId, yxVideoListBean.getVideo(), yxVideoListBean.getTitle(),
                "jingwei", 20, 1, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {
                    @Override
                    public void onRequestSucceeded(TopicLoadResp topicLoadResp) {
                        if(topicLoadResp.comments!=null){
                            VideoDataHolder.getInstance().getVideos().get(position).setCommentCount(topicLoadResp.comments.size());
                        }else{
                            VideoDataHolder.getInstance().getVideos().get(position).setCommentCount(0);
                        }
                        notifyItemChanged(position,"comment");
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        VideoDataHolder.getInstance().getVideos().get(position).setCommentCount(0);
                        notifyItemChanged(position,"comment");
                    }
                });
    }

    /**
     * Full bind. Draws every control from the item at position, starts lazy loads for data not yet
     * fetched, and installs fresh listeners that capture this position and holder. It uses cyanSdk
     * and sharePopup, so it relies on onCreateViewHolder having run first, which RecyclerView
     * guarantees for any holder it binds.
     */
    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        Log.i("test", "tiktok bean=" + VideoDataHolder.getInstance().getVideos().get(position).toString());
        // Glide loads the cover picture into the player's poster view. setUp then gives the player
        // the video URL and title, with JZMediaSystem as its media engine.
        Glide.with(activity)
                .load(VideoDataHolder.getInstance().getVideos().get(position).getPicture())
                .into(holder.videoPlayer.posterImageView);
        holder.videoPlayer.setUp(VideoDataHolder.getInstance().getVideos().get(position).getVideo(),
                VideoDataHolder.getInstance().getVideos().get(position).getTitle(), 0, cn.jzvd.JZMediaSystem.class);
        // getVideoShowType is dereferenced with equals, so it must not be null. Portrait items
        // play vertically and hide the change-direction button. Any other value plays horizontally
        // with the button shown.
        if(VideoDataHolder.getInstance().getVideos().get(position).getVideoShowType().equals("portrait")){
            Log.i("test","getVideoShowType=portrait");
            holder.videoPlayer.setIsVertical(true);
            holder.changeDirectionText.setVisibility(View.GONE);
        }else{
            Log.i("test","getVideoShowType!=portrait");
            holder.videoPlayer.setIsVertical(false);
            holder.changeDirectionText.setVisibility(View.VISIBLE);
        }
        // Resetting the shared like counter means the count drawn below is the stored qiang value
        // alone.
        clickCount = 0;
        holder.titleText.setText(VideoDataHolder.getInstance().getVideos().get(position).getTitle());
        holder.timeText.setText(DateTimeUtils.getRelativeTime(VideoDataHolder.getInstance().getVideos().get(position).getPubtime()));

        CyanSdkUtil.loadTopic2(activity,"zb-"+VideoDataHolder.getInstance().getVideos().get(position).getId(),VideoDataHolder.getInstance().getVideos().get(position).getShareUrl());
        // -1 marks a count that hasn't been loaded. It triggers loadCommentCount, whose "comment"
        // payload redraw fills in the text later.
        if(VideoDataHolder.getInstance().getVideos().get(position).getCommentCount()!=-1){
            if (VideoDataHolder.getInstance().getVideos().get(position).getCommentCount() == 0) {
                holder.commentCountText.setText("评论");
            } else {
                holder.commentCountText.setText(""+VideoDataHolder.getInstance().getVideos().get(position).getCommentCount());
            }
        }else{
            loadCommentCount(position);
        }


        // An empty isCollect marks an item whose collect and like state haven't been fetched yet.
        // loadCollectState fills that state in and redraws this holder; otherwise the stored
        // values are drawn at once.
        if (TextUtils.isEmpty(VideoDataHolder.getInstance().getVideos().get(position).getIsCollect())) {
            loadCollectState(VideoDataHolder.getInstance().getVideos().get(position).getId(), holder);
            Log.i("test", "position=" + position + ",isCollect=" + VideoDataHolder.getInstance().getVideos().get(position).getIsCollect());
        } else {
            //更新收藏状态
            if ("Y".equals(VideoDataHolder.getInstance().getVideos().get(position).getIsCollect())) {
                holder.collectView.setCheckedWithoutAnimator(true);
            } else {
                holder.collectView.setCheckedWithoutAnimator(false);
            }

            // Any non-empty isGrey other than "no" disables liking: the grey icon is used for both
            // states, the click listener is removed and the count is hidden. A null or empty value
            // is treated as not grey.
            if (!TextUtils.isEmpty(VideoDataHolder.getInstance().getVideos().get(position).getIsGrey())
                    && !VideoDataHolder.getInstance().getVideos().get(position).getIsGrey().equals("no")) {
                Log.i("test", "position=" + position + ",IsGrey=yes");
                Drawable grayImage = ContextCompat.getDrawable(activity, R.drawable.grey_zan_sp_tiktok);
                holder.zanView.setDefaultIcon(grayImage);
                holder.zanView.setCheckedIcon(grayImage);
                holder.zanView.setCheckedWithoutAnimator(true);
                holder.zanView.setClickable(false);
                holder.zanView.setEnabled(false);
                holder.zanView.setOnClickListener(null);
                holder.zanCountText.setVisibility(View.GONE);
            } else {
                Log.i("test", "position=" + position + ",IsGrey=no");
                if ("Y".equals(VideoDataHolder.getInstance().getVideos().get(position).getIsQiang())) {
                    holder.zanView.setCheckedWithoutAnimator(true);
                } else {
                    holder.zanView.setCheckedWithoutAnimator(false);
                }

                //设置默认icon和点赞后的icon
                Drawable zanIcon = ContextCompat.getDrawable(activity, R.drawable.tiktok_zan_icon_attr);
                Drawable zanFinishIcon = ContextCompat.getDrawable(activity, R.drawable.tiktok_zan_finish_icon_solid_attr);
                holder.zanView.setDefaultIcon(zanIcon);
                holder.zanView.setCheckedIcon(zanFinishIcon);
                holder.zanView.setClickable(true);
                holder.zanView.setEnabled(true);
                praiseCount = Integer.parseInt(VideoDataHolder.getInstance().getVideos().get(position).getQiang());
                // clickCount is 0 right after the reset above, so the same 1–99 / "99+" / "0" rule
                // is applied to qiang alone.
                if ((praiseCount + clickCount) > 0) {
                    if (praiseCount + clickCount < 100) {
                        holder.zanCountText.setText("" + (praiseCount + clickCount));
                    } else {
                        holder.zanCountText.setText("99+");
                    }
                } else {
                    holder.zanCountText.setText("0");
                }
                holder.zanCountText.setVisibility(View.VISIBLE);
            }
        }

        // Every full bind marks its own position as selected in the shared holder, so the
        // selection ends on whichever row was bound most recently.
        VideoDataHolder.getInstance().setSelectedIndex(position);
        // Goes fullscreen first. If no player is current afterwards, it starts playback through
        // the start button. The directionChanged flag it sets is adapter-wide, not per row.
        holder.changeDirectionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("changeDirection","changeDirection click------------");
                holder.videoPlayer.gotoFullscreen();
                if(Jzvd.CURRENT_JZVD==null){
                    Log.i("changeDirection","startButton click------------");
                    holder.videoPlayer.startButton.performClick();
                }
                directionChanged=true;
            }
        });
        // onFinish picks the next item to play. position+2 <= size means a following item exists:
        // with 10 items, position 8 selects 9, while position 9 does nothing. When
        // directionChanged is set it selects position+2 instead. Either way it posts an
        // AlbumEmptyEvent so a subscriber can act on the new selection.
        holder.videoPlayer.setOnStartListener(new custom.JzvdStdFork.onStartClickListener() {
            @Override
            public void onFinish() {
                Log.i("holder.jzvdStdTikTok", "onFinish screen="+holder.videoPlayer.screen);
                if(position+2 <= VideoDataHolder.getInstance().getVideos().size()) {
                    if(directionChanged){
                        try{
                            VideoDataHolder.getInstance().setSelectedIndex(position + 2);
                            EventBus.getDefault().post(new AlbumEmptyEvent());
                        }catch(Exception e){

                        }
                    }else{
                        VideoDataHolder.getInstance().setSelectedIndex(position + 1);
                        EventBus.getDefault().post(new AlbumEmptyEvent());
                    }
                }
            }

            @Override
            public void onPrepare() {
            }

            @Override
            public void onStart() {
                Log.i("holder.jzvdStdTikTok", "onstart");
                // Playback has started, so the player's preloading flag is cleared.
                holder.videoPlayer.preloading=false;
            }

            @Override
            public void onPause() {
            }
        });

        //触摸时禁止父布局拦截事件
        holder.videoPlayer.progressBar.setOnTouchListener(new View.OnTouchListener() {
            // Asking the parent not to intercept keeps the list from treating a drag on the
            // progress bar as a scroll. Returning false lets the progress bar still handle the
            // touch itself.
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // A double tap likes the item only when isGrey is exactly "no". A null, empty or other
        // value skips the like, but the start button is still hidden.
        holder.videoPlayer.setOnDoubleClickListener(new JzvdStdTikTok.DoubleClickListener(){
            @Override
            public void onDoubleClick() {
                //双击后不显示开始按钮
                holder.videoPlayer.startButton.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(VideoDataHolder.getInstance().getVideos().get(position).getIsGrey())
                        &&VideoDataHolder.getInstance().getVideos().get(position).getIsGrey().equals("no")
                ){
                    holder.zanMiddleView.setVisibility(View.VISIBLE);
                    lastClickTime=System.currentTimeMillis();
                    Log.i("time","clickTime="+lastClickTime);
                    // The overlay like view is hidden again 800 ms later through a main-thread
                    // handler. A second double tap within that time posts another hide task.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            long secondTime=System.currentTimeMillis();
                            Log.i("time","secondTime="+secondTime);
                            Log.i("time","secondTime-clickTime="+(secondTime-lastClickTime));
                            holder.zanMiddleView.setVisibility(View.INVISIBLE);
                        }
                    }, 800);
                    // From here the steps match the like-button handler: bump both counters, write
                    // qiang and isQiang back to the shared item, and store the "count,id," record.
                    // Then it redraws through the "zan" payload, reports the behavior and uploads.
                    // The record must be written before uploadZan, which reads it back.
                    final YXVideoListBean yxVideoListBean = VideoDataHolder.getInstance().getVideos().get(position);
                    clickCount++;
                    // Integer.valueOf throws NumberFormatException if qiang is null or not an
                    // integer.
                    praiseCount = Integer.valueOf(VideoDataHolder.getInstance().getVideos().get(position).getQiang());
                    praiseCount++;

                    VideoDataHolder.getInstance().getVideos().get(position).setQiang(String.valueOf(praiseCount));
                    VideoDataHolder.getInstance().getVideos().get(position).setIsQiang("Y");
                    SharedPrefsUtils.setVoidOxinwenzan(activity, clickCount + "," + (yxVideoListBean.getId()) + ",");
                    holder.zanView.setChecked(true);
                    holder.zanMiddleView.setChecked(true);
                    notifyItemChanged(position,"zan");
                    BehaviorUrls.reportCollect(SharedPrefsUtils.getUserIdOrEmpty(activity),
                            AppApplication.behaviorDeviceId,yxVideoListBean.getId());
                    uploadZan((VideoDataHolder.getInstance().getVideos().get(position).getId()), activity);
                }
            }
        });

        //点赞
        holder.zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isFastClick filters out rapid repeat taps. A like is counted only
                // when qiang is non-empty. Every accepted tap adds one, even if the item is
                // already liked.
                if (!ClickUtils.isFastClick()) {
                    YXVideoListBean yxVideoListBean = VideoDataHolder.getInstance().getVideos().get(position);
                    //点赞
                    if (!TextUtils.isEmpty(VideoDataHolder.getInstance().getVideos().get(position).getQiang())) {
                        clickCount++;
                        praiseCount = Integer.valueOf(VideoDataHolder.getInstance().getVideos().get(position).getQiang());
                        praiseCount++;

                        VideoDataHolder.getInstance().getVideos().get(position).setQiang(String.valueOf(praiseCount));
                        VideoDataHolder.getInstance().getVideos().get(position).setIsQiang("Y");
                        SharedPrefsUtils.setVoidOxinwenzan(activity, clickCount + "," + (yxVideoListBean.getId()) + ",");
                        holder.zanView.setChecked(true);
                        notifyItemChanged(position,"zan");
                        BehaviorUrls.reportCollect(SharedPrefsUtils.getUserIdOrEmpty(activity),
                                AppApplication.behaviorDeviceId,yxVideoListBean.getId());
                        uploadZan((VideoDataHolder.getInstance().getVideos().get(position).getId()), activity);
                    }
                }

            }
        });
        //收藏
        holder.collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect toggles only when isCollect is known (non-empty); before
                // loadCollectState fills it, taps do nothing. "Y" becomes "N" and is reported with
                // "1"; any other value becomes "Y" and is reported with "0".
                if (!ClickUtils.isFastClick()) {
                    final YXVideoListBean yxVideoListBean = VideoDataHolder.getInstance().getVideos().get(position);

                    if (!TextUtils.isEmpty(VideoDataHolder.getInstance().getVideos().get(position).getIsCollect())) {
                        if (VideoDataHolder.getInstance().getVideos().get(position).getIsCollect().equals("Y")) {
                            //已经被收藏过了
                            holder.collectView.setCheckedWithoutAnimator(false);
                            VideoDataHolder.getInstance().getVideos().get(position).setIsCollect("N");
                            BehaviorUrls.reportClick(SharedPrefsUtils.getUserIdOrEmpty(activity),
                                    AppApplication.behaviorDeviceId,
                                    yxVideoListBean.getId(), "1");

                        } else {
                            holder.collectView.setChecked(true);
                            VideoDataHolder.getInstance().getVideos().get(position).setIsCollect("Y");
                            BehaviorUrls.reportClick(SharedPrefsUtils.getUserIdOrEmpty(activity),
                                    AppApplication.behaviorDeviceId,
                                    yxVideoListBean.getId(), "0");
                        }

                        // Stores "id,state,classify,5,null" in preferences. The trailing null is
                        // concatenated as the text "null".
                        SharedPrefsUtils.setCollect(activity, yxVideoListBean.getId() + "," +
                                VideoDataHolder.getInstance().getVideos().get(position).getIsCollect() + "," +
                                VideoDataHolder.getInstance().getVideos().get(position).getClassify() + "," + "5" + "," + null);
                        // The collect request and the "collect" payload redraw run only when
                        // collecting is false at the time of the tap.
                        if (!collecting) {
                            collecting = true;
                            InteractionApi.collectItem((com.trello.rxlifecycle3.components.support.RxAppCompatActivity) activity, SharedPrefsUtils.getUserId(activity, ""), yxVideoListBean.getId(),
                                    VideoDataHolder.getInstance().getVideos().get(position).getIsCollect(), VideoDataHolder.getInstance().getVideos().get(position).getClassify(), "5", null);
                            notifyItemChanged(position,"collect");
                            collecting = false;
                        } else {
                            collecting = false;
                        }
                    }
                }
            }
        });
        // With comments present, this opens the comment-list fragment. Otherwise it opens the
        // comment-input dialog for logged-in users, or the one-key login flow. After opening, the
        // start button is pressed if the player state is 5, and dismissing either dialog presses
        // it again if the state is 6. The comment icon handler below repeats this logic, so a
        // change here must be made in both.
        holder.commentCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VideoDataHolder.getInstance().getVideos().get(position).getCommentCount() > 0) {
                    // The fragment is stored in the public commentDialog field, replacing any
                    // earlier one.
                    commentDialog = new CommentDialogFragment();
                    Bundle bundle = new Bundle();
                    YXVideoListBean yxVideoListBean = VideoDataHolder.getInstance().getVideos().get(position);
                    bundle.putString("id", yxVideoListBean.getId());
                    bundle.putString("url", yxVideoListBean.getVideo());
                    bundle.putString("title",yxVideoListBean.getTitle());
                    bundle.putString("classify", yxVideoListBean.getClassify());
                    commentDialog.setArguments(bundle);
                    commentDialog.show(((com.trello.rxlifecycle3.components.support.RxAppCompatActivity) activity).getSupportFragmentManager(), "dialog");
                    commentDialog.setDismissListener(new CommentDialogFragment.DismissListener() {
                        @Override
                        public void dismiss() {
                            //暂停中则恢复播放
                            if(holder.videoPlayer.state==6){
                                holder.videoPlayer.startButton.performClick();
                                Log.e("scroll", "jcVideoPlayerNew.startButton.performClick()");
                            }
                        }
                    });
                } else {
                    if (LoginStateUtils.isLoggedIn(activity)) {
                        // This local CommentDialog shadows the commentDialog field. Its success
                        // callback records an operation with the item id.
                        final CommentDialog commentDialog = new CommentDialog(VideoDataHolder.getInstance().getVideos().get(position).getId(),
                                VideoDataHolder.getInstance().getVideos().get(position).getShareUrl(), activity, CyanSdkUtil.topicId,new CommentDialog.ShareDialogListener() {
                            @Override
                            public void onSuccess() {
                                OperationsTracker.addRecord(activity,"9","3",
                                        VideoDataHolder.getInstance().getVideos().get(position).getId(),null);
                            }
                        });
                        commentDialog.initDialog();
                        commentDialog.showDialog();
                        commentDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if(holder.videoPlayer.state==6){
                                    holder.videoPlayer.startButton.performClick();
                                    Log.e("scroll", "jcVideoPlayerNew.startButton.performClick()");
                                }
                            }
                        });
                    } else {
                        JVerifyLoginUtils.startOneKeyLogin(activity);
                    }
                }
                //播放中则暂停
                if(holder.videoPlayer.state==5){
                    holder.videoPlayer.startButton.performClick();
                    Log.e("scroll", "jcVideoPlayerNew.startButton.performClick()");
                }
            }
        });
        // Same behavior as the comment-count handler above, for the comment icon.
        holder.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VideoDataHolder.getInstance().getVideos().get(position).getCommentCount() > 0) {
                    commentDialog = new CommentDialogFragment();
                    Bundle bundle = new Bundle();
                    YXVideoListBean yxVideoListBean = VideoDataHolder.getInstance().getVideos().get(position);
                    bundle.putString("id", yxVideoListBean.getId());
                    bundle.putString("url", yxVideoListBean.getVideo());
                    bundle.putString("title",yxVideoListBean.getTitle());
                    bundle.putString("classify", yxVideoListBean.getClassify());
                    commentDialog.setArguments(bundle);
                    commentDialog.show(((com.trello.rxlifecycle3.components.support.RxAppCompatActivity) activity).getSupportFragmentManager(), "dialog");
                    commentDialog.setDismissListener(new CommentDialogFragment.DismissListener() {
                        @Override
                        public void dismiss() {
                            if(holder.videoPlayer.state==6){
                                holder.videoPlayer.startButton.performClick();
                                Log.e("scroll", "jcVideoPlayerNew.startButton.performClick()");
                            }
                        }
                    });
                } else {
                    if (LoginStateUtils.isLoggedIn(activity)) {
                        final CommentDialog commentDialog = new CommentDialog(VideoDataHolder.getInstance().getVideos().get(position).getId(),
                                VideoDataHolder.getInstance().getVideos().get(position).getShareUrl(), activity, CyanSdkUtil.topicId,new CommentDialog.ShareDialogListener() {
                            @Override
                            public void onSuccess() {
                                OperationsTracker.addRecord(activity,"9","3",
                                        VideoDataHolder.getInstance().getVideos().get(position).getId(),null);
                            }
                        });
                        commentDialog.initDialog();
                        commentDialog.showDialog();
                        commentDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if(holder.videoPlayer.state==6){
                                    holder.videoPlayer.startButton.performClick();
                                    Log.e("scroll", "jcVideoPlayerNew.startButton.performClick()");
                                }
                            }
                        });
                    } else {
                        JVerifyLoginUtils.startOneKeyLogin(activity);
                    }
                }
                if(holder.videoPlayer.state==5){
                    holder.videoPlayer.startButton.performClick();
                    Log.e("scroll", "jcVideoPlayerNew.startButton.performClick()");
                }
            }
        });
        // Builds a news bean with classify "sp" from the video item's fields and opens it through
        // NewsIntentFactory. Only the fields copied here reach the opened screen.
        holder.rawNewsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final YXVideoListBean yxVideoListBean = VideoDataHolder.getInstance().getVideos().get(position);
                Log.i("test", "click raw=" + yxVideoListBean.toString());
                XinWenListViewBean xinWenListViewBean = new XinWenListViewBean();
                xinWenListViewBean.setClassify("sp");
                xinWenListViewBean.setId(yxVideoListBean.getId());
                xinWenListViewBean.setPicture(yxVideoListBean.getPicture());
                xinWenListViewBean.setTitle(yxVideoListBean.getTitle());
                xinWenListViewBean.setLong_title(yxVideoListBean.getLong_title());
                xinWenListViewBean.setContent(yxVideoListBean.getContent());
                xinWenListViewBean.setSource(yxVideoListBean.getSource());
                xinWenListViewBean.setPubtime(yxVideoListBean.getPubtime());
                xinWenListViewBean.setReporterId(yxVideoListBean.getReporterId());
                xinWenListViewBean.setReporterName(yxVideoListBean.getReporterName());
                xinWenListViewBean.setReporterImg(yxVideoListBean.getReporterImg());
                xinWenListViewBean.setReporterType(yxVideoListBean.getReporterType());
                xinWenListViewBean.setVideoShowType(yxVideoListBean.getVideoShowType());

                NewsIntentFactory newsIntentFactory=new NewsIntentFactory();
                newsIntentFactory.openFromBean(activity,xinWenListViewBean);



            }
        });
        // Falls back to a fixed logo image when the item has no picture. This writes into the
        // shared item, so the fallback persists for later binds. The popup is given the thumbnail,
        // not the picture, along with the share URL.
        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final YXVideoListBean yxVideoListBean = VideoDataHolder.getInstance().getVideos().get(position);
                if (TextUtils.isEmpty(yxVideoListBean.getPicture())) {
                    yxVideoListBean.setPicture("http://media.example/resource/img/logo180x180.png");
                }
                Log.i("share", "yxVideoListBean getPicture=" + yxVideoListBean.getPicture());
                Log.i("share", "yxVideoListBean getThumbnail=" + yxVideoListBean.getThumbnail());


                sharePopup.setShareDataWithThumb(yxVideoListBean.getId(),"1",
                        yxVideoListBean.getTitle(),AppApplication.getShareDescription(),yxVideoListBean.getThumbnail(),yxVideoListBean.getShareUrl());

                XinWenListViewBean xinWenListViewBean=new XinWenListViewBean();
                xinWenListViewBean.setContentText(yxVideoListBean.getContentText());
                xinWenListViewBean.setPubtime(yxVideoListBean.getPubtime());
                xinWenListViewBean.setPicture(yxVideoListBean.getPicture());
                xinWenListViewBean.setTitle(yxVideoListBean.getTitle());
                xinWenListViewBean.setThumbnail(yxVideoListBean.getThumbnail());
                xinWenListViewBean.setShareUrl(yxVideoListBean.getShareUrl());
                xinWenListViewBean.setVideo(yxVideoListBean.getVideo());
                xinWenListViewBean.setSummary(yxVideoListBean.getSummary());
                sharePopup.setNewsBean(xinWenListViewBean);
                sharePopup.setShowExtraItems(true);
                sharePopup.setHideItems(true);
                sharePopup.setScreenWidth(AppApplication.appScreenWidth);
                sharePopup.initView();
                // The layout is inflated without being attached, only to provide a view for
                // showAtLocation, which places the popup bottom-centered.
                View x = LayoutInflater.from(activity).inflate(R.layout.xinwen_activity_news_detailes, null);
                sharePopup.showAtLocation((View) x.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                // The listener is replaced on every share tap, so it always refers to the item
                // tapped last. It builds a fresh bean only when a custom share listener has been
                // set.
                sharePopup.setShareItemListener(new UmengSharePopupwindowBak.ShareItemListener() {
                    @Override
                    public void onShareItemSelected() {
                        if (customShareListener != null) {
                            Log.i("test", "customXinwen=" + yxVideoListBean.toString());

                            XinWenListViewBean xinWenListViewBean1 = new XinWenListViewBean();
                            xinWenListViewBean1.setContentText(yxVideoListBean.getContentText());
                            xinWenListViewBean1.setPubtime(yxVideoListBean.getPubtime());
                            xinWenListViewBean1.setPicture(yxVideoListBean.getPicture());
                            xinWenListViewBean1.setThumbnail(yxVideoListBean.getThumbnail());
                            xinWenListViewBean1.setTitle(yxVideoListBean.getTitle());
                            xinWenListViewBean1.setShareUrl(yxVideoListBean.getShareUrl());
                            xinWenListViewBean1.setVideo(yxVideoListBean.getVideo());
                            xinWenListViewBean1.setSummary(yxVideoListBean.getSummary());
                            customShareListener.onCustomShare(xinWenListViewBean1);
                        }
                    }
                });
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // sharePopup, cyanSdk and userId are shared fields that are replaced each time a holder is
        // created, and the last one wins. The collect request reads the user id when it is sent.
        VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tiktok, parent, false));

        cyanSdk = CyanSdk.getInstance(activity);
        sharePopup = new UmengSharePopupwindowBak(activity, false);
        sharePopup.setShowSaveLayout(true);
        sharePopup.setShareListener(this);
        // A tap on the popup's save entry is forwarded to shareDismissListener, which may still be
        // null.
        sharePopup.setSaveListener(new UmengSharePopupwindowBak.SaveClickListener() {
            @Override
            public void onSaveClick() {
                if (shareDismissListener != null) {
                    shareDismissListener.onDismiss2();
                }
            }
        });
        userId = SharedPrefsUtils.getUserId(activity, "");
        return holder;
    }

    /**
     * Callback for the share popup's save entry, registered through setShareDismissListener.
     */
    public interface ShareDismissListener {
        void onDismiss2();
    }

    public void setShareDismissListener(ShareDismissListener shareDismissListener) {
        this.shareDismissListener = shareDismissListener;
    }

    /**
     * Lets the host handle a custom share item, receiving a bean built from the tapped video's
     * title, media, share URL and summary fields.
     */
    public interface CustomShareListener {
        void onCustomShare(XinWenListViewBean xinwen);
    }

    public void setCustomShareListener(CustomShareListener listener) {
        this.customShareListener = listener;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Shows a toast on a successful share; onError shows one on failure. onStart and onCancel do
     * nothing.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * The last comment-list fragment opened from either comment control. It is null until one is
     * opened.
     */
    public CommentDialogFragment commentDialog;
}
