/*
 * Connects the listing screen to the gateway: it shows a loading dialog, builds the JSON request
 * from the screen's filters, and hides the dialog before passing the gateway's result back to the
 * screen. It also acts as the gateway's interactor, so results come back through this same object.
 */
package com.velvivan.imepaymerchant.features.paperlessdocument.sendPayListing;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.features.paperlessdocument.modal.sendPayListingResponse.SendPayListingResponse;

public class SendPayListingPresenter extends BasePresenter implements SendPayListingContract.SendPayListingPresenterInterface, SendPayListingInteractor {

    private final SendPayListingContract view;
    private final SendPayListingGateway data;


    public SendPayListingPresenter(SendPayListingContract view) {
        this.view = view;
        // Passes itself in so the gateway's callbacks reach onLoadSendPayDocumentListComplete
        // below.
        data = new SendPayListingGateway(this);
    }

    @Override
    public void loadSendPayMoneyDocumentList(String fromDate, String toDate, String transactionType, String offset) {
        view.showLoadingDialog(true, "Loading Please wait...");
        JsonObject requestObject = new JsonObject();
        // The property names must match the server's field names exactly, and the values are sent
        // as given.
        requestObject.addProperty("FromDate", fromDate);
        requestObject.addProperty("ToDate", toDate);
        requestObject.addProperty("Offset", offset);
        requestObject.addProperty("TransactionType", transactionType);
        data.loadSendPayMoneyDocumentList(requestObject);
    }
    @Override
    public void onLoadSendPayDocumentListComplete(SendPayListingResponse response, String message) {
        // Each outcome the gateway reports ends here, so the dialog shown at the start is hidden
        // before the screen sees the result.
        view.showLoadingDialog(false, "");
        view.onLoadSendPayDocumentListComplete(response, message);
    }
}
