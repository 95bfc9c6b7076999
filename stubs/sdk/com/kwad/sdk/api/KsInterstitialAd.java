// Stand-in for the Ks ad SDK's KsInterstitialAd: showInterstitialAd -> onAdShow, onVideoPlayStart, onVideoPlayEnd, onAdClosed, onPageDismiss (main thread).
package com.kwad.sdk.api;

import android.app.Activity;

import stub.Stubs;

public class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedAd();
    }

    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Displays nothing, unlike the SDK, and ignores the config; it only reports a full
     * play-through.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        Stubs.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onAdClosed();
            listener.onPageDismiss();
        });
    }
}
