/*
 * Runs an insurance premium payment form inside a transaction screen, configured by the
 * "FragmentKey" argument. init uses that key to choose the number types, toolbar title and
 * merchant code. It then registers the inputs with WidgetValidator, wires text watchers and touch
 * listeners that open GenericSearchListFragment pickers, and observes the activity-scoped
 * GenericViewModel. A FetchDetailsResponse posted there fills the policy, insurance type and
 * branch pickers, and a TransactionResponse saves the current form to history. Proceed validates
 * the form, routes the entered number into one of four number fields by the selected type, and
 * posts a DirectInsurancePaymentEntity back to the same view model. The fields type, min and max
 * are shared mutable state that drive number validation and are rewritten whenever a number type
 * is picked or restored.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.LumbiniInsurance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InsuranceEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.NumberType;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.DirectInsurancePaymentEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.BranchListItem;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.FetchDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.InsurancPolicyListItem;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.ResponseModel.InsuranceDetailListModel.InsuranceTypeListItem;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * Form fragment that also acts as the validator's listener, showing or hiding the floating button,
 * and as the repeat listener for recent entries, refilling the form from a saved history item.
 */
public class LumbiniInsuranceFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner {
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    @BindView(R.id.input_policy_type)
    CustomOuterInput inputPolicyType;
    @BindView(R.id.input_amount)
    CustomOuterInput inputAmount;
    @BindView(R.id.input_insurance_type)
    CustomOuterInput inputInsuranceType;
    /**
     * Holds the most recently opened picker; setListener attaches its callback to whatever this
     * field references, so it must be assigned before setListener runs.
     */
    GenericSearchListFragment fragment;
    @BindView(R.id.input_issuing_branch)
    CustomOuterInput inputIssuingBranch;
    @BindView(R.id.input_number_type)
    CustomOuterInput inputNumberType;
    @BindView(R.id.input_number_type_value)
    CustomOuterInput inputNumberTypeValue;
    @BindView(R.id.input_customer_name)
    CustomOuterInput inputCustomerName;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    RecentView recentView;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.tvCableProceedBtn)
    IMERedButtonV2 tvCableProceedBtn;
    private WidgetValidator validator;
    /**
     * Created in init and handed to the pickers. The three server-backed lists are appended to on
     * every FetchDetailsResponse and are never cleared.
     */
    private ArrayList<GenericSearchModel> searchModelListPolicyType, searchModelListInsuranceType, searchModelListIssuingBranch, searchModelListNumberType;
    List<InsuranceTypeListItem> insuranceTypeList = new ArrayList<>();
    List<InsurancPolicyListItem> policyListItems = new ArrayList<>();
    List<BranchListItem> branchListItems = new ArrayList<>();
    /**
     * Set by validateAmount to the formatted amount when it passes, and reset to "" when it fails.
     */
    private String selectedAmount = "";
    /**
     * Bounds on the trimmed length of the number value, checked in isValidNumberType. They start
     * at 7 and are rewritten per module key and number type; a combination matching no case keeps
     * the previous values.
     */
    private int max = 7, min = 7;
    private String fragmentkey;
    /**
     * Label of the selected number type. setValue uses it to choose which number field receives
     * the input, and isValidNumberType appends it to its error messages.
     */
    String type = "Acceptance Number";
    /**
     * merchantCode stays "" unless manageView matches the module key. The other four fields are
     * null until setValue assigns them.
     */
    String merchantCode = "", policyNumber, billNumber, debitNoteNumber, AcceptanceNo;
    /**
     * Filled by setNumberTypeValue and then copied into the number type picker by getNumberType,
     * so the first call must come before the second.
     */
    List<NumberType> numberTypeList = new ArrayList<>();

    /**
     * Does nothing unless validateAll passes. setValue runs first so that exactly one of the four
     * number fields carries the current input. Any exception while building or posting the entity
     * is printed and swallowed, which leaves the form as it was and shows no message.
     */
    @OnClick(R.id.tvCableProceedBtn)
    public void onViewClicked() {
        if (validateAll()) {
            setValue(type);
            try {
                DirectInsurancePaymentEntity directInsurancePaymentEntity = new DirectInsurancePaymentEntity();
                directInsurancePaymentEntity.setPolicyType(inputPolicyType.getEditText().getText().toString().trim());
                directInsurancePaymentEntity.setInsuranceType(inputInsuranceType.getEditText().getText().toString().trim());
                directInsurancePaymentEntity.setBranch(inputIssuingBranch.getEditText().getText().toString().trim());
                directInsurancePaymentEntity.setPolicyNumber(policyNumber);
                directInsurancePaymentEntity.setDebitNoteNo(debitNoteNumber);
                directInsurancePaymentEntity.setBillNumber(billNumber);
                directInsurancePaymentEntity.setAcceptanceNo(AcceptanceNo);
                directInsurancePaymentEntity.setCustomerMobileNo(inputMobileNumber.getEditText().getText().toString().trim());
                directInsurancePaymentEntity.setCustomerName(inputCustomerName.getEditText().getText().toString().trim());
                // The email comes from application storage under "userEmail", with "" passed as
                // the default.
                directInsurancePaymentEntity.setEmail(IMEPAYApplication.getStorage().getString("userEmail", ""));
                // Removes the display prefix that the amount field adds, e.g. "Rs. 1500" becomes
                // "1500".
                directInsurancePaymentEntity.setAmount(inputAmount.getEditText().getText().toString().replaceAll("Rs. ", ""));
                directInsurancePaymentEntity.setMerchantCode(merchantCode);
                // The view model is scoped to the activity, so any component in the same activity
                // that observes GenericViewModel receives this entity.
                ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(directInsurancePaymentEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // ButterKnife.bind fills the @BindView fields, which init relies on.
        View view = inflater.inflate(R.layout.fragment_lumbini_insurance, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView so that every bound view exists before listeners
        // and validator state are set up.
        init();

    }

    private void init() {
        // Without arguments no number types, title or merchant code are set, and fragmentkey stays
        // null.
        if (getArguments() != null) {
            // A null key passed to these string switches throws NullPointerException, as Java does
            // when switching on a null String.
            setNumberTypeValue(getArguments().getString("FragmentKey"));
            manageView(getArguments().getString("FragmentKey"));
            fragmentkey = getArguments().getString("FragmentKey");
        }
        // The lists must exist before listenLiveData registers its observer, because its callback
        // appends to them.
        searchModelListPolicyType = new ArrayList<>();
        searchModelListInsuranceType = new ArrayList<>();
        searchModelListIssuingBranch = new ArrayList<>();
        searchModelListNumberType = new ArrayList<>();
        getNumberType();
        listenLiveData();
        setUpMaterialInputWithHints();
        // The recent list is created with favLayout, added to its container, and only then
        // configured by loadRecentData.
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        loadRecentData();
    }

    /**
     * Configures the recent view for the INSURANCE_LUMBINI history module with the favourite
     * layout hidden. Tapping a recent entry calls onRepeatClick because this fragment is
     * registered as the repeat listener.
     */
    public void loadRecentData() {
        RecentConfiguration recentConfig = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INSURANCE_LUMBINI)
                .showFavLayout(false, R.string.save_favourite)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(recentConfig);
    }

    /**
     * Attaches the selection callback to the current picker and identifies the target field by
     * reference comparison against each input's EditText. For the three list pickers it clears the
     * error and marks the widget valid. For the number type it also resets the value and bounds.
     * The chosen value is written into the field last.
     */
    private void setListener(final EditText editText) {
        fragment.setListener(model -> {

            if (editText == inputPolicyType.getEditText()) {
                inputPolicyType.setError(null);
                validator.updateWidgetState(R.id.input_policy_type, true);
            } else if (editText == inputInsuranceType.getEditText()) {
                inputInsuranceType.setError(null);
                validator.updateWidgetState(R.id.input_insurance_type, true);
            } else if (editText == inputIssuingBranch.getEditText()) {
                inputIssuingBranch.setError(null);
                validator.updateWidgetState(R.id.input_issuing_branch, true);
            } else if (editText == inputNumberType.getEditText()) {
                // Clearing the value fires its text watcher, and because isValidNumberType returns
                // false on empty text before touching the error, the value widget becomes invalid
                // without an error showing. The bounds are updated afterwards for the new type.
                inputNumberTypeValue.getEditText().setText("");
                inputNumberType.setError(null);
                type = model.getValue();
                setPolicyNumberHintsAndMaxMinvalue(model.getValue());
                validator.updateWidgetState(R.id.input_number_type, true);
            }
            editText.setText(model.getValue());
        });
    }

    //fragment launched from here
    private void openSearchFragment(ArrayList<GenericSearchModel> models, final EditText editText) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", models);
        bundle.putString("ModuleName", Constants.HistoryModule.INSURANCE_LUMBINI.name());
        fragment = new GenericSearchListFragment();
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(fragment.getTag());
        fragmentTransaction.add(R.id.transactionActivityFragmentContainer, fragment);
        fragmentTransaction.commit();
        // The listener can be attached right after commit because the fragment object already
        // exists, even though the transaction itself runs later.
        setListener(editText);

    }

    /**
     * Creates the validator with this fragment as listener, registers all eight inputs, and sets
     * up hints, input types and focus behaviour. Picker fields get touch listeners; free-text
     * fields get text watchers that report validity.
     */
    private void setUpMaterialInputWithHints() {
        validator = new WidgetValidator(this, 100000.0, 100.0);
        validator.registerWidgetForValidation(R.id.input_policy_type);
        validator.registerWidgetForValidation(R.id.input_insurance_type);
        validator.registerWidgetForValidation(R.id.input_issuing_branch);
        validator.registerWidgetForValidation(R.id.input_number_type);
        validator.registerWidgetForValidation(R.id.input_number_type_value);
        validator.registerWidgetForValidation(R.id.input_customer_name);
        validator.registerWidgetForValidation(R.id.input_amount);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        inputMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_mobile_number), getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        inputPolicyType.setHelperTextAndHintText(getContext().getResources().getString(R.string.policy_type), getContext().getResources().getString(R.string.select_policy_type));
        // Returning true consumes the touch, so the field never takes typing focus and its text
        // changes only through the picker callback.
        inputPolicyType.getEditText().setOnTouchListener((v, event) -> {
            openSearchFragment(searchModelListPolicyType, inputPolicyType.getEditText());
            Utils.disablefor1sec(inputPolicyType.getEditText());
            return true;
        });
        inputPolicyType.setDrawable();
        inputAmount.setHelperTextAndHintText(getContext().getResources().getString(R.string.amount), "Enter Amount");
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        inputInsuranceType.setHelperTextAndHintText("Insurance Type", " Select insurance type");
        inputInsuranceType.getEditText().setOnTouchListener((v, event) -> {
            openSearchFragment(searchModelListInsuranceType, inputInsuranceType.getEditText());
            Utils.disablefor1sec(inputInsuranceType.getEditText());
            return true;
        });
        inputInsuranceType.setDrawable();
        inputIssuingBranch.setHelperTextAndHintText("Issuing Branch", "Select issuing branch");
        inputIssuingBranch.getEditText().setOnTouchListener((v, event) -> {
            openSearchFragment(searchModelListIssuingBranch, inputIssuingBranch.getEditText());
            Utils.disablefor1sec(inputIssuingBranch.getEditText());

            return true;
        });
        inputIssuingBranch.setDrawable();
        inputNumberType.setHelperTextAndHintText("Number Type", "Select number type");
        inputNumberType.getEditText().setOnTouchListener((v, event) -> {
            openSearchFragment(searchModelListNumberType, inputNumberType.getEditText());
            Utils.disablefor1sec(inputNumberType.getEditText());

            return true;
        });
        inputNumberType.setDrawable();
        inputNumberType.setHelperTextAndHintText("Number Type", "Select number type");
        inputNumberType.setDrawable();
        inputCustomerName.setHelperTextAndHintText("Customer Name", "Enter customer name");
        inputCustomerName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        // The amount field is given "Rs. " as its prefix, which is why every reader of its text
        // strips "Rs. " first.
        inputAmount.setFocusChangeListener(inputAmount.getEditText(), inputAmount, "Rs. ");
        inputCustomerName.setFocusChangeListener(inputCustomerName.getEditText(), inputCustomerName, "");
        inputNumberTypeValue.setFocusChangeListener(inputNumberTypeValue.getEditText(), inputNumberTypeValue, "");
        inputNumberTypeValue.setHelperTextAndHintText("Enter Number", "");
        // Configured with min, which is still 7 at this point, until a number type is chosen.
        inputNumberTypeValue.configureEditText(InputType.TYPE_CLASS_NUMBER, min, EditorInfo.IME_ACTION_NEXT);
        // Only the four typed fields get watchers. Picker fields report their state from
        // setListener instead.
        setMaterialTextWatcher(inputNumberTypeValue, R.id.input_number_type_value);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
        setMaterialTextWatcher(inputCustomerName, R.id.input_customer_name);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
        // These two start out marked valid while still empty. validateAll still checks both of
        // them when Proceed is pressed.
        validator.updateWidgetState(R.id.input_customer_name, true);
        validator.updateWidgetState(R.id.input_number_type, true);
    }


    /**
     * Observing with the fragment as lifecycle owner delivers values only while the fragment is at
     * least started and drops the observer on destroy. The raw Observer receives any object type;
     * types other than the two handled are ignored.
     */
    private void listenLiveData() {
        // The try covers only the view model lookup and observer registration. Exceptions thrown
        // later inside onChanged are not caught here.
        try {
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).getSelected().observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    if (o instanceof FetchDetailsResponse) {
                        FetchDetailsResponse response = (FetchDetailsResponse) o;
                        // Each response replaces these three source lists; the get* calls then
                        // append their non-empty entries to the picker lists.
                        insuranceTypeList = response.getResponse().getInsuranceTypeList();
                        policyListItems = response.getResponse().getInsurancPolicyList();
                        branchListItems = response.getResponse().getBranchList();
                        getPolicyType();
                        getInsuranceType();
                        getIssuingBranch();
                    } else if (o instanceof TransactionResponse) {
                        // saveHistory reads whatever the inputs hold at that moment, so the form
                        // must still contain the submitted values when the response arrives.
                        saveHistory();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips entries whose value is empty, and a null value throws NullPointerException. This list
     * passes value then text to GenericSearchModel, while the other two pass text then value.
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
     * Copies every entry with no empty filter. For keys that add no number types the picker opens
     * with an empty list.
     */
    private void getNumberType() {
        for (int i = 0; i < numberTypeList.size(); i++) {
            searchModelListNumberType.add(new GenericSearchModel(numberTypeList.get(i).getText(), numberTypeList.get(i).getValue(), Constants.HistoryModule.DMAT.name()));
        }
    }

    /**
     * For "LGIPP" two entries are added, each using the same string for text and value. Keys
     * matching no case add nothing.
     */
    private void setNumberTypeValue(String module) {
        switch (module) {
            case "everest":
                break;
            case "ime":
            case "nepal":
                numberTypeList.add(new NumberType(getString(R.string.bill_number), getString(R.string.bill_number)));
                break;
            case "LGIPP":
                numberTypeList.add(new NumberType(getString(R.string.acceptance_number), getString(R.string.acceptance_number)));
                numberTypeList.add(new NumberType(getString(R.string.tax_inovice_number), getString(R.string.tax_inovice_number)));
                break;


        }
    }

    /**
     * Every change re-runs the check for the watched field and reports the result to the
     * validator, so the floating button follows the form as the user types.
     */
    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, final int id) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.input_mobile_number:
                        validator.updateWidgetState(R.id.input_mobile_number, isMobileNumberValid());
                        break;
                    case R.id.input_customer_name:
                        validator.updateWidgetState(R.id.input_customer_name, validateCustomerName());
                        break;
                    case R.id.input_number_type_value:
                        validator.updateWidgetState(R.id.input_number_type_value, isValidNumberType());
                        break;

                    case R.id.input_amount:
                        if ((inputAmount != null) && (inputAmount.getEditText() != null)) {
                            // When the amount contains "Rs", the prefix helper runs during the
                            // change; afterTextChanged runs it again for any non-empty amount.
                            if (inputAmount.getEditText().getText().toString().contains("Rs")) {
                                inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                            }
                            validator.updateWidgetState(R.id.input_amount, validateAmount());
                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((id == R.id.input_amount) && (inputAmount != null) && (inputAmount.getEditText() != null) && !TextUtils.isEmpty(inputAmount.getEditText().getText().toString())) {
                    inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                }
            }
        });
    }

    /**
     * Invalid when empty, when Validation.isMobileNumberPrefixValid rejects the number, or when it
     * is shorter than 10 characters. For example, 9 digits with an accepted prefix fail on length.
     * No upper length is checked here, and the error is set or cleared to match the result.
     */
    private boolean isMobileNumberValid() {
        String customerNumber = inputMobileNumber.getEditText().getText().toString();

        boolean isValid = true;
        if (TextUtils.isEmpty(customerNumber)) {
            isValid = false;

        } else {
            if (!Validation.isMobileNumberPrefixValid(customerNumber)) {
                isValid = false;
            } else {
                if (customerNumber.length() < 10) {
                    isValid = false;

                }

            }
        }
        if (!isValid) {
            inputMobileNumber.setError(getResources().getString(R.string.error_valid_mobile_number));
        } else {
            inputMobileNumber.setError(null);

        }

        return isValid;

    }

    /**
     * Strips the prefix and trims, so "Rs. 500" is checked as "500". A non-null result from
     * validateAndFormatCurrency counts as valid; null shows the validator's failure text.
     */
    private boolean validateAmount() {
        String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        String amountValue = validator.validateAndFormatCurrency(amount);
        if (amountValue != null) {
            selectedAmount = "" + amountValue;
            inputAmount.setError(null);
            return true;
        } else {
            inputAmount.setError(validator.getFailedResponseString());
            selectedAmount = "";
        }
        return false;
    }

    /**
     * Any text at all passes, including spaces only, because the length is taken before trimming.
     */
    private boolean validateCustomerName() {
        if (inputCustomerName.getEditText().getText().toString().length() < 1) {
            inputCustomerName.setError(getString(R.string.invalid_customer_name));
            return false;
        } else {
            inputCustomerName.setError(null);
            return true;
        }
    }


    /**
     * Sets the toolbar title and merchant code for the key. A key that matches no case leaves the
     * title unchanged and merchantCode as "".
     */
    private void manageView(String module) {
        switch (module) {
            case "everest":
                setTitleInToolbar("Everest Insurance");
                merchantCode = "EVEREST";
                break;
            case "ime":
                setTitleInToolbar("IME General Insurance");
                merchantCode = "IGIPP";
                break;
            case "neco":
                setTitleInToolbar("NECO Insurance");
                merchantCode = "NECO";
                break;
            case "LGIPP":
                setTitleInToolbar("Lumbini General Insurance");
                merchantCode = "LGIPP";
                break;
            case "nepal":
                setTitleInToolbar("Nepal Insurance");
                merchantCode = "NIPP";
                break;


        }

    }

    /**
     * Routes the typed number into one of four fields and blanks the other three. "bill number"
     * and "Tax Invoice Number" both go to billNumber. Labels are compared case-sensitively, and a
     * label matching no case leaves all four fields as they were.
     */
    private void setValue(String type) {
        switch (type) {
            case "bill number":
            case "Tax Invoice Number":
                billNumber = inputNumberTypeValue.getEditText().getText().toString().trim();
                debitNoteNumber = "";
                policyNumber = "";
                AcceptanceNo = "";
                break;
            case "policy number":
                policyNumber = inputNumberTypeValue.getEditText().getText().toString().trim();
                debitNoteNumber = "";
                billNumber = "";
                AcceptanceNo = "";
                break;
            case "debit note number":
                debitNoteNumber = inputNumberTypeValue.getEditText().getText().toString().trim();
                policyNumber = "";
                billNumber = "";
                AcceptanceNo = "";
                break;
            case "Acceptance Number":
                billNumber = "";
                debitNoteNumber = "";
                policyNumber = "";
                AcceptanceNo = inputNumberTypeValue.getEditText().getText().toString().trim();
                break;


        }
    }

    /**
     * The first switch sets the hint and input configuration for the two labels that "LGIPP"
     * offers. The second sets min and max by module key and, for some keys, by label. For example,
     * key "LGIPP" with "Tax Invoice Number" gives min = max = 5, so exactly 5 characters pass.
     * "nepal" and "ime" lowercase the label before comparing, while "LGIPP" compares it as given.
     */
    private void setPolicyNumberHintsAndMaxMinvalue(String policyNumberType) {
        switch (policyNumberType) {
            case "Tax Invoice Number":
                inputNumberTypeValue.setHelperTextAndHintText("Tax Invoice Number", getContext().getResources().getString(R.string.enter_valid_tax_invoice_number));
                inputNumberTypeValue.configureEditText(InputType.TYPE_CLASS_NUMBER, 5, EditorInfo.IME_ACTION_NEXT);

                break;
            case "Acceptance Number":
                inputNumberTypeValue.setHelperTextAndHintText("Acceptance Number", getContext().getResources().getString(R.string.enter_valid_acceptance_number));
                inputNumberTypeValue.configureEditText(InputType.TYPE_CLASS_NUMBER, 7, EditorInfo.IME_ACTION_NEXT);
                break;

        }
        switch (fragmentkey) {

            case "everest":
                min = 4;
                max = 30;
                break;
            case "nepal":
                switch (policyNumberType.toLowerCase()) {
                    case "policy number":
                    case "debit note number":
                        min = 4;
                        max = 30;
                        break;
                    case "bill number":
                        min = 6;
                        max = 6;
                        break;
                }

                break;
            case "ime":
                switch (policyNumberType.toLowerCase()) {
                    case "policy number":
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
            case "LGIPP":
                switch (policyNumberType) {
                    case "Acceptance Number":
                        min = 7;
                        max = 7;
                        break;
                    case "Tax Invoice Number":
                        min = 5;
                        max = 5;
                        break;

                }
                break;
            case "neco":
                min = 8;
                max = 30;
                break;

        }
        // In the cases above, max is 6 only for a "nepal" bill number, which takes the
        // Integer.MAX_VALUE branch.
        if (max != 6) {
            inputNumberTypeValue.getEditText().setMaxLines(max);
        } else {
            inputNumberTypeValue.getEditText().setMaxLines(Integer.MAX_VALUE);

        }

    }

    /**
     * Empty text returns false without setting an error. Otherwise the trimmed length is checked
     * against the bounds. With min 4 and max 30, "123" fails with "Enter Between 4 to 30 Digit "
     * plus the type. With min = max = 7, six characters fail with "Please Enter 7 Digit " plus the
     * type.
     */
    private boolean isValidNumberType() {
        if (inputNumberTypeValue.getEditText().getText().toString().isEmpty()) {
            return false;
        } else {
            inputNumberTypeValue.setError(null);
            if (max != min) {
                if (inputNumberTypeValue.getEditText().getText().toString().trim().length() >= min && inputNumberTypeValue.getEditText().getText().toString().trim().length() <= max) {
                    inputNumberTypeValue.setError(null);
                    return true;
                } else {
                    inputNumberTypeValue.setError("Enter Between " + min + " to " + max + " Digit" + " " + type);

                    return false;
                }
            } else if (max == min) {
                if (inputNumberTypeValue.getEditText().getText().toString().trim().length() != min) {
                    inputNumberTypeValue.setError("Please Enter" + " " + min + " Digit" + " " + type);

                    return false;
                } else {
                    inputNumberTypeValue.setError(null);
                    return true;
                }
            }
        }
        // Every path above already returns, so this line is reached only if neither bounds
        // comparison holds.
        return false;
    }

    /**
     * && stops at the first failing check, so only the first invalid field gets its error set on
     * Proceed. The mobile number is not part of this chain; only its text watcher checks it.
     */
    private boolean validateAll() {
        return validatePolicyType() && validateInsuranceType() && validateBranch() && validateNumberType() && isValidNumberType() && validateCustomerName() && validateAmount();

    }


    /**
     * This and the next three checks accept any non-empty text and do not compare it against the
     * picker lists.
     */
    private boolean validatePolicyType() {
        if (inputPolicyType.getEditText().getText().toString().length() > 0) {
            inputPolicyType.setError(null);
            return true;
        } else {
            inputPolicyType.setError(getString(R.string.no_policy_selected));
            return false;
        }
    }

    private boolean validateInsuranceType() {
        if (inputInsuranceType.getEditText().getText().toString().length() > 0) {
            inputInsuranceType.setError(null);
            return true;
        } else {
            inputInsuranceType.setError(getString(R.string.no_insurance_type_selected));
            return false;
        }
    }

    private boolean validateBranch() {
        if (inputIssuingBranch.getEditText().getText().toString().length() > 0) {
            inputIssuingBranch.setError(null);
            return true;
        } else {
            inputIssuingBranch.setError(getString(R.string.no_issuing_branch_selected));
            return false;
        }
    }

    private boolean validateNumberType() {
        if (inputNumberType.getEditText().getText().toString().length() > 0) {
            inputNumberType.setError(null);
            return true;
        } else {
            inputNumberType.setError(getString(R.string.no_number_type_selected));
            return false;
        }
    }

    /**
     * Reacts to the states reported through updateWidgetState. The Proceed button is separate and
     * runs validateAll itself.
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
     * Casts the entry to InsuranceEntity, so other HistoryAbstract types throw ClassCastException.
     * It reads back the extra1 to extra4 mapping that saveHistory writes and forces every widget
     * except the mobile number to valid. The type and bounds are restored before the number value,
     * so that value's watcher checks it against the restored type. The mobile number is not
     * restored.
     */
    @Override
    public void onRepeatClick(HistoryAbstract list) {
        InsuranceEntity intraBankModel = (InsuranceEntity) list;
        inputAmount.getEditText().setText(intraBankModel.getAmount());
        inputPolicyType.getEditText().setText(intraBankModel.getExtra1());
        inputInsuranceType.getEditText().setText(intraBankModel.getExtra2());
        inputIssuingBranch.getEditText().setText(intraBankModel.getExtra3());
        inputCustomerName.getEditText().setText(intraBankModel.getCustomerName());
        validator.updateWidgetState(R.id.input_policy_type, true);
        validator.updateWidgetState(R.id.input_insurance_type, true);
        validator.updateWidgetState(R.id.input_issuing_branch, true);
        validator.updateWidgetState(R.id.input_number_type, true);
        validator.updateWidgetState(R.id.input_number_type_value, true);
        validator.updateWidgetState(R.id.input_customer_name, true);
        validator.updateWidgetState(R.id.input_amount, true);
        type = intraBankModel.getExtra4();
        setPolicyNumberHintsAndMaxMinvalue(intraBankModel.getExtra4());
        inputNumberType.getEditText().setText(intraBankModel.getExtra4());
        inputNumberTypeValue.getEditText().setText(intraBankModel.getPolicyNumber());

    }

    /**
     * Stores policy type, insurance type, branch and number type label in extra1 to extra4, and
     * the number value in the policy number slot whatever its type. It saves under
     * INSURANCE_LUMBINI, the module loadRecentData reads, so the entry appears in the recent list.
     * The mobile number is not saved.
     */
    private void saveHistory() {
        HistoryHandler historyHandler = new HistoryHandler(getContext());
        InsuranceEntity insuranceEntity = new InsuranceEntity();
        insuranceEntity.setAmount(inputAmount.getEditText().getText().toString().replaceAll("Rs. ", ""));
        insuranceEntity.setCustomerName(inputCustomerName.getEditText().getText().toString().trim());
        insuranceEntity.setPolicyNumber(inputNumberTypeValue.getEditText().getText().toString().trim());
        insuranceEntity.setExtra1(inputPolicyType.getEditText().getText().toString().trim());
        insuranceEntity.setExtra2(inputInsuranceType.getEditText().getText().toString().trim());
        insuranceEntity.setExtra3(inputIssuingBranch.getEditText().getText().toString().trim());
        insuranceEntity.setExtra4(inputNumberType.getEditText().getText().toString().trim());

        historyHandler.saveInsuranceData(Constants.HistoryModule.INSURANCE_LUMBINI, insuranceEntity);

    }

}
