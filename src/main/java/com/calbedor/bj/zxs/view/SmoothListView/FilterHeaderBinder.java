/*
 * Adds a header containing a FilterView and exposes that view so callers can read it or change its
 * selection. bindData must still receive non-null data for the header to be built.
 */
package com.calbedor.bj.zxs.view.SmoothListView;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brivetix.jingwei.R;

public class FilterHeaderBinder extends HeaderBinder<Object> {
    FilterView filterView;

    public FilterHeaderBinder(Activity activity) {
        super(activity);
    }

    @Override
    protected void populateHeader(Object o, ListView listView) {
        View view = inflater.inflate(R.layout.header_filter_layout, listView, false);
        filterView= (FilterView) view.findViewById(R.id.fake_filterView);
        listView.addHeaderView(view);
    }

    public FilterView getFilterView() {
        return filterView;
    }

    public void selectFilter(int index){
        // This requires populateHeader to have run, since filterView is assigned there.
        filterView.selectPosition(index);
    }
}
