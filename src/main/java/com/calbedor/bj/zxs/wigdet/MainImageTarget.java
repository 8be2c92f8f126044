/*
 * First stage of the full-size share card, started by ZwShareView.setData. It receives the blurred
 * copy of the news picture, sets it as the tinted card background, and shows the video icon when
 * the bean has a video. It then loads the same picture again without blur into a MainDetailTarget.
 * The shared view and bean are held in fields so that the next stage can read them.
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

class MainImageTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final ZwShareView shareView;
    final XinWenListViewBean bean;

    MainImageTarget(ZwShareView zbShareView, XinWenListViewBean itemData) {
        shareView = zbShareView;
        bean = itemData;
    }

    // 模糊背景图加载完成
    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        Log.i("test", "zbshareview onResourceReady");
        // The icon is only ever made visible here, so for items without a video it keeps whatever
        // visibility the layout gave it.
        if (!TextUtils.isEmpty(bean.getVideo())){
            shareView.spIconView.setVisibility(View.VISIBLE);
        }
        // The drawable is redrawn at its intrinsic size into an RGB_565 bitmap, so the background
        // carries no alpha channel.
        Bitmap temp = shareView.drawableToBitmap(resource);
        shareView.bgImageView.setImageBitmap(temp);
        Drawable drawable = shareView.bgImageView.getDrawable();
        // SRC_ATOP paints the shadow colour over the image's pixels, tinting the blurred
        // background according to that colour's own alpha.
        drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(shareView.context,R.color.zw_share_pic_shadow), PorterDuff.Mode.SRC_ATOP));
        shareView.bgImageView.setImageDrawable(drawable);
        // step2 大图
        com.bumptech.glide.Glide.with(shareView.context)
                .load(bean.getPicture())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .into(new MainDetailTarget(this));
    }
}
