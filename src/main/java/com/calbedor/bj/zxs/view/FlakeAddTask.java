/*
 * Runnable posted by ChristmasView.addFlake. After the delay it adds the flake, starts the flake's
 * show animation and attaches a listener that removes the flake afterwards.
 */
package com.calbedor.bj.zxs.view;

import android.animation.AnimatorSet;
import android.widget.ImageView;

class FlakeAddTask implements Runnable {

    final ChristmasView owner;
    final ImageView flake;

    FlakeAddTask(ChristmasView owner, ImageView flake) {
        this.owner = owner;
        this.flake = flake;
    }

    public void run() {
        owner.addView(flake);
        AnimatorSet set = owner.createShowAnimator(flake);
        set.addListener(new FlakeRemoveListener(this));
        set.start();
    }
}
