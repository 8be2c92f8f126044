package com.calbedor.bj.zxs.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 按比例切换颜色的指示器标题
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * Color flips at this fraction of the transition. With 0.5, a leavePercent of 0.5 picks a and
     * 0.49 picks b.
     */
    private float changePercent=0.5f; //切换颜色的比例阈值


    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount) {

    }

    @Override
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Mirror of d: a title that is leaving takes a once past the threshold.
        if(leavePercent >= changePercent){
            setTextColor(a);
        }else{
            setTextColor(b);
        }
    }

    @Override
    public void c(int index, int totalCount) {

    }

    @Override
    public void d(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // A title that is entering takes b once past the threshold.
        if(enterPercent >= changePercent){
            setTextColor(b);
        }else{
            setTextColor(a);
        }
    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
