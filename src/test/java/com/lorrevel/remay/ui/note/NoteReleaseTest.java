/*
 * Drives note publishing end to end against the test backend. The picker, editor and search
 * screens are built from the app's requests for a result, worked, and their results handed back by
 * hand through the activity shadows. openRelease reuses main when a test has already opened it,
 * picks one photo on tab 2 and keeps the release screen, which the tile, label, goods and fill
 * helpers act on. Outcomes are read back through the app's own net managers via fetch.
 */
package com.lorrevel.remay.ui.note;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.manager.ShareNetManager;
import com.lorrevel.remay.net.model.request.GoodsListRequest;
import com.lorrevel.remay.net.model.request.NoteListRequest;
import com.lorrevel.remay.net.model.response.GoodsListResponse;
import com.lorrevel.remay.net.model.response.NoteListResponse;
import com.lorrevel.remay.net.model.response.NoteModel;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.home.LabelDetailActivity;
import com.lorrevel.remay.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a note from tab 2: photo picker and editor, labels and goods from the search screen,
 * the release checks, the upload and noteRelease.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteReleaseTest extends BackendTest {

    /**
     * Set by openMain and reused by openRelease, so a test can visit another tab before
     * publishing, in the same session.
     */
    private MainActivity main;
    private Activity release;

    // ------------------------------------------------------------------ helpers

    /** Logs in through the splash and waits for the member id and the upload token. */
    private void openMain() {
        main = (MainActivity) startLoggedIn();
        waitFor(() -> PrefHelper.getQiNiuToken(context()) != null);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Tab 2, a picked and edited photo, and the release screen it leads to. */
    private void openRelease() {
        if (main == null) {
            openMain();
        }
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // pickAndEdit consumes the picker request that selecting tab 2 made, then works the
        // editor; the release screen is the next start of main after that.
        pickAndEdit(main, photo("first"));
        release = follow(main);
        assertTrue(release instanceof NoteReleaseActivity);
    }

    /** A small JPEG in the cache directory, as a picked photo. */
    private static String photo(String name) {
        File file = new File(context().getCacheDir(), name + ".jpg");
        // A 16×16 red bitmap saved as a JPEG at quality 90 gives a small real image file; the name
        // keeps the photos apart, and an IOException fails the test as an AssertionError.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getAbsolutePath();
    }

    /** The last screen the activity asked a result of; the older starts are dropped. */
    private static IntentForResult asked(Activity from) {
        IntentForResult newest = shadowOf(from).getNextStartedActivityForResult();
        // Fails when nothing was asked; clearing afterwards means a later call sees only requests
        // made after this one.
        assertNotNull(newest);
        shadowOf(from).clearNextStartedActivities();
        return newest;
    }

    /** Starts the screen the activity asked a result of, works it and hands its result back. */
    private static void answer(Activity from, Consumer<Activity> use) {
        IntentForResult asked = asked(from);
        Activity screen;
        try {
            // The screen's class is loaded from the intent's component name and built with that
            // same intent; setup runs it through create, start and resume. An unknown class name
            // fails the test.
            screen = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), asked.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        use.accept(screen);
        // The worker must have finished the screen. Its result code and data then go to the
        // requester, and idling the main looper runs what the requester posted in response.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the picker with the photo, as the picker does, then saves it in the editor. */
    private static void pickAndEdit(Activity from, String path) {
        IntentForResult picker = asked(from);
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // RESULT_OK with a one-element KEY_SELECTED_PHOTOS list holding the path.
        shadowOf(from).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PhotoPickerActivity.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(path))));
        // Handing back the picker result makes the app ask for an editor screen; answer builds it
        // and taps the view whose text is the save label.
        answer(from, editor -> click(withText(editor.getWindow().getDecorView(), "保存")));
    }

    /** On the search screen: types the text and taps the row showing the name. */
    private static Consumer<Activity> choose(String typed, String name) {
        return screen -> {
            waitFor(() -> screen.findViewById(R.id.search_content) != null);
            ((EditText) screen.findViewById(R.id.search_content)).setText(typed);
            RecyclerView list = screen.findViewById(R.id.recycler);
            // The list is laid out again on every poll, so rows that arrive from the search call
            // become child views that rowOf can find.
            waitFor(() -> rowOf(laidOut(list), name) != null);
            click(rowOf(list, name));
        };
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Robolectric runs no real layout pass, so the list is measured and laid out by hand in a
        // 1080 by 5000 box, tall enough for rows beyond a phone-sized screen to get child views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view under root whose text is the given one. */
    private static View withText(View root, String text) {
        // Depth-first in child order, so the first match in layout order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The photo of tile i of a grid on the release screen. */
    private View tile(int grid, int i) {
        // Child i of the freshly laid-out grid. When the grid is not full, its last child is the
        // add tile, and tapping it asks for the picker or the search screen.
        return laidOut(release.findViewById(grid)).getChildAt(i).findViewById(R.id.iv_photo);
    }

    private View closeOf(int grid, int i) {
        return laidOut(release.findViewById(grid)).getChildAt(i).findViewById(R.id.close);
    }

    private void addLabel(int slot, String typed, String name) {
        click(release.findViewById(slot));
        answer(release, choose(typed, name));
    }

    private void addGoods(String typed, String name) {
        RecyclerView goods = release.findViewById(R.id.recycler_goods);
        // The goods grid's last item is its add tile, so each new goods is appended after those
        // already chosen.
        click(tile(R.id.recycler_goods, goods.getAdapter().getItemCount() - 1));
        answer(release, choose(typed, name));
    }

    private void fill(String title, String content) {
        ((EditText) release.findViewById(R.id.title)).setText(title);
        ((EditText) release.findViewById(R.id.content)).setText(content);
    }

    /** Taps release and waits for the screen to close or a message. */
    private void tapRelease() {
        // Clearing toasts first keeps an earlier refusal from ending the wait. The wait ends on
        // success, when the screen finishes, or on refusal, when a toast appeared and the release
        // button is enabled again.
        ShadowToast.reset();
        click(release.findViewById(R.id.release));
        waitFor(() -> release.isFinishing() || (ShadowToast.getLatestToast() != null
                && release.findViewById(R.id.release).isEnabled()));
    }

    /** Answer of a call through the app's own net managers. */
    @SuppressWarnings("unchecked")
    private static <T extends BaseResponse> T fetch(Consumer<CallBack<T>> call) {
        // A one-slot array, because the anonymous callback can only write to an effectively final
        // local. It holds the response on success or the Integer code on failure, and waitFor
        // polls until either arrives.
        Object[] box = new Object[1];
        call.accept(new CallBack<T>(context()) {
            @Override
            protected void onSuccess(T result) {
                box[0] = result;
            }

            @Override
            protected void onFailure(int code) {
                box[0] = code;
            }
        });
        waitFor(() -> box[0] != null);
        return (T) box[0];
    }

    /** The newest note of the seeded member, as the backend now holds it. */
    private static NoteModel newestOwnNote() {
        NoteListRequest request = new NoteListRequest(4);
        request.aim_id = 1;
        NoteListResponse mine = fetch(cb -> ShareNetManager.Instance.noteList(request, cb));
        // The first entry of the member's list is taken as the note just published.
        return mine.list.get(0);
    }

    private static List<String> goodsOf(int noteId) {
        GoodsListRequest request = new GoodsListRequest(1);
        request.type = 5;
        request.aim_id = noteId;
        GoodsListResponse goods = fetch(cb -> MallNetManager.Instance.goodsList(request, cb));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < goods.list.size(); i++) {
            names.add(goods.list.get(i).name);
        }
        return names;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void pickedAndEditedPhotosFillTheGridUpToEight() {
        openRelease();
        RecyclerView photos = release.findViewById(R.id.recycler);
        // One photo plus the add tile gives 2 items. In each loop turn the grid holds i − 1
        // photos, so index i − 1 is the add tile; for example, i = 2 taps index 1.
        assertEquals(2, photos.getAdapter().getItemCount());
        for (int i = 2; i <= 8; i++) {
            click(tile(R.id.recycler, i - 1));
            pickAndEdit(release, photo("p" + i));
        }
        List<String> paths = ((PhotoAdapter) photos.getAdapter()).photoPaths;
        assertEquals(8, paths.size());
        // At 8 photos the add tile is gone, so the item count equals the photo count; every saved
        // path is an editor output containing IMG_ and exists on disk.
        assertEquals(8, photos.getAdapter().getItemCount());
        for (String path : paths) {
            assertTrue(path, path.contains("IMG_") && new File(path).isFile());
        }
        for (int i = 0; i < 8; i++) {
            assertEquals(View.VISIBLE, closeOf(R.id.recycler, i).getVisibility());
        }
    }

    @Test
    public void labelsAndGoodsArePickedOnTheSearchScreen() {
        openRelease();
        addLabel(R.id.label1, "保", "保湿");
        // The typed name itself appears as a row and can be picked.
        addLabel(R.id.label2, "新标签", "新标签");
        addLabel(R.id.label3, "防", "防晒");
        assertEquals(Arrays.asList("保湿", "新标签", "防晒"), Arrays.asList(
                ((TextView) release.findViewById(R.id.label1)).getText().toString(),
                ((TextView) release.findViewById(R.id.label2)).getText().toString(),
                ((TextView) release.findViewById(R.id.label3)).getText().toString()));
        assertEquals(View.VISIBLE, release.findViewById(R.id.close3).getVisibility());
        addGoods("面霜", "舒缓修护面霜");
        addGoods("洁面", "氨基酸洁面乳");
        // The goods grid shows the picked goods' images from the test server, in the order they
        // were added.
        assertEquals(Arrays.asList(server.host() + "img/goods-2.png", server.host() + "img/goods-3.png"),
                ((PhotoGoodsAdapter) ((RecyclerView) release.findViewById(R.id.recycler_goods)).getAdapter()).getPhotos());
    }

    @Test
    public void publishedNoteShowsInTheUsersNotesAndTheLabelFeed() throws IOException {
        openMain();
        // Tab 我 asks for the notes of the member id that the main screen stores once it has it.
        waitFor(() -> PrefHelper.getMemberId(context()) > 0);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(4).select();
        // The member's existing notes must be listed before publishing, so the new title appearing
        // there later shows that the list was refreshed.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("我的晨间护肤"));
        openRelease();
        fill("夏日补水日记", "每天一片面膜");
        addLabel(R.id.label1, "保", "保湿");
        addGoods("面霜", "舒缓修护面霜");
        File edited = new File(((PhotoAdapter) ((RecyclerView) release.findViewById(R.id.recycler)).getAdapter()).photoPaths.get(0));
        tapRelease();
        assertEquals("笔记发布成功，等待审核", ShadowToast.getTextOfLatestToast());
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("夏日补水日记"));

        NoteModel note = newestOwnNote();
        assertEquals("夏日补水日记", note.title);
        assertEquals(Collections.singletonList("保湿"), Arrays.asList(note.labels));
        assertEquals(Collections.singletonList("舒缓修护面霜"), goodsOf(note.note_id));
        // The upload keeps the local file name under files/1/ on the test server; downloading the
        // file and comparing byte counts checks that the whole file arrived.
        assertEquals(server.host() + "files/1/" + edited.getName(), note.photos[0]);
        try (InputStream in = new URL(note.photos[0]).openStream()) {
            assertEquals(edited.length(), in.readAllBytes().length);
        }

        // The label feed for label_id 1, titled as the picked label, must list the new note.
        Activity feed = Robolectric.buildActivity(LabelDetailActivity.class, new Intent(context(), LabelDetailActivity.class)
                .putExtra("label_id", 1).putExtra("title", "保湿")).setup().get();
        waitFor(() -> texts(feed.getWindow().getDecorView()).contains("夏日补水日记"));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void releaseRefusesAnIncompleteNoteInTheCodesOrder() {
        // Each tap fills one more gap, so the toasts show the order of the checks: title, title
        // length, content, label, photo, goods.
        openRelease();
        tapRelease();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        // A 31-character title trips the 30-character limit; the next title has exactly 30 and
        // passes on to the content check.
        fill("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一", "");
        tapRelease();
        assertEquals("标题内容不超过30字", ShadowToast.getTextOfLatestToast());
        fill("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十", "");
        tapRelease();
        assertEquals("说些点什么吧", ShadowToast.getTextOfLatestToast());
        fill("标题", "正文");
        tapRelease();
        assertEquals("至少一个标签", ShadowToast.getTextOfLatestToast());
        addLabel(R.id.label1, "保", "保湿");
        // Removes the only photo; tile 0 then becomes the add tile, which is tapped below to pick
        // a new one.
        click(closeOf(R.id.recycler, 0));
        tapRelease();
        assertEquals("至少一个图片", ShadowToast.getTextOfLatestToast());
        click(tile(R.id.recycler, 0));
        pickAndEdit(release, photo("again"));
        addGoods("面霜", "舒缓修护面霜");
        click(closeOf(R.id.recycler_goods, 0));
        tapRelease();
        assertEquals("至少一个商品", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
    }

    @Test
    public void changedLabelsAndGoodsAreSentAsShown() {
        openRelease();
        fill("标签和商品", "换过的标签和商品");
        addLabel(R.id.label1, "保", "保湿");
        addLabel(R.id.label2, "防", "防晒");
        addLabel(R.id.label3, "控", "控油");
        // Closing the second label (防晒) moves 控油 up to slot 2; the next pick into slot 1 replaces
        // 保湿 with 敏感肌.
        click(release.findViewById(R.id.close2));
        addLabel(R.id.label1, "敏", "敏感肌");
        addGoods("面霜", "舒缓修护面霜");
        addGoods("洁面", "氨基酸洁面乳");
        addGoods("面膜", "积雪草修护面膜");
        // Tapping goods tile 0 and choosing again replaces 舒缓修护面霜; closing tile 1 then drops
        // 氨基酸洁面乳, leaving 玻尿酸补水精华 and 积雪草修护面膜.
        click(tile(R.id.recycler_goods, 0));
        answer(release, choose("精华", "玻尿酸补水精华"));
        click(closeOf(R.id.recycler_goods, 1));
        assertEquals("敏感肌", ((TextView) release.findViewById(R.id.label1)).getText().toString());
        assertEquals("控油", ((TextView) release.findViewById(R.id.label2)).getText().toString());
        tapRelease();
        assertTrue(release.isFinishing());
        NoteModel note = newestOwnNote();
        assertEquals(Arrays.asList("敏感肌", "控油"), Arrays.asList(note.labels));
        assertEquals(Arrays.asList("玻尿酸补水精华", "积雪草修护面膜"), goodsOf(note.note_id));
    }

    @Test
    public void aReleaseRefusedByTheServerCanBeSentAgain() {
        openRelease();
        fill("再发一次", "第一次被拒绝");
        addLabel(R.id.label1, "保", "保湿");
        addGoods("面霜", "舒缓修护面霜");
        String token = PrefHelper.getToken(context());
        // An unknown token makes the server refuse with a login message; the screen stays open and
        // the release button comes back enabled.
        PrefHelper.setToken(context(), "expired");
        tapRelease();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        PrefHelper.setToken(context(), token);
        tapRelease();
        assertEquals("笔记发布成功，等待审核", ShadowToast.getTextOfLatestToast());
        // The second send succeeds, and the note still has one photo, not one per attempt.
        assertEquals(1, newestOwnNote().photos.length);
    }
}
