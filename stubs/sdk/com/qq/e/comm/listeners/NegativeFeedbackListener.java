// Stand-in for the Union ad SDK's NegativeFeedbackListener.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
