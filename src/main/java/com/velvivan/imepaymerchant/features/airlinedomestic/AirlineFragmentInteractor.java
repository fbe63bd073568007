/*
 * Declares the presenter-side callbacks the gateway calls when an airline request finishes, and,
 * nested, the AirlineGateway operations the presenter calls to start those requests.
 * AirlineFragmentPresenter implements the outer interface and AirlineFragmentGateway the nested
 * one. Together they close the loop view to presenter to gateway and back to presenter and view.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightSearchRequestEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketCancellationDetailResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public interface AirlineFragmentInteractor extends BaseFragmentInteractor {
    /**
     * Receives both outcomes: the gateway passes the response with an empty message for code
     * "100", and a null response with the error text when the API call errors.
     */
    void onFlightSearchCompleteWithSuccess(AirlineResponse response, String errorMessage);

    void onFlightSearchFailed(String errorMessage);

    void onFlighRelatedDataSuccess(FlightRelatedDataResponse response);

    void onFlighRelatedDataFailed(String errorMessage);

    void onTicketIssueSuccess(ResponseBody responseBody);

    void onTicketIssueFailed(String errorMessage);

    void onHistorySuccess(ResponseBody responseBody);

    void onHistoryFailed(String errorMessage);

    void onBookingFailed(String errorMessage);

    void onBookingSuccess(ResponseBody responseBody);

    void onTicketCancellationDetailSuccess(TicketCancellationDetailResponse responseBody);

    void onTicketCancellationDetailFailed(String errorMessage);

    void onTicketCancellationRequestSuccess(String responseBody);

    void onTicketCancellationRequestFailed(String errorMessage);


    /**
     * getAuth and getUserMsisdn, which the presenter calls on this gateway, are not declared here
     * and are inherited through PrivilegedGatewayInterface.
     */
    interface AirlineGateway extends PrivilegedGatewayInterface {
        void postDataForFlightSchedule(FlightSearchRequestEntity entity);

        void postDataForFlightsData(JsonObject jsonObject);

        void postDataForFlightTicketIssue(JsonObject jsonObject);

        void postDataForFlightHistory();

        void postDataForFlightBooking(JsonObject jsonObject);

        /**
         * Unlike the other operations, the two cancellation calls take msisdn and auth as
         * arguments instead of reading them inside the gateway.
         */
        void postDataForTicketCancellationDetail(String msisdn, String auth, String transactionId);

        void postDataForTicketCancellationRequest(String msisdn, String auth, String transactionId, String cancellationRemark, ArrayList<String> ticketlist, String pin);
    }
}
