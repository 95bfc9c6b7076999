// Stand-in for the SigMob ad SDK's WindRewardAdRequest: placement id, user id and options.
package com.sigmob.windad.rewardVideo;

import java.util.Map;

public class WindRewardAdRequest {

    final String placementId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
