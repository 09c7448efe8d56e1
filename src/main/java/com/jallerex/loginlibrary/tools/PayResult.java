/*
 * Wraps a result map as three string fields, copying only the keys "resultStatus", "result" and
 * "memo"; the second constructor builds such a map from an error code and message.
 */
package com.jallerex.loginlibrary.tools;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;//提示支付内容
 
    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and keys other than the three are ignored.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public PayResult(String errCode, String errStr) {
        // Example: ("42", "failed") gives resultStatus "42", memo "failed" and result null, so
        // toString prints result={null}.
        this(new HashMap<String, String>() {{
            put("resultStatus", String.valueOf(errCode));
            put("memo", errStr);
        }});
    }
    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }
 
    public String getResultStatus() {
        return resultStatus;
    }
 
    public String getMemo() {
        return memo;
    }
 
    public String getResult() {
        return result;
    }
}
