// Stand-in helper shared by the GroMore ad SDK stand-ins: reads the stub.* settings and posts to the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

final class StubSupport {
    static final int NO_FILL_CODE = 20001;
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

    /** Reports the ecpm in stub.ecpm (default "0"), read at each call, and the slot's code id. */
    static MediationBaseManager mediationManager(AdSlot slot) {
        return () -> new MediationAdEcpmInfo(System.getProperty("stub.ecpm", "0"), slot.getCodeId());
    }
}
