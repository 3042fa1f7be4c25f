/*
 * Drives cash withdrawal from the wallet against the backend. cash() certifies the seeded member
 * through the network manager, opens the wallet from tab 我 and then the cash screen, and returns
 * both screens. The wallet is kept so the records list can be opened from it later. Tests type
 * amounts, go through the new-card form and its bank and region pickers, confirm the card in the
 * dialog and follow on to the detail screen. The amount checks are made against the seeded balance
 * of 159.8, and the least amount accepted is 100.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrevel.remay.R;
import com.lorrevel.remay.net.base.BaseResponse;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.CertificationRequest;
import com.lorrevel.remay.net.model.response.AuthModel;
import com.lorrevel.remay.util.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing cash from the wallet: the last card or a new one, the amount checks, the detail. */
@RunWith(RobolectricTestRunner.class)
public class CashTest extends UserScreens {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starts at tab 我 with the seeded member certified, and opens 提现 from the wallet. */
    private static Activity[] cash() {
        Activity main = tabMe();
        CertificationRequest request = new CertificationRequest();
        request.auth = new AuthModel();
        request.auth.real_name = "王小苗";
        request.auth.wechat_acc = "xiaomiao_wx";
        request.auth.identity = "11010519491231002X";
        request.auth.sex = 2;
        request.auth.birthday = -631180800L;
        boolean[] done = new boolean[1];
        // The certification goes straight through the network manager, not through a screen. The
        // callback flag lets waitFor block until the backend has answered.
        UserNetManager.Instance.certification(request, new CallBack<BaseResponse>(context()) {
            @Override
            protected void onSuccess(BaseResponse result) {
                done[0] = true;
            }

            @Override
            protected void onFailure(int code) {
            }
        });
        waitFor(() -> done[0]);
        // The stored auth state is set to -1, then the test waits for it to become 1 after the
        // wallet opens. This proves the wallet read the certified state back from the backend
        // before the cash button is tapped.
        PrefHelper.setAuth(context(), -1);
        Activity wallet = open(main, me(main).findViewById(R.id.wallect));
        waitFor(() -> PrefHelper.getAuth(context()) == 1);
        Activity cash = open(wallet, wallet.findViewById(R.id.cash));
        assertTrue(cash instanceof CashActivity);
        return new Activity[]{wallet, cash};
    }

    /** Types the amount, taps 提现 and returns the toast shown (null for none). */
    private static String withdraw(Activity cash, String amount) {
        // Resetting the toasts makes the returned text belong to this tap only, and it stays null
        // when the tap shows no toast.
        ShadowToast.reset();
        ((EditText) cash.findViewById(R.id.amount)).setText(amount);
        click(cash.findViewById(R.id.cash));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the card in the dialog and returns the detail screen the withdrawal opens. */
    private static Activity confirm(Activity cash, String bank, String branch, String number) {
        // The dialog shows the bank, the branch and the full card number. Confirming sends the
        // withdrawal, and the cash screen finishes only after that request completes, hence the
        // wait on isFinishing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList(bank, branch, number), Arrays.asList(
                ((TextView) dialog.findViewById(R.id.bank_name)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.brank_name)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.number_card)).getText().toString()));
        click(dialog.findViewById(R.id.confirm));
        waitFor(cash::isFinishing);
        Activity detail = follow(cash);
        assertTrue(detail instanceof CashDetailActivity);
        return detail;
    }

    @Test
    public void withdrawToTheLastCardShowsTheDetailAndTheRecord() {
        Activity[] screens = cash();
        Activity cash = screens[1];
        // the card of the seeded withdrawal, by its last four digits
        waitFor(() -> "招商银行(5678)".equals(text(cash, R.id.bankInfo)));
        // The seeded balance is 159.8, so a withdrawal of 100 passes the checks and opens the
        // dialog without a toast.
        assertEquals("当前余额159.8，", text(cash, R.id.balance));

        assertEquals(null, withdraw(cash, "100"));
        Activity detail = confirm(cash, "招商银行", "广州天河支行", "6225880012345678");
        assertEquals("招商银行\t尾号5678", text(detail, R.id.bankInfo));
        assertEquals("￥100", text(detail, R.id.amount));
        click(detail.findViewById(R.id.finish));
        assertTrue(detail.isFinishing());

        // the withdrawal is listed first among the records
        Activity records = open(screens[0], screens[0].findViewById(R.id.cash_record));
        // Two rows are expected, the new withdrawal and the seeded one, and the new one comes
        // first, shown as still being processed.
        RecyclerView list = records.findViewById(R.id.recycler);
        waitRows(list, 2);
        assertEquals(Arrays.asList("提现至招商银行(尾号5678)·处理中", "刚刚", "100.00元"), texts(row(list, 0)));
        // and the balance is lower by it when tab 我 loads again
        Activity main = tabMe();
        Activity wallet = open(main, me(main).findViewById(R.id.wallect));
        // A reload of tab 我 shows the balance less the withdrawal: 159.8 - 100 = 59.80.
        assertEquals("可提现佣金(元)\n59.80", text(wallet, R.id.use_commission));
    }

    @Test
    public void amountIsCheckedAgainstTheBalance() {
        Activity cash = cash()[1];
        waitFor(() -> "招商银行(5678)".equals(text(cash, R.id.bankInfo)));
        assertEquals("提现金额不能为空！", withdraw(cash, ""));
        // 159.81 exceeds the balance by 0.01 and is refused. 99.5 falls below the least amount, so
        // it is rewritten to 100 without any toast or dialog.
        assertEquals("余额不足！", withdraw(cash, "159.81"));
        // under the least amount the field is raised to it and nothing is sent
        assertEquals(null, withdraw(cash, "99.5"));
        assertEquals("100", text(cash, R.id.amount));
        assertEquals(null, ShadowDialog.getLatestDialog());
        // 全部提现 takes the whole balance
        click(cash.findViewById(R.id.cash_all));
        assertEquals("159.8", text(cash, R.id.amount));
    }

    /** Taps 确认添加 on the card form and returns the toast shown (null for none). */
    private static String add(Activity form) {
        ShadowToast.reset();
        click(form.findViewById(R.id.add));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the row of the given name in the list and taps it. */
    private static void pick(RecyclerView list, String name) {
        // The tap happens inside the wait, and returning true ends the wait on the first match.
        // The rows load asynchronously, and the region picker shows each next level in the same
        // list, so one list is searched three times.
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (texts(row(list, i)).contains(name)) {
                    click(row(list, i));
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void withdrawToANewCardFromTheBankListAndTheRegions() {
        Activity cash = cash()[1];
        waitFor(() -> "招商银行(5678)".equals(text(cash, R.id.bankInfo)));
        Activity form = open(cash, cash.findViewById(R.id.bankInfo));
        assertTrue(form instanceof AddBankActivity);
        assertEquals("请选择开户行", add(form));

        Activity banks = open(form, form.findViewById(R.id.bank_name));
        assertTrue(banks instanceof SelectBankActivity);
        pick(banks.findViewById(R.id.recycler), "中国建设银行");
        assertTrue(banks.isFinishing());
        answer(form, banks);
        assertEquals("中国建设银行", text(form, R.id.bank_name));

        assertEquals("请填写银行卡号", add(form));
        // typed digit by digit, the number shows in groups of four
        EditText number = form.findViewById(R.id.number_card);
        // Appending one digit at a time makes the formatter run on each change. Fifteen digits
        // show as three groups of four plus three and are refused as a bad format. The sixteenth
        // digit completes the last group.
        for (char c : "621700001234567".toCharArray()) {
            number.getText().append(c);
        }
        assertEquals("6217 0000 1234 567", number.getText().toString());
        assertEquals("银行卡号格式不正确", add(form));
        number.getText().append('9');
        assertEquals("6217 0000 1234 5679", number.getText().toString());
        assertEquals("请选择开户省市", add(form));

        Activity region = open(form, form.findViewById(R.id.provice_name));
        RecyclerView regions = region.findViewById(R.id.region_area);
        pick(regions, "广东省");
        pick(regions, "广州市");
        pick(regions, "天河区");
        assertTrue(region.isFinishing());
        answer(form, region);
        // After province, city and district are picked, the field shows only the province and the
        // city.
        assertEquals("广东省广州市", text(form, R.id.provice_name));

        assertEquals("请填写开户支行", add(form));
        ((TextView) form.findViewById(R.id.brank_name)).setText("天河路支行");
        assertEquals(null, add(form));
        assertTrue(form.isFinishing());
        // The form's result returns to the cash screen, which then shows the new bank with the
        // last four digits 5679. The dialog later shows the number without the spaces.
        answer(cash, form);
        assertEquals("中国建设银行(5679)", text(cash, R.id.bankInfo));

        assertEquals(null, withdraw(cash, "120"));
        Activity detail = confirm(cash, "中国建设银行", "天河路支行", "6217000012345679");
        assertEquals("中国建设银行\t尾号5679", text(detail, R.id.bankInfo));
        assertEquals("￥120", text(detail, R.id.amount));
    }
}
