/*
 * Sends each airline request to the backend through APIClient, using Retrofit calls run with
 * enqueue and wrapped in GenericApiResponse, and reports every outcome back to the interactor it
 * was built with. Request bodies are either serialized from a model with Gson or built field by
 * field as JsonObjects. Most calls take the authorization from getAuth(), while the two
 * cancellation calls take it as an argument. Search, flight data, cancellation-detail success and
 * every cancellation-request outcome go through checkUIState, which runs the interactor callback
 * at once or hands it to scheduleUITaskToBePerformedLater; the other callbacks run directly. Only
 * connection failures write a debug report of the request body.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.AirlineResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightRelatedDataResponse;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.FlightSearchRequestEntity;
import com.velvivan.imepaymerchant.features.airlinedomestic.model.TicketCancellation.TicketCancellationDetailResponse;
import com.velvivan.imepaymerchant.views.utils.ImePayDebugger;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import com.velvivan.imepaymerchant.views.utils.Constants;

/**
 * getAuth, getUserMsisdn and logDebugReport are used here but not declared in this class, so they
 * are inherited from PrivilegedGateway.
 */
public class AirlineFragmentGateway extends PrivilegedGateway implements AirlineFragmentInteractor.AirlineGateway {
    /**
     * Set once in the constructor; every response callback below reports to this object.
     */
    private AirlineFragmentInteractor interactor;

    public AirlineFragmentGateway(AirlineFragmentInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void postDataForFlightSchedule(FlightSearchRequestEntity entity) {
        Gson gson = new Gson();
        // Gson turns the search entity, including the Msisdn the presenter set just before this
        // call, into a new JSON tree, so later changes to the entity do not reach this request.
        JsonObject jsonBody = gson.toJsonTree(entity).getAsJsonObject();
        Call<AirlineResponse> call = APIClient.getInstance().getFlightSchedule(getAuth(), jsonBody);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<AirlineResponse>() {
            @Override
            public void onSuccess(AirlineResponse data) {
                // A response code of "100", compared ignoring case, counts as a found schedule and
                // is passed on with an empty error message; any other code becomes a failure
                // carrying the server's response description.
                if (data.getResponseCode().equalsIgnoreCase("100") ) {
                    // When checkUIState is false, the same callback is queued with
                    // scheduleUITaskToBePerformedLater instead of being run, so a result that
                    // arrives while the screen isn't ready is delivered later.
                    if (interactor.checkUIState()) {
                        interactor.onFlightSearchCompleteWithSuccess(data, "");
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFlightSearchCompleteWithSuccess(data, ""));
                    }
                } else {
                    if (interactor.checkUIState()) {
                        interactor.onFlightSearchFailed(data.getResponseDescription());
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFlightSearchFailed(data.getResponseDescription()));
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    // An API error goes through the success callback with a null response. The
                    // presenter sees the null and reports errorMessage through
                    // view.onFlightSearchFailed, so both routes end at the same view method.
                    interactor.onFlightSearchCompleteWithSuccess(null, errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFlightSearchCompleteWithSuccess(null, errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onFlightSearchFailed(errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFlightSearchFailed(errorMessage));
                }
                // Runs after the interactor is notified and records the sent JSON body with the
                // error under the airline module.
                logDebugReport(ImePayDebugger.ActiveModuleList.AIRLINE_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonBody, errorMessage);
            }
        }));
    }

    @Override
    public void postDataForFlightsData(JsonObject jsonObject) {
        // The body is used as given; when called from the presenter it holds only the Msisdn.
        // Every outcome of this call goes through the UI-state check.
        Call<FlightRelatedDataResponse> call = APIClient.getInstance().getFlighRelatedData(getAuth(), jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<FlightRelatedDataResponse>() {
            @Override
            public void onSuccess(FlightRelatedDataResponse data) {
                if (interactor.checkUIState()) {
                    interactor.onFlighRelatedDataSuccess(data);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFlighRelatedDataSuccess(data));
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onFlighRelatedDataFailed(errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFlighRelatedDataFailed(errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onFlighRelatedDataFailed(errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onFlighRelatedDataFailed(errorMessage));
                }
                logDebugReport(ImePayDebugger.ActiveModuleList.AIRLINE_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMessage);
            }
        }));
    }

    @Override
    public void postDataForFlightTicketIssue(JsonObject jsonObject) {
        Call<ResponseBody> call = APIClient.getInstance().issueFlightTicket(getAuth(), jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                // Ticket issue, history and booking results are handed to the interactor directly,
                // without the checkUIState deferral. The raw ResponseBody is passed on to the
                // presenter without being read here.
                interactor.onTicketIssueSuccess(data);
            }

            @Override
            public void onError(String errorMessage) {
                interactor.onTicketIssueFailed(errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                interactor.onTicketIssueFailed(errorMessage);
                logDebugReport(ImePayDebugger.ActiveModuleList.AIRLINE_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMessage);
            }
        }));
    }

    @Override
    public void postDataForFlightHistory() {
        JsonObject requestObj = new JsonObject();
        // The history request needs no input from the caller: its only field is the stored user's
        // Msisdn.
        requestObj.addProperty("Msisdn", getUserMsisdn());
        Call<ResponseBody> call = APIClient.getInstance().getFlightBookingHistory(getAuth(), requestObj);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                interactor.onHistorySuccess(data);
            }

            @Override
            public void onError(String errorMessage) {
                interactor.onHistoryFailed(errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                interactor.onHistoryFailed(errorMessage);
                logDebugReport(ImePayDebugger.ActiveModuleList.AIRLINE_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, requestObj, errorMessage);
            }
        }));
    }

    @Override
    public void postDataForFlightBooking(JsonObject jsonObject) {
        // Booking sends the body built by the presenter (Msisdn, outbound and return flight ids
        // and airlines) unchanged.
        Call<ResponseBody> call = APIClient.getInstance().bookFlightTicket(getAuth(), jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                interactor.onBookingSuccess(data);
            }

            @Override
            public void onError(String errorMessage) {
                interactor.onBookingFailed(errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                interactor.onBookingFailed(errorMessage);
                logDebugReport(ImePayDebugger.ActiveModuleList.AIRLINE_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMessage);
            }
        }));
    }

    @Override
    public void postDataForTicketCancellationDetail(String msisdn, String auth, String transactionId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);
        // Uses the auth passed in rather than getAuth(); the presenter supplies this gateway's own
        // getAuth() value, so the header matches the other calls when called from there.
        Call<TicketCancellationDetailResponse> call = APIClient.getInstance().getFlightTicketDetailsForCancellation(auth,jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TicketCancellationDetailResponse>() {
            @Override
            public void onSuccess(TicketCancellationDetailResponse data) {
                // Only the success path is gated on checkUIState; the error and connection-failure
                // paths below call the interactor directly.
                if (interactor.checkUIState()) {
                    interactor.onTicketCancellationDetailSuccess(data);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTicketCancellationDetailSuccess(data));
                }
            }

            @Override
            public void onError(String errorMessage) {
                interactor.onTicketCancellationDetailFailed(errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                interactor.onTicketCancellationDetailFailed(errorMessage);
                logDebugReport(ImePayDebugger.ActiveModuleList.AIRLINE_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMessage);
            }
        }));
    }

    @Override
    public void postDataForTicketCancellationRequest(String msisdn, String auth, String transactionId, String cancellationRemark, ArrayList<String> ticketlist, String pin) {

        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        // Ticket numbers are copied into a JSON array in list order. An empty list sends an empty
        // TicketList, and a null list throws NullPointerException here before any request is made.
        for (String ticketNo : ticketlist) {
            jsonArray.add(ticketNo);

        }
        // These keys (Msisdn, TransactionId, Remarks, PIN, TicketList) form the JSON sent to the
        // cancellation endpoint; renaming one changes the request body.
        jsonObject.addProperty("Msisdn", msisdn);
        jsonObject.addProperty("TransactionId", transactionId);
        jsonObject.addProperty("Remarks", cancellationRemark);
        jsonObject.addProperty("PIN", pin);
        jsonObject.add("TicketList", jsonArray);

        Call<TransactionResponse> call = APIClient.getInstance().flightTicketCancellationRequest(auth,jsonObject);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse data) {
                // Success needs a non-null body whose code equals Constants.SUCCESS_CODE; the
                // server's description is then passed on as the success message.
                if (data!=null && data.getResponseCode() == Constants.SUCCESS_CODE) {
                    if (interactor.checkUIState()) {
                        interactor.onTicketCancellationRequestSuccess(data.getResponseDescription());
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTicketCancellationRequestSuccess(data.getResponseDescription()));
                    }
                }else {
                    // A null body still reports failure, with a null description, so the presenter
                    // dismisses the loading dialog either way.
                    String description = data != null ? data.getResponseDescription() : null;
                    if (interactor.checkUIState()) {
                        interactor.onTicketCancellationRequestFailed(description);
                    } else {
                        interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTicketCancellationRequestFailed(description));
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onTicketCancellationRequestFailed(errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTicketCancellationRequestFailed(errorMessage));
                }
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                if (interactor.checkUIState()) {
                    interactor.onTicketCancellationRequestFailed(errorMessage);
                } else {
                    interactor.scheduleUITaskToBePerformedLater(() -> interactor.onTicketCancellationRequestFailed(errorMessage));
                }
                // The PIN added above is removed from the logged body (removePinForJsonFormat).
                logDebugReport(ImePayDebugger.ActiveModuleList.AIRLINE_MODULE,
                        ImePayDebugger.DebuggerType.DEBUGGER_JSON_FORMAT, jsonObject, errorMessage);
            }
        }));
    }
}
