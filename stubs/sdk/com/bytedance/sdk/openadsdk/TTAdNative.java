// Stand-in for the GroMore ad SDK's TTAdNative: every load fills at once on the main thread, or fails with "no ad" when stub.noFill is "true".
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import stub.Stubs;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Posts onRewardVideoAdLoad, onRewardVideoCached() and onRewardVideoCached(ad), in that order. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Stubs.post(() -> {
            if (Stubs.noFill()) {
                listener.onError(StubSupport.NO_FILL_CODE, Stubs.NO_AD);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** Posts onFullScreenVideoAdLoad, onFullScreenVideoCached() and onFullScreenVideoCached(ad), in that order. */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        Stubs.post(() -> {
            if (Stubs.noFill()) {
                listener.onError(StubSupport.NO_FILL_CODE, Stubs.NO_AD);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** Posts onNativeExpressAdLoad with a list of one banner ad. */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Stubs.post(() -> {
            if (Stubs.noFill()) {
                listener.onError(StubSupport.NO_FILL_CODE, Stubs.NO_AD);
                return;
            }
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
        });
    }
}
