/*
 * Declares the two sides of the Prabhu internet payment screen: the presenter interface takes
 * requests for cashback info, inserting payment details and looking up bills, and the outer
 * interface is the view that receives results. Each of the four view callbacks takes a payload
 * together with an error string.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetInsertEntity;
import com.velvivan.imepaymerchant.features.internet.PrabhuNet.Model.PrabhuInternetResponse;

public interface PrabhuInternetContract extends BaseFragmentContract {
    /**
     * Requests that a presenter implementing this accepts from the view. Their results arrive
     * through the outer interface's callbacks.
     */
    interface PrabhuPresenterInterface extends BasePresenterInterface {
        void getCashBackInfo(String pin, String amount);
        void performPrabhuInsertRequest(PrabhuInternetInsertEntity prabhuInternetInsertEntity);
        void getPrabhuBill(String username);
    }

    void onPrabhuPaymentTransactionComplete(TransactionConfirmationResponse transactionConfirmationResponse, String error);

    void onTransactionComplete(TransactionResponse transactionResponse, String error);
    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity , String error);
    void onGettingPrabhuBills(PrabhuInternetResponse prabhuInternetResponse, String error);
}
