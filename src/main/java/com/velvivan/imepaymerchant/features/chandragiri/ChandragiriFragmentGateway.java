/*
 * Sends the Chandragiri requests through APIClient and passes each result back to the interactor
 * it was built with. Each method enqueues one asynchronous call wrapped in GenericApiResponse. The
 * three callbacks of that call all feed a single interactor method: on success it gets the parsed
 * body and an empty message, and on an error or a connection failure it gets null and the error
 * text. Every callback first asks checkUIState. When that returns false, the call is wrapped in a
 * lambda and handed to scheduleUITaskToBePerformedLater instead of running at once.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.chandragiri.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.TicketsResponse;

import okhttp3.ResponseBody;

public class ChandragiriFragmentGateway extends PrivilegedGateway implements ChandragiriInteractor.ChandragiriGateway {
    /**
     * This is the receiver of every result. The presenter passes itself here, so results return to
     * the object that started the request.
     */
    private ChandragiriInteractor ChandragiriInteractor;
    /**
     * Used only by the debug log line in performTicketDetailsRecording.
     */
    private String TAG = "ChandragiriFragmentGateway";

    public ChandragiriFragmentGateway(ChandragiriInteractor ChandragiriInteractor) {
        this.ChandragiriInteractor = ChandragiriInteractor;
    }

    @Override
    public void postForChandragiriTickets(String authorization, String msisdn) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("Msisdn", msisdn);

        APIClient.getInstance()
                .getTickets(authorization, jsonObject)
                .enqueue(new GenericApiResponse<TicketsResponse>(new GenericApiResponse.GenericApiResponseListener<TicketsResponse>() {
                    @Override
                    public void onSuccess(final TicketsResponse data) {

                        // If checkUIState is true, the result is delivered now. Otherwise the
                        // identical call is handed to scheduleUITaskToBePerformedLater, and the
                        // same branch repeats in every callback below.
                        if (ChandragiriInteractor.checkUIState()) {
                            ChandragiriInteractor.onTicketRetrieveComplete(data, "");
                        } else {
                            ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onTicketRetrieveComplete(data, ""));
                        }

                    }

                    // A server-side error sends null tickets together with the server's message.
                    @Override
                    public void onError(final String message) {

                        if (ChandragiriInteractor.checkUIState()) {
                            ChandragiriInteractor.onTicketRetrieveComplete(null, message);
                        } else {
                            ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onTicketRetrieveComplete(null, message));
                        }

                    }

                    // A network failure takes the same null path as onError, so the presenter
                    // cannot tell the two cases apart.
                    @Override
                    public void onConnectionFailed(final String errorMessage) {
                        if (ChandragiriInteractor.checkUIState()) {
                            ChandragiriInteractor.onTicketRetrieveComplete(null, errorMessage);
                        } else {
                            ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onTicketRetrieveComplete(null, errorMessage));
                        }
                    }
                }));
    }

    @Override
    public void getReviewScreenData(String authorization, JsonObject jsonObject) {
        APIClient.getInstance()
                .getCashBackInfo(authorization, jsonObject)
                .enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
                    @Override
                    public void onSuccess(final CashBackInfoResponse data) {
                        // A successful reply passes an empty message, so the presenter decides
                        // success from the response code alone.
                        if (ChandragiriInteractor.checkUIState()) {
                            ChandragiriInteractor.onGettingReviewInfo(data, "");
                        } else {
                            ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onGettingReviewInfo(data, ""));
                        }
                    }

                    @Override
                    public void onError(final String message) {
                        if (ChandragiriInteractor.checkUIState()) {
                            ChandragiriInteractor.onGettingReviewInfo(null, message);
                        } else {
                            ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onGettingReviewInfo(null, message));
                        }

                    }

                    @Override
                    public void onConnectionFailed(final String errorMessage) {
                        if (ChandragiriInteractor.checkUIState()) {
                            ChandragiriInteractor.onGettingReviewInfo(null, errorMessage);
                        } else {
                            ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onGettingReviewInfo(null, errorMessage));
                        }
                    }
                }));
    }

    @Override
    public void performTicketDetailsRecording(BookTicketsRequestEntity entity) {
        String entityJson = new Gson().toJson(entity, BookTicketsRequestEntity.class);
        Log.d(TAG, "chandragiri entity: " + entityJson);
        // The entity must serialize to a JSON object. A null entity gives JsonNull, and
        // getAsJsonObject then throws IllegalStateException.
        JsonObject jsonObject = new Gson().toJsonTree(entity).getAsJsonObject();
        // Only this request reads its authorization from the PrivilegedGateway base. The ticket,
        // review and payment requests receive it as a parameter.
        String authorization = getAuth();
        // The reply is kept as a raw ResponseBody, so the presenter parses ResponseCode and
        // ReferenceId itself.
        APIClient.getInstance().recordTicketDetails(authorization, jsonObject)
                .enqueue(new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(final ResponseBody data) {

                // Success here means only that a body arrived. The presenter still reads the
                // ResponseCode inside it.
                if (ChandragiriInteractor.checkUIState()) {
                    ChandragiriInteractor.onTIcketDetailRecordingSuccess(data, "");
                } else {
                    ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onTIcketDetailRecordingSuccess(data, ""));
                }
            }

            @Override
            public void onError(final String message) {

                if (ChandragiriInteractor.checkUIState()) {
                    ChandragiriInteractor.onTIcketDetailRecordingSuccess(null, message);
                } else {
                    ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onTIcketDetailRecordingSuccess(null, message));
                }

            }

            @Override
            public void onConnectionFailed(final String errorMessage) {
                if (ChandragiriInteractor.checkUIState()) {
                    ChandragiriInteractor.onTIcketDetailRecordingSuccess(null, errorMessage);
                } else {
                    ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onTIcketDetailRecordingSuccess(null, errorMessage));
                }
            }
        }));
    }

    @Override
    public void performChandagiriPaymentTransaction(String auth, JsonObject jsonObject) {
        APIClient.getInstance().sendTransactionReq(auth, jsonObject)
                .enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            // Success delivers the server's TransactionResponse whatever its code, because the
            // presenter sorts success, ambiguous and failure codes.
            @Override
            public void onSuccess(final TransactionResponse data) {

                if (ChandragiriInteractor.checkUIState()) {
                    ChandragiriInteractor.onTransactionComplete(data, "");
                } else {
                    ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onTransactionComplete(data, ""));
                }
            }

            @Override
            public void onError(final String message) {

                if (ChandragiriInteractor.checkUIState()) {
                    ChandragiriInteractor.onTransactionComplete(null, message);
                } else {
                    ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onTransactionComplete(null, message));
                }

            }

            @Override
            public void onConnectionFailed(final String errorMessage) {
                if (ChandragiriInteractor.checkUIState()) {
                    ChandragiriInteractor.onTransactionComplete(null, errorMessage);
                } else {
                    ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onTransactionComplete(null, errorMessage));
                }
            }
        }));
    }

    @Override
    public void postDataForChadragiriPaymentConfirmation(String transactionId, String msisdn, String authorisation) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(authorisation, jsonObject)
                .enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
                    @Override
                    public void onSuccess(final TransactionConfirmationResponse data) {

                        // The reply goes to onChandragiriPaymentConfirmationComplete, which hides
                        // the verifying dialog the presenter opened before the delay.
                        if (ChandragiriInteractor.checkUIState()) {
                            ChandragiriInteractor.onChandragiriPaymentConfirmationComplete(data, "");
                        } else {
                            ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onChandragiriPaymentConfirmationComplete(data, ""));
                        }
                    }

                    @Override
                    public void onError(final String message) {
                        if (ChandragiriInteractor.checkUIState()) {
                            ChandragiriInteractor.onChandragiriPaymentConfirmationComplete(null, message);
                        } else {
                            ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onChandragiriPaymentConfirmationComplete(null, message));
                        }

                    }

                    @Override
                    public void onConnectionFailed(final String errorMessage) {
                        if (ChandragiriInteractor.checkUIState()) {
                            ChandragiriInteractor.onChandragiriPaymentConfirmationComplete(null, errorMessage);
                        } else {
                            ChandragiriInteractor.scheduleUITaskToBePerformedLater(() -> ChandragiriInteractor.onChandragiriPaymentConfirmationComplete(null, errorMessage));
                        }
                    }
                }));
    }
}
