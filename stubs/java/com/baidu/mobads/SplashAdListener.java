/* Stand-in for the Baidu Mobads SDK (com.baidu.mobads): splash listener. */
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
