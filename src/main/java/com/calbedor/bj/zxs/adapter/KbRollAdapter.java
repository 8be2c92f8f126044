/*
 * Supplies a KbRollView with a fixed, non-empty list of KuaiBaoBean entries. Each item view is
 * inflated from one layout and only its title text is bound.
 */
package com.calbedor.bj.zxs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.bean.KuaiBaoBean;
import com.calbedor.bj.zxs.view.KbRollView;

import java.util.List;

public class KbRollAdapter {

    private List<KuaiBaoBean> items;

    public KbRollAdapter(List<KuaiBaoBean> items) {
        this.items = items;
        // A null or empty list makes the constructor throw, so any instance that is built holds at
        // least one item.
        if(items==null||items.isEmpty()){
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount() {
        return items==null?0:items.size();
    }

    public KuaiBaoBean getItem(int position) {
        return items.get(position);
    }

    public View createItemView(KbRollView kbRollView) {
        // Inflating with a null parent means the root layout params declared in the XML are not
        // applied.
        return LayoutInflater.from(kbRollView.getContext()).inflate(R.layout.item_kb,null);
    }

    public void bindView(View view,KuaiBaoBean kuaiBaoBean){
        TextView textView = view.findViewById(R.id.title);
        textView.setText(kuaiBaoBean.getTitle());
    }
}
