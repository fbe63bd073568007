/*
 * Collects a deposit to an account at a bank picked from a list, checks each field as the user
 * types, and passes the values to the parent fragment for PIN entry. The bank list comes in
 * through an RxJava Observer that the parent feeds after this fragment's views are bound. Only the
 * first list is used: it fills the adapter, or hides the list when it is empty. Each edit field
 * and the bank pick send a pass or fail state to a WidgetValidator, and its success and failure
 * callbacks show or hide the proceed sheet. Tapping proceed runs the field checks again, splits
 * the holder name and packs the values into a Bundle. Listeners are set in onStart and the click
 * listener is cleared in onStop, so proceed only reacts while the fragment is started.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.instant;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.basepackage.ServiceChargeCalculator;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.views.adapter.BankSelectRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.components.viewdecoration.RedBorderItemDecoration;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class OtherBankFragment extends BaseFragment implements BankSelectRecyclerViewAdapter.BankClickListener, WidgetValidator.WidgetValidatorListener, View.OnClickListener {

    @BindView(R.id.otherBankAmountEdTxt)
    EditText depositAmountEdTxt;
    @BindView(R.id.otherBankAmountWrapper)
    TextInputLayout depositAmountWrapper;
    @BindView(R.id.otherBankAccountHolderNameEdTxt)
    EditText accountHolderNameEdTxt;
    @BindView(R.id.otherBankAccountHolderNameWrapper)
    TextInputLayout accountHolderNameWrapper;
    @BindView(R.id.otherBankAccountNoEdTxt)
    EditText accountNumberEdTxt;
    @BindView(R.id.otherBankAccountNoWrapper)
    TextInputLayout accountNumberWrapper;
    @BindView(R.id.otherBankAccountNoVerifyEdTxt)
    EditText confirmAccountNumberEdTxt;
    @BindView(R.id.otherBankAccountNoVerifyWrapper)
    TextInputLayout confirmAccountNumberWrapper;
    @BindView(R.id.otherBankDepositorNameWrapper)
    TextInputLayout depositorNameWrapper;
    @BindView(R.id.otherBankDepositorNameEdTxt)
    EditText depositorNameEdTxt;
    @BindView(R.id.otherBankDepositorMobileNumberWrapper)
    TextInputLayout depositorMobileNumberWrapper;
    @BindView(R.id.otherBankDepositorMobileNumberEdTxt)
    ImePayMaskedEditText depositorMobileNumberEdTxt;
    @BindView(R.id.suggestedPaySourceOtherRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.otherBankFragmentProceedContainer)
    View bottomSheetProceedContainer;
    @BindView(R.id.otherBankProceedBtn)
    Button proceedBtn;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewAdjuster)
    View viewAdjuster;
    @BindView(R.id.selectFromApprovedBankListTxtView)
    TextView selectFromBankTxtView;
    @BindView(R.id.serviceChargeMessageContainer)
    View serviceChargeView;
    @BindView(R.id.serviceChargeMessageText)
    TextView serviceChargeText;
    private WidgetValidator validator;
    /**
     * Validator id for the bank choice, which has no edit field of its own. A negative value keeps
     * it apart from Android resource ids, which are positive.
     */
    private static int bankValidatorID = -998;
    /**
     * Stays empty until a bank is tapped, and onBankSelected treats an empty code as no valid
     * bank.
     */
    private String selectedBankCode = "";
    private String selectedBankName = "";
    /**
     * These values are cached by the validate methods when a field passes, and onClick reads them
     * to build the bundle.
     */
    private String accountHolderName;
    private String accountNumber;
    private String depositAmount;
    private String firstName;
    private String lastName;
    private String depositorName;
    private String depositorMobile;

    /**
     * Set true by init and cleared the first time the fragment is shown, so setUserVisibleHint
     * tries to subscribe only once per view.
     */
    private boolean fragmentCreatedFirstTime;
    private BankSelectRecyclerViewAdapter availableBankListAdapter;
    /**
     * Created in init, so it stays null if the view was never created, which onDestroy checks for.
     */
    private OtherBankListSubscriber otherBankListSubscriber = null;
    /**
     * Reset by init for each new view, so onStart adds text watchers once per view and not again
     * on a restart.
     */
    private boolean textWatchersRegistered;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other_bank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before init, because init uses recyclerView and the other bound
        // views.
        ButterKnife.bind(this, view);
        init();
        ((InstantDepositBankFragment) getParentFragment()).subscribeToOtherBanks(otherBankListSubscriber);
        // Asks for the keyboard on the account number field half a second after the view is
        // created.
        new Handler().postDelayed(() -> showKeyboard(accountNumberEdTxt), 500);
    }

    private void init() {
        availableBankListAdapter = new BankSelectRecyclerViewAdapter(this);
        recyclerView.setAdapter(availableBankListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        recyclerView.addItemDecoration(new RedBorderItemDecoration(getActivity()));
        fragmentCreatedFirstTime = true;
        validator = new WidgetValidator(this);
        textWatchersRegistered = false;
        new TransferToBankServiceChargeCalculator();
        otherBankListSubscriber = new OtherBankListSubscriber();
        // Starts with the proceed sheet hidden and the spacer at zero height until the validator
        // reports success.
        showBottomSheet(false);
    }

    private void setBankListToView(List<GenericRecyclerViewModel> bankListData) {
        // An empty list hides the recycler and swaps the prompt text for a no-banks message, and
        // the adapter is left as it was.
        if (bankListData.size() > 0) {
            availableBankListAdapter.setData(bankListData);
        } else {
            showNoBanksAvailable();
        }
    }

    private void showNoBanksAvailable() {
        recyclerView.setVisibility(View.GONE);
        selectFromBankTxtView.setText(getString(R.string.no_banks_available));
    }

    private void showBottomSheet(boolean show) {
        if (show) {
            // Sizes the spacer to the sheet's height so the content at the end of the scroll view
            // can scroll out from under the sheet.
            viewAdjuster.getLayoutParams().height = bottomSheetProceedContainer.getHeight();
            viewAdjuster.requestLayout();
            bottomSheetProceedContainer.setVisibility(View.VISIBLE);
        } else {
            bottomSheetProceedContainer.setVisibility(View.GONE);
            viewAdjuster.getLayoutParams().height = 0;
            viewAdjuster.requestLayout();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only on the first visible callback after init. It subscribes again only if
        // onSubscribe has not yet stored a Disposable from the subscription made in onViewCreated.
        if (isVisibleToUser && fragmentCreatedFirstTime) {
            if (otherBankListSubscriber.subscription == null)
                ((InstantDepositBankFragment) getParentFragment()).subscribeToOtherBanks(otherBankListSubscriber);
            fragmentCreatedFirstTime = false;
        }
    }

    @Override
    public void onBankSelected(GenericRecyclerViewModel clickedItem) {
        Log.d("IMEEXCEPTION", "Bank selected from Other Bank: " + clickedItem.getView());
        selectedBankCode = clickedItem.getValue();
        selectedBankName = clickedItem.getView();
        // An empty code shows a message and marks the bank's validator state invalid.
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
        // Keeps depositorMobile in step with the masked field's value, which the mobile check and
        // the bundle use in place of the raw text.
        depositorMobileNumberEdTxt.setValueListener(depositorMobile -> OtherBankFragment.this.depositorMobile = depositorMobile);

        // Registers the bank's id and six edit field ids on every start, so the validator tracks
        // the state of each one.
        validator.registerWidgetForValidation(bankValidatorID);
        validator.registerWidgetForValidation(R.id.otherBankAmountEdTxt);
        validator.registerWidgetForValidation(R.id.otherBankAccountHolderNameEdTxt);
        validator.registerWidgetForValidation(R.id.otherBankAccountNoEdTxt);
        validator.registerWidgetForValidation(R.id.otherBankAccountNoVerifyEdTxt);
        validator.registerWidgetForValidation(R.id.otherBankDepositorNameEdTxt);
        validator.registerWidgetForValidation(R.id.otherBankDepositorMobileNumberEdTxt);
        if (!textWatchersRegistered)
            new CustomerTextWatcher().registerEditText(depositAmountEdTxt)
                .registerEditText(accountHolderNameEdTxt)
                .registerEditText(accountNumberEdTxt)
                .registerEditText(accountNumberEdTxt)
                .registerEditText(confirmAccountNumberEdTxt)
                .registerEditText(depositorNameEdTxt)
                .registerEditText(depositorMobileNumberEdTxt)
                .setCallback(new CustomerTextWatcherInterface() {
                    @Override
                    public void beforeTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {
                        // Sends each change to the matching check and gives its result to the
                        // validator. Each check also sets or clears the field's error text and
                        // caches its value.
                        switch (editText.getId()) {
                            case R.id.otherBankAmountEdTxt: {
                                validator.updateWidgetState(R.id.otherBankAmountEdTxt, validateAmount());
                                break;
                            }
                            case R.id.otherBankAccountHolderNameEdTxt: {
                                validator.updateWidgetState(R.id.otherBankAccountHolderNameEdTxt, validateAccountHolderName());
                                break;
                            }
                            case R.id.otherBankAccountNoEdTxt: {
                                validator.updateWidgetState(R.id.otherBankAccountNoEdTxt, validateAccountNumber());
                                break;
                            }
                            case R.id.otherBankAccountNoVerifyEdTxt: {
                                validator.updateWidgetState(R.id.otherBankAccountNoVerifyEdTxt, validateConfirmAccountNumber());
                                break;
                            }
                            case R.id.otherBankDepositorNameEdTxt: {
                                validator.updateWidgetState(R.id.otherBankDepositorNameEdTxt, validateDepositorName());
                                break;
                            }
                            case R.id.otherBankDepositorMobileNumberEdTxt: {
                                // Passes the value from the mask listener, not the typed text. The
                                // helper receives the validator and the wrapper, so no result is
                                // handed back here.
                                Validation.validateMobileNumber(getContext(), validator, depositorMobileNumberWrapper, R.id.otherBankDepositorMobileNumberEdTxt, depositorMobile);
                                break;
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(EditText editText, Editable editable) {

                    }
                });
        textWatchersRegistered = true;

        proceedBtn.setOnClickListener(this);
    }

    /**
     * Checks only that some text is present. An empty field clears depositAmount, so the old
     * amount is not kept.
     */
    private boolean validateAmount() {
        boolean isValid = false;
        if (depositAmountEdTxt.getText().length() < 1) {
            depositAmountWrapper.setError(getString(R.string.amount_empty));
            depositAmount = "";
        } else {
            isValid = true;
            depositAmountWrapper.setError(null);
            depositAmount = depositAmountEdTxt.getText().toString();
        }
        return isValid;
    }

    /**
     * Needs a space inside the trimmed text: 'first last' passes, while ' first ' fails once
     * trimmed. On failure accountHolderName keeps its last valid value, and the value it stores is
     * trimmed.
     */
    private boolean validateAccountHolderName() {
        boolean isValid = false;
        if (accountHolderNameEdTxt.getText().length() < 1) {
            accountHolderNameWrapper.setError(getString(R.string.invalid_account_holder_name));
        } else if (!accountHolderNameEdTxt.getText().toString().trim().contains(" ")) {
            accountHolderNameWrapper.setError(getString(R.string.invalid_account_holder_name));
        } else {
            isValid = true;
            accountHolderNameWrapper.setError(null);
            accountHolderName = accountHolderNameEdTxt.getText().toString().trim();
        }
        return isValid;
    }

    private boolean validateAccountNumber() {
        boolean isValid = false;
        if (accountNumberEdTxt.getText().length() < 1) {
            accountNumberWrapper.setError(getString(R.string.link_bank_empty_acc_no));
            accountNumber = "";
        } else {
            isValid = true;
            accountNumberWrapper.setError(null);
            accountNumber = accountNumberEdTxt.getText().toString();
        }
        return isValid;
    }

    /**
     * Uses the same two-word rule as the holder name, but stores the untrimmed text and clears the
     * cache on failure.
     */
    private boolean validateDepositorName() {
        boolean isValid = false;
        if (depositorNameEdTxt.getText().length() < 1) {
            depositorNameWrapper.setError(getString(R.string.invalid_depositor_name));
            depositorName = "";
        } else if (!depositorNameEdTxt.getText().toString().trim().contains(" ")) {
            depositorNameWrapper.setError(getString(R.string.invalid_depositor_name));
            depositorName = "";
        } else {
            isValid = true;
            depositorNameWrapper.setError(null);
            depositorName = depositorNameEdTxt.getText().toString();
        }
        return isValid;
    }

    /**
     * Stops at the first failing check, so fields after it keep their earlier error text and
     * cached values.
     */
    private boolean validateAll() {
        return validateAmount() &&
                validateAccountHolderName() &&
                validateAccountNumber() &&
                validateConfirmAccountNumber() &&
                validateDepositorName();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Removed here and set again in onStart, so proceed taps are ignored while the fragment is
        // stopped.
        proceedBtn.setOnClickListener(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the bank-list subscription if it is still live, so a late emission cannot reach
        // views that are gone.
        if (otherBankListSubscriber != null)
            otherBankListSubscriber.safeUnsubscribe();
    }

    // Widget validations
    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.otherBankProceedBtn: {
                // Runs the checks again so the cached values are current before they go into the
                // bundle.
                if (validateAll()) {
                    // Must come after validateAll, because it splits the accountHolderName that
                    // validateAccountHolderName cached.
                    separateFirstLastName();
                    Bundle transferBundle = new Bundle();
                    // These keys are what requestForPin receives, and this screen sets the flag to
                    // false.
                    transferBundle.putBoolean("isTransferFromLinkedBank", false);
                    transferBundle.putString("bankCode", selectedBankCode);
                    transferBundle.putString("bankName", selectedBankName);
                    transferBundle.putString("amount", depositAmount);
                    transferBundle.putString("firstName", firstName);
                    transferBundle.putString("lastName", lastName);
                    transferBundle.putString("accNo", accountNumber);
                    transferBundle.putString("depositorName", depositorName);
                    transferBundle.putString("depositorNumber", depositorMobile);
                    ((InstantDepositBankFragment) getParentFragment()).requestForPin(transferBundle);
                }
                break;
            }
        }
    }

    /**
     * The last space-separated word becomes lastName, and all text before where that word last
     * appears becomes firstName. For example, 'Ab Cd Ef' gives lastName 'Ef' and firstName 'Ab Cd
     * '.
     */
    private void separateFirstLastName() {
        String[] separatedString = accountHolderName.split(" ");
        lastName = separatedString[separatedString.length - 1];
        firstName = accountHolderName.substring(0, accountHolderName.lastIndexOf(lastName));

    }

    /**
     * Checks length first, then compares the trimmed text ignoring case. For example, '123'
     * against '1234' fails on length alone. Every branch pushes its own state to the validator as
     * well as returning it, so it also updates the state when validateAll calls it.
     */
    private boolean validateConfirmAccountNumber() {
        boolean isSuccess = false;
        if (confirmAccountNumberEdTxt.getText().length() > 0) {
            //checking for length
            if (confirmAccountNumberEdTxt.getText().length() == accountNumberEdTxt.getText().length()) {
                //checking for contents
                if (confirmAccountNumberEdTxt.getText().toString().trim().equalsIgnoreCase(accountNumberEdTxt.getText().toString().trim())) {
                    isSuccess = true;
                    validator.updateWidgetState(R.id.otherBankAccountNoVerifyEdTxt, true);
                    confirmAccountNumberWrapper.setError(null);
                } else {
                    confirmAccountNumberWrapper.setError(getString(R.string.link_bank_acc_no_not_matched));
                    validator.updateWidgetState(R.id.otherBankAccountNoVerifyEdTxt, false);
                }
            } else {
                confirmAccountNumberWrapper.setError(getString(R.string.link_bank_acc_no_not_matched));
                validator.updateWidgetState(R.id.otherBankAccountNoVerifyEdTxt, false);
            }
        } else if (confirmAccountNumberEdTxt.getText().length() < 1) {
            confirmAccountNumberWrapper.setError(getString(R.string.link_bank_empty_acc_no_verify));
            validator.updateWidgetState(R.id.otherBankAccountNoVerifyEdTxt, false);
        }
        return isSuccess;
    }

    /**
     * Maps amount ranges to charge labels, with the lowest range mapped to null.
     */
    private class TransferToBankServiceChargeCalculator extends ServiceChargeCalculator {
        @Override
        protected void initServiceCharge(HashMap<ServiceRange, String> hashMap) {
            hashMap.put(new ServiceRange(0D, 99.99D), null);
            hashMap.put(new ServiceRange(100D, 2500D), "Rs 25");
            hashMap.put(new ServiceRange(2500.01D, 5000D), "Rs 30");
            hashMap.put(new ServiceRange(5000.01D, 10000D), "Rs 45");
            hashMap.put(new ServiceRange(10000.01D, 15000D), "Rs 60");
            hashMap.put(new ServiceRange(15000.01D, 35000D), "Rs 95");
        }

    }

    /**
     * Uses only the first emission: onNext, onError and onComplete each dispose the stored
     * Disposable, so later lists are not delivered.
     */
    private class OtherBankListSubscriber implements Observer<List<GenericRecyclerViewModel>> {
        /**
         * Null until onSubscribe runs, and setUserVisibleHint reads this to tell whether the
         * subscription has started.
         */
        private Disposable subscription = null;

        @Override
        public void onSubscribe(Disposable d) {
            subscription = d;
        }

        @Override
        public void onNext(List<GenericRecyclerViewModel> genericRecyclerViewModels) {
            setBankListToView(genericRecyclerViewModels);
            subscription.dispose();
        }

        @Override
        public void onError(Throwable e) {
            subscription.dispose();
        }

        @Override
        public void onComplete() {
            subscription.dispose();
        }

        /**
         * Disposes only when a subscription exists and is still live, so calling it after a
         * terminal event does nothing.
         */
        void safeUnsubscribe() {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }


}
