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
import java.time.LocalDate;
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
        s.on("JsonRx/UpdateCustomerProfile", r -> updateProfile(r));
        s.on("AgentApp/GetAgentTransactionReport", r -> report(s, r));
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

    /** The agent's new name and email: a name is required, an email given must look like one. */
    private static JsonObject updateProfile(Request r) {
        if (!r.get("Msisdn").equals(Ledger.AGENT_MSISDN)) return CoreEndpoints.reply(101, "Unknown customer.");
        String name = r.get("FullName").trim();
        String email = r.get("Email").trim();
        if (name.isEmpty()) return CoreEndpoints.reply(101, "Full name is required.");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return CoreEndpoints.reply(101, email + " is not a valid email address.");
        }
        return CoreEndpoints.reply(100, "Profile of " + name + " updated.");
    }

    /**
     * The paid transactions (all made today, in this run) of the range FromDate..ToDate (yyyy-MM-dd), newest
     * first, page "Offset" (from 1) of "Limit" rows; the wallet PIN must be sent.
     */
    private static JsonObject report(BackendStandIn s, Request r) {
        if (!r.get("Pin").equals(s.ledger.pin)) return CoreEndpoints.reply(101, "Incorrect PIN.");
        LocalDate today = LocalDate.now();
        boolean inRange = !today.isBefore(LocalDate.parse(r.get("FromDate"))) && !today.isAfter(LocalDate.parse(r.get("ToDate")));
        List<Ledger.Txn> paid = inRange ? paid(s.ledger) : new ArrayList<>();
        Collections.reverse(paid);
        int limit = r.get("Limit").isEmpty() ? PAGE : Integer.parseInt(r.get("Limit"));
        int page = r.get("Offset").isEmpty() ? 1 : Integer.parseInt(r.get("Offset"));
        String date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonArray rows = new JsonArray();
        JsonArray services = new JsonArray();
        services.add("All");
        for (int i = 0; i < paid.size(); i++) {
            Ledger.Txn t = paid.get(i);
            if (!contains(services, t.type)) services.add(t.type);
            if (i < (page - 1) * limit || i >= page * limit) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Sn", String.valueOf(i + 1));
            row.addProperty("TranId", t.id);
            row.addProperty("Operation", t.type);
            row.addProperty("Product", t.type);
            row.addProperty("ProductCode", t.type);
            row.addProperty("TxnType", "Dr");
            row.addProperty("Amount", CoreEndpoints.money(t.amount));
            row.addProperty("Charge", CoreEndpoints.money(t.charge));
            row.addProperty("Cashback", "0.00");
            row.addProperty("Reward", "0");
            row.addProperty("Date", date);
            row.addProperty("Status", "Success");
            row.addProperty("Service", t.type);
            row.addProperty("ImageUrl", "");
            row.addProperty("Desc", "Rs " + CoreEndpoints.money(t.amount) + " paid to " + t.account);
            rows.add(row);
        }
        JsonObject o = CoreEndpoints.reply(100, "Success");
        o.add("Services", services);
        o.add("TxnData", rows);
        return o;
    }

    private static boolean contains(JsonArray a, String value) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsString().equals(value)) return true;
        return false;
    }
}
