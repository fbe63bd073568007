/*
 * Part of the backend stand-in (see BackendStandIn): the wallet, cash and bank endpoints. An agent moves e-value to
 * its parent distributor (e-value transfer, wallet command CAST), which lowers its wallet like any payment. The agent
 * has a bank account linked to the wallet (listed in the menu's BankLinkedList): its balance and last movements can
 * be asked for (BBAL bank pin, BBST bank pin), and money loaded from it into the wallet (BANK bank amount pin), which raises the wallet balance
 * and lowers the bank's. A Paisa card (an NFC card read by the card-reader app) belongs to a wallet: the stand-in
 * gives each card id a wallet number of its own, derived from the id. Off-net cash out: money a wallet customer sent
 * to a mobile without a wallet (the stand-in holds one such transfer, OFFNET) is handed out by the agent in two
 * legs: the receiver's number, amount and off-net PIN are checked and the first leg (TRNR receiver amount offnetPin
 * pin) sends the receiver an OTP; the OTP is checked and the second leg (TRNR receiver otp amount ref pin) pays
 * out, crediting the agent's wallet with the cash handed over.
 */
package com.velvivan.imepaymerchant.standin;

import static com.velvivan.imepaymerchant.standin.CoreEndpoints.amount;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.money;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.reply;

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

    /** The linked account's balance at the bank, and whether the savings account is still linked. */
    static final class BankAccount {
        BigDecimal balance = new BigDecimal("200000.00");
        boolean savingsLinked = true;
    }

    private WalletEndpoints() {
    }

    static void register(BackendStandIn s) {
        // E-value transfer: CAST account amount pin.
        s.commands.add(Pattern.compile("^CAST (?<account>\\S+) (?<amount>[\\d.]+) (?<pin>\\S+)$"));
        // Transfer to another bank's account: TRFO bank account amount firstName lastName pin.
        s.commands.add(Pattern.compile("^TRFO \\S+ (?<account>\\S+) (?<amount>[\\d.]+) \\S+ \\S+ (?<pin>\\S+)$"));
        s.on("AgentApp/MyAgentsEvalTransferList", r -> transferList());
        s.on("VirtualPayment/Nfc/NfcWalletDeviceInfo", r -> cardWallet(r.get("DeviceNumber")));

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
        BackendStandIn.Endpoint menu = s.endpoint("AgentApp/GetAgentMenu");
        s.on("AgentApp/GetAgentMenu", r -> {
            Object o = menu.handle(r);
            if (o instanceof JsonObject && ((JsonObject) o).has("BankLinkedList")) {
                ((JsonObject) o).add("BankLinkedList", linkedBanks(bank));
            }
            return o;
        });
        BackendStandIn.Endpoint transaction = s.endpoint("JsonRx/Transaction");
        s.on("JsonRx/Transaction", r -> {
            String[] words = r.get("MessageBody").trim().split(" ");
            if (words[0].equals("BBAL") && words.length == 3) return bankBalance(s, bank, words);
            if (words[0].equals("BBST") && words.length == 3) return bankStatement(s, bank, words);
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
        synchronized (bank) {
            for (String[] account : bank.savingsLinked ? new String[][]{BANK, SAVINGS} : new String[][]{BANK}) {
                JsonObject b = new JsonObject();
                b.addProperty("BankId", account[0]);
                b.addProperty("BankName", account[1]);
                b.addProperty("BankAccountName", account[2]);
                b.addProperty("BankAccountNo", account[3]);
                b.addProperty("LogoUrl", "");
                b.addProperty("Otp", "");
                b.addProperty("Link", "Y");
                list.add(b);
            }
        }
        return list;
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

    /** BBAL bank pin: the linked account's balance. */
    private static JsonObject bankBalance(BackendStandIn s, BankAccount bank, String[] words) {
        if (!words[2].equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        if (!words[1].equals(BANK[0])) return reply(101, "No bank account " + words[1] + " is linked.");
        synchronized (bank) {
            return reply(100, "The balance of " + BANK[1] + " account " + BANK[3] + " is Rs " + money(bank.balance) + ".");
        }
    }

    /** BBST bank pin: the linked account's last five movements (loads into the wallet), newest first, and its balance. */
    private static JsonObject bankStatement(BackendStandIn s, BankAccount bank, String[] words) {
        if (!words[2].equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        if (!words[1].equals(BANK[0])) return reply(101, "No bank account " + words[1] + " is linked.");
        StringBuilder b = new StringBuilder(BANK[1] + " " + BANK[3] + ":");
        int n = 0;
        java.util.List<Ledger.Txn> list = s.ledger.list();
        for (int i = list.size() - 1; i >= 0 && n < 5; i--) {
            Ledger.Txn t = list.get(i);
            if (!t.type.equals("BANK")) continue;
            b.append('\n').append(t.id).append(" To wallet Rs ").append(money(t.amount));
            n++;
        }
        synchronized (bank) {
            b.append('\n').append("Balance Rs ").append(money(bank.balance));
        }
        return reply(100, b.toString());
    }

    /** BANK bank amount pin (or BANK bank amount ref otp pin, with the bank's OTP): the bank pays into the wallet. */
    private static JsonObject loadFromBank(BackendStandIn s, BankAccount bank, String[] words) {
        if (!words[words.length - 1].equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        if (!words[1].equals(BANK[0])) return reply(101, "No bank account " + words[1] + " is linked.");
        if (words.length == 6 && !words[4].equals(Ledger.OTP)) return reply(101, "The bank OTP is incorrect.");
        BigDecimal amount = amount(words[2]);
        Ledger.Txn t;
        synchronized (bank) {
            if (amount.compareTo(bank.balance) > 0) return reply(101, "Insufficient balance in your bank account.");
            bank.balance = bank.balance.subtract(amount);
            t = s.ledger.open("BANK", BANK[0], amount.toPlainString(), BigDecimal.ZERO);
            t.confirmed = true;
            s.ledger.load(amount);
        }
        JsonObject o = reply(100, "Rs " + money(amount) + " loaded from " + BANK[1] + ". Transaction ID " + t.id
                + ". Balance Rs " + money(s.ledger.balance()) + ".");
        o.addProperty("TransactionId", t.id);
        return o;
    }

    /** Whom the agent may transfer e-value to: its distributor (Type "agent": one fixed receiver). */
    private static JsonObject transferList() {
        JsonObject o = reply(100, "Success");
        o.addProperty("Type", "agent");
        JsonArray list = new JsonArray();
        JsonObject d = new JsonObject();
        d.addProperty("Msisdn", DISTRIBUTOR[0]);
        d.addProperty("Name", DISTRIBUTOR[1]);
        list.add(d);
        o.add("TransferDetails", list);
        return o;
    }
}
