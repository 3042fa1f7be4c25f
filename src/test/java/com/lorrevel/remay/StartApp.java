package com.lorrevel.remay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.lorrevel.remay.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): runs the app from its launcher activity, follows each activity it
 * starts, and for each screen prints the activity's name and texts and saves a PNG under
 * target/screens. It taps nothing; on the main screen it shows each tab in turn. Without a stored
 * login the app is opened twice, as a person opening it again after the first-start guide.
 * With -Dremay.start.account and -Dremay.start.password the app starts as after an earlier login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTest {

    private static final File SCREENS = new File("target/screens");

    private int shot;

    @Test
    public void start() throws Exception {
        String account = System.getProperty("remay.start.account");
        if (account != null) {
            PrefHelper.setLastAccount(context(), account);
            PrefHelper.setLastPwd(context(), System.getProperty("remay.start.password", ""));
            PrefHelper.setLoginState(context(), true);
        }
        SCREENS.mkdirs();
        for (File old : SCREENS.listFiles()) {
            old.delete();
        }
        for (int launch = account == null ? 2 : 1; launch > 0; launch--) {
            run();
        }
    }

    private void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        ResolveInfo launcher = context().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(context(), launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        for (int screens = 0; activity != null && screens < 10; screens++) {
            settle();
            show(activity, "");
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            if (activity instanceof com.lorrevel.remay.ui.MainActivity && tabs != null) {
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    tabs.getTabAt(i).select();
                    settle();
                    show(activity, " tab " + i + " " + tabs.getTabAt(i).getText());
                }
            }
            activity = follow(activity);
        }
    }

    /** Lets the screen's requests come back and its animations end. */
    private static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private void show(Activity activity, String part) throws IOException {
        View decor = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName() + part;
        System.out.println("== " + name + ": " + texts(decor));
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shot, name.replace(' ', '_')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
