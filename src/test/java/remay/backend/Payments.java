package remay.backend;

import com.google.gson.JsonObject;

/**
 * Test code: sets an order paid in the in-process backend replacement's state, as the payment
 * provider's report would on the real server. The app never reports a payment itself.
 */
public final class Payments {

    private Payments() {
    }

    /** Marks the unpaid order paid by the pay type of its charge (Alipay when none was asked). */
    public static void paid(BackendServer server, String orderSn) {
        synchronized (server.db) {
            for (JsonObject order : server.db.t("orders")) {
                if (orderSn.equals(J.str(order, "order_sn")) && J.i(order, "status") == 0) {
                    server.db.paid(order, J.i(order, "charge_type"));
                    return;
                }
            }
        }
        throw new AssertionError("no unpaid order " + orderSn);
    }
}
