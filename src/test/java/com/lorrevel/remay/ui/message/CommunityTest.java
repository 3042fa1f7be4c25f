/*
 * Tests the community message screen reached from the message tab. firstComment opens it, checks
 * that it lands on tab 0, switches to tab 2 and returns the name view of the first comment row.
 * The first two tests tap that row and choose reply or see-note in the dialog that opens. The
 * reply test confirms through a direct call to the comment list API that the newest comment on
 * note 4 is the reply and quotes the comment it answers. The last test starts the screen with an
 * intent extra and follows the tab dots and the main community count as tabs are opened.
 */
package com.lorrevel.remay.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.home.NoteCommentActivity;
import com.lorrevel.remay.ui.home.NoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Community messages: five tabs, opened on the tab asked for; opening a tab marks its messages
 * read; a comment can be answered or its note opened.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends MessageScreens {

    private CommunityActivity community;

    /** Opens the community screen from the message tab and shows its 评论 tab. */
    private TextView firstComment() {
        openMessageTab(ACCOUNT);
        // Waiting for the badge to show 5 makes sure the counts have loaded before the row is
        // opened.
        waitFor(() -> "5".equals(shown(main, R.id.community_num)));
        community = (CommunityActivity) openRow(R.id.community_layout);
        // 说苗 has an unread follower, so the screen opens there.
        assertEquals(0, community.mPager.getCurrentItem());
        // 木木 appearing means the first tab's page has loaded.
        waitForText(community, "木木");
        community.mTabLayout.getTabAt(2).select();
        MessageTypeFragment comments = page(community, 2);
        // The page's list exists only after its view has been created.
        waitFor(() -> comments.mRecycler != null);
        TextView row = row(comments.mRecycler, 0).findViewById(R.id.nick_name);
        // The name and the action are joined by a tab character.
        assertEquals("Lily\t评论了你", row.getText().toString());
        return row;
    }

    @Test
    public void answerACommentFromItsMessage() {
        // The row is the name view's parent.
        click((View) firstComment().getParent());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.revert));
        Activity compose = follow(community);
        assertTrue(compose instanceof NoteCommentActivity);
        ((EditText) compose.findViewById(R.id.comment_text)).setText("用的是清爽款");
        shadowOf(compose).clickMenuItem(R.id.send);
        // The compose screen finishing is taken as the sign that the comment was sent.
        waitFor(compose::isFinishing);

        JsonObject request = new JsonObject();
        request.addProperty("token", token(ACCOUNT));
        request.addProperty("note_id", 4);
        JsonArray list = call("rapiv2/note/noteCommentList", request).getAsJsonArray("list");
        // The newest comment is expected first in the list.
        JsonObject reply = list.get(0).getAsJsonObject();
        assertEquals("用的是清爽款", reply.get("comment_content").getAsString());
        // comment_by holds the comment being answered.
        assertEquals("防晒用的哪款？", reply.getAsJsonObject("comment_by").get("comment_content").getAsString());
    }

    @Test
    public void openTheNoteOfACommentMessage() {
        click((View) firstComment().getParent());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.see_note));
        Intent next = shadowOf(community).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), next.getComponent().getClassName());
        // The comment message belongs to note 4.
        assertEquals(4, next.getIntExtra("note_id", 0));
    }

    @Test
    public void opensOnTheAskedTabAndMarksTheOpenedTabsRead() {
        openMessageTab(ACCOUNT);
        // The extra "5" opens page index 4.
        Intent intent = new Intent(context(), CommunityActivity.class).putExtra("intent", "5");
        community = Robolectric.buildActivity(CommunityActivity.class, intent).setup().get();
        TabLayout tabs = community.mTabLayout;
        assertEquals(4, community.mPager.getCurrentItem());
        waitForText(community, "Lily打赏了你");
        // Only 打赏 and its neighbour 收藏 have been opened (the 说苗 dot is set by its own page).
        waitFor(() -> dot(tabs, 1) && dot(tabs, 2));
        assertFalse(dot(tabs, 3));
        assertFalse(dot(tabs, 4));
        // Opening 打赏 and 收藏 lowers the community badge from 5 to 3.
        waitFor(() -> "3".equals(shown(main, R.id.community_num)));

        tabs.getTabAt(1).select();
        // Selecting tab 1 also loads its neighbours, which clears the dots on tabs 0 to 2.
        waitFor(() -> !dot(tabs, 0) && !dot(tabs, 1) && !dot(tabs, 2));
        // The badge text is gone once the count reaches zero.
        waitFor(() -> shown(main, R.id.community_num) == null);
        assertFalse(dot(tabs, 3));
    }
}
