/*
 * Robolectric tests of FindActivity's hidden-object game. One test taps the hidden spot to reach
 * level 2, and the other misses and lets the countdown expire. Each tap goes through touch, which
 * turns screen fractions into pixels for the csBg view.
 */
package com.galrovel.adplatformproject;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.galrovel.adplatformproject.utils.MmKvManager;
import com.galrovel.adplatformproject.utils.UiUtils;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FindActivityTest extends AppTestBase {

    @Test
    public void findingTheHiddenObjectGoesToTheNextScene() {
        // With showTip false, a tip dialog opens at launch. Tapping its ivImg stores true, which
        // is why the second test's launch shows no dialog.
        MmKvManager.getInstance().setBoolean("showTip", false);
        FindActivity find = launch(FindActivity.class);
        click(dialog(), R.id.ivImg);
        assertTrue(MmKvManager.getInstance().getBoolean("showTip"));
        String countdown = text(find, R.id.tvCountTime);
        // Three seconds of main-looper time must change tvCountTime, so the countdown runs on the
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(countdown, text(find, R.id.tvCountTime));

        // The point at 70% across and 68% down hits the hidden bird. The dialog that opens then
        // offers ivNext, which moves to level 2.
        touch(find, 0.7f, 0.68f);
        Dialog found = dialog();
        assertEquals(View.VISIBLE, found.findViewById(R.id.ivNext).getVisibility());
        click(found, R.id.ivNext);
        assertEquals("2", text(find, R.id.tvGuanKa));
        assertEquals("提示：背景图中某个位置隐藏一只小鸟，请在规定时间内找出", text(find, R.id.tvTitle));
    }

    @Test
    public void aMissDoesNothingAndTheTimeRunsOutAfterAMinute() {
        MmKvManager.getInstance().setBoolean("showTip", true);
        FindActivity find = launch(FindActivity.class);
        assertNull(dialog());
        touch(find, 0.3f, 0.5f);
        assertNull(dialog());

        // At 58 s no dialog shows, but at 60 s the failure dialog does. That dialog hides ivNext
        // and the level stays 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertNull(dialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog failed = dialog();
        assertNotNull(failed);
        assertEquals(View.GONE, failed.findViewById(R.id.ivNext).getVisibility());
        assertEquals("1", text(find, R.id.tvGuanKa));
    }

    private static void touch(FindActivity find, float x, float y) {
        // Only an ACTION_DOWN is sent, so the hit must be detected on the down event alone.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                x * UiUtils.getScreenWidthInPx(find), y * UiUtils.getScreenHeightInPx(find), 0);
        find.findViewById(R.id.csBg).dispatchTouchEvent(down);
        idle();
    }
}
