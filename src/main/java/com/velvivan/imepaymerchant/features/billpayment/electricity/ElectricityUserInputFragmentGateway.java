/*
 * Does the data work for the electricity payment screen on behalf of an interactor: it reads
 * office locations from app storage and calls the payment, confirmation, cashback and
 * previous-record APIs. The three enqueued calls share one callback rule. Each result goes to the
 * interactor at once if checkUIState returns true; otherwise it is wrapped in a task passed to
 * scheduleUITaskToBePerformedLater. The previous-record call instead returns an Observable and
 * leaves subscribing to the caller. Connection failures are also sent to logDebugReport along with
 * the request body.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.billpayment.electricity.model.NeaLocationModel;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Mocker;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ElectricityUserInputFragmentGateway extends PrivilegedGateway implements ElectricityUserInputFragmentInteractor.ElectricityUserInputGateway {

    /**
     * Data interface that will be used to directly communicate from source to interactor
     */
    private final ElectricityUserInputFragmentInteractor interactor;

    public ElectricityUserInputFragmentGateway(ElectricityUserInputFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * Fetches the office data from local storage, falling back to the mocked data
     */
    @Override
    public void getNeaLocationDataFromStorage() {
        String data = IMEPAYApplication.getStorage().getString("neaOfficeCode", Mocker.getNeaLocationMockedData());
        NeaLocationModel neaLocationModel;
        String errorMessage;
        try {
            neaLocationModel = Mocker.getDeserializer().fromJson(data, NeaLocationModel.class);
            // After a successful parse the message passed along is the fixed text "Mocked Data",
            // even when the JSON came from storage, so a non-empty message alone does not mark a
            // failure. A JsonSyntaxException instead yields a null model together with the
            // exception text.
            errorMessage = "Mocked Data";
        } catch (JsonSyntaxException e) {
            errorMessage = e.getMessage();
            neaLocationModel = null;
        }
        // Runs synchronously on the caller's thread, without the UI-state check that the network
        // callbacks use.
        interactor.onGettingNeaLocationDataFromStorage(neaLocationModel, errorMessage);
    }


    /**
     * Perform the network operation for fetching previous pay data for the given parameters
     */
    @Override
    public Observable<Response<ResponseBody>> getNeaPreviousRecordFromNetwork(String scNo, String msisdn, String customerId, String officeCode, String token) {
        // Builds the request body with keys SCNo, Msisdn, CustomerId and OfficeCode; addProperty
        // turns any null argument into a JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("SCNo", scNo);
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("CustomerId", customerId);
        jsonObject.addProperty("OfficeCode", officeCode);
        // No request runs here; the caller must subscribe to the returned Observable and handle
        // its errors.
        return APIClient.getInstance().getNeaPaymentDetails(token, jsonObject);
    }


    /**
     * Calls the api for payment
     */
    @Override
    public void postDataForNeaPaymentTransaction(String msisdn, String messageBody, String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", messageBody);
        // messageBody is sent unchanged under MessageBody, while the token goes to the API client
        // as a separate argument rather than inside the body.
        APIClient.getInstance().sendTransactionReq(token, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse data) {
                // checkUIState chooses between delivering now and queuing the same call for later,
                // so a result is never delivered both now and later.
                if (interactor.checkUIState()) {
                    // An empty string marks success; onError passes a null response with the error
                    // text, so the interactor can tell the two apart by the response.
                    interactor.onNeaPaymentTransactionComplete(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onNeaPaymentTransactionComplete(data, ""));
                }
            }

            @Override
            public void onError(String error) {
                if (interactor.checkUIState()) {
                    interactor.onNeaPaymentTransactionComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onNeaPaymentTransactionComplete(null, error));
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    // When the server cannot be reached, the original messageBody is handed to the
                    // offline path instead of being reported as an error.
                    interactor.performNeaPaymentOfflineTransaction(messageBody);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performNeaPaymentOfflineTransaction(messageBody));
                }
                // The failure is logged in the transaction format, unlike the JSON format used by
                // the confirmation and cashback calls.
                logDebugReport(ImePayDebugger.ActiveModuleList.ELECTRICTY_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, error);
            }
        }));
    }


    /**
     * Calls the api for confirmation
     */
    @Override
    public void postDataForNeaPaymentConfirmation(String transactionId, String msisdn, String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);
        APIClient.getInstance().confirmTransactionReq(token, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse data) {
                if (interactor.checkUIState()) {
                    interactor.onNeaPaymentConfirmationComplete(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onNeaPaymentConfirmationComplete(data, ""));
                }
            }

            @Override
            public void onError(String error) {
                if (interactor.checkUIState()) {
                    interactor.onNeaPaymentConfirmationComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onNeaPaymentConfirmationComplete(null, error));
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    // Unlike the payment call, a confirmation that cannot reach the server is
                    // reported as a failure with a null response and has no offline fallback.
                    interactor.onNeaPaymentConfirmationComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onNeaPaymentConfirmationComplete(null, error));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.ELECTRICTY_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
            }
        }));
    }

    /**
     * Calls the api for cashback info
     */
    @Override
    public void postDataForMobileRechargeCashback(String token, JsonObject jsonObject) {
        // The caller builds the request body; this method only attaches the token and routes all
        // three outcomes back through onGettingCashbackInfo.
        APIClient.getInstance().getCashBackInfo(token, jsonObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse data) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(data, ""));
                }
            }

            @Override
            public void onError(String error) {
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, error));
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                // Like onSuccess and onError, this path is queued while the UI is not ready.
                if (interactor.checkUIState()) {
                    interactor.onGettingCashbackInfo(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, error));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.ELECTRICTY_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, error);
            }
        }));
    }

}
