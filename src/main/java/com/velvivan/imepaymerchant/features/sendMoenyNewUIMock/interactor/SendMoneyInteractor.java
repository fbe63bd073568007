/*
 * Declares the callbacks that the send-money data layer reports back into, and, nested, the
 * gateway operations that start those requests. SendMoneyPresenter implements the outer interface
 * and holds a SendMoneyPrivilegedGateway built with itself. A call such as loadCustomerProfile
 * therefore goes from presenter to gateway, and the reply comes back through
 * onCustomerProfileLoadComplete. The presenter treats a null response as failure and shows the
 * paired message as an error, a toast or a null view callback.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.interactor;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.DenoAmountListResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation.LoadSenderInformation;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public interface SendMoneyInteractor extends BaseFragmentInteractor {

    void onCustomerProfileLoadComplete(JSONObject response,String message);
    void onGettingServiceChargeInfo(CashBackInfoResponse response, String message);

    void perfromTransaction();

    void onSendMoneyTransactionComplete(TransactionResponse response, String message);

    void onSendMoneyConfirmationComplete(TransactionConfirmationResponse response, String message);

    /**
     * Takes the plain transaction text to be sent by SMS. The presenter encrypts it and asks the
     * view to prompt with the result rather than contacting a server.
     */
    void performSendMoneyOfflineTransaction(String transactionData);

    void onGettingDenoAmountListFromStorage(DenoAmountListResponse response, String message);

    void onCheckValidRecieverDetailComplete(JSONObject response,String message);

    void onLoadSenderInformationComplete(LoadSenderInformation information,String message);

    void onCalculateChargeForSendMoneyComplete(JSONObject response,String message);

    void onFetchChargeSlabAndPurposeComplete(JSONObject response,String message);

    /**
     * Carries the raw HTTP body undecoded. The receiver parses ResponseCode out of it, so the body
     * can be read only once.
     */
    void onRemitSendValidationSuccessful(ResponseBody responseBody,String message);


    /**
     * getAuth and getUserMsisdn, which the presenter uses to supply the authorization and user
     * number for several calls here, are inherited through PrivilegedGatewayInterface.
     */
    interface SendMoneyPrivilegedGateway extends PrivilegedGatewayInterface{

        void getPurposeChargeSlab(String msisdn,String auth);

        void loadSenderDetails();

        void postDataForSendMoneyServiceCharge(String authorization, String msisdn, String pin, String destinationMsisdn,
                                               String keyword, String amount, String product, String agentCode,String district);

        /**
         * The presenter passes the space-separated transaction text as transactionBody and its
         * purpose string as payLoad.
         */
        void postDataForSendMoneyTransaction(String msisdn, String transactionBody, String authorization, String payLoad);

        void postDataForSendMoneyConfirmation(String transactionId, String msisdn, String authorization);

        void getDenoListFromStorage();

        void checkValidRecieverDetail(String senderMsisdn, String receiverMsisdn);

        void loadCustomerProfile(String msisdn, String recipientNumber);

        void calculateChargeForSendMoney(String receiverDistrict, String amount);

        void loadSenderInformation(String senderMsisdn, String amount);

        void postDataForRemitSendValidation(String senderMsisdn, String receiverMsisdn, String amount, String pin);


    }
}
