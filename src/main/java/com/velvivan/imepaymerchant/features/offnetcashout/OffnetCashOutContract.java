/*
 * Defines the cash-out screen's two sides. The outer interface is implemented by the view and
 * called by the presenter; the nested interface is implemented by the presenter and called by the
 * view.
 */
package com.velvivan.imepaymerchant.features.offnetcashout;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface OffnetCashOutContract extends BaseFragmentContract {


    void onFirstOffnetVerificationSuccess();

    void onFirstOffnetTransactionSuccess(String txId);

    void onSecondOffnetVerificationSuccess(String description);

    void setDenoList(List<GenericRecyclerViewModel> processedDenoAmountList);

    /**
     * The presenter enforces one ordering rule here: postDataForSecondLegTransaction relies on
     * postDataForFirstLegTransaction having already stored the wallet PIN.
     */
    interface OffnetCashOutPresenterInterface extends BasePresenterInterface {

        void verifyOffnetDataForFirstTime(String receiverMsisdn, String otp, String amount);

        void postDataForFirstLegTransaction(String receiverMsisdn, String otp, String pin, String walletPin);

        void verifyOffnetDataForSecondTime(String receiverMsisdn, String amount, String pin, String otp);

        void postDataForSecondLegTransaction(String receiverMsisdn, String otp, String pin, String amount);

        void getDenoList();
    }
}
