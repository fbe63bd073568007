/*
 * Part of the backend stand-in (see BackendStandIn): the bill and top-up endpoints. Each provider's fetch endpoint
 * answers with a bill (or plan list) for the customer id sent, its amount derived from that id (see bill), so two
 * ids give two bills; an id holding "unknown" is a customer the provider does not know. Its insert/record endpoint
 * opens the transaction in the ledger and gives its id to the app as the reference that the wallet command names.
 */
package com.velvivan.imepaymerchant.standin;

import static com.velvivan.imepaymerchant.standin.CoreEndpoints.money;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.reply;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.replyText;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.rows;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.status;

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
        // The customer is the id or username typed, else (a form without one, as Pathivara's) the mobile number.
        s.on("JsonRx/InsertDirectMerchantPayment", r -> insert(s, r.get("MerchantCode"), !r.get("CustomerId").isEmpty()
                ? r.get("CustomerId") : !r.get("UserName").isEmpty() ? r.get("UserName") : r.get("CustomerMsisdn"), r.get("Amount")));
        s.on("JsonRx/GetInternetPackage", r -> internetPackages(r.get("MerchantCode")));
        s.on("JsonRx/InsertSubisuPaymentRequest", r -> insert(s, "SubisuD", r.get("CustomerId"), r.get("Amount")));
        // Clear TV (Subisu TV): APMT SubisuD amount mobile name reference SUBISUDTV pin.
        s.commands.add(Pattern.compile("^APMT SubisuD (?<amount>[\\d.]+) .*(?<ref>TX\\d+) SUBISUDTV (?<pin>\\S+)$"));
        // Form-based internet: APMT merchant amount mobile name reference product pin.
        s.commands.add(Pattern.compile("^APMT (?:METBGR|RUDINT|DOENNET|SKYBROAD|Infonet|PATVRINT) (?<amount>[\\d.]+) .*(?<ref>TX\\d+) (?:\\S+ )?(?<pin>\\d{4})$"));
        s.on("JsonRx/DishHomeBill", r -> dishHome(r));
        // Dish Home: APMT DISHHOME amount mobile name customer pin.
        s.commands.add(Pattern.compile("^APMT DISHHOME (?<amount>[\\d.]+) \\S+ \\S+ (?<account>\\S+) (?<pin>\\S+)$"));
        s.on("JsonRx/SkyTVBill", r -> skyTv(r));
        s.on("JsonRx/WebsurferBill", r -> websurfer(r));
        s.on("JsonRx/GetVianetBill", r -> vianet(r));
        s.on("JsonRx/GetWorldLinkBill", r -> worldlink(r));
        s.on("JsonRx/ArrownetBill", r -> arrownet(r));
        s.on("JsonRx/TechmindsBill", r -> techminds(r));
        s.on("JsonRx/PalsnetDetail", r -> {
            String user = r.get("UserName").trim();
            if (!known(user)) return replyText(1, "User " + user + " not found.");
            return CoreEndpoints.with(replyText(0, "Due of " + name(user)), "Amount", money(bill(user)));
        });
        s.on("JsonRx/InsertPalsnetDetails", r -> insert(s, "PALSNET", r.get("UserName"), r.get("Amount")));
        // Palsnet, Fiber World: APMT merchant amount mobile name reference product pin.
        s.commands.add(Pattern.compile("^APMT (?:PALSNET|FIBRWORLD|FIBERWORLD) (?<amount>[\\d.]+) .*(?<ref>TX\\d+) \\S+ (?<pin>\\d{4})$"));
        s.on("JsonRx/ClassicTechBill", r -> classicTech(r));
        s.on("JsonRx/InsertClassicTechRecord", r -> insert(s, "CTECH", r.get("Username"), r.get("Amount")));
        s.on("JsonRx/InsertTechMindRequest", r -> insert(s, "TECHMIND", r.get("Username"), r.get("Amount")));
        s.on("JsonRx/InsertArrownetRequest", r -> insert(s, "ARNET", r.get("Username"), r.get("Amount")));
        s.on("JsonRx/ReliantInternetDetail", r -> reliant(r));
        s.on("JsonRx/LoopNetworkDetail", r -> loop(r));
        s.on("JsonRx/InsertLoopNetworkDetails", r -> insert(s, "LOOP", r.get("UserName"), r.get("Amount")));
        // Loop: APMT LOOPNET amount mobile name reference LOOP pin.
        s.commands.add(Pattern.compile("^APMT LOOPNET (?<amount>[\\d.]+) .*(?<ref>TX\\d+) LOOP (?<pin>\\S+)$"));
        s.on("JsonRx/InsertReliantInternet", r -> insert(s, "RELIANT", r.get("UserName"), r.get("Amount")));
        s.on("JsonRx/InsertWorldLinkPaymentRequest", r -> insert(s, "WLINK", r.get("CustomerId"), r.get("Amount")));
        s.on("JsonRx/InsertVianetPaymentRequest", r -> insert(s, "VIANET", r.get("CustomerId"), r.get("Amount")));
        s.on("JsonRx/InsertWebsurferRequest", r -> insert(s, "WEBSURFER", r.get("CustomerId"), r.get("Amount")));
        // Sky TV: APMT SKYTV amount mobile name reference pin.
        s.commands.add(Pattern.compile("^APMT SKYTV (?<amount>[\\d.]+) .*(?<ref>TX\\d+) (?<pin>\\S+)$"));
        // Direct merchant payments (Hons, Virtual Net, Pokhara, Websurfer, Vianet, Worldlink, Arrownet, Techminds, Classic Tech): APMT code amount ... reference pin.
        s.commands.add(Pattern.compile("^APMT (?:HONS|VIRNET|POKINT|WEBSURDIR|VIANETDIR|WLINKDIR|AROWNET|TECHMIND|CTECH) (?<amount>[\\d.]+) .*(?<ref>TX\\d+) (?<pin>\\S+)$"));
        // Electricity: APMT NEA amount mobile name reference pin (the reference is the one CheckPaymentAmount gave).
        // Subisu internet: APMT PAYPOINT amount mobile name SUBISU|username|agent pin.
        s.commands.add(Pattern.compile("^APMT PAYPOINT (?<amount>[\\d.]+) \\S+ \\S+ SUBISU\\|(?<account>[^|]+)\\|\\S+ (?<pin>\\S+)$"));
        s.commands.add(Pattern.compile("^APMT NEA (?<amount>[\\d.]+) .*?(?<account>NEA-\\S+) (?<pin>\\S+)$"));
        s.on("JsonRx/GetNetTvBill", r -> netTvUser(r));
        s.on("JsonRx/GetNetTvPackages", r -> netTvPackages(r));
        s.on("JsonRx/InsertNetTvPaymentRequest", r -> insert(s, "NETTV", r.get("UserId"), r.get("Amount")));
        // Net TV: APMT NETTV amount mobile name reference pin.
        s.commands.add(Pattern.compile("^APMT NETTV (?<amount>[\\d.]+) .*(?<ref>TX\\d+) (?<pin>\\S+)$"));
        s.on("JsonRx/PrabhuNetBillDetail", r -> prabhuNet(r));
        s.on("JsonRx/InsertPrabhuNetDetail", r -> insert(s, "PRABHUNET", r.get("Username"), r.get("Amount")));
        s.on("JsonRx/PrabhuTvDetail", r -> prabhuTv(r));
        // A package is named by its product and stock ids: an insert without them buys nothing.
        s.on("JsonRx/InsertPrabhuTvDetail", r -> r.get("ProductId").isEmpty() || r.get("StockId").isEmpty()
                ? reply(101, "No package selected.") : insert(s, "PRABHUTV", r.get("CasId"), r.get("Amount")));
        // Prabhu TV: APMT PRABHUTV amount mobile name reference PRABHUTV pin.
        s.commands.add(Pattern.compile("^APMT PRABHUTV (?<amount>[\\d.]+) .*(?<ref>TX\\d+) PRABHUTV (?<pin>\\S+)$"));
        // Water: the counters (each names the product whose fetch it uses), the Diyalo bill and its record.
        s.on("JsonRx/GetDiyaloKhaneCounter", r -> waterCounters());
        // The water providers' listing (Nepal khanepaani, community water services).
        s.menu.put("KHANEPANI", new String[]{"T2", "Khanepaani"});
        s.on("JsonRx/GetDiyaloKhanepaniBill", r -> "HETAUDA".equalsIgnoreCase(r.get("Product")) ? hetaudaBill(r) : diyaloBill(r));
        s.on("JsonRx/FetchHeartsunKhanepaniBill", r -> heartSunBill(r));
        s.on("JsonRx/InsertHeartsunKhanepaniLog", r -> insert(s, "HEARTSUN", r.get("CustomerCode"), r.get("Amount")));
        s.on("JsonRx/InsertHetaudaKhanepani", r -> insert(s, "HETAUDA", r.get("CustomerId"), r.get("AmountPayable")));
        s.on("JsonRx/InsertDiyaloKhanePaniPaymentRequest", r -> insert(s, "DIYALO", r.get("customerId"), r.get("Amount")));
        // Water: APMT merchant amount mobile name WATER|reference|customer pin.
        s.commands.add(Pattern.compile("^APMT (?:DIYALO|HETAUDA|HEARTSUN) (?<amount>[\\d.]+) .*WATER\\|(?<ref>TX\\d+)\\|\\S+ (?<pin>\\S+)$"));
        // Nepal khanepaani: the bill of a customer at an office, its record, and the wallet command
        // APMT PAYPOINT amount reference|KhanePani pin.
        s.on("JsonRx/GetKhanePaniBill", r -> khanepaniBill(r));
        s.on("JsonRx/InsertKhanePaniPaymentRequest", r -> insert(s, "KHANEPANI", r.get("CustomerId"), r.get("BillAmount")));
        s.commands.add(Pattern.compile("^APMT PAYPOINT (?<amount>[\\d.]+) (?<ref>TX\\d+)\\|KhanePani (?<pin>\\S+)$"));
        s.on("JsonRx/GetMeroTVBill", r -> meroTv(r));
        s.on("JsonRx/InsertMeroTVPaymentRequest", r -> insert(s, "MEROTV", r.get("smartcardId"), r.get("Amount")));
        // Mero TV: APMT MEROTV amount mobile name reference pin.
        s.commands.add(Pattern.compile("^APMT MEROTV (?<amount>[\\d.]+) .*(?<ref>TX\\d+) (?<pin>\\S+)$"));
        // Sim TV: APMT PAYPOINT amount mobile name SIMTV|customer pin.
        s.commands.add(Pattern.compile("^APMT PAYPOINT (?<amount>[\\d.]+) \\S* \\S+ SIMTV\\|(?<account>\\S+) (?<pin>\\S+)$"));
        // Sim TV direct: the same command with no amount; the due Sim TV holds for the customer id is paid.
        Pattern simTvDirect = Pattern.compile("^APMT PAYPOINT  \\S* \\S+ SIMTV\\|(?<account>\\S+) (?<pin>\\S+)$");
        // Prabhu Net (APMT agent amount mobile name reference PRABHUNET pin) and Reliant (APMT RELIANT amount mobile
        // name reference RELIANT pin) are settled with the provider afterwards: the switch answers 105 (in process) and
        // the confirmation (GetTransactionResult) pays the recorded transaction and reports it.
        Pattern settledLater = Pattern.compile("^APMT (?:\\d+|RELIANT) [\\d.]+ .*(?<ref>TX\\d+) (?:PRABHUNET|RELIANT) (?<pin>\\S+)$");
        BackendStandIn.Endpoint transaction = s.endpoint("JsonRx/Transaction");
        s.on("JsonRx/Transaction", r -> {
            java.util.regex.Matcher later = settledLater.matcher(r.get("MessageBody").trim());
            if (later.matches()) {
                Ledger.Txn t = s.ledger.get(later.group("ref"));
                if (t == null) return reply(101, "Transaction " + later.group("ref") + " not found.");
                if (!later.group("pin").equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
                return CoreEndpoints.with(reply(105, "Transaction " + t.id + " is in process."), "TransactionId", t.id);
            }
            java.util.regex.Matcher m = simTvDirect.matcher(r.get("MessageBody"));
            if (!m.matches()) return transaction.handle(r);
            if (!known(m.group("account"))) return reply(101, "No Sim TV customer " + m.group("account") + ".");
            JsonObject o = new JsonObject();
            o.addProperty("MSISDN", r.get("MSISDN"));
            o.addProperty("MessageBody", "APMT PAYPOINT " + bill(m.group("account")) + " " + r.get("MessageBody").substring(15));
            return transaction.handle(new Request(r.path, r.headers, o, r.form, r.fileNames));
        });
    }

    /** The water counters: one per provider, its product choosing the bill fetch (Diyalo, HETAUDA, HEARTSUN). */
    private static JsonArray waterCounters() {
        return rows(new String[]{"CounterName", "MerchantCode", "ApiUserName", "Product"}, new String[][]{
                {"Diyalo Khanepani", "DIYALO", "diyalo01", "Diyalo"}, {"Hetauda Khanepani", "HETAUDA", "hetauda01", "HETAUDA"},
                {"HeartSun Khanepani", "HEARTSUN", "heartsun01", "HEARTSUN"}});
    }

    /** The Nepal khanepaani offices the menu lists (OfficeName, Officecode). */
    static JsonArray khanepaniOffices() {
        return offices(new String[][]{{"Kathmandu", "101"}, {"Bhaktapur", "102"}});
    }

    /** The internet packages a form-based provider sells (Amount, Description): one, three and twelve months. */
    private static JsonArray internetPackages(String merchantCode) {
        BigDecimal month = bill(merchantCode);
        JsonArray list = new JsonArray();
        String[][] terms = {{"1", "1 Month"}, {"3", "3 Months"}, {"12", "12 Months"}};
        for (String[] term : terms) {
            JsonObject p = new JsonObject();
            p.addProperty("Amount", month.multiply(new BigDecimal(term[0])).toPlainString());
            p.addProperty("Description", merchantCode + " " + term[1]);
            list.add(p);
        }
        return list;
    }

    /** The NEA offices (branches) the menu lists (OfficeName, Officecode). */
    static JsonArray neaOffices() {
        return offices(new String[][]{{"Bharatpur", "211"}, {"Lagankhel", "216"}, {"Pokhara", "226"}});
    }

    private static JsonArray offices(String[][] rows) {
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("OfficeName", row[0]);
            o.addProperty("Officecode", Integer.parseInt(row[1]));
            list.add(o);
        }
        return list;
    }

    /** A Nepal khanepaani bill (ResponseCode 0): the customer's name, due date and amount, from the customer id. */
    private static JsonObject khanepaniBill(Request r) {
        String id = r.get("CustomerId").trim();
        if (!known(id)) return reply(1, "No customer " + id + " at office " + r.get("OfficeCode") + ".");
        JsonObject o = reply(0, "Success");
        JsonObject paymentex = new JsonObject();
        paymentex.addProperty("_fio", name(id));
        paymentex.addProperty("_amount", bill(id).toPlainString());
        JsonObject payments = new JsonObject();
        payments.add("paymentex", paymentex);
        JsonObject param = new JsonObject();
        param.add("Payments", payments);
        JsonObject b = new JsonObject();
        b.addProperty("Amount", bill(id).doubleValue());
        b.addProperty("BillNumber", "KP-" + id);
        b.addProperty("DueDate", "2081-10-15");
        b.addProperty("ReserveInfo", name(id));
        b.add("BillParam", param);
        JsonObject info = new JsonObject();
        info.add("Bill", b);
        JsonObject data = new JsonObject();
        data.add("BillInfo", info);
        o.add("ResponseData", data);
        return o;
    }

    /** A HeartSun water bill (ResponseCode 0): the member, the dues and the amount to pay, from the customer code. */
    private static JsonObject heartSunBill(Request r) {
        String id = r.get("CustomerCode").trim();
        if (!known(id)) return reply(1, "No customer " + id + " at " + r.get("CounterCode") + ".");
        JsonObject o = reply(0, "Success");
        JsonObject p = new JsonObject();
        p.addProperty("Name", name(id));
        p.addProperty("MemID", id);
        p.addProperty("Address", "Kathmandu");
        p.addProperty("Due", bill(id).toPlainString());
        p.addProperty("Discount", "0");
        p.addProperty("Charge", "0");
        JsonObject api = new JsonObject();
        api.addProperty("Amount", bill(id).toPlainString());
        api.add("Properties", p);
        o.add("ApiResponse", api);
        return o;
    }

    /** A Hetauda water bill (ResponseCode "0"): the customer, one month's charge and the amount payable, from the id. */
    private static JsonObject hetaudaBill(Request r) {
        String id = r.get("customerId").trim();
        if (!known(id)) return replyText(1, "No customer " + id + " at Hetauda.");
        JsonObject o = replyText(0, "Success");
        String due = bill(id).toPlainString();
        JsonObject month = new JsonObject();
        month.addProperty("sn", "1");
        month.addProperty("date", "2081-09");
        month.addProperty("cons", "12");
        month.addProperty("amount", due);
        month.addProperty("rebate", "0");
        month.addProperty("total", due);
        JsonArray months = new JsonArray();
        months.add(month);
        JsonObject d = new JsonObject();
        d.addProperty("customerName", name(id));
        d.addProperty("meterType", "domestic");
        d.addProperty("meterNumber", "M-" + id);
        d.addProperty("areaNumber", "1");
        d.addProperty("advanceAvaliable", "0");
        d.addProperty("amountPayable", due);
        d.addProperty("totalBillAmount", due);
        d.addProperty("totalFine", "0");
        d.addProperty("totalDiscount", "0");
        d.add("monthlyDetails", months);
        o.add("detail", d);
        return o;
    }

    /** A Diyalo water bill (ResponseCode 0): the customer, the month's statement and the grand total, from the customer id. */
    private static JsonObject diyaloBill(Request r) {
        String id = r.get("customerId").trim();
        if (!known(id)) return reply(1, "No customer " + id + " at " + r.get("user") + ".");
        JsonObject o = reply(0, "Success");
        BigDecimal due = bill(id);
        JsonObject month = new JsonObject();
        month.addProperty("date", "2081-09");
        month.addProperty("BillAmount", due.toPlainString());
        month.addProperty("PenaltyRebateAmount", "0");
        month.addProperty("desc", "Water charge");
        JsonArray statement = new JsonArray();
        statement.add(month);
        o.addProperty("customerName", name(id));
        o.addProperty("address", "Kathmandu");
        o.addProperty("meterno", "M-" + id);
        o.addProperty("grandTotal", due.doubleValue());
        o.add("PartialStatement", statement);
        o.add("Statement", statement.deepCopy());
        o.addProperty("TotalBillAmount", due.toPlainString());
        o.addProperty("TotalPenaltyRebateAmount", "0");
        o.addProperty("zone", "1");
        o.addProperty("ward", "1");
        o.addProperty("type", "domestic");
        o.addProperty("lastPaidMessage", "");
        o.addProperty("FromDate", "2081-09-01");
        o.addProperty("TillDate", "2081-09-30");
        return o;
    }

    /**
     * A Mero TV smart card (ResponseCode 0): the subscriber and the options to buy. A "single" option takes a typed
     * amount; a "group" option has subscription terms, priced in paisa, and a term may have package types of its own.
     */
    private static JsonObject meroTv(Request r) {
        String card = r.get("smartcardId").trim();
        if (!known(card)) return reply(1, "Smart card " + card + " not found.");
        JsonObject o = reply(0, "Success");
        JsonObject subscriber = new JsonObject();
        subscriber.addProperty("firstName", "Customer");
        subscriber.addProperty("lastName", card);
        subscriber.addProperty("purse", "12550");
        o.add("subscriber", subscriber);
        o.addProperty("checkoutId", "CO-" + card);
        o.addProperty("checkoutToken", "TOKEN-" + card);
        long paisa = bill(card).longValue() * 100;
        JsonArray options = new JsonArray();
        JsonObject single = new JsonObject();
        single.addProperty("id", "RECHARGE");
        single.addProperty("name", "Recharge");
        single.addProperty("type", "single");
        options.add(single);
        JsonObject group = new JsonObject();
        group.addProperty("id", "FAMILY");
        group.addProperty("name", "Family");
        group.addProperty("type", "group");
        JsonArray terms = new JsonArray();
        JsonObject month = new JsonObject();
        month.addProperty("id", "F1");
        month.addProperty("name", "1 month");
        month.addProperty("price", String.valueOf(paisa));
        month.add("subOptions", new JsonArray());
        terms.add(month);
        JsonObject quarter = new JsonObject();
        quarter.addProperty("id", "F3");
        quarter.addProperty("name", "3 months");
        quarter.addProperty("price", "");
        JsonArray types = new JsonArray();
        String[] names = {"SD", "HD"};
        for (int i = 0; i < names.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", "F3" + names[i]);
            t.addProperty("name", names[i]);
            t.addProperty("price", String.valueOf(paisa * 3 + 10000L * i));
            types.add(t);
        }
        quarter.add("subOptions", types);
        terms.add(quarter);
        group.add("subOptions", terms);
        options.add(group);
        o.add("options", options);
        return o;
    }

    /** A Prabhu TV subscriber by CAS id (ResponseCode "0"): the customer, balance and the packages, priced from the id. */
    private static JsonObject prabhuTv(Request r) {
        String cas = r.get("CasId").trim();
        if (!known(cas)) return replyText(1, "CAS id " + cas + " not found.");
        JsonObject o = replyText(0, "Success");
        JsonObject customer = new JsonObject();
        customer.addProperty("customer_name", name(cas));
        customer.addProperty("customer_id", "C-" + cas);
        customer.addProperty("balance", "0");
        JsonArray packages = new JsonArray();
        String[] names = {"Basic", "Gold"};
        for (int i = 0; i < names.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("product_id", "PTV" + i);
            p.addProperty("stock_id", "ST" + i + "-" + cas);
            p.addProperty("product_name", names[i]);
            p.addProperty("bill_amount", bill(cas).intValue() + 200 * i);
            packages.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("customer_details", customer);
        data.add("available_packages", packages);
        data.addProperty("sessionid", "S-" + cas);
        o.add("ResponseData", data);
        return o;
    }

    /** A Prabhu Net subscriber (ResponseCode "0"): name, current package and the packages to renew, priced from the username. */
    private static JsonObject prabhuNet(Request r) {
        String user = r.get("Username").trim();
        if (!known(user)) return replyText(1, "User " + user + " not found.");
        JsonObject o = replyText(0, "Success");
        JsonObject customer = new JsonObject();
        customer.addProperty("name", name(user));
        customer.addProperty("username", user);
        JsonObject current = new JsonObject();
        current.addProperty("package", "Fiber 1 month");
        JsonArray packages = new JsonArray();
        for (int months : new int[]{1, 3}) {
            JsonObject p = new JsonObject();
            p.addProperty("package_id", "PN" + months);
            p.addProperty("package_name", "Fiber " + months + " month");
            p.addProperty("amount", bill(user).intValue() * months);
            p.addProperty("current", months == 1);
            packages.add(p);
        }
        JsonObject details = new JsonObject();
        details.add("customer", customer);
        details.add("current_subscription", current);
        details.add("packages", packages);
        details.add("due", new JsonObject());
        JsonObject data = new JsonObject();
        data.add("details", details);
        o.add("ResponseData", data);
        return o;
    }

    /** A Net TV user (ResponseCode "100"): the subscriber's name and address and its two set-top boxes. */
    private static JsonObject netTvUser(Request r) {
        String user = r.get("UserId").trim();
        if (!known(user)) return replyText(1, "User " + user + " not found.");
        JsonObject o = replyText(100, "Success");
        JsonObject details = new JsonObject();
        details.addProperty("fname", "Customer");
        details.addProperty("mname", "");
        details.addProperty("lname", user);
        details.addProperty("address", "Kathmandu");
        JsonObject info = new JsonObject();
        info.addProperty("username", user);
        info.add("details", details);
        JsonArray boxes = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject box = new JsonObject();
            box.addProperty("id", String.valueOf(i));
            box.addProperty("serial", "STB" + i + "-" + user);
            box.addProperty("custom_label", "Box " + i);
            box.addProperty("stb_label", "Box " + i);
            boxes.add(box);
        }
        JsonObject data = new JsonObject();
        data.add("UserInfo", info);
        data.add("UserSTBS", boxes);
        o.add("ResponseData", data);
        return o;
    }

    /** The Net TV offers for a user's box (ResponseCode "100"): two offers of two packages each, priced from the user. */
    private static JsonObject netTvPackages(Request r) {
        String user = r.get("UserId").trim();
        JsonObject o = replyText(100, "Success");
        JsonArray offers = new JsonArray();
        String[] offerNames = {"Basic", "Premium"};
        for (int i = 0; i < offerNames.length; i++) {
            JsonArray packages = new JsonArray();
            for (int j = 0; j < 2; j++) {
                int months = j == 0 ? 1 : 3;
                JsonObject service = new JsonObject();
                service.addProperty("name", offerNames[i] + " channels");
                JsonArray services = new JsonArray();
                services.add(service);
                JsonObject p = new JsonObject();
                p.addProperty("id", "P" + i + j);
                p.addProperty("display_name", offerNames[i] + " " + months + " month");
                p.addProperty("name", offerNames[i] + " " + months + " month");
                p.addProperty("duration", months + " month");
                p.addProperty("price", bill(user).multiply(new BigDecimal(months)).add(new BigDecimal(100 * i)).toPlainString());
                p.add("services_duration", services);
                packages.add(p);
            }
            JsonObject offer = new JsonObject();
            offer.addProperty("id", "O" + i);
            offer.addProperty("name", offerNames[i]);
            offer.add("package_for_sale", packages);
            offers.add(offer);
        }
        o.add("ResponseData", offers);
        return o;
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

    /**
     * A provider's record of a payment about to be made (the customer, the amount): the transaction is opened in the
     * ledger and its id is the ReferenceId that the wallet command then names.
     */
    static JsonObject insert(BackendStandIn s, String provider, String customerId, String amount) {
        if (!known(customerId)) return reply(101, "No customer " + customerId + " at " + provider + ".");
        if (CoreEndpoints.amount(amount).signum() <= 0) return reply(101, "Invalid amount.");
        Ledger.Txn t = s.ledger.open(provider, customerId.trim(), CoreEndpoints.amount(amount).toPlainString(), BigDecimal.ZERO);
        JsonObject o = reply(100, "Payment request of " + customerId.trim() + " recorded.");
        o.addProperty("ReferenceId", t.id);
        return o;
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
        boolean office = false;
        for (com.google.gson.JsonElement e : neaOffices()) office |= e.getAsJsonObject().get("Officecode").getAsString().equals(r.get("OfficeCode"));
        if (!office) {
            return status("1", "No NEA office " + r.get("OfficeCode") + ".");
        }
        if (!known(r.get("SCNo")) || !known(r.get("CustomerId"))) {
            return status("1", "No customer " + r.get("CustomerId") + " at office " + r.get("OfficeCode") + ".");
        }
        BigDecimal amount = bill(id);
        JsonObject o = status("0", "Success");
        o.addProperty("ReferenceId", "NEA-" + id);
        JsonObject data = new JsonObject();
        data.addProperty("Amount", money(amount));
        data.addProperty("DueDate", "2026-12-31T00:00:00");
        data.addProperty("ReserveInfo", name(r.get("CustomerId")));
        JsonArray payments = new JsonArray();
        JsonObject p = new JsonObject();
        p.addProperty("Description", "Electricity bill");
        p.addProperty("BillDate", "2026-11-30");
        p.addProperty("Destination", "November 2026");
        p.addProperty("BillAmount", money(amount));
        p.addProperty("Amount", money(amount));
        p.addProperty("Status", "Due");
        payments.add(p);
        data.add("Payments", payments);
        o.add("ResponseData", data);
        return o;
    }

    /** A Dish Home subscriber (CAS chip id): name, address and package; the package's price follows from the id. */
    private static JsonObject dishHome(Request r) {
        String id = r.get("CustomerId").trim();
        if (!known(id)) return reply(101, "Customer " + id + " not found.");
        JsonObject o = reply(100, "Success");
        o.addProperty("CustomerId", id);
        o.addProperty("CustomerName", name(id));
        o.addProperty("Address", "Kathmandu");
        o.addProperty("PackageName", "HD Family Rs " + money(bill(id)) + " a month");
        return o;
    }

    /**
     * A Sky TV subscriber (customer id and smart card): its current plan, whose price follows from the ids, and the
     * plans it may change to. ResponseCode 0 is a subscriber found.
     */
    private static JsonObject skyTv(Request r) {
        String id = r.get("customerId").trim();
        String card = r.get("SmartcardId").trim();
        if (!known(id) || !known(card)) return reply(101, "Subscriber " + id + " not found.");
        JsonObject o = reply(0, "Success");
        o.addProperty("request", "REQ-" + card);
        o.addProperty("status_code", 0);
        o.addProperty("status_txt", "OK");
        o.addProperty("status", "active");
        JsonObject data = new JsonObject();
        data.addProperty("stb", card);
        data.addProperty("name", name(id));
        data.addProperty("cid", id);
        JsonArray current = new JsonArray();
        JsonObject bouque = new JsonObject();
        bouque.addProperty("bouque", "Plan " + id);
        bouque.addProperty("activation_date", "2026-11-01");
        bouque.addProperty("deactivation_date", "2026-11-30");
        current.add(bouque);
        data.add("current_bouque", current);
        o.add("data", data);
        JsonArray plans = new JsonArray();
        String[][] rows = {{"Plan " + id, "P-" + id, bill(id + card).toPlainString()}, {"Premium", "PREM", "1500"}};
        for (String[] row : rows) {
            JsonObject p = new JsonObject();
            p.addProperty("bouque", row[0]);
            p.addProperty("code", row[1]);
            p.addProperty("price", Double.parseDouble(row[2]));
            p.addProperty("days", "30");
            plans.add(p);
        }
        o.add("available_plans", plans);
        return o;
    }

    /** A Websurfer user: its current plan and the plans it may buy, the first one priced from the customer id. */
    private static JsonObject websurfer(Request r) {
        String id = r.get("CustomerId").trim();
        if (!known(id)) return reply(101, "Customer " + id + " not found.");
        JsonObject o = replyText(0, "Success");
        o.addProperty("request", "RENEW");
        o.addProperty("status_code", "0");
        o.addProperty("status_txt", "OK");
        o.addProperty("status", "active");
        JsonObject data = new JsonObject();
        data.addProperty("cid", id);
        data.addProperty("user", r.get("Username"));
        data.addProperty("name", name(id));
        data.addProperty("current_bouque", "Fiber " + id);
        data.addProperty("current_bouque_expire_date", "2026-12-31");
        data.addProperty("new_bouque_start_date", "2027-01-01");
        o.add("data", data);
        o.add("available_plans", rows(new String[]{"bouque", "code", "price", "days"},
                new String[][]{{"Fiber " + id, "F-" + id, "NRs. " + money(bill(id)), "30"}, {"Fiber 100 Mbps", "F100", "NRs. 2500.00", "30"}}));
        return o;
    }

    /** A Vianet customer's open bills (ResponseCode "0"): this month's priced from the customer id, and the profile. */
    private static JsonObject vianet(Request r) {
        String id = r.get("CustomerId").trim();
        JsonObject o = new JsonObject();
        JsonObject v = new JsonObject();
        o.add("VianetResponse", v);
        if (!known(id)) {
            o.addProperty("ResponseCode", "1");
            v.addProperty("Status", "error");
            v.addProperty("Msg", "Customer " + id + " not found.");
            return o;
        }
        o.addProperty("ResponseCode", "0");
        v.addProperty("Status", "success");
        v.addProperty("Msg", "Success");
        JsonArray bills = new JsonArray();
        JsonObject b = new JsonObject();
        b.addProperty("payment_id", "VN-" + id);
        b.addProperty("service_name", "Internet");
        b.addProperty("bill_date", "2026-12-01");
        b.addProperty("service_details", "Internet December " + id);
        b.addProperty("amount", "NRs. " + money(bill(id)));
        bills.add(b);
        v.add("Billresponse", bills);
        JsonObject profile = new JsonObject();
        profile.addProperty("CustomerId", id);
        profile.addProperty("CustomerName", name(id));
        v.add("Profile", profile);
        return o;
    }

    /** A Worldlink user's due (ResponseCode "0"): the amount to pay, in whole rupees, follows from the username. */
    private static JsonObject worldlink(Request r) {
        String user = (r.get("CustomerId").isEmpty() ? r.get("Username") : r.get("CustomerId")).trim();
        if (!known(user)) return status("1", "User " + user + " not found.");
        JsonObject o = status("0", "Due of " + user);
        JsonObject d = new JsonObject();
        d.addProperty("message", "Please pay your due.");
        d.addProperty("handler", "due");
        d.addProperty("hasDue", true);
        d.addProperty("acceptAdvancePayment", false);
        d.addProperty("expiredMoreThan30Days", false);
        d.addProperty("renewOption", false);
        d.addProperty("paymentAmount", bill(user).toPlainString());
        d.addProperty("dueAmount", bill(user).toPlainString());
        d.addProperty("fullClientName", name(user));
        o.add("Response", d);
        return o;
    }

    /** A Reliant user (ResponseCode "0"): the subscriber's name, address and mobile number. */
    private static JsonObject reliant(Request r) {
        String user = r.get("UserName").trim();
        if (!known(user)) return status("1", "User " + user + " not found.");
        JsonObject o = status("0", "Success");
        JsonObject d = new JsonObject();
        JsonArray rows = new JsonArray();
        JsonObject u = new JsonObject();
        u.addProperty("username", user);
        u.addProperty("client_name", name(user));
        u.addProperty("address", "Lalitpur");
        u.addProperty("mobile_number", "9841" + String.format("%06d", bill(user).intValue()));
        rows.add(u);
        d.add("data", rows);
        o.add("ResponseData", d);
        return o;
    }

    /** An Arrownet user (ResponseCode "0"): its plan and the renewal periods, the first priced from the username. */
    private static JsonObject arrownet(Request r) {
        String user = r.get("Username").trim();
        if (!known(user)) return status("1", "User " + user + " not found.");
        JsonObject o = status("0", "Renew " + user);
        JsonObject p = new JsonObject();
        p.addProperty("acceptAdvancePayment", true);
        p.addProperty("currentPlan", "Home 30 Mbps");
        p.addProperty("daysRemaining", "3");
        p.addProperty("fullClientName", name(user));
        p.addProperty("handler", "renew");
        p.addProperty("hasDue", false);
        p.add("planDetails", rows(new String[]{"duration", "amount"}, new String[][]{{"1 Month", money(bill(user))}, {"12 Months", "12000.00"}}));
        o.add("payload", p);
        return o;
    }

    /** A Techminds user (ResponseCode 0): the subscriber and the plans, the first priced from the username. */
    private static JsonObject techminds(Request r) {
        String user = r.get("Username").trim();
        if (!known(user)) return reply(101, "User " + user + " not found.");
        JsonObject o = reply(0, "Success");
        o.addProperty("requestId", "TM-" + user);
        JsonObject p = new JsonObject();
        p.addProperty("monthlycharge", money(bill(user)));
        p.addProperty("address", "Pokhara");
        p.addProperty("previousbalance", 0);
        p.addProperty("mobilephone", "");
        p.addProperty("name", name(user));
        p.addProperty("expiration", "2026-12-31");
        p.addProperty("email", "");
        o.add("properties", p);
        o.add("PlanList", rows(new String[]{"name", "amount"},
                new String[][]{{"1 Month", "NRs. " + money(bill(user))}, {"3 Months", "NRs. 4500.00"}}));
        return o;
    }

    /** A Classic Tech user (ResponseCode 0): the subscriber, its package and the renewal periods in months. */
    private static JsonObject classicTech(Request r) {
        String user = r.get("Username").trim();
        if (!known(user)) return reply(101, "User " + user + " not found.");
        JsonObject o = reply(0, "Success");
        o.addProperty("result", "success");
        o.addProperty("package", "Classic " + user);
        o.addProperty("message", "Renew " + user);
        o.addProperty("status", true);
        o.addProperty("username", user);
        o.addProperty("token", "CT-" + user);
        JsonObject info = new JsonObject();
        info.addProperty("name", name(user));
        info.addProperty("address", "Pokhara");
        o.add("userinfo", info);
        JsonArray plans = new JsonArray();
        String[][] rows = {{"1", bill(user).toPlainString()}, {"3", "4500"}};
        for (String[] row : rows) {
            JsonObject plan = new JsonObject();
            plan.addProperty("duration", row[0]);
            plan.addProperty("amount", Double.parseDouble(row[1]));
            plans.add(plan);
        }
        o.add("packagedetail", plans);
        return o;
    }

    /** A Loop user (ResponseCode "0"): its id, plan, expiry and the balance due, which follows from the username. */
    private static JsonObject loop(Request r) {
        String user = r.get("UserName").trim();
        if (!known(user)) return status("1", "User " + user + " not found.");
        JsonObject o = status("0", "Success");
        JsonObject d = new JsonObject();
        d.addProperty("id", "L-" + user);
        d.addProperty("username", user);
        d.addProperty("profile", "Loop 40 Mbps");
        d.addProperty("expiration", "2026-12-31");
        d.addProperty("balance", money(bill(user)));
        o.add("ResponseData", d);
        return o;
    }
}
