/*
 * Robolectric tests of the discovery page on the main screen, run against the backend that
 * BackendTest supplies through `server`. Each test starts the logged-in main screen through
 * discovery(), which waits for the seeded label 保湿 so the page data has arrived before any tap. A
 * tap either yields a started-activity intent, read off the Robolectric shadow and checked for its
 * target class and extras, or is passed to follow(), whose returned screen is then asserted on.
 * The expected titles and counts come from the seeded backend rows, so changing that data means
 * changing these lists.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.shop.GoodsDetailActivity;
import com.lorrevel.remay.ui.shop.GoodsListActivity;
import com.lorrevel.remay.ui.user.BackendRows;
import com.lorrevel.remay.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 0's discovery page: banners, hot topics, all topics and recommended labels. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest extends HomeBase {

    /**
     * Returns the scroll view that holds the whole page; recommendedLabelOpensItsNotes looks up
     * the label list inside it, so the wait must finish before that lookup.
     */
    private View discovery() {
        startMain();
        // 保湿 is a seeded label name and serves as the sign that the page content is filled in;
        // asserting earlier would see an empty page.
        waitFor(() -> texts(main.findViewById(R.id.scrollView)).contains("保湿"));
        return main.findViewById(R.id.scrollView);
    }

    /** Taps banner i and returns the intent it starts (the label and topic banners ask the server first). */
    private Intent tapBanner(int i) {
        SliderLayout slider = main.findViewById(R.id.slider);
        // With false the slider jumps straight to slide i, so getCurrentSlider() on the next line
        // already refers to it.
        slider.setCurrentPosition(i, false);
        click(slider.getCurrentSlider().getView());
        // Peeking leaves the intent queued, and getNextStartedActivity then removes it, so the
        // next tapBanner call sees only its own intent; banners 1 and 2 start their screen only
        // after a server reply, hence the wait.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Slides 0 to 5 follow the order of the seeded discovery_ads rows: note, label, topic, web
     * page, goods, goods list; reordering those rows breaks every index here.
     */
    @Test
    public void bannersOpenTheirTargets() {
        discovery();
        Intent note = tapBanner(0);
        assertEquals(NoteDetailActivity.class.getName(), note.getComponent().getClassName());
        assertEquals(1, note.getIntExtra("note_id", 0));
        Intent label = tapBanner(1);
        assertEquals(LabelDetailActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("敏感肌", label.getStringExtra("title"));
        Intent topic = tapBanner(2);
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("换季护肤", topic.getStringExtra("title"));
        Intent web = tapBanner(3);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web banner's URL is on the test server's host, so the stored login token is
        // appended; the next test shows that a foreign host gets none.
        assertEquals(server.host() + "img/ad-d4-page.png?token=" + PrefHelper.getToken(context()), web.getStringExtra("urls"));
        Intent goods = tapBanner(4);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(2, goods.getIntExtra("goods_id", 0));
        Intent list = tapBanner(5);
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type_id", 0));
    }

    @Test
    public void aBannerOnAnotherSiteGetsNoLoginToken() {
        // Rewrites the web banner's row (index 3) before the page loads, so discovery() must come
        // after the change.
        BackendRows.change(server, "discovery_ads", ads -> ads.get(3).addProperty("url", "https://elsewhere.example/page"));
        discovery();
        assertEquals("https://elsewhere.example/page", tapBanner(3).getStringExtra("urls"));
    }

    @Test
    public void hotTopicShowsItsNotesAndLabelTabs() {
        discovery();
        click(main.findViewById(R.id.topic_layout1));
        Activity topic = follow(main);
        RecyclerView grid = topic.findViewById(R.id.recycler);
        // topic 1 has the labels 保湿 and 敏感肌
        waitFor(() -> titles(grid).size() == 4);
        assertEquals(Arrays.asList("敏感肌的面膜", "我的晨间护肤", "孕期也能安心用", "换季干皮救星"), titles(grid));
        assertTrue(texts(topic.getWindow().getDecorView()).containsAll(Arrays.asList("换季护肤", "All", "保湿", "敏感肌")));
        // the 保湿 tab
        click(((ViewGroup) topic.findViewById(R.id.top_layout)).getChildAt(1).findViewById(R.id.top_layout));
        // grid was looked up before the tab tap and is reused, so the test needs the tab switch to
        // refill that same list, here down to two notes.
        waitFor(() -> titles(grid).size() == 2);
        assertEquals(Arrays.asList("我的晨间护肤", "换季干皮救星"), titles(grid));
    }

    @Test
    public void allTopicsListEveryTopicAndOpenOne() {
        discovery();
        click(main.findViewById(R.id.see_more));
        Activity more = follow(main);
        RecyclerView grid = more.findViewById(R.id.recycler);
        // 男士理容 is the last seeded topic; waiting for it makes sure all four rows are present
        // before the count is checked.
        waitFor(() -> texts(grid).contains("男士理容"));
        assertEquals(4, grid.getAdapter().getItemCount());
        // row() lays the list out on a tall screen so the holder for position 3 exists before it
        // is clicked.
        click(row(grid, 3));
        Activity topic = follow(more);
        assertEquals("男士理容", ((TextView) topic.findViewById(R.id.toolbar_title)).getText().toString());
        waitFor(() -> titles(topic.findViewById(R.id.recycler)).equals(Arrays.asList("油皮夏天控油心得")));
    }

    @Test
    public void recommendedLabelOpensItsNotes() {
        // Finds the first recycler inside the scroll view, the recommended labels, whose row 0 is
        // 保湿.
        RecyclerView labels = discovery().findViewById(R.id.recycler);
        click(row(labels, 0));
        Activity label = follow(main);
        assertEquals("保湿", ((TextView) label.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView grid = label.findViewById(R.id.recycler);
        waitFor(() -> titles(grid).size() == 2);
        assertEquals(Arrays.asList("我的晨间护肤", "换季干皮救星"), titles(grid));
    }
}
