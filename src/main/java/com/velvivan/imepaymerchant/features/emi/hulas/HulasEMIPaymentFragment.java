/*
 * Collects a Hulas Investment EMI payment from a form and drives it through a chain of presenter
 * calls and callbacks. Most fields are checked on every keystroke by a WidgetValidator, whose
 * callbacks enable or disable the submit button. District and vehicle type come from pickers and
 * are checked only on submit. Submit checks the network and asks for a pin;
 * onPinReceivedSuccessfully then snapshots the form into fields and asks for a bank code.
 * onGettingBankCodeSuccessfully requests cash-back info, onGettingEMICashBackInfo shows a review,
 * onTransactionReviewSuccess posts the insert, onEMIDataInsertSuccessful posts the payment, and
 * onEMIPaymentTransactionComplete shows the receipt.
 */
package com.velvivan.imepaymerchant.features.emi.hulas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.emi.EMIPaymentContract;
import com.velvivan.imepaymerchant.features.emi.EMIPaymentPresenter;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomResponse;
import com.velvivan.imepaymerchant.features.emi.model.EMIResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

public class HulasEMIPaymentFragment extends BaseTransactionWithLaterPinRequestFragment implements EMIPaymentContract, TransactionReviewFragmentV3.TransactionReviewListener, View.OnClickListener, WidgetValidator.WidgetValidatorListener {

    /**
     * Created in init with this fragment as its contract view; onResume, onPause and onDestroy
     * forward to it, so it must exist before the first onResume.
     */
    private EMIPaymentContract.EMIUserInputFragmentPresenterInterface presenter;
    /**
     * Set from the total in each cash-back response, plus the service charge when one is accepted,
     * e.g. total "1000" and charge "10" give 1010.0. String.valueOf turns that into "1010.0" for
     * the review and the receipt.
     */
    private double totalPayingAmount = 0;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton btnSubmitEmiData;
    @BindView(R.id.et_emi_customer_name)
    CustomOuterInput etEMICustomerName;
    @BindView(R.id.et_emi_customer_id)
    CustomOuterInput etEMICustomerId;
    @BindView(R.id.et_emi_vehicle_type)
    CustomOuterInput etEMIVehicleType;
    @BindView(R.id.et_emi_vehicle_number)
    CustomOuterInput etEMIVehicleNumber;
    @BindView(R.id.et_emi_amount)
    CustomOuterInput etEMIAmount;
    @BindView(R.id.et_emi_customer_address)
    CustomOuterInput etCustomerAddress;
    @BindView(R.id.et_emi_deposited_by)
    CustomOuterInput etEmiDepositedBy;
    @BindView(R.id.et_emi_mobile_number)
    CustomOuterInput etEmiMobileNumber;
    /**
     * Snapshot fields, filled from the form in onPinReceivedSuccessfully and reused unchanged by
     * the later callbacks in the payment chain.
     */
    private String vehicleType;
    private String vehicleNumber;
    private String customerId;
    private String merchantCode;
    private String amount;
    private String mobileNumber;
    /**
     * Reset from every cash-back response; the charge stays null unless that response carried a
     * valid charge with error code 0, and the charge and reward are copied onto the receipt.
     */
    private String chargeAmountValue, rewardvalueamount, cashbackAmount;
    private WidgetValidator validator;
    private String depositedBy;
    /**
     * Set only by isMobileNumberValid when the number has ten characters, so it keeps the last
     * such value; the receipt uses it as the customer ID.
     */
    private String customerMobileNumber;

    private String pin;
    private String ownerName;
    private String loanBranch;
    /**
     * Key of the district picked in the search list; the field itself shows the district's display
     * value.
     */
    private String districtValue = "";
    private CustomerTextWatcher textWatcher = null;

    private String TAG = "HulasEMIPaymentFragment";


    /**
     * Filled once per onViewCreated by getList and handed whole to the district search screen as
     * its full item list.
     */
    private ArrayList<GenericSearchModel> districtSearchModelList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hulas_emi_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Resizing the window for the soft keyboard keeps the lower inputs and the proceed button
        // reachable while typing.
        Objects.requireNonNull(getActivity()).getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every later setup step dereferences the @BindView
        // fields, which are null until bound.
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        // init must run before any text can change, because the text watchers it installs call the
        // validator it creates.
        init();
        getList("DistrictId", "District");
        handleClickListeners();
    }

    private void init() {
        presenter = new EMIPaymentPresenter(this);
        validator = new WidgetValidator(this);
        // Needs validator to be assigned already, since it registers each widget on it.
        inputValidation();
    }

    /**
     * Parses the mocked district JSON and returns the array under "DistrictList", or null when the
     * JSON cannot be parsed.
     */
    private JSONArray districtArray() {
        JSONArray districtArray = null;
        try {
            districtArray = new JSONObject(Mocker.getDistrictList())
                    .getJSONArray("DistrictList");
            Log.d(TAG, "districtArray: " + districtArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return districtArray;
    }

    private void getList(String key, String value) {
        // Rebuilding the array from its string form gives getList its own copy. With the keys
        // passed in onViewCreated, each element's "DistrictId" becomes the search key and its
        // "District" becomes the shown value.
        String jsonArray = districtArray().toString();
        try {
            JSONArray jsonArray1 = new JSONArray(jsonArray);
            for (int i = 0; i < jsonArray1.length(); i++) {
                // An element missing either key throws JSONException, which is caught after the
                // loop. Entries before that element stay in the list and the rest are skipped.
                districtSearchModelList.add(new GenericSearchModel(jsonArray1.getJSONObject(i).getString(key),
                        jsonArray1.getJSONObject(i).getString(value), Constants.HistoryModule.DEPOSIT_MONEY.name()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * District and vehicle type get setDrawable instead of an input configuration, because their
     * text comes from pickers. Amount, the last field, uses IME_ACTION_DONE while the others move
     * to the next field.
     */
    private void setUpMaterialInputWithHints() {
        etEMICustomerId.setHelperTextAndHintText(getString(R.string.customer_id),
                getString(R.string.assistive_customer_id));
        etEMICustomerId.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        etEMICustomerName.setHelperTextAndHintText(getString(R.string.owner_name),
                getString(R.string.assistive_owner_name));
        etEMICustomerName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        etCustomerAddress.setHelperTextAndHintText(getString(R.string.district),
                getString(R.string.assistive_enter_district));
        etCustomerAddress.setDrawable();
        etEMIVehicleType.setHelperTextAndHintText(getString(R.string.vehicle_type),
                getString(R.string.assistive_vehicle_type));
        etEMIVehicleType.setDrawable();
        etEMIVehicleNumber.setHelperTextAndHintText(getString(R.string.vehicle_number),
                getString(R.string.assistive_vehicle_number));
        etEMIVehicleNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        etEmiDepositedBy.setHelperTextAndHintText(getString(R.string.deposited_by),
                getString(R.string.assistive_depositor));
        etEmiDepositedBy.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        etEmiMobileNumber.setHelperTextAndHintText(getString(R.string.depositor_mobile_number),
                getString(R.string.assistive_depositor_mobile));
        etEmiMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        etEMIAmount.setHelperTextAndHintText(getString(R.string.amount),
                getString(R.string.assistive_amount));
        etEMIAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_DONE);
    }

    private void handleClickListeners() {
        // The debounced listener stops a quick double tap from opening the district search screen
        // twice.
        etCustomerAddress.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openDistrictList();
            }
        });
        etEMIVehicleType.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Uses a freshly built list of vehicle types each time; the chosen title is
                // written straight into the vehicle type field.
                openBottomSheetFragmentForIdType(etEMIVehicleType.getEditText(), "Vehicle Type",
                        getVehicleType());
            }
        });
    }

    /**
     * Opens the shared search screen with the districts as all items and an empty recent list. A
     * chosen item's value is shown in the field, and its key is kept in districtValue.
     */
    private void openDistrictList() {
        ArrayList<GenericSearchModel> recentSenderSearchModelList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", districtSearchModelList);
        bundle.putParcelableArrayList("recentItem", recentSenderSearchModelList);
        bundle.putString("ModuleName", Constants.HistoryModule.KYC_DISTRICT.name());

        GenericSearchListFragment fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        // The listener is attached after the fragment is added; it runs only later, when the user
        // picks a district.
        addFragmentToHostActivity(fragment, "");
        fragment.setListener(searchModel -> {
            etCustomerAddress.getEditText().setText(searchModel.getValue());
            districtValue = searchModel.getKey();
            // Marks the district widget as valid whenever a district is picked.
            validator.updateWidgetState(R.id.input_receiver_district, true);
        });
    }

    /**
     * Shows a bottom sheet of options built from the given models; a tapped row's title replaces
     * the text of the passed EditText.
     */
    private void openBottomSheetFragmentForIdType(EditText editText, String title, List<UserKYCModel> userKYCModels) {
        OptionBottomSheetFragment bottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The cast holds because getRespectiveList always returns an ArrayList.
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(userKYCModels));
        bundle.putString("title", title);

        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
        bottomSheetFragment.setRowClickListener(model -> editText.setText(model.getTitle()));
    }

    /**
     * Copies each model's name into both the title and the key, and its id into the id, keeping
     * the input order.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> userKYCModels) {
        List<GenericOptionModel> models = new ArrayList<>();
        for (UserKYCModel userKYCModel : userKYCModels) {
            GenericOptionModel model = new GenericOptionModel();
            model.setTitle(userKYCModel.getName());
            model.setKey(userKYCModel.getName());
            model.setId(userKYCModel.getId());
            models.add(model);
        }
        return models;
    }


    /**
     * Ids are index strings in array order, so the first entry of Constants.vehicleStaticText gets
     * "0", the next "1", and so on.
     */
    private List<UserKYCModel> getVehicleType() {
        List<UserKYCModel> vehicleTypeList = new ArrayList<>();
        for (int i = 0; i < Constants.vehicleStaticText.length; i++) {
            vehicleTypeList.add(new UserKYCModel(String.valueOf(i), Constants.vehicleStaticText[i]));
        }
        return vehicleTypeList;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listeners are set in onStart and cleared in onStop, so clicks reach onClick only while
        // the fragment is started.
        btnSubmitEmiData.setOnClickListener(this);
        etCustomerAddress.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        btnSubmitEmiData.setOnClickListener(null);
        etCustomerAddress.setOnClickListener(null);
    }

    /**
     * Only the proceed button triggers work; clicks from the district input also arrive here but
     * match no branch.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_proceed) {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            if (!Utils.isNetworkAvailable(activity)) {
                Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
            } else if (isOwnerAddressValid() && isVehicleTypeValid()) {
                // The entered pin is read later, through getPin, in the overridden
                // onPinReceivedSuccessfully.
                requestForPin(null);
            }
        }
    }

    /**
     * These six widgets are both registered and watched, so each keystroke in them updates the
     * validator's state. The validator then reports through onAllWidgetValidationSuccess or
     * onAllWidgetValidationFailed, which enable or disable the proceed button.
     */
    private void inputValidation() {
        validator.registerWidgetForValidation(R.id.et_emi_customer_id);
        validator.registerWidgetForValidation(R.id.et_emi_customer_name);
        validator.registerWidgetForValidation(R.id.et_emi_vehicle_number);
        validator.registerWidgetForValidation(R.id.et_emi_deposited_by);
        validator.registerWidgetForValidation(R.id.et_emi_mobile_number);
        validator.registerWidgetForValidation(R.id.et_emi_amount);
        setMaterialTextWatcher(etEMICustomerId, R.id.et_emi_customer_id);
        setMaterialTextWatcher(etEMICustomerName, R.id.et_emi_customer_name);
        setMaterialTextWatcher(etEMIVehicleNumber, R.id.et_emi_vehicle_number);
        setMaterialTextWatcher(etEmiDepositedBy, R.id.et_emi_deposited_by);
        setMaterialTextWatcher(etEmiMobileNumber, R.id.et_emi_mobile_number);
        setMaterialTextWatcher(etEMIAmount, R.id.et_emi_amount);
    }

    /**
     * The id passed in chooses which check runs, so one watcher class serves all six inputs.
     */
    private void setMaterialTextWatcher(CustomOuterInput editText, int id) {
        editText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every text change; each case recomputes validity from the whole current
                // text, not from the changed range.
                switch (id) {
                    case R.id.et_emi_customer_id:
                        if (etEMICustomerId.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.et_emi_customer_id, isCustomerIdValid());
                        }
                        break;
                    case R.id.et_emi_customer_name:
                        if (etEMICustomerName.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.et_emi_customer_name, isOwnerNameValid());
                        }
                        break;
                    case R.id.et_emi_vehicle_number:
                        if (etEMIVehicleNumber.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.et_emi_vehicle_number, isVehicleNumberValid());
                        }
                        break;
                    case R.id.et_emi_deposited_by:
                        if (etEmiDepositedBy.getEditText().getText() != null) {
                            validator.updateWidgetState(R.id.et_emi_deposited_by, isDepositorNameValid());
                        }
                        break;
                    case R.id.et_emi_mobile_number:
                        if (etEmiMobileNumber.getEditText().getText() != null) {
                            // Adds the "977-" prefix before validating; isMobileNumberValid strips
                            // that prefix again before counting characters.
                            etEmiMobileNumber.addPrefixOnEditText("977-",etEmiMobileNumber.getEditText(),etEmiMobileNumber.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.et_emi_mobile_number, isMobileNumberValid());
                        }
                        break;

                    case R.id.et_emi_amount:
                        if (etEMIAmount.getEditText().getText() != null) {
                            etEMIAmount.addPrefixOnEditText("Rs. ",etEMIAmount.getEditText(),etEMIAmount.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.et_emi_amount, isAmountValid());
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
     * Each check like this writes the error text or clears it as a side effect, and its boolean
     * goes to the validator.
     */
    private boolean isCustomerIdValid() {
        if (etEMICustomerId.getEditText().getText().toString().isEmpty()) {
            etEMICustomerId.setError(getString(R.string.emi_invalid_customer_id));
            return false;
        }
        etEMICustomerId.setError(null);
        return true;

    }

    private boolean isOwnerNameValid() {
        if (etEMICustomerName.getEditText().getText().toString().isEmpty()) {
            etEMICustomerName.setError(getString(R.string.emi_invalid_owner_name));
            return false;
        }
        etEMICustomerName.setError(null);
        return true;

    }

    private boolean isOwnerAddressValid() {
        if (etCustomerAddress.getEditText().getText().toString().isEmpty()) {
            etCustomerAddress.setError(getString(R.string.emi_invalid_owner_address));
            return false;
        }
        etCustomerAddress.setError(null);
        return true;
    }

    private boolean isVehicleTypeValid() {
        if (etEMIVehicleType.getEditText().getText().toString().isEmpty()) {
            etEMIVehicleType.setError(getString(R.string.emi_invalid_vehicle_type));
            return false;
        }
        etEMIVehicleType.setError(null);
        return true;
    }


    private boolean isVehicleNumberValid() {
        if (etEMIVehicleNumber.getEditText().getText().toString().isEmpty()) {
            etEMIVehicleNumber.setError(getString(R.string.emi_invalid_vehicle_number));
            return false;
        }
        etEMIVehicleNumber.setError(null);
        return true;
    }

    /**
     * Accepts only a whole number of at least 100. For example, "99" fails the bound, "100"
     * passes, and "100.5" or any non-digit text fails through the NumberFormatException branch.
     */
    private boolean isAmountValid() {
        if (etEMIAmount.getEditText().getText().toString().isEmpty()) {
            etEMIAmount.setError(getString(R.string.emi_invalid_amount));
            return false;
        }
        try {
            if (Integer.valueOf(etEMIAmount.getEditText().getText().toString()) < 100) {
                etEMIAmount.setError(getString(R.string.emi_invalid_amount));
                return false;
            }
        } catch (NumberFormatException e) {
            etEMIAmount.setError(getString(R.string.emi_invalid_amount));
            return false;
        }

        etEMIAmount.setError(null);
        return true;
    }

    private boolean isDepositorNameValid() {
        if (etEmiDepositedBy.getEditText().getText().toString().isEmpty()) {
            etEmiDepositedBy.setError(getString(R.string.invalid_depositor_name));
            return false;
        }
        etEmiDepositedBy.setError(null);
        return true;
    }



    /**
     * Removes any "977-" and trims, then requires exactly ten characters. For example,
     * "977-9812345678" becomes "9812345678", which passes and is stored in customerMobileNumber.
     * Unlike the other checks, it never sets or clears an error message.
     */
    private boolean isMobileNumberValid() {
        String mobileNumber = etEmiMobileNumber.getEditText().getText().toString();
        mobileNumber=mobileNumber.replace("977-","").trim();
        if (mobileNumber.length() == 10) {
            customerMobileNumber = mobileNumber;
            return true;
        }
        return false;
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Every later step in the payment chain reuses this snapshot, so edits made after the pin
        // is entered are not sent, except the depositor name, which is read again at review
        // confirmation.
        pin = getPin();
        customerId = etEMICustomerId.getEditText().getText().toString().trim();
        loanBranch = etCustomerAddress.getEditText().getText().toString();
        vehicleType = etEMIVehicleType.getEditText().getText().toString();
        // Gives "" for an empty field and the trimmed text otherwise.
        if (etEMIVehicleNumber.getEditText().getText().toString().isEmpty()) vehicleNumber = "";
        else
            vehicleNumber = etEMIVehicleNumber.getEditText().getText().toString().trim();
        ownerName = etEMICustomerName.getEditText().getText().toString().trim();
        // The merchant code is fixed; it is what the bank-code lookup below is keyed on.
        merchantCode = "HULAS";
        amount = etEMIAmount.getEditText().getText().toString().trim();
        // Kept as raw field text, including any prefix, unlike customerMobileNumber; this raw form
        // is sent with the EMI insert.
        mobileNumber = etEmiMobileNumber.getEditText().getText().toString();
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // Connectivity is checked again because time has passed while the pin was being entered.
        if (Utils.isNetworkAvailable(activity))
            presenter.postMerchantCodeForBankCode(merchantCode);
        else
            Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
    }


    /**
     * Left empty; this form has no showroom list.
     */
    @Override
    public void onGettingShowRoomList(ShowRoomResponse showRoomModel, String message) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after super so the presenter follows the fragment's lifecycle.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 9998 with RESULT_OK, and only when
        // Constants.FRAGMENT_DISTRICT_POSITION is 1; then the "searchValue" extra becomes the
        // district text.
        if (requestCode == 9998 && resultCode == Activity.RESULT_OK) {
            if (Constants.FRAGMENT_DISTRICT_POSITION == 1)
                etCustomerAddress.getEditText().setText(data.getStringExtra("searchValue"));
        }
    }

    @Override
    public void onGettingEMICashBackInfo(String cashBackInfo, String serviceCharge, int errorCode, String totalAmount, String reward) {
        // Double.parseDouble throws on a null or non-numeric total, before any review is built.
        totalPayingAmount = Double.parseDouble(totalAmount);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), getString(R.string.title_hulas_investment));
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ico_hulas);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.EMI.toString());
        // The review shows the snapshot customer ID as the account number.
        bundle.putString(Constants.ReviewField.NUMBER.toString(), customerId);
        List<TransactionReviewInfoItemViewModel> listOfKeyValueFields = new ArrayList<>();
        // The amount line uses the raw entered amount, while the total line uses the computed
        // totalPayingAmount.
        listOfKeyValueFields.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount),
                "Rs " + amount, false, false));
        rewardvalueamount = reward;
        cashbackAmount = cashBackInfo;
        chargeAmountValue = null;
        // A service charge is shown and added to the total only when the error code is 0 and Utils
        // accepts the charge string.
        if (errorCode == 0) {
            if (Utils.checkIfStringIsValidForCharge(serviceCharge)) {
                listOfKeyValueFields.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), serviceCharge));
                totalPayingAmount = totalPayingAmount + Double.parseDouble(serviceCharge);

                // The charge is cleared on each response and set only here, so the receipt's
                // charge is null unless a valid charge came back with errorCode 0.
                chargeAmountValue = serviceCharge;
            }
        }
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));
        // Passing this as the listener makes the confirm button lead to
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), listOfKeyValueFields),
                bundle, this);
    }

    /**
     * Goes on to payment only for a non-null body whose response code equals
     * Constants.SUCCESS_CODE; any other outcome hides the loader and shows the message with a
     * retry label.
     */
    @Override
    public void onEMIDataInsertSuccessful(EMIResponse body, String message) {
        if (body != null && body.getResponseCode() == Constants.SUCCESS_CODE) {
            String bankCode = body.getBankCode();
            String accountNumber = body.getAccountNumber();
            // When the response has no merchant name, a single space is sent as remarks.
            String remarks = body.getMerchantName() != null ? body.getMerchantName() : " ";
            String referenceId = body.getReferenceId();
            // Sends the snapshot amount and pin with the bank details from the insert response.
            presenter.postDataForEMIPayment(bankCode, accountNumber, remarks, amount, referenceId, pin);
        } else {
            showLoadingDialog(false, "");
            showError(message);
        }
    }

    @Override
    public void onEMIPaymentTransactionComplete(String txnId) {
        // Pops the form before showing the completion screen, which is built from the state saved
        // along the chain.
        popExistingFragmentFromStackInHostActivity();
        GenericTransactionCompleteModel genericModel = new GenericTransactionCompleteModel(R.drawable.ico_hulas, R.drawable.about_us_header,
                String.valueOf(totalPayingAmount), "Done", "Paid for Hulas Investment", "See Receipt", Constants.Module.EMI.name(), "", null);
        genericModel.setCharge(chargeAmountValue);
        genericModel.setRewardPoint(rewardvalueamount);
        genericModel.setTranID(txnId);
        genericModel.setTotalPaying(String.valueOf(totalPayingAmount));
        // The receipt's customer ID is the last ten-character mobile number that passed
        // validation.
        genericModel.setCustomerID(customerMobileNumber);
        genericModel.setExtra2("Hulas Investment");
        genericModel.setCustomerName(etEMICustomerName.getEditText().getText().toString().trim());
        // The district and the customer name are read from the form again here, not from the
        // snapshot.
        genericModel.setExtra3(etCustomerAddress.getEditText().getText().toString());
        genericModel.setExtra4(customerId);
        genericModel.setToolbarTitle("Review Transaction");

        showGenericTransactionCompleteScreen(genericModel, null);


    }


    @Override
    public void onGettingBankCodeSuccessfully(String bankCode) {
        // Continues the chain with the bank code this lookup returned and the snapshot pin and
        // amount.
        presenter.getEMICashBackInfo(pin, amount, bankCode);
    }

    @Override
    public void showLoadingDialog(boolean isVisible, String message) {
        showProgressBar(isVisible, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String error) {
        // Every presenter error is shown with a try-again action.
        showNegativeResult(error, getString(R.string.try_again));
    }


    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // All values come from the snapshot except the depositor name, which is read from its
        // field now.
        presenter.postDataForEMIInsert(customerId, loanBranch, vehicleType, vehicleNumber, ownerName,
                etEmiDepositedBy.getEditText().getText().toString().trim(), mobileNumber, merchantCode, amount, pin);
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Called by the validator when all registered widgets are valid; the button's look and its
        // enabled state change together.
        btnSubmitEmiData.changeBackground(true);
        btnSubmitEmiData.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        btnSubmitEmiData.changeBackground(false);
        btnSubmitEmiData.setEnabled(false);
    }

}
