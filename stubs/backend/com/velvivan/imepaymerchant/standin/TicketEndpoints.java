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
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.replyText;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.rows;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.status;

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
        // The agent's flight and movie tickets, their history and cancellation (TicketsGroupingFragment).
        s.menu.put("MYTICKETS", new String[]{"T3", "My Tickets"});
        registerFlights(s);
        registerMovies(s);
        registerDeals(s);
        // The tickets' PDF files, named after the payment (the receipts' and My Tickets' downloads).
        s.on("Handler/AirTicketHandler.ashx", r -> ticketFile(s, r.get("ticket"), null, "FLIGHT"));
        BackendStandIn.Endpoint cableCar = r -> ticketFile(s, r.get("ticket"), null, "CHTCBS", "MANKAMANA");
        s.on("Handler/ChandragiriTicketHandler.ashx", cableCar);
        s.on("Handler/ManakamanaTicketHandler.ashx", cableCar);
        s.on("movie/ticket/", r -> ticketFile(s, r.path, null, "MTKT"));
        s.on("movie/invoice/", r -> ticketFile(s, r.path, "Movie invoice", "MTKT"));
        // The e-commerce site's app login (its own server and credentials): the agent's number in the Msisdn header
        // gets a shop token; the web page opens with it (the app joins "/api/appLogin" to a base ending in "/").
        s.ownCredentials.add("api/appLogin");
        s.on("api/appLogin", r -> ecommerceLogin(r));
    }

    /** A ticket file's title by the payment it is for: type, title. */
    static final String[][] TICKET_TITLES = {{"FLIGHT", "Flight ticket"}, {"CHTCBS", "Chandragiri cable car ticket"},
            {"MANKAMANA", "Manakamana cable car ticket"}, {"MTKT", "Movie ticket"}};

    /**
     * A ticket's PDF: the transaction id its file name holds (after the last "/" or "_", less ".pdf") must be a paid
     * payment of one of the types the handler serves; the page gives the title (the type's, unless one is named), the
     * id, the account paid for and the amount.
     */
    private static Object ticketFile(BackendStandIn s, String name, String title, String... types) {
        Ledger.Txn t = s.ledger.get(name.replaceFirst("\\.pdf$", "").replaceFirst(".*[/_]", ""));
        if (t == null || !t.confirmed || !java.util.Arrays.asList(types).contains(t.type)) return reply(101, "No ticket " + name + ".");
        for (String[] k : TICKET_TITLES) if (title == null && k[0].equals(t.type)) title = k[1];
        return pdf(title, "Transaction ID " + t.id, "For " + t.account, "Rs " + CoreEndpoints.money(t.amount) + " paid");
    }

    /** A one-page PDF (A4) of the lines, in Helvetica. */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 780 Td 24 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    /** Deals' merchants: id, store name, address, latitude, longitude. */
    static final String[][] DEAL_MERCHANTS = {{"M101", "Himalayan Java", "Thamel, Kathmandu", "27.7154", "85.3123"},
            {"M102", "Bhatbhateni Store", "Maharajgunj, Kathmandu", "27.7369", "85.3304"}};

    /**
     * Merchant deals (the menu's DEALS): a banner for each merchant's first deal and the merchants around the phone
     * (nearest first, or the best rated first), each merchant's two deals (ids and prices from the merchant's id), a
     * deal's details by its id, and the agent's own rating of a merchant, kept and given back with the merchant.
     */
    private static void registerDeals(BackendStandIn s) {
        s.menu.put("DEALS", new String[]{"T3", "Deals"});
        java.util.Map<String, Integer> ratings = new java.util.concurrent.ConcurrentHashMap<>();
        s.on("MerchantDeal/GetAllDealsBanner", r -> {
            JsonArray banners = new JsonArray();
            for (String[] m : DEAL_MERCHANTS) {
                JsonObject b = deal(m, 1);
                JsonObject geotag = new JsonObject();
                geotag.addProperty("address", m[2]);
                JsonObject address = new JsonObject();
                address.add("geotag", geotag);
                b.addProperty("merchantId", m[0]);
                b.addProperty("storeName", m[1]);
                b.add("merchantAddress", address);
                b.addProperty("distanceInKm", km(r, m));
                banners.add(b);
            }
            JsonObject o = reply(100, "Success");
            o.add("ResponseData", banners);
            return o;
        });
        s.on("MerchantDeal/GetAllMerchants", r -> {
            List<String[]> list = new ArrayList<>(java.util.Arrays.asList(DEAL_MERCHANTS));
            list.sort("POPULARITY".equals(r.get("SortBy"))
                    ? java.util.Comparator.comparing((String[] m) -> -ratings.getOrDefault(r.get("Msisdn") + m[0], 0))
                    : java.util.Comparator.comparing((String[] m) -> km(r, m)));
            // One page of Size merchants; the pages after the last are empty.
            int size = Integer.parseInt(r.get("Size")), pageNo = Integer.parseInt(r.get("Page"));
            int total = list.size();
            list = list.subList(Math.min(total, (pageNo - 1) * size), Math.min(total, pageNo * size));
            JsonArray objects = new JsonArray();
            for (String[] m : list) {
                JsonObject o = new JsonObject();
                o.addProperty("merchantId", m[0]);
                o.addProperty("storeName", m[1]);
                o.addProperty("storeLogoUrl", "");
                o.addProperty("totalDeals", 2);
                o.addProperty("distanceInKm", km(r, m));
                o.addProperty("totalRedeems", 0);
                o.addProperty("rating", ratings.getOrDefault(r.get("Msisdn") + m[0], 0));
                objects.add(o);
            }
            JsonObject page = new JsonObject();
            page.addProperty("page", pageNo);
            page.addProperty("size", size);
            page.addProperty("totalObjects", total);
            page.add("objects", objects);
            page.addProperty("totalPages", (total + size - 1) / size);
            page.addProperty("currentPageItemCount", objects.size());
            JsonObject o = reply(100, "Success");
            o.add("ResponseData", page);
            return o;
        });
        s.on("MerchantDeal/GetAllDealsByMerchant", r -> {
            String[] m = merchant(r.get("MerchantId"));
            if (m == null) return reply(101, "Merchant not found.");
            JsonObject meta = new JsonObject();
            meta.addProperty("storeName", m[1]);
            meta.addProperty("storeLogoUrl", "");
            meta.addProperty("geoAddress", m[2]);
            meta.addProperty("personalRating", ratings.getOrDefault(r.get("Msisdn") + m[0], 0));
            JsonArray deals = new JsonArray();
            for (int i = 1; i <= 2; i++) deals.add(deal(m, i));
            JsonObject data = new JsonObject();
            data.add("deals", deals);
            data.add("merchantMeta", meta);
            data.addProperty("topId", m[0] + "-D1");
            data.addProperty("bottomId", m[0] + "-D2");
            data.addProperty("remaining", 0);
            JsonObject o = reply(100, "Success");
            o.add("ResponseData", data);
            return o;
        });
        s.on("MerchantDeal/GetDealDetailsByMerchant", r -> {
            String id = r.get("DealId");
            String[] m = merchant(id.replaceFirst("-D\\d+$", ""));
            if (m == null || !id.matches(".*-D[12]")) return reply(101, "Deal not found.");
            JsonObject o = reply(100, "Success");
            o.add("ResponseData", deal(m, Integer.parseInt(id.substring(id.length() - 1))));
            return o;
        });
        s.on("MerchantDeal/RateMerchant", r -> {
            String[] m = merchant(r.get("MerchantId"));
            int rating = (int) amount(r.get("Rating")).longValue();
            if (m == null || rating < 1 || rating > 5) return reply(101, "Invalid rating.");
            ratings.put(r.get("Msisdn") + m[0], rating);
            JsonObject data = new JsonObject();
            data.addProperty("imePayUserId", r.get("Msisdn"));
            data.addProperty("merchantId", m[0]);
            data.addProperty("rating", rating);
            JsonObject o = reply(100, "Thank you for rating " + m[1] + ".");
            o.add("ResponseData", data);
            return o;
        });
    }

    /** The merchant's distance from the position sent, in km to one decimal (a flat-earth estimate). */
    private static double km(Request r, String[] m) {
        double dLat = (Double.parseDouble(m[3]) - amount(r.get("Latitude")).doubleValue()) * 111.2;
        double dLon = (Double.parseDouble(m[4]) - amount(r.get("Longititude")).doubleValue()) * 111.2 * Math.cos(Math.toRadians(27.7));
        return Math.round(Math.hypot(dLat, dLon) * 10) / 10.0;
    }

    private static String[] merchant(String id) {
        for (String[] m : DEAL_MERCHANTS) if (m[0].equals(id)) return m;
        return null;
    }

    /** A merchant's n-th deal: n*10 % off, priced from the merchant's number. */
    private static JsonObject deal(String[] m, int n) {
        // The deal's picture (the list shows the first one).
        JsonObject d = new JsonObject();
        d.addProperty("dealId", m[0] + "-D" + n);
        d.addProperty("dealName", n * 10 + "% off at " + m[1]);
        d.addProperty("description", "Show this deal at " + m[1] + ", " + m[2] + ".");
        d.addProperty("termsAndCondition", "Valid once per customer.");
        d.addProperty("price", Integer.parseInt(m[0].substring(1)) * n * 5);
        long now = System.currentTimeMillis();
        d.addProperty("fromValidity", now - 86_400_000L);
        d.addProperty("toValidity", now + 30 * 86_400_000L);
        JsonArray images = new JsonArray();
        images.add("images/deals/" + m[0] + "-D" + n + ".png");
        d.add("dealImageUrls", images);
        return d;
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
        List<JsonObject> issued = new ArrayList<>();
        // Each issued ticket's passengers, by the payment's id, as the cancellation screen lists them.
        java.util.Map<String, JsonArray> passengers = new java.util.concurrent.ConcurrentHashMap<>();
        s.on("JsonRx/SectorAirline", r -> {
            JsonObject o = replyText(100, "Success");
            o.add("Sectors", rows(new String[]{"CityCode", "CityName"}, SECTORS));
            o.add("Carriers", rows(new String[]{"AirlineCode", "AirlineName"}, CARRIERS));
            return o;
        });
        s.on("JsonRx/SearchDomesticFlight", r -> {
            String from = r.get("SectorFrom");
            String to = r.get("SectorTo");
            if (from.isEmpty() || to.isEmpty() || from.equalsIgnoreCase(to)) return reply(101, "Choose two different sectors.");
            JsonObject o = replyText(100, "Success");
            JsonObject list = new JsonObject();
            list.add("Outbound", flightsOn(s, flights, from, to, r.get("FlightDate"), r));
            list.add("Inbound", "R".equals(r.get("TripType"))
                    ? flightsOn(s, flights, to, from, r.get("ReturnDate"), r) : new JsonArray());
            o.add("FlightList", list);
            return o;
        });
        s.on("JsonRx/BookDomesticFlightV2", r -> {
            if (!flights.containsKey(r.get("FlightId"))) return replyText(101, "Flight not found.");
            held.add(r.get("FlightId"));
            if (!r.get("ReturnFlightId").isEmpty()) held.add(r.get("ReturnFlightId"));
            return replyText(100, "Seats reserved.");
        });
        s.on("JsonRx/IssueDomesticFlight", r -> {
            if (!r.get("PIN").equals(s.ledger.pin)) return replyText(101, "Incorrect PIN.");
            BigDecimal total = BigDecimal.ZERO;
            String account = "";
            for (String leg : new String[]{"OutboundFlightDetail", "InboundFlightDetail"}) {
                if (r.body == null || !r.body.has(leg) || !r.body.get(leg).isJsonObject()) continue;
                String id = r.body.getAsJsonObject(leg).get("FlightId").getAsString();
                JsonObject f = flights.get(id);
                if (f == null || !held.contains(id)) return replyText(101, "Flight " + id + " is not reserved.");
                total = total.add(fare(f));
                account = account.isEmpty() ? f.get("FlightNo").getAsString() : account;
            }
            if (total.signum() == 0) return replyText(101, "No flight to issue.");
            Ledger.Txn t = s.ledger.open("FLIGHT", account, total.toPlainString(), BigDecimal.ZERO);
            if (!s.ledger.pay(t)) return replyText(101, "Insufficient balance.");
            synchronized (issued) {
                issued.add(0, issuedTicket(s, r, t.id, flights));
            }
            passengers.put(t.id, passengerTickets(r, t.id, flights));
            JsonObject o = replyText(100, "Ticket issued. Rs " + total.toPlainString() + " paid. Transaction ID " + t.id + ".");
            o.addProperty("TransactionId", t.id);
            o.addProperty("TicketUrl", s.baseUrl() + "Handler/AirTicketHandler.ashx?ticket=" + t.id + ".pdf");
            return o;
        });
        s.on("JsonRx/GetAirTicketDetailForCancellation", r -> {
            JsonArray list = passengers.get(r.get("TransactionId"));
            if (list == null) return replyText(101, "No ticket for " + r.get("TransactionId") + ".");
            JsonObject o = reply(100, "Success");
            synchronized (list) {
                o.add("AirTicketCancelDetail", list.deepCopy());
            }
            return o;
        });
        // A cancellation request for the passengers' tickets named (TicketValue), with the wallet PIN: each is marked
        // requested (status 1); the refund is the airline's to decide.
        s.on("JsonRx/SendAirTicketCancelRequest", r -> {
            JsonArray list = passengers.get(r.get("TransactionId"));
            if (!r.get("PIN").equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
            if (list == null) return reply(101, "No ticket for " + r.get("TransactionId") + ".");
            JsonArray named = r.body.has("TicketList") ? r.body.getAsJsonArray("TicketList") : new JsonArray();
            int n = 0;
            synchronized (list) {
                for (JsonElement e : list) {
                    JsonObject p = e.getAsJsonObject();
                    if (named.contains(p.get("TicketValue")) && p.get("Status").getAsInt() == 0) {
                        p.addProperty("Status", 1);
                        n++;
                    }
                }
            }
            if (n == 0) return reply(101, "Select a ticket to cancel.");
            JsonObject o = reply(100, "Cancellation requested for " + n + " ticket(s) of " + r.get("TransactionId") + ".");
            o.addProperty("TransactionId", r.get("TransactionId"));
            return o;
        });
        // The agent's air tickets, newest first (a JSON array, as the history screen reads it).
        s.on("JsonRx/MyAirTickets", r -> {
            synchronized (issued) {
                JsonArray a = new JsonArray();
                issued.forEach(a::add);
                return a.toString();
            }
        });
    }

    /** A ticket per passenger of each leg: its number, its fare, refundable, not yet asked to cancel. */
    private static JsonArray passengerTickets(Request r, String txn, java.util.Map<String, JsonObject> flights) {
        JsonArray out = new JsonArray();
        JsonArray people = r.body.has("PassangerList") ? r.body.getAsJsonArray("PassangerList") : new JsonArray();
        for (String leg : new String[]{"OutboundFlightDetail", "InboundFlightDetail"}) {
            if (!r.body.has(leg) || !r.body.get(leg).isJsonObject()) continue;
            JsonObject f = flights.get(r.body.getAsJsonObject(leg).get("FlightId").getAsString());
            for (JsonElement e : people) {
                JsonObject p = e.getAsJsonObject();
                boolean adult = !"CHILD".equalsIgnoreCase(p.has("Type") ? p.get("Type").getAsString() : "");
                BigDecimal fare = f.get(adult ? "AdultFare" : "ChildFare").getAsBigDecimal()
                        .add(f.get("FuelSurcharge").getAsBigDecimal()).add(f.get("Tax").getAsBigDecimal());
                String no = txn + "-" + (out.size() + 1);
                JsonObject t = new JsonObject();
                t.addProperty("AirlineCode", f.get("FlightNo").getAsString().split(" ")[0]);
                t.addProperty("Amount", fare.toPlainString());
                t.addProperty("PassangerName", (p.has("FirstName") ? p.get("FirstName").getAsString() : "") + " "
                        + (p.has("LastName") ? p.get("LastName").getAsString() : ""));
                t.addProperty("Status", 0);
                t.addProperty("Destination", f.get("Departure").getAsString() + " - " + f.get("Arrival").getAsString());
                t.addProperty("FlightDate", f.get("FlightDate").getAsString());
                t.addProperty("Refundable", "Yes");
                t.addProperty("TicketNo", no);
                t.addProperty("TicketValue", no);
                t.addProperty("PnrNo", f.get("FlightNo").getAsString().replace(" ", "") + txn.substring(2));
                out.add(t);
            }
        }
        return out;
    }

    /** One ticket of the agent's history as the app reads it: its legs, its PDF and the payment's id. */
    private static JsonObject issuedTicket(BackendStandIn s, Request r, String txn, java.util.Map<String, JsonObject> flights) {
        JsonObject ticket = new JsonObject();
        JsonArray legs = new JsonArray();
        for (String leg : new String[]{"OutboundFlightDetail", "InboundFlightDetail"}) {
            if (!r.body.has(leg) || !r.body.get(leg).isJsonObject()) continue;
            JsonObject f = flights.get(r.body.getAsJsonObject(leg).get("FlightId").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("AirlineCode", f.get("FlightNo").getAsString().split(" ")[0]);
            d.addProperty("FlightDate", f.get("FlightDate").getAsString());
            d.addProperty("IsRefundable", true);
            d.addProperty("Airline", carrierName(f.get("Airline").getAsString()));
            d.addProperty("FromSector", f.get("Departure").getAsString());
            d.addProperty("ToSector", f.get("Arrival").getAsString());
            legs.add(d);
        }
        ticket.addProperty("IsExpired", false);
        ticket.addProperty("FlightDate", legs.get(0).getAsJsonObject().get("FlightDate").getAsString());
        ticket.add("FlightDetails", legs);
        ticket.addProperty("IsTwoWay", legs.size() > 1);
        ticket.addProperty("TickertURL", "Handler/AirTicketHandler.ashx?ticket=" + txn + ".pdf");
        ticket.addProperty("TransactionID", txn);
        return ticket;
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
            // The carrier's code, as the flight list, its airline filter and the details map it to the name.
            f.addProperty("Airline", c[0]);
            f.addProperty("FlightNo", c[0] + " " + (101 + Math.abs((from + to).hashCode() % 800)));
            f.addProperty("FlightDate", shown);
            f.addProperty("Departure", cityName(from));
            f.addProperty("DepartureTime", String.format("%02d:%02d", 7 + 2 * n, 0));
            f.addProperty("Arrival", cityName(to));
            f.addProperty("ArrivalTime", String.format("%02d:%02d", 7 + 2 * n, 35));
            f.addProperty("FlightClassCode", "Y");
            f.addProperty("Currency", "NPR");
            f.addProperty("FreeBaggage", "20 KG");
            // "T" or "F", as the flight details read it.
            f.addProperty("Refundable", "T");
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

    private static String carrierName(String code) {
        for (String[] c : CARRIERS) if (c[0].equals(code)) return c[1];
        return code;
    }

    private static String cityName(String code) {
        for (String[] c : SECTORS) if (c[0].equalsIgnoreCase(code)) return c[1];
        return code;
    }

    /** The fares as the app reads them: "Tickets", one entry per trip type ("One Way", "Two Way"). */
    private static JsonObject fares(String[][] fares) {
        JsonObject o = replyText(100, "Success");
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
        JsonObject o = replyText(100, "Success");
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

    // ---- Movies -------------------------------------------------------------------------------------------------

    /** Now showing: id, name, genre. Each plays in every theatre, at a show today and one tomorrow. */
    static final String[][] MOVIES = {{"MV1", "Mountain Echo", "Drama"}, {"MV2", "River Run", "Action"}};
    /** Theatres: id (also its TheatreApi, the merchant code the purchase names), name, address. */
    static final String[][] THEATRES = {{"QFX", "QFX Civil Mall", "Sundhara, Kathmandu"}, {"BSB", "Big Movies", "Baneshwor, Kathmandu"}};
    /** Price levels of every show: name, section id, price. */
    static final String[][] PRICE_LEVELS = {{"Silver", "S1", "350"}, {"Gold", "S2", "500"}};
    static final String[] ROWS = {"A", "B", "C"};
    static final int SEATS_IN_ROW = 6;

    /** A seat hold, opened by the first seat selection; its seats become sold when it is paid. */
    static final class MovieHold {
        final String id;
        final String showId;
        final String theatreApi;
        final String sectionId;
        final java.util.Set<String> seats = new java.util.LinkedHashSet<>();
        Ledger.Txn txn;

        MovieHold(String id, String showId, String theatreApi, String sectionId) {
            this.id = id;
            this.showId = showId;
            this.theatreApi = theatreApi;
            this.sectionId = sectionId;
        }
    }

    /**
     * Movie tickets: the list (shows from the movie, theatre and day), show info with its price levels, a seat layout
     * per show and section (seats sold show "Sold"), a hold opened by the first seat chosen and grown or shrunk by
     * AddTicket/Unselect, the record (a pending transaction for the level's price times the seats held), the wallet
     * command "MTKT theatreApi amount holdId pin" that pays it and sells the seats, the invoice, the agent's tickets and
     * cancelling a hold.
     */
    private static void registerMovies(BackendStandIn s) {
        java.util.Map<String, MovieHold> holds = new java.util.concurrent.ConcurrentHashMap<>();
        java.util.Set<String> sold = java.util.concurrent.ConcurrentHashMap.newKeySet();
        List<JsonObject> bought = new ArrayList<>();
        s.on("JsonRx/Nowshowinginfo", r -> movieList());
        s.on("JsonRx/MovieTheatre", r -> {
            JsonArray a = new JsonArray();
            for (String[] t : THEATRES) {
                JsonObject o = new JsonObject();
                o.addProperty("TheatreName", t[1]);
                o.addProperty("TheatreCode", t[0]);
                o.addProperty("TheatreImageUrl", "theatres/" + t[0] + "/logo.png");
                o.addProperty("TheatreUrl", "https://example.com/" + t[0]);
                o.addProperty("Remarks", t[2]);
                a.add(o);
            }
            return a;
        });
        s.on("JsonRx/GetShowinfo", r -> showInfo(r.get("ShowId")));
        s.on("JsonRx/GetShowSeatLayout", r -> {
            MovieHold own = holds.get(r.get("TransactionId"));
            JsonArray seats = new JsonArray();
            for (int row = 0; row < ROWS.length; row++) {
                for (int col = 1; col <= SEATS_IN_ROW; col++) {
                    String id = seatId(r.get("ShowId"), r.get("LayoutSectionID"), ROWS[row], col);
                    JsonObject o = new JsonObject();
                    o.addProperty("SeatID", id);
                    o.addProperty("SeatLabel", String.valueOf(col));
                    o.addProperty("SectionLabel", r.get("LayoutSectionID"));
                    o.addProperty("RowLabel", ROWS[row]);
                    o.addProperty("LogicalRow", row);
                    o.addProperty("LogicalColumn", col - 1);
                    o.addProperty("ShowID", r.get("ShowId"));
                    // Seats another buyer holds (not yet paid or cancelled) are "Booked".
                    o.addProperty("ShowSeatStatus", sold.contains(id) ? "Sold" : heldByOther(holds, own, id) ? "Booked" : "Normal");
                    seats.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("SeatLayouts", seats);
            o.add("SelectedSeatIds", new JsonArray());
            return o;
        });
        s.on("JsonRx/FirstSelection", r -> {
            MovieHold h = new MovieHold(s.ledger.nextId("MH"), r.get("ShowID"), r.get("TheatreApi"), r.get("LayoutSectionID"));
            holds.put(h.id, h);
            return select(h, r, sold, holds);
        });
        s.on("JsonRx/AddTicket", r -> {
            MovieHold h = holds.get(r.get("TransactionID"));
            return h == null ? selection(h, "1", "Your seat hold has expired.") : select(h, r, sold, holds);
        });
        s.on("JsonRx/Unselect", r -> {
            MovieHold h = holds.get(r.get("TransactionID"));
            if (h == null) return selection(null, "1", "Your seat hold has expired.");
            h.seats.remove(r.get("UnselectedSeatId"));
            return selection(h, "0", "Seat released.");
        });
        s.on("JsonRx/CancelTransaction", r -> {
            MovieHold h = holds.get(r.get("TransactionId"));
            if (h == null || (h.txn != null && h.txn.confirmed)) return reply(101, "No seat hold to cancel.");
            holds.remove(h.id);
            return reply(100, "Seats released.");
        });
        s.on("JsonRx/InsertMovieRecord", r -> {
            MovieHold h = holds.get(r.get("TransactionId"));
            if (h == null || h.seats.isEmpty()) return reply(101, "Your seat hold has expired.");
            BigDecimal total = price(h.sectionId).multiply(BigDecimal.valueOf(h.seats.size()));
            h.txn = s.ledger.open("MTKT", h.theatreApi, total.toPlainString(), BigDecimal.ZERO);
            return reply(100, "Ticket recorded.");
        });
        BackendStandIn.Endpoint transaction = s.endpoint("JsonRx/Transaction");
        s.on("JsonRx/Transaction", r -> {
            String[] words = r.get("MessageBody").trim().split(" ");
            if (!words[0].equals("MTKT") || words.length != 5) return transaction.handle(r);
            MovieHold h = holds.get(words[3]);
            if (h == null || h.txn == null) return reply(101, "Your seat hold has expired.");
            if (!words[4].equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
            for (String seat : h.seats) if (sold.contains(seat)) return reply(101, "Seat " + seat + " is already sold.");
            if (!s.ledger.pay(h.txn)) return reply(101, h.txn.confirmed ? "Transaction " + h.txn.id + " is already done." : "Insufficient balance.");
            sold.addAll(h.seats);
            JsonObject ticket = new JsonObject();
            ticket.addProperty("TransactionId", h.txn.id);
            ticket.addProperty("MovieName", movieOfShow(h.showId)[1]);
            ticket.addProperty("TheatreName", theatreOfShow(h.showId)[1]);
            ticket.addProperty("TheatreLogo", "");
            ticket.addProperty("Seats", labels(h));
            ticket.addProperty("Amount", CoreEndpoints.money(h.txn.amount));
            ticket.addProperty("PurchasedDate", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()));
            ticket.addProperty("TicketUrl", "movie/ticket/" + h.txn.id + ".pdf");
            ticket.addProperty("InvoiceUrl", "movie/invoice/" + h.txn.id + ".pdf");
            synchronized (bought) {
                bought.add(ticket);
            }
            JsonObject o = reply(100, "Rs " + CoreEndpoints.money(h.txn.amount) + " paid for seats " + labels(h) + ". Transaction ID "
                    + h.txn.id + ". Balance Rs " + CoreEndpoints.money(s.ledger.balance()) + ".");
            o.addProperty("TransactionId", h.txn.id);
            return o;
        });
        s.on("JsonRx/TicketInvoice", r -> {
            synchronized (bought) {
                for (JsonObject t : bought) {
                    if (!t.get("TransactionId").getAsString().equals(r.get("TransactionId"))) continue;
                    JsonObject o = reply(100, t.get("MovieName").getAsString() + ", " + t.get("TheatreName").getAsString() + ": seats "
                            + t.get("Seats").getAsString() + ", Rs " + t.get("Amount").getAsString() + " paid. Balance Rs "
                            + CoreEndpoints.money(s.ledger.balance()) + ".");
                    o.addProperty("TransactionId", t.get("TransactionId").getAsString());
                    o.addProperty("TicketUrl", t.get("TicketUrl").getAsString());
                    o.addProperty("InvoiceUrl", t.get("InvoiceUrl").getAsString());
                    return o;
                }
            }
            return reply(101, "Ticket not found.");
        });
        s.on("JsonRx/MyMovieTickets", r -> {
            JsonArray a = new JsonArray();
            synchronized (bought) {
                for (int i = bought.size() - 1; i >= 0; i--) a.add(bought.get(i));
            }
            return a;
        });
    }

    private static JsonArray movieList() {
        JsonArray list = new JsonArray();
        String[] days = {day(0), day(1)};
        for (String[] m : MOVIES) {
            JsonArray theatres = new JsonArray();
            for (String[] t : THEATRES) {
                JsonArray shows = new JsonArray();
                for (int d = 0; d < days.length; d++) {
                    JsonObject show = new JsonObject();
                    show.addProperty("ShowId", m[0] + "-" + t[0] + "-" + d);
                    show.addProperty("ShowTime", days[d] + "T" + (d == 0 ? "23:45:00" : "18:00:00"));
                    show.addProperty("TheatreApi", t[0]);
                    shows.add(show);
                }
                JsonObject auditorium = new JsonObject();
                auditorium.addProperty("AuditoriumName", "Audi 1");
                auditorium.addProperty("AuditoriumId", t[0] + "-A1");
                auditorium.add("ShowListList", shows);
                JsonArray auditoriums = new JsonArray();
                auditoriums.add(auditorium);
                JsonObject theatre = new JsonObject();
                theatre.addProperty("TheatreId", t[0]);
                theatre.addProperty("TheatreName", t[1]);
                theatre.addProperty("TheatreAddress", t[2]);
                theatre.addProperty("TheatreLogo", "");
                theatre.add("AuditoriumList", auditoriums);
                theatres.add(theatre);
            }
            JsonObject details = new JsonObject();
            details.addProperty("Name", m[1]);
            details.addProperty("Genre", m[2]);
            details.addProperty("Language", "Nepali");
            details.addProperty("LengthInMinutes", "120");
            details.addProperty("ReleaseDate", days[0]);
            details.addProperty("Synopsis", m[1] + " (" + m[2] + ")");
            details.addProperty("Director", "");
            details.addProperty("Casts", "");
            details.addProperty("PosterImageUrl", "movies/" + m[0] + "/poster.jpg");
            details.addProperty("BannerImageUrl", "movies/" + m[0] + "/banner.jpg");
            JsonObject movie = new JsonObject();
            movie.addProperty("MovieId", m[0]);
            movie.addProperty("MovieName", m[1]);
            movie.add("TheatreList", theatres);
            movie.add("MovieDetails", details);
            list.add(movie);
        }
        return list;
    }

    private static String day(int offset) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private static JsonObject showInfo(String showId) {
        String[] m = movieOfShow(showId);
        String[] t = theatreOfShow(showId);
        if (m == null || t == null) return reply(101, "Show not found.");
        JsonObject o = new JsonObject();
        JsonObject movie = new JsonObject();
        movie.addProperty("MovieId", m[0]);
        movie.addProperty("MovieName", m[1]);
        JsonObject theatre = new JsonObject();
        theatre.addProperty("TheatreId", t[0]);
        theatre.addProperty("TheatreName", t[1]);
        JsonObject auditorium = new JsonObject();
        auditorium.addProperty("AuditoriumId", t[0] + "-A1");
        auditorium.addProperty("AuditoriumName", "Audi 1");
        JsonArray prices = new JsonArray();
        for (String[] level : PRICE_LEVELS) {
            JsonObject p = new JsonObject();
            p.addProperty("PriceLevelName", level[0]);
            p.addProperty("LayoutSectionID", level[1]);
            p.addProperty("PriceMapID", "PM-" + level[1]);
            p.addProperty("TicketCategoryID", "TC-" + level[1]);
            p.addProperty("Price", Integer.parseInt(level[2]));
            p.addProperty("NetPrice", Double.parseDouble(level[2]));
            p.addProperty("IsShowActiveForTransaction", true);
            p.addProperty("MaxAvailable", "10");
            p.addProperty("Available", String.valueOf(ROWS.length * SEATS_IN_ROW));
            p.addProperty("NoOfTickets", "0");
            p.addProperty("Selected", "0");
            prices.add(p);
        }
        o.add("Movie", movie);
        o.add("Theatre", theatre);
        o.add("Auditorium", auditorium);
        o.addProperty("ShowId", showId);
        o.addProperty("ShowDateTime", "");
        o.add("TicketPrices", prices);
        return o;
    }

    private static String[] movieOfShow(String showId) {
        for (String[] m : MOVIES) if (showId != null && showId.startsWith(m[0] + "-")) return m;
        return null;
    }

    private static String[] theatreOfShow(String showId) {
        for (String[] t : THEATRES) if (showId != null && showId.contains("-" + t[0] + "-")) return t;
        return null;
    }

    private static BigDecimal price(String sectionId) {
        for (String[] level : PRICE_LEVELS) if (level[1].equals(sectionId)) return new BigDecimal(level[2]);
        return new BigDecimal(PRICE_LEVELS[0][2]);
    }

    private static String seatId(String showId, String sectionId, String row, int col) {
        return showId + "-" + sectionId + "-" + row + col;
    }

    /** The hold's seats as the app labels them (row and seat), e.g. "A1, A2". */
    private static String labels(MovieHold h) {
        StringBuilder b = new StringBuilder();
        for (String seat : h.seats) b.append(b.length() == 0 ? "" : ", ").append(seat.substring(seat.lastIndexOf('-') + 1));
        return b.toString();
    }

    /** Whether a hold other than the buyer's own has the seat (a paid hold's seats are sold). */
    private static boolean heldByOther(java.util.Map<String, MovieHold> holds, MovieHold own, String seat) {
        return holds.values().stream().anyMatch(h -> h != own && h.seats.contains(seat));
    }

    /** Adds the chosen seat (and those the app says it holds) to the hold, unless one is sold or held by another. */
    private static JsonObject select(MovieHold h, Request r, java.util.Set<String> sold, java.util.Map<String, MovieHold> holds) {
        List<String> wanted = new ArrayList<>();
        if (r.body.has("SelectedSeatIds") && r.body.get("SelectedSeatIds").isJsonArray())
            for (JsonElement e : r.body.getAsJsonArray("SelectedSeatIds")) wanted.add(e.getAsString());
        String target = r.get("TargetSeatId");
        if (target != null && !target.isEmpty() && !wanted.contains(target)) wanted.add(target);
        for (String seat : wanted) if (sold.contains(seat) || heldByOther(holds, h, seat)) return selection(h, "1", "Seat " + seat.substring(seat.lastIndexOf('-') + 1) + " is already taken.");
        h.seats.addAll(wanted);
        return selection(h, "0", "Seat selected.");
    }

    private static JsonObject selection(MovieHold h, String code, String description) {
        JsonObject o = status(code, description);
        if (h == null) return o;
        o.addProperty("TransactionID", h.id);
        o.addProperty("ShowID", h.showId);
        o.addProperty("TheatreApi", h.theatreApi);
        o.addProperty("LayoutSectionID", h.sectionId);
        JsonArray ids = new JsonArray();
        for (String seat : h.seats) ids.add(seat);
        o.add("SelectedSeatIds", ids);
        return o;
    }
}
