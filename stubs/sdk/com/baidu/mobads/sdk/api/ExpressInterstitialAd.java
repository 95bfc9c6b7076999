// Stand-in for the Baidu ad SDK's ExpressInterstitialAd: loads at once on the main thread (or reports no ad when stub.noFill is "true"); showing reports exposure then close.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import stub.Stubs;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    /** Posts onADLoaded then onAdCacheSuccess, or onNoAd(-1, "no ad") when stub.noFill is "true". */
    public void load() {
        Stubs.post(() -> {
            ExpressInterstitialListener l = listener;
            if (l == null) {
                return;
            }
            if (Stubs.noFill()) {
                l.onNoAd(-1, Stubs.NO_AD);
                return;
            }
            l.onADLoaded();
            l.onAdCacheSuccess();
        });
    }

    /** Posts onADExposed then onAdClose. */
    public void show(Activity activity) {
        Stubs.post(() -> {
            ExpressInterstitialListener l = listener;
            if (l == null) {
                return;
            }
            l.onADExposed();
            l.onAdClose();
        });
    }
}
