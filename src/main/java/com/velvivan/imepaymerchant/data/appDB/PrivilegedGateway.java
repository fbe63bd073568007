/*
 * Reads the signed-in user's identity and status flags from app storage. It also builds an HTTP
 * Basic authorization value from the stored mobile number and the password held by
 * EncryptionManager. Debug reports are filtered so that only the listed payment and service
 * modules are forwarded to ImePayDebugger, routed by debugger type. Exceptions thrown while
 * reporting are caught and printed, so they do not reach the caller.
 */
package com.velvivan.imepaymerchant.data.appDB;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;

public class PrivilegedGateway {

    public String getUserMsisdn(){
        // Falls back to Mocker.msisdn when no mobile number has been stored.
        return IMEPAYApplication.getStorage().getString("user_mobile_number", Mocker.msisdn);
    }
    public String getAuth() {
        String userNameFromStorage = getUserMsisdn();
        String passwordFromStorage= EncryptionManager.getInstance().getPassword();

        // For user u and password p, the result is "Basic " followed by the
        // Utils.getConvertedStringBase64 encoding of "u:p".
        String AUTH_STRING = "Basic " + Utils.getConvertedStringBase64(userNameFromStorage + ":" + passwordFromStorage);
        return AUTH_STRING;
    }

    public boolean checkIfUserIsVerified() {
        String userWalletType = IMEPAYApplication.getStorage().getString("userWalletType", "");
        // wallet type "111" marks an unverified user
        return !userWalletType.equals("111");
    }

    public boolean checkIfUserIsKycVerified() {
        // The default is "Y" when nothing is stored, so an absent status counts as KYC verified,
        // and because case is ignored, "y" also passes.
        String userKycStatus = IMEPAYApplication.getStorage().getString("isUserKycVerified", "Y");
        return userKycStatus.equalsIgnoreCase("Y");
    }

    public void logDebugReport(ImePayDebugger.ActiveModuleList module, ImePayDebugger.DebuggerType debuggerType, JsonObject jsonObject, String errorMessage) {
        // Modules that are not listed fall out of the switch with no report, so a new module needs
        // a case here, and a null module throws NullPointerException.
        switch (module) {
            case SEND_MONEY_MODULE:
            case MOBILE_RECHARGE_MODULE:
            case TECHMINDS_PAYMENT_MODULE:
            case VIRTUAL_NET_PAYMENT_MODULE:
            case WEBSURFER_PAYMENT_MODULE:
            case HONS_PAYMENT_MODULE:
            case ARROWNET_PAYMENT_MODULE:
            case VIANET_PAYMENT_MODULE:
            case SUBISU_PAYMENT_MODULE:
            case WORLDLINK_PAYMENT_MODULE:
            case NTADSL_PAYMENT_MODULE:
            case EMI_MAW_MODULE:
            case EMI_JAGDAMBA_MODULE:
            case LANDLINE_MODULE:
            case DIYALO_KHANEPANI_MODULE:
            case ELECTRICTY_MODULE:
            case DISH_HOME_MODULE:
            case SIM_TV_MODULE:
            case MERO_TV_MODULE:
            case SKY_TV_MODULE:
            case MOVIE_MODULE:
            case AIRLINE_MODULE:
            case PAY_TO_MERCHANT_MODULE:
                logExecptionDebugReport(debuggerType, jsonObject, errorMessage);
        }
    }


    private void logExecptionDebugReport(ImePayDebugger.DebuggerType debuggerType, JsonObject jsonObject, String errorMessage) {
        try {
            // A null debuggerType or jsonObject throws inside the try block and is only printed,
            // so the report is silently dropped.
            switch (debuggerType) {
                case DEBUGGER_JSON_FORMAT:
                    ImePayDebugger.getInstance().removePinForJsonFormat(jsonObject, errorMessage);
                    break;
                case DEBUGGER_TRANSACTION_FORMAT:
                    ImePayDebugger.getInstance().removePinForTransactionFormat(jsonObject, errorMessage);
                    break;
                case DEBUGGER_CONFIRM_TRANSACTION_FORMAT:
                    // The confirm-transaction format sends the full JSON text unchanged, while the
                    // other two formats go through the removePin methods of ImePayDebugger.
                    ImePayDebugger.getInstance().postLogToServer(jsonObject.toString(), errorMessage);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
