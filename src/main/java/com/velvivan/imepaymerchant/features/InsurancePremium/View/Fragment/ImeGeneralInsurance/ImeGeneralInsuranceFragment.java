/*
 * Collects an insurance premium payment: policy type, insurance type, issuing branch, number type,
 * the policy, bill or debit note number, customer details and amount. The fragment key from the
 * arguments picks the toolbar title, merchant code, history module and extra number types.
 * Pick-lists come from a FetchDetailsResponse observed on the activity-scoped GenericViewModel,
 * and picks are made in a GenericSearchListFragment whose callback writes back into the touched
 * field. Each edit feeds a WidgetValidator, whose all-valid and any-failed callbacks show or hide
 * the fab. Pressing the fab builds a DirectInsurancePaymentEntity and publishes it through the
 * same GenericViewModel.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ImeGeneralInsurance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.NumberType;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.DirectInsurancePaymentEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.BranchListItem;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.FetchDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.InsurancPolicyListItem;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.InsuranceTypeListItem;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import android.view.inputmethod.EditorInfo;

/**
 * Serves several insurers from one layout, switching on the "FragmentKey" argument, and implements
 * WidgetValidatorListener so the validator can toggle the submit button.
 */
public class ImeGeneralInsuranceFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener{

    @BindView(R.id.coi_policyType)
    CustomOuterInput coiPolicyType;
    @BindView(R.id.coi_insuranceType)
    CustomOuterInput coiInsuranceType;
    @BindView(R.id.coi_issuingBranch)
    CustomOuterInput coiIssuingBranch;
    @BindView(R.id.coi_numberType)
    CustomOuterInput coiNumberType;
    @BindView(R.id.coi_policyNumber)
    CustomOuterInput coiPolicyNumber;
    @BindView(R.id.coi_customerName)
    CustomOuterInput coiCustomerName;
    @BindView(R.id.coi_mobileNumber)
    CustomOuterInput coiMobileNumber;
    @BindView(R.id.coi_email)
    CustomOuterInput coiEmail;
    @BindView(R.id.coi_amount)
    CustomOuterInput coiAmount;
    @BindView(R.id.fab)
    CustomFloatingButton fab;



    /**
     * Raw lists from the observed FetchDetailsResponse; they are replaced whenever a new response
     * arrives and then converted into the search model lists below.
     */
    List<InsuranceTypeListItem> insuranceTypeList = new ArrayList<>();
    List<InsurancPolicyListItem> policyListItems = new ArrayList<>();
    List<BranchListItem> branchListItems = new ArrayList<>();
    /**
     * Filled by setNumberTypeValue during init, so it already holds its entries when getNumberType
     * copies it.
     */
    List<NumberType> numberTypeList = new ArrayList<>();

    /**
     * Lists handed to GenericSearchListFragment under "allItem"; the get* converters append to
     * them and never clear them.
     */
    private ArrayList<GenericSearchModel> searchModelListPolicyType = new ArrayList<>();
    private ArrayList<GenericSearchModel> searchModelListInsuranceType = new ArrayList<>();
    private ArrayList<GenericSearchModel> searchModelListIssuingBranch = new ArrayList<>();
    private ArrayList<GenericSearchModel> searchModelListNumberType = new ArrayList<>();
    private WidgetValidator validator;
    /**
     * Most recently opened search list, kept so setListener can attach the pick callback to that
     * instance.
     */
    private GenericSearchListFragment fragment;

    /**
     * type holds the chosen number type label and drives both setValue and the min/max bounds; the
     * other three hold the last picked search values.
     */
    String type = "",policyType = "",insuranceType= "",branchType= "";
    private boolean isPolicyNumberValid = false;
    /**
     * After setValue exactly one of these three carries the typed number when type matches a known
     * label, and the other two are empty strings.
     */
    String policyNumber;
    String billNumber;
    String debitNoteNumber;
    /**
     * Kept after init because setPolicyNumberHintsAndMaxMinvalue switches on it again each time a
     * number type is picked.
     */
    private String fragmentkey;
    /**
     * min and max are the allowed trimmed length of the number field; both stay 0 until a number
     * type is picked.
     */
    private int max;
    private int min;
    private String selectedAmount = "";
    String merchantCode;
    /**
     * Default module name; manageView replaces it for known keys, and openSearchFragment passes it
     * to the search list.
     */
    private String module = Constants.HistoryModule.INSURANCE_IME_GENERAL.name();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: init fills numberTypeList before getNumberType copies it, and
        // setUpMaterialInputWithHints creates the validator that the text watchers and
        // registrations use.
        View view = inflater.inflate(R.layout.insurance_payment_direct_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        getNumberType();
        listenLiveData();
        registerTextWatcher();
        setUpMaterialInputWithHints();
        return view;
    }

    private void registerTextWatcher() {
        validator = new WidgetValidator(this);
    }



    /**
     * Builds the validator, registers the fields it tracks, and configures each input; the email
     * field is not among the registered widgets.
     */
    private void setUpMaterialInputWithHints() {
        validator = new WidgetValidator(this, 100000.0, 100.0);
        validator.registerWidgetForValidation(R.id.coi_policyType);
        validator.registerWidgetForValidation(R.id.coi_insuranceType);
        validator.registerWidgetForValidation(R.id.coi_issuingBranch);
        validator.registerWidgetForValidation(R.id.coi_numberType);
        validator.registerWidgetForValidation(R.id.coi_policyNumber);
        validator.registerWidgetForValidation(R.id.coi_customerName);
        validator.registerWidgetForValidation(R.id.coi_mobileNumber);
        validator.registerWidgetForValidation(R.id.coi_amount);
        validator.registerWidgetForValidation(R.id.coi_policyNumber);

        coiPolicyType.setHelperTextAndHintText(getContext().getResources().getString(R.string.policy_type), getContext().getResources().getString(R.string.select_policy_type));
        // Returning true consumes the touch, so the field opens the pick list instead of accepting
        // typed text; the same pattern repeats for the other three picker fields.
        coiPolicyType.getEditText().setOnTouchListener((v, event) -> {
            openSearchFragment(searchModelListPolicyType,coiPolicyType.getEditText());
            Utils.disablefor1sec(coiPolicyType.getEditText());
            return true;
        });
        coiPolicyType.setDrawable();

        coiInsuranceType.setHelperTextAndHintText(getResources().getString(R.string.insurance_type1), getResources().getString(R.string.select_insurance_type));
        coiInsuranceType.getEditText().setOnTouchListener((v, event) -> {
            openSearchFragment(searchModelListInsuranceType,coiInsuranceType.getEditText());
            Utils.disablefor1sec(coiInsuranceType.getEditText());
            return true;
        });
        coiInsuranceType.setDrawable();

        coiIssuingBranch.setHelperTextAndHintText(getResources().getString(R.string.issuing_branch), getResources().getString(R.string.select_issuing_branch));
        coiIssuingBranch.getEditText().setOnTouchListener((v, event) -> {
            openSearchFragment(searchModelListIssuingBranch,coiIssuingBranch.getEditText());
            Utils.disablefor1sec(coiIssuingBranch.getEditText());
            return true;
        });
        coiIssuingBranch.setDrawable();

        coiNumberType.setHelperTextAndHintText(getResources().getString(R.string.number_type), getResources().getString(R.string.select_number_type));
        coiNumberType.getEditText().setOnTouchListener((v, event) -> {
            openSearchFragment(searchModelListNumberType,coiNumberType.getEditText());
            Utils.disablefor1sec(coiNumberType.getEditText());
            return true;
        });
        coiNumberType.setDrawable();

        coiPolicyNumber.setHelperTextAndHintText(getResources().getString(R.string.enter_number), "");
        coiPolicyNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        // Stays disabled until a number type is picked, because setPolicyNumberHintsAndMaxMinvalue
        // enables it and sets the length bounds the validation relies on.
        coiPolicyNumber.setEnabled(false);


        coiCustomerName.setHelperTextAndHintText(getResources().getString(R.string.customer_name1), getResources().getString(R.string.enter_customer_name));
        coiCustomerName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);


        coiAmount.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), getResources().getString(R.string.err_enter_amount));
        coiAmount.configureEditText(InputType.TYPE_CLASS_NUMBER,10,EditorInfo.IME_ACTION_NEXT);
        // Gives the amount field the "Rs. " display prefix, which validateAmount strips again
        // before parsing.
        coiAmount.setFocusChangeListener(coiAmount.getEditText(), coiAmount, "Rs. ");


        coiMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_mobile_number), getResources().getString(R.string.assistive_customer_mobile_number));
        coiMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER,10,EditorInfo.IME_ACTION_NEXT);
        // Mobile field uses the "977-" display prefix, which isMobileNumberValid removes before
        // checking.
        coiMobileNumber.setFocusChangeListener(coiMobileNumber.getEditText(), coiMobileNumber, "977-");


        coiEmail.setHelperTextAndHintText(getContext().getResources().getString(R.string.email), getResources().getString(R.string.err_invalid_email));
        coiEmail.configureEditText(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 0, EditorInfo.IME_ACTION_NEXT);

        // Picker fields other than number type have no watcher; their state is set in the
        // search-list callback instead.
        setMaterialTextWatcher(coiNumberType, R.id.coi_numberType);
        setMaterialTextWatcher(coiAmount, R.id.coi_amount);
        setMaterialTextWatcher(coiCustomerName, R.id.coi_customerName);
        setMaterialTextWatcher(coiMobileNumber, R.id.coi_mobileNumber);
        setMaterialTextWatcher(coiPolicyNumber, R.id.coi_policyNumber);

        // These widgets start out marked as valid
        validator.updateWidgetState(R.id.coi_customerName,true);
        validator.updateWidgetState(R.id.coi_numberType,true);

    }
    /**
     * Attaches one watcher per field; widgetId picks the validation branch, so the same anonymous
     * class serves every field.
     */
    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, final int widgetId) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence sequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence sequence, final int i, final int i1, final int i2) {
                // Runs on every keystroke and reports the field's validity to the validator, which
                // in turn may show or hide the fab.
                switch (widgetId) {
                    case R.id.coi_amount:
                        if (coiAmount != null && coiAmount.getEditText() != null) {
                            // Re-applies the prefix when the text already contains "Rs", then
                            // validates the numeric part.
                            if (coiAmount.getEditText().getText().toString().contains("Rs")) {
                                coiAmount.addPrefixOnEditText("Rs. ",coiAmount.getEditText(),coiAmount.getEditText().getText().toString());
                            }
                            validator.updateWidgetState(R.id.coi_amount, validateAmount());
                        }
                        break;
                    case R.id.coi_customerName:
                        validator.updateWidgetState(R.id.coi_customerName,validateCustomerName());
                        break;
                    case R.id.coi_mobileNumber:
                        validator.updateWidgetState(R.id.coi_mobileNumber,isMobileNumberValid());
                        break;
                    case R.id.coi_policyNumber:
                        // isValidNumberType already updates the validator itself; this call
                        // records its return value once more.
                        validator.updateWidgetState(R.id.coi_policyNumber,isValidNumberType());
                        break;

                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // After a non-empty edit the display prefix is applied again, so the prefix stays
                // in front of whatever the user typed.
                switch (widgetId) {
                    case R.id.coi_amount:
                        if (coiAmount != null && coiAmount.getEditText() != null &&
                                !coiAmount.getEditText().getText().toString().isEmpty()) {
                            coiAmount.addPrefixOnEditText("Rs. ",coiAmount.getEditText(),coiAmount.getEditText().getText().toString());
                        }
                        break;
                    case R.id.coi_mobileNumber:
                        if (coiMobileNumber != null && coiMobileNumber.getEditText() != null &&
                                !coiMobileNumber.getEditText().getText().toString().isEmpty()) {
                            coiMobileNumber.addPrefixOnEditText("977-",coiMobileNumber.getEditText(),coiMobileNumber.getEditText().getText().toString());
                        }
                        break;


                }
            }
        });
    }

    /**
     * Any non-empty name passes; an empty one sets the invalid-name error and returns false.
     */
    private boolean validateCustomerName() {
        if (coiCustomerName.getEditText().getText().toString().length() < 1) {
            coiCustomerName.setError(getString(R.string.invalid_customer_name));
            return false;
        }
        coiCustomerName.setError(null);
        return true;
    }

    /**
     * Rejects values shorter than four characters with the invalid policy number error.
     */
    private boolean validPolicyNumber() {
        if (coiPolicyNumber.getEditText().getText().toString().length() < 4) {
            coiPolicyNumber.setError(getString(R.string.invalid_policy_number));
            return false;
        }
        coiCustomerName.setError(null);
        return true;
    }

    /**
     * Strips "Rs. ", trims, and delegates to validateAndFormatCurrency; a non-null result means
     * success and is stored in selectedAmount, while null sets the validator's failure text as the
     * error and clears selectedAmount.
     */
    private boolean validateAmount() {
        String amountText = coiAmount.getEditText().getText().toString().replace("Rs. ","").trim();
        String result = validator.validateAndFormatCurrency(amountText);
        if (result != null) {
            this.selectedAmount = result + "";
            coiAmount.setError(null);
            return true;
        }
        coiAmount.setError(validator.getFailedResponseString());
        this.selectedAmount = "";
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }



    /**
     * Observes the activity-scoped GenericViewModel with this fragment as lifecycle owner; only
     * FetchDetailsResponse values are used, so other objects selected on the same model, including
     * the entity sent by onViewClicked, are ignored here. Any exception is only printed.
     */
    private void listenLiveData() {
        try {
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).getSelected().observe(this, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    if (o instanceof FetchDetailsResponse) {
                        FetchDetailsResponse fetchDetailsResponse = (FetchDetailsResponse) o;
                        // Assumes getResponse() is non-null; the three lists feed the converters
                        // called right after.
                        insuranceTypeList = fetchDetailsResponse.getResponse().getInsuranceTypeList();
                        policyListItems = fetchDetailsResponse.getResponse().getInsurancPolicyList();
                        branchListItems = fetchDetailsResponse.getResponse().getBranchList();
                        // The converters append, so each response received adds its items to the
                        // existing search lists.
                        getPolicyType();
                        getInsuranceType();
                        getIssuingBranch();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Skips items whose value is empty; note that policy items pass value then text to
     * GenericSearchModel, whereas the other converters pass text then value.
     */
    private void getPolicyType() {
        for (int i = 0; i < policyListItems.size(); i++) {
            if (!policyListItems.get(i).getValue().equalsIgnoreCase("")) {
                searchModelListPolicyType.add(new GenericSearchModel(policyListItems.get(i).getValue(), policyListItems.get(i).getText(), Constants.HistoryModule.DMAT.name()));
            }
        }
    }
    private void getInsuranceType() {
        for (int i = 0; i < insuranceTypeList.size(); i++) {
            if (!insuranceTypeList.get(i).getValue().equalsIgnoreCase("")) {
                searchModelListInsuranceType.add(new GenericSearchModel(insuranceTypeList.get(i).getText(), insuranceTypeList.get(i).getValue(), Constants.HistoryModule.DMAT.name()));
            }
        }
    }
    private void getIssuingBranch() {
        for (int i = 0; i < branchListItems.size(); i++) {
            if (!branchListItems.get(i).getValue().equalsIgnoreCase("")) {
                searchModelListIssuingBranch.add(new GenericSearchModel(branchListItems.get(i).getText(), branchListItems.get(i).getValue(), Constants.HistoryModule.DMAT.name()));
            }
        }
    }
    /**
     * Copies every number type with no empty check, since setNumberTypeValue builds them from
     * string resources.
     */
    private void getNumberType() {
        for (int i = 0; i < numberTypeList.size(); i++) {
            searchModelListNumberType.add(new GenericSearchModel(numberTypeList.get(i).getText(), numberTypeList.get(i).getValue(), Constants.HistoryModule.DMAT.name()));
        }
    }

    /**
     * Expects the arguments to carry "FragmentKey"; a missing key reaches a switch on a null
     * String, which throws NullPointerException.
     */
    private void init() {
        if (getArguments() != null) {
            manageView(getArguments().getString("FragmentKey"));
            setNumberTypeValue(getArguments().getString("FragmentKey"));
            fragmentkey = getArguments().getString("FragmentKey");
        }
    }
    /**
     * Policy number and debit note number are always offered; NIPP and IGIPP also get bill number.
     * Each entry uses the same string for text and value.
     */
    private void setNumberTypeValue(String fragmentKey) {
        numberTypeList.add(new NumberType(getString(R.string.policy_number1), getString(R.string.policy_number1)));
        numberTypeList.add(new NumberType(getString(R.string.debit_note_number), getString(R.string.debit_note_number)));

        switch (fragmentKey) {
            case "NIPP":
            case "IGIPP":
                numberTypeList.add(new NumberType(getString(R.string.bill_number), getString(R.string.bill_number)));
                break;
        }
    }

    /**
     * Sets email visibility, toolbar title, merchantCode and module per key; an unknown key leaves
     * module at its default and merchantCode null.
     */
    private void manageView(String fragmentKey) {
        switch (fragmentKey) {
            case "NECO":
                coiEmail.setVisibility(View.VISIBLE);
                setTitleInToolbar("NECO Insurance");
                merchantCode = "NECO";
                module = Constants.HistoryModule.INSURANCE_NECO.name();
                break;
            case "NIPP":
                coiEmail.setVisibility(View.GONE);
                setTitleInToolbar("Nepal Insurance");
                merchantCode = "NIPP";
                module = Constants.HistoryModule.INSURANCE_NEPAL.name();
                break;
            case "EVEREST":
                coiEmail.setVisibility(View.GONE);
                setTitleInToolbar("Everest Insurance");
                merchantCode = "EVEREST";
                module = Constants.HistoryModule.INSURANCE_EVEREST.name();
                break;

            case "IGIPP" :
                coiEmail.setVisibility(View.GONE);
                setTitleInToolbar("IME General Insurance");
                merchantCode = "IGIPP";
                module = Constants.HistoryModule.INSURANCE_IME_GENERAL.name();
                break;
        }
    }
    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }
    @Override
    public void onStart() {
        super.onStart();

    }


    /**
     * Compares the lower-cased type with the three labels and copies the trimmed number field into
     * the matching field while blanking the others; an unmatched type leaves all three unchanged.
     */
    private void setValue(String type) {
        switch (type.toLowerCase()) {
            case "policy number":
                policyNumber = coiPolicyNumber.getEditText().getText().toString().trim();
                debitNoteNumber = "";
                billNumber = "";
                break;
            case "bill number":
                billNumber = coiPolicyNumber.getEditText().getText().toString().trim();
                debitNoteNumber = "";
                policyNumber = "";
                break;
            case "debit note number":
                debitNoteNumber = coiPolicyNumber.getEditText().getText().toString().trim();
                policyNumber = "";
                billNumber = "";
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 9999:
                if (resultCode == Activity.RESULT_OK) {
                    coiPolicyType.getEditText().setText(data.getStringExtra("searchId"));
                    policyType = data.getStringExtra("searchValue");
                }
                break;
            case 9997:
                if (resultCode == Activity.RESULT_OK) {
                    coiInsuranceType.getEditText().setText(data.getStringExtra("searchId"));
                    insuranceType = data.getStringExtra("searchValue");
                }
                break;
            case 9998:
                if (resultCode == Activity.RESULT_OK) {
                    coiIssuingBranch.getEditText().setText(data.getStringExtra("searchId"));
                    branchType = data.getStringExtra("searchValue");
                }
                break;


            case 9996:
                if (resultCode == Activity.RESULT_OK) {
                    coiNumberType.getEditText().setText(data.getStringExtra("searchId"));
                    type = data.getStringExtra("searchValue");
                    // A new number type must also reset the hint and length bounds of the number
                    // field.
                    setPolicyNumberHintsAndMaxMinvalue(type);
                }
                break;

        }
    }
    /**
     * Enables the number field, sets its hint for the chosen type, then sets min/max from
     * fragmentkey and type. Example: NIPP with "Bill Number" gives min=max=11, while IGIPP with
     * "Debit Note Number" gives 2 to 30. EVEREST and NECO ignore the type, and unmatched
     * combinations keep the previous bounds.
     */
    private void setPolicyNumberHintsAndMaxMinvalue(String type) {
        coiPolicyNumber.setEnabled(true);

        switch (type.toLowerCase()) {
            case "policy number":
                coiPolicyNumber.setHelperTextAndHintText(getResources().getString(R.string.enter_number), "Enter policy number");
                break;
            case "bill number":
                coiPolicyNumber.setHelperTextAndHintText(getResources().getString(R.string.bill_number), "Enter Bill Number");
                break;
            case "debit note number":
                coiPolicyNumber.setHelperTextAndHintText(getResources().getString(R.string.debit_note_number), "Enter debit note number");
                break;
        }



        switch (fragmentkey) {
            case "IGIPP":
                switch (type.toLowerCase()) {
                    case "policy number":
                        min = 4;
                        max = 30;
                        break;
                    case "bill number":
                        min = 4;
                        max = 30;
                        break;
                    case "debit note number":
                        min = 2;
                        max = 30;
                        break;
                }
                break;
            case "NIPP":
                switch (type.toLowerCase()) {
                    case "policy number":
                        min = 4;
                        max = 30;
                        break;
                    case "bill number":
                        min = 11;
                        max = 11;
                        break;
                    case "debit note number":
                        min = 4;
                        max = 30;
                        break;
                }
                break;
            case "EVEREST":
                min = 4;
                max = 30;
                break;
            case "NECO":
                min = 8;
                max = 30;
                break;
        }
        if (max != 6) {
            coiPolicyNumber.getEditText().setMaxLines(max);
        } else
            coiPolicyNumber.getEditText().setMaxLines(Integer.MAX_VALUE);
    }

    /**
     * Empty text fails with "Enter Valid <type>". Otherwise the trimmed length is checked against
     * min and max, and the message differs for a range or an exact length. Example: with min=4 and
     * max=30, "ABC" fails with "Enter Between 4 to 30 Digit ..."; with min=max=11, a 5-character
     * value fails with "Please Enter 11 Digit ...".
     */
    private boolean isValidNumberType() {
        if (coiPolicyNumber.getEditText().getText().toString().isEmpty()) {
            coiPolicyNumber.setError("Enter Valid " + type);
            validator.updateWidgetState(R.id.coi_policyNumber,false);
            return false;
        } else {
            // Marks the field valid first so the range check below can override it; the validator
            // state ends with the range result.
            validator.updateWidgetState(R.id.coi_policyNumber,true);
        }
        if ((max != min)) {
            if (coiPolicyNumber.getEditText().getText().toString().trim().length() < min || coiPolicyNumber.getEditText().getText().toString().trim().length() > max) {
                coiPolicyNumber.setError("Enter Between " + min + " to " + max + " Digit " + type);
                validator.updateWidgetState(R.id.coi_policyNumber,false);
                return false;
            } else {
                coiPolicyNumber.setError(null);
                validator.updateWidgetState(R.id.coi_policyNumber,true);
                return true;
            }
        } else if ((max == min)) {
            if (coiPolicyNumber.getEditText().getText().toString().trim().length() < min || coiPolicyNumber.getEditText().getText().toString().trim().length() > max) {
                coiPolicyNumber.setError("Please Enter " + min + " Digit " + type);
                validator.updateWidgetState(R.id.coi_policyNumber,false);
                return false;
            } else {
                validator.updateWidgetState(R.id.coi_policyNumber,true);
                coiPolicyNumber.setError(null);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * setValue runs first so the policy, bill and debit note fields reflect the current text and
     * type before the entity is built. The entity is then published on the shared GenericViewModel
     * for the hosting flow to pick up. Exceptions are printed and nothing is sent.
     */
    @OnClick(R.id.fab)
    public void onViewClicked() {
        if (isAllFieldValid()) {
            setValue(type);
            try {
                DirectInsurancePaymentEntity entity = new DirectInsurancePaymentEntity();
                entity.setPolicyType(coiPolicyType.getEditText().getText().toString().trim());
                entity.setInsuranceType(coiInsuranceType.getEditText().getText().toString().trim());
                entity.setBranch(coiIssuingBranch.getEditText().getText().toString().trim());
                entity.setPolicyNumber(policyNumber);
                entity.setDebitNoteNo(debitNoteNumber);
                entity.setBillNumber(billNumber);
                entity.setCustomerName(coiCustomerName.getEditText().getText().toString().trim());
                entity.setCustomerMobileNo(coiMobileNumber.getEditText().getText().toString().trim());
                entity.setEmail(coiEmail.getEditText().getText().toString().trim());
                entity.setAmount(coiAmount.getEditText().getText().toString().trim());
                // merchantCode comes from manageView, so it is null for a key that manageView does
                // not handle.
                entity.setMerchantCode(merchantCode);
                ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always returns true, so whether submission is possible is governed by the validator
     * callbacks that show and enable the fab.
     */
    public boolean isAllFieldValid() {
        return true;
    }



    /**
     * Called by the validator when every registered widget is valid; the fab becomes visible,
     * highlighted and clickable.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);
        fab.setVisibility(View.VISIBLE);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
    }
    /**
     * Passes the list and module name to a new GenericSearchListFragment, adds it over the
     * transaction container with a back-stack entry so Back closes it, then binds the pick
     * callback to the field that was touched.
     */
    private void openSearchFragment(ArrayList<GenericSearchModel> searchModelList, EditText editText) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", searchModelList);
        bundle.putString("ModuleName", module);
        fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(fragment.getTag());
        fragmentTransaction.add(R.id.transactionActivityFragmentContainer, fragment);
        fragmentTransaction.commit();
        setListener(editText);
    }

    private void setListener(EditText editText) {
        // The callback identifies the originating field by reference equality against each input's
        // EditText and updates that field's error, validator state and stored value.
        fragment.setListener(model -> {
            if (editText == coiPolicyType.getEditText()) {
                coiPolicyType.setError(null);
                validator.updateWidgetState(R.id.coi_policyType,true);
                policyType = coiPolicyType.getEditText().getText().toString().trim();
            } else if (editText == coiInsuranceType.getEditText()) {
                coiInsuranceType.setError(null);
                validator.updateWidgetState(R.id.coi_insuranceType,true);
                insuranceType = coiInsuranceType.getEditText().getText().toString().trim();
            } else if (editText == coiIssuingBranch.getEditText()) {
                coiIssuingBranch.setError(null);
                validator.updateWidgetState(R.id.coi_issuingBranch,true);
                branchType = coiIssuingBranch.getEditText().getText().toString().trim();
            } else if (editText == coiNumberType.getEditText()) {
                // For the number type, the pick sets type and the length bounds. The number field
                // is revalidated only when it already has text, so an empty field shows no error
                // before the user types.
                coiNumberType.getEditText().setText("");
                coiNumberType.setError(null);
                type = model.getValue();
                setPolicyNumberHintsAndMaxMinvalue(model.getValue());
                if (!coiPolicyNumber.getEditText().getText().toString().isEmpty()) {
                    validator.updateWidgetState(R.id.coi_policyNumber, isValidNumberType());
                }
                validator.updateWidgetState(R.id.coi_numberType,true);
            }
            // Writes the picked value into whichever field opened the list, after the branch above
            // has run.
            editText.setText(model.getValue());
        });
    }



    /**
     * Removes the "977-" prefix and trims, then requires non-empty text, a prefix accepted by
     * Validation.isMobileNumberPrefixValid and at least 10 characters; for example "977-12345"
     * leaves "12345", which fails on length.
     */
    private boolean isMobileNumberValid() {
        String mobileNumber = coiMobileNumber.getEditText().getText().toString().replace("977-","").trim();
        if (mobileNumber.isEmpty() || !Validation.isMobileNumberPrefixValid(mobileNumber) || mobileNumber.length() < 10) {
            coiMobileNumber.setError(getResources().getString(R.string.error_valid_mobile_number));
            return false;
        } else {
            coiMobileNumber.setError(null);
            return true;
        }
    }
}
