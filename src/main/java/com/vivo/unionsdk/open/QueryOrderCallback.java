/*
 * Receives a query outcome as an OrderStatus code, plus the order.
 */
package com.vivo.unionsdk.open;

public interface QueryOrderCallback {
    void onResult(int code, OrderResultInfo orderResultInfo);
}
