/*
 * Click handler for a row's download button that pauses or starts that row's video download,
 * choosing by whether the video URL is in AppConstant.keywordList. Starting hands VideoDownloader
 * a DownloadButtonCallback that carries this listener, so progress lands on the holder given here.
 */
package com.calbedor.bj.zxs.adapter;

import android.view.View;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ToastUtil;

import app.download.VideoDownloader;

class DownloadButtonListener implements View.OnClickListener{
    final DownloadListAdapter adapter;
    final DownloadListAdapter.DownloadViewHolder holder;
    DownloadButtonListener(DownloadListAdapter adapter, DownloadListAdapter.DownloadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position tag is set on the button in getView each time the row is bound; it is
        // unboxed from Integer here and used to fetch the current item.
        int position = (int)v.getTag();
        final XinWenListViewBean bean = adapter.items.get(position);

        if(AppConstant.keywordList.contains(bean.getVideo())) {
            // 暂停

            VideoDownloader.getInstance(adapter.context).cancelDownload(bean.getVideo());
            holder.downloadButton.setImageResource(adapter.context.getTheme().obtainStyledAttributes(new int[]{R.attr.download_pause}).getResourceId(0, 0));

            holder.percentView.setText("已暂停");
            adapter.notifyDataSetChanged();
        } else {
            // 下载
            ToastUtil.showToast("开始下载");
            holder.downloadButton.setImageResource(adapter.context.getTheme().obtainStyledAttributes(new int[]{R.attr.download_start}).getResourceId(0, 0));

            VideoDownloader.getInstance(adapter.context).download(bean.getVideo()
                    , new DownloadButtonCallback(this, bean, position));
        }
    }
}
