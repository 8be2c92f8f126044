/*
 * Builds each row of the download list from a fresh inflation, filling title, date, thumbnail and
 * a finished or unfinished layout, and wires three click handlers per row. Rows whose download is
 * still active re-attach a progress observer with VideoDownloader on every bind, so progress keeps
 * reaching the newly built views after a redraw. The toggle and button listeners share the row's
 * holder and this adapter's items and context. The menu handler deletes the download record and
 * any partial file, then reloads every row from VideoDownloadDao, posting a CoverEvent when none
 * remain.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.app.AppConstant;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.dao.NewsHistroyDao;
import com.calbedor.bj.zxs.dao.VideoDownloadDao;
import com.calbedor.bj.zxs.event.CoverEvent;
import com.calbedor.bj.zxs.utils.FileSizeFormatter;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.wigdet.SlideLayout;

import app.download.DownloadInfo;
import app.download.DownloadObserver;
import app.download.VideoDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * List of downloaded and in-progress videos. A row's state comes from the item's isDownloadFinish
 * flag ("y" means finished, any other value means unfinished). It also depends on whether the
 * item's video URL is in AppConstant.keywordList, which marks a download as active.
 */
public class DownloadListAdapter extends BaseAdapter {
    Activity activity;
    /**
     * context serves Glide, the DAOs, theme lookups and VideoDownloader; activity is kept
     * separately for the inflater, NewsHistroyDao and opening finished items.
     */
    Context context;
    /**
     * Read directly by the listener classes in this package as adapter.items, and replaced
     * wholesale by setItems or by the menu's reload.
     */
    List<XinWenListViewBean> items;
    LayoutInflater inflater = null;
	private boolean editMode;
	ListView listView;


    int selectedPosition = -1;
	NewsHistroyDao historyDao;


	private Set<SlideLayout> slideLayouts = new HashSet<>();
	private List<View> viewList = new ArrayList<View>();
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public DownloadListAdapter(Activity activity, Context context, List<XinWenListViewBean> items, ListView lv) {
		this.activity = activity;
		listView = lv;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(activity);
		historyDao = new NewsHistroyDao(activity);
    }

	@Override
	public XinWenListViewBean getItem(int position) {
		// Returns null for a null or empty list; otherwise the index must be in range or List.get
		// throws.
		if(items==null || items.size()==0)
			return null;
		return items.get(position);
	}


	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public void setItems(List<XinWenListViewBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
    public int getCount() {
		return items == null ? 0 : items.size();
		
    }
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds one row's views; a new holder is built on every getView call and captured by that
	 * row's listeners and observers, so each holder belongs to the position it was built for.
	 */
	static class DownloadViewHolder {
		RelativeLayout finishLayout;
		RelativeLayout unfinishLayout;
		RelativeLayout leftImageLayout;

		TextView titleView;
		ImageView leftImage;
		TextView timeView;
		ImageView playButton;
		TextView percentView;
		ProgressBar progressBar;
		View coverView;
		ImageView downloadButton;
		View divider;
		TextView menuView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		//--------------------------------新闻内容------------------------------------
		convertView = inflater.inflate(R.layout.download_item_list, null);

		final DownloadViewHolder holder = new DownloadViewHolder();
		holder.finishLayout = (RelativeLayout) convertView.findViewById(R.id.donwload_finish_layout);
		holder.unfinishLayout = (RelativeLayout) convertView.findViewById(R.id.donwload_not_finish);
		holder.leftImageLayout = (RelativeLayout) convertView.findViewById(R.id.item_left_image_layout);
		holder.titleView = (TextView) convertView.findViewById(R.id.left_title);
		holder.leftImage = (ImageView) convertView.findViewById(R.id.left_image);
		holder.timeView = (TextView) convertView.findViewById(R.id.download_time);
		holder.playButton = (ImageView) convertView.findViewById(R.id.button_play);
		holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
		holder.coverView = convertView.findViewById(R.id.left_zhezhao);
		holder.downloadButton = (ImageView) convertView.findViewById(R.id.download_btn);
		holder.divider = convertView.findViewById(R.id.divideline);

		holder.percentView = (TextView) convertView.findViewById(R.id.percent);
		holder.menuView = (TextView) convertView.findViewById(R.id.menu);
		final XinWenListViewBean item = getItem(position);
		// Each clickable view carries its position as a tag, which the listeners read back at
		// click time to look up the item in items.
		holder.downloadButton.setTag(position);
		holder.menuView.setTag(position);
		holder.leftImageLayout.setTag(position);

		holder.leftImageLayout.setVisibility(View.VISIBLE);
		holder.divider.setVisibility(View.VISIBLE);
		holder.titleView.setText(item.getTitle());
		// The pubtime must hold at least 11 characters or substring throws; only those first 11
		// are shown here, while finished rows show the full value in percentView.
		String time = item.getPubtime().substring(0,11);
		holder.timeView.setText(time);

		// A thumbnail is shown only when the picture field is non-null, non-empty and not the
		// literal text "null"; otherwise the image view is removed from layout.
		if (item.getPicture() != null && !"".equals(item.getPicture())&& !"null".equals(item.getPicture())) {
			holder.leftImage.setVisibility(View.VISIBLE);

			Glide.with(context).load(item.getPicture())
					.transform(new CenterCrop(context), new GlideRoundTransform2(context))
					.placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0))
					.into(holder.leftImage);
		} else {
			holder.leftImage.setVisibility(View.GONE);
		}

		holder.leftImageLayout.setOnClickListener(new DownloadToggleListener(this, item, holder));

		// The cover overlay depends on login state alone, not on the item.
		if (AppApplication.getInstance().isLoggedIn()) {
			holder.coverView.setVisibility(View.VISIBLE);
		} else {
			holder.coverView.setVisibility(View.GONE);
		}

		// Throws if the flag is null; any value other than "y" falls to the unfinished layout.
		if (item.getIsDownloadFinish().equals("y")) {
			holder.unfinishLayout.setVisibility(View.GONE);

			holder.finishLayout.setVisibility(View.VISIBLE);
			holder.titleView.setMaxLines(2);
			holder.percentView.setText(item.getPubtime());
			holder.progressBar.setVisibility(View.GONE);

		} else {
			holder.titleView.setMaxLines(1);
			holder.unfinishLayout.setVisibility(View.VISIBLE);
			holder.finishLayout.setVisibility(View.GONE);

            // 正在下载的条目重新挂上进度回调
            if(AppConstant.keywordList.contains(item.getVideo())) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.download_start}).getResourceId(0, 0));
                // Calling download again for a URL already in keywordList is how this row passes a
                // new observer tied to the fresh holder; the icon stays on the start image while
                // active.
                VideoDownloader.getInstance(context).download(item.getVideo()
                        , new DownloadObserver() {
                            @Override
                            public void onNext(DownloadInfo value) {
                                super.onNext(value);

                                holder.progressBar.setVisibility(View.VISIBLE);
                                holder.progressBar.setMax((int) value.getContentLength());
                                holder.progressBar.setProgress((int) value.getDownloadedLength());

                                holder.unfinishLayout.setVisibility(View.VISIBLE);
                                holder.finishLayout.setVisibility(View.GONE);
                                holder.percentView.setText(FileSizeFormatter.formatFileSize(value.getDownloadedLength()) + "/"
                                        + FileSizeFormatter.formatFileSize(value.getContentLength()));
                            }

                            @Override
                            public void onComplete() {
                                holder.progressBar.setVisibility(View.GONE);
                                ToastUtil.showToast("下载完成");
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("d_isFinish", "y");
                                // Unlike DownloadButtonCallback and DownloadProgressCallback,
                                // which match the record by d_id, this observer matches it by the
                                // video URL in d_url.
                                new VideoDownloadDao(context).update(contentValues, "d_url= ?", new String[]{item.getVideo()});
                                Log.i("menuView", "change download y = " + item.getVideo());
                                // The scanned path is cacheDirectory plus the item's video
                                // filename.
                                AppApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppConstant.cacheDirectory + "/" + item.getVideo_filename()))));
                                // Setting the flag before notifyDataSetChanged makes the next
                                // getView take the finished branch and skip re-attaching an
                                // observer.
                                item.setIsDownloadFinish("y");
                                notifyDataSetChanged();

                            }
                        });
            } else {
                // An unfinished item whose URL is not in keywordList is shown as paused with the
                // progress bar hidden.
                holder.downloadButton.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.download_pause}).getResourceId(0, 0));
                holder.percentView.setText("已暂停");
                holder.progressBar.setVisibility(View.GONE);
            }
		}

		// A new listener per bind, bound to this holder, so its icon and text changes land on the
		// current row views.
		holder.downloadButton.setOnClickListener(new DownloadButtonListener(this, holder));

		holder.menuView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = (int) v.getTag();
				final XinWenListViewBean bean = items.get(index);
				Log.i("menuView", "mHolder.menuView click ====" + bean.toString());
				VideoDownloadDao dao = new VideoDownloadDao(context);
				// The stored record, not the in-memory item, decides below whether the partial
				// file is deleted.
				List<XinWenListViewBean> list = dao.queryList("d_id= ?", new String[]{bean.getId()});
				Log.i("menuView", "menuView click----");
				if (list.size() > 0) {
					Log.i("menuView", "list.get(0).getIsDownloadFinish()----" + list.get(0).getIsDownloadFinish());
				}
                // The download is cancelled for finished and unfinished records alike, before any
                // file is deleted.
                VideoDownloader.getInstance(context).cancelDownload(bean.getVideo());
				if (list.size() > 0 && list.get(0).getIsDownloadFinish().equals("n")) {
					Log.i("menuView", "download unfinish----");

                    // The partial file name is the URL's last path segment, e.g. a URL ending in
                    // /v/clip.mp4 gives clip.mp4; it comes from the URL, not from
                    // getVideo_filename used for the media scan, and finished files stay on disk.
                    String fileName = bean.getVideo().substring(bean.getVideo().lastIndexOf('/')+1 , bean.getVideo().length());
					File file = new File(AppConstant.cacheDirectory + "/" + fileName);

					if(file.exists()) {
						Log.i("menuView", "download delete----");
						file.delete();
					}
				}

					// 删除下载记录后重新加载列表
					dao.delete("d_id= ?", new String[]{bean.getId()});
					// The list is rebuilt from every stored record rather than by removing one
					// entry, so the position tags are renewed on the redraw that setItems
					// triggers.
					items = dao.queryList(null, null);
					setItems(items);
					Log.i("menuView", "remove position newsList----" + items.size());
					notifyDataSetChanged();

					// When the last record is gone, a CoverEvent tells EventBus subscribers the
					// list is empty.
					if (items == null || items.size() == 0) {
						EventBus.getDefault().post(new CoverEvent());
					}


				}

		});
		return convertView;
    }
}
