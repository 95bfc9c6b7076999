/*
 * Robolectric tests of DengMiActivity, the riddle screen. solve types an answer, submits it and
 * moves on from the result dialog, and closeAnswer waits for the answer dialog, checks its text
 * and closes it. Progress is saved through MmKvManager's gk count. The tests cover rejected
 * answers, the last riddle, the tip and show-answer buttons with and without a filled ad, the gold
 * packet and the banner.
 */
package com.galrovel.adplatformproject;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrovel.adplatformproject.utils.MmKvManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class DengMiActivityTest extends AppTestBase {
    /**
     * Hint expected for level 1, whose answer is 告.
     */
    private static final String TIP_1 = "“牛”字去掉尾巴，下面加个“口”";

    @Test
    public void rightAnswerGoesToTheNextRiddleAndTheLevelIsKept() {
        MmKvManager.getInstance().setGkCount(1);
        DengMiActivity dengMi = launch(DengMiActivity.class);
        solve(dengMi, "告");
        assertEquals("2", text(dengMi, R.id.tvGuanKa));
        assertEquals("千里相逢（打一字）", text(dengMi, R.id.tvMiTi));
        assertEquals(2, MmKvManager.getInstance().getGkCount());

        // A new launch reads the saved count and opens on level 2.
        assertEquals("2", text(launch(DengMiActivity.class), R.id.tvGuanKa));
    }

    @Test
    public void emptyAndWrongAnswersAreRejected() {
        MmKvManager.getInstance().setGkCount(1);
        DengMiActivity dengMi = launch(DengMiActivity.class);
        EditText answer = dengMi.findViewById(R.id.edtAnswer);
        // " 口 " is wrong and turns the text red, while " 告 " below is accepted, so spaces around
        // an answer do not matter.
        answer.setText(" 口 ");
        click(dengMi, R.id.ivAnswer);
        assertEquals(dengMi.getColor(R.color.red), answer.getCurrentTextColor());

        // A blank answer counts as empty: next shows a toast, opens no dialog and keeps level 1.
        answer.setText(" ");
        click(dengMi, R.id.ivNext);
        assertEquals("请输入您的答案", toast());
        assertNull(dialog());
        assertEquals("1", text(dengMi, R.id.tvGuanKa));

        answer.setText(" 告 ");
        click(dengMi, R.id.ivAnswer);
        assertNotNull(dialog());
    }

    @Test
    public void afterTheLastRiddleTheGameEndsAndReopensOnItUntilTheLevelIsBeyondTheEnd() {
        // Starting from 4: solving it moves to level 5, the last. Solving level 5 then opens a
        // dialog but leaves the level at 5.
        MmKvManager.getInstance().setGkCount(4);
        DengMiActivity dengMi = launch(DengMiActivity.class);
        solve(dengMi, "也");
        assertEquals("5", text(dengMi, R.id.tvGuanKa));
        solve(dengMi, "卡");
        assertNotNull(dialog());
        assertEquals("5", text(dengMi, R.id.tvGuanKa));

        // The saved count stays 5, so reopening shows the last riddle again. A count of 6, past
        // the end, reopens at 1 and stores 1.
        assertEquals("5", text(launch(DengMiActivity.class), R.id.tvGuanKa));
        assertEquals(5, MmKvManager.getInstance().getGkCount());

        MmKvManager.getInstance().setGkCount(6);
        assertEquals("1", text(launch(DengMiActivity.class), R.id.tvGuanKa));
        assertEquals(1, MmKvManager.getInstance().getGkCount());
    }

    @Test
    public void tipAndShowAnswerShowTheAnswerWhetherTheRewardAdShowsOrNot() throws Exception {
        agree();
        MmKvManager.getInstance().setInt("ad_type", 2);
        MmKvManager.getInstance().setGkCount(1);
        DengMiActivity dengMi = launch(DengMiActivity.class);
        EditText answer = dengMi.findViewById(R.id.edtAnswer);

        click(dengMi, R.id.ivTipAnswer);
        closeAnswer(TIP_1);
        click(dengMi, R.id.ivShowAnswer);
        closeAnswer("告");
        // After a shown reward ad, show answer also writes 告 into the input.
        assertEquals("告", answer.getText().toString());

        // Without a fill, the tip and answer dialogs still open, but the answer is not written
        // into the input, which stays empty.
        System.setProperty("stub.noFill", "true");
        answer.setText("");
        click(dengMi, R.id.ivTipAnswer);
        closeAnswer(TIP_1);
        click(dengMi, R.id.ivShowAnswer);
        closeAnswer("告");
        assertEquals("", answer.getText().toString());
    }

    @Test
    public void goldButtonOpensTheRedPacketAndAcceptingShowsTheGold() {
        DengMiActivity dengMi = launch(DengMiActivity.class);
        click(dengMi, R.id.tvGoldBtn);
        // Each click goes to the latest dialog: ivOpenAd in the packet, then ivAcceptBtn in the
        // one it leads to.
        click(dialog(), R.id.ivOpenAd);
        click(dialog(), R.id.ivAcceptBtn);
        assertEquals("123", text(dengMi, R.id.tvGoldBtn));
    }

    @Test
    public void leavingReleasesTheUnionBanner() throws Exception {
        agree();
        MmKvManager.getInstance().setInt("ad_type", 2);
        FrameLayout container = launch(ChengYuActivity.class).findViewById(R.id.flContainer);
        waitFor(() -> container.getChildCount() == 1);

        // The banner sits in ChengYuActivity's container, yet destroying a separate DengMiActivity
        // must empty it.
        controller(DengMiActivity.class).pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    private static void solve(DengMiActivity dengMi, String answer) {
        ((EditText) dengMi.findViewById(R.id.edtAnswer)).setText(answer);
        click(dengMi, R.id.ivAnswer);
        // ivNextStep is in the dialog that a right answer opens; when no dialog is open, dialog()
        // is null and the click throws.
        click(dialog(), R.id.ivNextStep);
    }

    private static void closeAnswer(String expected) throws InterruptedException {
        // The answer dialog may open only after an ad reply arrives, so the helper waits for it.
        waitFor(() -> dialog() != null);
        Dialog dialog = dialog();
        assertEquals(expected, ((TextView) dialog.findViewById(R.id.tvTipAnswer)).getText().toString());
        click(dialog, R.id.ivKnow);
    }
}
