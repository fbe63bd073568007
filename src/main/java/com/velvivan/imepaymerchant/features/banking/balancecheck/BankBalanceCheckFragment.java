/*
 * Runs the bank balance check screen. Once the view exists, it binds the views, creates the
 * presenter, sets up the list and asks the presenter for the linked banks. Tapping a bank stores
 * that row's value under "bankId" and asks the base class for a PIN. When the PIN arrives, the
 * stored id and the PIN go to the presenter for an online balance request. Results come back
 * through the contract methods: a list or an empty-state message, an offline prompt carrying an
 * encrypted message, an error, or the balance text, after which the activity closes.
 */
package com.velvivan.imepaymerchant.features.banking.balancecheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.adapter.LinkedBankAccountRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;

import java.util.List;

public class BankBalanceCheckFragment extends BaseTransactionWithLaterPinRequestFragment
        implements BankBalanceCheckFragmentContract, LinkedBankAccountRecyclerViewAdapter.LinkedBankClickListener {


    @BindView(R.id.bankBalanceHeadingTxtView)
    TextView errHeaderTxtView;
    @BindView(R.id.bankListRecyclerView)
    RecyclerView bankListRecyclerView;

    /**
     * Created in init, so calls that reach the presenter (list loading, PIN callback, pause and
     * resume) depend on onViewCreated having run first.
     */
    private BankBalanceCheckFragmentPresenterInterface presenter;

    private LinkedBankAccountRecyclerViewAdapter recyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_balance, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because setupRecyclerView uses the bound list view.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        presenter = new BankBalanceFragmentPresenter(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerViewAdapter = new LinkedBankAccountRecyclerViewAdapter(this);
        bankListRecyclerView.setAdapter(recyclerViewAdapter);
        // The decoration is added once per call; each call to setupRecyclerView adds another one.
        bankListRecyclerView.addItemDecoration(new PaddingItemDecoration(15));
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        presenter.getLinkedBankList();
    }


    @Override
    public void onBankSelected(GenericRecyclerViewModel bankData) {
        Bundle bundle = new Bundle();
        // The bundle is handed to requestForPin and read back with getDataAssociatedWithPin once
        // the PIN is received, which carries the selected bank across the PIN prompt.
        bundle.putString("bankId", bankData.getValue());
        requestForPin(bundle);
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // An empty string is used if the bundle has no "bankId" entry.
        presenter.getBankBalanceOnline(getDataAssociatedWithPin().getString("bankId", ""),getPin());
    }

    @Override
    public void showLoadingDialog(boolean status, String message) {
        showProgressBar(status, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMessage) {
        // The error is shown with a try-again label from the string resources.
        showNegativeResult(errorMessage, getActivity().getResources().getString(R.string.try_again));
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
    public void promptBalanceCheckTransactionOffline(String encryptedMessage) {
        promptUserForOfflineTransaction(encryptedMessage, getActivity().getResources().getString(R.string.proceed_string));
    }


    @Override
    public void setBankListToView(List<GenericRecyclerViewModel> data) {
        // A null or empty list hides the list and shows the "no linked banks" text in the header
        // instead.
        if (data != null && data.size() > 0) {
            recyclerViewAdapter.setData(data);
        } else {
            showNoApprovedBankListInView();
        }
    }

    @Override
    public void onRecievingBankBalance(String responseDescription) {
        showToastMessage(responseDescription);
        // The balance is shown as a pop-up and the hosting activity is closed right away, so the
        // screen does not stay open after a successful check.
        getActivity().finish();
    }


    private void showNoApprovedBankListInView() {
        bankListRecyclerView.setVisibility(View.GONE);
        errHeaderTxtView.setText(getString(R.string.no_linked_banks_available));
        errHeaderTxtView.setVisibility(View.VISIBLE);
    }

}
