/*
 * Builds a bottom popup that previews a rendered share card and sends content through the Umeng
 * social SDK. Callers first set content with one of the setShare... methods, then style flags,
 * listeners and data beans, and then call buildContentView. That method inflates the layout, picks
 * one card renderer by the first true style flag (or probes the news picture with Glide), and
 * wires a horizontal share list. Renderer callbacks store the finished bitmap and a UMImage in
 * fields the platform methods share. Tapping a list item maps its position to a platform action,
 * dismisses the popup and, when a report id is set, records the action with OperationsTracker.
 */
package com.brivetix.jingwei.explore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import app.jump.OperationsTracker;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.brivetix.jingwei.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calbedor.bj.zxs.adapter.UmengShareAdapter;
import com.calbedor.bj.zxs.bean.LiveInfo;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ShareInstallUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.ClipboardUtils;
import com.calbedor.bj.zxs.wigdet.AlbumShareView;
import com.calbedor.bj.zxs.wigdet.AnnouncementShareView;
import com.calbedor.bj.zxs.wigdet.SpecialZwShareView;
import com.calbedor.bj.zxs.wigdet.ZBShareView;
import com.calbedor.bj.zxs.wigdet.ZtShareView;
import com.calbedor.bj.zxs.wigdet.ZwChildShareView;
import com.calbedor.bj.zxs.wigdet.ZwShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener only for the two card preview images; every other view gets its own
 * anonymous listener. The constructors only store the context and inflater, so the popup has no
 * content view until buildContentView runs.
 */
public class UmengSharePopupwindowZw extends PopupWindow implements View.OnClickListener {
    /**
     * Passed as the callback to every ShareAction built here; it stays null unless
     * setShareListener is called first.
     */
    private UMShareListener shareListener;
    Context context;
    LayoutInflater inflater;
    UmengShareAdapter shareAdapter;
    /**
     * Read by buildContentView for every style except zbStyle, which reads liveInfo instead, so it
     * must be set before building.
     */
    XinWenListViewBean newsBean;
    LiveInfo liveInfo;

    /**
     * First and second card previews. The second is shown only when the news picture loads in the
     * default path; every other branch hides it.
     */
    ImageView singleImageView, singleImageView2;
    /**
     * Target of the Glide probe load in the default path; whether that load succeeds decides which
     * card renderers are used.
     */
    public ImageView invisibleImageView;
    ImageView cardMask;
    ImageView cardMask2;
    ImageView shadowView1, shadowView2;
    ImageView divideLineView1, divideLineView2;

    RecyclerView shareRecyclerView;
    TextView titleView1, titleView2;
    private View bgView;
    private ImageView cancelView;
    /**
     * When null, each platform method shares text only; otherwise it is attached as media. It is
     * set only by the setShare... content methods.
     */
    private UMWeb shareWeb;
    /**
     * Renderer callbacks replace this reference after rendering, but shareWeb keeps the thumb
     * object it was given when content was set, so shared web links are not affected.
     */
    private UMImage shareImage;
    private String shareTitle;
    private String imageUrl;
    private String shareText;
    private String shareUrl;
    private Bitmap bitmap;

    /**
     * When non-empty, each list item click is recorded; only setFullShareContent assigns it, and
     * no other setter clears it.
     */
    private String reportId;
    private String reportExtra;
    FirstActionListener firstActionListener;
    ExtraListener extraListener;
    SaveListener saveListener;
    LinearLayout saveLayout;
    private boolean showSaveButton = false;
    /**
     * When true, list positions are shifted up by one before dispatch, so list position 0 triggers
     * action 1.
     */
    private boolean offsetItems = false;
    public List<Bitmap> bitmapList = new ArrayList<>();


    /**
     * Stays -1 until a card image is tapped: 0 for the first card, 1 for the second. It is
     * assigned before the first action listener runs, so that listener can read it.
     */
    public int selectedIndex = -1;

    private Gson gson;
    public void setExtraListener(ExtraListener extraListener) {
        this.extraListener = extraListener;
    }

    public void setFirstActionListener(FirstActionListener firstActionListener) {
        this.firstActionListener = firstActionListener;
    }

    /**
     * buildContentView checks these in a fixed order: special, zt, album, zb, then announcement.
     * The first true flag wins, and if none is true the default news card path runs.
     */
    boolean specialStyle = false, albumStyle = false, ztStyle = false, announcementStyle = false, zbStyle = false;


    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    /**
     * Handed to the adapter during buildContentView, so it must be set before that call.
     */
    int defaultPosition = 0;


    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public interface ExtraListener {
        void onExtraClick();
    }

    public interface FirstActionListener {
        void onFirstActionClick();
    }

    /**
     * When true, buildContentView asks the adapter to reload its items after initItems.
     */
    private boolean reloadOnShow = true;

    public void setReloadOnShow(boolean reloadOnShow) {
        this.reloadOnShow = reloadOnShow;
    }


    public void reset() {
    }

    public interface SaveListener {
        void onSaveClick();
    }


    public void setShowSaveButton(boolean showSaveButton) {
        this.showSaveButton = showSaveButton;
    }

    /**
     * Lets the caller choose offsetItems; the one-argument constructor always uses true.
     */
    public UmengSharePopupwindowZw(Context context, boolean offsetItems) {
        this.context = context;

        this.offsetItems = offsetItems;

        inflater = LayoutInflater.from(context);
    }

    public UmengSharePopupwindowZw(Context context) {
        this.context = context;

        this.offsetItems = true;

        inflater = LayoutInflater.from(context);
    }

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setNewsBean(XinWenListViewBean xinWenListViewBean) {
        this.newsBean = xinWenListViewBean;
    }

    public void setSpecialStyle(boolean specialStyle) {
        this.specialStyle = specialStyle;
    }

    public void setAlbumStyle(boolean albumStyle) {
        this.albumStyle = albumStyle;
    }

    public void setZtStyle(boolean ztStyle) {
        this.ztStyle = ztStyle;
    }

    public void setAnnouncementStyle(boolean announcementStyle) {
        this.announcementStyle = announcementStyle;
    }

    public void setZbStyle(boolean zbStyle) {
        this.zbStyle = zbStyle;
    }

    /**
     * Maps a list position to an action. Example with offsetItems true: position 0 becomes 1 and
     * shares to WeChat, position 4 becomes 5 and copies shareUrl, and position 5 becomes 6 and
     * calls the extra listener. Values above 6 do nothing. With offsetItems false, position 0 runs
     * the first action listener.
     */
    public void onShareItemSelected(int position) {
        if (offsetItems) {
            position++;
        }
        if (position == 0) {
            if (firstActionListener != null) {
                firstActionListener.onFirstActionClick();
            }
        } else if (position == 1) {
            shareToWeChat();

        } else if (position == 2) {
            shareToWeChatCircle();
        } else if (position == 3) {
            shareToSina();

        } else if (position == 4) {
            shareToQQ();

        } else if (position == 5) {
            // With no URL set, the copy is skipped silently and gives the user no feedback.
            if (!TextUtils.isEmpty(shareUrl)) {
                ClipboardUtils.copyToClipboard(context, shareUrl);
            }
        } else if (position == 6) {
            if (extraListener != null) {
                extraListener.onExtraClick();
            }
        }
    }

    /**
     * Flags, beans, showSaveButton, reloadOnShow and defaultPosition are read only here, so
     * changing them afterwards does not alter a built popup. Each call makes a fresh view and a
     * fresh adapter.
     */
    public void buildContentView() {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();

        final View view = inflater.inflate(R.layout.layout_umeng_share_layout_zw, null);
        singleImageView = view.findViewById(R.id.singleiv);
        singleImageView2 = view.findViewById(R.id.singleiv2);
        invisibleImageView = view.findViewById(R.id.image_invisable);
        cardMask = view.findViewById(R.id.cardmask);
        cardMask2 = view.findViewById(R.id.cardmask2);
        shadowView1 = view.findViewById(R.id.shadow1);
        shadowView2 = view.findViewById(R.id.shadow2);
        singleImageView.setOnClickListener(this);
        singleImageView2.setOnClickListener(this);
        titleView1 = view.findViewById(R.id.title1);
        titleView2 = view.findViewById(R.id.title2);
        // Fake bold is set on the Paint, which draws the titles bold without needing a bold
        // typeface.
        titleView1.getPaint().setFakeBoldText(true);
        titleView2.getPaint().setFakeBoldText(true);
        // Each styled branch gives its renderer the first card's image, mask and sometimes shadow,
        // feeds it the data, and hides the second card, so only one preview appears.
        if (specialStyle) {
            Log.i("special", "xinWenListViewBean=" + newsBean.toString());
            SpecialZwShareView specialShareView = new SpecialZwShareView(context);
            specialShareView.setOnDownloadListener(new SpecialZwShareView.ShareImageListener() {
                @Override
                public void onImageReady(Bitmap bitmapImage) {
                    // The full bitmap becomes the share image, and a copy scaled by
                    // scaleTo32kPixels becomes its thumbnail. The later styled branches store
                    // their results the same way.
                    bitmap = bitmapImage;
                    shareImage = new UMImage(context, bitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap)));
                }
            });
            specialShareView.setImageView(singleImageView);
            specialShareView.setShadow(shadowView1);
            specialShareView.setCardMask(cardMask);
            specialShareView.setDataNew(newsBean);
            singleImageView2.setVisibility(View.GONE);
        } else if (ztStyle) {
            ZtShareView ztShareView = new ZtShareView(context);
            ztShareView.setOnDownloadListener(new ZtShareView.ImageSaveListener() {
                @Override
                public void onImageSaved(Bitmap bitmapImage) {
                    Log.i("test", "downloadFinish==================");
                    bitmap = bitmapImage;
                    shareImage = new UMImage(context, bitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap)));
                }
            });
            ztShareView.setImageView(singleImageView);
            ztShareView.setCardMask(cardMask);
            ztShareView.setDataNews(newsBean);
            singleImageView2.setVisibility(View.GONE);
        } else if (albumStyle) {

            AlbumShareView albumShareView = new AlbumShareView(context);
            albumShareView.setOnDownloadListener(new AlbumShareView.DownloadListener() {
                @Override
                public void onBitmapSaved(Bitmap bitmapImage) {
                    Logger.d("downloadFinish==================");
                    bitmap = bitmapImage;
                    shareImage = new UMImage(context, bitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap)));
                }
            });
            albumShareView.setImageView(singleImageView);
            albumShareView.setCardMask(cardMask);
            albumShareView.setDataNew(newsBean);
            singleImageView2.setVisibility(View.GONE);
        } else if (zbStyle) {
            ZBShareView ZBShareView = new ZBShareView(context);
            ZBShareView.setOnDownloadListener(new ZBShareView.ShareBitmapListener() {
                @Override
                public void onBitmapSaved(Bitmap bitmapImage) {
                    Logger.d("downloadFinish==================");
                    bitmap = bitmapImage;
                    shareImage = new UMImage(context, bitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap)));
                }
            });
            ZBShareView.setImageView(singleImageView);
            ZBShareView.setCardMask(cardMask);
            ZBShareView.setShadow(shadowView1);
            // The live-stream renderer reads liveInfo, not newsBean.
            ZBShareView.setDataNew(liveInfo);
            singleImageView2.setVisibility(View.GONE);
        } else if (announcementStyle) {
            AnnouncementShareView announcementView = new AnnouncementShareView(context);
            announcementView.setOnDownloadListener(new AnnouncementShareView.OnDownloadListener() {
                @Override
                public void onBitmapSaved(Bitmap bitmapImage) {
                    Log.i("test", "AnnouncementPopupwindow downloadFinish");
                    bitmap = bitmapImage;
                    shareImage = new UMImage(context, bitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap)));
                }
            });
            announcementView.setImageView(singleImageView);
            announcementView.setCardMask(cardMask);
            announcementView.setShadow(shadowView1);
            announcementView.setDataNew(newsBean);
            singleImageView2.setVisibility(View.GONE);
        } else {
            //先判断新闻是否有图片
            if (!TextUtils.isEmpty(newsBean.getPicture())) {
                // The picture is loaded into the hidden image only to test whether it can be
                // fetched. If the load fails, one child card is drawn without a picture; if it
                // succeeds, the main card with the picture fills slot one and a child card fills
                // slot two.
                com.bumptech.glide.Glide.with(context).load(newsBean.getPicture()).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                        Log.i("glide", "onException----");
                        // This child renderer's callback is empty, so in this path bitmap and
                        // shareImage keep whatever the content setters assigned.
                        ZwChildShareView zwChildShareView = new ZwChildShareView(context);
                        zwChildShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                            @Override
                            public void onBitmapSaved(Bitmap bitmapImage) {

                            }
                        });
                        zwChildShareView.setIamgeView(singleImageView);
                        zwChildShareView.setCardMask(cardMask);
                        zwChildShareView.setShadow(shadowView1);

                        //设置newsbean图片为空
                        newsBean.setPicture("");
                        zwChildShareView.setDataNew(newsBean);
                        singleImageView2.setVisibility(View.GONE);
                        // Returning true tells Glide the failure is handled, so it does not apply
                        // its own failure handling to the hidden target.
                        return true;
                    }


                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Log.i("glide", "onResourceReady1----");
                        ZwShareView zwShareView = new ZwShareView(context);


                        zwShareView.setOnDownloadListener(new ZwShareView.ShareImageListener() {
                            @Override
                            public void onShareImageReady(Bitmap bitmapImage) {
                                Log.i("download", "bitmap tag1" + bitmapImage.getAllocationByteCount());
                                bitmap = bitmapImage;
                                // Unlike the styled branches, the share image here is downscaled
                                // by scaleTo800kPixels rather than using the full bitmap; the
                                // thumbnail still uses the 32k scaling.
                                shareImage = new UMImage(context, BitmapUtils2.scaleTo800kPixels(bitmap));
                                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(bitmap)));
                            }
                        });
                        zwShareView.setIamgeView(singleImageView);
                        zwShareView.setCardMask(cardMask);
                        zwShareView.setShadow(shadowView1);
                        zwShareView.setDataNew(newsBean);
                        //第二张图不需要图片
                        ZwChildShareView zwChildShareView = new ZwChildShareView(context);
                        zwChildShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                            @Override
                            public void onBitmapSaved(Bitmap bitmapImage) {
                            }
                        });
                        zwChildShareView.setIamgeView(singleImageView2);
                        zwChildShareView.setCardMask(cardMask2);
                        zwChildShareView.setShadow(shadowView2);
                        zwChildShareView.setDataNew(newsBean);
                        // Returning false lets Glide go on to set the drawable into the hidden
                        // image as usual.
                        return false;
                    }
                }).into(invisibleImageView);
            } else {
                // Used when the news has no picture: one child card with an empty callback, and
                // the second slot is hidden.
                ZwChildShareView zwChildShareView = new ZwChildShareView(context);
                zwChildShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                    @Override
                    public void onBitmapSaved(Bitmap bitmapImage) {

                    }
                });
                zwChildShareView.setIamgeView(singleImageView);
                zwChildShareView.setCardMask(cardMask);
                zwChildShareView.setShadow(shadowView1);

                zwChildShareView.setDataNew(newsBean);
                singleImageView2.setVisibility(View.GONE);
            }

        }

        shareRecyclerView = (RecyclerView) view.findViewById(R.id.share_recyclerview);
        saveLayout = view.findViewById(R.id.saveLayout);
        divideLineView1 = view.findViewById(R.id.divideline);
        divideLineView2 = view.findViewById(R.id.divideline2);

        // The two divider lines and the save row are shown or hidden together. saveListener is
        // read at click time, so it may be set after building.
        if (showSaveButton) {
            divideLineView1.setVisibility(View.VISIBLE);
            divideLineView2.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);
            saveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (saveListener != null) {
                        saveListener.onSaveClick();
                    }
                }
            });
        } else {
            divideLineView1.setVisibility(View.GONE);
            divideLineView2.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        shareRecyclerView.setLayoutManager(layoutManager);
        bgView = view.findViewById(R.id.view_bg);
        // Tapping the dimmed background area closes the popup.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });
        shareAdapter = new UmengShareAdapter(context);
        // From here on offsetItems is true, so onShareItemSelected shifts every position after
        // this build, whatever the constructor received.
        offsetItems = true;
        if (offsetItems) {
            shareAdapter.initItems();
        }
        if (reloadOnShow) {
            shareAdapter.reloadItems();
        }
        shareAdapter.setDefaultPosition(defaultPosition);
        shareRecyclerView.setAdapter(shareAdapter);
        // Order per click: run the action, dismiss, then record it with action type "7" only when
        // reportId is non-empty.
        shareAdapter.setOnShareItemClickListener(new UmengShareAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(int itemNbr) {
                onShareItemSelected(itemNbr);
                dismiss();
                if (!TextUtils.isEmpty(reportId)) {
                    //上报操作
                    OperationsTracker.addRecord(context, "7", reportId, reportExtra, null);

                }
            }
        });

        cancelView = (ImageView) view.findViewById(R.id.btn_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });

        // Full width and wrapped height with the bottom animation style. Focusable lets the popup
        // take input focus, and the background is fully transparent.
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Does nothing before buildContentView, because shareAdapter is created there.
     */
    public void refreshShareList() {
        if (shareAdapter != null) {
            shareAdapter.reloadItems();
            shareAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Checks run in this order: a network type of 0 shows a toast and stops, then a missing QQ
     * install shows the no_install string, and otherwise the share goes out. Without shareWeb only
     * shareText is sent.
     */
    public void shareToQQ() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else if (!ShareInstallUtils.isQQInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
        } else {
            if (shareWeb == null) {
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .withText(shareText)
                        .share();
            } else {
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .withText(shareText)
                        .withMedia(shareWeb)
                        .share();
            }

        }
    }

    /**
     * No position in onShareItemSelected maps here, so callers invoke it directly. It uses the
     * same QQ install check as shareToQQ.
     */
    public void shareToQZone() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else if (!ShareInstallUtils.isQQInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
        } else {
            if (shareWeb == null) {
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(shareListener)
                        .withText(shareText)
                        .share();
            } else {
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(shareListener)
                        .withText(shareText)
                        .withMedia(shareWeb)
                        .share();
            }

        }
    }

    /**
     * Unlike the other platforms, this sends shareTitle as the text rather than shareText.
     */
    public void shareToSina() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else if (!ShareInstallUtils.isSinaInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
        } else {
            if (shareWeb == null) {
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .withText(shareTitle)
                        .share();
            } else {
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .withText(shareTitle)
                        .withMedia(shareWeb)
                        .share();
            }

        }
    }

    /**
     * Same checks and text or media choice as shareToWeChat, but it targets WEIXIN_CIRCLE.
     */
    public void shareToWeChatCircle() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else if (!ShareInstallUtils.isWeixinInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
        } else {
            if (shareWeb == null) {
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .withText(shareText)
                        .share();
            } else {
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .withText(shareText)
                        .withMedia(shareWeb)
                        .share();
            }

        }
    }

    /**
     * Requires a network and the Weixin install check; otherwise it shows a toast. shareWeb is
     * attached only when a content setter created it.
     */
    public void shareToWeChat() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
        } else if (!ShareInstallUtils.isWeixinInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
        } else {
            if (shareWeb == null) {
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .withText(shareText)
                        .share();
            } else {
                new ShareAction((Activity) context)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .withText(shareText)
                        .withMedia(shareWeb)
                        .share();
            }

        }
    }

    /**
     * The web link gets only a title, with no thumb or description. The bitmap goes into
     * shareImage and bitmap, but it is not attached to shareWeb.
     */
    public void setShareContentWithBitmap(String title, String text, Bitmap bitmap, String url) {
        shareTitle = title;
        shareText = text;
        this.bitmap = bitmap;
        shareUrl = url;
        shareImage = new UMImage(context, bitmap);
        shareWeb = new UMWeb(url);
        shareWeb.setTitle(title);

    }

    /**
     * The only setter that also sets the report id and extra, which enables recording on list
     * clicks. The image URL becomes the web link's thumb, and text becomes its description.
     */
    public void setFullShareContent(String shareExtra, String shareId, String title, String text, String imgUrl, String url) {
        this.shareTitle = title;
        shareText = text;
        imageUrl = imgUrl;
        shareUrl = url;
        this.reportId = shareId;
        this.reportExtra = shareExtra;
        shareImage = new UMImage(context, imageUrl);
        shareWeb = new UMWeb(url);
        shareWeb.setTitle(title);
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(shareText);
    }

    /**
     * Same as setFullShareContent but leaves the report fields as they were.
     */
    public void setShareWebContent(String title, String text, String imgUrl, String url) {
        this.shareTitle = title;
        shareText = text;
        imageUrl = imgUrl;
        shareUrl = url;

        shareImage = new UMImage(context, imageUrl);
        shareWeb = new UMWeb(url);
        shareWeb.setTitle(title);
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(shareText);
    }

    /**
     * Both cards fire the same first action listener, and selectedIndex is the only thing that
     * tells them apart. The popup is dismissed after the listener returns.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.singleiv:
                selectedIndex = 0;
                if (firstActionListener != null) {
                    firstActionListener.onFirstActionClick();
                }
                dismiss();
                break;
            case R.id.singleiv2:
                selectedIndex = 1;
                if (firstActionListener != null) {
                    firstActionListener.onFirstActionClick();
                }

                dismiss();
                break;
        }
    }

    /**
     * Uses a fixed remote logo image as the thumb instead of a caller-supplied image URL; imageUrl
     * is left unchanged.
     */
    public void setShareWebContentDefaultThumb(String title, String text, String url) {
        this.shareTitle = title;
        shareText = text;
        shareUrl = url;

        shareImage = new UMImage(context, "http://static.newsapp.example/resource/img/logo180x180.png");
        shareWeb = new UMWeb(url);
        shareWeb.setTitle(title);
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(shareText);
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }
}
