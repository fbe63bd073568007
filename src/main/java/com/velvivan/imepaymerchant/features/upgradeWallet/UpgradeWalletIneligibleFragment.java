package com.velvivan.imepaymerchant.features.upgradeWallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.superWalletModel.WalletCriteriaItem;
import com.velvivan.imepaymerchant.views.adapter.UpgradeCriteriaAdapter;

import java.util.List;

/**
 * Shown from the balance tab when the wallet may not be upgraded yet (upgrade status "3"). Lists
 * the upgrade criteria from the server, marking the ones already met.
 */
public class UpgradeWalletIneligibleFragment extends BaseTransactionWithLaterPinRequestFragment implements UpgradeWalletContract {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottomView)
    View bottomView;

    private UpgradeWalletContract.UpgradeWalletPresenterInterface presenter;
    private UpgradeCriteriaAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade_your_wallet_ineligible, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter = new UpgradeWalletPresenter(this);
        adapter = new UpgradeCriteriaAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter.getSuperWalletCriteria();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Listing the criteria needs no PIN.
    }

    @Override
    public void onRequestComplete(String message) {
        // The upgrade request belongs to the eligible screen.
    }

    @Override
    public void onGettingSuperWalletCriteria(List<WalletCriteriaItem> walletCriteria) {
        adapter.addData(walletCriteria);
    }

    @Override
    public void showError(String errorMessage) {
        showFailedMessageAsPopUpV2(errorMessage);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String loadingMessage) {
        showProgressBar(isLoading, loadingMessage);
    }
}
