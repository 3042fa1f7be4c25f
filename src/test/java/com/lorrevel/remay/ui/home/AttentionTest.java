/*
 * Tests the 关注 page inside HomeFragment on tab 0 against the reseeded backend. It covers which
 * notes the followed members and labels bring in, and how following one more label adds a note
 * after a refresh. It also covers how the heart on a cell toggles praise on screen and on the
 * server, that a cell keeps that state across a rebind, and that unfollowing everything shows the
 * blank message. Follow changes go straight through ShareNetManager, as the looped ids show: type
 * 0 is a label and type 1 is a member, while action 0 unfollows and action 1 follows.
 */
package com.lorrevel.remay.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.FollowRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 0's followed feed (关注): notes of followed members and labels, praise from the grid. */
@RunWith(RobolectricTestRunner.class)
public class AttentionTest extends HomeBase {

    /**
     * Set by showFeed from HomeFragment's child fragments, so it is the page instance on screen.
     */
    private AttentionFragment feed;

    /** Shows the 关注 page of tab 0 once its first answer is in. */
    private RecyclerView showFeed() {
        startMain();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // If either fragment is not found, feed stays null and the lookup of its view right after
        // throws.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof AttentionFragment) feed = (AttentionFragment) page;
                }
            }
        }
        RecyclerView grid = feed.getView().findViewById(R.id.recycler);
        // Ready once refreshing has stopped and the adapter's count matches the titles read from
        // the grid, so the rows are bound and not only loaded.
        waitFor(() -> !feed.mRefresh.isRefreshing() && grid.getAdapter().getItemCount() == titles(grid).size());
        return grid;
    }

    private static void follow(int type, int action, int id) {
        // The follow must answer with a non-null response before the test goes on.
        BaseResponse done = answer(cb -> ShareNetManager.Instance.follow(new FollowRequest(type, action, new Integer[]{id}), cb));
        assertTrue(done != null);
    }

    @Test
    public void showsNotesOfFollowedMembersAndLabels() {
        RecyclerView grid = showFeed();
        // members 安安 and Lily; the followed labels 保湿 and 防晒 add only the member's own note 4
        assertEquals(Arrays.asList("敏感肌的面膜", "油皮夏天控油心得", "成分党的防晒清单", "换季干皮救星"), titles(grid));
        // Following label 5 and refreshing brings one more note, in third place. Tapping that row
        // opens the detail with note_id 3.
        follow(0, 1, 5);
        feed.onRefresh();
        waitFor(() -> titles(grid).size() == 5);
        assertEquals("孕期也能安心用", titles(grid).get(2));
        click(row(grid, 2));
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("note_id", 0));
    }

    @Test
    public void praiseFromTheGridTogglesAndStays() {
        RecyclerView grid = showFeed();
        TextView heart = row(grid, 0).findViewById(R.id.attention);
        assertEquals("0", heart.getText().toString());
        click(heart);
        assertTrue(heart.isSelected());
        assertEquals("1", heart.getText().toString());
        // The praise call is waited out first, so the refresh reads a server that already holds
        // the praise.
        drainCalls();
        feed.onRefresh();
        // the reloaded note holds the server's praise
        waitFor(() -> ((AttentionAdapter) grid.getAdapter()).getData().get(0).is_praise == 1);
        assertEquals("1", ((TextView) row(grid, 0).findViewById(R.id.attention)).getText().toString());
        // The view is looked up again because the refresh rebinds the grid.
        heart = row(grid, 0).findViewById(R.id.attention);
        assertTrue(heart.isSelected());
        click(heart);
        assertFalse(heart.isSelected());
        assertEquals("0", heart.getText().toString());
    }

    @Test
    public void praisedCellKeepsItsStateAfterARebind() {
        RecyclerView grid = showFeed();
        click(row(grid, 0).findViewById(R.id.attention));
        // Forces a rebind with the same data. The cell must still show the local praise and still
        // be able to toggle it off.
        grid.getAdapter().notifyDataSetChanged();
        TextView heart = row(grid, 0).findViewById(R.id.attention);
        assertTrue(heart.isSelected());
        assertEquals("1", heart.getText().toString());
        click(heart);
        assertFalse(heart.isSelected());
        assertEquals("0", heart.getText().toString());
    }

    @Test
    public void nothingFollowedShowsTheEmptyMessage() {
        startMain();
        // Unfollows members 2 and 3 and labels 1 and 3 before the feed opens, so its first load is
        // empty.
        for (int member : new int[]{2, 3}) follow(1, 0, member);
        for (int label : new int[]{1, 3}) follow(0, 0, label);
        showFeed();
        waitFor(() -> feed.mBlankLayout.getVisibility() == View.VISIBLE);
        assertEquals("还没有笔记噢", feed.mMessage.getText().toString());
    }
}
