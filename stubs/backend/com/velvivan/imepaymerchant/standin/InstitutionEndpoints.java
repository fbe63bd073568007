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
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.replyText;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.rows;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.with;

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

        s.on("JsonRx/TrafficFinePaymentProvider", r -> trafficProvider());
        s.on("JsonRx/LodgeTrafficFinePayment", r -> trafficFine(s, r));

        s.on("JsonRx/NchlGovtPaymentProvider", r -> governmentProviders());
        // GOVT lists the offices as its inner menus, so its tile opens the government payment screen.
        for (String[] row : GOVERNMENT) s.menu.put(row[0], new String[]{"GOVT", row[1]});
        s.on("JsonRx/LodgeGovtBillPayment", r -> lodgeGovernmentPayment(r));

        s.on("JsonRx/AjodInsurancePolicyDetail", r -> ajod(r));
        s.on("JsonRx/InsertAjodInsurancePolicyDetail", r -> record(s, "AJOD", r.get("RequestId"), r.get("Amount")));
        s.on("JsonRx/FetchPremierIns", r -> premier(r));
        s.on("JsonRx/InsertPremierIns", r -> record(s, "PIPP", r.get("RequestId"), r.get("TotalPremium")));
        s.on("JsonRx/FetchSagarmathaIns", r -> sagarmatha(r));
        s.on("JsonRx/InsertSagarmathaInsDetails", r -> record(s, "SIPP", r.get("DebitNoteNo"), r.get("PayableAmount")));
        s.on("JsonRx/GetInsurancePolicyDetail", r -> policyPremium(r));
        s.on("JsonRx/InsertPolicyPremiumDetail", r -> record(s, r.get("InsuranceCode"), r.get("PolicyNumber"), r.get("TotalAmount")));
        s.on("JsonRx/NepalLifeInsPolicyDetail", r -> nepalLife(r));
        s.on("JsonRx/InsertNepalLifeInsPolicyDetail", r -> record(s, "NPLIFE", r.get("PolicyNumber"), r.get("PaidAmount")));
        s.on("JsonRx/FetchInsuranceDetail", r -> insuranceDetail(r));
        // The app names this path with a double slash.
        s.on("JsonRx//InsertDirectInsurancePremiumPayment", r -> record(s, r.get("MerchantCode"),
                !r.get("PolicyNumber").isEmpty() ? r.get("PolicyNumber") : !r.get("DebitNoteNo").isEmpty() ? r.get("DebitNoteNo")
                        : !r.get("BillNumber").isEmpty() ? r.get("BillNumber") : r.get("AcceptanceNo"), r.get("Amount")));
        s.on("JsonRx/SuryaLifeInsuranceDetail", r -> surya(r));
        s.on("JsonRx/InsertSuryaLifeInsuranceDetails", r -> record(s, "SURYALIFE", r.get("PolicyNumber"), r.get("TotalAmount")));
        s.on("JsonRx/JyotiLifeInsuranceDetail", r -> jyoti(r));
        s.on("JsonRx/InsertJyotiLifeInsuranceDetails", r -> record(s, "JLIFE", r.get("PolicyNumber"), r.get("TotalAmount")));
        s.on("JsonRx/NLGInsurancePolicyDetail", r -> nlg(r));
        s.on("JsonRx/InsertNLGIPolicyDetail", r -> record(s, "NLG", r.get("RequestId"), r.get("Amount")));

        // My insurance: the life cover bundled with the wallet of the number sent.
        s.menu.put("MYINS", new String[]{"T2", "My Insurance"});
        s.on("JsonRx/BundleInsuranceEligiblity", r -> bundleInsurance(r.get("msisdn")));
    }

    /** The amount due on a policy, loan or bill: 100 to 4,999 from its number. */
    static BigDecimal due(String number) {
        return new BigDecimal(100 + Math.floorMod(number.trim().hashCode(), 4900));
    }

    /** The customer a number belongs to. */
    static String holder(String number) {
        return "Customer " + number;
    }

    /** The cover bundled with a wallet: Code "100" and its fields (name and value), derived from the wallet's number. */
    private static JsonObject bundleInsurance(String msisdn) {
        JsonObject o = reply(100, "Success");
        o.addProperty("Code", "100");
        o.add("InsuranceFields", rows(new String[]{"FieldName", "FieldValue"}, new String[][]{{"Policy Number", "BI-" + msisdn},
                {"Insured", msisdn.equals(Ledger.AGENT_MSISDN) ? Ledger.AGENT_NAME : holder(msisdn)},
                {"Coverage Amount", due(msisdn).multiply(new BigDecimal(100)).toPlainString()}, {"Expiry Date", "2027-12-31"}}));
        return o;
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
        // A number of zeros names no policy.
        if (id.isEmpty() || id.matches("0+")) return with(reply(101, "Acceptance number not found."), "ResponseCode", "1");
        JsonObject p = new JsonObject();
        p.addProperty("flag", "0");
        p.addProperty("succFailMsg", "Success");
        p.addProperty("proformaNo", id);
        p.addProperty("insured", holder(id));
        p.addProperty("className", "Motor");
        p.addProperty("VehicleNo", "BA 1 PA " + id.substring(Math.max(0, id.length() - 4)));
        p.addProperty("sumInsured", due(id).multiply(new BigDecimal(100)).toPlainString());
        p.addProperty("totalPremium", due(id).toPlainString());
        JsonObject o = replyText(0, "Success");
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
        o.add("ShowRoomList", rows(new String[]{"ShowroomName"}, new String[][]{{"Syakar Naxal"}, {"Syakar Butwal"}, {"Syakar Pokhara"}}));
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

    /** The late fine on a life policy's premium: Rs 50. */
    static final BigDecimal FINE = new BigDecimal(50);

    /**
     * Reliable, Reliance and Citizen life: the policy and date of birth sent; premium ("amount") and fine apart,
     * ResponseCode "0" when found, "1" (with the reason) when not.
     */
    private static JsonObject policyPremium(Request r) {
        String policy = r.get("PolicyNo");
        if (policy.isEmpty() || r.get("Dob").isEmpty()) return policyNotFound();
        JsonObject o = with(reply(100, "Success"), "ResponseCode", "0");
        JsonObject p = new JsonObject();
        p.addProperty("customerId", policy);
        p.addProperty("customerName", holder(policy));
        p.addProperty("address", "Lalitpur");
        p.addProperty("productName", "Endowment Plan");
        p.addProperty("nextDueDate", "2027-01-15");
        p.addProperty("paymode", "Yearly");
        p.addProperty("fineAmount", FINE.toPlainString());
        p.addProperty("invoiceNumber", "INV" + policy);
        p.addProperty("transactionId", "API" + policy);
        o.add("properties", p);
        o.addProperty("amount", due(policy).toPlainString());
        o.addProperty("merchantCode", r.get("InsuranceCode"));
        o.addProperty("request_id", "R" + policy);
        return o;
    }

    /** A life policy not found: ResponseCode "1" and the reason, the status under the app's own keys still 100. */
    private static JsonObject policyNotFound() {
        return with(with(reply(100, "Success"), "ResponseCode", "1"), "ResponseDescription", "Policy not found for the date of birth given.");
    }

    /** Nepal Life: the policy and date of birth sent; net payment = premium + fine - rebate. */
    private static JsonObject nepalLife(Request r) {
        String policy = r.get("PolicyNumber");
        if (policy.isEmpty() || r.get("DOB").isEmpty()) return policyNotFound();
        JsonObject o = with(reply(100, "Success"), "ResponseCode", "0");
        JsonObject p = new JsonObject();
        p.addProperty("policyno", policy);
        p.addProperty("name", holder(policy));
        p.addProperty("refcode", "RC" + policy);
        p.addProperty("token", "T" + policy);
        p.addProperty("duedate", "2027-01-15");
        p.addProperty("premiumamt", due(policy).toPlainString());
        p.addProperty("fineamt", FINE.toPlainString());
        p.addProperty("rebateamt", "0");
        p.addProperty("netpayment", due(policy).add(FINE).toPlainString());
        o.add("properties", p);
        return o;
    }

    /** The lists a direct insurance payment picks from: insurance types, policy types and the insurer's branches. */
    private static JsonObject insuranceDetail(Request r) {
        String insurer = r.get("InsuranceName");
        if (insurer.isEmpty()) return reply(101, "Unknown insurer.");
        JsonObject o = reply(100, "Success");
        JsonObject lists = new JsonObject();
        lists.add("InsuranceTypeList", textValues("Motor", "Fire", "Travel"));
        lists.add("InsurancPolicyList", textValues("New", "Renewal"));
        lists.add("BranchList", textValues("Kathmandu Branch", "Pokhara Branch"));
        o.add("Response", lists);
        return o;
    }

    private static com.google.gson.JsonArray textValues(String... texts) {
        com.google.gson.JsonArray a = new com.google.gson.JsonArray();
        for (String t : texts) {
            JsonObject i = new JsonObject();
            i.addProperty("Text", t);
            i.addProperty("Value", t);
            a.add(i);
        }
        return a;
    }

    /** The traffic police as the payee of fines, and the fiscal years a chit can belong to. */
    private static JsonObject trafficProvider() {
        JsonObject o = replyText(100, "Success");
        JsonObject provider = new JsonObject();
        provider.addProperty("GroupName", "TRAFFIC");
        provider.addProperty("GroupId", "G9");
        provider.addProperty("AppId", "TRF");
        provider.addProperty("AppName", "Nepal Traffic Police");
        provider.addProperty("ProductName", "TRAFFICFINE");
        provider.addProperty("MerchantCode", "TRAFFIC");
        provider.addProperty("Logo", "");
        JsonObject data = new JsonObject();
        data.add("provider", provider);
        data.add("fiscalYears", rows(new String[]{"FiscalYearId", "FiscalYearName"}, new String[][]{{"81", "2081/82"}, {"82", "2082/83"}}));
        o.add("ResponseData", data);
        return o;
    }

    /** A traffic fine: the chit sent (and its fiscal year) gives the fine, recorded to be paid; its id is the token. */
    private static JsonObject trafficFine(BackendStandIn s, Request r) {
        String chit = r.get("ChitNumber");
        if (chit.isEmpty() || r.get("FiscalYear").isEmpty()) return replyText(101, "No fine found for that chit number and fiscal year.");
        BigDecimal fine = due(r.get("FiscalYear") + "/" + chit).divide(new BigDecimal(10), 0, java.math.RoundingMode.DOWN).multiply(new BigDecimal(10));
        JsonObject o = record(s, "TRAFFIC", chit, fine.toPlainString());
        o.addProperty("ResponseCode", "100");
        JsonObject data = new JsonObject();
        data.addProperty("ReferenceId", o.get("ReferenceId").getAsString());
        data.addProperty("Token", o.get("ReferenceId").getAsString());
        data.addProperty("Remarks", "Overspeeding");
        data.addProperty("Amount", fine.intValue());
        data.addProperty("FullName", holder(chit));
        data.addProperty("ChitNumber", chit);
        data.addProperty("VoucherNumber", "V" + chit);
        data.addProperty("BankCode", "TRFBANK");
        data.addProperty("TracingId", "TR" + chit);
        data.addProperty("ChargeAmount", 0);
        data.addProperty("VehicleCategory", "Motorcycle");
        o.add("Data", data);
        return o;
    }

    /** The government offices (merchant code, name, NCHL app id), also GOVT's inner menus. */
    private static final String[][] GOVERNMENT = {{"FCGO", "Revenue (FCGO Voucher)", "GOVT1"}, {"GOVTCIPS", "Government Service Fee", "GOVT2"}};

    /** The government offices paid through NCHL (revenue by voucher, provident funds...). */
    private static JsonObject governmentProviders() {
        JsonObject o = replyText(100, "Success");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String[] row : GOVERNMENT) {
            JsonObject p = new JsonObject();
            p.addProperty("GroupName", "GOVERNMENT");
            p.addProperty("AppId", row[2]);
            p.addProperty("AppName", row[1]);
            p.addProperty("ProductName", "GOVTPAYMENT");
            p.addProperty("MerchantCode", row[0]);
            p.addProperty("Logo", "");
            p.add("List", new com.google.gson.JsonArray());
            list.add(p);
        }
        o.add("ResponseData", list);
        return o;
    }

    /** A government payment lodged for its voucher: the office's reference for it. */
    private static JsonObject lodgeGovernmentPayment(Request r) {
        String voucher = r.get("VoucherNo");
        if (voucher.isEmpty() || amount(r.get("Amount")).signum() <= 0) return replyText(101, "Voucher not found.");
        JsonObject o = replyText(100, "Success");
        JsonObject data = new JsonObject();
        data.addProperty("ReferenceId", "LG" + voucher);
        data.addProperty("AppTxnId", "APP" + voucher);
        data.addProperty("Amount", amount(r.get("Amount")).toPlainString());
        data.addProperty("RefId", voucher);
        data.addProperty("EndToEndId", "E2E" + voucher);
        data.addProperty("Remarks", "Lodged");
        o.add("Data", data);
        return o;
    }

    /** Surya Life: the policy and date of birth sent; amount to pay = periodic premium + fine; "0" when found. */
    private static JsonObject surya(Request r) {
        String policy = r.get("PolicyNo");
        if (policy.isEmpty() || r.get("dob").isEmpty()) return policyNotFound();
        JsonObject o = with(reply(100, "Success"), "ResponseCode", "0");
        JsonObject p = new JsonObject();
        p.addProperty("PolicyNumber", policy);
        p.addProperty("AssuredName", holder(policy));
        p.addProperty("Mobile", "9800000009");
        p.addProperty("Address", "Bhaktapur");
        p.addProperty("DueDate", "2026-12-01");
        p.addProperty("NextDueDateOn", "2027-12-01");
        p.addProperty("MatureDate", "2040-12-01");
        p.addProperty("TermYear", "20");
        p.addProperty("PlanName", "Endowment");
        p.addProperty("PlanCode", "E20");
        p.addProperty("PeriodicPremium", due(policy).toPlainString());
        p.addProperty("FineAmount", FINE.toPlainString());
        p.addProperty("AmountToPay", due(policy).add(FINE));
        p.addProperty("DOBAssured", r.get("dob"));
        p.addProperty("AgentName", "Agent");
        p.addProperty("Branch", "Kathmandu");
        p.addProperty("Token", "T" + policy);
        p.addProperty("AdjAmount", "0");
        p.addProperty("LapseType", "");
        p.addProperty("Gender", "M");
        p.addProperty("SumAssured", due(policy).multiply(new BigDecimal(100)).toPlainString());
        p.addProperty("PayMode", "Yearly");
        p.addProperty("PolicyStatus", "Active");
        p.addProperty("NomineeName", "Nominee");
        o.add("properties", p);
        return o;
    }

    /** Jyoti Life: the policy and birth date sent (AD or BS); a premium paid on time (no fine); "0" when found. */
    private static JsonObject jyoti(Request r) {
        String policy = r.get("PolicyNo");
        if (policy.isEmpty() || (r.get("dobAd").isEmpty() && r.get("dobBs").isEmpty())) return policyNotFound();
        JsonObject o = with(reply(100, "Success"), "ResponseCode", "0");
        JsonObject p = new JsonObject();
        p.addProperty("Status", "1");
        p.addProperty("Result", "Success");
        p.addProperty("PolicyNo", policy);
        p.addProperty("Name", holder(policy));
        p.addProperty("PremiumAmt", due(policy).toPlainString());
        p.addProperty("FineAmount", "0");
        p.addProperty("TotalFine", "0");
        p.addProperty("RebateAmount", "0");
        p.addProperty("AmountToPay", due(policy).toPlainString());
        p.addProperty("PaymentDate", "2026-12-17");
        p.addProperty("DueDate", "2026-12-01");
        p.addProperty("PolicyStatus", "Active");
        p.addProperty("Term", "20");
        p.addProperty("MaturityDate", "2040-12-01");
        p.addProperty("NextDueDate", "2027-12-01");
        p.addProperty("Token", "T" + policy);
        p.addProperty("UniqueIdGuid", "G" + policy);
        o.add("properties", p);
        return o;
    }

    /** NLG: the same policy as Ajod's, ResponseCode a number. */
    private static JsonObject nlg(Request r) {
        JsonObject o = ajod(r);
        o.addProperty("ResponseCode", o.get("ResponseCode").getAsString().equals("0") ? 0 : 1);
        return o;
    }
}
