// Stand-in for the Union ad SDK's SplashAD: fetchFullScreenAdOnly -> onADLoaded; showFullScreenAd -> onADPresent, onADExposure, onADTick(0), onADDismissed (main thread).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.qq.e.comm.util.StubEnv;

import stub.Stubs;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        Stubs.post(() -> {
            if (Stubs.noFill()) {
                listener.onNoAD(StubEnv.noAdError());
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
    }

    /**
     * Displays nothing in the container, unlike the SDK, and replaces the countdown with a single
     * zero tick.
     */
    public void showFullScreenAd(ViewGroup container) {
        Stubs.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
            listener.onADDismissed();
        });
    }
}
