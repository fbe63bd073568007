/*
 * Collects the electricity bill details (service number, consumer ID, branch and customer mobile
 * number) and drives the payment through the presenter and the host screens. Each field's text
 * watcher re-validates it and reports to the WidgetValidator, whose callbacks show or hide the
 * fab. A fab click resolves the branch code and asks the presenter for the bill; the presenter
 * answers through navigateToConfirmNeaScreen, which opens the confirm screen. After the PIN
 * arrives, the flow runs from cashback info to the review screen, then to the payment call, and
 * ends on the completion screen. The validators also write selectedScNo and customerNumber, which
 * later steps read.
 */
package com.velvivan.imepaymerchant.features.billpayment.electricity.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.LocationInfo;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.ElectricityEntity;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.features.billpayment.electricity.ElectricityUserInputFragmentContract;
import com.velvivan.imepaymerchant.features.billpayment.electricity.ElectricityUserInputFragmentPresenter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.OfferView;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

public class ElectricityUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, ElectricityUserInputFragmentContract, AdapterView.OnItemSelectedListener, WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner, TransactionReviewFragmentV3.TransactionReviewListener {

    /**
     * ButterKnife fills these views in onViewCreated, so they are null until bind has run.
     */
    @BindView(R.id.electricityUserInputCustomerIdWrapper)
    CustomOuterInput electricityCustomerIdWrapper;

    @BindView(R.id.et_nea_counter_location)
    CustomOuterInput etNeaCounterLocation;

    @BindView(R.id.electricityCustomerMobileNumberWrapper)
    CustomOuterInput customerMobileNumberWrapper;

    @BindView(R.id.electricityUserInputScNoIdWrapper)
    CustomOuterInput electricityScNoIdWrapper;

    @BindView(R.id.electricityUserInputProceedBtn)
    Button proceedBtn;

    @BindView(R.id.fab)
    CustomFloatingButton fab;

    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;

    @BindView(R.id.tv_fav)
    NunitoRegularTextView tvFav;

    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;

    @BindView(R.id.iv_fav)
    ImageView ivFav;

    @BindView(R.id.electricityUserInputProceedContainer)
    View bottomSheetProceedContainer;

    @BindView(R.id.offerView)
    OfferView offerView;


    private HistoryHandler historyHandler;
    /**
     * selectedScNo and customerNumber are written by validateScNo and validateCustomerId as a side
     * effect. neaLocationCode is set in onClick, and pin comes from onPinReceivedSuccessfully.
     */
    private String selectedScNo, neaLocationCode, customerNumber, pin;
    private RecentView recentView;
    private ElectricityUserInputFragmentContract.ElectricityUserInputFragmentPresenterInterface presenter;
    private WidgetValidator validator;
    /**
     * Branch list from the presenter; it stays null until setNeaLocationToSpinner runs.
     */
    private List<LocationInfo> spinnerData;
    /**
     * Branch names in the same order as spinnerData. Names are appended on each load and never
     * cleared, and onRepeatClick searches them by index.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Code and name pairs built by getList and handed to the branch search list as "allItem".
     * Nothing in this class adds to recentList, which is passed as "recentItem".
     */
    private ArrayList<GenericSearchModel> searchModelList = new ArrayList<>();
    private ArrayList<GenericSearchModel> recentList = new ArrayList<>();

    /**
     * rewardvalueamount keeps its "0" default in this class. cashbackAmount and chargeAmountValue
     * are copied into the completion model.
     */
    private String rewardvalueamount = "0", cashbackAmount;
    private String chargeAmountValue, amount;
    /**
     * Amount shown on the review and completion screens, computed in onGettingCashBackInfo.
     */
    double totalPaying = 0;
    GenericSearchListFragment fragment;
    /**
     * referenceId and customerName come from the PIN bundle. customerMobileNumber mirrors the
     * mobile field's latest text through afterTextChanged.
     */
    private String referenceId, customerName, customerMobileNumber = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_electricity_user_input, container, false);
    }

    /**
     * bind must run before init, because init touches the bound views. performDefaultAction must
     * come after init, which creates the presenter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        init();
        performDefaultAction(savedInstanceState);

    }

    /**
     * recentView must exist before loadRecentData configures it. The validator must exist before
     * widgetValidator registers fields with it.
     */
    private void init() {

        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        offerView.setOffer(Constants.OfferModule.ELECTRICITY);
        loadRecentData();

        historyHandler = new HistoryHandler(getContext());
        presenter = new ElectricityUserInputFragmentPresenter(this);
        validator = new WidgetValidator(this);
        // The fab stays hidden and disabled until every registered field has reported as valid.
        showBottomSheet(false);
        widgetValidator();
        etNeaCounterLocation.setDrawable();

        etNeaCounterLocation.setClickable(true);
        etNeaCounterLocation.setHelperTextAndHintText(getResources().getString(R.string.branch),
                getResources().getString(R.string.select_branch_helper_text));

        electricityScNoIdWrapper.setHelperTextAndHintText(getResources().getString(R.string.nea_sc_number),
                getResources().getString(R.string.enter_sc_no));

        electricityCustomerIdWrapper.setHelperTextAndHintText(getResources().getString(R.string.consumer_id),
                getResources().getString(R.string.enter_consumer_id));

        customerMobileNumberWrapper.setHelperTextAndHintText(getResources().getString(R.string.customer_mobile_no),
                getResources().getString(R.string.assistive_valid_mobile_number));
        customerMobileNumberWrapper.setFocusChangeListener(customerMobileNumberWrapper.getEditText(), customerMobileNumberWrapper, "977-");
        // This runs after the configureEditText call in widgetValidator, so these arguments
        // (length 10) are the later ones.
        customerMobileNumberWrapper.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        // Tapping the contact icon opens the phone picker, and ContactReceiver handles the chosen
        // contact.
        showContactIcon(customerMobileNumberWrapper.getEditText(), () -> getMobileFromContact(null, new ContactReceiver()));

        // Tapping the branch field opens the searchable branch list over the activity's container
        // instead of taking typed input.
        etNeaCounterLocation.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // These bundle keys are the ones GenericSearchListFragment is given; changing them
                // here alone would break the list.
                bundle.putParcelableArrayList("allItem", searchModelList);
                bundle.putParcelableArrayList("recentItem", recentList);
                bundle.putString("ModuleName", Constants.HistoryModule.ELECTRICITY.name());

                fragment = new GenericSearchListFragment();
                fragment.setArguments(bundle);

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // Putting the list on the back stack lets back dismiss it and return to this form.
                fragmentTransaction.addToBackStack(fragment.getTag());
                fragmentTransaction.add(R.id.transactionActivityFragmentContainer, fragment);
                fragmentTransaction.commit();
                // Must follow the creation of fragment, since setListener reads that field.
                setListener();

            }
        });
    }

    /**
     * When a branch is picked, its name goes into the field, the error is cleared and the field is
     * marked valid. Setting the text also fires the field's text watcher, which validates it
     * again.
     */
    private void setListener() {
        fragment.setListener(genericSearchModel -> {
            etNeaCounterLocation.getEditText().setText(genericSearchModel.getValue());
            etNeaCounterLocation.getEditText().setError(null);
            validator.updateWidgetState(R.id.et_nea_counter_location, true);
        });
    }

    /**
     * Serializes spinnerData with Gson and reads each entry's "Officecode" and "OfficeName" keys,
     * so those keys must match LocationInfo's serialized field names. A missing key throws
     * JSONException. Entries are appended to searchModelList, which is never cleared.
     */
    private void getList() throws JSONException {

        String jsonArray = new Gson().toJson(spinnerData);
        JSONArray subArray = new JSONArray(jsonArray);
        for (int i = 0; i < subArray.length(); i++) {
            searchModelList.add(new GenericSearchModel(subArray.getJSONObject(i).getString("Officecode"), subArray.getJSONObject(i).getString("OfficeName"), Constants.HistoryModule.ELECTRICITY.name()));
            Log.d("ListValue", "getList: " + searchModelList.get(i).getValue());
        }

    }

    /**
     * Registers the four fields whose states decide the onAllWidgetValidationSuccess and
     * onAllWidgetValidationFailed callbacks, then attaches a text watcher to each one.
     */
    private void widgetValidator() {
        validator.registerWidgetForValidation(R.id.electricityUserInputScNoIdWrapper);
        validator.registerWidgetForValidation(R.id.electricityUserInputCustomerIdWrapper);
        validator.registerWidgetForValidation(R.id.electricityCustomerMobileNumberWrapper);
        validator.registerWidgetForValidation(R.id.et_nea_counter_location);

        customerMobileNumberWrapper.configureEditText(InputType.TYPE_CLASS_NUMBER, 14, EditorInfo.IME_ACTION_NEXT);

        setCustomTextWatcher(electricityScNoIdWrapper.getEditText(), R.id.electricityUserInputScNoIdWrapper);
        setCustomTextWatcher(electricityCustomerIdWrapper.getEditText(), R.id.electricityUserInputCustomerIdWrapper);
        setCustomTextWatcher(customerMobileNumberWrapper.getEditText(), R.id.electricityCustomerMobileNumberWrapper);
        setCustomTextWatcher(etNeaCounterLocation.getEditText(), R.id.et_nea_counter_location);

    }

    /**
     * Every text change re-runs the validator for the field named by id and passes the result to
     * the WidgetValidator. The validators also set field errors and, for the service number and
     * consumer ID, store the trimmed value.
     */
    public void setCustomTextWatcher(TextInputEditText editText, int id) {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                switch (id) {
                    case R.id.et_nea_counter_location:
                        validator.updateWidgetState(R.id.et_nea_counter_location, validateNeaLocation());
                        break;

                    case R.id.electricityCustomerMobileNumberWrapper:
                        // Has the mobile field apply its "977-" prefix handling to the current
                        // text before the length check runs.
                        customerMobileNumberWrapper.addPrefixOnEditText("977-",
                                customerMobileNumberWrapper.getEditText(), customerMobileNumberWrapper.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.electricityCustomerMobileNumberWrapper, validateMobileNumber());
                        break;

                    case R.id.electricityUserInputCustomerIdWrapper:
                        validator.updateWidgetState(R.id.electricityUserInputCustomerIdWrapper, validateCustomerId());
                        break;
                    case R.id.electricityUserInputScNoIdWrapper:
                        validator.updateWidgetState(R.id.electricityUserInputScNoIdWrapper, validateScNo());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (id == R.id.electricityCustomerMobileNumberWrapper) {
                    customerMobileNumber = editable.toString();
                }
            }
        };
        editText.addTextChangedListener(textWatcher);
    }


    /**
     * Sets up the recent and favourite list for the ELECTRICITY module. A tap to repeat an entry
     * comes back to onRepeatClick.
     */
    public void loadRecentData() {
        RecentConfiguration configuration = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.ELECTRICITY)
                .showFavLayout(true, R.string.save_favourite).setRecentMessage(R.string.recent).setRepeatClickListner(this);
        recentView.setConfiguration(configuration);
    }


    /**
     * Despite the name, this only toggles the fab's visibility, background and enabled state.
     */
    private void showBottomSheet(boolean show) {
        if (show) {
            fab.setVisibility(View.VISIBLE);
            fab.changeBackground(true);
            fab.setEnabled(true);
        } else {
            fab.setVisibility(View.GONE);
            fab.changeBackground(false);
            fab.setEnabled(false);
        }
    }

    /**
     * The branch list is fetched only on a fresh start. After a restore no fetch is made here, so
     * spinnerData stays null until the presenter supplies it.
     */
    private void performDefaultAction(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            presenter.getNeaLocationData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click listener is attached in onStart and removed in onStop, so fab clicks are
        // handled only while the fragment is started.
        fab.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        fab.setOnClickListener(null);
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
            case R.id.fab:
                // The mobile number is not part of validateAll, so a fab click can go ahead
                // without a valid mobile number.
                if (validateAll()) {
                    if (spinnerData != null) {
                        // Matches the branch field's text to an office location, ignoring case;
                        // the last match wins. If nothing matches, neaLocationCode keeps its
                        // previous value, which is null on the first pass.
                        for (LocationInfo info : spinnerData) {
                            if (info.getOfficeLocation().equalsIgnoreCase(etNeaCounterLocation.getEditText().getText().toString()))
                                neaLocationCode = info.getOfficeCode() + "";
                        }
                    }
                    // selectedScNo and customerNumber were just refreshed by validateAll. The
                    // presenter's reply arrives in navigateToConfirmNeaScreen.
                    presenter.getNeaPreviousRecords(selectedScNo, customerNumber, neaLocationCode);
                    hideKeyboard();
                }
                break;
            default:

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Fires after the PIN step. It reads the amount, reference ID and name stored with the PIN and
     * asks the presenter for charge and cashback details, which come back in
     * onGettingCashBackInfo. If the bundle is null, nothing happens.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        Bundle aboutReceivedPinData = getDataAssociatedWithPin();
        if (aboutReceivedPinData != null) {
            pin = getPin();
            amount = aboutReceivedPinData.getString("keyBillUserAmount");
            referenceId = aboutReceivedPinData.getString("keyReferenceId");
            customerName = aboutReceivedPinData.getString("billUserName");
            presenter.getCashBackInfo(pin, amount);
        }
    }

    /**
     * The && stops at the first false value, so later fields are not re-checked and keep their
     * earlier error and stored value.
     */
    private boolean validateAll() {
        return validateScNo() && validateCustomerId() && validateNeaLocation();
    }


    /**
     * An empty field sets the error and clears selectedScNo. Otherwise the trimmed text is stored.
     */
    private boolean validateScNo() {
        if (electricityScNoIdWrapper.getEditText().getText().length() < 1) {
            electricityScNoIdWrapper.setError(getString(R.string.nea_scno_empty));
            selectedScNo = "";
            return false;
        } else {
            selectedScNo = electricityScNoIdWrapper.getEditText().getText().toString().trim();
            electricityScNoIdWrapper.setError(null);
            return true;
        }
    }


    private boolean validateCustomerId() {
        if (electricityCustomerIdWrapper.getEditText().getText().length() < 1) {
            electricityCustomerIdWrapper.setError(getString(R.string.account_no_empty));
            customerNumber = "";
            return false;
        } else {
            electricityCustomerIdWrapper.setError(null);
            customerNumber = electricityCustomerIdWrapper.getEditText().getText().toString().trim();
            return true;
        }
    }


    /**
     * Valid unless the field shows the "Select Branch" placeholder, compared ignoring case.
     */
    private boolean validateNeaLocation() {
        return !etNeaCounterLocation.getEditText().getText().toString().equalsIgnoreCase("Select Branch");
    }

    /**
     * Counts every character in the field, so any prefix text counts toward the required length of
     * exactly 10.
     */
    private boolean validateMobileNumber() {
        String mobileNumber = customerMobileNumberWrapper.getEditText().getText().toString();
        if (mobileNumber.length() != 10) {
            customerMobileNumberWrapper.setError("Enter valid mobile number");
            return false;
        } else {
            customerMobileNumberWrapper.setError(null);
            return true;
        }
    }

    @Override
    public void showLoadingDialog(boolean showLoadingDialog, String message) {
        showProgressBar(showLoadingDialog, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        // Needs an attached activity to read the retry label.
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onNeaPaymentTransactionComplete(TransactionConfirmationResponse transactionConfirmationResponse) {
        // Pops the current top fragment before the completion screen is shown.
        popExistingFragmentFromStackInHostActivity();

        // The "Rs. " prefix is removed from the amount, so "Rs. 1500" becomes "1500".
        GenericTransactionCompleteModel completeModel = new GenericTransactionCompleteModel(R.drawable.nea_, R.drawable.about_us_header,
                amount.replace("Rs. ", ""), "Done",
                "Paid for Nepal Electricity Authority", "See Receipt", Constants.Module.ELECTRICITY.name(),
                etNeaCounterLocation.getEditText().getText().toString(), null);
        completeModel.setCashback(cashbackAmount);
        completeModel.setCharge(chargeAmountValue);
        completeModel.setRewardPoint(rewardvalueamount);
        completeModel.setTranID(transactionConfirmationResponse.getTransactionId());
        // The completion model's extra5 slot carries the trimmed service number.
        completeModel.setExtra5(electricityScNoIdWrapper.getEditText().getText().toString().trim());
        completeModel.setTotalPaying(String.valueOf(totalPaying));
        completeModel.setCustomerID(electricityCustomerIdWrapper.getEditText().getText().toString());
        completeModel.setCustomerName(customerName);
        completeModel.setToolbarTitle("Review Transaction");

        // Saving happens before the completion screen opens; saveToHistory returns at once unless
        // favourite is selected.
        saveToHistory();
        showGenericTransactionCompleteScreen(completeModel, null);
    }

    @Override
    public void promptNeaPaymentTransactionOffline(String message) {
        promptUserForOfflineTransaction(message, getActivity().getResources().getString(R.string.proceed_string));
    }

    /**
     * totalAmount is parsed as a double, and a non-numeric value throws NumberFormatException. The
     * charge is added only when cashback is off and Utils accepts the charge. For example,
     * totalAmount "1500", charge "10" and isCashbackOn 0 give totalPaying 1510.0, shown as
     * "1510.0". The review screen reports back to onTransactionReviewSuccess.
     */
    @Override
    public void onGettingCashBackInfo(String transactionCharge, int isCashbackOn, String totalAmount, String cashback, String rewardPoint) {
        Bundle bundle = new Bundle();
        this.chargeAmountValue = transactionCharge;
        this.totalPaying = Double.parseDouble(totalAmount);
        List<TransactionReviewInfoItemViewModel> list = new ArrayList<>();
        list.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + amount, false, false));
        if (isCashbackOn == 0) {
            if (Utils.checkIfStringIsValidForCharge(transactionCharge)) {
                list.add(new TransactionReviewInfoItemViewModel("Service Charge", transactionCharge, false, false));
                totalPaying = totalPaying + Double.parseDouble(transactionCharge);
                chargeAmountValue = transactionCharge;
            }
        }

        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Nepal Electricity Authority");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.nea_);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.ELECTRICITY.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), "CS ID:" + electricityCustomerIdWrapper.getEditText().getText().toString());
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", list), bundle, this);
    }

    /**
     * Stores the branches, appends their names to data, then builds the search models. A
     * JSONException is only printed, and searchModelList keeps the entries added before the
     * failure.
     */
    @Override
    public void setNeaLocationToSpinner(List<LocationInfo> spinnerData) {
        this.spinnerData = spinnerData;
        if (spinnerData != null && data != null) {
            for (LocationInfo info : spinnerData)
                data.add(info.getOfficeLocation());
        }

        try {
            getList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * When isSingle is true and customerData is non-empty, the confirm screen opens with the bill
     * data and the current inputs. When isSingle is true but customerData is empty, nothing
     * happens. When isSingle is false, customerData is shown as a message.
     */
    @Override
    public void navigateToConfirmNeaScreen(String customerData, boolean isSingle) {

        if (isSingle) {
            if (customerData != null && customerData.length() > 0) {

                ElectricityPaymentConfirmFragment electricityPaymentConfirmFragment = new ElectricityPaymentConfirmFragment();
                Bundle bundle = new Bundle();
                bundle.putString("keyNeaBillData", customerData);
                bundle.putString("keyNeaScNo", electricityScNoIdWrapper.getEditText().getText().toString().trim());
                bundle.putString("keyConsumerId", electricityCustomerIdWrapper.getEditText().getText().toString());
                bundle.putString("keyCounter", etNeaCounterLocation.getEditText().getText().toString());

                electricityPaymentConfirmFragment.setArguments(bundle);
                addFragmentToHostActivity(electricityPaymentConfirmFragment, FragmentTitleMapper.getFragmentName(R.layout.fragment_electricity_confirm));
            }
        } else {
            showToastMessage(customerData);
        }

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
     * Writes only when the favourite option is selected. It stores the branch code rather than the
     * name, and onRepeatClick maps the code back to a name.
     */
    public void saveToHistory() {

        if (!recentView.isFavouriteSelected())
            return;

        ElectricityEntity electricityEntity = new ElectricityEntity();
        electricityEntity.setCustomerID(customerNumber);
        electricityEntity.setNeaLocation(neaLocationCode);
        electricityEntity.setServiceNumber(selectedScNo);
        electricityEntity.setAmount(amount);
        historyHandler.saveElectricityData(Constants.HistoryModule.ELECTRICITY, electricityEntity);

    }

    /**
     * Fills the inputs from a saved entry and looks up the index of its branch in the loaded branch names.
     */
    @Override
    public void onRepeatClick(HistoryAbstract obj) {
        // The cast throws ClassCastException if the entry is not an ElectricityEntity. Setting the
        // texts fires the text watchers, which re-validate both fields.
        ElectricityEntity electricityEntity = (ElectricityEntity) obj;
        electricityScNoIdWrapper.getEditText().setText(electricityEntity.getServiceNumber());
        electricityCustomerIdWrapper.getEditText().setText(electricityEntity.getCustomerID());


        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            // getBranchNameByCode is evaluated again on every pass of the loop.
            if (data.get(i).equalsIgnoreCase(getBranchNameByCode(electricityEntity.getNeaLocation())))
                position = i;
        }
        // position holds the last matching index; its branch name fills the branch field.
        if (position > -1) {
            etNeaCounterLocation.getEditText().setText(data.get(position));
        }
    }

    @Override
    public void onTransactionReviewSuccess(Bundle data) {
        // Spaces in the name become underscores, so "A B C" is sent as "A_B_C". The result comes
        // back in onNeaPaymentTransactionComplete or promptNeaPaymentTransactionOffline.
        presenter.performNeaPaymentTransaction(customerName.replaceAll(" ", "_"), customerMobileNumber, amount, referenceId, pin);
    }

    /**
     * Expects spinnerData to be loaded. It returns the location of the first office whose code
     * equals code, ignoring case, or the code itself if none does; for example, "12" with no
     * matching office stays "12".
     */
    private String getBranchNameByCode(String code) {
        String branchName = code;
        for (LocationInfo info : spinnerData) {
            if (code.equalsIgnoreCase(String.valueOf(info.getOfficeCode()))) {
                branchName = info.getOfficeLocation();
                break;
            }
        }
        return branchName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Keeps the last ten digits of the picked number as the mobile number, and allows a longer
     * number only when the digits before those ten are 977. For example, "97709812345678" reversed
     * is "87654321890779". Its tail "0779" trims to "779", which reverses to "977" and is
     * accepted. The first ten reversed digits, "8765432189", reverse to "9812345678", which fills
     * the field.
     */
    private class ContactReceiver implements BaseTransactionWithLaterPinRequestFragment.ResultListener {
        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent resultDataIntent, Bundle aboutRequestedFragment) {
            Cursor cursor = null;
            try {
                Uri uri = resultDataIntent.getData();
                // Reads the row that the picker returned for the chosen phone entry.
                cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(uri, null, null, null, null);
                Objects.requireNonNull(cursor).moveToFirst();
                int index = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // The regex keeps only digits. The number's leading zeros are dropped, so
                // "00977..." is read the same as "977...".
                String mobileNumber = trimLeadingZeros(cursor.getString(index).replaceAll("[^\\d]", ""));
                // Reversing puts the last ten digits first, so they can be split off by position.
                mobileNumber = new StringBuilder(mobileNumber).reverse().toString();

                if (mobileNumber.length() > 10) {
                    // Trimming zeros from the reversed remainder drops zeros that sat just before
                    // the last ten digits, so a "0" between the country code and the number is
                    // allowed.
                    String countryCode = trimLeadingZeros(mobileNumber.substring(10, mobileNumber.length()));
                    countryCode = new StringBuilder(countryCode).reverse().toString();
                    // Any other leading code shows an error toast and leaves the field unchanged.
                    if (!countryCode.equalsIgnoreCase("977")) {
                        Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_mobile_no));
                        return;
                    } else
                        System.out.println("Country Code == " + countryCode);
                }

                // Fewer than ten digits makes substring throw StringIndexOutOfBoundsException,
                // which is handled below.
                mobileNumber = mobileNumber.substring(0, 10);
                mobileNumber = new StringBuilder(mobileNumber).reverse().toString();

                if (customerMobileNumberWrapper.getEditText() != null) {
                    customerMobileNumberWrapper.getEditText().setText(mobileNumber);
                }

            } catch (Exception e) {
                // Only the too-short case clears the field and shows an error. Other exceptions
                // are caught with no visible change.
                if (e instanceof StringIndexOutOfBoundsException) {
                    customerMobileNumberWrapper.getEditText().setText("");
                    customerMobileNumberWrapper.setError(getString(R.string.invalid_mobile_no));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Sends a phone-number picker intent through the host activity, which must implement
     * BaseTransactionWithLaterPinRequestOperations or the cast throws. The result goes to
     * resultListener along with bundle.
     */
    public void getMobileFromContact(Bundle bundle, ResultListener resultListener) {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) getActivity()).broadcastIntentForResult(resultListener, contactPickerIntent, bundle);
    }

    /**
     * Returns str from its first non-zero character, so "00977" gives "977". A string of only
     * zeros, or an empty one, gives "".
     */
    public static String trimLeadingZeros(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) != '0') {
                return str.substring(i);
            }
        }
        return "";
    }


}
