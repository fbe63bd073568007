/*
 * Declares both sides of the notification screen's MVP pair. The outer interface lists the methods
 * NotificationFragment implements to receive message lists and raw history responses. The nested
 * presenter interface lists the requests the fragment can start. Full and load-more fetches each
 * come in a V2 form without a privileged PIN and a form that takes one.
 */
package com.velvivan.imepaymerchant.features.notification;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.UserMessageListModel;

import java.util.List;

import okhttp3.ResponseBody;

public interface NotificationFragmentContract extends BaseFragmentContract {
    void setNotificationDataToMessageFragment(List<UserMessageListModel> userMessageList);

    void setNotificationDataToMessageFragmentLoadMore(List<UserMessageListModel> userMessageList);

    void onMyTicketHistorySuccess(ResponseBody flightHistoryList);

    void onMyTicketHistoryFailed(String errorMessage);

    void onFlightHistorySuccess(ResponseBody flightHistoryList);

    void onFlightHistoryFailed(String errorMessage);

    interface NotificationFragmentPresenterInterface extends BasePresenterInterface {
        void getNotificationsV2();

        void getNotifications(String privilegedPin);

        void getNotificationsLoadMoreV2(int offset);

        void getNotificationsLoadMore(int offset, String privilegedPin);

        void resetNotificationCounterToZero();

        void getFlightHistory();

        void getMyMovieTicketHistory();
    }
}
