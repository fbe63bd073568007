/*
 * Part of the backend stand-in (see BackendStandIn): the insurance, EMI and institution payment endpoints.
 *
 * A fetch endpoint returns the policy, loan, bill or fine for the number sent, its amount derived from that number
 * (so two numbers give two amounts); an insert endpoint records the payment the app is about to make: it opens a
 * transaction in the ledger for that amount and gives its id back as "ReferenceId". The app's wallet command then
 * names that id, and paying it lowers the balance.
 */
package com.velvivan.imepaymerchant.standin;

import static com.velvivan.imepaymerchant.standin.CoreEndpoints.amount;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.reply;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.standin.BackendStandIn.Request;

import java.math.BigDecimal;
import java.util.regex.Pattern;

final class InstitutionEndpoints {

    private InstitutionEndpoints() {
    }

    static void register(BackendStandIn s) {
        // Insurance, EMI and institution payments: APMT merchant amount [customer fields...] reference [product] pin,
        // where reference is the transaction an insert endpoint opened.
        s.commands.add(Pattern.compile("^APMT (?<account>\\S+) (?<amount>[\\d.]+) .*?(?<ref>TX\\d+)(?: \\S+)? (?<pin>\\d{4})$"));

        // EMI: EMIP bank account merchant total reference pin (reference: the InsertEMIRequest transaction).
        s.commands.add(Pattern.compile("^EMIP (?<account>\\S+) \\S+ \\S+ (?<amount>[\\d.]+) (?<ref>\\S+) (?<pin>\\d{4})$"));

        s.on("JsonRx/GetSyakarShowroom", r -> showrooms());
        s.on("JsonRx/GetBankCodeFromMerchantCode", r -> bankCode(r));
        s.on("JsonRx/InsertEMIRequest", r -> emi(s, r));

        s.on("JsonRx/DEMATProviders", r -> dematProviders());
        s.on("JsonRx/InsertDEMATPaymentDetails", r -> record(s, r.get("MerchantCode"), r.get("ClientId"), r.get("Amount")));

        s.on("JsonRx/NchlAggregatorList", r -> aggregators(r));
        s.on("JsonRx/NchlAggregatorPayment", r -> record(s, r.get("AppId"), r.get("RefId"), r.get("Amount")));

        // EPS Korea fee: EPSP bank account merchant total reference pin (reference: the RecordEPSPaymentRequest one).
        s.commands.add(Pattern.compile("^EPSP (?<account>\\S+) \\S+ \\S+ (?<amount>[\\d.]+) (?<ref>\\S+) (?<pin>\\d{4})$"));
        s.on("JsonUtil/GetExchangeRate", r -> epsRate());
        s.on("JsonUtil/RecordEPSPaymentRequest", r -> eps(s, r));

        s.on("JsonRx/AjodInsurancePolicyDetail", r -> ajod(r));
        s.on("JsonRx/InsertAjodInsurancePolicyDetail", r -> record(s, "AJOD", r.get("RequestId"), r.get("Amount")));
        s.on("JsonRx/FetchPremierIns", r -> premier(r));
        s.on("JsonRx/InsertPremierIns", r -> record(s, "PIPP", r.get("RequestId"), r.get("TotalPremium")));
        s.on("JsonRx/FetchSagarmathaIns", r -> sagarmatha(r));
        s.on("JsonRx/InsertSagarmathaInsDetails", r -> record(s, "SIPP", r.get("DebitNoteNo"), r.get("PayableAmount")));
        s.on("JsonRx/NLGInsurancePolicyDetail", r -> nlg(r));
        s.on("JsonRx/InsertNLGIPolicyDetail", r -> record(s, "NLG", r.get("RequestId"), r.get("Amount")));
    }

    /** The amount due on a policy, loan or bill: 100 to 4,999 from its number. */
    static BigDecimal due(String number) {
        return new BigDecimal(100 + Math.floorMod(number.trim().hashCode(), 4900));
    }

    /** The customer a number belongs to. */
    static String holder(String number) {
        return "Customer " + number;
    }

    /** Records a payment about to be made: a transaction opened for it, its id as ReferenceId. */
    static JsonObject record(BackendStandIn s, String type, String account, String amount) {
        BigDecimal a = amount(amount);
        if (account.isEmpty() || a.signum() <= 0) return reply(101, "Invalid payment details.");
        Ledger.Txn t = s.ledger.open(type, account, a.toPlainString(), BigDecimal.ZERO);
        JsonObject o = reply(100, "Payment details recorded.");
        o.addProperty("ReferenceId", t.id);
        return o;
    }

    /** Ajod: the proforma (acceptance) number sent; "0" when found. */
    private static JsonObject ajod(Request r) {
        String id = r.get("RequestId");
        if (id.isEmpty()) return with(reply(101, "Acceptance number not found."), "ResponseCode", "1");
        JsonObject p = new JsonObject();
        p.addProperty("flag", "0");
        p.addProperty("succFailMsg", "Success");
        p.addProperty("proformaNo", id);
        p.addProperty("insured", holder(id));
        p.addProperty("className", "Motor");
        p.addProperty("VehicleNo", "BA 1 PA " + id.substring(Math.max(0, id.length() - 4)));
        p.addProperty("sumInsured", due(id).multiply(new BigDecimal(100)).toPlainString());
        p.addProperty("totalPremium", due(id).toPlainString());
        JsonObject o = reply(0, "Success");
        o.addProperty("ResponseCode", "0");
        o.add("properties", p);
        o.addProperty("amount", due(id).toPlainString());
        return o;
    }

    /** Premier: the policy (customer id) sent; numbers in properties, ResponseCode 0 when found, 1 when not. */
    private static JsonObject premier(Request r) {
        String id = r.get("CustomerId");
        JsonObject o = reply(100, id.isEmpty() ? "Policy not found." : "Success");
        o.addProperty("ResponseCode", id.isEmpty() ? 1 : 0);
        if (id.isEmpty()) return o;
        JsonObject p = new JsonObject();
        p.addProperty("flag", "0");
        p.addProperty("proformaNo", id);
        p.addProperty("insured", holder(id));
        p.addProperty("className", "Motor");
        p.addProperty("VehicleNo", "");
        p.addProperty("sumInsured", due(id).multiply(new BigDecimal(100)));
        p.addProperty("totalPremium", due(id));
        o.add("properties", p);
        o.addProperty("amount", due(id).toPlainString());
        o.addProperty("TotalAmount", due(id));
        o.addProperty("ServiceCharge", "0");
        return o;
    }

    /** Sagarmatha: the debit note sent, ResponseCode 0 when found. */
    private static JsonObject sagarmatha(Request r) {
        String id = r.get("DebitNoteNo");
        JsonObject o = reply(100, id.isEmpty() ? "Debit note not found." : "Success");
        o.addProperty("ResponseCode", id.isEmpty() ? 1 : 0);
        if (id.isEmpty()) return o;
        o.addProperty("DebitNoteNo", id);
        o.addProperty("Name", holder(id));
        o.addProperty("Address", "Kathmandu");
        o.addProperty("ContactNo", "9800000009");
        o.addProperty("PayableAmount", due(id).toPlainString());
        o.addProperty("TotalAmount", due(id).toPlainString());
        o.addProperty("ServiceCharge", 0);
        return o;
    }

    /** The lenders' showrooms a Honda EMI is paid at. */
    private static JsonObject showrooms() {
        JsonObject o = reply(100, "Success");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String name : new String[]{"Syakar Naxal", "Syakar Butwal", "Syakar Pokhara"}) {
            JsonObject row = new JsonObject();
            row.addProperty("ShowroomName", name);
            list.add(row);
        }
        o.add("ShowRoomList", list);
        return o;
    }

    /** The bank that collects a merchant's EMIs. */
    private static JsonObject bankCode(Request r) {
        String merchant = r.get("MerchantCode");
        if (merchant.isEmpty()) return reply(101, "Unknown merchant.");
        JsonObject o = reply(100, "Success");
        o.addProperty("BankCode", "BK" + merchant);
        o.addProperty("MerchantCode", merchant);
        return o;
    }

    /** An EMI about to be paid: recorded for the vehicle (or customer) and amount sent. */
    private static JsonObject emi(BackendStandIn s, Request r) {
        String account = r.get("VehicleNumber").isEmpty() ? r.get("CustomerId") : r.get("VehicleNumber");
        JsonObject o = record(s, r.get("MerchantCode"), account.replace(' ', '_'), r.get("Amount"));
        if (!o.has("ReferenceId")) return o;
        String merchant = r.get("MerchantCode");
        o.addProperty("BankCode", "BK" + merchant);
        o.addProperty("AccountNumber", "0010" + Math.floorMod(merchant.hashCode(), 100000));
        o.addProperty("MerchantName", merchant + "_EMI");
        o.addProperty("Amount", amount(r.get("Amount")).toPlainString());
        o.addProperty("BankMobileNo", "9800000010");
        return o;
    }

    /** The depository participants: each with its DP id, yearly services and the years one can pay for. */
    private static com.google.gson.JsonArray dematProviders() {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        String[][] providers = {{"IME Capital", "DMIME", "13700"}, {"NIC Asia Capital", "DMNIC", "11200"}};
        for (String[] p : providers) {
            JsonObject o = new JsonObject();
            o.addProperty("ProviderName", p[0]);
            o.addProperty("MerchantCode", p[1]);
            o.addProperty("DPID", p[2]);
            o.addProperty("IconUrl", "");
            com.google.gson.JsonArray services = new com.google.gson.JsonArray();
            String[][] items = {{"Demat Renewal", "100"}, {"Meroshare Renewal", "50"}};
            for (String[] i : items) {
                JsonObject item = new JsonObject();
                item.addProperty("Service", i[0]);
                item.addProperty("Amount", i[1]);
                services.add(item);
            }
            o.add("Services", services);
            com.google.gson.JsonArray years = new com.google.gson.JsonArray();
            for (String y : new String[]{"1 Year", "2 Year", "3 Year"}) years.add(y);
            o.add("Durration", years);
            list.add(o);
        }
        return list;
    }

    /** The payees of a group paid through the NCHL aggregator: stock brokers (BROKER) or card issuers (CCARD). */
    private static JsonObject aggregators(Request r) {
        String group = r.get("GroupCode");
        String[][] rows = group.equals("BROKER")
                ? new String[][]{{"B17", "Sani Securities", "SANI"}, {"B45", "Imperial Securities", "IMPERIAL"}}
                : group.equals("CCARD")
                ? new String[][]{{"C1", "Nabil Bank Credit Card", "NABILCC"}, {"C2", "NIC Asia Credit Card", "NICCC"}}
                : new String[0][];
        if (rows.length == 0) return reply(101, "No payees for " + group + ".");
        JsonObject o = reply(100, "Success");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String[] row : rows) {
            JsonObject p = new JsonObject();
            p.addProperty("AppId", row[0]);
            p.addProperty("AppName", row[1]);
            p.addProperty("GroupId", group.equals("BROKER") ? "G1" : "G2");
            p.addProperty("GroupName", group);
            p.addProperty("Logo", "");
            p.addProperty("MerchantCode", row[2]);
            p.addProperty("ProductName", group);
            list.add(p);
        }
        o.add("ResponseData", list);
        return o;
    }

    /** The EPS Korea exam fee (USD 24) in rupees at the day's rate, as the JSON text ResponseData carries. */
    static final String EPS_TOTAL = "3240.00";

    private static JsonObject epsRate() {
        JsonObject rate = new JsonObject();
        rate.addProperty("EPSRate", "USD 24 @ 135.00");
        rate.addProperty("EPSRateDetail", "1 USD = NPR 135.00");
        rate.addProperty("EffectiveDate", "2026-12-17");
        rate.addProperty("TotalAmount", EPS_TOTAL);
        JsonObject o = reply(100, "Success");
        o.addProperty("ResponseData", rate.toString());
        return o;
    }

    /** An EPS fee about to be paid, for the passport sent. */
    private static JsonObject eps(BackendStandIn s, Request r) {
        JsonObject o = record(s, "EPSP", r.get("PassportNo"), r.get("Amount"));
        if (!o.has("ReferenceId")) return o;
        o.addProperty("BankCode", "EPSKOREA");
        o.addProperty("MerchantName", "EPS_Korea");
        o.addProperty("AccountNumber", "0020" + r.get("PassportNo"));
        return o;
    }

    /** NLG: the same policy as Ajod's, ResponseCode a number. */
    private static JsonObject nlg(Request r) {
        JsonObject o = ajod(r);
        o.addProperty("ResponseCode", r.get("RequestId").isEmpty() ? 1 : 0);
        return o;
    }

    static JsonObject with(JsonObject o, String key, String value) {
        o.addProperty(key, value);
        return o;
    }
}
