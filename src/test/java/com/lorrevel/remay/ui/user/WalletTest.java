/*
 * Tests the wallet screen that tab 我 opens, against the seeded backend: the balance texts, the
 * certification form's checks in order up to withdrawal, and the refusal for a member who is no
 * agent. The wallet helper resets the stored certification state to -1 and then waits for the
 * wallet's lookup to write the value the test expects, so a later step never reads a leftover
 * value. The submit helper clears earlier toasts before tapping, so a null result means the tap
 * raised no refusal. loginAs differs from UserScreens.login in taking the mobile and storing only
 * the token, not the host.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.LoginRequest;
import com.lorrevel.remay.net.model.response.LoginResponse;
import com.lorrevel.remay.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet: balances, the certification state behind 提现, and real-name certification. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends UserScreens {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the wallet from tab 我 and waits for its certification lookup. */
    private static Activity wallet(Activity main, int auth) {
        // Without this reset, a state of 0 or 1 stored by an earlier lookup would satisfy the wait
        // before the new wallet had asked the backend.
        PrefHelper.setAuth(context(), -1);
        Activity wallet = open(main, me(main).findViewById(R.id.wallect));
        waitFor(() -> PrefHelper.getAuth(context()) == auth);
        return wallet;
    }

    /** Taps 提现 and, after the toast of a refusal, checks the message shown. */
    private static String submit(Activity form) {
        // Clearing the toasts makes a null result mean that no refusal was shown for this tap.
        ShadowToast.reset();
        click(form.findViewById(R.id.input));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs a seeded member in through UserNetManager and stores the token as the login does. */
    static void loginAs(String mobile) {
        LoginResponse[] out = new LoginResponse[1];
        UserNetManager.Instance.login(new LoginRequest(mobile, PASSWORD), new CallBack<LoginResponse>(context()) {
            @Override
            protected void onSuccess(LoginResponse result) {
                out[0] = result;
            }

            @Override
            protected void onFailure(int code) {
            }
        });
        waitFor(() -> out[0] != null);
        // Unlike UserScreens.login, only the token is stored; the upload host is left as it was.
        PrefHelper.setToken(context(), out[0].token);
    }

    @Test
    public void walletShowsTheBalancesOfTabMe() {
        Activity main = tabMe();
        // This is the first lookup, so the expected state is 0, and the cash button leads to
        // certification.
        Activity wallet = wallet(main, 0);
        // commissions of the seeded orders and records, rewards received and given, one withdrawal
        assertEquals("可提现佣金(元)\n159.80", text(wallet, R.id.use_commission));
        assertEquals("累计佣金：264.54元", text(wallet, R.id.total_commission));
        assertEquals("待结算佣金：7.74元", text(wallet, R.id.wait_commission));
    }

    @Test
    public void certificationChecksEachFieldThenTheWalletOpensCash() {
        Activity main = tabMe();
        Activity wallet = wallet(main, 0);
        Activity form = open(wallet, wallet.findViewById(R.id.cash));
        assertTrue(form instanceof CertifiedActivity);

        // The fields are checked in a fixed order: name, WeChat id, ID number and its format,
        // birthday, then sex. Each step fills one field so that the next message can show.
        assertEquals("请填写姓名", submit(form));
        ((TextView) form.findViewById(R.id.real_name)).setText("王小苗");
        assertEquals("请填写微信号", submit(form));
        ((TextView) form.findViewById(R.id.wechat_acc)).setText("xiaomiao_wx");
        assertEquals("请填写身份证号", submit(form));
        // the last character is the check digit of the first 17
        ((TextView) form.findViewById(R.id.identity)).setText("110105194912310021");
        assertEquals("身份证号格式不正确", submit(form));
        ((TextView) form.findViewById(R.id.identity)).setText("11010519491231002X");
        assertEquals("请填写生日", submit(form));
        click(form.findViewById(R.id.birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The DatePicker month is zero-based, so 11 is December. Together with 1949 and 31, it
        // gives the "1949-12-31" that the next wait expects.
        picker.updateDate(1949, 11, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The birthday text is written by the dialog's listener, not by the click, so the test
        // polls for it.
        waitFor(() -> "1949-12-31".equals(text(form, R.id.birthday)));
        assertEquals("请填写性别", submit(form));
        ((TextView) form.findViewById(R.id.sex)).setText("女");
        // A null result means every check passed, so the confirm dialog read on the next line is
        // the one this tap opened.
        assertNull(submit(form));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否提交资料？", ((TextView) dialog.findViewById(R.id.nick_name)).getText().toString());
        click(dialog.findViewById(R.id.confirm));
        waitFor(form::isFinishing);

        // the wallet now offers withdrawal, also when opened again with the state from the backend
        assertTrue(open(wallet, wallet.findViewById(R.id.cash)) instanceof CashActivity);
        // wallet() resets the state to -1 again, so this 1 can only come from the backend's answer
        // and not from the value the form stored.
        Activity again = wallet(main, 1);
        assertTrue(open(again, again.findViewById(R.id.cash)) instanceof CashActivity);
    }

    @Test
    public void aMemberWhoIsNoAgentCannotWithdraw() {
        loginAs("13800000001");
        // The wallet is built on its own, without the main screen, with only the token from
        // loginAs stored.
        Activity wallet = Robolectric.buildActivity(WallectActivity.class).setup().get();
        waitFor(() -> PrefHelper.getAuth(context()) == 4);
        click(wallet.findViewById(R.id.cash));
        assertEquals("您还没有成为代理", ShadowToast.getTextOfLatestToast());
        // Neither the certification form nor the cash screen is started after the refusal.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }
}
