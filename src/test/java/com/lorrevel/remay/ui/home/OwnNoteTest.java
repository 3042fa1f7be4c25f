/*
 * Robolectric tests that reach the logged-in member's own note through tab 4 of the main screen
 * and use its detail's share menu to edit or delete it. Screens started for a result are taken
 * from the shadow by startAsked(), which keeps the request in `asked`, and giveBack() later hands
 * the finished screen's result back with that same intent, so the two must be called in pairs and
 * in order. The user's note list is measured and laid out at a fixed tall size before its rows are
 * read, because its rows are child views only after layout. Each test ends on the screen the
 * result returns to, checking that the edit or deletion shows there.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.note.NoteReleaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing and deleting one's own note from its detail, reached from the user's notes on tab 4.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnNoteTest extends BackendTest {

    /**
     * Title of the seeded note both tests use; the edit test changes it to 我的晚间护肤.
     */
    private static final String NOTE = "我的晨间护肤";

    private Activity main;
    private RecyclerView myNotes;
    private IntentForResult asked;

    /** Tab 4 with the user's notes, as the app opens it after login. */
    private void openMyNotes() {
        main = startLoggedIn();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        // The tab's fragment is found under the tag 我 and may not exist right after select(), so
        // the test waits before reading its view.
        waitFor(() -> ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("我") != null);
        myNotes = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("我").getView().findViewById(R.id.recycler);
        // texts() reads the list's child views, which exist only once laidOut() has measured and
        // laid out the list.
        waitFor(() -> texts(laidOut(myNotes)).contains(NOTE));
    }

    private static View laidOut(RecyclerView list) {
        // An exact 1080 by 8000 px gives the list room for every seeded row, so none is left
        // unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** Starts the screen the activity last asked a result of. */
    private Activity startAsked(Activity from) {
        asked = shadowOf(from).getNextStartedActivityForResult();
        // Clearing the queue makes a later call see only screens started after this one.
        shadowOf(from).clearNextStartedActivities();
        try {
            return Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), asked.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the finished screen's result to the activity that asked for it. */
    private void giveBack(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        // Reuses the intent kept in `asked`, so this must follow the startAsked() call for the
        // same screen.
        shadowOf(to).receiveResult(asked.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        waitFor(() -> true);
    }

    /** Taps the note in the user's notes and waits for its detail. */
    private Activity openNoteDetail() {
        // Drops anything started earlier from main, so startAsked() takes the detail started by
        // this tap.
        shadowOf(main).clearNextStartedActivities();
        // Only rows that are already laid out are searched; openMyNotes() has laid them out. If no
        // row matches, no detail is started and startAsked() fails.
        for (int i = 0; i < myNotes.getChildCount(); i++) {
            if (texts(myNotes.getChildAt(i)).contains(NOTE)) {
                click(myNotes.getChildAt(i));
            }
        }
        Activity detail = startAsked(main);
        assertTrue(detail instanceof NoteDetailActivity);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(NOTE));
        return detail;
    }

    /** The toolbar item's dialog, then one of its own-note options. */
    private static void shareDialogOption(Activity detail, int option) {
        // clickMenuItem fires the toolbar item directly, without opening a menu.
        shadowOf(detail).clickMenuItem(R.id.share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The own-note options must be visible before one of them is clicked.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.use_layout).getVisibility());
        click(dialog.findViewById(option));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void editedNoteShowsTheChangeOnItsDetail() {
        openMyNotes();
        Activity detail = openNoteDetail();
        shareDialogOption(detail, R.id.edit);
        // The edit screen is started for a result only after the dialog option is handled, so the
        // test waits until the request is queued.
        waitFor(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        Activity edit = startAsked(detail);
        assertTrue(edit instanceof NoteReleaseActivity);
        assertEquals(NOTE, text(edit, R.id.title));
        // The editor opens filled in with the note's title and both of its labels.
        assertEquals(Arrays.asList("保湿", "防晒"), Arrays.asList(text(edit, R.id.label1), text(edit, R.id.label2)));
        ((EditText) edit.findViewById(R.id.title)).setText("我的晚间护肤");
        click(edit.findViewById(R.id.release));
        waitFor(edit::isFinishing);
        assertEquals("笔记编辑成功，等待审核", ShadowToast.getTextOfLatestToast());
        // Delivering the edit screen's result is what the detail reacts to; the next line waits
        // for the new title to show.
        giveBack(detail, edit);
        waitFor(() -> text(detail, R.id.title).equals("我的晚间护肤"));
        // The related goods names are unchanged by the edit.
        assertEquals(Arrays.asList("玻尿酸补水精华", "清透防晒乳 SPF50"), Arrays.asList(text(detail, R.id.name1), text(detail, R.id.name2)));
    }

    @Test
    public void deletedNoteLeavesTheUsersNotesAfterTheConfirm() {
        openMyNotes();
        Activity detail = openNoteDetail();
        shareDialogOption(detail, R.id.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog reuses the nick_name view for its question, including the line break.
        assertEquals("笔记删除后不可找回，确定要删除\n这篇笔记吗？", ((TextView) confirm.findViewById(R.id.nick_name)).getText().toString());
        click(confirm.findViewById(R.id.confirm));
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The detail's result goes to main, after which the user's notes must lose the deleted
        // note and still show the other seeded note.
        giveBack(main, detail);
        waitFor(() -> !texts(laidOut(myNotes)).contains(NOTE));
        assertTrue(texts(myNotes).contains("学生党平价好物"));
    }
}
