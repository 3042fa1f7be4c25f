/*
 * Checks the notice screen that the wechater row of the message tab opens. Its first page shows
 * and reads the notices, which clears the badge, and a tap on a notice starts the screen its
 * skip_type names. open sets the wechater field that both tests use. The routing test puts eleven
 * made-up notices into the fan page's adapter and checks, row by row, the started activity and one
 * key extra against a table.
 */
package com.lorrevel.remay.ui.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.constant.API;
import com.lorrevel.remay.net.model.response.MessageModel;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.WebViewActivity;
import com.lorrevel.remay.ui.home.LabelDetailActivity;
import com.lorrevel.remay.ui.home.NoteDetailActivity;
import com.lorrevel.remay.ui.user.CouponListActivity;
import com.lorrevel.remay.ui.user.MyFansActivity;
import com.lorrevel.remay.ui.user.OrderDetailActivity;
import com.lorrevel.remay.ui.user.WallectActivity;
import com.lorrevel.remay.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat-er notices (fans, fans' orders, upgrades): read on opening; a tap routes by skip type.
 */
@RunWith(RobolectricTestRunner.class)
public class WechaterTest extends MessageScreens {

    private WechaterActivity wechater;

    private void open() {
        openMessageTab(ACCOUNT);
        // Waits for the badge of 2 before opening the row, so its later disappearance shows that
        // opening the screen read the notices.
        waitFor(() -> "2".equals(shown(main, R.id.wechater_num)));
        wechater = (WechaterActivity) openRow(R.id.wechater_layout);
    }

    @Test
    public void fanNoticeIsReadAndOpensTheFans() {
        open();
        assertEquals(0, wechater.mPager.getCurrentItem());
        waitForText(wechater, "木木 通过 Lily 加入了您的粉丝圈");
        waitFor(() -> shown(main, R.id.wechater_num) == null);
        WechaterFragment fans = page(wechater, 0);
        click(row(fans.mRecycler, 0));
        assertEquals(MyFansActivity.class.getName(), shadowOf(wechater).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapRoutesBySkipType() {
        open();
        WechaterFragment fans = page(wechater, 0);
        RecyclerView recycler = fans.mRecycler;
        // The synthetic list goes in only after the server's first page has loaded.
        waitFor(() -> recycler.getAdapter().getItemCount() > 0);
        List<MessageModel> notices = new ArrayList<>();
        // One notice per skip_type from 0 to 10, all sharing aim_id 7 and one url, so every
        // expected extra is either 7 or a url.
        for (int skip = 0; skip <= 10; skip++) {
            MessageModel m = new MessageModel();
            m.skip_type = skip;
            m.aim_id = 7;
            m.url = "http://example.org/page";
            m.title = "标签";
            notices.add(m);
        }
        ((SystemmessageAdapter) recycler.getAdapter()).replaceItems(notices);
        String points = API.HOST + "index.php/point/index?token=" + PrefHelper.getToken(context());
        // Row n of this table is for skip_type n: the target class, the extra key (null when only
        // the class is checked) and the expected extra value; skip_type 4 and 6 both expect the
        // points page built above.
        Object[][] routes = {
                {WebViewActivity.class, "urls", "http://example.org/page"},
                {WallectActivity.class, null, null},
                {NoteDetailActivity.class, "note_id", 7},
                {LabelDetailActivity.class, "label_id", 7},
                {WebViewActivity.class, "urls", points},
                {MainActivity.class, "id", 1},
                {WebViewActivity.class, "urls", points},
                {WebViewActivity.class, "urls", "http://app.shop.example/exp/web/order_id/7"},
                {OrderDetailActivity.class, "order_id", 7},
                {MyFansActivity.class, null, null},
                {CouponListActivity.class, null, null},
        };
        for (int skip = 0; skip < routes.length; skip++) {
            click(row(recycler, skip));
            // getNextStartedActivity consumes the start, so each loop turn sees only the start
            // caused by its own tap; the assertion message names the failing skip_type.
            Intent next = shadowOf(wechater).getNextStartedActivity();
            assertEquals("skip_type " + skip, ((Class<?>) routes[skip][0]).getName(), next.getComponent().getClassName());
            if (routes[skip][1] != null) {
                assertEquals("skip_type " + skip, routes[skip][2], next.getExtras().get((String) routes[skip][1]));
            }
        }
    }
}
