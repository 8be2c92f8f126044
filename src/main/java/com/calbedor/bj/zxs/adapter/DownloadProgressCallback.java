/*
 * Progress observer for a download started by tapping a row's thumbnail, created by
 * DownloadToggleListener. Each progress event fills that listener's holder with the bar position
 * and a downloaded/total size text. On completion it marks the record finished by d_id and sends a
 * media scan for the saved file. It then sets the finish flag on the item at the click-time
 * position in the adapter's current items and redraws.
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

class DownloadProgressCallback extends DownloadObserver {
    final XinWenListViewBean bean;
    final DownloadToggleListener toggleListener;
    final int position;
    DownloadProgressCallback(DownloadToggleListener listener, XinWenListViewBean bean, int position) {
        this.toggleListener = listener;

        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onNext(DownloadInfo value) {
        super.onNext(value);

        toggleListener.holder.progressBar.setVisibility(View.VISIBLE);
        // Both lengths are narrowed to int with the same cast, since ProgressBar takes ints; the
        // text keeps the long values.
        toggleListener.holder.progressBar.setMax((int) value.getContentLength());
        toggleListener.holder.progressBar.setProgress((int) value.getDownloadedLength());
        toggleListener.holder.percentView.setText(FileSizeFormatter.formatFileSize(value.getDownloadedLength()) + "/"
                + FileSizeFormatter.formatFileSize(value.getContentLength()));
    }

    @Override
    public void onComplete() {
        toggleListener.holder.progressBar.setVisibility(View.GONE);
        ToastUtil.showToast("下载完成");
        ContentValues contentValues = new ContentValues();
        contentValues.put("d_isFinish", "y");
        new VideoDownloadDao(toggleListener.adapter.context).update(contentValues, "d_id= ?", new String[]{bean.getId()});

       AppApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppConstant.cacheDirectory + "/" +bean.getVideo_filename()))));
        // Unlike DownloadButtonCallback, which flags the captured bean, this looks the item up
        // again by the stored position.
        toggleListener.adapter.items.get(position).setIsDownloadFinish("y");
        toggleListener.adapter.notifyDataSetChanged();
    }
}
