/*
 * Drives the ticket flow between the screen and the gateway. It starts each request behind a
 * loading dialog and turns each callback into either a success call or an error on the view. It is
 * its own interactor, so the gateway it creates reports back to these methods. The steps share
 * state: recording stores the customer name and mobile, a successful recording reply stores refId,
 * and the payment reads all three, so recording must succeed before payment.
 */
package com.velvivan.imepaymerchant.features.chandragiri;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.chandragiri.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.chandragiri.model.getTicketsResponse.TicketsResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class ChandragiriPresenter extends BasePresenter implements ChandragiriContract.ChandragiriPresenterInterface,
        ChandragiriInteractor {
    private ChandragiriContract view;
    private ChandragiriInteractor.ChandragiriGateway data;
    /**
     * Set from the booking entity before recording. Spaces are replaced with underscores when it
     * goes into the payment message.
     */
    private String customerName;
    private String customerMobile;
    /**
     * Holds the reference id from a successful recording reply. It stays null until then, and each
     * later successful reply overwrites it.
     */
    private String refId;

    public ChandragiriPresenter(ChandragiriContract view) {
        this.view = view;
        // Passing this makes every gateway result arrive at the interactor methods below.
        data = new ChandragiriFragmentGateway(this);
    }

    @Override
    public void getChandragiriTickets() {
        // Each request opens the dialog, and the matching result callback closes it first thing.
        view.showLoadingDialog(true, "Please wait...");
        data.postForChandragiriTickets(data.getAuth(), data.getUserMsisdn());
    }

    @Override
    public void getReviewScreenData(String pin, String amount) {
        view.showLoadingDialog(true, "Please wait...");
        JsonObject jsonObject = new JsonObject();

        // The review body holds the screen's PIN and amount, fixed destination, keyword and
        // product values, and an empty reference id.
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("Pin", pin);
        jsonObject.addProperty("DestinationCode", "CHTCBS");
        jsonObject.addProperty("Keyword", "APMT ");
        jsonObject.addProperty("Amount", amount);
        jsonObject.addProperty("Product", "CHANDRAGIRI");
        jsonObject.addProperty("ReferenceId", "");

        data.getReviewScreenData(data.getAuth(), jsonObject);
    }

    @Override
    public void performTicketDetailsRecording(BookTicketsRequestEntity bookTicketsRequestEntity) {
        view.showLoadingDialog(true, "Please wait...");
        // A null entity skips storing the customer details but is still passed to the gateway.
        if (bookTicketsRequestEntity != null) {
            this.customerName = bookTicketsRequestEntity.getCustomerName();
            this.customerMobile = bookTicketsRequestEntity.getCustomerPhone();

            // The logged-in user's MSISDN replaces whatever the screen put into the entity.
            bookTicketsRequestEntity.setMsisdn(data.getUserMsisdn());
        }
        data.performTicketDetailsRecording(bookTicketsRequestEntity);
    }

    @Override
    public void performChandagiriPaymentTransaction(String amount, String Pin) {
        view.showLoadingDialog(true, "Please wait...");
        // APMT CHTCBS <amount> <customer mobile> <customer_name> <reference id> <pin>
        String messageBody = "APMT CHTCBS " + amount + " " + this.customerMobile + " " + this.customerName.replaceAll(" ", "_") + " " + this.refId + " " + Pin;
        // For amount 500 and customer name First Last, the message reads APMT CHTCBS 500 <mobile>
        // First_Last <refId> <pin>, so the name adds no extra space-separated parts.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", data.getUserMsisdn());
        jsonObject.addProperty("MessageBody", messageBody);

        data.performChandagiriPaymentTransaction(data.getAuth(), jsonObject);
    }

    @Override
    public void onTicketRetrieveComplete(TicketsResponse response, String message) {
        view.showLoadingDialog(false, "");
        // A null response carries the gateway's error text. A non-null response counts as success
        // only when ResponseCode equals "100", compared ignoring case.
        if (response == null) {
            view.showError(message);
        } else if (response.getResponseCode().equalsIgnoreCase("100")) {
            view.onRetrieveTicketsSuccess(response, "");
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onGettingReviewInfo(CashBackInfoResponse response, String message) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onGettingReviewInfo(response, response.getChargePayer());
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onTIcketDetailRecordingSuccess(ResponseBody responseBody, String message) {
        view.showLoadingDialog(false, message);
        if (responseBody == null) {
            view.showError(message);
            return;
        }
        try {
            // string() reads the whole body and can throw IOException. The outer catch handles
            // that with the same message as a parse failure.
            String jsonString = responseBody.string().trim();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // optString returns an empty string when ResponseCode is absent, so a missing code
                // is treated as a failure reply rather than a parse error.
                if(jsonObject.optString("ResponseCode").equalsIgnoreCase("100")){
                    // getString throws JSONException if ReferenceId is missing, and the view is
                    // then shown an error.
                    refId = jsonObject.getString("ReferenceId");
                    view.onRecordingTicketsDetailSuccess(jsonObject.getString("ResponseDescription"), false);
                }else {
                    // ResponseDescription is read with getString, so if it is missing the
                    // JSONException catch below shows the generic error instead.
                    view.onRecordingTicketsDetailSuccess(jsonObject.getString("ResponseDescription"), true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Unable to process the response. Please try again.");
            }
        } catch (IOException e) {
            e.printStackTrace();
            view.showError("Unable to process the response. Please try again.");
        }

    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String message) {
        view.showLoadingDialog(false, message);
        if (response == null) {
            view.showError(message);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            view.onChandagiriPaymentComplete(response);
        } else if (response.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            view.showLoadingDialog(true, "Verifying your transaction...");
            // new Handler() binds to the looper of the calling thread, so the delayed confirmation
            // runs on that same thread.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                performChandragiriPaymentConfirmation(response.getTransactionId());
            }, 8000);
        } else {
            view.showError(response.getResponseDescription());
        }
    }

    @Override
    public void onChandragiriPaymentConfirmationComplete(TransactionConfirmationResponse response, String message) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(message);
        } else {
            if (response.getResponseCode() == Constants.SUCCESS_CODE) {
                int statusCode = response.getStatusCode();
                if (statusCode == 1) {
                    view.showError(response.getResponseDescription());
                } else if (statusCode == 3) {
                    view.showError(response.getResponseDescription());
                }
            } else {
                // A non-success confirmation reply is shown with showToastMessage instead of
                // showError.
                view.showToastMessage(response.getResponseDescription());
            }
        }
    }

    /**
     * MSISDN and authorization are read when the delayed task runs, not when the ambiguous result
     * arrived.
     */
    private void performChandragiriPaymentConfirmation(String transactionId) {
        data.postDataForChadragiriPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }
}
