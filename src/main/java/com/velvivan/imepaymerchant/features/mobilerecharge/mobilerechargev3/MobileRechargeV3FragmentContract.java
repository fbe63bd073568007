/*
 * Declares what the V3 mobile recharge view must handle: transaction completion, validation
 * results, an offline prompt and cashback info. A nested interface declares what its presenter
 * offers: number validation, recharge and cashback lookup, the last two taking a
 * SelectedTelecomProvider defined in the presenter class.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;

public interface MobileRechargeV3FragmentContract extends BaseFragmentContract {

    void onMobileRechargeTransactionComplete(String traceID, String nameOfAccount, String mobileRecharge);

    void onMobileRechargeValidationFailed(String message);

    void onMobileRechargeValidationSuccess(MobileRechargeV3ViewModel mobileRechargeV3ViewModel);

    interface MobileRechargeV3FragmentPresenterInterface extends BasePresenterInterface {
        void validateMobileNumber(String mobileNumber, boolean isAutoRecharge);

        void performMobileRecharge(String servicecode, String mobileNetwork, MobileRechargeV3FragmentPresenter.SelectedTelecomProvider selectedTelecomProvider);

        void getCashBackInfo(String mobileNumber, String transactionPin, String fullrequestString, MobileRechargeV3FragmentPresenter.SelectedTelecomProvider selectedTelecomProvider);

    }

    void promptMobileRechargeTransactionOffline(String transactionMessageString);

    /**
     * Receives the cashback reply in parts: trace, message, the full response text, a numeric
     * status code and the account name.
     */
    void onGettingCashBackInfo(String trace, String message, String completeCashBackResp
            , int statusCode, String accountName);
}
