/*
 * Part of the backend stand-in (see BackendStandIn): the remittance endpoints. The agent sends money for a walk-in
 * sender to a receiver; the stand-in issues a control number for it, takes amount and charge from the agent's
 * wallet, and remembers the remittance so that it can be paid out (once, for that amount), edited or cancelled
 * (which gives back amount and charge). The charge comes from the agent charge slab that GetPurposeChargeSlab lists.
 * The customer receipt of a send or payout (GetSendMoneyReceipt, printed on the POS) is found by its transaction id.
 *
 * GME remittances (sent abroad through the GME partner) are held by their control number, GME_CONTROL_NUMBER among
 * them; the sender gave the receiver's name only, so the agent asks the receiver's mobile number, and the stand-in
 * checks it against the receivers whose ID is on file (CheckGmeReceiverNo). The payout (PayGMEICN) is made once, for
 * the remittance's amount to the receiver named, and credits the wallet with the cash handed over; the receiver's ID
 * given with it is kept on file. One of them (GME_CHEQUE_CONTROL_NUMBER) is paid by cheque: its lookup says the bank
 * details are required, and its payout takes the paying bank, branch and cheque number.
 */
package com.velvivan.imepaymerchant.standin;

import static com.velvivan.imepaymerchant.standin.CoreEndpoints.amount;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.money;
import static com.velvivan.imepaymerchant.standin.CoreEndpoints.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.standin.BackendStandIn.Request;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RemittanceEndpoints {

    /** The agent charge slab: up to this amount (inclusive), this charge. Above the last: over the send limit. */
    static final String[][] SLAB = {{"10000", "50"}, {"25000", "100"}, {"60000", "150"}};
    static final BigDecimal MIN = new BigDecimal("100");
    static final BigDecimal LIMIT = new BigDecimal(SLAB[SLAB.length - 1][0]);
    static final String[][] PURPOSES = {{"Family Support", "1"}, {"Education", "2"}, {"Medical", "3"}, {"Business", "4"}};
    /** What a payout asks of the receiver: relation to the sender, purpose (PURPOSES' names), occupation. */
    static final String[] RELATIONS = {"Self", "Father", "Mother", "Brother", "Sister", "Spouse", "Son", "Daughter", "Friend"};
    static final String[] OCCUPATIONS = {"Business", "Service", "Student", "Teacher", "Farmer", "Housewife"};
    /** The districts the send money screen lists (its DistrictId and District), by id. */
    static final String DISTRICTS = "1 Ilam,2 Jhapa,3 Panchthar,4 Taplejung,5 Bhojpur,6 Dhankuta,7 Morang,8 Sankhuwasabha,"
            + "9 Sunsari,10 Terhathum,11 Khotang,12 Okhaldhunga,13 Saptari,14 Siraha,15 Solukhumbu,16 Udayapur,17 Dhanusa,"
            + "18 Dolakha,19 Mahottari,20 Ramechhap,21 Sarlahi,22 Sindhuli,23 Bhaktapur,24 Dhading,25 Kathmandu,"
            + "26 Kavrepalanchok,27 Lalitpur,28 Nuwakot,29 Rasuwa,30 Sindhupalchok,31 Gorkha,32 Kaski,33 Lamjung,34 Manang,"
            + "35 Syangja,36 Tanahu,37 Bara,38 Chitawan,39 Makwanpur,40 Parsa,41 Rautahat,42 Dolpa,43 Humla,44 Jumla,"
            + "45 Kalikot,46 Mugu,47 Dang,48 Pyuthan,49 Rolpa,50 Rukum East,51 Salyan,52 Banke,53 Bardiya,54 Dailekh,"
            + "55 Jajarkot,56 Surkhet,57 Achham,58 Bajhang,59 Bajura,60 Doti,61 Kailali,62 Baglung,63 Mustang,64 Myagdi,"
            + "65 Parbat,66 Arghakhanchi,67 Gulmi,68 Kapilvastu,69 Nawalparasi East,70 Palpa,71 Rupandehi,72 Baitadi,"
            + "73 Dadeldhura,74 Darchula,75 Kanchanpur,76 Rukum West,77 Nawalparasi West";
    /** The GME remittance the stand-in holds from the start (see GmeRemit). */
    static final String GME_CONTROL_NUMBER = "GME73016422";
    /** A GME remittance paid out by cheque: its payout asks for the paying bank, branch and cheque number. */
    static final String GME_CHEQUE_CONTROL_NUMBER = "GME73016424";

    /** One remittance: who sent what to whom, and whether it is paid out or cancelled. */
    static final class Remit {
        String controlNumber;
        String senderMsisdn;
        String senderName;
        String senderId;
        String receiverMsisdn;
        String receiverName;
        String receiverGender;
        String district;
        String purpose;
        BigDecimal amount;
        BigDecimal charge;
        String status = "Unpaid";
    }

    /** A remittance sent through GME: who sent it from where, to whom, the amount to pay out and the commission. */
    static final class GmeRemit {
        final String controlNumber, senderName, senderMobile, senderCity, senderCountry, receiverName;
        final BigDecimal payout, commission;
        String status = "Unpaid";
        boolean byCheque;

        GmeRemit(String controlNumber, String senderName, String senderMobile, String senderCity, String senderCountry,
                 String receiverName, String payout, String commission) {
            this.controlNumber = controlNumber;
            this.senderName = senderName;
            this.senderMobile = senderMobile;
            this.senderCity = senderCity;
            this.senderCountry = senderCountry;
            this.receiverName = receiverName;
            this.payout = new BigDecimal(payout);
            this.commission = new BigDecimal(commission);
        }
    }

    /**
     * The stand-in's remittance book: by control number, and the people it has seen; the GME remittances and the IDs
     * of GME receivers on file (mobile number -> name, ID type, ID number, issue place and its district id, issue date,
     * date of birth).
     */
    static final class Book {
        final Map<String, Remit> remits = new LinkedHashMap<>();
        final Map<String, String[]> senders = new LinkedHashMap<>();
        final Map<String, List<String[]>> receivers = new LinkedHashMap<>();
        final Map<String, GmeRemit> gme = new LinkedHashMap<>();
        final Map<String, String[]> gmeReceivers = new LinkedHashMap<>();

        Book() {
            gme.put(GME_CONTROL_NUMBER, new GmeRemit(GME_CONTROL_NUMBER, "Kim Minsu", "821045678901", "Seoul", "South Korea",
                    "Hari Gurung", "25000", "125"));
            GmeRemit cheque = new GmeRemit(GME_CHEQUE_CONTROL_NUMBER, "Park Jisoo", "821055512345", "Busan", "South Korea",
                    "Sita Rai", "40000", "200");
            cheque.byCheque = true;
            gme.put(GME_CHEQUE_CONTROL_NUMBER, cheque);
            gmeReceivers.put("9841000055", new String[]{"Hari Gurung", "Citizenship", "27-01-70-55555", "Kathmandu", "25",
                    "2060-05-12", "1985-03-20"});
        }
    }

    private RemittanceEndpoints() {
    }

    static void register(BackendStandIn s) {
        Book book = new Book();
        s.on("JsonRx/GetPurposeChargeSlab", r -> purposeChargeSlab());
        s.on("SendMoney/GetPurposeChargeSlab", r -> purposeChargeSlab());
        s.on("SendMoney/CalculateChargeForSendMoney", r -> calculateCharge(r));
        s.on("SendMoney/LoadSenderInformation", r -> senderInformation(book, r));
        s.on("SendMoney/CustomerProfile", r -> customerProfile(book, r));
        s.on("SendMoney/ValidateSendTransactionLimit", r -> validateLimit(s, r));
        s.on("SendMoney/ExecuteSendMoneyTran", r -> send(s, book, r));
        s.on("SendMoney/PayMoneyIcnInfo", r -> payInfo(book, r));
        s.on("SendMoney/InsertPayMoneyDocument", r -> reply(100, "Document details saved."));
        // The paperless documents of a send or pay transaction (multipart: the transaction's fields and the images).
        s.on("AgentApp/UploadSendMoneyDocument", r -> documents(book, r, "uploaded"));
        s.on("AgentApp/UpdateSendPayMoneyDocument", r -> documents(book, r, "updated"));
        s.on("SendMoney/SendPayMoneyDocumentList", r -> documentList(s, book, r));
        s.on("AgentApp/GetSendMoneyReceipt", r -> receipt(s, book, r));
        // A payout comes as the wallet text command "RPAY sender receiver - amount controlNumber pin".
        BackendStandIn.Endpoint transaction = s.endpoint("JsonRx/Transaction");
        s.on("JsonRx/Transaction", r -> {
            String[] words = r.get("MessageBody").trim().split(" ");
            return words[0].equals("RPAY") && words.length == 7 ? pay(s, book, words) : transaction.handle(r);
        });
        s.on("AgentApp/SearchCancelSendMoney", r -> searchCancel(book, r));
        s.on("AgentApp/CancelSendMoney", r -> cancel(s, book, r));
        s.on("AgentApp/GetSendMoneyEditDetails", r -> editDetails(s, book, r));
        s.on("AgentApp/SendMoneyEdit", r -> edit(s, book, r));
        s.on("SendMoney/SearchGMEICN", r -> searchGme(book, r));
        s.on("SendMoney/CheckGmeReceiverNo", r -> checkGmeReceiver(book, r));
        s.on("SendMoney/PayGMEICN", r -> payGme(s, book, r));
        // The review of a send (keyword RSND) carries the slab's charge.
        BackendStandIn.Endpoint confirm = s.endpoint("JsonRx/GetConfirmResponse");
        s.on("JsonRx/GetConfirmResponse", r -> {
            Object o = confirm.handle(r);
            if (!r.get("Keyword").trim().equals("RSND") || !(o instanceof JsonObject)) return o;
            JsonObject reply = (JsonObject) o;
            if (reply.get("ResponseCode").getAsInt() != 100) return reply;
            BigDecimal amount = amount(r.get("Amount"));
            BigDecimal charge = charge(amount);
            reply.addProperty("ChargeAmount", money(charge));
            reply.addProperty("TotalAmount", money(amount.add(charge)));
            return reply;
        });
    }

    /** The slab's charge for an amount (0 over the limit, which validation refuses). */
    static BigDecimal charge(BigDecimal amount) {
        for (String[] row : SLAB) if (amount.compareTo(new BigDecimal(row[0])) <= 0) return new BigDecimal(row[1]);
        return BigDecimal.ZERO;
    }

    /** A mobile number as the app may send it ("977-98...", "98..."): its last ten digits. */
    static String msisdn(String text) {
        String digits = text.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** Purposes and the agent charge slab, in the shape of Mocker's slab (Text, Value). ResponseCode 0 is success. */
    private static JsonObject purposeChargeSlab() {
        JsonObject o = reply(0, "Success");
        JsonArray purposes = new JsonArray();
        for (String[] p : PURPOSES) {
            JsonObject row = new JsonObject();
            row.addProperty("Text", p[0]);
            row.addProperty("Value", p[1]);
            row.addProperty("Url", "");
            purposes.add(row);
        }
        o.add("PurposeDetails", purposes);
        JsonArray slab = new JsonArray();
        BigDecimal from = MIN;
        for (String[] row : SLAB) {
            JsonObject item = new JsonObject();
            item.addProperty("Text", "Rs. " + from.toPlainString() + " - Rs. " + row[0]);
            item.addProperty("Value", "Rs. " + row[1]);
            slab.add(item);
            from = new BigDecimal(row[0]).add(BigDecimal.ONE);
        }
        o.add("AgentChargeSlab", slab);
        JsonArray purposeNames = new JsonArray();
        for (String[] p : PURPOSES) purposeNames.add(p[0]);
        o.add("Purpose", purposeNames);
        o.add("Relationship", strings(RELATIONS));
        o.add("Occupation", strings(OCCUPATIONS));
        return o;
    }

    private static JsonArray strings(String[] values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    /** The name of a district the send money screen lists, by its id; the id itself when unknown. */
    static String districtName(String id) {
        for (String d : DISTRICTS.split(",")) if (d.substring(0, d.indexOf(' ')).equals(id.trim())) return d.substring(d.indexOf(' ') + 1);
        return id;
    }

    /** The name of a purpose, by its value; the value itself when unknown. */
    static String purposeName(String value) {
        for (String[] p : PURPOSES) if (p[1].equals(value.trim())) return p[0];
        return value;
    }

    private static JsonObject calculateCharge(Request r) {
        BigDecimal amount = amount(r.get("Amount"));
        if (amount.compareTo(MIN) < 0 || amount.compareTo(LIMIT) > 0) {
            return reply(101, "Amount must be from Rs " + money(MIN) + " to Rs " + money(LIMIT) + ".");
        }
        JsonObject o = reply(100, "Success");
        JsonObject data = new JsonObject();
        data.addProperty("Amount", money(amount));
        data.addProperty("ChargeAmount", money(charge(amount)));
        data.addProperty("ReceiverDistrict", r.get("ReceiverDistrict"));
        o.add("ResponseData", data);
        return o;
    }

    /** A known sender (one who sent before) with the receivers sent to; an unknown one comes back without details. */
    private static JsonObject senderInformation(Book book, Request r) {
        String sender = msisdn(r.get("SenderMsisdnOrCard"));
        if (!sender.matches("9\\d{9}")) return reply(101, "Enter a valid sender mobile number.");
        JsonObject o = reply(100, "Success");
        JsonObject data = new JsonObject();
        data.addProperty("IsUploadDocument", false);
        synchronized (book) {
            String[] known = book.senders.get(sender);
            if (known != null) {
                JsonObject details = new JsonObject();
                details.addProperty("ResponseCode", 100);
                details.addProperty("Msisdn", sender);
                details.addProperty("FullName", known[0]);
                details.addProperty("IdNumber", known[1]);
                details.addProperty("IsIMEPayRegister", false);
                details.addProperty("IsVerified", true);
                data.add("SenderDetails", details);
                JsonArray receivers = new JsonArray();
                for (String[] rc : book.receivers.getOrDefault(sender, new ArrayList<>())) {
                    JsonObject receiver = new JsonObject();
                    receiver.addProperty("FullName", rc[0]);
                    receiver.addProperty("Msisdn", rc[1]);
                    receiver.addProperty("Gender", rc[2]);
                    receivers.add(receiver);
                }
                data.add("ReceiverDetails", receivers);
            }
        }
        o.add("ResponseData", data);
        return o;
    }

    /** The profile of a sender on record (the sender list's profile icon), by the number sent as MsisdnOrCSID. */
    private static JsonObject customerProfile(Book book, Request r) {
        String sender = msisdn(r.get("MsisdnOrCSID"));
        String[] known;
        synchronized (book) {
            known = book.senders.get(sender);
        }
        if (known == null) return reply(101, "No customer is on record with " + r.get("MsisdnOrCSID") + ".");
        JsonObject o = reply(100, "Success");
        JsonObject data = new JsonObject();
        data.addProperty("FullName", known[0]);
        data.addProperty("IdNumber", known[1]);
        data.addProperty("WalletId", sender);
        data.addProperty("FrontIdImage", "");
        o.add("ResponseData", data);
        return o;
    }

    /** The send limit check before the review: the PIN, the amount within the slab, the balance for amount and charge. */
    private static JsonObject validateLimit(BackendStandIn s, Request r) {
        if (!r.get("PIN").equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        BigDecimal amount = amount(r.get("Amount"));
        if (amount.compareTo(MIN) < 0) return reply(101, "The minimum amount to send is Rs " + money(MIN) + ".");
        if (amount.compareTo(LIMIT) > 0) {
            return reply(101, "The amount exceeds the send limit of Rs " + money(LIMIT) + " per transaction.");
        }
        if (amount.add(charge(amount)).compareTo(s.ledger.balance()) > 0) return reply(101, "Insufficient balance.");
        return reply(100, "Valid.");
    }

    /** A remittance that can be paid out: known, not paid, not cancelled; else the reason why not. */
    static String unpayable(Remit remit) {
        if (remit == null) return "No remittance with this control number.";
        if (remit.status.equals("Paid")) return "This remittance is already paid.";
        if (remit.status.equals("Cancelled")) return "This remittance is cancelled.";
        return null;
    }

    /** The remittance a control number the app sent names, or null. */
    private static Remit find(Book book, String controlNumber) {
        synchronized (book) {
            return book.remits.get(controlNumber.trim().toUpperCase());
        }
    }

    /** The remittance behind a control number, for paying it out. */
    private static JsonObject payInfo(Book book, Request r) {
        Remit remit = find(book, r.get("ICN"));
        String refused = unpayable(remit);
        if (refused != null) return reply(101, refused);
        JsonObject o = reply(100, "Success");
        JsonObject data = new JsonObject();
        data.addProperty("TranId", remit.controlNumber);
        data.addProperty("ICN", remit.controlNumber);
        data.addProperty("Keyword", "RPAY");
        data.addProperty("SenderName", remit.senderName);
        data.addProperty("SenderMobile", remit.senderMsisdn);
        data.addProperty("ReceiverName", remit.receiverName);
        data.addProperty("ReceiverMobile", remit.receiverMsisdn);
        data.addProperty("Gender", remit.receiverGender);
        data.addProperty("TransferAmount", money(remit.amount));
        data.addProperty("Charge", money(remit.charge));
        data.addProperty("TotalAmount", money(remit.amount));
        data.addProperty("IsIDExpired", "false");
        data.addProperty("IsUploadRequired", "false");
        data.addProperty("IsImePayRegistered", "false");
        // No ID of the receiver on file: the app asks for the receiver's basic details.
        JsonObject receiver = new JsonObject();
        receiver.addProperty("IdNumber", "");
        data.add("PayMoneyReceiverDetail", receiver);
        o.add("ResponseData", data);
        return o;
    }

    /** Pays out a remittance: once, for its own amount; the wallet is credited with the cash handed over. */
    private static JsonObject pay(BackendStandIn s, Book book, String[] words) {
        if (!words[6].equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        BigDecimal amount = amount(words[4]);
        synchronized (book) {
            Remit remit = book.remits.get(words[5].toUpperCase());
            String refused = unpayable(remit);
            if (refused != null) return reply(101, refused);
            if (remit.amount.compareTo(amount) != 0 || !remit.receiverMsisdn.equals(msisdn(words[2]))) {
                return reply(101, "The amount or receiver does not match the remittance.");
            }
            remit.status = "Paid";
        }
        // The payout is a transaction of its own, done at once: the wallet gets the amount.
        Ledger.Txn t = s.ledger.open("RPAY", msisdn(words[2]), amount.toPlainString(), BigDecimal.ZERO);
        t.confirmed = true;
        s.ledger.load(amount);
        JsonObject o = reply(100, "Rs " + money(amount) + " paid out for " + words[5] + ". Transaction ID " + t.id + ".");
        o.addProperty("TransactionId", t.id);
        return o;
    }

    /** A remittance to cancel, by control number (sent as ImePayNo), under the app's string-named keys. */
    private static JsonObject searchCancel(Book book, Request r) {
        Remit remit = find(book, r.get("ImePayNo"));
        String refused = unpayable(remit);
        if (refused != null) return reply(101, refused);
        JsonObject o = reply(100, "Success");
        o.addProperty(AppStrings.get("SenderMobileNo"), remit.senderMsisdn);
        o.addProperty(AppStrings.get("SendeName"), remit.senderName);
        o.addProperty(AppStrings.get("ReceiverMobileNo"), remit.receiverMsisdn);
        o.addProperty(AppStrings.get("param_ReceiverName"), remit.receiverName);
        o.addProperty(AppStrings.get("Amount"), money(remit.amount));
        o.addProperty(AppStrings.get("TransactionId"), remit.controlNumber);
        return o;
    }

    /** Cancels an unpaid remittance: amount and charge go back to the wallet. */
    private static JsonObject cancel(BackendStandIn s, Book book, Request r) {
        if (!r.get("Pin").equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        Remit remit;
        synchronized (book) {
            remit = book.remits.get(r.get("TransactionId").trim().toUpperCase());
            String refused = unpayable(remit);
            if (refused != null) return reply(101, refused);
            remit.status = "Cancelled";
        }
        BigDecimal refund = remit.amount.add(remit.charge);
        s.ledger.load(refund);
        return reply(100, "Remittance " + remit.controlNumber + " is cancelled. Rs " + money(refund)
                + " is returned to your wallet.");
    }

    /** An unpaid remittance's details for editing, with the edits made so far. */
    private static JsonObject editDetails(BackendStandIn s, Book book, Request r) {
        if (!r.get("Pin").equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        Remit remit = find(book, r.get("ImePayNo"));
        String refused = unpayable(remit);
        if (refused != null) return reply(101, refused);
        JsonObject o = reply(100, "Success");
        JsonObject t = new JsonObject();
        t.addProperty("Msisdn", Ledger.AGENT_MSISDN);
        t.addProperty("ControlNo", remit.controlNumber);
        t.addProperty("TransactionId", remit.controlNumber);
        t.addProperty("SenderName", remit.senderName);
        t.addProperty("SenderMsisdn", remit.senderMsisdn);
        t.addProperty("ReceiverName", remit.receiverName);
        t.addProperty("ReceiverMsisdn", remit.receiverMsisdn);
        t.addProperty("ReceiverGender", remit.receiverGender);
        t.addProperty("Amount", money(remit.amount));
        t.addProperty("Charge", money(remit.charge));
        t.addProperty("Receiver_State", districtName(remit.district));
        t.addProperty("Purpose", purposeName(remit.purpose));
        o.add("RemitTransaction", t);
        o.add("Details", new JsonArray());
        return o;
    }

    /** Changes the names, receiver number and gender of an unpaid remittance; amount and charge stay. */
    private static JsonObject edit(BackendStandIn s, Book book, Request r) {
        if (!r.get("Pin").equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        synchronized (book) {
            Remit remit = book.remits.get(r.get("ImePayNo").trim().toUpperCase());
            String refused = unpayable(remit);
            if (refused != null) return reply(101, refused);
            if (!msisdn(r.get("PreviousReceiverMobile")).equals(remit.receiverMsisdn)) {
                return reply(101, "The remittance has changed; search it again.");
            }
            if (!r.get("SenderName").isEmpty()) remit.senderName = r.get("SenderName");
            if (!r.get("ReceiverName").isEmpty()) remit.receiverName = r.get("ReceiverName");
            if (!r.get("ReceiverMsisdn").isEmpty()) remit.receiverMsisdn = msisdn(r.get("ReceiverMsisdn"));
            if (!r.get("ReceiverGender").isEmpty()) remit.receiverGender = r.get("ReceiverGender");
            // The edit is recorded as a transaction of no amount.
            Ledger.Txn t = s.ledger.open("EDIT", remit.controlNumber, "0", BigDecimal.ZERO);
            s.ledger.pay(t);
            JsonObject o = reply(100, "Remittance " + remit.controlNumber + " now goes to " + remit.receiverName + " ("
                    + remit.receiverMsisdn + "). Transaction ID " + t.id + ".");
            o.addProperty("TransactionId", t.id);
            return o;
        }
    }

    /** Sends: the wallet pays amount and charge, a control number is issued and shown as the TransactionId. */
    private static JsonObject send(BackendStandIn s, Book book, Request r) {
        if (!r.get("Pin").equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        BigDecimal amount = amount(r.get("Amount"));
        if (amount.compareTo(MIN) < 0 || amount.compareTo(LIMIT) > 0) return reply(101, "Invalid amount.");
        Remit remit = new Remit();
        remit.senderMsisdn = msisdn(r.get("SenderMsisdn"));
        remit.senderName = r.get("SenderName");
        remit.senderId = r.get("SenderId");
        remit.receiverMsisdn = msisdn(r.get("ReceiverMsisdn"));
        remit.receiverName = r.get("ReceiverName");
        remit.receiverGender = r.get("ReceiverGender");
        remit.district = r.get("ReceiverDistrict");
        remit.purpose = r.get("Payload");
        remit.amount = amount;
        remit.charge = charge(amount);
        Ledger.Txn t = s.ledger.open("RSND", remit.receiverMsisdn, amount.toPlainString(), remit.charge);
        if (!s.ledger.pay(t)) return reply(101, "Insufficient balance.");
        remit.controlNumber = String.format("IME%08d", Long.parseLong(t.id.replaceAll("\\D", "")));
        synchronized (book) {
            book.remits.put(remit.controlNumber, remit);
            book.senders.put(remit.senderMsisdn, new String[]{remit.senderName, remit.senderId});
            List<String[]> receivers = book.receivers.computeIfAbsent(remit.senderMsisdn, k -> new ArrayList<>());
            receivers.removeIf(rc -> rc[1].equals(remit.receiverMsisdn));
            receivers.add(new String[]{remit.receiverName, remit.receiverMsisdn, remit.receiverGender});
        }
        JsonObject o = reply(100, "Rs " + money(amount) + " sent to " + remit.receiverName + ". Control number "
                + remit.controlNumber + ". Charge Rs " + money(remit.charge) + ".");
        o.addProperty("TransactionId", remit.controlNumber);
        return o;
    }

    /** A GME remittance to pay out, by its control number (ControlNo): its sender, receiver and amounts. */
    private static JsonObject searchGme(Book book, Request r) {
        GmeRemit remit;
        synchronized (book) {
            remit = book.gme.get(r.get("ControlNo").trim().toUpperCase());
        }
        if (remit == null) return reply(101, "No GME remittance with this control number.");
        if (remit.status.equals("Paid")) return reply(101, "This remittance is already paid.");
        JsonObject info = new JsonObject();
        info.addProperty("ControlNo", remit.controlNumber);
        info.addProperty("RefNo", remit.controlNumber);
        info.addProperty("SenderName", remit.senderName);
        info.addProperty("SenderMobile", remit.senderMobile);
        info.addProperty("SenderAddress", remit.senderCity + ", " + remit.senderCountry);
        info.addProperty("SenderCity", remit.senderCity);
        info.addProperty("SenderCountry", remit.senderCountry);
        info.addProperty("SenderAgent", "GME " + remit.senderCity);
        info.addProperty("ReceiverName", remit.receiverName);
        // The sender gave no number for the receiver: the agent asks for it.
        info.addProperty("ReceiverPhone", "");
        info.addProperty("PayOutAmount", money(remit.payout));
        info.addProperty("PCommission", money(remit.commission));
        // The tax deducted at source on the commission (1.5 %).
        info.addProperty("PCommissionTds", money(remit.commission.multiply(new BigDecimal("0.015"))));
        info.addProperty("IsBankDetailRequired", remit.byCheque ? "Yes" : "No");
        info.addProperty("PartnerName", "GME Remittance");
        info.addProperty("TxnDate", LocalDate.now().toString());
        JsonObject data = new JsonObject();
        data.add("GmeIcnInfo", info);
        JsonObject o = reply(100, "Success");
        o.add("ResponseData", data);
        return o;
    }

    /** A GME receiver, by the mobile number given and the name the remittance carries: the ID on file for them. */
    private static JsonObject checkGmeReceiver(Book book, Request r) {
        String[] id;
        synchronized (book) {
            id = book.gmeReceivers.get(msisdn(r.get("ReceiverPhone")));
        }
        if (id == null || !id[0].equalsIgnoreCase(r.get("ReceiverName").trim())) {
            return reply(101, "No ID of " + r.get("ReceiverName") + " with " + r.get("ReceiverPhone") + " is on file.");
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("ReceiverName", id[0]);
        doc.addProperty("ReceiverMobile", msisdn(r.get("ReceiverPhone")));
        doc.addProperty("ReceiverIdType", id[1]);
        doc.addProperty("ReceiverIdNumber", id[2]);
        doc.addProperty("ReceiverIdPlaceOfIssue", id[3]);
        doc.addProperty("ReceiverIdPlaceOfIssueId", id[4]);
        doc.addProperty("ReceiverIdIssuedDate", id[5]);
        doc.addProperty("ReceiverIdIssueDateFormat", "BS");
        doc.addProperty("ReceiverDob", id[6]);
        doc.addProperty("ReceiverIdDobDateFormat", "AD");
        doc.addProperty("ReceiverIdValidTill", "");
        doc.addProperty("ReceiverCountryName", "Nepal");
        JsonObject data = new JsonObject();
        data.add("ReceiverDocInfo", doc);
        JsonObject o = reply(100, "Receiver found.");
        o.add("ResponseData", data);
        return o;
    }

    /**
     * Pays out a GME remittance: the wallet PIN, the remittance unpaid, its amount and receiver; the wallet is credited
     * with the cash handed over, and the receiver's ID is kept on file.
     */
    private static JsonObject payGme(BackendStandIn s, Book book, Request r) {
        if (!r.get("Pin").equals(s.ledger.pin)) return reply(101, "Incorrect PIN.");
        String receiver = msisdn(r.get("TopupMobileNo"));
        GmeRemit remit;
        synchronized (book) {
            remit = book.gme.get(r.get("ControlNo").trim().toUpperCase());
            if (remit == null) return reply(101, "No GME remittance with this control number.");
            if (remit.status.equals("Paid")) return reply(101, "This remittance is already paid.");
            if (amount(r.get("Amount")).compareTo(remit.payout) != 0 || !remit.receiverName.equalsIgnoreCase(r.get("RelativeName").trim())) {
                return reply(101, "The amount or receiver does not match the remittance.");
            }
            if (!receiver.matches("9\\d{9}") || r.get("RIdNumber").isEmpty()) return reply(101, "The receiver's number and ID are required.");
            if (remit.byCheque && (r.get("RBankName").isEmpty() || r.get("RBankBranch").isEmpty() || r.get("RCheque").isEmpty())) {
                return reply(101, "The paying bank, its branch and the cheque number are required.");
            }
            remit.status = "Paid";
            book.gmeReceivers.putIfAbsent(receiver, new String[]{remit.receiverName, r.get("RidType"), r.get("RIdNumber"),
                    districtName(r.get("RidPlaceOfIssue")), r.get("RidPlaceOfIssue"), r.get("RIssuedDate"), r.get("RDob")});
        }
        Ledger.Txn t = s.ledger.open("GMEPAY", receiver, remit.payout.toPlainString(), BigDecimal.ZERO);
        t.confirmed = true;
        s.ledger.load(remit.payout);
        JsonObject o = reply(100, "Rs " + money(remit.payout) + " paid out to " + remit.receiverName + " for "
                + remit.controlNumber + (remit.byCheque ? " by cheque " + r.get("RCheque") + " of " + r.get("RBankName") : "")
                + ". Transaction ID " + t.id + ".");
        o.addProperty("TransactionId", t.id);
        return o;
    }

    /**
     * Takes the documents of a transaction: its id, control number (the one of the send the id names, when none is
     * sent) and at least the ID front and signature.
     */
    private static JsonObject documents(Book book, Request r, String done) {
        if (r.get("TransactionId").isEmpty()) return reply(101, "TransactionId is required.");
        if (r.fileNames.size() < 2) return reply(101, "The ID and the signature are required.");
        String controlNumber = r.get("ControlNo").trim();
        if (controlNumber.isEmpty() && r.get("TransactionId").matches("TX\\d+")) {
            String sent = String.format("IME%08d", Long.parseLong(r.get("TransactionId").substring(2)));
            synchronized (book) {
                if (book.remits.containsKey(sent)) controlNumber = sent;
            }
        }
        return reply(100, r.fileNames.size() + " documents of transaction " + r.get("TransactionId") + " (" + controlNumber
                + ") " + done + ".");
    }

    /**
     * The customer receipt of one of the agent's sends (TransactionType SEND) or payouts (PAY), by its TransactionId
     * (the Upload Documents row's): the remittance's control number, sender, receiver and amount, as the POS prints it.
     */
    private static JsonObject receipt(BackendStandIn s, Book book, Request r) {
        Ledger.Txn t = s.ledger.get(r.get("TransactionId").trim());
        if (t == null || !t.confirmed) return reply(101, "No transaction " + r.get("TransactionId") + " of this agent.");
        Remit remit = null;
        synchronized (book) {
            if (t.type.equals("RSND")) remit = book.remits.get(String.format("IME%08d", Long.parseLong(t.id.replaceAll("\\D", ""))));
            for (Remit m : book.remits.values()) {
                if (t.type.equals("RPAY") && m.status.equals("Paid") && m.receiverMsisdn.equals(t.account) && m.amount.compareTo(t.amount) == 0) remit = m;
            }
        }
        if (remit == null) return reply(101, "Transaction " + t.id + " is no send or payout of a remittance.");
        JsonObject data = new JsonObject();
        data.addProperty("Country", "Nepal");
        data.addProperty("AgentName", Ledger.AGENT_NAME);
        data.addProperty("AgentLocation", "Kathmandu");
        data.addProperty("ICNNo", remit.controlNumber);
        data.addProperty("SenderName", remit.senderName);
        data.addProperty("ReceiverName", remit.receiverName);
        data.addProperty("TransferedAmount", money(remit.amount));
        data.addProperty("IDType", "Citizenship");
        data.addProperty("IDNumber", t.type.equals("RSND") ? remit.senderId : "");
        data.addProperty("MembershipID", "");
        data.addProperty("TransactionID", t.id);
        data.addProperty("TransactionDate", LocalDate.now().toString());
        JsonObject o = reply(100, "Receipt of " + remit.controlNumber + ".");
        o.add("ResponseData", data);
        return o;
    }

    /**
     * The agent's sends (TransactionType SEND) or payouts (PAY) done today, if the FromDate-ToDate range holds today
     * (the ledger keeps no dates), newest first, ten a page (Offset counts pages): the customer is the sender of a
     * send and the receiver of a payout; the control number comes as OTP.
     */
    private static JsonObject documentList(BackendStandIn s, Book book, Request r) {
        String type = r.get("TransactionType").equals("SEND") ? "RSND" : r.get("TransactionType").equals("PAY") ? "RPAY" : "";
        String today = LocalDate.now().toString();
        boolean inRange = r.get("FromDate").compareTo(today) <= 0 && today.compareTo(r.get("ToDate")) <= 0;
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        List<Ledger.Txn> txns = s.ledger.list();
        java.util.Collections.reverse(txns);
        JsonArray rows = new JsonArray();
        synchronized (book) {
            for (Ledger.Txn t : txns) {
                if (!inRange || !t.confirmed || !t.type.equals(type)) continue;
                // A send's control number is made from its transaction id; a payout's remittance is the paid one of
                // that receiver and amount.
                Remit remit = type.equals("RSND") ? book.remits.get(String.format("IME%08d", Long.parseLong(t.id.replaceAll("\\D", "")))) : null;
                for (Remit m : book.remits.values()) {
                    if (type.equals("RPAY") && m.status.equals("Paid") && m.receiverMsisdn.equals(t.account) && m.amount.compareTo(t.amount) == 0) remit = m;
                }
                if (remit == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("TransactionId", t.id);
                row.addProperty("TransactionType", r.get("TransactionType"));
                row.addProperty("OTP", remit.controlNumber);
                row.addProperty("SenderReceiverMsisdn", type.equals("RSND") ? remit.senderMsisdn : remit.receiverMsisdn);
                row.addProperty("SenderReceiverName", type.equals("RSND") ? remit.senderName : remit.receiverName);
                row.addProperty("Amount", money(t.amount));
                row.addProperty("TransactionDate", now);
                row.addProperty("IsDocumentUpload", false);
                row.addProperty("LogoImageUrl", "");
                rows.add(row);
            }
        }
        int page = r.get("Offset").matches("\\d+") ? Integer.parseInt(r.get("Offset")) : 0;
        JsonArray shown = new JsonArray();
        for (int i = page * 10; i < Math.min(rows.size(), page * 10 + 10); i++) shown.add(rows.get(i));
        JsonObject o = reply(100, "Success");
        o.add("DocumentList", shown);
        return o;
    }
}
