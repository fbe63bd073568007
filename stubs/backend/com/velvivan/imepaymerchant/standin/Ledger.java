/*
 * Part of the backend stand-in (see BackendStandIn): the state behind its replies. One agent account, its wallet
 * balance, and the transactions it has been asked for (each with its own id). A distributor account (the agents it
 * registered are under it) logs in the same way, with its own number and password, and uses the same wallet.
 */
package com.velvivan.imepaymerchant.standin;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class Ledger {

    public static final String AGENT_MSISDN = "9800000001";
    public static final String AGENT_PASSWORD = "agent123";
    public static final String AGENT_NAME = "Test Agent";
    public static final String OTP = "123456";
    public static final String PIN = "1234";
    public static final String TOKEN = "stand-in-token";
    public static final String DISTRIBUTOR_MSISDN = "9800000106";
    public static final String DISTRIBUTOR_PASSWORD = "dist123";
    public static final String DISTRIBUTOR_NAME = "Test Distributor";

    /** A transaction asked for with sendTransactionReq (or a feature's own request) and not yet confirmed. */
    public static class Txn {
        public final String id;
        public final String type;
        public final String account;
        public final BigDecimal amount;
        public final BigDecimal charge;
        public boolean confirmed;

        Txn(String id, String type, String account, BigDecimal amount, BigDecimal charge) {
            this.id = id;
            this.type = type;
            this.account = account;
            this.amount = amount;
            this.charge = charge;
        }
    }

    private final AtomicLong ids = new AtomicLong(100000);
    private final Map<String, Txn> txns = new LinkedHashMap<>();
    private BigDecimal balance = new BigDecimal("50000.00");
    public String pin = PIN;
    public String password = AGENT_PASSWORD;
    /** The agent's date of birth on record (AD, as the app's date pickers write it); "" when none is. */
    public String dob = SecurityEndpoints.AGENT_DOB;

    public synchronized BigDecimal balance() {
        return balance;
    }

    public String nextId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    public synchronized Txn open(String type, String account, String amount, BigDecimal charge) {
        Txn t = new Txn(nextId("TX"), type, account, new BigDecimal(amount.isEmpty() ? "0" : amount), charge);
        txns.put(t.id, t);
        return t;
    }

    public synchronized Txn get(String id) {
        return txns.get(id);
    }

    /** The transactions asked for so far, oldest first. */
    public synchronized List<Txn> list() {
        return new ArrayList<>(txns.values());
    }

    /** Whether an Authorization header carries the agent's or the distributor's credentials. */
    public synchronized boolean authorizes(String authorization) {
        return account(authorization) != null;
    }

    /** The number whose credentials ("Basic " + Base64 of msisdn:password) an Authorization header carries, or null. */
    public synchronized String account(String authorization) {
        if (authorization == null) return null;
        for (String credentials : new String[]{AGENT_MSISDN + ":" + password, DISTRIBUTOR_MSISDN + ":" + DISTRIBUTOR_PASSWORD}) {
            if (authorization.trim().equals("Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)))) {
                return credentials.substring(0, credentials.indexOf(':'));
            }
        }
        return null;
    }

    /** Whether an Authorization header is a new number's: "Basic " + Base64 of msisdn: (blank password), not the agent's. */
    public boolean newcomer(String authorization) {
        String encoded = authorization.trim().replaceFirst("^Basic ", "");
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return decoded.matches("9\\d{9}:") && !decoded.startsWith(AGENT_MSISDN) && !decoded.startsWith(DISTRIBUTOR_MSISDN);
    }

    /** Confirms a pending payment: the wallet pays amount and charge. False when unknown, done, or over balance. */
    public synchronized boolean pay(Txn t) {
        BigDecimal total = t.amount.add(t.charge);
        if (t.confirmed || total.compareTo(balance) > 0) return false;
        balance = balance.subtract(total);
        t.confirmed = true;
        return true;
    }

    /** Money loaded into the wallet (add money, cancelled remittance). */
    public synchronized void load(BigDecimal amount) {
        balance = balance.add(amount);
    }
}
