// Stand-in for the SigMob ad SDK's WindRewardInfo: the reward a user earned (no members read).
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
}
