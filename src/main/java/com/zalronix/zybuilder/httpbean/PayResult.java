/*
 * Picks the values of resultStatus and result out of a raw key-value map. Any other keys in the
 * map are ignored.
 */
package com.zalronix.zybuilder.httpbean;

import java.util.Map;

/**
 * 支付宝支付结果: resultStatus "9000" 表示支付成功.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both values null instead of throwing.
        if (rawResult == null) {
            return;
        }
        // Looping over the keys gives the same result as looking up the two keys directly.
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
