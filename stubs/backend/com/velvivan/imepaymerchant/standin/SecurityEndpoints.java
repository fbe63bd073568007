/*
 * Part of the backend stand-in (see BackendStandIn): the start, login and security endpoints (the agent's wallet
 * PIN, its security questions, the forced change of PIN and wallet password).
 *
 * The agent's wallet PIN is ledger.pin: empty means the agent has none yet (the menu's UserInfo then says IsPinSet
 * false and the app asks for one on login, SetUserPin). A PIN reset by a security answer ("ANSQ answer") gives the
 * temporary PIN TEMP_PIN (sent by SMS); while the PIN is that one, the OTP reply says UserStatus true and the app
 * makes the agent change PIN and wallet password first (AgentForceCredentialsChange). The wallet password starts as
 * the agent's password (Ledger.AGENT_PASSWORD); it is not the password the app signs its requests with, which the
 * OTP reply hands out and which stays. The reset by date of birth (ChangePin) takes the date of birth on record,
 * ledger.dob (AGENT_DOB; "" for an agent with none, whose menu then names no date format). PENDING_MSISDN is an
 * agent whose registration waits for approval.
 */
package com.velvivan.imepaymerchant.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvivan.imepaymerchant.standin.BackendStandIn.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SecurityEndpoints {

    /** The temporary PIN a reset by security answer gives. */
    static final String TEMP_PIN = "4321";
    /** A number whose agent registration waits for approval (the OTP reply's UserExist "102"). */
    static final String PENDING_MSISDN = "9800000009";
    /** The agent's date of birth, as the app's date pickers write it. */
    static final String AGENT_DOB = "1990-01-15";
    /** The security questions: id, question, the agent's answer as stored at registration. */
    private static final String[][] QUESTIONS = {
            {"1", "What is the name of your birth place?", "kathmandu"},
            {"2", "What is the name of your first school?", "school"},
            {"3", "What is your favourite food?", "momo"},
            {"4", "What is the name of your best friend?", "friend"},
            {"5", "What was the name of your first pet?", "kitty"},
    };

    private SecurityEndpoints() {
    }

    static void register(BackendStandIn s) {
        Map<String, String> answers = new ConcurrentHashMap<>();
        for (String[] q : QUESTIONS) answers.put(q[0], q[2]);
        String[] walletPassword = {Ledger.AGENT_PASSWORD};

        s.on("JsonRx/SetUserPin", r -> setPin(s, r));
        s.on("JsonRx/GetSecurityQuestions", r -> questions(answers));
        s.on("JsonRx/SetSecurityAnswers", r -> setAnswers(answers, r));
        s.on("JsonRx/Pass", r -> resetQuestion());
        s.on("JsonRx/ChangePin", r -> resetByDob(s, r));
        s.on("AgentApp/AgentForceCredentialsChange", r -> forceChange(s, walletPassword, r));

        // PIN change (SPIN old new) and reset by security answer (ANSQ answer) come as wallet text commands.
        BackendStandIn.Endpoint transaction = s.endpoint("JsonRx/Transaction");
        s.on("JsonRx/Transaction", r -> {
            String[] words = r.get("MessageBody").trim().split(" ");
            if (words[0].equals("SPIN") && words.length == 3) return changePin(s, words[1], words[2]);
            if (words[0].equals("ANSQ") && words.length == 2) return resetByAnswer(s, answers, words[1]);
            return transaction.handle(r);
        });
        // The OTP reply tells an agent holding the temporary PIN to change it first.
        BackendStandIn.Endpoint otp = s.endpoint("AgentApp/ValidateAgentOtp");
        s.on("AgentApp/ValidateAgentOtp", r -> {
            JsonObject o = json(otp.handle(r));
            if (o.get("ResponseCode").getAsInt() == 100 && r.key("msisdn").equals(PENDING_MSISDN)) {
                o = CoreEndpoints.reply(100, "Your registration is waiting for approval.");
                o.addProperty("Password", "");
                o.addProperty("AccountCode", "");
                o.addProperty("UserExist", "102|0");
                o.addProperty("UserStatus", false);
            }
            if (o.get("ResponseCode").getAsInt() == 100 && r.key("msisdn").equals(Ledger.AGENT_MSISDN)) {
                o.addProperty("UserStatus", s.ledger.pin.equals(TEMP_PIN));
            }
            return o;
        });
        // The menu tells whether the agent has a wallet PIN yet, and the format of the date of birth on record.
        BackendStandIn.Endpoint menu = s.endpoint("AgentApp/GetAgentMenu");
        s.on("AgentApp/GetAgentMenu", r -> {
            JsonObject o = json(menu.handle(r));
            if (o.has("UserInfo")) {
                o.getAsJsonObject("UserInfo").addProperty("IsPinSet", !s.ledger.pin.isEmpty());
                // The date of birth on record (kept in AD) lets the agent reset the PIN by it.
                o.getAsJsonObject("UserInfo").addProperty("DobDateFormat", s.ledger.dob.isEmpty() ? "" : "AD");
            }
            return o;
        });
    }

    private static JsonObject json(Object reply) {
        if (reply instanceof JsonObject) return (JsonObject) reply;
        JsonElement e = reply instanceof String ? JsonParser.parseString((String) reply) : BackendStandIn.GSON.toJsonTree(reply);
        return e.getAsJsonObject();
    }

    private static boolean validPin(String pin) {
        return pin.matches("\\d{4}") && !pin.equals("0000");
    }

    /** The first PIN of an agent that has none. */
    private static JsonObject setPin(BackendStandIn s, Request r) {
        String pin = r.get("NewPin");
        if (!pin.equals(r.get("ConfirmPin"))) return CoreEndpoints.reply(101, "The PINs do not match.");
        if (!validPin(pin)) return CoreEndpoints.reply(101, "The PIN must be four digits.");
        if (!s.ledger.pin.isEmpty()) return CoreEndpoints.reply(101, "Your wallet PIN is already set.");
        s.ledger.pin = pin;
        return CoreEndpoints.reply(100, "Your wallet PIN has been set.");
    }

    private static JsonObject questions(Map<String, String> answers) {
        JsonObject o = CoreEndpoints.reply(100, "Success");
        JsonArray list = new JsonArray();
        for (String[] q : QUESTIONS) {
            JsonObject item = new JsonObject();
            item.addProperty("QuestionId", q[0]);
            item.addProperty("Question", q[1]);
            item.addProperty("Answer", answers.get(q[0]));
            list.add(item);
        }
        o.add("SecurityQuestionList", list);
        return o;
    }

    /** Stores every answer sent; each must have at least three letters. */
    private static JsonObject setAnswers(Map<String, String> answers, Request r) {
        JsonArray list = r.body == null || !r.body.has("SecurityQuestionList") ? new JsonArray()
                : r.body.getAsJsonArray("SecurityQuestionList");
        if (list.size() < QUESTIONS.length) return CoreEndpoints.reply(101, "Please answer all the security questions.");
        for (JsonElement e : list) {
            String answer = e.getAsJsonObject().get("Answer").getAsString().trim();
            if (answer.length() < 3) return CoreEndpoints.reply(101, "Each answer needs at least three letters.");
        }
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            answers.put(item.get("QuestionId").getAsString(), item.get("Answer").getAsString().trim());
        }
        return CoreEndpoints.reply(100, "Your security answers have been saved.");
    }

    /** The question a PIN reset asks (the first one); its answer is not given out. */
    private static JsonObject resetQuestion() {
        JsonObject o = CoreEndpoints.reply(100, "Success");
        o.addProperty("QuestionId", QUESTIONS[0][0]);
        o.addProperty("Question", QUESTIONS[0][1]);
        o.addProperty("Answer", "");
        return o;
    }

    /** ANSQ: the answer to the reset question (spaces sent as "_"), case ignored; the PIN becomes TEMP_PIN. */
    private static JsonObject resetByAnswer(BackendStandIn s, Map<String, String> answers, String answer) {
        if (!answer.replace('_', ' ').equalsIgnoreCase(answers.get(QUESTIONS[0][0]))) {
            return CoreEndpoints.reply(101, "The answer to your security question is incorrect.");
        }
        s.ledger.pin = TEMP_PIN;
        return CoreEndpoints.reply(100, "Your PIN has been reset. A temporary PIN has been sent to "
                + Ledger.AGENT_MSISDN + " by SMS.");
    }

    /** SPIN: the old PIN must be the agent's; the new one four digits. */
    private static JsonObject changePin(BackendStandIn s, String oldPin, String newPin) {
        if (!oldPin.equals(s.ledger.pin)) return CoreEndpoints.reply(101, "Incorrect PIN.");
        if (!validPin(newPin)) return CoreEndpoints.reply(101, "The new PIN must be four digits.");
        s.ledger.pin = newPin;
        return CoreEndpoints.reply(100, "Your wallet PIN has been changed.");
    }

    /** The reset by date of birth: the agent's date of birth gives the new PIN sent. */
    private static JsonObject resetByDob(BackendStandIn s, Request r) {
        if (s.ledger.dob.isEmpty() || !r.get("Dob").trim().equals(s.ledger.dob)) return CoreEndpoints.reply(101, "The date of birth does not match our records.");
        String pin = r.get("NewPin");
        if (!validPin(pin)) return CoreEndpoints.reply(101, "The new PIN must be four digits.");
        s.ledger.pin = pin;
        return CoreEndpoints.reply(100, "Your wallet PIN has been reset.");
    }

    /** The forced change on login: old PIN and wallet password checked, both replaced. */
    private static JsonObject forceChange(BackendStandIn s, String[] walletPassword, Request r) {
        if (!r.get("OldPin").equals(s.ledger.pin)) return CoreEndpoints.reply(101, "Incorrect PIN.");
        if (!r.get("OldPassword").equals(walletPassword[0])) return CoreEndpoints.reply(101, "Your old wallet password is incorrect.");
        String pin = r.get("NewPin");
        String password = r.get("NewPassword");
        if (!validPin(pin) || pin.equals(TEMP_PIN)) return CoreEndpoints.reply(101, "Please choose another four-digit PIN.");
        if (password.length() < 5) return CoreEndpoints.reply(101, "The new wallet password needs at least five characters.");
        s.ledger.pin = pin;
        walletPassword[0] = password;
        return CoreEndpoints.reply(100, "Your PIN and wallet password have been changed.");
    }
}
