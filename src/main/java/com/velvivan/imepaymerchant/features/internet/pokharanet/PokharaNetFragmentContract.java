/*
 * Defines both sides of the Pokhara Net payment flow. The outer interface lists callbacks the
 * fragment receives for the insert result, the transaction result and the cash-back lookup. The
 * nested presenter interface lists the requests the fragment makes, called in order as cash-back
 * lookup, data insert and then payment.
 */
package com.velvivan.imepaymerchant.features.internet.pokharanet;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.features.internet.pokharanet.model.PokharaNetResponse;

public interface PokharaNetFragmentContract extends BaseFragmentContract {
    void onInsertPokharaDataSuccess(PokharaNetResponse data, String message);

    void onInsertPokharaDataFail(PokharaNetResponse data, String message);

    void onPokharaTransactionComplete(String tranID);

    void onPokharaTransactionFail(String message);

    void onPokharaPaymentTransactionComplete(String message);

    void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse);

    interface PokharaFragmentPresenterInterface extends BasePresenterInterface {
        /**
         * The insert result arrives through onInsertPokharaDataSuccess or onInsertPokharaDataFail.
         */
        void postDataForPokharaDataInsert(String userName, String fullName,
                                          String amount, String remarks);

        /**
         * Takes the refID returned by a successful insert together with the PIN collected earlier.
         */
        void PokharaPayment(String amount, String mobileNumber, String fullName,
                            String refID, String pin);

        void getCashBackInfo(String pin,String amount);
    }
}
