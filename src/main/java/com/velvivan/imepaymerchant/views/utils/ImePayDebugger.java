/*
 * Sends diagnostic log entries to the server after removing PIN values from the payload. Callers
 * get the shared object from getInstance and pass a JsonObject and error text to one of the
 * removePin methods; these delete or mask the PIN and then call postLogToServer. That method
 * builds a JSON body with the user number, device and app details and enqueues it through
 * APIClient from an AsyncTask. The user number and auth value come from the PrivilegedGateway
 * base, and the caller gets no result back.
 */
package com.velvivan.imepaymerchant.views.utils;

import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImePayDebugger extends PrivilegedGateway {

    private static ImePayDebugger instance;

    public enum DebuggerType {
        DEBUGGER_TRANSACTION_FORMAT,
        DEBUGGER_JSON_FORMAT, DEBUGGER_CONFIRM_TRANSACTION_FORMAT
    }

    public enum ActiveModuleList {
        SEND_MONEY_MODULE, EMI_MAW_MODULE, EMI_JAGDAMBA_MODULE,
        MOBILE_RECHARGE_MODULE, LANDLINE_MODULE, ELECTRICTY_MODULE, DIYALO_KHANEPANI_MODULE,
        DISH_HOME_MODULE, SIM_TV_MODULE, MERO_TV_MODULE, SKY_TV_MODULE,
        TECHMINDS_PAYMENT_MODULE, VIRTUAL_NET_PAYMENT_MODULE, WEBSURFER_PAYMENT_MODULE,
        HONS_PAYMENT_MODULE, ARROWNET_PAYMENT_MODULE, VIANET_PAYMENT_MODULE,
        SUBISU_PAYMENT_MODULE, WORLDLINK_PAYMENT_MODULE, NTADSL_PAYMENT_MODULE, MOVIE_MODULE,
        AIRLINE_MODULE, PAY_TO_MERCHANT_MODULE, OFFNET_CASH_OUT,
        CLASSIC_TECH_PAYMENT_MODULE, POKHARA_NET_PAYMENT_MODULE, RELIANT_NET_PAYMENT_MODULE
    }

    /**
     * Creates the object on the first call and returns that same object on every later call, so
     * all callers share one instance.
     */
    public static ImePayDebugger getInstance() {
        if (instance == null) {
            instance = new ImePayDebugger();
        }
        return instance;
    }

    public void postLogToServer(String transactionMessage, String appLogMessage) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // AppDetail joins device type, app version and API level as
                    // OS-V<version>-<SDK>; for example, type X, version 2.0 and API 28 give
                    // "X-V2.0-28".
                    String OS = Utils.getDeviceType(), appVersion = Utils.getAppVersion(),
                            SDK = String.valueOf(Utils.getCurrentAPILevel()),
                            AppDetails = OS + "-V" + appVersion + "-" + SDK;
                    JsonObject paramObject = new JsonObject();
                    paramObject.addProperty("MSISDN", getUserMsisdn());
                    paramObject.addProperty("AppDetail", AppDetails);
                    paramObject.addProperty("OperationParam", transactionMessage);
                    paramObject.addProperty("ExceptionMessage", appLogMessage);
                    // enqueue runs the request asynchronously and returns at once; both callbacks
                    // are empty, so success and failure are both discarded.
                    APIClient.getInstance()
                            .postErrorToServer(getAuth(), paramObject)
                            .enqueue(new Callback<TransactionRecordingModel>() {
                                @Override
                                public void onResponse(Call<TransactionRecordingModel> call, Response<TransactionRecordingModel> response) {
                                }

                                @Override
                                public void onFailure(Call<TransactionRecordingModel> call, Throwable t) {
                                }
                            });

                } catch (Exception e) {

                }
                return null;
            }
        }.execute();
    }

    /**
     * Remove pin.
     */
    public void removePinForJsonFormat(JsonObject jsonObject, String errorMessage) {
        // JsonObject keys are case-sensitive, so only the exact keys Pin and PIN are removed;
        // removing a key that is absent changes nothing.
        try {
            // remove changes the caller's JsonObject, so "Pin" and "PIN" are gone from it after this
            // call, not just from the posted copy.
            jsonObject.remove("Pin");
            jsonObject.remove("PIN");
            postLogToServer(jsonObject.toString(), errorMessage);
        } catch (Exception e) {
        }
    }

    public void removePinForTransactionFormat(JsonObject jsonObject, String errorMessage) {
        try {
            String message = jsonObject.get("MessageBody").getAsString();
            // The last four characters of MessageBody are taken as the PIN, and String.replace
            // masks every occurrence, so "PAY 1234 1234" becomes "PAY XXXX XXXX". A missing
            // MessageBody or one shorter than four characters throws, the exception is caught, and
            // nothing is posted. The masked text is also written back into the caller's object.
            String pin = message.substring(message.length() - 4);
            message = message.replace(pin, "XXXX");
            jsonObject.addProperty("MessageBody", message);
            postLogToServer(jsonObject.toString(), errorMessage);
        } catch (Exception e) {
        }
    }

}
