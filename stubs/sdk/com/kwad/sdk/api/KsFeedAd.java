// Stand-in for the Ks ad SDK's KsFeedAd: getFeedView returns an empty FrameLayout and then calls onAdShow on the main thread.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import stub.Stubs;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        Stubs.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        return new FrameLayout(context);
    }
}
