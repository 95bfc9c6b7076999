// Stand-in helper for the Union ad SDK stand-ins: reads the stub.ecpm / stub.noFill system properties and posts to the main thread.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public final class StubEnv {

    public static final int NO_AD_CODE = 5004;
    public static final String NO_AD_MSG = "no ad";

    private StubEnv() {
    }

    public static boolean noFill() {
        return "true".equals(System.getProperty("stub.noFill"));
    }

    public static int ecpm() {
        return Integer.parseInt(System.getProperty("stub.ecpm", "0"));
    }

    public static AdError noAdError() {
        return new AdError(NO_AD_CODE, NO_AD_MSG);
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
