/*
 * Sits between the pay-money screen (the view contract) and a gateway that makes the network and
 * storage calls. Request methods usually show a loading dialog and hand their arguments to the
 * gateway. The gateway is built with this presenter, and the results come back through the
 * overridden completion and success callbacks. Those callbacks hide the dialog and send either
 * data or an error to the view, judging success mostly by comparing the response code with
 * Constants.SUCCESS_CODE. An online transfer can take two steps: an ambiguous result schedules one
 * confirmation request after a delay. The offline path instead encrypts a payload for sending by
 * SMS.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign.presenter;

import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.contract.PayMoneyContract;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.gateway.PayMoneyGateway;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.interactor.PayMoneyInteractor;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.InsertPayMoneryDocutmentInputModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMoneyPresenter extends BasePresenter implements PayMoneyContract.PayMoneyPresenterInterface, PayMoneyInteractor {


    /**
     * Every user-facing result and error goes through this view reference.
     */
    private final PayMoneyContract view;
    /**
     * Loading text used by the OTP, remit and document-upload requests.
     */
    private String loadingMessage = "Verifying Transaction...";
    /**
     * Created in the constructor with this presenter, so the gateway can deliver its results to
     * the callback methods of this class.
     */
    private final PayMoneyPrivilegedGateway data;
    /**
     * These three are written by getServiceChargeInfo. No code in this class reads them back.
     */
    private String recepientNumber;
    private String pin;
    private String amount;

    public PayMoneyPresenter(final PayMoneyContract payMoneyContract) {
        view = payMoneyContract;
        data = new PayMoneyGateway(this);
    }

    @Override
    public void onGettingDenoAmountListFromStorage(DenoAmountListResponse response, String error) {

    }

    @Override
    public void performRemitPayValidation(String firstField, String secondField, String thirdField, String fourthField) {
        view.showLoadingDialog(true, "Loading please wait");
        data.postDataForRemitPayValidation(firstField, secondField, thirdField, fourthField);
    }

    /**
     * The response code is compared as a string. "100" means success, "101" shows the server
     * description as an error, and any other code goes to the view together with its description.
     * If the JSON is malformed or the body can't be read, the stack trace is printed and the view
     * gets no callback.
     */
    @Override
    public void onRemitPayValidationSuccessful(ResponseBody responseBody, String errorMessage) {
        if (responseBody == null) {
            view.showError(errorMessage);
        } else {
            try {

                JSONObject response = new JSONObject(responseBody.string());
                String ResponseCode = response.getString("ResponseCode");
                String ResponseDescription = response.getString("ResponseDescription");

                switch (ResponseCode) {
                    case "100":
                        view.onRemitPayValidationSuccessful();
                        break;
                    case "101":
                        view.showError(ResponseDescription);
                        break;
                    default:
                        view.onRemitPayValidationUnsuccessful(ResponseCode, ResponseDescription);
                        break;
                }


            } catch (JSONException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getServiceChargeInfo(final String recepientNumber, String pin, final String amount, String comment) {
        view.showLoadingDialog(true, "Requesting...");
        this.recepientNumber = recepientNumber;
        this.pin = pin;
        this.amount = amount;

        // The "RSND" keyword and the two empty strings are fixed arguments. Only the PIN,
        // recipient, amount and comment come from the caller, and the auth and MSISDN come from
        // the gateway itself.
        data.postDataForPayMoneyServiceCharge(data.getAuth(),
                data.getUserMsisdn(),
                pin,
                recepientNumber,
                "RSND",
                amount,
                "",
                "",
                comment);
    }

    @Override
    public void getPurposeChargeSlab() {
        view.showLoadingDialog(true, "Please wait...");
        data.getPurposeChargeSlab(data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void payMoneyIcnInfo(String icn, String flag, String receiverMobileNumber, String receiverName) {
        view.showLoadingDialog(true, "Please wait...");
        data.payMoneyIcnInfo(icn, flag, receiverMobileNumber, receiverName);
    }

    @Override
    public void GMEIcnInfo(String icnNumber, String flag) {
        view.showLoadingDialog(true, "Please wait...");
        data.checkGMEIcnInfo(icnNumber, flag);
    }

    /**
     * This callback and the charge-slab and ICN-info callbacks below share one rule. On a null
     * result the view gets null plus the error message, and otherwise it gets the result with an
     * empty message.
     */
    @Override
    public void onCheckGMEIcnInfoComplete(GmePayResponse queryGmeIcnInformationResponse, String error) {
        view.showLoadingDialog(false, "");
        if (queryGmeIcnInformationResponse == null) {
            view.onGMEIcnInfoCheckComplete(null, error);
        } else {
            view.onGMEIcnInfoCheckComplete(queryGmeIcnInformationResponse, "");
        }
    }

    /**
     * On success the view gets the charge amount, who pays the charge, and the total. A null
     * response shows the gateway's error, and a non-success code shows the server description.
     */
    @Override
    public void onGettingServiceChargeInfo(CashBackInfoResponse response, String error) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(error);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingServiceCharge(
                    response.getChargeAmount(),
                    response.getChargePayer(),
                    response.getTotalAmount()
            );
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    /**
     * Builds the space-separated command that the gateway posts. Spaces in the names become
     * underscores so each name stays a single token. For example, recipient " Ram Kumar" becomes
     * "Ram_Kumar", giving "RSND <number> Ram_Kumar 500 - - - - <pin> <payer> - <replaceAll> -
     * <charge>". The literal "-" tokens fill fixed positions, so the number and order of tokens
     * must not change.
     */
    @Override
    public void performPayMoneyTransaction(String recepientNumber, String recepientName, String amount, String pin, String payerName, String IMEServiceCharge, String remarks, String replaceAll) {
        view.showLoadingDialog(true, "Performing your transaction...");
        String payload = "RSND " + recepientNumber + " " + recepientName.trim().replaceAll(" ", "_") + " " + amount + " - - - - " + pin + " " + payerName.trim().replaceAll(" ", "_") + " - " + replaceAll + " - " + IMEServiceCharge;
        data.postDataForPayMoneyTransaction(data.getUserMsisdn(), payload, data.getAuth(), remarks);
    }

    @Override
    public void getDenoListForMobilePayMoney() {
        data.getDenoListFromStorage();
    }

    @Override
    public void onFetchChargeSlabAndPurposeComplete(JSONObject json, String message) {
        view.showLoadingDialog(false, "");
        if (json == null) {
            view.onFetchChargeSlabAndPurposeComplete(null, message);
        } else {
            view.onFetchChargeSlabAndPurposeComplete(json, "");
        }
    }

    /**
     * This callback and the next three only hide the loading dialog. Their json and message
     * arguments are not used.
     */
    @Override
    public void onCustomerProfileLoadComplete(JSONObject json, String message) {
        view.showLoadingDialog(false, "");
    }

    @Override
    public void onCalculateChargeForPayMoneyComplete(JSONObject json, String message) {
        view.showLoadingDialog(false, "");
    }

    @Override
    public void onLoadPayerInformationComplete(JSONObject json, String message) {
        view.showLoadingDialog(false, "");
    }

    @Override
    public void onCheckValidRecieverDetailComplete(JSONObject json, String message) {
        view.showLoadingDialog(false, "");
    }

    /**
     * Runs only from the delayed task in onPayMoneyTransactionComplete, and its result arrives in
     * onPayMoneyConfirmationComplete.
     */
    private void performPayMoneyConfirmation(final String transactionId) {
        data.postDataForPayMoneyConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }


    /**
     * The dialog is hidden on every path except the ambiguous one. There it stays visible with new
     * text until the confirmation result arrives.
     */
    @Override
    public void onPayMoneyTransactionComplete(final TransactionResponse response, String message) {
        if (response == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onPayMoneyTransactionComplete(
                    response.getTransactionId(),
                    "Your send money transaction is successful");
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            view.showLoadingDialog(true, "Verifying your transaction...");

            // Transaction still pending: poll for its confirmation after a short delay
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    performPayMoneyConfirmation(response.getTransactionId());
                }
            }, 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(response.getResponseDescription());
        }
    }

    /**
     * A success response code only means the status lookup worked. The transaction outcome comes
     * from the status code in the switch below. A non-success code is shown as a toast instead of
     * an error dialog.
     */
    @Override
    public void onPayMoneyConfirmationComplete(TransactionConfirmationResponse response, String message) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Statuses 1 and 3 are failures. Statuses 0, 2, 4, 5 and 6 report completion with the
            // server's description. Any other status is shown as an error.
            switch (response.getStatusCode()) {
                case 1:
                    view.showError(response.getResponseDescription());
                    break;
                case 0:
                    view.onPayMoneyTransactionComplete(
                            response.getTransactionId(),
                            response.getResponseDescription());
                    break;
                case 2:
                    view.onPayMoneyTransactionComplete(
                            response.getTransactionId(),
                            response.getResponseDescription());
                    break;
                case 3:
                default:
                    view.showError(response.getResponseDescription());
                    break;
                case 6:
                    view.onPayMoneyTransactionComplete(
                            response.getTransactionId(),
                            response.getResponseDescription());
                    break;
                case 5:
                    view.onPayMoneyTransactionComplete(
                            response.getTransactionId(),
                            response.getResponseDescription());
                    break;
                case 4:
                    view.onPayMoneyTransactionComplete(
                            response.getTransactionId(),
                            response.getResponseDescription());
                    break;
            }
        } else {
            view.showToastMessage(response.getResponseDescription());
        }
    }

    /**
     * The parameter named data hides the gateway field. Inside this method, data is the plain
     * payload to encrypt, and no gateway call is made.
     */
    @Override
    public void performPayMoneyOfflineTransaction(final String data) {
        view.showLoadingDialog(false, "");
        try {
            // The encrypted bytes are hex-encoded and prefixed with "IME " so the result can be
            // sent as SMS text. If encryption fails, the view shows an error instead of
            // the prompt.
            String results = SMSPayloadEncrypter.bytesToHex(
                    SMSPayloadEncrypter.getInstance().encrypt(data));
            view.promptPayMoneyTransactionOffline("IME " + results);
        } catch (Exception e) {
            Log.d("IMEEXCEPTION", "Encryption exception");
            view.showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
        }
    }

    private void saveChargeSlab(JSONObject data) {
        try {
            IMEPAYApplication.getStorage().edit().putString("charge_slab_mock_up", data.getJSONArray("AgentChargeSlab").toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        IMEPAYApplication.getStorage().getString("charge_slab_mock_up", Mocker.getCustChargeSlab());
    }


    /*PayMoneyOTP*/
    @Override
    public void postDataForPayMoneyGenerateOTP(String receiverMsisdn) {
        view.showLoadingDialog(true, loadingMessage);
        data.requestForPayMoneyGenerateOTP(receiverMsisdn);
    }

    @Override
    public void postDataForPayMoneyValidOTP(String mobileNumber, String otp) {
        view.showLoadingDialog(true, loadingMessage);
        data.requestForPayMoneyValidOTP(mobileNumber, otp);

    }

    @Override
    public void postDataForPayRemitTransaction(String messageBody, JsonObject payload) {
        view.showLoadingDialog(true, loadingMessage);
        data.requestForPayRemitTransaction(messageBody, payload);
    }

    /**
     * Writes the PIN into the caller's model before sending it, so the same model object now holds
     * the PIN.
     */
    @Override
    public void prepareDataForGmePay(GmePayloadModel gmePayloadModel, String pin) {
        view.showLoadingDialog(true, "Loading please wait...");
        gmePayloadModel.setPin(pin);
        data.postDataForGmePayIcn(gmePayloadModel);
    }

    /**
     * Here ResponseCode is read as an int. org.json also converts a numeric string such as "100"
     * to an int. The description is read only on failure, so a success body does not need it. The
     * whole response is re-serialized and passed to the view. A JSON or read failure shows a
     * generic retry message.
     */
    @Override
    public void generatePayMoneyRemitOTPSuccess(ResponseBody responseBody, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (responseBody != null) {
            try {
                JSONObject response = new JSONObject(responseBody.string());
                int ResponseCode = response.getInt("ResponseCode");
                if (ResponseCode == Constants.SUCCESS_CODE) {
                    view.generatePayRemitOTPSuccess(response.toString());
                } else {
                    String ResponseDescription = response.getString("ResponseDescription");
                    view.showError(ResponseDescription);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Something went wrong. Please try again.");
            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Something went wrong. Please try again.");
            }

        } else {
            view.showError(errorMessage);
        }

    }

    /**
     * Follows the same parsing and error rules as generatePayMoneyRemitOTPSuccess, but reports
     * success through the OTP-validation view callback.
     */
    @Override
    public void validatePayMoneyRemitOTPSuccess(ResponseBody responseBody, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (responseBody != null) {
            try {
                JSONObject response = new JSONObject(responseBody.string());
                int ResponseCode = response.getInt("ResponseCode");
                if (ResponseCode == Constants.SUCCESS_CODE) {
                    view.validatePayMoneyRemitOTPSuccess(response.toString());
                } else {
                    String ResponseDescription = response.getString("ResponseDescription");
                    view.showError(ResponseDescription);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Something went wrong. Please try again.");
            } catch (IOException e) {
                e.printStackTrace();
                view.showError("Something went wrong. Please try again.");
            }

        } else {
            view.showError(errorMessage);
        }
    }

    /**
     * On success the view gets the transaction ID, the description and the remit type passed in.
     * Because equalsIgnoreCase is called on remitType, it must be non-null whenever the response
     * code is a success.
     */
    @Override
    public void payMoneyRemitSuccess(TransactionResponse transactionResponse, String errorMessage, String remitType) {
        view.showLoadingDialog(false, "");
        if (transactionResponse != null) {
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            if (remitType.equalsIgnoreCase("gme"))
                    view.remitPayTransactionSuccess(transactionResponse.getTransactionId(),
                            transactionResponse.getResponseDescription(),remitType);
            else {
                view.remitPayTransactionSuccess(transactionResponse.getTransactionId(),
                        transactionResponse.getResponseDescription(),remitType);
            }

            } else {
                view.showError(transactionResponse.getResponseDescription());
            }
        } else {
            view.showError(errorMessage);
        }

    }


    @Override
    public void perfromTransaction() {

    }

    /**
     * The GME response code is a string parsed with Integer.valueOf, so a non-numeric code throws
     * NumberFormatException here. On success, the incoming errorMessage is still passed to the
     * view.
     */
    @Override
    public void receiverInfoSuccess(GmePayResponse gmeResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (gmeResponse != null) {
            if (Integer.valueOf(gmeResponse.getResponseCode()) == Constants.SUCCESS_CODE) {
                view.receiverInfoSuccess(gmeResponse, errorMessage);
            } else {
                view.showError(gmeResponse.getResponseDescription());
            }

        } else {
            view.showError(errorMessage);
        }

    }

    /**
     * Only code "101" counts as an error, so every other code, including unknown ones, goes to the
     * success callback. An OkHttp body can be read only once. After string() consumes it, a fresh
     * ResponseBody is built from the saved text with the same content type so the view can still
     * read it.
     */
    @Override
    public void insertPayMoneyDocumentSuccess(ResponseBody responseBody) {
        if (responseBody == null) {
            view.showError("Something went wrong. Please try Again.");
        } else {
            try {

                String body = responseBody.string();
                JSONObject response = new JSONObject(body);
                String ResponseCode = response.getString("ResponseCode");
                String ResponseDescription = response.getString("ResponseDescription");

                switch (ResponseCode) {
                    case "101":
                        view.showError(ResponseDescription);
                        break;
                    default:
                        view.insertPaymoneyDocumentSuccess(ResponseBody.create(responseBody.contentType(), body));
                        break;
                }


            } catch (JSONException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Shows the loading dialog and passes the number and name to the gateway. The result comes
     * back through one of the callback methods of this class.
     */
    @Override
    public void getUserInfoFromMobileNumber(String mobileNumber, String receiverName) {
        view.showLoadingDialog(true, "Loading please wait...");
        data.getUserInfo(mobileNumber, receiverName);
    }


    @Override
    public void postInsertPayMoneyDocument(InsertPayMoneryDocutmentInputModel inputModel) {
        view.showLoadingDialog(true, loadingMessage);
        data.requestForInsertPayMoneyDocument(inputModel);
    }

    /**
     * Hides the dialog first, then hands the parsed ICN info, or null with the gateway's message,
     * to the view.
     */
    @Override
    public void onPayMoneyIcnInfoComplete(PayMoneyIcnInfo response, String message) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.onPayMoneyIcnInfoComplete(null, message);
        } else {
            view.onPayMoneyIcnInfoComplete(response, "");
        }
    }
}
