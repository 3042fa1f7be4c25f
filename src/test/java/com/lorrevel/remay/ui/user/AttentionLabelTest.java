/*
 * Checks the followed-labels screen. The operate menu item toggles an edit mode with a check box
 * on each row and a delete bar. Checked labels are unfollowed together after a confirm, and
 * leaving edit mode clears the checks. The row check boxes and the bar's button share the id
 * delete, so the bar's button is always looked up inside delete_layout.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Followed labels: list, unfollow several at once in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class AttentionLabelTest extends UserScreens {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void checkedLabelsAreUnfollowedTogether() {
        Activity main = tabMe();
        // Opened from the label count on tab 我, so main can be checked again after the unfollow.
        Activity labels = open(main, me(main).findViewById(R.id.attention_label));
        RecyclerView recycler = labels.findViewById(R.id.recycler);
        waitRows(recycler, 2);
        List<String> shown = texts(recycler);
        assertTrue(shown.toString(), shown.contains("保湿") && shown.contains("防晒"));

        shadowOf(labels).clickMenuItem(R.id.operate);
        assertEquals(View.VISIBLE, labels.findViewById(R.id.delete_layout).getVisibility());
        // Rows 0 and 1 are both checked, covering both followed labels.
        click(row(recycler, 0).findViewById(R.id.delete));
        click(row(recycler, 1).findViewById(R.id.delete));
        // The bar counts the checked rows: two taps give 已选2个标签.
        assertEquals("已选2个标签", text(labels.getWindow().getDecorView(), R.id.select_num));
        click(labels.findViewById(R.id.delete_layout).findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // The empty message shows once the list reloads with no labels.
        waitFor(() -> "还没有标签噢".equals(text(labels.getWindow().getDecorView(), R.id.common_message)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // tab 我 counts the followed labels again
        waitFor(() -> "0".equals(text(me(main), R.id.attention_label)));
    }

    @Test
    public void leavingEditModeDropsTheChecksAndNothingCheckedSendsNothing() {
        login();
        // Opened directly after login, without going through tab 我.
        Activity labels = Robolectric.buildActivity(AttentionLabelActivity.class).setup().get();
        RecyclerView recycler = labels.findViewById(R.id.recycler);
        waitRows(recycler, 2);
        View checkBox = row(recycler, 0).findViewById(R.id.delete);
        // Outside edit mode the row check boxes are hidden.
        assertEquals(View.GONE, checkBox.getVisibility());
        shadowOf(labels).clickMenuItem(R.id.operate);
        click(row(recycler, 0).findViewById(R.id.delete));
        assertEquals("已选1个标签", text(labels.getWindow().getDecorView(), R.id.select_num));

        // Toggling edit mode off hides the bar and the boxes. Toggling it on again must show the
        // earlier check gone and the count back at zero.
        shadowOf(labels).clickMenuItem(R.id.operate);
        assertEquals(View.GONE, labels.findViewById(R.id.delete_layout).getVisibility());
        assertEquals(View.GONE, row(recycler, 0).findViewById(R.id.delete).getVisibility());
        shadowOf(labels).clickMenuItem(R.id.operate);
        CheckBox box = row(recycler, 0).findViewById(R.id.delete);
        assertFalse(box.isChecked());
        assertEquals("已选0个标签", text(labels.getWindow().getDecorView(), R.id.select_num));

        click(labels.findViewById(R.id.delete_layout).findViewById(R.id.delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        // Lets waitFor's stepping run once before checking that no toast appeared.
        waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        // both labels are still followed
        Activity again = Robolectric.buildActivity(AttentionLabelActivity.class).setup().get();
        waitRows(again.findViewById(R.id.recycler), 2);
    }
}
