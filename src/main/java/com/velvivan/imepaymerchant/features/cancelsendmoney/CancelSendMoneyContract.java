/*
 * Defines the screen callbacks and presenter commands for cancelling a sent remittance: the
 * presenter searches by control number, then cancels by transaction ID and PIN, and reports
 * results through the two success methods.
 */
package com.velvivan.imepaymerchant.features.cancelsendmoney;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

public interface CancelSendMoneyContract extends BaseFragmentContract {

    void searchICNNumberSuccess(String string);

    void sendCancelMoneySuccess(String string);

    interface payMoneyRemitPresenterInterface extends BasePresenterInterface {
        void postDataForSearchCancelMoneyRemit(String icn);
        void postDataForCancelMoney(String remarks, String transactionId, String pin);
    }
}
