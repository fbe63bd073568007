/*
 * Presenter-side callback for the gateway, receiving the parsed bank list response or null plus a
 * message. The nested gateway interface loads that list from storage.
 */
package com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment;

import com.velvivan.imepaymerchant.basepackage.interactors.BaseFragmentInteractor;
import com.velvivan.imepaymerchant.data.model.bankListModel.ApprovedBankListResponse;

public interface SelectSourceMoneyFragmentInteractor extends BaseFragmentInteractor {

    void onGettingBankListFromStorage(ApprovedBankListResponse approvedBankListResponse, String errorIfAny);

    interface SelectSourceMoneyGateway {
        void getBankListFromStorage();
    }
}
