/*
 * Receives one order result; the order helper passes saved orders here.
 */
package com.vivo.unionsdk.open;

public interface OrderResultEventHandler {
    void process(OrderResultInfo orderResultInfo);
}
