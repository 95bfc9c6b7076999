// Stand-in helper for the Ks ad SDK stand-ins: reads the stub.noFill system property and posts to the main thread.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class StubEnv {

    static final int NO_AD_CODE = 40000;
    static final String NO_AD_MSG = "no ad";

    private StubEnv() {
    }

    static boolean noFill() {
        return "true".equals(System.getProperty("stub.noFill"));
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
