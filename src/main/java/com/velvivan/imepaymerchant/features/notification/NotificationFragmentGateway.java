/*
 * Builds JSON request bodies and sends them through the shared APIClient for message pages, flight
 * booking history and movie ticket history, and it also clears the stored unread-notification
 * counter. Every callback follows one pattern. When presenter.checkUIState() is true, the result
 * is delivered at once. Otherwise it is wrapped in a lambda and passed to
 * scheduleUITaskToBePerformedLater, to run once the UI is available again. Message failures arrive
 * as a null response plus a message, and successes as a response plus an empty message; that is
 * how the presenter tells them apart.
 */
package com.velvivan.imepaymerchant.features.notification;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.appDB.PrivilegedGateway;
import com.velvivan.imepaymerchant.data.model.GetNotificationResponse;

import okhttp3.ResponseBody;

public class NotificationFragmentGateway extends PrivilegedGateway implements NotificationFragmentInteractor.NotificationPrivilegedGateway {

    private static String TAG = "NOTIFICATIONAPI";

    /**
     * The callback target for every request; it is set once by the constructor and used by all the
     * anonymous listeners.
     */
    NotificationFragmentInteractor presenter;

    public NotificationFragmentGateway(NotificationFragmentInteractor presenter) {
        this.presenter = presenter;
    }


    /**
     * Sends the privileged PIN along with the msisdn, and Offset is fixed at 0, so this always
     * asks for the first page.
     */
    @Override
    public void getNotificationData(String msisdn, String privilegedPin, String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("PIN", privilegedPin);
        jsonObject.addProperty("Offset", 0);
        // enqueue is asynchronous, so this method returns before any listener runs, and results
        // arrive only through the presenter callbacks.
        APIClient.getInstance().getMyMessages(token, jsonObject).
                enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<GetNotificationResponse>() {
                    @Override
                    public void onSuccess(GetNotificationResponse successResponse) {
                        // Deferring when the UI is not ready keeps the presenter from touching the
                        // fragment's views while they are unavailable; the captured response is
                        // delivered later unchanged.
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationData(successResponse, "");
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationData(successResponse, ""));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Server errors and connection failures are both reported as a null
                        // response with the message, so the presenter treats them alike.
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationData(null, errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationData(null, errorMessage));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationData(null, errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationData(null, errorMessage));
                    }
                }));
    }


    /**
     * Same as the full fetch, except the caller's offset replaces the fixed 0 and results go to
     * the load-more callback, which appends instead of replacing.
     */
    @Override
    public void getNotificationDataLoadMore(int offset, String msisdn, String privilegedPin, String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("PIN", privilegedPin);
        jsonObject.addProperty("Offset", offset);
        APIClient.getInstance().getMyMessages(token, jsonObject).
                enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<GetNotificationResponse>() {
                    @Override
                    public void onSuccess(GetNotificationResponse successResponse) {
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationDataLoadMore(successResponse, "");
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationDataLoadMore(successResponse, ""));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationDataLoadMore(null, errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationDataLoadMore(null, errorMessage));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationDataLoadMore(null, errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationDataLoadMore(null, errorMessage));
                    }
                }));
    }

    /**
     * The V2 form drops the PIN and calls getMyMessagesV2, but it reports through the same
     * presenter callbacks, so the presenter cannot tell which form produced a result.
     */
    @Override
    public void getNotificationDataV2(String msisdn, String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("Offset", 0);
        APIClient.getInstance().getMyMessagesV2(token, jsonObject).
                enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<GetNotificationResponse>() {
                    @Override
                    public void onSuccess(GetNotificationResponse successResponse) {
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationData(successResponse, "");
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationData(successResponse, ""));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationData(null, errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationData(null, errorMessage));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationData(null, errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationData(null, errorMessage));
                    }
                }));
    }

    /**
     * The V2 load-more sends only msisdn and the caller's offset, and routes every outcome to
     * onGettingNotificationDataLoadMore.
     */
    @Override
    public void getNotificationDataLoadMoreV2(int offset, String msisdn, String token) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("MSISDN", msisdn);
        jsonObject.addProperty("Offset", offset);
        APIClient.getInstance().getMyMessagesV2(token, jsonObject).
                enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<GetNotificationResponse>() {
                    @Override
                    public void onSuccess(GetNotificationResponse successResponse) {
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationDataLoadMore(successResponse, "");
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationDataLoadMore(successResponse, ""));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationDataLoadMore(null, errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationDataLoadMore(null, errorMessage));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (presenter.checkUIState())
                            presenter.onGettingNotificationDataLoadMore(null, errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onGettingNotificationDataLoadMore(null, errorMessage));
                    }
                }));
    }

    @Override
    public void resetNotificationCounter() {
        // Overwrites the shared "notificationCount" entry with 0; nothing here reads it back, so
        // any badge built from that key changes only when its reader next loads it.
        IMEPAYApplication.getStorage().edit().putInt("notificationCount", 0).apply();
    }

    /**
     * Takes no arguments; msisdn and auth come from the PrivilegedGateway helpers, and the body
     * key is spelled "Msisdn".
     */
    @Override
    public void postDataForFlightHistory() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Msisdn", getUserMsisdn());
        APIClient.getInstance().getFlightBookingHistory(getAuth(), jsonObject).
                enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody successResponse) {
                        if (presenter.checkUIState())
                            presenter.onHistorySuccess(successResponse);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onHistorySuccess(successResponse));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (presenter.checkUIState())
                            presenter.onHistoryFailed(errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onHistoryFailed(errorMessage));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (presenter.checkUIState())
                            presenter.onHistoryFailed(errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onHistoryFailed(errorMessage));
                    }
                }));
    }


    /**
     * The body key is the lowercase "msisdn", and its value is read from getUserMsisdn().
     */
    @Override
    public void getMyTicketHistory(String msisdn) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msisdn", getUserMsisdn());
        APIClient.getInstance().getMovieTicketHistory(getAuth(), jsonObject).
                enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody successResponse) {
                        System.out.println("at NotificationFragmentGateway >>>>>>>>>>>>>>> ");
                        if (presenter.checkUIState())
                            presenter.onMyMovieTicketHistorySuccess(successResponse);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onMyMovieTicketHistorySuccess(successResponse));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Server errors and connection failures both become
                        // onMyMovieTicketHistoryFailed with the message text.
                        if (presenter.checkUIState())
                            presenter.onMyMovieTicketHistoryFailed(errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onMyMovieTicketHistoryFailed(errorMessage));
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        if (presenter.checkUIState())
                            presenter.onMyMovieTicketHistoryFailed(errorMessage);
                        else
                            presenter.scheduleUITaskToBePerformedLater(() -> presenter.onMyMovieTicketHistoryFailed(errorMessage));
                    }
                }));
    }

}
