package com.calbedor.bj.zxs.adapter;

import android.content.Context;

/**
 * Share row of the CJ news popup: 0 WeChat, 1 Moments, 2 Sina, 3 QQ, 4 copy link, which is the
 * popups' row of UmengShareAdapter.
 */
public class CJNewsUmengShareAdapter extends UmengShareAdapter {

    public CJNewsUmengShareAdapter(Context context) {
        super(context);
        initItems();
    }
}
