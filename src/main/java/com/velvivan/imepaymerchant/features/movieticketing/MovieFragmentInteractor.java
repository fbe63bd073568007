/*
 * Sets the interactor side of movie ticketing. MovieGateway lists the requests the interactor can
 * make, and the outer interface lists the callbacks that report their outcomes back to the
 * presenter. Most callbacks here carry a message alongside the response model, and the view
 * contract often drops it. The seat layout appears twice: once as a gateway fetch with auth and
 * body, and once as insertSeatLayoutToDB, which takes an already built layout response and pairs
 * with onSeatInsertionCompletion.
 */
package com.velvivan.imepaymerchant.features.movieticketing;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.CancelResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.FirstSelectionResponse.FirstSelectionResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.MovieNowShowingResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.SheetLayoutResponse.ShowSheetLayoutResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.ShowInfoResponse;
import com.velvivan.imepaymerchant.features.movieticketing.model.TheatreListResponse;

import java.util.List;

import okhttp3.ResponseBody;

public interface MovieFragmentInteractor extends BaseFragmentInteractor {

    /**
     * Network and storage calls for movie ticketing. Most take the auth header and a JSON body,
     * and answer through the interactor callbacks.
     */
    interface MovieGateway extends PrivilegedGatewayInterface{

        void postDataForMovieTheatreList(String auth, JsonObject body);

        void postDataForMobileRechargeCashback(String auth, JsonObject body);

        /**
         * Unlike the other gateway calls, this one takes the MSISDN, auth header and message body
         * as separate values instead of a JSON body.
         */
        void postDataForTicketPurchase(String msisdn, String auth,String messageBody);

        /**
         * Takes a ShowSheetLayoutResponse instead of an auth header and JSON body, unlike the
         * request methods around it.
         */
        void insertSeatLayoutToDB(ShowSheetLayoutResponse showSheetLayoutResponse);

        /**
         * The movie list request uses the same auth plus JSON body shape as the other fetches.
         */
        void getMovieListFromEndPoint(String auth,JsonObject body);

        void getFirstSelection(String auth, JsonObject body);

        void addTicket(String auth, JsonObject body);

        void getShowInfoFromEndPoint(String auth, JsonObject body);

        void getDataShowSheetLayout(String auth, JsonObject body);

        void postDataForMovieInvoice(String auth, JsonObject body);

        void postDataForInsertMovieRecord(String auth, JsonObject body);

        void requestForCancelMovieTicket(String auth, JsonObject body);

        /**
         * The result arrives in onUnselectSeatSuccessfully or onUnselectSeatFail.
         */
        void unselectSeat(String auth, JsonObject body);
    }

    void onTheatreListFetchSuccess(List<TheatreListResponse> data, String message);

    void onTheatreListFetchFail(String message);

    /**
     * The purchase result comes with a message, and the view's onTicketPurchaseComplete takes the
     * same pair.
     */
    void onMovieTicketPurchaseCompletion(TransactionResponse data,String message);

    void onDataForSheetLayoutFail(String message);

    void onShowInfoFetchFail(String message);

    void onMovieListFail(String message);

    /**
     * Movie list success carries a message, but the view's onSuccessfulMovieList takes only the
     * list, so the message stops at the presenter.
     */
    void onGettingMovieListSuccessfully(List<MovieNowShowingResponse> results, String message);

    /**
     * Cashback info arrives here as a CashBackInfoResponse, while the view's onGettingCashBackInfo
     * takes a String. The presenter must convert one into the other.
     */
    void onGettingCashbackInfo(CashBackInfoResponse response, String message);

    void onFirstSelectionSuccess(FirstSelectionResponse response, String message);

    void onFirstSelectionFail(String message);

    void onAddTicketSuccess(FirstSelectionResponse response, String message);

    void onAddTicketFail(String message);

    /**
     * Unselect success carries the updated FirstSelectionResponse with a message, matching the
     * first selection and add ticket callbacks.
     */
    void onUnselectSeatSuccessfully(FirstSelectionResponse firstSelectionResponse, String message);

    void onUnselectSeatFail(String message);

    void onGettingDataForSheetLayout(ShowSheetLayoutResponse response, String message);

    void onGettingShowInfoSuccessfully(ShowInfoResponse response, String message);

    /**
     * Seat insertion completion carries the stored layout response and no message, and it has no
     * matching failure callback.
     */
    void onSeatInsertionCompletion(ShowSheetLayoutResponse response);

    void onRequestCancelTicketSuccessfully(CancelResponse cancelResponse, String message);

    void onRequestCancelTicketFail(String message);

    /**
     * As in the view contract, invoice success passes only the raw body, with no message.
     */
    void onMovieInvoiceRequestSuccess(ResponseBody responseBody);

    void onMovieInvoiceRequestFail(String message);

    /**
     * The message travels with the raw body, so the presenter can pass it on to the view's
     * onInsertMovieRecordSuccess.
     */
    void onInsertMovieRecordSuccess(ResponseBody responseBody, String message);

    void onInsertMovieRecordFail(String message);

}
