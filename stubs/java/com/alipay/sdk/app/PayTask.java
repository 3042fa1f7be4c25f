// Stand-in for Alipay's PayTask: the Alipay SDK and app are not here, so no payment can be made and
// payV2 answers "not paid": resultStatus "6001" (the user left without paying) with a memo saying
// why. Main code has no way to make it answer "paid". The answer lives in the package-visible
// static fields resultStatus and memo, so only code in package com.alipay.sdk.app can change
// them; none exists in main code, and a test in that package (test sources) may set them.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One Alipay payment.
 */
public class PayTask {

    /** resultStatus given by payV2; "6001" = not paid. Package-visible for tests only. */
    static String resultStatus = "6001";
    /** memo given by payV2. Package-visible for tests only. */
    static String memo = "支付宝未安装，未付款";

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order string. Returns at once here (the real one blocks until the user leaves the
     * payment screen) with the keys "resultStatus", "result" and "memo".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", memo);
        return result;
    }
}
