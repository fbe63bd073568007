package com.velvivan.imepaymerchant.features.payMoneyNewDesign.contract;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.InsertPayMoneryDocutmentInputModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * View-side contract: the methods at this level are the callbacks a fragment implements, and the
 * nested presenter interface holds the requests that lead to them.
 */
public interface PayMoneyContract extends BaseFragmentContract {
    interface PayMoneyPresenterInterface extends BasePresenterInterface {
        void payMoneyIcnInfo(String mobileNumber, String mobileNumberToAdd, String icnNumberToAdd, String vendor);

        void GMEIcnInfo(String mobileNumber, String icnNumberToAdd);

        void getDenoListForMobilePayMoney();

        void prepareDataForGmePay(GmePayloadModel gmePayLoadModel, String pinCodeToPay);

        /**
         * Every argument is a String, the amount included, so any numeric parsing happens in the
         * implementation.
         */
        void performPayMoneyTransaction(String loginUserType, String pinCode,
                                        String senderMobileNumber, String senderNationalId, String receiverMobileNumber,
                                        String receiverName, String receiverNationality, String transactionAmount);

        void getPurposeChargeSlab();

        void performRemitPayValidation(String countryCode, String mobileNumber, String serviceCharge, String transactionValue);

        void getServiceChargeInfo(String loginToken, String loginUsername, String loginMobileNumber, String amount);

        void getUserInfoFromMobileNumber(String mobileNumber, String countryCode);

        void postDataForPayMoneyGenerateOTP(String mobileNumber);

        void postDataForPayMoneyValidOTP(String mobileNumber, String otpNumber);

        void postDataForPayRemitTransaction(String countryCode, JsonObject jsonObject);

        void postInsertPayMoneyDocument(InsertPayMoneryDocutmentInputModel insertPayMoneryDocutmentInputModel);

    }

    void onPayMoneyIcnInfoComplete(PayMoneyIcnInfo payMoneyIcnInfo, final String SUCCESS);

    void onGMEIcnInfoCheckComplete(GmePayResponse gmePayResponse, final String SUCCESS);

    void onPayMoneyTransactionComplete(String transactionId, final String SUCCESS);

    void onFetchChargeSlabAndPurposeComplete(JSONObject jsonObject, final String SUCCESS);


    void onRemitPayValidationSuccessful();


    void generatePayRemitOTPSuccess(String message);

    void validatePayMoneyRemitOTPSuccess(String message);

    void onRemitPayValidationUnsuccessful(String errorTitle, String errorDescription);

    void remitPayTransactionSuccess(String remitPayTransactionId, String transactionId, String rrNo);

    /**
     * Here the amount is an int, while the amount passed to getServiceChargeInfo is a String.
     */
    void onGettingServiceCharge(String serviceCharge, int currentAmount, final String SUCCESS);

    void promptPayMoneyTransactionOffline(final String SUCCESS);

    /**
     * Default body does nothing, so implementers that don't override it silently ignore this
     * result.
     */
    default void insertPaymoneyDocumentSuccess(ResponseBody responseBody) {

    }

    /**
     * Also a no-op by default; only implementers that override it react to receiver info.
     */
    default void receiverInfoSuccess(GmePayResponse gmePayResponse, final String SUCCESS) {

    }

}
