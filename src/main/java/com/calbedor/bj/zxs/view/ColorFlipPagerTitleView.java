package com.calbedor.bj.zxs.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 按比例切换颜色的指示器标题
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * Color flips at this fraction of the transition. With 0.5, a leavePercent of 0.5 picks the normal colour and
     * 0.49 picks the selected colour.
     */
    private float changePercent=0.5f; //切换颜色的比例阈值


    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Mirror of onEnter: a title that is leaving takes the normal colour once past the threshold.
        if(leavePercent >= changePercent){
            setTextColor(mNormalColor);
        }else{
            setTextColor(mSelectedColor);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // A title that is entering takes the selected colour once past the threshold.
        if(enterPercent >= changePercent){
            setTextColor(mSelectedColor);
        }else{
            setTextColor(mNormalColor);
        }
    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
