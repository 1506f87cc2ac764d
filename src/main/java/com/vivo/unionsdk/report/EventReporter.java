/*
 * Builds a ReportEventCommand whose parameters are the event id, the transaction number and an
 * optional status, and sends it tagged with the app's package name.
 */
package com.vivo.unionsdk.report;

import android.content.Context;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ReportEventCommand;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {

    public static void reportEvent(Context context, String eventId, String transNo) {
        reportEventWithStatus(context, eventId, transNo, null);
    }

    public static void reportEventWithStatus(Context context, String eventId, String transNo, String status) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("eventId", eventId);
        params.put("transNo", transNo);
        // The status key is left out when null, so reportEvent's commands carry only eventId and
        // transNo.
        if (status != null) {
            params.put("status", status);
        }
        ReportEventCommand command = new ReportEventCommand();
        command.setCommandParams(params);
        // Because this goes through CommandClient, an event sent while no server is connected is
        // logged and dropped.
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
    }
}
