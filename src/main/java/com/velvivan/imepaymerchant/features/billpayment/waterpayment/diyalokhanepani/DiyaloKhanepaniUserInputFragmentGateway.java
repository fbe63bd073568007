/*
 * Sends the requests of a bill payment screen to the server and passes each result back to the
 * interactor. Each void method builds a JSON body and enqueues a call on APIClient with a
 * GenericApiResponse listener. On success, error or connection failure, that listener calls one
 * interactor callback, either at once or through scheduleUITaskToBePerformedLater, depending on
 * checkUIState. The bill lookups instead return an Observable for the caller to handle. The branch
 * list is cached in storage under "diyaloBranches", and productCode, set by the Diyalo bill
 * lookup, later picks the field set that the payment recording sends.
 */
package com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniBranchResponse;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.DiyaloKhanepaniResponse2;
import com.velvivan.imepaymerchant.features.billpayment.waterpayment.diyalokhanepani.model.H2OResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Callbacks follow one convention: a result with an empty error string on success, and null with
 * the error message on failure. getAuth() and getUserMsisdn() come from PrivilegedGateway and fill
 * the auth header and the MSISDN fields of most requests.
 */
public class DiyaloKhanepaniUserInputFragmentGateway extends PrivilegedGateway implements DiyaloKhanepaniUserInputFragmentInteractor.DiyaloKhanepaniUserInputGateway {

    /**
     * Log tag for this gateway.
     */
    private static final String TAG = "DiyaloGateway";

    /**
     * Product code remembered from the last getDiyaloKhanepaniBillRecordsFromNetwork call and read
     * by postDataForDiyaloKhanepaniPaymentRecording. It starts as "", which fails the "Diyalo"
     * check there, so a recording made before any Diyalo lookup takes the H2O field set.
     */
    private String productCode="";
    /**
     * Receives every result; it is fixed at construction and shared by all listeners below.
     */
    private final DiyaloKhanepaniUserInputFragmentInteractor interactor;

    /**
     * The interactor must be non-null, since every listener calls it without a check.
     */
    public DiyaloKhanepaniUserInputFragmentGateway(DiyaloKhanepaniUserInputFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * The interactor may receive two success callbacks: one at once from the cache, then one when
     * the network answers. Failures reach it only while the cache is empty.
     */
    @Override
    public void callNetworkForDiyaloKhanepaniBranches() {
        // Deliver cached branches first, then refresh them from the network
        String jsonValue=IMEPAYApplication.getStorage().getString("diyaloBranches","");
        // getString is given "" as its default, so this only guards against storage returning null
        // despite that default.
        Objects.requireNonNull(jsonValue);
        // Any non-empty stored text counts as a cache hit. A stored "[]" still passes, so an empty
        // list is delivered and later network errors are suppressed.
        if(!jsonValue.isEmpty()){
            String diyaloBranches=IMEPAYApplication.getStorage().getString("diyaloBranches","");
            // TypeToken keeps the generic List element type, so Gson builds
            // DiyaloKhanepaniBranchResponse objects and not raw maps.
            Type type = new TypeToken<List<DiyaloKhanepaniBranchResponse>>(){}.getType();
            List<DiyaloKhanepaniBranchResponse> data = new Gson().fromJson(diyaloBranches, type);
            // The cached list goes out at once with an empty error, before the request is sent,
            // and without checking UI state.
            interactor.onGettingDiyaloKhanepaniBranhesSuccessfully(data,"");
        }

        // The branch request carries only the user's MSISDN.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", getUserMsisdn());

        // The request always runs, even after a cache hit, so the cache is refreshed on each call.
        APIClient.getInstance().getDiyaloKhanepaniCounter(getAuth(), jsonObject)
                .enqueue(
                        new GenericApiResponse<>(
                                new GenericApiResponse.GenericApiResponseListener<List<DiyaloKhanepaniBranchResponse>>() {

                                    // A fresh list replaces whatever the cached delivery showed.
                                    @Override
                                    public void onSuccess(List<DiyaloKhanepaniBranchResponse> response) {
                                        // checkUIState picks between calling the interactor now
                                        // and queueing the call for later. The same choice appears
                                        // in every listener here.
                                        if (interactor.checkUIState()) {
                                            interactor.onGettingDiyaloKhanepaniBranhesSuccessfully(response,"");
                                            // The list is written to storage after delivery, and
                                            // only on this path. The deferred branch below hands
                                            // it over without updating the cache.
                                            IMEPAYApplication.getStorage().edit().putString("diyaloBranches", new Gson().toJson(response)).apply();

                                        } else {
                                            // The lambda captures response, so the list delivered
                                            // later is the one received now.
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onGettingDiyaloKhanepaniBranhesSuccessfully(
                                                            response,""
                                                    ));
                                        }
                                    }

                                    // Failure path for a request that returned an error message.
                                    @Override
                                    public void onError(String errorMessage) {
                                        // Cached branches were already delivered; skip the error
                                        if (!IMEPAYApplication.getStorage().getString("diyaloBranches","").isEmpty())
                                            return;
                                        // Runs only with an empty cache: the interactor gets null
                                        // and the message.
                                        if (interactor.checkUIState()) {
                                            interactor.onGettingDiyaloKhanepaniBranhesSuccessfully(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onGettingDiyaloKhanepaniBranhesSuccessfully(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }
                                    }

                                    // Same suppression rule as onError. With a non-empty cache the
                                    // early return also skips the debug report below.
                                    @Override
                                    public void onConnectionFailed(String errorMessage) {
                                        // Storage is read again here, so the result depends on the
                                        // cache as it stands when the failure arrives.
                                        if (!IMEPAYApplication.getStorage().getString("diyaloBranches","").isEmpty())
                                            return;
                                        if (interactor.checkUIState()) {
                                            interactor.onGettingDiyaloKhanepaniBranhesSuccessfully(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onGettingDiyaloKhanepaniBranhesSuccessfully(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }

                                        // Logs the request body with the failure message, only
                                        // when nothing was cached.
                                        logDebugReport(ImePayDebugger.ActiveModuleList.DIYALO_KHANEPANI_MODULE,
                                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                                                jsonObject,
                                                errorMessage
                                        );
                                    }
                                }));
    }

    /**
     * Returns the Observable without subscribing; the caller handles the response and its errors.
     */
    @Override
    public Observable<Response<ResponseBody>> getDiyaloKhanepaniBillRecordsFromNetwork(String auth,
                                                                                       String msisdn,
                                                                                       String user,
                                                                                       String customerId,
                                                                                       String product,
                                                                                       String saralIdNo) {
        // Stored so that the later recording call knows which field set to send. For example,
        // "DIYALO" here makes the recording take the Diyalo branch, since that check ignores case.
        productCode = product;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user", user);
        jsonObject.addProperty("customerId", customerId);
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("Product", product);
        // The header uses getAuth() from the gateway, and the body keys are "user", "customerId",
        // "Msisdn" and "Product".
        return APIClient.getInstance().getDiyaloKhanepaniBills(getAuth(), jsonObject);
    }


    /**
     * Sends the payment with the caller's MSISDN and message body, and reports the
     * TransactionResponse through onDiyaloKhanepaniPaymentTransactionComplete.
     */
    @Override
    public void postDataForDiyaloKhanepaniPaymentTransaction(String msisdn, String messageBody, String auth) {
        // Both values come from the caller; nothing from the gateway is added to this body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("MessageBody", messageBody);

        // The auth token comes from the caller, where the other calls here read getAuth().
        APIClient.getInstance().sendTransactionReq(auth, jsonObject)
                .enqueue(
                        new GenericApiResponse<>(
                                new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {

                                    // Passes the transaction response with an empty error string.
                                    @Override
                                    public void onSuccess(TransactionResponse response) {

                                        // The UI-state choice decides only when the callback runs,
                                        // not what it receives.
                                        if (interactor.checkUIState()) {
                                            interactor.onDiyaloKhanepaniPaymentTransactionComplete(response, "");

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onDiyaloKhanepaniPaymentTransactionComplete(
                                                            response,""
                                                    ));
                                        }
                                    }

                                    // Server-side failure: the interactor gets null and the
                                    // message, and nothing is logged.
                                    @Override
                                    public void onError(String errorMessage) {

                                        if (interactor.checkUIState()) {
                                            interactor.onDiyaloKhanepaniPaymentTransactionComplete(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onDiyaloKhanepaniPaymentTransactionComplete(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }
                                    }

                                    // Network-level failure: the interactor is notified the same
                                    // way, then the request is logged.
                                    @Override
                                    public void onConnectionFailed(String errorMessage) {

                                        if (interactor.checkUIState()) {
                                            interactor.onDiyaloKhanepaniPaymentTransactionComplete(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onDiyaloKhanepaniPaymentTransactionComplete(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }

                                        // Logs in transaction format, where the other calls in
                                        // this gateway use JSON format.
                                        logDebugReport(ImePayDebugger.ActiveModuleList.DIYALO_KHANEPANI_MODULE,
                                                ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT,
                                                jsonObject,
                                                errorMessage);
                                    }
                                }));
    }

    /**
     * Parses responseJson into one of two models, chosen by isH2OResponse, and sends the customer
     * data plus the product-specific fields to the recording endpoint. The result goes to
     * onDiyaloKhanepaniRecordingComplete.
     */
    @Override
    public void postDataForDiyaloKhanepaniPaymentRecording(String responseJson,
                                                           boolean isH2OResponse,
                                                           String customerId,
                                                           String customerName,
                                                           String customerMobileNo,
                                                           String userCode,
                                                           String amount,
                                                           String organization) {

        // Both models start null, and only one of them is filled below.
        DiyaloKhanepaniResponse2 response = null;
        H2OResponse h2oResponse=null;
        // Gson parses the raw bill response that the caller obtained from a bill lookup.
        if(!isH2OResponse) {
            response = new Gson().fromJson(responseJson, DiyaloKhanepaniResponse2.class);
        }
        else{
            h2oResponse=new Gson().fromJson(responseJson, H2OResponse.class);
        }
        // Common fields, sent for every product.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("customerId", customerId);
        jsonObject.addProperty("CustomerMobileNo", customerMobileNo);
        jsonObject.addProperty("CustomerName", customerName);
        // The MSISDN comes from the gateway, not from the caller.
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("Amount", amount);
        // The stored productCode, not a parameter, is both sent and tested. It is whatever the
        // last Diyalo bill lookup set, or "" if none has run.
        jsonObject.addProperty("Product", productCode);
        // The branch is picked by productCode, compared without regard to case, and not by
        // isH2OResponse. The Diyalo branch reads response, which is parsed only when isH2OResponse
        // is false. The other branch reads h2oResponse, which is parsed only when it is true.
        // Callers must keep the flag and the product in step.
        if(productCode.equalsIgnoreCase("Diyalo")){
            // Every Diyalo field is read from the parsed DiyaloKhanepaniResponse2. The statement
            // goes out as a string under "JSON".
            jsonObject.addProperty("Address", response.getAddress());
            jsonObject.addProperty("JSON", response.getStatement().toString());
            jsonObject.addProperty("MeterNo", response.getMeterno());
            jsonObject.addProperty("zone", response.getZone());
            jsonObject.addProperty("ward", response.getWard());
            jsonObject.addProperty("type", response.getType());
            jsonObject.addProperty("lastPaidMessage", response.getLastPaidMessage());
            // The same userCode is sent as "user" here, but as "CounterCode" in the other branch.
            jsonObject.addProperty("user", userCode);
            jsonObject.addProperty("organization", organization);
            // The penalty and rebate total and the bill total are copied from the parsed response
            // as they are; nothing is recomputed.
            jsonObject.addProperty("PenaltyAmount", response.getTotalPenaltyRebateAmount());
            jsonObject.addProperty("BillAmount", response.getTotalBillAmount());
            jsonObject.addProperty("FromDate", response.getFromDate());
            jsonObject.addProperty("ToDate", response.getToDate());
        }
        else {
            // Only the first entry of the H2O data list is used. With two entries, the second is
            // ignored, and each field below re-reads entry 0.
            jsonObject.addProperty("Address", h2oResponse.getData().get(0).getAddress());
            jsonObject.addProperty("CounterCode", userCode);
            jsonObject.addProperty("CurrentMonthDues", h2oResponse.getData().get(0).getCurrentMonthDues());
            jsonObject.addProperty("CurrentMonthDisocunt", h2oResponse.getData().get(0).getCurrentMonthDisocunt());
            jsonObject.addProperty("CurrentMonthFine", h2oResponse.getData().get(0).getCurrentMonthFine());
            jsonObject.addProperty("TotalCreditSalesAmount", h2oResponse.getData().get(0).getTotalCreditSalesAmount());
            jsonObject.addProperty("TotalAdvanceAmount", h2oResponse.getData().get(0).getTotalAdvanceAmount());
            jsonObject.addProperty("PreviousDues", h2oResponse.getData().get(0).getPreviousDues());
            // This branch sends the whole raw response text under "JSON", unlike the Diyalo
            // branch, which sends only the statement.
            jsonObject.addProperty("JSON", responseJson);
            jsonObject.addProperty("TotalDues", h2oResponse.getData().get(0).getTotalDues());
            // "MonthSN" is always sent as the string "0".
            jsonObject.addProperty("MonthSN", "0");
        }

        // jsonObject is captured by the listener so that a connection failure can log it.
        APIClient.getInstance().recordDiyaloKhanepaniPaymentTransaction(getAuth(), jsonObject)
                .enqueue(
                        new GenericApiResponse<>(
                                new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {

                                    // Passes the TransactionRecordingModel with an empty error
                                    // string.
                                    @Override
                                    public void onSuccess(TransactionRecordingModel response) {

                                        if (interactor.checkUIState()) {
                                            interactor.onDiyaloKhanepaniRecordingComplete(response, "");

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onDiyaloKhanepaniRecordingComplete(
                                                            response,""
                                                    ));
                                        }
                                    }

                                    // Server error: null and the message, deferred if checkUIState
                                    // says so, with no logging.
                                    @Override
                                    public void onError(String errorMessage) {

                                        if (interactor.checkUIState()) {
                                            interactor.onDiyaloKhanepaniRecordingComplete(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onDiyaloKhanepaniRecordingComplete(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }
                                    }

                                    // Connection failure: notifies the interactor, then logs the
                                    // full recording body.
                                    @Override
                                    public void onConnectionFailed(String errorMessage) {

                                        if (interactor.checkUIState()) {
                                            interactor.onDiyaloKhanepaniRecordingComplete(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onDiyaloKhanepaniRecordingComplete(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }

                                        // The logged body includes the raw bill data put under
                                        // "JSON" above.
                                        logDebugReport(ImePayDebugger.ActiveModuleList.DIYALO_KHANEPANI_MODULE,
                                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                                                jsonObject,
                                                errorMessage);
                                    }
                                }));
    }


    /**
     * Confirms the transaction by its ID and reports through
     * onDiyaloKhanepaniPaymentConfirmationComplete.
     */
    @Override
    public void postDataForDiyaloKhanepaniPaymentConfirmation(String transactionID) {
        // The key is "MSISDN" here, but "Msisdn" in the branch and bill requests; each body keeps
        // the spelling its endpoint was called with.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("TransactionId", transactionID);

        // Uses the gateway's getAuth() for the header.
        APIClient.getInstance().confirmTransactionReq(getAuth(), jsonObject)
                .enqueue(
                        new GenericApiResponse<>(
                                new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {

                                    // Passes the confirmation with an empty error string.
                                    @Override
                                    public void onSuccess(TransactionConfirmationResponse response) {

                                        if (interactor.checkUIState()) {
                                            interactor.onDiyaloKhanepaniPaymentConfirmationComplete(response, "");

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onDiyaloKhanepaniPaymentConfirmationComplete(
                                                            response,""
                                                    ));
                                        }
                                    }

                                    // Server error: null and the message, deferred if checkUIState
                                    // says so.
                                    @Override
                                    public void onError(String errorMessage) {
                                        if (interactor.checkUIState()) {
                                            interactor.onDiyaloKhanepaniPaymentConfirmationComplete(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onDiyaloKhanepaniPaymentConfirmationComplete(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }
                                    }

                                    // Unlike the other failure handlers in this gateway, this one
                                    // has no checkUIState branch.
                                    @Override
                                    public void onConnectionFailed(String errorMessage) {

                                        // The callback runs at once, whatever checkUIState would
                                        // return.
                                        interactor.onDiyaloKhanepaniPaymentConfirmationComplete(
                                                null,
                                                errorMessage
                                        );

                                        // Logs the confirmation body with the failure message.
                                        logDebugReport(ImePayDebugger.ActiveModuleList.DIYALO_KHANEPANI_MODULE,
                                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                                                jsonObject,
                                                errorMessage);
                                    }
                                }));
    }

    /**
     * Both the auth header and the body come from the caller. The result goes to
     * onGettingDiyaloCashBackInfo.
     */
    @Override
    public void postDataForDiyaloCashBackInfo(String auth, JsonObject jsonObject) {

        // The caller's jsonObject is sent as it is and is also the body logged on connection
        // failure.
        APIClient.getInstance().getCashBackInfo(auth, jsonObject)
                .enqueue(
                        new GenericApiResponse<>(
                                new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {

                                    // Passes the cash back info with an empty error string.
                                    @Override
                                    public void onSuccess(CashBackInfoResponse response) {

                                        if (interactor.checkUIState()) {
                                            interactor.onGettingDiyaloCashBackInfo(response, "");

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onGettingDiyaloCashBackInfo(
                                                            response,""
                                                    ));
                                        }
                                    }

                                    // Server error: null and the message, deferred if checkUIState
                                    // says so.
                                    @Override
                                    public void onError(String errorMessage) {
                                        if (interactor.checkUIState()) {
                                            interactor.onGettingDiyaloCashBackInfo(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onGettingDiyaloCashBackInfo(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }
                                    }

                                    // Connection failure: notifies the interactor, then logs the
                                    // caller's body.
                                    @Override
                                    public void onConnectionFailed(String errorMessage) {

                                        if (interactor.checkUIState()) {
                                            interactor.onGettingDiyaloCashBackInfo(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onGettingDiyaloCashBackInfo(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }

                                        // Logged in JSON format, like the other non-transaction
                                        // calls.
                                        logDebugReport(ImePayDebugger.ActiveModuleList.DIYALO_KHANEPANI_MODULE,
                                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                                                jsonObject,
                                                errorMessage);
                                    }
                                }));
    }

    /**
     * Sends the caller's body to the HeartSun insert endpoint with the gateway's auth, and reports
     * through onInsertHeartSunDetails.
     */
    @Override
    public void postDataToInsertHeartSunDetails(JsonObject jsonObject) {

        // The caller builds the whole body; nothing is added here.
        APIClient.getInstance().insertHeartSunDetails(getAuth(), jsonObject)
                .enqueue(
                        new GenericApiResponse<>(
                                new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {

                                    // Passes the recording model with an empty error string.
                                    @Override
                                    public void onSuccess(TransactionRecordingModel response) {

                                        if (interactor.checkUIState()) {
                                            interactor.onInsertHeartSunDetails(response, "");

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onInsertHeartSunDetails(
                                                            response,""
                                                    ));
                                        }
                                    }

                                    // For HeartSun inserts, failures are reported to the
                                    // interactor as well, and connection failures are logged.
                                    @Override
                                    public void onError(String errorMessage) {
                                        if (interactor.checkUIState()) {
                                            interactor.onInsertHeartSunDetails(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onInsertHeartSunDetails(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }
                                    }

                                    // Connection failure: notifies the interactor first, then
                                    // logs.
                                    @Override
                                    public void onConnectionFailed(String errorMessage) {

                                        if (interactor.checkUIState()) {
                                            interactor.onInsertHeartSunDetails(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onInsertHeartSunDetails(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }

                                        // Logs the caller's body with the failure message.
                                        logDebugReport(ImePayDebugger.ActiveModuleList.DIYALO_KHANEPANI_MODULE,
                                                ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,
                                                jsonObject,
                                                errorMessage);
                                    }
                                }));
    }

    /**
     * Sends the caller's body to the Hetauda insert endpoint and reports through the same
     * onInsertHeartSunDetails callback as the HeartSun insert. The interactor cannot tell the two
     * apart by callback.
     */
    @Override
    public void postDataToInsertHetaudaSunDetails(JsonObject jsonObject) {
        // Uses the gateway's getAuth(), as the HeartSun insert does.
        APIClient.getInstance().insertHetaudaDetails(getAuth(), jsonObject)
                .enqueue(
                        new GenericApiResponse<>(
                                new GenericApiResponse.GenericApiResponseListener<TransactionRecordingModel>() {

                                    // Passes the recording model with an empty error string to the
                                    // shared callback.
                                    @Override
                                    public void onSuccess(TransactionRecordingModel response) {

                                        if (interactor.checkUIState()) {
                                            interactor.onInsertHeartSunDetails(response, "");

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onInsertHeartSunDetails(
                                                            response,""
                                                    ));
                                        }
                                    }

                                    // Server error: null and the message, deferred if checkUIState
                                    // says so.
                                    @Override
                                    public void onError(String errorMessage) {
                                        if (interactor.checkUIState()) {
                                            interactor.onInsertHeartSunDetails(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onInsertHeartSunDetails(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }
                                    }

                                    // Connection failure: the interactor is notified, and no debug
                                    // report is logged here, unlike in the HeartSun insert.
                                    @Override
                                    public void onConnectionFailed(String errorMessage) {

                                        if (interactor.checkUIState()) {
                                            interactor.onInsertHeartSunDetails(
                                                    null,
                                                    errorMessage
                                            );

                                        } else {
                                            interactor.scheduleUITaskToBePerformedLater(
                                                    () -> interactor.onInsertHeartSunDetails(
                                                            null,
                                                            errorMessage
                                                    ));
                                        }
                                    }
                                }));
    }

    /**
     * Returns the HeartSun bill lookup as an Observable for the caller to subscribe to;
     * productCode is not changed.
     */
    @Override
    public Observable<Response<ResponseBody>> getHeartSunKhanepaniBillRecordsFromNetwork(String customerCode, String counterCode) {
        JsonObject jsonObject = new JsonObject();
        // The MSISDN comes from the gateway, and only the customer and counter codes come from the
        // caller.
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        jsonObject.addProperty("CustomerCode", customerCode);
        jsonObject.addProperty("CounterCode", counterCode);

        return APIClient.getInstance().getHeartSunBills(getAuth(), jsonObject);
    }

    /**
     * Builds a bill lookup body with the caller's product and returns it as an Observable. Unlike
     * the Diyalo lookup, it leaves productCode untouched, so a later recording still uses the
     * value stored before.
     */
    @Override
    public Observable<Response<ResponseBody>> getHetaudaKhanepaniBillRecordsFromNetwork(String customerId, String product) {

        // The body keys "Msisdn", "customerId" and "Product" match the Diyalo lookup, without its
        // "user" field.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        jsonObject.addProperty("customerId", customerId);
        jsonObject.addProperty("Product", product);

        // Sends to the same getDiyaloKhanepaniBills endpoint as the Diyalo lookup, so the product
        // value in the body tells the two requests apart.
        return APIClient.getInstance().getDiyaloKhanepaniBills(getAuth(), jsonObject);
    }
}
