/*
 * Renders each custom-channel tag in the activity's flow layout. The tag whose text equals the
 * activity's selectedChannelName gets the highlight colour and background and is disabled. Every
 * other tag gets the normal colour and a background chosen by login state. Each tag gets a
 * ChannelTagClickListener for its position.
 */
package com.calbedor.bj.zxs.activity;

import android.view.View;

import com.brivetix.jingwei.R;
import com.calbedor.bj.zxs.app.AppApplication;
import com.calbedor.bj.zxs.wigdet.CommonFlowLayout;

import java.util.List;

class ChannelTagRenderer extends CommonFlowLayout.ItemRenderer<String> {
    final XinWenChannelActivity activity;
    final List tags;

    ChannelTagRenderer(XinWenChannelActivity activity, List tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public void render(String item, CommonFlowLayout.ViewHolder holder, View convertView, int position) {
        // The tag is looked up by position in tags, so tags must be the same list the layout
        // renders; refreshCustomChannels passes channelTags to both.
        if (((String) this.tags.get(position)).equals(this.activity.selectedChannelName)) {
            // Reads a single colour attribute from the current theme, with 0 as the fallback when
            // it is not set.
            holder.setTextColor(R.id.hotword, this.activity.getTheme().obtainStyledAttributes(new int[]{R.attr.timer_default_bg}).getColor(0, 0));
            holder.setBackgroundResource(R.id.hotword, R.drawable.pinglun_full);
            holder.setEnabled(R.id.hotword, false);
        } else {
            holder.setTextColor(R.id.hotword, this.activity.getTheme().obtainStyledAttributes(new int[]{R.attr.mycontenttextcolor}).getColor(0, 0));
            if (AppApplication.getInstance().isLoggedIn()) {
                holder.setBackgroundResource(R.id.hotword, R.drawable.subscribe_item_bg_night);
            } else {
                holder.setBackgroundResource(R.id.hotword, R.drawable.subscribe_item_bg);
            }
            holder.setEnabled(R.id.hotword, true);
        }
        // A new listener is built on every render, so a clicked tag always reports the position it
        // was last rendered at.
        holder.setText(R.id.hotword, item, new ChannelTagClickListener(this, position));
    }

}
