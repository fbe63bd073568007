/*
 * Declares the contract between a pay-money screen and its data layer. The nested gateway
 * interface lists outgoing requests, such as profile lookups, charge calculation, OTP steps,
 * document upload, remit and confirmation posts. The outer interface lists entry points and
 * handlers that each take a response object or JSON plus a message string. Every method returns
 * void, so results must come back through handler calls rather than return values. The interface
 * fixes no call order and ties no handler to a given request; implementations decide both.
 */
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
 * Extends BaseFragmentInteractor, so an implementation also owes that interface's methods on top
 * of the ones declared here.
 */
public interface PayMoneyInteractor extends BaseFragmentInteractor {

    void perfromTransaction();

    void performPayMoneyOfflineTransaction(String messageBody);

    /**
     * Receives an org.json JSONObject, while requestForPayRemitTransaction takes a Gson
     * JsonObject; the two types are not interchangeable, so passing data between them needs a
     * conversion.
     */
    void onFetchChargeSlabAndPurposeComplete(JSONObject payMoneyChargeSlabAndPurposeInfo, String message);

    void onPayMoneyTransactionComplete(TransactionResponse response, String message);

    void onGettingDenoAmountListFromStorage(DenoAmountListResponse response, String message);

    /**
     * Gets a raw OkHttp ResponseBody, whose content can be read only once, so an implementation
     * should read it a single time and keep the parsed result.
     */
    void insertPayMoneyDocumentSuccess(ResponseBody responseBody);

    void generatePayMoneyRemitOTPSuccess(ResponseBody responseBody, String message);

    void validatePayMoneyRemitOTPSuccess(ResponseBody responseBody, String message);

    void onRemitPayValidationSuccessful(ResponseBody responseBody, String message);

    /**
     * Unlike the other handlers, takes a third argument for the remit type, and its message
     * parameter is named errorMessage.
     */
    void payMoneyRemitSuccess(TransactionResponse response, String errorMessage, String remitType);

    void onCalculateChargeForPayMoneyComplete(JSONObject payMoneyServiceChargeInfo, String message);

    void onCustomerProfileLoadComplete(final JSONObject payerProfileInfo, final String message);

    void onPayMoneyIcnInfoComplete(PayMoneyIcnInfo payMoneyIcnInfo, String message);

    void onCheckValidRecieverDetailComplete(final JSONObject validRecieverDetail, final String message);

    void onGettingServiceChargeInfo(CashBackInfoResponse response, String message);

    void onPayMoneyConfirmationComplete(TransactionConfirmationResponse response, String message);

    void onLoadPayerInformationComplete(final JSONObject payerProfileInfo, final String message);

    void onCheckGMEIcnInfoComplete(GmePayResponse gmePayResponse, String responseMessage);

    void receiverInfoSuccess(GmePayResponse response, String message);

    interface PayMoneyPrivilegedGateway extends PrivilegedGatewayInterface {

        void loadCustomerProfile(final String receiverMsisdn, final String auth);

        void loadPayerInformation(final String receiverMsisdn, final String auth);

        void checkValidRecieverDetail(final String receiverMobileNumber, final String receiverName);

        void loadPayerDetails();

        void calculateChargeForPayMoney(String source, String amount);

        void payMoneyIcnInfo(String icn, String flag, String receiverMobileNumber, String receiverName);

        void checkGMEIcnInfo(String icnNumber, String flag);

        /**
         * All four parameters are String, so swapped arguments still compile; callers must keep
         * this exact order.
         */
        void postDataForPayMoneyTransaction(String msisdn, String messageBody, String authorization, String remarks);

        void getPurposeChargeSlab(String msisdn, String auth);

        void requestForPayMoneyGenerateOTP(String receiverMsisdn);

        void requestForPayMoneyValidOTP(String mobileNumber, String otp);

        void getDenoListFromStorage();

        void requestForInsertPayMoneyDocument(InsertPayMoneryDocutmentInputModel inputModel);

        /**
         * The only gateway method whose payload is a Gson JsonObject; it is sent alongside a
         * separate message string.
         */
        void requestForPayRemitTransaction(String messageBody, JsonObject payload);

        void postDataForRemitPayValidation(String senderNumber, String paymentType, String amount, String remitterId);

        /**
         * Sends the whole GmePayloadModel, so any field the caller left unset reaches this call as
         * null.
         */
        void postDataForGmePayIcn(GmePayloadModel gmePayloadModel);

        void getUserInfo(String msisdn, String name);

        void postDataForPayMoneyConfirmation(String transactionId, String msisdn, String authorization);

        /**
         * All nine parameters are String, so the compiler cannot catch two swapped arguments, such
         * as amount and product; callers must keep this exact order.
         */
        void postDataForPayMoneyServiceCharge(String authorization, String msisdn, String pin, String destinationMsisdn, String keyword, String amount, String product, String extra, String comment);

    }
}
