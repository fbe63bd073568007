/*
 * Sends the send-money screen's backend requests through the shared APIClient and passes every
 * outcome back to the interactor given to the constructor. Each method builds a JSON body and
 * enqueues an asynchronous Retrofit call. Each callback asks interactor.checkUIState() first: when
 * it returns true the interactor method runs at once, otherwise the same call is wrapped in a
 * lambda and handed to scheduleUITaskToBePerformedLater. Success passes the payload with an empty
 * message, and failure passes null with a message. The first four methods use the
 * GenericApiResponse wrapper, while the later ones use a plain Callback and check HTTP status and
 * the JSON ResponseCode themselves. Connection failures during the transaction and service-charge
 * calls take a different path instead of being reported as errors.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.gateway;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.interactor.SendMoneyInteractor;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation.LoadSenderInformation;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the interactor's privileged-gateway contract and uses getUserMsisdn(), getAuth() and
 * logDebugReport() inherited from PrivilegedGateway. The only field is the final interactor, so
 * several requests can be in flight at once, each reporting through its own anonymous callback.
 */
public class SendMoneyGateway extends PrivilegedGateway implements SendMoneyInteractor.SendMoneyPrivilegedGateway {

    /**
     * Every result, whether success, error or fallback, is delivered to this object. It is set
     * once and never replaced, so late callbacks reach the same interactor.
     */
    private final SendMoneyInteractor interactor;

    /**
     * Only stores the interactor. Nothing is sent until one of the request methods below is
     * called.
     */
    public SendMoneyGateway(SendMoneyInteractor interactor){
        this.interactor = interactor;
    }

    /**
     * Validates a send against the transaction limit. MSISDN is taken from getUserMsisdn() while
     * SenderMsisdn and ReceiverMsisdn come from the arguments, so the request carries the user's
     * number as well as the sender's. The PIN is sent as given.
     */
    @Override
    public void postDataForRemitSendValidation(String senderMsisdn, String receiverMsisdn, String amount, String pin) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("SenderMsisdn", senderMsisdn);
        jsonObject.addProperty("ReceiverMsisdn", receiverMsisdn);
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("PIN", pin);
        // The reply is kept as a raw ResponseBody and handed to the interactor unparsed, so
        // reading and interpreting it is left to onRemitSendValidationSuccessful.
        APIClient.getInstance().validateSendTransactionLimit(getAuth(), jsonObject)
                .enqueue(new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody response) {
                // Success, server error and connection failure all go to the same
                // onRemitSendValidationSuccessful method. The receiver has to tell them apart by a
                // null response and a non-empty message, not by the method name.
                if (interactor.checkUIState()) {
                    interactor.onRemitSendValidationSuccessful(response, ""); //success response
                } else {
                    // The deferred lambda captures response, so the body is held until the
                    // scheduled task runs.
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onRemitSendValidationSuccessful(response, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    // A null response with the error text tells the interactor that validation did
                    // not pass.
                    interactor.onRemitSendValidationSuccessful(null, errorMessage); //error response
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onRemitSendValidationSuccessful(null, errorMessage));
                }

            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                // A connection failure here is reported exactly like a server error. The
                // transaction and service-charge calls below take a fallback path instead.
                if (interactor.checkUIState()) {
                    interactor.onRemitSendValidationSuccessful(null, errorMessage); //error response
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onRemitSendValidationSuccessful(null, errorMessage));
                }
            }
        }));

    }

    /**
     * Submits the transaction itself. Unlike the validation call, MSISDN and the authorization
     * header come from the caller rather than from getUserMsisdn() and getAuth(). transactionBody
     * is sent as MessageBody, and payLoad is sent alongside it as Payload.
     */
    @Override
    public void postDataForSendMoneyTransaction(String msisdn, String transactionBody, String authorization, String payLoad) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("MessageBody", transactionBody);
        jsonObject.addProperty("Payload", payLoad);

        // The converter maps the reply to a TransactionResponse before onSuccess sees it.
        APIClient.getInstance().sendTransactionReq(authorization, jsonObject)
                .enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {

            @Override
            public void onSuccess(TransactionResponse response) {
                // On success the parsed TransactionResponse goes to onSendMoneyTransactionComplete
                // with an empty message.
                if (interactor.checkUIState()) {
                    interactor.onSendMoneyTransactionComplete(response, ""); //success response
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onSendMoneyTransactionComplete(response, ""));
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A server error has no fallback and produces only null plus the message.
                if (interactor.checkUIState()) {
                    interactor.onSendMoneyTransactionComplete(null, errorMessage); //error response
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onSendMoneyTransactionComplete(null, errorMessage));
                }

            }

            // On a connection failure the interactor gets no onSendMoneyTransactionComplete call
            // for this attempt. The same transactionBody is passed to
            // performSendMoneyOfflineTransaction instead.
            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.performSendMoneyOfflineTransaction(transactionBody);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.performSendMoneyOfflineTransaction(transactionBody));
                }
                // Runs after the fallback has been dispatched or queued, whichever branch was
                // taken. It logs the request JSON and the failure text under the send-money module
                // with the transaction format.
                logDebugReport(ImePayDebugger.ActiveModuleList.SEND_MONEY_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_TRANSACTION_FORMAT, jsonObject, errorMessage);
            }
        }));
    }

    /**
     * Confirms a submitted transaction by its TransactionId. Like the transaction call, it uses
     * the caller-supplied MSISDN and authorization rather than the inherited getters.
     */
    @Override
    public void postDataForSendMoneyConfirmation(String transactionId, String msisdn, String authorization) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);

        APIClient.getInstance().confirmTransactionReq(authorization, jsonObject)
                .enqueue(new GenericApiResponse<TransactionConfirmationResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionConfirmationResponse>() {

                    @Override
                    public void onSuccess(TransactionConfirmationResponse response) {
                        // On success the converted TransactionConfirmationResponse is passed on
                        // with an empty message.
                        if (interactor.checkUIState()) {
                            interactor.onSendMoneyConfirmationComplete(response, ""); //success response
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onSendMoneyConfirmationComplete(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A server error goes to the same callback with null, so the interactor
                        // must check for null before reading the response.
                        if (interactor.checkUIState()) {
                            interactor.onSendMoneyConfirmationComplete(null, errorMessage); //error response
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onSendMoneyConfirmationComplete(null, errorMessage));
                        }

                    }

                    // A confirmation connection failure has no offline path. It is reported as an
                    // error carrying the failure text and then logged.
                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (interactor.checkUIState()) {
                            interactor.onSendMoneyConfirmationComplete(null, errorMessage); //error response
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onSendMoneyConfirmationComplete(null, errorMessage));
                        }
                        // The log uses the confirmation format so these entries can be told apart
                        // from the transaction failures logged above.
                        logDebugReport(ImePayDebugger.ActiveModuleList.SEND_MONEY_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_CONFIRM_TRANSACTION_FORMAT, jsonObject, errorMessage);
                    }
                }));
    }

    /**
     * Requests charge and cash-back information before a send, using the authorization argument as
     * the header. The body takes pin, destinationMsisdn, amount, product and district from the
     * arguments and MSISDN from getUserMsisdn(). Keyword is a fixed literal and ReferenceId is
     * included blank.
     */
    @Override
    public void postDataForSendMoneyServiceCharge(String authorization, String msisdn, String pin, String destinationMsisdn,
                                                  String keyword, String amount, String product, String agentCode,
                                                  String district) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationMsisdn", destinationMsisdn);
        jsonObject.addProperty("Keyword", "RSND");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", product);
        jsonObject.addProperty("District", district);
        jsonObject.addProperty("ReferenceId", "");

        // The reply is converted to a CashBackInfoResponse and handed to
        // onGettingServiceChargeInfo.
        APIClient.getInstance().getCashBackInfo(authorization, jsonObject)
                .enqueue(new GenericApiResponse<CashBackInfoResponse>(new GenericApiResponse.GenericApiResponseListener<CashBackInfoResponse>() {

                    @Override
                    public void onSuccess(CashBackInfoResponse response) {
                        if (interactor.checkUIState()) {
                            // On success the charge information goes on with an empty message, so
                            // the interactor can show it before the send.
                            interactor.onGettingServiceChargeInfo(response, ""); //success response
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onGettingServiceChargeInfo(response, ""));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (interactor.checkUIState()) {
                            // A server error produces null plus the message, and the transaction
                            // is not started on this path.
                            interactor.onGettingServiceChargeInfo(null, errorMessage); //error response
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onGettingServiceChargeInfo(null, errorMessage));
                        }

                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        // no connection: continue with the transaction without charge info
                        if (interactor.checkUIState()) {
                            // perfromTransaction() takes no arguments, so the interactor proceeds
                            // with whatever data it already holds. No onGettingServiceChargeInfo
                            // call is made on this path.
                            interactor.perfromTransaction();
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.perfromTransaction());
                        }
                        // Logged with the JSON format, carrying the request body and error text,
                        // whichever branch above ran.
                        logDebugReport(ImePayDebugger.ActiveModuleList.SEND_MONEY_MODULE, ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMessage);
                    }
                }));
    }

    @Override
    public void loadSenderDetails() {
        // Not Implemented
    }

    /**
     * Looks up a customer profile, with recipient sent as MsisdnOrCSID and the msisdn argument as
     * Msisdn. A plain Callback is used, so this method itself handles the HTTP status, body
     * parsing and the ResponseCode check.
     */
    @Override
    public void loadCustomerProfile(String msisdn, String recipient) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MsisdnOrCSID", recipient);
        jsonObject.addProperty("Msisdn", msisdn);
        APIClient.getInstance().getCustomerProfile(getAuth(), jsonObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any non-2xx status skips parsing and falls to the generic message in the final
                // else branch.
                if (response.isSuccessful()) {
                    try {
                        // The body stream is read once with string(). From then on the parsed
                        // JSONObject is what gets passed along, including to any deferred task.
                        JSONObject object = new JSONObject(response.body().string());
                        // Only a ResponseCode equal to Constants.SUCCESS_CODE counts as success.
                        // Any other code yields the fixed generic text rather than the server's
                        // description. A missing ResponseCode key makes getInt throw
                        // JSONException, which the catch below maps to the same text.
                        if (object.getInt("ResponseCode") == Constants.SUCCESS_CODE) {

                            if (interactor.checkUIState()) {
                                interactor.onCustomerProfileLoadComplete(object, ""); //success response
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onCustomerProfileLoadComplete(object, ""));
                            }

                        } else {
                            if (interactor.checkUIState()) {
                                interactor.onCustomerProfileLoadComplete(null, "Something went wrong. Please try again."); //error response
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onCustomerProfileLoadComplete(null, "Something went wrong. Please try again."));
                            }
                        }

                    } catch (JSONException | IOException e) {
                        // Malformed JSON and a failed body read both end here and both produce the
                        // generic message.
                        if (interactor.checkUIState()) {
                            interactor.onCustomerProfileLoadComplete(null, "Something went wrong. Please try again."); //error response
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onCustomerProfileLoadComplete(null, "Something went wrong. Please try again."));
                        }
                    }
                } else {
                    if (interactor.checkUIState()) {
                        // An HTTP error status is reported with the same generic text, so the
                        // interactor cannot tell it apart from a failing ResponseCode.
                        interactor.onCustomerProfileLoadComplete(null, "Something went wrong. Please try again."); //error response
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() ->
                                interactor.onCustomerProfileLoadComplete(null, "Something went wrong. Please try again."));
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                String errorMessage;
                // SocketTimeoutException is a subclass of IOException, so timeouts and every other
                // I/O failure get the not-connected message. Any other Throwable gets the generic
                // one.
                if (e instanceof IOException || e instanceof SocketTimeoutException) {
                    errorMessage = "It seems you are not connected to the internet. Please connect and try again.";

                } else {
                    errorMessage = "Something went wrong. Please try again.";
                }
                if (interactor.checkUIState()) {
                    // The chosen message is delivered with null through the same
                    // immediate-or-deferred gate.
                    interactor.onCustomerProfileLoadComplete(null, errorMessage); //error response
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onCustomerProfileLoadComplete(null, errorMessage));
                }

            }
        });
    }

    @Override
    public void getDenoListFromStorage() {
        // Not Implemented

    }

    /**
     * Fetches purpose and charge-slab data. msisdn is sent in the MSISDN field. auth is
     * passed as the first argument, where the other calls pass getAuth().
     */
    @Override
    public void getPurposeChargeSlab(String msisdn, String auth) {
        // MSISDN is the caller's msisdn, not getUserMsisdn(), and it is the only field in the
        // body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        APIClient.getInstance().getPurposeChargeSlab(auth, jsonObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Same three-way handling as the profile lookup: HTTP status, then JSON parse,
                // then the ResponseCode check.
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // Success here is the literal ResponseCode 0. For example, a body of
                        // {"ResponseCode":0,...} reaches onFetchChargeSlabAndPurposeComplete
                        // whole, and a body with any other code gets the generic text.
                        if (object.getInt("ResponseCode") == 0) {
                            if (interactor.checkUIState()) {
                                interactor.onFetchChargeSlabAndPurposeComplete(object, ""); //success response
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onFetchChargeSlabAndPurposeComplete(object, ""));
                            }

                        } else {
                            if (interactor.checkUIState()) {
                                interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."); //error response
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."));
                            }
                        }

                    } catch (JSONException | IOException e) {
                        if (interactor.checkUIState()) {
                            // JSON or I/O failures while reading the body are reported with the
                            // generic message.
                            interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."); //error response
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."));
                        }
                    }
                } else {
                    if (interactor.checkUIState()) {
                        // A non-2xx status is also reported with the generic message.
                        interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."); //error response
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() ->
                                interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."));
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                String errorMessage;
                // Timeouts are included in the IOException test and therefore get the
                // not-connected text.
                if (e instanceof IOException || e instanceof SocketTimeoutException) {
                    errorMessage = "It seems you are not connected to the internet. Please connect and try again.";

                } else {
                    errorMessage = "Something went wrong. Please try again.";
                }
                if (interactor.checkUIState()) {
                    // The selected failure message is delivered now or scheduled for later,
                    // following the checkUIState() result.
                    interactor.onFetchChargeSlabAndPurposeComplete(null, errorMessage); //error response
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onFetchChargeSlabAndPurposeComplete(null, errorMessage));
                }

            }
        });

    }

    /**
     * Asks the server for the charge on amount to receiverDistrict. The user's number is sent
     * under the key Msisdn here, not MSISDN. amount is sent exactly as the string given, so any
     * formatting is up to the caller.
     */
    @Override
    public void calculateChargeForSendMoney(String receiverDistrict, String amount) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        jsonObject.addProperty("ReceiverDistrict", receiverDistrict);
        jsonObject.addProperty("Amount", amount);

        APIClient.getInstance().calculateChargeSendMoney(getAuth(), jsonObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // Only Constants.SUCCESS_CODE counts as success. On success the full
                        // JSONObject goes to onCalculateChargeForSendMoneyComplete so the
                        // interactor can read the charge fields itself.
                        if (object.getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                            if (interactor.checkUIState()) {
                                interactor.onCalculateChargeForSendMoneyComplete(object, ""); //success response
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onCalculateChargeForSendMoneyComplete(object, ""));
                            }

                        } else {
                            if (interactor.checkUIState()) {
                                // Any other ResponseCode is reported with the fixed generic text,
                                // and the server's own description is dropped.
                                interactor.onCalculateChargeForSendMoneyComplete(null, "Something went wrong. Please try again."); //error response
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onCalculateChargeForSendMoneyComplete(null, "Something went wrong. Please try again."));
                            }
                        }

                    } catch (JSONException | IOException e) {
                        if (interactor.checkUIState()) {
                            // A JSON parse failure or a failed body read is reported with the
                            // generic message.
                            interactor.onCalculateChargeForSendMoneyComplete(null, "Something went wrong. Please try again."); //error response
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onCalculateChargeForSendMoneyComplete(null, "Something went wrong. Please try again."));
                        }
                    }
                } else {
                    if (interactor.checkUIState()) {
                        // A non-2xx HTTP status is reported with the generic message as well.
                        interactor.onCalculateChargeForSendMoneyComplete(null, "Something went wrong. Please try again."); //error response
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() ->
                                interactor.onCalculateChargeForSendMoneyComplete(null, "Something went wrong. Please try again."));
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                String errorMessage;
                // I/O failures, timeouts included, get the not-connected text; any other Throwable
                // gets the generic one.
                if (e instanceof IOException || e instanceof SocketTimeoutException) {
                    errorMessage = "It seems you are not connected to the internet. Please connect and try again.";

                } else {
                    errorMessage = "Something went wrong. Please try again.";
                }
                if (interactor.checkUIState()) {
                    // The failure is delivered with null through the same checkUIState() gate.
                    interactor.onCalculateChargeForSendMoneyComplete(null, errorMessage); //error response
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onCalculateChargeForSendMoneyComplete(null, errorMessage));
                }

            }
        });

    }

    /**
     * Loads sender details for senderMsisdn, which is sent in the SenderMsisdnOrCard field,
     * together with the amount. Here the converter maps the body straight to LoadSenderInformation
     * instead of raw JSON.
     */
    @Override
    public void loadSenderInformation(String senderMsisdn, String amount) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("SenderMsisdnOrCard", senderMsisdn);
        jsonObject.addProperty("Amount", amount);

        APIClient.getInstance().loadSenderInformationSendMoney(getAuth(), jsonObject).enqueue(new Callback<LoadSenderInformation>() {
            @Override
            public void onResponse(Call<LoadSenderInformation> call, Response<LoadSenderInformation> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body is already a LoadSenderInformation, and its ResponseCode is a
                        // string parsed with Integer.parseInt. A null body or a non-numeric code
                        // throws here, and the broad catch below turns that into the generic
                        // message.
                        LoadSenderInformation object = response.body();
                        // Two codes count as success: Constants.SUCCESS_CODE and 103. Both pass
                        // the whole object on, and the code string is parsed once for each
                        // comparison.
                        if (Integer.parseInt(object.getResponseCode()) == Constants.SUCCESS_CODE || Integer.parseInt(object.getResponseCode()) == 103) {
                            if (interactor.checkUIState()) {
                                interactor.onLoadSenderInformationComplete(object, ""); //success response
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onLoadSenderInformationComplete(object, ""));
                            }

                        } else {
                            if (interactor.checkUIState()) {
                                // Unlike the raw-JSON methods, other codes pass the server's
                                // ResponseDescription as the message. In the deferred branch
                                // response.body() is read again when the task runs, and it returns
                                // the same already converted object.
                                interactor.onLoadSenderInformationComplete(null, response.body().getResponseDescription()); //error response
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onLoadSenderInformationComplete(null, response.body().getResponseDescription()));
                            }
                        }

                    } catch (Exception e) {
                        // Catches any Exception, not only parse errors, so any failure in the
                        // success branch above also ends with the generic message.
                        if (interactor.checkUIState()) {
                            interactor.onLoadSenderInformationComplete(null, "Something went wrong. Please try again."); //error response
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onLoadSenderInformationComplete(null, "Something went wrong. Please try again."));
                        }
                    }
                } else {
                    if (interactor.checkUIState()) {
                        // A non-2xx status is reported with the generic message, and any error
                        // body is not read.
                        interactor.onLoadSenderInformationComplete(null, "Something went wrong. Please try again."); //error response
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() ->
                                interactor.onLoadSenderInformationComplete(null, "Something went wrong. Please try again."));
                    }
                }

            }

            @Override
            public void onFailure(Call<LoadSenderInformation> call, Throwable e) {
                String errorMessage;
                // Same connection test as the other plain-Callback methods, giving the
                // not-connected text for I/O failures and timeouts.
                if (e instanceof IOException || e instanceof SocketTimeoutException) {
                    errorMessage = "It seems you are not connected to the internet. Please connect and try again.";

                } else {
                    errorMessage = "Something went wrong. Please try again.";
                }
                if (interactor.checkUIState()) {
                    // The failure is delivered with null through the same immediate-or-deferred
                    // gate.
                    interactor.onLoadSenderInformationComplete(null, errorMessage); //error response
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onLoadSenderInformationComplete(null, errorMessage));
                }

            }
        });

    }

    /**
     * Checks the receiver against the sender, with the user's own number sent as Msisdn. As in
     * getPurposeChargeSlab, success is ResponseCode 0.
     */
    @Override
    public void checkValidRecieverDetail(String senderMsisdn, String receiverMsisdn) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ReceiverMsisdn", receiverMsisdn);
        jsonObject.addProperty("SenderMsisdn", senderMsisdn);
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        APIClient.getInstance().checkValidRecieverDetailSendMoney(getAuth(), jsonObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body is read and parsed once, and that parsed object is what reaches
                        // onCheckValidRecieverDetailComplete.
                        JSONObject object = new JSONObject(response.body().string());
                        // Any code other than 0 means the receiver check failed, and only the
                        // fixed generic text is reported, not the server's description.
                        if (object.getInt("ResponseCode") == 0) {
                            if (interactor.checkUIState()) {
                                interactor.onCheckValidRecieverDetailComplete(object, ""); //success response
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onCheckValidRecieverDetailComplete(object, ""));
                            }

                        } else {
                            if (interactor.checkUIState()) {
                                interactor.onCheckValidRecieverDetailComplete(null, "Something went wrong. Please try again."); //error response
                            } else {
                                interactor.scheduleUITaskToBePerformedLater(() ->
                                        interactor.onCheckValidRecieverDetailComplete(null, "Something went wrong. Please try again."));
                            }
                        }

                    } catch (JSONException | IOException e) {
                        if (interactor.checkUIState()) {
                            // Parse or read errors are reported with the generic message.
                            interactor.onCheckValidRecieverDetailComplete(null, "Something went wrong. Please try again."); //error response
                        } else {
                            interactor.scheduleUITaskToBePerformedLater(() ->
                                    interactor.onCheckValidRecieverDetailComplete(null, "Something went wrong. Please try again."));
                        }
                    }
                } else {
                    if (interactor.checkUIState()) {
                        // An HTTP error status gets the same generic text.
                        interactor.onCheckValidRecieverDetailComplete(null, "Something went wrong. Please try again."); //error response
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() ->
                                interactor.onCheckValidRecieverDetailComplete(null, "Something went wrong. Please try again."));
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                String errorMessage;
                // An IOException, including a timeout, means no connection; every other Throwable
                // gets the generic message.
                if (e instanceof IOException || e instanceof SocketTimeoutException) {
                    errorMessage = "It seems you are not connected to the internet. Please connect and try again.";

                } else {
                    errorMessage = "Something went wrong. Please try again.";
                }
                if (interactor.checkUIState()) {
                    // The final failure goes through the same checkUIState() gate, so it runs now
                    // or is scheduled for later.
                    interactor.onCheckValidRecieverDetailComplete(null, errorMessage); //error response
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() ->
                            interactor.onCheckValidRecieverDetailComplete(null, errorMessage));
                }

            }
        });

    }
}
