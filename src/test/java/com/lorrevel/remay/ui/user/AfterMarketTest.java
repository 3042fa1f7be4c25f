/*
 * Exercises the after-sale form for finished order 4, reached from tab 我 through the
 * finished-orders list. form opens it and waits for the five reasons, and addPhoto fills one photo
 * cell with a picker result made up in the test. submitShakes submits and reports whether the
 * amount field got an animation. The tests then check the validation toasts, the photo limit, or
 * the whole path to the finish screen and the after-sale list. main keeps tab 我 open so the first
 * test can go on from it to the after-sale list.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying for after-sale on a finished order: reason, amount, up to 8 photos uploaded, the finish
 * screen, and the order in the after-sale list.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterMarketTest extends BackendTest {

    private Activity main;

    /** The after-sale form of order 4, opened with its "售后" button in the finished tab from tab 我. */
    private Activity form() {
        main = UserScreens.tabMe();
        click(main.findViewById(R.id.is_finish));
        Activity orders = follow(main);
        click(Orders.row(Orders.shownList(orders), 4).findViewById(R.id.sale_btn));
        Activity form = follow(orders);
        // The reason spinner is filled from the backend, and five entries mean it has loaded.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spinner)).getCount() == 5);
        return form;
    }

    /** Adds a photo through the add cell and the photo picker. */
    private static void addPhoto(Activity form, int n) throws IOException {
        RecyclerView cells = form.findViewById(R.id.recycler_pic);
        // Laid out by hand so the cells get view holders; the add cell is taken to be the last
        // item.
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 1000);
        int add = cells.getAdapter().getItemCount() - 1;
        click(cells.findViewHolderForAdapterPosition(add).itemView.findViewById(R.id.iv_photo));
        // The request is taken from the for-result queue, and the plain queue is drained once as
        // well, so later checks on it start clean.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).getNextStartedActivity();
        // Each photo is a small file in the cache dir holding the bytes "proof n", so the upload
        // can be compared later.
        File photo = new File(form.getCacheDir(), "proof" + n + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(("proof " + n).getBytes(StandardCharsets.UTF_8));
        }
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath())));
        // Answers the picker with RESULT_OK and a single path under SELECTED_PHOTOS.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, picked);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aReturnWithPhotosEndsOnTheFinishScreenAndShowsInTheAfterSaleList() throws IOException {
        Activity form = form();
        assertEquals("退货退款", text(form, R.id.check_name));
        // 189.0 is the order's limit; the validation test later uses 189.01, just above it.
        assertEquals("(最多189.0)", text(form, R.id.account));
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(1);
        // Selecting index 1 picks 商品与描述不符, and the label shows the choice only later, hence the
        // wait.
        waitFor(() -> text(form, R.id.reason_choose).equals("商品与描述不符"));
        ((EditText) form.findViewById(R.id.input_amount)).setText("100");
        ((EditText) form.findViewById(R.id.input_note)).setText("颜色不对");
        addPhoto(form, 1);
        addPhoto(form, 2);

        click(form.findViewById(R.id.submit));
        waitFor(form::isFinishing);
        Activity finish = follow(form);
        assertTrue(finish instanceof ApplyFinishActivity);
        assertEquals("退货退款", text(finish, R.id.refund_type));
        assertEquals("商品与描述不符", text(finish, R.id.refund_reason));
        assertEquals("100", text(finish, R.id.refund_amount));
        assertEquals("颜色不对", text(finish, R.id.refund_note));
        // The second photo was uploaded with its bytes intact and is served under files/1/.
        assertArrayEquals("proof 2".getBytes(StandardCharsets.UTF_8), Orders.fetch(server.host() + "files/1/proof2.jpg"));
        finish.onBackPressed();
        // Going back from the finish screen starts OrderManageActivity with position 4.
        Intent back = shadowOf(finish).getNextStartedActivity();
        assertEquals(OrderManageActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(4, back.getIntExtra("position", 0));

        click(main.findViewById(R.id.after_sale));
        Activity afterSale = follow(main);
        RecyclerView list = afterSale.findViewById(R.id.recycler);
        // The after-sale list is opened from the tab 我 kept in main; order 4 now shows 退货中 among
        // two rows.
        waitFor(() -> Orders.rows(list).size() == 2);
        assertTrue(texts(Orders.row(list, 4)).contains("退货中"));
    }

    /** Submits the form; answers whether the amount field was shaken. */
    private static boolean submitShakes(Activity form) {
        EditText amount = form.findViewById(R.id.input_amount);
        // Cleared first, so an animation left by an earlier submit does not count as a shake.
        amount.clearAnimation();
        assertTrue(form.findViewById(R.id.submit).performClick());
        // Read right after the click, before the looper is idled.
        boolean shaken = amount.getAnimation() != null;
        shadowOf(Looper.getMainLooper()).idle();
        return shaken;
    }

    @Test
    public void theAmountMustBeGivenAndNotAboveTheOrderTotal() {
        Activity form = form();
        assertTrue(submitShakes(form));
        assertEquals("金额不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.input_amount)).setText("189.01");
        // 189.01 is one cent above the shown limit of 189.0.
        assertTrue(submitShakes(form));
        assertEquals("金额超出了!", ShadowToast.getTextOfLatestToast());
        // A waitFor whose condition is always true lets its stepping run once before the checks
        // that nothing started and the form stayed open.
        waitFor(() -> true);
        assertNull(shadowOf(form).peekNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void atMostEightPhotosAreOffered() throws IOException {
        Activity form = form();
        for (int n = 1; n <= 8; n++) {
            addPhoto(form, n);
        }
        RecyclerView cells = form.findViewById(R.id.recycler_pic);
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 1000);
        // Eight photos give eight items, so no add cell is offered any more, and each cell shows
        // its close button.
        assertEquals(8, cells.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(View.VISIBLE, cells.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.close).getVisibility());
        }
    }

    @Test
    public void aLoneDecimalPointIsRefusedAsAnAmount() {
        Activity form = form();
        ((EditText) form.findViewById(R.id.input_amount)).setText(".");
        assertTrue(submitShakes(form));
        assertEquals("金额格式不正确!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertNull(shadowOf(form).peekNextStartedActivity());
        assertFalse(form.isFinishing());
    }
}
