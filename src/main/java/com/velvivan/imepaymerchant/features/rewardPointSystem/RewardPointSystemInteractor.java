/*
 * Defines the contract between the two layers. The outer interface is the result side, with five
 * callbacks that each take a response body and a message. The nested interface lists the five
 * matching requests. Each request ends in a call to its paired callback: a non-null body with ""
 * on success, or null with error text on failure.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RedeemResponse;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RewardPointResponse;

public interface RewardPointSystemInteractor extends BaseFragmentInteractor {

    void onGettingRewardPoint(RewardPointResponse body, String returnMsg);

    void onGettingCashbackInfo(CashBackInfoResponse body, String returnMsg);

    void onTransactionComplete(TransactionResponse body, String returnMsg);

    void onConfirmationComplete(TransactionConfirmationResponse body, String returnMsg);

    void onRedeemRequestComplete(RedeemResponse body, String returnMsg);


    /**
     * Each postDataFor method is paired with one callback above: reward point with
     * onGettingRewardPoint, transaction with onTransactionComplete, cashback with
     * onGettingCashbackInfo, confirmation with onConfirmationComplete, and redeem with
     * onRedeemRequestComplete.
     */
    interface RewarPointSystemGateway extends PrivilegedGatewayInterface{

        void postDataForRewardPoint(String msisdn, String authToken);

        void postDataForTransaction(String msisdn, String uid, String authToken);

        void postDataForCashback(String authToken, JsonObject payload);

        void postDataForPaymentConfirmation(String transactionId, String msisdn, String authToken);

        void postDataForRedeem(String userAuthToken, JsonObject payload);
    }
}
