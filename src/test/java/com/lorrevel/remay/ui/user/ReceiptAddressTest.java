/*
 * Robolectric tests for the receipt-address screens: the address list, the edit form, and the
 * region picker the form opens, all checked against seeded backend data. Most tests log in, build
 * or open an activity, act on its views with click and setText, then poll with waitFor until the
 * backend answer reaches an adapter or a toast. The helpers read adapter data directly, so tests
 * can check model fields such as ids, district codes and the default flag as well as the row text.
 * pickRegion links form and picker: it clicks one row per level, then hands the picker's result
 * back to the form.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.Address;
import com.lorrevel.remay.ui.base.BasePageListAdapter;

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

/** Receipt addresses: list, add with the region picker, edit, delete, pick; form and picker rules. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptAddressTest extends UserScreens {

    /**
     * Finds the view by id under v and reads its text; the cast fails if that id is not a
     * TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter's backing data rather than the laid-out rows, so the result changes as
     * soon as the adapter receives a load; the unchecked cast assumes the adapter holds Address
     * items.
     */
    @SuppressWarnings("unchecked")
    private static List<Address> addresses(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        return ((BasePageListAdapter<Address>) recycler.getAdapter()).getData();
    }

    /**
     * Logs in, builds the list with isSelect set to select, and blocks until two rows are in, the
     * count every test here starts from; with select true a row click returns the address instead
     * of opening it for editing.
     */
    private static Activity list(boolean select) {
        login();
        Activity list = Robolectric.buildActivity(ReceiptAddressActivity.class,
                new Intent(context(), ReceiptAddressActivity.class).putExtra("isSelect", select)).setup().get();
        waitRows(list.findViewById(R.id.recycler), 2);
        return list;
    }

    /** Goes through province, city and district in the picker the form opened, and answers the form. */
    private static void pickRegion(Activity form, int province, int city, int district) {
        // The picker is opened from the form's region view, so its result can later be passed back
        // to that same form.
        Activity picker = open(form, form.findViewById(R.id.region));
        RecyclerView levels = picker.findViewById(R.id.region_area);
        // All three levels reuse one recycler, so each pass waits until the adapter data exists
        // and has more than row entries before clicking; data is null before the first answer,
        // hence the null check. For district row 1 it waits for at least two districts.
        for (int row : new int[]{province, city, district}) {
            waitFor(() -> ((RegionAdapter) levels.getAdapter()).getData() != null
                    && ((RegionAdapter) levels.getAdapter()).getData().size() > row);
            click(row(levels, row));
        }
        // Clicking a district row finishes the picker by itself; only then is its result handed to
        // the form.
        assertTrue(picker.isFinishing());
        answer(form, picker);
    }

    /**
     * setText fires the field's text watchers the same way typing would.
     */
    private static void type(Activity form, int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    @Test
    public void addressAddedWithRegionAndDefaultHeadsTheList() {
        // Reaches the list the way a user does, through tab 我 and the profile screen, rather than
        // building it directly.
        Activity main = tabMe();
        Activity info = open(main, me(main).findViewById(R.id.confirm));
        Activity list = open(info, info.findViewById(R.id.modify_address));
        waitRows(list.findViewById(R.id.recycler), 2);
        assertTrue(texts(list.findViewById(R.id.recycler)).contains("收货人：张小苗\t13800000000"));

        // Picker rows 0, 0, 1 select the first province, its first city and its second district;
        // the form shows the joined names, and later the saved address carries district code
        // 440104.
        Activity form = open(list, list.findViewById(R.id.add_address));
        type(form, R.id.consignee_name, "李四");
        type(form, R.id.contact_way, "13912345678");
        pickRegion(form, 0, 0, 1);
        assertEquals("广东省广州市越秀区", text(form.getWindow().getDecorView(), R.id.region));
        type(form, R.id.address, "北京路1号");
        // Tapping the default_address row toggles select_check, so the new address is saved as the
        // default.
        click(form.findViewById(R.id.default_address));
        assertTrue(((CheckBox) form.findViewById(R.id.select_check)).isChecked());
        click(form.findViewById(R.id.confirm));
        waitFor(form::isFinishing);

        // The list reloads after the form closes and now holds three rows; the new default address
        // comes first, so index 0 is the added address, not the last one. Its row text joins
        // region parts and detail with tabs.
        waitRows(list.findViewById(R.id.recycler), 3);
        Address first = addresses(list).get(0);
        assertEquals("李四", first.consignee_name);
        assertEquals(1, first.is_default);
        assertEquals(440104, first.district);
        assertEquals("收货地址：广东省\t广州市\t越秀区\t北京路1号", text(row(list.findViewById(R.id.recycler), 0), R.id.consignee_address));
    }

    @Test
    public void editedAddressShowsInTheList() {
        // With list(false), a row's modify button opens the form filled with that row's address.
        Activity list = list(false);
        Activity form = open(list, row(list.findViewById(R.id.recycler), 1).findViewById(R.id.modify));
        assertEquals("建国路88号", text(form.getWindow().getDecorView(), R.id.address));
        assertEquals("北京市北京市朝阳区", text(form.getWindow().getDecorView(), R.id.region));
        type(form, R.id.address, "建国路99号");
        click(form.findViewById(R.id.confirm));
        waitFor(form::isFinishing);
        // Only the detail changes. The district code stays as loaded, and the count stays at two,
        // so the edit replaced the row instead of adding one.
        waitFor(() -> "建国路99号".equals(addresses(list).get(1).address));
        assertEquals(110105, addresses(list).get(1).district);
        assertEquals(2, addresses(list).size());
    }

    @Test
    public void addressDeletedOnlyAfterConfirm() {
        Activity list = list(false);
        // On the first delete the dialog's question is read from its content view and cancel is
        // pressed; finding row 1 again on the next tap shows that the cancel kept the row.
        click(row(list.findViewById(R.id.recycler), 1).findViewById(R.id.delete));
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("是否删除该地址", text(dialog, R.id.nick_name));
        click(dialog.findViewById(R.id.cancel));
        click(row(list.findViewById(R.id.recycler), 1).findViewById(R.id.delete));
        // Confirming removes the row: one row is left, with address_id 1, so only the row at index
        // 1 is gone.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        waitRows(list.findViewById(R.id.recycler), 1);
        assertEquals(1, addresses(list).get(0).address_id);
    }

    @Test
    public void pickedAddressGoesBackToTheOrder() {
        // In select mode a row click finishes the list with a result instead of opening the form.
        // The result holds the address id and a text of region parts and detail joined by tabs,
        // then a newline, then receiver and phone.
        Activity list = list(true);
        click(row(list.findViewById(R.id.recycler), 1));
        assertTrue(list.isFinishing());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals(2, picked.getIntExtra("address_id", 0));
        assertEquals("北京市\t北京市\t朝阳区\t建国路88号\n张小苗\t13800000000", picked.getStringExtra("address"));
    }

    @Test
    public void missingReceiverRegionOrDetailIsRefused() {
        // Each confirm stops at the first missing field, in the order receiver, region, detail,
        // and the toast names that field; the detail is cleared after the region pick so the third
        // check is reached.
        login();
        Activity form = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        type(form, R.id.contact_way, "13912345678");
        type(form, R.id.address, "北京路1号");
        click(form.findViewById(R.id.confirm));
        assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
        type(form, R.id.consignee_name, "李四");
        click(form.findViewById(R.id.confirm));
        assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());
        pickRegion(form, 1, 0, 0);
        type(form, R.id.address, "");
        click(form.findViewById(R.id.confirm));
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // None of the refused submits may close the form or start another activity.
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void regionPickerStepsDownAndBackThroughItsLevels() {
        login();
        // The picker is built on its own, with no form, so its result is read from its shadow. One
        // recycler shows every level, so each step waits for a name that only the new level lists.
        Activity picker = Robolectric.buildActivity(RegionActivity.class,
                new Intent(context(), RegionActivity.class).putExtra("flag", true)).setup().get();
        RecyclerView levels = picker.findViewById(R.id.region_area);
        waitFor(() -> texts(levels).contains("浙江省"));
        // Province row 0 becomes the province header text; city row 1 becomes the city header
        // text.
        click(row(levels, 0));
        waitFor(() -> texts(levels).contains("深圳市"));
        assertEquals("广东省", text(picker.getWindow().getDecorView(), R.id.region_province));
        click(row(levels, 1));
        waitFor(() -> texts(levels).contains("南山区"));
        assertEquals("深圳市", text(picker.getWindow().getDecorView(), R.id.region_city));
        // the city header goes back to the cities, the province header to the provinces
        click(picker.findViewById(R.id.region_city));
        waitFor(() -> texts(levels).contains("广州市"));
        // A header hides once its own level is shown again, so only the deeper headers remain
        // visible.
        assertEquals(View.GONE, picker.findViewById(R.id.region_city).getVisibility());
        click(picker.findViewById(R.id.region_province));
        waitFor(() -> texts(levels).contains("北京市") && texts(levels).contains("浙江省"));
        assertEquals(View.GONE, picker.findViewById(R.id.region_province).getVisibility());
        // Province row 2, then row 0 at city and district level, finishes the picker with the
        // three codes as pid, cid and did, and the names joined as region.
        click(row(levels, 2));
        waitFor(() -> texts(levels).contains("杭州市"));
        click(row(levels, 0));
        waitFor(() -> texts(levels).contains("西湖区"));
        click(row(levels, 0));
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(330000, result.getIntExtra("pid", 0));
        assertEquals(330100, result.getIntExtra("cid", 0));
        assertEquals(330106, result.getIntExtra("did", 0));
        assertEquals("浙江省杭州市西湖区", result.getStringExtra("region"));
    }
}
