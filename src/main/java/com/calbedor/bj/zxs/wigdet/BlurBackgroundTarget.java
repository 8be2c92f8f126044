/*
 * Glide target for the blurred picture requested by ZwShareViewBak.setData. It fills the card
 * background with a shadow-tinted copy of that image. It then starts a second load of the same
 * picture, with no transformation, whose result goes to a PictureTarget that finishes the card.
 */
package com.calbedor.bj.zxs.wigdet;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;

class BlurBackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    /**
     * PictureTarget reads both fields and reaches the share view and its data through this object.
     */
    final ZwShareViewBak shareView;
    final XinWenListViewBean bean;

    BlurBackgroundTarget(ZwShareViewBak zwZhengBen, XinWenListViewBean data) {
        this.shareView = zwZhengBen;
        this.bean = data;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        Log.i("test", "zbshareview onResourceReady");
        if(!TextUtils.isEmpty(bean.getVideo())){
            shareView.spIconView.setVisibility(View.VISIBLE);
        }

        // Copied into an RGB_565 bitmap, which drops transparency.
        Bitmap bitmap = shareView.drawableToBitmap(resource);
        shareView.bgImageView.setImageBitmap(bitmap);

        Drawable drawable = shareView.bgImageView.getDrawable();
        // SRC_ATOP tints the image's own pixels with the zw_share_pic_shadow color.
        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(shareView.context, R.color.zw_share_pic_shadow), PorterDuff.Mode.SRC_ATOP));
        shareView.bgImageView.setImageDrawable(drawable);

        com.bumptech.glide.Glide
                .with(shareView.context)
                .load(bean.getPicture())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .into(new PictureTarget(this));
    }
}
