// Shared by the ad SDK stand-ins: the stub.noFill, stub.ecpm and stub.play settings, and posting to the main thread.
package stub;

import android.os.Handler;
import android.os.Looper;

public final class Stubs {
    public static final String NO_AD = "no ad";

    private Stubs() {
    }

    /** True when the system property stub.noFill is "true": every load then fails with NO_AD. */
    public static boolean noFill() {
        return "true".equals(System.getProperty("stub.noFill"));
    }

    /** The eCPM a stand-in ad reports: the system property stub.ecpm, read at each call. */
    public static String ecpm() {
        return System.getProperty("stub.ecpm", "0");
    }

    /** True when the system property stub.play is "skip": reward videos are then closed before the reward. */
    public static boolean skip() {
        return "skip".equals(System.getProperty("stub.play"));
    }

    /** True when the system property stub.play is "error": reward videos then fail to play. */
    public static boolean playError() {
        return "error".equals(System.getProperty("stub.play"));
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
