package com.lorrevel.remay.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Starts the app logged in as the seeded account (member 1) and opens the shop's screens. */
abstract class MallBase extends BackendTest {

    protected Activity main;

    /** Splash with a stored login, then the main screen once it knows the member id. */
    protected Activity startMain() {
        main = startLoggedIn();
        return main;
    }

    /** Tab 1 (the mall) once the backend answered: its home list. */
    protected RecyclerView mallHome() {
        startMain();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> shopFragment() != null);
        View shop = shopFragment().getView();
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** Tab 1's fragment, once the tab was selected. */
    protected ShopFragment shopFragment() {
        return (ShopFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("商城");
    }

    /** Taps the shown text: clicks the nearest view from it up that listens to clicks. */
    protected static void tapText(View root, String text) {
        View view = find(root, text);
        assertTrue(text + " not shown", view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** The shown text view with this text under the view, or null. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
