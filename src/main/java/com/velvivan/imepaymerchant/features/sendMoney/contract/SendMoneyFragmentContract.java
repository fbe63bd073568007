package com.velvivan.imepaymerchant.features.sendMoney.contract;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.sendMoney.model.SendMoneyEntity;

import java.util.List;

import org.json.JSONObject;

/**
 * Callbacks the presenter makes on the send-money screen. The nested interface lists what the
 * screen asks of the presenter.
 */
public interface SendMoneyFragmentContract extends BaseFragmentContract {

    void onRemitSendValidationSuccessful();

    void onRemitSendValidationUnsuccessful(String errorTitle, String errorMessage);

    void onGettingServiceCharge(CashBackInfoResponse cashBackInfoResponse);

    void setDenoListForMobileTabFragment(List<GenericRecyclerViewModel> denoList);

    void onFetchChargeSlabAndPurposeComplete(JSONObject jsonArrayResponse, String Message);

    void promptSendMoneyTransactionOffline(String message);

    void onSendMoneyTransactionComplete(String message, String message1);

    interface SendMoneyFragmentPresenterInterface extends BasePresenterInterface {
        /**
         * withdrawalDenomination comes before sourceOfFund here and in getServiceChargeInfo, but
         * after it in performSendMoneyTransaction. Check the order when passing these strings.
         */
        void performRemitSendValidation(String withdrawalDenomination, String sourceOfFund, String placeOfBirth, String temporaryState);

        void getDenoListForMobileSendMoney();

        void getServiceChargeInfo(String phone_number, String amount, String withdrawalDenomination, String sourceOfFund);

        void getPurposeChargeSlab();

        void performSendMoneyTransaction(String sourceOfFund, String withdrawalDenomination, String mobileNumber, String amount, String placeOfBirth, String pin, String otp, SendMoneyEntity sendMoneyEntity);
    }
}
