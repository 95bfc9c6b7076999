// Stand-in for the Union ad SDK's UnifiedBannerView: an empty FrameLayout; loadAD -> onADReceive, onADExposure (main thread), nothing after destroy().
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.StubEnv;

import stub.Stubs;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    /**
     * The posId is ignored here.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    /**
     * Ignored, so the banner never refreshes, unlike the SDK's timed reload.
     */
    public void setRefresh(int seconds) {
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
            listener.onADExposure();
        });
    }

    public int getECPM() {
        return StubEnv.ecpm();
    }

    public void destroy() {
        destroyed = true;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
