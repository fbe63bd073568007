/*
 * Collects the card, holder, mobile and amount, checks them field by field and drives the payment
 * through the presenter callbacks declared by CreditCardContract. WidgetValidator tracks each
 * registered field's state and changes the button's look through the two all-valid callbacks,
 * while the click handler checks every field again itself. State is shared across the steps:
 * creditCardDetails and creditCardList come from the arguments, the fetch or the picker.
 * totalAmount and charge are set at the cashback step and reused on the completion screen, so that
 * step must come before completion.
 */
package com.velvivan.imepaymerchant.features.credicard.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardDetails;
import com.velvivan.imepaymerchant.features.credicard.model.creditcardResponse.CreditCardListResponse;
import com.velvivan.imepaymerchant.features.credicard.presenter.CreditCardContract;
import com.velvivan.imepaymerchant.features.credicard.presenter.CreditCardPresenter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.fragments.SnackbarBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Credit card bill payment form (menu CCARD). CreditCardPaymentActivity lists the card issuers and
 * opens this screen with the chosen one under "creditCardDetail" and the whole list under
 * "creditCardList"; without them the list is fetched here. The steps run in this order: validation,
 * PIN, cashback lookup, review, the payment request, the transaction and the completion screen.
 */
public class CreditCardUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener,
        CreditCardContract, TransactionReviewFragmentV3.TransactionReviewListener {

    /**
     * ButterKnife binds these in onViewCreated. Each input's id is also its key in the validator
     * and in the text watcher's switch.
     */
    @BindView(R.id.input_select_bank)
    CustomOuterInput inputCardType;
    @BindView(R.id.input_number)
    CustomOuterInput inputCardNumber;
    @BindView(R.id.input_full_name)
    CustomOuterInput inputFullName;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;

    /**
     * Created in init and used by every text watcher, so it must exist before any watched field's
     * text changes.
     */
    private WidgetValidator validator;
    private CreditCardContract.CreditCardPresenterInterface presenter;
    /**
     * The chosen issuer. It is null until set from the arguments or the picker, and the pay button
     * does nothing while it is null.
     */
    private CreditCardDetails creditCardDetails;
    /**
     * The issuer list behind the picker; openCreditCardList returns without doing anything while
     * this is null.
     */
    private List<CreditCardDetails> creditCardList;

    /**
     * The amount plus any charge, computed in onGettingCashBackInfo and shown on both the review
     * and the completion screens.
     */
    private double totalAmount = 0;
    /**
     * The charge text from the last cashback reply, or null when none was given; it is reset on
     * each lookup so an earlier charge does not carry over.
     */
    private String charge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit_card_user_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // init must run before the card name is written below: that write fires the card-type
        // watcher, which needs the validator, and the fetch needs the presenter.
        init();
        setupMaterialInputAndHelper();

        // getParcelableArrayList and getParcelable return null for an absent key, and that null
        // leads to the fetch below.
        Bundle data = getDataAssociatedWithRequestedFragment();
        if (data != null) {
            creditCardList = data.getParcelableArrayList("creditCardList");
            creditCardDetails = data.getParcelable("creditCardDetail");
        }
        // The picker and the cashback lookup need both the chosen card and the list; when either
        // is missing the list is fetched again.
        if (creditCardDetails != null && creditCardList != null) {
            // Writing the name fires the card-type watcher, so that field is marked valid at once.
            inputCardType.getEditText().setText(creditCardDetails.getCardName());
        } else {
            // The result arrives in onGettingCardDetails, which only stores the list; the card
            // type field stays empty until the user picks an issuer.
            presenter.getCreditCardList();
        }
    }

    private void init() {
        presenter = new CreditCardPresenter(this);
        // Puts the prefix into the empty field before the watchers are attached below, so this
        // write triggers no validation.
        inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
        // Consumes taps on empty space so they do not reach the screens below.
        rootLayout.setOnClickListener(null);
        // The five ids registered here match the five cases the watchers report on.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_select_bank);
        validator.registerWidgetForValidation(R.id.input_number);
        validator.registerWidgetForValidation(R.id.input_full_name);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        validator.registerWidgetForValidation(R.id.input_amount);

        setMaterialTextWatcher(inputCardType, R.id.input_select_bank);
        setMaterialTextWatcher(inputCardNumber, R.id.input_number);
        setMaterialTextWatcher(inputFullName, R.id.input_full_name);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
    }

    private void setupMaterialInputAndHelper() {
        inputCardType.setHelperTextAndHintText("Card Type", "Select the bank of the credit card");
        inputCardType.setDrawable();
        // The card type is chosen from the picker on tap, not typed.
        inputCardType.getEditText().setOnClickListener(v -> openCreditCardList());

        inputCardNumber.setHelperTextAndHintText("Card Number", "Enter credit card number");
        inputCardNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 16, EditorInfo.IME_ACTION_NEXT);

        inputFullName.setHelperTextAndHintText("Card Holder Name", "Enter card holder full name");
        inputFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);

        inputMobileNumber.setHelperTextAndHintText("Customer Mobile Number", "Enter customer mobile no");
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);

        inputAmount.setHelperTextAndHintText("Amount", "Enter payment amount");
        // TYPE_CLASS_NUMBER without the decimal flag lets the keyboard enter whole numbers only,
        // though isValidAmount would also accept a decimal.
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Attaches a watcher that checks only the given field again on each change, chosen by its view
     * id; the other two callbacks are empty.
     */
    private void setMaterialTextWatcher(CustomOuterInput input, int id) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.input_select_bank:
                        validator.updateWidgetState(R.id.input_select_bank, isValidCardType());
                        break;
                    case R.id.input_number:
                        validator.updateWidgetState(R.id.input_number, isValidCardNumber());
                        break;
                    case R.id.input_full_name:
                        validator.updateWidgetState(R.id.input_full_name, isValidFullName());
                        break;
                    case R.id.input_mobile_number:
                        validator.updateWidgetState(R.id.input_mobile_number, validateMobileNumber());
                        break;
                    case R.id.input_amount:
                        if (inputAmount != null && inputAmount.getEditText() != null) {
                            // The prefix is put back after every edit; validation strips it.
                            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.input_amount, isValidAmount());
                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Passes on any non-empty text and does not check the text against the issuer list.
     */
    private boolean isValidCardType() {
        if (inputCardType.getEditText().getText().toString().isEmpty()) {
            inputCardType.setError("Select the bank of the credit card");
            return false;
        }
        inputCardType.setError(null);
        return true;
    }

    /**
     * Accepts any text that is not blank; this check does not test length or digits.
     */
    private boolean isValidCardNumber() {
        if (inputCardNumber.getEditText().getText().toString().trim().isEmpty()) {
            inputCardNumber.setError("Enter credit card number");
            return false;
        }
        inputCardNumber.setError(null);
        return true;
    }

    private boolean isValidFullName() {
        if (inputFullName.getEditText().getText().toString().trim().isEmpty()) {
            inputFullName.setError("Enter card holder full name");
            return false;
        }
        inputFullName.setError(null);
        return true;
    }

    /**
     * Needs exactly 10 characters after trimming, then the shared phone check on the formatted
     * number. For example, 9 digits fail before that check is called.
     */
    private boolean validateMobileNumber() {
        String mob = inputMobileNumber.getEditText().getText().toString().trim();
        if (mob.length() == 10 && Utils.isValidNumber(Utils.getFormattedPhoneNumber(mob))) {
            inputMobileNumber.setError(null);
            return true;
        }
        inputMobileNumber.setError(getResources().getString(R.string.error_valid_mobile_number));
        return false;
    }

    /**
     * The amount, without its "Rs. " prefix, must be a number above zero.
     */
    private boolean isValidAmount() {
        // For example, "Rs. 500" gives "500", which parses to 500.0 and passes. "Rs. " alone gives
        // an empty string, parseDouble throws and the catch leads to the error. "0" parses but
        // fails the test above zero.
        String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        try {
            if (Double.parseDouble(amount) > 0) {
                inputAmount.setError(null);
                return true;
            }
        } catch (Exception ex) {
            // falls through to the error below
        }
        inputAmount.setError("Enter payment amount");
        return false;
    }

    /**
     * Strips the prefix the same way as isValidAmount. The result goes to the presenter and is
     * parsed for the total, so the field must already have passed validation when those calls run.
     */
    private String getAmount() {
        return inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Only changes the button's look; onViewClicked still checks every field, so a tap while a
        // field is invalid does nothing.
        fab.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        // The checks stop at the first failure, so only that field's error is set on this tap. A
        // null creditCardDetails blocks payment with no message, as when the list was fetched but
        // nothing was picked yet.
        if (creditCardDetails != null && isValidCardType() && isValidCardNumber() && isValidFullName() && validateMobileNumber() && isValidAmount()) {
            hideKeyboard();
            // Continues in onPinReceivedSuccessfully once the PIN is entered.
            requestForPinV2(null);
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The PIN is passed with the issuer's merchant code and product and the entered name and
        // mobile to the cashback lookup, whose answer comes to onGettingCashBackInfo.
        String pin = getPin();
        presenter.getCashBackInfo(getAmount(), pin, creditCardDetails.getMerchantCode(), creditCardDetails.getProduct(),
                inputFullName.getEditText().getText().toString().trim(), inputMobileNumber.getEditText().getText().toString().trim());
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity response, String message) {
        // A null response means the lookup failed: the message carries the reason and the review
        // is not shown.
        if (response == null) {
            showError(message);
            return;
        }
        Bundle args = new Bundle();
        List<TransactionReviewInfoItemViewModel> list = new ArrayList<>();
        list.add(new TransactionReviewInfoItemViewModel("Amount", "Rs " + Utils.getDecimalFormatted(getAmount()), false, false));
        // Parsed again from the field, which passed isValidAmount before the PIN was requested, so
        // this holds a positive number.
        totalAmount = Double.parseDouble(getAmount());
        charge = null;
        // The charge is added to the total only when the payer bears it.
        if (response.getCharge() != null && !response.getCharge().equalsIgnoreCase("")) {
            list.add(new TransactionReviewInfoItemViewModel("Charge", response.getCharge(), false, true));
            // The charge text must parse as a number or parseDouble throws here. For example,
            // amount 1000 with charge "15" gives a total of 1015.0.
            totalAmount += Double.parseDouble(response.getCharge());
            charge = response.getCharge();
        }
        args.putString(Constants.ReviewField.PROVIDER_NAME.toString(), creditCardDetails.getCardName());
        args.putString(Constants.ReviewField.PROVIDER_ICON.toString(), creditCardDetails.getLogo());
        args.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), true);
        args.putString(Constants.ReviewField.NUMBER.toString(), inputCardNumber.getEditText().getText().toString().trim());
        // String.valueOf on a double always keeps a decimal part, so the total goes out as text
        // like "1015.0".
        args.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        args.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.CREDIT_CARD_PAYMENT.toString());

        // The review answers through onTransactionReviewSuccess because this fragment passes
        // itself as the listener.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", list), args, this);
    }

    /**
     * The card number goes as RefId and the holder's name as Particular.
     */
    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Passes the whole issuer object along with the entered values; the outcome returns to one
        // of the two completion callbacks below.
        presenter.creditcardPaymentRequest(creditCardDetails, inputCardNumber.getEditText().getText().toString().trim(),
                inputMobileNumber.getEditText().getText().toString().trim(), inputFullName.getEditText().getText().toString().trim(), getAmount());
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String message) {
        // On success the form is popped from the host's stack before the completion screen opens;
        // on failure the message is shown and the form stays.
        if (response != null) {
            popExistingFragmentFromStackInHostActivity();
            transactionCompleteScreen(response.getTransactionId());
        } else {
            showError(message);
        }
    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String message) {
        // Handled the same way as onTransactionComplete; both need only the transaction id.
        if (response != null) {
            popExistingFragmentFromStackInHostActivity();
            transactionCompleteScreen(response.getTransactionId());
        } else {
            showError(message);
        }
    }

    /**
     * Reads totalAmount and charge as set by the last cashback lookup, and the issuer and inputs
     * as they stand now.
     */
    private void transactionCompleteScreen(String tranID) {
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(R.drawable.ic_credit_card, R.drawable.about_us_header,
                String.valueOf(totalAmount), "Done", "Paid for " + creditCardDetails.getCardName(), "See Receipt",
                Constants.Module.CREDIT_CARD_PAYMENT.name(), "", null);
        model.setTranID(tranID);
        model.setCharge(charge);
        model.setToolbarTitle(creditCardDetails.getCardName());
        model.setTotalPaying(String.valueOf(totalAmount));
        // Extra2 to Extra4 carry the logo, the holder name and the mobile number, and the card
        // number is set as the customer id.
        model.setExtra2(creditCardDetails.getLogo());
        model.setExtra3(inputFullName.getEditText().getText().toString().trim());
        model.setExtra4(inputMobileNumber.getEditText().getText().toString().trim());
        model.setCustomerID(inputCardNumber.getEditText().getText().toString().trim());
        showGenericTransactionCompleteScreen(model, null);
    }

    @Override
    public void onGettingCardDetails(CreditCardListResponse response, String message) {
        if (response != null) {
            // A null ResponseData leaves the picker unusable, since openCreditCardList returns on
            // a null list.
            creditCardList = response.getResponseData();
        } else {
            SnackbarBottomSheetFragment snackbarBottomSheetFragment = new SnackbarBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            snackbarBottomSheetFragment.setArguments(bundle);
            snackbarBottomSheetFragment.show(getChildFragmentManager(), snackbarBottomSheetFragment.getTag());
            // Without the card list the form cannot proceed.
            snackbarBottomSheetFragment.setOnClickListener(() -> getActivity().finish());
        }
    }

    /**
     * Builds one picker entry per issuer, keyed by card id with the name as value, and opens the
     * shared search list on top of this form.
     */
    private void openCreditCardList() {
        if (creditCardList == null) {
            return;
        }
        Utils.hideSoftKeyboard(getActivity());
        List<GenericSearchModel> list = new ArrayList<>();
        for (CreditCardDetails card : creditCardList) {
            GenericSearchModel model = new GenericSearchModel(card.getCardId(), card.getCardName(), Constants.HistoryModule.DEFAULT.name());
            model.setLogo(card.getLogo());
            list.add(model);
        }
        // Orders by String.compareTo, which is case-sensitive, so lowercase names sort after all
        // uppercase ones.
        Collections.sort(list, (o1, o2) -> o1.getValue().compareTo(o2.getValue()));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", (ArrayList<? extends Parcelable>) list);
        bundle.putString("ModuleName", Constants.HistoryModule.DEFAULT.name());
        bundle.putString("Title", "All card types");
        bundle.putString("SearchText", "Search bank");
        GenericSearchListFragment genericFragment = new GenericSearchListFragment();
        genericFragment.setArguments(bundle);
        // The listener is set after the fragment is added; it runs later, when the user picks an
        // entry.
        addFragmentToHostActivity(genericFragment, "Available Card Types");
        genericFragment.setListener(selected -> {
            for (CreditCardDetails card : creditCardList) {
                // Matches on both id and name, ignoring case; if several issuers match, the last
                // one in the list wins. Setting the text fires the card-type watcher.
                if (card.getCardId().equalsIgnoreCase(selected.getKey()) && card.getCardName().equalsIgnoreCase(selected.getValue())) {
                    creditCardDetails = card;
                    inputCardType.getEditText().setText(card.getCardName());
                }
            }
        });
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {
        Utils.showMessageInSnackBar(message, getView());
    }

    @Override
    public void showError(String error) {
        showNegativeResult(error, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment's pause and resume to the presenter.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }
}
