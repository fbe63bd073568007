/*
 * Defines both sides of the send-money screen's presenter–view link. The nested presenter
 * interface holds the requests the view can start. The outer interface, which extends
 * BaseFragmentContract, holds the results the presenter pushes back. SendMoneyPresenter implements
 * the nested interface and keeps a SendMoneyContract reference. Each request it handles therefore
 * ends, after a gateway reply, in one of these view callbacks or in an error or toast shown
 * through the base contract.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.contract;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.models.senderInformation.LoadSenderInformation;

import java.util.List;

import org.json.JSONObject;

public interface SendMoneyContract extends BaseFragmentContract {
    /**
     * Requests started by the view. In SendMoneyPresenter most of them open a loading dialog
     * before calling the gateway.
     */
    interface SendMoneyPresenterInterface extends BasePresenterInterface {

        void getServiceChargeInfo(String recepientNumber,String pin,String amount,String remarks);

        void getPurposeChargeSlab();

        void loadSenderDetails();

        void performSendMoneyTransaction(String amount, String recipientName, String recipientNumber, String senderMsisdn,
                                          String senderName, String remarks, String purpose, String purposeCode);

        void getDenoListForMobileSendMoney();

        void checkValidRecieverDetail(String recepientNumber, String recepientName);

        void loadCustomerProfile(String msisdn, String recipientNumber);

        void calculateChargeForSendMoney(String receiverDistrict, String amount);

        void loadSenderInformation(String senderMsisdn, String amount);

        void performRemitSendValidation(String senderMsisdn, String receiverMsisdn, String amount, String pin);
    }

    /**
     * paidBy comes from the reply's charge payer field, and both amounts are passed through as the
     * reply's strings without parsing.
     */
    void onGettingServiceCharge(String chargeAmount, int paidBy, String totalAmount);

    void onLoadSenderDetailComplete();

    void onSendMoneyTransactionComplete(String message);

    void promptSendMoneyTransactionOffline(String smsData);

    void setDenoListForMobileTabFragment(List<GenericRecyclerViewModel> denoList);

    /**
     * Like the other JSONObject callbacks, the presenter passes a null response with a failure
     * message, or the response with an empty message on success.
     */
    void onCheckValidRecieverDetailComplete(JSONObject response,String message);

    void onLoadCustomerProfileComplete(JSONObject response, String message);

    void onFetchChargeSlabAndPurposeComplete(JSONObject response,String message);

    void onCalculateChargeForSendMoneyComplete(JSONObject response,String message);

    void onLoadSenderInformationComplete(LoadSenderInformation information,String message);

    void onRemitSendValidationSuccessful();

    /**
     * Receives the ResponseCode and ResponseDescription strings of a remit validation reply whose
     * code is neither "100" nor "101".
     */
    void onRemitSendValidationUnsuccessful(String responseCode, String responseDescription);



}
