/*
 * Shows the user's linked banks and an amount field, and hands a chosen bank and valid amount to
 * the parent fragment to collect a PIN. The bank list arrives once through an Observer subscribed
 * to the parent after init(). That Observer fills the adapter and then disposes itself. A
 * WidgetValidator tracks two states: the amount field and a pseudo widget for the bank choice. Its
 * all-success and all-failed callbacks expand or collapse the bottom-sheet proceed button.
 * Listeners are attached in onStart and removed in onStop.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.instant;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.views.adapter.LinkedBankAccountRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.LinkBankChargeDialog;
import com.velvivan.imepaymerchant.views.components.viewdecoration.LinePagerIndicatorRight;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.components.viewdecoration.RedBorderItemDecoration;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyBankFragment extends BaseFragment implements View.OnClickListener, WidgetValidator.WidgetValidatorListener,LinkBankChargeDialog.LinkToBankConfiramtion, LinkedBankAccountRecyclerViewAdapter.LinkedBankClickListener {


    @BindView(R.id.suggestedPaySourceMyBankRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.transferMyBankTabProceedContainer)
    View bottomSheetProceedContainer;
    @BindView(R.id.transferMyBankTabProceedBtn)
    Button proceedBtn;
    @BindView(R.id.addNewBankView)
    View addNewBankAccountTxtView;

    @BindView(R.id.transferMyBankTabAmountEdTxt)
    EditText amountEdTxt;
    @BindView(R.id.transferMyBankTabAmountWrapper)
    TextInputLayout amountWrapper;

    @BindView(R.id.selectFromApprovedBankListTxtView)
    TextView selectFromBankTxtView;


    /**
     * A validator ID with no view behind it. It lets the bank choice count as one of the validated
     * widgets next to the amount field.
     */
    private static int bankValidatorID = -999;

    private LinkedBankAccountRecyclerViewAdapter availableBankListAdapter;

    /**
     * Holds the validator's formatted amount after a successful check, or an empty string after a
     * failed one. This is the value sent with the PIN request.
     */
    private String selectedAmount;
    private String selectedBankCode = "";

    private WidgetValidator validator;

    private SuggestedBankListSubscriber linkedBankSubscriber = null;

    private TextWatcher amountWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_my_bank, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();

        ((InstantDepositBankFragment) getParentFragment()).subscribeToLinkedBanks(linkedBankSubscriber);

    }


    private void init() {
        availableBankListAdapter = new LinkedBankAccountRecyclerViewAdapter(this);
        recyclerView.setAdapter(availableBankListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        recyclerView.addItemDecoration(new RedBorderItemDecoration(getActivity()));

        // Starts the bank pseudo widget as invalid, so the proceed sheet stays collapsed until a
        // bank with a non-empty code is chosen.
        validator = new WidgetValidator(this, 35000.0, 100.0);
        validator.registerWidgetForValidation(R.id.transferMyBankTabAmountEdTxt);

        validator.registerWidgetForValidation(bankValidatorID);
        validator.updateWidgetState(bankValidatorID, false);

        linkedBankSubscriber = new SuggestedBankListSubscriber();
        setupBottomSheet();
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }


    private void showBottomSheet(boolean status) {
        if (status) {
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            BottomSheetBehavior.from(bottomSheetProceedContainer).setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void onBankSelected(GenericRecyclerViewModel selectedBank) {
        // The value field holds the bank code, so an empty code marks the bank state invalid and
        // warns the user.
        selectedBankCode = selectedBank.getValue();
        if (selectedBankCode.length() > 0) {
            validator.updateWidgetState(bankValidatorID, true);
        } else {
            validator.updateWidgetState(bankValidatorID, false);
            showPopUpMessage("The selected bank is invalid");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        proceedBtn.setOnClickListener(this);
        addNewBankAccountTxtView.setOnClickListener(this);
        // The watcher is stored so onStop can remove this same instance. Each onStart then leaves
        // exactly one watcher attached, and every edit re-runs the amount check.
        amountEdTxt.addTextChangedListener(amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateAmount();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transferMyBankTabProceedBtn:
                // The amount is checked again at click time. The bank code and formatted amount go
                // to the parent under the keys it reads when requesting the PIN.
                if (validateAmount()) {
                    Bundle mydata = new Bundle();
                    mydata.putBoolean("isTransferFromLinkedBank", true);
                    mydata.putString("bankCode", selectedBankCode);
                    mydata.putString("amount", selectedAmount);
                    ((InstantDepositBankFragment) getParentFragment()).requestForPin(mydata);
                }
                break;
            case R.id.addNewBankView:
                addNewBankRequest();
                break;
        }
    }

    private boolean validateAmount() {
        String amount = amountEdTxt.getText().toString().trim();
        // A null result means the amount failed validation. The validator's failure text then
        // becomes the field error.
        String amountInStringFormat = validator.validateAndFormatCurrency(amount);
        if (amountInStringFormat != null) {
            selectedAmount = amountInStringFormat + "";
            amountWrapper.setError(null);
            validator.updateWidgetState(R.id.transferMyBankTabAmountEdTxt, true);
            return true;
        } else {
            validator.updateWidgetState(R.id.transferMyBankTabAmountEdTxt, false);
            amountWrapper.setError(validator.getFailedResponseString());
            selectedAmount = "";
            return false;
        }
    }

    private void addNewBankRequest() {
        // Linking a bank needs KYC verification. Unverified users get the KYC dialog instead of
        // the link screen.
        if (IMEPAYApplication.isKYCVerified()) {
            ((BaseTransactionWithLaterPinRequestFragment) getParentFragment()).requestFragmentInNewActivity(R.layout.fragment_unlinked_bank_list, "Link Bank", null);
        } else {
            showLinkKYCDialog();
        }
    }

    private void setBankListToView(List<GenericRecyclerViewModel> approvedOfflineBankListModels) {
        // The amount field is enabled only when at least one bank is present. Null or empty input
        // hides the list and disables the field.
        if (approvedOfflineBankListModels != null && approvedOfflineBankListModels.size() > 0) {
            amountEdTxt.setEnabled(true);
            amountEdTxt.setFocusable(true);
            availableBankListAdapter.setData(approvedOfflineBankListModels);
            // Paging snap and the line indicator are added only when there is more than one bank
            // to swipe between.
            if (approvedOfflineBankListModels.size() > 1) {
                PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                pagerSnapHelper.attachToRecyclerView(recyclerView);
                recyclerView.setAdapter(availableBankListAdapter);
                recyclerView.addItemDecoration(new LinePagerIndicatorRight());
            }
        } else {
            showNoBanksAvailable();
        }
    }

    private void showNoBanksAvailable() {
        recyclerView.setVisibility(View.GONE);
        selectFromBankTxtView.setText(getString(R.string.no_linked_banks_available));
        amountEdTxt.setEnabled(false);
        amountEdTxt.setFocusable(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
        addNewBankAccountTxtView.setOnClickListener(null);
        amountEdTxt.removeTextChangedListener(amountWatcher);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the list subscription if it is still pending, so a late result won't reach
        // views that are gone.
        if (linkedBankSubscriber != null) {
            linkedBankSubscriber.safeUnsubscribe();
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onProceedToLinktoBank() {
        if (IMEPAYApplication.isKYCVerified()) {
            ((BaseTransactionWithLaterPinRequestFragment) getParentFragment()).requestFragmentInNewActivity(R.layout.fragment_link_bank_account, "Link Bank", null);
        } else {
            showLinkKYCDialog();
        }
    }

    /**
     * Delivers only the first list. onNext shows it and then disposes, and an error or completion
     * just disposes.
     */
    private class SuggestedBankListSubscriber implements Observer<List<GenericRecyclerViewModel>> {

        private Disposable subscriber = null;

        @Override
        public void onSubscribe(Disposable subscription) {
            this.subscriber = subscription;
        }

        @Override
        public void onNext(List<GenericRecyclerViewModel> list) {
            setBankListToView(list);
            subscriber.dispose();
        }

        @Override
        public void onError(Throwable e) {
            subscriber.dispose();
        }

        @Override
        public void onComplete() {
            subscriber.dispose();
        }

        /**
         * Checks for null because the fragment can be destroyed before onSubscribe has run.
         */
        public void safeUnsubscribe() {
            if (subscriber != null && !subscriber.isDisposed()) {
                subscriber.dispose();
            }
        }
    }

    private void showLinkKYCDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_icon_alert, null);
        TextView title = view.findViewById(R.id.genericNoteV2TitleTxtView);
        TextView msg = view.findViewById(R.id.genericNoteV2MessageTxtView);
        // A missing value defaults to "Y", which keeps the default link-account texts.
        String kycplz=IMEPAYApplication.getStorage().getString("isUserKycVerified", "Y");

        TextView okBtn = view.findViewById(R.id.genericNoteV2OkButton);
        TextView cancel = view.findViewById(R.id.genericNoteV2CancelButton);

        title.setText(getResources().getString(R.string.kyc_status_alert_link));
        msg.setText(getResources().getString(R.string.linkaccount_kyc_mesz));
        // "U": KYC verification is still pending
        if (kycplz.equalsIgnoreCase("U")) {
            title.setText(getResources().getString(R.string.kyc_status_alert));
            msg.setText(getResources().getString(R.string.kyc_status_pending_linkaccount));
            okBtn.setVisibility(View.GONE);
            cancel.setText(getResources().getString(R.string.ok));
        }
        alertDialogBuilder.setView(view);
        Dialog dialog = alertDialogBuilder.create();
        // The dialog can't be cancelled from outside, so it closes only through its buttons. OK
        // also opens the KYC upload screen.
        dialog.setCancelable(false);
        dialog.show();
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(getContext(), CustomerREGNKYCUploadActivity.class));
        });
    }
}
