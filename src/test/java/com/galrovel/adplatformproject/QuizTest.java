/*
 * Robolectric tests of three quiz screens: ChiHaiActivity with four text choices, CaiMiActivity
 * with three marked choices, and DetailActivity, which fills a blank in a line. A right answer
 * opens a dialog, and its button moves the tvGuanKa level on. A wrong answer toasts, marks the
 * choice or colours it red, and the level stays. Answers are picked by their shown text through
 * choose.
 */
package com.galrovel.adplatformproject;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class QuizTest extends AppTestBase {
    /**
     * choose scans these four ids in this order, so an answer shown outside them fails the test.
     */
    private static final int[] CHOICES = {R.id.tvAnswer1, R.id.tvAnswer2, R.id.tvAnswer3, R.id.tvAnswer4};

    @Test
    public void chiHaiRightAnswerAdvancesAfterTheSuccessDialog() {
        ChiHaiActivity chiHai = launch(ChiHaiActivity.class);
        choose(chiHai, "李白");
        click(dialog(), R.id.ivBackHome);
        assertEquals("2", text(chiHai, R.id.tvGuanKa));
        assertEquals("中国最长的河流是哪一条？", text(chiHai, R.id.tvSubTitle));
    }

    @Test
    public void chiHaiWrongAnswerToastsAndKeepsTheLevel() {
        ChiHaiActivity chiHai = launch(ChiHaiActivity.class);
        choose(chiHai, "杜甫");
        assertEquals("很抱歉，答错了！", toast());
        assertNull(dialog());
        assertEquals("1", text(chiHai, R.id.tvGuanKa));
    }

    @Test
    public void chiHaiPastTheLastLevelShowsTheFinalSuccessDialog() {
        ChiHaiActivity chiHai = launch(ChiHaiActivity.class);
        Dialog last = null;
        // The five right answers cover levels 1 to 5. Closing the fifth success dialog opens a
        // different final dialog, and tvGuanKa stays at 5 rather than going to 6.
        for (String answer : new String[]{"李白", "长江", "勾践", "诸葛亮", "二十四个"}) {
            choose(chiHai, answer);
            last = dialog();
            click(last, R.id.ivBackHome);
        }
        Dialog done = dialog();
        assertNotNull(done);
        assertNotSame(last, done);
        assertEquals("5", text(chiHai, R.id.tvGuanKa));
    }

    @Test
    public void caiMiRightAnswerAdvancesAfterConfirming() {
        CaiMiActivity caiMi = launch(CaiMiActivity.class);
        // tvAnswer2 is right on level 1, yet tvGuanKa reads 1 until the dialog's ivBackHome is
        // tapped. Level 2's first choice then reads 1、蜘蛛.
        click(caiMi, R.id.tvAnswer2);
        assertEquals("1", text(caiMi, R.id.tvGuanKa));
        click(dialog(), R.id.ivBackHome);
        assertEquals("2", text(caiMi, R.id.tvGuanKa));
        assertEquals("1、蜘蛛", text(caiMi, R.id.tvAnswer1));
    }

    @Test
    public void caiMiWrongAnswerMarksOnlyThatChoiceUntilTheRightOne() {
        CaiMiActivity caiMi = launch(CaiMiActivity.class);
        // Each wrong tap shows only its own ivState marker and hides the rest. The right tap hides
        // all three and opens the dialog.
        click(caiMi, R.id.tvAnswer1);
        assertMarkers(caiMi, View.VISIBLE, View.GONE, View.GONE);
        click(caiMi, R.id.tvAnswer3);
        assertMarkers(caiMi, View.GONE, View.GONE, View.VISIBLE);
        click(caiMi, R.id.tvAnswer1);
        assertMarkers(caiMi, View.VISIBLE, View.GONE, View.GONE);
        assertNull(dialog());
        assertEquals("1", text(caiMi, R.id.tvGuanKa));

        click(caiMi, R.id.tvAnswer2);
        assertMarkers(caiMi, View.GONE, View.GONE, View.GONE);
        assertNotNull(dialog());
    }

    @Test
    public void detailRightChoiceFillsTheBlankAndTheTipDialogAdvances() {
        DetailActivity detail = launch(DetailActivity.class);
        // The blank tvContent2 shows ? until tvSelectFirst fills it with 石. On level 2 the blank
        // moves to tvContent1.
        assertEquals("?", text(detail, R.id.tvContent2));
        click(detail, R.id.tvSelectFirst);
        assertEquals("石", text(detail, R.id.tvContent2));
        click(dialog(), R.id.ivNextStep);
        assertEquals("2", text(detail, R.id.tvGuanKa));
        assertEquals("?", text(detail, R.id.tvContent1));
        assertEquals("虎", text(detail, R.id.tvSelectSecond));
    }

    @Test
    public void detailNextOnlyAdvancesOnceTheLevelIsAnswered() {
        DetailActivity detail = launch(DetailActivity.class);
        // A wrong choice turns red without a dialog, and ivNext refuses with a toast until the
        // level is answered.
        click(detail, R.id.tvSelectSecond);
        assertEquals(detail.getColor(R.color.red), color(detail, R.id.tvSelectSecond));
        assertNull(dialog());
        click(detail, R.id.ivNext);
        assertEquals("您还未通过本关！", toast());
        assertEquals("1", text(detail, R.id.tvGuanKa));

        click(detail, R.id.tvSelectFirst);
        assertEquals(detail.getColor(R.color.teal_200), color(detail, R.id.tvSelectSecond));
        // Backing out of the tip dialog still leaves the level answered, so ivNext alone advances
        // to 2.
        dialog().onBackPressed();
        click(detail, R.id.ivNext);
        assertEquals("2", text(detail, R.id.tvGuanKa));
    }

    /**
     * Clicks the first of the four choices whose text equals answer exactly, and fails the test if
     * none does.
     */
    private static void choose(Activity quiz, String answer) {
        for (int id : CHOICES) {
            if (text(quiz, id).equals(answer)) {
                click(quiz, id);
                return;
            }
        }
        fail("no choice " + answer);
    }

    private static void assertMarkers(Activity caiMi, int first, int second, int third) {
        assertEquals(first, caiMi.findViewById(R.id.ivState1).getVisibility());
        assertEquals(second, caiMi.findViewById(R.id.ivState2).getVisibility());
        assertEquals(third, caiMi.findViewById(R.id.ivState3).getVisibility());
    }

    /**
     * DetailActivity marks a choice by its text colour, red for wrong and teal_200 otherwise, so
     * this reads the current colour.
     */
    private static int color(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }
}
