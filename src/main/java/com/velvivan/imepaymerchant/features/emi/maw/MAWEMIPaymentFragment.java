/*
 * Collects an EMI payment for one of two merchants and carries it through PIN entry, review and
 * payment, with the merchant chosen by the "from" value in the fragment's request bundle. Six
 * typed inputs each have a text watcher that reports validity to a WidgetValidator. Its all-pass
 * and any-fail callbacks enable or disable the proceed button, while district and vehicle type are
 * picked from a search list and a bottom sheet. After the PIN arrives, the presenter is called as
 * a chain: merchant code to bank code, bank code to cashback info, review confirmation to EMI
 * insert, insert response to payment. Each step resumes in the matching contract callback, and
 * values stored by earlier steps (amount, PIN, charge, reward) are read by later ones, so the
 * order of calls matters.
 */
package com.velvivan.imepaymerchant.features.emi.maw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.emi.EMIPaymentContract;
import com.velvivan.imepaymerchant.features.emi.EMIPaymentPresenter;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomListItem;
import com.velvivan.imepaymerchant.features.emi.Honda.ResponseModel.ShowRoomResponse;
import com.velvivan.imepaymerchant.features.emi.model.EMIResponse;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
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
import android.view.inputmethod.EditorInfo;

/**
 * Serves as the presenter's view, the review screen's listener, the proceed button's click handler
 * and the validator's listener, so all of those callbacks land in this one object.
 */
public class MAWEMIPaymentFragment extends BaseTransactionWithLaterPinRequestFragment implements EMIPaymentContract, TransactionReviewFragmentV3.TransactionReviewListener, View.OnClickListener, WidgetValidator.WidgetValidatorListener {

    private String TAG = "MAWEMIPaymentFragment";
    @BindView(R.id.et_emi_customer_id) CustomOuterInput etEMICustomerId;
    @BindView(R.id.et_emi_customer_name) CustomOuterInput etEMICustomerName;
    @BindView(R.id.et_emi_customer_address) CustomOuterInput etCustomerAddress;
    @BindView(R.id.et_emi_vehicle_type) CustomOuterInput etEMIVehicleType;
    @BindView(R.id.et_emi_vehicle_number) CustomOuterInput etEMIVehicleNumber;
    @BindView(R.id.et_emi_deposited_by) CustomOuterInput etEmiDepositedBy;
    @BindView(R.id.et_emi_amount) CustomOuterInput etEMIAmount;
    @BindView(R.id.fab_proceed) CustomFloatingButton btnSubmitEmiData;
    @BindView(R.id.et_emi_mobile_number) CustomOuterInput etEmiMobileNumber;

    private EMIPaymentContract.EMIUserInputFragmentPresenterInterface presenter;
    private WidgetValidator validator;
    /**
     * Key of the district last picked in the search list, set by openDistrictList's listener.
     */
    private String districtValue = "";
    /**
     * District options built once from the mock district JSON in getList and handed whole to the
     * search list each time it opens.
     */
    private ArrayList<GenericSearchModel> districtSearchModelList = new ArrayList<>();
    private ArrayList<ShowRoomListItem> showRoomList = new ArrayList<>();
    private ArrayList<GenericSearchModel> searchModelList = new ArrayList<>();
    /**
     * Cashback, reward and charge values are stored when cashback info arrives and read back by
     * the completion screen.
     */
    private String cashbackAmount;
    private String rewardvalueamount;
    private String chargeAmountValue;
    /**
     * Amount text with the "Rs. " prefix removed, rewritten by isAmountValid on every edit of the
     * amount field, then sent to the cashback, insert and payment calls.
     */
    private String amount;
    /**
     * Written only when isMobileNumberValid sees exactly ten characters, so it keeps the last
     * valid number even if the field is later edited into an invalid state.
     */
    private String customerMobileNumber;
    private String pin;
    /**
     * These fields are snapshots taken in onPinReceivedSuccessfully and sent to the insert call
     * after review.
     */
    private String customerId;
    private String loanBranch;
    private String vehicleType;
    private String vehicleNumber;
    private String ownerName;
    private String depositedBy;
    /**
     * Set to "MAW" or "VHP" in init; it selects the title, provider name, icon and customer ID
     * rule.
     */
    private String merchantCode;
    /**
     * Starts as the paying amount from cashback info and gains the service charge when one
     * applies.
     */
    private double totalPayingAmount = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maw_emi_payment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The window is set to resize for the soft keyboard so the lower inputs stay reachable
        // while typing.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init, because inputValidation attaches watchers to the bound
        // inputs.
        ButterKnife.bind(this, view);
        // init has to run before setUpMaterialInputWithHints, since that reads merchantCode, which
        // init sets.
        init();
        setUpMaterialInputWithHints();
        // Fills districtSearchModelList from the "DistrictId" and "District" keys of each mock
        // district entry.
        getList("DistrictId", "District");
        handleClickListeners();
    }

    private void init() {
        Bundle receivedBundle = getDataAssociatedWithRequestedFragment();
        if (receivedBundle != null) {
            Log.d(TAG, "from value: " + receivedBundle.getString("from"));
            // Only the exact value "MAWEMI" selects Morang Auto Works; any other value selects
            // Venture Hire Purchase.
            if (receivedBundle.getString("from").equals("MAWEMI")) {
                setTitleInToolbar("Morang Auto Works");
                merchantCode = "MAW";
            } else {
                setTitleInToolbar("Venture Hire Purchase");
                merchantCode = "VHP";
            }
        }
        presenter = new EMIPaymentPresenter(this);
        validator = new WidgetValidator(this);
        // Registers the six validated inputs and their watchers, which is what later drives the
        // proceed button state.
        inputValidation();
    }

    /**
     * Turns each object of the district array into a GenericSearchModel, using the key field as id
     * and the value field as label, tagged with the deposit money module name. A JSON error stops
     * the loop but keeps the models already added, and each call appends, so calling it twice
     * would list every district twice.
     */
    private void getList(String key, String value) {
        JSONArray listArray = districtArray();
        String jsonList = listArray.toString();
        try {
            JSONArray jsonArray = new JSONArray(jsonList);
            for (int i = 0; i < jsonArray.length(); i++) {
                districtSearchModelList.add(new GenericSearchModel(jsonArray.getJSONObject(i).getString(key),
                        jsonArray.getJSONObject(i).getString(value),
                        Constants.HistoryModule.DEPOSIT_MONEY.name()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the mock district JSON and returns its "DistrictList" array, or null if parsing
     * fails.
     */
    private JSONArray districtArray() {
        JSONArray districtJsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(Mocker.getDistrictList());
            districtJsonArray = jsonObject.getJSONArray("DistrictList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return districtJsonArray;
    }

    /**
     * Builds one option per entry of Constants.vehicleStaticText, with the index as id, so the
     * third entry gets id "2".
     */
    private List<UserKYCModel> getVehicleType() {
        List<UserKYCModel> vehicleTypeList = new ArrayList<>();
        for (int i = 0; i < Constants.vehicleStaticText.length; i++) {
            vehicleTypeList.add(new UserKYCModel(String.valueOf(i), Constants.vehicleStaticText[i]));
        }
        return vehicleTypeList;
    }

    private void setUpMaterialInputWithHints() {
        etEMICustomerId.setHelperTextAndHintText(getString(R.string.customer_id), getString(R.string.assistive_customer_id));
        // Passes 8 as the length argument for MAW and 0 for VHP, matching the eight-character
        // minimum that isCustomerIdValid applies only to MAW.
        etEMICustomerId.configureEditText(InputType.TYPE_CLASS_TEXT, merchantCode.equalsIgnoreCase("VHP") ? 0 : 8, EditorInfo.IME_ACTION_NEXT);
        //Emi Owner Customer Name...
        etEMICustomerName.setHelperTextAndHintText(getString(R.string.owner_name), getString(R.string.assistive_owner_name));
        etEMICustomerName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        //Emi Customer Address...
        etCustomerAddress.setHelperTextAndHintText(getString(R.string.district), getString(R.string.assistive_enter_district));
        // District and vehicle type get a drawable instead of configureEditText because their
        // values come from pickers, not typing.
        etCustomerAddress.setDrawable();
        //Emi Vehicle details...
        etEMIVehicleType.setHelperTextAndHintText(getString(R.string.vehicle_type), getString(R.string.assistive_vehicle_type));
        etEMIVehicleType.setDrawable();
        etEMIVehicleNumber.setHelperTextAndHintText(getString(R.string.vehicle_number), getString(R.string.assistive_vehicle_number));
        etEMIVehicleNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        //Emi Deposited by...
        etEmiDepositedBy.setHelperTextAndHintText(getString(R.string.deposited_by), getString(R.string.assistive_depositor));
        etEmiDepositedBy.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        //Emi Mobile Number...
        etEmiMobileNumber.setHelperTextAndHintText(getString(R.string.depositor_mobile_number), getString(R.string.assistive_depositor_mobile));
        // The length of 10 matches the ten-character check in isMobileNumberValid.
        etEmiMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        //Emi Amount...
        etEMIAmount.setHelperTextAndHintText(getString(R.string.amount), getString(R.string.assistive_amount));
        // The amount is the last field, so its keyboard action is done rather than next.
        etEMIAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Re-runs one field's check on every text change and reports the result to the validator. The
     * viewId captured at registration, not the edited view, chooses which check runs.
     */
    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int viewId) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (viewId) {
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

                    case R.id.et_emi_mobile_number:
                        if (etEmiMobileNumber.getEditText().getText() != null) {
                            // The "977-" prefix is written back into the field before validation,
                            // and isMobileNumberValid strips it again before counting digits.
                            etEmiMobileNumber.addPrefixOnEditText("977-", etEmiMobileNumber.getEditText(),
                                    etEmiMobileNumber.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.et_emi_mobile_number, isMobileNumberValid());
                        }
                        break;

                    case R.id.et_emi_amount:
                        if (etEMIAmount.getEditText().getText() != null) {
                            // Same prefix pattern as the mobile number: "Rs. " is kept in the
                            // field and removed by isAmountValid, so "Rs. 500" is checked as
                            // "500".
                            etEMIAmount.addPrefixOnEditText("Rs. ", etEMIAmount.getEditText(), etEMIAmount.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.et_emi_amount, isAmountValid());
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
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * District and vehicle type react to clicks on their inner edit text. The debounced listener
     * keeps a quick double tap from opening two pickers.
     */
    private void handleClickListeners() {
        etCustomerAddress.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openDistrictList();
            }
        });
        etEMIVehicleType.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openBottomSheetFragmentForIdType(etEMIVehicleType.getEditText(),
                        "Vehicle Type",
                        getVehicleType());
            }
        });
    }

    /**
     * Shows a bottom sheet of the given options converted to GenericOptionModel. A row click
     * writes the option title into the edit text and also into vehicleType.
     */
    private void openBottomSheetFragmentForIdType(EditText editText, String title, List<UserKYCModel> list) {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle dataBundle = new Bundle();
        dataBundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(list));
        dataBundle.putString("title", title);
        optionBottomSheetFragment.setArguments(dataBundle);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        optionBottomSheetFragment.setRowClickListener(genericOptionModel -> {
            editText.setText(genericOptionModel.getTitle());
            vehicleType = genericOptionModel.getTitle();
        });
    }

    /**
     * Each option uses the model's name as both title and key and keeps its id.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> userKYCModelList) {
        List<GenericOptionModel> genericOptionModelList = new ArrayList<>();
        for (UserKYCModel userKYCModel : userKYCModelList) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(userKYCModel.getName());
            genericOptionModel.setKey(userKYCModel.getName());
            genericOptionModel.setId(userKYCModel.getId());
            genericOptionModelList.add(genericOptionModel);
        }
        return genericOptionModelList;
    }

    @Override
    public void onStart() {
        // Listeners are attached here and cleared in onStop, so clicks are only handled while the
        // fragment is started.
        super.onStart();
        btnSubmitEmiData.setOnClickListener(this);
        etCustomerAddress.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        btnSubmitEmiData.setOnClickListener(null);
        etCustomerAddress.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // Only the proceed button is handled. District and vehicle type are not registered with
        // the validator, so they are checked here before the PIN is requested.
        switch (v.getId()) {
            case R.id.fab_proceed:
                if (isOwnerAddressValid() && isVehicleTypeValid())
                    requestForPin(null);
                break;
        }
    }

    /**
     * Strips "977-" and trims, then requires exactly ten characters; "977-" followed by ten digits
     * passes and stores those ten digits in customerMobileNumber.
     */
    private boolean isMobileNumberValid() {
        String mobileNumberWithPrefix = etEmiMobileNumber.getEditText().getText().toString();
        String mobileNumberWithoutPrefix = mobileNumberWithPrefix.replace("977-", "").trim();
        if (mobileNumberWithoutPrefix.length() == 10) {
            customerMobileNumber = mobileNumberWithoutPrefix;
            return true;
        } else return false;
    }

    /**
     * Six inputs are registered; district and vehicle type are left out, so the button's enabled
     * state depends only on these six.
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

    @Override
    public void onAllWidgetValidationSuccess() {
        // Runs when every registered input has reported valid, enabling and restyling the proceed
        // button.
        btnSubmitEmiData.changeBackground(true);
        btnSubmitEmiData.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        btnSubmitEmiData.changeBackground(false);
        btnSubmitEmiData.setEnabled(false);
    }

    /**
     * MAW needs at least eight characters and SYAKAR needs any text. Every other merchant code
     * passes and has its error cleared.
     */
    private boolean isCustomerIdValid() {
        Log.d(TAG, "merch code: " + merchantCode);
        if (merchantCode.equals("MAW")) {
            if (Objects.requireNonNull(etEMICustomerId.getEditText().getText()).length() < 8) {
                etEMICustomerId.setError(getString(R.string.emi_invalid_customer_id));
                return false;
            }
        }
        if (merchantCode.equals("SYAKAR")) {
            if (etEMICustomerId.getEditText().getText().toString().isEmpty()) {
                etEMICustomerId.setError(getString(R.string.emi_invalid_customer_id));
                return false;
            }
        }
        etEMICustomerId.setError(null);
        return true;
    }

    /**
     * Like the following name, address, vehicle type and vehicle number checks, this fails on
     * empty text with an error and otherwise clears the error.
     */
    private boolean isOwnerNameValid() {
        if (etEMICustomerName.getEditText().getText().toString().isEmpty()) {
            etEMICustomerName.setError(getString(R.string.emi_invalid_owner_name));
            return false;
        }
        etEMICustomerName.setError(null);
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
     * Strips "Rs. ", then requires an integer of at least 100: "Rs. 150" passes, "Rs. 99" fails,
     * and "Rs. 1.5" fails on the parse. The stripped text is stored in amount even when it fails.
     */
    private boolean isAmountValid() {
        amount = etEMIAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        if (amount.isEmpty()) {
            etEMIAmount.setError(getString(R.string.emi_invalid_amount));
            return false;
        } else {
            int parsedAmount;
            try {
                parsedAmount = Integer.parseInt(amount);
            } catch (NumberFormatException e) {
                etEMIAmount.setError(getString(R.string.emi_invalid_amount));
                return false;
            }
            if (parsedAmount < 100) {
                etEMIAmount.setError(getString(R.string.emi_invalid_amount));
                return false;
            } else {
                etEMIAmount.setError(null);
                return true;
            }
        }
    }

    /**
     * Opens the search list with every district and an empty recent list under the KYC district
     * module name. The pick writes the district label into the input and its key into
     * districtValue.
     */
    private void openDistrictList() {
        ArrayList<GenericSearchModel> recentSearch = new ArrayList<>();
        Bundle districtBundle = new Bundle();
        districtBundle.putParcelableArrayList("allItem", districtSearchModelList);
        districtBundle.putParcelableArrayList("recentItem", recentSearch);
        districtBundle.putString("ModuleName", Constants.HistoryModule.KYC_DISTRICT.name());
        GenericSearchListFragment genericSearchListFragment = new GenericSearchListFragment();
        genericSearchListFragment.setArguments(districtBundle);
        addFragmentToHostActivity(genericSearchListFragment, "");
        genericSearchListFragment.setListener(genericSearchModel -> {
            etCustomerAddress.getEditText().setText(genericSearchModel.getValue());
            districtValue = genericSearchModel.getKey();
            validator.updateWidgetState(R.id.input_receiver_district, true);
        });
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The inputs are snapshotted here, after the PIN, so later presenter calls use the values
        // the user confirmed with the PIN.
        pin = getPin();
        customerId = etEMICustomerId.getEditText().getText().toString().trim();
        loanBranch = etCustomerAddress.getEditText().getText().toString();
        vehicleType = etEMIVehicleType.getEditText().getText().toString();
        // An empty vehicle number is stored as an empty string; otherwise the trimmed text is
        // used.
        if (etEMIVehicleNumber.getEditText().getText().toString().isEmpty())
            vehicleNumber = "";
        else
            vehicleNumber = etEMIVehicleNumber.getEditText().getText().toString().trim();
        // All spaces are removed from the owner name, so "first last" becomes "firstlast".
        ownerName = etEMICustomerName.getEditText().getText().toString().trim().replace(" ", "");
        // Starts the presenter chain; the result comes back in onGettingBankCodeSuccessfully.
        presenter.postMerchantCodeForBankCode(merchantCode);
    }

    @Override
    public void onResume() {
        // onResume, onPause and onDestroy forward the lifecycle to the presenter after the base
        // class has handled it.
        super.onResume();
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9998 with RESULT_OK, and only while
        // Constants.FRAGMENT_DISTRICT_POSITION is 1, copies the "searchValue" extra into the
        // district input.
        if (requestCode == 9998) {
            if (resultCode == Activity.RESULT_OK && Constants.FRAGMENT_DISTRICT_POSITION == 1) {
                etCustomerAddress.getEditText().setText(data.getStringExtra("searchValue"));
            }
        }
    }

    /**
     * Builds the review screen from the cashback reply. Provider name and icon follow
     * merchantCode, the customer ID is the reviewed number, and the reward and cashback are kept
     * for the completion screen. A paying amount that isn't numeric makes Double.parseDouble
     * throw.
     */
    @Override
    public void onGettingEMICashBackInfo(String cashBackAmount, String transactionMessage, int chargeFlag, String payingAmount, String rewardPointAmount) {
        totalPayingAmount = Double.parseDouble(payingAmount);
        Bundle bundle = new Bundle();
        String providerName = merchantCode.equals("MAW") ? "Morang Auto Works" : "Venture Hire Purchase";
        int billerIcon = merchantCode.equals("MAW") ? R.drawable.ico_maw : R.drawable.ic_venture_hire_purchase;
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), providerName);
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), billerIcon);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.EMI.toString());
        bundle.putString(Constants.ReviewField.NUMBER.toString(), customerId);

        List<TransactionReviewInfoItemViewModel> infoList = new ArrayList<>();
        // The amount row shows the stripped amount with an "Rs " prefix, not the total with
        // charge.
        infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + amount, false, false));
        rewardvalueamount = rewardPointAmount;
        cashbackAmount = cashBackAmount;
        // A charge row and its amount are added only when chargeFlag is 0 and the message passes
        // the charge check. For example, a paying amount of "1000" with a charge of "10" gives a
        // TOTAL_AMOUNT of "1010.0". Otherwise chargeAmountValue is null.
        chargeAmountValue = null;
        if (chargeFlag == 0) {
            if (Utils.checkIfStringIsValidForCharge(transactionMessage)) {
                infoList.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), transactionMessage, false, false));
                totalPayingAmount = totalPayingAmount + Double.parseDouble(transactionMessage);
                chargeAmountValue = transactionMessage;
            }
        }
        // The total is written as a double string, so a paying amount of 1000 with no charge
        // becomes "1000.0".
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));

        TransactionReviewFragmentV2InfoViewModel transactionReviewInfo = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), infoList);
        // Passing this as the listener means confirming the review calls
        // onTransactionReviewSuccess.
        showTransactionReviewOnlyV3(transactionReviewInfo, bundle, this);
    }

    @Override
    public void onEMIDataInsertSuccessful(EMIResponse emiResponse, String message) {
        // On the success code, the bank code, account number, merchant name (a single space when
        // null) and reference ID from the insert reply are sent with the earlier amount and PIN to
        // make the payment. Otherwise the loading dialog is hidden and the message is shown.
        if (emiResponse != null && emiResponse.getResponseCode() == Constants.SUCCESS_CODE) {
            String key = emiResponse.getBankCode();
            String number = emiResponse.getAccountNumber();
            String name = emiResponse.getMerchantName() == null ? " " : emiResponse.getMerchantName();
            String purpose = emiResponse.getReferenceId();
            presenter.postDataForEMIPayment(key, number, name, amount, purpose, pin);
        } else {
            showLoadingDialog(false, "");
            showError(message);
        }
    }

    @Override
    public void onEMIPaymentTransactionComplete(String message) {
        // The current fragment is popped first, then the completion screen shows the total with
        // charge, the stored charge and reward, and the presenter's message as the transaction ID.
        popExistingFragmentFromStackInHostActivity();
        int genericSuccessIcon = merchantCode.equals("MAW") ? R.drawable.ico_maw : R.drawable.ic_venture_hire_purchase;
        int aboutUsHeader = R.drawable.about_us_header;
        String purposeName = "Paid for Emi Payment";
        String footer = "See Receipt";
        String dialogMessage = "Done";

        GenericTransactionCompleteModel genericCashDepositTransactionCompleteModel
                = new GenericTransactionCompleteModel(genericSuccessIcon, aboutUsHeader,
                String.valueOf(totalPayingAmount), dialogMessage, purposeName, footer, Constants.Module.EMI.name(),"", null);

        genericCashDepositTransactionCompleteModel.setCharge(chargeAmountValue);
        genericCashDepositTransactionCompleteModel.setRewardPoint(rewardvalueamount);
        genericCashDepositTransactionCompleteModel.setTranID(message);
        genericCashDepositTransactionCompleteModel.setTotalPaying(String.valueOf(totalPayingAmount));
        // The customer ID slot gets the depositor's mobile number, while the typed customer ID
        // goes into extra4.
        genericCashDepositTransactionCompleteModel.setCustomerID(customerMobileNumber);
        genericCashDepositTransactionCompleteModel.setCustomerName(etEMICustomerName.getEditText().getText().toString().trim());
        genericCashDepositTransactionCompleteModel.setExtra2(merchantCode.equals("MAW") ? "Morang Auto Works" : "Venture Hire Purchase");
        genericCashDepositTransactionCompleteModel.setExtra3(etCustomerAddress.getEditText().getText().toString());
        genericCashDepositTransactionCompleteModel.setExtra4(customerId);
        genericCashDepositTransactionCompleteModel.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(genericCashDepositTransactionCompleteModel, null);
    }

    @Override
    public void onGettingBankCodeSuccessfully(String bankCode) {
        // Links the bank-code step to the cashback step, reusing the PIN and amount stored
        // earlier.
        presenter.getEMICashBackInfo(pin, amount, bankCode);
    }

    @Override
    public void onGettingShowRoomList(ShowRoomResponse response, String message) {

    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        // These three methods map the presenter's UI requests onto the base fragment's progress,
        // pop-up and error helpers.
        showProgressBar(show, message);

    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getString(R.string.try_again));
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Sends the values snapshotted at PIN time, except the depositor name, which is read from
        // its input at this moment.
        presenter.postDataForEMIInsert(customerId, loanBranch, vehicleType, vehicleNumber, ownerName, etEmiDepositedBy.getEditText().getText().toString().trim(), customerMobileNumber, merchantCode, amount, pin);
    }
}
