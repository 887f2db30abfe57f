package com.evbetor.thirdparty.alipay;

import java.util.Map;

/**
 * The result map of an Alipay payment: its resultStatus code and its memo text.
 */
public class PayResult {
    private final String resultStatus;
    private final String message;

    public PayResult(Map<String, String> result) {
        resultStatus = result == null ? null : result.get("resultStatus");
        message = result == null ? null : result.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMessage() {
        return message;
    }
}
