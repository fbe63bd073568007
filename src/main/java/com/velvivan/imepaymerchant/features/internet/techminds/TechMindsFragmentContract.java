package com.velvivan.imepaymerchant.features.internet.techminds;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;

/**
 * View contract for the bill screens, with the presenter interface nested inside so both sides
 * share one type.
 */
public interface TechMindsFragmentContract extends BaseFragmentContract
{
    interface TechMindsFragmentPresenterInterface extends BasePresenterInterface
    {
        void getCashBackInfo(String pin, String amount);
        void techMindsBillInfo(String userName);

        void performTechMindsPaymentTransaction(String username, String amount,
                                                String days, String name, String temporaryPin,
                                                String userPin, String incomingRequestId);
    }
    /**
     * When isSuccess is true, message holds the raw bill JSON to show. When it is false, message
     * holds an error text to display instead.
     */
    void navigateToConfirmTechMindsScreen(String message, boolean isSuccess);

    void onTechMindsPaymentTransactionComplete(String transactionId);

    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse);
}
