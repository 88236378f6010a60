// Stand-in for the Alipay SDK's PayTask. No payment can be made here: payV2 answers unpaid, as a
// user who cancels ("6001"). Only a test may change the answer, through setTestResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static volatile String testResult = CANCELLED;

    /**
     * Ignored here. The SDK's PayTask pays through this activity.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that the following payV2 calls answer; null restores "6001". */
    public static void setTestResult(String resultStatus) {
        testResult = resultStatus == null ? CANCELLED : resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testResult;
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status);
        result.put("memo", CANCELLED.equals(status) ? "用户中途取消" : "");
        result.put("result", "");
        return result;
    }
}
