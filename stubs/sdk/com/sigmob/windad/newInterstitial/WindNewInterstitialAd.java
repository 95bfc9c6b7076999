// Stand-in for the SigMob ad SDK's WindNewInterstitialAd: loadAd -> onInterstitialAdLoadSuccess; show -> onInterstitialAdShow, onInterstitialAdClosed (main thread).
package com.sigmob.windad.newInterstitial;

import com.sigmob.windad.StubEnv;

import java.util.Map;

import stub.Stubs;

public class WindNewInterstitialAd {

    private final String placementId;
    private WindNewInterstitialAdListener listener;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Stubs.post(() -> {
            if (listener == null) {
                return;
            }
            if (Stubs.noFill()) {
                listener.onInterstitialAdLoadError(StubEnv.noAdError(), placementId);
                return;
            }
            listener.onInterstitialAdLoadSuccess(placementId);
        });
    }

    public void show(Map<String, String> options) {
        Stubs.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onInterstitialAdShow(placementId);
            // Closes straight after showing; the SDK reports this only once the user dismisses the
            // ad.
            listener.onInterstitialAdClosed(placementId);
        });
    }
}
