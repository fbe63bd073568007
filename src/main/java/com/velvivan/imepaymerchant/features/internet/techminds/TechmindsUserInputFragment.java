/*
 * Collects a TechMinds username and a customer mobile number, validates both as the user types,
 * and drives a bill-lookup, PIN, cashback, review and payment sequence through a presenter.
 * Tapping proceed sends the username for bill info, and a successful response opens a confirmation
 * fragment. Later the PIN callback reads the amount, request JSON, name and durations stored with
 * the PIN into fields and asks for cashback info. That result builds the review screen, and
 * confirming the review sends the payment. Completion shows a receipt and may save the entry to
 * recent history. These steps share the PIN-derived fields, so they depend on arriving in this
 * order.
 */
package com.velvivan.imepaymerchant.features.internet.techminds;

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
import com.velvivan.imepaymerchant.features.internet.techminds.model.TechmindBillResponse;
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

public class TechmindsUserInputFragment extends BaseTransactionWithLaterPinRequestFragment
        implements TechMindsFragmentContract, RecentConfiguration.IRepeatClickListner, WidgetValidator.WidgetValidatorListener, View.OnClickListener, TransactionReviewFragmentV3.TransactionReviewListener {


    @BindView(R.id.techmindsUsernameEdtTxt)
    CustomOuterInput usernameEdTxt;

    @BindView(R.id.internetCustomerMobileNumberEdtTxt)
    CustomOuterInput internetCustomerMobileNumberEdtTxt;

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;

    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;
    private RecentView recentView;
    private HistoryHandler historyHandler;

    private TechMindsFragmentContract.TechMindsFragmentPresenterInterface presenter;
    private WidgetValidator validator;

    /**
     * Filled only in onPinReceivedSuccessfully from the bundle stored with the PIN; until then
     * they are null, and the cashback, payment and completion steps all read them.
     */
    private String pin, amount, requestJson, customerName, durations;

    /**
     * Starts as the amount from the cashback response and grows by the service charge when the
     * customer pays it; for example an amount of "500" and a charge of "10" give 510.0.
     */
    private double totalPayingAmount = 0.0;


    /**
     * Copied from the cashback response and shown again on the completion screen.
     */
    private String cashbackAmount, rewardvalueamount, chargeAmountValue;
    /**
     * Set only when the mobile field validates to ten characters, so it keeps the last valid value
     * even after later edits fail validation.
     */
    private String customerMobileNumber;

    private final Handler keyboardHandler = new Handler();
    /**
     * Posted after the view is created and removed in onDestroyView, so it never focuses a field
     * on a destroyed view.
     */
    private final Runnable showKeyboardRunnable = () -> showKeyboard(usernameEdTxt);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_techminds, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setMaterialTextWithHints and init, which both use the bound view fields.
        ButterKnife.bind(this, view);
        setMaterialTextWithHints();
        init();

        keyboardHandler.postDelayed(showKeyboardRunnable, 500);
    }

    /**
     * The validator has to exist before registerTextWatcher uses it, and setupBottomSheet leaves
     * proceed disabled until every registered field validates.
     */
    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);

        loadRecentData();

        historyHandler = new HistoryHandler(getContext());
        presenter = new TechMindsFragmentPresenter(this);
        validator = new WidgetValidator(this);

        setupBottomSheet();
        registerTextWatcher();
    }

    private void loadRecentData() {

        // Ties the recent list to the TechMinds history module and makes this fragment receive
        // repeat clicks on saved entries.
        RecentConfiguration recentConfiguration = RecentConfiguration
                .getInstance()
                .setModuleType(Constants.HistoryModule.INTERNET_TECHMINDS)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);

        recentView.setConfiguration(recentConfiguration);
    }

    private void setMaterialTextWithHints() {
        usernameEdTxt.setHelperTextAndHintText(getString(R.string.username), getString(R.string.assistive_username));
        usernameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        internetCustomerMobileNumberEdtTxt.setHelperTextAndHintText(getString(R.string.placeholder_customer_mobile_number),
                getString(R.string.enter_customer_address));
        // A limit of 14 fits the four-character "977-" prefix plus the ten characters
        // validateMobilNumber requires.
        internetCustomerMobileNumberEdtTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Both ids are registered before any watcher reports state; the validator's success and
     * failure callbacks then switch the proceed button.
     */
    private void registerTextWatcher() {
        validator.registerWidgetForValidation(R.id.techmindsUsernameEdtTxt);
        validator.registerWidgetForValidation(R.id.internetCustomerMobileNumberEdtTxt);

        setMaterialTextWatcher(usernameEdTxt, R.id.techmindsUsernameEdtTxt);
        setMaterialTextWatcher(internetCustomerMobileNumberEdtTxt, R.id.internetCustomerMobileNumberEdtTxt);

    }

    private void setMaterialTextWatcher(final CustomOuterInput input, final int id) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // One watcher class serves both inputs, so the id captured when attaching picks
                // which field to revalidate.
                switch (id) {

                    case R.id.techmindsUsernameEdtTxt:
                        if (usernameEdTxt.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.techmindsUsernameEdtTxt, validateUsername());


                        }
                        break;

                    case R.id.internetCustomerMobileNumberEdtTxt:
                        if (internetCustomerMobileNumberEdtTxt.getEditText().getText() != null) {
                            // Reapplies the prefix on every change, and validateMobilNumber strips
                            // it again before counting characters.
                            internetCustomerMobileNumberEdtTxt.addPrefixOnEditText("977-",
                                    internetCustomerMobileNumberEdtTxt.getEditText(),
                                    internetCustomerMobileNumberEdtTxt.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.internetCustomerMobileNumberEdtTxt, validateMobilNumber());

                        }
                        break;
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
     * Despite the name, only toggles the proceed button's background and whether it accepts
     * clicks.
     */
    private void showBottomSheet(boolean isActive) {
        if (isActive) {
            proceedBtn.changeBackground(true);
            proceedBtn.setEnabled(true);
        } else {
            proceedBtn.changeBackground(false);
            proceedBtn.setEnabled(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so proceed clicks are handled only while the fragment is started.
        proceedBtn.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        proceedBtn.setOnClickListener(null);
    }

    @Override
    public void onDestroyView() {
        keyboardHandler.removeCallbacks(showKeyboardRunnable);
        super.onDestroyView();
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
     * Called once the PIN is entered; if no bundle was stored with it, nothing happens and the
     * flow stops here. The cashback result comes back through onGettingCashBackInfo.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        Bundle b = getDataAssociatedWithPin();
        if (b != null) {
            pin = getPin();
            amount = b.getString("keyTechMindsAmount");
            requestJson = b.getString("keyTechMindsRequestJson");
            customerName = b.getString("keyTechMindsCustomerName");
            durations = b.getString("keyTechMindsDurations");

            presenter.getCashBackInfo(pin, amount); // Fetching cashback;
        }

    }

    @Override
    public void onRepeatClick(HistoryAbstract data) {
        // Assumes every recent entry for this module is an InternetEntity; setting the text fires
        // the username watcher, which revalidates the field.
        InternetEntity entity = (InternetEntity) data;
        usernameEdTxt.getEditText().setText(entity.getCustomerID());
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
     * Also sets or clears the field's error text, so each keystroke updates the message shown
     * under the field.
     */
    private boolean validateUsername() {
        if (usernameEdTxt.getEditText().getText().length() > 0) {
            usernameEdTxt.setError(null);
            return true;
        } else {
            usernameEdTxt.setError(getString(R.string.valid_username));
            return false;
        }
    }

    private boolean validateMobilNumber() {

        // For example "977-" followed by ten digits leaves ten characters and passes, while nine
        // digits set the error.
        String customerMobileNumberOnEdtTxt = internetCustomerMobileNumberEdtTxt.getEditText()
                .getText().toString().replace("977-", "").trim();

        if (customerMobileNumberOnEdtTxt.length() == 10) {
            internetCustomerMobileNumberEdtTxt.setError(null);
            customerMobileNumber = customerMobileNumberOnEdtTxt;
            return true;
        } else {
            internetCustomerMobileNumberEdtTxt.setError(getString(R.string.invalid_customer_mobile_number));
            return false;
        }
    }

    /**
     * Checks only the username; the mobile number affects only whether the validator enables the
     * proceed button.
     */
    private boolean validateAll() {
        return validateUsername();
    }


    @Override
    public void onTechMindsPaymentTransactionComplete(String message) {
        // Pops the current fragment before showing the completion screen.
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(
                R.drawable.ico_tech_mind,
                R.drawable.about_us_header,
                amount.replace("Rs. ", ""), "Done",
                "Paid for TechMinds", "See Receipt", Constants.Module.INTERNET_ADSL.name(), customerName, null
        );
        genericTransactionCompleteModel.setCashback(cashbackAmount);
        genericTransactionCompleteModel.setCharge(chargeAmountValue);
        genericTransactionCompleteModel.setRewardPoint(rewardvalueamount);
        // The message returned by the payment call is used as the transaction id.
        genericTransactionCompleteModel.setTranID(message);
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalPayingAmount));
        genericTransactionCompleteModel.setCustomerID(usernameEdTxt.getEditText().getText().toString());
        genericTransactionCompleteModel.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
        // Runs after the completion screen is shown, and saves only when the user ticked
        // favourite.
        saveToHistory();
    }

    @Override
    public void navigateToConfirmTechMindsScreen(String message, boolean isSuccess) {
        // On success the message is the bill JSON. A response code of 0 opens the confirmation
        // fragment with that JSON and the username; any other code shows its description, and a
        // failed or empty call shows the message itself.
        if (isSuccess && message != null && message.length() > 0) {
            TechmindBillResponse resp = new Gson().fromJson(message, TechmindBillResponse.class);
            if (resp.getResponseCode() == 0) {
                TechmindsConfirmationFragment worldlinkConfirmationFragment = new TechmindsConfirmationFragment();
                Bundle worldlinkBundle = new Bundle();
                worldlinkBundle.putString("keyWorldLinkBill", message);
                worldlinkBundle.putString("billUserName", usernameEdTxt.getEditText().getText().toString());
                worldlinkConfirmationFragment.setArguments(worldlinkBundle);
                addFragmentToHostActivity(
                        worldlinkConfirmationFragment,
                        FragmentTitleMapper.getFragmentName(R.layout.fragment_techminds));

            } else {
                showToastMessage(resp.getResponseDescription());
            }

        } else {
            showToastMessage(message);
        }
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse cashBackInfoResponse) {

        Bundle myBundle = new Bundle();

        myBundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getString(R.string.techminds_title));
        myBundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ico_tech_mind);
        myBundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        myBundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        myBundle.putString(Constants.ReviewField.NUMBER.toString(), usernameEdTxt.getEditText().getText().toString());


        // Double.parseDouble throws on a null or non-numeric amount, so a malformed response stops
        // the review here.
        totalPayingAmount = Double.parseDouble(cashBackInfoResponse.getAmount());

        cashbackAmount = cashBackInfoResponse.getCommissionAmount();
        rewardvalueamount = cashBackInfoResponse.getRewardValue();
        chargeAmountValue = cashBackInfoResponse.getChargeAmount();

        List<TransactionReviewInfoItemViewModel> list = new ArrayList<>();

        list.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + amount, false, false));
        // The charge is listed and added to the total only when the charge payer is 0 and the
        // charge string passes the Utils check.
        if (cashBackInfoResponse.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(cashBackInfoResponse.getChargeAmount())) {
            list.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), cashBackInfoResponse.getChargeAmount()));
            totalPayingAmount += Double.parseDouble(chargeAmountValue);
        }

        myBundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));

        TransactionReviewFragmentV2InfoViewModel viewModel = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), list);
        // Passing this as listener means tapping confirm on the review returns to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(viewModel, myBundle, this);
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
    public void showError(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_proceed:
                // Sends the trimmed username; the bill response arrives in
                // navigateToConfirmTechMindsScreen.
                if (validateAll())
                    presenter.techMindsBillInfo(usernameEdTxt.getEditText().getText().toString().trim());
                break;
        }
    }

    private void saveToHistory() {
        // Stores the amount and the username as the customer id, the same field onRepeatClick
        // reads back.
        InternetEntity internetEntity = new InternetEntity();
        internetEntity.setAmount(amount);
        internetEntity.setCustomerID(usernameEdTxt.getEditText().getText().toString());
        if (recentView.isFavouriteSelected())
            historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_TECHMINDS, internetEntity);
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Every argument besides the username comes from fields set during the PIN and validation
        // steps, so this must follow onPinReceivedSuccessfully.
        presenter.performTechMindsPaymentTransaction(
                usernameEdTxt.getEditText().getText().toString(),
                amount,
                requestJson,
                customerName,
                durations, pin,
                customerMobileNumber

        );

    }
}
