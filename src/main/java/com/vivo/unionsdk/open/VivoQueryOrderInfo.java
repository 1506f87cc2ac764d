/*
 * Names the order to query by the caller's order number and its transaction number. check()
 * requires both, and they are written under the same keys that OrderResultInfo uses.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class VivoQueryOrderInfo {
    private final String cpOrderNumber;
    private final String transNo;

    public VivoQueryOrderInfo(String cpOrderNumber, String transNo) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }

    public boolean check() {
        return !TextUtils.isEmpty(cpOrderNumber) && !TextUtils.isEmpty(transNo);
    }

    /**
     * Only the two identifiers are sent, with no price or status keys, for example
     * {cpOrderNumber=cp1, orderNumber=T1}.
     */
    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(OrderResultInfo.KEY_TRANS_NO, transNo);
        params.put(OrderResultInfo.KEY_CP_ORDER_NUMBER, cpOrderNumber);
        return params;
    }
}
