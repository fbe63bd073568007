/*
 * Runs insurance premium lookups, detail inserts and payments for a view. Each request method
 * shows a loading dialog, builds a JSON request from the user's MSISDN and the caller's input, and
 * posts it through a gateway built around this presenter. The on... callbacks take a response or
 * an error message and route the outcome to the view as data, an error or a toast; most of them
 * hide the dialog first. Payment runs in stages that share field state: getCashbackInfo caches the
 * pin, amount and merchant code, and insertNepalLifeLifeInsuranceDetail caches the customer's name
 * and number, so both must run before the payment message bodies are built. A payment answered
 * with AMBIGIOUSE_CODE is checked again by a confirmation request posted five seconds later.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.Presenter.presenterImpl;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionRecordingModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.AjodInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.DirectInsurancePaymentEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.InsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.NLGInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.NepalLifeInsuranceInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.ReliableInsuranceInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.SagarmathaInsertDetailsEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.AjodModel.AjodDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.FetchDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.NLGModel.NLGDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.PremierBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.ReliableModel.ReliableDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.SagarmathaBillResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.nepalLife.NepalLifeInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Presenter.contract.InsurancePremiumPaymentContract;
import com.velvivan.imepaymerchant.features.InsurancePremium.Presenter.gateways.InsurancePaymentGateway;
import com.velvivan.imepaymerchant.features.InsurancePremium.Presenter.interactor.InsurancePremiumPaymentInteractor;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class InsurancePremiumPaymentPresenter extends BasePresenter implements InsurancePremiumPaymentInteractor, InsurancePremiumPaymentContract.InsurancePremiumPaymentPresenterInterface {

    /**
     * All output goes through this view: the loading dialog, results, errors and toasts.
     */
    private final InsurancePremiumPaymentContract view;
    /**
     * Constructed with this presenter as its argument; it also supplies the user's MSISDN, which
     * every request here carries, and the auth value sent with confirmations.
     */
    private final InsurancePaymentGateway data;
    /**
     * pin and amount are set only by getCashbackInfo and later read into the payment message
     * bodies; until then they are null and would appear as the text "null" in those bodies.
     */
    String pin;
    String amount;
    private String merchantCode;
    /**
     * customerName and customerMobileNumber are set only by insertNepalLifeLifeInsuranceDetail,
     * from the caller's entity, and are read by insurancePaymentTransactionWithProduct.
     */
    private String customerName;
    private String customerMobileNumber;

    /**
     * Builds the gateway around this presenter, so each presenter instance owns exactly one
     * gateway.
     */
    public InsurancePremiumPaymentPresenter(InsurancePremiumPaymentContract view) {
        this.view = view;
        data = new InsurancePaymentGateway(this);
    }

    /**
     * Requests the details of one insurance by name, keyed with the user's MSISDN; the dialog
     * shown here stays up until a callback hides it.
     */
    @Override
    public void fetchInsuranceDetail(String insuranceName) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("InsuranceName", insuranceName);
        data.postTofetchInsuranceDetail(jsonObject);
    }

    /**
     * Fills in the user's MSISDN and a keyword on the caller's entity, which is changed in place,
     * then serializes it with Gson so the JSON keys follow the entity's fields.
     */
    @Override
    public void insertDirectInsurancePremiumPayment(DirectInsurancePaymentEntity directInsurancePaymentEntity) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        directInsurancePaymentEntity.setMsisdn(data.getUserMsisdn());
        // Stripping the space turns "APMT " into "APMT", so this request's keyword differs from
        // the "APMT " sent by the bill fetches and the cash-back request.
        directInsurancePaymentEntity.setKeyword("APMT ".replace(" ", ""));
        // toJsonTree gives a JSON object for a non-null entity; getAsJsonObject would throw if the
        // tree were not an object.
        JsonObject param = new Gson().toJsonTree(directInsurancePaymentEntity).getAsJsonObject();
        data.postToinsertDirectInsurancePremiumPayment(param);
    }

    @Override
    public void fetchBillsPremier(String membershipNo) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("CustomerId", membershipNo);
        data.postTofetchBillsPremier(jsonObject);
    }

    @Override
    public void fetchBillsSagarmatha(String debitNoteNo) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("DebitNoteNo", debitNoteNo);
        data.postTofetchBillsSagarmatha(jsonObject);
    }

    /**
     * Sets both Msisdn and CustomerNo to the user's MSISDN, replacing any customer number the
     * caller put on the entity, then posts the Gson form. The insert methods for the other
     * insurers below follow the same steps.
     */
    @Override
    public void insertPremierInsuranceDetail(InsertDetailsEntity insertDetailsEntity) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        insertDetailsEntity.setMsisdn(data.getUserMsisdn());
        insertDetailsEntity.setCustomerNo(data.getUserMsisdn());
        JsonObject param = new Gson().toJsonTree(insertDetailsEntity).getAsJsonObject();
        data.postToinsertPremierInsuranceDetailPremier(param);
    }

    @Override
    public void insertPremierInsuranceDetailSagarmatha(SagarmathaInsertDetailsEntity insertDetailsEntity) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        insertDetailsEntity.setMsisdn(data.getUserMsisdn());
        insertDetailsEntity.setCustomerNo(data.getUserMsisdn());
        JsonObject param = new Gson().toJsonTree(insertDetailsEntity).getAsJsonObject();
        data.postToinsertPremierInsuranceDetailSagarmatha(param);
    }

    /**
     * Looks up bills by request id; fetchBillsNLG uses the same key layout and posts through its
     * own gateway method.
     */
    @Override
    public void fetchBillsAjod(String requestId) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("RequestId", requestId);
        data.postTofetchBillsAjod(jsonObject);
    }

    @Override
    public void fetchBillsNLG(String requestId) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("RequestId", requestId);
        data.postTofetchBillsNLG(jsonObject);
    }

    @Override
    public void insertAjodInsuranceDetail(AjodInsertDetailsEntity insertDetailsEntity) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        insertDetailsEntity.setMsisdn(data.getUserMsisdn());
        insertDetailsEntity.setCustomerNo(data.getUserMsisdn());
        JsonObject param = new Gson().toJsonTree(insertDetailsEntity).getAsJsonObject();
        data.postToinsertAjodInsuranceDetailPremier(param);
    }

    @Override
    public void insertNLGInsuranceDetail(NLGInsertDetailsEntity insertDetailsEntity) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        insertDetailsEntity.setMsisdn(data.getUserMsisdn());
        insertDetailsEntity.setCustomerNo(data.getUserMsisdn());
        JsonObject param = new Gson().toJsonTree(insertDetailsEntity).getAsJsonObject();
        data.postToinsertNLGInsuranceDetailPremier(param);
    }

    /**
     * Must run before insurancePaymentTransaction or the insert-complete payment path, because it
     * caches the pin, amount and merchant code those message bodies are built from. The same
     * values, with the keyword sent as both Keyword and Product, form the cash-back query.
     */
    @Override
    public void getCashbackInfo(String pin, String amount, String merchantCode) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject object = new JsonObject();
        this.pin = pin;
        this.amount = amount;
        this.merchantCode = merchantCode;
        object.addProperty("MSISDN", data.getUserMsisdn());
        object.addProperty("Pin", pin);
        object.addProperty("DestinationCode", merchantCode);
        object.addProperty("Keyword", "APMT ");
        object.addProperty("Amount", amount);
        object.addProperty("Product", "APMT ");
        object.addProperty("ReferenceId", "");
        data.postTogetCashbackInfo(object);
    }

    /**
     * Relies on pin, amount and merchantCode cached by getCashbackInfo; mobileNo and name come
     * from the caller, not from the cached customer fields, and name must be non-null for trim.
     */
    @Override
    public void insurancePaymentTransaction(String tranId, String mobileNo, String name) {
        view.showLoadingDialog(true, "Performing your transaction...");
        // The message body is one space-separated command, so each value must stay a single token.
        // The name is trimmed and its inner spaces become underscores. For example, merchant "M1",
        // amount "500", mobile "9800000000", name " A B ", tranId "P1" and pin "1234" give "APMT
        // M1 500 9800000000 A_B P1 1234".
        String messageBody = "APMT " + merchantCode + " " + amount + " " + mobileNo + " " + name.trim().replaceAll(" ", "_") + " " + tranId + " " + pin;
        JsonObject object = new JsonObject();
        object.addProperty("Msisdn", data.getUserMsisdn());
        object.addProperty("MessageBody", messageBody);
        data.insurancePaymentTransaction(object);
    }

    /**
     * insuranceId is sent under the InsuranceCode key, next to the policy number and date of
     * birth, both passed as given.
     */
    @Override
    public void fetchBillsReliable(String policyNo, String dob, String insuranceId) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("PolicyNo", policyNo);
        jsonObject.addProperty("Dob", dob);
        jsonObject.addProperty("InsuranceCode", insuranceId);
        data.postTofetchBillsReliable(jsonObject);
    }

    @Override
    public void insertReliableInsuranceDetail(ReliableInsuranceInsertDetailsEntity insertDetailsEntity) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        insertDetailsEntity.setMsisdn(data.getUserMsisdn());
        insertDetailsEntity.setCustomerNo(data.getUserMsisdn());
        JsonObject param = new Gson().toJsonTree(insertDetailsEntity).getAsJsonObject();
        data.postToinsertReliableInsurance(param);
    }

    /**
     * Uses the keys PolicyNumber and DOB, spelled differently from the keys in fetchBillsReliable;
     * dob is passed through unformatted.
     */
    @Override
    public void fetchBillsNepalLifeInsurance(String policyNo, String dob) {
        view.showLoadingDialog(true, "Loading Please Wait ...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", data.getUserMsisdn());
        jsonObject.addProperty("PolicyNumber", policyNo);
        jsonObject.addProperty("DOB", dob);
        data.postTofetchNepalLifeInsuranceDetails(jsonObject);
    }

    @Override
    public void insertNepalLifeLifeInsuranceDetail(NepalLifeInsuranceInsertDetailsEntity insertDetailsEntity) {
        // Captured before setCustomerNo below replaces the customer number with the user's MSISDN;
        // reading it afterwards would cache the MSISDN instead. Both values feed the message body
        // built in insurancePaymentTransactionWithProduct.
        customerName = insertDetailsEntity.getCustomerName();
        customerMobileNumber = insertDetailsEntity.getCustomerNo();
        view.showLoadingDialog(true, "Loading Please Wait ...");
        insertDetailsEntity.setMsisdn(data.getUserMsisdn());
        insertDetailsEntity.setCustomerNo(data.getUserMsisdn());
        JsonObject param = new Gson().toJsonTree(insertDetailsEntity).getAsJsonObject();
        data.postToinsertNepalLifeInsurance(param);
    }

    /**
     * A null response reports errorMessage; SUCCESS_CODE passes the details with an empty message;
     * FAILED_CODE reports the server description and also shows it as an error; any other code
     * falls back to errorMessage. In every failure case the view gets null details with the error
     * flag set to true.
     */
    @Override
    public void onGettingInsuranceDetailComplete(FetchDetailsResponse fetchDetailsResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (fetchDetailsResponse == null) {
            view.onGettingInsuranceDetailComplete(null, errorMessage, true);
        } else if (fetchDetailsResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingInsuranceDetailComplete(fetchDetailsResponse, "", false);
        } else if (fetchDetailsResponse.getResponseCode() == Constants.FAILED_CODE) {
            view.onGettingInsuranceDetailComplete(null, fetchDetailsResponse.getResponseDescription(), true);
            view.showError(fetchDetailsResponse.getResponseDescription());
        } else {
            view.onGettingInsuranceDetailComplete(null, errorMessage, true);
        }
    }

    /**
     * ResponseCode is compared as a string: "100" delivers the description and ReferenceId, "101"
     * shows the description as an error, and any other code shows it as a toast. A parse or read
     * failure is only printed, after the dialog is already hidden, so the view gets no result.
     */
    @Override
    public void onInsertDirectInsurancePremiumPayemntComplete(ResponseBody responseBody, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (responseBody == null) {
            view.showError(errorMessage);
            return;
        }
        try {
            // ResponseBody.string() consumes the stream, so the body can be read only once.
            JSONObject jsonObject = new JSONObject(responseBody.string());
            if (jsonObject.getString("ResponseCode").equalsIgnoreCase("100")) {
                view.onInsertDirectInsurancePremiumPayemntComplete(jsonObject.getString("ResponseDescription"), jsonObject.getString("ReferenceId"));
            } else if (jsonObject.getString("ResponseCode").equalsIgnoreCase("101")) {
                view.showError(jsonObject.getString("ResponseDescription"));
            } else {
                view.showToastMessage(jsonObject.getString("ResponseDescription"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null response, or any code other than SUCCESS_CODE, gives the view null data with a
     * message. On success the view call itself is guarded: if it throws, the view is called again
     * with null and a fixed parse-failure message.
     */
    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.onGettingCashBackDetail(null, errorMessage);
        } else if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            try {
                view.onGettingCashBackDetail(cashBackInfoResponse, "");
            } catch (Exception e) {
                System.out.println(e.toString());
                view.onGettingCashBackDetail(null, "Unable to parse service charge details.");
            }
        } else {
            view.onGettingCashBackDetail(null, cashBackInfoResponse.getResponseDescription());
        }
    }

    /**
     * Response code 0 passes the bill and the gateway's message to the view; null shows the
     * gateway message, and any other code shows the server description. The view's bill callback
     * is not called on failure.
     */
    @Override
    public void onSagarmathaBillFetchComplete(SagarmathaBillResponse sagarmathaBillResponse, String message) {
        view.showLoadingDialog(false, "");
        if (sagarmathaBillResponse == null) {
            view.showError(message);
        } else if (sagarmathaBillResponse.getResponseCode() == 0) {
            view.onSagarmathaBillFetchComplete(sagarmathaBillResponse, message);
        } else {
            view.showError(sagarmathaBillResponse.getResponseDescription());
        }
    }

    /**
     * Like the Sagarmatha handler, except that only code 1 shows the server description; any other
     * non-zero code shows the gateway message instead.
     */
    @Override
    public void onPremierBillFetchComplete(PremierBillResponse premierBillResponse, String message) {
        view.showLoadingDialog(false, "");
        if (premierBillResponse == null) {
            view.showError(message);
        } else if (premierBillResponse.getResponseCode() == 0) {
            view.onPremierBillFetchComplete(premierBillResponse, message);
        } else if (premierBillResponse.getResponseCode() == 1) {
            view.showError(premierBillResponse.getResponseDescription());
        } else {
            view.showError(message);
        }
    }

    /**
     * Same handling as onInsertDirectInsurancePremiumPayemntComplete, with success going to the
     * view's Sagarmatha insert callback.
     */
    @Override
    public void onSagarmathaInsertDetailComplete(ResponseBody responseBody, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (responseBody == null) {
            view.showError(errorMessage);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            if (jsonObject.getString("ResponseCode").equalsIgnoreCase("100")) {
                view.onSagarmathaInsertDetailComplete(jsonObject.getString("ResponseDescription"), jsonObject.getString("ReferenceId"));
            } else if (jsonObject.getString("ResponseCode").equalsIgnoreCase("101")) {
                view.showError(jsonObject.getString("ResponseDescription"));
            } else {
                view.showToastMessage(jsonObject.getString("ResponseDescription"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The response code is a string compared with "0". Failures still call the view's bill
     * callback with null, and a null response also shows the gateway message as an error. For
     * example, code "5" with description D gives onAjodBillFetchComplete(null, D) and no error
     * dialog.
     */
    @Override
    public void onAjodBillFetchComplete(AjodDetailsResponse ajodDetailsResponse, String message) {
        view.showLoadingDialog(false, "");
        if (ajodDetailsResponse == null) {
            view.onAjodBillFetchComplete(null, message);
            view.showError(message);
        } else if (ajodDetailsResponse.getResponseCode().equalsIgnoreCase("0")) {
            view.onAjodBillFetchComplete(ajodDetailsResponse, message);
        } else {
            view.onAjodBillFetchComplete(null, ajodDetailsResponse.getResponseDescription());
        }
    }

    /**
     * Same parsing as the other insert handlers; an Ajod insert reports success through the view's
     * onSagarmathaInsertDetailComplete, not through an Ajod-specific callback.
     */
    @Override
    public void onAjodInsertDetailComplete(ResponseBody responseBody, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (responseBody == null) {
            view.showError(errorMessage);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            if (jsonObject.getString("ResponseCode").equalsIgnoreCase("100")) {
                view.onSagarmathaInsertDetailComplete(jsonObject.getString("ResponseDescription"), jsonObject.getString("ReferenceId"));
            } else if (jsonObject.getString("ResponseCode").equalsIgnoreCase("101")) {
                view.showError(jsonObject.getString("ResponseDescription"));
            } else {
                view.showToastMessage(jsonObject.getString("ResponseDescription"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as onAjodBillFetchComplete, but the code is an integer compared with 0.
     */
    @Override
    public void onNLGBillFetchComplete(NLGDetailsResponse nlgDetailsResponse, String message) {
        view.showLoadingDialog(false, "");
        if (nlgDetailsResponse == null) {
            view.onNLGBillFetchComplete(null, message);
            view.showError(message);
        } else if (nlgDetailsResponse.getResponseCode() == 0) {
            view.onNLGBillFetchComplete(nlgDetailsResponse, message);
        } else {
            view.onNLGBillFetchComplete(null, nlgDetailsResponse.getResponseDescription());
        }
    }

    @Override
    public void onNLGInsertDetailComplete(ResponseBody responseBody, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (responseBody == null) {
            view.showError(errorMessage);
            return;
        }
        try {

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responseBody.string());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            if (jsonObject.getString("ResponseCode").equalsIgnoreCase("100")) {
                // NLG inserts also report success through the Sagarmatha insert callback. Only
                // JSONException is caught at this level. A read failure is handled by the inner
                // catch, which returns without a further callback.
                view.onSagarmathaInsertDetailComplete(jsonObject.getString("ResponseDescription"), jsonObject.getString("ReferenceId"));
            } else if (jsonObject.getString("ResponseCode").equalsIgnoreCase("101")) {
                view.showError(jsonObject.getString("ResponseDescription"));
            } else {
                view.showToastMessage(jsonObject.getString("ResponseDescription"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as onInsertDirectInsurancePremiumPayemntComplete, with success going to the
     * view's Premier insert callback.
     */
    @Override
    public void onPremierInsertDetailComplete(ResponseBody responseBody, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (responseBody == null) {
            view.showError(errorMessage);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            if (jsonObject.getString("ResponseCode").equalsIgnoreCase("100")) {
                view.onPremierInsertDetailComplete(jsonObject.getString("ResponseDescription"), jsonObject.getString("ReferenceId"));
            } else if (jsonObject.getString("ResponseCode").equalsIgnoreCase("101")) {
                view.showError(jsonObject.getString("ResponseDescription"));
            } else {
                view.showToastMessage(jsonObject.getString("ResponseDescription"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is hidden on every outcome except AMBIGIOUSE_CODE, where it stays up with a new
     * message until onConfirmationComplete hides it. Success passes the transaction id to the
     * view; a null response or any other code shows an error.
     */
    @Override
    public void onTransactionComplete(TransactionResponse transactionResponse, String errorMessage) {

        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(transactionResponse.getTransactionId());
        } else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // Transaction still pending: check its status again after a short delay
            view.showLoadingDialog(true, "Verifying your transaction...");
            // Handler() binds to the calling thread's Looper, so this must run on a thread that
            // has one, such as the main thread. The Runnable sends the confirmation 5000 ms later
            // with the transaction id from this response.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    performConfirmation(transactionResponse.getTransactionId());
                }
            }, 5000);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(transactionResponse.getResponseDescription());
        }
    }

    /**
     * Hides the dialog left up by the AMBIGIOUSE_CODE path. A null response shows errorMessage; a
     * response code other than SUCCESS_CODE shows its description only as a toast, and the status
     * code is then not checked.
     */
    @Override
    public void onConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (transactionConfirmationResponse == null) {
            view.showError(errorMessage);
        } else if (transactionConfirmationResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            // With response code 100, status codes 0, 2, 4, 5 and 6 count as completed and 1 and 3
            // as failed. Any other status shows the description as an error.
            switch (transactionConfirmationResponse.getStatusCode()) {
                case 0:
                case 2:
                case 4:
                case 5:
                case 6:
                    view.onTransactionComplete(transactionConfirmationResponse.getTransactionId());
                    break;
                case 1:
                case 3:
                    view.showError(transactionConfirmationResponse.getResponseDescription());
                    break;
                default:
                    view.showError(transactionConfirmationResponse.getResponseDescription());
                    break;
            }
        } else {
            view.showToastMessage(transactionConfirmationResponse.getResponseDescription());
        }
    }

    /**
     * Unlike the other string-coded handlers, a non-zero code still passes the response object to
     * the view, paired with the server description instead of the gateway message.
     */
    @Override
    public void onReliableBillFetchComplete(ReliableDetailsResponse reliableDetailsResponse, String message) {
        view.showLoadingDialog(false, "");
        if (reliableDetailsResponse == null) {
            view.onReliableBillFetchComplete(null, message);
            view.showError(message);
        } else if (reliableDetailsResponse.getResponseCode().equalsIgnoreCase("0")) {
            view.onReliableBillFetchComplete(reliableDetailsResponse, message);
        } else {
            view.onReliableBillFetchComplete(reliableDetailsResponse, reliableDetailsResponse.getResponseDescription());
        }
    }

    /**
     * Same parsing as the other insert handlers, but every code other than "100" shows the
     * description as an error, never as a toast.
     */
    @Override
    public void onReliableInsertDetailComplete(ResponseBody responseBody, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (responseBody == null) {
            view.showError(errorMessage);
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            if (jsonObject.getString("ResponseCode").equalsIgnoreCase("100")) {
                view.onReliableInsertDetailComplete(jsonObject.getString("ResponseDescription"), jsonObject.getString("ReferenceId"));
            } else if (jsonObject.getString("ResponseCode").equalsIgnoreCase("101")) {
                view.showError(jsonObject.getString("ResponseDescription"));
            } else {
                view.showError(jsonObject.getString("ResponseDescription"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On code "0" the view gets the details with an empty message rather than the gateway's
     * message. Failures pass null, and only a null response also shows an error dialog.
     */
    @Override
    public void onNepalLifeInsuranceBillFetchComplete(NepalLifeInsuranceDetailsResponse nepalLifeInsuranceDetailsResponse, String message) {
        view.showLoadingDialog(false, "");
        if (nepalLifeInsuranceDetailsResponse == null) {
            view.onNepalLifeInsuranceBillFetchComplete(null, message);
            view.showError(message);
        } else if (nepalLifeInsuranceDetailsResponse.getResponseCode().equalsIgnoreCase("0")) {
            view.onNepalLifeInsuranceBillFetchComplete(nepalLifeInsuranceDetailsResponse, "");
        } else {
            view.onNepalLifeInsuranceBillFetchComplete(null, nepalLifeInsuranceDetailsResponse.getResponseDescription());
        }
    }

    /**
     * Second stage of the cached-customer payment. A SUCCESS_CODE record sends the payment with
     * its ReferenceId and keeps a loading dialog open; a null record or any other code hides the
     * dialog and passes errMessage to the view's onTransactionComplete.
     */
    @Override
    public void onInsertComplete(TransactionRecordingModel transactionRecordingModel, String errMessage) {
        if (transactionRecordingModel == null) {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(errMessage);
        } else if (transactionRecordingModel.getResponseCode() == Constants.SUCCESS_CODE) {
            insurancePaymentTransactionWithProduct(transactionRecordingModel.getReferenceId());
        } else {
            view.showLoadingDialog(false, "");
            view.onTransactionComplete(errMessage);
        }
    }

    /**
     * Called only from the delayed Runnable in onTransactionComplete; sends the transaction id
     * together with the user's MSISDN and the gateway's auth value.
     */
    private void performConfirmation(String transactionId) {
        data.postDataForConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

    /**
     * Builds the same space-separated command as insurancePaymentTransaction, but from the cached
     * customer name and number, the record's reference id and the extra token INSPREMIUM. The name
     * is not trimmed, only its spaces become underscores: merchant "M1", amount "500", mobile
     * "9800000000", name "A B", reference "R9" and pin "1234" give "APMT M1 500 9800000000 A_B R9
     * INSPREMIUM 1234". customerName must already be set, since replace is called on it.
     */
    private void insurancePaymentTransactionWithProduct(String policyNo) {
        view.showLoadingDialog(true, "Performing your transaction...");
        String messageBody = "APMT " + merchantCode + " " + amount + " " + customerMobileNumber + " "
                + customerName.replace(" ", "_") + " " + policyNo + " INSPREMIUM" + " " + pin;
        JsonObject object = new JsonObject();
        object.addProperty("Msisdn", data.getUserMsisdn());
        object.addProperty("MessageBody", messageBody);
        data.insurancePaymentTransaction(object);
    }
}
