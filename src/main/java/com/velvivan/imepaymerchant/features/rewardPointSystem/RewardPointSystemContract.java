/*
 * Declares the view callbacks that a reward points presenter reports results to, together with the
 * nested presenter operations the view calls.
 */
package com.velvivan.imepaymerchant.features.rewardPointSystem;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RedeemResponse;
import com.velvivan.imepaymerchant.data.model.rewardPoint.RewardPointResponse;

public interface RewardPointSystemContract extends BaseFragmentContract {
    interface RewardPointSystemPresenterInterface extends BasePresenterInterface {
        void getCashbackInfo(String pin, String amount);

        void performTransaction(String receivedPIN, String itemCode);

        /**
         * rewardPoint is a string; RewardPointActivity passes String.valueOf of the selected product's
         * points.
         */
        void postDataForRedeem(String pin, String rewardPoint, String itemCode, String flag);

        /**
         * RewardPointActivity calls this when a GetReward item is published, and expects the
         * result through onRewardPointRequestComplete.
         */
        void postDataForRewardPointsRequest();
    }

    /**
     * RewardPointActivity keeps the total credits from this response and republishes it on its
     * shared view model.
     */
    void onRewardPointRequestComplete(RewardPointResponse rewardPointResponse);
    void onGettingCashbackInfo(String commissionAmount, String chargeAmount);
    void onTransactionComplete(String stan);
    void onTransactionConfirmationComplete(String message);
    /**
     * RewardPointActivity shows the response description in a popup.
     */
    void onRedeemRequestComplete(RedeemResponse redeemResponse);

}
