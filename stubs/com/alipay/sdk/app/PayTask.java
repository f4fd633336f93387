/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the Alipay SDK is not served). There
 * is no Alipay here, so every payment answers unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Pays an order string through Alipay; here it always reports the payment as not made. */
public class PayTask {

    /** The result status Alipay gives for a failed payment ("9000" would be paid). */
    public static final String RESULT_FAILED = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns resultStatus, result and memo as Alipay does; the status is never "9000", because no
     * Alipay app or service can take the payment here.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_FAILED);
        result.put("result", "");
        result.put("memo", "Alipay is not available; the order was not paid");
        return result;
    }
}
