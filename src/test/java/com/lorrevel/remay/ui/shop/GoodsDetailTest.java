/*
 * Checks the goods detail screen against the backend. Each test reaches the screen through detail,
 * which logs in, opens the detail with a goods_id extra and waits until the name is filled.
 * Navigation is checked in two steps: first the intent queued on the shadow activity, then follow,
 * which starts that intent so the next screen's content can be asserted. Dialogs are read as the
 * latest ShadowDialog. Toasts are read either directly or by polling with waitForToast, which
 * looks only at the most recent toast.
 */
package com.lorrevel.remay.ui.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.PhotosShowActivity;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.home.SeeUserInfoActivity;
import com.lorrevel.remay.ui.user.MyCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail: photos, price, gifts, cart count, comments, coupons, collect, share, service. */
@RunWith(RobolectricTestRunner.class)
// A screen tall enough for the whole detail page.
@Config(qualifiers = "h3000dp")
public class GoodsDetailTest extends MallBase {

    /** The detail of the goods as a goods tap opens it, once loaded. */
    private GoodsDetailActivity detail(int goodsId) {
        // Logs in through startMain first, so every test opens the detail from the same state as a
        // user tapping a goods.
        startMain();
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, "goods_id", goodsId);
        // A filled name is the load signal; other fields can fill later, which is why the cart
        // count gets its own wait.
        waitFor(() -> ((TextView) detail.findViewById(R.id.good_name)).getText().length() > 0);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so checking the same or a repeated text twice needs
        // ShadowToast.reset in between, as the coupon test does.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsPhotosPriceGiftsAndTheCartCount() {
        GoodsDetailActivity detail = detail(1);
        assertEquals("玻尿酸补水精华", text(detail, R.id.good_name));
        assertEquals("￥159.00", text(detail, R.id.current_price));
        assertEquals("￥199.00", text(detail, R.id.prime_price));
        // containsAll ignores order and any extra texts in the activity layout.
        assertTrue(texts(detail.findViewById(R.id.activity_layout)).containsAll(Arrays.asList("满199减20", "买精华送旅行装洁面")));
        waitFor(() -> "3".equals(text(detail, R.id.cart_num)));
        // The second photo opens the viewer on it, among the goods' two photos.
        SliderLayout slider = (SliderLayout) detail.findViewById(R.id.slider);
        // Passing false skips the animation, so getCurrentSlider returns slide 1 at once.
        slider.setCurrentPosition(1, false);
        slider.getCurrentSlider().getView().performClick();
        // The urls extra lists both photos in order, and the viewer's "2/2" shows it opened at
        // index 1 of 2.
        Intent photos = shadowOf(detail).peekNextStartedActivity();
        assertEquals(Arrays.asList(server.host() + "img/goods-1.png", server.host() + "img/goods-1b.png"),
                photos.getStringArrayListExtra("urls"));
        Activity viewer = follow(detail);
        assertTrue(viewer instanceof PhotosShowActivity);
        assertEquals("2/2", text(viewer, R.id.photo_index));
        // The gift activity explains its gift, whose card opens the gift's detail.
        tapText(detail.findViewById(R.id.activity_layout), "买精华送旅行装洁面");
        // The explain dialog appears only after a backend answer, hence the wait for a latest
        // dialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog explain = ShadowDialog.getLatestDialog();
        assertEquals("旅行装氨基酸洁面 30g", ((TextView) explain.findViewById(R.id.goods_name)).getText().toString());
        assertEquals("￥19.00", ((TextView) explain.findViewById(R.id.price)).getText().toString());
        assertTrue(((TextView) explain.findViewById(R.id.activity_explain)).getText().toString().contains("赠完即止"));
        // The gift card click both dismisses the dialog and queues GiftDetailActivity; both are
        // asserted.
        click(explain.findViewById(R.id.gift_layout));
        assertFalse(explain.isShowing());
        Activity gift = follow(detail);
        assertTrue(gift instanceof GiftDetailActivity);
        waitFor(() -> texts(gift.getWindow().getDecorView()).contains("旅行装氨基酸洁面 30g"));
        assertTrue(texts(gift.getWindow().getDecorView()).contains("规格：30g"));
    }

    @Test
    public void goodsOnSeckillShowsTheSeckillPrice() {
        GoodsDetailActivity detail = detail(2);
        assertEquals("秒杀价", text(detail, R.id.title1));
        assertEquals("￥99.00", text(detail, R.id.current_price));
        assertEquals("￥239.00", text(detail, R.id.prime_price));
    }

    @Test
    public void allCommentsOfTheGoodsOpenFromTheDetail() {
        GoodsDetailActivity detail = detail(1);
        // The button label ends with the comment count in parentheses, here 2.
        assertTrue(text(detail, R.id.all_comment).endsWith("(2)"));
        click(detail.findViewById(R.id.all_comment));
        Activity comments = follow(detail);
        assertTrue(comments instanceof GoodsCommentActivity);
        View list = comments.findViewById(R.id.recycler);
        // The list fills asynchronously. Six or more texts means the first two comments are bound,
        // each giving a name, a time and the content.
        waitFor(() -> texts(list).size() >= 6);
        assertEquals(Arrays.asList("Lily", "3天前", "质地清爽，吸收快", "安安", "5天前", "用了一瓶，脸不干了"), texts(list).subList(0, 6));
        // findViewById returns the first avatar in the list, which belongs to the first comment,
        // whose author is member 3.
        click(list.findViewById(R.id.avatar));
        // getNextStartedActivity consumes the intent, which is fine because the author screen is
        // not followed.
        Intent author = shadowOf(comments).getNextStartedActivity();
        assertEquals(SeeUserInfoActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(3, author.getIntExtra("member_id", 0));
    }

    @Test
    public void goodsWithoutCommentsSaysSo() {
        GoodsDetailActivity detail = detail(2);
        click(detail.findViewById(R.id.all_comment));
        Activity comments = follow(detail);
        // For a goods without comments, the blank layout's message is filled and the blank layout
        // is shown.
        waitFor(() -> "还没有商品评论噢".equals(text(comments, R.id.common_message)));
        assertEquals(View.VISIBLE, comments.findViewById(R.id.common_blank_layout).getVisibility());
    }

    @Test
    public void couponIsClaimedOnceThenRefused() {
        GoodsDetailActivity detail = detail(3);
        click(detail.findViewById(R.id.get_coupon));
        Activity coupons = follow(detail);
        assertTrue(coupons instanceof GetCouponActivity);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recycler);
        waitFor(() -> texts(list).contains("包邮券"));
        List<String> shown = texts(list);
        // Texts are read across items in order, so these index ranges hold only while each coupon
        // item contributes the same texts ahead of them.
        assertEquals(Arrays.asList("10.0", "全场满99减10"), shown.subList(0, 2));
        assertEquals(Arrays.asList("包邮", "包邮券"), shown.subList(4, 6));
        // findContainingItemView climbs from the title to its item, so the click hits that
        // coupon's own button and not the first one in the list.
        View postage = list.findContainingItemView(find(list, "包邮券")).findViewById(R.id.get_coupon);
        click(postage);
        waitForToast("领取成功");
        // Clears the latest toast, so the next waitForToast cannot match the earlier success.
        ShadowToast.reset();
        click(postage);
        // Claiming the same coupon a second time is refused by the backend.
        waitForToast("领取失败");
    }

    @Test
    public void collectedGoodsShowInMyCollectionUntilUncollected() {
        GoodsDetailActivity detail = detail(2);
        View collect = detail.findViewById(R.id.collect);
        // The selected state flips on the click itself, before the backend's toast arrives.
        assertFalse(collect.isSelected());
        click(collect);
        assertTrue(collect.isSelected());
        waitForToast("收藏成功");
        assertTrue(collectedGoods().contains("舒缓修护面霜"));
        click(collect);
        assertFalse(collect.isSelected());
        waitForToast("取消收藏成功");
        assertFalse(collectedGoods().contains("舒缓修护面霜"));
    }

    /** The goods tab of my collection, as the user tab opens it. */
    private List<String> collectedGoods() {
        // Builds a new collection screen on each call, so the list reflects the backend after each
        // collect or uncollect.
        Activity mine = Robolectric.buildActivity(MyCollectActivity.class, new Intent(context(), MyCollectActivity.class)).setup().get();
        ((TabLayout) mine.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Waits for a goods already in the collection, so the list counts as loaded whether or not
        // goods 2 is present. Without this, the uncollected check could pass before anything
        // loaded.
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("积雪草修护面膜"));
        return texts(mine.getWindow().getDecorView());
    }

    @Test
    public void goodsSharesToEachPlatformThroughTheShareStandIn() {
        GoodsDetailActivity detail = detail(1);
        // ids and platforms are paired by index.
        int[] ids = {R.id.wx, R.id.wx_circle, R.id.qzone, R.id.qq};
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE", "QZONE", "QQ"};
        for (int i = 0; i < ids.length; i++) {
            // The share sheet is reopened each round because picking a platform closes it.
            shadowOf(detail).clickMenuItem(R.id.share);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            assertEquals(View.VISIBLE, sheet.findViewById(ids[i]).getVisibility());
            click(sheet.findViewById(ids[i]));
            // The toast starts with the paired platform's name, which ties each button to its
            // platform.
            assertEquals(platforms[i] + " 分享失败啦", ShadowToast.getTextOfLatestToast());
            assertFalse(sheet.isShowing());
        }
    }

    @Test
    public void customerServiceOpensTheChatPage() {
        GoodsDetailActivity detail = detail(1);
        click(detail.findViewById(R.id.service));
        // peek keeps the intent queued for the follow below.
        Intent chat = shadowOf(detail).peekNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
        // The chat address ends with the member id, 1 for the logged-in account.
        assertTrue(chat.getStringExtra("urls").endsWith("/udesk/chat/member_id/1"));
        assertTrue(chat.getBooleanExtra("isUrl", false));
        Activity page = follow(detail);
        assertTrue(texts(page.getWindow().getDecorView()).contains("客服"));
    }
}
