/*
 * Declares the two sides of the domestic airline screen's MVP contract. The outer interface lists
 * the callbacks the presenter makes on the fragment once a request finishes. The nested interface
 * lists the requests the fragment asks of its presenter. Each request pairs with a success and a
 * failure callback, except flight-related data, which has only a success callback.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightSearchRequestEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketCancellationDetailResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketIssueRequest;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public interface AirlineFragmentContract extends BaseFragmentContract {

    void onFlightSearchComplete(AirlineResponse response);

    /**
     * Also reached when a search fails with only an error message, because the presenter routes a
     * null response here.
     */
    void onFlightSearchFailed(String errorMessage);

    void onFlightRelatedDataReceived(FlightRelatedDataResponse response);

    void onFlightTicketIssueSuccess(ResponseBody response);

    void onFlightTicketIssueFailed(String errorMessage);

    void onFlightHistorySuccess(ResponseBody response);

    void onFlightHistoryFailed(String errorMessage);

    void onBookingSuccess(ResponseBody response);

    void onBookingFailed(String errorMessage);

    void ticketCancellationDetailRequestSuccess(TicketCancellationDetailResponse response);

    void ticketCancellationDetailRequestFailed(String errorMessage);

    void ticketCancellationSuccess(String message);

    void ticketCancellationFailed(String errorMessage);


    /**
     * Implemented by AirlineFragmentPresenter, which shows a loading dialog for search, booking
     * and both cancellation calls before forwarding them to the gateway.
     */
    interface AirlineFragmentPresenterInterface extends BasePresenterInterface{
        void postDataForFlightSearch(FlightSearchRequestEntity entity);

        void getFlightRelatedData(String msisdn);

        void issueFlightTicket(TicketIssueRequest object);

        void bookFlighTicket(String msisdn, String fightId, String returnFlightId, String airline, String returnAirline);

        void getFlightHistory();

        void getTicketCancellationDetails(String transactionId);

        void performTicketCancellation(String transactionID, String cancellationRemark, ArrayList<String> ticketlist, String pin);

    }
}
