// Stand-in for the GroMore ad SDK's MediationBaseManager: gives the ecpm info of the ad shown.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
