/*
 * Sends four merchant payment requests for the HONS service and routes each outcome back to the
 * interactor it was built with. Each method builds a Gson JsonObject body, passes it with the auth
 * token to an APIClient singleton call, and supplies a listener with success, error and
 * connection-failure branches. Apart from the insert's success and error branches, every result
 * goes through interactor.checkUIState(). If that returns true the interactor is called at once;
 * otherwise the same call is wrapped in a lambda and handed to scheduleUITaskToBePerformedLater.
 * Every connection failure also logs the request body and the error through logDebugReport.
 */
package com.velvivan.imepaymerchant.features.internet.hons;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

public class HonsFragmentGateway extends PrivilegedGateway implements HonsFragmentInteractor.HonsFragmentGatewayInterface {

    /**
     * Receives every result. The presenter constructs this gateway with itself, so these calls
     * land back in the presenter.
     */
    private final HonsFragmentInteractor interactor;

    public HonsFragmentGateway(HonsFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForHonsDataInsert(String Msisdn, String token, String customerId, String customerName, String customerMsisdn, String amount, String remarks) {
        // Msisdn is the merchant's own number, because the presenter passes getUserMsisdn(), while
        // CustomerMsisdn is the customer's phone. Amount and the other values go out as the
        // strings given, and MerchantCode is fixed to HONS.
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("Msisdn",Msisdn);
        requestJson.addProperty("CustomerMsisdn",customerMsisdn);
        requestJson.addProperty("CustomerId",customerId);
        requestJson.addProperty("CustomerName",customerName);
        requestJson.addProperty("Amount",amount);
        requestJson.addProperty("Remarks",remarks);
        requestJson.addProperty("MerchantCode","HONS");

        // The token travels as a separate argument, not inside the body. Results arrive only
        // through the listener, so callers learn the outcome from the interactor callbacks rather
        // than from this method.
        APIClient.getInstance().insertHonsRequestData(token, requestJson).enqueue(new GenericApiResponse<HonsResponse>(new GenericApiResponse.GenericApiResponseListener<HonsResponse>() {
            @Override
            public void onSuccess(HonsResponse apiResponse) {
                    // An empty message marks success, and the response object is passed on without
                    // being inspected here.
                    interactor.onInsertHonsDataSuccess(apiResponse, "");
            }

            @Override
            public void onError(String errorMsg) {
                // A null response with the error text is the failure shape used throughout; the
                // presenter forwards both to the view.
                interactor.onInsertHonsDataFail(null,errorMsg);
            }

            @Override
            public void onConnectionFailed(String errorMsg) {

                // A connection failure on insert is a failed insert: the payment message needs the
                // reference id the insert returns, so there is nothing to send offline yet.
                if (interactor.checkUIState())
                    interactor.onInsertHonsDataFail(null, errorMsg);
                else
                    interactor.scheduleUITaskToBePerformedLater(()-> interactor.onInsertHonsDataFail(null, errorMsg));

                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, requestJson,errorMsg);
            }
        }));

    }

    @Override
    public void postDataForHonsPayment(String msisdn, String message, String token) {

        // MessageBody carries the plain APMT HONS text that the presenter builds. The listener
        // keeps the same string for the offline path below.
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("MSISDN",msisdn);
        requestJson.addProperty("MessageBody",message);

        APIClient.getInstance().sendTransactionReq(token, requestJson).enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse apiResponse) {

                // The lambda captures apiResponse, so a deferred call delivers the same response
                // once the UI can take it.
                if (interactor.checkUIState())
                    interactor.onHonsTransactionComplete(apiResponse,"");
                else
                    interactor.scheduleUITaskToBePerformedLater(()-> interactor.onHonsTransactionComplete(apiResponse,""));
            }

            @Override
            public void onError(String errorMsg) {
                // Server-reported errors arrive as a null response plus text, which the presenter
                // shows as an error.
                if (interactor.checkUIState())
                    interactor.onHonsTransactionComplete(null,errorMsg);
                else
                    interactor.scheduleUITaskToBePerformedLater(()-> interactor.onHonsTransactionComplete(null,errorMsg));
            }

            @Override
            public void onConnectionFailed(String errorMsg) {

                // Unlike the other requests, a lost connection here does not report failure. The
                // unencrypted message is handed to performOfflineTransaction, which encrypts it
                // and prompts the user with the result.
                if (interactor.checkUIState())
                    interactor.performOfflineTransaction(message);
                else
                    interactor.scheduleUITaskToBePerformedLater(()-> interactor.performOfflineTransaction(message));

                // Payment failures are logged in the transaction format rather than the JSON
                // format used by the other three requests.
                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, requestJson,errorMsg);


            }
        }));

    }

    @Override
    public void postDataForHonsPaymentConfirmation(String transactionId, String msisdn, String token) {
        // Confirmation needs only the merchant number and the transaction id returned by an
        // earlier ambiguous payment response.
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("MSISDN",msisdn);
        jsonBody.addProperty("TransactionId",transactionId);

        APIClient.getInstance().confirmTransactionReq(token, jsonBody).enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse apiResponse) {

                if (interactor.checkUIState())
                    interactor.onHonsPaymentConfirmationComplete(apiResponse,"");
                else
                    interactor.scheduleUITaskToBePerformedLater(()-> interactor.onHonsPaymentConfirmationComplete(apiResponse,""));
            }

            @Override
            public void onError(String errorMsg) {

                if (interactor.checkUIState())
                    interactor.onHonsPaymentConfirmationComplete(null, errorMsg);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onHonsPaymentConfirmationComplete(null, errorMsg));
            }

            @Override
            public void onConnectionFailed(String errorMsg) {

                // A lost connection is reported exactly like an error, with a null response, so
                // the presenter shows the message and no offline path is taken for confirmation.
                if (interactor.checkUIState())
                    interactor.onHonsPaymentConfirmationComplete(null,errorMsg);
                else
                    interactor.scheduleUITaskToBePerformedLater(()-> interactor.onHonsPaymentConfirmationComplete(null,errorMsg));

                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,jsonBody, errorMsg);

            }
        }));

    }

    @Override
    public void postDataForHonsCashback(String token, JsonObject jsonBody) {

        // The presenter builds the body and it is sent as is; only the token is supplied here.
        APIClient.getInstance().getCashBackInfo(token, jsonBody).enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse apiResponse) {


                if (interactor.checkUIState())
                    interactor.onGettingCashbackInfo(apiResponse, "");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(apiResponse, ""));


            }

            @Override
            public void onError(String errorMsg) {

                if (interactor.checkUIState())
                    interactor.onGettingCashbackInfo(null, errorMsg);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMsg));
            }

            @Override
            public void onConnectionFailed(String errorMsg) {
                // A connection failure here is deferred through checkUIState() like the other
                // callbacks.
                if (interactor.checkUIState())
                    interactor.onGettingCashbackInfo(null,errorMsg);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorMsg));
                logDebugReport(ImePayDebugger.ActiveModuleList.HONS_PAYMENT_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT,jsonBody, errorMsg);

            }
        }));
    }
}
