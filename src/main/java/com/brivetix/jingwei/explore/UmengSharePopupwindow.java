/*
 * Builds and runs a bottom share sheet that shows one or two preview cards and a horizontal row of
 * share targets, and sends the chosen content through the Umeng share SDK. Callers first set the
 * mode flags, the news bean or live info, showSave, screenWidth and listeners, then call one of
 * the content setters, then initView (or showPopupwindow), and finally show the window themselves.
 * initView picks one card renderer by mode; each renderer reports its finished picture back
 * through a callback that stores it in the bitmap and image fields. A tap on a row item is turned
 * into a share action by onShareItemClick, which then dismisses the sheet and may log an
 * operations record.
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
 * A PopupWindow that is also the click listener for the two preview cards, so onClick must tell
 * them apart by view id.
 */
public class UmengSharePopupwindow extends PopupWindow implements View.OnClickListener {
    /**
     * Each share method casts this to Activity, so any share requires an Activity context or the
     * cast throws ClassCastException.
     */
    Context context;
    LayoutInflater inflater;
    private View backgroundView;
    /**
     * Passed unchanged to every ShareAction as its callback; it may be null if no setter was
     * called.
     */
    private UMShareListener shareListener;
    int screenWidth = 0;
    /**
     * Shifts row positions by one in onShareItemClick; initView sets it to true in every case, so
     * the constructor's value only counts for calls made before initView.
     */
    private boolean hasHeaderItem = false;
    private ImageView cancelView;
    private Gson gson;
    /**
     * Fired by the save row, which is visible and clickable only when showSave was true at
     * initView time.
     */
    public static interface SaveClickListener{
        public void onSaveClick();
    }
    /**
     * Fired by a tap on either preview card, or by row position 0 when no header shift applies.
     */
    public static interface ImageClickListener{
        public void onImageClick();
    }

    //singleImageView singleiv singleiv2 title1 title2 image_invisable singleImageView2
    ImageView singleImageView, singleImageView2,invisibleImageView,cardMaskView,cardMaskView2;
    /**
     * Both titles get fake-bold paint in initView rather than a bold typeface.
     */
    TextView titleView1,titleView2;

    ImageView shadowView,shadowView2;
    /**
     * Read once in initView; changing it afterwards has no effect on an already built view.
     */
    private boolean showSave = false;
    LinearLayout saveLayout;
    SaveClickListener saveClickListener;
    ImageClickListener imageClickListener;
    ImageView divideLine,divideLine2;
    /**
     * Kept for the copy-link action; an empty or null value makes that action do nothing.
     */
    private String targetUrl;
    /**
     * Which preview card was tapped: 0 for the first, 1 for the second, and -1 until a card has
     * been tapped.
     */
    public int selectedIndex = -1;

    RecyclerView recyclerView;
    /**
     * Mode flags are read only in initView, where the first true one in the order special, topic,
     * album, live, announcement chooses the card renderer.
     */
    boolean isSpecialMode = false;

    boolean isAlbumMode = false;
    boolean isTopicMode = false;
    boolean isAnnouncementMode = false;
    boolean isLiveMode = false;
    boolean isHidden = false;

    public List<Bitmap> bitmapList = new ArrayList<>();

    /**
     * Read by every mode except live, and dereferenced without a null check, so it must be set
     * before initView unless live mode is on.
     */
    XinWenListViewBean newsBean;

    /**
     * Used only by the live card renderer.
     */
    LiveInfo liveInfo;
    /* begin-------------传参*/
    private String title;
    private String content;
    /**
     * When null, the share methods send plain text only; each content setter replaces it with a
     * new UMWeb for the target URL.
     */
    private UMWeb webMedia;
    /**
     * Rebuilt both by the content setters and by the card renderers' callbacks, so the last one to
     * run decides its value.
     */
    private UMImage image;
    private String imageUrl;
    /**
     * A non-empty value turns on the operations record after a row tap; only
     * setShareContentWithSource sets it.
     */
    private String sourceName;
    private String sourceId;
    /**
     * Holds either the bitmap passed to setShareContent or the picture a card renderer produced
     * later, whichever arrived last.
     */
    private Bitmap bitmap;

    public void setLiveMode(boolean liveMode) {
        isLiveMode = liveMode;
    }

    public void setTopicMode(boolean topicMode) {
        isTopicMode = topicMode;
    }

    /* end-------------传参*/
    public void onShareItemClick(int postion){
        // With the header shift, adapter position p maps to action p+1; for example a tap at
        // position 2 becomes 3 and shares to Sina Weibo, and position 4 becomes 5 and copies the
        // link.
        if (hasHeaderItem) {
            postion++;
        }
        // Qzone has no case here, so it is reachable only through shareToQzone or QzoneShare; any
        // value above 5 does nothing.
        switch(postion){
            case 0:
                if(imageClickListener!=null)
                    imageClickListener.onImageClick();
                break;
            case 1:
                shareToWeixin();
                break;
            case 2:
                shareToWeixinCircle();
                break;
            case 3:
                shareToSina();
                break;
            case 4:
                shareToQq();
                break;
            case 5:
                // Copies the link only when one was given through a content setter.
                if(!TextUtils.isEmpty(targetUrl)) {
                    ClipboardUtils.copyToClipboard(context, targetUrl);
                }
                break;

        }
    }

    /**
     * Defaults to the header shift being on.
     */
    public UmengSharePopupwindow(Context context) {
        super();
        this.context = context;
        this.hasHeaderItem = true;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Lets the caller choose the shift, though initView later forces it on.
     */
    public UmengSharePopupwindow(Context context, boolean hasHeaderItem) {
        super();
        this.context = context;
        this.hasHeaderItem = hasHeaderItem;
        inflater = LayoutInflater.from(context);
    }



    /**
     * Builds the popup. Every mode flag, showSave, screenWidth and the news bean or live info must
     * be set before this call, because they are read only here. The mode flags are checked in a
     * fixed order: special, topic, album, live, announcement, then the default. The first one that
     * is true wins.
     */
    public void initView() {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
        // Inflated without a parent, so the root's layout params come from setWidth and setHeight
        // at the end of this method.
        View v = inflater.inflate(R.layout.layout_umeng_share_layout, null);
        singleImageView = (ImageView)v.findViewById(R.id.singleiv);
        singleImageView2 = (ImageView)v.findViewById(R.id.singleiv2);
        invisibleImageView = (ImageView)v.findViewById(R.id.image_invisable);
        cardMaskView = (ImageView)v.findViewById(R.id.cardmask);
        cardMaskView2 = (ImageView) v.findViewById(R.id.cardmask2);
        shadowView = (ImageView) v.findViewById(R.id.shadow1);
        shadowView2 = (ImageView) v.findViewById(R.id.shadow2);
        // Only the two card images get the click listener; onClick switches on their ids.
        singleImageView.setOnClickListener(this);
        singleImageView2.setOnClickListener(this);

        titleView1 = (TextView) v.findViewById(R.id.title1);
        titleView2 = (TextView) v.findViewById(R.id.title2);
        titleView1.getPaint().setFakeBoldText(true);
        titleView2.getPaint().setFakeBoldText(true);




        // Special, topic, album, live and announcement each render a single card into the first
        // slot and hide the second slot.
        if(isSpecialMode){
            Log.i("special","xinWenListViewBean="+newsBean.toString());
            SpecialZwShareView view  = new SpecialZwShareView(context);
            view.setOnDownloadListener(new SpecialZwShareView.ShareImageListener() {
                @Override
                public void onImageReady(Bitmap bitmap) {
                    // Runs when the renderer has finished its picture, possibly after initView has
                    // returned; it replaces the bitmap and image and builds a smaller copy as the
                    // thumbnail.
                    UmengSharePopupwindow.this.bitmap =  bitmap;
                    image = new UMImage(context,UmengSharePopupwindow.this.bitmap);
                    image.setThumb(new UMImage(context,BitmapUtils2.scaleTo32kPixels(UmengSharePopupwindow.this.bitmap)));
                }
            });
            // The renderer is handed the popup's own image, mask and (in some modes) shadow views
            // to draw into, then the data to render.
            view.setImageView(singleImageView);
            view.setShadow(shadowView);
            view.setCardMask(cardMaskView);
            view.setDataNew(newsBean);
            singleImageView2.setVisibility(View.GONE);
        }else if(isTopicMode){
            ZtShareView view  = new ZtShareView(context);
            view.setOnDownloadListener(new ZtShareView.ImageSaveListener() {
                @Override
                public void onImageSaved(Bitmap bitmap) {
                    Log.i("test","downloadFinish==================");
                    UmengSharePopupwindow.this.bitmap =  bitmap;
                    image = new UMImage(context,UmengSharePopupwindow.this.bitmap);
                    image.setThumb(new UMImage(context,BitmapUtils2.scaleTo32kPixels(UmengSharePopupwindow.this.bitmap)));
                }
            });
            view.setImageView(singleImageView);
            view.setCardMask(cardMaskView);
            view.setDataNews(newsBean);
            singleImageView2.setVisibility(View.GONE);
        }else if(isAlbumMode){
            AlbumShareView view  = new AlbumShareView(context);
            view.setOnDownloadListener(new AlbumShareView.DownloadListener() {
                @Override
                public void onBitmapSaved(Bitmap bitmap) {
                    Logger.d("downloadFinish==================");
                    UmengSharePopupwindow.this.bitmap =  bitmap;
                    image = new UMImage(context,UmengSharePopupwindow.this.bitmap);
                    image.setThumb(new UMImage(context,BitmapUtils2.scaleTo32kPixels(UmengSharePopupwindow.this.bitmap)));
                }
            });
            view.setImageView(singleImageView);
            view.setCardMask(cardMaskView);
            view.setDataNew(newsBean);

            singleImageView2.setVisibility(View.GONE);
        }else if(isLiveMode){
            // Live mode is the only branch that renders from liveInfo instead of the news bean.
            ZBShareView view  = new ZBShareView(context);
            view.setOnDownloadListener(new ZBShareView.ShareBitmapListener() {
                @Override
                public void onBitmapSaved(Bitmap bitmap) {
                    Logger.d("downloadFinish==================");
                    UmengSharePopupwindow.this.bitmap =  bitmap;
                    image = new UMImage(context,UmengSharePopupwindow.this.bitmap);
                    image.setThumb(new UMImage(context,BitmapUtils2.scaleTo32kPixels(UmengSharePopupwindow.this.bitmap)));
                }
            });
            view.setImageView(singleImageView);
            view.setCardMask(cardMaskView);
            view.setShadow(shadowView);
            view.setDataNew(liveInfo);

            singleImageView2.setVisibility(View.GONE);
        }else if(isAnnouncementMode){
            AnnouncementShareView view  = new AnnouncementShareView(context);
            view.setOnDownloadListener(new AnnouncementShareView.OnDownloadListener() {
                @Override
                public void onBitmapSaved(Bitmap bitmap) {
                    Log.i("test","AnnouncementPopupwindow downloadFinish");
                    UmengSharePopupwindow.this.bitmap =  bitmap;
                    image = new UMImage(context,UmengSharePopupwindow.this.bitmap);
                    image.setThumb(new UMImage(context,BitmapUtils2.scaleTo32kPixels(UmengSharePopupwindow.this.bitmap)));
                }
            });
            view.setImageView(singleImageView);
            view.setCardMask(cardMaskView);
            view.setShadow(shadowView);
            view.setDataNew(newsBean);

            singleImageView2.setVisibility(View.GONE);
        }else {

            // Default news mode: with a picture URL, Glide first loads it into the hidden probe
            // view, and the result decides whether one card or two are built.
            if(!TextUtils.isEmpty(newsBean.getPicture())) {
                // The listener callbacks run when the load finishes, so the card views are filled
                // in asynchronously, after initView has returned.
                com.bumptech.glide.Glide.with(context)
                        .load(newsBean.getPicture())
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFirstResource) {
                                Log.i("glide","onException----");

                                //图片加载失败时,仅创建子图分享图
                                ZwChildShareView view  = new ZwChildShareView(context);
                                view.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                                    @Override
                                    public void onBitmapSaved(Bitmap bitmap) {
                                    }
                                });
                                view.setIamgeView(singleImageView);
                                view.setCardMask(cardMaskView);
                                view.setShadow(shadowView);
                                // Clears the picture on the caller's bean itself, so the child
                                // card renders without a picture and later reads of the bean also
                                // see an empty picture.
                                newsBean.setPicture("");
                                view.setDataNew(newsBean);

                                singleImageView2.setVisibility(View.GONE);

                                // Returning true tells Glide the failure was handled, so it does
                                // not apply an error result to the probe view.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                Log.i("glide","onResourceReady1----");

                                //创建首页分享图
                                ZwShareView view  = new ZwShareView(context);
                                view.setOnDownloadListener(new ZwShareView.ShareImageListener(){
                                    @Override
                                    public void onShareImageReady(Bitmap bitmap) {
                                        Log.i("download","bitmap tag1"+bitmap.getAllocationByteCount());

                                        UmengSharePopupwindow.this.bitmap =  bitmap;
                                        // Unlike the other branches, the full-size UMImage here is
                                        // a scaled copy of the picture rather than the bitmap
                                        // itself, and the thumbnail is scaled separately.
                                        image = new UMImage(context,BitmapUtils2.scaleTo800kPixels(UmengSharePopupwindow.this.bitmap));
                                        image.setThumb(new UMImage(context,BitmapUtils2.scaleTo32kPixels(UmengSharePopupwindow.this.bitmap)));
                                    }
                                });
                                view.setIamgeView(singleImageView);
                                view.setCardMask(cardMaskView);
                                view.setShadow(shadowView);
                                view.setDataNew(newsBean);

                                //再绘制子页面
                                ZwChildShareView view2  = new ZwChildShareView(context);
                                // The second card reports nothing back, so the shared image still
                                // comes from the first card.
                                view2.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                                    @Override
                                    public void onBitmapSaved(Bitmap bitmap) {
                                    }
                                });
                                view2.setIamgeView(singleImageView2);
                                view2.setCardMask(cardMaskView2);
                                view2.setShadow(shadowView2);
                                view2.setDataNew(newsBean);

                                // Returning false lets Glide go on and put the loaded drawable
                                // into the probe view.
                                return false;
                            }

                        })
                        .into(invisibleImageView);
            }else {
                //无图片时,仅创建子图分享图
                ZwChildShareView view  = new ZwChildShareView(context);
                view.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                    @Override
                    public void onBitmapSaved(Bitmap bitmap) {
                    }
                });
                // Without a picture URL only the child card is drawn in the first slot; its empty
                // callback leaves the bitmap and image as the content setter left them.
                view.setIamgeView(singleImageView);
                view.setCardMask(cardMaskView);
                view.setShadow(shadowView);
                view.setDataNew(newsBean);

                singleImageView2.setVisibility(View.GONE);
            }
        }

        recyclerView = (RecyclerView)v.findViewById(R.id.share_recyclerview);
        saveLayout = (LinearLayout)v.findViewById(R.id.saveLayout);
        divideLine = (ImageView)v.findViewById(R.id.divideline);
        divideLine2 = (ImageView)v.findViewById(R.id.divideline2);
        // The save row and both dividers are shown or hidden together, and only the shown row gets
        // a click handler.
        if(showSave){
            divideLine.setVisibility(View.VISIBLE);
            divideLine2.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);
            saveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(saveClickListener!=null){
                        saveClickListener.onSaveClick();
                    }

                }
            });
        }else{
            divideLine.setVisibility(View.GONE);
            divideLine2.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // A tap on the background area closes the sheet, as does the cancel button.
        this.backgroundView = v.findViewById(R.id.view_bg);
        this.backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final UmengShareAdapter shareAdapter = new UmengShareAdapter(context);
        // Forced on here whatever the constructor received, so every row tap after this point is
        // shifted by one in onShareItemClick.
        hasHeaderItem = true;
        if (true) {
            shareAdapter.showHeaderItem();
        }
        // These three modes set the adapter's item count to 5; the other modes keep the adapter's
        // own count.
        if(isLiveMode||isTopicMode|| isAlbumMode) {
            shareAdapter.setItemCount(5);
        }
        shareAdapter.setScreenWidth(screenWidth);
        recyclerView.setAdapter(shareAdapter);
        // Order matters: the action runs first, then the sheet closes, then the record is written,
        // and the record is skipped when sourceName is empty.
        shareAdapter.setOnShareItemClickListener(new UmengShareAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                onShareItemClick(postion);
                dismiss();
                if(!TextUtils.isEmpty(sourceName))
                    OperationsTracker.addRecord(context,"7", sourceName,sourceId,null);
            }
        });
        this.cancelView = (ImageView) v.findViewById(R.id.btn_cancel);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Full width and content height; focusable lets the window take key input, and the sheet
        // slides in with the bottom animation style.
        this.setContentView(v);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // A fully transparent background drawable, alpha 0.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Every share method runs the same checks in order: network type 0 shows the no-network toast
     * and stops, a missing app shows the not-installed toast and stops, then the share is sent as
     * text alone or as text plus the web link.
     */
    public void shareToQq() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        // QQ and Qzone both check for the QQ app.
        if (!ShareInstallUtils.isQQInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        if (webMedia == null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener)
                    .withText(content)
                    .share();
        }else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                    .setCallback(shareListener)
                    .withText(content)
                    .withMedia(webMedia)
                    .share();
        }

    }

    /**
     * Same flow as shareToQq but sent to the Qzone platform.
     */
    public void shareToQzone() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        if (!ShareInstallUtils.isQQInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        if (webMedia == null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(shareListener)
                    .withText(content)
                    .share();
        }else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                    .setCallback(shareListener)
                    .withText(content)
                    .withMedia(webMedia)
                    .share();
        }

    }

    /**
     * Sina Weibo is sent the title as its text, while the other platforms get the summary.
     */
    public void shareToSina() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        if (!ShareInstallUtils.isSinaInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        if (webMedia == null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(shareListener)
                    .withText(title)
                    .share();
        }else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(shareListener)
                    .withText(title)
                    .withMedia(webMedia)
                    .share();
        }
    }

    /**
     * Checks for the WeChat app and sends to the WeChat moments platform.
     */
    public void shareToWeixinCircle() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        if (!ShareInstallUtils.isWeixinInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        if (webMedia == null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .withText(content)
                    .share();
        }else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .withText(content)
                    .withMedia(webMedia)
                    .share();
        }

    }

    /**
     * Same checks as the moments share, sent to a WeChat chat instead.
     */
    public void shareToWeixin() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        if (!ShareInstallUtils.isWeixinInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        if (webMedia == null) {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .withText(content)
                    .share();
        }else {
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .withText(content)
                    .withMedia(webMedia)
                    .share();
        }

    }

    /**
     * Unlike the other setters, the web link gets only a title here, with no thumbnail or
     * description, and the image is built from the given bitmap.
     */
    public void setShareContent(String title,String content,Bitmap bitmap,String targetUrl){
        this.title = title;this.content=content;this.bitmap = bitmap;this.targetUrl = targetUrl;
        image = new UMImage(context,bitmap);
        webMedia = new UMWeb(targetUrl);
        webMedia.setTitle(title);
    }

    /**
     * Same as setWebShareContent plus the source id and name, which enable the operations record
     * after a row tap.
     */
    public void setShareContentWithSource(String sourceId,String sourceName,String title,String content,String imageUrl,String targetUrl){
        this.title = title;this.content=content;this.imageUrl = imageUrl;this.targetUrl = targetUrl;this.sourceName = sourceName;this.sourceId =sourceId;
        image = new UMImage(context,imageUrl);
        webMedia = new UMWeb(targetUrl);
        webMedia.setTitle(title);
        webMedia.setThumb(image);
        webMedia.setDescription(content);
    }

    /**
     * The picture URL becomes both the image and the link's thumbnail, and the summary becomes the
     * link's description.
     */
    public void setWebShareContent(String title,String content,String imageUrl,String targetUrl){
        this.title = title;this.content=content;this.imageUrl = imageUrl;this.targetUrl = targetUrl;
        image = new UMImage(context,imageUrl);
        webMedia = new UMWeb(targetUrl);
        webMedia.setTitle(title);
        webMedia.setThumb(image);
        webMedia.setDescription(content);
    }

    @Override
    public void onClick(View view) {
        // Records which card was tapped before calling the listener, so the listener can read
        // selectedIndex; the sheet closes after either tap.
        switch (view.getId()){
            case R.id.singleiv:
                selectedIndex = 0;
                if(imageClickListener!=null)
                    imageClickListener.onImageClick();
                dismiss();
                break;
            case R.id.singleiv2:
                selectedIndex = 1;
                if(imageClickListener!=null)
                    imageClickListener.onImageClick();
                dismiss();
                break;
        }
    }

    /**
     * Uses a fixed remote logo image as the link thumbnail in place of content-specific art.
     */
    public void setDefaultImageShareContent(String title, String content, String targetUrl) {
        this.title = title;this.content=content;this.targetUrl = targetUrl;
        image = new UMImage(context,"http://cdn.example/resource/img/logo180x180.png");
        webMedia = new UMWeb(targetUrl);
        webMedia.setTitle(title);
        webMedia.setThumb(image);
        webMedia.setDescription(content);
    }

    public void setAlbumMode(boolean albumMode) {
        isAlbumMode = albumMode;
    }

    public void setAnnouncementMode(boolean announcementMode) {
        isAnnouncementMode = announcementMode;
    }

    /**
     * Needed only when showSave is on; otherwise the save row has no handler.
     */
    public void setSaveClickListener(SaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    /**
     * Replaces any listener set before, including one installed by setJumpToSharePicInterface.
     */
    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Must be set before initView when live mode is on, since the live renderer reads it there.
     */
    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void release(){
    }

    public void setShowSave(boolean showSave) {
        this.showSave = showSave;
    }

    /**
     * Checked first among the mode flags, so it wins over any other flag that is also on.
     */
    public void setSpecialMode(boolean specialMode) {
        isSpecialMode = specialMode;
    }

    /**
     * Must be set before the share methods run, since each builds its ShareAction with the value
     * current at that moment.
     */
    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Must be set before initView; in default mode the bean can be changed by initView when its
     * picture fails to load.
     */
    public void setNewsBean(XinWenListViewBean newsBean) {
        this.newsBean = newsBean;
    }

    /*
     * The names the list adapters and detail screens call this popup by; each does what the
     * method it delegates to does.
     */

    /** Tap on the share-picture entry: the screen opens its picture share. */
    public interface JumpToSharePicInterface {
        /**
         * Called when a preview card is tapped, or for row position 0 when no header shift
         * applies.
         */
        void jump();
    }

    /**
     * Wraps the jump callback as the image-click listener, so it replaces any listener set before
     * and must not be null, since it is called without a check.
     */
    public void setJumpToSharePicInterface(final JumpToSharePicInterface jumpInterface) {
        setImageClickListener(new ImageClickListener() {
            @Override
            public void onImageClick() {
                jumpInterface.jump();
            }
        });
    }

    /**
     * Same as setShareListener.
     */
    public void setUMShareListener(UMShareListener shareListener) {
        setShareListener(shareListener);
    }

    /** Content id, source name, title, summary, picture URL and link, as setShareContentWithSource takes them. */
    public void initShareParam(String sourceId, String sourceName, String title, String content, String imageUrl, String targetUrl) {
        setShareContentWithSource(sourceId, sourceName, title, content, imageUrl, targetUrl);
    }

    /** Builds the popup's views; the caller then shows it with showAtLocation. */
    public void showPopupwindow() {
        initView();
    }

    /**
     * Each of these wrappers only calls the matching share method, with the same network and
     * install checks.
     */
    public void WeChatShare() {
        shareToWeixin();
    }

    public void WeChatCircleShare() {
        shareToWeixinCircle();
    }

    public void SinaWeiboShare() {
        shareToSina();
    }

    public void QqShare() {
        shareToQq();
    }

    /**
     * The only entry to a Qzone share, since the share row has no position that maps to it.
     */
    public void QzoneShare() {
        shareToQzone();
    }
}
