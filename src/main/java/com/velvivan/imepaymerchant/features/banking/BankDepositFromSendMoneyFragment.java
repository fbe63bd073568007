/*
 * Collects a bank deposit from a merchant's customer: the user picks a destination bank from a
 * stored JSON list, enters account and depositor details, and submits through a presenter. Each
 * registered input has a text watcher that re-runs its validation method and reports the result to
 * a WidgetValidator, whose all-valid and any-invalid callbacks show or hide the floating proceed
 * button. Tapping that button stores the stripped amount and asks for a PIN, and the PIN callback
 * requests charge info that is shown on a review screen. Confirming the review posts the deposit
 * using values the validators cached in fields, and the presenter's completion callback opens the
 * generic success screen. The stored bank list also sets the warning text and the instant flag
 * sent with each request.
 */
package com.velvivan.imepaymerchant.features.banking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.features.sendMoney.contract.SendMoneyViaBankDepositFragmentContract;
import com.velvivan.imepaymerchant.features.sendMoney.presenter.SendMoneyViaBankDepositFragmentPresenter;
import com.velvivan.imepaymerchant.views.adapter.ImageScrollRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for the bank deposit presenter and as the listener for the image-scroll
 * adapter, clicks, the review screen and the widget validator, so each of those calls back into
 * this one instance.
 */
public class BankDepositFromSendMoneyFragment extends BaseTransactionWithLaterPinRequestFragment implements SendMoneyViaBankDepositFragmentContract,
        ImageScrollRecyclerViewAdapter.ImageScrollHoveringTextClickListener,
        View.OnClickListener, TransactionReviewFragmentV3.TransactionReviewListener, WidgetValidator.WidgetValidatorListener {

    /**
     * Created in init; onStart, onStop and onDestroy forward to it as onResume, onPause and
     * onDestroy.
     */
    private SendMoneyViaBankDepositFragmentContract.SendMoneyViaBankDepositFragmentPresenterInterface presenter;

    private Unbinder unbinder;
    @BindView(R.id.btn_proceed)
    IMERedButtonV2 btnProceed;

    private com.google.android.material.textfield.TextInputEditText etDestinationBank;

    @BindView(R.id.input_select_bank)
    com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput inputSelectBank;
    @BindView(R.id.input_account_number)
    com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput inputAccountNumber;
    @BindView(R.id.input_confirm_account_number)
    com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput inputConfirmAccountNumber;
    @BindView(R.id.input_account_name)
    com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput inputAccountName;
    @BindView(R.id.input_amount)
    com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput inputAmount;
    @BindView(R.id.input_depositor_name)
    com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput inputDepositorName;
    @BindView(R.id.input_depositor_mobile_number)
    com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput inputDepositorMobileNumber;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.tv_warning_message)
    TextView tvWarningMessage;

    /**
     * Inner edit texts taken from the CustomMaterialInput wrappers in
     * setupIntputMaterialHintsAndHelper; they are null until onViewCreated has run, so every
     * method reading them must run after that.
     */
    private TextInputEditText etAccountNumber, etConfirmAccountNumber, etAccountHolderName, etRegularDepositAmount, etDepositorName, etDepositorMobileNumber;
    private Context context;
    private WidgetValidator validator;
    /**
     * Observer handed to the presenter's linked-bank stream in performDefaultActions.
     */
    private SuggestedBankListSubscriber linkedBankSubscriber = null;
    /**
     * Raw JSON array of depositable banks; getList and getDepositType load it from storage, and
     * onBankListRecieved may replace it with the presenter's list. IsInstantOrRegular parses
     * whatever it holds at call time.
     */
    private String bankList = "";
    /**
     * Amount without the "Rs. " prefix, captured when the proceed button is tapped and reused for
     * charge info, the deposit post and the success screen.
     */
    private String selectedAmount = "";
    /**
     * Chooses between the linked-bank transfer and the regular deposit in
     * onTransactionReviewSuccess; onClick sets it to false before each PIN request.
     */
    private Boolean isFromLinkedBank = false;
    /**
     * Filled as side effects of the validate methods and server callbacks, so these hold the last
     * validated or received values, not the live text; pin is kept from onPinReceivedSuccessfully
     * for the final post.
     */
    private String linkedBankCode, linkedBankName, linkedBankAccNumber, accountHolderName, depositorName, depositorMobileNumber, charge, totalPaying, totalAmount, chargeAmount, pin;
    /**
     * Bank picker items built by getList and passed to GenericSearchListFragment.
     */
    private ArrayList<GenericSearchModel> searchModelList = new ArrayList<>();
    private ArrayList<GenericSearchModel> recentList = new ArrayList<>();
    /**
     * warningMessage is the text shown in the bottom sheet when the warning label is tapped; it
     * stays empty until a bank is picked.
     */
    private String warningMessage = "", rewardPoints = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_deposit_via_send_money, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because every later step reads the @BindView fields.
        unbinder = ButterKnife.bind(this, view);
        // Runs before init because widgetValidator attaches watchers to the edit texts fetched
        // here.
        setupIntputMaterialHintsAndHelper();
        init();
        // Fills searchModelList from storage so the picker has items the first time it opens.
        getList("BankCode", "BankName");
        performDefaultActions(savedInstanceState);
    }


    /**
     * Gives each input its hint and helper text, input type, numeric argument and IME action, and
     * caches each inner edit text in a field.
     */
    private void setupIntputMaterialHintsAndHelper(){
        inputSelectBank.setHelperTextAndHintText("Select customer’s destination bank", "Bank");
        inputSelectBank.setDrawable();
        etDestinationBank = inputSelectBank.getEditText();
        // Returning true consumes the touch, so tapping the bank field opens the picker instead of
        // focusing the field for typing.
        inputSelectBank.getEditText().setOnTouchListener((v, event) -> {
            openBankList();
            Utils.disablefor1sec(inputSelectBank.getEditText());
            return true;
        });

        inputAccountNumber.setHelperTextAndHintText("Enter customer’s destination bank A/C number", "Account Number");
        etAccountNumber = inputAccountNumber.getEditText();
        inputAccountNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputConfirmAccountNumber.setHelperTextAndHintText("Verify customer’s destination bank A/C number", "Confirm Account Number");
        etConfirmAccountNumber = inputConfirmAccountNumber.getEditText();
        inputConfirmAccountNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputAccountName.setHelperTextAndHintText("Enter A/C holder’s full name", "Full Name");
        inputAccountName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);
        etAccountHolderName = inputAccountName.getEditText();

        inputAmount.setHelperTextAndHintText("Enter deposit amount", "Amount");
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        etRegularDepositAmount = inputAmount.getEditText();

        inputDepositorName.setHelperTextAndHintText("Enter depositor’s full name", "Full Name");
        inputDepositorName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);
        etDepositorName = inputDepositorName.getEditText();

        inputDepositorMobileNumber.setHelperTextAndHintText("Enter depositor’s mobile number", "Mobile Number");
        inputDepositorMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_DONE);
        etDepositorMobileNumber = inputDepositorMobileNumber.getEditText();

        // These focus listeners get the same "977-" and "Rs. " prefixes that the text watchers and
        // validators later strip.
        inputDepositorMobileNumber.setFocusChangeListener(inputDepositorMobileNumber.getEditText(), inputDepositorMobileNumber, "977-");
        inputAmount.setFocusChangeListener(inputAmount.getEditText(), inputAmount, "Rs. ");
        fragmentOnBackStackChangeListener();
    }

    /**
     * Kept so onDestroyView can remove exactly the listener that was added.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    /**
     * When this fragment is again on top of the container, for example after the bank picker is
     * popped, the toolbar title is set back to Bank Deposit. Nothing is registered when no
     * FragmentManager is available.
     */
    private void fragmentOnBackStackChangeListener(){
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.addOnBackStackChangedListener(backStackListener = () -> {
                if (getCurrentFragment() instanceof BankDepositFromSendMoneyFragment) {
                    setTitleInToolbar("Bank Deposit");
                }
            });
        }
    }
    /**
     * Returns whatever fragment currently sits in the transaction container, or null without a
     * FragmentManager.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        } else {
            return null;
        }
    }

    /**
     * Picker instance from the latest openBankList call; setListener attaches to this field.
     */
    private GenericSearchListFragment fragment;

    /**
     * The picker is added over this fragment rather than replacing it, so the form keeps its view
     * and typed input while the picker is shown. getTag is still null before the add, so the back
     * stack entry is unnamed.
     */
    private void openBankList() {
        Bundle b = new Bundle();
        b.putParcelableArrayList("allItem", searchModelList);
        b.putString("ModuleName", Constants.HistoryModule.DEPOSIT_MONEY.name());
        fragment = new GenericSearchListFragment();
        fragment.setArguments(b);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.addToBackStack(fragment.getTag());
        ft.add(R.id.transactionActivityFragmentContainer, fragment);
        ft.commit();
        // The listener is set on the fragment instance directly, so it does not depend on when the
        // transaction commits.
        setListener();
    }


    /**
     * On selection, shows the bank name, stores its code and name, and picks the warning label and
     * bottom-sheet text from the bank's BankType. When getDepositType returns -1, no case matches:
     * the label is made visible but keeps whatever text it had.
     */
    private void setListener() {
        fragment.setListener(model -> {
            inputSelectBank.getEditText().setText(model.getValue());
            linkedBankCode = model.getKey();
            linkedBankName = model.getValue();
            tvWarningMessage.setVisibility(View.VISIBLE);
            // Deposit type: 0 = instant, 1 = connectIPS, 2 = regular
            switch (getDepositType(model.getKey())) {
                case 0:
                    tvWarningMessage.setText(getResources().getString(R.string.bank_deposit_instant));
                    warningMessage = getResources().getString(R.string.bank_deposit_instant) + " " + getResources().getString(R.string.bank_disclaimer);
                    break;
                case 2:
                    tvWarningMessage.setText(getResources().getString(R.string.bank_deposit_regular));
                    warningMessage = getResources().getString(R.string.bank_deposit_regular) + " " + getResources().getString(R.string.bank_disclaimer);
                    break;
                case 1:
                    tvWarningMessage.setText(getResources().getString(R.string.bank_deposit_connectips));
                    warningMessage = getResources().getString(R.string.bank_deposit_connectips) + " " + getResources().getString(R.string.bank_disclaimer);
            }
        });
    }

    /**
     * Parses the stored list, whose default "[]" gives an empty list, into search models keyed by
     * the given field names. A JSONException stops the loop, keeping the items added before the
     * bad entry.
     */
    private void getList(String listKey, String listValue) {
        bankList = IMEPAYApplication.getStorage().getString("PREF_DEPOSITABLE_BANK_LIST", "[]");
        searchModelList.clear();
        try {
            JSONArray jsonArray = new JSONArray(bankList);
            for (int i = 0; i < jsonArray.length(); i++) {
                searchModelList.add(new GenericSearchModel(jsonArray.getJSONObject(i).getString(listKey),
                        jsonArray.getJSONObject(i).getString(listValue),
                        Constants.HistoryModule.DEPOSIT_MONEY.name()));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the list from storage again, also overwriting bankList, and returns the BankType of
     * the first entry whose BankCode equals code exactly. Returns -1 when nothing matches or
     * parsing fails.
     */
    private int getDepositType(String code) {
        String instantBankList = bankList = IMEPAYApplication.getStorage().getString("PREF_DEPOSITABLE_BANK_LIST", "[]");
        try {
            JSONArray jsonArray = new JSONArray(instantBankList);
            for (int i = 0; i < jsonArray.length(); i++) {
                if (code.equals(jsonArray.getJSONObject(i).getString("BankCode"))) {
                    return jsonArray.getJSONObject(i).getInt("BankType");
                }
            }
        } catch (JSONException jsonException) {
        }
        return -1;
    }

    private void init() {
        this.presenter = new SendMoneyViaBankDepositFragmentPresenter(this);
        this.linkedBankSubscriber = new SuggestedBankListSubscriber();
        // The validator takes this fragment as listener, so its success and failure callbacks
        // toggle the proceed button.
        validator = new WidgetValidator(this, Constants.UPPERBOUND, Constants.LOWERBOUND);
        fab.setOnClickListener(this);
        // The proceed button starts hidden and disabled; only onAllWidgetValidationSuccess shows
        // it.
        showBottom(false);
        widgetValidator();
        // The bottom sheet receives the warningMessage current at tap time, not at setup.
        tvWarningMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WarningBottomSheet bottomSheet = new WarningBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putString("warningMessage", warningMessage);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());
            }
        });
    }

    /**
     * savedInstanceState is not read; only the linked-bank subscription is started.
     */
    private void performDefaultActions(Bundle savedInstanceState) {
        subscribeToLinkedBanks(linkedBankSubscriber);
    }

    /**
     * Takes the PIN from the base class and asks the presenter for charge info. When
     * getDataAssociatedWithPin returns null, the regular deposit charge is requested with the
     * instant flag read from bankList; otherwise the linked-bank charge is requested. A JSON error
     * in the bank list is only printed, so no review screen follows.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        Bundle bundle = getDataAssociatedWithPin();
        pin = getPin();
        if (bundle == null) {
            try {
                presenter.getBankDepositChargeInfo(pin, linkedBankCode, selectedAmount, IsInstantOrRegular(bankList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            presenter.getTransferToBankFromLinkedBankChargeInfo(pin, linkedBankCode, selectedAmount);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onResume();
        // Attached here and cleared in onStop, pairing with the presenter's resume and pause.
        etDestinationBank.setOnClickListener(this);
    }

    /**
     * Registers every input except the bank field; the bank choice is checked only by validateAll
     * when the button is tapped.
     */
    private void widgetValidator() {
        validator.registerWidgetForValidation(R.id.input_account_number);
        validator.registerWidgetForValidation(R.id.input_confirm_account_number);
        validator.registerWidgetForValidation(R.id.input_account_name);
        validator.registerWidgetForValidation(R.id.input_amount);
        validator.registerWidgetForValidation(R.id.input_depositor_name);
        validator.registerWidgetForValidation(R.id.input_depositor_mobile_number);

        setMaterialTextWatcher(inputAccountNumber, R.id.input_account_number);
        setMaterialTextWatcher(inputConfirmAccountNumber, R.id.input_confirm_account_number);
        setMaterialTextWatcher(inputAccountName, R.id.input_account_name);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
        setMaterialTextWatcher(inputDepositorName, R.id.input_depositor_name);
        setMaterialTextWatcher(inputDepositorMobileNumber, R.id.input_depositor_mobile_number);

    }

    /**
     * Each text change re-runs the check for the field named by id and pushes the result to the
     * WidgetValidator, which drives the proceed button.
     */
    private void setMaterialTextWatcher(CustomMaterialInput input, int id){
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.input_account_number:
                        validator.updateWidgetState(R.id.input_account_number, validateAccountNumber());
                        // Editing the account number rechecks a non-empty confirmation too, since
                        // a match can appear or vanish from either side.
                        if(!inputConfirmAccountNumber.getEditText().getText().toString().isEmpty()){
                            validator.updateWidgetState(R.id.input_confirm_account_number, validateConfirmAccountNumber());
                        }
                        break;
                    case R.id.input_confirm_account_number:
                        // An empty confirmation is not rechecked while typing, so clearing it
                        // leaves the validator's previous state for that field.
                        if(!input.getEditText().getText().toString().isEmpty()){
                            validator.updateWidgetState(R.id.input_confirm_account_number, validateConfirmAccountNumber());
                        }
                        break;
                    case R.id.input_account_name:
                        validator.updateWidgetState(R.id.input_account_name, validateAccountHolderName());
                        break;
                    case R.id.input_amount:
                        //condition to apply -> "Rs. " prefix
                        System.out.println("Selection position =" + etRegularDepositAmount.getSelectionEnd());
                        // Positions below 4 lie inside the four-character "Rs. " prefix; the
                        // cursor is moved to the end and addPrefixOnEditText is called with the
                        // current text before validating.
                        if(inputAmount.getEditText().getSelectionEnd() < 4){
                            inputAmount.getEditText().setSelection(etRegularDepositAmount.getText().length());
                            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                        }
                        validator.updateWidgetState(R.id.input_amount, validateAmount());
                        break;

                    case R.id.input_depositor_name:
                        validator.updateWidgetState(R.id.input_depositor_name, validateDepositorName());
                        break;
                    case R.id.input_depositor_mobile_number:
                        // addPrefixOnEditText is called only when the text already contains 977.
                        if(etDepositorMobileNumber.getText().toString().contains("977")){
                            inputDepositorMobileNumber.addPrefixOnEditText("977-", etDepositorMobileNumber, etDepositorMobileNumber.getText().toString());
                        }
                        validator.updateWidgetState(R.id.input_depositor_mobile_number, validateMobileNumber());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onPause();
        etDestinationBank.setOnClickListener(null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener stops the FragmentManager from calling into this fragment after
        // its view is gone; unbind then clears the ButterKnife bindings.
        if (getFragmentManager() != null && backStackListener != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        unbinder.unbind();
    }

    private void subscribeToLinkedBanks(Observer<List<GenericRecyclerViewModel>> observer) {
        presenter.subscribeToLinkedBanks(observer);
    }

    @Override
    public void onClick(View v) {
        // Only the fab is handled. validateAll runs again because the watchers check fields only
        // as they change, and the amount is stripped of its prefix before the PIN request; an
        // exception is only printed, leaving the form unchanged.
        switch (v.getId()) {
            case R.id.fab:
                isFromLinkedBank = false;
                if (validateAll()) {
                    try {
                        selectedAmount = etRegularDepositAmount.getText().toString().replace("Rs. ", "").trim();
                        requestForPin(null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops at the first failing check, so only that field's error is set. The order also makes
     * validateAccountNumber store linkedBankAccNumber before the confirmation is compared with it.
     */
    private boolean validateAll() {
        return validateSelectedBank()
                && validateAccountNumber()
                && validateConfirmAccountNumber()
                && validateAccountHolderName()
                && validateDepositorName()
                && validateAmount()
                && validateMobileNumber();
    }

    /**
     * Strips "977-" and requires exactly ten characters: "977-0123456789" leaves ten digits,
     * passes and is stored in depositorMobileNumber. An empty field fails without an error
     * message.
     */
    private boolean validateMobileNumber() {
        String number = etDepositorMobileNumber.getText().toString().replace("977-", "").trim();
        if (number.length() > 0) {
            if (number.length() == 10) {
                depositorMobileNumber = number;
                inputDepositorMobileNumber.setError(null);
                return true;
            } else {
                inputDepositorMobileNumber.setError("Enter valid phone number");
                return false;
            }
        } else {
            inputDepositorMobileNumber.setError(null);
            return false;
        }
    }

    /**
     * Strips "Rs. " and rejects empty text or text still holding R, s or a dot, all without an
     * error message: "Rs. 500" becomes "500" and goes on, while "Rs. 12.5" becomes "12.5" and
     * fails. Otherwise validateAndFormatCurrency decides: a non-empty result passes, null or empty
     * shows the validator's failure text.
     */
    private boolean validateAmount() {
        String amount = etRegularDepositAmount.getText().toString().replace("Rs. ", "").trim();
        if (amount.length() <= 0 ||
                amount.contains("R") ||
                amount.contains("s") ||
                amount.contains(".")) {
            inputAmount.setError(null);
            return false;
        } else {
            String validationReponse = validator.validateAndFormatCurrency(amount);
            if (validationReponse != null && !validationReponse.isEmpty()) {
                inputAmount.setError(null);
                return true;
            } else {
                inputAmount.setError(validator.getFailedResponseString());
                return false;
            }
        }
    }

    /**
     * Passes only if the trimmed text contains a space, so at least two words: "First Last" passes
     * and is stored trimmed, while "First" fails with the same error as an empty field.
     * accountHolderName is reset to empty on every failure.
     */
    private boolean validateAccountHolderName() {
        if (etAccountHolderName.getText().length() < 1) {
            inputAccountName.setError(getString(R.string.invalid_account_holder_name));
            accountHolderName = "";
            return false;
        } else if (etAccountHolderName.getText().toString().trim().contains(" ")) {
            inputAccountName.setError(null);
            accountHolderName = etAccountHolderName.getText().toString().trim();
            return true;
        } else {
            inputAccountName.setError(getString(R.string.invalid_account_holder_name));
            accountHolderName = "";
            return false;
        }
    }

    /**
     * Any non-empty text passes; the trimmed text goes into linkedBankAccNumber, which
     * validateConfirmAccountNumber compares against.
     */
    private boolean validateAccountNumber() {
        if (etAccountNumber.getText().length() <= 0) {
            inputAccountNumber.setError(getString(R.string.link_bank_empty_acc_no));
            linkedBankAccNumber = "";
            return false;
        } else {
            inputAccountNumber.setError(null);
            linkedBankAccNumber = etAccountNumber.getText().toString().trim();
            return true;
        }
    }

    /**
     * Compares raw lengths first, then the trimmed text with linkedBankAccNumber ignoring case.
     * Different lengths give a mismatch error; equal lengths with different content, such as 12345
     * against 12346, return false and leave the error as it was. The result depends on
     * linkedBankAccNumber being current.
     */
    private boolean validateConfirmAccountNumber() {
        if (etConfirmAccountNumber.getText().length() > 0) {
            if (etConfirmAccountNumber.getText().length() != etAccountNumber.getText().length()) {
                inputConfirmAccountNumber.setError(getString(R.string.link_bank_acc_no_not_matched));
                return false;
            } else if (etConfirmAccountNumber.getText().toString().trim().equalsIgnoreCase(linkedBankAccNumber)) {
                inputConfirmAccountNumber.setError(null);
                return true;
            } else {
                return false;
            }
        } else {
            inputConfirmAccountNumber.setError(getString(R.string.link_bank_empty_acc_no_verify));
            return false;
        }
    }

    /**
     * Same two-word rule as the account holder name, storing into depositorName.
     */
    private boolean validateDepositorName() {
        if (etDepositorName.getText().length() < 1) {
            inputDepositorName.setError(getString(R.string.invalid_depositor_name));
            depositorName = "";
            return false;
        } else if (etDepositorName.getText().toString().trim().contains(" ")) {
            inputDepositorName.setError(null);
            depositorName = etDepositorName.getText().toString().trim();
            return true;
        } else {
            inputDepositorName.setError(getString(R.string.invalid_depositor_name));
            depositorName = "";
            return false;
        }
    }

    /**
     * Any text in the bank field counts as a selection; the trimmed name is kept in
     * linkedBankName.
     */
    private boolean validateSelectedBank() {
        if (etDestinationBank.getText().toString().length() > 0) {
            inputSelectBank.setError(null);
            linkedBankName = etDestinationBank.getText().toString().trim();
            return true;
        } else {
            inputSelectBank.setError(getString(R.string.no_bank_selected));
            linkedBankName = "";
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK, and only when Constants.FRAGMENT_DISTRICT_POSITION
        // is 1, copies the searchValue extra into the bank field.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (Constants.FRAGMENT_DISTRICT_POSITION == 1) {
                etDestinationBank.setText(data.getStringExtra("searchValue"));
            }
        }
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
        // Shows the message with a try-again label taken from the activity's resources.
        showNegativeResultOld(errorMessage, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onImageHoveringTextClicked() {
        /**
         * Checks whether the merchant is applicable for KYC through Customer Linking module
         * */
        if (!IMEPAYApplication.isKYCVerified()) {
            showLinkKYCDialog();
        } else {
            // Verified merchants go straight to the unlinked bank list in a new activity.
            requestFragmentInNewActivity(R.layout.fragment_unlinked_bank_list, getString(R.string.link_account), null);
        }
    }

    @Override
    public void onBankListRecieved(String recievedBankList, boolean isSuccessResponse) {
        // A successful response replaces bankList with the received JSON; on failure the same
        // argument is the message shown before the host activity is finished.
        if (isSuccessResponse) {
            bankList = recievedBankList;
        } else {
            showToastMessage(recievedBankList);
            getActivity().finish();
        }
    }

    @Override
    public void onBankDepositBalanceComplete(String tranId) {
        // The amount is the stripped selectedAmount, totalPaying comes from the last charge info
        // response, and the customer ID is the depositor number without "977-".
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.ic_bank_deposit,
                R.drawable.ic_bank_deposit, selectedAmount, "Done",
                "Bank Deposit", "See Receipt",
                Constants.Module.BANK_DEPOSIT.name(), "", null);

        genericTransactionCompleteModel.setCustomerName(inputAccountName.getEditText().getText().toString());
        genericTransactionCompleteModel.setTranID(tranId);
        genericTransactionCompleteModel.setToolbarTitle("Topup Success");
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalPaying));
        genericTransactionCompleteModel.setCustomerID(inputDepositorMobileNumber.getEditText().getText().toString().replace("977-", ""));
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
    }

    @Override
    public void promptTransferToBankTransactionOffline(String message) {
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onGettingTransferToBankFromLinkedBankChargeInfo(CashBackInfoResponse cashBackInfoResponse) {
        // Stores charge and total, with totalPaying set to the same total, then opens the review
        // listing only a charge row, added when the charge is non-empty. Passing this fragment as
        // listener routes the confirmation to onTransactionReviewSuccess.
        chargeAmount = cashBackInfoResponse.getChargeAmount();
        totalAmount = cashBackInfoResponse.getTotalAmount();
        totalPaying = cashBackInfoResponse.getTotalAmount();
        Bundle bundle = new Bundle();
        List<TransactionReviewInfoItemViewModel> dataList = new ArrayList<>();
        if (cashBackInfoResponse.getChargeAmount() != null && !cashBackInfoResponse.getChargeAmount().equalsIgnoreCase("")) {
            dataList.add(new TransactionReviewInfoItemViewModel("Charge", cashBackInfoResponse.getChargeAmount(), false, false));
        }
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Bank Deposit");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ic_bank_deposit);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.HistoryModule.BANK_DEPOSIT.toString());
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.NUMBER.toString(), inputAccountNumber.getEditText().getText().toString());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getString(R.string.total_paying));
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction),
                        getString(R.string.proceed_string), dataList),
                bundle, this);
    }

    @Override
    public void onGettingBankDepositChargeInfo(CashBackInfoResponse cashBackInfoResponse) {
        // Same as the linked-bank handler, but with an Amount row first and the provider name read
        // from resources.
        chargeAmount = cashBackInfoResponse.getChargeAmount();
        totalAmount = cashBackInfoResponse.getTotalAmount();
        totalPaying = cashBackInfoResponse.getTotalAmount();
        Bundle bundle = new Bundle();
        List<TransactionReviewInfoItemViewModel> dataList = new ArrayList<>();
        dataList.add(new TransactionReviewInfoItemViewModel("Amount", cashBackInfoResponse.getAmount(), false, false));
        if (cashBackInfoResponse.getChargeAmount() != null && !cashBackInfoResponse.getChargeAmount().equalsIgnoreCase("")) {
            dataList.add(new TransactionReviewInfoItemViewModel("Charge", cashBackInfoResponse.getChargeAmount(), false, false));
        }
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getResources().getString(R.string.bank_deposit));
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ic_bank_deposit);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.HistoryModule.BANK_DEPOSIT.toString());
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.NUMBER.toString(), inputAccountNumber.getEditText().getText().toString());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getString(R.string.total_paying));
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction),
                        getString(R.string.proceed_string), dataList),
                bundle, this);
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Sends the final request with the stored pin. On the regular path spaces in both names
        // become underscores, so "First Last" is sent as "First_Last", and the instant flag is
        // read from bankList again.
        if (isFromLinkedBank) {
            presenter.performTransferToBankFromLinkedBank(linkedBankCode, selectedAmount, pin);
        } else {
            try {
                presenter.postDataForBankDeposit(selectedAmount, linkedBankCode, linkedBankAccNumber, accountHolderName.replaceAll(" ", "_"), depositorMobileNumber, depositorName.replaceAll(" ", "_"), pin, IsInstantOrRegular(bankList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the IsInstant flag of the first entry whose BankName equals the displayed bank name
     * ignoring case; no match gives false. It matches by name, while getDepositType matches by
     * code.
     */
    private Boolean IsInstantOrRegular(String depositableBankList) throws JSONException {
        JSONArray jsonArray = new JSONArray(depositableBankList);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (etDestinationBank.getText().toString().equalsIgnoreCase(jsonObject.getString("BankName"))) {
                return jsonObject.getBoolean("IsInstant");
            }
        }
        return false;
    }

    /**
     * Shows the KYC alert dialog; confirming opens the KYC upload screen
     */
    private void showLinkKYCDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.dialog_icon_alert, null);
        TextView title = view.findViewById(R.id.genericNoteV2TitleTxtView);
        TextView message = view.findViewById(R.id.genericNoteV2MessageTxtView);
        // Defaults to "Y" when absent; only "U", in any case, switches the dialog to the
        // pending-status text with a single OK button.
        String isKycCompleted = IMEPAYApplication.getStorage().getString("isUserKycVerified", "Y");

        TextView confirmBtn = view.findViewById(R.id.genericNoteV2OkButton);
        TextView cancelBtn = view.findViewById(R.id.genericNoteV2CancelButton);
        title.setText(getResources().getString(R.string.kyc_status_alert_link));
        message.setText(getResources().getString(R.string.linkaccount_kyc_mesz));
        if (isKycCompleted.equalsIgnoreCase("U")) {
            title.setText(getResources().getString(R.string.kyc_status_alert));
            message.setText(getResources().getString(R.string.kyc_status_pending_linkaccount));
            confirmBtn.setVisibility(View.GONE);
            cancelBtn.setText(getResources().getString(R.string.ok));
        }
        alertDialog.setView(view);
        final AlertDialog dialog = alertDialog.create();
        // Not cancelable, so the dialog closes only through its buttons.
        dialog.setCancelable(false);
        dialog.show();
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
        confirmBtn.setOnClickListener(v -> {
            dialog.dismiss();
            startActivity(new Intent(getContext(), CustomerREGNKYCUploadActivity.class));
        });
    }


    /**
     * Disposes its subscription on the first item, error or completion, so at most one emission is
     * received, and the list passed to onNext is not read.
     */
    private class SuggestedBankListSubscriber implements Observer<List<GenericRecyclerViewModel>> {
        private Disposable subscription = null;

        @Override
        public void onSubscribe(Disposable d) {
            // Kept so the other callbacks can dispose it; they rely on onSubscribe having run
            // first.
            subscription = d;
        }

        @Override
        public void onNext(List<GenericRecyclerViewModel> genericRecyclerViewModels) {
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
         * Safe to unsubscribe will unsubscribe from connection
         * if not unsubscribed
         */
        public void safeUnsubscribe() {
            // The null check covers a call before onSubscribe, and disposing is skipped when
            // already disposed.
            if (this.subscription != null) {
                if (!this.subscription.isDisposed()) {
                    this.subscription.dispose();
                }
            }
        }
    }

    private void showBottom(boolean show) {
        // Enabled state, background and visibility are all set from the one flag, so the button is
        // never shown disabled or hidden but enabled.
        fab.setEnabled(show);
        fab.changeBackground(show);
        fab.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        showBottom(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottom(false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores the attached context in the context field.
        this.context = context;
    }
}
