// Stand-in helper for the SigMob ad SDK stand-ins: reads the stub.noFill system property and posts to the main thread.
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;

public final class StubEnv {

    private StubEnv() {
    }

    public static boolean noFill() {
        return "true".equals(System.getProperty("stub.noFill"));
    }

    public static WindAdError noAdError() {
        return new WindAdError(40000, "no ad");
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
