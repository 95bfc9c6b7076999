// Stand-in for the Union ad SDK's UnifiedInterstitialAD: loadAD -> onADReceive, onRenderSuccess; show -> onADOpened, onADExposure, onADClosed (main thread), nothing after destroy().
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.StubEnv;

import stub.Stubs;

public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener listener;
    private boolean destroyed;

    /**
     * The posId is ignored here.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        Stubs.post(() -> {
            if (destroyed) {
                return;
            }
            if (Stubs.noFill()) {
                listener.onNoAD(StubEnv.noAdError());
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    /**
     * Displays nothing, unlike the SDK, which shows the ad over the activity.
     */
    public void show() {
        Stubs.post(() -> {
            if (destroyed) {
                return;
            }
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }

    public int getECPM() {
        return StubEnv.ecpm();
    }

    public void destroy() {
        destroyed = true;
    }
}
