/*
 * Robolectric tests of rewarding a note's author from its detail. The detail starts the pay screen
 * for a result; the tests take that intent from the shadow, start it with start(), and later pass
 * the same intent to returnResult() so the detail gets the pay screen's result and updates its
 * reward button and count. Amounts come from a preset grid or from a typed field that the screen
 * cuts to two decimals and accepts only above 0 and up to 100. Note 1 is another member's note
 * with no rewards yet, note 2 was rewarded by this member earlier, and note 4 is the member's own.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NoteDetailRequest;
import com.lorrevel.remay.net.model.response.NoteDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rewarding a note's author from its detail: preset or typed amount, then confirm. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest extends HomeBase {

    private Activity detail;

    private void openNote(int id) {
        detail = open(NoteDetailActivity.class, "note_id", id);
        // A non-empty title means the detail reply has arrived.
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The pay screen as note 1's detail (author 安安) opens it. */
    private Activity payScreen() {
        openNote(1);
        click(detail.findViewById(R.id.btn_reward));
        // Removes the queued request; if the detail started nothing this is null and the line
        // throws.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        return start(intent);
    }

    /** Taps the confirm button and returns the confirm dialog's question. */
    private static String confirmQuestion(Activity pay) {
        // The confirm button opens a dialog instead of paying at once, and the dialog shows its
        // question in nick_name.
        click(pay.findViewById(R.id.reward_ture));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.nick_name)).getText().toString();
    }

    @Test
    public void presetRewardIsPaidAndTheDetailShowsIt() {
        startMain();
        openNote(1);
        assertEquals("已有0人打赏", text(detail, R.id.reward_num));
        click(detail.findViewById(R.id.btn_reward));
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity pay = start(intent);
        assertEquals("打赏安安", text(pay, R.id.toolbar_title));
        RecyclerView presets = pay.findViewById(R.id.recycler);
        // Six presets are expected, and position 2 reads 5元.
        waitFor(() -> presets.getAdapter().getItemCount() == 6);
        TextView five = row(presets, 2).findViewById(R.id.amount);
        assertEquals("5元", five.getText().toString());
        click(five);
        // The preset amount appears with two decimals in the question, 5 as 5.00.
        assertEquals("确定打赏5.00元给TA吗？", confirmQuestion(pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        waitFor(pay::isFinishing);
        // The same intent the detail started must be used so the detail treats this as the answer
        // to its reward request.
        returnResult(detail, intent, pay);
        waitFor(() -> "已打赏".equals(text(detail, R.id.btn_reward)));
        // The reward count goes from 0 to 1.
        assertEquals("已有1人打赏", text(detail, R.id.reward_num));
    }

    @Test
    public void typedAmountMustBeAboveZeroAndAtMost100() {
        startMain();
        Activity pay = payScreen();
        EditText amount = pay.findViewById(R.id.input_amount);
        click(pay.findViewById(R.id.reward_ture));
        // An empty field and 0 give the same prompt, above 100 gives another, and none of these
        // opens the dialog.
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());
        amount.setText("0");
        click(pay.findViewById(R.id.reward_ture));
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());
        amount.setText("101");
        click(pay.findViewById(R.id.reward_ture));
        assertEquals("最多可输入100元", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        amount.setText(".");
        // A lone dot becomes 0. as it is entered.
        assertEquals("0.", amount.getText().toString());
        amount.setText("12.345");
        // Extra decimals are cut, not rounded: 12.345 becomes 12.34.
        assertEquals("12.34", amount.getText().toString());
        assertEquals("确定打赏12.34元给TA吗？", confirmQuestion(pay));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        waitFor(pay::isFinishing);
        NoteDetailResponse note = answer(cb -> ShareNetManager.Instance.noteDetail(new NoteDetailRequest(1), cb));
        // is_reward 1 on the server shows the typed payment went through, even though no result is
        // handed back to the detail.
        assertEquals(1, note.note.is_reward);
    }

    @Test
    public void ownNoteAndASecondRewardAreRefused() {
        startMain();
        openNote(4);
        click(detail.findViewById(R.id.btn_reward));
        // On the member's own note the reward tap starts nothing.
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
        // note 2 was rewarded by this member before
        openNote(2);
        // Note 2's button already reads 已打赏 once loaded; a tap then shows a toast with the same
        // text, starts no pay screen and leaves the detail open.
        waitFor(() -> "已打赏".equals(text(detail, R.id.btn_reward)));
        click(detail.findViewById(R.id.btn_reward));
        assertEquals("已打赏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
        assertFalse(detail.isFinishing());
    }
}
