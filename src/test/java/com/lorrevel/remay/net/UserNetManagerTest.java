/*
 * Checks that a login call made while the backend server is stopped ends in the callback's
 * onFailure with CallBack.NETWORK_ERROR. The server is then started again on the port it had,
 * because startServer pointed the app at the first server's host only once per sandbox.
 */
package com.lorrevel.remay.net;

import com.lorrevel.remay.BackendTest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.LoginRequest;
import com.lorrevel.remay.net.model.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import remay.backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** A call that cannot reach the server ends in onFailure with NETWORK_ERROR. */
@RunWith(RobolectricTestRunner.class)
public class UserNetManagerTest extends BackendTest {

    /**
     * Stays null until onFailure runs. It is boxed so that waitFor can tell "no answer yet" apart
     * from any code.
     */
    private Integer failure;

    @Test
    public void unreachableServerReachesOnFailure() {
        // The port is saved before the stop so that the finally block can bring a server back
        // where the app already looks.
        int port = server.port();
        server.stop();
        try {
            UserNetManager.Instance.login(new LoginRequest(ACCOUNT, PASSWORD), new CallBack<LoginResponse>(context()) {
                @Override
                protected void onSuccess(LoginResponse result) {
                }

                @Override
                protected void onFailure(int code) {
                    failure = code;
                }
            });
            waitFor(() -> failure != null);
            assertEquals(CallBack.NETWORK_ERROR, (int) failure);
        } finally {
            // This runs even when the wait or the assertion fails, so later tests in this sandbox
            // still find a running server to reseed.
            server = BackendServer.start(port);
        }
    }
}
