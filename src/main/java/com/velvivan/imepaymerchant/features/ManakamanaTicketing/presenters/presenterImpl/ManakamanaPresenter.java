/*
 * Drives the Manakamana ticket flow for the activity: it asks the gateway for tickets, review
 * data, ticket recording and payment, and turns each gateway callback into view calls. Each
 * request shows the loading dialog, and the matching on... callback hides it and checks the
 * response code. State passes between steps through fields: recording saves the customer's phone
 * and name, and a successful recording response stores refId. All three are read when the payment
 * message is built. The payment reply can be final or ambiguous. If ambiguous, a confirmation
 * request is sent 8 seconds later, and its result goes to onManakamanaPaymentConfirmationComplete.
 */
package com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.presenterImpl;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.contracts.ManakamanaContract;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.gateway.fragmentGateways.ManakamanaFragmentGateway;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.interactors.ManakamanaInteractor;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.BookTicketsRequestEntity;
import com.velvivan.imepaymerchant.features.ManakamanaTicketing.presenters.model.getTicketsResponse.TicketsResponse;
import com.velvivan.imepaymerchant.features.clevertap.ChandragiriEvent;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class ManakamanaPresenter extends BasePresenter implements ManakamanaContract.ManakamanaPresenterInterface, ManakamanaInteractor {
    private ManakamanaContract view;
    private ManakamanaFragmentGateway data;
    /**
     * Set only from a recording response whose ResponseCode is "100". Sent as the reference in the
     * payment message.
     */
    private String refId;
    private String mobileNumber;
    private String name;

    /**
     * The gateway gets this presenter as its interactor, so its results come back through the
     * on... methods below.
     */
    public ManakamanaPresenter(ManakamanaContract view) {
        this.view = view;
        data = new ManakamanaFragmentGateway(this);
    }

    @Override
    public void getManakamanaTickets() {
        view.showLoadingDialog(true, "Please wait...");
        // The reply arrives in onTicketRetrieveComplete.
        data.postForManakamanaTickets(data.getAuth(), data.getUserMsisdn());
    }

    @Override
    public void getReviewScreenData(String pin, String amount) {
        view.showLoadingDialog(true, "Please wait...");
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("MSISDN", data.getUserMsisdn());
        requestBody.addProperty("Pin", pin);
        // Product and ReferenceId stay empty at the review stage. Only Amount and Pin vary between
        // calls.
        requestBody.addProperty("DestinationCode", "MANCBC");
        requestBody.addProperty("Keyword", "APMT ");
        requestBody.addProperty("Amount", amount);
        requestBody.addProperty("Product", "");
        requestBody.addProperty("ReferenceId", "");
        // The reply arrives in onGettingReviewInfo.
        data.getReviewScreenData(data.getAuth(), requestBody);

    }

    @Override
    public void performTicketDetailsRecording(BookTicketsRequestEntity bookTicketsRequestEntity) {
        // Phone and name are saved here for the payment message.
        // performManakamanaPaymentTransaction must run after this, or name is null and
        // name.trim throws.
        mobileNumber = bookTicketsRequestEntity.getCustomerPhone();
        name = bookTicketsRequestEntity.getCustomerName();

        view.showLoadingDialog(true, "Please wait...");
        // The entity's msisdn is overwritten with the logged-in user's number before it is sent.
        bookTicketsRequestEntity.setMsisdn(data.getUserMsisdn());
        data.performTicketDetailsRecording(bookTicketsRequestEntity);
    }

    @Override
    public void performManakamanaPaymentTransaction(String totalAmount, String pin) {
        view.showLoadingDialog(true, "Please wait...");

        // Fields are joined by single spaces, so the name's inner spaces become underscores. Only
        // single spaces are replaced, so "A  B" becomes "A__B". With totalAmount "510.0" and name
        // " A B ", the message is "APMT MANCBC 510.0 <phone> A_B <refId> MANAKAMANA <pin>".
        String trsnMessage = "APMT MANCBC " + totalAmount + " " + mobileNumber + " " + name.trim().replace(" ", "_") + " " + refId + " MANAKAMANA " + pin;

        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("MSISDN", data.getUserMsisdn());
        requestBody.addProperty("MessageBody", trsnMessage);

        data.performManakamanaPaymentTransaction(data.getAuth(), requestBody);
    }

    @Override
    public void onTicketRetrieveComplete(TicketsResponse ticketsResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (ticketsResponse == null) {
            view.showError(errorMessage);
        } else if (ticketsResponse.getResponseCode().equalsIgnoreCase("100")) {
            view.onRetrieveTicketsSuccess(ticketsResponse, "");
        } else {
            view.showError(ticketsResponse.getResponseDescription());
        }
    }

    @Override
    public void onGettingReviewInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(errorMessage);
            // The failed verification is also recorded on the event singleton, with the same
            // message the user sees.
            ChandragiriEvent.getInstance().setChandragiriTransactionVerified(false, errorMessage);
        } else if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            if (Double.parseDouble(cashBackInfoResponse.getCommissionAmount()) > 0
                    && cashBackInfoResponse.getCommissionReceiver() == 0) {
                view.onGettingReviewInfo(cashBackInfoResponse);
            } else {
                view.onGettingReviewInfo(cashBackInfoResponse);
            }
        } else {
            ChandragiriEvent.getInstance().setChandragiriTransactionVerified(false, cashBackInfoResponse.getResponseDescription());
            view.showToastMessage(cashBackInfoResponse.getResponseDescription());
        }
    }

    @Override
    public void onTIcketDetailRecordingSuccess(ResponseBody responseBody, String errorMessage) {
        view.showLoadingDialog(false, errorMessage);
        // Any read or parse failure is logged and shown to the user as an error. A null
        // responseBody ends up in the outer catch.
        try {
            String responseString = responseBody.string();
            responseString = responseString.trim();
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // optString returns "" for a missing code, so a reply without ResponseCode takes
                // the error branch. A missing ResponseDescription makes getString throw, and the
                // catch below handles it.
                if (jsonObject.optString("ResponseCode").equalsIgnoreCase("100")) {
                    refId = jsonObject.getString("ReferenceId");
                    // The false flag tells the view to go on to payment, now that refId is set.
                    view.onRecordingTicketsDetailSuccess(jsonObject.getString("ResponseDescription"),
                            false);
                } else {
                    view.onRecordingTicketsDetailSuccess(jsonObject.getString("ResponseDescription"),
                            true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                view.showError("Unable to record ticket details. Please try again.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.showError("Unable to record ticket details. Please try again.");
        }

    }

    @Override
    public void onTransactionComplete(TransactionResponse transactionResponse, String errorMessage) {
        view.showLoadingDialog(false, errorMessage);
        if (transactionResponse == null) {
            view.showError(errorMessage);
            ChandragiriEvent.getInstance().setManakamanaTransactionCompleted(false, errorMessage);
        } else if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            // The transaction id is sent to the event singleton before the view moves to the
            // receipt.
            ChandragiriEvent.getInstance().updateTransactionID(transactionResponse.getTransactionId());
            view.onManakamanaPaymentComplete(transactionResponse);
        } else if (transactionResponse.getResponseCode() == Constants.AMBIGIOUSE_CODE) {
            // The dialog is reopened because this result is neither success nor failure, and the
            // user must wait for confirmation.
            view.showLoadingDialog(true, "Verifying your transaction...");
            // The no-argument Handler uses the calling thread's Looper, so this callback must run
            // on a looper thread for the delayed post to work.
            Handler handler = new Handler();
            // After 8000 ms the same transaction id is sent for confirmation. The reply arrives in
            // onManakamanaPaymentConfirmationComplete.
            handler.postDelayed(() -> performManakamanaPaymentConfirmation(transactionResponse.getTransactionId()), 8000);
        } else {
            view.showError(transactionResponse.getResponseDescription());
            ChandragiriEvent.getInstance().setManakamanaTransactionCompleted(false, transactionResponse.getResponseDescription());

        }
    }

    @Override
    public void onManakamanaPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (response == null) {
            view.showError(errorMessage);
        } else if (response.getResponseCode() == Constants.SUCCESS_CODE) {
            // Status codes 1 and 3 show the description as an error. Any other status shows
            // nothing, and the dialog is already hidden.
            switch (response.getStatusCode()) {
                case 1:
                    view.showError(response.getResponseDescription());
                    break;
                case 3:
                    view.showError(response.getResponseDescription());
            }

        } else
            view.showToastMessage(response.getResponseDescription());
    }


    /**
     * Called only from the delayed post in onTransactionComplete.
     */
    private void performManakamanaPaymentConfirmation(String transactionId) {
        data.postDataForManakamanaPaymentConfirmation(transactionId, data.getUserMsisdn(), data.getAuth());
    }

}
