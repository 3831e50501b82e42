/*
 * Splits the raw string on semicolons and stores each part's braced value under the key the part
 * starts with; an empty or null string leaves all three fields null.
 */
package com.elvatra.pay;

import android.text.TextUtils;

/**
 * The result string Alipay's PayTask.pay returns, e.g.
 * "resultStatus={9000};memo={...};result={...}", split into its three parts.
 */
public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    /**
     * The text between "key={" and the closing "}".
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Cuts from just after key={ to the last }: memo={ok} gives ok.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
