/*
 * Exercises the order recovery helper against a stub service connected through CommandClient. Each
 * test checks the saved order and the last command the stub received. Each test starts with a
 * saved order for cp1 at 6.00 with no transaction number. The helper's handler and the query
 * callback both add to the same list: the handler adds OrderResultInfo objects and the callback
 * adds integer codes, so what got holds shows which path fired.
 */
package com.vivo.sdkplugin.order;

import static com.vivo.unionsdk.open.OrderResultInfo.OrderStatus.PAY_SUCCESS;
import static com.vivo.unionsdk.open.OrderResultInfo.OrderStatus.PAY_UNTREATED;
import static com.vivo.unionsdk.open.OrderResultInfo.OrderStatus.QUERY_FAILED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.vivo.unionsdk.cmd.Command;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.QueryOrderCommand;
import com.vivo.unionsdk.cmd.VivoServiceStub;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderRecoveryHelperTest {
    /**
     * Saved orders stay in this context's preferences, so a second helper built within a test sees
     * the first one's order.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final VivoServiceStub service = new VivoServiceStub();
    private final List<Object> got = new ArrayList<Object>();
    /**
     * Records only the code, so got can be compared with a list of status values.
     */
    private final QueryOrderCallback callback = (code, info) -> got.add(code);
    private final OrderResultInfo paid = new OrderResultInfo("T1", "cp1", "6.00", PAY_SUCCESS);
    private OrderRecoveryHelper helper;

    @Before
    public void setUp() {
        // The client is a process-wide singleton, so each test reconnects a fresh stub; this also
        // undoes badQueriesAndAnswers disconnecting with null.
        CommandClient.getInstance().connect(service);
        helper = new OrderRecoveryHelper(context, got::add);
        // The initial saved order has a null transNo, which later updates may fill in.
        helper.saveCpOrderInfo(new VivoPayInfo("cp1", null, "6.00"));
    }

    /**
     * A TreeMap sorts the keys, which makes the string stable, for example
     * "ReportEventCommand{eventId=9004, transNo=T1}".
     */
    private String last() {
        Command command = service.commands.get(service.commands.size() - 1);
        return command.getClass().getSimpleName() + new TreeMap<String, String>(command.getCommandParams());
    }

    /**
     * Counts only query commands, so event reports do not affect the count.
     */
    private long queriesSent() {
        return service.commands.stream().filter(command -> command instanceof QueryOrderCommand).count();
    }

    @Test
    public void keepsOrderAndUpdatesItOnlyForItsPrice() {
        // The price 1.00 differs from the saved 6.00, so the saved cp1 order comes back unchanged
        // with status code 2.
        helper.updateCpOrderInfo(new OrderResultInfo("T2", "cp2", "1.00", PAY_UNTREATED));
        assertEquals("{cpOrderNumber=cp1, orderAmount=6.00, orderNumber=null, orderStatus=2}",
                new TreeMap<String, String>(helper.getCpOrderInfo()).toString());
        // With a matching price of 6.00, the saved order takes cp9 and T1 from the update.
        helper.updateCpOrderInfo(new OrderResultInfo("T1", "cp9", "6.00", PAY_UNTREATED));
        assertEquals("{cpOrderNumber=cp9, orderAmount=6.00, orderNumber=T1, orderStatus=2}",
                new TreeMap<String, String>(helper.getCpOrderInfo()).toString());
    }

    @Test
    public void recoversSavedOrderAfterRestart() {
        // With only an untreated order saved, a new helper delivers nothing to its handler.
        new OrderRecoveryHelper(context, got::add).processSavedOrder();
        assertEquals(0, got.size());
        helper.updateCpOrderInfo(paid);
        // Once the saved order is PAY_SUCCESS, a new helper hands it to the handler and reports
        // event 9004 for T1.
        new OrderRecoveryHelper(context, got::add).processSavedOrder();
        assertEquals("T1 cp1", ((OrderResultInfo) got.get(0)).getTransNo() + " " + ((OrderResultInfo) got.get(0)).getCpOrderNumber());
        assertEquals("ReportEventCommand{eventId=9004, transNo=T1}", last());
    }

    @Test
    public void clearsOrderOnlyForItsTransNo() {
        helper.updateCpOrderInfo(paid);
        // T2 does not match the saved T1, so the order stays; the matching result at 440 clears it
        // and reports 9005.
        helper.clearOrderByResult(new OrderResultInfo("T2", "cp1", "6.00", PAY_SUCCESS));
        assertNotNull(helper.getCpOrderInfo());
        helper.clearOrderByResult(paid);
        assertNull(helper.getCpOrderInfo());
        assertEquals("ReportEventCommand{eventId=9005, transNo=T1}", last());
    }

    @Test
    public void queriesOrderAndAnswersCallback() {
        helper.updateCpOrderInfo(paid);
        // The query sends just the two identifiers, tagged with the app's package name.
        helper.queryOrder(new VivoQueryOrderInfo("cp1", "T1"), callback);
        assertEquals("QueryOrderCommand{cpOrderNumber=cp1, orderNumber=T1}", last());
        assertEquals(context.getPackageName(), service.pkgNames.get(0));
        // A valid result answers the pending callback with code 0, clears the saved order and
        // reports 9006 with status=0.
        helper.onOrderResult(paid);
        assertEquals(List.of(PAY_SUCCESS.value()), got);
        assertNull(helper.getCpOrderInfo());
        assertEquals("ReportEventCommand{eventId=9006, status=0, transNo=T1}", last());
    }

    @Test
    public void badQueriesAndAnswers() {
        helper.updateCpOrderInfo(paid);
        helper.queryOrder(new VivoQueryOrderInfo("cp1", "T1"), callback);
        // A result without cpOrderNumber leaves the saved order in place.
        helper.onOrderResult(new OrderResultInfo("T1", null, null, PAY_SUCCESS));
        assertNotNull(helper.getCpOrderInfo());
        helper.queryOrder(new VivoQueryOrderInfo("cp1", ""), callback);
        helper.queryOrder(new VivoQueryOrderInfo("cp1", "T1"), null);
        // got ends with QUERY_FAILED then PAY_UNTREATED, and the query with a null callback adds
        // nothing. The count of 1 shows that neither the empty-transNo query nor the null-callback
        // query sent a command.
        assertEquals(List.of(QUERY_FAILED.value(), PAY_UNTREATED.value()), got);
        assertEquals(1, queriesSent());
        // With no server connected, the client drops the query, so the count stays at 1.
        CommandClient.getInstance().connect(null);
        helper.queryOrder(new VivoQueryOrderInfo("cp1", "T1"), callback);
        assertEquals(1, queriesSent());
    }
}
