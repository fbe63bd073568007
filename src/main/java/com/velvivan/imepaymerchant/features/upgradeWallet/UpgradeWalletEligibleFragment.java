/*
 * Inflates its layout and binds its views, then creates a presenter with itself as the view. The
 * button asks the presenter to send the upgrade request. The presenter answers through the
 * contract callbacks, which this class maps onto the base class's pop-ups and progress bar. Pause,
 * resume and destroy are passed on to the presenter.
 */
package com.velvivan.imepaymerchant.features.upgradeWallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.superWalletModel.WalletCriteriaItem;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;

import java.util.List;

/**
 * Shown from the balance tab when the wallet may be upgraded (upgrade status "2"). The button sends
 * the upgrade request; the server's description is shown once it answers 100.
 */
public class UpgradeWalletEligibleFragment extends BaseTransactionWithLaterPinRequestFragment implements UpgradeWalletContract {

    @BindView(R.id.learnHowIMEButton)
    IMERedButton learnHowIMEButton;
    @BindView(R.id.bottomView)
    View bottomView;

    /**
     * Package-private so the ineligible subclass can ask it for the criteria. It stays null until
     * onViewCreated runs.
     */
    UpgradeWalletContract.UpgradeWalletPresenterInterface presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade_your_wallet_eligible, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The presenter is created after binding. The subclass calls super first in onViewCreated,
        // so the presenter already exists when the subclass requests the criteria.
        presenter = new UpgradeWalletPresenter(this);
    }

    @OnClick(R.id.learnHowIMEButton)
    public void onViewClicked() {
        presenter.sendToInsertEligibleForSuperWallet();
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
        // The presenter is null if the view was never created, for example when the fragment is
        // destroyed before onViewCreated.
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The upgrade request needs no PIN.
    }

    @Override
    public void onRequestComplete(String message) {
        showSuccessMessageAsPopUpV2(message);
    }

    @Override
    public void onGettingSuperWalletCriteria(List<WalletCriteriaItem> walletCriteria) {
        // The criteria list belongs to the ineligible screen.
    }

    @Override
    public void showError(String errorMessage) {
        showFailedMessageAsPopUpV2(errorMessage);
    }

    @Override
    public void showToastMessage(String message) {
        // Despite the method's name, the message appears as a pop-up rather than a toast.
        showPopUpMessage(message);
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String loadingMessage) {
        showProgressBar(isLoading, loadingMessage);
    }
}
