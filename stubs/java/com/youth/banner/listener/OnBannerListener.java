// Stand-in for youth Banner 1.4 (com.youth.banner.listener.OnBannerListener), which no registry
// serves: told which page of the banner was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
