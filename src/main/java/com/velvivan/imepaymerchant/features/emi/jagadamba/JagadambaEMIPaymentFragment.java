/*
 * Collects an EMI payment for one lender: six text inputs are validated as the user types, two
 * pickers fill the district and vehicle type, and a proceed button starts a chain of presenter
 * calls. Once the proceed click passes the two picker checks, the base class asks for a PIN. Its
 * callback copies the form into fields and asks the presenter for a bank code, and that reply in
 * turn requests cashback and charge info. The charge reply builds a review screen. Confirming the
 * review posts an EMI insert, a successful insert posts the payment, and the payment callback
 * shows the completion screen. The copied fields, pin and totalPayingAmount are state shared
 * across these callbacks, so each step relies on the one before it having run.
 */
package com.velvivan.imepaymerchant.features.emi.jagadamba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.AgentREGNInfoSearchActivity;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.emi.EMIPaymentContract;
import com.velvivan.imepaymerchant.features.emi.EMIPaymentPresenter;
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
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * Acts as the presenter's view, the review listener and the validator listener, so presenter
 * replies, review confirmation and the button's enabled state all come back to this instance.
 */
public class JagadambaEMIPaymentFragment extends BaseTransactionWithLaterPinRequestFragment implements EMIPaymentContract, TransactionReviewFragmentV3.TransactionReviewListener, View.OnClickListener, WidgetValidator.WidgetValidatorListener {
    /**
     * Created in init during onViewCreated; the lifecycle overrides below forward onResume,
     * onPause and onDestroy to it.
     */
    private EMIPaymentContract.EMIUserInputFragmentPresenterInterface presenter;
    /**
     * Enabled or disabled only by the validator callbacks; its clicks reach onClick only between
     * onStart and onStop.
     */
    @BindView(R.id.fab_proceed)
    CustomFloatingButton btnSubmitEmiData;
    @BindView(R.id.et_emi_customer_id)
    CustomOuterInput etEMICustomerId;
    /**
     * Filled by the district pickers; its text becomes loanBranch in the insert call and extra3 on
     * the completion screen.
     */
    @BindView(R.id.et_emi_customer_address)
    CustomOuterInput etCustomerAddress;
    @BindView(R.id.et_emi_customer_name)
    CustomOuterInput etEMICustomerName;
    @BindView(R.id.et_emi_vehicle_number)
    CustomOuterInput etEMIVehicleNumber;
    @BindView(R.id.et_emi_deposited_by)
    CustomOuterInput etEmiDepositedBy;
    @BindView(R.id.et_emi_mobile_number)
    CustomOuterInput etEmiMobileNumber;
    @BindView(R.id.et_emi_amount)
    CustomOuterInput etEMIAmount;
    @BindView(R.id.et_emi_vehicle_type)
    CustomOuterInput etEMIVehicleType;
    /**
     * Service charge from the latest cashback reply, read again when the completion model is
     * built.
     */
    private String chargeAmountValue;
    private String cashbackAmount;
    private String amount;
    /**
     * Taken from the base class once the PIN step succeeds and reused for the cashback, insert and
     * payment calls.
     */
    private String pin;
    /**
     * Key of the district picked in openDistrictList; the insert call sends the visible district
     * text rather than this key.
     */
    private String districtValue = "";
    /**
     * Appended to by getList from the bundled district JSON and handed whole to the search list
     * fragment.
     */
    private ArrayList<GenericSearchModel> districtSearchModelList = new ArrayList<>();

    /**
     * Copied from the form in onPinReceivedSuccessfully, so edits made after the PIN step do not
     * reach the insert; depositor name and mobile are instead read from their fields at insert
     * time.
     */
    private String customerId;
    private String loanBranch;
    private String vehicleType;
    private String vehicleNumber;
    private String ownerName;
    private String depositedBy;
    /**
     * Written by isMobileNumberValid whenever the stripped text is non-empty, even when it is not
     * ten digits, and later shown as the customer ID on the completion screen.
     */
    private String customerMobileNumber;
    private String merchantCode;
    private WidgetValidator validator;
    /**
     * Amount paying plus any service charge, turned into text with String.valueOf, so 1000 plus a
     * charge of 10 shows as "1010.0".
     */
    private double totalPayingAmount = 0;
    private String rewardvalueamount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_jagadamba_emi_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before the layout is used so the window resizes above the keyboard; requireNonNull
        // throws if the fragment is not attached.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since every call below touches the bound inputs.
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        // Creates the validator that the text watchers and the district picker callback rely on.
        init();
        // Reads each district entry's id from "DistrictId" and its display name from "District".
        getList("DistrictId", "District");
        handleClickListeners();
    }

    /**
     * Builds the presenter and validator, then registers inputs; the validator must exist before
     * inputValidation, because the watchers it attaches call it on every change.
     */
    private void init() {
        presenter = new EMIPaymentPresenter(this);
        validator = new WidgetValidator(this);
        inputValidation();
    }

    /**
     * Returns the "DistrictList" array from the bundled district JSON, or null if parsing fails;
     * onClick calls it again to pass the raw array to the search activity.
     */
    private JSONArray districtArray() {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONObject(Mocker.getDistrictList()).getJSONArray("DistrictList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Turns each entry into a key and value model: an entry whose DistrictId is "5" and District
     * is "X" becomes key "5", value "X". Entries are appended without clearing the list first.
     */
    private void getList(String idName, String valueName) {
        JSONArray jsonArray = districtArray();
        try {
            // Works on a copy re-parsed from the array's text; a JSONException on any entry ends
            // the loop, and entries added before it stay in the list.
            JSONArray array = new JSONArray(jsonArray.toString());
            for (int i = 0; i < array.length(); i++) {
                GenericSearchModel searchModel = new GenericSearchModel(array.getJSONObject(i).getString(idName), array.getJSONObject(i).getString(valueName), Constants.HistoryModule.DEPOSIT_MONEY.name());
                districtSearchModelList.add(searchModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Free-text fields move focus with IME next and the amount field uses Done, so the keyboard
     * closes at the last field; district and vehicle type get a drawable and no input config,
     * since pickers fill them.
     */
    private void setUpMaterialInputWithHints() {
        etEMICustomerId.setHelperTextAndHintText(getString(R.string.customer_id), getString(R.string.assistive_customer_id));
        etEMICustomerId.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        etEMICustomerName.setHelperTextAndHintText(getString(R.string.owner_name), getString(R.string.assistive_owner_name));
        etEMICustomerName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        etCustomerAddress.setHelperTextAndHintText(getString(R.string.district), getString(R.string.assistive_enter_district));
        etCustomerAddress.setDrawable();
        etEMIVehicleType.setHelperTextAndHintText(getString(R.string.vehicle_type), getString(R.string.assistive_vehicle_type));
        etEMIVehicleType.setDrawable();
        etEMIVehicleNumber.setHelperTextAndHintText(getString(R.string.vehicle_number), getString(R.string.assistive_vehicle_number));
        etEMIVehicleNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        etEmiDepositedBy.setHelperTextAndHintText(getString(R.string.deposited_by), getString(R.string.assistive_depositor));
        etEmiDepositedBy.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        etEmiMobileNumber.setHelperTextAndHintText(getString(R.string.depositor_mobile_number), getString(R.string.assistive_depositor_mobile));
        etEmiMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        etEMIAmount.setHelperTextAndHintText(getString(R.string.amount), getString(R.string.assistive_amount));
        etEMIAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_DONE);
    }


    /**
     * One watcher per input; the switch on viewId makes each watcher revalidate only its own field
     * on every change and report the result to the validator.
     */
    private void setMaterialTextWatcher(CustomOuterInput view, int viewId) {
        view.getEditText().addTextChangedListener(new TextWatcher() {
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
                            // The prefix is re-applied on each change; isMobileNumberValid strips
                            // "977-" off again before counting digits.
                            etEmiMobileNumber.addPrefixOnEditText("977-", etEmiMobileNumber.getEditText(), etEmiMobileNumber.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.et_emi_mobile_number, isMobileNumberValid());
                        }
                        break;
                    case R.id.et_emi_amount:
                        if (etEMIAmount.getEditText().getText() != null) {
                            // As with the mobile field, isAmountValid removes "Rs. " before
                            // parsing, so the prefix never counts toward the number.
                            etEMIAmount.addPrefixOnEditText("Rs. ", etEMIAmount.getEditText(), etEMIAmount.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.et_emi_amount, isAmountValid());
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
     * Clicks on the inner edit texts open the in-app pickers, while clicks on the outer district
     * container go through onClick and the search activity instead.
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
                openBottomSheetFragmentForIdType(etEMIVehicleType.getEditText(), "Vehicle Type", getVehicleType());
            }

        });
    }

    /**
     * One option per Constants.vehicleStaticText entry, with its index as the id text, so entry 0
     * gets id "0".
     */
    private List<UserKYCModel> getVehicleType() {
        List<UserKYCModel> vehicleType = new ArrayList<>();
        for (int i = 0; i < Constants.vehicleStaticText.length; i++) {
            vehicleType.add(new UserKYCModel(String.valueOf(i), Constants.vehicleStaticText[i]));
        }
        return vehicleType;
    }

    /**
     * Opens the searchable district list with no recent items; the listener fills the field with
     * the chosen value and keeps its key in districtValue.
     */
    private void openDistrictList() {
        ArrayList<GenericSearchModel> recentItemList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", districtSearchModelList);
        bundle.putParcelableArrayList("recentItem", recentItemList);
        bundle.putString("ModuleName", Constants.HistoryModule.KYC_DISTRICT.name());
        GenericSearchListFragment searchOSagencyFragment = new GenericSearchListFragment();
        searchOSagencyFragment.setArguments(bundle);
        addFragmentToHostActivity(searchOSagencyFragment, "");
        searchOSagencyFragment.setListener(model -> {
            etCustomerAddress.getEditText().setText(model.getValue());
            districtValue = model.getKey();
            validator.updateWidgetState(R.id.input_receiver_district, true);
        });
    }

    /**
     * Shows the options in a bottom sheet; a row click writes the chosen title into the given edit
     * text, and the vehicle type is then checked only when proceed is pressed.
     */
    private void openBottomSheetFragmentForIdType(EditText editText, String title, List<UserKYCModel> model) {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(model));
        bundle.putString("title", title);
        optionBottomSheetFragment.setArguments(bundle);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        optionBottomSheetFragment.setRowClickListener(optionModel -> editText.setText(optionModel.getTitle()));
    }

    /**
     * Title and key both carry the display name; the id comes from the model's id.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> district) {
        List<GenericOptionModel> genericOptionModels = new ArrayList<>();
        for (UserKYCModel model : district) {
            GenericOptionModel optionModel = new GenericOptionModel();
            optionModel.setTitle(model.getName());
            optionModel.setKey(model.getName());
            optionModel.setId(model.getId());
            genericOptionModels.add(optionModel);
        }
        return genericOptionModels;
    }

    @Override
    public void onStart() {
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
        switch (v.getId()) {
            case R.id.fab_proceed:
                // Address and vehicle type are not registered with the validator, so they are
                // checked here; because of the short-circuit, an empty address stops the vehicle
                // type error from showing.
                if (isOwnerAddressValid() && isVehicleTypeValid()) {
                    // The base class runs the PIN step; on success it calls
                    // onPinReceivedSuccessfully, which starts the presenter chain.
                    requestForPin(null);
                }
                break;
            case R.id.et_emi_customer_address: {
                // onActivityResult applies the result only while FRAGMENT_DISTRICT_POSITION is 1,
                // so this static must be set before the activity starts.
                Constants.FRAGMENT_POSITION = 2;
                Constants.FRAGMENT_DISTRICT_POSITION = 1;
                Intent intent = new Intent(getActivity(), AgentREGNInfoSearchActivity.class);
                intent.putExtra("searchListData", districtArray().toString());
                intent.putExtra("searchListDataTitle", "Select District");
                intent.putExtra("searchListDataFilter", "");
                // Request code 9998 is the one onActivityResult matches.
                startActivityForResult(intent, 9998);
                break;
            }
        }
    }

    /**
     * Only these six ids take part in the validator's all-pass check that enables the button.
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
     * Passes at five or more characters, so "1234" fails and "12345" passes; it updates the
     * validator and error text itself as well as returning the result.
     */
    private boolean isCustomerIdValid() {
        boolean valid = false;
        if (!etEMICustomerId.getEditText().getText().toString().isEmpty() && etEMICustomerId.getEditText().getText().toString().length() >= 5) {
            validator.updateWidgetState(R.id.et_emi_customer_id, true);
            etEMICustomerId.setError(null);
            valid = true;
        } else {
            validator.updateWidgetState(R.id.et_emi_customer_id, false);
            etEMICustomerId.setError(getString(R.string.emi_invalid_customer_id));
        }
        return valid;
    }

    /**
     * Only emptiness is checked and the text is not trimmed, so a single space passes; the vehicle
     * number and depositor checks below follow the same rule.
     */
    private boolean isOwnerNameValid() {
        boolean valid = false;
        if (!etEMICustomerName.getEditText().getText().toString().isEmpty()) {
            etEMICustomerName.setError(null);
            valid = true;
        } else {
            etEMICustomerName.setError(getString(R.string.emi_invalid_owner_name));
        }
        return valid;
    }

    /**
     * Used only by the proceed click, since this field has no watcher.
     */
    private boolean isOwnerAddressValid() {
        boolean valid = false;
        if (!etCustomerAddress.getEditText().getText().toString().isEmpty()) {
            etCustomerAddress.setError(null);
            valid = true;
        } else {
            etCustomerAddress.setError(getString(R.string.emi_invalid_owner_address));
        }
        return valid;
    }

    private boolean isVehicleTypeValid() {
        boolean valid = false;
        if (!etEMIVehicleType.getEditText().getText().toString().isEmpty()) {
            etEMIVehicleType.setError(null);
            valid = true;
        } else {
            etEMIVehicleType.setError(getString(R.string.emi_invalid_vehicle_type));
        }
        return valid;
    }

    private boolean isVehicleNumberValid() {
        boolean valid = false;
        if (!etEMIVehicleNumber.getEditText().getText().toString().isEmpty()) {
            etEMIVehicleNumber.setError(null);
            valid = true;
        } else {
            etEMIVehicleNumber.setError(getString(R.string.emi_invalid_vehicle_number));
        }
        return valid;
    }

    private boolean isDepositorNameValid() {
        boolean valid = false;
        if (!etEmiDepositedBy.getEditText().getText().toString().isEmpty()) {
            etEmiDepositedBy.setError(null);
            valid = true;
        } else {
            etEmiDepositedBy.setError(getString(R.string.invalid_depositor_name));
        }
        return valid;
    }

    /**
     * "977-1234567890" becomes "1234567890", ten digits, and passes; no error text is set for this
     * field either way.
     */
    private boolean isMobileNumberValid() {
        boolean valid = false;
        String phoneNumber = etEmiMobileNumber.getEditText().getText().toString().replace("977-", "").trim();
        if (phoneNumber.length() > 0) {
            customerMobileNumber = phoneNumber;
            if (phoneNumber.length() == 10) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * "Rs. 150" becomes "150" and passes, while "Rs. 99" fails; anything under 100 shows the
     * amount error.
     */
    private boolean isAmountValid() {
        boolean valid = false;
        String amount = Objects.requireNonNull(etEMIAmount.getEditText().getText()).toString().replace("Rs. ", "").trim();
        if (!amount.isEmpty()) {
            int amountValue;
            try {
                // Decimals, letters or values beyond int range fail to parse, become 0 and so fail
                // the minimum.
                amountValue = Integer.parseInt(amount);
            } catch (NumberFormatException e) {
                amountValue = 0;
            }
            if (amountValue >= 100) {
                etEMIAmount.setError(null);
                valid = true;
            } else {
                etEMIAmount.setError(getString(R.string.emi_invalid_amount));
            }
        } else {
            etEMIAmount.setError(getString(R.string.emi_invalid_amount));
        }
        return valid;
    }

    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        customerId = etEMICustomerId.getEditText().getText().toString().trim();
        loanBranch = etCustomerAddress.getEditText().getText().toString();
        vehicleType = etEMIVehicleType.getEditText().getText().toString();
        // An empty vehicle number is sent as "", otherwise the trimmed text.
        if (etEMIVehicleNumber.getEditText().getText().toString().isEmpty()) {
            vehicleNumber = "";
        } else {
            vehicleNumber = etEMIVehicleNumber.getEditText().getText().toString().trim();
        }
        ownerName = etEMICustomerName.getEditText().getText().toString().trim();
        merchantCode = "JCIPL";
        amount = etEMIAmount.getEditText().getText().toString().trim();
        // The reply arrives at onGettingBankCodeSuccessfully.
        presenter.postMerchantCodeForBankCode(merchantCode);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Presenter lifecycle follows the fragment's; onPause and onDestroy below do the same.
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The static district flag set in onClick must still be 1, as well as the request code and
        // OK result; the text is set without updating the validator.
        if (requestCode == 9998 && resultCode == Activity.RESULT_OK && Constants.FRAGMENT_DISTRICT_POSITION == 1) {
            etCustomerAddress.getEditText().setText(intent.getStringExtra("searchValue"));
        }
    }


    /**
     * Called by the validator when all six registered inputs pass; the next override handles any
     * of them failing.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        btnSubmitEmiData.changeBackground(true);
        btnSubmitEmiData.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        btnSubmitEmiData.changeBackground(false);
        btnSubmitEmiData.setEnabled(false);
    }

    @Override
    public void onTransactionReviewSuccess(Bundle extraBundle) {
        presenter.postDataForEMIInsert(customerId, loanBranch, vehicleType, vehicleNumber, ownerName, etEmiDepositedBy.getEditText().getText().toString().trim(), etEmiMobileNumber.getEditText().getText().toString(), merchantCode, amount, pin);
    }

    @Override
    public void onGettingBankCodeSuccessfully(String bankCode) {
        presenter.getEMICashBackInfo(pin, amount, bankCode);
    }

    @Override
    public void onGettingEMICashBackInfo(String cashBackValue, String chargeAmountValue, int errorCode, String amountPaying ,String rewardvalueamount) {
        totalPayingAmount = Double.parseDouble(amountPaying);
        Bundle mBundle = new Bundle();
        // Sets the provider, icon, module and customer ID shown on the review screen.
        mBundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Jagdamba Credit");
        mBundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ico_jagdamba);
        mBundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        mBundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.EMI.toString());
        mBundle.putString(Constants.ReviewField.NUMBER.toString(), customerId);
        List<TransactionReviewInfoItemViewModel> infoItemViewModelList = new ArrayList<>();
        // The amount row shows the amount copied at the PIN step.
        infoItemViewModelList.add(new TransactionReviewInfoItemViewModel(getString(R.string.transaction_amount), "Rs " + amount, false,false));
        this.rewardvalueamount= rewardvalueamount;
        this.cashbackAmount = cashBackValue;
        // The charge row and chargeAmountValue are set only when a charge comes back. If none
        // does, chargeAmountValue is null, and the completion screen receives that.
        this.chargeAmountValue = null;
        if (chargeAmountValue != null && !chargeAmountValue.equalsIgnoreCase("")) {
            infoItemViewModelList.add(new TransactionReviewInfoItemViewModel(getString(R.string.label_service_charge), chargeAmountValue));
            totalPayingAmount = totalPayingAmount + Double.parseDouble(chargeAmountValue);
            this.chargeAmountValue = chargeAmountValue;
        }
        // The review total includes the charge added above.
        mBundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPayingAmount));
        TransactionReviewFragmentV2InfoViewModel mReviewInfo = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), infoItemViewModelList);
        // Confirming the review calls onTransactionReviewSuccess on this fragment.
        showTransactionReviewOnlyV3(mReviewInfo, mBundle, this);
    }


    @Override
    public void onGettingShowRoomList(ShowRoomResponse response, String message) {

    }

    @Override
    public void onEMIDataInsertSuccessful(EMIResponse response, String message) {
        // Proceeds only for a non-null response whose code equals Constants.SUCCESS_CODE; a
        // missing merchant name is sent as a single space.
        if (response != null && response.getResponseCode() == Constants.SUCCESS_CODE) {
            String bankCode = response.getBankCode();
            String accountNumber = response.getAccountNumber();
            String accountNumberPurpose;
            if (response.getMerchantName() != null) {
                accountNumberPurpose = response.getMerchantName();
            } else {
                accountNumberPurpose = " ";
            }
            String referenceId = response.getReferenceId();
            // Payment completion arrives at onEMIPaymentTransactionComplete.
            presenter.postDataForEMIPayment(bankCode, accountNumber, accountNumberPurpose, amount, referenceId, pin);
        } else {
            // Hides the loading dialog before showing the error, since the chain stops here.
            showLoadingDialog(false, "");
            showError(message);
        }
    }

    @Override
    public void onEMIPaymentTransactionComplete(String transactionId) {
        // Pops the top fragment from the host's stack before the completion screen is shown.
        popExistingFragmentFromStackInHostActivity();
        // The shown amount is the total including any charge, not the entered amount.
        GenericTransactionCompleteModel model = new GenericTransactionCompleteModel(R.drawable.ico_jagdamba, R.drawable.about_us_header, String.valueOf(totalPayingAmount), "Done", "Paid for Jagdamba Credit", "See Receipt", Constants.Module.EMI.name(), "", null);
        model.setCharge(chargeAmountValue);
        model.setRewardPoint(rewardvalueamount);
        model.setTranID(transactionId);
        model.setTotalPaying(String.valueOf(totalPayingAmount));
        // Customer ID here is the depositor mobile, while extra4 carries the entered customer ID.
        model.setCustomerID(customerMobileNumber);
        model.setCustomerName(etEMICustomerName.getEditText().getText().toString().trim());
        model.setExtra2("Jagdamba Credit");
        model.setExtra3(etCustomerAddress.getEditText().getText().toString());
        model.setExtra4(customerId);
        model.setToolbarTitle("Review Transaction");
        showGenericTransactionCompleteScreen(model, null);
    }

    @Override
    public void showLoadingDialog(boolean show, String reason) {
        showProgressBar(show, reason);
    }

    @Override
    public void showToastMessage(String toastMessage) {
        showPopUpMessage(toastMessage);
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getString(R.string.try_again));
    }


}
