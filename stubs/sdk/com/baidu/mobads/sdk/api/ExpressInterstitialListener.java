// Stand-in for the Baidu ad SDK's ExpressInterstitialListener: the interstitial's load and show callbacks.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onAdClose();

    void onLpClosed();

    void onAdFailed(int errorCode, String reason);

    void onNoAd(int errorCode, String message);
}
