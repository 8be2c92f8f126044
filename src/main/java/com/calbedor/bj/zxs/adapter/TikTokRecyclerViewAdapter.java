/*
 * Binds a full-screen vertical video feed whose items all live in the VideoURLList singleton, so
 * the adapter keeps no list of its own and reads and writes every item's state through that
 * singleton. A full bind draws the picture, a blurred copy behind the player, the title, the time,
 * the comment count and the collect and like state. Missing state is fetched on the fly: comment
 * counts come from the Cyan SDK and are pushed back with a "comment" payload rebind, and collect
 * and like state come from the video detail API and are drawn straight onto the holder. Like and
 * collect taps change the bean first, then save a local record, then send server calls. The
 * adapter is also the share listener and shows a toast on success or failure.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.UmengSharePopupwindowBak;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.calbedor.bj.zxs.Likeview.LikeView;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.bean.YXVideoListBean;
import com.calbedor.bj.zxs.buben.BuBenUtils;
import com.calbedor.bj.zxs.event.TikTokVideoNext;
import com.calbedor.bj.zxs.fragment.CommentListDialogFragment;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.newsmanager.UserActionManager;
import com.calbedor.bj.zxs.request.RequestUtil;
import com.calbedor.bj.zxs.retrofit.VideoNewsBean;
import com.calbedor.bj.zxs.retrofit.net.IdeaApi;
import com.calbedor.bj.zxs.retrofit.net.ReturnObserver;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.SharePreferences;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.video.VideoURLList;
import com.calbedor.bj.zxs.view.PingLunDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerTikTok;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class TikTokRecyclerViewAdapter extends RecyclerView.Adapter<TikTokRecyclerViewAdapter.MyViewHolder> implements UMShareListener {
    public static final String TAG = "AdapterTikTokRecyclerView";
    /**
     * Scratch value reused by every bind, payload rebind and click to hold the parsed qiang of the
     * item being handled; it carries no meaning between calls.
     */
    int mCount;
    private String uid;
    private CyanSdk sdk;
    /**
     * Counts likes made through this adapter instance across all items; it is saved with the item
     * id as the "count,id," record that zan() reads back.
     */
    private int zanCount;
    private Activity activity;
    /**
     * The activity must be an RxAppCompatActivity, because the collect, comment and detail-loading
     * paths cast it to one.
     */
    public TikTokRecyclerViewAdapter(Activity activity) {
        this.activity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call also replaces the adapter-wide Cyan instance, share popup and user id, so
        // share clicks on any item use the popup made by the most recent call.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tiktok, parent, false));
        sdk = CyanSdk.getInstance(activity);
        uShare = new UmengSharePopupwindowBak(activity);
        uShare.setUMShareListener(this);
        uid = SharePreferences.getUserId(activity, "");
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                String content = String.valueOf(payload);
                switch (content) {
                    case "zan":
                        // qiang must hold a decimal integer string here; Integer.parseInt throws
                        // NumberFormatException otherwise.
                        mCount = Integer.parseInt(VideoURLList.getInstance().getListBeans().get(position).getQiang());
                        // Display rule for qiang: a value of 0 or less shows "0", 1 to 99 shows
                        // the number, and 100 or more shows "99+". For example, qiang "101"
                        // shows "99+".
                        if (mCount > 0) {
                            // 加和 没过百,或大于1百,显示99+
                            if (mCount < 100) {
                                holder.zanCount.setText(mCount + "");
                            } else {
                                holder.zanCount.setText("99+");
                            }
                        } else {
                            // 加和不大于0,显示0
                            holder.zanCount.setText("0");
                        }
                        break;

                    case "collect":
                        // Only the exact string "Y" counts as collected; any other value, null
                        // included, unchecks the view.
                        if ("Y".equals(VideoURLList.getInstance().getListBeans().get(position).getIsCollect())) {
                            holder.collect.setChecked(true);
                        } else {
                            holder.collect.setChecked(false);
                        }
                        break;
                    case "comment":
                        // This payload is posted only by loadComment after it has stored a list
                        // size or 0, so the "not loaded" value -1 does not reach this branch.
                        if (VideoURLList.getInstance().getListBeans().get(position).getCommentCount() == 0) {
                            holder.commentCount.setText("评论");
                        } else {
                            holder.commentCount.setText(VideoURLList.getInstance().getListBeans().get(position).getCommentCount() + "");
                        }
                        break;
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Glide.with(holder.jzvdStd.getContext()).load(VideoURLList.getInstance().getListBeans().get(position).getPicture()).into(holder.jzvdStd.thumbImageView);
        holder.jzvdStd.setUp(VideoURLList.getInstance().getListBeans().get(position).getVideo(), 1);
        // The same picture is loaded a second time through BlurTransformation with radius 22 and
        // sampling 10 and set as the background of the player's surface container. RESULT caching
        // keeps the blurred output, so later binds skip the blur.
        Glide.with(activity).load(VideoURLList.getInstance().getListBeans().get(position).getPicture()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).bitmapTransform(new BlurTransformation(activity, 22, 10)).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                holder.jzvdStd.surface_container.setBackground(resource);
            }
        });
        holder.mTitle.setText(VideoURLList.getInstance().getListBeans().get(position).getTitle());
        holder.time.setText(TimeUtil.getTime2(VideoURLList.getInstance().getListBeans().get(position).getPubtime()));
        // 加载评论
        CySDKUtil.getTopic_id(activity, VideoURLList.getInstance().getListBeans().get(position).getId(), VideoURLList.getInstance().getListBeans().get(position).getShareUrl());
        // A count of -1 means not loaded yet. loadComment then fetches the count and triggers a
        // "comment" payload rebind, and until it answers, the text keeps whatever a recycled
        // holder last showed.
        if (VideoURLList.getInstance().getListBeans().get(position).getCommentCount() != -1) {
            if (VideoURLList.getInstance().getListBeans().get(position).getCommentCount() == 0) {
                holder.commentCount.setText("评论");
            } else {
                holder.commentCount.setText(VideoURLList.getInstance().getListBeans().get(position).getCommentCount() + "");
            }
        } else {
            loadComment(position);
        }

        // An empty isCollect marks collect and like state as not fetched yet; loadNewsInfo fills
        // the bean and draws onto this holder. Otherwise the cached bean values are drawn at once.
        if (TextUtils.isEmpty(VideoURLList.getInstance().getListBeans().get(position).getIsCollect())) {
            loadNewsInfo(VideoURLList.getInstance().getListBeans().get(position).getId(), holder);
        } else {
            //收藏
            if ("Y".equals(VideoURLList.getInstance().getListBeans().get(position).getIsCollect())) {
                holder.collect.setCheckedWithoutAnimator(true);
            } else {
                holder.collect.setCheckedWithoutAnimator(false);
            }
            //点赞数
            if ("Y".equals(VideoURLList.getInstance().getListBeans().get(position).getIsQiang())) {
                holder.zan.setCheckedWithoutAnimator(true);
            } else {
                holder.zan.setCheckedWithoutAnimator(false);
            }
            mCount = Integer.parseInt(VideoURLList.getInstance().getListBeans().get(position).getQiang());
            // A positive count marks zan as checked even when isQiang is not "Y", overriding the
            // state set just above.
            if (mCount > 0) {
                // 有赞时直接显示点赞状态
                holder.zan.setCheckedWithoutAnimator(true);
                // 加和 没过百,或大于1百,显示99+
                if (mCount < 100) {
                    holder.zanCount.setText(mCount + "");
                } else {
                    holder.zanCount.setText("99+");
                }
            } else {
                // 加和不大于0,显示0
                holder.zanCount.setText("0");
            }
        }
        // Every full bind stores its position as the play index, so the index follows the most
        // recently bound item.
        VideoURLList.getInstance().setPlayIndex(position);
        holder.jzvdStd.setOnStartListener(new JCVideoPlayerTikTok.onStartClickListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // The feed advances only when a next item exists, since position + 2 <= size means
                // position + 1 < size. With size 5 and position 3, 5 <= 5 holds, so the index
                // becomes 4 and TikTokVideoNext is posted; at position 4, 6 <= 5 fails and
                // playback stops at the last video.
                if (position + 2 <= VideoURLList.getInstance().getListBeans().size()) {
                    VideoURLList.getInstance().setPlayIndex(position + 1);
                    EventBus.getDefault().post(new TikTokVideoNext());
                }

            }

            @Override
            public void onPrepare() {
            }

            @Override
            public void onPause() {

            }
        });
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped before any state changes.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                YXVideoListBean newsBean = VideoURLList.getInstance().getListBeans().get(position);
                // An empty qiang ignores the tap. Each accepted tap adds exactly one, and this
                // handler has no path that removes a like.
                if (!TextUtils.isEmpty(VideoURLList.getInstance().getListBeans().get(position).getQiang())) {
                    // zanCount is one adapter-wide counter, not per item, and is only written to
                    // the record below. The like is added to this item's stored qiang.
                    zanCount++;
                    newsBean.setQiang(String.valueOf(Integer.parseInt(newsBean.getQiang()) + 1));
                    mCount = Integer.parseInt(newsBean.getQiang());
                    // The record keeps the form "count,id,". For example, zanCount 3 and id "abc"
                    // give "3,abc,", which splits into two parts as zan() requires.
                    SharePreferences.setVedioXinwenZanRecord(activity, zanCount + "," + newsBean.getId() + ",");
                    if (mCount <= 99) {
                        holder.zanCount.setText(mCount + "");
                    } else {
                        holder.zanCount.setText("99+");
                    }
                    holder.zan.setChecked(true);
                    // The "zan" payload rebind recomputes the same text from the stored qiang on
                    // the next layout pass.
                    notifyItemChanged(position, "zan");
                    // Two server calls follow. BuBenUtils.zan gets the user and device ids, and
                    // zan() reads back the record just written to send the count.
                    BuBenUtils.zan(SharePreferences.getUserIdNoDefault(activity), AppApplication.deviceId, newsBean.getId());
                    zan(VideoURLList.getInstance().getListBeans().get(position).getId(), activity);
                }
            }
        });

        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                YXVideoListBean newsBean = VideoURLList.getInstance().getListBeans().get(position);
                // A tap arriving before the collect state has loaded is ignored rather than
                // toggling an unknown value.
                if (TextUtils.isEmpty(VideoURLList.getInstance().getListBeans().get(position).getIsCollect())) {
                    return;
                }
                // "Y" becomes "N" and sends BuBenUtils code "1"; anything else becomes "Y" and
                // sends "0". The bean is changed first, so the record and the request below both
                // carry the new state.
                if (VideoURLList.getInstance().getListBeans().get(position).getIsCollect().equals("Y")) {
                    holder.collect.setCheckedWithoutAnimator(false);
                    VideoURLList.getInstance().getListBeans().get(position).setIsCollect("N");
                    BuBenUtils.collect(SharePreferences.getUserIdNoDefault(activity), AppApplication.deviceId, newsBean.getId(), "1");
                } else {
                    holder.collect.setChecked(true);
                    VideoURLList.getInstance().getListBeans().get(position).setIsCollect("Y");
                    BuBenUtils.collect(SharePreferences.getUserIdNoDefault(activity), AppApplication.deviceId, newsBean.getId(), "0");
                }
                // The record is "id,isCollect,classify,5,null", where concatenating null yields
                // the text "null".
                SharePreferences.setCollectRecord(activity, newsBean.getId() + "," + VideoURLList.getInstance().getListBeans().get(position).getIsCollect() + "," + VideoURLList.getInstance().getListBeans().get(position).getClassify() + "," + 5 + "," + null);
                // The flag alternates on each click that gets past the guards. The server request
                // and the "collect" rebind happen on every such click, as does the local record
                // above.
                isCollectChanged = !isCollectChanged;
                // The request sends the state the bean holds after the toggle.
                RequestUtil.setCollectStatus((RxAppCompatActivity) activity, SharePreferences.getUserId(activity, ""), newsBean.getId(), VideoURLList.getInstance().getListBeans().get(position).getIsCollect(), VideoURLList.getInstance().getListBeans().get(position).getClassify(), "5", null);
                notifyItemChanged(position, "collect");
            }
        });
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of 0, or -1 when not loaded, skips the list and opens the input dialog
                // directly.
                if (VideoURLList.getInstance().getListBeans().get(position).getCommentCount() > 0) {
                    dialogFragment = new CommentListDialogFragment();
                    Bundle bundle = new Bundle();
                    YXVideoListBean newsBean = VideoURLList.getInstance().getListBeans().get(position);
                    bundle.putString("id", newsBean.getId());
                    bundle.putString("url", newsBean.getVideo());
                    bundle.putString("title", newsBean.getTitle());
                    bundle.putString("classify", newsBean.getClassify());
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(((RxAppCompatActivity) activity).getSupportFragmentManager(), "dialog");
                    dialogFragment.setOnDismissListener(new CommentListDialogFragment.OnDismiss() {
                        @Override
                        public void dismiss() {
                            // 5: paused
                            if (holder.jzvdStd.currentState == 5) {
                                // The start button toggles playback, so this resumes the video
                                // that the opening tap paused below.
                                holder.jzvdStd.startButton.performClick();
                                Log.e("scroll", "jcVideoPlayerNew.startButton.performClick()");
                            }
                        }
                    });

                } else {
                    // Posting from this dialog records user action "9","3" for the item through
                    // refreshPriority.
                    PingLunDialog aDialog = new PingLunDialog(VideoURLList.getInstance().getListBeans().get(position).getId(), VideoURLList.getInstance().getListBeans().get(position).getShareUrl(), activity, CySDKUtil.TOPIC_ID, new PingLunDialog.PriorityListener() {
                        @Override
                        public void refreshPriority() {
                            UserActionManager.addAction(activity, "9", "3", VideoURLList.getInstance().getListBeans().get(position).getId(), null);

                        }
                    });
                    aDialog.showChangeDialog();
                    // The input method pops up right after the dialog shows, so the user can type
                    // at once.
                    aDialog.popupInputMethodWindow();
                    aDialog.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (holder.jzvdStd.currentState == 5) {
                                holder.jzvdStd.startButton.performClick();
                                Log.e("scroll", "jcVideoPlayerNew.startButton.performClick()");
                            }
                        }
                    });

                }
                // 2: playing
                if (holder.jzvdStd.currentState == 2) {
                    // This runs after either dialog is opened, so a playing video pauses while the
                    // dialog is up and the dismiss listeners resume it.
                    holder.jzvdStd.startButton.performClick();
                    Log.e("scroll", "jcVideoPlayerNew.startButton.performClick()");
                }
            }
        });
        holder.raw_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the video bean's fields into a news bean with classify fixed to "sp",
                // which NewsManager uses to open the item.
                YXVideoListBean bean = VideoURLList.getInstance().getListBeans().get(position);
                XinWenListViewBean newsBean = new XinWenListViewBean();
                newsBean.setClassify("sp");
                newsBean.setId(bean.getId());
                newsBean.setPicture(bean.getPicture());
                newsBean.setTitle(bean.getTitle());
                newsBean.setLong_title(bean.getLong_title());
                newsBean.setContent(bean.getContent());
                newsBean.setSource(bean.getSource());
                newsBean.setPubtime(bean.getPubtime());
                newsBean.setReporterId(bean.getReporterId());
                newsBean.setReporterName(bean.getReporterName());
                newsBean.setReporterImg(bean.getReporterImg());
                newsBean.setReporterType(bean.getReporterType());
                newsBean.setVideoShowType(bean.getVideoShowType());
                new NewsManager().newsIntentFromBean(activity, newsBean);
            }
        });
        holder.mshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YXVideoListBean bean = VideoURLList.getInstance().getListBeans().get(position);
                // A missing picture is replaced in the shared bean by a default logo URL, so later
                // binds of this item load that logo too.
                if (TextUtils.isEmpty(bean.getPicture())) {
                    bean.setPicture("http://img.newsapp.example/resource/img/logo180x180.png");
                }
                uShare.initShareParam(bean.getId(), "1", bean.getTitle(), AppConstant.ZWSHARE, bean.getSharePic(), bean.getShareUrl());
                uShare.showPopupwindow();
                // The detail layout is inflated only to give showAtLocation a view; the popup sits
                // at the bottom centre with no offset.
                View detailView = LayoutInflater.from(activity).inflate(R.layout.xinwen_activity_news_detailes, null);
                uShare.showAtLocation((View) detailView.findViewById(R.id.relate_news_detail_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Holds the most recently opened comment list dialog.
     */
    public CommentListDialogFragment dialogFragment;
    /**
     * Flips on every collect tap that gets past the guards, so true means an odd number of toggles
     * since creation.
     */
    public boolean isCollectChanged;

    /**
     * 获取视频信息
     *
     * @param id
     */
    public void loadNewsInfo(String id, final MyViewHolder myViewHolder) {
        // The request lives until the activity's DESTROY event, runs on the io scheduler and
        // delivers on the main thread.
        IdeaApi.getApiService().getVideoNewsDetails(SharePreferences.getUserId(activity, ""), 1, "3", id, "android").compose(((RxAppCompatActivity) activity).<VideoNewsBean<XinWenListViewBean>>bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReturnObserver<VideoNewsBean<XinWenListViewBean>>(activity, false) {
            @Override
            public void onSuccess(VideoNewsBean<XinWenListViewBean> baseResult) {
                Log.i("test", "getVideoData==" + baseResult.toString());
                // The item is found by id, not position, because the list can shift while the
                // request is in flight; only the first match is updated.
                int index = -1;
                for (int i = 0; i < VideoURLList.getInstance().getListBeans().size(); i++) {
                    if (VideoURLList.getInstance().getListBeans().get(i).getId().equals(id)) {
                        index = i;
                        VideoURLList.getInstance().getListBeans().get(i).setIsCollect(baseResult.getData().getIsCollect());
                        VideoURLList.getInstance().getListBeans().get(i).setIsQiang(baseResult.getData().getIsQiang());
                        VideoURLList.getInstance().getListBeans().get(i).setQiang(baseResult.getData().getQiang());
                        break;
                    }
                }
                // This path shows qiang alone, as the bind does, and only while the holder is
                // still bound to this item.
                if (index != -1 && myViewHolder.getAdapterPosition() == index) {
                    // Draws only when the holder still shows the matched index; otherwise the bean
                    // alone is updated and the next bind draws it.
                    if ("Y".equals(VideoURLList.getInstance().getListBeans().get(index).getIsCollect())) {
                        myViewHolder.collect.setCheckedWithoutAnimator(true);
                    } else {
                        myViewHolder.collect.setCheckedWithoutAnimator(false);
                    }
                    if ("Y".equals(VideoURLList.getInstance().getListBeans().get(index).getIsQiang())) {
                        myViewHolder.zan.setCheckedWithoutAnimator(true);
                    } else {
                        myViewHolder.zan.setCheckedWithoutAnimator(false);
                    }
                    // The server's qiang is stored as a string and parsed here, so it must be a
                    // decimal integer.
                    mCount = Integer.parseInt(VideoURLList.getInstance().getListBeans().get(index).getQiang());
                    if (mCount > 0) {
                        // 没过百显示数字,否则显示99+
                        if (mCount < 100) {
                            myViewHolder.zanCount.setText(mCount + "");
                        } else {
                            myViewHolder.zanCount.setText("99+");
                        }
                    } else {
                        // 不大于0,显示0
                        myViewHolder.zanCount.setText("0");
                    }
                }
            }

            // A failure leaves isCollect empty, so the next full bind of this item asks again, and
            // collect taps are ignored until then.
            @Override
            public void onFail(VideoNewsBean<XinWenListViewBean> baseResult) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * 加载评论
     *
     * @param position
     */
    public void loadComment(final int position) {
        // Stores, against the captured position, how many comments one Cyan topic load returned,
        // then triggers a "comment" payload rebind.
        YXVideoListBean newsBean = VideoURLList.getInstance().getListBeans().get(position);
        String title = newsBean.getTitle();
        // Relies on sdk, which onCreateViewHolder sets; RecyclerView creates a holder before any
        // bind reaches here.
        sdk.loadTopic(newsBean.getId(), newsBean.getVideo(), title, "jingwei", 20, 1, null, null, 0, 0, new CyanRequestListener<TopicLoadResp>() {
            @Override
            public void onRequestSucceeded(TopicLoadResp topicLoadResp) {
                // A null list counts as 0, and so does a failed request. After any reply, the item
                // no longer reports -1, so later binds do not load again.
                if (topicLoadResp.comments != null) {
                    VideoURLList.getInstance().getListBeans().get(position).setCommentCount(topicLoadResp.comments.size());
                } else {
                    VideoURLList.getInstance().getListBeans().get(position).setCommentCount(0);
                }
                // The captured position is used as is, so if items moved meanwhile, the count
                // lands on whatever now sits at that index.
                notifyItemChanged(position, "comment");
            }

            @Override
            public void onRequestFailed(CyanException e) {
                VideoURLList.getInstance().getListBeans().get(position).setCommentCount(0);
                notifyItemChanged(position, "comment");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read live from the singleton, so whoever changes that list must notify the
        // adapter for RecyclerView to stay consistent.
        return VideoURLList.getInstance().getListBeans().size();
    }

    /**
     * Looks up the item_tiktok views once, so binds and payload rebinds reuse them without calling
     * findViewById again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView backgroundImage;
        ImageView comment;
        LikeView zan;
        LikeView collect;
        ImageView raw_news;
        TextView mTitle;
        TextView commentCount;
        JCVideoPlayerTikTok jzvdStd;
        ImageView mshare;
        TextView zanCount;
        TextView time;

        public MyViewHolder(View view) {
            super(view);
            jzvdStd = (JCVideoPlayerTikTok) view.findViewById(R.id.videoplayer);
            backgroundImage = (ImageView) view.findViewById(R.id.backgroundImage);
            comment = (ImageView) view.findViewById(R.id.comment);
            time = view.findViewById(R.id.time);
            zan = view.findViewById(R.id.zan);
            collect = view.findViewById(R.id.collect);

            raw_news = (ImageView) view.findViewById(R.id.raw_news);
            mTitle = (TextView) view.findViewById(R.id.mtitle);
            commentCount = (TextView) view.findViewById(R.id.commentCount);
            mshare = (ImageView) view.findViewById(R.id.mshare);
            zanCount = (TextView) view.findViewById(R.id.zanCount);
        }


    }

    /**
     * Replaced on every onCreateViewHolder call; set up as the popup for all share clicks.
     */
    UmengSharePopupwindowBak uShare;

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Only results and errors give feedback; onStart and onCancel do nothing.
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
     * Sends the like count from the saved record, but only when the record splits on commas into
     * exactly two parts; the id comes from the parameter, not the record.
     */
    private void zan(String id, Context context) {
        String s = (String) SharePreferences.getVedioXinwenZanRecord(activity, "");
        Log.i("test", "uploadzan=============" + s);
        String[] split = s.split(",");
        Log.i("test", "split l=============" + split.length);
        // For example, "3,abc," gives ["3","abc"], length 2, count 3. An empty record gives [""],
        // length 1, so no request is sent.
        if (split != null && split.length == 2) {
            String s1 = split[0];
            RequestUtil.zan(SharePreferences.getUserId(activity, ""), id, Integer.parseInt(s1), "sp", context);

        }
    }
}
