/*
 * Tests the commission record list opened from the wallet and the two-tab reward list, against
 * seeded backend rows. showsOrders polls the adapter until its order numbers match the expected
 * ones exactly, so each spinner change is checked only after its reload arrives. The rewards test
 * adds 21 rows to the backend's rewards table with BackendRows.change before the wallet opens, so
 * the given-rewards tab has a second page to load.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.ui.home.NoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Commission records with their filters, and the rewards received and given. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends UserScreens {

    /** The order numbers of the listed commission records, once the list shows the expected ones. */
    private static void showsOrders(Activity records, String... orders) {
        // The whole ordered list is compared, so an extra, missing or reordered record keeps
        // waitFor polling; with no arguments it waits for an empty list. Each item is cast to
        // BackModel to read order_sn.
        RecyclerView list = records.findViewById(R.id.recycler);
        waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (Object b : ((BasePageListAdapter<?>) list.getAdapter()).getData()) {
                shown.add(((com.lorrevel.remay.net.model.response.BackModel) b).order_sn);
            }
            return shown.equals(Arrays.asList(orders));
        });
    }

    @Test
    public void commissionRecordsFilteredByStatusAndType() {
        Activity main = tabMe();
        Activity wallet = open(main, me(main).findViewById(R.id.wallect));
        // The wallet's details menu item starts the records screen, and follow returns that
        // started activity.
        shadowOf(wallet).clickMenuItem(R.id.details);
        Activity records = follow(wallet);
        assertTrue(records instanceof RecordDetailActivity);
        // two settled records of the seed and two commissions of the seeded orders, one settled
        showsOrders(records, "20261216000009", "20261213000008", "RM202402110002", "RM202401050001");
        RecyclerView list = records.findViewById(R.id.recycler);
        // a group rebate shows group_back
        assertTrue(texts(row(list, 2)).containsAll(Arrays.asList("96.00元", "RM202402110002", "+96.00")));

        // spinner1 filters by status and spinner2 by type, and the two filters combine. Status 2
        // keeps three records, adding type 2 leaves one, type 1 leaves the other two, and status 3
        // with type 1 leaves none.
        Spinner status = records.findViewById(R.id.spinner1);
        Spinner type = records.findViewById(R.id.spinner2);
        status.setSelection(1);
        showsOrders(records, "20261216000009");
        status.setSelection(2);
        showsOrders(records, "20261213000008", "RM202402110002", "RM202401050001");
        // settled rebates show green, not in the grey of cancelled ones
        assertEquals(records.getResources().getColor(R.color.holo_green_light),
                ((TextView) row(list, 0).findViewById(R.id.person_back)).getCurrentTextColor());
        type.setSelection(2);
        showsOrders(records, "RM202402110002");
        type.setSelection(1);
        showsOrders(records, "20261213000008", "RM202401050001");
        status.setSelection(3);
        showsOrders(records);
        // An empty result shows the blank layout with its message rather than an empty list alone.
        waitFor(() -> records.findViewById(R.id.common_blank_layout).getVisibility() == View.VISIBLE);
        assertEquals("你还没有记录噢", ((TextView) records.findViewById(R.id.common_message)).getText().toString());
    }

    /**
     * Returns the recycler of the first attached fragment of the given class, and fails with the
     * class as message if there is none; the fragment's view must already exist, or getView
     * returns null.
     */
    private static RecyclerView list(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.recycler);
        }
        throw new AssertionError(type);
    }

    @Test
    public void rewardsReceivedAndGivenInTwoTabsWithLoadMore() {
        Activity main = tabMe();
        // 21 more rewards the member gave earlier than the seeded one, for a second page
        BackendRows.change(server, "rewards", rows -> {
            // Times are in seconds. Each added row is at least 100000 seconds older than now and
            // one second older per index, which fixes their order; each has money 1.
            long now = System.currentTimeMillis() / 1000;
            for (int i = 0; i < 21; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("reward_id", 100 + i);
                row.addProperty("member_id", 1);
                row.addProperty("note_id", 5);
                row.addProperty("author_id", 3);
                row.addProperty("money", 1);
                row.addProperty("paid", 1);
                row.addProperty("create_time", now - 100000 - i);
                rows.add(row);
            }
        });
        Activity wallet = open(main, me(main).findViewById(R.id.wallect));
        Activity rewards = open(wallet, wallet.findViewById(R.id.reward));
        assertTrue(rewards instanceof RewardListActivity);
        assertTrue(texts(rewards.getWindow().getDecorView()).containsAll(Arrays.asList("打赏记录", "收到的打赏", "送出的打赏")));

        // The received tab holds one seeded reward; clicking its image starts the note detail with
        // note_id 4.
        RecyclerView received = list(rewards, RewardReceiveFragment.class);
        waitRows(received, 1);
        View row = row(received, 0);
        assertEquals("Lily", ((TextView) row.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("打赏你5.00元", ((TextView) row.findViewById(R.id.content)).getText().toString());
        click(row.findViewById(R.id.image));
        Intent note = shadowOf(rewards).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(4, note.getIntExtra("note_id", 0));

        // a page of 20, then the rest when the end of the list shows
        RecyclerView given = list(rewards, RewardGiveFragment.class);
        // The seeded reward plus the 21 added give 22. The first load holds 20, with the newest,
        // 2.00, at the top. Laying out row 19 brings the end of the list into view and loads the
        // last 2. The item count then equals the row count, which shows no footer row is left.
        waitRows(given, 20);
        assertEquals("打赏TA2.00元", ((TextView) row(given, 0).findViewById(R.id.content)).getText().toString());
        row(given, 19);
        waitRows(given, 22);
        assertEquals("no footer: nothing more to load", 22, given.getAdapter().getItemCount());
        assertEquals("打赏TA1.00元", ((TextView) row(given, 21).findViewById(R.id.content)).getText().toString());
    }
}
