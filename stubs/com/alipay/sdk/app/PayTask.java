// Stand-in for Alipay's PayTask (com.alipay.sdk), a payment service that can't be had here and is not
// rebuilt. Every payment ends unpaid: the result says the user cancelled it.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED);
        result.put("memo", "payment is not available");
        result.put("result", "");
        return result;
    }
}
