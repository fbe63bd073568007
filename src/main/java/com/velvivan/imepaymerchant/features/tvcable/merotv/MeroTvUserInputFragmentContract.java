/*
 * Defines the Mero TV input screen's view contract and its presenter interface. The fragment calls
 * getMeroTvBill first, getCashBackInfo after the PIN, and performMeroTvPaymentTransactionRequest
 * after review. The three view methods are the callbacks for those steps:
 * navigateToConfirmMeroTvScreen, onGettingCashBackInfo and onMeroTvTransactionComplete.
 */
package com.velvivan.imepaymerchant.features.tvcable.merotv;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;

public interface MeroTvUserInputFragmentContract extends BaseFragmentContract {

    interface MeroTvInputFragmentPresenter extends BasePresenterInterface {
        void getMeroTvBill(String customerId);

        /**
         * Takes the bill response and checkout details gathered after the PIN step, plus the
         * customer's mobile number and name.
         */
        void performMeroTvPaymentTransactionRequest(String billResponse, String customerId, String checkoutId,
                                                    String checkOutToken, String paymentId,
                                                    String amount,String pin,
                                                    String customerNumber,String customerName
                                                    );

        void getCashBackInfo(String pin, String amount);
    }

    void navigateToConfirmMeroTvScreen(String result, boolean isSuccessful);

    void onMeroTvTransactionComplete(String msg, String tranID);

    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse);
}
