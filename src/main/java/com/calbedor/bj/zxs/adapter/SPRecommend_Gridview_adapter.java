/*
 * Fills a GridView of recommended videos, one cell per bean: a picture that is centre-cropped and
 * then rounded, a title and a video length. Tapping the picture or the title opens that bean
 * through NewsManager.newsIntentFromBean. Each call to getView inflates a fresh cell and does not
 * reuse convertView.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.newsmanager.NewsManager;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;

import java.util.List;

public class SPRecommend_Gridview_adapter extends BaseAdapter{
	String picCount;
	Context context;
	List<XinWenListViewBean> list;
	LayoutInflater layoutInflater;
	public SPRecommend_Gridview_adapter(Context context,List<XinWenListViewBean> list) {
		super();
		this.context = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	XinWenListViewBean xinWenListViewBean;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		convertView = layoutInflater.inflate(
				R.layout.item_sp_recommend_grideview_layout, null);
		ImageView pic = (ImageView) convertView.findViewById(R.id.pic);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView length = (TextView) convertView.findViewById(R.id.video_length);
		// Declared final so the two click listeners capture this cell's bean; it hides the field
		// of the same name.
		final XinWenListViewBean xinWenListViewBean=list.get(position);

		// CenterCrop runs before the rounding transform so corners are cut on the cropped image;
		// the source image is disk-cached, fade-in is off, and a themed placeholder shows until
		// loading ends.
		Glide.with(context)
				.load(xinWenListViewBean.getPicture())
				.transform(new CenterCrop(context), new GlideRoundTransform2(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate()

				.placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_big_attr}).getDrawable(0))
				.into(pic);


			pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new NewsManager().newsIntentFromBean(context, xinWenListViewBean);
				}
			});

			title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new NewsManager().newsIntentFromBean(context, xinWenListViewBean);
				}
			});

		title.setText(xinWenListViewBean.getTitle());
		length.setText(xinWenListViewBean.getVideoLength());

		return convertView;
	}

}
