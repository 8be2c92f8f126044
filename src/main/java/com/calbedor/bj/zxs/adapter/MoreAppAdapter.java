/*
 * A list adapter for a set of other apps, showing each one's icon, name and description. It also
 * shows a button whose image depends on whether the app's package is installed. Tapping the button
 * launches the installed app, or opens the app's web URL when the package is not found.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.AppBean;
import com.calbedor.bj.zxs.utils.AppUtils;

import java.util.List;

public class MoreAppAdapter extends BaseAdapter {
	
	Context mContext;
	List<AppBean> mList;
	
	public MoreAppAdapter(Context context, List<AppBean> list){
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are built straight from mList in getView, so no item or id is exposed to callers.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View view = View.inflate(mContext, R.layout.moreapp_item, null);

		TextView name = (TextView) view.findViewById(R.id.name);
		ImageView status = (ImageView) view.findViewById(R.id.app_status);
		TextView content = (TextView) view.findViewById(R.id.content);
		ImageView iv = (ImageView) view.findViewById(R.id.app_icon);
		final AppBean appBean = mList.get(position);
		iv.setImageResource(appBean.getIconRes());
		name.setText(appBean.getName());
		content.setText(appBean.getContent());
		// The install check runs on each bind to choose between the open and install icons from
		// the theme.
		if (AppUtils.isApplicationAvilible(mContext,appBean.getPackageName())) {			
			status.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.app_open}).getResourceId(0,0));
		} else {
			status.setImageResource(mContext.getTheme().obtainStyledAttributes(new int[]{R.attr.app_install}).getResourceId(0,0));
		}
		status.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checked again at tap time, since the app may have been installed or removed
				// after the row was bound.
				if(AppUtils.isApplicationAvilible(mContext,appBean.getPackageName())){
					jump2App(mContext, appBean.getPackageName());
				}else{
					// Opened with ACTION_VIEW, so whichever app handles this URI receives the web
					// URL.
					Uri uri = Uri.parse(appBean.getWebUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				}
			}
		});
		return view;
	}
	/**
	 * Asks PackageManager for the package's launch intent and starts it with the given context.
	 */
	public void jump2App(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        // Any exception from the lookup is swallowed, and startActivity still runs afterwards.
        try {
            intent = packageManager.getLaunchIntentForPackage(packageName);
        } catch (Exception e) {

        }
        context.startActivity(intent);
    }

}
