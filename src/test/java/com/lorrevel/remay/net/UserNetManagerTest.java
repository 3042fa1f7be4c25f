package com.lorrevel.remay.net;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.LoginRequest;
import com.lorrevel.remay.net.model.response.LoginResponse;

import org.junit.Test;
import remay.backend.BackendServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserNetManagerTest extends BackendTest {

    private LoginResponse success;
    private Integer failure;

    private void login(String password) {
        UserNetManager.Instance.login(new LoginRequest(ACCOUNT, password), new CallBack<LoginResponse>(context()) {
            @Override
            protected void onSuccess(LoginResponse result) {
                success = result;
            }

            @Override
            protected void onFailure(int code) {
                failure = code;
            }
        });
        waitFor(() -> success != null || failure != null);
    }

    @Test
    public void seededAccountLogsInWithAToken() {
        login(PASSWORD);
        assertNotNull(success.token);
        assertEquals(server.host() + "files/", success.qiniu_host);
    }

    @Test
    public void wrongPasswordReachesOnFailureWithTheServersMessage() {
        login("654321");
        assertNull(success);
        assertEquals(400, (int) failure);
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerReachesOnFailure() {
        int port = server.port();
        server.stop();
        try {
            login(PASSWORD);
            assertEquals(CallBack.NETWORK_ERROR, (int) failure);
        } finally {
            server = BackendServer.start(port);
        }
    }
}
