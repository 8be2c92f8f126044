/*
 * Full-screen popup that previews an already rendered long news image and shares it to WeChat,
 * WeChat Moments or Weibo through Umeng's ShareAction. The bitmap is passed in at construction,
 * and the constructor wraps it at once as the share image. As a result, the share buttons need no
 * readiness check and work as soon as the popup is shown. Saving is not done here. The save button
 * calls back to whoever registered a JumpToDownloadInterface, and without one it only closes the
 * popup.
 */
package com.calbedor.bj.zxs.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.base.BaseActivity;
import com.calbedor.bj.zxs.utils.ClickUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * 描述：分享新闻长图的Popupwindow
 */
public class NormalNewsPopupwindow extends PopupWindow implements View.OnClickListener, UMShareListener {
    LayoutInflater inflater;
    ImageView longpic;//长图
    ImageView wechat;
    ImageView friend;
    ImageView weibo;
    ImageView save;
    TextView share_exit;
    Context context;
    File file;
    int screenHeight;
    private View view_bg;
    private UMImage image;
    private Bitmap imgBitmap;

    /**
     * Callback run when the user presses save. The receiver decides what saving means.
     */
    public interface JumpToDownloadInterface{
        void jump();
    }

    public void setJumpToDownloadInterface(JumpToDownloadInterface jumpToDownloadInterface) {
        this.jumpToDownloadInterface = jumpToDownloadInterface;
    }

    JumpToDownloadInterface jumpToDownloadInterface;

    Handler handler;
    HandlerThread mHandlerThread;

    /**
     * The caller supplies the finished bitmap, so no rendering or waiting happens inside this
     * popup.
     */
    public NormalNewsPopupwindow(BaseActivity context, Bitmap bitmap) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_cj_share, null);
        longpic = (ImageView) view.findViewById(R.id.longpic);
        longpic.setImageBitmap(bitmap);
        // Built at construction, so every share button can use image straight away.
        image = new UMImage(context,bitmap);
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
        // A tap on the backdrop closes the popup, just as the exit button does.
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // The popup animates in and out with the AnimBottom style and is focusable, so it gets key
        // input such as Back.
        this.setAnimationStyle(R.style.AnimBottom);
    }

    //发起微信分享
    public void WeChatShare() {
        // A state of 0 is taken as no connection: the user gets a toast and nothing is shared.
        if (NetworkUtils.getNetworkState(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        } else {
            // context is stored as a plain Context and cast back to Activity for ShareAction here.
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
        // Unlike the other share popups, these share cases do not test image first, because the
        // constructor already set it.
        switch (v.getId()) {
            case R.id.wechat:
                //微信分享
                WeChatShare();
                this.dismiss();
                break;
            case R.id.weibo:
                //微博分享
                SinaWeiboShare();
                this.dismiss();
                break;
            case R.id.friend:
                //朋友圈分享
                WeChatCircleShare();
                this.dismiss();
                break;
            case R.id.save:
                //保存
                if (!ClickUtils.isFastClick()) {
                    if (null != jumpToDownloadInterface) {
                        jumpToDownloadInterface.jump();
                    }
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
        // Only success shows a toast. onStart, onError and onCancel are empty, so failed or
        // cancelled shares produce no message.
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
