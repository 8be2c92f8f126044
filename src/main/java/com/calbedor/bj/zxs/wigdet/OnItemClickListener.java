package com.calbedor.bj.zxs.wigdet;

/**
 * Click on a list or grid row, given by its position.
 */
public interface OnItemClickListener {
    void onClick(int position);
}
