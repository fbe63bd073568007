/*
 * Runs the network side of a two-leg off-net cash-out. Each method builds a fresh JSON payload
 * that starts with the logged-in user's msisdn from getUserMsisdn. It sends the payload through
 * the APIClient singleton with getAuth() and enqueues it asynchronously inside a
 * GenericApiResponse wrapper. Outcomes return through the interactor: a non-null result with an
 * empty error string means success, and a null result with a message means failure. Each leg first
 * validates (validateOffnetTransaction, then validateOffnetWithdrawOTP) and then posts a command
 * text to sendTransactionReq. The denomination list is read locally rather than fetched.
 */
package com.velvivan.imepaymerchant.features.offnetcashout;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.views.utils.Mocker;

import okhttp3.ResponseBody;

/**
 * Keeps no per-request state, so calls for different steps can be in flight at once; the only
 * shared object is the interactor.
 */
public class OffNetCashOutGateway extends PrivilegedGateway implements OffNetCashOutInteractor.OffNetCashOutInteractorGateway {

    /**
     * Receives every result, and through checkUIState decides whether a result is delivered now or
     * queued with scheduleUITaskToBePerformedLater.
     */
    private final OffNetCashOutInteractor interactor;

    public OffNetCashOutGateway(OffNetCashOutInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void verifyOffnetDataForFirstTime(String receiverMsisdn, String otp, String amount) {
        JsonObject createOffnetWithdrawRequestPayload = new JsonObject();
        createOffnetWithdrawRequestPayload.addProperty("Msisdn", getUserMsisdn());
        createOffnetWithdrawRequestPayload.addProperty("ReceiverMsisdn", receiverMsisdn); // Actually, this is offnet customer msisdn
        createOffnetWithdrawRequestPayload.addProperty("Amount", amount);
        createOffnetWithdrawRequestPayload.addProperty("OffnetPin", otp); // Actually, this is offnet customer pin

        APIClient.getInstance().
                validateOffnetTransaction(getAuth(), createOffnetWithdrawRequestPayload).
                enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody reponseBody) {

                        // Deliver immediately only when the interactor reports the UI is ready;
                        // otherwise the same call is queued through the interactor and runs later.
                        if (interactor.checkUIState()) {
                            interactor.onFirstOffnetVerificationSuccess(reponseBody, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFirstOffnetVerificationSuccess(reponseBody, ""));
                        }
                    }

                    @Override
                    public void onError(String errMsg) {

                        if (interactor.checkUIState()) {
                            // Server errors reuse the same callback with a null body, which the
                            // presenter treats as failure and shows errMsg.
                            interactor.onFirstOffnetVerificationSuccess(null, errMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFirstOffnetVerificationSuccess(null, errMsg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errMsg) {
                        // Connection failures skip the UI-state check used by the other two
                        // callbacks and reach the interactor at once.
                        interactor.onFirstOffnetVerificationSuccess(null, errMsg);
                    }
                }));
    }

    @Override
    public void postDataForFirstOffnetTransaction(String transactionMessage) {
        JsonObject createOffnetTransactionRequestPayload = new JsonObject();
        createOffnetTransactionRequestPayload.addProperty("MSISDN", getUserMsisdn());
        createOffnetTransactionRequestPayload.addProperty("MessageBody", transactionMessage);

        APIClient.getInstance().
                sendTransactionReq(getAuth(), createOffnetTransactionRequestPayload).
                enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        if (interactor.checkUIState()) {
                            interactor.onFirstOffnetTransactionSuccess(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFirstOffnetTransactionSuccess(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        if (interactor.checkUIState()) {
                            interactor.onFirstOffnetTransactionSuccess(null, errMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFirstOffnetTransactionSuccess(null, errMsg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errMsg) {
                        interactor.onFirstOffnetTransactionSuccess(null, errMsg);

                    }
                }));
    }

    @Override
    public void postDataForSuccessfulOTPConfirmation(String transactionID) {

    }

    @Override
    public void verifyOffnetDataForSecondTime(String receiverMsisdn, String amount, String pin, String otp) {
        JsonObject createOffnetWithdrawRequestPayload = new JsonObject();
        createOffnetWithdrawRequestPayload.addProperty("Msisdn", getUserMsisdn());
        createOffnetWithdrawRequestPayload.addProperty("ReceiverMsisdn", receiverMsisdn);
        createOffnetWithdrawRequestPayload.addProperty("Amount", amount);
        createOffnetWithdrawRequestPayload.addProperty("OffnetPin", pin);
        createOffnetWithdrawRequestPayload.addProperty("OffnetOtp", otp);

        APIClient.getInstance().
                validateOffnetWithdrawOTP(getAuth(), createOffnetWithdrawRequestPayload).
                enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody reponseBody) {

                        if (interactor.checkUIState()) {
                            interactor.oSecondOffnetVerificationSuccess(reponseBody, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.oSecondOffnetVerificationSuccess(reponseBody, ""));
                        }
                    }

                    @Override
                    public void onError(String errMsg) {

                        if (interactor.checkUIState()) {
                            interactor.oSecondOffnetVerificationSuccess(null, errMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.oSecondOffnetVerificationSuccess(null, errMsg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errMsg) {
                        interactor.oSecondOffnetVerificationSuccess(null, errMsg);
                    }
                }));

    }

    @Override
    public void postDataForSecondOffnetTransaction(String transactionMessage) {
        JsonObject createOffnetTransactionRequestPayload = new JsonObject();
        createOffnetTransactionRequestPayload.addProperty("MSISDN", getUserMsisdn());
        createOffnetTransactionRequestPayload.addProperty("MessageBody", transactionMessage);

        APIClient.getInstance().
                sendTransactionReq(getAuth(), createOffnetTransactionRequestPayload).
                enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
                    @Override
                    public void onSuccess(TransactionResponse response) {
                        if (interactor.checkUIState()) {
                            interactor.onSecondOffnetTransactionSuccess(response, "");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSecondOffnetTransactionSuccess(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        if (interactor.checkUIState()) {
                            interactor.onSecondOffnetTransactionSuccess(null, errMsg);
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSecondOffnetTransactionSuccess(null, errMsg));
                        }
                    }

                    @Override
                    public void onConnectionFailed(String errMsg) {
                        interactor.onSecondOffnetTransactionSuccess(null, errMsg);

                    }
                }));
    }

    @Override
    public void getDenoListFromStorage() {
        String responseBody = Mocker.getCashInMockedDenoList();
        DenoAmountListResponse responseModel = null;
        // When parsing succeeds, this label is passed along as the log text; on a
        // JsonSyntaxException the model stays null and the exception message replaces it, which
        // the presenter then shows as a toast.
        String errorString = "Mocked Data";
        try {
            responseModel = Mocker.getDeserializer().fromJson(responseBody, DenoAmountListResponse.class);
        } catch (JsonSyntaxException e) {
            errorString = e.getMessage();
        }
        interactor.onGettingDenoAmountList(responseModel, errorString);

    }
}
