/*
 * Collects CIT loan payment details (loan type, CIT number, full name, organization, mobile number
 * and amount) inside a GovernmentPaymentUserInputFragment parent. The "Response" argument supplies
 * the loan options shown in a bottom sheet. Text watchers and the sheet's row callback report
 * widget validity to a WidgetValidator. When the validator reports overall success or failure, the
 * fragment packs the current fields into an InsertEntity and hands it to the parent along with the
 * proceed button state. onViewCreated binds the views before init runs, because init configures
 * them.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.InsertEntity;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.ListItem;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.ResponseDataItem;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import android.view.inputmethod.EditorInfo;

public class CITUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    /**
     * Set in init by casting getParentFragment, so this fragment must be hosted as a child of
     * GovernmentPaymentUserInputFragment or the cast throws.
     */
    GovernmentPaymentUserInputFragment parentFragment;

    @BindView(R.id.input_loan)
    CustomMaterialInput inputLoan;

    @BindView(R.id.input_cit_number)
    CustomMaterialInput inputCitNumber;

    @BindView(R.id.input_full_name)
    CustomMaterialInput inputFullName;


    @BindView(R.id.input_organization)
    CustomMaterialInput inputOrganization;

    @BindView(R.id.input_mobile_number)
    CustomMaterialInput inputMobileNumber;

    @BindView(R.id.input_amount)
    CustomMaterialInput inputAmount;

    ResponseDataItem response;
    /**
     * Captured in onAttach and used to load the minimum-amount warning string.
     */
    private Context context;
    /**
     * Starts empty, so the loan picker shows no options when no "Response" argument is supplied.
     */
    List<ListItem> loanListItem = new ArrayList<>();
    /**
     * Set only when a row is chosen in the loan sheet; until then getFragmentData passes null for
     * both.
     */
    String appID;
    String appName;
    private WidgetValidator validator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cit_user_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        setupMaterialInputAndHelper();
    }

    /**
     * Only loan, organization and amount are registered with the validator. Watchers are attached
     * to all six inputs, but only amount, mobile number and organization have a case in the
     * watcher's switch.
     */
    private void setupMaterialInputAndHelper() {
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_loan);
        validator.registerWidgetForValidation(R.id.input_organization);
        validator.registerWidgetForValidation(R.id.input_amount);

        setMaterialTextWatcher(inputLoan, R.id.input_loan);
        setMaterialTextWatcher(inputCitNumber, R.id.input_cit_number);
        setMaterialTextWatcher(inputFullName, R.id.input_full_name);
        setMaterialTextWatcher(inputOrganization, R.id.input_organization);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
    }

    /**
     * Reads the parcelled ResponseDataItem and its nested list, then sets hints, helper text and
     * keyboards; the loan input opens the picker when clicked.
     */
    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            response = bundle.getParcelable("Response");
            if (response != null) {
                loanListItem = response.getList();
            }
        }

        parentFragment = (GovernmentPaymentUserInputFragment) getParentFragment();

        Log.d("LoanList", "init: " + loanListItem);

        inputLoan.setHelperTextAndHintText("Select your CIT loan type", "Loan");
        inputLoan.setDrawable();
        inputLoan.getEditText().setOnClickListener(v -> {
            openLoanList();
        });

        inputCitNumber.setHelperTextAndHintText("CIT number are available on CIT ID card", "CIT number");
        inputCitNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputFullName.setHelperTextAndHintText("Enter borrower's full name", "Full name");
        inputFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);

        inputOrganization.setHelperTextAndHintText("Enter borrower's organization name", "Organization");
        inputOrganization.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);

        inputMobileNumber.setHelperTextAndHintText("Enter borrower's mobile number", "Mobile number");
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_PHONE, 0, EditorInfo.IME_ACTION_NEXT);

        inputAmount.setHelperTextAndHintText("Enter payment amount", "Amount");
        // Amount is the last field, so it uses the Done action where the others use Next.
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Maps each ListItem to a GenericOptionModel whose title is the app name and whose key and id
     * are both the app id; the row click later reads the id and title back.
     */
    private List<GenericOptionModel> getRespectiveList() {
        List<GenericOptionModel> genericOptionModelList = new ArrayList<>();
        for (ListItem model : loanListItem) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(model.getAppName());
            genericOptionModel.setKey(model.getAppId());
            genericOptionModel.setId(model.getAppId());
            genericOptionModelList.add(genericOptionModel);
        }
        return genericOptionModelList;
    }

    /**
     * Opens the option sheet titled "Available Packages" as a child fragment. On a row click, the
     * chosen title fills the loan input, the id and name are stored for getFragmentData, and the
     * loan widget is marked valid directly, because the watcher switch has no loan case.
     */
    private void openLoanList() {
        OptionBottomSheetFragment bankList = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();

        // The ArrayList cast holds because getRespectiveList builds an ArrayList, and
        // putParcelableArrayList needs its elements to be Parcelable.
        bundle.putParcelableArrayList("genericModels", (ArrayList) getRespectiveList());
        bundle.putString("title", "Available Packages");
        bankList.setArguments(bundle);
        bankList.show(getChildFragmentManager(), bankList.getTag());

        bankList.setRowClickListener(getGenericOptionModel -> {
            inputLoan.getEditText().setText(getGenericOptionModel.getTitle());
            appID = getGenericOptionModel.getId();
            appName = getGenericOptionModel.getTitle();
            validator.updateWidgetState(R.id.input_loan, true);
        });
    }

    private void setMaterialTextWatcher(CustomMaterialInput input, int widgetId) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Switches on the widget id captured when this watcher was created, so each input
            // rechecks only its own rule; the null checks skip the work when the bound views have
            // been cleared.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (widgetId) {
                    case R.id.input_amount:
                        if (inputAmount != null && inputAmount.getEditText() != null) {
                            // addPrefixOnEditText receives the current text, including any prefix
                            // already shown; isValidAmount later strips "Rs. " before parsing.
                            inputAmount.addPrefixOnEditText("Rs. ", inputAmount.getEditText(), inputAmount.getEditText().getText().toString());
                            validator.updateWidgetState(R.id.input_amount, isValidAmount());
                        }
                        break;

                    case R.id.input_mobile_number:
                        if (inputMobileNumber != null && inputMobileNumber.getEditText() != null) {
                            inputMobileNumber.addPrefixOnEditText("977-", inputMobileNumber.getEditText(), inputMobileNumber.getEditText().getText().toString());
                            // Mobile number is reported valid on every change, with no format
                            // check.
                            validator.updateWidgetState(R.id.input_mobile_number, true);
                        }
                        break;

                    case R.id.input_organization:
                        validator.updateWidgetState(R.id.input_organization, isValidOrganization());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    /**
     * Snapshots the form into an InsertEntity: the whole ResponseDataItem, each input's trimmed
     * text, and the picked app id and name.
     */
    public InsertEntity getFragmentData() {
        InsertEntity insertEntity = new InsertEntity();
        insertEntity.setListItem(response);
        insertEntity.setLoanType(inputLoan.getEditText().getText().toString().trim());
        insertEntity.setId(inputCitNumber.getEditText().getText().toString().trim());
        insertEntity.setFullName(inputFullName.getEditText().getText().toString().trim());
        insertEntity.setOrganizaton(inputOrganization.getEditText().getText().toString().trim());
        insertEntity.setMobileNumber(inputMobileNumber.getEditText().getText().toString().trim());
        insertEntity.setAmount(inputAmount.getEditText().getText().toString().trim());
        insertEntity.setAppID(appID);
        insertEntity.setAppName(appName);
        return insertEntity;
    }

    /**
     * Strips the "Rs. " prefix, then requires a value of at least 100. For example, "Rs. 150"
     * parses to 150.0 and passes, while "Rs. 99" shows the minimum-amount warning. Empty text
     * returns false with a prompt to enter the amount.
     */
    private boolean isValidAmount() {
        String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();

        if (amount.isEmpty()) {
            inputAmount.setError("Enter payment amount");
            return false;
        }

        if (amount.length() > 0) {
            if (Double.valueOf(amount) >= 100) {
                inputAmount.setError(null);
                return true;
            } else {
                inputAmount.setError(context.getString(R.string.amount_must_be_minimum_100_rs_warning));
                return false;
            }
        } else {
            inputAmount.setError(null);
            return false;
        }
    }

    /**
     * Any text of length one or more passes, including text of only spaces, because the value is
     * not trimmed.
     */
    private boolean isValidOrganization() {
        String amount = inputOrganization.getEditText().getText().toString();

        if (amount.length() < 1) {
            inputOrganization.setError("Enter borrower's organization name");
            return false;
        } else {
            inputOrganization.setError(null);
            return true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Both validator callbacks pass a freshly built InsertEntity, so the parent receives the
     * latest form values together with the enabled or disabled proceed state.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        parentFragment.setProceedButton(true, getFragmentData());
    }

    @Override
    public void onAllWidgetValidationFailed() {
        parentFragment.setProceedButton(false, getFragmentData());

    }
}
