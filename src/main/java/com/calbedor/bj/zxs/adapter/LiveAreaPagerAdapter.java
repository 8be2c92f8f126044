/*
 * Pager adapter for a looping strip of live items: it reports Integer.MAX_VALUE pages and maps
 * each page onto the item list by modulo, so swiping keeps cycling through the same items. Each
 * page is freshly inflated with a thumbnail and a status badge chosen from the item's status code.
 * Tapping the image loads a topic through CyanSdkUtil before starting SurfaceViewTestActivity with
 * the item's fields as extras. The page view itself is the key object returned from
 * instantiateItem, which isViewFromObject compares by identity and destroyItem removes from the
 * container.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.CyanSdkUtil;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.wigdet.LiveAreaImage;

import java.util.List;

public class LiveAreaPagerAdapter extends androidx.viewpager.widget.PagerAdapter{

	private List<XinWenListViewBean> items;
	Context context;
	public LiveAreaPagerAdapter(List<XinWenListViewBean> items,Context context) {
		this.items=items;
		this.context = context;
	}

	/**
	 * 返回要滑动的VIew的个数
	 * 为了形成可左右轮播的进行的效果，返回值应当是Integer.MAX_VALUE
	 */
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Maps the unbounded page index onto the list, e.g. with 3 items page 7 gives index 1; the
		// list must be non-empty or the modulo throws ArithmeticException.
		final int index=position%items.size();
		View item = View.inflate(context, R.layout.live_area_item,null);
		ImageView image = (LiveAreaImage) item.findViewById(R.id.liveAreaImage);
		//提供直播状态
		ImageView zhibo_status = (ImageView) item.findViewById(R.id.live_status);
		final XinWenListViewBean bean= items.get(index);
		// An empty or null picture skips the Glide load, so the image keeps whatever the layout
		// gives it.
		if(!TextUtils.isEmpty(bean.getPicture())) {

			// The disk cache holds the transformed image (DiskCacheStrategy.RESULT), and the
			// placeholder is the theme's placeholder165 drawable.
			Glide.with(context).load(bean.getPicture())
					.transform(new CenterCrop(context), new GlideRoundTransform2(context))
					.diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate()
					.placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placeholder165}).getDrawable(0))
					.into(image);
		}
		Log.i("test", "zbarea==" + bean.getStatus());
		// Three status codes each pick a theme badge; any other status, including null, hides the
		// badge.
		if("zbz".equals(bean.getStatus())) {
			zhibo_status.setVisibility(View.VISIBLE);
			//添加正直播的状态
			zhibo_status.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_zbj}).getResourceId(0,0));
		} else if("yjs".equals(bean.getStatus())) {
			zhibo_status.setVisibility(View.VISIBLE);
			zhibo_status.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yjs}).getResourceId(0,0));
		} else if("yg".equals(bean.getStatus())) {
			zhibo_status.setVisibility(View.VISIBLE);
			zhibo_status.setImageResource(context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yg}).getResourceId(0,0));
		} else {
			zhibo_status.setVisibility(View.GONE);
		}
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CyanSdkUtil.loadTopic2(context, "zb-"+bean.getId(),bean.getShareUrl());
				Intent intent = new Intent(context, SurfaceViewTestActivity.class);
				intent.putExtra("id", bean.getId());
				intent.putExtra("top_img", bean.getPicture());
				intent.putExtra("video", bean.getVideo());
				intent.putExtra("title", bean.getTitle());
				intent.putExtra("classify",bean.getClassify());
				intent.putExtra("mPortrait",bean.getVideoShowType());
				context.startActivity(intent);
			}
		});
		container.removeView(item);
		container.addView(item);
		return item;
	}

}
