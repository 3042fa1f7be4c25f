/*
 * Exercises the comment form reached from the finished tab of my orders. Text is typed into a
 * goods row, photos go through pick and crop results that pickPhoto fakes, and submitting must
 * finish the form. The results are then read back from the backend through MallNetManager's
 * comment list and the uploaded files, so the checks cover what was stored and not just what the
 * screen showed. The orders field keeps the order list from commentForm, so a test can check that
 * list's row after the form closes.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.MallNetManager;
import com.lorrevel.remay.net.model.request.GoodsCommentRequest;
import com.lorrevel.remay.net.model.response.GoodsCommentModel;
import com.lorrevel.remay.net.model.response.GoodsCommentResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Commenting on a received order's goods from the finished tab: photos are picked and cropped,
 * uploaded, and only then the comment goes out.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentTest extends BackendTest {

    /**
     * Set by commentForm and read after the form has finished, to check the finished tab.
     */
    private Activity orders;

    /** The comment screen of order 4, opened with its "评价" button in the finished tab from tab 我. */
    private Activity commentForm() {
        Activity main = UserScreens.tabMe();
        // is_finish opens my orders on its finished tab.
        click(main.findViewById(R.id.is_finish));
        orders = follow(main);
        click(Orders.row(Orders.shownList(orders), 4).findViewById(R.id.left_btn));
        return follow(orders);
    }

    /** Picks a photo for a slot as the gallery and the cropper would: the crop lands in the asked file. */
    private static void pickPhoto(Activity form, View slot, byte[] photo) throws IOException {
        click(slot);
        // Clicking the slot must start a gallery pick for a result, with ACTION_PICK as the
        // action.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick returns a media content URI. The form then starts a crop for a result, which is
        // read next.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        // The crop request names its output file in EXTRA_OUTPUT. Writing the bytes there plays
        // the cropper's part, and later checks compare the uploaded files with these bytes.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream file = new FileOutputStream(new File(out.getPath()))) {
            file.write(photo);
        }
        // The crop result carries no data, so the form has to read the file it named itself.
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The next crop file is named by the clock.
        waitFor(() -> true);
    }

    /** The newest comment on the goods, as the goods' comment list gives it. */
    private static GoodsCommentModel newestComment(int goodsId) {
        // A one-slot array lets the callback hand its result back to this method.
        GoodsCommentModel[] found = new GoodsCommentModel[1];
        // Asks the comment list for the goods and takes its first entry.
        MallNetManager.Instance.goodsCommentList(new GoodsCommentRequest(1, goodsId), new CallBack<GoodsCommentResponse>(context()) {
            @Override
            protected void onSuccess(GoodsCommentResponse result) {
                found[0] = result.list.get(0);
            }

            // A failure leaves found[0] null, so the wait below keeps waiting and never returns
            // null.
            @Override
            protected void onFailure(int code) {
            }
        });
        waitFor(() -> found[0] != null);
        return found[0];
    }

    @Test
    public void photosUploadThenTheCommentGoesOutAndTheOrderShowsCommented() throws IOException {
        Activity form = commentForm();
        RecyclerView goods = form.findViewById(R.id.recycler);
        // Laid out at 1080 by 2000 so that getChildAt(0) gives the first goods row.
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 2000);
        View item = goods.getChildAt(0);
        ((EditText) item.findViewById(R.id.comment)).setText("用了两周，很温和");
        byte[] first = "first photo".getBytes(StandardCharsets.UTF_8);
        byte[] second = "second photo".getBytes(StandardCharsets.UTF_8);
        pickPhoto(form, item.findViewById(R.id.image1), first);
        // The row view is looked up again after the first pick. The second slot must be visible
        // once the first slot holds a photo.
        item = goods.getChildAt(0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.image2).getVisibility());
        pickPhoto(form, item.findViewById(R.id.image2), second);

        // Submitting uploads the photos before the comment, and the form finishing marks the end
        // of both steps.
        click(form.findViewById(R.id.complete_comment));
        waitFor(form::isFinishing);

        // Goods 2 is the goods on order 4.
        GoodsCommentModel comment = newestComment(2);
        assertEquals("用了两周，很温和", comment.content);
        assertEquals(2, comment.photos.length);
        // Uploaded photos are served from the test server under files/1/IMG_. Their bytes must
        // match the crop files, in slot order.
        assertTrue(comment.photos[0].startsWith(server.host() + "files/1/IMG_"));
        assertArrayEquals(first, Orders.fetch(comment.photos[0]));
        assertArrayEquals(second, Orders.fetch(comment.photos[1]));
        RecyclerView finished = Orders.shownList(orders);
        // The order list behind the form must mark order 4 as commented.
        waitFor(() -> texts(Orders.row(finished, 4)).contains("已评价"));
    }

    @Test
    public void aRecycledRowShowsNeitherThePhotoNorTheCommentOfTheRowBefore() throws IOException {
        // Order 4 gets a second goods row.
        BackendRows.change(server, "orders", all -> {
            // The fourth order row's goods entry is copied through a JSON round trip, so the added
            // goods is separate from the original. Only its goods_id is changed.
            JsonArray goods = all.get(3).getAsJsonArray("goods");
            JsonObject other = new JsonParser().parse(goods.get(0).toString()).getAsJsonObject();
            other.addProperty("goods_id", 1);
            goods.add(other);
        });
        Activity form = commentForm();
        RecyclerView goods = form.findViewById(R.id.recycler);
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 2000);
        ((EditText) goods.getChildAt(0).findViewById(R.id.comment)).setText("很温和");
        pickPhoto(form, goods.getChildAt(0).findViewById(R.id.image1), "photo".getBytes(StandardCharsets.UTF_8));
        // This holder still shows row 0, which now has the comment text and a photo.
        RecyclerView.ViewHolder first = goods.getChildViewHolder(goods.getChildAt(0));
        // The first row's holder, reused for the second row as the list does when scrolled.
        goods.getAdapter().onBindViewHolder(first, 1);
        ImageView slot = first.itemView.findViewById(R.id.image1);
        // Rebinding to row 1 must reset the slot to the add-photo image and clear the text. The
        // typed comment stays stored for row 0 in the adapter's describeList.
        assertEquals(R.mipmap.ic_comment_add, shadowOf(slot.getDrawable()).getCreatedFromResId());
        assertEquals("", ((EditText) first.itemView.findViewById(R.id.comment)).getText().toString());
        assertEquals("很温和", ((OrderCommentAdapter) goods.getAdapter()).describeList.get(0).describe);
    }

    @Test
    public void aCommentWithoutPhotosGoesOutWithNone() {
        Activity form = commentForm();
        // Submitted with no text and no photo, so the stored content is the default text and the
        // photo list is empty.
        click(form.findViewById(R.id.complete_comment));
        waitFor(form::isFinishing);
        GoodsCommentModel comment = newestComment(2);
        assertEquals("用户未填写评价内容", comment.content);
        assertEquals(0, comment.photos.length);
    }
}
