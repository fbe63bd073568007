/*
 * Presenter for the movie ticketing flow. Each request method builds a JSON body and passes it,
 * with the gateway's auth value, to one gateway call. Every JSON body carries the user's msisdn,
 * though the key's case varies: "msisdn", "Msisdn" or "MSISDN". The gateway is created with this
 * presenter as its interactor and answers through the on... callbacks. Those close the loading
 * dialog and forward either the result or an error message to the view. The seat layout takes an
 * extra step: the fetched layout is first stored through the gateway, and only the insertion
 * callback hands it to the view. Ticket purchase sends a space-joined text message instead of
 * JSON.
 */
package com.velvivan.imepaymerchant.features.movieticketing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.CancelResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse.FirstSelectionRequestEntity;
import com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse.FirstSelectionResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.SheetLayoutResponse.ShowSheetLayoutResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowInfoResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListResponse;

import java.util.List;

import okhttp3.ResponseBody;
import com.velvivan.imepaymerchant.views.utils.Constants;

/**
 * Plays two roles: the view calls the request methods of MovieFragmentPresenterInterface, and the
 * gateway reports back through the MovieFragmentInteractor callbacks. The class holds no state of
 * its own beyond these two references.
 */
public class MovieFragmentPresenter extends BasePresenter implements MovieFragmentInteractor, MovieFragmentContract.MovieFragmentPresenterInterface {

    /**
     * The only route to the UI. Every callback ends here, either with a result or with an error
     * message.
     */
    private MovieFragmentContract view;

    /**
     * Source of the user's msisdn and the auth value added to each request, and the object that
     * performs the network and storage work.
     */
    private MovieGateway data;

    public MovieFragmentPresenter(MovieFragmentContract view) {
        this.view = view;
        // The gateway receives this presenter, so its responses come back to this object's
        // callbacks. It must exist before any request method runs.
        this.data = new MovieFragmentGateway(this);
    }

    @Override
    public void callMovieEndPointForMovieList() {
        // Opens the dialog that onGettingMovieListSuccessfully or onMovieListFail closes.
        view.showLoadingDialog(true, "Loading movies...");
        JsonObject body = new JsonObject();
        body.addProperty("msisdn", data.getUserMsisdn());
        data.getMovieListFromEndPoint(data.getAuth(), body);
    }

    @Override
    public void getShowRelatedInfo(String showId, String theatreApi) {
        view.showLoadingDialog(true, "Loading seats...");
        JsonObject body = new JsonObject();
        body.addProperty("msisdn", data.getUserMsisdn());
        // This request uses the keys "ShowId" and "TransactionId", while the seat selection
        // requests use "ShowID" and "TransactionID". Keep each key exactly as written, because
        // these are the field names the body is sent with.
        body.addProperty("ShowId", showId);
        body.addProperty("TheatreApi", theatreApi);
        data.getShowInfoFromEndPoint(data.getAuth(), body);
    }

    @Override
    public void getShowSheetLayout(String showId, String theatreApi, String layoutSectionId, String transactionId) {
        JsonObject body = new JsonObject();
        body.addProperty("msisdn", data.getUserMsisdn());
        body.addProperty("ShowId", showId);
        body.addProperty("TheatreApi", theatreApi);
        body.addProperty("LayoutSectionID", layoutSectionId);
        body.addProperty("TransactionId", transactionId);
        data.getDataShowSheetLayout(data.getAuth(), body);
    }

    @Override
    public void getFirstSelection(FirstSelectionRequestEntity firstSelectionRequest) {
        view.showLoadingDialog(true, "Please wait...");
        JsonObject body = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (String seatId : firstSelectionRequest.getSelectedSeatsId()) {
            jsonArray.add(seatId);
        }
        body.addProperty("msisdn", data.getUserMsisdn());
        body.add("SelectedSeatIds", jsonArray);
        body.addProperty("TheatreApi", firstSelectionRequest.getTheatreApi());
        body.addProperty("TargetSeatId", firstSelectionRequest.getTargetSeatId());
        body.addProperty("LayoutSectionID", firstSelectionRequest.getLayoutSectionID());
        body.addProperty("ShowID", firstSelectionRequest.getShowID());
        body.addProperty("TransactionID", firstSelectionRequest.getTransactionID());
        body.addProperty("PriceMapID", firstSelectionRequest.getPriceMapID());
        body.addProperty("TicketCategoryID", firstSelectionRequest.getTicketCategoryID());
        data.getFirstSelection(data.getAuth(), body);
    }

    @Override
    public void addTicket(FirstSelectionRequestEntity addTicketRequest) {
        view.showLoadingDialog(true, "Please wait...");
        JsonObject body = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (String seatId : addTicketRequest.getSelectedSeatsId()) {
            jsonArray.add(seatId);
        }
        body.addProperty("msisdn", data.getUserMsisdn());
        body.add("SelectedSeatIds", jsonArray);
        body.addProperty("TheatreApi", addTicketRequest.getTheatreApi());
        body.addProperty("TargetSeatId", addTicketRequest.getTargetSeatId());
        body.addProperty("LayoutSectionID", addTicketRequest.getLayoutSectionID());
        body.addProperty("ShowID", addTicketRequest.getShowID());
        body.addProperty("TransactionID", addTicketRequest.getTransactionID());
        body.addProperty("PriceMapID", addTicketRequest.getPriceMapID());
        body.addProperty("TicketCategoryID", addTicketRequest.getTicketCategoryID());

        data.addTicket(data.getAuth(), body);
    }

    @Override
    public void unselectSeat(FirstSelectionRequestEntity unselectSeatRequest, String unselectedSeatId) {
        view.showLoadingDialog(true, "Please wait...");
        JsonObject body = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (String seatId : unselectSeatRequest.getSelectedSeatsId()) {
            jsonArray.add(seatId);
        }
        body.addProperty("Msisdn", data.getUserMsisdn());
        body.addProperty("ShowID", unselectSeatRequest.getShowID());
        body.addProperty("LayoutSectionID", unselectSeatRequest.getLayoutSectionID());
        body.addProperty("PriceMapID", unselectSeatRequest.getPriceMapID());
        body.addProperty("TicketCategoryID", unselectSeatRequest.getTicketCategoryID());
        body.addProperty("TheatreApi", unselectSeatRequest.getTheatreApi());
        body.addProperty("TransactionID", unselectSeatRequest.getTransactionID());
        body.add("SelectedSeatIds", jsonArray);
        body.addProperty("UnselectedSeatId", unselectedSeatId);
        data.unselectSeat(data.getAuth(), body);
    }

    @Override
    public void cancelMovieTicketTransaction(String theatreApi, String transactionId, String showId) {
        // Passes false, so this call closes any dialog that is showing instead of opening one. The
        // cancel request then runs without a loading indicator.
        view.showLoadingDialog(false, "Please wait...");
        JsonObject body = new JsonObject();
        body.addProperty("msisdn", data.getUserMsisdn());
        body.addProperty("TheatreApi", theatreApi);
        body.addProperty("TransactionId", transactionId);
        body.addProperty("ShowID", showId);
        data.requestForCancelMovieTicket(data.getAuth(), body);
    }

    @Override
    public void performMovieTicketPurchase(String transactionId, String amount, String pin, String merchantCode) {
        view.showLoadingDialog(true, "Please wait...");
        // The msisdn goes as its own argument rather than inside a body, and the payload is the
        // plain text built by getMessageBody. The pin therefore travels inside that string.
        data.postDataForTicketPurchase(data.getUserMsisdn(), data.getAuth(), getMessageBody(amount, transactionId, pin, merchantCode));
    }

    @Override
    public void getMovieTicketInvoice(String transactionId) {
        view.showLoadingDialog(true, "Please wait...");
        JsonObject body = new JsonObject();
        body.addProperty("msisdn", data.getUserMsisdn());
        body.addProperty("TransactionId", transactionId);
        data.postDataForMovieInvoice(data.getAuth(), body);
    }

    @Override
    public void getTheatreList() {
        view.showLoadingDialog(true, "Loading Cinema Halls...");
        JsonObject body = new JsonObject();
        body.addProperty("msisdn", data.getUserMsisdn());
        data.postDataForMovieTheatreList(data.getAuth(), body);
    }

    @Override
    public void insertMovieRecord(String transactionId, String amount, String theatreApi, String movieName, JsonArray selectedSeats, JsonObject showDetailsJson) {
        view.showLoadingDialog(true, "Please wait...");
        JsonObject body = new JsonObject();
        body.addProperty("msisdn", data.getUserMsisdn());
        body.addProperty("TheatreApi", theatreApi);
        body.addProperty("Amount", amount);
        body.addProperty("MovieName", movieName);
        // The seat array and show details are sent as JSON text inside string properties, not as
        // nested JSON. The receiver gets them escaped and must parse them again.
        body.addProperty("SelectedSeatsJson", selectedSeats.toString());
        body.addProperty("ShowDetailsJson", showDetailsJson.toString());
        body.addProperty("TransactionId", transactionId);
        data.postDataForInsertMovieRecord(data.getAuth(), body);
    }

    @Override
    public void getCashBackInfo(String pin, String amount, String merchantCode) {
        view.showLoadingDialog(true, "Loading please wait...");
        JsonObject body = new JsonObject();
        body.addProperty("MSISDN", data.getUserMsisdn());
        body.addProperty("Pin", pin);
        body.addProperty("DestinationCode", merchantCode);
        // Uses the same "MTKT " keyword, trailing space included, that opens the purchase message
        // in getMessageBody.
        body.addProperty("Keyword", "MTKT ");
        body.addProperty("Amount", amount);
        body.addProperty("Product", "");
        body.addProperty("ReferenceId", "");
        data.postDataForMobileRechargeCashback(data.getAuth(), body);
    }


    @Override
    public void onGettingMovieListSuccessfully(List<MovieNowShowingResponse> movieListResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        // A null or empty list closes the dialog and reports errorMessage through the failure
        // callback on the view.
        if (movieListResponse != null && movieListResponse.size() > 0) {
            view.onSuccessfulMovieList(movieListResponse);
        } else {
            view.onFailedMovieList(errorMessage);
        }
    }

    @Override
    public void onMovieListFail(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onFailedMovieList(errorMessage);
    }

    @Override
    public void onGettingShowInfoSuccessfully(ShowInfoResponse showInfoResponse, String errorMessage) {
        // On success the loading dialog is left open, and only the failure path closes it here.
        // The view's success handler runs while the dialog is still showing.
        if (showInfoResponse != null) {
            view.onSuccessfulShowInfo(showInfoResponse);
        } else {
            view.showLoadingDialog(false, "");
            view.onfFailedShowInfo(errorMessage);
        }
    }

    @Override
    public void onShowInfoFetchFail(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onfFailedShowInfo(errorMessage);
    }

    @Override
    public void onGettingDataForSheetLayout(ShowSheetLayoutResponse sheetLayoutResponse, String errorMessage) {
        // A valid layout is not shown yet. It is written through the gateway first, and the
        // gateway is then expected to call onSeatInsertionCompletion. That callback closes the
        // dialog and delivers the layout.
        if (sheetLayoutResponse != null) {
            data.insertSeatLayoutToDB(sheetLayoutResponse);
        } else {
            view.showLoadingDialog(false, "");
            view.onFailShowSheetLayout(errorMessage);
        }
    }

    @Override
    public void onDataForSheetLayoutFail(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onFailShowSheetLayout(errorMessage);
    }

    @Override
    public void onFirstSelectionSuccess(FirstSelectionResponse firstSelectionResponse, String responseMessage) {
        view.showLoadingDialog(false, "");
        if (firstSelectionResponse != null) {
            view.onFirstSelectionSuccess(firstSelectionResponse);
        } else {
            view.onFirstSelectionFail(responseMessage);
        }
    }

    @Override
    public void onFirstSelectionFail(String responseMessage) {
        view.showLoadingDialog(false, "");
        view.onFirstSelectionFail(responseMessage);
    }

    @Override
    public void onAddTicketSuccess(FirstSelectionResponse addTicketResponse, String responseMessage) {
        view.showLoadingDialog(false, "");
        if (addTicketResponse != null) {
            view.onAddTicketSuccess(addTicketResponse);
        } else {
            view.onAddTicketFail(responseMessage);
        }
    }

    @Override
    public void onAddTicketFail(String responseMessage) {
        view.showLoadingDialog(false, "");
        view.onAddTicketFail(responseMessage);
    }

    @Override
    public void onUnselectSeatSuccessfully(FirstSelectionResponse unselectSeatResponse, String responseMessage) {
        view.showLoadingDialog(false, "");
        if (unselectSeatResponse != null) {
            view.onTicketUnselectSuccess(unselectSeatResponse);
        } else {
            view.onTicketUnselectFail(responseMessage);
        }
    }

    @Override
    public void onUnselectSeatFail(String responseMessage) {
        view.showLoadingDialog(false, "");
        view.onTicketUnselectFail(responseMessage);
    }

    @Override
    public void onRequestCancelTicketSuccessfully(CancelResponse cancelResponse, String responseMessage) {
        view.showLoadingDialog(false, "");
        if (cancelResponse != null) {
            view.onCancelMovieTicketSuccess(cancelResponse);
        } else {
            view.onCancelMovieTicketFail(responseMessage);
        }
    }

    @Override
    public void onRequestCancelTicketFail(String responseMessage) {
        view.showLoadingDialog(false, "");
        view.onCancelMovieTicketFail(responseMessage);
    }

    @Override
    public void onSeatInsertionCompletion(ShowSheetLayoutResponse sheetLayoutResponse) {
        view.showLoadingDialog(false, "");
        view.onSuccessfulShowSheetLayout(sheetLayoutResponse);
    }

    @Override
    public void onMovieTicketPurchaseCompletion(TransactionResponse transactionResponse, String errorMessage) {
        if (transactionResponse==null) {
            view.showLoadingDialog(false, "");
            view.showError(errorMessage);
        } else if (transactionResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            view.showLoadingDialog(false, "");
            // On success, errorMessage is forwarded along with the response.
            view.onTicketPurchaseComplete(transactionResponse, errorMessage);
        } else {
            view.showLoadingDialog(false, "");
            view.showError(transactionResponse.getResponseDescription());
        }
    }

    @Override
    public void onMovieInvoiceRequestSuccess(ResponseBody invoiceImage) {
        view.showLoadingDialog(false, "");
        view.onMovieInvoiceRequestSuccess(invoiceImage);
    }

    @Override
    public void onMovieInvoiceRequestFail(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onMovieInvoiceRequestFail(errorMessage);
    }

    @Override
    public void onTheatreListFetchSuccess(List<TheatreListResponse> listResponses, String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onGettingTheatreList(listResponses, errorMessage);
    }

    @Override
    public void onTheatreListFetchFail(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onTheatreListFetchFail(errorMessage);
    }

    @Override
    public void onInsertMovieRecordSuccess(ResponseBody responseBody, String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onInsertMovieRecordSuccess(responseBody, errorMessage);
    }

    @Override
    public void onInsertMovieRecordFail(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onInsertMovieRecordFail(errorMessage);
    }

    @Override
    public void onGettingCashbackInfo(CashBackInfoResponse cashBackInfoResponse, String errorMessage) {
        view.showLoadingDialog(false, "");
        if (cashBackInfoResponse == null) {
            view.showError(errorMessage);
        } else if (cashBackInfoResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            try {
                // A commission string that cannot be parsed, null included, throws. The catch
                // below turns that into the "Invalid cashback amount." error rather than a crash.
                double commissionAmount = Double.parseDouble(cashBackInfoResponse.getCommissionAmount());
                if (commissionAmount > 0 && cashBackInfoResponse.getCommissionReceiver() == 0) {
                    // Concatenating a double always prints a decimal part, so whole amounts gain
                    // ".0", as in "Rs 40.0".
                    view.onGettingCashBackInfo("Rs " + commissionAmount);
                } else {
                    view.onGettingCashBackInfo(null);
                }
            } catch (Exception e) {
                view.showError("Invalid cashback amount.");
            }
        } else {
            view.showToastMessage(cashBackInfoResponse.getResponseDescription());
        }
    }

    /**
     * Used as the body of performMovieTicketPurchase. The pin is the last field.
     */
    public String getMessageBody(String amount, String transactionId, String pin, String merchantCode) {
        // Fields are joined by single spaces with no escaping, so no argument may contain a space
        // or later fields shift. For example, merchantCode "M9", amount "500", transactionId "T1"
        // and pin "1234" give "MTKT M9 500 T1 1234".
        return "MTKT " + merchantCode + " " + amount + " " + transactionId + " " + pin;
    }

}
