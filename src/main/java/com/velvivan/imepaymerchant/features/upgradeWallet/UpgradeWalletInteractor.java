/*
 * Declares the callbacks a gateway uses to hand request results to the presenter, and the
 * gateway's own request methods. A result carries either a body with an empty error or null with
 * the error text.
 */
package com.velvivan.imepaymerchant.features.upgradeWallet;

import com.velvivan.imepaymerchant.appInterfaces.PrivilegedGatewayInterface;
import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.superWalletModel.SuperWalletCriteriaResponse;

import okhttp3.ResponseBody;

public interface UpgradeWalletInteractor extends BaseFragmentInteractor {

        void onPostDataComlete(ResponseBody responseBody, String error);
        void onGettingSuperWalletCriteria(SuperWalletCriteriaResponse response, String error);


        interface UpgradeWalletPrivilegedGateway extends PrivilegedGatewayInterface {

                void postDataForInsertEligibleForSuperWallet(String msisdn, String auth);
                void postDataForSuperWalletCriteria(String msisdn, String auth);


        }
}
