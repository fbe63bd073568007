/*
 * Defines the contract between the Demat fragment and its presenter. The nested interface lists
 * the requests the fragment makes, and the outer methods are the callbacks the presenter uses to
 * deliver results. Results arrive either as a data object or, when that object is null, as an
 * error text.
 */
package com.velvivan.imepaymerchant.features.Dmat.Presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.Dmat.DematRequestEntity;
import com.velvivan.imepaymerchant.features.Dmat.Model.ProviderModel.ProviderResponse;

import java.util.List;

public interface DmatFragmentContract extends BaseFragmentContract {

    interface DmatFragmentPresenterInterface extends BasePresenterInterface {

        void getCashBackInfo(String mpin, String amount, String outletCode);

        /**
         * Needs getCashBackInfo to have run first, because the presenter reuses the outlet code,
         * amount and PIN saved there.
         */
        void peformTransaction(String mPin, String mDematAccountNumber, String customerName);

        void fetchDmatProviders();

        void insertDmatDetails(DematRequestEntity entity);
    }

    /**
     * A null response together with a message means the confirmation failed or was rejected.
     */
    void onDmatPaymentConfirmationComplete(TransactionConfirmationResponse response, String errorMessage);

    void onDmatPaymentTransactionComplete(TransactionResponse response, String errorMessage);

    void onGettingCashBackInfo(CashBackInfoEntity infoEntity, String errorMessage);

    void onFetchingDmatProviders(List<ProviderResponse> items);


    void onInsertDetailSuccess(String referenceId,String description);
}
