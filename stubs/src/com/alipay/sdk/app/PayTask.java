// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): Alipay payment is not rebuilt here.
// No payment is ever made: payV2 answers as when the user cancels in the Alipay screen
// (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
