/*
 * Defines the screen-side callbacks for the wallet-upgrade feature and the presenter actions that
 * trigger them. The presenter reports a finished eligibility request or the fetched criteria list
 * back through this view.
 */
package com.velvivan.imepaymerchant.features.upgradeWallet;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.superWalletModel.WalletCriteriaItem;

import java.util.List;

public interface UpgradeWalletContract extends BaseFragmentContract {

    /**
     * Receives the server's ResponseDescription text when the eligibility insert succeeds.
     */
    void onRequestComplete(String message);

    void onGettingSuperWalletCriteria(List<WalletCriteriaItem> walletCriteria);

    interface UpgradeWalletPresenterInterface extends BasePresenterInterface {

        void sendToInsertEligibleForSuperWallet();

        void getSuperWalletCriteria();
    }

}
