// Stand-in for Banner 1.4's page click callback (com.youth.banner.listener.OnBannerListener).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
