/*
 * Part of the backend stand-in (see BackendStandIn): the wallet, cash and bank endpoints. An agent moves e-value to
 * its parent distributor (e-value transfer, wallet command CAST), which lowers its wallet like any payment. The agent
 * has bank accounts linked to the wallet (listed in the menu's BankLinkedList, with every bank the stand-in knows in
 * AllBankList): the balance and last movements of each linked account can be asked for (BBAL bank pin, BBST bank
 * pin), and money loaded from it into the wallet (BANK bank amount pin, an amount above zero), which raises the
 * wallet balance and lowers the bank's. A Paisa card (an NFC card read by the card-reader app) belongs to a wallet:
 * the stand-in gives each card id a wallet number of its own, derived from the id. Off-net cash out: money a wallet customer sent
 * to a mobile without a wallet (the stand-in holds one such transfer, OFFNET) is handed out by the agent in two
 * legs: the receiver's number, amount and off-net PIN are checked and the first leg (TRNR receiver amount offnetPin
 * pin) sends the receiver an OTP; the OTP is checked and the second leg (TRNR receiver otp amount ref pin) pays
 * out, crediting the agent's wallet with the cash handed over. A third linked account (OTP_BANK) loads the wallet
 * only with the OTP its bank sends for that amount (GenerateBankOTP, ValidateBankOTP). An account at a bank that links
 * directly (Link true in the not-linked list) is linked with the OTP that bank sends (GenerateBankLinkOTP,
 * DirectBankLinkByOTP); linked accounts then show in the menu's BankLinkedList. Merchants of each kind are
 * listed around the phone (JsonRx/Search) and paid with APMT. The balance replies carry the wallet's upgrade status in
 * their ResponseDescription (as the wallet screen reads it): 1 requested, 2 eligible, 3 not eligible yet, from the
 * criteria GetSuperWalletCriteria lists (UPGRADE_BALANCE kept in the wallet among them); an eligible wallet may ask
 * once to be upgraded. The wallet's mini statement (GetMiniStatement) lists its last payments and its balance.
 */
package com.velvivan.imepaymerchant.standin;

import static com.velvivan.imepaymerchant.standin.CoreEndpoints.amount;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.money;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.reply;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.rows;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.regex.Pattern;

final class WalletEndpoints {

    /** The agent's parent distributor, the one account its e-value can go to: msisdn, name-district. */
    static final String[] DISTRIBUTOR = {"9800000009", "Test Distributor-Kathmandu"};

    /** The off-net transfer waiting to be collected: receiver, amount, off-net PIN, and the OTP its receiver gets. */
    static final String[] OFFNET = {"9841555666", "1000", "5566", "2468"};

    /** The off-net transfer's state: the first leg's transaction once opened, and whether it is paid out. */
    static final class Offnet {
        Ledger.Txn firstLeg;
        boolean paid;
    }

    /** The linked bank account: bank id, bank name, account name, account number. */
    static final String[] BANK = {"TBL", "Test Bank Limited", Ledger.AGENT_NAME, "00101000000001"};

    /** A second linked account (savings), which the agent may unlink in the bank settings. */
    static final String[] SAVINGS = {"SBL", "Savings Bank Limited", Ledger.AGENT_NAME, "00202000000002"};

    /** A third linked account, at a bank that sends an OTP before each load (Otp true in the linked list). */
    static final String[] OTP_BANK = {"BOK", "Bank of Kathmandu", Ledger.AGENT_NAME, "00303000000003"};

    /** What an account linked during the run holds at its bank when linked. */
    static final BigDecimal OPENING_BALANCE = new BigDecimal("10000.00");

    /** The linked accounts' balances at their banks (by bank code), and whether the savings account is still linked. */
    static final class BankAccount {
        final java.util.Map<String, BigDecimal> balances = new java.util.HashMap<>(java.util.Map.of(
                BANK[0], new BigDecimal("200000.00"), SAVINGS[0], new BigDecimal("80000.00"), OTP_BANK[0], new BigDecimal("50000.00")));
        /** The OTP requests the OTP bank issued (RefId: amount). */
        final java.util.Map<String, String> otpRequests = new java.util.HashMap<>();
        boolean savingsLinked = true;
        /** Accounts linked by the agent (REGB, or directly with the bank's OTP), by bank code: holder, account number. */
        final java.util.Map<String, String[]> added = new java.util.LinkedHashMap<>();
        /** Direct links waiting for their OTP, by ReferenceId: bank code, account holder, account number. */
        final java.util.Map<String, String[]> linkRequests = new java.util.HashMap<>();
    }

    private WalletEndpoints() {
    }

    static void register(BackendStandIn s) {
        // E-value transfer: CAST account amount pin.
        s.commands.add(Pattern.compile("^CAST (?<account>\\S+) (?<amount>[\\d.]+) (?<pin>\\S+)$"));
        // Regular (NCHL) deposit into a bank account: ADPT amount bank account holder phone depositor pin.
        s.commands.add(Pattern.compile("^ADPT (?<amount>[\\d.]+) \\S+ (?<account>\\S+) \\S+ \\S+ \\S+ (?<pin>\\S+)$"));
        s.on("JsonRx/GetMiniStatement", r -> miniStatement(s));
        s.on("JsonRx/GetNchlBankList", r -> nchlBanks());
        // Deposit via send money into a bank that credits at once: TRFO bank account amount firstName lastName
        // depositor depositorPhone pin.
        s.commands.add(Pattern.compile("^TRFO \\S+ (?<account>\\S+) (?<amount>[\\d.]+) \\S+ \\S+ \\S+ \\S+ (?<pin>\\S+)$"));
        // Transfer to another bank's account: TRFO bank account amount firstName lastName pin.
        s.commands.add(Pattern.compile("^TRFO \\S+ (?<account>\\S+) (?<amount>[\\d.]+) \\S+ \\S+ (?<pin>\\S+)$"));
        s.on("AgentApp/MyAgentsEvalTransferList", r -> transferList());
        s.on("VirtualPayment/Nfc/NfcWalletDeviceInfo", r -> cardWallet(r.get("DeviceNumber")));
        // Merchants around the phone (merchant pay 2004 2007-2010): JsonRx/Search with the kind in Type.
        s.on("JsonRx/Search", r -> merchantsAround(r.get("Type"), r.get("Latitude"), r.get("Longitude"), r.get("Distance")));
        // Merchant pay with cashback: the payment and the cash the merchant hands back, both from the wallet.
        s.on("JsonRx/PaymentCashback", r -> payWithCashback(s, r));

        Offnet offnet = new Offnet();
        s.on("AgentApp/ValidateOffnetTransaction", r -> offnetCheck(offnet, r.get("ReceiverMsisdn"), r.get("Amount"),
                r.get("OffnetPin")));
        s.on("AgentApp/ValidOffnetOtp", r -> {
            JsonObject check = offnetCheck(offnet, r.get("ReceiverMsisdn"), r.get("Amount"), r.get("OffnetPin"));
            if (check.get("ResponseCode").getAsInt() != 100) return check;
            return r.get("OffnetOtp").equals(OFFNET[3]) ? reply(100, "OTP verified.") : reply(101, "The OTP is incorrect.");
        });

        BankAccount bank = new BankAccount();
        s.on("JsonRx/UnlinkBank", r -> unlink(s, bank, r.get("BankCode"), r.get("PIN")));
        s.on("JsonRx/GetNpayBankLists", r -> payBanks(r.get("BankType")));
        // Upgrading the wallet (super wallet): the criteria, and the request of an eligible wallet (once).
        java.util.Set<String> upgradeRequests = java.util.Collections.synchronizedSet(new java.util.HashSet<>());
        s.on("JsonRx/GetSuperWalletCriteria", r -> upgradeCriteria(s, r.get("Msisdn")));
        s.on("JsonRx/InsertEligibleForSuperWallet", r -> {
            String msisdn = r.get("Msisdn");
            if (upgradeRequests.contains(msisdn)) return reply(101, "Wallet " + msisdn + " has already requested an upgrade.");
            if (!upgradeStatus(s, upgradeRequests).equals("2")) return reply(101, "Wallet " + msisdn + " does not meet the upgrade criteria yet.");
            upgradeRequests.add(msisdn);
            return reply(100, "Your request to upgrade wallet " + msisdn + " has been received.");
        });
        for (String path : new String[]{"JsonRx/GetCurrentBalance", "AgentApp/GetAgentCurrentBalance"}) {
            BackendStandIn.Endpoint balance = s.endpoint(path);
            s.on(path, r -> {
                JsonObject o = (JsonObject) balance.handle(r);
                if (o.get("ResponseCode").getAsInt() != 100) return o;
                String status = upgradeStatus(s, upgradeRequests);
                o.addProperty("ResponseDescription", status);
                o.addProperty(AppStrings.get("response_description"), status);
                return o;
            });
        }
        // Add money through Connect IPS (NCHL): a sub-menu of add money that the add money screen looks for.
        s.menu.put("NCHL", new String[]{"3004", "Connect IPS"});
        // The add money prompt's card and bank (e-banking, mobile banking) options, which it offers when the menu has them.
        s.menu.put("CARD", new String[]{"3004", "Debit Card"});
        s.menu.put("EBNK", new String[]{"3004", "E-Banking"});
        s.menu.put("MBNK", new String[]{"3004", "Mobile Banking"});
        // Loading from a linked account picked in the prompt's row of linked accounts.
        s.menu.put("MYBNK", new String[]{"3004", "Linked Bank"});
        s.on("JsonRx/GenerateBankOTP", r -> bankOtp(bank, r.get("BankCode"), r.get("Amount")));
        s.on("JsonRx/ValidateBankOTP", r -> checkBankOtp(bank, r.get("RefId"), r.get("OTP")));
        s.on("JsonRx/GenerateBankLinkOTP", r -> linkOtp(s, bank, r.get("bankCode"), r.get("sourceAccountName"),
                r.get("sourceAccountNo"), r.get("pin")));
        s.on("JsonRx/DirectBankLinkByOTP", r -> directLink(bank, r.get("RefId"), r.get("OTP"), r.get("bankCode"),
                r.get("sourceAccountNo")));
        BackendStandIn.Endpoint menu = s.endpoint("AgentApp/GetAgentMenu");
        s.on("AgentApp/GetAgentMenu", r -> {
            Object o = menu.handle(r);
            if (o instanceof JsonObject && ((JsonObject) o).has("BankLinkedList")) {
                ((JsonObject) o).add("BankLinkedList", linkedBanks(bank));
                ((JsonObject) o).add("NotLinkedBankList", notLinkedBanks(bank));
                ((JsonObject) o).add("DepositableBankList", depositableBanks());
                ((JsonObject) o).add("AllBankList", allBanks());
            }
            return o;
        });
        BackendStandIn.Endpoint transaction = s.endpoint("JsonRx/Transaction");
        s.on("JsonRx/Transaction", r -> {
            String[] words = r.get("MessageBody").trim().split(" ");
            if (words[0].equals("BBAL") && words.length == 3) return bankBalance(s, bank, words);
            if (words[0].equals("BBST") && words.length == 3) return bankStatement(s, bank, words);
            if (words[0].equals("REGB") && words.length == 6) return link(s, bank, words);
            if (words[0].equals("TRNR") && (words.length == 5 || words.length == 6)) return offnetLeg(s, offnet, words);
            if (words[0].equals("BANK") && (words.length == 4 || words.length == 6)) return loadFromBank(s, bank, words);
            return transaction.handle(r);
        });
    }

    /** Whether an off-net transfer waits for this receiver, amount and off-net PIN. */
    private static JsonObject offnetCheck(Offnet offnet, String receiver, String amount, String offnetPin) {
        synchronized (offnet) {
            if (!receiver.equals(OFFNET[0]) || amount(amount).compareTo(new BigDecimal(OFFNET[1])) != 0
                    || !offnetPin.equals(OFFNET[2])) {
                return reply(101, "No off-net transfer matches this number, amount and PIN.");
            }
            if (offnet.paid) return reply(101, "This off-net transfer is already paid out.");
            return reply(100, "Valid.");
        }
    }

    /** The two legs of an off-net cash out (see the top of this file). */
    private static JsonObject offnetLeg(BackendStandIn s, Offnet offnet, String[] words) {
        if (!words[words.length - 1].equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        synchronized (offnet) {
            if (words.length == 5) {
                JsonObject check = offnetCheck(offnet, words[1], words[2], words[3]);
                if (check.get("ResponseCode").getAsInt() != 100) return check;
                offnet.firstLeg = s.ledger.open("TRNR", words[1], OFFNET[1], BigDecimal.ZERO);
                JsonObject o = reply(100, "An OTP has been sent to " + words[1] + ".");
                o.addProperty("TransactionId", offnet.firstLeg.id);
                return o;
            }
            if (offnet.paid) return reply(101, "This off-net transfer is already paid out.");
            if (offnet.firstLeg == null || !offnet.firstLeg.id.equals(words[4]) || !words[2].equals(OFFNET[3])) {
                return reply(101, "The OTP or transaction does not match.");
            }
            offnet.paid = true;
            offnet.firstLeg.confirmed = true;
            s.ledger.load(offnet.firstLeg.amount);
            JsonObject o = reply(100, "Rs " + money(offnet.firstLeg.amount) + " paid out to " + words[1] + ". Transaction ID "
                    + offnet.firstLeg.id + ". Balance Rs " + money(s.ledger.balance()) + ".");
            o.addProperty("TransactionId", offnet.firstLeg.id);
            return o;
        }
    }

    /** The banks of the NCHL network: code, name. */
    static final String[][] NCHL_BANKS = {{"NIC", "NIC Asia Bank"}, {"NABIL", "Nabil Bank"}, {"GBIME", "Global IME Bank"}};

    /** The banks a regular deposit can go to (the NCHL network): code and name, the reply's status under "Response". */
    private static JsonObject nchlBanks() {
        JsonObject o = new JsonObject();
        o.add("Response", reply(100, "Success"));
        o.add("BankLists", rows(new String[]{"BankCode", "BankName"}, NCHL_BANKS));
        return o;
    }

    /** The wallet a Paisa card belongs to: "984" and seven digits from the card id. */
    private static JsonObject cardWallet(String cardId) {
        if (cardId.trim().isEmpty()) return reply(101, "No card was read.");
        JsonObject o = reply(100, "Success");
        JsonObject info = new JsonObject();
        info.addProperty("Msisdn", String.format("984%07d", Math.floorMod(cardId.trim().hashCode(), 10000000)));
        info.addProperty("DeviceNumber", cardId.trim());
        o.add("NfcWalletDeviceInfo", info);
        return o;
    }

    private static JsonArray linkedBanks(BankAccount bank) {
        JsonArray list = new JsonArray();
        for (String[] account : linkedAccounts(bank)) {
            JsonObject b = new JsonObject();
            b.addProperty("BankId", account[0]);
            b.addProperty("BankName", account[1]);
            b.addProperty("BankAccountName", account[2]);
            b.addProperty("BankAccountNo", account[3]);
            b.addProperty("LogoUrl", "");
            b.addProperty("Otp", account == OTP_BANK);
            b.addProperty("Link", "Y");
            list.add(b);
        }
        return list;
    }

    /** The accounts linked to the wallet, those linked during the run last: bank id, bank name, account name, number. */
    private static java.util.List<String[]> linkedAccounts(BankAccount bank) {
        java.util.List<String[]> list = new java.util.ArrayList<>();
        synchronized (bank) {
            list.addAll(java.util.Arrays.asList(bank.savingsLinked ? new String[][]{BANK, SAVINGS, OTP_BANK} : new String[][]{BANK, OTP_BANK}));
            for (java.util.Map.Entry<String, String[]> e : bank.added.entrySet()) {
                for (String[] l : LINKABLE) {
                    if (l[0].equals(e.getKey())) list.add(new String[]{l[0], l[1], e.getValue()[0], e.getValue()[1]});
                }
            }
        }
        return list;
    }

    /** The account of that bank linked to the wallet, or null. */
    private static String[] linkedAccount(BankAccount bank, String bankCode) {
        for (String[] account : linkedAccounts(bank)) if (account[0].equals(bankCode)) return account;
        return null;
    }

    /** Every bank the stand-in knows (linked, linkable, e-banking and NCHL banks), once each: code and name. */
    private static JsonArray allBanks() {
        java.util.Map<String, String> banks = new java.util.LinkedHashMap<>();
        for (String[] b : new String[][]{BANK, SAVINGS, OTP_BANK}) banks.put(b[0], b[1]);
        for (String[] b : LINKABLE) banks.putIfAbsent(b[0], b[1]);
        for (String[] b : PAY_BANKS) banks.putIfAbsent(b[0], b[1]);
        for (String[] b : NCHL_BANKS) banks.putIfAbsent(b[0], b[1]);
        JsonArray list = new JsonArray();
        for (java.util.Map.Entry<String, String> e : banks.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("BankCode", e.getKey());
            o.addProperty("BankName", e.getValue());
            o.addProperty("BankLogo", "");
            o.addProperty("LogoUrl", "");
            o.addProperty("Status", "Y");
            list.add(o);
        }
        return list;
    }

    /** Banks the agent may still link an account of: code, name; the last links directly, with its OTP. */
    static final String[][] LINKABLE = {{"NIC", "NIC Asia Bank"}, {"NABIL", "Nabil Bank"}, {"KBL", "Kumari Bank"}};
    static final String DIRECT_LINK_BANK = "KBL";

    /** The linkable bank whose accounts can also be linked through its mobile banking (or by branch request). */
    static final String MOBILE_BANKING_LINK_BANK = "NABIL";

    /** The OTP the direct-link bank sends the agent (the OTP screen takes four digits). */
    static final String LINK_OTP = "2580";

    private static JsonArray notLinkedBanks(BankAccount bank) {
        JsonArray list = new JsonArray();
        synchronized (bank) {
            for (String[] b : LINKABLE) {
                if (bank.added.containsKey(b[0])) continue;
                JsonObject o = new JsonObject();
                o.addProperty("BankCode", b[0]);
                o.addProperty("BankName", b[1]);
                o.addProperty("LogoUrl", "");
                o.addProperty("MbankEnabled", b[0].equals(MOBILE_BANKING_LINK_BANK));
                o.addProperty("Status", "Y");
                o.addProperty("Link", b[0].equals(DIRECT_LINK_BANK));
                list.add(o);
            }
        }
        return list;
    }

    /** REGB bank firstName lastName accountNo pin: links an account of a linkable bank to the wallet. */
    private static JsonObject link(BackendStandIn s, BankAccount bank, String[] words) {
        if (!words[5].equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        String name = null;
        for (String[] b : LINKABLE) if (b[0].equals(words[1])) name = b[1];
        if (name == null) return reply(101, "Accounts of " + words[1] + " cannot be linked.");
        String holder = words[2].replace('_', ' ') + " " + words[3].replace('_', ' ');
        synchronized (bank) {
            if (bank.added.containsKey(words[1])) return reply(101, "An account of " + name + " is already linked.");
            bank.added.put(words[1], new String[]{holder, words[4]});
        }
        return reply(100, name + " account " + words[4] + " of " + holder + " is linked to your wallet.");
    }

    /** The direct-link bank sends the agent an OTP (LINK_OTP) for linking this account: ReferenceId of the request. */
    private static JsonObject linkOtp(BackendStandIn s, BankAccount bank, String bankCode, String holder, String accountNo, String pin) {
        if (!pin.equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        if (!bankCode.equals(DIRECT_LINK_BANK)) return reply(101, "Accounts of " + bankCode + " cannot be linked directly.");
        synchronized (bank) {
            if (bank.added.containsKey(bankCode)) return reply(101, "An account of Kumari Bank is already linked.");
            String ref = "LNK" + (100000 + bank.linkRequests.size() + 1);
            bank.linkRequests.put(ref, new String[]{bankCode, holder.replace('_', ' ').trim(), accountNo});
            JsonObject o = reply(100, "An OTP has been sent to your mobile.");
            o.addProperty("ReferenceId", ref);
            return o;
        }
    }

    /** Links the account of the request once its OTP is given back with it. */
    private static JsonObject directLink(BankAccount bank, String ref, String otp, String bankCode, String accountNo) {
        synchronized (bank) {
            String[] request = bank.linkRequests.get(ref);
            if (request == null || !request[0].equals(bankCode) || !request[2].equals(accountNo)) {
                return reply(101, "No link request " + ref + " is open for this account.");
            }
            if (!otp.equals(LINK_OTP)) return reply(101, "The OTP is incorrect.");
            bank.linkRequests.remove(ref);
            bank.added.put(bankCode, new String[]{request[1], accountNo});
            return reply(100, "Kumari Bank account " + accountNo + " of " + request[1] + " is linked to your wallet.");
        }
    }

    /** Unlinks the savings account (the main account stays linked: the wallet's loads come from it). */
    private static JsonObject unlink(BackendStandIn s, BankAccount bank, String bankCode, String pin) {
        if (!pin.equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        synchronized (bank) {
            if (bankCode.equals(SAVINGS[0]) && bank.savingsLinked) {
                bank.savingsLinked = false;
                return reply(100, SAVINGS[1] + " account " + SAVINGS[3] + " is unlinked from your wallet.");
            }
        }
        return reply(101, bankCode.equals(BANK[0]) ? "The main account cannot be unlinked while the wallet loads from it."
                : "No bank account " + bankCode + " is linked.");
    }

    /** The balance at its bank of a linked account (one linked during the run starts with OPENING_BALANCE). */
    private static BigDecimal held(BankAccount bank, String bankCode) {
        synchronized (bank) {
            return bank.balances.computeIfAbsent(bankCode, c -> OPENING_BALANCE);
        }
    }

    /** BBAL bank pin: the balance of the account linked at that bank. */
    private static JsonObject bankBalance(BackendStandIn s, BankAccount bank, String[] words) {
        if (!words[2].equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        String[] account = linkedAccount(bank, words[1]);
        if (account == null) return reply(101, "No bank account " + words[1] + " is linked.");
        return reply(100, "The balance of " + account[1] + " account " + account[3] + " is Rs " + money(held(bank, account[0])) + ".");
    }

    /** BBST bank pin: that linked account's last five movements (loads into the wallet), newest first, and its balance. */
    private static JsonObject bankStatement(BackendStandIn s, BankAccount bank, String[] words) {
        if (!words[2].equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        String[] account = linkedAccount(bank, words[1]);
        if (account == null) return reply(101, "No bank account " + words[1] + " is linked.");
        StringBuilder b = new StringBuilder(account[1] + " " + account[3] + ":");
        int n = 0;
        java.util.List<Ledger.Txn> list = s.ledger.list();
        for (int i = list.size() - 1; i >= 0 && n < 5; i--) {
            Ledger.Txn t = list.get(i);
            if (!t.type.equals("BANK") || !t.account.equals(account[0])) continue;
            b.append('\n').append(t.id).append(" To wallet Rs ").append(money(t.amount));
            n++;
        }
        b.append('\n').append("Balance Rs ").append(money(held(bank, account[0])));
        return reply(100, b.toString());
    }

    /**
     * BANK bank amount pin (or BANK bank amount ref otp pin, with the bank's OTP): the linked account's bank pays the
     * amount (above zero) into the wallet.
     */
    private static JsonObject loadFromBank(BackendStandIn s, BankAccount bank, String[] words) {
        if (!words[words.length - 1].equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        String[] account = linkedAccount(bank, words[1]);
        if (account == null) return reply(101, "No bank account " + words[1] + " is linked.");
        boolean otpBank = account[0].equals(OTP_BANK[0]);
        BigDecimal amount = amount(words[2]);
        if (amount.signum() <= 0) return reply(101, "Enter an amount above Rs 0 to load from " + account[1] + ".");
        if (otpBank) {
            // BANK bank amount ref otp pin: the OTP the bank signed for this RefId and amount.
            synchronized (bank) {
                String request = words.length == 6 ? bank.otpRequests.get(words[3]) : null;
                if (request == null || !request.endsWith(":" + words[4]) || !words[4].equals(BANK_OTP)
                        || amount(request.substring(0, request.indexOf(':'))).compareTo(amount) != 0) {
                    return reply(101, "The bank OTP is incorrect.");
                }
                bank.otpRequests.remove(words[3]);
            }
        } else if (words.length == 6 && !words[4].equals(Ledger.OTP)) {
            return reply(101, "The bank OTP is incorrect.");
        }
        Ledger.Txn t;
        synchronized (bank) {
            BigDecimal held = held(bank, account[0]);
            if (amount.compareTo(held) > 0) return reply(101, "Insufficient balance in your bank account.");
            bank.balances.put(account[0], held.subtract(amount));
            t = s.ledger.open("BANK", account[0], amount.toPlainString(), BigDecimal.ZERO);
            t.confirmed = true;
            s.ledger.load(amount);
        }
        JsonObject o = reply(100, "Rs " + money(amount) + " loaded from " + account[1] + ". Transaction ID " + t.id
                + ". Balance Rs " + money(s.ledger.balance()) + ".");
        o.addProperty("TransactionId", t.id);
        return o;
    }

    /** Whom the agent may transfer e-value to: its distributor (Type "agent": one fixed receiver). */
    private static JsonObject transferList() {
        JsonObject o = reply(100, "Success");
        o.addProperty("Type", "agent");
        o.add("TransferDetails", rows(new String[]{"Msisdn", "Name"}, new String[][]{DISTRIBUTOR}));
        return o;
    }

    /** The merchant kinds the app searches for (Type) and the code prefix of their merchants. */
    static final String[][] MERCHANT_KINDS = {{"Shopping", "SHOP"}, {"Hotel and Restaurants", "REST"},
            {"Medical Store", "MEDI"}, {"Spa and Wellness", "SPA"}, {"Dry Cleaners", "DRYC"}};

    /** How far (km) the merchants of each kind are from the position sent. */
    static final String[] MERCHANT_DISTANCES = {"1.5", "2.5", "7.5"};

    /**
     * The merchants of the kind asked for within the distance sent (km; all when none), near the position sent: name,
     * merchant code (account), number, distance.
     */
    private static JsonObject merchantsAround(String type, String lat, String lon, String distance) {
        String prefix = null;
        for (String[] k : MERCHANT_KINDS) if (k[0].equalsIgnoreCase(type.trim())) prefix = k[1];
        if (prefix == null) return reply(101, "No such list.");
        JsonObject o = reply(100, "Success");
        JsonArray list = new JsonArray();
        for (int i = 1; i <= MERCHANT_DISTANCES.length; i++) {
            if (!distance.isEmpty() && amount(MERCHANT_DISTANCES[i - 1]).compareTo(amount(distance)) > 0) continue;
            JsonObject m = new JsonObject();
            m.addProperty("Name", type.trim() + " Merchant " + i);
            m.addProperty("AccCode", prefix + "00" + i);
            m.addProperty("Msisdn", Long.parseLong("98510" + Math.floorMod(prefix.hashCode(), 1000) + "0" + i) % 10000000000L);
            m.addProperty("NameExtra", "Kathmandu");
            m.addProperty("Rating", "4");
            m.addProperty("Review", "12");
            m.addProperty("PromoText", "");
            m.addProperty("ImageUrl", "");
            m.addProperty("Extra", "");
            m.addProperty("Distance", MERCHANT_DISTANCES[i - 1]);
            m.addProperty("Latitude", lat.isEmpty() ? "27.70" : lat);
            m.addProperty("Longitude", lon.isEmpty() ? "85.32" : lon);
            m.addProperty("Type", type.trim());
            m.addProperty("IsFavourite", false);
            list.add(m);
        }
        o.add("ResponseData", list);
        return o;
    }

    /**
     * A merchant paid PaymentAmount, and paid CashbackAmount more that it hands back in cash: two transactions,
     * paid from the wallet with the PIN sent.
     */
    private static JsonObject payWithCashback(BackendStandIn s, BackendStandIn.Request r) {
        if (!r.get("Pin").equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        BigDecimal payment = amount(r.get("PaymentAmount")), cashback = amount(r.get("CashbackAmount"));
        if (payment.signum() <= 0 || cashback.signum() <= 0) return reply(101, "Payment and cashback amounts are required.");
        if (payment.add(cashback).compareTo(s.ledger.balance()) > 0) return reply(101, "Insufficient balance.");
        Ledger.Txn paid = s.ledger.open("APMT", r.get("MerchantCode"), payment.toPlainString(), BigDecimal.ZERO);
        Ledger.Txn cash = s.ledger.open("CSBK", r.get("MerchantCode"), cashback.toPlainString(), BigDecimal.ZERO);
        s.ledger.pay(paid);
        s.ledger.pay(cash);
        JsonObject o = reply(100, "Rs " + money(payment) + " paid to " + r.get("MerchantCode") + " (" + paid.id + ") and Rs "
                + money(cashback) + " handed back in cash (" + cash.id + "). Balance Rs " + money(s.ledger.balance()) + ".");
        o.addProperty("PmntTransactionId", paid.id);
        o.addProperty("CsbkTransactionId", cash.id);
        o.addProperty("Msisdn", r.get("Msisdn"));
        return o;
    }

    /** The OTP the bank of OTP_BANK sends the agent (its OTP screen takes four digits). */
    static final String BANK_OTP = "4321";

    /** The OTP bank sends the agent an OTP (BANK_OTP) for a load of this amount: RefId of the request. */
    private static JsonObject bankOtp(BankAccount bank, String bankCode, String amount) {
        if (!bankCode.equals(OTP_BANK[0])) return reply(101, bankCode + " does not send OTPs.");
        if (amount.trim().isEmpty()) return reply(101, "Amount is required.");
        JsonObject o = reply(100, "An OTP has been sent to your mobile.");
        synchronized (bank) {
            String ref = "BOK" + (100000 + bank.otpRequests.size() + 1);
            bank.otpRequests.put(ref, amount.trim());
            o.addProperty("RefId", ref);
        }
        return o;
    }

    /** Checks the OTP typed against the request's: the bank signs it (RefId and OTP to send with the load). */
    private static JsonObject checkBankOtp(BankAccount bank, String ref, String otp) {
        synchronized (bank) {
            String amount = bank.otpRequests.get(ref);
            if (amount == null || amount.contains(":")) return reply(101, "No OTP request " + ref + " is open.");
            if (!otp.equals(BANK_OTP)) return reply(101, "The OTP is incorrect.");
            bank.otpRequests.put(ref, amount + ":" + otp);
        }
        JsonObject o = reply(100, "OTP verified.");
        o.addProperty("RefId", ref);
        o.addProperty("OTP", otp);
        return o;
    }

    /**
     * The wallet's mini statement (the balance screen's statement tab), a bare JSON array of lines: a heading, the
     * last ten payments made (newest first), then the balance.
     */
    private static JsonArray miniStatement(BackendStandIn s) {
        java.util.List<Ledger.Txn> done = new java.util.ArrayList<>();
        for (Ledger.Txn t : s.ledger.list()) if (t.confirmed) done.add(0, t);
        java.util.List<String> lines = new java.util.ArrayList<>();
        lines.add("Mini statement of " + Ledger.AGENT_MSISDN);
        for (Ledger.Txn t : done.subList(0, Math.min(10, done.size()))) {
            lines.add(t.id + " " + t.type + " " + t.account + " Rs " + money(t.amount.add(t.charge)));
        }
        lines.add("Balance Rs " + money(s.ledger.balance()));
        JsonArray list = new JsonArray();
        for (int i = 0; i < lines.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("LineNo", i + 1);
            o.addProperty("TxnData", lines.get(i));
            list.add(o);
        }
        return list;
    }

    /** Banks whose e-banking (EBANK) or mobile banking (MBANK) page can load the wallet: code, name, mobile banking. */
    static final String[][] PAY_BANKS = {{"NIC", "NIC Asia Bank", "true"}, {"NABIL", "Nabil Bank", "false"},
            {"GBIME", "Global IME Bank", "true"}};

    /** The banks of the channel asked for (BankType), as a bare JSON array. */
    private static JsonArray payBanks(String type) {
        JsonArray list = new JsonArray();
        for (String[] b : PAY_BANKS) {
            if (type.equalsIgnoreCase("MBANK") && !Boolean.parseBoolean(b[2])) continue;
            JsonObject o = new JsonObject();
            o.addProperty("BankCode", b[0]);
            o.addProperty("BankName", b[1]);
            o.addProperty("BankLogo", "");
            o.addProperty("LogoUrl", "");
            o.addProperty("Status", "Y");
            o.addProperty("MbankEnabled", Boolean.parseBoolean(b[2]));
            list.add(o);
        }
        return list;
    }

    /** Banks a wallet deposit can go to: code, name, BankType (0 instant, 1 Connect IPS, 2 regular), IsInstant. */
    private static JsonArray depositableBanks() {
        JsonArray list = new JsonArray();
        for (String[] b : new String[][]{{"NIC", "NIC Asia Bank", "0", "true"}, {"NABIL", "Nabil Bank", "2", "false"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("BankCode", b[0]);
            o.addProperty("BankName", b[1]);
            o.addProperty("BankType", Integer.parseInt(b[2]));
            o.addProperty("IsInstant", Boolean.parseBoolean(b[3]));
            list.add(o);
        }
        return list;
    }

    /** The balance a wallet keeps to be upgraded (the upgraded wallet earns interest on it). */
    static final BigDecimal UPGRADE_BALANCE = new BigDecimal("25000");

    /**
     * What a wallet needs to be upgraded, each with whether the agent's wallet meets it: its KYC is verified and it is
     * older than three months (the agent's is), and it keeps UPGRADE_BALANCE.
     */
    private static String[][] criteria(BackendStandIn s, String msisdn) {
        return new String[][]{{"KYC verified for " + msisdn, "true"}, {"Three months of wallet use", "true"},
                {"A balance of Rs " + new java.text.DecimalFormat("#,##0").format(UPGRADE_BALANCE) + " or more",
                        String.valueOf(s.ledger.balance().compareTo(UPGRADE_BALANCE) >= 0)}};
    }

    /** The agent's upgrade status as the balance replies carry it: 1 requested, 2 eligible, 3 not eligible yet. */
    private static String upgradeStatus(BackendStandIn s, java.util.Set<String> requests) {
        if (requests.contains(Ledger.AGENT_MSISDN)) return "1";
        for (String[] c : criteria(s, Ledger.AGENT_MSISDN)) if (!Boolean.parseBoolean(c[1])) return "3";
        return "2";
    }

    /** What a wallet needs to be upgraded, each marked met (Status) for the wallet asked about. */
    private static JsonObject upgradeCriteria(BackendStandIn s, String msisdn) {
        JsonObject o = reply(100, "Success");
        JsonArray list = new JsonArray();
        for (String[] c : criteria(s, msisdn)) {
            JsonObject item = new JsonObject();
            item.addProperty("Title", c[0]);
            item.addProperty("Status", Boolean.parseBoolean(c[1]));
            list.add(item);
        }
        o.add("WalletCriteria", list);
        return o;
    }
}
