/*
 * Collects a regular bank deposit: a bank picked from a search screen, an account number and its
 * confirmation, the account holder and depositor names, the depositor mobile, and an amount typed
 * or picked from a denomination list. When the view is created, the presenter loads the
 * denomination and bank lists. Text changes on the typed fields run per-field checks, and the
 * validator's combined result shows or hides the proceed container. Proceed runs every check in
 * order and requests a PIN; the PIN triggers a charge lookup, the lookup opens a review screen,
 * and confirming the review posts the deposit. The validate methods also act as setters: they
 * write bank, accountNumber, the two names and selectedAmount, which the review rows and presenter
 * calls read later.
 */
package com.velvivan.imepaymerchant.features.banking.deposittobank.regular;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.basepackage.ServiceChargeCalculator;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegularBankDepositFragment extends BaseTransactionWithLaterPinRequestFragment implements BankDepositFragmentContract,
        View.OnClickListener, WidgetValidator.WidgetValidatorListener, GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, TransactionReviewFragmentV2.TransactionReviewListener {
    /**
     * Request code sent with the bank search intent in onClick and checked in onActivityResult, so
     * only that activity's result sets the selected bank.
     */
    private static final int REQUEST_CODE_SELECT_BANK = 9991;

    public RegularBankDepositFragment() {
    }

    @BindView(R.id.serviceChargeMessageText) TextView serviceChargeText;
    @BindView(R.id.serviceChargeMessageContainer) View serviceChargeView;

    @BindView(R.id.bankDepositSelectBankEdTxt) ImePayEditText regularDepositSelectBankEdTxt;
    @BindView(R.id.bankDepositSelectBankWrapper) TextInputLayout regularDepositSelectBankWrapper;

    @BindView(R.id.regularDepositAccountNoEdTxt) ImePayEditText regularDepositAccountNumberEdTxt;
    @BindView(R.id.regularDepositAccountNoWrapper) TextInputLayout regularDepositAccountNumberWrapper;
    @BindView(R.id.regularDepositAccountNoVerifyEdTxt) ImePayEditText regularDepositAccountNoVerifyEdTxt;
    @BindView(R.id.regularDepositAccountNoVerifyWrapper) TextInputLayout regularDepositAccountNoVerifyWrapper;
    @BindView(R.id.regularDepositAccountHolderNameEdTxt) ImePayEditText regularDepositAccountHolderNameEdTxt;
    @BindView(R.id.regularDepositAccountHolderNameWrapper) TextInputLayout regularDepositAccountHolderNameWrapper;
    @BindView(R.id.regularDepositDepositorNameEdTxt) ImePayEditText regularDepositorNameEdTxt;
    @BindView(R.id.regularDepositDepositorNameWrapper) TextInputLayout regularDepositorNameWrapper;
    @BindView(R.id.regularDepositDepositorMobileNumberEdTxt) ImePayMaskedEditText regularDepositDepositorMobileNumberEdTxt;
    @BindView(R.id.regularDepositDepositorMobileNumberWrapper) TextInputLayout regularDepositDepositorMobileNumberWrapper;

    @BindView(R.id.regularBankDepositFragmentProceedContainer) View bottomSheetProceedContainer;
    @BindView(R.id.regularBankDepositProceedBtn) Button regularDepositProceedBtn;
    @BindView(R.id.viewAdjuster) View viewAdjuster;

    @BindView(R.id.suggestedPayAmountRecyclerView) RecyclerView recyclerView;
    @BindView(R.id.regularDepositAmountEdTxt) ImePayEditText regularDepositAmountEdTxt;
    @BindView(R.id.regularDepositAmountWrapper) TextInputLayout regularDepositAmountWrapper;

    /**
     * Raw bank list response stored by onBankListRecieved and passed unchanged to the search
     * screen. It stays empty until the presenter reports success, and tapping the bank field while
     * it is empty shows a message and closes the host activity.
     */
    private String bankList = "";
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
    private WidgetValidator validator;
    private BankDepositFragmentContract.BankDepositFragmentPresenterInterface presenter;

    /**
     * Id returned by the search activity under searchId. It is sent with both the charge lookup
     * and the deposit post, and stays empty until a bank is picked.
     */
    private String selectedBankId = "";
    private String bank;//for display purpose only
    /**
     * Filled as a side effect of the validate methods and read later when building review rows and
     * posting the deposit. A failing check resets its value to an empty string.
     */
    private String accountNumber;
    private String accountHolderName;
    private String depositorName;
    /**
     * Result of validateAndFormatCurrency, or null when the amount is rejected. The review shows
     * it as "Rs " plus the value, and it is sent with the charge and deposit requests.
     */
    private String selectedAmount = "";
    /**
     * Kept current by the masked mobile field's value listener rather than read from the field's
     * text.
     */
    private String depositorMobile;
    private String myPin;

    /**
     * Set by onItemPicked just before it writes a denomination into the amount field.
     * validateAmount reads it to keep the list selection and then resets it to false, so it covers
     * only the next validation.
     */
    private boolean amountPopulatedFromRv = false;
    /**
     * Cleared in onViewCreated so a recreated view gets its listeners again in the next onStart.
     * Later onStart calls on the same view skip registration, so fields are not registered twice.
     */
    private boolean textWatchersRegistered = false;
    /**
     * Denomination items last delivered by the presenter; updateDenoList pushes them into the
     * adapter.
     */
    private List<GenericRecyclerViewModel> nhclDenoList = new ArrayList<>();

    /**
     * Handles only an OK result for the bank search request. The id goes to selectedBankId and the
     * display text goes into the bank field, which validateSelectedBank later reads back as the
     * bank name. A cancelled search leaves the earlier choice in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_SELECT_BANK && resultCode == Activity.RESULT_OK){
            selectedBankId = data.getExtras().getString("searchId");
            String selectedBankText = data.getExtras().getString("searchValue");
            regularDepositSelectBankEdTxt.setText(selectedBankText);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root_view =  inflater.inflate(R.layout.fragment_bank_deposit, container, false);
        return root_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init, because init uses the recycler view, the proceed
        // container and the spacer through these fields.
        ButterKnife.bind(this,view);
        textWatchersRegistered = false;
        init();
        // Focuses the account number field and shows the keyboard 500 ms after the view is
        // created.
        new Handler().postDelayed(()-> showKeyboard(regularDepositAccountNumberEdTxt),500);
        // Starts the denomination and bank list requests. Their results come back through
        // setDenoList and onBankListRecieved.
        performDefaultAction(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on the first onStart after each onViewCreated, which has bound the views and
        // created the validator these registrations rely on.
        if(!textWatchersRegistered){
            registerTextWatchers();
            textWatchersRegistered = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is created in init during onViewCreated; the fragment lifecycle runs that
        // before onResume and onPause, so it is set by the time these forward to it.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Creates the presenter with this fragment as its view. It also sets up the denomination
     * adapter, whose picks come back through onItemPicked, with a PaddingItemDecoration of 15.
     * Then it creates the validator that reports the combined field state through
     * onAllWidgetValidationSuccess and onAllWidgetValidationFailed, and starts with the proceed
     * container hidden.
     */
    private void init() {
        presenter = new BankDepositFragmentPresenter(this);
        new BankDepositServiceChargeCalculator();
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        validator = new WidgetValidator(this);
        showBottomSheet(false);
    }

    /**
     * Wires clicks for the bank field and the proceed button, and registers the five typed fields
     * with the validator. Each field's text changes go to that field's own check. The bank field
     * and the amount are not registered here, so they are checked only by validateAll when proceed
     * is pressed.
     */
    private void registerTextWatchers() {
        regularDepositSelectBankEdTxt.setOnClickListener(this);
        regularDepositProceedBtn.setOnClickListener(this);
        regularDepositDepositorMobileNumberEdTxt.setValueListener(text -> depositorMobile = text);
        validator.registerWidgetForValidation(R.id.regularDepositAccountNoEdTxt);
        validator.registerWidgetForValidation(R.id.regularDepositAccountNoVerifyEdTxt);
        validator.registerWidgetForValidation(R.id.regularDepositAccountHolderNameEdTxt);
        validator.registerWidgetForValidation(R.id.regularDepositDepositorNameEdTxt);
        validator.registerWidgetForValidation(R.id.regularDepositDepositorMobileNumberEdTxt);
        new CustomerTextWatcher().registerEditText(regularDepositAccountNumberEdTxt)
                .registerEditText(regularDepositAccountNoVerifyEdTxt)
                .registerEditText(regularDepositAccountHolderNameEdTxt)
                .registerEditText(regularDepositorNameEdTxt)
                .registerEditText(regularDepositDepositorMobileNumberEdTxt)
                .setCallback(new CustomerTextWatcherInterface() {
                    @Override
                    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                        switch (editText.getId()) {
                            case R.id.regularDepositAccountNoEdTxt:
                                // Each validate call also refreshes the stored field value and the
                                // error text, so the state given to the validator matches the
                                // value used later.
                                validator.updateWidgetState(R.id.regularDepositAccountNoEdTxt, validateAccountNumber());
                                break;
                            case R.id.regularDepositAccountNoVerifyEdTxt:
                                // The confirmation is compared with accountNumber as stored by the
                                // last validateAccountNumber call, not with the account field's
                                // current text.
                                validator.updateWidgetState(R.id.regularDepositAccountNoVerifyEdTxt, validateConfirmAccountNumber());
                                break;
                            case R.id.regularDepositAccountHolderNameEdTxt:
                                validator.updateWidgetState(R.id.regularDepositAccountHolderNameEdTxt, validateAccountHolderName());
                                break;
                            case R.id.regularDepositDepositorNameEdTxt:
                                validator.updateWidgetState(R.id.regularDepositDepositorNameEdTxt, validateDepositorName());
                                break;
                            case R.id.regularDepositDepositorMobileNumberEdTxt:
                                // Mobile checking is delegated to Validation, which receives the
                                // validator, the wrapper, the field id and depositorMobile as last
                                // set by the value listener.
                                Validation.validateMobileNumber(getContext(),validator, regularDepositDepositorMobileNumberWrapper, R.id.regularDepositDepositorMobileNumberEdTxt, depositorMobile);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void afterTextChanged(EditText editText, Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

                    }
                });
    }

    private String validateTwoDecimal(String val){
        if(val.contains(".")){
            String[] dec = val.split("\\.");
            if(dec.length > 1){
                if(dec[1].length() > 2){
                    return val.substring(0, val.indexOf(".")+3);
                }
            }
        }
        return null;
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        presenter.getDenoList();
        presenter.getBankList();
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    private void showBottomSheet(boolean status) {
        if(status){
            // The spacer is sized to the proceed container's height once it is laid out, so the
            // form above can scroll clear of the sheet.
            bottomSheetProceedContainer.setVisibility(View.VISIBLE);
            // The container's height is known only after layout, so it is read in a posted
            // runnable. The visibility check skips the resize if the container was hidden again
            // before the runnable ran.
            bottomSheetProceedContainer.post(() -> {
                if(bottomSheetProceedContainer.getVisibility() == View.VISIBLE){
                    viewAdjuster.getLayoutParams().height = bottomSheetProceedContainer.getHeight();
                    viewAdjuster.requestLayout();
                }
            });
        }else{
            // Hiding also collapses the spacer to zero height, so no empty gap remains below the
            // form.
            bottomSheetProceedContainer.setVisibility(View.GONE);
            viewAdjuster.getLayoutParams().height = 0;
            viewAdjuster.requestLayout();
        }
    }

    /**
     * Stops at the first failing check, so only that field's error is set and later fields keep
     * their previous errors and values. The order matters: validateConfirmAccountNumber compares
     * against the accountNumber just refreshed by validateAccountNumber, and validateAmount runs
     * only when every earlier check passes.
     */
    private boolean validateAll(){
        return  validateSelectedBank() &&
                validateAccountNumber() &&
                validateConfirmAccountNumber() &&
                validateAccountHolderName() &&
                validateDepositorName() &&
                validateAmount();
    }

    /**
     * The field text is compared case-insensitively with the literal "Select Bank", so "select
     * bank" fails. Any other text counts as a chosen bank and is stored, trimmed, in bank for the
     * review screen.
     */
    private boolean validateSelectedBank() {
        if(!regularDepositSelectBankEdTxt.getText().toString().equalsIgnoreCase("Select Bank")){
            regularDepositSelectBankWrapper.setError(null);
            bank = regularDepositSelectBankEdTxt.getText().toString().trim();
            return true;
        }else{
            regularDepositSelectBankWrapper.setError(getString(R.string.no_bank_selected));
            bank = "";
            return  false;
        }
    }

    /**
     * Any text of at least one character passes and is stored untrimmed in accountNumber. Empty
     * text sets the error and clears accountNumber.
     */
    private boolean validateAccountNumber() {
        if(regularDepositAccountNumberEdTxt.getText().length() < 1){
            regularDepositAccountNumberWrapper.setError(getString(R.string.link_bank_empty_acc_no));
            accountNumber = "";
            return false;
        }else{
            regularDepositAccountNumberWrapper.setError(null);
            accountNumber = regularDepositAccountNumberEdTxt.getText().toString();
            return true;
        }
    }

    /**
     * Checks in three stages. An empty field gives the verify-required error, and a length
     * different from the account field gives the mismatch error. Otherwise the trimmed
     * confirmation must equal accountNumber, ignoring case. Example: account "12345" with
     * confirmation "1234" fails on length before any text comparison.
     */
    private boolean validateConfirmAccountNumber() {
        if(regularDepositAccountNoVerifyEdTxt.getText().length() > 0){
            if (regularDepositAccountNoVerifyEdTxt.getText().length() == regularDepositAccountNumberEdTxt.getText().length()) {
                if(regularDepositAccountNoVerifyEdTxt.getText().toString().trim().equalsIgnoreCase(accountNumber)){
                    regularDepositAccountNoVerifyWrapper.setError(null);
                    regularDepositAccountNoVerifyEdTxt.getText().toString();
                    return true;
                }else {
                    regularDepositAccountNoVerifyWrapper.setError(getString(R.string.link_bank_acc_no_not_matched));
                    return false;
                }
            } else {
                regularDepositAccountNoVerifyWrapper.setError(getString(R.string.link_bank_acc_no_not_matched));
                return false;
            }
        }else{
            regularDepositAccountNoVerifyWrapper.setError(getString(R.string.link_bank_empty_acc_no_verify));
            return false;
        }
    }

    /**
     * The name passes only if it still contains a space after trimming. A single word fails, while
     * two words separated by a space pass and are stored trimmed in accountHolderName.
     */
    private boolean validateAccountHolderName(){
        if(regularDepositAccountHolderNameEdTxt.getText().length() < 1){
            regularDepositAccountHolderNameWrapper.setError(getString(R.string.invalid_account_holder_name));
            accountHolderName = "";
            return false;
        }else{
            if (regularDepositAccountHolderNameEdTxt.getText().toString().trim().contains(" ")) {
                regularDepositAccountHolderNameWrapper.setError(null);
                accountHolderName = regularDepositAccountHolderNameEdTxt.getText().toString().trim();
                return true;
            }else {
                regularDepositAccountHolderNameWrapper.setError(getString(R.string.invalid_account_holder_name));
                accountHolderName = "";
                return false;
            }
        }
    }

    /**
     * Applies the same two-word rule to the depositor name; on failure depositorName becomes
     * empty.
     */
    private boolean validateDepositorName(){
        if(regularDepositorNameEdTxt.getText().length() < 1){
            regularDepositorNameWrapper.setError(getString(R.string.invalid_depositor_name));
            depositorName = "";
            return false;
        }else{
            if (regularDepositorNameEdTxt.getText().toString().trim().contains(" ")) {
                regularDepositorNameWrapper.setError(null);
                depositorName = regularDepositorNameEdTxt.getText().toString().trim();
                return true;
            }else {
                regularDepositorNameWrapper.setError(getString(R.string.invalid_depositor_name));
                depositorName = "";
                return false;
            }
        }
    }

    /**
     * Formats the trimmed amount through the validator, which returns null when it rejects the
     * value and then supplies the error text. If the field is enabled and the amount did not come
     * from a list pick, the denomination selection is cleared. The pick flag is reset on every
     * call.
     */
    private boolean validateAmount(){
        String amount = regularDepositAmountEdTxt.getText().toString().trim();
        selectedAmount = validator.validateAndFormatCurrency(amount);
        if(regularDepositAmountEdTxt.isEnabled() && !amountPopulatedFromRv){
            denoListAdapter.unselectDeno();
        }
        amountPopulatedFromRv = false;
        if(selectedAmount != null){
            regularDepositAmountWrapper.setError(null);
            return true;
        }else{
            regularDepositAmountWrapper.setError(validator.getFailedResponseString());
            return false;
        }
    }

    private void showServiceCharge(String amount) {
        if(amount != null){
            serviceChargeText.setText(amount);
            if(serviceChargeView.getVisibility() != View.VISIBLE) {
                serviceChargeView.setVisibility(View.INVISIBLE);
                serviceChargeView.setAlpha(0f);
                serviceChargeView.setVisibility(View.VISIBLE);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(serviceChargeView, View.ALPHA, 0f, 1f);
                alphaAnimator.setDuration(500);
                alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaAnimator.start();
            }
        }else{
            if(serviceChargeView.getVisibility() == View.VISIBLE){
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(serviceChargeView, View.ALPHA, 1f, 0f);
                alphaAnimator.setDuration(200);
                alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                alphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        serviceChargeText.setText("");
                        serviceChargeView.setVisibility(View.GONE);
                    }
                });
                alphaAnimator.start();
            }
        }
    }

    /**
     * Stores the presenter's list and pushes it into the adapter, which also clears the amount
     * field. Then it selects the first item.
     */
    @Override
    public void setDenoList(List<GenericRecyclerViewModel> nhclDenoList) {
        RegularBankDepositFragment.this.nhclDenoList = nhclDenoList;
        updateDenoList();
        //select the first item by default
        denoListAdapter.setSelectionAT(0);
    }

    /**
     * Shows the presenter's message through the inherited offline prompt, with the proceed label.
     */
    @Override
    public void promptBankDepositTransactionOffline(String message) {
        promptUserForOfflineTransaction(message,getActivity().getResources().getString(R.string.proceed_string));
    }

    /**
     * Builds review rows from the values stored by the validate methods and the mobile listener:
     * bank, account number, holder name, depositor name, mobile, and the amount prefixed with "Rs
     * ". The amount row is the only one whose last flag is true.
     */
    @Override
    public void onGettingBankDepositChargeInfo(String chargeAmount, int chargePayer, String totalAmount) {
        List<TransactionReviewInfoItemViewModel> infoList = new ArrayList<>();
        infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_bank),bank,false,false));
        infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.enter_account_number),accountNumber,false,false));
        infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_account_holder_name),accountHolderName,false,false));
        infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.depositor_name),depositorName,false,false));
        infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_depositor_number),depositorMobile,false,false));
        infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.amount),"Rs " +selectedAmount,false,true));

        // The helper receives the charge amount, charge payer and total amount to build the final
        // list of review rows.
        List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemViewModels = Utils.checkForTransactionCharge(getContext(),infoList,chargeAmount,chargePayer,totalAmount);
        TransactionReviewFragmentV2InfoViewModel viewModel = new TransactionReviewFragmentV2InfoViewModel(getString(R.string
                .review_your_transaction),getString(R.string.confirm),transactionReviewInfoItemViewModels);

        // Passing this fragment as the listener routes the user's confirmation to
        // onTransactionReviewSuccess, which posts the deposit.
        showTransactionReviewOnlyV2(viewModel,null , this);
    }

    /**
     * Guarded because the adapter exists only after init. Each new list also clears the amount
     * field, so an earlier typed or picked amount does not carry over.
     */
    private void updateDenoList(){
        if(denoListAdapter != null){
            denoListAdapter.setData(nhclDenoList);
            regularDepositAmountEdTxt.setText("");
        }
    }

    /**
     * Overrides the base class's PIN callback. The PIN is kept in myPin because the deposit post
     * needs it again after the review. The charge lookup uses the bank id and the formatted amount
     * from the last successful validateAll.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        myPin = getPin();
        presenter.getBankDepositChargeInfo(myPin, selectedBankId, selectedAmount);
    }

    /**
     * For the bank field: with no bank list loaded, it shows a message and closes the host
     * activity; otherwise it opens the search activity with the raw list, a "Select Bank" title
     * and an empty filter, and the pick returns in onActivityResult. For proceed: it asks for the
     * PIN only when validateAll passes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankDepositSelectBankEdTxt:
                if(bankList == null || bankList.length() <= 0){
                    showToastMessage(getString(R.string.no_bank_list_available_currently));
                    getActivity().finish();
                    return;
                }
                Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                intent.putExtra("searchListData", bankList);
                intent.putExtra("searchListDataTitle", "Select Bank");
                intent.putExtra("searchListDataFilter", "");
                startActivityForResult(intent, REQUEST_CODE_SELECT_BANK);
                break;
            case R.id.regularBankDepositProceedBtn:
                separateFirstLastName();
                if(validateAll()){
                    requestForPin(null);
                }
                break;
        }
    }

    private void separateFirstLastName() {
        String concatenatedLastName = accountHolderName.split(" ")[accountHolderName.split(" ").length-1];
        accountHolderName.substring(0, accountHolderName.indexOf(concatenatedLastName));
    }

    @Override
    public void showLoadingDialog(boolean showDialog, String message) {
        showProgressBar(showDialog, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    /**
     * On success the response is kept as the raw bank list for the search screen. On failure the
     * response is shown as a message and the host activity is closed.
     */
    @Override
    public void onBankListRecieved(String response, boolean status) {
        if(status){
            bankList = response;
        }else{
            showToastMessage(response);
            getActivity().finish();
        }
    }

    @Override
    public void onBankDepositBalanceComplete(String message) {
        showPositiveResult(message, getActivity().getResources().getString(R.string.perform_another_transaction), null);
    }

    /**
     * The validator calls this and the failure callback below when the combined state of the
     * registered fields changes. Success shows the proceed container and sizes the spacer to it.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    /**
     * Failure hides the proceed container and collapses the spacer.
     */
    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    /**
     * The flag is set before setText so the next validateAmount treats this amount as a list pick
     * and keeps the selection.
     */
    @Override
    public void onItemPicked(GenericRecyclerViewModel item) {
        amountPopulatedFromRv = true;
        regularDepositAmountEdTxt.setText(item.getValue());
    }

    /**
     * Posts the deposit with each space in both names replaced by an underscore; for example, a
     * holder name "A B C" is sent as "A_B_C". The PIN, account number, amount and mobile are the
     * values stored earlier.
     */
    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        presenter.postDataForBankDeposit(selectedBankId, myPin , selectedAmount, accountNumber, accountHolderName.replaceAll(" ","_"), depositorMobile, depositorName.replaceAll(" ","_"));
    }

    /**
     * Charge table keyed by amount range. Amounts from 0 to 99.99 map to no charge text, and the
     * bands up to 35000 map to fixed labels; for example, 3000 falls in 2500.01–5000 and maps to
     * "Rs 25".
     */
    private class BankDepositServiceChargeCalculator extends ServiceChargeCalculator {
        @Override
        protected void initServiceCharge(HashMap<ServiceRange, String> serviceCalculationMap) {
            serviceCalculationMap.put(new ServiceRange(0, 99.99), null);
            serviceCalculationMap.put(new ServiceRange(100, 2500.00), "Rs 20");
            serviceCalculationMap.put(new ServiceRange(2500.01, 5000), "Rs 25");
            serviceCalculationMap.put(new ServiceRange(5000.01, 10000), "Rs 40");
            serviceCalculationMap.put(new ServiceRange(10000.01, 15000), "Rs 55");
            serviceCalculationMap.put(new ServiceRange(15000.01, 35000), "Rs 90");
        }
    }
}
