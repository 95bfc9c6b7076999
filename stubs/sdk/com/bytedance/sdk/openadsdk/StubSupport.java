// Stand-in helper for the GroMore ad SDK stand-ins: the no-fill error code and the mediation eCPM info.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import stub.Stubs;

final class StubSupport {
    static final int NO_FILL_CODE = 20001;

    private StubSupport() {
    }

    /** Reports the eCPM of stub.ecpm and the slot's code id. */
    static MediationBaseManager mediationManager(AdSlot slot) {
        return () -> new MediationAdEcpmInfo(Stubs.ecpm(), slot.getCodeId());
    }
}
