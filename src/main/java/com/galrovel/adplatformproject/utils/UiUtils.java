/*
 * Static view helpers. They set immersive full-screen flags on an activity's decor view, play a
 * short horizontal shake, and read the screen size and density from the context's display metrics.
 */
package com.galrovel.adplatformproject.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.CycleInterpolator;

public class UiUtils {

    /**
     * 沉浸式全屏：隐藏导航栏和状态栏
     */
    public static void hideNavigationBar(Activity activity) {
        // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again, and the
        // LAYOUT flags lay content out as if the bars were absent.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * 抖动动画：300 ms 内左右摆动四次
     */
    public static void playAnimation(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_X.getName(), 0f, 8f);
        animator.setDuration(300);
        // CycleInterpolator(4) maps progress to a sine of four cycles, so translationX swings
        // between +8 and -8 pixels around 0 and ends at 0.
        animator.setInterpolator(new CycleInterpolator(4));
        animator.start();
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
