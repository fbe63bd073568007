/*
 * Shows the wallet's mini statement list in a tab of a parent WalletFragmentV2. When the tab
 * becomes visible with network and no data yet, it asks the parent for the statement. The parent
 * delivers the list to setMinistatementData, which fills the list at once if the tab is visible
 * and otherwise keeps a task that a later visible hint runs. Without network the list area is
 * swapped for a no-internet message.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.interactors.FragmentLifecycle;
import com.velvivan.imepaymerchant.data.model.MiniStatementResponse;
import com.velvivan.imepaymerchant.features.wallet_balance_ministatement.WalletFragmentV2;
import com.velvivan.imepaymerchant.views.adapter.MiniStatementRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.buttons.IMETransparentButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.List;
import java.util.Objects;

public class MiniStatementFragment extends BaseFragment implements View.OnClickListener, FragmentLifecycle {

    @BindView(R.id.miniStatementRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.checkBalanceOfflineBtn)
    IMETransparentButton checkBalanceOfflineBtn;
    WalletFragmentPresenter walletFragmentPresenter;
    @BindView(R.id.tv_lastTransactions)
    NunitoSemiBoldTextView lastTransactions;
    @BindView(R.id.tv_no_statement)
    NunitoSemiBoldTextView tvNoStatement;
    @BindView(R.id.tv_no_internet)
    NunitoSemiBoldTextView tvNoInternet;
    @BindView(R.id.ll_mini_statement)
    LinearLayout llMiniStatement;
    private MiniStatementRecyclerViewAdapter adapter;
    private int arraySize;
    /**
     * Pending adapter swap for data that arrived while the tab was hidden; it is cleared when it
     * runs or when fresh data is applied directly.
     */
    private Runnable scheduledTask;
    /**
     * Mirrors the last setUserVisibleHint value and decides between applying data now and
     * deferring it.
     */
    private boolean isViewVisible;
    /**
     * True once a non-empty list has arrived; while false, each visible hint with network fetches
     * again.
     */
    private boolean hasData = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mini_statement, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
    }

    private void performDefaultAction(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        checkBalanceOfflineBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        checkBalanceOfflineBtn.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkBalanceOfflineBtn:
                break;
        }
    }

    public void setMinistatementData(List<MiniStatementResponse> miniStatementResponses) {
        // Only a non-null, non-empty list counts as data.
        hasData = miniStatementResponses != null && miniStatementResponses.size() > 0;
        if (isViewVisible) {
            // The heading counts two fewer than the list size; for example, 12 entries read "Last
            // 10 Transactions".
            arraySize = miniStatementResponses.size() - 2;
            lastTransactions.setText("Last " + arraySize + " Transactions");
            adapter = new MiniStatementRecyclerViewAdapter(miniStatementResponses);
            recyclerView.setAdapter(adapter);
            // Any older deferred list is dropped so it cannot overwrite this one later.
            scheduledTask = null;
        } else
            // apply the data once the page becomes visible
            scheduledTask = () -> {
                adapter = new MiniStatementRecyclerViewAdapter(miniStatementResponses);
                recyclerView.setAdapter(adapter);
                scheduledTask = null;
            };
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Stored before the network check, so a hidden hint also turns later updates into deferred
        // tasks.
        isViewVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // requireNonNull throws if the hint arrives while the fragment is not attached to an
            // activity.
            if (!Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                tvNoInternet.setVisibility(View.VISIBLE);
                llMiniStatement.setVisibility(View.GONE);
            } else {
                // With no data yet it shows the list area and asks the parent to fetch; with data
                // it applies any list deferred while hidden.
                if (isVisibleToUser && !hasData) {
                    tvNoInternet.setVisibility(View.GONE);
                    llMiniStatement.setVisibility(View.VISIBLE);
                    ((WalletFragmentV2) getParentFragment()).getDataForMiniStatementV2();
                } else if (isVisibleToUser) {
                    if (scheduledTask != null)
                        scheduledTask.run();
                }
            }

        }

    }

    /**
     * Nothing is done on pause or resume; visibility is handled in setUserVisibleHint.
     */
    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment() {

    }
}
