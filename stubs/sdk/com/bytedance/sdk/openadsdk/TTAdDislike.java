// Stand-in for the GroMore ad SDK's TTAdDislike: holds the dislike callback type; the stand-in never calls it.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
