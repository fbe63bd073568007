/*
 * Collects a HONS username, customer mobile, customer name, amount and optional remarks, and runs
 * the payment through HonsFragmentPresenter, which answers through the HonsFragmentContract
 * callbacks. Field watchers feed WidgetValidator, whose all-valid and any-invalid callbacks enable
 * and disable the proceed button. The validators cache the cleaned mobile number and
 * underscore-joined name in fields. Later steps read those cached values, the PIN and the typed
 * amount instead of re-reading the widgets, so each step depends on the ones before it having run.
 * The receipt uses totals worked out at cash back time.
 */
package com.velvivan.imepaymerchant.features.internet.hons;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * HONS payment form (menu HONS). The flow is: validate the fields, ask for the PIN, fetch cash back
 * info, show the review, insert the bill data and, on response code "100", pay with the insert's
 * reference id and show the completion screen.
 */
public class HonsBillPaymentFragment extends BaseTransactionWithLaterPinRequestFragment
        implements View.OnClickListener,
        WidgetValidator.WidgetValidatorListener,
        HonsFragmentContract,
        RecentConfiguration.IRepeatClickListner,
        TransactionReviewFragmentV3.TransactionReviewListener {

    /**
     * Views bound by ButterKnife in onViewCreated; they are null before that call.
     */
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;
    @BindView(R.id.internetAccNoEdTxt)
    CustomOuterInput honsCustomerIdEdTxt;
    @BindView(R.id.internetCustomerPhoneNumberEdTxt)
    CustomOuterInput honsCustomerPhoneNumberEdTxt;
    @BindView(R.id.internetCustomerNameEdTxt)
    CustomOuterInput honsCustomerNameEdTxt;
    @BindView(R.id.internetAmountEdTxt)
    CustomOuterInput honsAmountEdTxt;
    @BindView(R.id.remarksEdTxt)
    CustomOuterInput honsRemarksEdTxt;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    /**
     * Recent and favourite strip placed into recentContainer; its favourite tick decides whether
     * saveToHistory stores anything.
     */
    private RecentView recentView;
    private HistoryHandler historyHandler;
    private WidgetValidator validator;
    private HonsFragmentContract.HonsFragmentPresenterInterface presenter;
    private String selectedAmount = "";
    /**
     * Ten digits without the 977- prefix, set only when validateMobileNumber passes; a later
     * failed check leaves the previous value in place.
     */
    private String customerMobileNumber;
    /**
     * Trimmed name with spaces turned to underscores, reset to "" when the name check fails; used
     * by the insert, the payment and the receipt.
     */
    private String customerName;
    /**
     * Raw amount text read when the PIN arrives; it is the value sent for cash back, insert and
     * payment and the one saved to history.
     */
    private String amount;
    /**
     * Kept from the PIN step so the payment call after the insert can send it.
     */
    private String pin;
    /**
     * Service charge shown on the receipt; stays null unless the cash back reply says the customer
     * pays a valid charge.
     */
    private String chargeAmount;
    /**
     * Set in onGettingCashBackInfo and shown as the paid total on the completion screen.
     */
    private double totalAmount = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hons, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupMaterialTextWithHints();
        init();
        // The username field is the first field to fill, so it takes focus as soon as the view is
        // ready.
        honsCustomerIdEdTxt.requestFocus();
    }

    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();
        historyHandler = new HistoryHandler(getContext());
        // The presenter gets this fragment as its view and reports every result through the
        // contract callbacks below.
        presenter = new HonsFragmentPresenter(this);
        validator = new WidgetValidator(this, 40000.00, 100.00);
        // Proceed starts disabled; only onAllWidgetValidationSuccess turns it back on.
        showBottomSheet(false);
        // Must run after the validator is created, because the watchers call it on every
        // keystroke.
        registerTextWatcher();
    }

    private void setupMaterialTextWithHints() {
        honsCustomerIdEdTxt.setHelperTextAndHintText(getString(R.string.username), getString(R.string.assistive_username));
        honsCustomerIdEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        honsCustomerPhoneNumberEdTxt.setHelperTextAndHintText(getString(R.string.mobile_number), getString(R.string.assistive_customer_mobile_number));
        honsCustomerPhoneNumberEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_NEXT);

        honsCustomerNameEdTxt.setHelperTextAndHintText(getString(R.string.customer_name1), getString(R.string.assistive_customer_name));
        honsCustomerNameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        honsAmountEdTxt.setHelperTextAndHintText(getString(R.string.amount), getString(R.string.assistive_amount));
        honsAmountEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_NEXT);

        honsRemarksEdTxt.setHelperTextAndHintText(getString(R.string.remarks), getString(R.string.assistive_remarks));
        honsRemarksEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_DONE);
    }

    private void showBottomSheet(boolean show) {
        proceedBtn.changeBackground(show);
        proceedBtn.setEnabled(show);
    }

    /**
     * Remarks is not registered, so it stays optional for enabling proceed.
     */
    private void registerTextWatcher() {
        validator.registerWidgetForValidation(R.id.internetAccNoEdTxt);
        validator.registerWidgetForValidation(R.id.internetCustomerPhoneNumberEdTxt);
        validator.registerWidgetForValidation(R.id.internetCustomerNameEdTxt);
        validator.registerWidgetForValidation(R.id.internetAmountEdTxt);
        setMaterialTextWatcher(honsCustomerIdEdTxt, R.id.internetAccNoEdTxt);
        setMaterialTextWatcher(honsCustomerPhoneNumberEdTxt, R.id.internetCustomerPhoneNumberEdTxt);
        setMaterialTextWatcher(honsCustomerNameEdTxt, R.id.internetCustomerNameEdTxt);
        setMaterialTextWatcher(honsAmountEdTxt, R.id.internetAmountEdTxt);
    }

    private void setMaterialTextWatcher(CustomOuterInput editText, int id) {
        editText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The id given when the watcher was attached picks which field's check runs, and
                // the result is reported to the validator under that same id.
                switch (id) {
                    case R.id.internetAccNoEdTxt:
                        if (honsCustomerIdEdTxt.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.internetAccNoEdTxt, validateCustomerId());
                        break;
                    case R.id.internetCustomerPhoneNumberEdTxt:
                        if (honsCustomerPhoneNumberEdTxt.getEditText().getText() != null) {
                            // The text goes through addPrefixOnEditText with "977-" before the
                            // check; validateMobileNumber strips that prefix again before counting
                            // digits.
                            honsCustomerPhoneNumberEdTxt.addPrefixOnEditText("977-", honsCustomerPhoneNumberEdTxt.getEditText(), honsCustomerPhoneNumberEdTxt.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.internetCustomerPhoneNumberEdTxt, validateMobileNumber());
                        }
                        break;
                    case R.id.internetCustomerNameEdTxt:
                        if (honsCustomerNameEdTxt.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.internetCustomerNameEdTxt, validateCustomerName());
                        break;
                    case R.id.internetAmountEdTxt:
                        if (honsAmountEdTxt.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.internetAmountEdTxt, validateAmount());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean validateCustomerId() {
        // Any non-blank text passes; success also clears an error shown earlier.
        if (honsCustomerIdEdTxt.getEditText().getText().toString().trim().length() > 0) {
            honsCustomerIdEdTxt.setError(null);
            return true;
        } else {
            honsCustomerIdEdTxt.setError(getString(R.string.valid_username));
            return false;
        }
    }

    private boolean validateMobileNumber() {
        // Example: "977-9812345678" becomes "9812345678", length 10, which is accepted and cached;
        // "977-98123" leaves 5 digits and fails.
        String mobileNumber = honsCustomerPhoneNumberEdTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (mobileNumber.length() == 10) {
            customerMobileNumber = mobileNumber;
            honsCustomerPhoneNumberEdTxt.setError(null);
            return true;
        } else {
            honsCustomerPhoneNumberEdTxt.setError(getString(R.string.invalid_customer_mobile_number));
            return false;
        }
    }

    private boolean validateCustomerName() {
        // The limit > 1 needs at least two characters after trimming, so a single letter fails.
        // Two spaces in a row become two underscores.
        if (honsCustomerNameEdTxt.getEditText().getText().toString().trim().length() > 1) {
            honsCustomerNameEdTxt.setError(null);
            // Inner spaces become underscores, as the payment message is space separated.
            customerName = honsCustomerNameEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_");
            return true;
        } else {
            honsCustomerNameEdTxt.setError(getString(R.string.invalid_customer_name1));
            customerName = "";
            return false;
        }
    }

    private boolean validateAmount() {
        // A null result means the validator rejected the amount, and its failure text becomes the
        // field error.
        String result = validator.validateAndFormatCurrency(honsAmountEdTxt.getEditText().getText().toString().trim());
        if (result != null) {
            selectedAmount = result.trim();
            honsAmountEdTxt.setError(null);
            return true;
        } else {
            selectedAmount = "";
            honsAmountEdTxt.setError(validator.getFailedResponseString());
            return false;
        }
    }

    private boolean validateAll() {
        // The && chain stops at the first failing field, so only that field shows its error and
        // the later checks do not refresh their cached values.
        return validateCustomerId() &&
                validateMobileNumber() &&
                validateCustomerName() &&
                validateAmount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click listener is attached only between onStart and onStop, so proceed cannot fire
        // while the fragment is stopped.
        proceedBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is paused and resumed together with the fragment.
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
            case R.id.fab_proceed:
                if (validateAll()) {
                    // Proceeding needs every field to pass again at click time; the flow then
                    // continues in onPinReceivedSuccessfully.
                    requestForPin(null);
                }
                break;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        // The amount is re-read from the widget as typed and trimmed, not taken from the
        // validator's formatted text.
        amount = honsAmountEdTxt.getEditText().getText().toString().trim();
        presenter.getCashBackInfo(pin, amount);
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
    public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {
        Bundle bundle = new Bundle();
        // Parsing throws NumberFormatException if the reply's amount is not numeric. chargeAmount
        // is reset next so a charge from an earlier attempt does not carry over.
        totalAmount = Double.parseDouble(cashBackInfoResponse.getAmount());
        chargeAmount = null;
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "HONS");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.hons_logo);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), honsCustomerIdEdTxt.getEditText().getText().toString().trim());

        List<TransactionReviewInfoItemViewModel> rootList = new ArrayList<>();
        rootList.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + cashBackInfoResponse.getAmount(), false, false));
        // The charge is listed and added to the total only when the customer pays it.
        if (cashBackInfoResponse.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {
            rootList.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), cashBackInfoResponse.getChargeAmount()));
            chargeAmount = cashBackInfoResponse.getChargeAmount();
            totalAmount = totalAmount + Double.parseDouble(cashBackInfoResponse.getChargeAmount());
        }
        // String.valueOf on the double gives text such as "510.0", which the review shows as the
        // total.
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        // This fragment is passed as the review listener, so the confirm button leads to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), rootList), bundle, this);
    }

    /**
     * Sends the username from the widget, but the mobile number and name cached by the validators
     * and the amount read at PIN time. Remarks are trimmed with spaces turned into underscores,
     * like the name.
     */
    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // The confirmed review starts the insert step.
        presenter.postDataForHonsDataInsert(honsCustomerIdEdTxt.getEditText().getText().toString().trim(),
                customerMobileNumber, customerName, amount,
                honsRemarksEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_"));
    }

    @Override
    public void onInsertHonsDataSuccess(HonsResponse response, String message) {
        if (response != null) {
            // Only code "100" moves on to payment. Any other code shows the server's description,
            // and a null response shows the presenter's message instead.
            if (response.getResponseCode().equalsIgnoreCase("100")) {
                // The presenter sends "APMT HONS <amount> <mobile> <name> <reference id> <pin>",
                // the mobile number being the one given to the insert.
                presenter.HonsPayment(amount, customerName, response.getReferenceId(), pin);
            } else {
                showNegativeResult(response.getResponseDescription(), getString(R.string.try_again));
            }
        } else {
            showNegativeResult(message, getString(R.string.try_again));
        }
    }

    /**
     * A failed insert shows only the message; the form stays filled so the user can try again.
     */
    @Override
    public void onInsertHonsDataFail(HonsResponse response, String message) {
        showNegativeResult(message, getString(R.string.try_again));
    }

    @Override
    public void onHonsTransactionComplete(String transactionId) {
        // The form is popped from the host's stack before the completion screen opens.
        popExistingFragmentFromStackInHostActivity();
        // The shown amount and the total paying both use totalAmount, which already includes any
        // customer-paid charge.
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(R.drawable.hons_logo, R.drawable.about_us_header,
                String.valueOf(totalAmount), "Done", "Paid for HONS", "See Receipt",
                Constants.Module.INTERNET_ADSL.name(), customerName, null);
        model.setCharge(chargeAmount);
        model.setTranID(transactionId);
        model.setTotalPaying(String.valueOf(totalAmount));
        model.setCustomerID(honsCustomerIdEdTxt.getEditText().getText().toString().trim());
        model.setExtra2(customerMobileNumber);
        model.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(model, null);
        // History is written only after the completion screen is requested, so it records only
        // finished payments.
        saveToHistory();
    }

    /**
     * Completion that carries only a message. It shows a plain success result instead of a
     * receipt, but still saves to history.
     */
    @Override
    public void onHonsPaymentTransactionComplete(String message) {
        popExistingFragmentFromStackInHostActivity();
        showPositiveResult(message, getString(R.string.perform_another_transaction), null);
        saveToHistory();
    }

    @Override
    public void promptForOfflineTransaction(String message) {
        // The presenter decides when to offer the offline path; this only relays its message with
        // the proceed label.
        promptUserForOfflineTransaction(message, getString(R.string.proceed_string));
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorMessage) {
        showNegativeResult(errorMessage, getString(R.string.try_again));
    }

    public void loadRecentData() {
        // Uses the INTERNET_HONS module, the same one saveToHistory writes under, so the recent
        // list shows entries this form saved.
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_HONS)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        // The cast assumes every entry of this module is an InternetEntity. Only the username is
        // refilled; the other fields must be typed again.
        InternetEntity entity = (InternetEntity) historyAbstract;
        honsCustomerIdEdTxt.getEditText().setText(entity.getCustomerID());
    }

    private void saveToHistory() {
        // Stores only the amount and username, and only when the favourite box is ticked.
        InternetEntity entity = new InternetEntity();
        entity.setAmount(amount);
        entity.setCustomerID(honsCustomerIdEdTxt.getEditText().getText().toString().trim());
        if (recentView.isFavouriteSelected()) {
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_HONS, entity);
        }
    }
}
