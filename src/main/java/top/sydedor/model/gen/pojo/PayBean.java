/*
 * Carries the payment type and the token for one payment; both are read-only, so the client only
 * reads them.
 */
package top.sydedor.model.gen.pojo;

/**
 * The answer to a payment: its type (0 balance, 1 Alipay, 2 WeChat) and the token for the payment SDK.
 */
public class PayBean {
    private int payType;
    private String payToken;

    public int getPayType() {
        return payType;
    }

    public String getPayToken() {
        return payToken;
    }
}
