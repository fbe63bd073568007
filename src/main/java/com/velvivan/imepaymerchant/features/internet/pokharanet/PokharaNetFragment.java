/*
 * Collects an account, customer phone, customer name, amount and remarks for a Pokhara Net
 * internet payment and runs the payment through its presenter. A text watcher validates each of
 * the four registered fields as it changes, and the WidgetValidator enables Proceed through
 * onAllWidgetValidationSuccess or disables it through onAllWidgetValidationFailed. Proceed asks
 * the base class for a PIN, the PIN triggers a cash-back lookup, and that result opens a review
 * screen. Confirming the review posts an insert request, and a "100" response code leads to the
 * payment call. Validation, PIN and cash-back results are kept in fields that the later callbacks
 * read.
 */
package com.velvivan.imepaymerchant.features.internet.pokharanet;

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

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.features.internet.pokharanet.model.PokharaNetResponse;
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

public class PokharaNetFragment extends BaseTransactionWithLaterPinRequestFragment
        implements View.OnClickListener,
        WidgetValidator.WidgetValidatorListener,
        PokharaNetFragmentContract,
        RecentConfiguration.IRepeatClickListner,
        TransactionReviewFragmentV3.TransactionReviewListener {
    /**
     * Filled by validateAmount with the formatted amount, or "" when the amount fails validation.
     */
    private String selectedAmount = "";
    private WidgetValidator validator;
    /**
     * The PIN and the raw amount text are captured in onPinReceivedSuccessfully and reused by the
     * insert and payment steps that run later.
     */
    private String pin;
    private String amount;
    @BindView(R.id.internetAccNoEdTxt)
    CustomOuterInput pokharaAccNoEdTxt;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;
    @BindView(R.id.internetAmountEdTxt)
    CustomOuterInput pokharaAmountEdTxt;
    @BindView(R.id.remarksEdTxt)
    CustomOuterInput pokharaRemarks;
    /**
     * Set from the cash-back response and shown as the charge on the completion screen.
     */
    String chargeAmount;
    private PokharaNetFragmentContract.PokharaFragmentPresenterInterface presenter;
    /**
     * Set by validateCustomerName with spaces turned into underscores, or "" when the name is
     * empty.
     */
    private String customerName;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    private RecentView recentView;
    private HistoryHandler historyHandler;
    @BindView(R.id.internetCustomerPhoneNumberEdTxt)
    CustomOuterInput internetCustomerPhoneNumberEdTxt;
    @BindView(R.id.internetCustomerNameEdTxt)
    CustomOuterInput internetCustomerNameEdTxt;
    /**
     * Holds the digits that passed validateMobileNumber; a failed check leaves the previous value
     * in place.
     */
    private String customerMobileNumber;
    /**
     * Starts as the cash-back amount and has the service charge added when that charge is listed
     * on the review.
     */
    double totalAmount=0.0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pokhara_net, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ButterKnife.bind must run before setup and init, because both dereference the bound
        // input views.
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupMaterialTextWithHints();
        init();
        pokharaAccNoEdTxt.requestFocus();
    }

    /**
     * Order matters: recentView has to exist before loadRecentData configures it, and validator
     * has to exist before registerTextWatcher registers widgets with it.
     */
    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();
        historyHandler = new HistoryHandler(getContext());
        IMEPAYApplication.getStorage();
        presenter = new PokharaNetFragmentPresenter(this);
        // The validator receives this fragment as its listener, so its all-valid and any-invalid
        // callbacks toggle the Proceed button.
        validator = new WidgetValidator(this, 40000.00, 100.00);
        registerTextWatcher();
    }


    private void setupMaterialTextWithHints() {
        pokharaAccNoEdTxt.setHelperTextAndHintText(getString(R.string.username), getString(R.string.assistive_username));
        pokharaAccNoEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);


        internetCustomerPhoneNumberEdTxt.setHelperTextAndHintText(getString(R.string.placeholder_customer_mobile_number), getString(R.string.enter_customer_address));
        internetCustomerPhoneNumberEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);


        internetCustomerNameEdTxt.setHelperTextAndHintText(getString(R.string.customer_name1), getString(R.string.assistive_customer_name));
        internetCustomerNameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        pokharaAmountEdTxt.setHelperTextAndHintText(getString(R.string.amount), getString(R.string.assistive_amount));
        pokharaAmountEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_NEXT);

        pokharaRemarks.setHelperTextAndHintText(getString(R.string.remarks), getString(R.string.assistive_remarks));
        pokharaRemarks.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_DONE);


    }

    /**
     * Despite its name, this only switches the Proceed button's background and enabled state
     * together.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            proceedBtn.changeBackground(true);
            proceedBtn.setEnabled(true);

        } else {
            proceedBtn.changeBackground(false);
            proceedBtn.setEnabled(false);
        }
    }

    /**
     * Only these four fields are registered, so remarks never affect whether Proceed is enabled.
     */
    private void registerTextWatcher() {
        validator.registerWidgetForValidation(R.id.internetAccNoEdTxt);
        validator.registerWidgetForValidation(R.id.internetCustomerPhoneNumberEdTxt);
        validator.registerWidgetForValidation(R.id.internetCustomerNameEdTxt);
        validator.registerWidgetForValidation(R.id.internetAmountEdTxt);
        setMaterialTextWatcher(pokharaAccNoEdTxt, R.id.internetAccNoEdTxt);
        setMaterialTextWatcher(internetCustomerPhoneNumberEdTxt, R.id.internetCustomerPhoneNumberEdTxt);
        setMaterialTextWatcher(internetCustomerNameEdTxt, R.id.internetCustomerNameEdTxt);
        setMaterialTextWatcher(pokharaAmountEdTxt, R.id.internetAmountEdTxt);
    }

    /**
     * The id is captured by the anonymous watcher and picks, on each text change, which field's
     * check runs and which validator entry is updated.
     */
    private void setMaterialTextWatcher(CustomOuterInput editText, int id) {
        editText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.internetAmountEdTxt:
                        // The prefix is applied before validation, so the amount check reads
                        // whatever text addPrefixOnEditText leaves in the field.
                        pokharaAmountEdTxt.addPrefixOnEditText("Rs ", pokharaAmountEdTxt.getEditText(), pokharaAmountEdTxt.getEditText().getText().toString());
                        if (pokharaAmountEdTxt.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.internetAmountEdTxt, validateAmount());
                        break;
                    case R.id.internetCustomerNameEdTxt:
                        if (internetCustomerNameEdTxt.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.internetCustomerNameEdTxt, validateCustomerName());
                        break;
                    case R.id.internetCustomerPhoneNumberEdTxt:
                        if (internetCustomerPhoneNumberEdTxt.getEditText().getText() != null) {
                            // The "977-" prefix is applied here and removed again in
                            // validateMobileNumber before its length is checked.
                            internetCustomerPhoneNumberEdTxt.addPrefixOnEditText("977-", internetCustomerPhoneNumberEdTxt.getEditText(), internetCustomerPhoneNumberEdTxt.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.internetCustomerPhoneNumberEdTxt, validateMobileNumber());
                        }
                        break;
                    case R.id.internetAccNoEdTxt:
                        if (pokharaAccNoEdTxt.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.internetAccNoEdTxt, validateCustomerId());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * An empty name fails; otherwise the text is trimmed and each space becomes an underscore, so
     * " ab cd " is stored as "ab_cd".
     */
    private boolean validateCustomerName() {
        if (internetCustomerNameEdTxt.getEditText().getText().length() < 1) {
            internetCustomerNameEdTxt.setError(getString(R.string.invalid_customer_name));
            customerName = "";
            return false;
        } else {
            internetCustomerNameEdTxt.setError(null);
            customerName = internetCustomerNameEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_");
        }
        return true;
    }


    /**
     * Delegates parsing and range checks to validator.validateAndFormatCurrency; a null result
     * means failure, and the validator's failure text becomes the field error.
     */
    private boolean validateAmount() {

        String castAmount = pokharaAmountEdTxt.getEditText().getText().toString().trim();
        String validateAndFormatAmount;
        validateAndFormatAmount = validator.validateAndFormatCurrency(castAmount);
        if (validateAndFormatAmount != null) {
            selectedAmount = validateAndFormatAmount.trim();
            pokharaAmountEdTxt.setError(null);
            return true;
        } else {
            selectedAmount = "";
            pokharaAmountEdTxt.setError(validator.getFailedResponseString());
            return false;
        }
    }

    /**
     * Any non-empty text passes; there is no format check on the account value.
     */
    private boolean validateCustomerId() {
        if (pokharaAccNoEdTxt.getEditText().getText().length() > 0) {
            pokharaAccNoEdTxt.setError(null);
        } else {
            pokharaAccNoEdTxt.setError(getString(R.string.valid_username));
            return false;
        }
        return true;
    }

    /**
     * Removes every "977-" from the text and trims; "977-1234567890" leaves "1234567890", whose
     * length of exactly 10 passes, while any other length fails.
     */
    private boolean validateMobileNumber() {
        String customerNumber = internetCustomerPhoneNumberEdTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (customerNumber.length() == 10) {
            customerMobileNumber = customerNumber;
            internetCustomerPhoneNumberEdTxt.setError(null);
            return true;
        } else {
            internetCustomerPhoneNumberEdTxt.setError(getString(R.string.invalid_customer_mobile_number));
            return false;
        }
    }

    /**
     * Re-runs only the account and amount checks at click time; && skips the amount check once the
     * account check fails.
     */
    private boolean validateAll() {
        return validateCustomerId() && validateAmount();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached in onStart and removed in onStop, so Proceed responds only
        // while the fragment is started.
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
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_proceed:
                if (validateAll())
                    requestForPin(null);
                break;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        // Reads the field text as it is, including any prefix the watcher added, and this same
        // string is later sent for insert and payment and saved to history.
        amount = pokharaAmountEdTxt.getEditText().getText().toString();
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
    public void onInsertPokharaDataSuccess(PokharaNetResponse data, String message) {
        // Anything other than a non-null response with code "100" (case-insensitive) stops the
        // flow here without a message.
        if (data != null && data.getResponseCode().equalsIgnoreCase("100")) {
            presenter.PokharaPayment(amount, customerMobileNumber, customerName,
                    data.getReferenceId(), pin);
        }
    }

    @Override
    public void onInsertPokharaDataFail(PokharaNetResponse data, String message) {
        showNegativeResult(message, "Try Again");
    }

    @Override
    public void onPokharaTransactionComplete(String transactionID) {
        // The current fragment is popped first, then the completion screen is shown and, if
        // favourite is ticked, the entry is saved.
        popExistingFragmentFromStackInHostActivity();
        // The displayed and total paying amounts both come from totalAmount as set during the
        // cash-back step, so they include any service charge added there.
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(
                R.drawable.ico_pokhara_net, R.drawable.about_us_header,
                String.valueOf(totalAmount),
                "Done",
                "Paid for Pokhara Internet",
                "See Receipt",
                Constants.Module.INTERNET_ADSL.name(),
                customerName,
                null);
        model.setCharge(chargeAmount);
        model.setTranID(transactionID);
        model.setTotalPaying(String.valueOf(totalAmount));
        model.setCustomerID(pokharaAccNoEdTxt.getEditText().getText().toString().trim());
        // The stored phone is the trimmed field text, so it keeps any prefix present in the field.
        model.setExtra2(internetCustomerPhoneNumberEdTxt.getEditText().getText().toString().trim());
        model.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(model, null);
        saveToHistory();
    }


    @Override
    public void onPokharaTransactionFail(String message) {
        showNegativeResult(message, getResources().getString(R.string.try_again));
    }

    @Override
    public void onPokharaPaymentTransactionComplete(String message) {
        popExistingFragmentFromStackInHostActivity();
        showPositiveResult(message, getActivity().getResources().getString(R.string.perform_another_transaction),
                null);
        saveToHistory();
    }


    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {
        Bundle bundle = new Bundle();
        // Double.parseDouble throws NumberFormatException if the response amount is not numeric.
        totalAmount=Double.parseDouble(cashBackInfoResponse.getAmount());
        chargeAmount=cashBackInfoResponse.getChargeAmount();
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(),getString(R.string.pokhra_net_title));
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ico_pokhara_net);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(),pokharaAccNoEdTxt.getEditText().getText().toString());
        List<TransactionReviewInfoItemViewModel> rootList = new ArrayList<>();
        rootList.add(new TransactionReviewInfoItemViewModel(
                getString(R.string.transaction_amount),
                "Rs " + cashBackInfoResponse.getAmount(), false, false)
        );
        // The service charge is listed and added only when getChargePayer() is 0 and the charge
        // string passes checkIfStringIsValidForCharge; with amount "500" and charge "10" this
        // gives totalAmount 510.0 and TOTAL_AMOUNT "510.0".
        if(cashBackInfoResponse.getChargePayer()==0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())){
            rootList.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), cashBackInfoResponse.getChargeAmount()));
            totalAmount=totalAmount+Double.parseDouble(cashBackInfoResponse.getChargeAmount());
        }
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(),String.valueOf(totalAmount));
        // Passing this fragment as listener means confirming the review calls
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(
                new TransactionReviewFragmentV2InfoViewModel(
                        getString(R.string.review_your_transaction),
                        getString(R.string.confirm),
                        rootList),
                bundle,
                this
        );
    }


    @Override
    public void showLoadingDialog(boolean shouldShow, String message) {
        showProgressBar(shouldShow, message);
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
     * The configuration ties the recent list to the INTERNET_POKHARA_NET history module and sends
     * repeat taps to onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_POKHARA_NET)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }


    @Override
    public void onRepeatClick(HistoryAbstract model) {
        // The cast throws ClassCastException for any HistoryAbstract that is not an
        // InternetEntity, and only the customer ID is restored, not the amount.
        InternetEntity entity = (InternetEntity) model;
        pokharaAccNoEdTxt.getEditText().setText(entity.getCustomerID());
    }


    /**
     * Builds the entry from the stored amount text and the current account field, and writes it
     * only when the favourite option in recentView is selected.
     */
    private void saveToHistory() {
        InternetEntity entity = new InternetEntity();
        entity.setAmount(amount);
        entity.setCustomerID(pokharaAccNoEdTxt.getEditText().getText().toString());
        if (recentView.isFavouriteSelected()) {
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_POKHARA_NET, entity);
        }
    }

    @Override
    public void onTransactionReviewSuccess(Bundle arguments) {
        presenter.postDataForPokharaDataInsert(
                pokharaAccNoEdTxt.getEditText().getText().toString(),
                customerName,
                amount,
                pokharaRemarks.getEditText().getText().toString());
    }
}
