// Stand-in for the GroMore ad SDK's TTRewardVideoAd: showing plays through at once and reports show, completion, reward and close; stub.play "skip" skips it, "error" fails it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import stub.Stubs;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Posts onAdShow, onVideoComplete, onRewardVerify, onRewardArrived and onAdClose, in that
     * order, to the listener set at the time they run; when skipped, onAdShow, onSkippedVideo and
     * onAdClose; on a play error, onVideoError alone.
     */
    public void showRewardVideoAd(Activity activity) {
        Stubs.post(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            if (Stubs.playError()) {
                l.onVideoError();
                return;
            }
            l.onAdShow();
            if (Stubs.skip()) {
                l.onSkippedVideo();
                l.onAdClose();
                return;
            }
            l.onVideoComplete();
            l.onRewardVerify(true, 1, "", 0, "");
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        });
    }

    public MediationBaseManager getMediationManager() {
        return StubSupport.mediationManager(slot);
    }
}
