/*
 * LinearLayout that inflates a title item layout into itself and shows a string in its title view
 * through setData.
 */
package com.calbedor.bj.zxs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivetix.jingwei.R;
import com.hedan.textdrawablelibrary.TextViewDrawable;

public class GridItemLayout extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;

    private TextViewDrawable titleView;



    public GridItemLayout(Context context) {
        super(context);
        this.context=context;
        inflater = LayoutInflater.from(context);
        initViews();
    }
    private void initViews(){
        // Inflated without a parent, then added as this layout's only child, so the title view
        // exists before setData can be called.
        View rootView = inflater.inflate(R.layout.item_grid_item_layout,null);
        titleView = rootView.findViewById(R.id.tv_title_hszz);
        addView(rootView);
    }
    public void setData(String title){
        titleView.setText(title);
    }
}
