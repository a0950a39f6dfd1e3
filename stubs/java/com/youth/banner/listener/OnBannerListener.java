/* Stand-in for the Banner library 1.4 API (com.youth.banner): tap on a banner page. */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
