/*
 * Screen that lists the user's linked bank accounts and handles unlinking and linking them. The
 * fragment is the view: it creates BankSettingFragmentPresenter on itself, asks it for the linked
 * list on first creation, and shows the list through setLinkedBankList. Unlinking has a fixed
 * order. A bank tap stores its code and name, a confirm dialog asks for a PIN, the PIN callback
 * sends the unlink through the presenter, and completion asks the presenter to record the bank as
 * unlinked. The selectedBankCode and bankName fields carry state across that round trip.
 */
package com.velvivan.imepaymerchant.features.bankSetting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.views.adapter.LinkedBankAccountRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.LinkBankChargeDialog;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LinePagerIndicatorRight;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;

import java.util.List;
import java.util.Objects;

public class BankSettingFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener,
        LinkedBankAccountRecyclerViewAdapter.LinkedBankClickListener,
        BankSettingFragmentContract,
        LinkBankChargeDialog.LinkToBankConfiramtion {

    @BindView(R.id.addNewBankView)
    View addNewBank;

    @BindView(R.id.linkedBankRecyclerView)
    RecyclerView linkedBankRecyclerView;
    @BindView(R.id.selectFromApprovedBankListTxtView)
    TextView selectFromBankTxtView;
    /**
     * Set by onBankSelected and read after the PIN arrives. It stays "" until a bank is tapped.
     */
    private String selectedBankCode = "";
    /**
     * Bank display name used in the unlink prompt and again in onBankUnlinkComplete, so it must
     * not change between selection and completion.
     */
    private String bankName;
    private SBankSettingFragmentPresenterInterface presenter;
    private LinkedBankAccountRecyclerViewAdapter recyclerViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_setting, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init, because setupRecyclerView uses linkedBankRecyclerView.
        ButterKnife.bind(this, view);
        init();
        // The presenter exists before this call because init created it.
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        this.presenter = new BankSettingFragmentPresenter(this);


        setupRecyclerView();

    }


    private void setupRecyclerView() {
        // The adapter reports taps back through this fragment's onBankSelected.
        recyclerViewAdapter = new LinkedBankAccountRecyclerViewAdapter(this, true);
        linkedBankRecyclerView.setAdapter(recyclerViewAdapter);
        linkedBankRecyclerView.addItemDecoration(new PaddingItemDecoration(15));
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // The list is fetched only on first creation. When the fragment is recreated with saved
        // state, no new request is made here.
        if (savedInstanceState == null) {
            presenter.getLinkedBankList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The click listener is attached in onStart and removed in onStop, so taps reach onClick
        // only while the fragment is started.
        addNewBank.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        addNewBank.setOnClickListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes lifecycle changes to the presenter so it can track whether the UI is active.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        popExistingFragmentFromStackInHostActivity();
        presenter.performBankUnlinkTransaction(selectedBankCode, getPin());

    }

    @Override
    public void onClick(View v) {
        // Only the add-bank view is registered with this listener.
        if (v.getId() == R.id.addNewBankView) {
            openLinkBank();
        }
    }

    private void openLinkBank() {
        addNewBankRequest();
    }


    private void addNewBankRequest() {
        // Opens the unlinked-bank list in a new activity so the user can pick a bank to link.
        requestFragmentInNewActivity(R.layout.fragment_unlinked_bank_list, getString(R.string.select_bank), null);
    }

    @Override
    public void onBankSelected(GenericRecyclerViewModel selectedItem) {
        selectedBankCode = selectedItem.getValue();
        bankName = selectedItem.getView();
        showUnlinkDialog(bankName);
    }

    @Override
    public void showLoadingDialog(boolean tof, String message) {
        showProgressBar(tof, message);
    }


    @Override
    public void showToastMessage(String message) {
        showSuccessMessageAsPopUpV2(message);
    }

    @Override
    public void showError(String message) {
        showFailedMessageAsPopUpV2(message);
    }

    @Override
    public void setLinkedBankList(List<GenericRecyclerViewModel> approvedBankList) {
        // A null or empty list shows the "no linked banks" state instead.
        if (approvedBankList != null && approvedBankList.size() > 0) {
            PagerSnapHelper helper = new PagerSnapHelper();
            // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if the
            // RecyclerView already has a fling listener, so the listener is cleared first. This
            // lets the list be set again.
            linkedBankRecyclerView.setOnFlingListener(null);
            helper.attachToRecyclerView(linkedBankRecyclerView);
            recyclerViewAdapter.setData(approvedBankList);
            // The page indicator appears only when there are at least two banks to swipe between.
            if (approvedBankList.size() > 1) {
                linkedBankRecyclerView.addItemDecoration(new LinePagerIndicatorRight());
            }
        } else {
            showNoApprovedBankListInView();
        }
    }

    @Override
    public void onBankUnlinkComplete(String message) {
        // Uses the bankName stored at selection time to add the bank back to the list of banks
        // available for linking.
        presenter.addUnlinkedBankInStorage(bankName);
        showToastMessage(message);
    }

    private void showNoApprovedBankListInView() {
        linkedBankRecyclerView.setVisibility(View.GONE);
        selectFromBankTxtView.setText(getString(R.string.no_linked_banks_available));
    }

    @Override
    public void onProceedToLinktoBank() {
        // Users whose KYC is not verified get a dialog instead of the link options screen.
        if (!IMEPAYApplication.isKYCVerified()) {
            showLinkKYCDialog();
            return;
        }
        requestFragmentInNewActivity(R.layout.fragment_bank_link_options, getString(R.string.link_account), null);
    }

    private void showLinkKYCDialog() {
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(Objects.requireNonNull(getContext()));
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_icon_alert, null);

        TextView genericNoteV2TitleTxtView = dialogView.findViewById(R.id.genericNoteV2TitleTxtView);
        TextView genericNoteV2MessageTxtView = dialogView.findViewById(R.id.genericNoteV2MessageTxtView);

        // Reads the stored KYC flag, defaulting to "Y". "U" switches the dialog to the
        // pending-verification message.
        String kycstatus = IMEPAYApplication.getStorage().getString("isUserKycVerified", "Y");

        TextView genericNoteV2OkButton = dialogView.findViewById(R.id.genericNoteV2OkButton);
        TextView genericNoteV2CancelButton = dialogView.findViewById(R.id.genericNoteV2CancelButton);

        genericNoteV2TitleTxtView.setText(getResources().getString(R.string.kyc_status_alert_link));
        genericNoteV2MessageTxtView.setText(getResources().getString(R.string.linkaccount_kyc_mesz));

        // In the pending state the upload button is hidden, and the cancel button, relabelled OK,
        // becomes the only way to close the dialog.
        if (kycstatus.equalsIgnoreCase("U")) {
            genericNoteV2TitleTxtView.setText(getResources().getString(R.string.kyc_status_alert));
            genericNoteV2MessageTxtView.setText(getResources().getString(R.string.kyc_status_pending_linkaccount));
            genericNoteV2OkButton.setVisibility(View.GONE);
            genericNoteV2CancelButton.setText(getResources().getString(R.string.ok));
        }


        dialogBuilder.setView(dialogView);
        Dialog showDialog = dialogBuilder.create();
        // The dialog cannot be cancelled, so only its buttons close it.
        showDialog.setCancelable(false);
        showDialog.show();

        genericNoteV2CancelButton.setOnClickListener(view -> showDialog.dismiss());

        genericNoteV2OkButton.setOnClickListener(view -> {
            showDialog.dismiss();
            // The OK button leads to the KYC upload screen.
            startActivity(new Intent(getContext(), CustomerREGNKYCUploadActivity.class));
        });
    }

    private void showUnlinkDialog(String bankName) {

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(Objects.requireNonNull(getContext()));
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_unlink_bank, null);

        TextView genericNoteV2MessageTxtView = dialogView.findViewById(R.id.genericNoteV2MessageTxtView);
        TextView genericNoteV2OkButton = dialogView.findViewById(R.id.genericNoteV2OkButton);
        TextView genericNoteV2CancelButton = dialogView.findViewById(R.id.genericNoteV2CancelButton);

        // The bank name is inserted into the confirmation message's format string.
        genericNoteV2MessageTxtView.setText(getResources().getString(R.string.unlink_account_mesz, bankName));

        dialogBuilder.setView(dialogView);
        Dialog showDialog = dialogBuilder.create();
        showDialog.setCancelable(false);
        showDialog.show();

        genericNoteV2CancelButton.setOnClickListener(view -> showDialog.dismiss());

        genericNoteV2OkButton.setOnClickListener(view -> {
            showDialog.dismiss();
            // Confirming starts the PIN request, and the result comes back through
            // onPinReceivedSuccessfully.
            requestForPin(null);
        });
    }


}
