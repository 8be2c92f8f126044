/*
 * Progress observer for a download started from a row's download button. Each progress event is
 * mirrored into that row's bar and size text, and completion is recorded in several steps: the
 * database row is marked finished by d_id, the media scanner is asked to index the saved file, the
 * captured item's flag is flipped and the list is redrawn. It reaches the row views and the
 * adapter through the DownloadButtonListener that created it, so it updates the holder that was
 * bound when the click happened.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.VideoDownloadDao;
import com.calbedor.bj.zxs.utils.FileSizeFormatter;
import com.calbedor.bj.zxs.utils.ToastUtil;

import app.download.DownloadInfo;
import app.download.DownloadObserver;

import java.io.File;

class DownloadButtonCallback extends DownloadObserver {
    final XinWenListViewBean bean;
    final DownloadButtonListener buttonListener;
    final int position;
    DownloadButtonCallback(DownloadButtonListener buttonListener, XinWenListViewBean bean, int position) {
        this.buttonListener = buttonListener;

        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onNext(DownloadInfo value) {
        super.onNext(value);

        buttonListener.holder.progressBar.setVisibility(View.VISIBLE);
        // ProgressBar takes ints, so both byte counts go through the same narrowing cast, while
        // the text below uses the full long values as formatted by FileSizeFormatter.
        buttonListener.holder.progressBar.setMax((int) value.getContentLength());
        buttonListener.holder.progressBar.setProgress((int) value.getDownloadedLength());
        buttonListener.holder.percentView.setText(FileSizeFormatter.formatFileSize(value.getDownloadedLength()) + "/"
                + FileSizeFormatter.formatFileSize(value.getContentLength()));
    }

    @Override
    public void onComplete() {
        buttonListener.holder.progressBar.setVisibility(View.GONE);
        ToastUtil.showToast("下载完成");
        ContentValues contentValues = new ContentValues();
        contentValues.put("d_isFinish", "y");
        new VideoDownloadDao(buttonListener.adapter.context).update(contentValues, "d_id= ?", new String[]{bean.getId()});

        AppApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppConstant.cacheDirectory + "/" +bean.getVideo_filename()))));
        // Flips the in-memory flag on the item captured when the download started, so the
        // redraw shows the row as finished.
        bean.setIsDownloadFinish("y");
        buttonListener.adapter.notifyDataSetChanged();
    }
}
