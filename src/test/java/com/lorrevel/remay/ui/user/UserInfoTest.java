/*
 * Tests the profile screen and its edit screens: nickname, signature, birthday, QR code, and
 * avatar pick, crop and upload. An edit works this way: open the edit screen from the profile, set
 * the text, press save in the menu, and pass the edit screen's result back to the profile with
 * answer; the profile then saves it to the backend, which a freshly built profile reads back.
 * profile() logs in and waits for the member number, so later reads see loaded data. The
 * validation tests build an edit screen alone and check the toast and that the screen stays open.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile screen: avatar, nickname, signature and birthday edits. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends UserScreens {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The member number showing marks the profile as loaded.
     */
    private static Activity profile() {
        login();
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> "RM100001".equals(text(info, R.id.id)));
        return info;
    }

    @Test
    public void nicknameSignatureAndBirthdayShowOnReloadAndOnTab() {
        Activity main = tabMe();
        Activity info = open(main, me(main).findViewById(R.id.confirm));
        // The birthday reads as year-month-day. Waiting for a leading 19 ensures the loaded value
        // is there; its parts are kept to check where the picker starts.
        waitFor(() -> text(info, R.id.birthday).startsWith("19"));
        String[] born = text(info, R.id.birthday).split("-");

        Activity name = open(info, info.findViewById(R.id.modify_name));
        assertEquals("小苗", text(name, R.id.nick_name));
        ((TextView) name.findViewById(R.id.nick_name)).setText("苗苗");
        shadowOf(name).clickMenuItem(R.id.save);
        answer(info, name);
        waitFor(() -> ShadowToast.showedToast("修改成功！"));

        Activity sign = open(info, info.findViewById(R.id.modify_signature));
        ((TextView) sign.findViewById(R.id.signature)).setText("每天都要护肤");
        shadowOf(sign).clickMenuItem(R.id.save);
        answer(info, sign);

        click(info.findViewById(R.id.modify_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // the picker starts at the shown birthday
        assertEquals(Integer.parseInt(born[0]), picker.getDatePicker().getYear());
        // DatePicker months count from 0, so the shown month minus one; updateDate(1995, 5, 20)
        // therefore shows as 1995-06-20.
        assertEquals(Integer.parseInt(born[1]) - 1, picker.getDatePicker().getMonth());
        picker.updateDate(1995, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1995-06-20".equals(text(info, R.id.birthday)));

        // a new profile screen loads all three from the backend
        Activity reload = profile();
        assertEquals("苗苗", text(reload, R.id.nick_name));
        assertEquals("每天都要护肤", text(reload, R.id.signature));
        assertEquals("1995-06-20", text(reload, R.id.birthday));
        // tab 我 took the new signature and the new nickname as its title
        answer(main, info);
        waitFor(() -> "每天都要护肤".equals(((TextView) me(main).findViewById(R.id.signature)).getText().toString()));
        assertEquals("苗苗", ((com.lorrevel.remay.ui.MainActivity) main).mTitleView.getText().toString());
    }

    @Test
    public void qrCodeShowsTheMembersNumber() {
        Activity info = profile();
        // Menu.FIRST is the QR code item; follow returns the activity it started, and served reads
        // its page.
        shadowOf(info).clickMenuItem(Menu.FIRST);
        assertTrue(served(follow(info)).contains("会员号：RM100001"));
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws IOException {
        Activity main = tabMe();
        Activity info = open(main, me(main).findViewById(R.id.confirm));
        click(info.findViewById(R.id.avatar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.edit_from_gallery));
        // The gallery choice starts ACTION_PICK for a result; answering with a file Uri makes the
        // screen ask for a crop next.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // the cropper writes the square picture where it was asked to
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A small fixed byte array is written to the crop output so the uploaded file can be
        // compared byte for byte.
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9};
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            o.write(jpeg);
        }
        // The crop result has no data; the screen reads the picture from the output Uri it chose.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> ShadowToast.showedToast("修改成功！"));

        // The upload is served under files/1/ with the crop file's name; the saved avatar
        // preference must equal that address, and the address must serve the same bytes.
        String url = server.host() + "files/1/" + new File(out.getPath()).getName();
        waitFor(() -> url.equals(PrefHelper.getAvatar(context())));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }
    }

    @Test
    public void emptyNicknameIsRefused() {
        login();
        // Built alone, with an empty nickname; save must refuse with a toast and leave the screen
        // open.
        Activity name = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        ((TextView) name.findViewById(R.id.nick_name)).setText("");
        shadowOf(name).clickMenuItem(R.id.save);
        assertEquals("请输入修改的昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
    }

    @Test
    public void signatureOverHundredCharsIsRefused() {
        login();
        Activity sign = Robolectric.buildActivity(ModifySignatureActivity.class).setup().get();
        // 101 characters is one over the limit and is refused. Dropping one leaves exactly 100,
        // which is accepted and returned in the sinature extra.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 101; i++) {
            text.append('字');
        }
        ((TextView) sign.findViewById(R.id.signature)).setText(text);
        shadowOf(sign).clickMenuItem(R.id.save);
        assertEquals("签名长度不超过100字", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isFinishing());
        ((TextView) sign.findViewById(R.id.signature)).setText(text.substring(1));
        shadowOf(sign).clickMenuItem(R.id.save);
        assertTrue(sign.isFinishing());
        assertEquals(100, shadowOf(sign).getResultIntent().getStringExtra("sinature").length());
    }

    @Test
    public void changingOnlyTheBirthdayKeepsTheShownNickname() {
        // The watcher records every text the nickname view takes. Saving only the birthday must
        // never blank it, even for a moment, so an empty entry in the record fails and prints the
        // record.
        Activity info = profile();
        TextView nick = info.findViewById(R.id.nick_name);
        assertEquals("小苗", nick.getText().toString());
        List<String> shown = new ArrayList<>();
        nick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        click(info.findViewById(R.id.modify_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1995, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1995-06-20".equals(text(info, R.id.birthday)));
        assertFalse(shown.toString(), shown.contains(""));
        assertEquals("小苗", nick.getText().toString());
    }
}
