/*
 * Declares the callbacks the gateway uses to hand results to the presenter. The nested
 * NotificationPrivilegedGateway lists the requests the presenter can issue. It builds on
 * PrivilegedGatewayInterface, which supplies the getUserMsisdn and getAuth helpers the presenter
 * calls. The base interactor supplies the checkUIState and scheduleUITaskToBePerformedLater
 * methods the gateway uses to deliver results now or defer them.
 */
package com.velvivan.imepaymerchant.features.notification;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.GetNotificationResponse;

import okhttp3.ResponseBody;

public interface NotificationFragmentInteractor extends BaseFragmentInteractor {

    /**
     * A null response means failure and carries the reason in errorMessage; a non-null response
     * comes with an empty errorMessage.
     */
    void onGettingNotificationData(GetNotificationResponse response, String errorMessage);

    void onGettingNotificationDataLoadMore(GetNotificationResponse response, String errorMessage);

    void onHistorySuccess(ResponseBody successResponse);

    void onHistoryFailed(String errorMessage);

    void onMyMovieTicketHistorySuccess(ResponseBody successResponse);

    void onMyMovieTicketHistoryFailed(String errorMessage);

    interface NotificationPrivilegedGateway extends PrivilegedGatewayInterface {

        void getNotificationDataV2(String msisdn, String token);

        void getNotificationData(String msisdn, String privilegedPin, String token);

        void getNotificationDataLoadMoreV2(int offset, String msisdn, String token);

        void getNotificationDataLoadMore(int offset, String msisdn, String privilegedPin, String token);

        void resetNotificationCounter();

        void postDataForFlightHistory();

        void getMyTicketHistory(String msisdn);
    }
}
