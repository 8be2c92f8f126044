/*
 * Shows a bottom sheet with a four-column grid of share targets and sends a web link card through
 * the Umeng social SDK. Callers create it with an Activity context, call init to build and wire
 * the view, and call setShareContent to build the web media before any cell is tapped. A tap
 * passes the grid position to onShareItemSelected, which picks one platform method; each checks
 * network and app install, then starts a ShareAction that reports to the shared UMShareListener.
 * Position 5 calls the caller's action listener instead, and every tap then closes the popup and
 * may log a tracking record.
 */
package com.brivetix.jingwei.explore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.jump.OperationsTracker;

import com.brivetix.jingwei.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calbedor.bj.zxs.adapter.KBNewsUmengShareAdapter;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.ShareInstallUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class KBNewsUmengSharePopupwindow extends PopupWindow {
    private View backgroundView;
    private GridView gridView;
    private ImageView cancelButton;
    /**
     * Kept as a Context, but every share method casts it to Activity, so it must be an Activity or
     * sharing throws ClassCastException.
     */
    Context context;
    LayoutInflater inflater;
    private String shareLink;
    private String shareTitle;
    private String shareText;
    private Bitmap thumbnail;
    private UMWeb webMedia;
    private UMImage umImage;
    private Gson gson;
    /**
     * Passed to every ShareAction as its callback; it stays null unless setShareListener is called
     * first.
     */
    private UMShareListener shareListener;
    private String statId;
    private String statParam;
    /**
     * Set to the title in setShareContent, so Weibo gets the title rather than shareText.
     */
    private String sinaText;
    OnShareActionListener actionListener;

    public KBNewsUmengSharePopupwindow(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void shareQq(){
        // A network type of 0 stops the share with a toast before any install check or SDK call.
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        // A missing QQ app ends here with a toast, so no ShareAction is built.
        if (!ShareInstallUtils.isQQInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }

        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener).withText(shareText).withMedia(webMedia).share();

    }


    public void shareQzone(){
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        // Qzone is gated on the same QQ install check as shareQq.
        if (!ShareInstallUtils.isQQInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(shareListener).withText(shareText).withMedia(webMedia).share();
    }


    public void shareSina(){
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        if (!ShareInstallUtils.isSinaInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        // Weibo is the only platform that is sent sinaText; the others send shareText with the
        // same web card.
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                    .setCallback(shareListener).withText(sinaText).withMedia(webMedia).share();
    }

    public void shareWeixinCircle(){
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        if (!ShareInstallUtils.isWeixinInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener).withText(shareText).withMedia(webMedia).share();
    }

    public void shareWeixin(){
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        if (!ShareInstallUtils.isWeixinInstalled((Activity) context)) {
            ToastUtil.showToast(context.getString(R.string.no_install));
            return;
        }
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener).withText(shareText).withMedia(webMedia).share();
    }

    /**
     * Receives position 5 taps; while it is null, that cell does nothing beyond closing the popup.
     */
    public void setActionListener(OnShareActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Must run before a share cell is tapped. The web card gets only a title, and Weibo gets the
     * title as its text.
     */
    public void setShareContent(String shareTitle, String shareText, Bitmap thumbnail, String shareLink) {
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.thumbnail = thumbnail;
        this.shareLink = shareLink;
        sinaText = shareTitle;
        umImage = new UMImage(context, thumbnail);
        webMedia = new UMWeb(shareLink);
        webMedia.setTitle(shareTitle);
    }

    /**
     * Maps the grid position to one platform, for example position 3 calls shareWeixinCircle;
     * positions above 5, and 5 with no action listener, do nothing.
     */
    public void onShareItemSelected(int position){
        if(position==0){//QQ
            shareQq();
        }else if(position==1){//微信
            shareWeixin();
        }else if(position==2){//QZone
            shareQzone();
        }else if(position==3){//朋友圈
            shareWeixinCircle();
        }else if(position==4){//微博
            shareSina();
        }else if(position==5&&actionListener!=null){
            actionListener.onAction();
        }
    }

    public interface OnShareActionListener{
        void onAction();
    }

    public void init() {
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd hh:mm:ss")
                .create();
        // Inflated with a null parent, because the popup itself becomes the window that hosts the
        // view.
        View popupView = inflater.inflate(R.layout.layout_umeng_kb_share_layout, null);
        gridView = (GridView) popupView.findViewById(R.id.share_gridview);
        // Tapping the dimmed backdrop closes the sheet, just as the cancel button does.
        backgroundView = popupView.findViewById(R.id.view_bg);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        KBNewsUmengShareAdapter gridImageAdapter = new KBNewsUmengShareAdapter(context);
        // Four cells per row, so cells past the fourth wrap to a second row.
        gridView.setNumColumns(4);
        gridView.setAdapter(gridImageAdapter);
        cancelButton = (ImageView) popupView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the popup take key events such as back.
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // Fully transparent: a non-null background lets a focusable popup close on outside touches
        // and back, and the zero alpha keeps it invisible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The share runs before dismiss, so the SDK is started while the sheet is still
                // showing.
                onShareItemSelected(position);
                dismiss();
                // A tracking record is added only when a non-empty statId is present, and it is
                // added after the share call and dismiss.
                if(!TextUtils.isEmpty(statId)) {
                    OperationsTracker.addRecord(context, "7", statId, statParam , null);
                }
            }
        });

    }

    public void release() {
    }

}
