package com.velvivan.imepaymerchant.features.payMoneyNewDesign.interactor;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.InsertPayMoneryDocutmentInputModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Contract for the pay-money flow. Apart from perfromTransaction and
 * performPayMoneyOfflineTransaction, each method is a result callback that takes a payload plus a
 * String message or identifier.
 */
public interface PayMoneyInteractor extends BaseFragmentInteractor {

    void perfromTransaction();

    void performPayMoneyOfflineTransaction(String url);

    /**
     * These callbacks use org.json.JSONObject, while requestForPayRemitTransaction takes
     * com.google.gson.JsonObject. The two types are not interchangeable and need explicit
     * conversion.
     */
    void onFetchChargeSlabAndPurposeComplete(JSONObject payMoneyChargeSlabAndPurposeInfo, String message);

    void onPayMoneyTransactionComplete(TransactionResponse response, String referenceId);

    void onGettingDenoAmountListFromStorage(DenoAmountListResponse response, String message);

    /**
     * OkHttp's ResponseBody can be consumed only once. An implementation of these ResponseBody
     * callbacks must read it a single time and keep the result.
     */
    void insertPayMoneyDocumentSuccess(ResponseBody responseBody);

    void generatePayMoneyRemitOTPSuccess(ResponseBody responseBody, String message);

    void validatePayMoneyRemitOTPSuccess(ResponseBody responseBody, String message);

    void onRemitPayValidationSuccessful(ResponseBody responseBody, String message);

    void payMoneyRemitSuccess(TransactionResponse response, String referenceId, String responseMessage);

    void onCalculateChargeForPayMoneyComplete(JSONObject payMoneyServiceChargeInfo, String message);

    void onCustomerProfileLoadComplete(final JSONObject payerProfileInfo, final String message);

    void onPayMoneyIcnInfoComplete(PayMoneyIcnInfo payMoneyIcnInfo, String message);

    void onCheckValidRecieverDetailComplete(final JSONObject validRecieverDetail, final String message);

    void onGettingServiceChargeInfo(CashBackInfoResponse response, String message);

    /**
     * The second argument here is named dataObject rather than message, as in receiverInfoSuccess.
     * Do not assume it carries display text.
     */
    void onPayMoneyConfirmationComplete(TransactionConfirmationResponse response, String dataObject);

    void onLoadPayerInformationComplete(final JSONObject payerProfileInfo, final String message);

    void onCheckGMEIcnInfoComplete(GmePayResponse gmePayResponse, String responseMessage);

    void receiverInfoSuccess(GmePayResponse response, String dataObject);

    /**
     * Every gateway call returns void. A caller learns the outcome only through callbacks such as
     * those declared above.
     */
    interface PayMoneyPrivilegedGateway extends PrivilegedGatewayInterface {

        void loadCustomerProfile(final String mimeType, final String intentType);

        void loadPayerInformation(final String mimeType, final String intentType);

        void checkValidRecieverDetail(final String mimeType, final String intentType);

        void loadPayerDetails();

        void calculateChargeForPayMoney(String paymentType, String senderMobile);

        /**
         * All parameters are plain Strings, so swapping two arguments still compiles. Keep the
         * declared order at every call site.
         */
        void payMoneyIcnInfo(String limit, String receiverName, String receiverType, String pageIndex);

        void checkGMEIcnInfo(String controlNo, String payload);

        void postDataForPayMoneyTransaction(String customerId, String senderMobileNumber, String dataObject, String mpin);

        void getPurposeChargeSlab(String serviceType, String senderMobile);

        void requestForPayMoneyGenerateOTP(String transactionId);

        void requestForPayMoneyValidOTP(String otp, String transactionId);

        void getDenoListFromStorage();

        void requestForInsertPayMoneyDocument(InsertPayMoneryDocutmentInputModel inputModel);

        void requestForPayRemitTransaction(String payRemitRequestId, JsonObject jsonObject);

        void postDataForRemitPayValidation(String senderNumber, String paymentType, String amount, String remitterId);

        void postDataForGmePayIcn(GmePayloadModel gmePayloadModel);

        void getUserInfo(String mobileNumber, String userType);

        void postDataForPayMoneyConfirmation(String customerId, String senderMobileNumber, String mpin);

        /**
         * Nine String parameters in a fixed order. A transposed argument is not caught by the
         * compiler.
         */
        void postDataForPayMoneyServiceCharge(String serviceType, String tranAmount, String purposeCode, String providerId, String partnerId, String sessionId, String mimeType, String intentType, String agentCode);

    }
}
