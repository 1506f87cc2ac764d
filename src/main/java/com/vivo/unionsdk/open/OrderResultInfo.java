/*
 * Holds one order's result: transaction number, caller order number, price and a status, and
 * converts it to and from a flat string map. Statuses travel as decimal codes, so toMapParams
 * output parses back to the same values through fromMapParams. After construction, only the status
 * can change.
 */
package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderResultInfo {
    /**
     * Package-visible so VivoQueryOrderInfo writes the identifiers under the same keys.
     */
    static final String KEY_TRANS_NO = "orderNumber";
    static final String KEY_CP_ORDER_NUMBER = "cpOrderNumber";
    private static final String KEY_PRICE = "orderAmount";
    private static final String KEY_STATUS = "orderStatus";

    /**
     * Each status has a fixed code, and value() is the number placed in maps and passed to query
     * callbacks.
     */
    public enum OrderStatus {
        PAY_SUCCESS(0), PAY_FAILED(1), PAY_UNTREATED(2), QUERY_FAILED(3);

        private final int value;

        OrderStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private final String transNo;
    private final String cpOrderNumber;
    private final String productPrice;
    private OrderStatus orderStatus;

    public OrderResultInfo(String transNo, String cpOrderNumber, String productPrice, OrderStatus orderStatus) {
        this.transNo = transNo;
        this.cpOrderNumber = cpOrderNumber;
        this.productPrice = productPrice;
        this.orderStatus = orderStatus;
    }

    /**
     * Starts as PAY_UNTREATED whatever the payment details.
     */
    public static OrderResultInfo fromVivoPayInfo(VivoPayInfo payInfo) {
        return new OrderResultInfo(payInfo.getTransNo(), payInfo.getCpOrderNumber(), payInfo.getProductPrice(),
                OrderStatus.PAY_UNTREATED);
    }

    public static OrderResultInfo fromMapParams(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        // The loop compares the map's status text with each code's decimal form, so "3" gives
        // QUERY_FAILED, while "07", "x" or a missing key keeps PAY_UNTREATED.
        OrderStatus status = OrderStatus.PAY_UNTREATED;
        for (OrderStatus each : OrderStatus.values()) {
            if (String.valueOf(each.value()).equals(params.get(KEY_STATUS))) {
                status = each;
            }
        }
        // Missing keys become null fields, and check() then rejects a result that lacks an
        // identifier.
        return new OrderResultInfo(params.get(KEY_TRANS_NO), params.get(KEY_CP_ORDER_NUMBER), params.get(KEY_PRICE), status);
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put(KEY_TRANS_NO, transNo);
        params.put(KEY_CP_ORDER_NUMBER, cpOrderNumber);
        params.put(KEY_PRICE, productPrice);
        // Writes the code as decimal text, the form that fromMapParams parses back.
        params.put(KEY_STATUS, String.valueOf(orderStatus.value()));
        return params;
    }

    /**
     * Both identifiers must be non-empty, while price and status are not checked; for example,
     * "T1" with a null cpOrderNumber fails.
     */
    public boolean check() {
        return !TextUtils.isEmpty(transNo) && !TextUtils.isEmpty(cpOrderNumber);
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public String toString() {
        // Uses the map form, so key order follows HashMap iteration and is not fixed.
        return "OrderResultInfo" + toMapParams();
    }
}
