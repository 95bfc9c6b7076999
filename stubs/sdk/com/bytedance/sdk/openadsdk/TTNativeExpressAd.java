// Stand-in for the GroMore ad SDK's TTNativeExpressAd: a banner whose view is a plain FrameLayout; handing out the view renders and shows it, and nothing is reported after destroy().
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import stub.Stubs;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = new FrameLayout(context);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** Returns the banner view and posts onRenderSuccess then onAdShow for it. */
    public View getExpressAdView() {
        Stubs.post(() -> {
            ExpressAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            l.onRenderSuccess(view, slot.getWidth(), slot.getHeight());
            l.onAdShow(view, 1);
        });
        return view;
    }

    public void destroy() {
        listener = null;
    }

    public MediationBaseManager getMediationManager() {
        return StubSupport.mediationManager(slot);
    }
}
