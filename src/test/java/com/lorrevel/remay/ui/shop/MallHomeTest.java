/*
 * Tests the mall tab's home list. mallHome opens tab 1 and returns its RecyclerView once the
 * backend has answered, and the result is kept in home for the helpers. row waits for a position's
 * view holder, and the tall qualifier lets every row bind. A tap is checked through the intent the
 * main activity queued, read with started, which consumes it, so each tap is asserted before the
 * next. Seckill countdowns are read from six digit views and compared with the model's start or
 * end against the clock, within three seconds. Two tests change backend rows with
 * BackendRows.change before the home loads.
 */
package com.lorrevel.remay.ui.shop;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.MallHomeResponse;
import com.lorrevel.remay.net.model.response.SeckillModel;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.user.BackendRows;
import com.lorrevel.remay.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1, the mall home: its sections, banners, activity images, seckill and shortcuts. */
@RunWith(RobolectricTestRunner.class)
// A screen tall enough for every row of the home list.
@Config(qualifiers = "h4000dp")
public class MallHomeTest extends MallBase {

    private RecyclerView home;

    private View row(int position) {
        // Rows bind after layout, so the holder may not exist yet. Position 2 is the seckill list
        // row, as the view types test shows.
        waitFor(() -> home.findViewHolderForAdapterPosition(position) != null);
        return home.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Shows banner i of the home's slider and taps it. */
    private void tapBanner(int i) {
        // The banners sit in the header row at position 0.
        SliderLayout slider = (SliderLayout) row(0).findViewById(R.id.slider);
        slider.setCurrentPosition(i, false);
        slider.getCurrentSlider().getView().performClick();
    }

    private MallHomeResponse data() {
        // The adapter's data holds the whole home response at index 0.
        return ((ShopAdapter) home.getAdapter()).getData().get(0);
    }

    /** The activity the home asked to start last. */
    private Intent started() {
        // getNextStartedActivity removes the intent, so a second call for the same tap returns a
        // later intent or null.
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, String extra, int value) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The default is -1, so a missing extra cannot pass an expected 0 such as board_id below.
        assertEquals(value, intent.getIntExtra(extra, -1));
    }

    /** Seconds the six countdown digits show (HHmmss). */
    private int countdown() {
        View seckill = row(2);
        int[] ids = {R.id.time1, R.id.time2, R.id.time3, R.id.time4, R.id.time5, R.id.time6};
        StringBuilder digits = new StringBuilder();
        for (int id : ids) digits.append(((TextView) seckill.findViewById(id)).getText());
        int hhmmss = Integer.parseInt(digits.toString());
        // For example, digits 012345 parse to 12345: 12345 / 10000 = 1 hour, 12345 / 100 % 100 =
        // 23 minutes and 12345 % 100 = 45 seconds, 5025 seconds in all. The leading zero that
        // parseInt drops does not change the result.
        return hhmmss / 10000 * 3600 + hhmmss / 100 % 100 * 60 + hhmmss % 100;
    }

    private static int secondsTo(int epochSeconds) {
        // Turns negative once the moment has passed.
        return (int) (epochSeconds - System.currentTimeMillis() / 1000);
    }

    @Test
    public void homeShowsBannersEffectsSeckillSalesAndRecommendedGoods() {
        home = mallHome();
        List<String> shown = texts(home);
        for (String s : Arrays.asList("保湿补水", "清洁控油", "美白提亮", "今日秒杀", "距离活动结束还有", "秒杀价￥99.00",
                "玻尿酸补水精华", "清透防晒乳 SPF50", "为你推荐")) {
            // Checks presence only, not order or position.
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // Banners: goods 1, then the goods list of effect 2, then a web page with the token.
        tapBanner(0);
        assertOpens(GoodsDetailActivity.class, "goods_id", 1);
        tapBanner(1);
        Intent list = started();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("type", 0));
        assertEquals(2, list.getIntExtra("type_id", 0));
        tapBanner(2);
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The token from PrefHelper is appended because the banner's address is on the backend's
        // host; the other-site test checks that it is left off elsewhere.
        assertEquals(server.host() + "img/ad-m3-page.png?token=" + PrefHelper.getToken(context()), web.getStringExtra("urls"));
        // Activity images: a goods detail address opens that goods, another one the web page.
        click(row(0).findViewById(R.id.activity_image1));
        assertOpens(GoodsDetailActivity.class, "goods_id", 2);
        click(row(0).findViewById(R.id.activity_image2));
        web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Activity images also pass a page title, which banners are not checked for.
        assertEquals("活动详情", web.getStringExtra("top_title"));
        assertTrue(web.getStringExtra("urls").startsWith(server.host() + "img/act-2-page.png?token="));
    }

    @Test
    public void seckillSwitchesBetweenTodayAndTomorrowWithTheirCountdowns() {
        home = mallHome();
        SeckillModel today = data().seckill_list.get(0);
        SeckillModel tomorrow = data().seckill_list.get(1);
        View seckill = row(2);
        TextView hint = (TextView) seckill.findViewById(R.id.down_hint);
        click(seckill.findViewById(R.id.seckill_tomorrow));
        // The digits update only after the tab click, hence the wait for a positive countdown.
        waitFor(() -> countdown() > 0);
        assertEquals("明日预告", ((TextView) seckill.findViewById(R.id.title)).getText().toString());
        assertEquals("距离活动开始还有", hint.getText().toString());
        // A tolerance of 3 seconds covers the time between reading the model and reading the
        // digits.
        assertEquals(secondsTo(tomorrow.seckill_start), countdown(), 3);
        List<String> goods = texts(seckill.findViewById(R.id.container_layout));
        // Tomorrow's list gives each goods as its seckill price followed by its original price.
        assertEquals(Arrays.asList("秒杀价￥99.00", "￥199.00", "秒杀价￥59.00", "￥129.00"), goods);
        click(seckill.findViewById(R.id.seckill_today));
        waitFor(() -> countdown() > 0 && "距离活动结束还有".equals(hint.getText().toString()));
        assertEquals(secondsTo(today.seckill_end), countdown(), 3);
        assertTrue(texts(seckill).contains("秒杀价￥79.00"));
        assertTrue(((TextView) seckill.findViewById(R.id.seckill_today)).getText().toString().endsWith("抢购中"));
        // The first good_image in today's container belongs to goods 2.
        click(seckill.findViewById(R.id.container_layout)
                .findViewById(R.id.good_image));
        assertOpens(GoodsDetailActivity.class, "goods_id", 2);
    }

    @Test
    public void aBannerOnAnotherSiteGetsNoLoginToken() {
        // Points the third ad at another host before the home loads, so its urls extra must come
        // through unchanged.
        BackendRows.change(server, "mall_ads", ads -> ads.get(2).addProperty("url", "https://elsewhere.example/page"));
        home = mallHome();
        tapBanner(2);
        assertEquals("https://elsewhere.example/page", started().getStringExtra("urls"));
    }

    @Test
    public void aRefreshAfterPeekingAtTomorrowCountsDownToTodaysEnd() {
        // Tomorrow's sale starts ten hours after today's ends.
        BackendRows.change(server, "seckill", sales -> sales.get(1).addProperty("start", "10:00"));
        home = mallHome();
        SeckillModel today = data().seckill_list.get(0);
        TextView hint = (TextView) row(2).findViewById(R.id.down_hint);
        click(row(2).findViewById(R.id.seckill_tomorrow));
        waitFor(() -> "距离活动开始还有".equals(hint.getText().toString()));
        // Calls onRefresh directly as a pull would. The hint going back to the ending text shows
        // the refreshed section returns to today.
        shopFragment().onRefresh();
        waitFor(() -> "距离活动结束还有".equals(hint.getText().toString()));
        // With tomorrow starting hours after today ends, its countdown would miss today's end by
        // far more than 3 seconds, so the two cannot be confused.
        assertEquals(secondsTo(today.seckill_end), countdown(), 3);
    }

    @Test
    public void theCountdownStopsWhenTheMallIsGone() {
        home = mallHome();
        waitFor(() -> countdown() > 0);
        TextView seconds = (TextView) row(2).findViewById(R.id.time6);
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().remove(shopFragment()).commitNow();
        // The seconds digit is read right after the fragment is removed.
        String shown = seconds.getText().toString();
        // Advances the main looper's clock by three seconds, so a countdown still running would
        // change this digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, seconds.getText().toString());
    }

    @Test
    public void sectionsFollowTheSalesActivitiesAndOpenTheirLists() {
        home = mallHome();
        ShopAdapter adapter = (ShopAdapter) home.getAdapter();
        // Header, seckill title and list, sales title, one row per sales activity, recommended.
        assertEquals(8, adapter.getItemCount());
        int[] types = new int[8];
        for (int i = 0; i < 8; i++) types[i] = adapter.getItemViewType(i);
        // Comparing strings makes a failure print the whole sequence of types.
        assertEquals(Arrays.toString(new int[]{0, 1, 2, 3, 4, 4, 5, 6}), Arrays.toString(types));
        // Row 4 is the first sales activity row, each goods giving its name, tagline, price and
        // original price.
        assertEquals(Arrays.asList("玻尿酸补水精华", "一抹水润 深层补水", "￥159.00", "￥199.00", "舒缓修护面霜", "修护屏障 减少泛红",
                "￥189.00", "￥239.00", "积雪草修护面膜", "急救修护 5片装", "￥99.00", "￥129.00"), texts(row(4)));
        assertTrue(texts(row(5)).contains("氨基酸洁面乳"));
        // more_all on the second sales row opens the list as type 3 with sales activity id 2.
        click(row(5).findViewById(R.id.more_all));
        Intent sales = started();
        assertEquals(3, sales.getIntExtra("type", 0));
        assertEquals(2, sales.getIntExtra("type_id", 0));
        // Row 7, the recommended goods, gives each goods as name then price.
        assertEquals(Arrays.asList("玻尿酸补水精华", "￥159.00", "舒缓修护面霜", "￥189.00", "氨基酸洁面乳", "￥69.00", "积雪草修护面膜",
                "￥99.00", "清透防晒乳 SPF50", "￥129.00"), texts(row(7)));
        click(row(7).findViewById(R.id.layout3));
        // layout3 is the third recommended goods, the cleanser, which is goods 3.
        assertOpens(GoodsDetailActivity.class, "goods_id", 3);
        // The header's shortcuts each open their own screen, checked one tap at a time.
        click(row(0).findViewById(R.id.type_layout2));
        assertOpens(GoodsListActivity.class, "type_id", 2);
        click(row(0).findViewById(R.id.type_layout4));
        assertOpens(NewGoodsActivity.class, "board_id", 0);
        click(row(0).findViewById(R.id.type_layout5));
        assertEquals(AllSortActivity.class.getName(), started().getComponent().getClassName());
    }
}
