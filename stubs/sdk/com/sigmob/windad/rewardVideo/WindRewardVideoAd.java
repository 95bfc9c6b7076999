// Stand-in for the SigMob ad SDK's WindRewardVideoAd: loadAd -> onRewardAdLoadSuccess; show -> onRewardAdPlayStart, onRewardAdRewarded, onRewardAdPlayEnd, onRewardAdClosed (main thread); skipped (stub.play "skip"): onRewardAdPlayStart, onRewardAdClosed.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.StubEnv;

import java.util.Map;

import stub.Stubs;

public class WindRewardVideoAd {

    private final String placementId;
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Stubs.post(() -> {
            if (listener == null) {
                return;
            }
            if (Stubs.noFill()) {
                listener.onRewardAdLoadError(StubEnv.noAdError(), placementId);
                return;
            }
            listener.onRewardAdLoadSuccess(placementId);
        });
    }

    public void show(Map<String, String> options) {
        Stubs.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRewardAdPlayStart(placementId);
            if (Stubs.skip()) {
                listener.onRewardAdClosed(placementId);
                return;
            }
            listener.onRewardAdRewarded(new WindRewardInfo(), placementId);
            listener.onRewardAdPlayEnd(placementId);
            // Closes at once after playback, while the SDK waits for the user to dismiss the ad.
            listener.onRewardAdClosed(placementId);
        });
    }
}
