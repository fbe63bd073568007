/*
 * Shows the user's linked banks and fetches a mini statement for the one tapped. After binding,
 * init creates the presenter and adapter, and performDefaultAction asks the presenter for banks
 * held in storage. These arrive through setBankListToView, which hides the list when it is empty.
 * A tap saves the bank code under "bankId" and asks for the PIN. The base class then calls
 * onPinReceivedSuccessfully, which reads the code back and requests the statement online. Success
 * shows the message and closes the activity; a connection failure instead offers the encrypted
 * offline prompt.
 */
package com.velvivan.imepaymerchant.features.banking.ministatement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.adapter.LinkedBankAccountRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;

import java.util.List;

public class BankMiniStatementFragment extends BaseTransactionWithLaterPinRequestFragment
        implements LinkedBankAccountRecyclerViewAdapter.LinkedBankClickListener,
        BankMiniStatementFragmentContract {

    private BankMiniStatementFragmentPresenterInterface presenter;
    private LinkedBankAccountRecyclerViewAdapter recyclerViewAdapter;
    @BindView(R.id.bankListRecyclerView)
    RecyclerView bankListRecyclerView;
    @BindView(R.id.bankMinistatementHeadingTxtView)
    TextView errHeaderTxtView;
    @BindView(R.id.bankMinistatementNoteView)
    View noteView;

    public BankMiniStatementFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bank_ministatement, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init, because setupRecyclerView uses bankListRecyclerView.
        ButterKnife.bind(this, view);

        init();
        // The presenter has to exist before this call, so it comes after init.
        performDefaultAction(savedInstanceState);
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

    private void init() {
        presenter = new BankMiniStatementFragmentPresenter(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerViewAdapter = new LinkedBankAccountRecyclerViewAdapter(this);
        bankListRecyclerView.setAdapter(recyclerViewAdapter);
        // Adds a padding of 15 around each item through PaddingItemDecoration.
        bankListRecyclerView.addItemDecoration(new PaddingItemDecoration(15));
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        presenter.getLinkedBankList();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Reads back the bundle passed to requestForPin in onBankSelected, with an empty code if
        // "bankId" is missing.
        String bankCode = getDataAssociatedWithPin().getString("bankId", "");
        presenter.getBankMiniStatementOnline(bankCode, getPin());
    }

    @Override
    public void onBankSelected(GenericRecyclerViewModel genericRecyclerViewModel) {
        Bundle bundle = new Bundle();
        bundle.putString("bankId", genericRecyclerViewModel.getValue());
        // No request is sent yet; the statement is fetched only after a PIN arrives in
        // onPinReceivedSuccessfully.
        requestForPin(bundle);
    }

    @Override
    public void showLoadingDialog(boolean show, String loadingMessage) {
        showProgressBar(show, loadingMessage);
    }

    @Override
    public void showToastMessage(String toastMessage) {
        showPopUpMessage(toastMessage);
    }

    @Override
    public void showError(String errorMessage) {
        showNegativeResult(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void promptBankMinistatementTransactionOffline(String encryptedMessage) {
        promptUserForOfflineTransaction(encryptedMessage, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void setBankListToView(List<GenericRecyclerViewModel> bankList) {
        if (bankList != null && bankList.size() > 0) {
            recyclerViewAdapter.setData(bankList);
        } else {
            // A null or empty list swaps the list for the "no linked banks" heading.
            showNoApprovedBankListInView();
        }
    }

    private void showNoApprovedBankListInView() {
        // Both the list and the note are hidden, so only the heading text stays visible.
        bankListRecyclerView.setVisibility(View.GONE);
        noteView.setVisibility(View.GONE);
        errHeaderTxtView.setText(getString(R.string.no_linked_banks_available));
        errHeaderTxtView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecievingBankMiniStatement(String successMessage) {
        showToastMessage(successMessage);
        // Shows the statement message first and then closes the hosting activity.
        getActivity().finish();
    }
}
