/*
 * Lays a half-transparent, full-size FrameLayout with a centred ProgressBar over the activity's
 * content view, and takes it off again. The view tag marks the overlay, so show and dismiss find
 * it without keeping a reference.
 */
package com.galrovel.adplatformproject.views;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading overlay laid over the activity's content while an ad loads.
 */
public class ViewLoading {
    private static final String TAG_LOADING = "ViewLoading";

    public static void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Returns early when an overlay is already present, so repeated show calls leave at most
        // one overlay.
        if (content == null || content.findViewWithTag(TAG_LOADING) != null) {
            return;
        }
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setTag(TAG_LOADING);
        // Black at alpha 0x80, about half opacity.
        overlay.setBackgroundColor(Color.parseColor("#80000000"));
        // 拦截点击，加载中不能操作下面的页面
        overlay.setClickable(true);
        overlay.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added as the last child, it is drawn above the screen's existing views.
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void dismiss(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Since show never adds a second overlay, removing the one tagged view clears it.
        content.removeView(content.findViewWithTag(TAG_LOADING));
    }
}
