/*
 * Declares both sides of the Palsnet screen's exchange: the view callbacks that report results,
 * and the nested presenter interface listing the requests the view can start. In the presenter
 * shown, a failure reaches these callbacks as a null model with the message in the string
 * argument, while on success the string is either empty or carries the server's description.
 */
package com.velvivan.imepaymerchant.features.internet.palsnet.presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.palsnet.model.PalsnetDetailsResponse;
import com.velvivan.imepaymerchant.features.internet.palsnet.model.PalsnetInsertData;

public interface PalsnetContract extends BaseFragmentContract {

    void onGettingCashBackInfo(CashBackInfoEntity entity, String error);

    void onTransactionComplete(TransactionResponse transactionResponse, String error);

    /**
     * Reports the result of the follow-up status check that runs after a transaction comes back
     * ambiguous.
     */
    void onTransactionConfirmationComplete(TransactionConfirmationResponse confirmationResponse, String error);

    void onPalsnetDetailsSuccess(PalsnetDetailsResponse detailsResponse, String error);


    interface PalsnetPresenterInterface extends BasePresenterInterface {

        void getCashBackInfo(String amount, String pin, String destinationCode, String product);

        void performTransaction(String referenceId);

        void getPalsnetDetails(String customerId);

        void postInsertPalsnetDetails(PalsnetInsertData palsnetInsertData, String mobile);

    }

}
