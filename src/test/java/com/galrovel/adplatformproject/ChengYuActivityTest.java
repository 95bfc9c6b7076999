/*
 * Robolectric tests of ChengYuActivity, the four-character screen. tap finds grid cells by their
 * text and clicks them, and slots joins the four answer TextViews. The tests cover filling the
 * slots and advancing the level, the ads asked for by the banner, a wrong character and the tip,
 * and background music following the screen's lifecycle.
 */
package com.galrovel.adplatformproject;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.galrovel.adplatformproject.utils.MmKvManager;
import com.galrovel.adplatformproject.utils.MusicManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ChengYuActivityTest extends AppTestBase {

    @Test
    public void fourRightCharactersFillTheSlotsAndNextAdvances() {
        ChengYuActivity chengYu = launch(ChengYuActivity.class);
        // Level 1's answer is 画龙点睛. With all four slots filled, ivNext moves to level 2 and clears
        // the slots.
        tap(chengYu, "画", "龙", "点", "睛");
        assertEquals("画龙点睛", slots(chengYu));
        click(chengYu, R.id.ivNext);
        assertEquals("2", text(chengYu, R.id.tvGuanKa));
        assertEquals("", slots(chengYu));
        // The first tap on level 2 lands in tvAnswer1, so slots fill from the left.
        tap(chengYu, "守");
        assertEquals("守", text(chengYu, R.id.tvAnswer1));
    }

    @Test
    public void nextWithAnEmptySlotKeepsTheLevel() {
        ChengYuActivity chengYu = launch(ChengYuActivity.class);
        // Only three slots are filled, so next must show the not-passed toast and keep level 1 and
        // the three characters.
        tap(chengYu, "画", "龙", "睛");
        click(chengYu, R.id.ivNext);
        assertEquals("您还未通过本关！", toast());
        assertEquals("1", text(chengYu, R.id.tvGuanKa));
        assertEquals("画龙睛", slots(chengYu));
    }

    @Test
    public void bannerWrongCharacterAndTipAskForTheirAds() throws Exception {
        agree();
        // Set after agree so the banner, the type 4 ad for a wrong character and the type 1 ad for
        // the tip all use ad_type 2.
        MmKvManager.getInstance().setInt("ad_type", 2);
        ChengYuActivity chengYu = launch(ChengYuActivity.class);
        FrameLayout container = chengYu.findViewById(R.id.flContainer);
        // One child in flContainer means the banner view was added.
        waitFor(() -> container.getChildCount() == 1);

        tap(chengYu, "小");
        // A wrong character asks for a type 4 ad and is not placed, so the slots stay empty.
        waitFor(() -> hasEvent(4));
        assertEquals("", slots(chengYu));

        int before = ShadowDialog.getShownDialogs().size();
        click(chengYu, R.id.ivTipAnswer);
        // The tip must open two dialogs and a successful type 1 ad. Both dialogs show the four
        // answer characters in List.toString form.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == before + 2);
        assertTrue(hasEvent(1));
        for (Dialog answer : ShadowDialog.getShownDialogs().subList(before, before + 2)) {
            assertEquals("[画, 龙, 点, 睛]", answer(answer));
        }
    }

    @Test
    public void musicPausesWhenTheScreenIsLeftAndPlaysOnReturn() {
        ActivityController<ChengYuActivity> chengYu = controller(ChengYuActivity.class);
        MusicManager music = MusicManager.getInstance(chengYu.get());
        assertTrue(music.isBackgroundMusicPlaying());
        // The music must stop on pause and play again on resume.
        chengYu.pause();
        assertFalse(music.isBackgroundMusicPlaying());
        chengYu.resume();
        assertTrue(music.isBackgroundMusicPlaying());
    }

    private boolean hasEvent(int type) {
        return events.stream().anyMatch(e -> e.getAdTypeValue() == type && e.getAdLoadState() == 1);
    }

    private static String answer(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvTipAnswer)).getText().toString();
    }

    private static String slots(ChengYuActivity chengYu) {
        return text(chengYu, R.id.tvAnswer1) + text(chengYu, R.id.tvAnswer2)
                + text(chengYu, R.id.tvAnswer3) + text(chengYu, R.id.tvAnswer4);
    }

    private static void tap(ChengYuActivity chengYu, String... characters) {
        GridView grid = chengYu.findViewById(R.id.gridview);
        for (String character : characters) {
            TextView cell = null;
            // Scans only the grid's current child views and stops at the first whose text matches,
            // so a repeated character always takes the leftmost cell.
            for (int i = 0; i < grid.getChildCount() && cell == null; i++) {
                // The cast requires each cell's root view to be a TextView.
                TextView child = (TextView) grid.getChildAt(i);
                cell = child.getText().toString().equals(character) ? child : null;
            }
            // fail throws, so performClick is never reached with null.
            if (cell == null) {
                fail("no cell " + character);
            }
            cell.performClick();
            idle();
        }
    }
}
