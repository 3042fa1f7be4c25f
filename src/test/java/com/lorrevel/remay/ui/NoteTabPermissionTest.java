/*
 * Exercises the permission flow that MainActivity runs when tab 2 is selected. With
 * READ_EXTERNAL_STORAGE and CAMERA granted, the photo picker is started for a result, for one
 * photo, with the camera shown. Otherwise both permissions are requested, and each test feeds the
 * reply back through onRequestPermissionsResult as the system would. The tests check that the
 * picker starts after a grant, that two kinds of denial get different toasts, and that a rationale
 * dialog asks again on its positive button and denies on its negative one. Each test starts from a
 * fresh logged-in main screen.
 */
package com.lorrevel.remay.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tab 2 (笔记) checks the storage and camera permissions through MainActivityPermissionsDispatcher
 * before it opens the photo picker.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteTabPermissionTest extends BackendTest {

    /**
     * The order matters: the requested array is compared with assertArrayEquals, and answer()
     * passes this array beside results in the same order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private MainActivity main;

    @Before
    public void openMain() {
        main = (MainActivity) startLoggedIn();
    }

    private void tapNoteTab() {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The condition is always true, so waitFor only idles the main looper once. That runs
        // whatever the tab selection posted.
        waitFor(() -> true);
    }

    private boolean pickerStarted() {
        // Consumes started intents up to the first one for the picker. Intents taken before it are
        // gone for any later check.
        for (Intent intent; (intent = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PhotoPickerActivity.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replies to the latest request using its own request code, so a request must already have
     * been made. Pass one result per entry of PERMISSIONS.
     */
    private void answer(int... results) {
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, PERMISSIONS, results);
    }

    @Test
    public void grantedPermissionsOpenThePicker() {
        shadowOf(main.getApplication()).grantPermissions(PERMISSIONS);
        tapNoteTab();
        // The picker is started for a result, so it is read from the for-result queue rather than
        // the plain one.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, 0));
        assertTrue(picker.getBooleanExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, false));
    }

    @Test
    public void aGrantOnAskingLetsTheNextTapOpenThePicker() {
        tapNoteTab();
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // The grant may start the picker already, so the queue is cleared and only the second tap
        // is checked. Tab 0 is selected in between because choosing the already selected tab 2
        // would be a reselection.
        shadowOf(main).clearNextStartedActivities();
        tapNoteTab();
        assertTrue(pickerStarted());
    }

    @Test
    public void missingPermissionsAreAskedForAndADenialIsToldOff() {
        tapNoteTab();
        assertArrayEquals(PERMISSIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertFalse(pickerStarted());
        // The rationale flag is set before the denial, so PermissionsDispatcher counts the reply
        // as a plain denial and not as "never ask again". That gives a different toast from the
        // next test.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals("未开启权限不可使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusalNotToBeAskedAgainIsToldOff() {
        tapNoteTab();
        // With no rationale flag set, a denial is read as "never ask again" and gets its own
        // toast.
        answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals("相关未授权", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rationaleAsksAgainOrCountsAsDenied() {
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        tapNoteTab();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("获取相册权限", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(main).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertArrayEquals(PERMISSIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Tab 0 and then tab 2 again bring the rationale dialog back. Its negative button denies
        // without a new request.
        tapNoteTab();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertEquals("未开启权限不可使用该功能", ShadowToast.getTextOfLatestToast());
    }
}
