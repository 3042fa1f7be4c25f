/*
 * Robolectric tests for the search screen that opens from the main screen's search entry. Each
 * test calls openSearch first. It may call pickType to switch the result kind through the type
 * button's popup, and then searchFor submits keywords through the editor's search action. Results
 * are read from the first visible RecyclerView under the fragment container, which collectShown
 * finds by walking only visible views, so whichever result fragment is showing is the one checked.
 * Server-side effects, such as a praise count, are confirmed by querying again through
 * ShareNetManager.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.NoteDetailRequest;
import com.lorrevel.remay.net.model.response.GoodsModel;
import com.lorrevel.remay.net.model.response.NoteDetailResponse;
import com.lorrevel.remay.ui.base.BasePageListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen from tab 0's search entry: notes, goods (sorted) and users, by the type popup. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends HomeBase {

    /**
     * The search activity started by openSearch; every helper looks up views in it, so openSearch
     * must run before any of them.
     */
    private Activity search;

    /**
     * Starts the main screen, taps its search entry and starts the intent that tap fired. Waiting
     * for search_content to exist makes sure the layout is inflated before any helper looks up a
     * view.
     */
    private void openSearch() {
        startMain();
        click(main.findViewById(R.id.search));
        search = start(shadowOf(main).getNextStartedActivity());
        waitFor(() -> search.findViewById(R.id.search_content) != null);
    }

    /** Picks the type in the popup of the type button (笔记, 商品 or 用户). */
    private void pickType(String type) {
        click(search.findViewById(R.id.select_type));
        // The popup is taken as the application's latest shown popup, so this depends on the click
        // above having just opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) popup.getContentView();
        for (int i = 0; i < items.getChildCount(); i++) {
            // Every item whose text matches is clicked. The loop does not stop at the first match.
            if (type.equals(((TextView) items.getChildAt(i)).getText().toString())) click(items.getChildAt(i));
        }
        // If no item's text equals type, nothing is clicked and this assertion fails, rather than
        // the test going on with the previous type.
        assertEquals(type, ((TextView) search.findViewById(R.id.select_type)).getText().toString());
    }

    /** Types the keywords and presses the keyboard's search key. */
    private void searchFor(String keywords) {
        TextView box = search.findViewById(R.id.search_content);
        box.setText(keywords);
        // Sends the same action the keyboard's search key sends, so the screen's editor-action
        // handling starts the search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The list of the shown result fragment. */
    private RecyclerView results() {
        List<View> lists = new ArrayList<>();
        // Only visible subtrees are collected, so lists inside hidden result fragments are
        // skipped.
        collectShown(search.findViewById(R.id.fragment_container), lists);
        // Throws when no visible RecyclerView exists yet.
        return (RecyclerView) lists.get(0);
    }

    /**
     * Depth-first and in document order. An invisible or gone view cuts off its whole subtree, so
     * a list counts only when it and every ancestor up to the starting view are VISIBLE.
     */
    private static void collectShown(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectShown(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> goodsNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Casts the adapter's data to GoodsModel, so this works only while the goods result list
        // is the one shown (after pickType("商品")).
        for (Object g : ((BasePageListAdapter<?>) list.getAdapter()).getData()) names.add(((GoodsModel) g).name);
        return names;
    }

    @Test
    public void notesSearchShowsLabelsThenNotes() {
        openSearch();
        assertEquals("搜索笔记", ((TextView) search.findViewById(R.id.search_content)).getHint().toString());
        searchFor("防晒");
        // Waits on the adapter's class before reading rows, so the rows come from the notes
        // adapter.
        waitFor(() -> results().getAdapter() instanceof SearchNoteAdapter);
        RecyclerView list = results();
        // label 防晒, then notes 4 and 2
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("防晒"));
        assertTrue(texts(row(list, 1)).contains("我的晨间护肤"));
        assertTrue(texts(row(list, 2)).contains("成分党的防晒清单"));
        // The label row opens its own screen; the expected label_id 3 is the id the server data
        // gives the label 防晒.
        click(row(list, 0).findViewById(R.id.label_layout));
        Intent label = shadowOf(search).getNextStartedActivity();
        assertEquals(3, label.getIntExtra("label_id", 0));
        // Row 2 is note 2, per the order noted above.
        click(row(list, 2).findViewById(R.id.note_layout));
        assertEquals(2, shadowOf(search).getNextStartedActivity().getIntExtra("note_id", 0));
    }

    @Test
    public void praiseInTheResultsCountsForThatNote() {
        openSearch();
        searchFor("防晒");
        waitFor(() -> results().getAdapter() instanceof SearchNoteAdapter);
        RecyclerView list = results();
        // note 4 has 2 praises, not this member's; note 2 (bound after it) has this member's
        TextView heart = row(list, 1).findViewById(R.id.attention);
        assertEquals("2", heart.getText().toString());
        // The count changes on the row at once, from 2 to 3. The wait below then checks that the
        // server recorded it.
        click(heart);
        assertTrue(heart.isSelected());
        assertEquals("3", heart.getText().toString());
        waitFor(() -> {
            // Each poll sends a fresh noteDetail request for note 4 until praise_num reaches 3.
            NoteDetailResponse note = answer(cb -> ShareNetManager.Instance.noteDetail(new NoteDetailRequest(4), cb));
            return note.note.praise_num == 3;
        });
    }

    @Test
    public void nothingFoundShowsTheEmptyMessageUntilTheNextFind() {
        openSearch();
        searchFor("不存在的");
        TextView message = search.findViewById(R.id.common_message);
        // The empty state is detected through the shared message view's text, not through the
        // list.
        waitFor(() -> "没有相关信息".equals(message.getText().toString()));
        View blank = search.findViewById(R.id.common_blank_layout);
        assertEquals(View.VISIBLE, blank.getVisibility());
        // a search that finds something shows its results again
        searchFor("防晒");
        // The 3 rows are the same label plus two notes that the first test expects for 防晒.
        waitFor(() -> results().getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, blank.getVisibility());
    }

    @Test
    public void goodsSearchSortsItsMatches() {
        openSearch();
        pickType("商品");
        searchFor("精华");
        waitFor(() -> goodsNames(results()).size() == 3);
        RecyclerView list = results();
        // The unsorted order is the order the server returns the three matches in.
        assertEquals(Arrays.asList("玻尿酸补水精华", "水杨酸祛痘精华", "美白淡斑精华"), goodsNames(list));
        // price: low to high, then high to low
        click(search.findViewById(R.id.price_s));
        // Waits for the expected first item before asserting the full order.
        waitFor(() -> goodsNames(list).get(0).equals("水杨酸祛痘精华"));
        assertEquals(Arrays.asList("水杨酸祛痘精华", "玻尿酸补水精华", "美白淡斑精华"), goodsNames(list));
        click(search.findViewById(R.id.price_s));
        waitFor(() -> goodsNames(list).get(0).equals("美白淡斑精华"));
        assertEquals(Arrays.asList("美白淡斑精华", "玻尿酸补水精华", "水杨酸祛痘精华"), goodsNames(list));
        // sales
        click(search.findViewById(R.id.sales_s));
        waitFor(() -> goodsNames(list).get(0).equals("美白淡斑精华") && goodsNames(list).get(1).equals("玻尿酸补水精华"));
        assertEquals(Arrays.asList("美白淡斑精华", "玻尿酸补水精华", "水杨酸祛痘精华"), goodsNames(list));
    }

    @Test
    public void refreshKeepsTheChosenOrder() {
        openSearch();
        pickType("商品");
        searchFor("精华");
        waitFor(() -> goodsNames(results()).size() == 3);
        RecyclerView list = results();
        click(search.findViewById(R.id.price_s));
        waitFor(() -> goodsNames(list).get(0).equals("水杨酸祛痘精华"));
        // If no SearchGoodsFragment is attached, goods stays null and onRefresh throws. When there
        // are several, the last one in the manager's list is used.
        SearchGoodsFragment goods = null;
        for (Fragment f : ((FragmentActivity) search).getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchGoodsFragment) goods = (SearchGoodsFragment) f;
        }
        // Calls the refresh directly, the same entry point a pull-to-refresh would reach, and then
        // checks that the ascending price order chosen above still holds.
        goods.onRefresh();
        drainCalls();
        assertEquals(Arrays.asList("水杨酸祛痘精华", "玻尿酸补水精华", "美白淡斑精华"), goodsNames(list));
    }

    @Test
    public void usersSearchFollowsAfterConfirm() {
        openSearch();
        pickType("用户");
        searchFor("Lily");
        waitFor(() -> results().getAdapter().getItemCount() == 1);
        RecyclerView list = results();
        TextView follow = row(list, 0).findViewById(R.id.attention);
        assertTrue(texts(row(list, 0)).contains("Lily"));
        // The seeded member already follows Lily, so the button starts as 已关注.
        assertEquals("已关注", follow.getText().toString());
        click(follow);
        // Unfollowing goes through a confirm dialog whose question is shown in its nick_name view.
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.nick_name);
        assertEquals("是否取消关注？", question.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Looks up the row again on each poll instead of reusing follow, so a rebound row is still
        // read correctly.
        waitFor(() -> "关注".equals(((TextView) row(list, 0).findViewById(R.id.attention)).getText().toString()));
    }
}
