/*
 * Runs a Sim TV bill payment screen. On view creation it reads an operator code from the request
 * bundle and picks one of two modes. Direct mode asks for a customer id and mobile number.
 * Standard mode also asks for a name and an amount picked from a denomination list. Field watchers
 * push each field's check result into a WidgetValidator, whose all-pass and all-fail callbacks
 * show or hide the floating pay button. After a PIN is entered, the fragment either fetches
 * cashback info online or builds an encrypted SMS payload offline. Cashback info fills a review
 * screen, its confirmation starts the presenter's payment, and the completion callback shows a
 * receipt and may save a favourite.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoResponse;
import com.velvivan.imepaymerchant.data.model.GenericRecyclerViewModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.TVEntity;
import com.velvivan.imepaymerchant.data.model.merchantModel.MerchantItemModel;
import com.velvivan.imepaymerchant.views.adapter.GenericRedRadioBtnRecyclerViewAdapter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.components.viewdecoration.PaddingItemDecoration;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The presenter, adapter, validator, recent view and review fragment all call back into this one
 * instance. The fields pin, customerID, customerName, customerMobileNumber, selectedAmount,
 * totalPaying and chargeAmountValue are filled step by step in onPinReceivedSuccessfully,
 * onGettingCashBackInfo and the validators. The later callbacks read what the earlier ones stored,
 * so they depend on running in that order.
 */
public class SimTVFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, SimTvFragmentContract, GenericRedRadioBtnRecyclerViewAdapter.GenericRvItemClickListener, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    /**
     * ButterKnife.bind in onViewCreated sets these view fields, and they are null before it runs,
     * so the methods below assume binding has already happened.
     */
    @BindView(R.id.simTvCustomerUsernameEdTxt)
    CustomOuterInput simTvCustomerUsernameEdTxt;
    @BindView(R.id.simTvCustomerNameEdTxt)
    CustomOuterInput simTvCustomerNameEdTxt;
    @BindView(R.id.simTvCustomerMobileNumberEdtTxt)
    CustomOuterInput simTvCustomerMobileNumberEdtTxt;
    /**
     * The user cannot focus or click this input (see setUpMaterialInputWithHints). Its text comes
     * from onItemPicked when a suggested denomination is tapped.
     */
    @BindView(R.id.simTvAmountEdTxt)
    CustomOuterInput simTvAmountEdTxt;
    @BindView(R.id.suggestedPayAmountRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.offerView)
    OfferView offerView;

    /**
     * Shows the suggested amounts that the presenter delivers through setDenoListToTvOperator.
     * Tapping an item calls onItemPicked on this fragment.
     */
    private GenericRedRadioBtnRecyclerViewAdapter denoListAdapter;
    private SimTvFragmentContract.SimTvCableFragmentPresenterInterface presenter;
    private WidgetValidator validator;
    /**
     * Set from getPin() in onPinReceivedSuccessfully and reused later by
     * onTransactionReviewSuccess.
     */
    private String pin;
    private String customerID;
    /**
     * Starts as the amount returned by cashback info, plus the service charge when the customer
     * pays it. For example, amount "500" with charge "10" and chargePayer 0 gives 510.0.
     */
    private double totalPaying = 0;
    /** The amount typed; direct mode types none (the due is charged), so it starts empty as selectedAmount does. */
    private String amount = "";
    private RecentView recentView;
    private String customerName;
    /**
     * The formatted amount from validateAmount, reset to "" when validation fails. This value is
     * sent to the presenter and saved to history.
     */
    private String selectedAmount = "";
    /**
     * validateMobileNumber stores this with its "977-" prefix still attached.
     * onGettingCashBackInfo later overwrites it with the msisdn from the response.
     */
    private String customerMobileNumber;
    /**
     * Stays "" until checkForDirectTv runs. An empty code selects standard mode.
     */
    private String simTVCode = "";
    /**
     * Only set when the review adds a service charge row. Otherwise it stays null and is passed as
     * null to setCharge.
     */
    private String chargeAmountValue;
    /**
     * Kept so that onDestroyView can remove the exact listener instance that was added.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;

    private static final String TAG = "SimTVFragment";
    private static final String SIMTV_DIRECT = "SIMTVDIR";
    private static final String ITEM_NAME = "itemName";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_sim_tv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must run before init(), which branches on simTVCode (SIMTV or SIMTVDIR).
        checkForDirectTv();
        // Sets the default hints first, so that init can replace the customer id hints when direct
        // mode applies.
        setUpMaterialInputWithHints();
        init();
        // Needs the presenter that init creates.
        performDefaultAction(savedInstanceState);
        // Opens the keyboard on the customer id field 500 ms after the view is created.
        new Handler().postDelayed(() -> showKeyboard(simTvCustomerUsernameEdTxt), 500);
        fragmentStackChangeListener();
    }

    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        offerView.setOffer(Constants.OfferModule.SIMTV);
        loadRecentData();
        // Created here, so performDefaultAction and the onPause and onResume forwards need init to
        // have run first.
        presenter = new SimTvFragmentPresenter(this);
        denoListAdapter = new GenericRedRadioBtnRecyclerViewAdapter(this);
        recyclerView.setAdapter(denoListAdapter);
        recyclerView.addItemDecoration(new PaddingItemDecoration(15));
        validator = new WidgetValidator(this);
        // Direct mode registers only the mobile and customer id fields and hides the amount, name
        // and denomination list. The validator's all-pass callback then depends on just those two
        // fields. Standard mode registers all four inputs.
        if (simTVCode.equalsIgnoreCase(SIMTV_DIRECT)) {
            simTvCustomerUsernameEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_id), getContext().getResources().getString(R.string.assistive_customer_id));
            simTvCustomerUsernameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT,0,EditorInfo.IME_ACTION_NEXT);
            validator.registerWidgetForValidation(R.id.simTvCustomerMobileNumberEdtTxt);
            validator.registerWidgetForValidation(R.id.simTvCustomerUsernameEdTxt);
            simTvCustomerMobileNumberEdtTxt.setVisibility(View.VISIBLE);
            simTvAmountEdTxt.setVisibility(View.GONE);
            simTvCustomerNameEdTxt.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            validator.registerWidgetForValidation(R.id.simTvCustomerUsernameEdTxt);
            validator.registerWidgetForValidation(R.id.simTvAmountEdTxt);
            validator.registerWidgetForValidation(R.id.simTvCustomerNameEdTxt);
            validator.registerWidgetForValidation(R.id.simTvCustomerMobileNumberEdtTxt);
        }

        // Direct mode checks only the customer id. Standard mode calls validateAll. On success,
        // requestForPin(null) starts the PIN step, and onPinReceivedSuccessfully later reads the
        // PIN through getPin().
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSimTvDirectSelected()) {
                    if (validateCustomerId())
                        requestForPin(null);
                    else
                        showToastMessage(getString(R.string.merchant_empty));
                } else {
                    if (validateAll()) {
                        requestForPin(null);
                    } else {
                        showToastMessage(getString(R.string.merchant_empty));
                    }
                }
            }

        });
    }

    /**
     * Also assigns a validator, but init assigns a new one right after. The text watchers read the
     * field when text changes, so they use init's instance.
     */
    private void setUpMaterialInputWithHints() {
        validator = new WidgetValidator(this);
        simTvCustomerUsernameEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.hint_sim_tv_account_chip), getContext().getResources().getString(R.string.assistive_sim_tv_account_chip));
        simTvCustomerUsernameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        simTvCustomerNameEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_name1), getContext().getResources().getString(R.string.assistive_customer_name));
        simTvCustomerNameEdTxt.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        simTvCustomerMobileNumberEdtTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.enter_customer_mobile_number), getContext().getResources().getString(R.string.enter_customer_address));
        simTvCustomerMobileNumberEdtTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        simTvAmountEdTxt.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), getResources().getString(R.string.select_amount));
        simTvAmountEdTxt.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_NEXT);
        // Blocks manual typing in the amount field, so its value comes only from setText calls
        // such as onItemPicked.
        simTvAmountEdTxt.getEditText().setClickable(false);
        simTvAmountEdTxt.getEditText().setFocusable(false);
        setMaterialTextWatcher(simTvCustomerUsernameEdTxt, R.id.simTvCustomerUsernameEdTxt);
        setMaterialTextWatcher(simTvCustomerNameEdTxt, R.id.simTvCustomerNameEdTxt);
        setMaterialTextWatcher(simTvCustomerMobileNumberEdtTxt, R.id.simTvCustomerMobileNumberEdtTxt);
        setMaterialTextWatcher(simTvAmountEdTxt, R.id.simTvAmountEdTxt);
    }

    /**
     * On each change, the watcher re-checks only the field it was registered for and reports that
     * result to the validator by the field's id.
     */
    private void setMaterialTextWatcher(CustomOuterInput materialEditText, final int id) {
        materialEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                switch (id) {
                    case R.id.simTvAmountEdTxt:
                        // Adds the "Rs " prefix back on every change before validating the amount.
                        simTvAmountEdTxt.addPrefixOnEditText("Rs ", simTvAmountEdTxt.getEditText(), simTvAmountEdTxt.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.simTvAmountEdTxt, validateAmount());
                        break;
                    case R.id.simTvCustomerMobileNumberEdtTxt:
                        // Adds the "977-" prefix back. validateMobileNumber strips it again before
                        // counting digits.
                        simTvCustomerMobileNumberEdtTxt.addPrefixOnEditText("977-", simTvCustomerMobileNumberEdtTxt.getEditText(), simTvCustomerMobileNumberEdtTxt.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.simTvCustomerMobileNumberEdtTxt, validateMobileNumber());
                        break;
                    case R.id.simTvCustomerNameEdTxt:
                        validator.updateWidgetState(R.id.simTvCustomerNameEdTxt, validateCustomerName());
                        break;
                    case R.id.simTvCustomerUsernameEdTxt:
                        validator.updateWidgetState(R.id.simTvCustomerUsernameEdTxt, validateCustomerId());
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void checkForDirectTv() {
        // The TV listing passes the code as ITEM_NAME; the home grid passes it as "menuCode".
        Bundle data = getDataAssociatedWithRequestedFragment();
        // Tries the ITEM_NAME key first, then falls back to the other key, then to "". A value
        // like "simtvdir" also selects direct mode because the comparison ignores case.
        simTVCode = data.getString(ITEM_NAME, data.getString("menuCode", ""));
    }

    public void loadRecentData() {
        // Configures the recent list for the TV_SIM history module with a favourite toggle. This
        // fragment is the repeat listener, so tapping a recent item reaches onRepeatClick.
        RecentConfiguration configuration = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.TV_SIM).showFavLayout(true, R.string.save_favourite).setRecentMessage(R.string.recent).setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }

    private void performDefaultAction(@Nullable Bundle savedInstanceState) {

        // Fetches the operator and denomination data only on a fresh creation. A recreated
        // fragment skips both requests.
        if (savedInstanceState == null) {
            presenter.getTvOperatorData();
            presenter.getTvOperatorDenoList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle event to the presenter.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroyView() {
        // Removes the same listener that fragmentStackChangeListener added. If there is no manager
        // or no listener, it only clears the field.
        FragmentManager manager = getFragmentManager();
        if (manager != null && backStackChangedListener != null) {
            manager.removeOnBackStackChangedListener(backStackChangedListener);
        }
        backStackChangedListener = null;
        super.onDestroyView();
    }

    /**
     * Returns true exactly when simTVCode equals "SIMTVDIR", ignoring case.
     */
    private boolean isSimTvDirectSelected() {
        if (simTVCode.equalsIgnoreCase(SIMTV_DIRECT)) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Repeats the fab's click logic for a view whose id is simTvProceedBtn. Clicks from any
        // other view are ignored.
        if (v.getId() == R.id.simTvProceedBtn) {
            if (isSimTvDirectSelected()) {
                if (validateCustomerId())
                    requestForPin(null);
                else
                    showToastMessage(getString(R.string.merchant_empty));
            } else {
                if (validateAll()) {
                    requestForPin(null);
                } else {
                    showToastMessage(getString(R.string.merchant_empty));
                }
            }
        }
    }

    /**
     * Checks only the customer id and the amount, not the name or mobile. Because of
     * short-circuiting, an empty id skips validateAmount, so the amount error is not refreshed.
     */
    private boolean validateAll() {
        return validateCustomerId() && validateAmount();
    }

    private boolean validateCustomerId() {
        // Fails only on empty text, so a space-only id passes here. onPinReceivedSuccessfully then
        // trims it to empty.
        if (simTvCustomerUsernameEdTxt.getEditText().getText().length() < 1) {
            simTvCustomerUsernameEdTxt.setError(getString(R.string.tv_customerid_empty));
            return false;
        }
        simTvCustomerUsernameEdTxt.setError(null);
        return true;
    }

    private boolean validateCustomerName() {
        if (simTvCustomerNameEdTxt.getEditText().getText().length() > 0) {
            simTvCustomerNameEdTxt.setError(null);
            return true;
        } else {
            simTvCustomerNameEdTxt.setError(getString(R.string.invalid_customer_name));
            return false;
        }
    }

    /**
     * Has side effects. It copies the field text into amount and sets or clears selectedAmount. A
     * null from validateAndFormatCurrency means invalid, and the error text comes from
     * getFailedResponseString.
     */
    private boolean validateAmount() {

        amount = simTvAmountEdTxt.getEditText().getText().toString().trim();
        String amountValidated = validator.validateAndFormatCurrency(amount);
        if (amountValidated != null) {
            selectedAmount = "" + amountValidated;
            simTvAmountEdTxt.setError(null);
            validator.updateWidgetState(R.id.simTvAmountEdTxt, true);
            return true;
        } else {
            validator.updateWidgetState(R.id.simTvAmountEdTxt, false);
            simTvAmountEdTxt.setError(validator.getFailedResponseString());
            selectedAmount = "";
            return false;
        }
    }

    /**
     * After removing "977-", the number must be exactly 10 characters and must pass
     * Utils.isValidNumber on its formatted form. For example, "977-12345" leaves "12345", which
     * has length 5, so the error is shown.
     */
    private boolean validateMobileNumber() {
        String input = simTvCustomerMobileNumberEdtTxt.getEditText().getText().toString();
        input = input.replace("977-", "").trim();

        if (input.length() > 0) {

            if (input.length() == 10) {
                if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(input))) {

                    // Stores the full field text, prefix included.
                    customerMobileNumber = simTvCustomerMobileNumberEdtTxt.getEditText().getText().toString();
                    simTvCustomerMobileNumberEdtTxt.setError(null);
                    return true;
                } else {
                    simTvCustomerMobileNumberEdtTxt.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                simTvCustomerMobileNumberEdtTxt.setError("Enter valid user mobile number");
                return false;
            }
        } else {
            simTvCustomerMobileNumberEdtTxt.setError("Enter valid user mobile number");
            return false;
        }

    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onPinReceivedSuccessfully() {

        // Gathers the PIN and the trimmed id and name so the cashback, offline and payment paths
        // can use them.
        pin = getPin();
        customerID = simTvCustomerUsernameEdTxt.getEditText().getText().toString().trim();
        customerName = simTvCustomerNameEdTxt.getEditText().getText().toString().trim();

        Context context = getContext();
        // Throws if the fragment is no longer attached to a context.
        Objects.requireNonNull(context);
        if (Utils.isNetworkAvailable(context)) {
            // Sends selectedAmount, which stays "" in direct mode because no amount is entered
            // there.
            presenter.getCashBackInfo(pin, selectedAmount);
        } else {
            // Offline: send the encrypted payload by SMS
            try {
                // The SMS text is "IME " followed by the hex form of the encrypted message body
                // that the presenter builds from the same fields as the online payment.
                promptTvPaymentTransactionOffline("IME " + SMSPayloadEncrypter.bytesToHex(SMSPayloadEncrypter.getInstance().encrypt(presenter.getMessageBody(selectedAmount, "PAYPOINT", customerID, pin, customerName, customerMobileNumber))));
            } catch (Exception ex) {
                // Any exception from building, encrypting or prompting falls through here and
                // shows a fixed offline error.
                Log.d("IMEEXCEPTION", "Encryption exception");
                showError(Constants.OFFLINE_PAYMENT_NOT_PREPARED);
            }
        }
    }

    @Override
    public void setTvOperatorDataToSpinner(List<MerchantItemModel> merchantList) {

    }

    @Override
    public void setDenoListToTvOperator(List<GenericRecyclerViewModel> arrayList) {
        denoListAdapter.setData(arrayList);

    }

    @Override
    public void promptTvPaymentTransactionOffline(String message) {
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string));
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoResponse info) {
        // Double.parseDouble throws on a null or non-numeric amount.
        totalPaying = Double.parseDouble(info.getAmount());
        customerMobileNumber = info.getMsisdn();
        Bundle b = new Bundle();
        List<TransactionReviewInfoItemViewModel> list = new ArrayList<>();
        // This row shows the raw amount field text, not selectedAmount.
        list.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + amount, false, false));
        // Adds the charge row and the charge total only when chargePayer is 0 and the charge
        // string passes the check. Otherwise totalPaying stays at the base amount and
        // chargeAmountValue is left as it was.
        if (info.getChargePayer() == 0 && Utils.checkIfStringIsValidForCharge(info.getChargeAmount())) {
            list.add(new TransactionReviewInfoItemViewModel("Service Charge", info.getChargeAmount(), false, false));
            totalPaying += Double.parseDouble(info.getChargeAmount());
            chargeAmountValue = info.getChargeAmount();
        }
        b.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Sim TV");
        b.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.simtv_logo);
        b.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        b.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.TV_SIM.toString());
        b.putString(Constants.ReviewField.NUMBER.toString(), customerID);
        // String.valueOf on the double gives text like "510.0".
        b.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
        b.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
        // Passes this fragment as the review listener, so confirming the review calls
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", list), b, this);
    }

    @Override
    public void onTvPaymentTransactionComplete(String message, String tranId) {
        // Pops the current fragment off the stack before showing the completion screen.
        popExistingFragmentFromStackInHostActivity();

        // Removes "Rs. " from amount before showing it on the receipt.
        GenericTransactionCompleteModel transferCompleteViewModel = new GenericTransactionCompleteModel(R.drawable.simtv_logo, R.drawable.about_us_header, amount.replace("Rs. ", ""), "Done", "Paid for Sim TV", "See Receipt", Constants.Module.TV_SIM.name(), customerID, null);
        transferCompleteViewModel.setCharge(chargeAmountValue);
        transferCompleteViewModel.setTranID(tranId);
        transferCompleteViewModel.setTotalPaying(String.valueOf(totalPaying));
        transferCompleteViewModel.setCustomerName(customerName);
        transferCompleteViewModel.setExtra2(customerMobileNumber);
        transferCompleteViewModel.setToolbarTitle("Sim TV");
        showGenericTransactionCompleteScreen(transferCompleteViewModel, null);
        // Runs after the completion screen is shown. It saves nothing unless the favourite toggle
        // is on.
        saveToHistory();
    }


    @Override
    public void showLoadingDialog(boolean isShown, String message) {
        showProgressBar(isShown, message);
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
    public void onItemPicked(GenericRecyclerViewModel item) {
        // Strips "Rs " from the picked value before setting it. Setting the text fires the amount
        // watcher, which runs validateAmount.
        simTvAmountEdTxt.getEditText().setText(item.getValue().replaceAll("Rs ", "").trim());
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Called by the validator once every registered field passes. It shows and enables the pay
        // button.
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // Hides and disables the pay button whenever any registered field fails.
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
    }

    private void saveToHistory() {
        if (!recentView.isFavouriteSelected())
            return;

        HistoryHandler handler = new HistoryHandler(getContext());
        TVEntity entity = new TVEntity();
        // Stores selectedAmount, the formatted amount, with an empty recharge type.
        entity.setAmount(selectedAmount);
        entity.setCustomerID(customerID);
        entity.setRechargeType("");
        handler.saveTVData(Constants.HistoryModule.TV_SIM, entity);
    }

    @Override
    public void onRepeatClick(HistoryAbstract item) {
        // Casts the item to TVEntity without checking its type, then fills only the customer id.
        // That text change re-validates the id field.
        TVEntity tvEntity = (TVEntity) item;
        simTvCustomerUsernameEdTxt.getEditText().setText(tvEntity.getCustomerID());
    }

    @Override
    public void onTransactionReviewSuccess(Bundle b) {
        // Uses the values captured in onPinReceivedSuccessfully and onGettingCashBackInfo, so
        // those must have run first.
        presenter.performTvCableTransaction(selectedAmount, "PAYPOINT", customerID, pin, customerName, customerMobileNumber);
    }

    private void fragmentStackChangeListener() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // Whenever the back stack changes and a SimTVFragment is on top of the container, the
            // toolbar title is set back to "Sim TV".
            backStackChangedListener = () -> {
                if (getCurrentFragment() instanceof SimTVFragment) {
                    ((SimTVFragment) getCurrentFragment()).setTitleInToolbar("Sim TV");
                }
            };
            manager.addOnBackStackChangedListener(backStackChangedListener);
        }
    }

    /**
     * Returns null when there is no fragment manager. The instanceof check above is false for
     * null.
     */
    private Fragment getCurrentFragment() {
        if (getFragmentManager() != null)
            return getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer);
        else return null;
    }
}
