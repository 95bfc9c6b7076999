// Stand-in for the Ks ad SDK's KsAdSDK: getLoadManager() is null until init, which then calls the config's KsInitCallback.onSuccess on the main thread.
package com.kwad.sdk.api;

import android.content.Context;

import stub.Stubs;

public class KsAdSDK {

    private static volatile KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
        if (config.initCallback != null) {
            Stubs.post(config.initCallback::onSuccess);
        }
    }

    public static void start() {
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
