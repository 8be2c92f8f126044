package com.calbedor.bj.zxs.video;

/**
 * Callbacks a paging view sends when pages are initialised, released and selected.
 */
public interface OnViewPagerListener {
    /**
     * 初始化
     */
    void onInitComplete();

    /**
     * 释放
     *
     * @param isNext
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中
     *
     * @param position
     * @param isBottom
     */
    void onPageSelected(int position, boolean isBottom);
}
