/*
 * Defines both sides of the V3 mobile recharge data layer. The nested gateway interface lists the
 * calls the interactor can make, and the outer methods are the callbacks the gateway answers with.
 * Each response callback takes a result and an error string. In MobileRechargeFragmentGatewayV3
 * the network callbacks pass an empty string with a result and null with an error, and the
 * deno-list callbacks always pass an empty string.
 */
package com.velvivan.imepaymerchant.features.mobilerecharge.mobilerechargev3;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;

public interface MobileRechargeV3FragmentInteractor extends BaseFragmentInteractor {
    //gateway interface
    interface MobileRechargeV3Gateway extends PrivilegedGatewayInterface {
        /**
         * The second argument is a complete request body string, sent as-is under MessageBody.
         */
        void postDataForMobileRechargeTransaction(String send_mobile_no
                , String transactionRequestBody
                , String send_secrete_token);

        /**
         * Argument order matters. After the token, the implementation maps the arguments to
         * MSISDN, Pin, DestinationMsisdn, Keyword, Amount, Product and ReferenceId, whatever the
         * parameter names here say.
         */
        void postDataForMobileRechargeCashback(String token, String mobileNumber, String defaultTransactionPIN, String rechargeMobileNumber, String keyword, String amount, String keyword1, String keyword2);

        void postDataForMobileRechargeConfirmation(String otpPinConfirm
                , String send_mobile_no
                , String send_secrete_token);


        /**
         * In the implementation, true allows a stored list to be read first, and false always uses
         * the Mocker list.
         */
        void getNTCPrepaidDenoList(boolean orEngine);

        void getNTCPostPaidDenoList(boolean orEngine);

        void getNCELLDenoList(boolean orEngine);

        void getSmartCellDenoList(boolean orEngine);

        void getCDMAPrepaidDenoList(boolean orEngine);

        void getCDMAPostPaidDenoList(boolean orEngine);

        void getUTLDenoList(boolean orEngine);

    }

    void onGettingCashbackInfo(CashBackInfoResponse response, String errorMessage);

    /**
     * The gateway calls this with no arguments when the cashback lookup cannot connect.
     */
    void performMobileRecharge();

    void onRechargeTransactionComplete(TransactionResponse response, String errorMessage);

    void onRechargeConfirmationComplete(TransactionConfirmationResponse response, String errorMessage);

    /**
     * Receives the unsent message body when a recharge request cannot connect.
     */
    void performRechargePaymentOfflineTransaction(String transactionMessageString);


    /**
     * The gateway calls this synchronously, without the checkUIState check used for network
     * replies.
     */
    void onGettingNTCPrePaidDenoList(DenoAmountListResponse amountListResponse, String errorMessage);

    void onGettingNTCPostPaidDenoList(DenoAmountListResponse amountListResponse, String errorMessage);

    void onGettingNcellDenoList(DenoAmountListResponse amountListResponse, String errorMessage);

    void onGettingSmartCellDenoList(DenoAmountListResponse amountListResponse, String errorMessage);

    void onGettingCDMAPrepaidDenoList(DenoAmountListResponse amountListResponse, String errorMessage);

    void onGettingCDMAPostPaidDenoList(DenoAmountListResponse amountListResponse, String errorMessage);

    void onGettingUTLDenoList(DenoAmountListResponse amountListResponse, String errorMessage);

}
