package com.lorrevel.remay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrevel.remay.net.manager.NetClient;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.start.StartActivity;
import com.lorrevel.remay.util.PrefHelper;
import com.squareup.okhttp.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import remay.backend.BackendServer;
import retrofit.Retrofit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend replacement: one server per Robolectric
 * sandbox, reseeded before each test, with the app pointed at it.
 */
public abstract class BackendTest {

    public static final String ACCOUNT = "13800000000";
    public static final String PASSWORD = "123456";

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("remay.host", server.host());
        }
    }

    @Before
    public void reseed() {
        server.reset();
    }

    /**
     * Lets the calls still under way answer inside this test, so that no callback of one test
     * runs in the next.
     */
    @After
    public void drainCalls() {
        Dispatcher calls;
        try {
            Field retrofit = NetClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            calls = ((Retrofit) retrofit.get(NetClient.getInstance())).client().getDispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> calls.getRunningCallCount() == 0 && calls.getQueuedCallCount() == 0);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, letting the clock go on, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view and runs what the click posts: ButterKnife's click listener turns itself
     * back on by a post to the main looper.
     */
    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app from its splash and returns the screen the splash opens. */
    protected static Activity launchApp() {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash);
    }

    /** Launches with the seeded login stored: the main screen, once it has stored the member id. */
    protected static Activity startLoggedIn() {
        storeLogin();
        Activity main = launchApp();
        assertTrue(main instanceof MainActivity);
        waitFor(() -> PrefHelper.getMemberId(context()) > 0);
        return main;
    }

    /** Stores a login of the seeded account as the phone login screen leaves it. */
    protected static void storeLogin() {
        PrefHelper.setLastAccount(context(), ACCOUNT);
        PrefHelper.setLastPwd(context(), PASSWORD);
        PrefHelper.setLoginState(context(), true);
    }

    /**
     * Starts the last activity of this app that the given one asked to start, or null when it
     * started none.
     */
    protected static Activity follow(Activity from) {
        Intent next = null;
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null
                || (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) {
                next = intent;
            }
        }
        if (next == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Calls the backend directly, outside the app, to set up state other members make. */
    protected static JsonObject call(String path, JsonObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.host() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A login token of the member, got outside the app. */
    protected static String token(String mobile) {
        JsonObject body = new JsonObject();
        body.addProperty("mobile", mobile);
        body.addProperty("password", PASSWORD);
        return call("rapiv2/auth/login", body).get("token").getAsString();
    }
}
