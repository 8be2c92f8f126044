/*
 * Backs a list of other apps described by AppBean entries, building one row per entry with an
 * icon, name, description and a status button. Each row asks AppUtils whether the entry's package
 * is installed, once when the theme-based button image is drawn and again when the button is
 * tapped. A tap on an installed app starts it through launchApp; otherwise the entry's web URL
 * opens through a view intent.
 */
package com.calbedor.bj.zxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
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

public class AppListAdapter extends BaseAdapter {
    /**
     * The context inflates rows and starts activities; the list is the one passed to the
     * constructor, held by reference.
     */
    Context context;
    List<AppBean> apps;

    public AppListAdapter(Context context, List<AppBean> apps) {
        this.context = context;
        this.apps = apps;
    }

    /**
     * 根据包名打开另外一个app应用
     */
   public void launchApp(Context context, String packageName) {
        // getLaunchIntentForPackage looks up the package's launcher entry; any exception it throws
        // is caught and ignored, leaving the empty Intent created just above to be started.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        try {
            intent = packageManager.getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
        }
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call instead of reusing the recycled view, so each row
        // starts from the layout's defaults.
        view = View.inflate(context,R.layout.moreapp_item,null);
        TextView name = (TextView)view.findViewById(R.id.name);
        ImageView app_status = (ImageView)view.findViewById(R.id.app_status);
        TextView content = (TextView)view.findViewById(R.id.content);
        ImageView app_icon = (ImageView)view.findViewById(R.id.app_icon);
        final AppBean app = apps.get(i);
        app_icon.setImageResource(app.getIconRes());
        name.setText(app.getName());
        content.setText(app.getContent());
        // The button image comes from the theme attribute app_open or app_install; getResourceId
        // gives 0 if the theme does not set it.
        if(AppUtils.isAppInstalled(context, app.getPackageName())) {//根据包名判断app是否已经下载
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.app_open});
            int accountBtn = typedArray.getResourceId(0, 0);
            app_status.setImageResource(accountBtn);
        }else {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{R.attr.app_install});
            int accountBtn = typedArray.getResourceId(0, 0);
            app_status.setImageResource(accountBtn);
        }
        app_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Installation is checked again at tap time, so an app installed or removed after
                // the row was drawn still gets the matching action.
                if(AppUtils.isAppInstalled(context, app.getPackageName())) {//根据包名判断app是否已经下载
                    launchApp(context, app.getPackageName());
                }else {
                    // The web URL is parsed as it is and handed to whatever activity handles
                    // ACTION_VIEW for it.
                    Uri uri = Uri.parse(app.getWebUrl());
                    Intent brower = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(brower);
                }
            }
        });
        return view;
    }

}
