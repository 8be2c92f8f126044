/*
 * A full-screen PopupWindow that lists share targets in a horizontal RecyclerView and sends the
 * current article through the Umeng ShareAction API. A caller first fills title, content, link and
 * image with one of the setShareData methods or initShareParam, sets listeners and layout flags,
 * then calls initView or showPopupwindow to build the views before showing the window. A tap on an
 * adapter item goes through onShareItemClick. It maps the position to a platform share, a copy of
 * the link, the report screen or the caller's item callback, and then the popup is dismissed. Each
 * platform method checks the network state and that the client app is installed, and stops with a
 * toast otherwise.
 */
package com.brivetix.jingwei.explore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jump.OperationsTracker;

import com.brivetix.jingwei.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calbedor.bj.zxs.activity.ReportContentActivity;
import com.calbedor.bj.zxs.adapter.UmengShareAdapter;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ClipboardUtils;
import com.calbedor.bj.zxs.utils.NetworkUtils;
import com.calbedor.bj.zxs.utils.ShareInstallUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class UmengSharePopupwindowBak extends PopupWindow{


    ImageView divideLine, divideLine2;
    /**
     * Link card built by the setShareData methods; while it is null the share methods send only
     * text.
     */
    private UMWeb webMedia;
    /**
     * Image built together with webMedia; three of the four setShareData methods also attach it as
     * the card's thumbnail.
     */
    private UMImage umImage;
    Context context;
    LayoutInflater inflater;
    private ImageView cancelButton;
    private String title;
    private String content;
    private String url;

    /**
     * Only setShareDataWithThumb sets sourceId and contentId. A non-empty sourceId makes each item
     * tap log a record, and contentId is passed to the report screen as its id.
     */
    private String sourceId;
    private String contentId;
    private Bitmap bitmap;
    private String imageUrl;
    LinearLayout saveLayout;
    private View backgroundView;
    RecyclerView shareRecyclerView;
    /**
     * When true, the adapter hides its first item and onShareItemClick adds one to each position,
     * so the numbers still match the full item list.
     */
    private boolean showOffset = false;
    private boolean showSaveLayout = false;
    boolean showExtraItems = false;
    boolean hideItems = false;
    int screenWidth = 0;
    int columnCount = 0;
    public List<Bitmap> bitmaps = new ArrayList<>();
    private Gson gson;
    /**
     * Passed unchanged to every ShareAction as its callback.
     */
    private UMShareListener shareListener;
    XinWenListViewBean newsBean;

    public interface SaveClickListener{
        void onSaveClick();
    }
    SaveClickListener saveListener;


    public interface ShareItemListener {
        void onShareItemSelected();
    }
    ShareItemListener shareItemListener;




    /**
     * showOffset decides whether the first share item is hidden; no view exists until initView
     * runs.
     */
    public UmengSharePopupwindowBak(Context context,boolean showOffset) {
        this.context = context;
        this.showOffset = showOffset;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same as the two-argument form with showOffset true, so by default the first item is hidden
     * and positions shift by one.
     */
    public UmengSharePopupwindowBak(Context context) {
        this.context = context;
        this.showOffset = true;
        inflater = LayoutInflater.from(context);
    }

    public void reset() {

    }

    /**
     * Shares to SHARE_MEDIA.QQ: stops with a toast when NetworkUtils reports state 0 or the QQ
     * client is missing, otherwise sends content as text plus the link card when one was set.
     */
    public void shareToQQ() {
        if (NetworkUtils.getNetworkState(this.context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        // The cast needs context to be an Activity; any other Context here throws
        // ClassCastException, and the same holds for every share method.
        boolean isQQInstallOrNot = ShareInstallUtils.isQQInstalled((Activity) context);
        if (!isQQInstallOrNot) {
            ToastUtil.showToast(this.context.getString(R.string.no_install));
            return;
        }
        if (webMedia == null) {
            new ShareAction((Activity) this.context).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withText(content).share();
        } else {
            new ShareAction((Activity) this.context).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).withText(content).withMedia(webMedia).share();
        }
    }

    /**
     * Same guards as shareToQQ, including the QQ install check, but the target is
     * SHARE_MEDIA.QZONE.
     */
    public void shareToQzone() {
        if (NetworkUtils.getNetworkState(this.context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        boolean isQQInstallOrNot = ShareInstallUtils.isQQInstalled((Activity) context);
        if (!isQQInstallOrNot) {
            ToastUtil.showToast(this.context.getString(R.string.no_install));
            return;
        }
        if (webMedia == null) {
            new ShareAction((Activity) this.context).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).withText(content).share();
        } else {
            new ShareAction((Activity) this.context).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).withText(content)
                    .withMedia(webMedia)
                    .share();
        }
    }


    /**
     * Unlike the other platforms, Sina receives title rather than content as its text, after the
     * network and Sina install checks.
     */
    public void shareToSina() {
        if (NetworkUtils.getNetworkState(this.context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        boolean isSinaInstallOrNot = ShareInstallUtils.isSinaInstalled((Activity) this.context);
        if (!isSinaInstallOrNot) {
            ToastUtil.showToast(this.context.getString(R.string.no_install));
            return;
        }
        if (this.webMedia == null) {
            new ShareAction((Activity) this.context).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                    .withText(this.title).share();
        } else {
            new ShareAction((Activity) this.context).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener)
                    .withText(this.title).withMedia(this.webMedia)
                    .share();
        }
    }


    /**
     * Posts to SHARE_MEDIA.WEIXIN_CIRCLE after the network and Weixin install checks, with content
     * as text.
     */
    public void shareToWeixinCircle() {

        if (NetworkUtils.getNetworkState(this.context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }

        boolean isWeixinInstallOrNot = ShareInstallUtils.isWeixinInstalled((Activity) this.context);
        if (!isWeixinInstallOrNot) {
            ToastUtil.showToast(this.context.getString(R.string.no_install));
            return;
        }

        if (webMedia == null) {
            new ShareAction((Activity) this.context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                    .withText(content).share();
        } else {
            new ShareAction((Activity) this.context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener)
                    .withText(content).withMedia(webMedia)
                    .share();
        }
    }

    /**
     * Sends to SHARE_MEDIA.WEIXIN with the same guards and payload as shareToWeixinCircle.
     */
    public void shareToWeixin() {

        if (NetworkUtils.getNetworkState(this.context) == 0) {
            ToastUtil.showToast("当前无网络连接，分享失败");
            return;
        }
        boolean isWeixinInstallOrNot = ShareInstallUtils.isWeixinInstalled((Activity) this.context);
        if (!isWeixinInstallOrNot) {
            ToastUtil.showToast(this.context.getString(R.string.no_install));
            return;
        }
        if (webMedia == null) {
            new ShareAction((Activity) this.context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                    .withText(content).share();
        } else {
            new ShareAction((Activity) this.context).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener)
                    .withText(content).withMedia(webMedia)
                    .share();
        }
    }

    /**
     * The bitmap goes into umImage only; the link card gets just a title, and sourceId and
     * contentId keep their earlier values.
     */
    public void setShareDataWithBitmap(String title, String content, Bitmap bitmap, String url) {
        this.title = title;
        this.content = content;
        this.bitmap = bitmap;
        this.url = url;
        umImage = new UMImage(context, bitmap);
        webMedia = new UMWeb(url);
        webMedia.setTitle(title);
    }

    /**
     * The only setter that stores contentId and sourceId; the picture URL becomes the card's
     * thumbnail and content its description.
     */
    public void setShareDataWithThumb(String contentId, String sourceId, String title, String content, String imageUrl, String url) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
        this.sourceId = sourceId;
        this.contentId = contentId;
        umImage = new UMImage(context, imageUrl);
        webMedia = new UMWeb(url);
        webMedia.setTitle(title);
        webMedia.setThumb(umImage);
        webMedia.setDescription(content);
    }

    /**
     * Builds the same card as setShareDataWithThumb but leaves contentId and sourceId as they
     * were.
     */
    public void setShareDataWithImage(String title, String content, String imageUrl, String url) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
        umImage = new UMImage(context, imageUrl);
        webMedia = new UMWeb(url);
        webMedia.setTitle(title);
        webMedia.setThumb(umImage);
        webMedia.setDescription(content);
    }

    /**
     * Uses a fixed logo address as the thumbnail; imageUrl and bitmap keep their earlier values.
     */
    public void setShareDataDefaultImage(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
        umImage = new UMImage(context, "http://static.newsapp.example/resource/img/logo180x180.png");
        webMedia = new UMWeb(url);
        webMedia.setTitle(title);
        webMedia.setThumb(umImage);
        webMedia.setDescription(content);
    }

    public void setSaveListener(SaveClickListener listener){
        this.saveListener=listener;
    }

    public void setShareItemListener(ShareItemListener listener){
        this.shareItemListener=listener;
    }

    public void setColumnCount(int count){
        this.columnCount=count;
    }

    public void setScreenWidth(int width){
        this.screenWidth = width;
    }

    public void setShowSaveLayout(boolean show){
        this.showSaveLayout = show;
    }

    public void setHideItems(boolean hide){
        this.hideItems = hide;
    }

    public void setShowExtraItems(boolean show){
        this.showExtraItems = show;
    }

    public void setShareListener(UMShareListener listener){
        this.shareListener = listener;
    }

    public void setNewsBean(XinWenListViewBean newsBean){
        this.newsBean = newsBean;
    }

    /**
     * Maps an adapter position to an action. For example, with showOffset true a tap at adapter
     * position 0 becomes 1 and shares to Weixin, and position 5 becomes 6 and opens the report
     * screen. Positions above 6 do nothing.
     */
    public void onShareItemClick(int position){
        // with the offset the first item is not shown, so positions shift by one
        if (showOffset){
            position+=1;
        }
        if (position == 0) {
            if (shareItemListener != null){
                shareItemListener.onShareItemSelected();
            }
        } else if (position == 1) {
            shareToWeixin();
        } else if (position == 2) {
            shareToWeixinCircle();
        } else if (position == 3) {
            shareToSina();
        } else if (position == 4) {
            shareToQQ();
        } else if (position == 5) {
            // A null or empty url skips the copy without any message.
            if (!TextUtils.isEmpty(url)){
                ClipboardUtils.copyToClipboard(context,url);
            }
        } else if (position == 6) {
            // The report screen gets contentId, which is null unless setShareDataWithThumb ran,
            // the current title and an empty classify.
            Intent intent = new Intent(context, ReportContentActivity.class);
            intent.putExtra("id",this.contentId);
            intent.putExtra("title",this.title);
            intent.putExtra("classify","");
            context.startActivity(intent);

        }
    }

    /**
     * Reads showSaveLayout, screenWidth, showOffset, showExtraItems, hideItems and columnCount
     * only here, so their setters must be called before this. Changing them later has no effect
     * until initView runs again.
     */
    public void initView() {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create();
        //为弹出窗口实现布局
        View view = inflater.inflate(R.layout.layout_umeng_share_layout_bak, null);
        shareRecyclerView = (RecyclerView) view.findViewById(R.id.share_recyclerview);
        saveLayout = view.findViewById(R.id.saveLayout);
        divideLine = view.findViewById(R.id.divideline);
        divideLine2 = view.findViewById(R.id.divideline2);
        // The save row and both divider lines are shown or hidden together, and the save click
        // listener is attached only when they are shown.
        if (showSaveLayout){
            divideLine.setVisibility(View.VISIBLE);
            divideLine2.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);
            saveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (saveListener != null){
                        saveListener.onSaveClick();
                    }
                }
            });
        } else {
            divideLine.setVisibility(View.GONE);
            divideLine2.setVisibility(View.GONE);
            saveLayout.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向布局
        shareRecyclerView.setLayoutManager(manager);
        // Taps on this background view dismiss the popup; the window itself is sized MATCH_PARENT
        // below, so this view is the area around the share panel.
        backgroundView = view.findViewById(R.id.view_bg);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // All adapter flags are applied before setAdapter. Both showExtraItems and hideItems end
        // in setItemsVisible(false), so either one hides those items.
        UmengShareAdapter adapter = new UmengShareAdapter(context);
        adapter.setScreenWidth(screenWidth);
        if (showOffset){
            adapter.hideFirstItem();
        }
        if (showExtraItems){
            adapter.showExtraItems();
            adapter.setItemsVisible(false);
        }
        if (hideItems){
            adapter.setItemsVisible(false);
        }
        // A count of 0 is not passed on, so the adapter keeps its own default for it.
        if (columnCount != 0) {
            adapter.setColumnCount(columnCount);
        }
        shareRecyclerView.setAdapter(adapter);
        // The order on a tap is: run the action, dismiss, then log a record when sourceId is
        // non-empty. The record is written even when a share stopped on a no-network or
        // not-installed toast, since onShareItemClick returns normally.
        adapter.setOnShareItemClickListener(new UmengShareAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onShareItemClick(position);
                dismiss();
                if (!TextUtils.isEmpty(sourceId)) {
                    OperationsTracker.addRecord(context, "7", sourceId, contentId, null);
                }
            }
        });
        //初始化按钮
        cancelButton = (ImageView) view.findViewById(R.id.btn_cancel);
        //取消按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置View
        setContentView(view);
        //设置宽度
        setWidth(LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(LayoutParams.MATCH_PARENT);
        //设置可获取焦点
        setFocusable(true);
        //设置动画
        setAnimationStyle(R.style.AnimBottom);
        //实例化一个透明的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置背景
        setBackgroundDrawable(dw);
    }

    /*
     * The names the list adapters call this popup by (share of a row: no article card); each does
     * what the method it delegates to does.
     */

    public void setUMShareListener(UMShareListener listener) {
        setShareListener(listener);
    }

    /** Content id, source, title, summary, picture URL and link, as setShareDataWithThumb takes them. */
    public void initShareParam(String contentId, String sourceId, String title, String content, String imageUrl, String url) {
        // Because this stores sourceId, item taps in a popup filled this way are logged.
        setShareDataWithThumb(contentId, sourceId, title, content, imageUrl, url);
    }

    /** Builds the popup's views; the caller then shows it with showAtLocation. */
    public void showPopupwindow() {
        // Reads the layout flags at this moment, so set them first; no window is shown here.
        initView();
    }
}
