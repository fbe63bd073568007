/*
 * Collects a stock broker payment: the user picks a broker, then enters a client id, full name,
 * mobile number and amount, and confirms with a PIN and a review screen. Unless its arguments turn
 * auto-open off, it starts a fresh BrokerPaymentActivity and finishes; otherwise it takes the
 * broker list and the chosen broker from its arguments, or asks the presenter for the list. Text
 * watchers report each field's validity to a WidgetValidator, and the validator's callbacks
 * recolour the FAB. The FAB runs every check and requests a PIN, and the PIN callback asks the
 * presenter for cash-back info; that reply opens the review, approving it sends the payment, and a
 * successful reply shows the completion screen. Fields carry state between these steps: the
 * selected broker, its id and name, and the total including any charge.
 */
package com.velvivan.imepaymerchant.features.brokerPayment.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.features.brokerPayment.activity.BrokerPaymentActivity;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListDetails;
import com.velvivan.imepaymerchant.features.brokerPayment.model.BrokerPaymentListResponse;
import com.velvivan.imepaymerchant.features.brokerPayment.presenter.BrokerPaymentContract;
import com.velvivan.imepaymerchant.features.brokerPayment.presenter.BrokerPaymentPresenter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.fragments.SnackbarBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the presenter's view (broker list, cash-back and transaction callbacks), the validator's
 * listener and the review screen's listener; onRepeatClick from the recent-history interface has
 * an empty body.
 */
public class BrokerPaymentUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, BrokerPaymentContract, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {
    @BindView(R.id.input_broker)
    CustomOuterInput inputBroker;
    @BindView(R.id.input_customer_id)
    CustomOuterInput inputCustomerId;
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
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    private Context context;
    private WidgetValidator validator;
    private BrokerPaymentContract.BrokerPaymentPresenterInterface presenter;
    /**
     * Nothing in this class changes it, so the auto-open check at view creation depends only on
     * the isAutoOpen argument.
     */
    private int recentCount = 0;
    /**
     * Holds the broker search fragment built on each tap of the broker field; its selection
     * listener is attached after it is added to the host activity.
     */
    private GenericSearchListFragment genericFragment;
    /**
     * Broker taken from the arguments or picked from the search list. The cash-back request, the
     * review, the payment request and the completion screen read its merchant code, product or
     * logo, so it must be set before the FAB flow starts.
     */
    private BrokerPaymentListDetails brokerPaymentDetails;
    /**
     * Full broker list, from the arguments or from the presenter; while it is null, tapping the
     * broker field does nothing.
     */
    private List<BrokerPaymentListDetails> brokerPaymentListDetailsList;

    /**
     * Amount plus charge from the latest cash-back reply, shown on the review and completion
     * screens in its String.valueOf form.
     */
    private double totalAmount = 0;
    private String totalPaying = "0";
    private String amount;
    /**
     * charge and cashback are assigned only when a cash-back reply carries a non-empty charge;
     * otherwise they keep any value from an earlier reply in this fragment.
     */
    private String rewardPoints, charge, cashback;
    /**
     * Copied from the selected broker in setBrokerDataToView; brokerId goes into the payment
     * request, and brokerName into the completion screen's text and title.
     */
    private String brokerName, brokerId;
    /**
     * Kept so onDestroyView can remove the same listener instance that was registered.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    public void onRepeatClick(HistoryAbstract model) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_broker_payment_user_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init and setupMaterialInputAndHelper, because both
        // dereference the bound views.
        ButterKnife.bind(this, view);
        init();
        setupMaterialInputAndHelper();

        // Because recentCount is 0, a missing isAutoOpen (it defaults to true) or a true value
        // starts a new BrokerPaymentActivity for this same layout under the "Available Brokers"
        // title and finishes the current activity; only an explicit false reaches the else branch.
        if (recentCount == 0 && getDataAssociatedWithRequestedFragment().getBoolean("isAutoOpen", true)) {
            Intent intent = new Intent(context, BrokerPaymentActivity.class);
            intent.putExtra("fragmentId", -1);
            intent.putExtra("destinationId", R.layout.fragment_broker_payment_user_input);
            intent.putExtra("fragmentTitle", "Available Brokers");
            context.startActivity(intent);
            getActivity().finish();
        } else {
            if (getDataAssociatedWithRequestedFragment() != null) {
                brokerPaymentListDetailsList = getDataAssociatedWithRequestedFragment().getParcelableArrayList("brokerPaymentListDetailsList");

            brokerPaymentDetails = (BrokerPaymentListDetails) getDataAssociatedWithRequestedFragment().getParcelable("brokerPaymentDetails");


                // Both parcelables are required. With both present the broker is shown and the
                // field group is revealed without a network call; if either is missing the
                // presenter fetches the list and the group is not made visible until a broker is
                // picked.
                if (brokerPaymentDetails != null && brokerPaymentListDetailsList != null) {
                    inputBroker.getEditText().setText(brokerPaymentDetails.getBrokerName());
                    setBrokerDataToView(brokerPaymentDetails);
                } else{
                    presenter.getBrokerPaymentList();
                }
            } else {
                presenter.getBrokerPaymentList();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Stores the broker id and name used by the payment request and the completion screen, hides
     * the recent container and shows the field group. setText also fires the broker watcher, which
     * revalidates that field.
     */
    private void setBrokerDataToView(BrokerPaymentListDetails brokerPaymentDetail) {
        inputBroker.getEditText().setText(brokerPaymentDetail.getBrokerName());
        brokerName = brokerPaymentDetail.getBrokerName();
        brokerId = brokerPaymentDetail.getBrokerId();
        recentContainer.setVisibility(View.GONE);
        group.setVisibility(View.VISIBLE);
    }

    /**
     * Limits per field: client id and mobile take digits only, mobile and amount are configured
     * with a length of 10, and only the amount field ends with the Done action. Tapping the broker
     * field's edit text opens the broker search list.
     */
    private void setupMaterialInputAndHelper() {
        inputBroker.setHelperTextAndHintText("Stock broker", "Select stock broker for payment");
        inputBroker.setDrawable();
        inputBroker.getEditText().setOnClickListener(v -> openBrokerPaymentList());
        inputCustomerId.setHelperTextAndHintText("Client ID", "Enter client id number");
        inputCustomerId.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_NEXT);

        inputFullName.setHelperTextAndHintText("Client Full Name", "Enter client full name");
        inputFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);

        inputMobileNumber.setHelperTextAndHintText("Customer Mobile Number", "Enter customer mobile no");
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);

        inputAmount.setHelperTextAndHintText("Amount", "Enter payment amount");
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);

    }

    private void init() {
        // The "Rs. " prefix is applied here, before any watcher is attached, so this first
        // application does not run the amount validation.
        presenter = new BrokerPaymentPresenter(this);
        inputAmount.addPrefixOnEditText("Rs. ", this.inputAmount.getEditText(), this.inputAmount.getEditText().getText().toString());
        // Setting even a null listener marks the root as clickable, so taps on empty areas are
        // consumed there instead of reaching views underneath.
        rootLayout.setOnClickListener(null);
        // The fragment is the validator's listener; the watchers' updateWidgetState calls report
        // the state of each registered id.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_broker);
        validator.registerWidgetForValidation(R.id.input_customer_id);
        validator.registerWidgetForValidation(R.id.input_full_name);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        validator.registerWidgetForValidation(R.id.input_amount);

        setMaterialTextWatcher(inputBroker, R.id.input_broker);
        setMaterialTextWatcher(inputCustomerId, R.id.input_customer_id);
        setMaterialTextWatcher(inputFullName, R.id.input_full_name);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
        // Registered once per view creation and removed again in onDestroyView.
        fragmentStackChangeListener();
    }

    private void fragmentStackChangeListener() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // On each back-stack change the toolbar title follows the fragment in the transaction
            // container: "Broker Payment" for this form, "Available Brokers" for the search list.
            // Without a fragment manager, getCurrentFragment returns null, instanceof fails and no
            // title is set.
            fm.addOnBackStackChangedListener(backStackListener = () -> {
                if (getCurrentFragment() instanceof BrokerPaymentUserInputFragment) {
                    ((BrokerPaymentUserInputFragment) getCurrentFragment()).setTitleInToolbar("Broker Payment");
                } else if (getCurrentFragment() instanceof GenericSearchListFragment) {
                    ((GenericSearchListFragment) getCurrentFragment()).setTitleInToolbar("Available Brokers");
                }
            });
        }
    }

    /**
     * Returns whatever fragment currently occupies the transaction container of the host, or null
     * when this fragment has no manager.
     */
    private Fragment getCurrentFragment() {
        if (this.getFragmentManager() != null)
            return this.getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        return null;
    }

    /**
     * Adds one watcher per input, keyed by the view id passed in, so each edit revalidates only
     * its own field. All the work happens in onTextChanged; the other two callbacks are empty.
     */
    private void setMaterialTextWatcher(CustomOuterInput customMaterialEditText, int id) {
        customMaterialEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.input_broker: {
                        validator.updateWidgetState(R.id.input_broker, isValideBroker());
                        break;
                    }
                    case R.id.input_customer_id: {
                        validator.updateWidgetState(R.id.input_customer_id, isValidCustomerId());
                        break;
                    }
                    case R.id.input_amount: {
                        if (inputAmount != null && inputAmount.getEditText() != null) {
                            // The prefix is applied again on every amount edit, before validation,
                            // which is why isValidAmount strips "Rs. " from the text.
                            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.input_amount, isValidAmount());
                        }
                        break;
                    }
                    case R.id.input_full_name: {
                        validator.updateWidgetState(R.id.input_full_name, isValidFullName());
                        break;
                    }
                    case R.id.input_mobile_number: {
                        // The mobile field works the same way with "977-". Being the last case, it
                        // leaves the switch without a break.
                        inputMobileNumber.addPrefixOnEditText("977-", inputMobileNumber.getEditText(), inputMobileNumber.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.input_mobile_number, validateMobileNumber());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Strips "977-" and trims. An empty result clears the error but still returns false, so a
     * blank field blocks submission without a message. Exactly 10 digits go through Utils
     * formatting and the number check, with "Enter valid mobile number" on rejection; any other
     * length shows the resource error, e.g. 9 digits.
     */
    private boolean validateMobileNumber() {
        String mob = inputMobileNumber.getEditText().getText().toString().replace("977-", "").trim();
        if (mob.length() > 0) {
            if (mob.length() == 10) {
                boolean correctPhoneNumber = Utils.isValidNumber(Utils.getFormattedPhoneNumber(mob));
                if (correctPhoneNumber) {
                    inputMobileNumber.setError(null);
                    return true;
                } else {
                    inputMobileNumber.setError("Enter valid mobile number");
                    return false;
                }
            } else {
                inputMobileNumber.setError(getResources().getString(R.string.error_mobile_number));
                return false;
            }
        } else {
            inputMobileNumber.setError(null);
            return false;
        }
    }

    /**
     * Any non-empty text passes; the client id gets no format or length check.
     */
    private boolean isValidCustomerId() {
        String customerID = inputCustomerId.getEditText().getText().toString();
        if (customerID.length() < 1) {
            inputCustomerId.setError("Enter client id number");
            return false;
        } else {
            inputCustomerId.setError(null);
            return true;
        }
    }

    /**
     * Checks only that the broker field has text; it does not confirm that brokerPaymentDetails
     * was resolved.
     */
    private boolean isValideBroker() {
        String brokerName = inputBroker.getEditText().getText().toString();
        if (brokerName.length() < 1) {
            inputBroker.setError("Select stock broker for payment");
            return false;
        } else {
            inputBroker.setError(null);
            return true;
        }
    }

    /**
     * After stripping "Rs. " and trimming, the amount must parse as a double of at least 100. For
     * example, "Rs. 150" gives 150.0 and passes, "Rs. 99" shows the minimum-100 warning, and text
     * that fails to parse shows "Enter payment amount".
     */
    private boolean isValidAmount() {
        String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        if (amount.isEmpty()) {
            inputAmount.setError("Enter payment amount");
            return false;
        } else if (amount.length() > 0) {
            try {
                Double amountDouble = Double.valueOf(amount);
                if (amountDouble >= 100) {
                    inputAmount.setError(null);
                    return true;
                } else {
                    inputAmount.setError(context.getString(R.string.amount_must_be_minimum_100_rs_warning));
                    return false;
                }
            } catch (Exception ex) {
                inputAmount.setError("Enter payment amount");
                return false;
            }
        } else {
            inputAmount.setError(null);
            return false;
        }

    }

    /**
     * The trimmed name must contain a space, and the full text may hold only ASCII letters and
     * spaces: "Abc Def" passes, "Abc" fails for lacking a space, and "Abc D3f" fails the pattern.
     * Every failure shows the same message.
     */
    private boolean isValidFullName() {
        if (inputFullName.getEditText().getText().length() < 1) {
            inputFullName.setError("Enter client full name");
            return false;
        } else if (!inputFullName.getEditText().getText().toString().trim().contains(" ") || !isValidText(inputFullName.getEditText().getText().toString())) {
            inputFullName.setError("Enter client full name");
            return false;
        } else {
            inputFullName.setError(null);
            return true;
        }
    }

    /**
     * The pattern is anchored and needs at least one character, so digits, punctuation, accented
     * letters or an empty string do not match. It is compiled again on each call.
     */
    private boolean isValidText(String name) {
        String expression = "^[a-zA-Z ]+$";
        CharSequence inputString = name;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputString);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the redirect intent and the minimum-amount warning string.
        this.context = context;
    }

    /**
     * Runs once requestForPinV2 has obtained the PIN. It sends the amount with only "Rs. " removed
     * (no trim), plus the broker's merchant code and product, so brokerPaymentDetails must be set
     * by this point.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        String pin = getPin();
        String amount = this.inputAmount.getEditText().getText().toString().replace("Rs. ", "");
        presenter.getCashBackInfo(amount, pin, brokerPaymentDetails.getMerchantCode(), brokerPaymentDetails.getProduct());
    }

    /**
     * The validator callbacks only restyle the FAB; a click still runs every check in
     * onViewClicked.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);

    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);

    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        // The && chain stops at the first failing check, so a click refreshes only that field's
        // error. All five checks must pass before a PIN is requested.
        if (isValideBroker() && isValidCustomerId() && isValidFullName() && validateMobileNumber() && isValidAmount()) {
            requestForPinV2(null);
        }
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity response, String errorMessage) {
        // The presenter hands a refusal (or an unreadable reply) over as null with its reason.
        if (response == null) {
            showError(errorMessage);
            return;
        }
        Bundle args = new Bundle();

        // MODULE is written again further down, and that later putString replaces this DMAT value,
        // so the review receives BROKER_PAYMENT.
        args.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.DMAT.toString());

        List<TransactionReviewInfoItemViewModel> list = new ArrayList<>();
        list.add(new TransactionReviewInfoItemViewModel("Amount", "Rs " + Utils.getDecimalFormatted(response.getAmount()), false, false));
        // The total starts at the reply's amount. A non-empty charge gets its own review row and
        // is added, e.g. amount "500" and charge "10" give 510.0, shown as "510.0"; without a
        // charge the total equals the amount. Both strings must parse as doubles, or parseDouble
        // throws NumberFormatException.
        totalAmount = Double.parseDouble(response.getAmount());
        if (response.getCharge() != null && !response.getCharge().equalsIgnoreCase("")) {
            list.add(new TransactionReviewInfoItemViewModel("Charge", response.getCharge(), false, true));
            totalAmount += Double.parseDouble(response.getCharge());
            charge = response.getCharge();
            cashback = response.getCashback();
        }

        // The provider name comes from the broker field's text, and the number shown is the
        // trimmed client id, not the mobile number.
        args.putString(Constants.ReviewField.PROVIDER_NAME.toString(), inputBroker.getEditText().getText().toString());
        args.putString(Constants.ReviewField.PROVIDER_ICON.toString(), brokerPaymentDetails.getLogo());
        args.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), true);
        args.putString(Constants.ReviewField.NUMBER.toString(), inputCustomerId.getEditText().getText().toString().trim());
        args.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        args.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.BROKER_PAYMENT.toString());

        // Because this fragment is passed as the listener, approving the review calls
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", list), args, this);

    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String errorMessage) {
        // On success, pops the top fragment in the host activity and opens the completion screen
        // with the transaction id; a null reply shows the presenter's error message.
        if (response != null) {
            popExistingFragmentFromStackInHostActivity();
            transactionCompleteScreen(response.getTransactionId());
        } else {
            showError(errorMessage);
        }
    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse response, String errorMessage) {
        // Handled the same way as onTransactionComplete.
        if (response != null) {
            popExistingFragmentFromStackInHostActivity();
            transactionCompleteScreen(response.getTransactionId());
        } else {
            showError(errorMessage);
        }
    }

    private void transactionCompleteScreen(String tranID) {
        // Reuses totalAmount from the cash-back step, so the screen shows amount plus charge.
        // Name, mobile (still with its "977-" prefix) and client id come straight from the inputs,
        // and extra2 and extra5 both carry the broker logo.
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.ic_broker, R.drawable.about_us_header, String.valueOf(totalAmount), "Done", "Paid for " + brokerName, "See Receipt", Constants.Module.BROKER_PAYMENT.name(), "", null);
        genericTransactionCompleteModel.setRewardPoint(rewardPoints);
        genericTransactionCompleteModel.setTranID(tranID);
        genericTransactionCompleteModel.setCharge(charge);
        genericTransactionCompleteModel.setToolbarTitle(brokerName);
        genericTransactionCompleteModel.setTotalPaying(String.valueOf(totalAmount));
        genericTransactionCompleteModel.setExtra2(brokerPaymentDetails.getLogo());
        genericTransactionCompleteModel.setExtra3(inputFullName.getEditText().getText().toString());
        genericTransactionCompleteModel.setExtra4(inputMobileNumber.getEditText().getText().toString());
        genericTransactionCompleteModel.setExtra5(brokerPaymentDetails.getLogo());
        genericTransactionCompleteModel.setCustomerID(inputCustomerId.getEditText().getText().toString());
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);

    }

    @Override
    public void onGettingBrokerListDetails(BrokerPaymentListResponse response, String errorMessage) {
        // A list reply replaces the stored broker list used by the search screen. On failure a
        // bottom sheet shows the message, and its click listener finishes the host activity,
        // because no broker can be chosen without the list.
        if (response != null) {
            brokerPaymentListDetailsList = response.getResponseData();
        } else {
            SnackbarBottomSheetFragment snackbarBottomSheetFragment = new SnackbarBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", errorMessage);
            snackbarBottomSheetFragment.setArguments(bundle);
            snackbarBottomSheetFragment.show(getChildFragmentManager(), snackbarBottomSheetFragment.getTag());
            snackbarBottomSheetFragment.setOnClickListener(() -> {
                getActivity().finish();
            });
        }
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
        // Errors go to showNegativeResult with no follow-up callback.
        showNegativeResult(error, null);
    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in fragmentStackChangeListener; otherwise its lambda would
        // keep retitling the toolbar after this view is gone.
        FragmentManager fm = getFragmentManager();
        if (fm != null && backStackListener != null) {
            fm.removeOnBackStackChangedListener(backStackListener);
        }
        backStackListener = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The presenter's pause and resume follow the fragment's own lifecycle.
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Builds the request from the current inputs: the mobile with "977-" removed and the
        // amount with "Rs. " removed and trimmed, together with the broker details and brokerId.
        presenter.brokerPaymentRequest(brokerPaymentDetails, inputCustomerId.getEditText().getText().toString(), brokerId, inputMobileNumber.getEditText().getText().toString().replace("977-", ""), inputFullName.getEditText().getText().toString(), inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim());
    }

    /**
     * Does nothing until a broker list exists. Otherwise it builds name-sorted search items, adds
     * the search list to the host activity as "Available Brokers", and on selection resolves the
     * full broker record and fills the form.
     */
    private void openBrokerPaymentList() {
        if (brokerPaymentListDetailsList == null) {
            return;
        }
        Utils.hideSoftKeyboard(getActivity());
        ArrayList<GenericSearchModel> mobileNumbers = new ArrayList<>();
        List<GenericSearchModel> genericSearchModels = getList(getAvailableBankList(), Constants.HistoryModule.DEFAULT.name());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", (ArrayList<? extends Parcelable>) genericSearchModels);
        bundle.putString("ModuleName", Constants.HistoryModule.DEFAULT.name());
        bundle.putString("Title", "All brokers");
        bundle.putString("SearchText", "Search broker");
        genericFragment = new GenericSearchListFragment();
        genericFragment.setArguments(bundle);
        addFragmentToHostActivity(genericFragment, "Available Brokers");
        genericFragment.setListener(selectedItem -> {
            // The selected item's key is the broker id and its value is the broker name, as set up
            // by getAvailableBankList and getList.
            brokerPaymentDetails = getRespectiveBrokerPaymentDetails(selectedItem.getKey(), selectedItem.getValue());
            setBrokerDataToView(brokerPaymentDetails);
        });
    }

    /**
     * Linear search in which both id and name must match, ignoring case; returns the first match,
     * or null if there is none.
     */
    private BrokerPaymentListDetails getRespectiveBrokerPaymentDetails(String key, String value) {
        for (BrokerPaymentListDetails details : brokerPaymentListDetailsList) {
            if (details.getBrokerId().equalsIgnoreCase(key) && details.getBrokerName().equalsIgnoreCase(value)) {
                return details;
            }
        }
        return null;
    }

    /**
     * Turns each broker into a UserKYCModel of id and name, with the logo as its extra. If an
     * exception is thrown mid-loop, it is printed and the models built so far are returned.
     */
    private ArrayList<UserKYCModel> getAvailableBankList() {
        ArrayList<UserKYCModel> userKYCModels = new ArrayList<>();
        try {
            for (int j = 0; j < brokerPaymentListDetailsList.size(); j++) {
                UserKYCModel userKYCModel = new UserKYCModel(brokerPaymentListDetailsList.get(j).getBrokerId(), brokerPaymentListDetailsList.get(j).getBrokerName());
                userKYCModel.setExtra(brokerPaymentListDetailsList.get(j).getLogo());
                userKYCModels.add(userKYCModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userKYCModels;
    }

    /**
     * Wraps each model as a search item of the given type with its logo, then sorts by name using
     * String.compareTo. That comparison is case-sensitive, so "Zeta" sorts before "alpha" because
     * uppercase letters come first.
     */
    private List<GenericSearchModel> getList(ArrayList<UserKYCModel> banks, String type) {
        List<GenericSearchModel> list = new ArrayList<>();
        for (UserKYCModel bank : banks) {
            GenericSearchModel genericSearchModel = new GenericSearchModel(bank.getId(), bank.getName(), type);
            genericSearchModel.setLogo(bank.getExtra());
            list.add(genericSearchModel);
        }
        Collections.sort(list, (o1, o2) -> o1.getValue().compareTo(o2.getValue()));
        return list;
    }


}
