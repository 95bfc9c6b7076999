// Stand-in helper for the SigMob ad SDK stand-ins: the no-fill error.
package com.sigmob.windad;

import stub.Stubs;

public final class StubEnv {

    private StubEnv() {
    }

    public static WindAdError noAdError() {
        return new WindAdError(40000, Stubs.NO_AD);
    }
}
