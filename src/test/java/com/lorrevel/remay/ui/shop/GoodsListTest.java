/*
 * Tests the goods list screen's sort controls and paging against the backend, reading goods from
 * the list adapter's data rather than from views. sortBy clicks a sort control and polls until the
 * names equal the expected order, so each step checks a complete reorder. For paging, addGoods
 * first grows the backend's goods table through reflection so one brand spans two pages, and
 * scrollToEnd loads the next page. The last test checks the recommended pager above the list and
 * the goods id its first page opens.
 */
package com.lorrevel.remay.ui.shop;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.GoodsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import remay.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods list: sort orders, paging in the chosen order, recommended goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListTest extends MallBase {

    private static final String CLEANSER = "氨基酸洁面乳";
    private static final String SUNSCREEN = "清透防晒乳 SPF50";
    private static final String SERUM = "水杨酸祛痘精华";

    /**
     * Adds count on-sale goods of the brand to the backend's state, copies of goods 1 with ids
     * from 101 and discounts that do not follow the ids (the seed has too few for two pages).
     */
    @SuppressWarnings("unchecked")
    private static void addGoods(int brandId, int count) {
        // Reflection reaches the server's private db field and its table method t. A renamed
        // member surfaces as an AssertionError.
        try {
            Field field = BackendServer.class.getDeclaredField("db");
            field.setAccessible(true);
            Object db = field.get(server);
            Method table = db.getClass().getDeclaredMethod("t", String.class);
            table.setAccessible(true);
            // Holds db's monitor while appending, so any server code that locks the same object
            // does not see the list mid-change.
            synchronized (db) {
                List<JsonObject> goods = (List<JsonObject>) table.invoke(db, "goods");
                // Each copy is parsed anew from goods 1's JSON, so the copies share no nested
                // objects with each other or with goods 1.
                String template = goods.get(0).toString();
                for (int k = 1; k <= count; k++) {
                    JsonObject g = new JsonParser().parse(template).getAsJsonObject();
                    g.addProperty("goods_id", 100 + k);
                    g.addProperty("name", "试用装" + k);
                    g.addProperty("brand_id", brandId);
                    // * and % bind tighter than +, so k = 1 gives 87 and k = 2 gives 124, while k
                    // = 19 gives 703 % 100 + 50 = 53. Discounts therefore jump out of id order,
                    // and 53 is the lowest among the copies.
                    g.addProperty("discount", 50 + k * 37 % 100);
                    goods.add(g);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<GoodsModel> goods(Activity list) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler);
        // getData is the adapter's own list, so its size grows as pages are appended.
        return ((GoodsListAdapter) recycler.getAdapter()).getData();
    }

    private static List<String> names(Activity list) {
        List<String> out = new ArrayList<>();
        for (GoodsModel g : goods(list)) out.add(g.name);
        return out;
    }

    /** Scrolls the goods grid to its last row, as the user does to see more. */
    private static void scrollToEnd(Activity list) {
        ((RecyclerView) list.findViewById(R.id.recycler)).scrollBy(0, 100000);
    }

    private static void sortBy(Activity list, int id, String... expected) {
        click(list.findViewById(id));
        waitFor(() -> names(list).equals(Arrays.asList(expected)));
    }

    @Test
    public void salesActivitySortsBySalesNewestAndPriceUpAndDown() {
        startMain();
        // As the home's sales block "新人专享" opens it.
        Activity list = open(GoodsListActivity.class, "type", 3, "type_id", 2);
        // Three goods form the whole sales activity, on one page.
        waitFor(() -> names(list).size() == 3);
        // Each sortBy waits for its order, so the next click starts from a settled list.
        sortBy(list, R.id.news_s, SERUM, SUNSCREEN, CLEANSER);
        sortBy(list, R.id.price_s, CLEANSER, SERUM, SUNSCREEN);
        sortBy(list, R.id.price_s_top, SUNSCREEN, SERUM, CLEANSER);
        sortBy(list, R.id.sales_s_top, CLEANSER, SUNSCREEN, SERUM);
    }

    @Test
    public void laterPagesComeInTheChosenOrder() {
        // Added before startMain so the first request already sees brand 3 with 25 extra goods.
        addGoods(3, 25);
        startMain();
        // As a brand of "all sorts" opens it: Aqua Lab now has 26 goods, two pages.
        Activity list = open(GoodsListActivity.class, "type", 4, "hide_type", true, "type_id", 3);
        // The first page holds 20 goods, and the scroll brings the remaining 6.
        waitFor(() -> goods(list).size() == 20);
        scrollToEnd(list);
        waitFor(() -> goods(list).size() == 26);
        click(list.findViewById(R.id.price_s));
        // A sort restarts from page one, so copy 19, at discount 53, leads. Scrolling again must
        // bring the rest in the same order.
        waitFor(() -> names(list).get(0).equals("试用装19"));
        scrollToEnd(list);
        waitFor(() -> goods(list).size() == 26);
        for (int i = 1; i < 26; i++) {
            // A non-decreasing discount across all 26 shows the second page came back in the
            // chosen order. The names in the message show the actual order on failure.
            assertTrue(names(list).toString(), goods(list).get(i - 1).discount <= goods(list).get(i).discount);
        }
    }

    @Test
    public void recommendedGoodsArePagedAboveTheListAndOpenTheirDetail() {
        startMain();
        Activity list = open(GoodsListActivity.class, "type", 3, "type_id", 2);
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewPager);
        // The pager's adapter is set only once the recommended goods arrive.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(View.VISIBLE, list.findViewById(R.id.view_layout).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        View first = pager.getChildAt(0);
        assertTrue(texts(first).contains(CLEANSER));
        click(first.findViewById(R.id.Layout_top));
        // The first page's goods, the cleanser, opens as goods 3.
        assertEquals(3, shadowOf(list).getNextStartedActivity().getIntExtra("goods_id", 0));
    }
}
