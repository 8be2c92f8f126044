package com.calbedor.bj.zxs.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A FlowLayout filled from a list: each item is inflated from an item layout and handed to a
 * callback that binds it through a ViewHolder (hot words, channel tags).
 */
public class CommonFlowLayout extends FlowLayout {

    /** Binds one item; used by setData. */
    public interface ItemConvert<T> {
        void convert(T item, ViewHolder holder, View convertView, int position);
    }

    /** Binds one item; used by setItems. */
    public interface ItemBinder<T> {
        void bind(T item, ViewHolder holder, View itemView, int position);
    }

    /** Binds one item; a renderer class can keep its own state. */
    public abstract static class ItemRenderer<T> {
        public abstract void render(T item, ViewHolder holder, View convertView, int position);
    }

    /** Finds the item's views by id once and sets their text, colour, background and clicks. */
    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public ViewHolder setText(int id, CharSequence text, OnClickListener listener) {
            TextView textView = getView(id);
            textView.setText(text);
            textView.setOnClickListener(listener);
            return this;
        }

        public ViewHolder setTextAndClick(int id, CharSequence text, OnClickListener listener) {
            return setText(id, text, listener);
        }

        public ViewHolder setTextColor(int id, int color) {
            ((TextView) getView(id)).setTextColor(color);
            return this;
        }

        public ViewHolder setBackgroundResource(int id, int resId) {
            getView(id).setBackgroundResource(resId);
            return this;
        }

        public ViewHolder setEnabled(int id, boolean enabled) {
            getView(id).setEnabled(enabled);
            return this;
        }
    }

    private int alignByCenter;

    public CommonFlowLayout(Context context) {
        super(context);
    }

    public CommonFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1 centres the text of each item in its (stretched) cell; 0 leaves the item layout's gravity. */
    public void setAlignByCenter(int alignByCenter) {
        this.alignByCenter = alignByCenter;
    }

    private View inflateItem(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        if (alignByCenter == 1 && view instanceof TextView) {
            ((TextView) view).setGravity(Gravity.CENTER);
        }
        return view;
    }

    public <T> void setData(List<T> items, int layoutId, ItemConvert<T> convert) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View view = inflateItem(layoutId);
            convert.convert(items.get(i), new ViewHolder(view), view, i);
            addView(view);
        }
    }

    public <T> void setData(List<T> items, int layoutId, ItemRenderer<T> renderer) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View view = inflateItem(layoutId);
            renderer.render(items.get(i), new ViewHolder(view), view, i);
            addView(view);
        }
    }

    /** Shows at most maxCount items of the list. */
    public <T> void setItems(List<T> items, int layoutId, ItemBinder<T> binder, int maxCount) {
        removeAllViews();
        int count = Math.min(items.size(), maxCount);
        for (int i = 0; i < count; i++) {
            View view = inflateItem(layoutId);
            binder.bind(items.get(i), new ViewHolder(view), view, i);
            addView(view);
        }
    }
}
