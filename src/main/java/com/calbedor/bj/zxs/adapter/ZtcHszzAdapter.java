/*
 * Lists organisations with a logo, a name and a subscribe toggle, reusing rows through a
 * ViewHolder. Tapping the toggle flips the bean's isCollect flag and sends a collect request of
 * type "qy" through HttpClient. Unsubscribing also removes the entry from the list, and when the
 * list becomes empty the owning HsAttentFragment's list is hidden and its placeholder shown. When
 * the server answers with msgcode "0", a ZTCChange event carrying the id is posted on the default
 * EventBus. The user id read from shared preferences at construction serves as the request token.
 */
package com.calbedor.bj.zxs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivetix.jingwei.R;
import com.brivetix.jingwei.explore.http.HttpClient;
import app.network.request.CollectRequests;
import app.news.detail.HsAttentFragment;
import com.calbedor.bj.zxs.bean.ZTCGridBean;
import com.calbedor.bj.zxs.event.ZTCChange;
import com.calbedor.bj.zxs.utils.JsonParseUtils;
import com.calbedor.bj.zxs.utils.SharedPrefsUtils;
import com.calbedor.bj.zxs.utils.ToastUtil;
import com.calbedor.bj.zxs.view.CircularImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ZtcHszzAdapter extends BaseAdapter{
    /**
     * The initial empty list is always replaced by the constructor argument, and removeById
     * mutates whichever list is held.
     */
    List<ZTCGridBean> items=new ArrayList<>();
    private final Activity activity;
    private final ImageOptions imageOptions;
	private HsAttentFragment owner;
	/**
	 * Read once, so a user id stored in preferences after construction is not used by this
	 * adapter.
	 */
	private final String token;

	public ZtcHszzAdapter(List<ZTCGridBean> items, Activity context ,HsAttentFragment owner) {
        this.items=items;
        this.activity = context;
		this.owner = owner;
		this.token = SharedPrefsUtils.getUserId(context, "");
		// The theme's ztc_company_holder drawable is used both while a logo loads and when it
		// fails.
		imageOptions = new ImageOptions.Builder().setImageScaleType(ScaleType.FIT_XY)
				.setLoadingDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable(0))
				.setFailureDrawable(context.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_company_holder}).getDrawable( 0)).build();
    }


	@Override
	public ZTCGridBean getItem(int i) {
		return items != null ? items.get(i) : null;
	}

    @Override
    public long getItemId(int i) {
        return 0;
    }

	/**
	 * Sends the request asynchronously and returns at once. The click handler has already updated
	 * the bean and the row before any answer arrives.
	 */
	public void updateCollect(String token, String objid, String obtype, final String isCollect) {
		CollectRequests httpParams = new CollectRequests();
		HttpClient.post(httpParams.buildCollectRequest(token, objid, obtype, isCollect), new HttpClient.ResponseCallback() {
			@Override
			public void onSuccess(JSONObject response) {
				// An empty response body is ignored, and no event is posted.
				if (TextUtils.isEmpty(response.toString())) {
					return;
				}
				// On msgcode "0" the event carries the opposite of the flag sent: sending "Y"
				// posts "N", and sending "N" posts "Y".
				if (JsonParseUtils.getJsonString(response, "msgcode").equals("0")) {
					if (isCollect.equals("Y")) {
						EventBus.getDefault().post(new ZTCChange(objid, "N"));
					} else {
						EventBus.getDefault().post(new ZTCChange(objid, "Y"));
					}

				}
			}

			@Override
			public void onFailure(String error) {
			}

			@Override
			public void onFinish() {
			}
		});
	}


	public void setItems(List<ZTCGridBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Removes only the first entry whose id matches. The break stops the loop right after
	 * remove(i), which shifts later entries down one index. No redraw is requested here, so the
	 * caller must notify afterwards.
	 */
	public void removeById(String id) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getId().equals(id)) {
				items.remove(i);
				// show the empty placeholder once the last item is gone
				if (items.size() == 0) {
					// Relies on the owner's public refreshList and placeholderView being set
					// before the last entry can be removed.
					owner.refreshList.setVisibility(View.GONE);
					owner.placeholderView.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}

    @Override
    public int getCount() {
        return items!=null?items.size():0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view==null)
        {
            holder=new ViewHolder();
            view= View.inflate(activity, R.layout.ztc_hszz_item_list, null);
			holder.picView= (CircularImage) view.findViewById(R.id.itemPic);
			holder.nameView=(TextView) view.findViewById(R.id.content);
            holder.subscribeView =  (ImageView) view.findViewById(R.id.ztc_subscribe);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }

        // The bean and id are captured as finals so the click listener below acts on the item
        // bound now, even after the row view is recycled.
        final ZTCGridBean bean = getItem(i);
        final String id = bean.getId();

        if(!TextUtils.isEmpty(bean.getLogo())) {
            x.image().bind(holder.picView, bean.getLogo(), imageOptions);
        }else{
            holder.picView.setImageResource(activity.getTheme().obtainStyledAttributes(new int[] { R.attr.placehold_small_attr }) .getResourceId(0, 0));
        }
        holder.nameView.setText(bean.getName());

		// A null flag leaves the toggle image as it was, which on a recycled row is the previous
		// item's image.
		if (bean.getIsCollect() != null) {
			if (bean.getIsCollect().equals("Y")) {
				holder.subscribeView.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable(0));
			} else {
				holder.subscribeView.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable( 0));
			}
		}
		final ViewHolder clickHolder = holder;
		// A new listener replaces the old one on each bind so it closes over the current bean.
		clickHolder.subscribeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if ("Y".equals(bean.getIsCollect())) {
					clickHolder.subscribeView.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_select_attr}).getDrawable( 0));
					bean.setIsCollect("N");
					updateCollect(token, id, "qy", "N");
					// The entry is removed before notifyDataSetChanged, so the unsubscribed row
					// disappears in that same redraw.
					removeById(id);
					notifyDataSetChanged();
					ToastUtil.showToast("已取消");
				}else {
					clickHolder.subscribeView.setImageDrawable(activity.getTheme().obtainStyledAttributes(new int[]{R.attr.ztc_hs_add_attr}).getDrawable( 0));
					bean.setIsCollect("Y");
					updateCollect(token, id, "qy", "Y");
					// After a subscribe, the row stays in the list and is redrawn with the updated
					// flag.
					notifyDataSetChanged();
					ToastUtil.showToast("关注成功");
				}
			}
		});
        return view;
    }
	public interface BooleanCallback{
		void onResult(boolean result);
	}
    static class ViewHolder {
		TextView nameView;
		CircularImage picView;
		ImageView subscribeView;
        TextView labelView;
    }
}
