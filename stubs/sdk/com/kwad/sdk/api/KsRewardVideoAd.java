// Stand-in for the Ks ad SDK's KsRewardVideoAd: showRewardVideoAd -> onVideoPlayStart, onRewardVerify, onVideoPlayEnd, onPageDismiss (main thread).
package com.kwad.sdk.api;

import android.app.Activity;

import stub.Stubs;

public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Displays nothing, unlike the SDK, and ignores the config; it never skips or errors and
     * always grants the reward.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        Stubs.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            listener.onRewardVerify();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }
}
