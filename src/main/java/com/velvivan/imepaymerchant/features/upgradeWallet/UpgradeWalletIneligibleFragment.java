package com.velvivan.imepaymerchant.features.upgradeWallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.superWalletModel.WalletCriteriaItem;
import com.velvivan.imepaymerchant.views.adapter.UpgradeCriteriaAdapter;

import java.util.List;

/**
 * Shown from the balance tab when the wallet may not be upgraded yet (upgrade status "3"). Lists
 * the upgrade criteria from the server, marking the ones already met. The eligible screen's
 * presenter, lifecycle and messages, with the criteria list in place of the upgrade button.
 */
public class UpgradeWalletIneligibleFragment extends UpgradeWalletEligibleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UpgradeCriteriaAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upgrade_your_wallet_ineligible, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new UpgradeCriteriaAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        presenter.getSuperWalletCriteria();
    }

    @Override
    public void onRequestComplete(String message) {
        // The upgrade request belongs to the eligible screen.
    }

    @Override
    public void onGettingSuperWalletCriteria(List<WalletCriteriaItem> walletCriteria) {
        adapter.addData(walletCriteria);
    }
}
