/* Stand-in for the Tuia ad SDK (com.db.ta.sdk): listener of the placeholder ad views. */
package com.db.ta.sdk;

public interface TmListener {
    void onReceiveAd();

    void onFailedToReceiveAd();

    void onAdExposure();

    void onAdClick();

    void onCloseClick();

    void onLoadFailed();
}
