/*
 * Sets the contract between the movie ticketing screen and its presenter. The presenter interface
 * lists what the view can request: the movie list, theatres, show info, seat layout, seat
 * selection, cashback info, purchase, cancellation, invoice and record insertion. The outer
 * interface lists the view callbacks, mostly success/failure pairs. A success callback carries a
 * response model and a failure callback carries a message. The three seat actions,
 * getFirstSelection, addTicket and unselectSeat, each have success callbacks that take a
 * FirstSelectionResponse.
 */
package com.velvivan.imepaymerchant.features.movieticketing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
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

public interface MovieFragmentContract extends BaseFragmentContract {

    /**
     * Every request method returns void, so results reach the view through the callbacks declared
     * below rather than as return values.
     */
    interface MovieFragmentPresenterInterface extends BasePresenterInterface {

        void callMovieEndPointForMovieList();

        /**
         * All values are passed as plain strings. The purchase outcome arrives in
         * onTicketPurchaseComplete together with a message.
         */
        void performMovieTicketPurchase(String transactionId, String amount, String pin, String merchantCode);

        void getFirstSelection(FirstSelectionRequestEntity firstSelectionRequestEntity);

        void addTicket(FirstSelectionRequestEntity firstSelectionRequestEntity);

        /**
         * Unlike getFirstSelection and addTicket, unselecting a seat also takes the seat id.
         */
        void unselectSeat(FirstSelectionRequestEntity firstSelectionRequestEntity, String unselectedSeatId);

        void getTheatreList();

        /**
         * Cancelling needs the theatre API and the show id as well as the transaction id.
         */
        void cancelMovieTicketTransaction(String theatreApi, String transactionId, String showId);

        void getCashBackInfo(String pin, String amount, String merchantCode);

        void getMovieTicketInvoice(String transactionId);

        void getShowRelatedInfo(String showId, String theatreApi);

        /**
         * The layout request adds a layout section id and the transaction id to the show id and
         * theatre API pair that getShowRelatedInfo takes.
         */
        void getShowSheetLayout(String showId, String theatreApi, String layoutSectionId, String transactionId);

        /**
         * Stores a completed purchase. It takes the transaction id, amount, theatre API and movie
         * name, with the selected seats and the show details.
         */
        void insertMovieRecord(String transactionId, String amount, String theatreApi, String movieName, JsonArray selectedSeats, JsonObject showDetailsJson);

    }

    void onGettingTheatreList(List<TheatreListResponse> data, String message);

    /**
     * Cashback info reaches the view as a single String, with no separate message.
     */
    void onGettingCashBackInfo(String cashBackInfo);

    void onTicketPurchaseComplete(TransactionResponse data, String message);

    void onSuccessfulMovieList(List<MovieNowShowingResponse> data);

    void onSuccessfulShowInfo(ShowInfoResponse data);

    /**
     * Theatre list success carries a message with the data, while failure carries only a message.
     */
    void onTheatreListFetchFail(String message);

    void onSuccessfulShowSheetLayout(ShowSheetLayoutResponse data);

    void onFailShowSheetLayout(String message);

    void onFailedMovieList(String message);

    void onfFailedShowInfo(String message);

    /**
     * Seat selection success hands over the response without a message, unlike the interactor's
     * matching callback.
     */
    void onFirstSelectionSuccess(FirstSelectionResponse firstSelectionResponse);

    void onFirstSelectionFail(String message);

    void onAddTicketSuccess(FirstSelectionResponse data);

    void onAddTicketFail(String message);

    void onTicketUnselectSuccess(FirstSelectionResponse data);

    void onTicketUnselectFail(String message);

    void onCancelMovieTicketSuccess(CancelResponse cancelResponse);

    void onCancelMovieTicketFail(String message);

    /**
     * The invoice comes as a raw ResponseBody, left for the view to read.
     */
    void onMovieInvoiceRequestSuccess(ResponseBody responseBody);

    void onMovieInvoiceRequestFail(String message);

    /**
     * Record insertion success passes both the raw body and a message.
     */
    void onInsertMovieRecordSuccess(ResponseBody responseBody, String message);

    void onInsertMovieRecordFail(String message);

}
