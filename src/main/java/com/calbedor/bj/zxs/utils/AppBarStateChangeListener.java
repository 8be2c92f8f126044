package com.calbedor.bj.zxs.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports when an AppBarLayout becomes fully expanded, fully collapsed or in between, and passes
 * on every offset (to onOffset and onOffsetUpdated, the two names screens override).
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state;
        if (offset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
        onOffset(appBarLayout, offset);
        onOffsetUpdated(appBarLayout, offset);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public void onOffset(AppBarLayout appBarLayout, int offset) {
    }

    public void onOffsetUpdated(AppBarLayout appBarLayout, int offset) {
    }
}
