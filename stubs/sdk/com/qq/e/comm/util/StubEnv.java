// Stand-in helper for the Union ad SDK stand-ins: the eCPM as a number and the no-fill error.
package com.qq.e.comm.util;

import stub.Stubs;

public final class StubEnv {

    public static final int NO_AD_CODE = 5004;

    private StubEnv() {
    }

    public static int ecpm() {
        return Integer.parseInt(Stubs.ecpm());
    }

    public static AdError noAdError() {
        return new AdError(NO_AD_CODE, Stubs.NO_AD);
    }
}
