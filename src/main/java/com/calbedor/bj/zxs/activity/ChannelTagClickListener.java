/*
 * Click handler for one custom-channel tag. It stores the tag text at its position as the
 * activity's selected channel, then leaves the screen through onBackPressed, which reports that
 * selection.
 */
package com.calbedor.bj.zxs.activity;

import android.view.View;

class ChannelTagClickListener implements View.OnClickListener {
    final ChannelTagRenderer renderer;
    final int position;

    ChannelTagClickListener(ChannelTagRenderer renderer, int position) {
        this.renderer = renderer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ChannelTagRenderer channelTagRenderer = this.renderer;
        channelTagRenderer.activity.selectedChannelName = (String) channelTagRenderer.tags.get(this.position);
        channelTagRenderer.activity.onBackPressed();
    }
}
