// Stand-in for the Baidu ad SDK's RewardVideoAd: loads at once on the main thread (or fails with "no ad" when stub.noFill is "true"); showing plays through to close, or is skipped when stub.play is "skip".
package com.baidu.mobads.sdk.api;

import android.content.Context;

import stub.Stubs;

public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdLoaded();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);
    }

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** Posts onAdLoaded, or onAdFailed("no ad") when stub.noFill is "true". */
    public void load() {
        Stubs.post(() -> {
            if (Stubs.noFill()) {
                listener.onAdFailed(Stubs.NO_AD);
                return;
            }
            listener.onAdLoaded();
        });
    }

    /**
     * Posts onAdShow, playCompletion, onRewardVerify(true) and onAdClose(1), in that order; when
     * skipped, onAdShow, onAdSkip(0.3) and onAdClose(0.3).
     */
    public void show() {
        Stubs.post(() -> {
            listener.onAdShow();
            if (Stubs.skip()) {
                listener.onAdSkip(0.3f);
                listener.onAdClose(0.3f);
                return;
            }
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }
}
