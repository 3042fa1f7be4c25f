/*
 * Tests the feedback form reached from the settings. submit() taps the submit button and returns
 * the latest toast, or null when none shows. The test clears the preselected type, picks
 * logistics, and checks that empty ideas send nothing by reading the backend's feedback table
 * through BackendRows. It then fills the form, submits it, and checks the one stored row.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrevel.remay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Feedback, from the settings. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends UserScreens {

    private static String submit(Activity form) {
        ShadowToast.reset();
        click(form.findViewById(R.id.submit));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackNeedsATypeAndIdeasAndIsStored() {
        login();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity form = open(settings, settings.findViewById(R.id.feed_back));
        assertTrue(form instanceof FeedBackActivity);

        // the first type is chosen on opening; with none chosen the form is refused
        form.findViewById(R.id.shopping).setSelected(false);
        assertEquals("请选择您要反馈问题的类型", submit(form));
        click(form.findViewById(R.id.logistics));
        assertTrue(form.findViewById(R.id.logistics).isSelected());
        // without ideas the field shakes and nothing is sent
        assertNull(submit(form));
        // An empty table here proves the empty ideas check stopped the request on the screen.
        assertTrue(BackendRows.table(server, "feedback").isEmpty());

        ((TextView) form.findViewById(R.id.ideas)).setText("快递太慢了");
        ((TextView) form.findViewById(R.id.contact_email)).setText("miao@example.com");
        // The result of this submit is ignored because the success toast appears only after the
        // backend answers, so the wait looks for it instead.
        submit(form);
        waitFor(() -> ShadowToast.showedToast("提交成功"));
        List<JsonObject> stored = BackendRows.table(server, "feedback");
        assertEquals(1, stored.size());
        // Member 1 is the logged-in seeded member. The type is stored as the chosen type's label
        // text rather than as an index.
        assertEquals(1, stored.get(0).get("member_id").getAsInt());
        assertEquals("物流问题", stored.get(0).get("feed_type").getAsString());
        assertEquals("快递太慢了", stored.get(0).get("feed_suggest").getAsString());
        assertEquals("miao@example.com", stored.get(0).get("mail").getAsString());
    }
}
