/*
 * Two-way contract for the traffic fine screen. The nested presenter interface lists the requests
 * the view can start. The outer methods are the callbacks through which results come back to the
 * view. The outer interface extends BaseFragmentContract, so the view also takes on that base
 * contract's methods.
 */
package com.velvivan.imepaymerchant.features.TrafficFinePayment.Presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.RequestEntity.TrafficFineDetailEntity;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficDetailsModel.TrafficDetailResponse;
import com.velvivan.imepaymerchant.features.TrafficFinePayment.Model.TrafficFineProviderResponse;

public interface TrafficFinePaymentContract extends BaseFragmentContract {

    interface TrafficFinePaymentPresenterInterface extends BasePresenterInterface {

        /**
         * All four values, including the amount, are passed as Strings.
         */
        void getCashBackInfo(String amount, String pin, String merchantCode, String product);

        /**
         * Only a reference id is passed in, unlike the cashback request.
         */
        void performTransaction(String refId);


        void getFiscalYearList();

        void insertTrafficFineDetails(TrafficFineDetailEntity trafficFineDetailEntity);

    }

    /**
     * Pairs the result entity with a message string, as do the next two callbacks.
     */
    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message);

    void onTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String message);

    void onTransactionComplete(TransactionResponse transactionResponse, String message);

    /**
     * This callback and the next receive only the response object, with no message string.
     */
    void onGettingFiscalYearList(TrafficFineProviderResponse trafficFineProviderResponse);
    void onInsertTrafficDetailComplete(TrafficDetailResponse trafficDetailResponse);
}
