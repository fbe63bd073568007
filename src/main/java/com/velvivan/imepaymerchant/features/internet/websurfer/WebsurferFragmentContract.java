package com.velvivan.imepaymerchant.features.internet.websurfer;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;

/**
 * View contract for the Websurfer screens, with the presenter interface nested inside so both
 * sides share one type.
 */
public interface WebsurferFragmentContract extends BaseFragmentContract {

    interface WebsurferFragmentPresenterInterface extends BasePresenterInterface {

        void getCashBackInfo(String pin, String amt);

        void websurferBillInfo(String cid, String username);

        void performWebsurferPaymentTransaction(String customerUsername, String customerId, String amount, String paymentCode, String billResponse, String pin, String plan, String customerName, String requestType, String customerMobileNumber);
    }

    /**
     * When isSuccess is true, message holds the raw bill JSON to show. When it is false, message
     * holds an error text to display instead.
     */
    void navigateToConfirmWebsurferScreen(String message, boolean isSuccess);

    void onWebsurferPaymentTransactionComplete(String transactionId);

    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse);
}
