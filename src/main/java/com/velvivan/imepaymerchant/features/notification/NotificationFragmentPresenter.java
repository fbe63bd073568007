/*
 * Sits between NotificationFragment and NotificationFragmentGateway. Request methods fill in the
 * user's msisdn and auth token from the gateway and start the matching call. Result callbacks
 * check the response code and forward either the message list or an error to the view. Full loads
 * hide the progress indicator and report problems through showError, while load-more problems go
 * to showToastMessage. Flight and movie history results pass through unchanged.
 */
package com.velvivan.imepaymerchant.features.notification;

import com.velvivan.imepaymerchant.basepackage.BasePresenter;
import com.velvivan.imepaymerchant.data.model.GetNotificationResponse;
import com.velvivan.imepaymerchant.views.utils.Constants;

import okhttp3.ResponseBody;

public class NotificationFragmentPresenter extends BasePresenter implements NotificationFragmentInteractor, NotificationFragmentContract.NotificationFragmentPresenterInterface {

    private static final String TAG = "NotificaitonPresenter";
    /**
     * The view is the fragment that created this presenter; the gateway is built here and reports
     * back to this object.
     */
    NotificationFragmentContract view;
    NotificationPrivilegedGateway data;

    //Constructor
    public NotificationFragmentPresenter(NotificationFragmentContract view) {
        this.view = view;
        // Passing this presenter makes it the gateway's callback target, so every network result
        // comes back through the NotificationFragmentInteractor methods below.
        data = new NotificationFragmentGateway(NotificationFragmentPresenter.this);
    }

    @Override
    public void getNotificationsV2() {
        data.getNotificationDataV2(data.getUserMsisdn(),data.getAuth());
    }

    @Override
    public void getNotifications(String privilegedPin) {
        data.getNotificationData(data.getUserMsisdn(), privilegedPin, data.getAuth());
    }

    @Override
    public void getNotificationsLoadMoreV2(int offset) {
        data.getNotificationDataLoadMoreV2(offset, data.getUserMsisdn(), data.getAuth());
    }

    @Override
    public void getNotificationsLoadMore(int offset, String privilegedPin) {
        data.getNotificationDataLoadMore(offset, data.getUserMsisdn(), privilegedPin, data.getAuth());
    }

    @Override
    public void resetNotificationCounterToZero() {
        data.resetNotificationCounter();
    }


    @Override
    public void onGettingNotificationData(GetNotificationResponse response, String errorMessage) {
        // The indicator is hidden before any check, so it closes on success, on a server error and
        // on a network failure alike.
        view.showLoadingDialog(false, "");
        if (response != null) {
            // Only Constants.SUCCESS_CODE counts as success; any other code shows the server's
            // description, and a null response shows the gateway's message.
            if (response.getResponseCode() == Constants.SUCCESS_CODE)
                view.setNotificationDataToMessageFragment(response.getUserMessageList());
            else {
                view.showError(response.getResponseDescription());
            }
        } else
            view.showError(errorMessage);

    }

    @Override
    public void onGettingNotificationDataLoadMore(GetNotificationResponse response, String errorMessage) {
        // Unlike the full load, this does not touch the loading dialog and reports problems as
        // toasts.
        if (response != null) {
            if (response.getResponseCode() == Constants.SUCCESS_CODE)
                view.setNotificationDataToMessageFragmentLoadMore(response.getUserMessageList());
            else
                view.showToastMessage(response.getResponseDescription());
        } else
            view.showToastMessage("Your request could not be processed. " +
                    "Please contact IME pay support if you are getting this message frequently. Phone no: 0100000000");

    }

    @Override
    public void onHistorySuccess(ResponseBody successResponse) {
        // The raw body is handed over unparsed, and the view decodes it as a JSON array.
        view.onFlightHistorySuccess(successResponse);
    }

    @Override
    public void onHistoryFailed(String errorMessage) {
        view.onFlightHistoryFailed(errorMessage);
    }


    @Override
    public void onMyMovieTicketHistorySuccess(ResponseBody successResponse) {
        view.onMyTicketHistorySuccess(successResponse);
    }

    @Override
    public void onMyMovieTicketHistoryFailed(String errorMessage) {
        view.onMyTicketHistoryFailed(errorMessage);
    }


    @Override
    public void getFlightHistory() {
        data.postDataForFlightHistory();
    }


    @Override
    public void getMyMovieTicketHistory() {
        // The msisdn passed here comes from the same getUserMsisdn helper that the gateway itself
        // reads for the request body.
        data.getMyTicketHistory(data.getUserMsisdn());
    }

}
