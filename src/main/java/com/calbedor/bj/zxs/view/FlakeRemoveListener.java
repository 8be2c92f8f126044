/*
 * Removes a flake from its ChristmasView once the flake's show animation ends, reaching both
 * through the FlakeAddTask that started it.
 */
package com.calbedor.bj.zxs.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlakeRemoveListener extends AnimatorListenerAdapter {

    final FlakeAddTask flakeAddTask;

    FlakeRemoveListener(FlakeAddTask flakeAddTask) {
        this.flakeAddTask = flakeAddTask;
    }

    public void onAnimationEnd(Animator animation) {
        flakeAddTask.owner.removeView(flakeAddTask.flake);
    }
}
