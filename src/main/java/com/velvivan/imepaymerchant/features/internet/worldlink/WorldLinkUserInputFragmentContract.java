/*
 * Declares the callbacks the WorldLink input screen implements and, in a nested interface, the
 * presenter operations it calls: bill lookups, cash-back info and the payment.
 */
package com.velvivan.imepaymerchant.features.internet.worldlink;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;

public interface WorldLinkUserInputFragmentContract extends BaseFragmentContract {

    interface WorldLinkUserInputFragmentPresenterInterface extends BasePresenterInterface {

        void getWorldLinkBillInfo(String bookID);
        void getWorldLinkBillInfoDirect(String bookID);
        /**
         * The fragment passes username, amount, reference id, bill response, PIN, the two flags,
         * mobile number and full name, in this order.
         */
        void performWorldLinkPaymentTransaction(String userId, String amount, String packageId, String billId,
                                                String pin, boolean hasDue, boolean acceptAdvancePayment,String phone,String fullName);

        void getCashBackInfo(String pin, String amount);
    }

    void onWorldLinkPaymentTransactionComplete(String tranId);

    void navigateToConfirmWorldLinkScreen(String bill, boolean isSuccess);

    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse);


}
