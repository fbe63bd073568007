/*
 * Lists the banks the user can still link and carries out the linking once a bank is picked and a
 * PIN is entered. onViewCreated binds the views, creates the presenter and the list adapter, and
 * asks the presenter for banks, which come back through setBankListToView. Tapping a bank stores
 * its code and mobile-banking flag, then opens BankLinkFragment with the bank's details. When the
 * base class delivers a PIN, onPinReceivedSuccessfully reads the data attached to it and picks one
 * of three paths: mobile banking through CardPaymentActivity, an OTP-based direct link, or a
 * regular link transaction. The fields selectedBankCode, firstName, lastName and accNo persist
 * across these calls, so later presenter callbacks use whatever the latest selection and PIN set.
 */
package com.velvivan.imepaymerchant.features.banking.linkbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.PendingSuccessResponse;
import com.velvivan.imepaymerchant.views.activity.CardPaymentActivity;
import com.velvivan.imepaymerchant.views.adapter.BankSelectRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialogV2;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

public class UnlinkedBankListFragment extends
        BaseTransactionWithLaterPinRequestFragment
        implements WidgetValidator.WidgetValidatorListener,
        BankLinkFragmentContract, BankSelectRecyclerViewAdapter.BankClickListener {

    /**
     * Set in onBankSelected from the model's value and empty until a bank is tapped. Every later
     * link request uses it, and onLinkBankTransactionComplete uses it to remove that bank from the
     * list.
     */
    private String selectedBankCode = "";
    /**
     * Parsed from the selected bank's extra1 with Boolean.parseBoolean, so only "true" in any
     * letter case gives true; null or any other text gives false.
     */
    private boolean isMobileBankingEnabled = false;
    /**
     * Comes from the PIN data. It also decides whether setBankListToView filters the list, so its
     * value at the time the list arrives matters.
     */
    private boolean isFromMobileBanking = false;

    private BankLinkFragmentContract.BankLinkFragmentPresenterInterface presenter;
    private BankSelectRecyclerViewAdapter availableBankListAdapter;
    private boolean isDirectLinkingEnabled = false;
    /**
     * Filled from the PIN data and read again when the OTP result arrives in
     * onOTPGeneratedForDirect.
     */
    private String firstName, lastName, accNo;
    /**
     * Passed to the adapter once in init and never changed here.
     */
    private Boolean isBankList = true;

    @BindView(R.id.suggestedPaySourceRecyclerView)
    RecyclerView recyclerView;

    public UnlinkedBankListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_unlinked_bank_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must happen before init, which reads recyclerView; otherwise that field would
        // still be null.
        ButterKnife.bind(this, view);

        // init creates the presenter that performDefaultAction calls, so these two calls must stay
        // in this order.
        init();

        performDefaultAction(savedInstanceState);
    }

    private void init() {
        presenter = new BankLinkFragmentPresenter(this);
        availableBankListAdapter = new BankSelectRecyclerViewAdapter(this, isBankList, getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(availableBankListAdapter);

    }

    private void performDefaultAction(Bundle savedInstanceState) {
        presenter.getBankList();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Reads the number saved under "user_mobile_number" and falls back to Mocker.msisdn when
        // the key is absent.
        String msisdn = IMEPAYApplication.getStorage().getString("user_mobile_number", Mocker.msisdn);
        Bundle extra = getDataAssociatedWithPin();
        // When no data is attached to the PIN, the fields keep their previous values and the
        // branches below act on them.
        if (extra != null) {
            isFromMobileBanking = extra.getBoolean("isMobileBanking");
            firstName = extra.getString("firstName");
            lastName = extra.getString("lastName");
            accNo = extra.getString("accountNumber");
            isDirectLinkingEnabled = extra.getBoolean("isDirectLinkEnabled",false);

        }
        // Both conditions must hold: the tapped bank supports mobile banking (set in
        // onBankSelected) and the PIN data asks for it. Otherwise the request goes to the
        // presenter.
        if (isMobileBankingEnabled && isFromMobileBanking) {
            Intent intent = new Intent(getContext(), CardPaymentActivity.class);
            intent.putExtra("from", "LinkViaMobileBanking");
            intent.putExtra("bank", selectedBankCode);
            // Names are joined with a space, so "First" and "Last" become "First Last".
            intent.putExtra("accountName", firstName + " " + lastName);
            intent.putExtra("accountNumber", accNo);
            intent.putExtra("msisdn", msisdn);
            intent.putExtra("pin", getPin());
            startActivity(intent);
        } else {
            if (isDirectLinkingEnabled) {
                // The direct-link path joins the names with an underscore instead, so "First" and
                // "Last" become "First_Last".
                presenter.generateOTPForDirectLink(selectedBankCode,firstName + "_" + lastName, accNo, getPin());
            } else {
                presenter.performBankLinkTransaction(selectedBankCode, firstName, lastName, accNo, getPin());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's pause and resume calls follow the fragment's own lifecycle.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onAllWidgetValidationSuccess() {

    }

    @Override
    public void onAllWidgetValidationFailed() {

    }

    @Override
    public void onLinkBankTransactionComplete(String message) {
        // Removes the just-linked bank, by the stored code, from the list of unlinked banks before
        // the success message appears.
        if (presenter != null)
            presenter.removeLinkedBankFromUnlikedList(selectedBankCode);
        showPositiveResultOld(message, getActivity().getResources().getString(R.string.link_another_bank),
                null);
    }

    @Override
    public void setBankListToView(List<GenericRecyclerViewModel> bankList) {

        // A null or empty list, and a filtered list that ends up empty, both end in the same
        // blocking dialog.
        if (bankList != null && bankList.size() > 0) {

            List<GenericRecyclerViewModel> list = new ArrayList<>();
            // Keeps only banks whose extra1 parses as true. For example, with extra1 values
            // "true", "false" and null, one bank remains.
            if (isFromMobileBanking) {
                for (GenericRecyclerViewModel model : bankList) {
                    if (Boolean.parseBoolean(model.getExtra1())) {
                        list.add(model);
                    }
                }
            } else {
                // Uses the presenter's list as is; no copy is made.
                list = bankList;
            }

            if (list != null && list.size() > 0) {
                availableBankListAdapter.setData(list);
            } else {
                showNoBanksAvailable();
            }

        } else {
            showNoBanksAvailable();
        }
    }

    /**
     * The dialog cannot be cancelled and has no close button, so the user has to press a button,
     * and either one navigates back.
     */
    private void showNoBanksAvailable() {
        GenericNoteDialogV2 dialogV2 = new GenericNoteDialogV2();
        dialogV2.hideCloseButton(true);
        dialogV2.setDialogCancellable(false);
        dialogV2.setTitle(getString(R.string.no_banks_available));
        dialogV2.setMessage(getString(R.string.no_banks_remaining_to_link));
        dialogV2.show(getFragmentManager(), "GENERICDIALOG");
        dialogV2.setOnActionListener(new GenericNoteDialogV2.GenericNoteDialogV2Listener() {
            @Override
            public void onPositiveButtonPressedGenericDialogV2() {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }

            @Override
            public void onNegativeButtonPressedGenericDialogV2() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void promptBankLinkTransactionOffline(String encryptedMessage) {
        promptUserForOfflineTransaction(encryptedMessage, getResources().getString(R.string.proceed));
    }

    @Override
    public void onOTPGeneratedForDirect(PendingSuccessResponse responseBody, String message) {
        // A non-null response opens the OTP screen in a new activity. When the result comes back,
        // its "otp" extra and the response's reference id are sent with the stored bank and
        // account fields, so those fields must not change in between.
        if (responseBody != null) {
            requestFragmentInNewActivityAndListenForResult(R.layout.fragment_otp_bank_link, "Enter OTP", null, null,
                    new ResultListener() {
                @Override
                public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle onFinishData) {
                    String otp = data.getStringExtra("otp");
                    presenter.performBankLinkDirect(selectedBankCode,firstName + "_" + lastName,accNo,responseBody.getReferenceId(),otp);
                }
            });
        } else {
            // With no response, only the message is shown as a toast and the OTP screen does not
            // open.
            Utils.showToast(getContext(), message);
        }
    }

    @Override
    public void deletePendingBankRequest(PendingSuccessResponse responseBody, String message) {

    }

    @Override
    public void onDirectLink(PendingSuccessResponse responseBody, String message) {
        // A null response does nothing here; a non-null one reuses the normal completion path,
        // with the response description as the message.
        if (responseBody != null) {
            onLinkBankTransactionComplete(responseBody.getResponseDescription());
        }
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
        showNegativeResultOld(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onBankSelected(GenericRecyclerViewModel genericRecyclerViewModel) {
        // The model's value is the bank code, its view text is the bank name, and extra2 is the
        // logo URL.
        selectedBankCode = genericRecyclerViewModel.getValue();
        String bankName = genericRecyclerViewModel.getView();
        String bankImageUrl = genericRecyclerViewModel.getExtra2();
        System.out.println("Boolean value is = " + genericRecyclerViewModel.isDirectLinkEnabled());
        isMobileBankingEnabled = Boolean.parseBoolean(genericRecyclerViewModel.getExtra1());
        Bundle bundle = new Bundle();
        bundle.putString("BankCode", selectedBankCode);
        bundle.putString("BankName", bankName);
        bundle.putString("BankUrl", bankImageUrl);
        // The keys "isMobileBanking" and "isDirectLinkEnabled" are also read from the PIN data in
        // onPinReceivedSuccessfully.
        bundle.putBoolean("isMobileBanking", isMobileBankingEnabled);
        bundle.putBoolean("isDirectLinkEnabled", genericRecyclerViewModel.isDirectLinkEnabled());
        BankLinkFragment bankLinkFragment = new BankLinkFragment();
        bankLinkFragment.setArguments(bundle);
        // Records the mobile-banking flag above before opening the link screen, because the PIN
        // handler checks that stored flag later.
        addFragmentToHostActivity(bankLinkFragment, "Bank Link");
    }
}
