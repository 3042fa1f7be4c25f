package com.lorrevel.remay.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.start.StartActivity;
import com.lorrevel.remay.util.PrefHelper;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app logged in as the seeded account (member 1) and opens the shop's screens. */
abstract class MallBase extends BackendTest {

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

    /** Tab 1 (the mall) with its home list laid out once the backend answered. */
    protected RecyclerView mallHome() {
        startMain();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("保湿补水"));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler);
        return list;
    }

    /** Starts the screen as the app does, with int or boolean extras given as name, value pairs. */
    protected static <A extends Activity> A open(Class<A> type, Object... extras) {
        Intent intent = new Intent(context(), type);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) v);
            else intent.putExtra((String) extras[i], (String) v);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
