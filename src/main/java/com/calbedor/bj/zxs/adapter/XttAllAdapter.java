/*
 * Binds a list of news beans to rows of the xtt_all_item layout. getView reuses a recycled row
 * through its tagged ViewHolder, then fills the picture, title, tag label, publish time and a
 * video marker. It also makes the row's hhdt_layout open the item through NewsManager when tapped.
 * The constructor picks day or night xUtils image options from the app's night-mode flag; setDay
 * and setNight replace them later. updateList swaps the backing list and triggers a redraw.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TimeUtil;

import java.util.List;

import org.xutils.image.ImageOptions;

public class XttAllAdapter extends BaseAdapter {

	ImageOptions imageOptions;
	Context mContext;
	List<XinWenListViewBean> mList;
	ViewHolder mViewHolder;

	public XttAllAdapter(Context mContext, List<XinWenListViewBean> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
		// Night mode is read only once here, so the options change after a theme switch only if
		// setDay or setNight is called.
		if (AppApplication.getApp().isNightMode())
			setNight();
		else
			setDay();
	}

	public void setDay() {
		imageOptions = new ImageOptions.Builder()
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawableId(R.drawable.placeholder_small_d)
				.setFailureDrawableId(R.drawable.placeholder_small_d).build();
	}

	public void setNight() {
		imageOptions = new ImageOptions.Builder()
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawableId(R.drawable.placeholder_small_n)
				.setFailureDrawableId(R.drawable.placeholder_small_n).build();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Keeps the given list by reference, not a copy; notifyDataSetChanged makes the list view call
	 * getCount and getView again against it.
	 */
	public void updateList(List<XinWenListViewBean> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mViewHolder = null;
		// A row is inflated only when no recycled view is offered, and its child lookups are
		// cached in the tag so later binds skip findViewById.
		if (convertView == null) {
			mViewHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.xtt_all_item, null);
			mViewHolder.imageview = (ImageView) convertView.findViewById(R.id.itemPic);
			mViewHolder.button_play = (ImageView) convertView.findViewById(R.id.button_play);
			mViewHolder.title = (TextView) convertView.findViewById(R.id.itemContent);
			mViewHolder.freshstyle = (TextView) convertView.findViewById(R.id.freshstyle);
			mViewHolder.time = (TextView) convertView.findViewById(R.id.itemTime);
			mViewHolder.hhdt_layout = (LinearLayout) convertView.findViewById(R.id.hhdt_layout);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		final XinWenListViewBean xinWenListViewBean = mList.get(position);

		// The picture is center-cropped, then passed through GlideRoundTransform2. RESULT caches
		// the transformed image on disk, and the placeholder is read from the current theme's
		// placehold_small_attr, so it follows day or night styling.
		Glide.with(mContext).load(xinWenListViewBean.getPicture())
				.transform(new CenterCrop(mContext), new GlideRoundTransform2(mContext))
				.diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
				.placeholder(
						mContext.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_small_attr })
								.getDrawable(0))
				.into(mViewHolder.imageview);

		mViewHolder.title.setText(xinWenListViewBean.getTitle());

		// TextUtils.isEmpty treats both null and "" as empty, and either one falls back to the
		// fixed label.
		if (TextUtils.isEmpty(xinWenListViewBean.getXttTag())) {
			mViewHolder.freshstyle.setText("观点");
		} else {
			mViewHolder.freshstyle.setText(xinWenListViewBean.getXttTag());
		}
		mViewHolder.time.setText(TimeUtil.getTime2(xinWenListViewBean.getPubtime()));

		// 视频图标
		if (!TextUtils.isEmpty(xinWenListViewBean.getVideo())) {
			// Any non-empty video field shows the play marker, whatever its content.
			mViewHolder.button_play.setVisibility(View.VISIBLE);

		} else {
			mViewHolder.button_play.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, so the captured final bean is the one currently
		// shown in the row; a recycled row would otherwise keep opening its earlier item.
		mViewHolder.hhdt_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewsManager manager = new NewsManager();
				manager.newsIntentFromBean(mContext, xinWenListViewBean);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		ImageView imageview;
		ImageView button_play;
		TextView title;
		TextView freshstyle;
		TextView time;
		LinearLayout hhdt_layout;
	}

}
