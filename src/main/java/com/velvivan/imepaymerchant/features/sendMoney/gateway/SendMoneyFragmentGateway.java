/*
 * Builds JSON request bodies for the send-money screens, posts them through the shared APIClient,
 * and returns each outcome to the interactor passed to the constructor. Each asynchronous callback
 * first calls interactor.checkUIState(). If that is true, the matching result method runs at once;
 * otherwise the same call is wrapped in a lambda and handed to scheduleUITaskToBePerformedLater.
 * Results follow one convention: data with an empty error string, or null with a message.
 * Connection failures differ by request: a failed transaction switches to the offline path, and a
 * failed service-charge lookup goes on to perfromTransaction. The deno list is read synchronously
 * from local storage instead of the network.
 */
package com.velvivan.imepaymerchant.features.sendMoney.gateway;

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
import com.velvivan.imepaymerchant.features.sendMoney.interactor.SendMoneyFragmentInteractor;
import com.velvivan.imepaymerchant.features.sendMoney.model.SendMoneyEntity;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;
import com.velvivan.imepaymerchant.views.utils.Mocker;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gateway implementation for SendMoneyFragment.
 * This class communicates the server with SendMoneyFragmentInteractor.
 *
 */
public class SendMoneyFragmentGateway extends PrivilegedGateway implements SendMoneyFragmentInteractor.SendMoneyPrivilegedGateway {
    /**
     * Every result, including ones deferred through scheduleUITaskToBePerformedLater, is sent to
     * this one instance. It is fixed at construction, so a gateway serves a single interactor for
     * its whole life.
     */
    private final SendMoneyFragmentInteractor interactor; //interactor instance to forward the response directly.

    /**
     * The gateway keeps no other state. Requests that need the current user's number or auth
     * without taking them as arguments call getUserMsisdn() and getAuth().
     */
    public SendMoneyFragmentGateway(SendMoneyFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    /***
     * Function that calls api method to post data for remit send validation.
     *
     * @param senderMsisdn   used to post.
     * @param receiverMsisdn used to post.
     * @param amount         used to post.
     * @param pin            used to post.
     */

    @Override
    public void postDataForRemitSendValidation(String senderMsisdn, String receiverMsisdn, String amount, String pin) {
        // The body carries the user's own MSISDN from getUserMsisdn() alongside the sender and
        // receiver numbers passed in. Amount and PIN are sent exactly as given, with no parsing or
        // checks here.
        JsonObject body = new JsonObject();
        body.addProperty("MSISDN", this.getUserMsisdn());
        body.addProperty("SenderMsisdn", senderMsisdn);
        body.addProperty("ReceiverMsisdn", receiverMsisdn);
        body.addProperty("Amount", amount);
        body.addProperty("PIN", pin);
        // Auth comes from getAuth() here, whereas the transaction and confirmation calls take it
        // as a parameter. The response is kept as a raw ResponseBody, so reading and parsing it is
        // left to the interactor.
        APIClient.getInstance().validateSendTransactionLimit(getAuth(), body).enqueue(new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                // The empty string as second argument marks success. The other two callbacks pass
                // null data with a message instead.
                if (interactor.checkUIState()) {
                    interactor.onRemitSendValidationSuccessful(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onRemitSendValidationSuccessful(data, ""));
                }
            }

            @Override
            public void onError(String error) {
                // onRemitSendValidationSuccessful receives every outcome, so the interactor must
                // tell success from failure by whether data is null.
                if (interactor.checkUIState()) {
                    interactor.onRemitSendValidationSuccessful(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onRemitSendValidationSuccessful(null, error));
                }
            }

            // A connection failure is delivered as a failed validation (null data plus the
            // message), with the same UI state check the other callbacks make.
            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onRemitSendValidationSuccessful(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onRemitSendValidationSuccessful(null, error));
                }
            }
        }));
    }

    /***
     * Function to call the api method to execute send money transaction.
     *
     * @param msisdn the msisdn of the user.
     * @param transactionRequest the data handed to the offline transaction when the connection fails.
     * @param auth the auth.
     */
    @Override
    public void postDataForSendMoneyTransaction(String msisdn, String transactionRequest, String auth, SendMoneyEntity sendMoneyEntity) {
        JsonObject body = new JsonObject();
        // MSISDN comes from the msisdn argument here, not from getUserMsisdn() as in the other
        // requests.
        body.addProperty("MSISDN", msisdn);
        // Every field except MSISDN comes from the SendMoneyEntity, so the entity must be filled
        // before this call. Gson's addProperty stores a null string argument as a JSON null rather
        // than omitting the key.
        body.addProperty("Amount", sendMoneyEntity.getAmount());
        body.addProperty("SenderMsisdn", sendMoneyEntity.getSenderMsisdn());
        body.addProperty("SenderName", sendMoneyEntity.getSenderName());
        body.addProperty("SenderId", sendMoneyEntity.getIssuedId());
        body.addProperty("ReceiverMsisdn", sendMoneyEntity.getReceiverMsisdn());
        body.addProperty("ReceiverName", sendMoneyEntity.getReceiverName());
        body.addProperty("ReceiverDistrict", sendMoneyEntity.getReceiverDistrict());
        body.addProperty("Pin", sendMoneyEntity.getPin());

        // The selected purpose value is sent under the key Payload.
        body.addProperty("Payload", sendMoneyEntity.getPurposeValue());

        // The receiver's gender is turned into a one-letter code, ignoring case. For example,
        // "male" becomes M, "FEMALE" becomes F and "other" becomes O, while any other value, such
        // as "X", is sent unchanged. equalsIgnoreCase is called on getReceiverGender(), so that
        // getter must not return null.
        if (sendMoneyEntity.getReceiverGender().equalsIgnoreCase("Male")) {
            body.addProperty("ReceiverGender", "M");
        } else if (sendMoneyEntity.getReceiverGender().equalsIgnoreCase("Female")) {
            body.addProperty("ReceiverGender", "F");
        } else if (sendMoneyEntity.getReceiverGender().equalsIgnoreCase("Other")) {
            body.addProperty("ReceiverGender", "O");
        } else {
            body.addProperty("ReceiverGender", sendMoneyEntity.getReceiverGender());
        }

        // This call uses the auth argument rather than getAuth(). A TransactionResponse comes back
        // on success.
        APIClient.getInstance().executeSendMoneyTransaction(auth, body).enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onSendMoneyTransactionComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSendMoneyTransactionComplete(response, ""));
                }
            }

            @Override
            public void onError(String error) {
                if (interactor.checkUIState()) {
                    interactor.onSendMoneyTransactionComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSendMoneyTransactionComplete(null, error));
                }

            }

            // No error is reported here. The transactionRequest string captured from the method
            // arguments goes to performSendMoneyOfflineTransaction, and the failure text, named
            // offline, is only logged.
            @Override
            public void onConnectionFailed(String offline) {
                if (interactor.checkUIState()) {
                    interactor.performSendMoneyOfflineTransaction(transactionRequest);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.performSendMoneyOfflineTransaction(transactionRequest));
                }
                // This runs after the dispatch, whether that dispatch was immediate or deferred.
                // It records the request body and the failure text in the transaction debug
                // format.
                logDebugReport(ImePayDebugger.ActiveModuleList.SEND_MONEY_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, body, offline);
            }
        }));
    }

    /***
     * Function that calls api method to post data for send money confirmation.
     *
     * @param transactionId the transaction id.
     * @param msisdn the msisdn of the user.
     * @param auth the auth.
     */

    @Override
    public void postDataForSendMoneyConfirmation(String transactionId, String msisdn, String auth) {
        // The transaction to confirm is identified only by TransactionId together with the MSISDN
        // argument.
        JsonObject body = new JsonObject();
        body.addProperty("MSISDN", msisdn);
        body.addProperty("TransactionId", transactionId);
        // The result is delivered as a TransactionConfirmationResponse to
        // onSendMoneyConfirmationComplete, with the same null-or-data convention.
        APIClient.getInstance().confirmTransactionReq(auth, body).enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {
            @Override
            public void onSuccess(TransactionConfirmationResponse response) {
                if (interactor.checkUIState()) {
                    interactor.onSendMoneyConfirmationComplete(response, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSendMoneyConfirmationComplete(response, ""));
                }
            }

            @Override
            public void onError(String error) {
                if (interactor.checkUIState()) {
                    interactor.onSendMoneyConfirmationComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSendMoneyConfirmationComplete(null, error));
                }
            }

            // A connection failure here is reported the same way as a server error, with no
            // offline fallback. The body is then logged in the confirm-transaction format.
            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.onSendMoneyConfirmationComplete(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onSendMoneyConfirmationComplete(null, error));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.SEND_MONEY_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_CONFIRM_TRANSACTION_FORMAT, body, error);
            }
        }));
    }

    /***
     * Function that calls the api method to get cash back information.
     *
     * @param auth              the auth.
     * @param msisdn            not included in the request.
     * @param pin               the pin.
     * @param destinationMsisdn the destination msisdn.
     * @param keyword           not included in the request.
     * @param amount            the amount.
     * @param product           the product.
     * @param extra             not included in the request.
     * @param district          the district.
     */

    @Override
    public void postDataForSendMoneyServiceCharge(String auth, String msisdn, String pin, String destinationMsisdn, String keyword, String amount, String product, String extra, String district) {
        // The user's number comes from getUserMsisdn(), and Keyword is a fixed value. The
        // destination number, amount, product, district and PIN come from the arguments, and
        // ReferenceId is sent as an empty string.
        JsonObject body = new JsonObject();
        body.addProperty("MSISDN", this.getUserMsisdn());
        body.addProperty("Pin", pin);
        body.addProperty("DestinationMsisdn", destinationMsisdn);
        body.addProperty("Keyword", "RSND");
        body.addProperty("Amount", amount);
        body.addProperty("Product", product);
        body.addProperty("District", district);
        body.addProperty("ReferenceId", "");

        // The answer is read as a CashBackInfoResponse and delivered to
        // onGettingServiceChargeInfo.
        APIClient.getInstance().getCashBackInfo(auth, body).enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {
            @Override
            public void onSuccess(CashBackInfoResponse data) {
                if (interactor.checkUIState()) {
                    interactor.onGettingServiceChargeInfo(data, "");
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingServiceChargeInfo(data, ""));
                }
            }

            @Override
            public void onError(String error) {
                if (interactor.checkUIState()) {
                    interactor.onGettingServiceChargeInfo(null, error);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onGettingServiceChargeInfo(null, error));
                }

            }

            // When the charge lookup cannot reach the server, the interactor is told to continue
            // with perfromTransaction rather than given an error. The request body and message are
            // then logged in JSON format.
            @Override
            public void onConnectionFailed(String error) {
                if (interactor.checkUIState()) {
                    interactor.perfromTransaction();
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.perfromTransaction());
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.SEND_MONEY_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, body, error);
            }
        }));
    }

    /***
     * Function to retrieve deno list from storage, falling back to the mocked list.
     */

    @Override
    public void getDenoListFromStorage() {
        // Runs synchronously on the caller's thread. It calls the interactor directly, without the
        // UI state check the network callbacks make.
        DenoAmountListResponse denoList = null;
        String error = "";
        // The JSON stored under sendMoneyDenos is used when present. If nothing is stored, the
        // mocked list from Mocker is parsed instead.
        String denoPresets = IMEPAYApplication.getStorage().getString("sendMoneyDenos", Mocker.getSendMoneyMockedDenoList());
        try {
            // Malformed JSON leaves denoList null and passes the exception message on as the
            // error. On success the error stays an empty string.
            denoList = Mocker.getDeserializer().fromJson(denoPresets, DenoAmountListResponse.class);
        } catch (JsonSyntaxException ex) {
            error = ex.getMessage();
        }
        interactor.onGettingDenoAmountListFromStorage(denoList, error);
    }

    /***
     * Function that calls api to get purpose and charge slab information.
     *
     * @param msisdn the msisdn.
     * @param auth   the auth information.
     */
    @Override
    public void getPurposeChargeSlab(String msisdn, String auth) {
        // Uses a plain Retrofit Callback rather than GenericApiResponse. HTTP status checks, body
        // parsing and the user-facing messages are therefore handled inside this method.
        JsonObject body = new JsonObject();
        body.addProperty("MSISDN", msisdn);

        APIClient.getInstance().getPurposeChargeSlab(auth, body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful HTTP status leads to reading the body. Any other status, such
                // as 500, ends in the generic retry message.
                if (response.isSuccessful()) {
                    // The raw body is read once with string() and parsed with org.json. A read or
                    // parse failure falls into the catch below and produces the generic message.
                    try {
                        // Take the body response
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // If the response is success
                        if (jsonObject.getInt("ResponseCode") == 0) {

                            // Success needs both a successful HTTP status and ResponseCode 0. The
                            // whole parsed JSONObject is then passed on unchanged, for the
                            // interactor to pick out purposes and charge slabs. For example, HTTP
                            // 200 with ResponseCode 1 takes the else branch.
                            if (interactor.checkUIState()) {
                                interactor.onFetchChargeSlabAndPurposeComplete(jsonObject, "");
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(jsonObject, ""));
                            }
                        } else {
                            // Every non-zero ResponseCode is reported with the same generic
                            // message. No text from the server's reply is passed on.
                            if (interactor.checkUIState()) {
                                interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again.");
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."));
                            }
                        }

                    } catch (JSONException | IOException e) {
                        // JSONException also covers a missing or non-numeric ResponseCode, since
                        // getInt throws for both.
                        if (interactor.checkUIState()) {
                            interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again.");
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."));
                        }
                    }
                } else {
                    // This is the branch for a non-successful HTTP status; the body is not read.
                    if (interactor.checkUIState()) {
                        interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again.");
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message;
                // SocketTimeoutException is a subclass of IOException. Any I/O failure, timeouts
                // included, gets the connection message, and every other throwable gets the
                // generic one.
                if (t instanceof IOException || t instanceof SocketTimeoutException) {
                    message = "It seems you are not connected to the internet. Please connect and try again.";
                } else {
                    message = "Something went wrong. Please try again.";
                }

                // The chosen message reaches the interactor through the same immediate-or-deferred
                // dispatch as the other results.
                if (interactor.checkUIState()) {
                    interactor.onFetchChargeSlabAndPurposeComplete(null, message);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(null, message));
                }
            }
        });
    }

}
