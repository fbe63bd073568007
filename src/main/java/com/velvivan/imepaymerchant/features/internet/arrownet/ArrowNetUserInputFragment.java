/*
 * Collects an ArrowNet username and a customer mobile number, then drives the payment through the
 * presenter in stages. Text watchers recheck both fields on each change, and the WidgetValidator
 * callbacks turn the proceed button on or off. Proceed asks for bill info, and a successful bill
 * opens ArrowNetConfirmFragment. When a PIN is reported, the payment details in the bundle from
 * getDataAssociatedWithPin are stored in fields and used to ask for cashback info, which is shown
 * for review. Confirming the review sends the payment, and completion shows a result screen and
 * may save a favourite. Each stage reads fields set by the one before it.
 */
package com.velvivan.imepaymerchant.features.internet.arrownet;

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
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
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

public class ArrowNetUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements ArrowNetUserInputFragmentContract,
        RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener, WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.arrowNetUserInputFragmentProceedContainer)
    View bottomSheetProceedContainer;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;

    @BindView(R.id.arrowNetCustomerIdEdtTxt)
    CustomOuterInput arrowNetAccNoEdTxt;

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;

    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    private RecentView recentView;
    private HistoryHandler historyHandler;
    private ArrowNetUserInputFragmentContract.ArrowNetUserInputFragmentPresenterInterface presenter;

    /**
     * Charge and paying amount start as "0" and are replaced in onGettingCashBackInfo; the
     * completion screen reads both.
     */
    String chargeAmountValue = "0";
    String payingAmount = "0";
    /**
     * amount, currentPlan, packageId, fullClientName, billResponse, hasDue, acceptAdvancePayment
     * and pin are filled only by onPinReceivedSuccessfully. They are read later by the payment
     * request and the history save.
     */
    private String amount = null;
    private String currentPlan;
    private String packageId;
    private String fullClientName;
    private String billResponse;

    private boolean hasDue;
    private boolean acceptAdvancePayment;
    private String pin;

    /**
     * Set only by isValidCustomerId, and read for the completion screen.
     */
    private String customerId;
    private String customerMobileNumber; //actual value to be sent across

    @BindView(R.id.internetCustomerMobileNumberEdtTxt)
    CustomOuterInput internetCustomerMobileNumberEdtTxt;

    /**
     * Amount plus any charge the customer pays, worked out in onGettingCashBackInfo.
     */
    double totalAmount = 0F;

    private WidgetValidator validator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_arrownet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding fills the @BindView fields and the @OnClick listener, so it must run before the
        // setup steps that touch those views.
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        init();
        new Handler().postDelayed((() -> showKeyboard(arrowNetAccNoEdTxt)), 500);
    }

    //Use only once to pref m-inputs
    private void setUpMaterialInputWithHints() {
        //Account number
        arrowNetAccNoEdTxt.setHelperTextAndHintText(getString(R.string.username), getString(R.string.assistive_username));
        arrowNetAccNoEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        //Receiver mobile number
        internetCustomerMobileNumberEdtTxt.setHelperTextAndHintText(getString(R.string.nea_customer_mobile_number), getString(R.string.assistive_customer_mobile_number));
        internetCustomerMobileNumberEdtTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_NEXT);
    }

    private void init() {
        // The recent view must exist before loadRecentData hands it a configuration.
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();
        historyHandler = new HistoryHandler(getContext());
        presenter = new ArrowNetUserInputPresenter(this);
        // The validator is created before the text watchers are attached, because the watchers
        // report to it.
        validator = new WidgetValidator(this);
        // Registers the two fields the validator tracks; its success and failure callbacks toggle
        // the proceed button.
        validator.registerWidgetForValidation(R.id.arrowNetCustomerIdEdtTxt);
        validator.registerWidgetForValidation(R.id.internetCustomerMobileNumberEdtTxt);
        setMaterialTextWatcher(arrowNetAccNoEdTxt, R.id.arrowNetCustomerIdEdtTxt);

        setMaterialTextWatcher(internetCustomerMobileNumberEdtTxt, R.id.internetCustomerMobileNumberEdtTxt);
    }

    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int widgetId) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // widgetId is captured per watcher, so each field only rechecks itself.
                switch (widgetId) {
                    case R.id.arrowNetCustomerIdEdtTxt:
                        if (arrowNetAccNoEdTxt.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.arrowNetCustomerIdEdtTxt, isValidCustomerId());
                        }
                        break;
                    case R.id.internetCustomerMobileNumberEdtTxt:
                        if (internetCustomerMobileNumberEdtTxt.getEditText().getText() != null) {
                            // The text is handed to addPrefixOnEditText with "977-";
                            // isMobileNumberValid strips that prefix again before counting digits.
                            internetCustomerMobileNumberEdtTxt.addPrefixOnEditText("977-", internetCustomerMobileNumberEdtTxt.getEditText(), internetCustomerMobileNumberEdtTxt.getEditText().getText().toString());
                        }

                        // Every keystroke rechecks the number, so customerMobileNumber follows the
                        // latest valid entry.
                        validator.updateWidgetState(R.id.internetCustomerMobileNumberEdtTxt, isMobileNumberValid());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean isValidCustomerId() {
        // Any text with a non-space character passes. The stored id is trimmed and inner spaces become underscores,
        // e.g. " ab cd " gives "ab_cd". Blank text resets customerId to "".
        if (arrowNetAccNoEdTxt.getEditText().getText().toString().trim().length() < 1) {
            arrowNetAccNoEdTxt.setError(getString(R.string.invalid_username));
            customerId = "";
            return false;
        } else {
            arrowNetAccNoEdTxt.setError(null);
            customerId = (arrowNetAccNoEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_"));
            return true;
        }
    }

    private boolean isMobileNumberValid() {
        // Example: "977-9812345678" loses the prefix and leaves 10 digits, so it passes and is
        // stored; "977-981234" leaves 6 and fails.
        String mobileNo = internetCustomerMobileNumberEdtTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (mobileNo.length() == 10) {
            internetCustomerMobileNumberEdtTxt.setError(null);
            customerMobileNumber = mobileNo;
            return true;
        } else {
            // A failed check keeps the last valid customerMobileNumber instead of clearing it,
            // unlike isValidCustomerId.
            internetCustomerMobileNumberEdtTxt.setError(getString(R.string.invalid_customer_mobile_number));
            return false;
        }
    }


    /**
     * Points the recent list at the ArrowNet history module with a favourite toggle; repeat taps
     * come back through onRepeatClick.
     */
    public void loadRecentData() {

        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_ARROWNET)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);

        recentView.setConfiguration(configuration);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Debounced like the listener bound in the view binding, so a quick double tap does not
        // start two bill lookups.
        proceedBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ArrowNetUserInputFragment.this.onClick(v);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the click listener set when the view was bound. It is set again in onStart.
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
        // presenter is created in init during onViewCreated, so it already exists when onResume
        // runs.
        presenter.onResume();
    }

    @OnClick(R.id.fab_proceed)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_proceed:
                // Sends the raw field text, not the trimmed, underscored customerId that
                // validation built.
                presenter.getArrowNetBillInfo(arrowNetAccNoEdTxt.getEditText().getText().toString());
                break;
        }
    }

    @Override
    public void onArrowNetPaymentTransactionComplete(String transactionId) {
        popExistingFragmentFromStackInHostActivity();
        // payingAmount is the amount from the cashback response with any "Rs. " prefix removed.
        // The mobile text comes straight from the field, not from customerMobileNumber.
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.arrownet_logo, R.drawable.about_us_header,
                payingAmount.replace("Rs. ", ""), "Done",
                "Paid for Arrownet", "See Receipt", Constants.Module.INTERNET_ADSL.name(), internetCustomerMobileNumberEdtTxt.getEditText().getText().toString(), null);
        genericTransactionCompleteModel.setCharge(chargeAmountValue);
        genericTransactionCompleteModel.setTranID(transactionId);
        // Amount plus charge, e.g. 1020.0, sent as the double's string.
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalAmount));
        genericTransactionCompleteModel.setCustomerID(customerId);
        genericTransactionCompleteModel.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
        // Saving happens after the result screen is shown, and only if the favourite option is
        // selected.
        saveToHistory();


    }

    @Override
    public void navigateToConfirmArrowNetScreen(String billResponse, boolean isSuccess) {
        if (isSuccess) {

            // A success with a null or empty bill opens nothing.
            if (billResponse != null && billResponse.length() > 0) {
                ArrowNetConfirmFragment fragment = new ArrowNetConfirmFragment();
                Bundle bundle = new Bundle();
                // The confirm screen gets the bill text and the raw username under these keys.
                bundle.putString("keyWorldLinkBill", billResponse);
                bundle.putString("billUserName", arrowNetAccNoEdTxt.getEditText().getText().toString());
                fragment.setArguments(bundle);
                addFragmentToHostActivity(fragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_arrownet_confirm));
            }
        } else {

            // On failure billResponse holds the message to show, not a bill.
            showToastMessage(billResponse);
        }

    }


    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse responseModel) {

        Bundle bundle = new Bundle();

        // Reset to null so a charge is reported only when this response supplies one.
        chargeAmountValue = null;
        payingAmount = responseModel.getAmount();
        totalAmount = Double.parseDouble(responseModel.getAmount());

        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getString(R.string.arrownet_title));
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.arrownet_logo);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), arrowNetAccNoEdTxt.getEditText().getText().toString());

        List<TransactionReviewInfoItemViewModel> infoItemViewModels = new ArrayList<>();
        infoItemViewModels.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + responseModel.getAmount(), false, false));

        // Example: amount "1000", charge payer 0 and charge "20" add a service charge row and give
        // totalAmount 1020.0. With any other charge payer the charge is left out,
        // chargeAmountValue stays null and the total is 1000.0.
        if (responseModel.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(responseModel.getChargeAmount()) && !responseModel.getChargeAmount().equalsIgnoreCase("")) {
            infoItemViewModels.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), responseModel.getChargeAmount()));
            chargeAmountValue = responseModel.getChargeAmount();
            totalAmount = totalAmount + Double.parseDouble(responseModel.getChargeAmount());
        }
        // The review screen shows this total, the same value later shown as total paying.
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));

        // Passing this makes the fragment the review listener that receives
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction),
                getString(R.string.confirm), infoItemViewModels), bundle, this);

    }


    @Override
    public void showLoadingDialog(boolean state, String message) {

        showProgressBar(state, message);
    }

    @Override
    public void showToastMessage(String message) {

        showPopUpMessage(message);
    }

    @Override
    public void showError(String errMsg) {

        showNegativeResult(errMsg, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onRepeatClick(HistoryAbstract data) {

        // The cast assumes the ArrowNet history module holds InternetEntity items. Setting the
        // text fires the username watcher, which rechecks the field and refreshes customerId.
        InternetEntity internetEntity = (InternetEntity) data;
        arrowNetAccNoEdTxt.getEditText().setText(internetEntity.getCustomerID());
    }

    private void saveToHistory() {

        InternetEntity internetEntity = new InternetEntity();
        // amount is the value read from the PIN bundle.
        internetEntity.setAmount(amount);
        internetEntity.setCustomerID(arrowNetAccNoEdTxt.getEditText().getText().toString());

        if (recentView.isFavouriteSelected()) {
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_ARROWNET, internetEntity);
        }

    }

    @Override
    public void onPinReceivedSuccessfully() {
        Bundle bundle = getDataAssociatedWithPin();
        // With no bundle the PIN is ignored and the flow stops here.
        if (bundle != null) {
            this.pin = getPin();

            // These keys must match the ones used by whatever code filled the bundle.
            this.packageId = bundle.getString("keyWorldLinkReferenceId");
            this.amount = bundle.getString("keyWorldLinkAmount");
            this.fullClientName = bundle.getString("ArrowNetClientName");
            this.billResponse = bundle.getString("keyWorldLinkBill");
            this.currentPlan = bundle.getString("ArrowNetPlan");
            // Missing boolean keys read as false.
            this.hasDue = bundle.getBoolean("HasDue");
            this.acceptAdvancePayment = bundle.getBoolean("AcceptAdvancePayment");

            // getCashBackInfo pairs with the contract's onGettingCashBackInfo callback, which
            // opens the review.
            presenter.getCashBackInfo(pin, amount);
        }

    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {


        // Uses the raw username text, the fields stored from the PIN bundle, and
        // customerMobileNumber from the last valid mobile check.
        presenter.performArrowNetPaymentTransaction(arrowNetAccNoEdTxt.getEditText().getText().toString(), fullClientName, amount, currentPlan, packageId, billResponse, pin, hasDue, acceptAdvancePayment, customerMobileNumber);
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Look and enabled state change together in both callbacks, so they stay in step.
        proceedBtn.changeBackground(true);
        proceedBtn.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedBtn.changeBackground(false);
        proceedBtn.setEnabled(false);
    }
}
