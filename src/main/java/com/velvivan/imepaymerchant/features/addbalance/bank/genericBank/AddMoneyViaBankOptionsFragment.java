/*
 * Offers two bank-based add-money routes and opens the shared bank list screen for the chosen one.
 * Each click handler checks connectivity first. It then sends a bundle whose "valueDataFrom" key
 * is "EBANK" or "MBANK", and BankListFragment reads that key to pick which bank type to request.
 * Clicks arrive through the generated _ViewBinding class, which ButterKnife.bind attaches in
 * onViewCreated.
 */
package com.velvivan.imepaymerchant.features.addbalance.bank.genericBank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.Objects;

/**
 * <p>
 * This class represents the bank options for adding money.
 * <p>
 * Currently eBanking and mobile banking
 */

public class AddMoneyViaBankOptionsFragment extends BaseTransactionWithLaterPinRequestFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_money_via_bank_options, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    private void init() {

    }

    /**
     * Must stay non-private because the generated binding in this package calls it directly.
     * requireNonNull throws if the fragment is no longer attached when the click lands.
     */
    @OnClick(R.id.bankListLayout)
    protected void onBankListClick() {
        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Utils.showErrorToast(getContext(), "It seems you are not connected to the internet. Please connect and try again.");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("valueDataFrom", "EBANK");
            // The layout id selects the bank list screen, and the bundle travels with it as that
            // requested fragment's data.
            requestFragmentInNewActivity(R.layout.fragment_bank_list, getString(R.string.select_bank), bundle);
        }
    }

    /**
     * Same flow as onBankListClick, differing only in the "MBANK" value.
     */
    @OnClick(R.id.mobilebankingLayout)
    protected void onMobileBankingClick() {
        if (!Utils.isNetworkAvailable(Objects.requireNonNull(getContext()))) {
            Utils.showErrorToast(getContext(), "It seems you are not connected to the internet. Please connect and try again.");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("valueDataFrom", "MBANK");
            requestFragmentInNewActivity(R.layout.fragment_bank_list, getString(R.string.select_bank), bundle);
        }
    }

}
