/*
 * Builds a ListView header that holds a horizontally scrolling RecyclerView of Zhuanlan items. The
 * header is built only when the base class passes a non-empty list.
 */
package com.calbedor.bj.zxs.view.SmoothListView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.adapter.ZhuanlanAdapter;
import com.calbedor.bj.zxs.bean.Zhuanlan;
import com.calbedor.bj.zxs.utils.DensityUtils2;

import java.util.List;

public class AcademyHeaderBinder extends HeaderBinder<List<Zhuanlan>> {
    Context context;

    public AcademyHeaderBinder(Activity activity) {
        super(activity);
        // This is kept as a Context but cast back to Activity for the screen-width lookup, so the
        // Activity taken by the constructor is what makes that cast hold.
        context = activity;
    }

    @Override
    protected void populateHeader(List<Zhuanlan> list, ListView listView) {
        // The ListView is passed as parent with attachToRoot false, so list layout params are
        // generated while the view is attached only by addHeaderView below.
        View view = inflater.inflate(R.layout.header_academy_layout, listView, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        int width = DensityUtils2.getScreenWidth((Activity) context);
        ZhuanlanAdapter adapter = new ZhuanlanAdapter(context, list,width);
        recyclerView.setAdapter(adapter);
        listView.addHeaderView(view);
    }
}
