/*
 * Binds company search results to ListView rows, one TycSearchBean.Items per row. getView reuses
 * row views through a ViewHolder kept in the view tag. It then styles a status badge from the
 * registration status, shows a dash for blank fields, and trims the establish time to its first
 * token. Tapping a row's search layout opens ZTCActivity2 with that company's id and name.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.activity.ZTCActivity2;
import com.calbedor.bj.zxs.bean.TycSearchBean;

import java.util.List;

public class TycSearchAdapter extends BaseAdapter {

	List<TycSearchBean.Items> items;

	LayoutInflater inflater=null;
	public Context context;
	private List<Integer> sectionPositions;
	static class ViewHolder{
		TextView nameView;
		TextView stateView;
		TextView legalPersonView;
		TextView capitalView;
		TextView establishTimeView;

		LinearLayout bottomLayout;
		LinearLayout searchLayout;
	}
	/**
	 * The list is stored by reference, so changes the caller makes to it appear after
	 * notifyDataSetChanged is called on this adapter.
	 */
	public TycSearchAdapter(Context context,List<TycSearchBean.Items> items){
		this.context=context;
		this.items=items;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public TycSearchBean.Items getItem(int position) {
		// A null or empty list yields null instead of throwing; a non-empty list still throws for
		// an out-of-range position.
		if (items == null||items.size() == 0) {
			return null;
		}
		return items.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// A new row is inflated and its child views are looked up once; recycled rows get the same
		// holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.tyc_search_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.stateView = (TextView) convertView.findViewById(R.id.state);
			holder.legalPersonView = (TextView) convertView.findViewById(R.id.info1);
			holder.capitalView = (TextView) convertView.findViewById(R.id.info2);
			holder.establishTimeView = (TextView) convertView.findViewById(R.id.info3);

			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);
			holder.searchLayout = (LinearLayout) convertView.findViewById(R.id.search_layout);


			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		final TycSearchBean.Items item = getItem(position);

		holder.nameView.setText(item.getName());
		// Reset to visible because a recycled row may have had its badge hidden by the
		// empty-status branch on an earlier bind.
		holder.stateView.setVisibility(View.VISIBLE);
		// A null status reaches the isEmpty branch and hides the badge. The exact
		// "注销" match is tested before the "存续" substring match.
		if ("注销".equals(item.getRegStatus())) {
			holder.stateView.setBackgroundResource(R.drawable.company_state_red);
			TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_state_red});
			// The text colour comes from the current theme attribute, with 0 as the fallback if
			// the attribute is unset.
			holder.stateView.setTextColor(array.getColor(0, 0));
		}else if (item.getRegStatus() != null && item.getRegStatus().contains("存续")){
			holder.stateView.setBackgroundResource(R.drawable.company_state);
			TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_state});
			holder.stateView.setTextColor(array.getColor(0, 0));
		}else if (TextUtils.isEmpty(item.getRegStatus())){
			holder.stateView.setVisibility(View.GONE);
		} else {
			// Any other non-empty status, one that neither equals "注销" nor contains "存续", gets the
			// category background and the person-info colour.
			holder.stateView.setBackgroundResource(R.drawable.company_category);
			TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.tyc_company_person_info});
			holder.stateView.setTextColor(array.getColor(0, 0));
		}

		// Set after the styling, so a null or empty status leaves the hidden badge with no text.
		holder.stateView.setText(item.getRegStatus());

		// A null or empty legal person name, and likewise a blank capital below, shows "-".
		if (TextUtils.isEmpty(item.getLegalPersonName())) {
			holder.legalPersonView.setText("-");
		}else {
			holder.legalPersonView.setText(item.getLegalPersonName());
		}
		if (TextUtils.isEmpty(item.getRegCapital())) {
			holder.capitalView.setText("-");
		}else {
			holder.capitalView.setText(item.getRegCapital());
		}

		// Keeps only the part before the first space, e.g. "2010-05-01 00:00:00" becomes
		// "2010-05-01"; getEstiblishTime() must not be null here.
		if (item.getEstiblishTime().contains(" ")) {
			holder.establishTimeView.setText(item.getEstiblishTime().split(" ")[0]);
		}else {
			holder.establishTimeView.setText(item.getEstiblishTime());
		}
		// A new listener is set on every bind, so a recycled row opens the company it now shows,
		// not the one it showed before.
		holder.searchLayout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				Intent intent =new Intent(context, ZTCActivity2.class);
				// The extras are keyed "tycid" and "name"; the id comes from the item captured at
				// bind time, while the name is read from items again at click time.
				intent.putExtra("tycid", item.getId());
				intent.putExtra("name", items.get(position).getName());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

}
