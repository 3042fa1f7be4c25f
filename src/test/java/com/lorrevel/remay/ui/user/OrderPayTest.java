/*
 * Pays order 1 through Alipay, WeChat and UnionPay, both from the unpaid tab of my orders and from
 * its detail. It checks the toast and the order state that each answer leads to. The screen field
 * holds the activity under test, set by openUnpaidOrders or openDetail; the text, shownTab and pay
 * helpers all read it, so one of those must run first. AlipayAnswer and UnionPayAnswer are
 * switched per test and reset afterwards. WeChat's answer is delivered by building
 * WXPayEntryActivity with a PayResp, and Payments.paid marks the order paid on the server before a
 * success answer.
 */
package com.lorrevel.remay.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayAnswer;
import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.unionpay.UnionPayAnswer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import remay.backend.Payments;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying the unpaid seeded order (order 1) from the order list and from the order detail. The
 * billing stand-ins answer unpaid; the paid answers are set by AlipayAnswer / UnionPayAnswer.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest extends BackendTest {

    private Activity screen;

    @After
    public void standInsUnpaidAgain() {
        // Runs after every test, so a test that switched to paid or started does not carry it into
        // the next.
        AlipayAnswer.unpaid();
        UnionPayAnswer.notInstalled();
    }

    /** Tab 我 -> 待付款: the order list on its unpaid tab. */
    private void openUnpaidOrders() {
        Activity main = UserScreens.tabMe();
        click(main.findViewById(R.id.wait_pay));
        screen = follow(main);
        assertTrue(screen instanceof OrderManageActivity);
        // A visible 支付 text in the shown tab means order 1's row has been drawn.
        waitFor(() -> withText(shownTab(), "支付") != null);
    }

    /** The order list tab on screen. */
    private View shownTab() {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            // The shown tab is the OrderManageFragment whose user-visible hint is set, so the
            // other tabs the pager keeps are skipped.
            if (f instanceof OrderManageFragment && f.getUserVisibleHint()) return f.getView();
        }
        throw new AssertionError("no order tab shown");
    }

    /** Taps 支付 on the order row and the channel (alipay_cl, wechat_cl, union_cl) in the sheet. */
    private void payFromList(int channel) {
        click(withText(shownTab(), "支付"));
        // The channel sheet is the latest dialog and must be showing before a channel is tapped.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(channel));
    }

    /** The order detail of order 1, as the order rows open it. */
    private void openDetail() {
        UserScreens.tabMe();
        // After tabMe runs, the detail is built directly with order 1 and status 0.
        Intent intent = new Intent(context(), OrderDetailActivity.class).putExtra("order_id", 1).putExtra("order_status", 0);
        screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The right button reads 支付 once the detail has loaded the unpaid order.
        waitFor(() -> "支付".equals(text(R.id.right_btn)));
    }

    private void payFromDetail(int channel) {
        // On the detail screen the channel is picked on the page first, and then the right button
        // pays.
        click(screen.findViewById(channel));
        click(screen.findViewById(R.id.right_btn));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View withText(View root, String text) {
        // Hidden views and everything under them are skipped, so only visible text can match.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // The search is depth first, and the first match in child order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void toastShown(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the charge request come back (UnionPay started shows nothing). */
    private static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // The condition turns true only after 1000 ms of wall-clock time have passed.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** WeChat's pay answer, handed to the app's pay callback screen as WeChat hands it. */
    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // The response is written into extras by PayResp itself, so the entry activity reads it
        // from its intent.
        resp.toBundle(extras);
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(context(), WXPayEntryActivity.class).putExtras(extras)).setup();
        // Runs the main looper's queued work so the toast and any reload have started before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The UnionPay plugin's answer, handed to the activity it was started on. */
    private void unionPayAnswers(String payResult) {
        // onActivityResult is given request code 10 and a pay_result extra; these tests use
        // success, fail and cancel.
        shadowOf(screen).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", payResult));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void alipayFromTheListAnswersUnpaidAndTheOrderStaysUnpaid() {
        openUnpaidOrders();
        payFromList(R.id.alipay_cl);
        // Alipay answers unpaid by default, which the list reports as a failure.
        toastShown("支付失败");
        openDetail();
        // Reopening the detail shows the server still holds order 1 as unpaid.
        assertEquals("待付款", text(R.id.order_status_top));
    }

    @Test
    public void alipayPaidFromTheListSaysSo() {
        AlipayAnswer.paid();
        openUnpaidOrders();
        payFromList(R.id.alipay_cl);
        toastShown("支付成功");
    }

    @Test
    public void wechatFromTheListSendsTheRequestAndNothingIsPaid() {
        openUnpaidOrders();
        payFromList(R.id.wechat_cl);
        // Only the sending toast appears for WeChat, because no answer is delivered in this test.
        toastShown("正在发起支付...");
        openDetail();
        assertEquals("待付款", text(R.id.order_status_top));
    }

    @Test
    public void unionPayFromTheListAsksToInstallThePlugin() {
        openUnpaidOrders();
        payFromList(R.id.union_cl);
        // With the plugin not installed, an AlertDialog offers to install it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("完成购买需要安装银联支付控件，是否安装？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void unionPayPaidFromTheListReloadsTheList() {
        UnionPayAnswer.started();
        openUnpaidOrders();
        java.util.List<String> row = texts(shownTab());
        // The order number is the text right after its 订单号 label in the row.
        String sn = row.get(row.indexOf("订单号：") + 1);
        payFromList(R.id.union_cl);
        settle();
        // The server marks the order paid before the success answer. The reload that follows then
        // finds order 1 paid, and its 支付 button is gone.
        Payments.paid(server, sn);
        unionPayAnswers("success");
        toastShown("支付成功！");
        waitFor(() -> withText(shownTab(), "支付") == null);
    }

    @Test
    public void alipayFromTheDetailAnswersUnpaid() {
        openDetail();
        payFromDetail(R.id.alipay_cl);
        toastShown("支付失败");
        assertEquals("待付款", text(R.id.order_status_top));
    }

    @Test
    public void wechatFromTheDetailSendsTheRequestAndItsPaidAnswerReloadsTheDetail() {
        openDetail();
        payFromDetail(R.id.wechat_cl);
        toastShown("正在发起支付...");
        assertEquals("待付款", text(R.id.order_status_top));
        // A cancel answer only shows a toast and leaves the order unpaid.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
        Payments.paid(server, text(R.id.order_sn));
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        toastShown("支付成功！");
        // After the paid answer, the detail reloads to 待发货 and shows WeChat as the pay way.
        waitFor(() -> "待发货".equals(text(R.id.order_status_top)));
        assertEquals("微信支付", text(R.id.pay_way));
    }

    @Test
    public void alipayPaidReloadsTheDetail() {
        AlipayAnswer.paid();
        openDetail();
        // Keeps the current first row of the container; a reload replaces it, which the wait below
        // detects by identity.
        View row = ((LinearLayout) screen.findViewById(R.id.container)).getChildAt(0);
        payFromDetail(R.id.alipay_cl);
        toastShown("支付成功");
        waitFor(() -> ((LinearLayout) screen.findViewById(R.id.container)).getChildAt(0) != row);
    }

    @Test
    public void unionPayPaidReloadsTheDetailAsPaid() {
        UnionPayAnswer.started();
        openDetail();
        payFromDetail(R.id.union_cl);
        settle();
        // The charge must not be refused as already changed before the plugin answers.
        assertNotEquals("订单状态已变更，无需支付", ShadowToast.getTextOfLatestToast());
        Payments.paid(server, text(R.id.order_sn));
        unionPayAnswers("success");
        toastShown("支付成功！");
        waitFor(() -> "待发货".equals(text(R.id.order_status_top)));
        assertEquals("银联支付", text(R.id.pay_way));
    }

    @Test
    public void unionPayFailedOrCancelledLeavesTheDetailUnpaid() {
        UnionPayAnswer.started();
        openDetail();
        payFromDetail(R.id.union_cl);
        settle();
        unionPayAnswers("fail");
        // Fail and cancel each show their own toast, and neither marks the order paid.
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        unionPayAnswers("cancel");
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
        assertEquals("待付款", text(R.id.order_status_top));
    }
}
