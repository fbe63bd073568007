/*
 * Runs a form-based internet bill payment screen for several providers, chosen by a fragment key,
 * from form entry through PIN entry, cashback review, data insert and payment. init reads the key
 * and uses manageView to map it to a merchant code and a product code. For every key except
 * METINT, init then asks the presenter for the package list that fills searchModelList.
 * WidgetValidator callbacks turn the proceed button on and off. A valid tap then triggers
 * onPinReceivedSuccessfully, onGettingCashBackInfo, onTransactionReviewSuccess,
 * onInsertDataComplete and onTransactionComplete in that order, as each presenter or review step
 * calls back. A completed payment is shown on a result screen and saved to the provider's history,
 * which feeds the recent list and the repeat-fill in onRepeatClick.
 */
package com.velvivan.imepaymerchant.features.InternetPayment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InternetEntity;
import com.velvivan.imepaymerchant.features.agentmenu.model.SubMenuItem;
import com.velvivan.imepaymerchant.features.clevertap.InternetBillEvents;
import com.velvivan.imepaymerchant.features.internet.hons.model.HonsResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.MyRoomDatabase;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, the validator's listener, the review screen's listener and the
 * recent list's repeat listener, so each of those components calls back into this fragment.
 */
public class FormBaseInternetPayment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, FormBasedInternetPaymentContract, TransactionReviewFragmentV3.TransactionReviewListener, RecentConfiguration.IRepeatClickListner
{
    private String TAG = "FormBaseInternetPayment";
    /**
     * Display name set in onGettingCashBackInfo and reused on the completion screen as "Paid for
     * ...".
     */
    String providerName;
    /**
     * Service charge text from the cashback response; it stays null when the response carries no
     * charge.
     */
    private String charge;
    /**
     * Reward points, kept only when the response value parses above zero.
     */
    private String rewardvalue;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedBtn;
    @BindView(R.id.input_username)
    CustomOuterInput inputUsername;
    @BindView(R.id.input_package)
    CustomOuterInput inputPackage;
    @BindView(R.id.input_full_name)
    CustomOuterInput inputFullName;
    @BindView(R.id.input_number)
    CustomOuterInput inputNumber;
    @BindView(R.id.input_address)
    CustomOuterInput inputAddress;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    @BindView(R.id.input_refrence_id)
    CustomOuterInput inputRefrenceId;
    @BindView(R.id.logo_image)
    ImageView logoImage;
    @BindView(R.id.logo_title)
    NunitoRegularTextView logoTitle;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    /**
     * Fragment key that selects the provider. init replaces it with the "FragmentKey" argument
     * when arguments exist, and manageView, loadRecentData, getInternetModuleName and
     * saveToHistory all switch on it.
     */
    String code = "PathivaraInternet";
    ArrayList<InternetResponse> internetPackageList = new ArrayList<>();
    FormBasedInternetPaymentContract.FormBaseInternetPaymentFragmentPresenterInterface presenter;
    SharedPreferences sharedPreferences;
    /**
     * Set in onAttach, which runs before onViewCreated, so manageView and getInternetModuleName
     * can resolve strings through it.
     */
    private Context context;
    private WidgetValidator validator;
    GenericSearchListFragment fragment;
    HistoryHandler historyHandler;
    /**
     * Merchant code sent to the presenter; set by manageView and can differ from code, e.g. METINT
     * maps to METBGR and PATVINT to PATVRINT.
     */
    String merchantCode;
    /**
     * Product code passed to performPayment; manageView sets it per provider and has no product
     * code for Infonet.
     */
    String productCode;
    /**
     * amount holds the entered value with the "Rs. " prefix removed; pin is kept from the PIN step
     * for the later payment call.
     */
    String customerName, amount, pin, cashbackAmount;
    String fragCode;
    RecentView recentView;
    /**
     * Entered amount plus service charge, computed in onGettingCashBackInfo and shown again on the
     * completion screen.
     */
    private double totalPaying;
    /**
     * Package choices filled by onGettingInternet and handed to the search list when the package
     * field is clicked.
     */
    private ArrayList<GenericSearchModel> searchModelList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_form_based_internet_payment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the @BindView fields; this must happen before init, which touches all of them.
        ButterKnife.bind(this, view);


        init();
    }

    /**
     * Order matters here. setUpMaterialInputWithHints disables the amount field before manageView
     * runs, so only METINT, which re-enables it in manageView, lets the user type an amount.
     * manageView must also set merchantCode before getPackage sends it.
     */
    private void init() {

        // The recent list is attached to its container here but only receives its module
        // configuration later, in loadRecentData.
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);

        historyHandler = new HistoryHandler(getContext());
        presenter = new FormBasedInternetPaymentPresenter(this);
        validator = new WidgetValidator(this);
        sharedPreferences = IMEPAYApplication.getStorage();
        // Without arguments, code keeps its default value, which none of the switches below match.
        if (getDataAssociatedWithRequestedFragment() != null) {
            code = getDataAssociatedWithRequestedFragment().getString("FragmentKey");
            Log.d(TAG, "code: " + code);
            // The sub-menu items read here are only written to the debug log.
            List<SubMenuItem> items = MyRoomDatabase.getDBInstance(getContext()).getAgentMenuDao().getAllSubMenuByMainMenuId(code);
            for (SubMenuItem subMenu : items) {
                Log.d(TAG, "subMenu Item in " + TAG + ": " + subMenu.toString());
            }
        }
        // Stays 0 when getDrawable has no case for the key.
        int getModuleLogo = 0;
        if (code != null) {
            getModuleLogo = getDrawable(code);
            logoImage.setImageResource(getModuleLogo);
        }
        setupBottomSheet();
        registerValidation();
        setUpMaterialInputWithHints();
        // Must run after registerValidation, because it updates widget states that the validator
        // has to know about.
        manageView(code);
        registerChangeListener();

        // METINT has no package list: manageView hides its package field and marks it valid, so
        // the amount is typed instead.
        if (!"METINT".equalsIgnoreCase(code)) {
            presenter.getPackage(merchantCode);
        }

        loadRecentData(code);

    }

    // Accepts both the fragment key and the merchant code
    private int getDrawable(String code) {
        // Both keys and merchant codes appear as cases, so init (passing code) and
        // onTransactionComplete (passing merchantCode) get the same logo; Infonet has no case and
        // yields 0.
        Log.d(TAG, "merchant code while getting drawable: " + code);
        int getModuleLogo = 0;
        switch (code) {
            case "METINT":
            case "METBGR":
                getModuleLogo = R.drawable.internet_metrolink;
                break;
            case "RUDINT":
                getModuleLogo = R.drawable.internet_unique;
                break;
            case "DOENNET":
                getModuleLogo = R.drawable.internet_doennet;
                break;
            case "SKYBROAD":
            case "SKYBAND":
                getModuleLogo = R.drawable.internet_sky;
                break;
            case "PATVINT":
            case "PATVRINT":
                getModuleLogo = R.drawable.isp_pathivara;
                break;
        }
        return getModuleLogo;
    }

    private void setupBottomSheet() {
        showBottomSheet(false);
    }

    /**
     * Only switches the proceed button's look and enabled state; the validator callbacks call it
     * with the overall form result.
     */
    private void showBottomSheet(boolean value) {

        if (value) {
            proceedBtn.changeBackground(true);
            proceedBtn.setEnabled(true);
        } else {
            proceedBtn.changeBackground(false);
            proceedBtn.setEnabled(false);
        }
    }

    /**
     * Chooses the history module for the recent list by fragment key, matching the module
     * saveToHistory writes to, so past payments of the same provider show again; a key without a
     * case, such as Infonet, leaves the recent view unconfigured.
     */
    public void loadRecentData(String code) {
        switch (code) {
            case "METINT":
                RecentConfiguration configMetroInternet = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.INTERNET_METROLINK).showFavLayout(false, R.string.save_favourite).setRecentMessage(R.string.recent_recipent).setRepeatClickListner(this);
                recentView.setConfiguration(configMetroInternet);
                break;
            case "RUDINT":
                RecentConfiguration configRapidUniqueInternet = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.INTERNET_RAPID).showFavLayout(false, R.string.save_favourite).setRecentMessage(R.string.recent_recipent).setRepeatClickListner(this);
                recentView.setConfiguration(configRapidUniqueInternet);
                break;
            case "DOENNET":
                RecentConfiguration configDeonNet = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.INTERNET_DOEN).showFavLayout(false, R.string.save_favourite).setRecentMessage(R.string.recent_recipent).setRepeatClickListner(this);
                recentView.setConfiguration(configDeonNet);
                break;
            case "SKYBAND":
                RecentConfiguration configSkybroadband = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.INTERNET_SKYBROADBAND).showFavLayout(false, R.string.save_favourite).setRecentMessage(R.string.recent_recipent).setRepeatClickListner(this);
                recentView.setConfiguration(configSkybroadband);
                break;
            case "PATVINT":
                RecentConfiguration configPathivara = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.INTERNET_PATHIVARA).showFavLayout(false, R.string.save_favourite).setRecentMessage(R.string.recent_recipent).setRepeatClickListner(this);
                recentView.setConfiguration(configPathivara);
                break;
        }
    }

    /**
     * Maps the fragment key to the merchant and product codes used by every later presenter call
     * and adjusts fields per provider; an unmatched key leaves merchantCode unset.
     */
    private void manageView(String code) {
        switch (code) {
            case "METINT":
                setTitleInToolbar(context.getString(R.string.metrolink));
                merchantCode = "METBGR";
                productCode = "METROLINKINT";
                inputPackage.setVisibility(View.GONE);
                // The hidden package field is marked valid so it cannot stop the validator from
                // reporting success.
                validator.updateWidgetState(R.id.input_package, true);
                // Undoes the disable done in setUpMaterialInputWithHints, because METINT has no
                // package to fill the amount.
                inputAmount.getEditText().setEnabled(true);
                setMessageInfo(inputPackage, "", R.color.black_opacity_50, View.GONE);
                logoTitle.setText(context.getString(R.string.metrolink));
                break;
            case "RUDINT":
                setTitleInToolbar("Rapid Unique Network");
                merchantCode = "RUDINT";
                productCode = "RAPIDUNIQUE";
                logoTitle.setText("Rapid Unique Network");
                break;
            case "DOENNET":
                setTitleInToolbar(context.getString(R.string.deon_net));
                merchantCode = "DOENNET";
                productCode = "DOENNET";
                // DOENNET requires a username and marks the address valid, matching validateAll,
                // which checks the username but not the address for this merchant.
                validator.registerWidgetForValidation(R.id.input_username);
                validator.updateWidgetState(R.id.input_address, true);
                logoTitle.setText(context.getString(R.string.deon_net));
                break;
            case "SKYBAND":
                setTitleInToolbar("Sky Broadband");
                merchantCode = "SKYBROAD";
                productCode = "SKYBANDBAND";
                logoTitle.setText("Sky Broadband");
                break;
            case "Infonet":
                setTitleInToolbar("Infonet Technology");
                merchantCode = "Infonet";
                logoTitle.setText("Infonet Technology");
                break;
            case "PATVINT":
                setTitleInToolbar("Pathibhara Network");
                merchantCode = "PATVRINT";
                productCode = "PATHIVARA";
                // With username hidden, the review bundle shows the mobile number instead, since
                // that entry falls back to the number when username is empty.
                inputUsername.setVisibility(View.GONE);
                logoTitle.setText("Pathibhara Network");
                break;

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Registers the widgets that must all report valid before the validator calls
     * onAllWidgetValidationSuccess; the username is added only for DOENNET.
     */
    private void registerValidation() {
        validator.registerWidgetForValidation(R.id.input_package);
        if (code.equalsIgnoreCase("DOENNET")) {
            validator.registerWidgetForValidation(R.id.input_username);
        }
        validator.registerWidgetForValidation(R.id.input_full_name);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        validator.registerWidgetForValidation(R.id.input_amount);
        validator.registerWidgetForValidation(R.id.input_address);
    }

    private void registerChangeListener() {
        // Focus changes only clear the error and reset the helper message, switching its colour
        // between the focused and unfocused look.
        inputAddress.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputAddress.getControlInputLayout().setError(null);
                setMessageInfo(inputAddress, getContext().getResources().getString(R.string.valid_address), R.color.outlin_color, View.VISIBLE);

            } else {
                inputAddress.getControlInputLayout().setError(null);
                setMessageInfo(inputAddress, getContext().getResources().getString(R.string.valid_address), R.color.black_opacity_50, View.VISIBLE);
            }

        });

        inputFullName.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputFullName.getControlInputLayout().setError(null);
                setMessageInfo(inputFullName, getContext().getResources().getString(R.string.enter_user_full_name), R.color.outlin_color, View.VISIBLE);

            } else {
                inputFullName.getControlInputLayout().setError(null);
                setMessageInfo(inputFullName, getContext().getResources().getString(R.string.enter_user_full_name), R.color.black_opacity_50, View.VISIBLE);
            }

        });

        inputRefrenceId.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                inputRefrenceId.getControlInputLayout().setError(null);
                setMessageInfo(inputRefrenceId, getContext().getResources().getString(R.string.enter_remarks), R.color.outlin_color, View.VISIBLE);

            } else {
                inputRefrenceId.getControlInputLayout().setError(null);
                setMessageInfo(inputRefrenceId, getContext().getResources().getString(R.string.enter_remarks), R.color.black_opacity_50, View.VISIBLE);
            }

        });
        // Opens the package search list over the activity's fragment container with the current
        // searchModelList; if onGettingInternet has not answered yet, that list is empty.
        inputPackage.getEditText().setOnClickListener((view -> {

            Bundle args = new Bundle();
            args.putParcelableArrayList("allItem", searchModelList);
            args.putString("ModuleName", Constants.HistoryModule.FORM_BASED_INTERNET.name());
            args.putString("MerchantCode", merchantCode);
            fragment = new GenericSearchListFragment();
            fragment.setArguments(args);
            FragmentTransaction fragTransaction = getFragmentManager().beginTransaction();
            String stackTag = fragment.getTag();
            // Placed on the back stack so pressing back closes the list and returns to this form.
            fragTransaction.addToBackStack(stackTag);
            fragTransaction.add(R.id.transactionActivityFragmentContainer, fragment);
            fragTransaction.commit();
            // Must come after fragment is assigned above, since setListener attaches the pick
            // callback to that field.
            setListener();
        }));

        inputAddress.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passing false shows only the hint while typing, so an emptied field is not
                // marked as an error until validateAll runs.
                validateAddress(false);
            }
        });

        inputFullName.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the address watcher: every edit reports the name state to the validator
                // without showing an error.
                validateFullName(false);
            }
        });

    }

    /**
     * Only checks that some package text is present; that text is set by the search list callback
     * or by repeat-fill.
     */
    private boolean validatePackage() {
        Editable text = inputPackage.getEditText().getText();
        if (text.toString().length() > 0) {
            inputPackage.setError(null);
            return true;
        } else {
            inputPackage.setError(getString(R.string.select_package));
            return false;
        }
    }

    /**
     * Each && chain stops at the first failing check, so only that field gets its error on this
     * tap. METBGR skips the package, which is hidden for it. DOENNET skips the address but checks
     * the username. Every other merchant checks package, name, number, address and amount.
     */
    private boolean validateAll() {

        if (merchantCode.equalsIgnoreCase("METBGR")) {
            if (validateFullName(true) && validateMobileNumber() && validateAddress(true) && validateAmount()) {
                return true;
            } else {
                return false;
            }
        } else if (merchantCode.equalsIgnoreCase("DOENNET")) {

            if (validatePackage() && validateUsername() && validateFullName(true) && validateMobileNumber() && validateAmount()) {
                return true;
            } else {
                return false;
            }
        } else {
            if (validatePackage() && validateFullName(true) && validateMobileNumber()
                    && validateAddress(true) && validateAmount()) {
                return true;
            } else {
                return false;
            }
        }

    }

    private boolean validateUsername() {
        Editable text = inputUsername.getEditText().getText();
        if (text.toString().length() < 1) {
            inputUsername.setError(getString(R.string.please_enter_user_name));
            return false;
        } else {
            inputUsername.setError(null);
            return true;
        }

    }

    /**
     * The flag chooses between an error message (on proceed) and just the hint (while typing); in
     * both cases the result is also sent to the validator so the proceed button follows.
     */
    private boolean validateFullName(boolean isCalledFromValidateAll) {
        Editable text = inputFullName.getEditText().getText();
        if (text.toString().isEmpty()) {
            if (isCalledFromValidateAll) {
                inputFullName.getControlInputLayout().setError(getContext().getResources().getString(R.string.enter_user_full_name));
                setMessageInfo(inputFullName, "", R.color.outlin_color, View.VISIBLE);
            } else {
                inputFullName.getControlInputLayout().setError(null);
                setMessageInfo(inputFullName, getContext().getResources().getString(R.string.enter_user_full_name), R.color.outlin_color, View.VISIBLE);
            }
            validator.updateWidgetState(R.id.input_full_name, false);
            return false;
        } else {
            inputFullName.getControlInputLayout().setError(null);
            setMessageInfo(inputFullName, getContext().getResources().getString(R.string.enter_user_full_name), R.color.outlin_color, View.VISIBLE);
            validator.updateWidgetState(R.id.input_full_name, true);
            return true;
        }
    }

    /**
     * Strips the "977-" prefix and trims, then requires exactly ten digits that
     * Utils.isValidNumber accepts after formatting. For example, "977-9800000000" becomes
     * "9800000000" with length 10 and moves on to the format check, while "977-98000" fails on
     * length. Callers report the result to the validator themselves.
     */
    private boolean validateMobileNumber() {

        String number = inputNumber.getEditText().getText().toString().replace("977-", "").trim();
        if (number.length() > 0) {
            if (number.length() == 10) {
                String formattedNumber = Utils.getFormattedPhoneNumber(number);
                if (Utils.isValidNumber(formattedNumber)) {
                    inputNumber.setError(null);
                    return true;
                } else {
                    inputNumber.setError("Enter valid mobile number");
                    return false;
                }
            } else {
                inputNumber.setError("Enter valid mobile number");
                return false;
            }
        } else {
            inputNumber.setError("Enter valid mobile number");
            return false;
        }
    }

    /**
     * Same pattern as validateFullName: true shows an error for an empty field, false shows only
     * the hint.
     */
    private boolean validateAddress(boolean isAddressBar) {
        Editable text = inputAddress.getEditText().getText();
        if (text.toString().isEmpty()) {
            if (isAddressBar) {
                inputAddress.getControlInputLayout().setError(getContext().getResources().getString(R.string.valid_address));
                setMessageInfo(inputAddress, "", R.color.outlin_color, View.VISIBLE);
            } else {
                inputAddress.getControlInputLayout().setError(null);
                setMessageInfo(inputAddress, getContext().getResources().getString(R.string.valid_address), R.color.outlin_color, View.VISIBLE);
            }
            validator.updateWidgetState(R.id.input_address, false);
            return false;
        } else {
            inputAddress.getControlInputLayout().setError(null);
            setMessageInfo(inputAddress, getContext().getResources().getString(R.string.valid_address), R.color.outlin_color, View.VISIBLE);
            validator.updateWidgetState(R.id.input_address, true);
            return true;
        }
    }

    /**
     * Drops the "Rs. " prefix and requires at least 100; e.g. "Rs. 150" gives 150.0 and passes,
     * while "Rs. 99" fails with the minimum-amount message.
     */
    private boolean validateAmount() {
        String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        if (!amount.isEmpty()) {
            double value = Double.valueOf(amount);
            if (value >= 100) {
                inputAmount.setError(null);
                return true;
            } else {
                inputAmount.setError("Minimum amount must be Rs. 100");
                return false;
            }
        } else {
            inputAmount.setError("Amount cannot be empty");
            return false;
        }
    }

    /**
     * Sets labels, keyboard types and prefixes for each field; the remarks field is hidden here
     * and no code in this class shows it again.
     */
    private void setUpMaterialInputWithHints() {
        inputPackage.setHelperTextAndHintText("Package", getContext().getResources().getString(R.string.select_package));
        inputPackage.setDrawable();
        inputUsername.setHelperTextAndHintText(getContext().getResources().getString(R.string.username), getContext().getResources().getString(R.string.enter_username));
        inputUsername.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        inputFullName.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_name1), getContext().getResources().getString(R.string.enter_customer_name));
        inputFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);
        inputAddress.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_address1), getContext().getResources().getString(R.string.assistive_customer_address));
        inputAddress.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_DONE);
        inputRefrenceId.setHelperTextAndHintText(getContext().getResources().getString(R.string.remarks), getContext().getResources().getString(R.string.enter_remarks));
        inputRefrenceId.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        inputRefrenceId.setVisibility(View.GONE);
        inputNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.nea_customer_mobile_number), getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        inputNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        // Only METINT gets an amount hint, because only METINT lets the user type the amount.
        if (code.equalsIgnoreCase("METINT")) {
            inputAmount.setHelperTextAndHintText("Amount", getResources().getString(R.string.err_enter_amount));
        } else {
            inputAmount.setHelperTextAndHintText("Amount", "");
        }
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        // Disabled by default because the amount normally comes from the chosen package;
        // manageView re-enables it for METINT.
        inputAmount.getEditText().setEnabled(false);
        // The "Rs. " and "977-" prefixes are added by the custom input and stripped again wherever
        // these values are read.
        inputAmount.setFocusChangeListener(inputAmount.getEditText(), inputAmount, "Rs. ");
        inputNumber.setFocusChangeListener(inputNumber.getEditText(), inputNumber, "977-");
        // The username watcher is only added for DOENNET, the one provider that validates the
        // username.
        if (code.equalsIgnoreCase("DOENNET")) {
            setMaterialTextWatcher(inputUsername, R.id.input_username);
            inputUsername.setFocusChangeListener(inputUsername.getEditText(), inputUsername, "");
        }
        setMaterialTextWatcher(inputNumber, R.id.input_number);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);

    }


    /**
     * Runs only when every field passes. It stores the amount without its prefix, records a
     * transaction-started analytics event after calling getNullInstance, then requests the PIN,
     * which leads to onPinReceivedSuccessfully.
     */
    @OnClick(R.id.fab_proceed)
    void onfabClicked() {
        if (validateAll()) {
            amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "");
            hideKeyboard();
            InternetBillEvents.getNullInstance();
            InternetBillEvents.getInstance().setTransactionInitiated(inputUsername.getEditText().getText().toString(), amount, merchantCode, true, "", InternetBillEvents.INTERNET_TYPE.FORM_BASED);

            setMessageInfo(inputUsername, getContext().getResources().getString(R.string.enter_username), R.color.black_opacity_50, View.VISIBLE);
            setMessageInfo(inputFullName, getContext().getResources().getString(R.string.enter_user_full_name), R.color.black_opacity_50, View.VISIBLE);
            requestForPinV2(null);
        }
    }

    /**
     * Shared watcher for amount, number and username that dispatches on the widget id.
     * onTextChanged validates and sends the result to the validator, and afterTextChanged
     * reapplies the prefix to non-empty text.
     */
    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int currentWidgetId) {

        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                switch (currentWidgetId) {

                    case R.id.input_amount:
                        if (inputAmount != null && inputAmount.getEditText() != null) {
                            String amount = inputAmount.getEditText().getText().toString();
                            if (amount.contains("Rs")) {
                                inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), amount);
                            }
                            // Reports validity on each keystroke, so the proceed button turns on
                            // or off as the amount crosses 100.
                            validator.updateWidgetState(R.id.input_amount, validateAmount());
                        }
                        break;
                    case R.id.input_number:
                        if (inputNumber.getEditText().getText().toString().contains("977")) {
                            inputNumber.addPrefixOnEditText("977-", inputNumber.getEditText(), inputNumber.getEditText().getText().toString());
                        }
                        // Reported under input_mobile_number, the id registered in
                        // registerValidation, rather than the view's own id input_number.
                        validator.updateWidgetState(R.id.input_mobile_number, validateMobileNumber());
                        break;
                    case R.id.input_username:
                        // The username has no prefix, so only validation runs.
                        validator.updateWidgetState(R.id.input_username, validateUsername());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                switch (currentWidgetId) {
                    case R.id.input_amount:
                        if (inputAmount != null && inputAmount.getEditText() != null) {
                            String amount = inputAmount.getEditText().getText().toString();
                            if (!amount.isEmpty()) {
                                inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), amount);
                            }
                        }
                        break;
                    case R.id.input_number:
                        if (inputNumber != null && inputNumber.getEditText() != null) {
                            String number = inputNumber.getEditText().getText().toString();
                            if (!number.isEmpty()) {
                                inputNumber.addPrefixOnEditText("977-", inputNumber.getEditText(), inputNumber.getEditText().getText().toString());
                            }
                        }
                }

            }
        });
    }

    /**
     * When a package is picked, its value fills the package field and its key fills the amount,
     * with commas removed and passed to getNumberWithDefinedPrecision at 2 places. For example,
     * the key "1,200" becomes "1200" before formatting. The amount is then locked so it stays tied
     * to the package.
     */
    private void setListener() {
        fragment.setListener(model -> {

                inputPackage.getEditText().setText(model.getValue());
                inputAmount.getEditText().setText(Utils.getNumberWithDefinedPrecision(model.getKey().replace(",", ""), 2));

            inputAmount.getEditText().setEnabled(false);
            inputAmount.getEditText().setFocusable(false);

            setMessageInfo(inputPackage, getContext().getResources().getString(R.string.select_package), R.color.black_opacity_50, View.VISIBLE);
            setMessageInfo(inputAmount, "", R.color.black_opacity_50, View.VISIBLE);
            inputPackage.getControlInputLayout().setError(null);
            // Marks the package valid, since this field only changes through the picker or
            // repeat-fill.
            validator.updateWidgetState(R.id.input_package, true);

        });
    }

    private void setMessageInfo(CustomOuterInput layout, String message, int textColor, int visiblity) {
    }

    private void showErrorMessageInFragment(String message) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the lifecycle so the presenter can pause and resume its work along with the
        // screen.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Called after the PIN step succeeds; it reads the amount again and asks for cashback and
     * charges, which come back in onGettingCashBackInfo.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "");

        presenter.getCashBackInfo(pin, amount, merchantCode, "");
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // The validator calls these whenever the combined widget state changes, which keeps the
        // button in step with the form.
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String message) {

        // Removes the review screen from the host stack before the result screen is shown.
        popExistingFragmentFromStackInHostActivity();

        // The logo comes from merchantCode, which getDrawable covers alongside the fragment keys.
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(getDrawable(merchantCode),
                R.drawable.about_us_header,
                amount.replace("Rs. ", ""),
                "Done",
                "Paid for " + providerName,
                "See Receipt",
                Constants.Module.INTERNET_TECHMINDS.name(), customerName, null);

        model.setCashback(cashbackAmount);
        model.setCharge(charge);
        model.setRewardPoint(rewardvalue);
        model.setTranID(response.getTransactionId());
        // totalPaying is the amount plus the charge computed in the cashback step.
        model.setTotalPaying(String.valueOf(totalPaying));
        model.setCustomerID(inputNumber.getEditText().getText().toString());
        model.setToolbarTitle("Review Transaction");

        showGenericTransactionCompleteScreen(model, null);
        // History is written only here, after a completed payment, and is keyed by the fragment
        // key rather than merchantCode.
        saveToHistory(code);
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String message) {
        // A null entity means the request failed; the message, or a fallback text, is shown and
        // the flow stops here.
        if (cashBackInfoEntity == null) {
            showError(message == null ? "Something went wrong" : message);
            return;
        }

        Bundle bundle = new Bundle();
        // Starts from the entered amount; with amount "500" and a charge of "10", totalPaying
        // becomes 510.0 and TOTAL_AMOUNT is "510.0".
        totalPaying = Double.parseDouble(amount);

        List<TransactionReviewInfoItemViewModel> outerLayout = new ArrayList<>();
        outerLayout.add(new TransactionReviewInfoItemViewModel("Amount", "Rs " + amount, false, false));

        // The charge is added to the total only when present and non-empty; otherwise charge keeps
        // its previous value.
        if (cashBackInfoEntity.getCharge() != null && !cashBackInfoEntity.getCharge().equalsIgnoreCase("")) {
            outerLayout.add(new TransactionReviewInfoItemViewModel("Service Charge", cashBackInfoEntity.getCharge(), false, false));
            totalPaying += Double.parseDouble(cashBackInfoEntity.getCharge());
            charge = cashBackInfoEntity.getCharge();
        }

        // Reward fields go into the bundle only when the points parse above zero.
        if (cashBackInfoEntity.getRewardPoint() != null && !cashBackInfoEntity.getRewardPoint().trim().isEmpty() && Double.parseDouble(cashBackInfoEntity.getRewardPoint()) > 0) {
            rewardvalue = cashBackInfoEntity.getRewardPoint();
            bundle.putString(Constants.ReviewField.REWARD_CUSTOMER_GROUP.toString(), cashBackInfoEntity.getRewardCustomerGroup());
            bundle.putString(Constants.ReviewField.REWARD_MELTIPLIER.toString(), cashBackInfoEntity.getRewardMultiplier());
            bundle.putString(Constants.ReviewField.REWARD_VALUE.toString(), cashBackInfoEntity.getRewardPoint());
        }

        providerName = getInternetModuleName(code);
        fragCode = code;
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getInternetModuleName(code));
        bundle.putString(Constants.ReviewField.MODULE_ALTERNATIVE_NAME.toString(), "Internet");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), getDrawable(merchantCode));
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.FORM_BASED_INTERNET.toString());
        String customerID = inputUsername.getEditText().getText().toString();
        // Shows the username when one is given, otherwise the mobile number without its prefix.
        bundle.putString(Constants.ReviewField.NUMBER.toString(), customerID.isEmpty() ? inputNumber.getEditText().getText().toString().trim().replace("977-", "") : customerID);
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));

        // The review screen calls onTransactionReviewSuccess on this fragment when the user
        // confirms with PAY.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", outerLayout), bundle, this);

        // Records that the transaction reached the verified stage, after the same helper recorded
        // its start in onfabClicked.
        InternetBillEvents.getInstance().setTransactionVerified(true, "");
    }

    private String getInternetModuleName(String code) {
        // Called with the fragment key; an unmatched key returns an empty name, which then follows
        // "Paid for " on the completion screen.
        Log.d(TAG, "merchant code while getting module name: " + merchantCode);
        String moduleName = "";
        switch (code) {
            case "METINT":
                moduleName = context.getString(R.string.metrolink);
                break;
            case "RUDINT":
                moduleName = "Rapid Unique Network";
                break;
            case "DOENNET":
                moduleName = context.getString(R.string.deon_net);
                break;
            case "SKYBAND":
            case "SKYBROAD":
                moduleName = "Sky Broadband";
                break;
            case "Infonet":
                moduleName = "Infonet Technology";
                break;
            case "PATVINT":
                moduleName = "Pathibhara Network";
                break;
        }
        return moduleName;
    }

    @Override
    public void onInsertDataComplete(HonsResponse honsResponse, String message) {
        // Answers postDataForDataInsert. Response code "100" moves on to payment with the returned
        // reference id, the saved PIN and productCode. Any other code, or a null response, shows
        // the description or message as a failure.
        if (honsResponse != null) {
            if (honsResponse.getResponseCode().equalsIgnoreCase("100")) {
                presenter.performPayment(amount, honsResponse.getReferenceId(), pin, productCode);
            } else {
                showNegativeResult(honsResponse.getResponseDescription(), getString(R.string.ok));
            }
        } else {
            showNegativeResult(message, getString(R.string.ok));
        }
    }

    @Override
    public void onGettingInternet(List<InternetResponse> list) {
        // Clears the old list so a reload does not duplicate entries; each package's amount and
        // description become one search model, which setListener reads back as key and value.
        searchModelList.clear();
        for (int i = 0; i < list.size(); i++) {
            searchModelList.add(new GenericSearchModel(list.get(i).getAmount(), list.get(i).getDescription(), Constants.HistoryModule.FORM_BASED_INTERNET.name()));
            Log.d("ListValue", "getList: " + searchModelList.get(i).getValue());
        }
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
        // Uses the activity's resources for the retry label.
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }


    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Sends the form fields, with the number stripped of its prefix, to the presenter for
        // insertion. The local code is "Internet" for METBGR and empty otherwise, and it hides the
        // field of the same name inside this method.
        String code = merchantCode.equalsIgnoreCase("METBGR") ? "Internet" : "";
        presenter.postDataForDataInsert(inputUsername.getEditText().getText().toString(), inputPackage.getEditText().getText().toString(), inputNumber.getEditText().getText().toString().replace("977-", ""), inputAddress.getEditText().getText().toString(), inputFullName.getEditText().getText().toString(), amount, code, inputRefrenceId.getEditText().getText().toString());
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        // Refills the form from a saved entry using the same field mapping that saveToHistory
        // writes. Address and remarks are not part of the record, so they keep their current text.
        // The cast expects the recent list for this screen to hold InternetEntity items.
        InternetEntity recharge = ((InternetEntity) historyAbstract);
        inputFullName.getEditText().setText(recharge.getUsername());
        inputPackage.getEditText().setText(recharge.getExtra1());
        inputUsername.getEditText().setText(recharge.getCustomerID());
        inputNumber.getEditText().setText(recharge.getMobileNumber());
        inputAmount.getEditText().setText(recharge.getAmount());

        setMessageInfo(inputUsername, getContext().getResources().getString(R.string.enter_username), R.color.black_opacity_50, View.VISIBLE);
        setMessageInfo(inputAmount, getContext().getResources().getString(R.string.enter_amount), R.color.black_opacity_50, View.VISIBLE);
        setMessageInfo(inputFullName, getContext().getResources().getString(R.string.enter_user_full_name), R.color.black_opacity_50, View.VISIBLE);

        // Package, username and amount are marked valid directly; name, number and address are
        // left to their own watchers and validation.
        validator.updateWidgetState(R.id.input_package, true);
        validator.updateWidgetState(R.id.input_username, true);
        validator.updateWidgetState(R.id.input_amount, true);
    }

    @OnClick(R.id.tv_viewAll)
    public void onViewClicked() {

    }

    /**
     * Builds the history record from the current fields and picks the module by fragment key,
     * matching loadRecentData; a key with no case, such as Infonet, saves nothing.
     */
    private void saveToHistory(String code) {

        InternetEntity internetEntity = new InternetEntity();
        internetEntity.setAmount(amount);
        internetEntity.setCustomerID(inputUsername.getEditText().getText().toString());
        internetEntity.setUsername(inputFullName.getEditText().getText().toString());
        internetEntity.setExtra1(inputPackage.getEditText().getText().toString());
        internetEntity.setMobileNumber(inputNumber.getEditText().getText().toString().replace("977-", ""));

        switch (code) {
            case "METINT":
                historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_METROLINK, internetEntity);
                break;
            case "RUDINT":
                historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_RAPID, internetEntity);
                break;
            case "DOENNET":
                historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_DOEN, internetEntity);
                break;
            case "SKYBAND":
                historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_SKYBROADBAND, internetEntity);
                break;
            case "PATVINT":
                historyHandler.saveInternetData(Constants.HistoryModule.INTERNET_PATHIVARA, internetEntity);
                break;


        }

    }

    @Override
    public void onPaymentTransactionComplete(String msg) {

    }
}
