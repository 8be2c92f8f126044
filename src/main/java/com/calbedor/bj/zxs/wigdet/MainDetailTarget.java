/*
 * Second stage of the full-size share card. It receives the sharp main picture requested by
 * MainImageTarget, fills the share view's picture, QR code and text from the same news bean, and
 * then renders the card with createFullBitmap. Every view and bean access goes through the owning
 * MainImageTarget, so this target works only after that first stage has run.
 */
package com.calbedor.bj.zxs.wigdet;

import android.graphics.Typeface;

import com.calbedor.bj.zxs.utils.QrCodeUtils;

class MainDetailTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final MainImageTarget mainTarget;

    MainDetailTarget(MainImageTarget mainTarget) {this.mainTarget = mainTarget;}

    // 大图加载完成
    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        // Bounds adjustment is switched off so that the FIT_XY scale type set in initViews
        // stretches the picture to the view's own size, rather than resizing the view to fit the
        // picture.
        mainTarget.shareView.topImageView.setAdjustViewBounds(false);
        mainTarget.shareView.topImageView.setImageDrawable(resource);
        // step3 二维码
        mainTarget.shareView.qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(mainTarget.bean.getShareUrl(), 300,300));
        // step4 标题加粗
        mainTarget.shareView.tvTitleView.getPaint().setFakeBoldText(true);
        // step5 文字内容显示
        mainTarget.shareView.tvTitleView.setText(mainTarget.bean.getTitle());
        mainTarget.shareView.titleView.setText(mainTarget.bean.getContentText().replace("\u3000",""));
        // Pubtime must contain a space followed by a time of at least five characters, so
        // yyyy-MM-dd HH:mm:ss shows as yyyy.MM.dd and HH:mm. Without the space, split[1] throws.
        String[] split = mainTarget.bean.getPubtime().split(" ");
        mainTarget.shareView.pubDateView.setTypeface(mainTarget.shareView.pubDateView.getTypeface(), Typeface.BOLD_ITALIC);
        mainTarget.shareView.pubTimeView.setTypeface(mainTarget.shareView.pubTimeView.getTypeface(), Typeface.ITALIC);
        mainTarget.shareView.pubDateView.setText(split[0].replaceAll("-","."));
        mainTarget.shareView.pubTimeView.setText(split[1].substring(0,5));
        // step6 生成图片
        mainTarget.shareView.createFullBitmap();
    }
}
