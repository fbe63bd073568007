/*
 * Inflates the second mini statement layout and binds its RecyclerView; init fills the list with a
 * TransactionListRecyclerViewAdapter built with no arguments.
 */
package com.velvivan.imepaymerchant.features.wallet_balance_ministatement.walletTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.views.adapter.TransactionListRecyclerViewAdapter;

public class MiniStatementFragmentV2 extends BaseFragment {

    @BindView(R.id.miniStatementRecyclerView)
    RecyclerView recyclerView;
    private TransactionListRecyclerViewAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mini_statementv2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * Uses recyclerView, so it needs the ButterKnife binding from onViewCreated first;
     * notifyDataSetChanged then has the list redraw from the new adapter.
     */
    private void init() {
        adapter = new TransactionListRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
