/*
 * A ViewPager banner that loops through live items, feeding each page from one list entry.
 * getCount reports a huge page count, and instantiateItem folds each page position back onto the
 * list with a modulo. Each page is inflated fresh. Its picture is loaded through Glide with a
 * center crop and then a rounded transform. A status badge is picked from a theme attribute by the
 * item's status code. A tap on the picture records a topic key through CySDKUtil, then opens
 * SurfaceViewTestActivity with the item's fields as extras.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.SurfaceViewTestActivity;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.CySDKUtil;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.wigdet.LiveAreaImage;

import java.util.List;

/**
 * banner的适配器
 */
public class LiveAreaBannerAdapter extends PagerAdapter {

	/**
	 * Kept by reference as passed in, and read again on every getCount and instantiateItem call.
	 */
	private List<XinWenListViewBean> ivList;
	Context context;

	public LiveAreaBannerAdapter(List<XinWenListViewBean> ivList, Context context) {
		this.ivList = ivList;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Reports Integer.MAX_VALUE pages for a non-empty list so the banner can keep swiping one
		// way. The real items repeat through the modulo in instantiateItem.
		return ivList.size() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page's root view as the key object, so a page matches only
		// its own view.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the root view that instantiateItem added, so removing it detaches the
		// whole page.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Maps the virtual page to a list index, e.g. 3 items and position 7 give index 1. Only
		// reached with a non-empty list, because getCount reports 0 pages for an empty one.
		int newPosition = position % ivList.size();

		final View view = View.inflate(context, R.layout.live_area_item, null);
		LiveAreaImage iv = (LiveAreaImage) view.findViewById(R.id.liveAreaImage);
		ImageView status = (ImageView) view.findViewById(R.id.live_status);
		final XinWenListViewBean xinWenListViewBean = ivList.get(newPosition);
		// An empty or null picture skips the load and leaves the image as the layout defines it.
		if (!TextUtils.isEmpty(xinWenListViewBean.getPicture())) {

			// 加载图片
			 Glide.with(context)
			 .load(xinWenListViewBean.getPicture())
					 .transform(new BitmapTransformation[]{
							 new CenterCrop(context),
							 new GlideRoundTransform2(context)})
					 .diskCacheStrategy(DiskCacheStrategy.RESULT)
			 .dontAnimate()
			 .placeholder(context.getTheme().obtainStyledAttributes(new int[]{R.attr.placeholder165}).getDrawable(0))
			 .into(iv);

		}
		// 直播状态
		
		Log.i("test","zbarea=="+xinWenListViewBean.getStatus());
		// The constant is compared first, so a null status falls through to the last branch and
		// hides the badge.
		if ("zbz".equals(xinWenListViewBean.getStatus())) {
			
			status.setVisibility(View.VISIBLE);
			
			// getResourceId returns 0 when the theme does not define the attribute.
			int resourceId = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_zbj}).getResourceId(0,0);
			
			status.setImageResource(resourceId);
			
		} else if ("yjs".equals(xinWenListViewBean.getStatus())) {
			status.setVisibility(View.VISIBLE);
			int resourceId = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yjs}).getResourceId(0,0);
			
			status.setImageResource(resourceId);
		} else if ("yg".equals(xinWenListViewBean.getStatus())) {
			status.setVisibility(View.VISIBLE);
			int resourceId = context.getTheme().obtainStyledAttributes(new int[]{R.attr.home_zbarea_yg}).getResourceId(0,0);
			status.setImageResource(resourceId);
		}else{
		    status.setVisibility(View.GONE);
		}
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				// The key is "zb-" followed by the item id, e.g. id 42 gives "zb-42".
				CySDKUtil.getTopic_id(context, "zb-"+xinWenListViewBean.getId(),xinWenListViewBean.getShareUrl());
				// 跳转对应详情
				Intent intent = new Intent(context, SurfaceViewTestActivity.class);
				intent.putExtra("id", xinWenListViewBean.getId());
				intent.putExtra("top_img", xinWenListViewBean.getPicture());
				intent.putExtra("video", xinWenListViewBean.getVideo());
				intent.putExtra("title", xinWenListViewBean.getTitle());
				intent.putExtra("classify", xinWenListViewBean.getClassify());
				intent.putExtra("mPortrait", xinWenListViewBean.getVideoShowType());
				context.startActivity(intent);

			}
		});

		// Removing first means the view has no parent in this container when addView runs.
		container.removeView(view);
		container.addView(view);

		// This view is the key object that later reaches isViewFromObject and destroyItem.
		return view;
	}
}
