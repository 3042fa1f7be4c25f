/*
 * Checks the fans screen against the test backend. The first tab lists one's own fans newest first
 * and re-sorts them on each tap of the fan-count header. The second tab adds the fans' fans. The
 * search screen filters by name or ID and pages through long results. fans() logs in, builds the
 * screen and waits until both tab titles carry their counts. shows compares the adapter's
 * nicknames in order, so each check pins the order as well as the content.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.FansModel;
import com.lorrevel.remay.ui.base.BasePageListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Distribution fans in two tabs, sorted by the headers, and searching them. */
@RunWith(RobolectricTestRunner.class)
public class MyFansTest extends UserScreens {

    /** The fans screen as FansOrderActivity's menu opens it, with its lists loaded. */
    private static Activity fans() {
        login();
        Activity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        // The tab titles carry the counts, 3 own fans and 4 in the circle, so this wait ends only
        // after both counts have been set.
        waitFor(() -> texts(fans.findViewById(R.id.tab_layout)).containsAll(Arrays.asList("我的粉丝(3)", "粉丝圈(4)")));
        return fans;
    }

    private static View tab(Activity fans, int type) {
        for (Fragment f : ((FragmentActivity) fans).getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by EXTRA_TYPE in the fragment arguments: the tests use 0 for
            // their own fans and 1 for the circle.
            if (f instanceof MyFansFragment && f.getArguments().getInt(MyFansFragment.EXTRA_TYPE) == type) return f.getView();
        }
        throw new AssertionError(type);
    }

    /** Waits until the list shows these nicknames, in this order. */
    private static void shows(View screen, String... names) {
        RecyclerView list = screen.findViewById(R.id.recycler);
        // Reads the adapter's data, not the drawn rows, so rows that were never laid out still
        // count. Only an exact ordered match ends the wait, and shows(screen) with no names waits
        // for an empty list.
        waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (Object fan : ((BasePageListAdapter<?>) list.getAdapter()).getData()) shown.add(((FansModel) fan).nick_name);
            return shown.equals(Arrays.asList(names));
        });
    }

    @Test
    public void myFansNewestFirstThenSortedByTheirFansAndTheFanCircle() {
        Activity fans = fans();
        View mine = tab(fans, 0);
        // This is the order before any header is tapped.
        shows(mine, "微信好友", "Lily", "安安");
        RecyclerView list = mine.findViewById(R.id.recycler);
        // Row 1 is Lily's: her nickname joined with her role, the ID label with 3, and the value
        // 1.
        assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("Lily丨体验官", "ID:\t3", "1")));

        // Each tap re-sorts the list and the header text gains an arrow. The two taps give two
        // different orders, and each is checked in full.
        click(mine.findViewById(R.id.fans_num));
        assertEquals("粉丝数量↾", ((TextView) mine.findViewById(R.id.fans_num)).getText().toString());
        shows(mine, "安安", "微信好友", "Lily");
        click(mine.findViewById(R.id.fans_num));
        shows(mine, "Lily", "安安", "微信好友");

        // the fan circle adds the fans' fans and has no sort bar
        View circle = tab(fans, 1);
        assertEquals(View.GONE, circle.findViewById(R.id.select_layout).getVisibility());
        RecyclerView all = circle.findViewById(R.id.recycler);
        // The circle has four rows: the three own fans plus 木木.
        waitRows(all, 4);
        assertTrue(texts(all).toString(), texts(all).contains("木木丨普通会员"));
    }

    private static String search(Activity search, String key) {
        // The toast record is cleared first, so the returned text comes from this search only, or
        // is null if it raised no toast.
        ShadowToast.reset();
        EditText edit = search.findViewById(R.id.edit_search);
        edit.setText(key);
        // Fires the keyboard's search action. The toast is read right after, with no wait.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void searchFansByNameOrId() {
        Activity fans = fans();
        Activity search = open(fans, fans.findViewById(R.id.search));
        assertTrue(search instanceof SearchFansActivity);
        View screen = search.getWindow().getDecorView();

        // Input made only of spaces counts as empty and gets the prompt toast.
        assertEquals("请输入粉丝ID/粉丝名", search(search, "  "));
        search(search, "Lily");
        shows(screen, "Lily");
        search(search, "RM10000");
        // The ID search finds all three own fans, in the same order the fans tab shows them.
        shows(screen, "微信好友", "Lily", "安安");
        // by sales, least first: only 安安 has bought
        click(search.findViewById(R.id.total_added));
        shows(screen, "Lily", "微信好友", "安安");
        // a fan's fan is not among one's own fans
        search(search, "木木");
        shows(screen);
        // An empty result also shows the blank layout with its no-results message.
        waitFor(() -> search.findViewById(R.id.common_blank_layout).getVisibility() == View.VISIBLE);
        assertEquals("没有搜到相关粉丝", ((TextView) search.findViewById(R.id.common_message)).getText().toString());
    }

    @Test
    public void aLongSearchPagesOnWithEachFanOnce() {
        Activity fans = fans();
        // Adds 25 members to the backend's members rows after the screen has loaded. Their
        // member_id runs from 100 to 124 and their member_sn from RM2100 to RM2124.
        BackendRows.change(server, "members", rows -> {
            for (int n = 0; n < 25; n++) {
                JsonObject fan = new JsonObject();
                fan.addProperty("member_id", 100 + n);
                fan.addProperty("wechat_nickname", "小粉" + n);
                fan.addProperty("member_sn", "RM2" + (100 + n));
                fan.addProperty("role_id", 1);
                fan.addProperty("up_id", 1);
                // create_time goes from -100 for n = 0 down to -124 for n = 24.
                fan.addProperty("create_time", -100 - n);
                rows.add(fan);
            }
        });
        Activity search = open(fans, fans.findViewById(R.id.search));
        search(search, "小粉");
        RecyclerView list = search.findViewById(R.id.recycler);
        // The first load stops at 20 of the 25 matches, and the remaining 5 need a scroll to the
        // end.
        waitRows(list, 20);
        // Giving the list a size of 1080 by 2000 lets the large scroll below move through real
        // rows and reach the end.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.scrollBy(0, 100000);
        waitFor(() -> ((MyFansAdapter) list.getAdapter()).getData().size() >= 25);
        List<FansModel> shown = ((MyFansAdapter) list.getAdapter()).getData();
        assertEquals(25, shown.size());
        // Distinct member_id values must also number 25, so the second page appended no fan twice.
        assertEquals(25, shown.stream().mapToInt(f -> f.member_id).distinct().count());
    }
}
