/*
 * Part of the backend stand-in (see BackendStandIn): the home, history, profile and message endpoints.
 *
 * The agent's figures come from the ledger: the dashboard sums the paid transactions, the messages are one per
 * paid transaction (newest first) after a welcome message, and the transaction report lists the paid
 * transactions of the requested service.
 */
package com.velvivan.imepaymerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.standin.BackendStandIn.Request;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class HomeEndpoints {

    /** The dashboard's periods (DashBoardFragment shows "Today" first). */
    static final String[] PERIODS = {"Today", "This Week", "This Month"};
    /** Messages per page of GetMyMessagesLazyLoading. */
    static final int PAGE = 10;

    private HomeEndpoints() {
    }

    static void register(BackendStandIn s) {
        s.on("AgentApp/GetDashBoardDetails", r -> dashboard(s, r));
        // The first form is sent with the wallet PIN; V2 relies on the request's credentials alone.
        s.on("JsonRx/GetMyMessagesLazyLoading", r -> r.get("PIN").equals(s.ledger.pin)
                ? messages(s, r) : CoreEndpoints.reply(101, "Incorrect PIN."));
        s.on("JsonRx/GetMyMessagesLazyLoadingV2", r -> messages(s, r));
    }

    private static List<Ledger.Txn> paid(Ledger ledger) {
        List<Ledger.Txn> out = new ArrayList<>();
        for (Ledger.Txn t : ledger.list()) if (t.confirmed) out.add(t);
        return out;
    }

    /** Every period holds the ledger's paid transactions: their sum, count and charges as commission. */
    private static JsonObject dashboard(BackendStandIn s, Request r) {
        if (!r.key("msisdn").equals(Ledger.AGENT_MSISDN)) return CoreEndpoints.reply(101, "Unknown agent.");
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal charges = BigDecimal.ZERO;
        List<Ledger.Txn> paid = paid(s.ledger);
        for (Ledger.Txn t : paid) {
            total = total.add(t.amount);
            charges = charges.add(t.charge);
        }
        JsonObject o = CoreEndpoints.reply(100, "Success");
        JsonArray details = new JsonArray();
        for (String period : PERIODS) {
            JsonObject values = new JsonObject();
            values.addProperty("TransactionAmount", total);
            values.addProperty("CommisionEarned", charges);
            values.addProperty("CustomerAcquired", 0);
            values.addProperty("TotalTransaction", paid.size());
            JsonObject item = new JsonObject();
            item.addProperty("Time", period);
            item.add("Values", values);
            details.add(item);
        }
        o.add("AgentDetails", details);
        JsonObject distributor = new JsonObject();
        distributor.addProperty("NewAgent", 0);
        distributor.addProperty("TotalAgent", 0);
        distributor.addProperty("ActiveAgent", 0);
        distributor.addProperty("NewCustomer", 0);
        distributor.addProperty("AutomaticMargin", 0);
        o.add("DistributorDetails", distributor);
        return o;
    }

    /** The agent's messages, newest first, PAGE at a time from "Offset". */
    private static JsonObject messages(BackendStandIn s, Request r) {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        List<JsonObject> all = new ArrayList<>();
        all.add(message("Welcome to IME Pay, " + Ledger.AGENT_NAME + ".", now));
        for (Ledger.Txn t : paid(s.ledger)) {
            all.add(message("Rs " + CoreEndpoints.money(t.amount) + " paid to " + t.account + ". Transaction ID "
                    + t.id + ".", now));
        }
        Collections.reverse(all);
        int offset = r.get("Offset").isEmpty() ? 0 : Integer.parseInt(r.get("Offset"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + PAGE; i++) page.add(all.get(i));
        JsonObject o = CoreEndpoints.reply(100, "Success");
        o.add("UserMessageList", page);
        return o;
    }

    private static JsonObject message(String text, String date) {
        JsonObject m = new JsonObject();
        m.addProperty("Message", text);
        m.addProperty("MsgDate", date);
        m.addProperty("Status", "1");
        return m;
    }
}
