// Stand-in helper shared by the Baidu ad SDK stand-ins: reads stub.noFill and posts to the main thread.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class StubSupport {
    static final int NO_FILL_CODE = -1;
    static final String NO_FILL_MESSAGE = "no ad";

    private StubSupport() {
    }

    /** True when the system property stub.noFill is "true": every load then fails. */
    static boolean noFill() {
        return "true".equals(System.getProperty("stub.noFill"));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
