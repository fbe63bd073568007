/*
 * Declares the two-sided contract for a money payout screen. The nested presenter interface holds
 * the requests a view can issue, such as ICN lookups, OTP generation and validation,
 * service-charge queries and transaction submission. The outer interface extends the base fragment
 * contract and holds the callbacks that carry results and messages back. No order of calls is
 * enforced here, and implementations decide which callback answers which request.
 */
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

public interface PayMoneyContract extends BaseFragmentContract {
    /**
     * These are the requests a view sends. Each returns void, so outcomes arrive only through the
     * outer interface's callbacks.
     */
    interface PayMoneyPresenterInterface extends BasePresenterInterface {
        void payMoneyIcnInfo(String icn, String flag, String receiverMobileNumber, String receiverName);

        void GMEIcnInfo(String icnNumber, String flag);

        void getDenoListForMobilePayMoney();

        void prepareDataForGmePay(GmePayloadModel gmePayloadModel, String pin);

        /**
         * All eight values are passed as strings, including the amount, so any parsing or checking
         * is left to the implementation.
         */
        void performPayMoneyTransaction(String loginUserType, String pinCode,
                                        String senderMobileNumber, String senderNationalId, String receiverMobileNumber,
                                        String receiverName, String receiverNationality, String transactionAmount);

        void getPurposeChargeSlab();

        void performRemitPayValidation(String countryCode, String mobileNumber, String serviceCharge, String transactionValue);

        void getServiceChargeInfo(String recepientNumber, String pin, String amount, String comment);

        void getUserInfoFromMobileNumber(String mobileNumber, String receiverName);

        void postDataForPayMoneyGenerateOTP(String receiverMsisdn);

        void postDataForPayMoneyValidOTP(String mobileNumber, String otp);

        /**
         * The payload is a Gson JsonObject, unlike the org.json JSONObject delivered to the charge
         * slab callback.
         */
        void postDataForPayRemitTransaction(String messageBody, JsonObject payload);

        void postInsertPayMoneyDocument(InsertPayMoneryDocutmentInputModel insertPayMoneryDocutmentInputModel);

    }

    void onPayMoneyIcnInfoComplete(PayMoneyIcnInfo payMoneyIcnInfo, final String message);

    void onGMEIcnInfoCheckComplete(GmePayResponse gmePayResponse, final String message);

    void onPayMoneyTransactionComplete(String transactionId, final String message);

    void onFetchChargeSlabAndPurposeComplete(JSONObject jsonObject, final String message);


    void onRemitPayValidationSuccessful();


    void generatePayRemitOTPSuccess(String message);

    void validatePayMoneyRemitOTPSuccess(String message);

    void onRemitPayValidationUnsuccessful(String statusCode, String message);

    void remitPayTransactionSuccess(String transactionId, String message, String payType);

    /**
     * The charge and total come as strings, while the payer is an int code whose meanings this
     * contract does not define.
     */
    void onGettingServiceCharge(String chargeAmount, int chargePayer, final String totalAmount);

    void promptPayMoneyTransactionOffline(final String message);

    /**
     * Empty default bodies let a view that ignores this result compile without overriding it, and
     * the same holds for the next callback.
     */
    default void insertPaymoneyDocumentSuccess(ResponseBody responseBody) {

    }

    default void receiverInfoSuccess(GmePayResponse gmePayResponse, final String message) {

    }

}
