// Stand-in for UnionPay's UPPayAssistEx: the UnionPay payment plugin is not here, so startPay
// starts nothing and returns -1 (plugin not installed), and installUPPayPlugin has nothing to
// install. Main code has no way to make it pay. The return value lives in the package-visible
// static field startPayResult, so only code in package com.unionpay can change it; none exists in
// main code, and a test in that package (test sources) may set it.
package com.unionpay;

import android.content.Context;

/**
 * Entry to the UnionPay payment plugin.
 */
public final class UPPayAssistEx {

    /** What startPay returns; -1 = plugin not installed. Package-visible for tests only. */
    static int startPayResult = -1;

    private UPPayAssistEx() {
    }

    /**
     * Starts paying the transaction number tn in the given mode ("00" = production).
     *
     * @return 0 when the plugin started, -1 when it is not installed, 2 when it needs an upgrade
     */
    public static int startPay(Context context, String spId, String sysProvider, String tn,
                               String mode) {
        return startPayResult;
    }

    /** Opens the plugin's installer; there is none here. */
    public static void installUPPayPlugin(Context context) {
    }
}
