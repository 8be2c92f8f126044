/*
 * Shows a list of image URLs as swipeable ViewPager pages, and can save the image at a given
 * position to external storage. instantiateItem inflates one page per position and starts the
 * image loader with a placeholder taken from the theme. The returned page view is both the key
 * object and the child view, so isViewFromObject and destroyItem work by identity. showSavePopup
 * opens a bottom popup whose save button calls saveImage. saveImage starts a download and stores a
 * blocking progress dialog in a field, which the shared downloadCallback later dismisses.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brivetix.jingwei.R;
import com.lidroid.xutils.exception.HttpException;
import com.calbedor.bj.zxs.utils.ImageLoaderUtils;
import com.calbedor.bj.zxs.utils.XUtilsHelper;

import java.io.File;
import java.util.ArrayList;

public class ImagePagerAdapter2 extends PagerAdapter {

    Activity activity;
    ArrayList<String> imageUrls;
    /**
     * Overwritten by every instantiateItem call, so this holds the views of the most recently
     * created page, not the visible one.
     */
    TextView retryView;
    ImageView imageView;
    LayoutInflater inflater = null;
    private SweetAlertDialog progressDialog;
    private boolean enabled = true;
    /**
     * Reset to false by both branches of downloadCallback when a download ends.
     */
    private boolean saving;
    private long lastTimestamp;
    private long previousTimestamp;
    private PopupWindow savePopup;

    public ImagePagerAdapter2(Activity activity, ArrayList<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * One callback instance is shared by every save, and each branch reads progressDialog as it
     * stands when the callback runs. Failure dismisses with an animation and success dismisses at
     * once; both show a toast.
     */
    com.lidroid.xutils.http.callback.RequestCallBack<File> downloadCallback = new com.lidroid.xutils.http.callback.RequestCallBack<File>() {

        @Override
        public void onFailure(HttpException ex, String errorInfo) {
            progressDialog.dismissWithAnimation();
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            saving = false;
        }


        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> result) {
            progressDialog.dismiss();
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            saving = false;
        }

    };

    // 图片保存到SD卡
    public void saveImage(int position) {
        // position must be a valid index into imageUrls.
        String url = imageUrls.get(position);
        File dir = new File("/sdcard/zxs/pic/");
        // The file name is the current time in milliseconds plus ".jpg", so separate saves get
        // different names unless two start in the same millisecond.
        XUtilsHelper.createRequestParams().download(url, dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg", downloadCallback);
        // Assigned here so that downloadCallback can dismiss this dialog when the download
        // finishes.
        progressDialog = showProgress("下载中");
    }

    /**
     * object is the page view returned by instantiateItem, so removing it detaches exactly that
     * page.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void showSavePopup(final int position) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_save_img, null);
        // The popup spans the full display width and is as tall as its content.
        savePopup = new PopupWindow(view, activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView saveImg = (TextView) view.findViewById(R.id.saveImg);
        TextView cancelImg = (TextView) view.findViewById(R.id.cancle);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePopup.dismiss();
            }
        });
        saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage(position);
            }
        });
        // Focusable plus outside-touchable with a non-null background lets a tap outside the
        // popup, or back, dismiss it.
        savePopup.setFocusable(true);
        savePopup.setOutsideTouchable(true);
        savePopup.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
        // Every dismissal restores full window opacity, undoing any dimming applied through
        // setWindowAlpha.
        savePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        savePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置窗口的透明度
     *
     * @param alpha 0.0 ~ 1.0
     */
    public void setWindowAlpha(float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha; //0.0 ~ 1.0
        window.setAttributes(layoutParams);
    }

    public SweetAlertDialog showProgress(String message) {
        SweetAlertDialog progressDialog;
        progressDialog = new SweetAlertDialog(activity, 5);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setTitleText(message);
        // Not cancelable, so the user cannot close it; only downloadCallback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated without a parent; the view is attached to the container further down.
        View imageLayout = LayoutInflater.from(activity).inflate(R.layout.details_imageshow_item, null);
        imageView = imageLayout.findViewById(R.id.full_image);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        retryView = imageLayout.findViewById(R.id.retry);
        String uri = imageUrls.get(position);
        // The placeholder resource id comes from the theme attribute, and is 0 if the theme does
        // not define it.
        ImageLoaderUtils.displayImageSampled(uri, imageView, activity, activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getResourceId(0, 0));

        ((ViewPager) container).addView(imageLayout);
        // This view becomes the key object that isViewFromObject compares against.
        return imageLayout;

    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
