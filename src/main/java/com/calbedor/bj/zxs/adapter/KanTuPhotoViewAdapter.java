/*
 * Feeds a ViewPager with zoomable pictures from a PicBean list, inflating one page per position.
 * Tapping a photo flips the adapter-wide isShow flag and posts it as a PicNewsEvent on EventBus.
 * Long-pressing a page stores its index, builds a save popup and shows it at the bottom. The save
 * button requests storage permissions, and on grant the picture at the stored index is downloaded
 * with xUtils into a new file, then announced to the media scanner.
 */
package com.calbedor.bj.zxs.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.calbedor.bj.zxs.bean.PicBean;
import com.calbedor.bj.zxs.event.PicNewsEvent;
import app.permission2.PermissionManager;
import com.calbedor.bj.zxs.utils.XUtilsHelper;
import com.calbedor.bj.zxs.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图集
 */
public class KanTuPhotoViewAdapter extends PagerAdapter {
    /**
     * Not copied; getCount calls size on it with no null check, so it must be non-null.
     */
    private ArrayList<PicBean> list;
    private LayoutInflater inflater;
    private Activity context;
    /**
     * One flag for the whole adapter, not one per page, so a tap on any page toggles the same
     * value.
     */
    public boolean isShow = true;//是否显示标题文本
    /**
     * Replaced on every long press; the download callbacks dismiss whichever popup is current.
     */
    private PopupWindow saveDialog;

    public KanTuPhotoViewAdapter(ArrayList<PicBean> list, Activity context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated layout itself as the page key, so identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent and added to the container by hand; destroyItem removes that
        // same view.
        View layout = inflater.inflate(R.layout.kantu_viewpager_item, null);
        final PhotoView imageView = (PhotoView) layout.findViewById(R.id.photoview);
        Glide.with(context).load(list.get(position).getPic()).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(imageView);
        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                isShow = !isShow;//标记取反
                EventBus.getDefault().post(new PicNewsEvent(isShow));
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Stored before the popup opens so onGranted saves this page's picture.
                selectIndex = position;
                saveImgPopUpWindow(position);
                saveDialog.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Returns false, so the long click is reported as not consumed.
                return false;
            }
        });

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Stays -1 until a long press; onGranted skips saving while it is -1.
     */
    private int selectIndex = -1;

    /**
     * Builds a new popup on each call, as wide as the default display and as tall as its content.
     * It is focusable and outside-touchable with a background drawable so a touch outside closes
     * it, and its dismiss listener restores window alpha to 1.
     */
    public void saveImgPopUpWindow(int index) {
        View outerView = context.getLayoutInflater().inflate(R.layout.dialog_save_img, null);
        saveDialog = new PopupWindow(outerView, context.getWindowManager().getDefaultDisplay().getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);

        TextView textViewsave = (TextView) outerView.findViewById(R.id.saveImg);
        TextView textViewcancle = (TextView) outerView.findViewById(R.id.cancle);
        textViewcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveDialog.dismiss();
            }
        });

        textViewsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionManager.getInstance().requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionsResult);
            }
        });

        saveDialog.setFocusable(true);
        saveDialog.setOutsideTouchable(true);
        saveDialog.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        saveDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f);
            }
        });
    }

    /**
     * Saves only when a page has been long-pressed; onDenied just shows a toast.
     */
    PermissionManager.PermissionCallback permissionsResult = new PermissionManager.PermissionCallback() {
        @Override
        public void onGranted() {
            if (selectIndex != -1) {
                saveImg(selectIndex);
            }

        }

        @Override
        public void onDenied() {
            ToastUtil.showToast(context, "请在系统设置中，允许示例资讯访问您的照片信息");
        }
    };

    /**
     * Each save gets a fresh name, "/sdcard/zxs/pic/<current millis>.jpg", so repeated saves do
     * not overwrite each other.
     */
    public void saveImg(int index) {
        HttpUtils httpUtils = XUtilsHelper.createRequestParams();
        String url = list.get(index).getPic();
        String target = "/sdcard/zxs/pic/" + System.currentTimeMillis() + ".jpg";
        httpUtils.download(url, target, callback);
    }

    /**
     * On success the file URI is broadcast with ACTION_MEDIA_SCANNER_SCAN_FILE so the media
     * scanner indexes the new image. Both outcomes show a toast and close the save popup.
     */
    RequestCallBack<File> callback = new RequestCallBack<File>() {
        @Override
        public void onSuccess(ResponseInfo<File> responseInfo) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(responseInfo.result);
            intent.setData(uri);
            context.sendBroadcast(intent);
            Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
            saveDialog.dismiss();
        }

        @Override
        public void onFailure(HttpException e, String s) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            saveDialog.dismiss();
        }
    };

    /**
     * Changes the activity window's alpha; the popup's dismiss listener calls this with 1f, fully
     * opaque.
     */
    public void setAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }
}
