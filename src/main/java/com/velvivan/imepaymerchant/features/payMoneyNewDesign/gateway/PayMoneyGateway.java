/*
 * Sends the pay-money screen's network requests and routes their results back to a
 * PayMoneyInteractor. Each implemented request builds a JSON body (or passes a model as the body),
 * enqueues an asynchronous Retrofit call on the APIClient singleton, and reports to the interactor
 * through one callback per request type. Most of these callbacks get either a result with an empty
 * or server-supplied message, or null with an error text. Before every callback the code asks
 * interactor.checkUIState(); when that is false, the same call is wrapped in a lambda and handed
 * to scheduleUITaskToBePerformedLater instead of running now. The user's number and authorization
 * come from the inherited getUserMsisdn() and getAuth(), except in getPurposeChargeSlab, which
 * takes both as arguments.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.gateway;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.interactor.PayMoneyInteractor;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.InsertPayMoneryDocutmentInputModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the interactor's gateway contract, and extends PrivilegedGateway to reuse its
 * getAuth() and getUserMsisdn() helpers when building requests.
 */
public class PayMoneyGateway extends PrivilegedGateway implements PayMoneyInteractor.PayMoneyPrivilegedGateway {

    private String TAG = "PayMoneyGateway";

    /**
     * Receives every result this gateway produces; it is fixed at construction, so all requests
     * made by one instance report to the same interactor.
     */
    private final PayMoneyInteractor interactor;

    /**
     * Stores the interactor only; no request is sent until one of the request methods is called.
     */
    public PayMoneyGateway(PayMoneyInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void getPurposeChargeSlab(String msisdn, String auth) {
        // The caller supplies both the number and the authorization here, unlike the other
        // requests, which read them from the inherited helpers.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        // The response is read as a raw ResponseBody and parsed by hand with org.json, rather than
        // being mapped to a model class by Retrofit.
        APIClient.getInstance().getPurposeCharge(auth, jsonObject).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful() only covers the HTTP status (2xx); the business result is checked
                // separately through ResponseCode in the body.
                if (response.isSuccessful()) {
                    try {
                        // ResponseBody.string() reads the whole stream and can be consumed only
                        // once, so the parsed JSONObject is the only copy passed on.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // getInt throws JSONException when ResponseCode is missing or not numeric,
                        // which falls into the catch below. For example, {"ResponseCode":0,...}
                        // passes the whole object on with an empty message, while
                        // {"ResponseCode":5} yields null with the generic retry text; the server's
                        // own description is not forwarded on this path.
                        if (jsonObject.getInt("ResponseCode") == 0) {
                            // This check-then-deliver-or-defer pattern repeats for every outcome
                            // in this class. A true result delivers the callback immediately, and
                            // a false one defers the identical call through
                            // scheduleUITaskToBePerformedLater.
                            if (interactor.checkUIState())
                                interactor.onFetchChargeSlabAndPurposeComplete(jsonObject, "");
                            else
                                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(jsonObject, ""));
                        } else {
                            if (interactor.checkUIState())
                                interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again.");
                            else
                                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."));
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing or non-numeric ResponseCode ends up here
                        // and is reported as the generic failure.
                        if (interactor.checkUIState())
                            interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again.");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."));

                    } catch (IOException e) {
                        // An IOException while reading the body stream is reported the same way as
                        // a parse failure.
                        if (interactor.checkUIState())
                            interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again.");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."));

                    }
                } else {
                    // For a non-2xx status the body is never read, and the interactor gets null
                    // with the generic message.
                    if (interactor.checkUIState())
                        interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again.");
                    else
                        interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(null, "Something went wrong. Please try again."));

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String message = "Something went wrong. Please try again.";
                // SocketTimeoutException is itself an IOException, so any I/O failure, timeouts
                // included, maps to the no-connection message. Other throwables keep the generic
                // text.
                if (t instanceof IOException || t instanceof SocketTimeoutException)
                    message = "It seems you are not connected to the internet. Please connect and try again.";
                if (interactor.checkUIState())
                    interactor.onFetchChargeSlabAndPurposeComplete(null, message);
                else {
                    // The lambda can only capture effectively final locals, and message may be
                    // reassigned above, so it is copied into a final variable first.
                    String finalMessage = message;
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFetchChargeSlabAndPurposeComplete(null, finalMessage));
                }
            }
        });
    }

    @Override
    public void payMoneyIcnInfo(String icn, String flag, String receiverMobileNumber, String receiverName) {
        // The ICN, flag, receiver number and receiver name go out as given; no trimming or
        // validation happens here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ICN", icn);
        jsonObject.addProperty("Flag", flag);
        jsonObject.addProperty("ReceiverMsisdn", receiverMobileNumber);
        jsonObject.addProperty("ReceiverName", receiverName);
        // The sender's number comes from the inherited helper rather than from an argument.
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        System.out.println("CALLED11");
        // This call is mapped straight to PayMoneyIcnInfo by Retrofit, so the code reads fields
        // from the model instead of parsing JSON.
        APIClient.getInstance().getPayMoneyIcnInfo(getAuth(), jsonObject).enqueue(new Callback<PayMoneyIcnInfo>() {
            @Override
            public void onResponse(Call<PayMoneyIcnInfo> call, Response<PayMoneyIcnInfo> response) {
                System.out.println("CALLED12");
                if (response.isSuccessful()) {
                    try {
                        // The whole branch sits inside a catch-all try: if the body is null or
                        // getResponseCode() fails, the exception is caught below and the generic
                        // message is sent instead.
                        if (response.body().getResponseCode() == Constants.SUCCESS_CODE) {
                            System.out.println("CALLED13");
                            // On success the model and its server description are both passed, so
                            // the interactor can show the server's text alongside the data.
                            if (interactor.checkUIState())
                                interactor.onPayMoneyIcnInfoComplete(response.body(), response.body().getResponseDescription());
                            else
                                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPayMoneyIcnInfoComplete(response.body(), response.body().getResponseDescription()));
                        } else {
                            // A non-success code still forwards the server's description with a
                            // null model, so the user sees the server's reason rather than the
                            // generic text.
                            if (interactor.checkUIState())
                                interactor.onPayMoneyIcnInfoComplete(null, response.body().getResponseDescription());
                            else
                                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPayMoneyIcnInfoComplete(null, response.body().getResponseDescription()));
                        }
                    } catch (Exception e) {
                        System.out.println(e.fillInStackTrace());
                        if (interactor.checkUIState())
                            interactor.onPayMoneyIcnInfoComplete(null, "Something went wrong. Please try again.");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPayMoneyIcnInfoComplete(null, "Something went wrong. Please try again."));
                    }
                } else {
                    // A non-2xx status sends the generic message without touching the body.
                    if (interactor.checkUIState())
                        interactor.onPayMoneyIcnInfoComplete(null, "Something went wrong. Please try again.");
                    else
                        interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPayMoneyIcnInfoComplete(null, "Something went wrong. Please try again."));
                }

            }

            @Override
            public void onFailure(Call<PayMoneyIcnInfo> call, Throwable t) {
                String message = "Something went wrong. Please try again.";
                // As in the other requests, any IOException becomes the no-connection message and
                // everything else the generic one.
                if (t instanceof IOException || t instanceof SocketTimeoutException)
                    message = "It seems you are not connected to the internet. Please connect and try again.";
                if (interactor.checkUIState())
                    interactor.onPayMoneyIcnInfoComplete(null, message);
                else {
                    String finalMessage = message;
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onPayMoneyIcnInfoComplete(null, finalMessage));
                }
            }
        });
    }

    @Override
    public void checkGMEIcnInfo(String icnNumber, String flag) {
        // The request carries the ICN under the key ControlNo, plus the sender's number added
        // below.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ControlNo", icnNumber);

        jsonObject.addProperty("Msisdn", getUserMsisdn());
        APIClient.getInstance().getGMEPayIcnInfo(getAuth(), jsonObject).enqueue(new Callback<GmePayResponse>() {
            @Override
            public void onResponse(Call<GmePayResponse> call, Response<GmePayResponse> response) {
                if (response.isSuccessful()) {
                    // A null body or null response code throws inside this try and lands in the
                    // catch, which sends the generic message. The code comparison ignores case;
                    // for example, a code of "100" delivers the model, while "102" delivers null
                    // with the server's description.
                    try {
                        // response codes "100" and "101" are both treated as success
                        if (response.body().getResponseCode().equalsIgnoreCase("100") || response.body().getResponseCode().equalsIgnoreCase("101")) {
                            if (interactor.checkUIState())
                                interactor.onCheckGMEIcnInfoComplete(response.body(), response.body().getResponseDescription());
                            else
                                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onCheckGMEIcnInfoComplete(response.body(), response.body().getResponseDescription()));
                        } else {
                            if (interactor.checkUIState())
                                interactor.onCheckGMEIcnInfoComplete(null, response.body().getResponseDescription());
                            else
                                interactor.scheduleUITaskToBePerformedLater(() -> interactor.onCheckGMEIcnInfoComplete(null, response.body().getResponseDescription()));
                        }
                    } catch (Exception e) {
                        // Any runtime failure while reading the model is reported as the generic
                        // message rather than being allowed to propagate.
                        if (interactor.checkUIState())
                            interactor.onCheckGMEIcnInfoComplete(null, "Something went wrong. Please try again.");
                        else
                            interactor.scheduleUITaskToBePerformedLater(() -> interactor.onCheckGMEIcnInfoComplete(null, "Something went wrong. Please try again."));
                    }
                } else {
                    if (interactor.checkUIState())
                        interactor.onCheckGMEIcnInfoComplete(null, "Something went wrong. Please try again.");
                    else
                        interactor.scheduleUITaskToBePerformedLater(() -> interactor.onCheckGMEIcnInfoComplete(null, "Something went wrong. Please try again."));
                }

            }

            @Override
            public void onFailure(Call<GmePayResponse> call, Throwable t) {
                String message = "Something went wrong. Please try again.";
                // The same connection-versus-generic mapping as the other onFailure handlers.
                if (t instanceof IOException || t instanceof SocketTimeoutException)
                    message = "It seems you are not connected to the internet. Please connect and try again.";
                if (interactor.checkUIState())
                    interactor.onCheckGMEIcnInfoComplete(null, message);
                else {
                    String finalMessage = message;
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onCheckGMEIcnInfoComplete(null, finalMessage));
                }
            }
        });
    }

    @Override
    public void postDataForGmePayIcn(GmePayloadModel gmePayloadModel) {
        // Field names from the model are copied under the server's key names. Several keys differ
        // from their getters: RelativeName comes from getReceiverName, TopupMobileNo from
        // getReceiverMobileNumber, and PCommissionTds from getPayCommissionTds. In Gson,
        // addProperty writes a null value as JSON null rather than leaving the key out.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ControlNo", gmePayloadModel.getControlNo());
        jsonObject.addProperty("AgentCode", gmePayloadModel.getAgentCode());
        jsonObject.addProperty("SessionId", gmePayloadModel.getSessionId());
        jsonObject.addProperty("ProviderId", gmePayloadModel.getProviderId());
        jsonObject.addProperty("SecurityId", gmePayloadModel.getSecurityId());
        jsonObject.addProperty("SecurityNo", gmePayloadModel.getSecurityNo());
        jsonObject.addProperty("TokenId", gmePayloadModel.getTokenId());
        jsonObject.addProperty("RidType", gmePayloadModel.getrIdType());
        jsonObject.addProperty("RIdNumber", gmePayloadModel.getrIdNumber());
        jsonObject.addProperty("RidPlaceOfIssue", gmePayloadModel.getrIdPlaceOfIssue());
        jsonObject.addProperty("RIssuedDate", gmePayloadModel.getrIssuedDate());
        jsonObject.addProperty("RDob", gmePayloadModel.getrDob());
        jsonObject.addProperty("RBankName", gmePayloadModel.getrBankName());
        jsonObject.addProperty("RBankBranch", gmePayloadModel.getrBankBranch());
        jsonObject.addProperty("RCheque", gmePayloadModel.getrCheque());
        jsonObject.addProperty("RAccountNo", gmePayloadModel.getrAccountNo());
        jsonObject.addProperty("RelationType", gmePayloadModel.getRelationType());
        jsonObject.addProperty("Relationship", gmePayloadModel.getRelationship());
        // The receiver's name is sent under the RelativeName key.
        jsonObject.addProperty("RelativeName", gmePayloadModel.getReceiverName());
        jsonObject.addProperty("TopupMobileNo", gmePayloadModel.getReceiverMobileNumber());
        jsonObject.addProperty("TransactionDate", gmePayloadModel.getTransactionDate());
        jsonObject.addProperty("Amount", gmePayloadModel.getAmount());
        jsonObject.addProperty("PayOutAmount", gmePayloadModel.getPayOutAmount());
        jsonObject.addProperty("RIdValidTill", gmePayloadModel.getrIdValidTill());
        jsonObject.addProperty("PurposeOfRemittance", gmePayloadModel.getPurposeOfRemittance());
        jsonObject.addProperty("RGender", gmePayloadModel.getrGender());
        jsonObject.addProperty("RAddress", gmePayloadModel.getrAddress());
        jsonObject.addProperty("RCity", gmePayloadModel.getrCity());
        jsonObject.addProperty("RState", gmePayloadModel.getrState());
        jsonObject.addProperty("ROccupation", gmePayloadModel.getrOccupation());
        jsonObject.addProperty("RCountry", gmePayloadModel.getrCountry());
        jsonObject.addProperty("SenderAgent", gmePayloadModel.getSenderAgent());
        jsonObject.addProperty("SenderName", gmePayloadModel.getSenderName());
        jsonObject.addProperty("SenderAddress", gmePayloadModel.getSenderAddress());
        jsonObject.addProperty("SenderMobile", gmePayloadModel.getSenderMobile());
        jsonObject.addProperty("PayAgent", gmePayloadModel.getPayAgent());
        jsonObject.addProperty("DobDateFormat", gmePayloadModel.getDobDateFormat());
        jsonObject.addProperty("IdIssueDateFormat", gmePayloadModel.getIdIssueDateFormat());
        jsonObject.addProperty("IdExpireDateFormat", gmePayloadModel.getIdExpireDateFormat());
        jsonObject.addProperty("IsUpload", gmePayloadModel.getIsUpload());
        // The three BS-suffixed fields are sent alongside the plain date fields above, each under
        // its own key.
        jsonObject.addProperty("RIdValidTillBS", gmePayloadModel.getrIdValidTillBS());
        jsonObject.addProperty("RIssuedDateBS", gmePayloadModel.getrIssuedDateBS());
        jsonObject.addProperty("RDobBS", gmePayloadModel.getrDobBS());
        jsonObject.addProperty("Pin", gmePayloadModel.getPin());
        jsonObject.addProperty("ReferenceId", gmePayloadModel.getReferenceId());
        // Msisdn is not taken from the model; it is always the logged-in user's number from the
        // inherited helper.
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        jsonObject.addProperty("PCommissionTds", gmePayloadModel.getPayCommissionTds());
        // GenericApiResponse decides which of its three listener methods fires; this code only
        // forwards the outcome. The "gme" tag lets the shared payMoneyRemitSuccess callback tell
        // this flow apart from requestForPayRemitTransaction, which passes "pay".
        APIClient.getInstance().payGMEIcn(getAuth(), jsonObject).enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {
                // Success passes the TransactionResponse with an empty message.
                if (interactor.checkUIState())
                    interactor.payMoneyRemitSuccess(response, "", "gme");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.payMoneyRemitSuccess(response, "", "gme"));
            }

            @Override
            public void onError(String message) {
                // Both error paths pass a null response with the message supplied by
                // GenericApiResponse, so the interactor can't tell them apart by the arguments
                // alone.
                if (interactor.checkUIState())
                    interactor.payMoneyRemitSuccess(null, message, "gme");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.payMoneyRemitSuccess(null, message, "gme"));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.payMoneyRemitSuccess(null, message, "gme");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.payMoneyRemitSuccess(null, message, "gme"));
            }
        }));
    }

    @Override
    public void postDataForPayMoneyServiceCharge(String authorization, String msisdn, String pin, String destinationMsisdn, String keyword, String amount, String product, String extra, String comment) {

    }

    @Override
    public void postDataForPayMoneyConfirmation(String transactionId, String msisdn, String authorization) {

    }

    @Override
    public void getDenoListFromStorage() {

    }

    @Override
    public void postDataForPayMoneyTransaction(String msisdn, String messageBody, String authorization, String remarks) {

    }

    @Override
    public void checkValidRecieverDetail(String receiverMobileNumber, String receiverName) {

    }

    @Override
    public void getUserInfo(String msisdn, String name) {

        // Msisdn is the logged-in user; the msisdn argument is the receiver's phone and is sent as
        // ReceiverPhone.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", getUserMsisdn());

        jsonObject.addProperty("ReceiverPhone", msisdn);
        jsonObject.addProperty("ReceiverName", name);

        // The reply is parsed into GmePayResponse, the same model checkGMEIcnInfo uses, and is
        // delivered through receiverInfoSuccess.
        APIClient.getInstance().getReceiverInfo(getAuth(), jsonObject).enqueue(new GenericApiResponse<GmePayResponse>(new GenericApiResponse.GenericApiResponseListener<GmePayResponse>() {

            @Override
            public void onSuccess(GmePayResponse response) {
                if (interactor.checkUIState())
                    interactor.receiverInfoSuccess(response, "");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.receiverInfoSuccess(response, ""));
            }

            @Override
            public void onError(String message) {
                // onError and onConnectionFailed both report null plus the listener's message, so
                // a null response means failure in either case.
                if (interactor.checkUIState())
                    interactor.receiverInfoSuccess(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.receiverInfoSuccess(null, message));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.receiverInfoSuccess(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.receiverInfoSuccess(null, message));
            }
        }));


    }

    @Override
    public void loadCustomerProfile(String receiverMsisdn, String auth) {

    }

    @Override
    public void requestForPayMoneyGenerateOTP(String receiverMsisdn) {
        // The sender's number goes out under MSISDN (upper case), while the number passed in goes
        // out as ReceiverMsisdn.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("ReceiverMsisdn", receiverMsisdn);
        // The raw ResponseBody is handed to the interactor, which is left to parse it; this
        // gateway does not check any response code itself.
        APIClient.getInstance().remitPayGenerateOTP(getAuth(), jsonObject).enqueue(new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (interactor.checkUIState())
                    interactor.generatePayMoneyRemitOTPSuccess(response, "");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.generatePayMoneyRemitOTPSuccess(response, ""));
            }

            @Override
            public void onError(String message) {
                // Failures forward null with the listener's message to the same callback that
                // receives success.
                if (interactor.checkUIState())
                    interactor.generatePayMoneyRemitOTPSuccess(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.generatePayMoneyRemitOTPSuccess(null, message));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.generatePayMoneyRemitOTPSuccess(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.generatePayMoneyRemitOTPSuccess(null, message));
            }
        }));
    }

    @Override
    public void requestForPayMoneyValidOTP(String mobileNumber, String otp) {
        // The validation request repeats the generate-OTP fields and adds the code the user
        // entered; the same receiver number should be used in both so the server can match them.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("ReceiverMsisdn", mobileNumber);
        jsonObject.addProperty("OTP", otp);
        // As with OTP generation, the interactor receives the raw body and does any parsing
        // itself.
        APIClient.getInstance().remitPayOTPValidation(getAuth(), jsonObject).enqueue(new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (interactor.checkUIState())
                    interactor.validatePayMoneyRemitOTPSuccess(response, "");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.validatePayMoneyRemitOTPSuccess(response, ""));
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState())
                    interactor.validatePayMoneyRemitOTPSuccess(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.validatePayMoneyRemitOTPSuccess(null, message));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.validatePayMoneyRemitOTPSuccess(null, message);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.validatePayMoneyRemitOTPSuccess(null, message));
            }
        }));
    }

    @Override
    public void requestForPayRemitTransaction(String messageBody, JsonObject payload) {
        // The caller's messageBody is sent as given, and the user's number is added under MSISDN.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", getUserMsisdn());
        jsonObject.addProperty("MessageBody", messageBody);
        // String.valueOf serialises the Gson object to compact JSON text, so Payload is sent as a
        // nested string, not an object. For example, a payload of {"a":1} becomes
        // "Payload":"{\"a\":1}", and a null payload becomes the string "null".
        jsonObject.addProperty("Payload", String.valueOf(payload));
        // The result shares payMoneyRemitSuccess with postDataForGmePayIcn; the "pay" tag below
        // marks it as this flow.
        APIClient.getInstance().sendTransactionReq(getAuth(), jsonObject).enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {
                if (interactor.checkUIState())
                    interactor.payMoneyRemitSuccess(response, "", "pay");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.payMoneyRemitSuccess(response, "", "pay"));
            }

            @Override
            public void onError(String message) {
                if (interactor.checkUIState())
                    interactor.payMoneyRemitSuccess(null, message, "pay");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.payMoneyRemitSuccess(null, message, "pay"));
            }

            @Override
            public void onConnectionFailed(String message) {
                if (interactor.checkUIState())
                    interactor.payMoneyRemitSuccess(null, message, "pay");
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.payMoneyRemitSuccess(null, message, "pay"));
            }
        }));
    }

    @Override
    public void requestForInsertPayMoneyDocument(InsertPayMoneryDocutmentInputModel insertPayMoneryDocutmentInputModel) {
        // The input model is passed as the request body directly, with its serialisation left to
        // the Retrofit converter, rather than being copied into a JsonObject. Only onSuccess
        // forwards anything to the interactor.
        APIClient.getInstance().instertPaymoneyDocument(getAuth(), insertPayMoneryDocutmentInputModel).enqueue(new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (interactor.checkUIState())
                    interactor.insertPayMoneyDocumentSuccess(response);
                else
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.insertPayMoneyDocumentSuccess(response));
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onConnectionFailed(String message) {

            }
        }));
    }

    @Override
    public void postDataForRemitPayValidation(String receiverName, String imageHash, String previewImage, String enteredImage) {

    }

    @Override
    public void calculateChargeForPayMoney(String source, String amount) {
    }

    @Override
    public void loadPayerDetails() {

    }

    @Override
    public void loadPayerInformation(String receiverMsisdn, String auth) {

    }
}
