// Stand-in for the Ks ad SDK's KsLoadManager: each load answers on the main thread with one ad, or onError(40000, "no ad") when stub.noFill is "true".
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import stub.Stubs;

public class KsLoadManager {
    private static final int NO_AD_CODE = 40000;

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onRequestResult(int adNumber);

        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    KsLoadManager() {
    }

    /**
     * The scene is ignored here and in both loads below, so every position id gets the same
     * answer, unlike the SDK.
     */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        Stubs.post(() -> {
            if (Stubs.noFill()) {
                listener.onError(NO_AD_CODE, Stubs.NO_AD);
                return;
            }
            List<KsRewardVideoAd> list = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(list);
            listener.onRewardVideoAdLoad(list);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        Stubs.post(() -> {
            if (Stubs.noFill()) {
                listener.onError(NO_AD_CODE, Stubs.NO_AD);
                return;
            }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        Stubs.post(() -> {
            if (Stubs.noFill()) {
                listener.onError(NO_AD_CODE, Stubs.NO_AD);
                return;
            }
            listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
        });
    }
}
