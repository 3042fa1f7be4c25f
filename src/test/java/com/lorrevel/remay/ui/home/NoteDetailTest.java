/*
 * Robolectric tests of the note detail screen, opened directly with a note_id extra after
 * startMain() has logged in. openNote() stores the activity in `detail`, which view() reads, so
 * each reopen replaces the screen that later lookups use. A change made by a tap (praise, collect,
 * follow) is checked on the screen right after the tap, then on the server through answer() calls
 * to ShareNetManager, then again after reopening the note. Notes 1, 3 and 4 are seeded rows with
 * fixed counts and flags, and note 4 belongs to the logged-in member.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NoteDetailRequest;
import com.lorrevel.remay.net.model.request.NoteListRequest;
import com.lorrevel.remay.net.model.response.NoteDetailResponse;
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.PhotosShowActivity;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A note's detail: photos, text, author, goods, comments; praise, collect and follow. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailTest extends HomeBase {

    private Activity detail;

    private Activity openNote(int id) {
        detail = open(NoteDetailActivity.class, "note_id", id);
        // The title is filled only when the detail reply arrives, so a non-empty title marks the
        // screen as loaded.
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
        return detail;
    }

    private <V extends View> V view(int id) {
        return detail.findViewById(id);
    }

    private static List<Integer> noteIds(int type) {
        NoteListResponse list = answer(cb -> ShareNetManager.Instance.noteList(new NoteListRequest(type), cb));
        List<Integer> ids = new ArrayList<>();
        // A null list from the server gives an empty id list rather than an exception.
        if (list.list != null) for (NoteModel n : list.list) ids.add(n.note_id);
        return ids;
    }

    /** The praise count the server now gives the note. */
    private static int praises(int id) {
        // A fresh server read, separate from the screen, so the waits below confirm that the
        // praise reached the backend; answer() gives null on failure, which would throw on the
        // next line.
        NoteDetailResponse note = answer(cb -> ShareNetManager.Instance.noteDetail(new NoteDetailRequest(id), cb));
        return note.note.praise_num;
    }

    @Test
    public void showsTheNoteAndOpensItsPhotos() {
        startMain();
        openNote(1);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("安安", "已关注", "换季干皮救星", "入秋以后脸颊起皮，坚持用了两周补水精华，终于稳住了。",
                "2", "查看全部评论（2）", "求精华链接！", "玻尿酸补水精华", "￥159.00", "￥199.00", "舒缓修护面霜")));
        ViewPager photos = detail.findViewById(R.id.viewPager);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the second page's image must open the viewer at position 1 with both photo URLs,
        // which are built from the test server's host.
        click(photos.getChildAt(1).findViewById(R.id.Layout_top));
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotosShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(server.host() + "img/note-1a.png", server.host() + "img/note-1b.png"),
                viewer.getStringArrayListExtra("urls"));
        assertEquals(1, viewer.getIntExtra("position", 0));
        // revert_layout2 is the second related goods entry, whose goods_id is 2.
        click(view(R.id.revert_layout2));
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(2, goods.getIntExtra("goods_id", 0));
    }

    @Test
    public void praiseCountsAndStaysOnReload() {
        startMain();
        openNote(1);
        // Note 1 starts unpraised with 2 praises, so the tap must show 3 and mark the view
        // selected at once, before the server answers.
        assertFalse(view(R.id.attention_num).isSelected());
        click(view(R.id.attention_num));
        assertEquals("3", ((TextView) view(R.id.attention_num)).getText().toString());
        assertTrue(view(R.id.attention_num).isSelected());
        // Waiting for the server's count before reopening makes the reload read the updated value
        // rather than the earlier one.
        waitFor(() -> praises(1) == 3);
        openNote(1);
        assertEquals("3", ((TextView) view(R.id.attention_num)).getText().toString());
        assertTrue(view(R.id.attention_num).isSelected());
        // A second tap undoes the praise: the count drops back to 2, and after a reload the view
        // is not selected.
        click(view(R.id.attention_num));
        assertEquals("2", ((TextView) view(R.id.attention_num)).getText().toString());
        waitFor(() -> praises(1) == 2);
        openNote(1);
        assertEquals("2", ((TextView) view(R.id.attention_num)).getText().toString());
        assertFalse(view(R.id.attention_num).isSelected());
    }

    @Test
    public void collectAndFollowTheAuthorShowOnReloadAndInMyLists() {
        startMain();
        openNote(3);
        // Note 3 starts collected, with its author not followed.
        assertTrue(view(R.id.collect).isSelected());
        assertEquals("关注", ((TextView) view(R.id.attention)).getText().toString());
        click(view(R.id.collect));
        waitFor(() -> ShadowToast.showedToast("取消收藏成功"));
        click(view(R.id.attention));
        waitFor(() -> ShadowToast.showedToast("关注成功"));
        openNote(3);
        assertFalse(view(R.id.collect).isSelected());
        assertEquals("已关注", ((TextView) view(R.id.attention)).getText().toString());
        // The server's note lists of type 5 and type 0 must reflect both taps, so the backend
        // state is checked, not only the screen.
        assertFalse(noteIds(5).contains(3));
        assertTrue(noteIds(0).contains(3));
        click(view(R.id.collect));
        waitFor(() -> ShadowToast.showedToast("收藏成功"));
        assertTrue(noteIds(5).contains(3));
    }

    @Test
    public void ownNoteOffersNoFollow() {
        startMain();
        openNote(4);
        // The assertion needs INVISIBLE exactly; a view hidden with GONE would fail it.
        assertEquals(View.INVISIBLE, view(R.id.attention).getVisibility());
    }
}
