/*
 * Keeps one pending payment order in SdkPreferences as a serialized string map, replays it, and
 * routes order-query results back to callers. saveCpOrderInfo and updateCpOrderInfo write the
 * stored map. processSavedOrder reads it and hands a valid order to the event handler.
 * clearCpOrderInfo erases it only when the given transaction number appears among its values.
 * queryOrder parks a callback under the transaction number and sends a query command;
 * onOrderResult later looks that callback up, delivers the status, clears the stored order on a
 * final pay result and drops the callback.
 */
package com.vivo.sdkplugin.order;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.MapUtil;
import com.vivo.unionsdk.LogUtil;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.OrderResultInfo.OrderStatus;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.SdkPreferences;

import java.util.HashMap;
import java.util.Map;

public class OrderRecoveryHelper {
    private Context context;
    private OrderResultEventHandler handler;
    /**
     * Pending query callbacks keyed by transaction number; a second query with the same number
     * replaces the earlier callback, and entries are removed only in onOrderResult.
     */
    private HashMap<String, QueryOrderCallback> callbacks = new HashMap<String, QueryOrderCallback>();

    public OrderRecoveryHelper(Context context, OrderResultEventHandler eventHandler) {
        this.context = context;
        this.handler = eventHandler;
    }

    /**
     * Rebuilds the stored order via fromMapParams and passes it on only when it checks valid and a
     * handler was supplied; this method itself does not clear the stored order.
     */
    public void processSavedOrder() {
        OrderResultInfo orderInfo = OrderResultInfo.fromMapParams(getCpOrderInfo());
        if (orderInfo != null && orderInfo.check() && this.handler != null) {
            this.handler.process(orderInfo);
            EventReporter.reportEvent(this.context, "9004", orderInfo.getTransNo());
        }
    }

    public void clearOrderByResult(OrderResultInfo orderResultInfo) {
        if (orderResultInfo != null) {
            clearCpOrderInfo(orderResultInfo.getTransNo());
            EventReporter.reportEvent(this.context, "9005", orderResultInfo.getTransNo());
        }
    }

    public void queryOrder(VivoQueryOrderInfo vivoQueryOrderInfo, QueryOrderCallback callback) {
        if (callback == null) {
            LogUtil.info("ReOrderHelper", "QueryOrderCallback is null!");
            return;
        }
        // A missing or invalid query is answered at once with PAY_UNTREATED and no command is
        // sent; the event report passes a null number when the info itself is null.
        if (vivoQueryOrderInfo == null || !vivoQueryOrderInfo.check()) {
            LogUtil.info("ReOrderHelper", "queryOrderResult: " + vivoQueryOrderInfo);
            callback.onResult(OrderStatus.PAY_UNTREATED.value(), null);
            EventReporter.reportEventWithStatus(this.context, "9006", vivoQueryOrderInfo != null ? vivoQueryOrderInfo.getTransNo() : null, String.valueOf(OrderStatus.PAY_UNTREATED.value()));
            if (LogUtil.isDebug) {
                Toast.makeText(this.context, this.context.getPackageName() + " parameter error!", Toast.LENGTH_LONG).show();
            }
            return;
        }
        // The callback is registered before the command goes out so that onOrderResult can find it
        // by transNo.
        this.callbacks.put(vivoQueryOrderInfo.getTransNo(), callback);
        QueryOrderCommand queryOrderCommand = new QueryOrderCommand();
        queryOrderCommand.setCommandParams(vivoQueryOrderInfo.toMapParams());
        CommandClient.getInstance().sendCommandToServer(this.context.getPackageName(), queryOrderCommand);
    }

    public void onOrderResult(OrderResultInfo info) {
        if (info != null) {
            LogUtil.info("ReOrderHelper", "onOrderResult, transNo = " + info.getTransNo() + ", OrderStatus = " + info.getOrderStatus());
            // Failed validation turns any reported status into QUERY_FAILED, which does not clear
            // the saved order.
            if (!info.check()) {
                info.setOrderStatus(OrderStatus.QUERY_FAILED);
            }
            // Only the two final outcomes, success and failure, erase the saved order; any other
            // status leaves it stored, so processSavedOrder can still return it.
            if (info.getOrderStatus() == OrderStatus.PAY_SUCCESS || info.getOrderStatus() == OrderStatus.PAY_FAILED) {
                clearCpOrderInfo(info.getTransNo());
            }
            QueryOrderCallback callback = this.callbacks.get(info.getTransNo());
            if (callback != null) {
                callback.onResult(info.getOrderStatus().value(), info);
                EventReporter.reportEventWithStatus(this.context, "9006", info.getTransNo(), String.valueOf(info.getOrderStatus().value()));
            }
            // Removed even when no callback was registered, so each queryOrder is answered at most
            // once.
            this.callbacks.remove(info.getTransNo());
        }
    }

    /**
     * The preferences call clears the whole stored entry rather than a single key, so it is
     * guarded by hasSavedOrder to leave a different order's data alone.
     */
    public void clearCpOrderInfo(String transNo) {
        if (!hasSavedOrder(transNo)) {
            return;
        }
        LogUtil.info("ReOrderHelper", "clearCpOrderInfo, transNo = " + transNo);
        SdkPreferences.getInstance(this.context).clearCpOrderInfo();
    }

    public void saveCpOrderInfo(VivoPayInfo payInfo) {
        OrderResultInfo info = OrderResultInfo.fromVivoPayInfo(payInfo);
        LogUtil.info("ReOrderHelper", "saveCpOrderInfo, info = " + info);
        SdkPreferences.getInstance(this.context).saveCpOrderInfo(MapUtil.mapToString(info.toMapParams()));
    }

    private boolean hasSavedOrder(String transNo) {
        Map<String, String> infoMap = getCpOrderInfo();
        // containsValue matches the number against every stored value, so a match under any key,
        // such as cpOrderNumber, also counts; an empty number never matches.
        if (TextUtils.isEmpty(transNo) || infoMap == null || !infoMap.containsValue(transNo)) {
            return false;
        }
        return true;
    }

    public Map<String, String> getCpOrderInfo() {
        return MapUtil.stringToMap(SdkPreferences.getInstance(this.context).getCpOrderInfo());
    }

    /**
     * Fills in the order and CP order numbers only when the stored orderAmount equals the result's
     * product price, e.g. stored "6.00" with price "6.00". Empty numbers never overwrite stored
     * ones, and on a price mismatch the stored map is written back as read.
     */
    public void updateCpOrderInfo(OrderResultInfo info) {
        Map<String, String> infoMap = getCpOrderInfo();
        if (infoMap != null && TextUtils.equals(info.getProductPrice(), infoMap.get("orderAmount"))) {
            if (!TextUtils.isEmpty(info.getTransNo())) {
                infoMap.put("orderNumber", info.getTransNo());
            }
            if (!TextUtils.isEmpty(info.getCpOrderNumber())) {
                infoMap.put("cpOrderNumber", info.getCpOrderNumber());
            }
        }
        LogUtil.info("ReOrderHelper", "updateCpOrderInfo, info = " + infoMap);
        SdkPreferences.getInstance(this.context).saveCpOrderInfo(MapUtil.mapToString(infoMap));
    }
}
