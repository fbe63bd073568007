/*
 * Part of the backend stand-in (see BackendStandIn): the bill and top-up endpoints. Each provider's fetch endpoint
 * answers with a bill (or plan list) for the customer id sent, its amount derived from that id (see bill), so two
 * ids give two bills; an id holding "unknown" is a customer the provider does not know. Its insert/record endpoint
 * opens the transaction in the ledger and gives its id to the app as the reference that the wallet command names.
 */
package com.velvivan.imepaymerchant.standin;

import static com.velvivan.imepaymerchant.standin.CoreEndpoints.money;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.standin.BackendStandIn.Request;

import java.math.BigDecimal;
import java.util.regex.Pattern;

final class BillEndpoints {

    private BillEndpoints() {
    }

    static void register(BackendStandIn s) {
        s.on("JsonRx/GetMobileDataPackages", r -> dataPackages(r));
        s.on("JsonRx/CheckPaymentAmount", r -> neaBill(r));
        // Electricity: APMT NEA amount mobile name reference pin (the reference is the one CheckPaymentAmount gave).
        // Subisu internet: APMT PAYPOINT amount mobile name SUBISU|username|agent pin.
        s.commands.add(Pattern.compile("^APMT PAYPOINT (?<amount>[\\d.]+) \\S+ \\S+ SUBISU\\|(?<account>[^|]+)\\|\\S+ (?<pin>\\S+)$"));
        s.commands.add(Pattern.compile("^APMT NEA (?<amount>[\\d.]+) .*?(?<account>NEA-\\S+) (?<pin>\\S+)$"));
    }

    /** A bill for a customer id: 100 to 2,099 rupees, the same for the same id, different for most others. */
    static BigDecimal bill(String customerId) {
        int h = Math.floorMod(customerId.trim().toLowerCase().hashCode(), 2000);
        return new BigDecimal(100 + h);
    }

    /** Whether the provider knows the customer (every id but one holding "unknown" or an empty one). */
    static boolean known(String customerId) {
        return !customerId.trim().isEmpty() && !customerId.toLowerCase().contains("unknown");
    }

    /** The name the provider keeps for a customer id. */
    static String name(String customerId) {
        return "Customer " + customerId.trim();
    }

    /** Data and voice packs of the provider asked for ("Ncell" or "Ntc"). */
    private static JsonObject dataPackages(Request r) {
        String provider = r.get("Provider");
        JsonObject o = reply(100, "Success");
        JsonObject data = new JsonObject();
        JsonArray types = new JsonArray();
        types.add("Data");
        types.add("Voice");
        data.add("PackagesType", types);
        JsonArray packs = new JsonArray();
        String[][] rows = {{"Data", "1 GB", "99"}, {"Data", "5 GB", "399"}, {"Voice", "100 Minutes", "149"}};
        for (String[] row : rows) {
            JsonObject p = new JsonObject();
            p.addProperty("PackageName", provider + " " + row[1]);
            p.addProperty("Price", row[2]);
            p.addProperty("PackageInfo", row[1] + " for 7 days");
            p.addProperty("LogoUrl", "");
            p.addProperty("PackageType", row[0]);
            p.addProperty("Product", provider.toUpperCase() + row[0].toUpperCase());
            p.addProperty("PackageCode", provider.toUpperCase() + row[1].replace(" ", ""));
            p.addProperty("PackageDescription", row[1]);
            p.addProperty("TimeDuration", "7 days");
            p.addProperty("Provider", provider);
            packs.add(p);
        }
        data.add("Packages", packs);
        o.add("ResponseData", data);
        return o;
    }

    /**
     * The electricity bill of a customer (SC number and customer id at a branch): ResponseCode "0" and the dues, the
     * customer's name in ReserveInfo, and a reference naming the customer for the payment.
     */
    private static JsonObject neaBill(Request r) {
        String id = r.get("SCNo") + "-" + r.get("CustomerId");
        JsonObject o = new JsonObject();
        if (!known(r.get("SCNo")) || !known(r.get("CustomerId"))) {
            o.addProperty("ResponseCode", "1");
            o.addProperty("ResponseDescription", "No customer " + r.get("CustomerId") + " at office " + r.get("OfficeCode") + ".");
            return o;
        }
        BigDecimal amount = bill(id);
        o.addProperty("ResponseCode", "0");
        o.addProperty("ResponseDescription", "Success");
        o.addProperty("ReferenceId", "NEA-" + id);
        JsonObject data = new JsonObject();
        data.addProperty("Amount", money(amount));
        data.addProperty("DueDate", "2026-12-31T00:00:00");
        data.addProperty("ReserveInfo", name(r.get("CustomerId")));
        JsonArray payments = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("Description", "Electricity bill");
        p.addProperty("BillDate", "2026-11-30");
        p.addProperty("BillAmount", money(amount));
        p.addProperty("Amount", money(amount));
        p.addProperty("Status", "Due");
        payments.add(p);
        data.add("Payments", payments);
        o.add("ResponseData", data);
        return o;
    }
}
