/*
 * Collects a username, customer mobile number, customer name, amount and optional remarks, then
 * runs an internet bill payment through the presenter in stages. Text watchers revalidate each
 * field and report to WidgetValidator, whose all-valid and failed callbacks enable or disable the
 * proceed button. A proceed tap revalidates everything and asks for a PIN, which triggers a cash
 * back lookup whose reply builds the review screen. Confirming the review posts the bill data; an
 * insert reply with code 100 starts the payment, and completion shows the receipt screen and may
 * save a favourite. The validators cache cleaned field values that these later stages read.
 */
package com.velvivan.imepaymerchant.features.internet.virtualnet;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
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
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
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

public class VirtualNetBillPaymentFragment extends BaseTransactionWithLaterPinRequestFragment
        implements View.OnClickListener, WidgetValidator.WidgetValidatorListener, VirtualNetFragmentContract, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;
    @BindView(R.id.vnetAmountEdTxt)
    CustomOuterInput vnetAmountEdTxt;
    @BindView(R.id.vnetUsernameEdTxt)
    CustomOuterInput vnetUsernameEdTxt;
    @BindView(R.id.remarksEdTxt)
    CustomOuterInput vnetRemarksEdTxt;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.vnetCustomerMobileNumberEdTxt)
    CustomOuterInput vnetCustomerMobileNumberEdTxt;
    @BindView(R.id.vnetCustomerNameEdTxt)
    CustomOuterInput vnetCustomerNameEdTxt;

    RecentView recentView;

    @BindView(R.id.iv_fav)
    ImageView ivFav;
    @BindView(R.id.tv_fav)
    NunitoRegularTextView tvFav;

    private WidgetValidator validator;
    private String selectedAmount;
    private SharedPreferences sharedPreferences;
    private VirtualNetFragmentContract.VirtualNetFragmentPresenterInterface presenter;
    private String userName;
    private String customerMobileNumber;
    /**
     * Posts the delayed keyboard request from onViewCreated; onDestroyView clears it so the
     * runnable cannot reach a view that is gone.
     */
    private final Handler keyboardHandler = new Handler();
    private String customerName;
    private String merchantCode;
    private String amount;
    private String pin;
    private String chargeAmountValue;
    /**
     * Set in onGettingCashBackInfo to the response amount plus any charge the customer pays, then
     * shown as the total on the completion screen.
     */
    private double totalPayingAmount = 0;
    private String cashbackAmount;
    private String rewardvalueamount;
    private HistoryHandler historyHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_virtual_net, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since the hint setup and init both use the bound views.
        ButterKnife.bind(this, view);
        setupMaterialTextInputWithHints();
        init();
        // Focuses the username field and opens the keyboard half a second after the view is
        // created.
        keyboardHandler.postDelayed(() -> showKeyboard(vnetUsernameEdTxt),500);
    }

    private void init() {

        // The RecentView must exist and sit in its container before loadRecentData gives it a
        // configuration.
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();

        historyHandler = new HistoryHandler(getContext());
        sharedPreferences = IMEPAYApplication.getStorage();
        presenter = new VirtualNetFragmentPresenter(this);
        // Created before registerTextWatcher, which registers widgets on it; this fragment
        // receives its all-valid and failed callbacks.
        validator = new WidgetValidator(this, 40000,100);
        // Starts with the proceed button disabled until the registered fields pass.
        setupBottomSheet();
        registerTextWatcher();
    }

    private void setupMaterialTextInputWithHints() {
        vnetUsernameEdTxt.setHelperTextAndHintText(getString(R.string.username), getString(R.string.assistive_username));
        vnetUsernameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        vnetCustomerNameEdTxt.setHelperTextAndHintText(getString(R.string.customer_name1), getString(R.string.assistive_customer_name));
        vnetCustomerNameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        vnetCustomerMobileNumberEdTxt.setHelperTextAndHintText(getString(R.string.mobile_number), getString(R.string.assistive_customer_mobile_number));
        vnetCustomerMobileNumberEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_NEXT);

        vnetAmountEdTxt.setHelperTextAndHintText(getString(R.string.amount), getString(R.string.assistive_amount));
        vnetAmountEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_NEXT);

        vnetRemarksEdTxt.setHelperTextAndHintText(getString(R.string.remarks), getString(R.string.assistive_remarks));
        vnetRemarksEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_DONE);

    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }


    /**
     * Only toggles the proceed button's background and enabled state together.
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
     * Remarks are not registered, so they are optional and never affect whether proceed is
     * enabled.
     */
    private void registerTextWatcher() {
        validator.registerWidgetForValidation(R.id.vnetUsernameEdTxt);
        validator.registerWidgetForValidation(R.id.vnetCustomerMobileNumberEdTxt);
        validator.registerWidgetForValidation(R.id.vnetCustomerNameEdTxt);
        validator.registerWidgetForValidation(R.id.vnetAmountEdTxt);

        setMaterialTextWatcher(vnetUsernameEdTxt, R.id.vnetUsernameEdTxt);
        setMaterialTextWatcher(vnetCustomerMobileNumberEdTxt, R.id.vnetCustomerMobileNumberEdTxt);
        setMaterialTextWatcher(vnetCustomerNameEdTxt, R.id.vnetCustomerNameEdTxt);
        setMaterialTextWatcher(vnetAmountEdTxt, R.id.vnetAmountEdTxt);
    }


    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int id) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each watcher knows its widget id and revalidates only that field, passing the
                // result to the validator; validating also refreshes the cached cleaned value for
                // that field.
                switch (id) {
                    case R.id.vnetUsernameEdTxt:
                        if (vnetUsernameEdTxt.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.vnetUsernameEdTxt, isUsernameValid());
                        break;
                    case R.id.vnetCustomerMobileNumberEdTxt:
                        if (vnetCustomerMobileNumberEdTxt.getEditText().getText() != null) {
                            // Applies the 977- prefix on each change; isCustomerMobileNumberValid
                            // strips it again before counting characters.
                            vnetCustomerMobileNumberEdTxt.addPrefixOnEditText("977-",vnetCustomerMobileNumberEdTxt.getEditText(), vnetCustomerMobileNumberEdTxt.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.vnetCustomerMobileNumberEdTxt, isCustomerMobileNumberValid());
                        }
                        break;
                    case R.id.vnetCustomerNameEdTxt:
                        if (vnetCustomerNameEdTxt.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.vnetCustomerNameEdTxt, isCustomerNameValid());
                        break;
                    case R.id.vnetAmountEdTxt:
                        if (vnetAmountEdTxt.getEditText().getText() != null)
                            validator.updateWidgetState(R.id.vnetAmountEdTxt, isAmountValid());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The && chain stops at the first failing field, so later fields keep their old error text and
     * cached values on that pass.
     */
    private boolean validateAll() {
        return isUsernameValid() &&
                isCustomerMobileNumberValid() &&
                isCustomerNameValid() &&
                isAmountValid();
    }

    /**
     * Besides the result, stores the trimmed username with each space turned into an underscore,
     * e.g. " ram kc " becomes "ram_kc"; on failure the cached value becomes an empty string.
     */
    private boolean isUsernameValid() {
        // The length is checked after trimming, so input of only spaces fails.
        if (vnetUsernameEdTxt.getEditText().getText().toString().trim().length() > 0) {
            vnetUsernameEdTxt.setError(null);
            userName = vnetUsernameEdTxt.getEditText().getText().toString().trim().replace(" ", "_");
            return true;
        } else {
            vnetUsernameEdTxt.setError(getString(R.string.valid_username));
            userName = "";
            return false;
        }
    }

    /**
     * Only the length is checked: "977-9812345678" loses its prefix and leaves 10 characters,
     * which passes. On failure the error is shown but customerMobileNumber keeps whatever was last
     * stored.
     */
    private boolean isCustomerMobileNumberValid() {
        String mobileNumber = vnetCustomerMobileNumberEdTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (mobileNumber.length() == 10) {
            customerMobileNumber = mobileNumber;
            vnetCustomerMobileNumberEdTxt.setError(null);
            return true;
        } else {
            vnetCustomerMobileNumberEdTxt.setError(getString(R.string.invalid_customer_mobile_number));
            return false;
        }
    }

    /**
     * The length test counts the raw text, spaces included, so one character fails and two pass;
     * the stored name is trimmed with spaces turned into underscores, e.g. "Hari Prasad" becomes
     * "Hari_Prasad".
     */
    private boolean isCustomerNameValid() {
        if (vnetCustomerNameEdTxt.getEditText().getText().length() > 1) {
            vnetCustomerNameEdTxt.setError(null);
            this.customerName = vnetCustomerNameEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_");
            return true;
        } else {
            vnetCustomerNameEdTxt.setError(getString(R.string.invalid_customer_name1));
            this.customerName = "";
            return false;
        }
    }

    /**
     * The validator returns the formatted amount, or null on failure; the formatted value goes to
     * selectedAmount, and on failure the validator's own reason text becomes the field error.
     */
    private boolean isAmountValid() {
        String amount = vnetAmountEdTxt.getEditText().getText().toString().trim();
        String result = validator.validateAndFormatCurrency(amount);
        if (result != null) {
            selectedAmount = result.trim();
            vnetAmountEdTxt.setError(null);
            return true;
        } else {
            selectedAmount = "";
            vnetAmountEdTxt.setError(validator.getFailedResponseString());
            return false;
        }
    }


    /**
     * The click listener is attached only between onStart and onStop, so taps while stopped do
     * nothing.
     */
    @Override
    public void onStart() {
        super.onStart();
        proceedBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        keyboardHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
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
     * Revalidates every field even when the button is enabled, then hands PIN entry to the base
     * class; the flow continues in onPinReceivedSuccessfully.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_proceed:
                if (validateAll()) {
                    requestForPin(null);
                }
                break;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The PIN is kept for the later payment call.
        pin=getPin();
        // The validated amount is used for cash back info, review, data insert and
        // payment.
        amount = selectedAmount;

        presenter.getCashBackInfo(pin,amount);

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
     * Only a non-null reply whose response code equals "100", ignoring case, goes on to payment,
     * with service code "VIRNET" and the reference id from this reply; any other reply ends the
     * flow here with nothing shown.
     */
    @Override
    public void onInsertVirtualNetDataSuccess(HonsResponse honsResponse, String message) {
        if (honsResponse != null) {
            if (honsResponse.getResponseCode().equalsIgnoreCase("100")) {
                presenter.VirtualNetPayment(userName, customerMobileNumber, amount, "VIRNET", honsResponse.getReferenceId(), pin);
            }

        }
    }

    @Override
    public void onInsertVirtualNetDataFail(HonsResponse honsResponse, String message) {
        showNegativeResult(message,"Try Again");


    }

    @Override
    public void promptOfflineTransaction(String transactionId) {
        promptUserForOfflineTransaction(transactionId,   getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onVirtualNetPaymentTransactionComplete(String transactionId) {
        // Pops this form before showing the completion screen. The total comes from String.valueOf
        // on a double, so 1000 plus a charge of 10 shows as "1010.0".
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel complete = new GenericTransactionCompleteModel(R.drawable.ico_virtual_network, R.drawable.about_us_header, String.valueOf(totalPayingAmount), "Done", "Paid for Virtual Net", "See Receipt", Constants.Module.INTERNET_ADSL.name(), customerMobileNumber, null);
        complete.setCashback(cashbackAmount);
        complete.setCharge(chargeAmountValue);
        complete.setRewardPoint(rewardvalueamount);
        complete.setTranID(transactionId);
        complete.setTotalPaying(String.valueOf(totalPayingAmount));
        complete.setCustomerID(userName);
        complete.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(complete, null);
        saveToHistory();
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {

        Bundle bundle = new Bundle();
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getString(R.string.virtual_net_title));
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ico_virtual_network);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), userName);

        // Totals are based on the amount in the response, which must be a numeric string or
        // Double.parseDouble throws; the first review row shows the locally entered amount
        // instead.
        double  transactionAmount  = Double.parseDouble(cashBackInfoResponse.getAmount());

        cashbackAmount = cashBackInfoResponse.getCommissionAmount();
        rewardvalueamount = cashBackInfoResponse.getRewardValue();

        List<TransactionReviewInfoItemViewModel> itemList = new ArrayList<>();
        itemList.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + amount, false, false));

        // A charge is added only when getChargePayer() is 0 and Utils accepts the charge string:
        // amount "1000" with charge "10" gives 1010.0. Any other case uses the response amount
        // alone, and chargeAmountValue keeps its earlier value.
        if(cashBackInfoResponse.getChargePayer()==0) {
            if (Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {

                itemList.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), cashBackInfoResponse.getChargeAmount()));

                chargeAmountValue = cashBackInfoResponse.getChargeAmount();
                totalPayingAmount = transactionAmount+Double.parseDouble(chargeAmountValue);
            } else {
                totalPayingAmount = Double.parseDouble(cashBackInfoResponse.getAmount());
            }

        }
        else
            totalPayingAmount = Double.parseDouble(cashBackInfoResponse.getAmount());

        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));

        // Passing this as the listener sends a confirmed review to onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), itemList), bundle, this);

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
        showNegativeResult(errorMessage,getActivity().getResources().getString(R.string.try_again));
    }

    /**
     * Points the recent list at the INTERNET_VIRTUAL_NET history module, with the save-favourite
     * option shown and repeat taps sent back to onRepeatClick.
     */
    public void loadRecentData() {

        RecentConfiguration configuration = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.INTERNET_VIRTUAL_NET)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);

        recentView.setConfiguration(configuration);
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        // Assumes each history item here is an InternetEntity, as saveToHistory writes. Only the
        // username is filled; setting the text fires its watcher, which revalidates it.
        InternetEntity entity = (InternetEntity) historyAbstract;

        vnetUsernameEdTxt.getEditText().setText(entity.getCustomerID());
    }

    /**
     * Stores the raw field text, not the underscored userName, and writes only when the favourite
     * option is selected.
     */
    private void saveToHistory() {
        InternetEntity entity = new InternetEntity();

        entity.setAmount(vnetAmountEdTxt.getEditText().getText().toString());
        entity.setCustomerID(vnetUsernameEdTxt.getEditText().getText().toString());

        if (recentView.isFavouriteSelected()) {
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_VIRTUAL_NET, entity);
        }
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // The bundle is not read; the insert uses the cached cleaned values plus the remarks,
        // trimmed with spaces turned into underscores.
        presenter.postDataForVirtualNetDataInsert(userName, customerName, customerMobileNumber, amount, vnetRemarksEdTxt.getEditText().getText().toString().trim().replaceAll(" ", "_"));

    }
}
