// Stand-in for the GroMore ad SDK's TTAdSdk: init does nothing, start always succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import stub.Stubs;

public class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    /** Calls callback.success() on the main thread. */
    public static void start(Callback callback) {
        Stubs.post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
