/*
 * Part of the backend stand-in (see BackendStandIn): the ticket, travel, deals and shop endpoints.
 *
 * The cable cars publish their fares (per passenger type, one way and two way); a booking request is recorded as
 * a transaction in the ledger for the total the app computed from those fares, its id given back as "ReferenceId",
 * which the app's wallet command then names (InstitutionEndpoints' APMT form with a reference). Bookings paid are
 * listed back as the agent's tickets.
 */
package com.velvivan.imepaymerchant.standin;

import static com.velvivan.imepaymerchant.standin.CoreEndpoints.amount;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.standin.BackendStandIn.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class TicketEndpoints {

    /** A cable car's fares: passenger type, one-way price, two-way price. */
    static final String[][] CHANDRAGIRI_FARES = {{"Adult", "700", "1200"}, {"Child", "400", "700"}, {"Senior Citizen", "500", "900"}};
    static final String[][] MANAKAMANA_FARES = {{"Adult", "600", "1000"}, {"Child", "350", "600"}, {"Senior Citizen", "450", "800"}};

    private TicketEndpoints() {
    }

    static void register(BackendStandIn s) {
        List<JsonObject> chandragiriBooked = new ArrayList<>();
        List<JsonObject> manakamanaBooked = new ArrayList<>();
        s.on("chandragiri/GetTickets", r -> fares(CHANDRAGIRI_FARES));
        s.on("chandragiri/InsertChandragiriTicketRequest", r -> book(s, "CHTCBS", r, CHANDRAGIRI_FARES, chandragiriBooked));
        // The agent's tickets (the history screens' lists).
        s.on("chandragiri/MyTickets", r -> booked(s, chandragiriBooked));
        s.on("Manakamana/GetTickets", r -> fares(MANAKAMANA_FARES));
        s.on("Manakamana/InsertManakamanaTicketRequest", r -> book(s, "MANKAMANA", r, MANAKAMANA_FARES, manakamanaBooked));
        s.on("Manakamana/MyTickets", r -> booked(s, manakamanaBooked));
    }

    /** The fares as the app reads them: "Tickets", one entry per trip type ("One Way", "Two Way"). */
    private static JsonObject fares(String[][] fares) {
        JsonObject o = reply(100, "Success");
        o.addProperty("ResponseCode", "100");
        JsonArray tickets = new JsonArray();
        for (int way = 1; way <= 2; way++) {
            JsonArray values = new JsonArray();
            for (String[] f : fares) {
                JsonObject v = new JsonObject();
                v.addProperty("PassengerType", f[0]);
                v.addProperty("PassengerTypeDesc", f[0]);
                v.addProperty("Price", f[way]);
                v.addProperty("TripType", way == 1 ? "One Way" : "Two Way");
                v.addProperty("PassengerCount", "0");
                v.addProperty("passengerCount", "0");
                v.addProperty("TripPrice", f[way]);
                values.add(v);
            }
            JsonObject t = new JsonObject();
            t.addProperty("Key", way == 1 ? "One Way" : "Two Way");
            t.add("Values", values);
            tickets.add(t);
        }
        o.add("Tickets", tickets);
        return o;
    }

    /**
     * A booking: the fares of the passengers sent must add up to the total sent (else refused); recorded for the
     * customer's phone, its transaction id as ReferenceId.
     */
    private static JsonObject book(BackendStandIn s, String merchant, Request r, String[][] fares, List<JsonObject> booked) {
        boolean twoWay = r.body != null && r.body.has("isTwoWayTrip") && r.body.get("isTwoWayTrip").getAsBoolean();
        BigDecimal total = BigDecimal.ZERO;
        JsonArray details = r.body == null || !r.body.has("TicketDetails") ? new JsonArray() : r.body.getAsJsonArray("TicketDetails");
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            String type = d.has("PassengerType") ? d.get("PassengerType").getAsString() : "";
            String count = d.has("PassengerCount") ? d.get("PassengerCount").getAsString()
                    : d.has("passengerCount") ? d.get("passengerCount").getAsString() : "0";
            for (String[] f : fares) {
                if (f[0].equalsIgnoreCase(type)) total = total.add(new BigDecimal(f[twoWay ? 2 : 1]).multiply(amount(count)));
            }
        }
        if (total.signum() == 0) return reply(101, "Select at least one traveller.");
        if (total.compareTo(amount(r.get("TotalPrice"))) != 0) return reply(101, "The fare is Rs " + total.toPlainString() + ".");
        String phone = r.get("CustomerPhone");
        JsonObject o = InstitutionEndpoints.record(s, merchant, phone, total.toPlainString());
        if (!o.has("ReferenceId")) return o;
        // One of the agent's tickets as the history lists it: its PDF named after the payment, and when bought.
        String ref = o.get("ReferenceId").getAsString();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ReferenceId", ref);
        ticket.addProperty("IsExpired", false);
        ticket.addProperty("PurchasedDate", java.time.LocalDate.now().toString());
        ticket.addProperty("TicketUrl", s.baseUrl() + "Handler/" + (merchant.equals("CHTCBS") ? "Chandragiri" : "Manakamana")
                + "TicketHandler.ashx?ticket=" + ref + ".pdf");
        synchronized (booked) {
            booked.add(ticket);
        }
        return o;
    }

    /** The agent's tickets: the bookings whose payment went through, newest first. */
    private static JsonObject booked(BackendStandIn s, List<JsonObject> booked) {
        JsonObject o = reply(100, "Success");
        o.addProperty("ResponseCode", "100");
        JsonArray tickets = new JsonArray();
        synchronized (booked) {
            for (int i = booked.size() - 1; i >= 0; i--) {
                Ledger.Txn t = s.ledger.get(booked.get(i).get("ReferenceId").getAsString());
                if (t != null && t.confirmed) tickets.add(booked.get(i));
            }
        }
        o.add("Tickets", tickets);
        return o;
    }
}
