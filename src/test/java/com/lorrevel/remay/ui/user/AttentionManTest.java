/*
 * Checks the followed and follower lists reached from tab 我, and the tabs of the fans screen.
 * button finds a member's follow button by nickname in the adapter data, not by row, so the checks
 * hold whatever order the members come in; it fails the test if the nickname is missing. After
 * each tap the tests wait for the button text, because it changes only after the backend replies.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.model.response.AttentionModel;
import com.lorrevel.remay.ui.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Followed people and followers: lists, follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class AttentionManTest extends UserScreens {

    /** The follow button of the row showing the member. */
    private static TextView button(Activity list, String nick) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Matches on wechat_nickname in the adapter's data and uses that index to reach the shown
        // row.
        List<AttentionModel> rows = ((AttentionManAdapter) recycler.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (nick.equals(rows.get(i).wechat_nickname)) {
                return row(recycler, i).findViewById(R.id.attention);
            }
        }
        throw new AssertionError(nick + " not listed");
    }

    @Test
    public void followedPeopleAndFollowersAreListed() {
        Activity main = tabMe();
        Activity followed = open(main, me(main).findViewById(R.id.attention_man));
        waitRows(followed.findViewById(R.id.recycler), 2);
        assertEquals("我的关注", ((BaseActivity) followed).mTitleView.getText().toString());
        List<String> shown = texts(followed.findViewById(R.id.recycler));
        assertTrue(shown.toString(), shown.contains("安安") && shown.contains("Lily"));

        // The first test opens the lists through attention_man and fans_text; the next test
        // reaches the same lists through fans and attention_man_text.
        Activity fans = open(main, me(main).findViewById(R.id.fans_text));
        waitRows(fans.findViewById(R.id.recycler), 3);
        assertEquals("我的说苗", ((BaseActivity) fans).mTitleView.getText().toString());
        // In the followers list, 安安 is already followed back and 木木 is not.
        assertEquals("已关注", button(fans, "安安").getText().toString());
        assertEquals("关注", button(fans, "木木").getText().toString());
    }

    @Test
    public void followAndUnfollowFromTheFollowers() {
        Activity main = tabMe();
        Activity fans = open(main, me(main).findViewById(R.id.fans));
        waitRows(fans.findViewById(R.id.recycler), 3);
        click(button(fans, "木木"));
        // Following needs no confirm, and the button turns to 已关注 once the request returns.
        waitFor(() -> "已关注".equals(button(fans, "木木").getText().toString()));

        click(button(fans, "安安"));
        // The dialog's views are looked up under its content view.
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("是否取消关注？", ((TextView) dialog.findViewById(R.id.nick_name)).getText().toString());
        click(dialog.findViewById(R.id.confirm));
        // Unfollowing asks 是否取消关注？ first, and the button changes only after the confirm.
        waitFor(() -> "关注".equals(button(fans, "安安").getText().toString()));

        // the followed list now holds Lily and 木木
        Activity followed = open(main, me(main).findViewById(R.id.attention_man_text));
        // Still two rows, because 木木 took the place of 安安.
        waitRows(followed.findViewById(R.id.recycler), 2);
        List<String> shown = texts(followed.findViewById(R.id.recycler));
        assertTrue(shown.toString(), shown.contains("木木") && shown.contains("Lily") && !shown.contains("安安"));
    }

    @Test
    public void fansTabsCountAndSortMyFans() {
        login();
        Activity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        TabLayout tabs = fans.findViewById(R.id.tab_layout);
        // The tab titles carry the counts, 3 fans and 4 in the fan circle, and they are set only
        // once the data arrives.
        waitFor(() -> "我的粉丝(3)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        assertEquals("粉丝圈(4)", String.valueOf(tabs.getTabAt(1).getText()));
        // The first fragment in the manager is taken as the 我的粉丝 tab, whose list is sorted below.
        View mine = ((FragmentActivity) fans).getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView recycler = mine.findViewById(R.id.recycler);
        waitRows(recycler, 3);
        // fan count ascending, then descending: Lily has the only fan
        TextView byFans = mine.findViewById(R.id.fans_num);
        click(byFans);
        // With three rows, the ascending sort puts Lily, the only member with a fan, at index 2;
        // the second tap flips to descending and brings Lily to index 0.
        waitFor(() -> "Lily".equals(((MyFansAdapter) recycler.getAdapter()).getData().get(2).nick_name));
        click(byFans);
        waitFor(() -> "Lily".equals(((MyFansAdapter) recycler.getAdapter()).getData().get(0).nick_name));
    }
}
