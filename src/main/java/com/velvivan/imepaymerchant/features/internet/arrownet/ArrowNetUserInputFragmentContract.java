/*
 * Pairs the ArrowNet input screen with its presenter. The nested interface lists the three
 * requests the screen makes (bill lookup, cashback info and payment), and the outer methods are
 * the results it gets back.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;

public interface ArrowNetUserInputFragmentContract extends BaseFragmentContract {

    interface ArrowNetUserInputFragmentPresenterInterface extends BasePresenterInterface {
        void getArrowNetBillInfo(String arrowNetAcc);

        void performArrowNetPaymentTransaction(String arrowNetCustomerId, String customerName, String payingAmount, String arrowNetPlan, String packageId, String billResponse, String pin, boolean hasDue, boolean acceptAdvancePayment, String customerMobileNumber);

        void getCashBackInfo(String pin, String payingAmount);
    }

    /**
     * The fragment uses this string as the transaction id.
     */
    void onArrowNetPaymentTransactionComplete(String responseModel);

    /**
     * isSuccess decides whether billResponse is a bill or an error message.
     */
    void navigateToConfirmArrowNetScreen(String billResponse, boolean isSuccess);

    void onGettingCashBackInfo(CashBackInfoResponse responseModel);


}
