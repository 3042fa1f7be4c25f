/*
 * Tests WeChat login: the tap on the login screen, and the WXEntryActivity callback screen fed a
 * SendAuth answer the way WeChat would send it. The answer helper writes errCode and code into
 * Intent extras through toBundle and starts the callback screen with them. It then waits for that
 * screen to finish and returns it, so that follow can read the screen it started next. Each test
 * then checks the next screen, the stored prefs or the toast.
 */
package com.lorrevel.remay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.R;
import com.lorrevel.remay.ui.MainActivity;
import com.lorrevel.remay.ui.login.BindAccountActivity;
import com.lorrevel.remay.ui.login.LoginActivity;
import com.lorrevel.remay.util.PrefHelper;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat login: the tap on the login screen, and the answer WeChat hands to the callback screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryTest extends BackendTest {

    /** The callback screen as WeChat starts it with an auth answer, and where it goes next. */
    public static Activity answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(context(), WXEntryActivity.class).putExtras(extras)).setup().get();
        // Polling until the screen finishes lets its backend round trip end first, so the prefs
        // and the next started activity are in place before they are asserted.
        waitFor(() -> entry.isFinishing());
        return entry;
    }

    @Test
    public void tapWithoutWeChatSendsNothing() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no WeChat app, the request is not sent (sendReq returns false), so no screen starts
        // and the login screen stays open.
        click(login.findViewById(R.id.third_login));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void newWeChatUserGoesOnToBindAPhone() {
        // Before going on to BindAccountActivity, the app stores the token, the WeChat code, the
        // third-login flag and the upload token.
        Activity next = follow(answer(BaseResp.ErrCode.ERR_OK, "wx-code-new"));
        assertEquals(BindAccountActivity.class, next.getClass());
        assertNotNull(PrefHelper.getToken(context()));
        assertEquals("wx-code-new", PrefHelper.getCode(context()));
        assertTrue(PrefHelper.getThirdLoginState(context()));
        assertNotNull(PrefHelper.getQiNiuToken(context()));
    }

    @Test
    public void weChatUserWithAPhoneReachesTheMainScreen() {
        assertEquals(MainActivity.class, follow(answer(BaseResp.ErrCode.ERR_OK, "wx-code-13800000004")).getClass());
    }

    @Test
    public void deniedAuthorisationLogsNothingIn() {
        // The code is left null, as SendAuth.Resp sets a code only with ERR_OK.
        Activity entry = answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(!PrefHelper.getThirdLoginState(context()));
    }
}
