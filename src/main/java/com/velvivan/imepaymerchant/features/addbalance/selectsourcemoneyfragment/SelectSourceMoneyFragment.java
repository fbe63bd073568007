/*
 * Shows where the money for an add-balance comes from: approved linked banks, linking a new bank,
 * or finding an agent. onViewCreated binds views, reads the "Amount" argument, builds the
 * presenter and adapter, and on first creation asks the presenter for the bank list, which returns
 * through setBankListToView. Picking a bank forwards the bank id and amount either to an OTP
 * screen or to the base class PIN request. Linking a bank depends on the KYC status held by
 * IMEPAYApplication, and an agent picked in the locator screen comes back as a result that opens a
 * follow-up dialog.
 */
package com.velvivan.imepaymerchant.features.addbalance.selectsourcemoneyfragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.addbalance.bank.bokBank.AddMoneyBOKBankOTPFragment;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.views.adapter.LinkedBankAccountRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.AddMoneyAfterAgentSelectedDialog;
import com.velvivan.imepaymerchant.views.components.dialog.LinkBankChargeDialog;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;

import java.util.List;
import java.util.Objects;

public class SelectSourceMoneyFragment extends BaseTransactionWithLaterPinRequestFragment
        implements View.OnClickListener, SelectSourceMoneyFragmentContract, LinkBankChargeDialog.LinkToBankConfiramtion, LinkedBankAccountRecyclerViewAdapter.LinkedBankClickListener, BaseTransactionWithLaterPinRequestFragment.ResultListener {

    private static final String TAG = "SelectSourceMoney";
    /**
     * The bound views are assigned by ButterKnife.bind in onViewCreated and are null before that
     * and after unbinding.
     */
    @BindView(R.id.selectSourceLinkBankAccountView)
    View linkBankAccountView;
    @BindView(R.id.selectSourceFindAndLocateView)
    View findAndLocateView;
    @BindView(R.id.selectSourceNPayAccountView)
    View npayView;
    @BindView(R.id.selectFromApprovedBankListTxtView)
    TextView selectFromBankTxtView;
    @BindView(R.id.suggestedPaySourceRecyclerView)
    RecyclerView bankListRecyclerView;
    private LinkedBankAccountRecyclerViewAdapter recyclerViewAdapter;
    private SelectSourceMoneyFragmentContract.SelectSourceMoneyFragmentPresenterInterface presenter;
    /**
     * Stays null when the fragment has no arguments or no "Amount" key, and is then forwarded as
     * null with every bank selection.
     */
    private String amount = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View linkCardView = inflater.inflate(R.layout.fragment_select_source_money, container, false);
        return linkCardView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because setupRecyclerView uses bankListRecyclerView.
        ButterKnife.bind(this, view);
        init();
        // Runs after init, so the adapter exists when the presenter's callback arrives. The
        // gateway reads storage and calls back at once.
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        Bundle args = getArguments();
        if (args != null) {
            amount = args.getString("Amount");
        }
        Log.d(TAG, "init: " + amount);
        // The presenter keeps this fragment as its view, and builds its own gateway.
        presenter = new SelectSourceMoneyFragmentPresenter(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerViewAdapter = new LinkedBankAccountRecyclerViewAdapter(this);
        bankListRecyclerView.setAdapter(recyclerViewAdapter);
        bankListRecyclerView.addItemDecoration(new PaddingItemDecoration(15));
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // A null saved state means first creation, so the list is loaded only then and not on
        // recreation.
        if (savedInstanceState == null) {
            presenter.getBankList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners live only between onStart and onStop, so clicks are handled only while the
        // fragment is started.
        linkBankAccountView.setOnClickListener(this);
        findAndLocateView.setOnClickListener(this);
        npayView.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        linkBankAccountView.setOnClickListener(null);
        findAndLocateView.setOnClickListener(null);
        npayView.setOnClickListener(null);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectSourceLinkBankAccountView:
                addNewBankRequest();
                break;
            case R.id.selectSourceNPayAccountView:
                Bundle bundle = new Bundle();
                break;
            case R.id.selectSourceFindAndLocateView:
                bundle = new Bundle();
                // This fragment is passed as the ResultListener, so the locator's result returns
                // to onGettingResultFromRequestedFragmentInNewActivity.
                bundle.putInt("agentRequesterType", 1);
                requestFragmentInNewActivityAndListenForResult(R.layout.fragment_agent_locator, getString(R.string.find_agent), bundle, null, this);
                break;
        }
    }

    private void addNewBankRequest() {
        // Without KYC verification the user sees the KYC dialog instead of the link-account
        // screen.
        if (!IMEPAYApplication.isKYCVerified()) {
            // Create custom dialog object
            showLinkKYCDialog();
        } else {
            requestFragmentInNewActivity(R.layout.fragment_link_bank_account, getString(R.string.link_account), null);

        }
    }

    @Override
    public void onBankSelected(GenericRecyclerViewModel clickedItem) {
        Bundle bundle = new Bundle();
        // The adapter item's value is used as the bank id, and the same value decides the route
        // below.
        bundle.putString("bankId", clickedItem.getValue());
        bundle.putString("Amount", amount);
        // The match ignores case, so "bok" and "BOK" both open the OTP screen in the host
        // activity. Any other bank goes to requestForPin with the same bundle.
        if (clickedItem.getValue().equalsIgnoreCase("BOK")) {
            AddMoneyBOKBankOTPFragment otpFragment = new AddMoneyBOKBankOTPFragment();
            otpFragment.setArguments(bundle);
            addFragmentToHostActivity(otpFragment, getString(R.string.enter_otp));
        } else requestForPin(bundle);
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {
        this.showPopUpMessage(message);
    }

    @Override
    public void setBankListToView(List<GenericRecyclerViewModel> bankList) {
        // A null or empty list hides the list and shows the no-linked-banks text. For example, an
        // empty array in the stored JSON reaches here with size 0.
        if (bankList != null && bankList.size() > 0) {
            recyclerViewAdapter.setData(bankList);
        } else {
            showNoApprovedBankListInView();
        }
    }

    private void showNoApprovedBankListInView() {
        bankListRecyclerView.setVisibility(View.GONE);
        selectFromBankTxtView.setText(getString(R.string.no_linked_banks_available));
    }

    /**
     * Confirmation from LinkBankChargeDialog takes the same KYC-gated path as the link-bank click.
     */
    @Override
    public void onProceedToLinktoBank() {
        if (!IMEPAYApplication.isKYCVerified()) {
            // Create custom dialog object
            showLinkKYCDialog();
        } else {
            requestFragmentInNewActivity(R.layout.fragment_link_bank_account, getString(R.string.link_account), null);

        }
    }

    @Override
    public void onGettingResultFromRequestedFragmentInNewActivity(Intent result, Bundle requestPayload) {
        // A missing intent, missing extras or missing "agentMsisdn" is ignored. The value is only
        // tested for presence and is not handed to the dialog.
        if (result != null) {
            Bundle bundle = result.getExtras();
            if (bundle != null) {
                String agentMsisdn = bundle.getString("agentMsisdn", null);
                if (agentMsisdn != null) {
                    AddMoneyAfterAgentSelectedDialog addMoneyAfterAgentSelectedDialog = new AddMoneyAfterAgentSelectedDialog();
                    FragmentManager fragmentManager = getFragmentManager();
                    // Throws NullPointerException here if the fragment has no fragment manager,
                    // before show is called.
                    Objects.requireNonNull(fragmentManager);
                    addMoneyAfterAgentSelectedDialog.show(fragmentManager, "Agent Final");
                }
            }
        }
    }

    private void showLinkKYCDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_icon_alert, null);
        TextView title = (TextView) view.findViewById(R.id.genericNoteV2TitleTxtView);
        TextView message = (TextView) view.findViewById(R.id.genericNoteV2MessageTxtView);
        // The status defaults to "Y" when nothing is stored. Only "U" switches to the pending
        // wording, hides the OK button and relabels cancel as OK, so the user can only dismiss.
        // Any other value keeps the link prompt, where OK opens KYC upload.
        String Kycstatus = IMEPAYApplication.getStorage().getString("isUserKycVerified", "Y");
        TextView Okbtn = (TextView) view.findViewById(R.id.genericNoteV2OkButton);
        TextView cancelbtn = (TextView) view.findViewById(R.id.genericNoteV2CancelButton);
        title.setText(getResources().getString(R.string.kyc_status_alert_link));
        message.setText(getResources().getString(R.string.linkaccount_kyc_mesz));


        if (Kycstatus.equalsIgnoreCase("U")) {
            title.setText(getResources().getString(R.string.kyc_status_alert));
            message.setText(getResources().getString(R.string.kyc_status_pending_linkaccount));
            Okbtn.setVisibility(View.GONE);
            cancelbtn.setText(getResources().getString(R.string.ok));

        }

        builder.setView(view);

        final Dialog dialog = builder.create();
        // Not cancelable, so the dialog closes only through its buttons.
        dialog.setCancelable(false);
        dialog.show();

        // The buttons belong to the inflated view, so setting listeners after show still works.
        cancelbtn.setOnClickListener(v -> dialog.dismiss());

        Okbtn.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(getContext(), CustomerREGNKYCUploadActivity.class));
        });

    }


}
