package com.calbedor.bj.zxs.adapter;

import android.content.Context;

import java.util.List;

/**
 * Hot search words with their rank badges: the same grid cells as HowWordAdapter.
 */
public class HotWordAdapter extends HowWordAdapter {

    public HotWordAdapter(Context context, List<String> words) {
        super(context, words);
    }
}
