/*
 * Drives the collections screen under Robolectric against the test backend. The notes and goods
 * tabs each list their collected items, and edit mode lets several goods be checked and then
 * removed after a confirm dialog. Switching tabs drops edit mode and clears its checks. Each test
 * reaches the screen either from tab 我 or by building MyCollectActivity after login. It finds each
 * tab's view through the support fragment manager and waits on that tab's RecyclerView rows before
 * acting.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorrevel.remay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collections: notes and goods tabs, removing several in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest extends UserScreens {

    /** The view of the screen's tab of the given fragment class. */
    private static View tab(Activity collect, Class<? extends Fragment> type) {
        // Looks only at fragments the support manager holds now, so the pager must already have
        // created the tab. The first instance of the class wins.
        for (Fragment f : ((FragmentActivity) collect).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test with the fragment class in the message instead of returning null.
        throw new AssertionError(type + " not shown");
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView or a subclass inside v.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void collectedNotesAndGoodsShowInTwoTabs() {
        Activity main = tabMe();
        Activity collect = open(main, me(main).findViewById(R.id.collect_text));
        RecyclerView notes = tab(collect, MyNoteFragment.class).findViewById(R.id.recycler);
        // Notes is the pager's first page, so its rows load without switching pages.
        waitRows(notes, 1);
        assertTrue(texts(notes).contains("孕期也能安心用"));
        ((ViewPager) collect.findViewById(R.id.pager)).setCurrentItem(1);
        // The goods fragment is looked up only after the pager moves to page 1, and two collected
        // goods are expected there.
        RecyclerView goods = tab(collect, MyGoodsFragment.class).findViewById(R.id.recycler);
        waitRows(goods, 2);
        List<String> shown = texts(goods);
        // The rendered texts are the failure message, so a missing name shows what was listed
        // instead.
        assertTrue(shown.toString(), shown.contains("玻尿酸补水精华") && shown.contains("积雪草修护面膜"));
    }

    @Test
    public void checkedGoodsAreRemovedTogether() {
        login();
        // The screen is built directly instead of through tab 我, and login() runs first.
        Activity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ((ViewPager) collect.findViewById(R.id.pager)).setCurrentItem(1);
        // The condition is already true, so this call is made only for whatever waitFor does
        // before its check, right after the page switch.
        waitFor(() -> true);
        View goods = tab(collect, MyGoodsFragment.class);
        RecyclerView recycler = goods.findViewById(R.id.recycler);
        waitRows(recycler, 2);
        // The operate menu item puts the screen into edit mode, which shows the goods tab's delete
        // bar.
        shadowOf(collect).clickMenuItem(R.id.operate);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.delete_layout).getVisibility());
        // Each row's delete view is its check box. Ticking both rows makes the counter read 2.
        click(row(recycler, 0).findViewById(R.id.delete));
        click(row(recycler, 1).findViewById(R.id.delete));
        assertEquals("已选2个商品", text(goods, R.id.select_num));
        // This delete id is looked up inside delete_layout, so it finds the bar's button and not a
        // row's check box with the same id.
        click(goods.findViewById(R.id.delete_layout).findViewById(R.id.delete));
        // The removal goes out only after the confirm button of the latest dialog is clicked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The empty-list message appears once no collected goods remain in the tab.
        waitFor(() -> "你还没有收藏商品噢".equals(text(goods, R.id.common_message)));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // the notes stay collected
        assertEquals(1, ((MyNoteAdapter) ((RecyclerView) tab(collect, MyNoteFragment.class).findViewById(R.id.recycler))
                .getAdapter()).getData().size());
    }

    @Test
    public void switchingTabsLeavesEditModeWithoutChecks() {
        login();
        Activity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        // Page 0 is the notes tab, so it is shown without a pager switch.
        View notes = tab(collect, MyNoteFragment.class);
        RecyclerView recycler = notes.findViewById(R.id.recycler);
        waitRows(recycler, 1);
        shadowOf(collect).clickMenuItem(R.id.operate);
        click(row(recycler, 0).findViewById(R.id.delete));
        assertEquals("已选1个笔记", text(notes, R.id.select_num));

        ((ViewPager) collect.findViewById(R.id.pager)).setCurrentItem(1);
        waitFor(() -> true);
        // The switch hides both bars: the one on the tab just left and the one on the newly shown
        // goods tab.
        assertEquals(View.GONE, notes.findViewById(R.id.delete_layout).getVisibility());
        assertEquals(View.GONE, tab(collect, MyGoodsFragment.class).findViewById(R.id.delete_layout).getVisibility());
        ((ViewPager) collect.findViewById(R.id.pager)).setCurrentItem(0);
        // Edit mode is entered again on notes to prove the earlier tick was cleared and not just
        // hidden.
        shadowOf(collect).clickMenuItem(R.id.operate);
        CheckBox box = row(recycler, 0).findViewById(R.id.delete);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertFalse(box.isChecked());
        assertEquals("已选0个笔记", text(notes, R.id.select_num));
    }
}
