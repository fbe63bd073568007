/*
 * Runs the Websurfer bill payment screen. The user enters a customer id, a username and a mobile
 * number, and each keystroke revalidates that field through WidgetValidator, which turns the
 * proceed button on or off. Proceed asks the presenter for bill info, and a successful reply opens
 * the confirmation fragment. After the PIN step, the bundle values are copied into fields and
 * cashback info is requested, which builds the review screen. Confirming the review sends the
 * payment using those stored fields. Completion shows the result screen and, if favourite is
 * ticked, saves the entry to history.
 */
package com.velvivan.imepaymerchant.features.internet.websurfer;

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

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.features.internet.websurfer.model.WebsurferBilResponse;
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
 * Acts as its own click listener, validator listener, presenter view, recent-item repeat listener
 * and review listener, so each of those callbacks lands in the methods below.
 */
public class WebsurferUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, WidgetValidator.WidgetValidatorListener,
        WebsurferFragmentContract, RecentConfiguration.IRepeatClickListner,TransactionReviewFragmentV3.TransactionReviewListener {
    @BindView(R.id.websurferCustomerIdEdtTxt)
    CustomOuterInput accNoEdTxt;
    @BindView(R.id.websurferUsernameEdtTxt)
    CustomOuterInput usernameEdTxt;
    @BindView(R.id.internetCustomerMobileNumberEdtTxt)
    CustomOuterInput internetCustomerMobileNumberEdtTxt;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    /**
     * Tracks the validity of the three registered field ids and reports all-valid or any-invalid
     * through onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
     */
    private WidgetValidator validator;
    private WebsurferFragmentContract.WebsurferFragmentPresenterInterface presenter;
    private String TAG = "WebsurferUserInputFragment";
    private String packageId;
    private String amount;
    /**
     * packageId, amount, billResponse, pin, plan, request and customerName are filled only in
     * onPinReceivedSuccessfully, and they stay null until it runs with a non-null bundle.
     */
    private String billResponse;
    private String pin;
    /**
     * customerMobileNumber is written only when validateMobileNumber passes, and it holds the ten
     * characters left after the "977-" prefix is removed.
     */
    private String plan, request, customerName, customerMobileNumber;

    /**
     * Set in onGettingCashBackInfo to the response amount, plus the charge when one is shown, and
     * reused on the completion screen.
     */
    private double totalPayingAmount = 0d;
    /**
     * chargeAmountValue is null when no charge row was shown, so the completion screen receives
     * null for the charge in that case.
     */
    private String cashbackAmount, rewardvalueamount, chargeAmountValue;

    private HistoryHandler historyHandler;
    private RecentView recentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_websurfer_user_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupMaterialTextWithHints();
        init();
        new Handler().postDelayed(() -> showKeyboard(accNoEdTxt), 500);
    }


    /**
     * Ids must be registered with the validator before the watchers start calling
     * updateWidgetState for them, so validator has to exist already.
     */
    private void registerTextWatcher() {
        validator.registerWidgetForValidation(R.id.websurferCustomerIdEdtTxt);
        validator.registerWidgetForValidation(R.id.websurferUsernameEdtTxt);
        validator.registerWidgetForValidation(R.id.internetCustomerMobileNumberEdtTxt);

        //use defined method to add listener
        setMaterialTextWatcher(accNoEdTxt, R.id.websurferCustomerIdEdtTxt);
        setMaterialTextWatcher(usernameEdTxt, R.id.websurferUsernameEdtTxt);
        setMaterialTextWatcher(internetCustomerMobileNumberEdtTxt, R.id.internetCustomerMobileNumberEdtTxt);

    }

    private void setupMaterialTextWithHints() {
        accNoEdTxt.setHelperTextAndHintText(getString(R.string.customer_id), getString(R.string.assistive_customer_id));
        accNoEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);


        usernameEdTxt.setHelperTextAndHintText(getString(R.string.username), getString(R.string.assistive_username));
        usernameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);


        internetCustomerMobileNumberEdtTxt.setHelperTextAndHintText(getString(R.string.customer_mobile_no), getString(R.string.assistive_customer_mobile_number));
        // The mobile field takes numbers only, and 14 equals the four-character "977-" prefix plus
        // the ten digits that validateMobileNumber accepts.
        internetCustomerMobileNumberEdtTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_DONE);

    }

    /**
     * Adds one watcher per field, and the captured id picks which field's check runs on each text
     * change, with the result pushed to the validator.
     */
    private void setMaterialTextWatcher(CustomOuterInput input, final int id) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                switch (id) {
                    case R.id.websurferCustomerIdEdtTxt:
                        if (accNoEdTxt.getEditText().getText() != null) {

                            validator.updateWidgetState(R.id.websurferCustomerIdEdtTxt, validateCustomerId());
                        }
                        break;
                    case R.id.websurferUsernameEdtTxt:
                        if (usernameEdTxt.getEditText().getText() != null) {

                            validator.updateWidgetState(R.id.websurferUsernameEdtTxt, validateUsername());
                        }
                        break;
                    case R.id.internetCustomerMobileNumberEdtTxt:
                        if (internetCustomerMobileNumberEdtTxt.getEditText().getText() != null) {
                            // The prefix is applied on every change before validating, so the
                            // check below always sees the text as it looks after prefixing.
                            internetCustomerMobileNumberEdtTxt.addPrefixOnEditText("977-",internetCustomerMobileNumberEdtTxt.getEditText(),internetCustomerMobileNumberEdtTxt.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.internetCustomerMobileNumberEdtTxt, validateMobileNumber());

                        }
                        break;
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Order matters: the RecentView must be added and configured first, and validator must be
     * created before registerTextWatcher, because the watchers call it.
     */
    public void init() {
        View view = new RecentView(getContext(), null,
                favLayout);
        recentView = (RecentView) view;
        recentContainer.addView(view);
        loadRecentData();
        historyHandler = new HistoryHandler(getContext());
        presenter = new WebsurferFragmentPresenter(this);
        validator = new WidgetValidator(this);
        registerTextWatcher();

    }


    /**
     * Passing this as the repeat listener routes taps on recent entries to onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.INTERNET_WEBSURFER)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);

        recentView.setConfiguration(configuration);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The click listener is attached here and removed in onStop, so proceed is handled only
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


    /**
     * Any non-empty text passes and clears the error, while empty text shows an error and returns
     * false.
     */
    private boolean validateCustomerId() {
        Editable customerId = accNoEdTxt.getEditText().getText();
        if (customerId.length() > 0) {
            accNoEdTxt.setError(null);
            return true;
        } else {
            accNoEdTxt.setError(getString(R.string.valid_username));
            return false;
        }


    }

    private boolean validateUsername() {
        Editable username = usernameEdTxt.getEditText().getText();
        if (username.length() > 0) {
            usernameEdTxt.setError(null);
            return true;
        } else {
            usernameEdTxt.setError(getString(R.string.valid_username));
            return false;
        }


    }

    /**
     * For example, "977-1234567890" strips to "1234567890", which is length 10, so it is valid and
     * stored. "977-12345" strips to length 5, which fails and leaves customerMobileNumber at its
     * previous value.
     */
    private boolean validateMobileNumber() {

        String enteredMobileNumber = internetCustomerMobileNumberEdtTxt.getEditText().getText().toString();

        if(enteredMobileNumber.replace("977-","").trim().length() == 10){
            customerMobileNumber = enteredMobileNumber.replace("977-","").trim();
            internetCustomerMobileNumberEdtTxt.setError(null);
            return true;
        }else{
            internetCustomerMobileNumberEdtTxt.setError(getString(R.string.invalid_customer_mobile_number));
            return false;
        }

    }

    /**
     * If the bundle is null, nothing is stored and no cashback request is made, so the flow stops
     * here. The keys read here must match the ones the bundle was built with.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        Bundle bundleContainingSubmitPinData = getDataAssociatedWithPin();

        if (bundleContainingSubmitPinData != null) {
            pin = getPin();
            packageId = bundleContainingSubmitPinData.getString("keyWorldLinkReferenceId");
            amount = bundleContainingSubmitPinData.getString("keyWorldLinkAmount");
            billResponse = bundleContainingSubmitPinData.getString("worldLinkBillResponse");
            plan = bundleContainingSubmitPinData.getString("websurferPlan");
            request = bundleContainingSubmitPinData.getString("requestType");
            customerName = bundleContainingSubmitPinData.getString("username");
            // The cashback reply arrives in onGettingCashBackInfo.
            presenter.getCashBackInfo(pin, amount);
        }

    }

    /**
     * Sends the trimmed customer id and username. The button is enabled only after every
     * registered field has validated.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_proceed:
                presenter.websurferBillInfo(accNoEdTxt.getEditText().getText().toString().trim(), usernameEdTxt.getEditText().getText().toString().trim());
                break;
        }

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        proceedBtn.changeBackground(true);
        proceedBtn.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedBtn.changeBackground(false);
        proceedBtn.setEnabled(false);
    }


    /**
     * Pops the current fragment before showing the completion screen, which reuses
     * totalPayingAmount, the charge and the reward saved during review.
     */
    @Override
    public void onWebsurferPaymentTransactionComplete(String transactionId) {
        popExistingFragmentFromStackInHostActivity();
        /*for complete ui update*/
        GenericTransactionCompleteModel completeModel = new GenericTransactionCompleteModel(R.drawable.webserfer_logo, R.drawable.about_us_header, String.valueOf(totalPayingAmount), "Done", "Paid for Websurfer", "See Receipt", Constants.Module.INTERNET_ADSL.name(), customerName, null);
        completeModel.setCharge(chargeAmountValue);
        completeModel.setRewardPoint(rewardvalueamount);
        completeModel.setTranID(transactionId);
        completeModel.setTotalPaying(String.valueOf(totalPayingAmount));
        completeModel.setCustomerID(usernameEdTxt.getEditText().getText().toString());
        completeModel.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(completeModel, null);
        saveToHistory();
    }

    /**
     * The message is parsed as JSON before the success check. On success, a non-empty message and
     * response code "0" open the confirmation fragment with the raw JSON and the customer id. Any
     * other code shows the response description, and a failure shows the message itself.
     */
    @Override
    public void navigateToConfirmWebsurferScreen(String message, boolean isSuccess) {
        WebsurferBilResponse websurferBilResponse = new Gson().fromJson(message, WebsurferBilResponse.class);
        // When isSuccess is false, the message is shown as a toast.
        if (isSuccess && message != null && message.length() > 0) {
            WebsurferConfirmationFragment websurferConfirmationFragment = new WebsurferConfirmationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("keyWorldLinkBill", message);
            bundle.putString("billUserName", accNoEdTxt.getEditText().getText().toString());
            websurferConfirmationFragment.setArguments(bundle);

                if (websurferBilResponse.getResponseCode().equals("0")) {
                    addFragmentToHostActivity(websurferConfirmationFragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_websurfer_user_input));
                } else {
                    showToastMessage(websurferBilResponse.getResponseDescription());
                }
        } else {
            showToastMessage(message);
        }
    }


    /**
     * The review row shows the amount from the PIN bundle, but the total starts from the response
     * amount. For example, with a response amount of "1000", a charge of "10" and a chargePayer of
     * 0, the charge row is added and the total becomes 1010.0. Otherwise the total stays 1000.0
     * and the charge is null.
     */
    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse response) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getString(R.string.websurfer_title));
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.webserfer_logo);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), usernameEdTxt.getEditText().getText().toString());

        List<TransactionReviewInfoItemViewModel> list = new ArrayList<>();
        list.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + amount, false, false));
        rewardvalueamount = response.getRewardValue();
        cashbackAmount = response.getCommissionAmount();
        totalPayingAmount = Double.parseDouble(response.getAmount());
        if (response.getChargePayer()==0 && Utils.checkIfStringIsValidForCharge(response.getChargeAmount())) {
            list.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), response.getChargeAmount()));
            totalPayingAmount = totalPayingAmount + Double.parseDouble(response.getChargeAmount());
            chargeAmountValue = response.getChargeAmount();
        } else {
            chargeAmountValue = null;
        }

        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));
        TransactionReviewFragmentV2InfoViewModel transactionReviewInfoViewModel = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), list);
        // Confirming the review calls onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(transactionReviewInfoViewModel, bundle, this);
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String msg) {
        showProgressBar(isLoading, msg);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String errorString) {
        showNegativeResult(errorString, getActivity().getResources().getString(R.string.try_again));
    }

    /**
     * Saves amount, customer id and username only when the favourite option in the RecentView is
     * selected.
     */
    private void saveToHistory() {
        InternetEntity websurferEntity = new InternetEntity();
        websurferEntity.setAmount(amount);
        websurferEntity.setCustomerID(accNoEdTxt.getEditText().getText().toString());
        websurferEntity.setUsername(usernameEdTxt.getEditText().getText().toString());
        if (recentView.isFavouriteSelected()) {
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_WEBSURFER, websurferEntity);
        }
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        // The cast assumes entries from the INTERNET_WEBSURFER module are InternetEntity. Setting
        // the text fires the watchers, so both fields revalidate.
        InternetEntity historyInternetEntity = (InternetEntity) historyAbstract;
        accNoEdTxt.getEditText().setText(historyInternetEntity.getCustomerID());
        usernameEdTxt.getEditText().setText(historyInternetEntity.getUsername());
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // The argument order puts username before customer id, and all values except the field
        // texts come from onPinReceivedSuccessfully and validateMobileNumber.
        presenter.performWebsurferPaymentTransaction(usernameEdTxt.getEditText().getText().toString()
                , accNoEdTxt.getEditText().getText().toString(), amount, packageId, billResponse, pin, plan, customerName, request,customerMobileNumber );

    }
}
