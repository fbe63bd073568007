/*
 * Declares the view callbacks and presenter requests for the send-money screen: the view side
 * extends BaseFragmentContract and the nested presenter interface extends BasePresenterInterface.
 * Only signatures are given, so which callback answers which request is left to the
 * implementations.
 */
package com.velvivan.imepaymerchant.features.sendMoney.contract;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.sendMoney.model.SendMoneyEntity;

import java.util.List;

import org.json.JSONObject;

public interface SendMoneyFragmentContract extends BaseFragmentContract {

    void onRemitSendValidationSuccessful();

    void onRemitSendValidationUnsuccessful(String errorCode, String errorMessage);

    void onGettingServiceCharge(CashBackInfoResponse cashBackInfoResponse);

    void setDenoListForMobileTabFragment(List<GenericRecyclerViewModel> denoList);

    /**
     * Hands over the fetched data as a raw JSONObject together with a message, so parsing it is
     * left to the view.
     */
    void onFetchChargeSlabAndPurposeComplete(JSONObject jsonObject, String message);

    void promptSendMoneyTransactionOffline(String message);

    void onSendMoneyTransactionComplete(String transactionId, String message);

    interface SendMoneyFragmentPresenterInterface extends BasePresenterInterface {
        void performRemitSendValidation(String senderMsisdn, String receiverMsisdn, String amount, String pin);

        void getDenoListForMobileSendMoney();

        void getServiceChargeInfo(String recepientNumber, String pin, String amount, String receiverDistrict);

        void getPurposeChargeSlab();

        /**
         * Amount and PIN arrive as Strings, so any parsing or format check happens in the
         * implementation; the SendMoneyEntity is passed alongside the separate fields.
         */
        void performSendMoneyTransaction(String senderMsisdn, String senderName, String amount, String receiverMsisdn, String receiverName, String pin, String receiverDistrict, SendMoneyEntity sendMoneyEntity);
    }
}
