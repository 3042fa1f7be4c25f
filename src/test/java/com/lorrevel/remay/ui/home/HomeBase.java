package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.start.StartActivity;
import com.lorrevel.remay.util.PrefHelper;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app logged in as the seeded account (member 1) and opens this area's screens. */
abstract class HomeBase extends BackendTest {

    protected Activity main;

    /** Splash with a stored login, then the main screen once it knows the member id. */
    protected Activity startMain() {
        storeLogin();
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        main = follow(splash);
        assertTrue(main instanceof MainActivity);
        waitFor(() -> PrefHelper.getMemberId(context()) == 1);
        return main;
    }

    /** Starts the screen as the app does, with the int extras given as name, value pairs. */
    protected static <A extends Activity> A open(Class<A> type, Object... extras) {
        Intent intent = new Intent(context(), type);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
