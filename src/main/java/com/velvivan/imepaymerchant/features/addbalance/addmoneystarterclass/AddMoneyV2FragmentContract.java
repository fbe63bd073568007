/*
 * Declares both sides of the add-money screen's MVP pairing. The nested interface lists what the
 * fragment asks the presenter to do: load linked banks and amount denominations, query charges or
 * cashback, and submit transactions. The outer methods are the callbacks through which the
 * presenter pushes those results back to the fragment.
 */
package com.velvivan.imepaymerchant.features.addbalance.addmoneystarterclass;

import com.velvivan.imepaymerchant.basepackage.contracts.BaseFragmentContract;
import com.velvivan.imepaymerchant.basepackage.contracts.BasePresenterInterface;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;

import java.util.List;

public interface AddMoneyV2FragmentContract extends BaseFragmentContract {

    interface AddMoneyV2FragmentPresenterInterface extends BasePresenterInterface {
        void getLinkedBankList();

        void getAddMoneyDenoList();

        void performAddMoneyTransaction(String pin, String destinationCode, String amount);

        /**
         * Variant whose command also carries the two hashes; the presenter orders it as keyword,
         * pin, destination, amount hash, pin hash, then plain amount.
         */
        void performAddMoneyTransactionForBOK(String pin, String destinationCode, String amount, String pinHash, String amountHash);

        void getSendMoneyChargeorCashBackInfo(String pin, String destinationCode, String amount);

        boolean checkIfUserIsKycVerified();

        String getMessageBody(String pin, String destinationCode, String amount);
    }

    void passDenoListToChildFragment(String denoList);

    void onAddMoneyTransactionComplete(String msg);

    void promptAddMoneyTransactionOffline(String msg);

    void setBankListToView(List<GenericRecyclerViewModel> bankList);

    void showBannerInsteadOfLinkedBankList(List<String> bannerList);

    void onGettingSendMoneyChargeorCashBackInfo(CashBackInfoResponse response);
}
