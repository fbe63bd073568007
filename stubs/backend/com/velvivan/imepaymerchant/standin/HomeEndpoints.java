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
        s.on("Reward/GetRewardDetails", r -> rewards(s, r));
        s.on("Reward/Redeem", r -> redeem(s, r));
        // The blog the news tab reads (a WordPress site), played under the same base URL.
        s.on("wp-json/wp/v2/posts", r -> news(s));
    }

    /** The blog's posts: id, date, title, excerpt, link. */
    static final String[][] POSTS = {
            {"12", "2024-05-02T09:15:00", "Pay bills from your agent app", "<p>Electricity and water bills in one place.</p>"},
            {"11", "2024-04-20T16:40:00", "New cash-out points", "<p>More agents now pay out cash.</p>"},
    };

    /** The posts newest first, in the WordPress shape with _embed (no featured image). */
    private static JsonArray news(BackendStandIn s) {
        JsonArray posts = new JsonArray();
        for (String[] p : POSTS) {
            JsonObject post = new JsonObject();
            post.addProperty("id", Integer.parseInt(p[0]));
            post.addProperty("date", p[1]);
            post.addProperty("link", s.baseUrl() + "news/" + p[0]);
            JsonObject title = new JsonObject();
            title.addProperty("rendered", p[2]);
            post.add("title", title);
            JsonObject excerpt = new JsonObject();
            excerpt.addProperty("rendered", p[3]);
            post.add("excerpt", excerpt);
            JsonObject embedded = new JsonObject();
            embedded.add("wp:featuredmedia", new JsonArray());
            post.add("_embedded", embedded);
            posts.add(post);
        }
        return posts;
    }

    /** Points every agent starts with; one more point is earned for every Rs 100 of paid transactions. */
    static final int WELCOME_POINTS = 500;
    /** The products points can be redeemed for: item code, name, points. */
    static final String[][] PRODUCTS = {
            {"RW100", "Data Pack 1 GB", "100"},
            {"RW300", "Movie Ticket", "300"},
    };
    /** Points redeemed so far in this run. */
    private static int redeemed;

    private static synchronized int points(BackendStandIn s) {
        BigDecimal paid = BigDecimal.ZERO;
        for (Ledger.Txn t : paid(s.ledger)) paid = paid.add(t.amount);
        return WELCOME_POINTS + paid.divideToIntegralValue(new BigDecimal(100)).intValue() - redeemed;
    }

    /** The agent's points and the products on offer. */
    private static JsonObject rewards(BackendStandIn s, Request r) {
        if (!r.get("Msisdn").equals(Ledger.AGENT_MSISDN)) return CoreEndpoints.reply(101, "Unknown agent.");
        int points = points(s);
        JsonObject o = CoreEndpoints.reply(100, "Success");
        o.addProperty("TotalCredits", points);
        o.addProperty("TotalRedeemCredits", redeemed);
        o.addProperty("MembershipType", "S");
        JsonArray products = new JsonArray();
        for (String[] p : PRODUCTS) {
            JsonObject item = new JsonObject();
            item.addProperty("Type", "P");
            item.addProperty("ItemCode", p[0]);
            item.addProperty("Name", p[1]);
            item.addProperty("Credit", Integer.parseInt(p[2]));
            item.addProperty("Image", "");
            item.addProperty("ItemDescription", p[1] + " for " + p[2] + " points");
            products.add(item);
        }
        o.add("ResponseData", products);
        return o;
    }

    /** Redeems the product sent for its points, with the wallet PIN; the points must cover it. */
    private static synchronized JsonObject redeem(BackendStandIn s, Request r) {
        if (!r.get("Pin").equals(s.ledger.pin)) return CoreEndpoints.reply(101, "Incorrect PIN.");
        String[] product = null;
        for (String[] p : PRODUCTS) if (p[0].equals(r.get("ItemCode"))) product = p;
        if (product == null || !product[2].equals(r.get("RewardPoint"))) return CoreEndpoints.reply(101, "Unknown reward item.");
        int cost = Integer.parseInt(product[2]);
        int points = points(s);
        if (cost > points) return CoreEndpoints.reply(101, "Not enough points: " + points + " available.");
        redeemed += cost;
        String id = s.ledger.nextId("RW");
        JsonObject o = CoreEndpoints.reply(100, product[1] + " redeemed for " + cost + " points. Remaining points "
                + (points - cost) + ". Transaction ID " + id + ".");
        o.addProperty("Msisdn", Ledger.AGENT_MSISDN);
        o.addProperty("RewardItemName", product[1]);
        o.addProperty("RewardItemCode", product[0]);
        o.addProperty("RewardPoints", points - cost);
        o.addProperty("TransactionId", id);
        return o;
    }

    /**
     * Registered after every part (JsonRx/Search is shared): a search without a "Type" is the pay-to search by name
     * answered here; the typed lists (merchants, shops, agents around) go to the parts that registered them.
     */
    static void registerPayToSearch(BackendStandIn s) {
        BackendStandIn.Endpoint lists = s.endpoint("JsonRx/Search");
        s.on("JsonRx/Search", r -> r.get("Type").isEmpty() || lists == null ? search(r) : lists.handle(r));
    }

    /** The pay-to directory the search looks in: name, type (Agent or Merchant), account code, mobile number, place. */
    static final String[][] PAYEES = {
            {"Everest Hardware", "Merchant", "MER1001", "9800000101", "27.7050", "85.3140"},
            {"Himalayan Java Coffee", "Merchant", "MER1002", "9800000102", "27.7154", "85.3123"},
            {"Bhaktapur Cash Point", "Agent", "AGT2001", "9800000201", "27.6710", "85.4298"},
    };

    /** The payees whose name holds the text sent (ignoring case); an empty text finds nothing. */
    private static JsonObject search(Request r) {
        String text = r.get("SearchText").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (String[] p : PAYEES) {
            if (text.isEmpty() || !p[0].toLowerCase().contains(text)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("Name", p[0]);
            item.addProperty("NameExtra", p[1] + " " + p[2]);
            item.addProperty("Rating", "");
            item.addProperty("Review", "");
            item.addProperty("Distance", "");
            item.addProperty("PromoText", "");
            item.addProperty("ImageUrl", "");
            item.addProperty("AccCode", p[2]);
            item.addProperty("Msisdn", Long.parseLong(p[3]));
            item.addProperty("Latitude", p[4]);
            item.addProperty("Longitude", p[5]);
            item.addProperty("IsFavourite", false);
            item.addProperty("Type", p[1]);
            item.addProperty("Extra", "");
            found.add(item);
        }
        JsonObject o = CoreEndpoints.reply(100, "Success");
        o.add("ResponseData", found);
        return o;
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
        // "0": delivered, which the app's message list shows as "Sent".
        m.addProperty("Status", "0");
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
