/*
 * Part of the backend stand-in (see BackendStandIn): the endpoints every job shares (login, menu, transaction request
 * and confirmation, PIN, balance).
 *
 * Replies carry "ResponseCode" (100 = done) and "ResponseDescription", the keys the app's models read, and the same
 * two under the values of R.string.response_code / response_description, which the app reads too.
 *
 * A wallet payment reaches sendTransactionReq as one of the app's text commands in "MessageBody", for example
 * "CASH 9800000002 500 1234" (keyword, account, amount, wallet PIN). Each command the stand-in understands is a
 * pattern in BackendStandIn.commands with the named groups account, amount, pin and ref (all optional): the PIN must
 * be the wallet PIN; ref names a transaction that a feature endpoint opened before (ledger.open, its id given to the
 * app as ReferenceId), else a transaction is opened from account and amount. A command with no pin group was
 * checked with pinCheck before. The transaction is paid at once (ResponseCode 100 with its TransactionId);
 * confirmTransactionReq then reports its state.
 */
package com.velvivan.imepaymerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.standin.BackendStandIn.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CoreEndpoints {

    static final String ACCOUNT_CODE = "AC" + Ledger.AGENT_MSISDN;
    /** The agent's wallet type in "UserExist" and "WalletType" (112: agent, a type the app logs in). */
    static final String WALLET_TYPE = "112";
    /** The newest release: versionCode|versionName|critical; the app's own version, so no update is asked. */
    static final String CHECK_UPDATE = "44|2.0.8|false";
    /**
     * The setting (system property, else environment variable IMEPAY_LATEST_VERSION) naming a newer release as
     * "versionCode" or "versionCode|versionName": the menu then tells the app to ask for the update.
     */
    static final String LATEST_VERSION = "imepay.latestVersion";

    /** The home screen's feature grids (MenuId 991 each): tab id, title. Menu rows whose parent is a tab show there. */
    static final String[][] TABS = {
            {"T1", "Wallet and Bank"},
            {"T2", "Bills and Recharge"},
            {"T3", "Tickets and Shopping"},
            {"T4", "Agents and Customers"},
            {"T5", "Paisa Card"},
    };

    /**
     * Every menu code the app maps (IconMapper, FeatureListingRvAdapter's own Activities, the home shortcuts' and
     * floating menu's codes and the codes the listing screens of 1, 5, 6, 15 and 20 show): code, parent, name. Not
     * 4000: its web view loads the address that the screen opening it hands over, and a tile hands over none.
     */
    private static final String[][] MENU = {
            {"3007", "T1", "Withdraw Money"}, {"3004", "T1", "Add Money"}, {"2016", "T1", "Load from Card"},
            {"2017", "T1", "Load from Bank"}, {"3013", "T1", "Transfer to Bank"}, {"IBAD", "T1", "Instant Bank Deposit"},
            {"BACCD", "T1", "Regular Bank Deposit"}, {"3001", "T1", "Bank Balance"}, {"3002", "T1", "Bank Statement"},
            {"3006", "T1", "Link Bank Account"}, {"3008", "T1", "Bank Balance Enquiry"},
            {"3009", "T1", "Bank Statement Enquiry"}, {"3011", "T1", "My QR Code"}, {"OFFNET", "T1", "Offnet Cash Out"},

            {"MTOPUP", "T2", "Mobile Topup"}, {"DATA", "T2", "Data Pack"}, {"LANDLN", "T2", "Landline"},
            {"3", "T2", "Electricity"}, {"4", "T2", "Water"}, {"5", "T2", "TV"}, {"6", "T2", "Internet"},
            {"15", "T2", "Vehicle EMI"}, {"20", "T2", "Insurance"}, {"GOVT", "T2", "Government Payment"},
            {"TRAFF", "T2", "Traffic Fine"}, {"CCARD", "T2", "Credit Card"}, {"DEMAT", "T2", "Demat"},
            {"SBROKER", "T2", "Broker Payment"}, {"19", "T2", "EPS Korea"},

            {"DOMES", "T3", "Domestic Flight"}, {"MOVIE", "T3", "Movie"}, {"CGIRI", "T3", "Chandragiri Cable Car"},
            {"CGIRIDIRECT", "T3", "Chandragiri Cable Car Direct"}, {"CABLE", "T3", "Manakamana Cable Car"},
            {"MANDIRECT", "T3", "Manakamana Direct"}, {"9999", "T3", "E-commerce"},
            {"2004", "T3", "Hotel and Restaurants"}, {"2007", "T3", "Shopping"}, {"2008", "T3", "Dry Cleaners"},
            {"2009", "T3", "Medical Store"}, {"2010", "T3", "Spa and Wellness"},

            {"RCUST", "T4", "Register Customer"}, {"RAGENT", "T4", "Register Agent"},

            {"CRE", "T5", "Paisa Card Receive"}, {"CSC", "T5", "Paisa Card Status"}, {"CBL", "T5", "Paisa Card Balance"},
            // Issuing a card is offered by the home's floating menu only, so its row sits under no tab.
            {"ISC", "FAB", "Issue NFC Card"},

            {"SMONEY", "1", "Send Money"}, {"EDITM", "1", "Edit Send Money"}, {"PMONEY", "1", "Pay Money"},
            {"GMER", "1", "GME Remit"}, {"CSMONEY", "1", "Cancel Send Money"}, {"UPLOAD", "1", "Upload Documents"},
            {"LMTOW", "1", "Load Money To Wallet"}, {"LMTOMW", "1", "Merchant Cash In"},
            {"DMONEY", "1", "Deposit via Send Money"},

            {"DISH", "5", "Dish Home"}, {"SIMTV", "5", "Sim TV"}, {"SIMTVDIR", "5", "Sim TV Direct"},
            {"CLEARTV", "5", "Clear TV"}, {"SUBISUDTV", "5", "Subisu TV"}, {"MEROTV", "5", "Mero TV"},
            {"SKYTV", "5", "Sky TV"}, {"NETTV", "5", "Net TV"}, {"METTV", "5", "Metrolink TV"},
            {"PRABHUTV", "5", "Prabhu TV"},

            {"IADSL", "6", "ADSL"}, {"FTTH", "6", "NT Fiber"}, {"ARNET", "6", "Arrownet"},
            {"BARAHINET", "6", "Prabhu Net"}, {"CTECH", "6", "Classic Tech"}, {"FWCOM", "6", "Fiber World"},
            {"HONS", "6", "Hons"}, {"LOOP", "6", "Loop"}, {"POKINT", "6", "Pokhara Internet"},
            {"RELIANT", "6", "Reliant"}, {"SUBISU", "6", "Subisu"}, {"TECHMIND", "6", "TechMinds"},
            {"VIANET", "6", "Vianet"}, {"VIRNET", "6", "Virtual Net"}, {"WEBSURFER", "6", "Websurfer"},
            {"WIMAX", "6", "Wimax"}, {"WLINKD", "6", "Worldlink Direct"}, {"WLINKN", "6", "Worldlink"},
            {"PALSNET", "6", "Palsnet"}, {"METINT", "6", "Metrolink Internet"}, {"RUDINT", "6", "Rudra Internet"},
            {"DOENNET", "6", "Doen Net"}, {"SKYBAND", "6", "Sky Broadband"}, {"PATVINT", "6", "Pathivara Internet"},
            // A provider newer than this release of the app: its code maps to no screen, so the app asks to update.
            {"NOVANET", "6", "Nova Net"},

            {"SYAKAR", "15", "Honda"}, {"HULAS", "15", "Hulas"}, {"JGDMEMI", "15", "Jagadamba"},
            {"MAWEMI", "15", "Morang Auto Works"}, {"VENTURE", "15", "Venture"},

            {"AJOD", "20", "Ajod Insurance"}, {"NLG", "20", "NLG Insurance"}, {"PIPP", "20", "Premier Insurance"},
            {"RELIABLE", "20", "Reliable Insurance"}, {"SIPP", "20", "Sagarmatha Insurance"},
            {"JLIFE", "20", "Jyoti Life Insurance"}, {"SLIFE", "20", "Surya Life Insurance"},
            {"NPLIFE", "20", "Nepal Life Insurance"}, {"GENERAL", "20", "General Insurance"},
            {"IGIPP", "20", "IME General Insurance"}, {"LGIPP", "20", "Lumbini General Insurance"},
            {"NECO", "20", "NECO Insurance"}, {"NIPP", "20", "Nepal Insurance"}, {"EVEREST", "20", "Everest Insurance"},
            {"RELIANCE", "20", "Reliance Insurance"}, {"CITIZEN", "20", "Citizen Insurance"},
    };

    private CoreEndpoints() {
    }

    static void register(BackendStandIn s) {
        for (String[] row : MENU) s.menu.put(row[0], new String[]{row[1], row[2]});
        // Cash in (CASH), merchant cash in (MCAS), withdraw (GIVE): keyword account amount pin.
        s.commands.add(Pattern.compile("^(?:CASH|MCAS|GIVE) (?<account>\\S+) (?<amount>[\\d.]+) (?<pin>\\S+)$"));
        // Top-up and landline: ATOP number amount product pin.
        s.commands.add(Pattern.compile("^ATOP (?<account>\\S+) (?<amount>[\\d.]+) \\S+ (?<pin>\\S+)$"));
        // Merchant and bill payments: APMT merchant amount [details...] pin.
        s.commands.add(Pattern.compile("^APMT (?<account>\\S+) (?<amount>[\\d.]+)(?: \\S+)* (?<pin>\\S+)$"));
        // Mini statement: MNST pin.
        s.commands.add(Pattern.compile("^MNST (?<pin>\\S+)$"));

        s.on("AgentApp/AgentAppRegister", r -> login(r));
        s.on("AgentApp/ValidateAgentOtp", r -> verifyOtp(s, r));
        s.on("AgentApp/GetAgentMenu", r -> menu(s));
        s.on("JsonRx/GetConfirmResponse", r -> cashBackInfo(s, r));
        s.on("JsonRx/Transaction", r -> transaction(s, r));
        s.on("JsonRx/GetTransactionResult", r -> transactionResult(s, r));
        s.on("JsonRx/PinCheck", r -> r.get("OldPin").equals(s.ledger.pin)
                ? reply(100, "PIN verified.") : reply(101, "Incorrect PIN."));
        s.on("JsonRx/GetCurrentBalance", r -> r.get("PIN").equals(s.ledger.pin)
                ? balance(s) : with(reply(101, "Incorrect PIN."), "EarnedAmount", money(BigDecimal.ZERO)));
        s.on("AgentApp/GetAgentCurrentBalance", r -> balance(s));
        s.on("AgentApp/AgentAppLogout", r -> reply(100, "Logged out " + r.get("Msisdn") + "."));
    }

    /** A reply with the app's status keys. */
    static JsonObject reply(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", code);
        o.addProperty("ResponseDescription", description);
        o.addProperty(AppStrings.get("response_code"), code);
        o.addProperty(AppStrings.get("response_description"), description);
        return o;
    }

    static JsonObject with(JsonObject o, String key, String value) {
        o.addProperty(key, value);
        return o;
    }

    /** A reply whose ResponseCode is text ("0", "100"), as some of the app's models read it. */
    static JsonObject replyText(int code, String description) {
        return with(reply(code, description), "ResponseCode", String.valueOf(code));
    }

    /** A reply of nothing but ResponseCode (text) and ResponseDescription, as some providers' replies come. */
    static JsonObject status(String code, String description) {
        return with(with(new JsonObject(), "ResponseCode", code), "ResponseDescription", description);
    }

    /** One object a row, holding the row's values (text) under the keys, in their order. */
    static JsonArray rows(String[] keys, String[][] rows) {
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < keys.length; i++) o.addProperty(keys[i], row[i]);
            list.add(o);
        }
        return list;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount a request names ("500", "1,000.50"); 0 when it names none. */
    static BigDecimal amount(String text) {
        String digits = text.replaceAll("[^0-9.]", "");
        return digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digits);
    }

    /** Any number can ask for an OTP (a new one goes on to sign-up); the request must name a mobile number. */
    private static JsonObject login(Request r) {
        String msisdn = r.key("msisdn");
        return msisdn.matches("9\\d{9}") ? reply(100, "An OTP has been sent to " + msisdn + ".")
                : reply(101, msisdn + " is not a valid mobile number.");
    }

    /** The OTP right: the agent gets the password the app signs its requests with; another number is new. */
    private static JsonObject verifyOtp(BackendStandIn s, Request r) {
        if (!r.key("otp").equals(Ledger.OTP)) return reply(101, "The OTP you entered is incorrect.");
        String msisdn = r.key("msisdn");
        boolean agent = msisdn.equals(Ledger.AGENT_MSISDN);
        JsonObject o = reply(100, agent ? "Welcome " + Ledger.AGENT_NAME + "." : msisdn + " is not registered yet.");
        o.addProperty("Password", agent ? s.ledger.password : "");
        o.addProperty("AccountCode", agent ? ACCOUNT_CODE : "");
        o.addProperty("UserExist", agent ? "100|" + WALLET_TYPE : "101|0");
        o.addProperty("UserStatus", false);
        return o;
    }

    /**
     * The agent's menu as AgentMenuCreator stores it: the rows (AgentMenuV2List, into the Room table), the home
     * tabs (AgentHomeMenu, each with its rows as MenuData), the agent (UserInfo) and the lists it keeps.
     */
    static JsonObject menu(BackendStandIn s) {
        JsonObject o = reply(100, "Success");
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String[]> e : s.menu.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("MainMenuId", e.getValue()[0]);
            row.addProperty("SubMenuName", e.getValue()[1]);
            row.addProperty("SubMenuId", e.getKey());
            rows.add(row);
        }
        o.add("AgentMenuV2List", rows);
        JsonArray tabs = new JsonArray();
        for (int i = 0; i < TABS.length; i++) {
            JsonArray features = new JsonArray();
            for (Map.Entry<String, String[]> e : s.menu.entrySet()) {
                if (!e.getValue()[0].equals(TABS[i][0])) continue;
                JsonObject feature = new JsonObject();
                feature.addProperty("SubMenuName", e.getValue()[1]);
                feature.addProperty("SubMenuId", e.getKey());
                feature.addProperty("SubMenuOrder", String.valueOf(features.size() + 1));
                features.add(feature);
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("MenuId", "991");
            tab.addProperty("MenuName", TABS[i][1]);
            tab.addProperty("MenuOrder", String.valueOf(i + 1));
            tab.addProperty("MenuIntent", "");
            tab.add("MenuData", features);
            tabs.add(tab);
        }
        // The latest update (992): the feature added to the agent's menu last, opened from its banner.
        Map.Entry<String, String[]> latest = null;
        for (Map.Entry<String, String[]> e : s.menu.entrySet()) latest = e;
        if (latest != null) {
            JsonObject update = new JsonObject();
            update.addProperty("MenuId", "992");
            update.addProperty("MenuName", "New: " + latest.getValue()[1]);
            update.addProperty("MenuOrder", "0");
            update.addProperty("MenuIntent", latest.getKey());
            tabs.add(update);
        }
        o.add("AgentHomeMenu", tabs);
        JsonObject user = new JsonObject();
        user.addProperty("UserFullName", Ledger.AGENT_NAME);
        user.addProperty("UserType", "Agent");
        user.addProperty("AccCode", ACCOUNT_CODE);
        user.addProperty("CheckUpdate", checkUpdate());
        user.addProperty("WalletType", WALLET_TYPE);
        user.addProperty("Email", "");
        user.addProperty("ParentMsisdn", "");
        o.add("UserInfo", user);
        for (String list : new String[]{"BankLinkedList", "BannerImages", "NeaOffice", "KhanePaniOffice", "TopupDenos",
                "AllBankList", "NotLinkedBankList", "DepositableBankList"}) {
            o.add(list, new JsonArray());
        }
        o.add("NeaOffice", BillEndpoints.neaOffices());
        o.add("KhanePaniOffice", BillEndpoints.khanepaniOffices());
        return o;
    }

    /** The newest release as the menu's CheckUpdate gives it: the setting's, else the app's own. */
    private static String checkUpdate() {
        String latest = System.getProperty(LATEST_VERSION, System.getenv("IMEPAY_LATEST_VERSION"));
        if (latest == null || latest.trim().isEmpty()) return CHECK_UPDATE;
        return latest.trim() + (latest.contains("|") ? "" : "|") + "|false";
    }

    /** The review of a payment before it is made: the amount and destination sent, no charge, the balance. */
    private static JsonObject cashBackInfo(BackendStandIn s, Request r) {
        BigDecimal amount = amount(r.get("Amount"));
        if (amount.compareTo(s.ledger.balance()) > 0) return reply(101, "Insufficient balance.");
        String destination = r.get("DestinationMsisdn").isEmpty() ? r.get("DestinationCode") : r.get("DestinationMsisdn");
        JsonObject o = reply(100, "Success");
        o.addProperty("Msisdn", r.get("MSISDN"));
        o.addProperty("Keyword", r.get("Keyword").trim());
        o.addProperty("Product", r.get("Product"));
        o.addProperty("Amount", money(amount));
        o.addProperty("ChargeAmount", money(BigDecimal.ZERO));
        o.addProperty("ChargePayer", 0);
        o.addProperty("CommissionAmount", money(BigDecimal.ZERO));
        o.addProperty("CommissionReceiver", 0);
        o.addProperty("TotalAmount", money(amount));
        o.addProperty("DestinationMsisdn", r.get("DestinationMsisdn"));
        o.addProperty("DestinationCode", r.get("DestinationCode"));
        o.addProperty("DestinationFullName", destination.equals(Ledger.AGENT_MSISDN) ? Ledger.AGENT_NAME : "Customer " + destination);
        o.addProperty("CurrentBalance", money(s.ledger.balance()));
        return o;
    }

    /** Runs a wallet text command (see the top of this file). */
    private static JsonObject transaction(BackendStandIn s, Request r) {
        String message = r.get("MessageBody").trim();
        Matcher m = command(s.commands, message);
        if (m == null) return reply(101, "Invalid request.");
        String pin = group(m, "pin");
        if (!pin.isEmpty() && !pin.equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        if (message.startsWith("MNST ")) return reply(100, statement(s.ledger));
        Ledger.Txn t = s.ledger.get(group(m, "ref"));
        if (t == null) t = s.ledger.open(message.split(" ")[0], group(m, "account"), group(m, "amount"), BigDecimal.ZERO);
        if (!s.ledger.pay(t)) return reply(101, t.confirmed ? "Transaction " + t.id + " is already done." : "Insufficient balance.");
        JsonObject o = reply(100, "Rs " + money(t.amount) + " paid to " + t.account + ". Transaction ID " + t.id
                + ". Balance Rs " + money(s.ledger.balance()) + ".");
        o.addProperty("TransactionId", t.id);
        return o;
    }

    /** A transaction's state: StatusCode 0 when paid (a pending one is paid now), 1 when it cannot be paid. */
    private static JsonObject transactionResult(BackendStandIn s, Request r) {
        Ledger.Txn t = s.ledger.get(r.get("TransactionId"));
        if (t == null) return reply(101, "Transaction not found.");
        boolean paid = t.confirmed || s.ledger.pay(t);
        JsonObject o = reply(100, paid ? "Rs " + money(t.amount) + " paid to " + t.account + ". Transaction ID " + t.id
                + ". Balance Rs " + money(s.ledger.balance()) + "." : "Insufficient balance.");
        o.addProperty("StatusCode", paid ? 0 : 1);
        o.addProperty("TransactionId", t.id);
        return o;
    }

    private static JsonObject balance(BackendStandIn s) {
        JsonObject o = reply(100, "Your balance is Rs " + money(s.ledger.balance()) + ".");
        o.addProperty("Amount", money(s.ledger.balance()));
        o.addProperty("EarnedAmount", money(BigDecimal.ZERO));
        return o;
    }

    /** The last five transactions, newest first, one a line. */
    private static String statement(Ledger ledger) {
        List<Ledger.Txn> list = ledger.list();
        StringBuilder b = new StringBuilder();
        for (int i = list.size() - 1; i >= 0 && i >= list.size() - 5; i--) {
            Ledger.Txn t = list.get(i);
            b.append(t.id).append(' ').append(t.type).append(' ').append(t.account).append(" Rs ").append(money(t.amount))
                    .append(t.confirmed ? "" : " (pending)").append('\n');
        }
        return b.length() == 0 ? "No transactions." : b.toString().trim();
    }

    /** The command form added last that matches the whole message, or null. */
    static Matcher command(List<Pattern> commands, String message) {
        for (int i = commands.size() - 1; i >= 0; i--) {
            Matcher m = commands.get(i).matcher(message);
            if (m.matches()) return m;
        }
        return null;
    }

    /** A named group of the command, "" when the form has none. */
    static String group(Matcher m, String name) {
        try {
            String v = m.group(name);
            return v == null ? "" : v;
        } catch (IllegalArgumentException noSuchGroup) {
            return "";
        }
    }
}
