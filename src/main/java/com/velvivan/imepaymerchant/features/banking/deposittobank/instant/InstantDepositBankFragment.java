/*
 * Hosts the instant deposit-to-bank screen: a ViewPager with tabs that holds one OtherBankFragment
 * page, plus the view side of a transfer that needs a PIN. After the PIN prompt succeeds,
 * onPinReceivedSuccessfully reads the Bundle kept with the PIN and picks a path. A linked-bank
 * transfer goes straight to the presenter. An other-bank transfer stores its details in fields,
 * asks the presenter for cash-back info, shows a review built in onGettingCashBackInfo, and runs
 * only from onTransactionReviewSuccess. Those fields and pin are the state shared across these
 * calls, so they must be filled before the review is confirmed.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.instant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.adapter.NestedFragmentViewPagerAdapter;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Utils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class InstantDepositBankFragment extends BaseTransactionWithLaterPinRequestFragment implements InstantDepositBankFragmentContract, TransactionReviewFragmentV2.TransactionReviewListener {

    @BindView(R.id.transferToBankViewPager)
    ViewPager viewPager;
    @BindView(R.id.transferToBankTabLayout)
    TabLayout tabLayout;

    /**
     * Other-bank transfer details are copied from the PIN bundle in onPinReceivedSuccessfully and
     * read later by onGettingCashBackInfo and onTransactionReviewSuccess.
     */
    private String amount;
    private String firstName;
    private String lastName;
    /**
     * Set on each successful PIN entry and reused by the deferred other-bank transfer after the
     * review is confirmed.
     */
    private String pin;
    private String accNo;
    private String bankName;
    private String bankCode;
    private String depositorName;
    private String depositorMobile;

    private TransferToBankFragmentPresenterInterface presenter;
    private OtherBankFragment otherBankFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_to_bank, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init(), because setupViewPager uses the bound viewPager and
        // tabLayout.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        setupViewPager();
        presenter = new InstantDepositToBankFragmentPresenter(this);
        otherBankFragment = null;
    }

    private void setupViewPager() {
        NestedFragmentViewPagerAdapter adapter = new NestedFragmentViewPagerAdapter(getChildFragmentManager());
        otherBankFragment = new OtherBankFragment();
        List<Fragment> pages = new ArrayList<>();
        pages.add(otherBankFragment);
        adapter.addFragments(pages);
        viewPager.setAdapter(adapter);
        // Links the tabs to the pager, so selecting either one moves the other.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Only on a fresh start; when the fragment is recreated, the pager keeps its restored
        // page.
        if (savedInstanceState==null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle events are forwarded so the presenter can react to the screen leaving and
        // returning to the foreground.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Package-private so that other classes in this package can subscribe to the bank lists
     * through this host's presenter.
     */
    void subscribeToLinkedBanks(Observer<List<GenericRecyclerViewModel>> linkedBankObserver) {
        presenter.subscribeToLinkedBanks(linkedBankObserver);
    }

    void subscribeToOtherBanks(Observer<List<GenericRecyclerViewModel>> otherBankObserver) {
        presenter.subscribeToOtherBanks(otherBankObserver);
    }

    @Override
    public void onPinReceivedSuccessfully() {
        Bundle transactionData = getDataAssociatedWithPin();
        pin = getPin();
        if (transactionData != null) {
            // A missing flag defaults to false, so a bundle without it takes the other-bank path.
            if (transactionData.getBoolean("isTransferFromLinkedBank", false)) {
                // These locals shadow the fields, so the linked-bank path leaves the stored
                // other-bank details untouched and skips the cash-back review.
                String bankCode = transactionData.getString("bankCode", "");
                String amount = transactionData.getString("amount", "");
                presenter.performTransferToBankFromLinkedBank(bankCode, amount, pin);
            } else {
                this.bankCode = transactionData.getString("bankCode", "");
                this.bankName = transactionData.getString("bankName", "");
                this.accNo = transactionData.getString("accNo", "");
                this.amount = transactionData.getString("amount", "");
                this.firstName = transactionData.getString("firstName", "");
                this.lastName = transactionData.getString("lastName", "");
                // Read without a default, so these are null when the keys are absent; they are
                // only displayed in the review and are not passed to the transfer call.
                this.depositorName = transactionData.getString("depositorName");
                this.depositorMobile = transactionData.getString("depositorNumber");

                // The reply comes back through onGettingCashBackInfo, which shows the review.
                presenter.getCashBackInfo(pin, amount, bankCode);
            }
        }
    }

    @Override
    public void onTransferToBankTransactionComplete(String message) {
        showPositiveResult(message, getActivity().getResources().getString(R.string.perform_another_transaction), null);
    }

    @Override
    public void promptTransferToBankTransactionOffline(String message) {
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onGettingCashBackInfo(String cashBackInfo, int chargeType, String chargeValue) {

        // Rows are built from the fields stored in onPinReceivedSuccessfully; for example, amount
        // "500" shows as "Rs 500", and two empty names give a single space.
        List<TransactionReviewInfoItemViewModel> transactionData = new ArrayList<>();
        transactionData.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_bank), bankName, false, false));
        transactionData.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_account_holder_name), firstName + " " + lastName, false, false));
        transactionData.add(new TransactionReviewInfoItemViewModel(getString(R.string.link_bank_select_acc_no), accNo, false, false));
        transactionData.add(new TransactionReviewInfoItemViewModel(getString(R.string.depositor_name), depositorName, false, false));
        transactionData.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_depositor_number), depositorMobile, false, false));
        transactionData.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_deposit_amount), "Rs " + amount, false, true));

        // The rows, cash-back text and charge data go through Utils.checkForTransactionCharge, and
        // its result becomes the review's item list.
        TransactionReviewFragmentV2InfoViewModel transactionReviewData = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), Utils.checkForTransactionCharge(getContext(), transactionData, cashBackInfo, chargeType, chargeValue));

        // Passing this as the listener routes the user's confirmation to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV2(transactionReviewData, null, this);
    }

    @Override
    public void showLoadingDialog(boolean isVisible, String message) {
        showProgressBar(isVisible, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMessage) {
        showNegativeResult(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onTransactionReviewSuccess(Bundle transactionData) {
        // The bundle argument is ignored; the transfer uses the fields and pin that were set
        // before the review was shown.
        presenter.performTransferToBankFromOtherBank(bankCode, accNo, amount, firstName, lastName, pin);
    }
}
