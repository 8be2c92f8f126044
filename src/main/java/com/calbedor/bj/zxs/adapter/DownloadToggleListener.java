/*
 * Click handler on a row's thumbnail area: a finished item opens through NewsIntentFactory, and an
 * unfinished one toggles its download. Membership of the video URL in AppConstant.keywordList
 * picks between two paths. Pause means cancel, the pause icon and the paused text. Start means a
 * toast, the start icon and a download with a DownloadProgressCallback that keeps this listener
 * for its holder and adapter.
 */
package com.calbedor.bj.zxs.adapter;

import android.view.View;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.ToastUtil;

import app.download.VideoDownloader;
import app.jump.NewsIntentFactory;

class DownloadToggleListener implements View.OnClickListener {

    final DownloadListAdapter adapter;
    final XinWenListViewBean item;
    final DownloadListAdapter.DownloadViewHolder holder;
    DownloadToggleListener(DownloadListAdapter adapter, XinWenListViewBean item, DownloadListAdapter.DownloadViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The tagged position picks bean from the current items to test state, while the open call
        // uses item captured at bind time; both come from the same getView.
        int position = (int)v.getTag();
        final XinWenListViewBean bean = adapter.items.get(position);
        // Throws if the flag is null; only "y" counts as finished.
        if(bean.getIsDownloadFinish().equals("y")) {
            new NewsIntentFactory().openFromBean(adapter.activity, item);
        } else {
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
                        , new DownloadProgressCallback(this, bean, position));
            }

        }
    }
}
