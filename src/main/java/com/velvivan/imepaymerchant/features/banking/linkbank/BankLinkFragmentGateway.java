/*
 * Sends this feature's bank-linking requests to the server and reads the stored list of banks not
 * yet linked. Every outcome goes back to the BankLinkFragmentInteractor passed to the constructor.
 * Each post method builds a JsonObject body, gets a Retrofit Call from APIClient and enqueues it,
 * so it returns before any result arrives. Every network callback follows one pattern: when
 * checkUIState is true the interactor method runs at once; otherwise the same call is wrapped in a
 * lambda and given to scheduleUITaskToBePerformedLater. Most results go back as a (response,
 * message) pair, with response null on failure. The one exception is a connection failure of the
 * transaction request, which hands the plain transaction body to the offline path instead.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.PendingSuccessResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.bankListModel.BankListResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

import retrofit2.Call;

public class BankLinkFragmentGateway extends PrivilegedGateway implements BankLinkFragmentInteractor.BanklinkFragmentGateway {
    /**
     * Callback target for every request this gateway makes; it is set once in the constructor and
     * never replaced.
     */
    private final BankLinkFragmentInteractor interactor;

    public BankLinkFragmentGateway(BankLinkFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getBankListFromStorage() {
        // Reads the JSON stored under nonLinkedBankList. When that key has never been written, the
        // string from Mocker.getMockedAllBankList() is parsed instead, so a list can still be
        // produced before anything is stored.
        String bankListFromStorage = IMEPAYApplication.getStorage().getString("nonLinkedBankList", Mocker.getMockedAllBankList());
        BankListResponse response = null;
        String exception = "";
        try {
            response = Mocker.getDeserializer().fromJson(bankListFromStorage, BankListResponse.class);
            exception = "Mocked Data";
        }
        catch (JsonSyntaxException syntaxException) {
            // A malformed stored string leaves response null and passes the parser's message on;
            // the presenter reads this message only when response is null.
            exception = syntaxException.getMessage();

        }
        // Delivered synchronously on the caller's thread, with no checkUIState guard, since
        // nothing in this method is asynchronous.
        interactor.onGettingBankListFromStorage(response,exception);
    }

    @Override
    public void postDataForBankLinkTransaction(String msisdn, String transactionBody, String auth) {

        // MessageBody carries the space-separated REGB text built by the presenter's
        // getMessageBody, sent unencrypted here.
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN",msisdn);
        object.addProperty("MessageBody",transactionBody);
        // The auth token goes into the call as its own argument, separate from the JSON body.
        Call<TransactionResponse> call = APIClient
                .getInstance()
                .sendTransactionReq(auth,object);

        call.enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse t) {
                // The server's response goes to the presenter with an empty message; the presenter
                // then branches on its response code.
                if(interactor.checkUIState()) {
                    interactor.onBankLinkTransactionComplete(t,"");
                }
                else {
                    // The lambda captures t, so the deferred call delivers the same response
                    // object once the interactor runs the scheduled task.
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankLinkTransactionComplete(t, ""));
                }                }

            @Override
            public void onError(String errorMessage) {
                if(interactor.checkUIState()) {

                    // A null response tells the presenter to show errorMessage instead of reading
                    // any response field.
                    interactor.onBankLinkTransactionComplete(null,errorMessage);
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankLinkTransactionComplete(null, errorMessage));
                }            }

            @Override
            public void onConnectionFailed(String message) {
                // A connection failure is not shown as an error. The original transactionBody goes
                // to performBankLinkOfflineTransaction, which the presenter encrypts and offers to
                // the view for sending another way. The message argument is not passed on.
                if(interactor.checkUIState()) {
                    interactor.performBankLinkOfflineTransaction(transactionBody);
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performBankLinkOfflineTransaction(transactionBody));
                }            }
        }));
    }

    @Override
    public void postDataForBankLinkConfirmation(String transactionId, String msisdn, String auth) {
        // Asks the server about an earlier transaction by its TransactionId. The presenter sends
        // this five seconds after a transaction reply that carries the ambiguous response code.
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN",msisdn);
        object.addProperty("TransactionId",transactionId);
        Call<TransactionConfirmationResponse> call = APIClient
                .getInstance()
                .confirmTransactionReq(auth,object);

        call.enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse t) {
                if(interactor.checkUIState()) {
                    // The presenter reads both the response code and the status code of this reply
                    // to decide between completion and error.
                    interactor.onBankLinkConfirmationComplete(t,"");
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankLinkConfirmationComplete(t, ""));
                }                }

            @Override
            public void onError(String errorMessage) {
                if(interactor.checkUIState()) {

                    interactor.onBankLinkConfirmationComplete(null,errorMessage);
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankLinkConfirmationComplete(null, errorMessage));
                }            }

            @Override
            public void onConnectionFailed(String message) {
                // Unlike the transaction request, a connection failure here ends as an error
                // message, with no offline fallback.
                if(interactor.checkUIState()) {

                    interactor.onBankLinkConfirmationComplete(null,message);
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onBankLinkConfirmationComplete(null, message));
                }            }
        }));
    }

    @Override
    public void postDataForOTPDirectLink(String bankCode, String sourceAccountName, String sourceAccountNo, String pin) {
        JsonObject object = new JsonObject();
        // MSISDN and the auth token come from the inherited getUserMsisdn and getAuth, not from
        // parameters as in the transaction, confirmation and delete calls.
        object.addProperty("MSISDN",getUserMsisdn());
        object.addProperty("bankCode",bankCode);
        object.addProperty("sourceAccountName",sourceAccountName);
        object.addProperty("sourceAccountNo",sourceAccountNo);
        // The PIN is sent only in this first direct-link step; the second step replaces it with
        // RefId and OTP.
        object.addProperty("pin",pin);

        Call<PendingSuccessResponse> call = APIClient
                .getInstance()
                .generateDirectLinkOTP(getAuth(),object);

        call.enqueue(new GenericApiResponse<PendingSuccessResponse>(new GenericApiResponse.GenericApiResponseListener<PendingSuccessResponse>() {
            @Override
            public void onSuccess(PendingSuccessResponse t) {
                if(interactor.checkUIState()) {
                    // The presenter treats only response code "100" as success and turns other
                    // codes into the server's description.
                    interactor.onDirectLinkOTPGenerated(t,"");
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDirectLinkOTPGenerated(t, ""));
                }            }

            @Override
            public void onError(String errorMessage) {
                if(interactor.checkUIState()) {

                    interactor.onDirectLinkOTPGenerated(null,errorMessage);
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDirectLinkOTPGenerated(null, errorMessage));
                }            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()) {

                    interactor.onDirectLinkOTPGenerated(null,message);
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDirectLinkOTPGenerated(null, message));
                }            }
        }));
    }

    @Override
    public void postDataForDirectLink(String bankCode, String sourceAccountName, String sourceAccountNo
            , String refId, String Otp) {
        // Second direct-link step. It sends the same bank and account fields as
        // postDataForOTPDirectLink, plus RefId and OTP.
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN",getUserMsisdn());
        object.addProperty("bankCode",bankCode);
        object.addProperty("sourceAccountName", sourceAccountName);
        object.addProperty("sourceAccountNo", sourceAccountNo);
        object.addProperty("RefId", refId);
        object.addProperty("OTP", Otp);

        Call<PendingSuccessResponse> call = APIClient
                .getInstance()
                .performDirectLinkBank(getAuth(),object);

        call.enqueue(new GenericApiResponse<PendingSuccessResponse>(new GenericApiResponse.GenericApiResponseListener<PendingSuccessResponse>() {
            @Override
            public void onSuccess(PendingSuccessResponse t) {
                if(interactor.checkUIState()) {
                    // A response whose code is not "100" reaches the presenter here too and is
                    // shown there as an error.
                    interactor.onDirectLinkingComplete(t,"");
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDirectLinkingComplete(t, ""));
                }            }

            @Override
            public void onError(String errorMessage) {
                if(interactor.checkUIState()) {

                    interactor.onDirectLinkingComplete(null,errorMessage);
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDirectLinkingComplete(null, errorMessage));
                }            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()) {

                    interactor.onDirectLinkingComplete(null,message);
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDirectLinkingComplete(null, message));
                }            }
        }));
    }

    @Override
    public void postDeletePendingBankRequest(String msisdn, String auth, String bankCode, String refId, String pin) {
        // Field names in this body are capitalised as BankCode and PIN, unlike the bankCode and
        // pin keys of the direct-link bodies.
        JsonObject object = new JsonObject();
        object.addProperty("MSISDN",msisdn);
        object.addProperty("BankCode",bankCode);
        object.addProperty("PIN", pin);

        Call<PendingSuccessResponse> call = APIClient
                .getInstance()
                .deletePendingBankRequest(auth,object);

        call.enqueue(new GenericApiResponse<PendingSuccessResponse>(new GenericApiResponse.GenericApiResponseListener<PendingSuccessResponse>() {
            @Override
            public void onSuccess(PendingSuccessResponse t) {
                if(interactor.checkUIState()) {
                    // The presenter hides the loading dialog and passes either this response or an
                    // error message to the view's deletePendingBankRequest.
                    interactor.onDeletePendingBankRequest(t,"");
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDeletePendingBankRequest(t, ""));
                }            }

            @Override
            public void onError(String errorMessage) {
                if(interactor.checkUIState()) {

                    interactor.onDeletePendingBankRequest(null,errorMessage);
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDeletePendingBankRequest(null, errorMessage));
                }            }

            @Override
            public void onConnectionFailed(String message) {
                if(interactor.checkUIState()) {

                    interactor.onDeletePendingBankRequest(null,message);
                }
                else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onDeletePendingBankRequest(null, message));
                }            }
        }));
    }
}
