/*
 * Declares the two sides of the fragment's presenter contract. The nested presenter interface
 * lists the requests the screen can start, and the outer interface lists the callbacks through
 * which the screen receives their results.
 */
package com.velvivan.imepaymerchant.features.tvcable.nettv.Presenter;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvBillResponse;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.NetTvInsertRequestEntity;
import com.velvivan.imepaymerchant.features.tvcable.nettv.Model.PackageDetailModel.PackageDetailResponse;

public interface NetTvFragmentContract extends BaseFragmentContract {
    /**
     * Each method here only starts work. Its outcome comes back later through one of the on...
     * callbacks declared below, not as a return value.
     */
    interface NetTvInputFragmentPresenter extends BasePresenterInterface {
        void performTvPaymentTransaction(String dueAmount, String punchNumber, String feeAmount, String pmtDtTime, String bank, String auth);

        void getCashBackInfo(String pin, String amount);

        void getPackage(String pmtDtTime);

        void getNetTvBill(String MSISDN);

        void performNetTvPaymentTransactionRequest(NetTvInsertRequestEntity netTvInsertRequestEntity);
    }

    void onPaymentTransactionComplete(String message);

    /**
     * Takes a transactionId together with the message, unlike onPaymentTransactionComplete, which
     * gets only a message.
     */
    void onInsertComplete(String transactionId, String message);

    void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message);

    void onGettingPackages(PackageDetailResponse packageDetailResponse);

    void onGettingNetTvBills(NetTvBillResponse netTvBillResponse);

    void onNetTvPaymentTransactionComplete(TransactionResponse transactionResponse, String message);
}
