/*
 * Mediates between the airline fragment and AirlineFragmentGateway. Requests from the view become
 * gateway calls, often after showing a loading dialog and building a JSON body. The gateway's
 * results come back through the interactor methods, most of which hide the dialog and call the
 * matching view callback. The presenter creates its own gateway and passes itself in, so every
 * result for this screen returns to this object. For search and cancellation, the user Msisdn and
 * auth are read from that gateway, not from the view.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightSearchRequestEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketCancellationDetailResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketIssueRequest;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import com.velvivan.imepaymerchant.views.utils.Constants;

public class AirlineFragmentPresenter extends BasePresenter implements AirlineFragmentInteractor,
        AirlineFragmentContract.AirlineFragmentPresenterInterface {
    private static final String TAG = "AirlinePresenter";
    private AirlineFragmentContract view;
    /**
     * Typed as the interface, so the presenter uses only the AirlineGateway operations plus the
     * inherited getAuth and getUserMsisdn.
     */
    private AirlineGateway data;

    public AirlineFragmentPresenter(AirlineFragmentContract view) {
        this.view = view;
        // The gateway keeps this presenter as its interactor, so results arrive here through the
        // AirlineFragmentInteractor methods below.
        data = new AirlineFragmentGateway(this);
    }

    @Override
    public void postDataForFlightSearch(FlightSearchRequestEntity entity) {
        view.showLoadingDialog(true, "Fetching flight schedule...");
        // The Msisdn must be set before the call, because the gateway serializes the entity with
        // Gson as soon as postDataForFlightSchedule runs.
        entity.setMsisdn(data.getUserMsisdn());
        data.postDataForFlightSchedule(entity);
    }

    @Override
    public void getFlightRelatedData(String msisdn) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        data.postDataForFlightsData(jsonObject);
    }

    @Override
    public void issueFlightTicket(TicketIssueRequest object) {
        Gson gson = new Gson();
        // Gson turns the ticket-issue model into the request body; no field is added here and no
        // dialog is shown before sending.
        JsonObject jsonObject = gson.toJsonTree(object).getAsJsonObject();
        data.postDataForFlightTicketIssue(jsonObject);
    }

    @Override
    public void bookFlighTicket(String msisdn, String fightId, String returnFlightId, String airline, String returnAirline) {
        view.showLoadingDialog(true, "Issuing Ticket.  Please wait...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("FlightId", fightId);
        jsonObject.addProperty("ReturnFlightId", returnFlightId);
        jsonObject.addProperty("AirLine", airline);
        jsonObject.addProperty("ReturnAirline", returnAirline);
        data.postDataForFlightBooking(jsonObject);
    }

    @Override
    public void getFlightHistory() {
        data.postDataForFlightHistory();
    }

    @Override
    public void getTicketCancellationDetails(String transactionId) {
        view.showLoadingDialog(true, "Please wait...");
        // The Msisdn and auth come from the gateway itself and are passed straight back into it.
        data.postDataForTicketCancellationDetail(data.getUserMsisdn(),data.getAuth(),transactionId);
    }

    @Override
    public void performTicketCancellation(String transactionID, String cancellationRemark, ArrayList<String> ticketlist, String pin) {
        view.showLoadingDialog(true, "Please wait...");
        data.postDataForTicketCancellationRequest(data.getUserMsisdn(),data.getAuth(),transactionID,cancellationRemark,ticketlist,pin);

    }


    @Override
    public void onFlightSearchCompleteWithSuccess(AirlineResponse response, String errorMessage) {
        view.showLoadingDialog(false, "");
        // Integer.valueOf parses the string code. The gateway passes a non-null response only when
        // that code is "100", and passes null with the message on an API error, so (null, "Server
        // error") ends in view.onFlightSearchFailed("Server error").
        if (response != null && Integer.valueOf(response.getResponseCode()) == Constants.SUCCESS_CODE) {
            view.onFlightSearchComplete(response);
        } else {
            view.onFlightSearchFailed(errorMessage);
        }
    }

    @Override
    public void onFlightSearchFailed(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onFlightSearchFailed(errorMessage);
    }

    @Override
    public void onFlighRelatedDataSuccess(FlightRelatedDataResponse response) {
        view.showLoadingDialog(false, "");
        view.onFlightRelatedDataReceived(response);
    }

    @Override
    public void onFlighRelatedDataFailed(String errorMessage) {
        // Only the dialog is dismissed. The contract has no failure callback for flight-related
        // data, so the view is not told.
        view.showLoadingDialog(false, "");
    }

    @Override
    public void onTicketIssueSuccess(ResponseBody responseBody) {
        view.showLoadingDialog(false, "");
        view.onFlightTicketIssueSuccess(responseBody);
    }

    @Override
    public void onTicketIssueFailed(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onFlightTicketIssueFailed(errorMessage);
    }

    @Override
    public void onHistorySuccess(ResponseBody responseBody) {
        view.showLoadingDialog(false, "");
        view.onFlightHistorySuccess(responseBody);
    }

    @Override
    public void onHistoryFailed(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onFlightHistoryFailed(errorMessage);
    }

    @Override
    public void onBookingFailed(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.onBookingFailed(errorMessage);
    }

    @Override
    public void onBookingSuccess(ResponseBody responseBody) {
        // Unlike onBookingFailed, this does not call showLoadingDialog(false).
        view.onBookingSuccess(responseBody);
    }

    @Override
    public void onTicketCancellationDetailSuccess(TicketCancellationDetailResponse responseBody) {
        // The response is written to the debug log before being passed on; the loading dialog is
        // dismissed only in the failure path, not here.
        Log.d(TAG, "onTicketCancellationDetailSuccess: " + responseBody);
        view.ticketCancellationDetailRequestSuccess(responseBody);
    }

    @Override
    public void onTicketCancellationDetailFailed(String errorMessage) {
        view.showLoadingDialog(false, "");
        view.ticketCancellationDetailRequestFailed(errorMessage);
    }

    @Override
    public void onTicketCancellationRequestSuccess(String responseBody) {
        view.showLoadingDialog(false, "");
        view.ticketCancellationSuccess(responseBody);
    }

    @Override
    public void onTicketCancellationRequestFailed(String errorMessage) {
        // Receives both server rejections and transport errors; the message is null when the
        // server returned no body.
        view.showLoadingDialog(false, "");
        view.ticketCancellationFailed(errorMessage);
    }
}
