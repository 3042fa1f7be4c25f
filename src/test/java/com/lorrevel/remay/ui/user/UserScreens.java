package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.LoginRequest;
import com.lorrevel.remay.net.model.response.LoginResponse;
import com.lorrevel.remay.ui.base.BasePageListAdapter;
import com.lorrevel.remay.util.PrefHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the my-page tests: reaching tab 我, logging in, following screens and results. */
abstract class UserScreens extends BackendTest {

    /**
     * Starts the app with the seeded login stored and shows tab 我, with the upload token stored;
     * returns the main screen.
     */
    static Activity tabMe() {
        // Tab 我 asks for the notes of the member id that the main screen stores once it has it.
        Activity main = startLoggedIn();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        waitFor(() -> me(main) != null && me(main).findViewById(R.id.car_num).getVisibility() == View.VISIBLE
                && PrefHelper.getQiNiuToken(context()) != null);
        return main;
    }

    /** The view of tab 我 (other tabs hold views with the same ids). */
    static View me(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /** Logs the seeded account in through UserNetManager and stores the token as the login does. */
    static void login() {
        LoginResponse[] out = new LoginResponse[1];
        UserNetManager.Instance.login(new LoginRequest(ACCOUNT, PASSWORD), new CallBack<LoginResponse>(context()) {
            @Override
            protected void onSuccess(LoginResponse result) {
                out[0] = result;
            }

            @Override
            protected void onFailure(int code) {
            }
        });
        waitFor(() -> out[0] != null);
        PrefHelper.setToken(context(), out[0].token);
        PrefHelper.setHost(context(), out[0].qiniu_host);
    }

    /** Clicks the view and starts the screen the activity asked for. */
    static Activity open(Activity from, View view) {
        click(view);
        Activity next = follow(from);
        assertNotNull(next);
        return next;
    }

    /** Hands the finished child's result back to the parent that started it for a result. */
    static void answer(Activity parent, Activity child) {
        Intent data = shadowOf(child).getResultIntent();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), data);
        waitFor(() -> true);
    }

    /** Lays the list out so its rows exist, and returns row i. */
    static View row(RecyclerView recycler, int i) {
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 5000);
        return recycler.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Waits until the list shows n rows of data. */
    static void waitRows(RecyclerView recycler, int n) {
        waitFor(() -> {
            List<?> data = ((BasePageListAdapter<?>) recycler.getAdapter()).getData();
            return data != null && data.size() == n;
        });
    }

    /** The page the backend serves at the address that the web screen loads. */
    static String served(Activity web) {
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.fragment_container)).getChildAt(0);
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
