package com.velvivan.imepaymerchant.features.internet.NTFiber;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface NTFiberFragmentContract extends BaseFragmentContract {
    /**
     * Presenter calls run in order: getDenoList on start, getCashBackInfo after the PIN, and
     * performNTFiberPayment after the review is confirmed.
     */
    interface NTFiberFragmentPresenterInterface extends BasePresenterInterface {
        void getDenoList();
        void performNTFiberPayment(String customerId,String amount,boolean isVolumeBased, String pin);
        void getCashBackInfo(String pin, String amount, String providerName);
    }

    /**
     * <p>
     * This method helps displaying the deno list for NT Fiber in the UI.
     * </p>
     *
     * @param denoNTFiberList contains the info for the initial amount to be entered by the users
     *                        for NT Fiber.
     */
    void setDenoList(List<GenericRecyclerViewModel> denoNTFiberList,List<GenericRecyclerViewModel> numberList);

    /**
     * <p>
     * This method is called to prompt the user to proceed with the payment as an offline transaction.
     * </p>
     *
     * @param errorMessage : Message related to the error cause.
     */
    void promptNTFiberPaymentTransactionOffline(String errorMessage);

    /**
     * <p>
     * This method is called when the payment transaction completes.
     * </p>
     *
     * @param tranId : Transaction Id of the completed payment
     */
    void onNTFiberTransactionComplete(String tranId);
    /**
     * Receives the cashback and charge details used to build the review screen. The amount must be
     * numeric because the view parses it as a double.
     */
    void onGettingCashBackInfo(CashBackInfoResponse response);


}
