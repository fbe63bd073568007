/*
 * Gateway for the SIM TV payment screen: it reads the operator list and denomination amounts as
 * JSON from app storage, and it sends the transaction, confirmation and cashback requests through
 * the shared APIClient. Every result goes back to the interactor held in the field, which the
 * presenter supplies when it creates this gateway. For each network callback the gateway first
 * asks interactor.checkUIState(), then either calls the matching interactor method at once or
 * hands the same call to scheduleUITaskToBePerformedLater. Connection failures are also passed to
 * the inherited logDebugReport along with the request body.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantListResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Mocker;

public class SimTvFragmentGateway extends PrivilegedGateway implements SimTvFragmentInteractor.SimTvCableGateway {

    /**
     * Receives every result from this gateway; it is set once in the constructor and is final, so
     * all callbacks reach the same presenter.
     */
    private final SimTvFragmentInteractor interactor;

    public SimTvFragmentGateway(SimTvFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getSimTvOperatorDataFromStorage() {
        // If the key "tvOperatorMerchantList" has no stored value, the string from Mocker is used
        // as the default, so a missing key still yields JSON to parse.
        String json = IMEPAYApplication.getStorage().getString("tvOperatorMerchantList",Mocker.getTvOperatorMockedMerchantList());
        String errorMessage = "";
        MerchantListResponse response = null;
        try{
            // On a successful parse errorMessage becomes "Mocked Data", but the presenter reads
            // the message only when the response is null, so it is not shown in that case.
            response = Mocker.getDeserializer().fromJson(json,MerchantListResponse.class);
            errorMessage = "Mocked Data";
        }catch (JsonSyntaxException exception){
            // Malformed JSON leaves response null and passes the parser's message on, and the
            // presenter shows that message as a toast.
            errorMessage = exception.getMessage();
        }

        // Unlike the network methods below, this is delivered synchronously on the caller's
        // thread, with no UI-state check.
        interactor.onGettingTvOperatorDataFromStorage(response,errorMessage);
    }

    @Override
    public void getSimTvOperatorDenoListFromStorage(){
        // Follows the same pattern as the operator list, using the key "simtvDenos" and a Mocker
        // default. The presenter turns the parsed amounts into display rows.
        String json = IMEPAYApplication.getStorage().getString("simtvDenos",Mocker.getSimTvOperatorMockedDenoList());
        String errorMessage = "";
        DenoAmountListResponse response = null;
        try{
            response = Mocker.getDeserializer().fromJson(json,DenoAmountListResponse.class);
            errorMessage = "Mocked Data";
        }catch (JsonSyntaxException exception){
            errorMessage = exception.getMessage();
        }

        interactor.onGettingDenoListFromStorage(response,errorMessage);
    }

    @Override
    public void postDataForSimTvOperatorTransaction(String userMsisdn, final String messageBody, String authenticationToken) {
        // The request body has two properties: MSISDN and the space-separated command built by the
        // presenter's getMessageBody. Both jsonBody and messageBody are final because the
        // connection-failure callback still uses them.
        final JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("MSISDN", userMsisdn);
        jsonBody.addProperty("MessageBody", messageBody);

        APIClient.getInstance().sendTransactionReq(authenticationToken, jsonBody).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse successResponse) {
                // A success response is passed on with an empty error. The presenter then uses its
                // response code to decide whether the payment is done, ambiguous or failed.
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorTransactionComplete(successResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorTransactionComplete(successResponse, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Server-side errors arrive here only as a message, so the interactor gets a null
                // response.
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorTransactionComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorTransactionComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                // When the request cannot reach the server, the same unencrypted messageBody is
                // handed to the offline path instead of being reported as an error. There the
                // presenter encrypts it and gives it to the view.
                if (interactor.checkUIState()) {
                    interactor.performTvCablePaymentOfflineTransaction(messageBody);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performTvCablePaymentOfflineTransaction(messageBody));
                }
                // This is logged with the transaction debug format after the offline call or its
                // scheduling. Results from onError are not logged.
                logDebugReport(ImePayDebugger.ActiveModuleList.SIM_TV_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonBody, message);
            }
        }));
    }

    @Override
    public void postDataForSimTvOperatorConfirmation(String transactionId, String userMsisdn, String authenticationToken) {
        // The confirmation request asks about an earlier transaction by its TransactionId. The
        // presenter sends it eight seconds after an ambiguous response code.
        final JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("MSISDN", userMsisdn);
        jsonBody.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(authenticationToken, jsonBody).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse successResponse) {
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorConfirmationComplete(successResponse, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorConfirmationComplete(successResponse, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorConfirmationComplete(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorConfirmationComplete(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String message) {
                // Unlike the payment request, a connection failure here has no offline fallback.
                // It is reported as a null response with the message, and the presenter then hides
                // its loading dialog.
                if (interactor.checkUIState()) {
                    interactor.onTvOperatorConfirmationComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTvOperatorConfirmationComplete(null, message));
                }
                // This uses the JSON debug format, not the transaction format used for the payment
                // request.
                logDebugReport(ImePayDebugger.ActiveModuleList.SIM_TV_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonBody, message);
            }
        }));
    }

    @Override
    public void postDataForMobileRechargeCashback(String authenticationToken, JsonObject jsonObject) {
        // The body is built entirely by the presenter's getCashBackInfo and sent unchanged. All
        // three outcomes end in onGettingCashbackInfo.
        APIClient.getInstance().getCashBackInfo(authenticationToken,jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(CashBackInfoResponse successResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(successResponse, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(successResponse, ""));
                        }
                    }

                    @Override
                    public void onError(String errorResponse) {
                        if (interactor.checkUIState()) {
                            interactor.onGettingCashbackInfo(null, errorResponse);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorResponse));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errorResponse) {
                        if (interactor.checkUIState()) {
                            // A connection failure is treated like a server error here: the
                            // interactor gets null info plus the message, and the request body is
                            // then sent to the debug log.
                            interactor.onGettingCashbackInfo(null, errorResponse);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingCashbackInfo(null, errorResponse));
                        }
                        logDebugReport(ImePayDebugger.ActiveModuleList.SIM_TV_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorResponse);
                    }
                }));
    }
}
