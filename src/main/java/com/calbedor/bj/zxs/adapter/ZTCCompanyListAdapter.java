/*
 * Binds news beans to rows of zt_column_list_item, which holds two stub layouts: a three-image
 * grid for showType "m3" and a single-picture layout for every other type. Each new row inflates
 * both stubs once and caches every child in an ItemHolder tag. Each bind then shows one layout,
 * hides the other, and fills the title colour from read and night state, the publish time, a title
 * badge and type markers. The dislike, not-interested, audio and more-news views are hidden on
 * every bind. updateData replaces the list and triggers a redraw.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.XinWenListViewBean;
import com.calbedor.bj.zxs.utils.DensityUtils2;
import com.calbedor.bj.zxs.utils.GlideRoundTransform2;
import com.calbedor.bj.zxs.utils.TimeUtil;
import com.calbedor.bj.zxs.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ZTCCompanyListAdapter extends BaseAdapter {

	List<XinWenListViewBean> item_list;
	Context context;

	public ZTCCompanyListAdapter(List<XinWenListViewBean> item_list,
			Context mContext) {
		this.item_list = item_list;
		this.context = mContext;
	}

	@Override
	public int getCount() {
		return item_list.size();
	}

	@Override
	public Object getItem(int position) {
		return item_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever updateData changes the list
		// contents.
		return position;
	}

	/**
	 * Stores the list by reference and asks the list view to rebind every visible row.
	 */
	public void updateData(List<XinWenListViewBean> item_list) {
		this.item_list = item_list;
		notifyDataSetChanged();

	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ItemHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.zt_column_list_item, null);
			holder = new ItemHolder();
			// Both stubs are inflated up front so their children exist for findViewById, and a
			// recycled row can switch layouts by visibility alone. After inflation, setVisibility
			// on a ViewStub object is forwarded to the layout it inflated.
			holder.singlepic = (ViewStub) view.findViewById(R.id.singlepic);
			holder.singlepic.inflate();
			holder.left_title = (TextView) view.findViewById(R.id.left_title);
			holder.left_source = (TextView) view.findViewById(R.id.left_source);
			holder.left_time = (TextView) view.findViewById(R.id.left_time);
			holder.left_image = (ImageView) view.findViewById(R.id.left_image);
			holder.left_titleStyle = (ImageView) view
					.findViewById(R.id.left_titleStyle);
			holder.icon_ai = (ImageView) view.findViewById(R.id.icon_ai);

			holder.left_zhezhao = view.findViewById(R.id.left_zhezhao);

			holder.left_not_interested = (ImageView) view
					.findViewById(R.id.left_not_interested);
			holder.left_dislike = (ImageView) view
					.findViewById(R.id.left_dislike);

			holder.smallsinglelayout = (RelativeLayout) view
					.findViewById(R.id.smallsinglelayout);
			holder.live_icon = (ImageView) view.findViewById(R.id.live_icon);
			holder.count_images_0 = (TextView) view
					.findViewById(R.id.count_images_0);
			holder.play_audio = (ImageView) view.findViewById(R.id.play_audio);
			holder.video_length_small = (TextView) view
					.findViewById(R.id.video_length_small);

			holder.threepic = (ViewStub) view.findViewById(R.id.threepic);
			holder.threepic.inflate();
			holder.images_title = (TextView) view
					.findViewById(R.id.images_title);
			holder.threepic_audio = (ImageView) view
					.findViewById(R.id.play_audio);
			holder.gridView = (NoScrollGridView) view
					.findViewById(R.id.gridview);
			holder.images_time = (TextView) view.findViewById(R.id.images_time);
			holder.images_titleStyle = (ImageView) view
					.findViewById(R.id.images_titleStylr);

			holder.imgs_zhezhao = view.findViewById(R.id.imgs_zhezhao);

			holder.images_not_interested = (ImageView) view
					.findViewById(R.id.images_not_interested);
			holder.images_dislike = (ImageView) view
					.findViewById(R.id.images_dislike);

			holder.item_images_layout = (LinearLayout) view
					.findViewById(R.id.item_images_layout);
			holder.morenewslayout = (RelativeLayout) view
					.findViewById(R.id.morenewslayout);
			view.setTag(holder);
		} else {
			holder = (ItemHolder) view.getTag();
		}

		final XinWenListViewBean item = item_list.get(position);
		// A null showType throws here; any value other than "m3", including an empty one, takes
		// the single-picture branch.
		if (item.getShowType().equals("m3")) {
			holder.singlepic.setVisibility(View.GONE);
			holder.threepic.setVisibility(View.VISIBLE);
			holder.images_title.setText(item.getTitle());
			// Read items get the read colour in either theme. The night mask imgs_zhezhao is set
			// only in the unread branches, so for read items it keeps the state the recycled row
			// last had.
			if (item.isReading()) {
				holder.images_title.setTextColor(context.getResources()
						.getColor(R.color.title_read));
			} else {
				if (AppApplication.getApp().isNightMode()) {
					holder.images_title.setTextColor(context.getResources()
							.getColor(R.color.detail_screen_bg));
					holder.imgs_zhezhao.setVisibility(View.VISIBLE);
				} else {
					holder.images_title.setTextColor(context.getResources()
							.getColor(R.color.zxs_title_textcolor));
					holder.imgs_zhezhao.setVisibility(View.GONE);
				}
			}

			String str = TimeUtil.getTime2(item.getPubtime());
			holder.images_time.setText(str);

			// 标题标识逻辑
			if (!(TextUtils.isEmpty(item.getIsOriginal()))
					&& !("null".equals(item.getTitleStyle()))) {
				// Reached only when isOriginal is non-empty and titleStyle is not the literal text
				// "null". Here "Y" takes priority over any titleStyle and shows the badge from
				// news_yc_attr.
				if (item.getIsOriginal().equals("Y")) {
					holder.images_titleStyle.setVisibility(View.VISIBLE);
					holder.images_titleStyle
							.setImageResource(context
									.getTheme()
									.obtainStyledAttributes(
											new int[] { R.attr.news_yc_attr })
									.getResourceId(0, 0));
				} else {
					// Codes 0 to 4 choose the badge: 0 hides it, 1 hot, 2 zhuanti, 3 top and 4
					// headline. Each drawable is resolved through the theme, so every theme can
					// supply its own. Any other non-empty code leaves the badge as the recycled
					// row last set it.
					if (item.getTitleStyle() != null
							&& !("".equals(item.getTitleStyle()))
							&& !("null".equals(item.getTitleStyle()))) {
						if ("0".equals(item.getTitleStyle())) {
							holder.images_titleStyle.setVisibility(View.GONE);
						} else if ("1".equals(item.getTitleStyle())) {
							holder.images_titleStyle
									.setVisibility(View.VISIBLE);
							holder.images_titleStyle
									.setImageResource(context
											.getTheme()
											.obtainStyledAttributes(
													new int[] { R.attr.news_hot_attr })
											.getResourceId(0, 0));
						} else if ("2".equals(item.getTitleStyle())) {
							holder.images_titleStyle
									.setVisibility(View.VISIBLE);
							holder.images_titleStyle
									.setImageResource(context
											.getTheme()
											.obtainStyledAttributes(
													new int[] { R.attr.news_zhuanti_attr })
											.getResourceId(0, 0));
						} else if ("3".equals(item.getTitleStyle())) {
							holder.images_titleStyle
									.setVisibility(View.VISIBLE);
							holder.images_titleStyle
									.setImageResource(context
											.getTheme()
											.obtainStyledAttributes(
													new int[] { R.attr.news_top_attr })
											.getResourceId(0, 0));
						} else if ("4".equals(item.getTitleStyle())) {
							holder.images_titleStyle
									.setVisibility(View.VISIBLE);
							holder.images_titleStyle
									.setImageResource(context
											.getTheme()
											.obtainStyledAttributes(
													new int[] { R.attr.news_headline_attr })
											.getResourceId(0, 0));
						}
					} else {
						holder.images_titleStyle.clearAnimation();
						holder.images_titleStyle.setVisibility(View.GONE);
					}
				}
			} else {
				// When isOriginal is empty the badge is hidden, whatever titleStyle holds.
				holder.images_titleStyle.setVisibility(View.GONE);
			}

			holder.images_dislike.setVisibility(View.GONE);
			holder.images_not_interested.setVisibility(View.GONE);

			// The grid always receives exactly three entries, appPic1 to appPic3 in that order,
			// passed as they are even when null or empty.
			List<String> images = new ArrayList<String>();
			images.add(item.getAppPic1());
			images.add(item.getAppPic2());
			images.add(item.getAppPic3());
			// A null classify throws here; in the single-picture branch the first equals call on
			// classify has the same effect.
			if (item.getClassify().equals("pic")) {
				item.getPicCount();
			}

			// The cell width is a third of the screen width after 36 dp are subtracted, using
			// integer division. For example, with a 1080 px screen and dip2px returning 108 px,
			// (1080 − 108) / 3 = 324 px. A fresh grid adapter is built on every bind.
			ThreePic_Gridview_adapter gridview_adapter = new ThreePic_Gridview_adapter(
					context, images, item,
					(AppApplication.screenWidth - DensityUtils2.dip2px(context,
							36)) / 3);
			holder.gridView.setAdapter(gridview_adapter);

			// 播放语音的处理
			holder.threepic_audio.setVisibility(View.GONE);
		} else {
			holder.singlepic.setVisibility(View.VISIBLE);
			holder.threepic.setVisibility(View.GONE);
			holder.left_title.setText(item.getTitle());
			// The video-length check ("sp") and the live-icon check ("zb") are independent, and
			// each hides its own view for every other classify.
			if (item.getClassify().equals("sp")) {
				holder.video_length_small.setVisibility(View.VISIBLE);
				holder.video_length_small.setText(item.getVideoLength());
			} else {
				holder.video_length_small.setVisibility(View.GONE);
			}
			if (item.getClassify().equals("zb")) {
				holder.live_icon.setVisibility(View.VISIBLE);
			} else {
				holder.live_icon.setVisibility(View.GONE);
			}

			// Same colour and night-mask rule as the three-image branch, here applied to
			// left_title and left_zhezhao.
			if (item.isReading()) { // 已读就更换title颜色
				holder.left_title.setTextColor(context.getResources().getColor(
						R.color.title_read));
			} else {
				if (AppApplication.getApp().isNightMode()) {
					holder.left_title.setTextColor(context.getResources()
							.getColor(R.color.detail_screen_bg));
					holder.left_zhezhao.setVisibility(View.VISIBLE);
				} else {
					holder.left_title.setTextColor(context.getResources()
							.getColor(R.color.zxs_title_textcolor));
					holder.left_zhezhao.setVisibility(View.GONE);
				}
			}

			String str = TimeUtil.getTime2(item.getPubtime());
			holder.left_time.setText(str);
			// SOURCE caches the downloaded original rather than the transformed image. The
			// placeholder is a resource id resolved from placehold_small_attr, which is 0 when the
			// theme does not define it.
			Glide.with(context)
					.load(item.getPicture())
					.transform(new CenterCrop(context),
							new GlideRoundTransform2(context))
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.placeholder(
							context.getTheme()
									.obtainStyledAttributes(
											new int[] { R.attr.placehold_small_attr })
									.getResourceId(0, 0))
					.into(holder.left_image);

			holder.left_dislike.setVisibility(View.GONE);
			holder.left_not_interested.setVisibility(View.GONE);

			// 标题标识逻辑
			if (!(TextUtils.isEmpty(item.getIsOriginal()))
					&& !("null".equals(item.getTitleStyle()))) {
				// Same badge rules as the three-image branch, with two differences. Classify "zt"
				// also selects the zhuanti badge, but only after titleStyle has passed the
				// non-empty, "0" and "1" checks. Code "4" maps to news_ad_attr instead of the
				// headline badge.
				if (item.getIsOriginal().equals("Y")) {
					holder.left_titleStyle.setVisibility(View.VISIBLE);
					holder.left_titleStyle
							.setImageResource(context
									.getTheme()
									.obtainStyledAttributes(
											new int[] { R.attr.news_yc_attr })
									.getResourceId(0, 0));
				} else {
					if (item.getTitleStyle() != null &&
							!("".equals(item.getTitleStyle()))
							&& !("null".equals(item.getTitleStyle()))) {
						if ("0".equals(item.getTitleStyle())) {
							holder.left_titleStyle.setVisibility(View.GONE);
						} else if ("1".equals(item.getTitleStyle())) {
							holder.left_titleStyle.setVisibility(View.VISIBLE);
							holder.left_titleStyle
									.setImageResource(context
											.getTheme()
											.obtainStyledAttributes(
													new int[] { R.attr.news_hot_attr })
											.getResourceId(0, 0));
						} else if ("2".equals(item.getTitleStyle())
								|| item.getClassify().equals("zt")) {
							holder.left_titleStyle.setVisibility(View.VISIBLE);
							holder.left_titleStyle
									.setImageResource(context
											.getTheme()
											.obtainStyledAttributes(
													new int[] { R.attr.news_zhuanti_attr })
											.getResourceId(0, 0));
						} else if ("3".equals(item.getTitleStyle())) {
							holder.left_titleStyle.setVisibility(View.VISIBLE);
							holder.left_titleStyle
									.setImageResource(context
											.getTheme()
											.obtainStyledAttributes(
													new int[] { R.attr.news_top_attr })
											.getResourceId(0, 0));
						} else if ("4".equals(item.getTitleStyle())) {
							holder.left_titleStyle.setVisibility(View.VISIBLE);
							holder.left_titleStyle
									.setImageResource(context
											.getTheme()
											.obtainStyledAttributes(
													new int[] { R.attr.news_ad_attr })
											.getResourceId(0, 0));
						}
					} else {
						// A null, empty or "null" titleStyle hides the badge here.
						holder.left_titleStyle.setVisibility(View.GONE);
					}
				}
			} else {
				holder.left_titleStyle.setVisibility(View.GONE);
			}
			// Only the exact videoType "aivideo" shows the AI icon; the isEmpty test also keeps a
			// null value away from equals.
			if (!TextUtils.isEmpty(item.getVideoType())
					&& item.getVideoType().equals("aivideo")) {
				holder.icon_ai.setVisibility(View.VISIBLE);
			} else {
				holder.icon_ai.setVisibility(View.GONE);
			}

			// The picture count is shown only for "pic" items and hidden for every other classify.
			if (item.getClassify().equals("pic")) {
				holder.count_images_0.setVisibility(View.VISIBLE);
				holder.count_images_0.setText(item.getPicCount());
			} else {
				holder.count_images_0.setVisibility(View.GONE);
			}

			// 播放语音的处理
			holder.play_audio.setVisibility(View.GONE);
		}
		// 更多资讯
		holder.morenewslayout.setVisibility(View.GONE);

		return view;
	}

	/**
	 * The left_* fields, live_icon, count_images_0, play_audio and video_length_small come from
	 * the single-picture layout; the images_* fields and gridView come from the three-image
	 * layout.
	 */
	class ItemHolder {
		ViewStub singlepic;
		ViewStub threepic;

		public TextView left_title, left_source, left_time;
		public ImageView left_titleStyle;
		public ImageView icon_ai;
		public ImageView left_image;
		public View left_zhezhao;
		public ImageView left_dislike, left_not_interested;

		public TextView images_title, images_time;
		public ImageView images_titleStyle;
		public View imgs_zhezhao;
		public ImageView images_dislike, images_not_interested;

		public RelativeLayout smallsinglelayout;
		public ImageView live_icon;
		public TextView count_images_0;
		public ImageView play_audio;
		public TextView video_length_small;

		public LinearLayout item_images_layout;
		public ImageView threepic_audio;
		public NoScrollGridView gridView;

		RelativeLayout morenewslayout;
	}
}
