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
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.with;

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
        registerFlights(s);
        // The e-commerce site's app login (its own server and credentials): the agent's number in the Msisdn header
        // gets a shop token; the web page opens with it.
        for (String path : new String[]{"/api/appLogin", "api/appLogin", "appLogin"}) {
            s.ownCredentials.add(path);
            s.on(path, r -> ecommerceLogin(r));
        }
    }

    private static JsonObject ecommerceLogin(Request r) {
        String expected = "Basic " + java.util.Base64.getEncoder().encodeToString(
                (AppStrings.get("swift") + AppStrings.get("colon") + AppStrings.get("swift") + "@123").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        JsonObject o = new JsonObject();
        String msisdn = r.headers.getOrDefault("Msisdn", "");
        if (!expected.equals(r.headers.getOrDefault("Authorization", "").trim())) {
            o.addProperty("responseCode", 401);
            o.addProperty("responseMsg", "Unknown app.");
        } else if (!Ledger.AGENT_MSISDN.equals(msisdn)) {
            o.addProperty("responseCode", 101);
            o.addProperty("responseMsg", "No shop account for " + msisdn + ".");
        } else {
            o.addProperty("responseCode", 100);
            o.addProperty("responseMsg", "Success");
            o.addProperty("body", "shop-" + Integer.toHexString((msisdn + r.headers.getOrDefault("Reference", "")).hashCode()));
        }
        return o;
    }

    /** Domestic sectors: city code, city name. */
    static final String[][] SECTORS = {{"KTM", "Kathmandu"}, {"PKR", "Pokhara"}, {"BWA", "Bhairahawa"}, {"BIR", "Biratnagar"}};
    /** Carriers: code, name, base adult fare. */
    static final String[][] CARRIERS = {{"U4", "Buddha Air", "4000"}, {"YT", "Yeti Airlines", "3600"}};

    /**
     * Domestic flights: the sectors and carriers; a search gives each carrier's morning flight for the sectors and
     * date sent (fares per carrier, fuel surcharge and tax per passenger); a flight is held by its id, then issued
     * with the wallet PIN for the fare of the passengers counted in the search, as the receipt adds it up.
     */
    private static void registerFlights(BackendStandIn s) {
        java.util.Map<String, JsonObject> flights = new java.util.concurrent.ConcurrentHashMap<>();
        java.util.Set<String> held = java.util.concurrent.ConcurrentHashMap.newKeySet();
        s.on("JsonRx/SectorAirline", r -> {
            JsonObject o = reply(100, "Success");
            o.addProperty("ResponseCode", "100");
            JsonArray sectors = new JsonArray();
            for (String[] c : SECTORS) {
                JsonObject e = new JsonObject();
                e.addProperty("CityCode", c[0]);
                e.addProperty("CityName", c[1]);
                sectors.add(e);
            }
            JsonArray carriers = new JsonArray();
            for (String[] c : CARRIERS) {
                JsonObject e = new JsonObject();
                e.addProperty("AirlineCode", c[0]);
                e.addProperty("AirlineName", c[1]);
                carriers.add(e);
            }
            o.add("Sectors", sectors);
            o.add("Carriers", carriers);
            return o;
        });
        s.on("JsonRx/SearchDomesticFlight", r -> {
            String from = r.get("SectorFrom");
            String to = r.get("SectorTo");
            if (from.isEmpty() || to.isEmpty() || from.equalsIgnoreCase(to)) return reply(101, "Choose two different sectors.");
            JsonObject o = reply(100, "Success");
            o.addProperty("ResponseCode", "100");
            JsonObject list = new JsonObject();
            list.add("Outbound", flightsOn(s, flights, from, to, r.get("FlightDate"), r));
            list.add("Inbound", "R".equals(r.get("TripType"))
                    ? flightsOn(s, flights, to, from, r.get("ReturnDate"), r) : new JsonArray());
            o.add("FlightList", list);
            return o;
        });
        s.on("JsonRx/BookDomesticFlightV2", r -> {
            if (!flights.containsKey(r.get("FlightId"))) return with(reply(101, "Flight not found."), "ResponseCode", "101");
            held.add(r.get("FlightId"));
            if (!r.get("ReturnFlightId").isEmpty()) held.add(r.get("ReturnFlightId"));
            return with(reply(100, "Seats reserved."), "ResponseCode", "100");
        });
        s.on("JsonRx/IssueDomesticFlight", r -> {
            if (!r.get("PIN").equals(s.ledger.pin)) return with(reply(101, "Incorrect PIN."), "ResponseCode", "101");
            BigDecimal total = BigDecimal.ZERO;
            String account = "";
            for (String leg : new String[]{"OutboundFlightDetail", "InboundFlightDetail"}) {
                if (r.body == null || !r.body.has(leg) || !r.body.get(leg).isJsonObject()) continue;
                String id = r.body.getAsJsonObject(leg).get("FlightId").getAsString();
                JsonObject f = flights.get(id);
                if (f == null || !held.contains(id)) return with(reply(101, "Flight " + id + " is not reserved."), "ResponseCode", "101");
                total = total.add(fare(f));
                account = account.isEmpty() ? f.get("FlightNo").getAsString() : account;
            }
            if (total.signum() == 0) return with(reply(101, "No flight to issue."), "ResponseCode", "101");
            Ledger.Txn t = s.ledger.open("FLIGHT", account, total.toPlainString(), BigDecimal.ZERO);
            if (!s.ledger.pay(t)) return with(reply(101, "Insufficient balance."), "ResponseCode", "101");
            JsonObject o = reply(100, "Ticket issued. Rs " + total.toPlainString() + " paid. Transaction ID " + t.id + ".");
            o.addProperty("ResponseCode", "100");
            o.addProperty("TransactionId", t.id);
            o.addProperty("TicketUrl", s.baseUrl() + "Handler/AirTicketHandler.ashx?ticket=" + t.id + ".pdf");
            return o;
        });
    }

    /** Each carrier's flight for the sectors and day, for the counts searched; kept by id for booking. */
    private static JsonArray flightsOn(BackendStandIn s, java.util.Map<String, JsonObject> flights, String from, String to,
                                       String date, Request r) {
        JsonArray out = new JsonArray();
        java.time.LocalDate day;
        try {
            String[] d = date.split("-");
            day = java.time.LocalDate.of(Integer.parseInt(d[2]), Integer.parseInt(d[1]), Integer.parseInt(d[0]));
        } catch (RuntimeException e) {
            return out;
        }
        String shown = day.format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.US));
        int n = 0;
        for (String[] c : CARRIERS) {
            JsonObject f = new JsonObject();
            String id = s.ledger.nextId("FL");
            f.addProperty("FlightId", id);
            f.addProperty("Airline", c[1]);
            f.addProperty("FlightNo", c[0] + " " + (101 + Math.abs((from + to).hashCode() % 800)));
            f.addProperty("FlightDate", shown);
            f.addProperty("Departure", cityName(from));
            f.addProperty("DepartureTime", String.format("%02d:%02d", 7 + 2 * n, 0));
            f.addProperty("Arrival", cityName(to));
            f.addProperty("ArrivalTime", String.format("%02d:%02d", 7 + 2 * n, 35));
            f.addProperty("FlightClassCode", "Y");
            f.addProperty("Currency", "NPR");
            f.addProperty("FreeBaggage", "20 KG");
            f.addProperty("Refundable", "true");
            f.addProperty("Adult", (int) amount(r.get("AdultCount")).longValue());
            f.addProperty("Child", (int) amount(r.get("ChildCount")).longValue());
            BigDecimal adult = new BigDecimal(c[2]);
            f.addProperty("AdultFare", adult);
            f.addProperty("ChildFare", adult.multiply(new BigDecimal("0.75")));
            f.addProperty("FuelSurcharge", 1500);
            f.addProperty("Tax", 200);
            f.addProperty("Cashback", 0);
            f.addProperty("GrandTotal", fare(f));
            flights.put(id, f);
            out.add(f);
            n++;
        }
        return out;
    }

    /** A flight's fare for its passengers: adult and child fares, fuel surcharge and tax per passenger. */
    private static BigDecimal fare(JsonObject f) {
        BigDecimal adults = f.get("Adult").getAsBigDecimal();
        BigDecimal children = f.get("Child").getAsBigDecimal();
        return adults.multiply(f.get("AdultFare").getAsBigDecimal())
                .add(children.multiply(f.get("ChildFare").getAsBigDecimal()))
                .add(adults.add(children).multiply(f.get("FuelSurcharge").getAsBigDecimal().add(f.get("Tax").getAsBigDecimal())));
    }

    private static String cityName(String code) {
        for (String[] c : SECTORS) if (c[0].equalsIgnoreCase(code)) return c[1];
        return code;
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
