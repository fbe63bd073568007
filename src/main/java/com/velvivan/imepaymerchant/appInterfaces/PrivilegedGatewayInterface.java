/*
 * Gives callers the user's number, two verification flags and an auth value, plus a hook that logs
 * a request JsonObject and response string under a debugger module and report type.
 */
package com.velvivan.imepaymerchant.appInterfaces;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

public interface PrivilegedGatewayInterface {

    String getUserMsisdn();

    boolean checkIfUserIsKycVerified();

    boolean checkIfUserIsVerified();

    String getAuth();

    void logDebugReport(ImePayDebugger.ActiveModuleList currentSelectedItem, ImePayDebugger.DebuggerType debugReport, JsonObject jsonObject, String responseString);
}
