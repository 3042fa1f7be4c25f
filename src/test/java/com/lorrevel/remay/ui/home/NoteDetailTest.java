package com.lorrevel.remay.ui.home;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteDetailTest extends HomeBase {

    @Test
    public void explore() {
        startMain();
        Activity detail = open(NoteDetailActivity.class, "note_id", 1);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("换季干皮救星"));
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("TEXTS " + texts(detail.getWindow().getDecorView()));
    }
}
