// Stand-in for Alipay's PayTask (com.alipay.sdk.app.PayTask), a billing stand-in: pay answers
// unpaid (resultStatus 6001, the user left) unless a test set the next answer with
// setNextResultStatus. The answer has Alipay's form: resultStatus={..};memo={..};result={..}.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the resultStatus the next pay call answers (e.g. "9000" for paid); later calls
     * answer unpaid again.
     */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /**
     * orderInfo and isShowPayLoading are ignored and no payment screen opens, unlike Alipay's
     * PayTask, which carries the order through Alipay.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus != null ? nextResultStatus : "6001";
            nextResultStatus = null;
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
