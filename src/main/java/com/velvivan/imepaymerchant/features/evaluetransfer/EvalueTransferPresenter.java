/*
 * Drives the eValue transfer screen. Each request method shows a loading dialog and hands the call
 * to an EvalueGateway built around this presenter; the gateway answers through the matching
 * callback. Each callback hides the dialog, then either forwards the result to the view or shows
 * an error. The error text is the server description when a response object exists, and the passed
 * message when it is null. Typed responses succeed only when their numeric code equals
 * Constants.SUCCESS_CODE. The sub-agent save instead reads raw JSON and compares codes as text.
 */
package com.velvivan.imepaymerchant.features.evaluetransfer;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.evaluetransfer.model.EvalueTransferResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class EvalueTransferPresenter extends BasePresenter implements EvalueTransferContract.EvalueTransferContractInterface, EvalueTransferInteractor {

    private final EvalueTransferContract view;
    private final EvalueTransferInteractor.EvalueTransferGateway data;

    public EvalueTransferPresenter(EvalueTransferContract view) {
        this.view = view;
        // The gateway gets this presenter as its callback target, so its responses return to the
        // methods below.
        data = new EvalueGateway(this);
    }

    @Override
    public void getTransferAgentList() {
        view.showLoadingDialog(true, "Fetching user list");
        data.getTransferAgentListFromNetwork();
    }

    @Override
    public void onGettingTransferAgentListSuccessfully(EvalueTransferResponse evalueTransferResponse, String message) {
        // getResponseCode parses the stored text into an int, so a non-numeric code throws here
        // rather than reaching the error branch.
        if (evalueTransferResponse != null && evalueTransferResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            view.onGettingTransferAgentList(evalueTransferResponse);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(evalueTransferResponse != null ? evalueTransferResponse.getResponseDescription() : message);
        }
    }

    @Override
    public void getEvalueTransferAmlInfo(String destinationMsisdn, String amount, String pin) {
        view.showLoadingDialog(true, "Loading please wait");
        // Builds the service charge request body. MSISDN and auth come from the gateway, and
        // Product and ReferenceId are sent empty.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("Keyword", "CAST ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "");
        jsonObject.addProperty("ReferenceId", "");
        jsonObject.addProperty("DestinationMsisdn", destinationMsisdn);
        data.postDataForEvalueServiceChargeInfo(data.getAuth(), jsonObject);
    }

    @Override
    public void onGettingEvalueServiceChargeInfoSuccessfully(CashBackInfoResponse transactionResponse, String message) {
        // The dialog is hidden first, so it closes on every outcome below.
        view.showLoadingDialog(false, "");
        if (transactionResponse == null) {
            view.showError(message);
        } else {
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                view.onGettingEvalueTransferAmlInfo(transactionResponse);
            } else {
                view.showError(transactionResponse.getResponseDescription());
            }
        }
    }

    @Override
    public void postDataForEvalueTransaction(String destinationMsisdn, String amount, String pin) {
        view.showLoadingDialog(true, "Loading please wait");
        // Builds one space-separated command. For example, destination D, amount 500 and pin P
        // give "CAST D 500 P".
        String transactionRequest = "CAST " +
                destinationMsisdn + " " +
                amount + " " +
                pin;

        data.postDataForEvalueTransaction(transactionRequest);
    }

    @Override
    public void onEvalueTransferTransactionSuccessful(TransactionResponse transactionResponse, String message) {

        // With no response object, the passed message is the only error text available.
        if (transactionResponse == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
        } else {
            if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
                view.showLoadingDialog(false, "");
                view.onEvalueTransferTransactionSuccess(transactionResponse.getTransactionId());
            } else {
                view.showLoadingDialog(false, "");
                view.showError(transactionResponse.getResponseDescription());
            }
        }
    }

    @Override
    public void postDataToSaveSubAgent(String distributorMSISDN, String amount, String pin) {

        view.showLoadingDialog(true, "Loading please wait");

        data.postDataToSaveSubAgent(distributorMSISDN, amount, pin);
    }

    /**
     * Reads the raw body as JSON and compares ResponseCode as text, ignoring case. "100" reports a
     * completed save, "601" reports a save left pending, and any other code shows
     * ResponseDescription as an error.
     */
    @Override
    public void onSubAgentDataSavedSuccessfully(ResponseBody responseBody, String message) {
        if (responseBody == null) {
            view.showLoadingDialog(false, "");
            view.showError(message);
        } else {
            String jsonResponse;
            try {
                // An OkHttp body can be consumed only once, so the text is read here a single time
                // and parsed from the local copy.
                jsonResponse = responseBody.string().trim();

                JSONObject jsonObject = new JSONObject(jsonResponse);
                if (jsonObject.getString("ResponseCode").equalsIgnoreCase("100")) {
                    view.showLoadingDialog(false, "");
                    view.onSubAgentDataSaveSuccessful(jsonObject.getString("ResponseDescription"));
                } else if (jsonObject.getString("ResponseCode").equalsIgnoreCase("601")) {
                    view.showLoadingDialog(false, "");
                    view.onSubAgentDataSaveSuccessfulWithPendingState(jsonObject.getString("ResponseDescription"));
                } else {
                    view.showLoadingDialog(false, "");
                    view.showError(jsonObject.getString("ResponseDescription"));
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                view.showLoadingDialog(false, "");
                view.showError("Unable to read the response");
            }
        }
    }
}
