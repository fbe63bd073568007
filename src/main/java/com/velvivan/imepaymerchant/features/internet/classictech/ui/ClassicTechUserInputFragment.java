/*
 * Collects a Classic Tech username and a ten-digit customer mobile number, shows the proceed
 * button only while the validator reports both fields valid, and then runs the payment as a chain
 * of asynchronous callbacks. Proceed asks the presenter for bill info, and a successful reply
 * opens a confirmation fragment with the result. When the base class later delivers a PIN with its
 * data bundle, the bundle values are kept in fields, cash-back info is requested, and a review
 * screen is shown. Confirming the review sends the payment from those stored fields, so the PIN
 * step must come first. Completion shows a result screen and may save the username to history.
 */
package com.velvivan.imepaymerchant.features.internet.classictech.ui;

import android.os.Bundle;
import android.os.Handler;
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
import com.velvivan.imepaymerchant.features.internet.classictech.ClassicTechFragmentContract;
import com.velvivan.imepaymerchant.features.internet.classictech.ClassicTechPresenter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as presenter view, validator listener, recent-list repeat listener, click listener and
 * review listener, so most of the flow arrives here as callbacks.
 */
public class ClassicTechUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements
        ClassicTechFragmentContract,
        RecentConfiguration.IRepeatClickListner,
        WidgetValidator.WidgetValidatorListener,
        View.OnClickListener,
        TransactionReviewFragmentV3.TransactionReviewListener {

    @BindView(R.id.classicTechUsernameEdtTxt)
    CustomOuterInput ctechUsernameEdTxt;

    @BindView(R.id.classicTechCustomerPhoneNumberEdTxt)
    CustomOuterInput classicTechCustomerPhoneNumberEdTxt;

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;

    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    private RecentView recentView;

    private ClassicTechFragmentContract.ClassicTechFragmentPresenterInterface presenter;

    private WidgetValidator validator;

    private HistoryHandler historyHandler;

    /**
     * Both strings start as "0" and are replaced by onGettingCashBackInfo before the completion
     * screen reads them.
     */
    private String payingAmount = "0";

    private String chargeAmountValue = "0";

    /**
     * Holds the amount plus the service charge when the customer pays it; the value is set in
     * onGettingCashBackInfo.
     */
    private double totalAmount = 0;
    /**
     * Every value except customerMobileNumber is null until onPinReceivedSuccessfully fills it
     * from the PIN bundle; customerMobileNumber is set only when validateMobileNumber passes.
     */
    private String pin, amount, requestJson, customerName, durations, userPackage, token, customerMobileNumber;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_classic_tech_username_input,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must run first, because both setup calls below dereference the bound views.
        ButterKnife.bind(this, view);
        setupMaterialTextWithHints();
        // Called after the hints are set, so the watchers registered inside init do not see the
        // setup as user input.
        init();

    }

    /**
     * The validator is created before registerTextWatcher because the watchers call it on every
     * keystroke. setupBottomSheet hides the proceed button until validation first succeeds. The
     * keyboard opens on the username field after a 400 ms delay.
     */
    private void init() {

        //Show keyboard
        new Handler().postDelayed(() -> showKeyboard(ctechUsernameEdTxt), 400L);

        // The favourite toggle lives in favLayout; saveToHistory later reads its state through
        // recentView.
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();
        historyHandler = new HistoryHandler(getContext());
        presenter = new ClassicTechPresenter(this);
        validator = new WidgetValidator(this);
        setupBottomSheet();


        registerTextWatcher();


    }

    private void loadRecentData() {
        // Past entries are limited to the Classic Tech history module, and tapping one calls
        // onRepeatClick here.
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_CLASSIC_TECH)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }


    private void registerTextWatcher() {

        // Registering both ids lets the validator fire its all-success or all-failed callback only
        // after both fields have reported a state.
        validator.registerWidgetForValidation(R.id.classicTechUsernameEdtTxt);
        validator.registerWidgetForValidation(R.id.classicTechCustomerPhoneNumberEdTxt);
        setMaterialTextWatcher(ctechUsernameEdTxt, R.id.classicTechUsernameEdtTxt);
        setMaterialTextWatcher(classicTechCustomerPhoneNumberEdTxt, R.id.classicTechCustomerPhoneNumberEdTxt);


    }

    private void setupMaterialTextWithHints() {
        ctechUsernameEdTxt.setHelperTextAndHintText(getString(R.string.username), getString(R.string.assistive_username));
        ctechUsernameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        classicTechCustomerPhoneNumberEdTxt.setHelperTextAndHintText(getString(R.string.placeholder_customer_mobile_number), getString(R.string.enter_customer_address));
        classicTechCustomerPhoneNumberEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);


    }

    /**
     * One anonymous watcher is attached per field, and id picks which validation runs; only
     * onTextChanged does any work.
     */
    private void setMaterialTextWatcher(CustomOuterInput editTxt, final int id) {
        editTxt.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                switch (id) {
                    case R.id.classicTechUsernameEdtTxt:
                        if (ctechUsernameEdTxt.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.classicTechUsernameEdtTxt, validateUsername());

                        }
                        break;
                    case R.id.classicTechCustomerPhoneNumberEdTxt:
                        if (classicTechCustomerPhoneNumberEdTxt.getEditText().getText() != null) {
                            // The "977-" prefix is applied on each change. validateMobileNumber
                            // removes it before counting, so "977-9812345678" becomes
                            // "9812345678", which has 10 digits and is valid.
                            classicTechCustomerPhoneNumberEdTxt.addPrefixOnEditText("977-", classicTechCustomerPhoneNumberEdTxt.getEditText(), classicTechCustomerPhoneNumberEdTxt.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.classicTechCustomerPhoneNumberEdTxt, validateMobileNumber());

                        }

                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * When ready is false the button is set to GONE but its enabled flag is left unchanged; a gone
     * button cannot be tapped anyway.
     */
    private void showBottomSheet(boolean ready) {

        if (ready) {
            proceedBtn.setVisibility(View.VISIBLE);
            proceedBtn.changeBackground(true);
            proceedBtn.setEnabled(true);
        } else {
            proceedBtn.setVisibility(View.GONE);
            proceedBtn.changeBackground(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click listener is attached only between onStart and onStop, so proceed taps are
        // ignored while the fragment is stopped.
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
        // Pause and resume are forwarded so the presenter can follow the fragment's lifecycle.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // If the bundle is null nothing is stored and no cash-back request is made, so the flow
        // stops here.
        Bundle bundle = getDataAssociatedWithPin();
        if (bundle != null) {
            pin = getPin();

            amount = bundle.getString("keyTechMindsAmount");
            requestJson = bundle.getString("keyTechMindsRequestJson");
            customerName = bundle.getString("keyTechMindsCustomerName");
            durations = bundle.getString("keyTechMindsDurations");
            userPackage = bundle.getString("keyWorldLinkReferenceId");
            token = bundle.getString("oauth/token");
            // The reply arrives in onGettingCashBackInfo. The other stored values wait until
            // onTransactionReviewSuccess.
            presenter.getCashBackInfo(pin, amount);
        }

    }

    /**
     * The cast throws ClassCastException for any HistoryAbstract that is not an InternetEntity.
     * Only the username is filled, which fires its watcher and revalidates it; the phone field is
     * left as it is.
     */
    @Override
    public void onRepeatClick(HistoryAbstract object) {
        //get the data from the history entity object and show on fields.
        InternetEntity entity = (InternetEntity) object;
        ctechUsernameEdTxt.getEditText().setText(entity.getCustomerID());

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    /**
     * Validation Process
     **/

    private boolean validateUsername() {
        // Only the raw length is checked, so text made only of spaces passes.
        if (ctechUsernameEdTxt.getEditText().getText().length() > 0) {
            ctechUsernameEdTxt.setError(null);
            return true;
        } else {
            ctechUsernameEdTxt.setError(getString(R.string.valid_username));
            return false;
        }

    }

    private boolean validateMobileNumber() {
        // Removes every "977-" and trims the rest; only exactly 10 remaining characters pass,
        // which also records customerMobileNumber.
        String mobileNumber = classicTechCustomerPhoneNumberEdTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (mobileNumber.length() == 10) {
            customerMobileNumber = mobileNumber;
            classicTechCustomerPhoneNumberEdTxt.setError(null);
            return true;
        } else {
            classicTechCustomerPhoneNumberEdTxt.setError(getString(R.string.invalid_customer_mobile_number));
            return false;
        }
    }

    /**
     * Counts the whole field text, prefix included, so any text of at least 10 characters passes
     * this check.
     */
    private boolean isValidNumber(){
        if(classicTechCustomerPhoneNumberEdTxt.getEditText().getText().toString().isEmpty() || classicTechCustomerPhoneNumberEdTxt.getEditText().getText().toString().length() <10)
        {
            classicTechCustomerPhoneNumberEdTxt.setError(getString(R.string.invalid_customer_mobile_number));
            return false;
        }
        classicTechCustomerPhoneNumberEdTxt.setError(null);
        return true;

    }


    /**
     * && short-circuits, so when the username fails the number check does not run and its error
     * text is not refreshed.
     */
    private boolean validateAll() {
        return validateUsername() && isValidNumber();
    }


    @Override
    public void onClassicTechPaymentTransactionComplete(String transactionID) {
        // The current fragment is popped before the completion screen is shown. The shown amount
        // drops a leading "Rs. ", and the total includes any charge added during review.
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.ico_classic_tech, R.drawable.about_us_header, payingAmount.replace("Rs. ", ""), "Done", "Paid for Classic tech", "See Receipt", Constants.Module.INTERNET_ADSL.name(), classicTechCustomerPhoneNumberEdTxt.getEditText().getText().toString(), null);
            genericTransactionCompleteModel.setCharge(chargeAmountValue);
            genericTransactionCompleteModel.setTranID(transactionID);
            genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalAmount));
            genericTransactionCompleteModel.setCustomerID(classicTechCustomerPhoneNumberEdTxt.getEditText().getText().toString());
            genericTransactionCompleteModel.setToolbarTitle("Review Transaction");
            showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
            // History is saved after the completion screen is requested, using the username and
            // the amount from the PIN bundle.
            saveToHistory();
    }

    @Override
    public void navigateToConfirmClassicTechScreen(String result, boolean status) {
        // With a true status and a null or empty result nothing happens; a false status shows the
        // result text as a pop-up.
        if (status) {
            if (result != null && result.length() > 0) {
                ClassicTechConfirmationFragment fragment = new ClassicTechConfirmationFragment();
                Bundle bundle = new Bundle();
                // The confirmation fragment receives the raw bill result together with the
                // username as currently typed.
                bundle.putString("keyWorldLinkBill", result);
                bundle.putString("billUserName", ctechUsernameEdTxt.getEditText().getText().toString());
                fragment.setArguments(bundle);

                addFragmentToHostActivity(fragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_classic_tech_confirm));
            }

        } else {
            showToastMessage(result);

        }

    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {
        Bundle arg = new Bundle();
        payingAmount = cashBackInfoResponse.getAmount();
        chargeAmountValue = null;
        payingAmount = cashBackInfoResponse.getAmount();
        totalAmount = Double.parseDouble(cashBackInfoResponse.getAmount());

        arg.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getString(R.string.classic_tech_title));
        arg.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ico_classic_tech);
        arg.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        arg.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        arg.putString(Constants.ReviewField.NUMBER.toString(), ctechUsernameEdTxt.getEditText().getText().toString());

        List<TransactionReviewInfoItemViewModel> transactionReviewInfoItemViewModel = new ArrayList<>();
        transactionReviewInfoItemViewModel.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + (totalAmount), false, false));
        if (cashBackInfoResponse.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {
            transactionReviewInfoItemViewModel.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), cashBackInfoResponse.getChargeAmount()));
            chargeAmountValue = cashBackInfoResponse.getChargeAmount();
            totalAmount += Double.parseDouble(chargeAmountValue);
        }

        // Written after the optional charge is added, so the review total matches totalAmount, for
        // example "1020.0".
        arg.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));

        TransactionReviewFragmentV2InfoViewModel reviewViewModel = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), transactionReviewInfoItemViewModel);

        // Passing this as listener routes confirmation to onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(reviewViewModel, arg, this);
    }

    @Override
    public void showLoadingDialog(boolean visible, String message) {
        showProgressBar(visible, message);

    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);

    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));

    }

    @Override
    public void onClick(View view) {

        // Only the proceed button is handled; validateAll runs again because the button state may
        // lag the latest edit.
        if (view.getId() == R.id.fab_proceed) {
            if (validateAll()) {
                hideKeyboard();
                // The trimmed username is sent; the reply comes back through
                // navigateToConfirmClassicTechScreen.
                presenter.ClassicTechBillInfo(ctechUsernameEdTxt.getEditText().getText().toString().trim());
            }

        }
    }

    private void saveToHistory() {
        InternetEntity internetEntity = new InternetEntity();
        internetEntity.setAmount(amount);
        internetEntity.setCustomerID(ctechUsernameEdTxt.getEditText().getText().toString());
        // Nothing is written unless the favourite toggle is selected.
        if (recentView.isFavouriteSelected()) {
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_CLASSIC_TECH, internetEntity);
        }
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Reuses the fields stored when the PIN arrived; if that step did not run they are all
        // null.
        presenter.performClassicTechPaymentTransaction(classicTechCustomerPhoneNumberEdTxt.getEditText().getText().toString(),
                ctechUsernameEdTxt.getEditText().getText().toString(), amount, requestJson, customerName, durations, userPackage, token, pin);
    }
}
