/*
 * Plain stand-in, written for this app, for the Alipay SDK (com.alipay.sdk.app), which no registry
 * serves. Payment is an outside service that cannot be reached here, so every payment ends unpaid:
 * the answer is the "cancelled" status 6001.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Status of a payment that did not happen (the user left it).
     */
    private static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Answers with resultStatus, result and memo, like the service; nothing is paid.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "payment service not available");
        return result;
    }
}
