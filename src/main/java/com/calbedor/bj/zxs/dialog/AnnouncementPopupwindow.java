/*
 * Full-screen popup that shows a card image built from an XinWenListViewBean and lets the user
 * share it to WeChat, WeChat Moments or Weibo through Umeng's ShareAction, or save it to the
 * gallery. The constructor inflates the layout and wires the buttons. setBitmap must be called
 * afterwards: AnnouncementShareView renders into the longpic view and, through its listener, fills
 * imgBitmap and image. Until that callback has run, the share buttons only close the popup and the
 * save button does nothing. The popup is its own share callback, and only a successful share is
 * reported to the user.
 */
package com.calbedor.bj.zxs.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.orhanobut.logger.Logger;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.AnnouncementShareView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class AnnouncementPopupwindow extends PopupWindow implements View.OnClickListener, UMShareListener {

    LayoutInflater inflater;
    ImageView longpic;
    ImageView wechat;
    ImageView friend;
    ImageView weibo;
    ImageView save;
    TextView title;
    TextView share_exit;
    Context context;
    XinWenListViewBean xinWenListViewBean;
    File file;
    int screenHeight;
    OnDownloadFinish onDownloadFinish;
    private View view_bg;
    AnnouncementShareView announcementShareView;
    private Bitmap imgBitmap;
    /**
     * Null until the AnnouncementShareView listener in setBitmap fires, and onClick checks it
     * before any share.
     */
    private UMImage image;//分享的图片文件
    Handler handler;
    HandlerThread mHandlerThread;

    public interface OnDownloadFinish {
        void onFinish(UMImage image);
    }

    public void setOnDownloadFinish(OnDownloadFinish onDownloadFinish) {
        this.onDownloadFinish = onDownloadFinish;
    }

    public AnnouncementPopupwindow(Context context, XinWenListViewBean xinWenListViewBean) {
        this.context = context;
        this.xinWenListViewBean = xinWenListViewBean;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_kb_share, null);
        title = (TextView) view.findViewById(R.id.title);
        title.setText("卡片分享");
        longpic = (ImageView) view.findViewById(R.id.longpic);
        wechat = (ImageView) view.findViewById(R.id.wechat);
        wechat.setOnClickListener(this);
        friend = (ImageView) view.findViewById(R.id.friend);
        friend.setOnClickListener(this);
        weibo = (ImageView) view.findViewById(R.id.weibo);
        weibo.setOnClickListener(this);
        save = (ImageView) view.findViewById(R.id.save);
        save.setOnClickListener(this);
        share_exit = (TextView) view.findViewById(R.id.share_exit);
        share_exit.setOnClickListener(this);
        view_bg = view.findViewById(R.id.view_bg);
        // A tap on the backdrop around the card closes the popup, just as the exit button does.
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup, not the activity behind it, gets key input such as Back while it
        // is shown.
        this.setFocusable(true);

        Log.i("test", "AnnouncementPopupwindow init");
    }


    /**
     * Builds a new AnnouncementShareView on each call, replacing any earlier one. Both the bitmap
     * and the UMImage come only from its callback.
     */
    public void setBitmap() {
        Log.i("test", "AnnouncementPopupwindow start setBitmap");
        announcementShareView = new AnnouncementShareView(context);
        // Registered before setData so the rendered bitmap is caught whenever the view reports it.
        announcementShareView.setOnDownloadListener(new AnnouncementShareView.OnDownloadListener() {
            @Override
            public void onBitmapSaved(Bitmap bitmap) {
                Log.i("test", "AnnouncementPopupwindow downloadFinish");
                imgBitmap = bitmap;
                image = new UMImage(context, imgBitmap);
            }
        });
        // The share view draws its result into this popup's longpic, so the preview and the shared
        // image are the same bitmap.
        announcementShareView.setImageView(longpic);
        announcementShareView.setData(xinWenListViewBean);
    }

    //发起微信分享
    public void WeChatShare() {
        // A state of 0 is taken as no connection: the user gets a toast and no ShareAction is
        // built.
        if (NetworkUtils.getNetworkState(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        } else {
            // Casting context to Activity throws ClassCastException if the popup was built with
            // any other Context.
            new ShareAction((Activity) context)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(this)
                    .withMedia(image)
                    .share();
        }
    }

    //发起微博分享
    public void SinaWeiboShare() {

        if (NetworkUtils.getNetworkState(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        } else {
            new ShareAction((Activity) context)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(this)
                    .withMedia(image)
                    .share();
        }
    }

    //发起朋友圈分享
    public void WeChatCircleShare() {
        if (NetworkUtils.getNetworkState(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        } else {
            new ShareAction((Activity) context)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(this)
                    .withMedia(image)
                    .share();
        }
    }

    @Override
    public void onClick(View v) {
        // The three share buttons close the popup even when image is still null. Save closes it
        // only after a save has started, so a slow render or a rapid second tap leaves it open.
        switch (v.getId()) {
            case R.id.wechat:
                //微信分享
                if (null != image) {
                    WeChatShare();
                    Logger.i("WeChatShare click");
                } else {
                    Logger.i("null!=image");
                }
                this.dismiss();
                break;
            case R.id.weibo:
                //微博分享
                if (null != image) {
                    SinaWeiboShare();
                }
                this.dismiss();
                break;
            case R.id.friend:
                //朋友圈分享
                if (null != image) {
                    WeChatCircleShare();
                }
                this.dismiss();
                break;
            case R.id.save:
                //保存
                if (imgBitmap != null && !ClickUtils.isFastClick()) {
                    // The toast below is shown as soon as this call returns. It does not wait for
                    // a result from the save.
                    announcementShareView.saveBitmapToGallery();
                    ToastUtil.showToast(context, "保存成功");
                    this.dismiss();
                }
                break;
            case R.id.share_exit:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Only success gives feedback. onStart, onError and onCancel are empty, so failed or
        // cancelled shares are silent.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
