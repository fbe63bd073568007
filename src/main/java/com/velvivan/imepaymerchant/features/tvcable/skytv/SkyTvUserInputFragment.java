/*
 * Collects a Sky TV customer id, a smart card or CAS id and a mobile number, then runs a bill
 * payment through a presenter. Text watchers report each field's validity to a WidgetValidator,
 * whose all-success and all-failed callbacks turn the floating button on or off; tapping it asks
 * the presenter for bill details. A successful bill response opens a confirm fragment. When a PIN
 * comes back, the bill data in the PIN bundle is copied into fields, cashback info is fetched and
 * a review screen is shown; approving it sends the transaction from those same fields. Completion
 * shows a result screen and can save the ids to history.
 */
package com.velvivan.imepaymerchant.features.tvcable.skytv;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.data.model.sky_tv.SkyTvResponse;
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
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the listener for clicks, recent-item repeats, review
 * approval and widget validation, so all of those callbacks come back to this one instance.
 */
public class SkyTvUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, SkyTvUserInputFragmentContract, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener, WidgetValidator.WidgetValidatorListener {


    @BindView(R.id.tvCableCustomerIdEdTxt)
    CustomOuterInput customerIdEdTxt;

    @BindView(R.id.recentContainer)
    LinearLayout recentContainerView;

    @BindView(R.id.tvSmartCardOrCasId)
    CustomOuterInput smartCardOrCasIdEdTxt;

    @BindView(R.id.tvCableCustomerMobileNumberEdtTxt)
    CustomOuterInput tvCableCustomerMobileNumberEdtTxt;

    @BindView(R.id.fab)
    CustomFloatingButton fab;

    @BindView(R.id.tvCableProceedBtn)
    Button proceedBtn;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;

    private SkyTvInputFragmentPresenter presenter;
    private WidgetValidator validator;
    private HistoryHandler historyHandler;
    private RecentView recentView;
    private String customerId;
    private String cashbackAmount;
    /**
     * Filled in onPinReceivedSuccessfully and read back in onTransactionReviewSuccess and
     * saveToHistory, so the PIN step must run before review approval or these are still null;
     * customerMobileNumber is instead set by validateMobileNumber.
     */
    private String pin, smartCardId, paymentCode, customerName,json, plan, request, customerMobileNumber, chargeAmountValue;
    private double amount;
    /**
     * Starts at 0.0 and is overwritten from the cashback total plus any charge; it is the amount
     * shown on the review and completion screens.
     */
    private double totalPaying = 0.0d;
    /**
     * Kept as a field so the same listener instance can later be removed from the fragment
     * manager.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_sky_tv, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        init();
        // Delays focusing the customer id input by 500 ms; the Handler is built on the main
        // thread, so the lambda runs on its looper.
        new Handler().postDelayed(() -> showKeyboard(customerIdEdTxt), 500);
        proceedBtn.setOnClickListener(this);
        // Registered on every onViewCreated, replacing any earlier back stack listener, and
        // removed in onDestroy.
        fragmentStackChangeListener();
    }

    private void setUpMaterialInputWithHints() {
        // Each of the three ids registered here must match an id passed to updateWidgetState by
        // the text watchers, since the validator tracks state per id.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.tvCableCustomerIdEdTxt);
        validator.registerWidgetForValidation(R.id.tvSmartCardOrCasId);
        validator.registerWidgetForValidation(R.id.tvCableCustomerMobileNumberEdtTxt);
        customerIdEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_id), getContext().getResources().getString(R.string.assistive_customer_id));
        customerIdEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        smartCardOrCasIdEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.enter_smart_card_id), getContext().getResources().getString(R.string.assistive_sky_tv_smart_card_id));
        smartCardOrCasIdEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        tvCableCustomerMobileNumberEdtTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.placeholder_customer_mobile_number), getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        tvCableCustomerMobileNumberEdtTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_DONE);


        setMaterialTextWatcher(customerIdEdTxt, R.id.tvCableCustomerIdEdTxt);
        setMaterialTextWatcher(smartCardOrCasIdEdTxt, R.id.tvSmartCardOrCasId);
        setMaterialTextWatcher(tvCableCustomerMobileNumberEdtTxt, R.id.tvCableCustomerMobileNumberEdtTxt);

    }

    /**
     * The id selects which check runs on every text change; an id outside the three cases below
     * updates nothing.
     */
    private void setMaterialTextWatcher(CustomOuterInput materialInput, int id) {
        materialInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.tvCableCustomerIdEdTxt:
                        validator.updateWidgetState(R.id.tvCableCustomerIdEdTxt, validateCustomerId());
                        break;
                    case R.id.tvSmartCardOrCasId:
                        validator.updateWidgetState(R.id.tvSmartCardOrCasId, validateCasId());
                        break;
                    case R.id.tvCableCustomerMobileNumberEdtTxt:
                        validator.updateWidgetState(R.id.tvCableCustomerMobileNumberEdtTxt, validateMobileNumber());
                        // Puts the "977-" prefix back on the text after validation;
                        // validateMobileNumber strips the prefix first, so it never counts toward
                        // the ten digits.
                        tvCableCustomerMobileNumberEdtTxt.addPrefixOnEditText("977-", tvCableCustomerMobileNumberEdtTxt.getEditText(), tvCableCustomerMobileNumberEdtTxt.getEditText().getText().toString());
                        break;


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only checks that the field is non-empty; the error is cleared with null on success.
     */
    private boolean validateCustomerId() {
        if (customerIdEdTxt.getEditText().getText().length() < 1) {
            customerIdEdTxt.setError(getString(R.string.tv_customerid_empty));
            return false;
        } else {
            customerIdEdTxt.setError(null);
            return true;
        }
    }

    private boolean validateCasId() {
        if (smartCardOrCasIdEdTxt.getEditText().getText().length() > 0) {
            smartCardOrCasIdEdTxt.setError(null);
            return true;
        } else {
            smartCardOrCasIdEdTxt.setError(getString(R.string.invalid_sky_tv_smart_card_or_cas_id));
            return false;
        }

    }

    private boolean validateMobileNumber() {
        // Strips the prefix and trims, so "977-" followed by ten digits gives length 10 and goes
        // on to the format check, while "977-12345" gives length 5 and fails.
        String mobileNumberText = tvCableCustomerMobileNumberEdtTxt.getEditText().getText().toString().replace("977-", "").trim();
        if (mobileNumberText.length() > 0) {
            if (mobileNumberText.length() == 10) {
                if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(mobileNumberText))) {
                    // Stores the full text including "977-", and only on success, so after a later
                    // invalid edit the last valid number is still held and later sent with the
                    // transaction.
                    customerMobileNumber = tvCableCustomerMobileNumberEdtTxt.getEditText().getText().toString();
                    tvCableCustomerMobileNumberEdtTxt.setError(null);
                    return true;
                } else {
                    tvCableCustomerMobileNumberEdtTxt.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                tvCableCustomerMobileNumberEdtTxt.setError("Enter valid user mobile number");
                return false;
            }
        } else {
            tvCableCustomerMobileNumberEdtTxt.setError("Enter valid user mobile number");
            return false;
        }
    }

    /**
     * The presenter is created here, before any click can reach it; the proceed button starts
     * hidden and the recent view is added to its container before it is configured.
     */
    private void init() {
        historyHandler = new HistoryHandler(getContext());
        presenter = new SkyTvUserInputFragmentPresenter(this);
        showBottomSheet(false);
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainerView.addView(recentView);
        loadRecentData();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Uses its own emptiness checks rather than the validator, and sends the untrimmed
                // text of both inputs.
                if (isCustomerIdValid() && isSmartCardOrCasIdValid())
                    presenter.getSkyTvBillDetails(customerIdEdTxt.getEditText().getText().toString(), smartCardOrCasIdEdTxt.getEditText().getText().toString());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the proceed button's listener when the fragment stops; it is set again only in
        // onViewCreated.
        proceedBtn.setOnClickListener(null);
    }

    @Override
    public void onDestroy() {
        // Removes the back stack listener before super.onDestroy while the fragment manager can
        // still be reached.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && backStackListener != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
        }
        backStackListener = null;
        super.onDestroy();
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
    public void onPinReceivedSuccessfully() {
        // If no bundle came with the PIN, nothing is captured and no cashback request is made, so
        // the flow stops here.
        Bundle bundle = getDataAssociatedWithPin();
        if (bundle != null) {
            pin = getPin();
            // The two ids are read from the inputs, trimmed, at PIN time rather than from the
            // bundle, so edits made after this point are not sent.
            smartCardId = smartCardOrCasIdEdTxt.getEditText().getText().toString().trim();
            paymentCode = bundle.getString("skyTvPaymentId");
            amount = bundle.getDouble("skyTvAmount");
            json = bundle.getString("skyTvJsonBody");
            customerId =(customerIdEdTxt.getEditText().getText().toString().trim());
            plan = bundle.getString("skyTvPlan");
            request = bundle.getString("skyTvRequest");
            customerName = bundle.getString("billUserName");
            // The double amount is turned into text, e.g. 500 becomes "500.0", before it is passed
            // on.
            presenter.getSkyTvCashBackInfo(pin,String.valueOf(amount),customerName);
        }
    }

    public void loadRecentData() {
        // Registers this fragment as the repeat listener, so picking a TV_SKY history entry calls
        // onRepeatClick.
        RecentConfiguration recentConfiguration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.TV_SKY)
                .showFavLayout(true, R.string.save_favourite)
                .setRecentMessage(R.string.recent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(recentConfiguration);
    }

    /**
     * Clears the error with an empty string here, whereas the text watchers clear it with null.
     */
    private boolean isCustomerIdValid() {
        if (customerIdEdTxt.getEditText().getText().toString().isEmpty()) {
            customerIdEdTxt.setError(getString(R.string.invalid_sky_tv_customer_id));
            return false;
        }
        customerIdEdTxt.setError("");
        return true;
    }

    private boolean isSmartCardOrCasIdValid() {
        if (smartCardOrCasIdEdTxt.getEditText().getText().toString().isEmpty()) {
            smartCardOrCasIdEdTxt.setError(getString(R.string.invalid_sky_tv_smart_card_or_cas_id));
            return false;
        }
        smartCardOrCasIdEdTxt.setError("");
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the proceed button id is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.proceedBtn:
                if (isCustomerIdValid() && isSmartCardOrCasIdValid())
                    presenter.getSkyTvBillDetails(customerIdEdTxt.getEditText().getText().toString(), smartCardOrCasIdEdTxt.getEditText().getText().toString());
                break;
        }
    }

    @Override
    public void onSkyTvTransactionComplete(String message, String transactionID) {
        // The current fragment is popped before the completion screen is shown on top.
        popExistingFragmentFromStackInHostActivity();
        // The paid amount shown is totalPaying as text, e.g. a 500 total plus a 10 charge shows
        // "510.0".
        GenericTransactionCompleteModel mobileTopUpTransactionComplete
                = new GenericTransactionCompleteModel(R.drawable.skytv_logo,
                R.drawable.about_us_header,
                String.valueOf(totalPaying),
                "Done",
                "Paid for Sky TV",
                "See Receipt",
                Constants.Module.TV_SKY.name(),
                customerName, null);
        mobileTopUpTransactionComplete.setCashback(cashbackAmount);
        mobileTopUpTransactionComplete.setCharge(chargeAmountValue);
        mobileTopUpTransactionComplete.setTranID(transactionID);
        mobileTopUpTransactionComplete.setTotalPaying(String.valueOf(totalPaying));
        mobileTopUpTransactionComplete.setCustomerID(customerIdEdTxt.getEditText().getText().toString());
        mobileTopUpTransactionComplete.setCustomerName(customerName);
        mobileTopUpTransactionComplete.setExtra2(customerMobileNumber);
        mobileTopUpTransactionComplete.setToolbarTitle("Sky TV");
        showGenericTransactionCompleteScreen(mobileTopUpTransactionComplete, null);
        // Runs after the completion screen is shown and uses the ids and amount captured at PIN
        // time.
        saveToHistory();
    }

    private void saveToHistory() {
        // Saves only when the favourite option in the recent view is ticked.
        if (!recentView.isFavouriteSelected())
            return;
        TVEntity entity = new TVEntity();
        entity.setCustomerID(customerId);
        entity.setCasId(smartCardId);
        entity.setAmount(String.valueOf(amount));
        historyHandler.saveTVData(Constants.HistoryModule.TV_SKY, entity);
    }

    @Override
    public void navigateToConfirmSkyTvScreen(String result, boolean isSuccess) {
        if(isSuccess){
            SkyTvResponse response = new Gson().fromJson(result,SkyTvResponse.class);
            // Accepts the response only if it parsed and its code is one of three accepted values;
            // otherwise the response description, or a generic message when parsing gave null, is
            // shown.
            if (response!=null && result!=null && result.length()>0 && (response.getResponseCode()==Constants.SUCCESS_CODE || response.getResponseCode()==200 || response.getResponseCode()==0)){
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A second check on the raw JSON reads the response code as the string "100"
                    // or "0", or as an int equal to SUCCESS_CODE; a missing key throws
                    // JSONException and lands in the catch below.
                    if(jsonObject.getString(getString(R.string.response_code)).equalsIgnoreCase("100") ||jsonObject.getString(getString(R.string.response_code)).equalsIgnoreCase("0") || jsonObject.getInt(getString(R.string.response_code))==Constants.SUCCESS_CODE){
                        SkyTvPaymentConfirmFragment skyTvPaymentConfirmFragment = new SkyTvPaymentConfirmFragment();
                        Bundle bundle = new Bundle();
                        // The whole raw response text is handed to the confirm fragment under this
                        // key.
                        bundle.putString("keyWorldLinkBill",result);
                        skyTvPaymentConfirmFragment.setArguments(bundle);
                        addFragmentToHostActivity(skyTvPaymentConfirmFragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_sky_tv_confirm));
                    }else {
                        showError(jsonObject.getString(getString(R.string.response_description)));
                    }
                } catch (JSONException e) {
                    // On a JSON parse failure the trace is printed and a generic message is shown.
                    e.printStackTrace();
                    showError(getString(R.string.something_went_wrong));
                }

            }else {
                showToastMessage(response != null ? response.getResponseDescription() : getString(R.string.something_went_wrong));
            }
        }else {
            // On failure, result holds the message text to display.
            showError(result);
        }

    }

    @Override
    public void onGettingSkyTvCashBackInfo(String cashbackAmount, boolean isCashbackAvailable, String charge, int packagePaymentTransactionConfirmation, String totalAmount, String cashbackMessage) {
        // parseDouble throws if totalAmount is null or not numeric; e.g. "500" gives 500.0 before
        // any charge is added.
        totalPaying = Double.parseDouble(totalAmount);
        this.cashbackAmount = cashbackAmount;
        Bundle bundle = new Bundle();
        List<TransactionReviewInfoItemViewModel> reviewList = new ArrayList<>();
        // Shows the double as captured at PIN time, so 500 is shown as "Rs 500.0".
        reviewList.add(new TransactionReviewInfoItemViewModel("Transaction Amount","Rs "+amount,false,false));
        // The charge is added only when this flag is 0 and Utils accepts the charge string;
        // otherwise chargeAmountValue keeps its earlier value, null at first.
        if(packagePaymentTransactionConfirmation==0){
            if(Utils.checkIfStringIsValidForCharge(charge)){
                reviewList.add(new TransactionReviewInfoItemViewModel("Service charge",charge,false,false));
                totalPaying = totalPaying + Double.parseDouble(charge);
                chargeAmountValue = charge;
            }

        }
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Sky TV");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.skytv_logo);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.TV_SKY.toString());
        // The review's number field carries the customer id, not the mobile number.
        bundle.putString(Constants.ReviewField.NUMBER.toString(), customerIdEdTxt.getEditText().getText().toString());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
        // Passing this fragment as listener makes approval call onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", reviewList), bundle, this);
    }

    @Override
    public void showLoadingDialog(boolean enabled, String message) {
        showProgressBar(enabled, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        showNegativeResult(message, Objects.requireNonNull(getActivity()).getResources().getString(R.string.try_again));
    }

    @Override
    public void onRepeatClick(HistoryAbstract item) {
        // The cast relies on every TV_SKY history item being a TVEntity; only the two ids are
        // refilled, not the mobile number.
        TVEntity entity = (TVEntity) item;
        customerIdEdTxt.getEditText().setText(entity.getCustomerID());
        smartCardOrCasIdEdTxt.getEditText().setText(entity.getCasId());
    }

    @Override
    public void onTransactionReviewSuccess(Bundle data) {
        // The review's data bundle is not used; every value comes from fields set earlier, and the
        // mobile number goes in the last position.
        presenter.performSkyTvTransactionRequest(smartCardId, paymentCode, amount,json,customerId,plan,customerName,request, pin, customerMobileNumber);
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Enabling and restyling happen together, so the button's look always matches whether it
        // can be clicked.
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
        fab.setEnabled(false);
    }

    /**
     * init calls this with false, so the proceed button starts hidden.
     */
    private void showBottomSheet(boolean shouldShow) {
        if (shouldShow)
            proceedBtn.setVisibility(View.VISIBLE);
        else
            proceedBtn.setVisibility(View.GONE);
    }


    /**
     * Any earlier listener is removed before a new one is added, so repeated onViewCreated calls
     * leave only one registered; it restores the "Sky TV" toolbar title when back navigation shows
     * this fragment type again.
     */
    private void fragmentStackChangeListener(){
        FragmentManager fragmentManager = getFragmentManager();
        if(fragmentManager!=null) {
            if (backStackListener != null) {
                fragmentManager.removeOnBackStackChangedListener(backStackListener);
            }
            backStackListener = () -> {
                if(getCurrentFragment() instanceof SkyTvUserInputFragment)
                    ((SkyTvUserInputFragment) getCurrentFragment()).setTitleInToolbar("Sky TV");
            };
            fragmentManager.addOnBackStackChangedListener(backStackListener);
        }
    }

    /**
     * Returns whatever fragment occupies the transaction container, or null when there is no
     * fragment manager.
     */
    private Fragment getCurrentFragment(){
        if(getFragmentManager()!=null) {
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        }
        return null;
    }
}
