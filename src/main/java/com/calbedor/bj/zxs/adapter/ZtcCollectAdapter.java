/*
 * Lists followed companies as rows with a logo, a name and a follow toggle. getView picks each
 * row's background from the login state and its toggle icon from isCollect. Tapping the toggle
 * flips isCollect on the bean at once, calls setCollect with the new flag, rebinds the list and
 * shows a toast. setCollect sends the collect request with module "qy" and posts a ZTCChange event
 * over EventBus when the server answers msgcode "0". The class also acts as a SectionIndexer over
 * sectionPositions, which must hold ascending start positions.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.utils.ImageOptions;
import com.calbedor.bj.zxs.utils.JsonParseUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.network.request.CollectRequests;

import org.greenrobot.eventbus.EventBus;

public class ZtcCollectAdapter extends BaseAdapter implements SectionIndexer{
	/**
	 * Shared image options: logos scale to fit, and the theme's company placeholder shows while
	 * loading and on failure.
	 */
	org.xutils.image.ImageOptions displayOptions;
	public Activity activity;
	ArrayList<ZTCGridBean> items;
	LayoutInflater inflater=null;
	com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
	private String type;

	/**
	 * Read once from shared preferences at construction, with "" as the default, so a later change
	 * to the stored user id is not seen by this adapter.
	 */
	private final String userId;

	/**
	 * Start position of each section; it must stay in ascending order because
	 * getSectionForPosition binary-searches it.
	 */
	private List<Integer> sectionPositions = new ArrayList<Integer>();


	static class ViewHolder{
		LinearLayout itemLayout;
		LinearLayout leftImageLayout;
		ImageView collectIcon;
		CircularImage logoView;
		TextView sourceView;
	}
	public ZtcCollectAdapter(Activity activity, ArrayList<ZTCGridBean> items,String type){
		this.activity=activity;
		this.items=items;
		inflater= LayoutInflater.from(activity);
		imageLoader= ImageOptions.createDisplayOptions();
		this.type = type;

		userId = SharedPrefsUtils.getUserId(activity, "");

		displayOptions = new org.xutils.image.ImageOptions.Builder()
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
				.setFailureDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
				.build();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public ZTCGridBean getItem(int position) {
		if (items == null||items.size() == 0) {
			return null;
		}
		return items.get(position);
	}

	public void setCollect(final String userId, final String id, final String module, final String flag){

		CollectRequests collectRequests = new CollectRequests();

		HttpClient.execute(collectRequests.buildCollectRequest(userId, id, module, flag), new HttpClient.ResponseCallback(){

			@Override
			public void onSuccess(JSONObject object) {

				if (TextUtils.isEmpty(object.toString())){
					return;
				}
				// Only msgcode "0" posts an event, and the event carries the opposite of flag: "Y"
				// posts "N", and any other flag posts "Y".
				if (JsonParseUtils.getJsonString(object, "msgcode").equals("0")) {
					if (flag.equals("Y")){
						EventBus.getDefault().post(new ZTCChange(id, "N"));
					} else {
						EventBus.getDefault().post(new ZTCChange(id, "Y"));
					}
				}
			}

			@Override
			public void onFailure(String message) {

				// Skips the toast once the activity is finishing.
				if (!activity.isFinishing()){
					ToastUtil.showToast(activity, activity.getString(R.string.net_error));
				}
			}

			@Override
			public void onFinish() {

			}
		});
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// An out-of-range section returns -1 instead of throwing.
		if (section < 0 || section >= sectionPositions.size()) {
			return -1;
		}

		return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// On a miss, binarySearch returns -(insertion point) - 1, so -index - 2 is the section
		// that starts before position. For example, with [0, 5, 9] and position 7 the insertion
		// point is 2, index is -3, and the result is 1; an exact hit such as position 5 returns 1
		// directly.
		int index = Arrays.binarySearch(sectionPositions.toArray(), position);
		return index >= 0 ? index : -index - 2;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		final ViewHolder holder;
		// The row is inflated without a parent, and the holder is kept in the tag so recycled rows
		// skip the view lookups.
		if (convertView == null) {
			holder= new ViewHolder();
			convertView=inflater.inflate(R.layout.ztc_search_item_list, null);
			holder.itemLayout= (LinearLayout) convertView.findViewById(R.id.item_layout);
			holder.leftImageLayout= (LinearLayout) convertView.findViewById(R.id.item_left_image_layout);
			holder.logoView= (CircularImage) convertView.findViewById(R.id.left_image);
			holder.collectIcon=(ImageView) convertView.findViewById(R.id.iv_guangzhu);
			holder.sourceView= (TextView) convertView.findViewById(R.id.left_source);
			convertView.setTag(holder);
		}else {
			holder= (ViewHolder) convertView.getTag();
		}
		final ZTCGridBean item = getItem(position);
		// The login state is read again on every bind, so rows follow it whenever the list is
		// redrawn.
		if (AppApplication.getInstance().isLoggedIn()) {
			holder.itemLayout.setBackgroundResource(R.color.zxs_bg_night);
		}else {
			holder.itemLayout.setBackgroundResource(R.color.kuaibao_day_bg);
		}

		// getIsCollect() must not be null here; only an exact "Y" counts as followed.
		if (item.getIsCollect().equals("Y")) {
			holder.collectIcon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.subscription1}).getResourceId(0, 0));
		}else {
			holder.collectIcon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.subscription2}).getResourceId(0, 0));
		}
		holder.sourceView.setText(item.getName());
		// A null or empty logo URL shows the theme's small placeholder instead of starting a load.
		if (!TextUtils.isEmpty(item.getLogo())){
			org.xutils.x.image().bind(holder.logoView, item.getLogo(), displayOptions);
		} else {
			holder.logoView.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.placehold_small_attr}).getResourceId(0, 0));
		}

		// The listener captures this bind's item and holder and is replaced on each bind, so a
		// recycled row toggles the bean it now shows.
		holder.collectIcon.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View v) {

				// The bean's flag is flipped before the request returns, and notifyDataSetChanged
				// then rebinds the rows from the beans, so the icon ends up drawn from the new
				// isCollect.
				if (item.getIsCollect().equals("Y")) {
					holder.collectIcon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.subscription1}).getResourceId(0, 0));
					item.setIsCollect("N");
					// Sends the new flag, "N" here and "Y" in the other branch, with the module
					// fixed to "qy" and the userId read at construction.
					setCollect(userId, item.getId(), "qy", "N");
					notifyDataSetChanged();
					ToastUtil.showToast("已取消");
				}else {
					item.setIsCollect("Y");
					setCollect(userId, item.getId(), "qy", "Y");
					holder.collectIcon.setImageResource(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.subscription2}).getResourceId(0, 0));
					notifyDataSetChanged();
					ToastUtil.showToast("关注成功");
				}
			}
		});
		return convertView;
	}

}
