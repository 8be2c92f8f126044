/*
 * A FrameLayout that inflates item_channel_seclect_item into itself and exposes that layout's text
 * and image views. Every constructor runs init, which inflates before it calls bindViews, because
 * findViewById only finds the children once the layout has been added.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivetix.jingwei.R;

public class ChannelItemSelectView extends FrameLayout {
    /**
     * This field and the two view fields are public, so callers can reach them directly as well as
     * through the getters.
     */
    public Context context;
    private LayoutInflater inflater;
    public TextView textView;
    public ImageView imageView;

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }

    public ChannelItemSelectView(Context context) {
        super(context);
        init(context);
    }

    public ChannelItemSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelItemSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void bindViews() {
        textView = findViewById(R.id.channel_item_text_select);
        imageView = findViewById(R.id.channel_item_image_select);
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views as children of this layout.
        inflater.inflate(R.layout.item_channel_seclect_item, this);
        bindViews();
    }
}
