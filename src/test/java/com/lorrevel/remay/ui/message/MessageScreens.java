package com.lorrevel.remay.ui.message;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.PrefHelper;

/** Shared steps of the message tests: the app started as a member, on its message tab. */
abstract class MessageScreens extends BackendTest {

    protected Activity main;

    /** Starts the app with a stored login of the member (seeded password) and shows tab 3. */
    protected void openMessageTab(String mobile) {
        PrefHelper.setLastAccount(context(), mobile);
        PrefHelper.setLastPwd(context(), PASSWORD);
        PrefHelper.setLoginState(context(), true);
        main = launchApp();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("社区消息"));
    }

    /** Taps a row of the message tab and starts the screen it asks for. */
    protected Activity openRow(int rowId) {
        click(main.findViewById(rowId));
        return follow(main);
    }

    /** The text of the view, or null while it is not shown. */
    protected static String shown(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    protected static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The page fragment of a tabbed message screen. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T page(Activity activity, int position) {
        return (T) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /** The row view at the position, once the list holds it. */
    protected static View row(RecyclerView recycler, int position) {
        // The loading footer counts as an item: wait for the rows themselves.
        waitFor(() -> ((BasePageListAdapter<?>) recycler.getAdapter()).getData().size() > position);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 5000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the red dot of the tab is shown. */
    protected static boolean dot(TabLayout tabs, int position) {
        return tabs.getTabAt(position).getCustomView().findViewById(R.id.tab_prompt).getVisibility() == View.VISIBLE;
    }
}
