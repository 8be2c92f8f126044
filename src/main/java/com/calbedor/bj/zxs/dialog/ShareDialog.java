/*
 * Builds shareable card images for a news item and either sends them to social platforms or saves
 * them, inside a full-screen PopupWindow with a bottom animation. One of the prepare or loadCover
 * methods must run first. Each creates a ZwShareView when the news has a picture, or a
 * ZwChildShareView when it has none, and that view's listener stores the rendered bitmap in
 * shareBitmap and wraps it in shareImage. A click in onClick then rebuilds shareImage from the
 * card being shown and calls one of the three share methods. Each share method checks the network
 * and the target app before starting a ShareAction whose results come back to this object. The
 * save button goes through a storage permission request whose callback writes the card to the
 * album, and isCarouselMode decides whether bitmaps come from the carousel's current page or from
 * shareBitmap.
 */
package com.calbedor.bj.zxs.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.permission2.PermissionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.BitmapUtils2;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.PermissionUtils;
import com.calbedor.bj.zxs.utils.ShareInstallUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.WelfareViewForShareCard;
import com.calbedor.bj.zxs.wigdet.PushSettingDialog;
import com.calbedor.bj.zxs.wigdet.ZwChildShareView;
import com.calbedor.bj.zxs.wigdet.ZwShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Acts as the click listener for all five buttons and as the UMShareListener for every ShareAction
 * it starts.
 */
public class ShareDialog extends PopupWindow implements View.OnClickListener, UMShareListener {
    LayoutInflater inflater;
    XinWenListViewBean newsBean;
    Context context;
    /**
     * Latest full-size card bitmap from whichever card view fired its listener last; null until
     * then, and carousel saves check it before writing anything.
     */
    private Bitmap shareBitmap;
    /**
     * Media handed to ShareAction; while it is null, the three share buttons only dismiss the
     * popup.
     */
    private UMImage shareImage;
    /**
     * Passed to the card views through setIamgeView. The picture branches of prepareShareCard and
     * of both loadCover methods are the exception: they hand the card welfareView instead.
     */
    ImageView longPicView;
    /**
     * Carousel whose getCurrentDisplayItem chooses which rendered card is shared or saved in
     * carousel mode.
     */
    WelfareViewForShareCard welfareView;
    /**
     * Card built when the news has a picture. onClick reads its shareBitmaps list by carousel
     * page, and onGranted saves page 1 through its nested childShareView.
     */
    ZwShareView shareView;
    /**
     * Card built when the news has no picture or its cover fails to load; carousel mode reads its
     * shareBitmap field directly.
     */
    ZwChildShareView childShareView;
    int page;
    // true when the cards are shown in the welfare carousel
    boolean isCarouselMode=false;
    HandlerThread handlerThread;
    Handler handler;
    private View backgroundView;

    ImageView wechatButton;
    ImageView friendButton;
    ImageView weiboButton;
    ImageView saveButton;
    TextView exitView;

    /**
     * The context must be an Activity, since the share and save paths cast it. The constructor
     * inflates the layout, routes each button to onClick and sizes the popup; no card exists until
     * a prepare or loadCover method runs.
     */
    public ShareDialog(final Context context, XinWenListViewBean newsBean) {
        this.context = context;
        this.newsBean = newsBean;
        inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_zw_share, null);
        welfareView =  rootView.findViewById(R.id.welfare);

        hiddenImage = rootView.findViewById(R.id.image_invisable);
        longPicView =  rootView.findViewById(R.id.longpic);
        wechatButton =  rootView.findViewById(R.id.wechat);
        wechatButton.setOnClickListener(this);
        friendButton =  rootView.findViewById(R.id.friend);
        friendButton.setOnClickListener(this);
        weiboButton =  rootView.findViewById(R.id.weibo);
        weiboButton.setOnClickListener(this);
        saveButton =  rootView.findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        exitView =  rootView.findViewById(R.id.share_exit);
        exitView.setOnClickListener(this);
        backgroundView =  rootView.findViewById(R.id.view_bg);

        // Tapping the dim backdrop closes the popup without sharing.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(rootView);

        // MATCH_PARENT in both directions lets the backdrop cover the screen so that taps outside
        // the panel land on it. Being focusable lets the popup take key events such as back.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * Guard order: a network type of 0 stops with a toast, a missing app stops with the no_install
     * toast, and only then does the share start with the current shareImage. Passing this as the
     * callback routes the result to onResult and its siblings.
     */
    public void shareToSina() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        } else {
            // The cast throws ClassCastException if the dialog was built with a context that is
            // not an Activity.
            boolean sinaInstalled = ShareInstallUtils.isSinaInstalled((Activity) context);
            if (!sinaInstalled) {
                ToastUtil.showToast(context.getString(R.string.no_install));
                return;
            }

            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA).setCallback(this).withMedia(shareImage).share();

        }

    }

    /**
     * Same guards and flow as shareToSina, with the app checked through isWeixinInstalled and the
     * share sent to WEIXIN_CIRCLE.
     */
    public void shareToWeixinCircle() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        } else {
            boolean wxInstalled = ShareInstallUtils.isWeixinInstalled((Activity) context);
            if (!wxInstalled) {
                ToastUtil.showToast(context.getString(R.string.no_install));
                return;
            }
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this).withMedia(shareImage).share();

        }

    }

    /**
     * Same as shareToWeixinCircle except that the target platform is WEIXIN.
     */
    public void shareToWeixin() {
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        } else {
            boolean wxInstalled = ShareInstallUtils.isWeixinInstalled((Activity) context);
            if (!wxInstalled) {
                ToastUtil.showToast(context.getString(R.string.no_install));
                return;
            }
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).withMedia(shareImage).share();

        }

    }

    /**
     * Non-carousel setup. With a picture URL, a ZwShareView renders into welfareView, and its
     * listener keeps the bitmap and wraps a copy scaled with scaleTo800kPixels, plus a
     * scaleTo32kPixels thumbnail. Without a URL, a ZwChildShareView renders into longPicView and
     * its bitmap is wrapped unscaled.
     */
    public void prepareShareCard() {
        isCarouselMode=false;
        if (!(TextUtils.isEmpty(newsBean.getPicture()))){
            Log.i("test", "has pic");
            shareView=new ZwShareView(context);
            shareView.setOnDownloadListener(new ZwShareView.ShareImageListener() {
                @Override
                public void onShareImageReady(Bitmap bitmap) {
                    Log.i("download","bitmap tag1"+bitmap.getAllocationByteCount());
                    shareBitmap = bitmap;
                    // The listener replaces any previous shareImage, so the card that reported
                    // last is the one a share button sends.
                    shareImage = new UMImage(context, BitmapUtils2.scaleTo800kPixels(shareBitmap));
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                }
            });
            shareView.setWelfareView(welfareView);
            shareView.setData(newsBean);
        } else {
            Log.i("test", "nopic");
            childShareView =new ZwChildShareView(context);
            childShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                @Override
                public void onBitmapSaved(Bitmap bitmap) {
                    shareBitmap = bitmap;
                    shareImage = new UMImage(context, shareBitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                }
            });
            childShareView.setIamgeView(longPicView);
            childShareView.setData(newsBean);
        }
    }public void prepareShareCardWithImage() {
        // Differs from prepareShareCard only in its picture branch, where ZwShareView receives
        // longPicView through setIamgeView instead of welfareView.
        isCarouselMode=false;
        if (!(TextUtils.isEmpty(newsBean.getPicture()))){
            Log.i("test", "has pic");
            shareView=new ZwShareView(context);
            shareView.setOnDownloadListener(new ZwShareView.ShareImageListener() {
                @Override
                public void onShareImageReady(Bitmap bitmap) {
                    Log.i("download","bitmap tag1"+bitmap.getAllocationByteCount());
                    shareBitmap = bitmap;
                    shareImage = new UMImage(context, BitmapUtils2.scaleTo800kPixels(shareBitmap));
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                }
            });
            shareView.setIamgeView(longPicView);
            shareView.setData(newsBean);
        } else {
            Log.i("test", "nopic");
            childShareView =new ZwChildShareView(context);
            childShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                @Override
                public void onBitmapSaved(Bitmap bitmap) {
                    shareBitmap = bitmap;
                    shareImage = new UMImage(context, shareBitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                }
            });
            childShareView.setIamgeView(longPicView);
            childShareView.setData(newsBean);
        }
    }

    /**
     * Builds the no-picture card even when the news has a picture. shareView is left untouched, so
     * a save still picks shareView if an earlier call created one and the picture URL is set.
     */
    public void prepareChildCard() {
        isCarouselMode=false;
        childShareView =new ZwChildShareView(context);
        childShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
            @Override
            public void onBitmapSaved(Bitmap bitmap) {
                shareBitmap = bitmap;
                shareImage = new UMImage(context, shareBitmap);
                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
            }
        });
        childShareView.setIamgeView(longPicView);
        childShareView.setData(newsBean);
    }
    /**
     * Glide loads the cover into this view in the loadCover methods; whether that load succeeds
     * decides which card gets built.
     */
    ImageView hiddenImage;
    /**
     * Carousel setup that first fetches the cover with Glide, so the card chosen depends on
     * whether the URL actually loads and not only on whether it is set. The card is built inside a
     * Glide callback, so shareImage stays null until both the load and the card's rendering
     * finish.
     */
    public void loadCoverThenShow() {
        isCarouselMode=true;
        if (!(TextUtils.isEmpty(newsBean.getPicture()))){
            Log.i("test", "has pic");
            // if the cover fails to load, fall back to the card without picture
            Glide.with(context).load(newsBean.getPicture()).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                    Log.i("test", "has pic onException");
                    // Clearing the picture makes every later getPicture check in onClick and
                    // onGranted take the no-picture branch, which matches the card built here.
                    newsBean.setPicture("");
                    childShareView = new ZwChildShareView(context);
                    childShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                        @Override
                        public void onBitmapSaved(Bitmap bitmap) {
                            shareBitmap = bitmap;
                            shareImage = new UMImage(context, shareBitmap);
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                        }
                    });
                    childShareView.setIamgeView(longPicView);
                    childShareView.setData(newsBean);
                    // Returning true tells Glide the failure is handled, so it does not apply an
                    // error drawable to hiddenImage.
                    return true;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    Log.i("test", "onResourceReady1----");
                    shareView = new ZwShareView(context);
                    shareView.setOnDownloadListener(new ZwShareView.ShareImageListener() {
                        @Override
                        public void onShareImageReady(Bitmap bitmap) {
                            Log.i("download","bitmap tag1"+bitmap.getAllocationByteCount());
                            shareBitmap = bitmap;
                            shareImage = new UMImage(context, BitmapUtils2.scaleTo800kPixels(shareBitmap));
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                        }
                    });
                    // The picture card renders into the carousel, and onClick later reads indices
                    // 0 and 1 of shareView.shareBitmaps by carousel page.
                    shareView.setWelfareView(welfareView);
                    shareView.setData(newsBean);
                    // Returning false lets Glide go on to put the cover into hiddenImage.
                    return false;
                }
            }).into(hiddenImage);
        } else {
            Log.i("test", "nopic");
            childShareView =new ZwChildShareView(context);
            childShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                @Override
                public void onBitmapSaved(Bitmap bitmap) {
                    shareBitmap = bitmap;
                    shareImage = new UMImage(context, shareBitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                }
            });
            childShareView.setIamgeView(longPicView);
            childShareView.setData(newsBean);
        }
    }


    /**
     * Same flow as loadCoverThenShow, except the picture card is given the page argument through
     * setPage before setData. The listener captures the argument; it does not read the page field.
     */
    public void loadCoverThenShowAtPage(final int page) {
        isCarouselMode=true;
        if (!(TextUtils.isEmpty(newsBean.getPicture()))) {
            Log.i("test", "has pic");
            // if the cover fails to load, fall back to the card without picture
            Glide.with(context).load(newsBean.getPicture()).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                    Log.i("test", "onException");
                    // As in loadCoverThenShow, blanking the URL keeps later branch checks
                    // consistent with the fallback card.
                    newsBean.setPicture("");
                    childShareView = new ZwChildShareView(context);
                    childShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                        @Override
                        public void onBitmapSaved(Bitmap bitmap) {
                            shareBitmap = bitmap;
                            shareImage = new UMImage(context, shareBitmap);
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                        }
                    });
                    childShareView.setIamgeView(longPicView);
                    childShareView.setData(newsBean);
                    return true;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    Log.i("test", "onResourceReady");
                    shareView=new ZwShareView(context);
                    shareView.setOnDownloadListener(new ZwShareView.ShareImageListener() {
                        @Override
                        public void onShareImageReady(Bitmap bitmap) {
                            Log.i("download","bitmap tag1"+bitmap.getAllocationByteCount());
                            shareBitmap = bitmap;
                            shareImage = new UMImage(context, BitmapUtils2.scaleTo800kPixels(shareBitmap));
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                        }
                    });
                    shareView.setWelfareView(welfareView);
                    shareView.setPage(page);
                    shareView.setData(newsBean);
                    return false;
                }
            }).into(hiddenImage);
        }else {
            Log.i("test", "nopic");
            childShareView =new ZwChildShareView(context);
            childShareView.setOnDownloadListener(new ZwChildShareView.OnDownloadListener() {
                @Override
                public void onBitmapSaved(Bitmap bitmap) {
                    shareBitmap = bitmap;
                    shareImage = new UMImage(context, shareBitmap);
                    shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                }
            });
            childShareView.setIamgeView(longPicView);
            childShareView.setData(newsBean);
        }

    }


    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                if (shareImage != null) {
                    if (isCarouselMode){
                        int index=welfareView.getCurrentDisplayItem();
                        if (index==0){
                            if (!(TextUtils.isEmpty(newsBean.getPicture()))){
                                // The wechat and weibo cases send carousel bitmaps at full size
                                // with a scaleTo32kPixels thumbnail.
                                shareImage = new UMImage(context, shareView.shareBitmaps.get(index));
                                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareView.shareBitmaps.get(index))));
                            }else {
                                shareImage = new UMImage(context, childShareView.shareBitmap);
                                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(childShareView.shareBitmap)));
                            }
                        }else if (index==1){
                            // Index 1 is read from shareView without a picture check, so this
                            // branch needs the picture card to have been built.
                            shareImage = new UMImage(context, shareView.shareBitmaps.get(index));
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareView.shareBitmaps.get(index))));
                        }
                    }else {
                        // Outside carousel mode both branches rebuild the image from the unscaled
                        // shareBitmap, replacing the scaleTo800kPixels version that a ZwShareView
                        // listener made.
                        if (!(TextUtils.isEmpty(newsBean.getPicture()))) {
                            shareImage = new UMImage(context, shareBitmap);
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                        }else {
                            shareImage = new UMImage(context, shareBitmap);
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                        }
                    }
                    shareToWeixin();
                }
                // dismiss runs after the share call, whether or not shareImage was ready.
                dismiss();
                break;
            case R.id.friend:
                if (shareImage != null) {
                    if (isCarouselMode){
                        int index=welfareView.getCurrentDisplayItem();
                        if (index==0){
                            if (!(TextUtils.isEmpty(newsBean.getPicture()))){
                                // Of the three share cases, only the friend case also passes
                                // carousel bitmaps through scaleTo800kPixels for the main image.
                                shareImage = new UMImage(context, BitmapUtils2.scaleTo800kPixels(shareView.shareBitmaps.get(index)));
                                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareView.shareBitmaps.get(index))));
                            }else {
                                shareImage = new UMImage(context, BitmapUtils2.scaleTo800kPixels(childShareView.shareBitmap));
                                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(childShareView.shareBitmap)));
                            }
                        }else if (index==1){
                            shareImage = new UMImage(context, BitmapUtils2.scaleTo800kPixels(shareView.shareBitmaps.get(index)));
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareView.shareBitmaps.get(index))));
                        }
                    }else {
                        if (!(TextUtils.isEmpty(newsBean.getPicture()))) {
                            shareImage = new UMImage(context, shareBitmap);
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                        }else {
                            shareImage = new UMImage(context, shareBitmap);
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                        }
                    }
                    shareToWeixinCircle();
                }

                dismiss();
                break;
            case R.id.weibo:
                // Picks the image exactly as the wechat case does, then calls shareToSina.
                if (shareImage != null) {
                    if (isCarouselMode){
                        int index=welfareView.getCurrentDisplayItem();
                        if (index==0){
                            if (!(TextUtils.isEmpty(newsBean.getPicture()))){
                                shareImage = new UMImage(context, shareView.shareBitmaps.get(index));
                                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareView.shareBitmaps.get(index))));
                            }else {
                                shareImage = new UMImage(context, childShareView.shareBitmap);
                                shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(childShareView.shareBitmap)));
                            }
                        }else if (index==1){
                            shareImage = new UMImage(context, shareView.shareBitmaps.get(index));
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareView.shareBitmaps.get(index))));
                        }
                    }else {
                        if (!(TextUtils.isEmpty(newsBean.getPicture()))) {
                            shareImage = new UMImage(context, shareBitmap);
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                        }else {
                            shareImage = new UMImage(context, shareBitmap);
                            shareImage.setThumb(new UMImage(context, BitmapUtils2.scaleTo32kPixels(shareBitmap)));
                        }
                    }
                    shareToSina();
                }

                dismiss();
                break;
            case R.id.save:
                // Save does not dismiss here. onGranted dismisses after saving; on denial the
                // popup stays open while the settings prompt shows.
                PermissionManager.getInstance().requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCallback);
                break;

            case R.id.share_exit:
                dismiss();
                break;

        }
    }

    /**
     * The anonymous callback reads this dialog's fields when it runs, so it sees the mode, the
     * cards and the bitmap as they are at grant time.
     */
    PermissionManager.PermissionCallback permissionCallback=new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            // Carousel saves require shareBitmap to be set and ClickUtils.isFastClick to return
            // false; non-carousel saves check neither.
            if (isCarouselMode){
                int index=welfareView.getCurrentDisplayItem();
                Log.i("test","index="+index);
                if (shareBitmap != null && !ClickUtils.isFastClick()) {
                    if (index==0){
                        if (!(TextUtils.isEmpty(newsBean.getPicture()))){
                            shareView.saveToAlbum();
                        }else {
                            childShareView.saveImageAsync();
                        }
                    }else if (index==1){
                        // Page 1 of a picture carousel is saved through the no-picture card nested
                        // in shareView.
                        shareView.childShareView.saveImageAsync();
                    }
                }
            }else {
                // The null check on shareView is needed because the no-picture paths do not create
                // it.
                if (shareView != null && !(TextUtils.isEmpty(newsBean.getPicture()))) {
                    shareView.saveToAlbum();
                } else {
                    childShareView.saveImageAsync();
                }
            }

            // Runs after whichever branch was taken, then closes the popup.
            ToastUtil.showToast(context, "保存成功");
            dismiss();
        }

        @Override
        public void onDenied() {
            Log.i("test","forbitPermissons--------------------------");
            new PushSettingDialog(context).setContent(context.getString(R.string.ask_pic_permission)).setListener(new PushSettingDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(AlertDialog dialog, boolean isSure) {
                    dialog.dismiss();
                    if (isSure) {
                        PermissionUtils.goToPermissionSettings(context);
                    }
                }
            }).show();
        }
    };



    public interface ShareImageCallback {
        void onImageReady(UMImage image);
    }




    /**
     * Result callbacks for every ShareAction started here, registered through setCallback(this).
     * Only success shows a toast; start, error and cancel do nothing.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }


}
