/*
 * Tests sharing a note from the toolbar of its detail screen. shareTo clicks the share menu item
 * and then a platform button in the dialog that opens. A recorded share is detected through the
 * points message list: hasShareNotice looks there for a 分享奖励 entry. The first test reaches the
 * fragment's private shareListener by reflection and reports a finished share through it. The
 * second test checks that notes under review, or that failed review, produce a toast instead of a
 * share.
 */
package com.lorrevel.remay.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.NoteReleaseRequest;
import com.lorrevel.remay.net.model.request.SystemListRequest;
import com.lorrevel.remay.net.model.response.MessageModel;
import com.lorrevel.remay.net.model.response.SystemMessageResponse;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a note from its detail's toolbar item; a finished share is recorded with shareStatus. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends HomeBase {

    private Activity detail;

    private void openNote(int id) {
        detail = open(NoteDetailActivity.class, "note_id", id);
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
    }

    /** Taps the toolbar's share item, then the platform in the share dialog. */
    private Dialog shareTo(int platform) {
        // The dialog read next is the latest one shown, which is the share dialog this menu click
        // opens.
        shadowOf(detail).clickMenuItem(R.id.share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(platform));
        return dialog;
    }

    private static boolean hasShareNotice() {
        // Only page 1 of the points messages is checked, and a title must equal 分享奖励 exactly to
        // count.
        SystemMessageResponse points = answer(cb -> UserNetManager.Instance.systemMessageList(
                new SystemListRequest(1, SystemListRequest.MESSAGE_POINTS), cb));
        for (MessageModel m : points.list) {
            if ("分享奖励".equals(m.title)) return true;
        }
        return false;
    }

    @Test
    public void finishedShareIsRecorded() throws Exception {
        startMain();
        openNote(1);
        Dialog dialog = shareTo(R.id.wx);
        // Tapping a platform closes the share dialog.
        assertTrue(!dialog.isShowing());
        // the stand-in has no share service, so the platform reports an error
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        // A share that fails leaves no reward notice behind.
        assertTrue(!hasShareNotice());
        // as the platform reports a finished share
        Field listener = NoteDetailFragment.class.getDeclaredField("shareListener");
        listener.setAccessible(true);
        // The detail fragment is the one held in fragment_container.
        Object fragment = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((UMShareListener) listener.get(fragment)).onResult(SHARE_MEDIA.WEIXIN);
        // The expected toast text begins with a space and must match exactly.
        waitFor(() -> ShadowToast.showedToast(" 分享成功啦"));
        assertTrue(hasShareNotice());
    }

    @Test
    public void notesUnderOrFailingReviewAreNotShared() {
        startMain();
        openNote(7);
        Dialog own = shareTo(R.id.wx_circle);
        // The share dialog for note 7 shows its edit button.
        assertEquals(View.VISIBLE, own.findViewById(R.id.edit).getVisibility());
        // For note 7 the platform tap gives a review-failed toast instead of a share.
        assertEquals("笔记审核失败", ShadowToast.getTextOfLatestToast());
        NoteReleaseRequest release = new NoteReleaseRequest();
        release.title = "新笔记";
        release.content = "刚写的";
        release.labels = new String[]{"保湿"};
        release.photos = new String[]{server.host() + "img/note-8a.png"};
        release.goods = new Integer[]{1};
        // Publishes a new note through the network manager so that a note exists which is still
        // under review.
        BaseResponse released = answer(cb -> ShareNetManager.Instance.noteRelease(release, cb));
        assertNotNull(released);
        // the seed holds notes 1 to 7
        openNote(8);
        shareTo(R.id.qq);
        // A note that is still being reviewed gives the 笔记审核中 toast.
        assertEquals("笔记审核中", ShadowToast.getTextOfLatestToast());
    }
}
