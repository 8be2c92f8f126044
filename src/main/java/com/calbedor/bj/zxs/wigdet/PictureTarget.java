/*
 * Final Glide target in the share-card chain. It receives the unblurred picture loaded by
 * BlurBackgroundTarget, fills the card's image, QR code, title, text and publish time, and then
 * renders the card through captureShareImage.
 */
package com.calbedor.bj.zxs.wigdet;

import android.graphics.Typeface;

import com.calbedor.bj.zxs.utils.QrCodeUtils;

class PictureTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final BlurBackgroundTarget blurTarget;

    PictureTarget(BlurBackgroundTarget blurTarget) {
        this.blurTarget = blurTarget;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        blurTarget.shareView.topImageView.setAdjustViewBounds(false);
        blurTarget.shareView.topImageView.setImageDrawable(resource);
        // QR code of the share URL, 40 dp square.
        blurTarget.shareView.qrCodeView.setImageBitmap(QrCodeUtils.createQrCode(blurTarget.bean.getShareUrl(), DensityUtils.dpToPx(blurTarget.shareView.context, 40.0F), DensityUtils.dpToPx(blurTarget.shareView.context, 40.0F)));
        blurTarget.shareView.titleLogoView.getPaint().setFakeBoldText(true);
        blurTarget.shareView.titleLogoView.setText(blurTarget.bean.getTitle());
        // Removes every U+3000 ideographic space from the content text.
        blurTarget.shareView.titleView.setText(blurTarget.bean.getContentText().replace("\u3000",""));
        // pubtime must contain a space with at least five characters after it. The part before the
        // space has '-' turned into '.', and the part after it is cut to five characters;
        // otherwise split[1] or substring throws.
        String[] split = blurTarget.bean.getPubtime().split(" ");
        blurTarget.shareView.pubDateView.setTypeface(blurTarget.shareView.pubDateView.getTypeface(), Typeface.BOLD_ITALIC);
        blurTarget.shareView.pubTimeView.setTypeface(blurTarget.shareView.pubTimeView.getTypeface(), Typeface.ITALIC);
        blurTarget.shareView.pubDateView.setText(split[0].replaceAll("-", "."));
        blurTarget.shareView.pubTimeView.setText(split[1].substring(0, 5));

        // Runs last, after every view holds its data, because it draws the views as they are now.
        blurTarget.shareView.captureShareImage();
    }
}
