/*
 * Walks the new-arrivals path from the first row of the mall home: the arrivals grid, a skin-type
 * board opened from it, a goods tap on that board, and the board's share sheet. Each screen is
 * reached with follow on the activity before it. Each list is read through texts only after
 * waitFor sees its last expected entry, because rows arrive later than the screen itself.
 */
package com.lorrevel.remay.ui.shop;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lorrevel.remay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** New arrivals from the mall home, a board, and sharing the board. */
@RunWith(RobolectricTestRunner.class)
// A screen tall enough for all boards and new goods.
@Config(qualifiers = "h2000dp")
public class NewGoodsTest extends MallBase {

    @Test
    public void newArrivalsLeadToABoardThatSharesToWeChat() {
        click(mallHome().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.type_layout4));
        Activity arrivals = follow(main);
        assertTrue(arrivals instanceof NewGoodsActivity);
        View grid = arrivals.findViewById(R.id.recycler);
        waitFor(() -> texts(grid).contains("舒缓修护面霜"));
        // Boards first, then the new goods, newest first.
        assertEquals(Arrays.asList("痘痘肌", "敏感肌", "孕妈", "宝宝", "婴儿润肤霜", "温和无香", "￥79.00", "￥99.00"),
                texts(grid).subList(0, 8));
        // The grid's texts run four per goods entry, starting at index 4 after the four board
        // names, so the goods names sit at 8, 12 and 16.
        assertEquals(Arrays.asList("水杨酸祛痘精华", "积雪草修护面膜", "舒缓修护面霜"),
                Arrays.asList(texts(grid).get(8), texts(grid).get(12), texts(grid).get(16)));
        tapText(grid, "敏感肌");
        Activity board = follow(arrivals);
        assertTrue(board instanceof BoardListActivity);
        assertTrue(texts(board.getWindow().getDecorView()).contains("敏感肌"));
        View list = board.findViewById(R.id.recycler);
        waitFor(() -> texts(list).contains("积雪草修护面膜"));
        // The same four-texts-per-row spacing applies here, so the board's first two rows start at
        // texts 0 and 4.
        assertEquals(Arrays.asList("舒缓修护面霜", "积雪草修护面膜"), Arrays.asList(texts(list).get(0), texts(list).get(4)));
        tapText(list, "积雪草修护面膜");
        // Tapping the second row starts the goods detail with goods_id 4; the 0 default would show
        // if the extra were absent.
        assertEquals(4, shadowOf(board).getNextStartedActivity().getIntExtra("goods_id", 0));
        // Share: WeChat and Moments only; the share stand-in has no share service.
        shadowOf(board).clickMenuItem(R.id.share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.wx_circle).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.qq).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.qzone).getVisibility());
        click(sheet.findViewById(R.id.wx));
        // Tapping WeChat shows the failure toast and also dismisses the sheet.
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        assertTrue(!sheet.isShowing());
    }
}
