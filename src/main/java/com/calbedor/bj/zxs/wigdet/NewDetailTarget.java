/*
 * Second stage of the half-size share card. It fills the top picture, QR code, title, body and
 * publication time from the bean held by its NewImageTarget, then calls createHalfBitmap. The
 * constructor argument is the NewImageTarget whose shareView and bean are read, whatever its
 * parameter name says.
 */
package com.calbedor.bj.zxs.wigdet;

import android.graphics.Typeface;

import com.calbedor.bj.zxs.utils.QrCodeUtils;

class NewDetailTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final NewImageTarget newTarget;

    NewDetailTarget(NewImageTarget zbShareView) {this.newTarget = zbShareView;}

    // 大图加载完成
    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // With bounds adjustment off, FIT_XY stretches the picture to the view instead of letting
        // the view follow the picture's aspect ratio.
        newTarget.shareView.topImageView.setAdjustViewBounds(false);
        newTarget.shareView.topImageView.setImageDrawable(resource);
        // step3 二维码
        newTarget.shareView.qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(newTarget.bean.getShareUrl(), 300,300));
        // step4 标题加粗
        newTarget.shareView.tvTitleView.getPaint().setFakeBoldText(true);
        // step5 文字内容显示
        newTarget.shareView.tvTitleView.setText(newTarget.bean.getTitle());
        // Every U+3000 ideographic space is stripped from the body text before it is shown.
        newTarget.shareView.titleView.setText(newTarget.bean.getContentText().replace("\u3000",""));
        String[] split = newTarget.bean.getPubtime().split(" ");
        newTarget.shareView.pubDateView.setTypeface(newTarget.shareView.pubDateView.getTypeface(), Typeface.BOLD_ITALIC);
        newTarget.shareView.pubTimeView.setTypeface(newTarget.shareView.pubTimeView.getTypeface(), Typeface.ITALIC);
        newTarget.shareView.pubDateView.setText(split[0].replaceAll("-","."));
        // The time must have at least five characters after the space, so HH:mm:ss shows as HH:mm.
        // Otherwise substring throws.
        newTarget.shareView.pubTimeView.setText(split[1].substring(0,5));
        // step6 生成图片
        newTarget.shareView.createHalfBitmap();

    }
}
