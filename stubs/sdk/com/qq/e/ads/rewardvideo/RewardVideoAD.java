// Stand-in for the Union ad SDK's RewardVideoAD: loadAD -> onADLoad, onVideoCached; showAD -> onADShow, onADExpose, onReward, onVideoComplete, onADClose (main thread); skipped (stub.play "skip"): onADShow, onADExpose, onADClose.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.StubEnv;

import java.util.HashMap;

import stub.Stubs;

public class RewardVideoAD {

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        Stubs.post(() -> {
            if (Stubs.noFill()) {
                listener.onError(StubEnv.noAdError());
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        Stubs.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            if (Stubs.skip()) {
                listener.onADClose();
                return;
            }
            listener.onReward(new HashMap<String, Object>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }

    public int getECPM() {
        return StubEnv.ecpm();
    }
}
