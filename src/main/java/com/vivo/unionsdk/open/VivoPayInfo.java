/*
 * Immutable payment details that OrderResultInfo.fromVivoPayInfo turns into an untreated result.
 */
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private final String cpOrderNumber;
    private final String transNo;
    private final String productPrice;

    /**
     * Argument order is cpOrderNumber before transNo, the reverse of OrderResultInfo's
     * constructor.
     */
    public VivoPayInfo(String cpOrderNumber, String transNo, String productPrice) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
        this.productPrice = productPrice;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getProductPrice() {
        return productPrice;
    }
}
