/*
 * Callbacks that ViewPagerLayoutManager fires on child attach, child detach and idle snap.
 */
package com.calbedor.bj.zxs.video;

public interface VideoPageListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean bottom);
}
