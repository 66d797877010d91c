/*
 * Splits the raw answer on semicolons and keeps the text inside the braces of the resultStatus and
 * result parts; every other part, such as memo, is skipped.
 */
package top.sydedor.yonggeche.model.pojo;

import android.text.TextUtils;

/**
 * The answer of an Alipay payment, "resultStatus={..};memo={..};result={..}": its status and
 * result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested first, since it also starts with "result" and would
            // otherwise land in the result field.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Takes the text between the key's opening brace and the last closing brace: for
        // "result={ab}" the prefix "result={" ends at index 8 and the brace sits at 10, giving
        // "ab".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
