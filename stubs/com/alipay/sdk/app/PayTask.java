// Stand-in for the Alipay payment SDK's PayTask (com.alipay.sdk.app): payment cannot be had, so every
// payment answers unpaid ("6001", the user cancelled). Only a test's own call to
// setTestResultStatus can make it answer otherwise. Own code, written from the project's callers.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Pays an Alipay order string; call off the main thread. */
public class PayTask {
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * @return resultStatus ("9000" paid, "6001" cancelled by the user), result and memo
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus != null ? testResultStatus : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "6001".equals(status) ? "用户取消" : "");
        return result;
    }

    /** Test hook: the resultStatus payV2 answers from now on; null restores "6001". */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
