/*
 * Posts comments and replies through NoteCommentActivity, opened from a note's detail and from
 * CommentListActivity, and checks what each screen shows afterwards against the reseeded backend.
 * Robolectric only records activities started for a result, so the tests launch the recorded
 * intent with start() and hand the compose screen's result back with returnResult(). Other tests
 * check the empty and overlong limits, the refusal to reply to one's own comment, and the blank
 * list message. One test checks that a comment list request made while a note detail request is
 * pending does not keep the detail from answering.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NoteDetailRequest;
import com.lorrevel.remay.net.model.response.CommentListResponse;
import com.lorrevel.remay.net.model.response.NoteDetailResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments on a note and replies to comments, from the detail and from the list of all comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends HomeBase {

    private Activity detail;

    private void openNote(int id) {
        startMain();
        detail = open(NoteDetailActivity.class, "note_id", id);
        // A non-empty title means the detail answer has been bound.
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
    }

    /** Types the text into the compose screen and taps send. */
    private static void send(Activity compose, String text) {
        ((EditText) compose.findViewById(R.id.comment_text)).setText(text);
        // Send is a menu item, so it is pressed through the shadow's clickMenuItem rather than by
        // clicking a view.
        shadowOf(compose).clickMenuItem(R.id.send);
    }

    private static int commentCount(int note) {
        CommentListResponse list = answer(cb -> ShareNetManager.Instance.noteCommentList(new NoteDetailRequest(note), cb));
        // A null list counts as zero comments.
        return list.list == null ? 0 : list.list.size();
    }

    /**
     * Lengths here are counted in characters: 500 is accepted and 501 is refused.
     */
    private static String repeat(int n) {
        char[] text = new char[n];
        Arrays.fill(text, '好');
        return new String(text);
    }

    @Test
    public void commentIsPostedAndTheDetailShowsIt() {
        openNote(1);
        click(detail.findViewById(R.id.write_comment_layout));
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity compose = start(intent);
        send(compose, "我也在用这款");
        // The compose screen finishing marks the post as done. Only then is its result passed back
        // to the detail.
        waitFor(compose::isFinishing);
        returnResult(detail, intent, compose);
        waitFor(() -> texts(detail.findViewById(R.id.comment_recycler)).contains("我也在用这款"));
        // Note 1 starts with two comments, so one more makes the link read three.
        assertEquals("查看全部评论（3）", ((TextView) detail.findViewById(R.id.all_comment)).getText().toString());
    }

    @Test
    public void emptyAndOverlongCommentsAreRefused() {
        startMain();
        Activity compose = open(NoteCommentActivity.class, "note_id", 1);
        send(compose, "");
        assertEquals("说些什么吧！", ShadowToast.getTextOfLatestToast());
        send(compose, repeat(501));
        assertEquals("评论内容不超过500字", ShadowToast.getTextOfLatestToast());
        // Neither refused text closes the screen. The 500-character text below does close it, and
        // it raises the count from 2 to 3.
        assertFalse(compose.isFinishing());
        send(compose, repeat(500));
        waitFor(compose::isFinishing);
        assertEquals(3, commentCount(1));
    }

    @Test
    public void replyFromTheListShowsWhomItAnswers() {
        startMain();
        Activity list = open(CommentListActivity.class, "note_id", 1);
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Note 1 has two seeded comments. Tapping a row opens a dialog whose revert button starts
        // the compose screen for a result.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // the second row is Lily's comment
        click(row(rows, 1).findViewById(R.id.revert_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.revert));
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        // The reply's target member id, 3, travels in the "to_id" extra.
        assertEquals(3, intent.getIntExtra("to_id", 0));
        Activity compose = start(intent);
        assertEquals("回复评论", ((EditText) compose.findViewById(R.id.comment_text)).getHint().toString());
        send(compose, "链接在商品里");
        waitFor(compose::isFinishing);
        returnResult(list, intent, compose);
        // The reply comes in as a new first row, so the count goes from 2 to 3.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(rows, 0)).containsAll(Arrays.asList("小苗", "回复Lily：链接在商品里")));
    }

    @Test
    public void ownCommentCannotBeAnswered() {
        openNote(2);
        RecyclerView rows = detail.findViewById(R.id.comment_recycler);
        // The first comment on note 2 is the logged-in account's own, so a toast refuses the reply
        // and nothing is started for a result.
        click(row(rows, 0).findViewById(R.id.revert_layout));
        assertEquals("不能回复自己的评论", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivityForResult());
    }

    @Test
    public void commentListDoesNotStopAPendingNoteDetail() {
        startMain();
        NoteDetailResponse[] note = new NoteDetailResponse[1];
        // The detail call is left pending while commentCount waits for the list call to finish.
        // The detail must still answer afterwards.
        ShareNetManager.Instance.noteDetail(new NoteDetailRequest(1), new CallBack<NoteDetailResponse>(context()) {
            @Override
            protected void onSuccess(NoteDetailResponse result) {
                note[0] = result;
            }

            @Override
            protected void onFailure(int code) {
            }
        });
        assertEquals(2, commentCount(1));
        waitFor(() -> note[0] != null);
        assertEquals("换季干皮救星", note[0].note.title);
    }

    @Test
    public void noteWithoutCommentsShowsTheEmptyMessage() {
        startMain();
        // Note 3 has no comments, so the list shows its blank message once the answer is in.
        Activity list = open(CommentListActivity.class, "note_id", 3);
        TextView message = list.findViewById(R.id.common_message);
        waitFor(() -> "还没有评论噢".equals(message.getText().toString()));
    }
}
