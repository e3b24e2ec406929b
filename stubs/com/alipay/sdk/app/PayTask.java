// Stand-in for Alipay's PayTask (com.alipay.sdk), a payment service that can't be had here and is not
// rebuilt. Every payment ends unpaid: the result says the user cancelled it, unless a test's own call
// set another answer.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String CANCELLED = "6001";

    private static volatile String answer = CANCELLED;

    /** The result status that the next payments end with; only a test calls this, and puts CANCELLED back. */
    public static void answer(String resultStatus) {
        answer = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer);
        result.put("memo", CANCELLED.equals(answer) ? "payment is not available" : "");
        result.put("result", "");
        return result;
    }
}
