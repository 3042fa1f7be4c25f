/*
 * Tests logout end to end. It stores a login and launches the app into MainActivity, then reaches
 * the settings through the fifth tab's toolbar icon. It confirms logout, checks that both screens
 * finish, that the login screen opens and that the stored login state and token are cleared, and
 * finally relaunches to check the next launch opens LoginActivity.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.login.LoginActivity;
import com.lorrevel.remay.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Logging out from the settings reached from tab 我.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends BackendTest {

    @Test
    public void logoutClearsTheLoginAndTheNextLaunchDoesNotLogIn() {
        PrefHelper.setFirstLogin(context(), true);
        storeLogin();
        Activity main = launchApp();
        assertTrue(main instanceof MainActivity);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.main_icon, 0));
        Activity settings = follow(main);
        assertTrue(settings instanceof SettingActivity);

        click(settings.findViewById(R.id.logout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.confirm));
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class, follow(settings).getClass());
        assertTrue(!PrefHelper.getLoginState(context()));
        // The token counts as cleared when it is either null or empty.
        assertTrue(PrefHelper.getToken(context()) == null || PrefHelper.getToken(context()).isEmpty());

        // A new launch with the cleared preferences must start at the login screen again.
        assertEquals(LoginActivity.class, launchApp().getClass());
    }
}
