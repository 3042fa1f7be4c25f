/*
 * Robolectric tests for another member's page. The page is entered either from the author avatar
 * on a note detail or started directly with a member_id extra. openFromNote assigns the page that
 * text reads from and waits until the note count has moved off its layout default. The first test
 * turns following off and then on again across two separate openings, so the second opening reads
 * the follow state back from the server. The second test checks the empty message for a member
 * with no notes.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrevel.remay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another member's page, reached from a note's author, with their notes and a follow button. */
@RunWith(RobolectricTestRunner.class)
public class SeeUserInfoTest extends HomeBase {

    private Activity page;

    /**
     * Reads from page, so it is valid only after page has been assigned.
     */
    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Opens the page as a tap on a note's author avatar does. */
    private void openFromNote(int note) {
        Activity detail = open(NoteDetailActivity.class, "note_id", note);
        // A non-empty title means the note has loaded before its avatar is tapped.
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
        click(detail.findViewById(R.id.avatar));
        page = start(shadowOf(detail).getNextStartedActivity());
        // The layout shows 笔记·0 until the page loads; a note's author has at least that note.
        waitFor(() -> !"笔记·0".equals(text(R.id.note_num)));
    }

    @Test
    public void showsTheMemberWithTheirNotesAndFollows() {
        startMain();
        openFromNote(1);
        assertEquals("安安", text(R.id.toolbar_title));
        assertEquals("敏感肌自救中", text(R.id.signature));
        assertEquals("笔记·2", text(R.id.note_num));
        RecyclerView grid = page.findViewById(R.id.recycler);
        waitFor(() -> titles(grid).size() == 2);
        assertEquals(Arrays.asList("敏感肌的面膜", "换季干皮救星"), titles(grid));
        assertEquals("已关注", text(R.id.confirm));
        // The button text flips as soon as it is clicked, before the toast reports the server's
        // answer.
        click(page.findViewById(R.id.confirm));
        assertEquals("关注", text(R.id.confirm));
        waitFor(() -> ShadowToast.showedToast("取消关注成功"));
        // Opening the page again loads it fresh, so 关注 here reflects the unfollow that the server
        // kept.
        openFromNote(1);
        assertEquals("关注", text(R.id.confirm));
        click(page.findViewById(R.id.confirm));
        waitFor(() -> ShadowToast.showedToast("关注成功"));
        assertEquals("已关注", text(R.id.confirm));
    }

    @Test
    public void memberWithoutNotesShowsTheEmptyMessage() {
        startMain();
        // Started directly with member_id 5 and a title extra, without going through a note.
        page = open(SeeUserInfoActivity.class, "member_id", 5, "title", "微信好友");
        waitFor(() -> "还没有笔记噢".equals(text(R.id.common_message)));
        // The message is also looked for among the texts of the whole window.
        assertTrue(texts(page.getWindow().getDecorView()).contains("还没有笔记噢"));
    }
}
