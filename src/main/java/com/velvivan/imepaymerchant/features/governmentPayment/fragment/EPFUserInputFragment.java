/*
 * Collects the details for an EPF payment: a loan type picked from a bottom sheet, plus a UCIN, a
 * contributor name and a mobile number typed into custom inputs. The loan options come from the
 * "Response" parcelable in the fragment arguments. Each typed field re-checks itself on every text
 * change and reports its state to a shared WidgetValidator, and the loan field reports when a row
 * is picked. The fragment passes itself to the validator as the listener, and each success or
 * failure callback sends the current form snapshot to the hosting
 * GovernmentPaymentUserInputFragment, which enables or disables its proceed button. The parent can
 * also call validateAll and getFragmentData directly.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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

public class EPFUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.input_loan)
    CustomMaterialInput inputLoan;
    @BindView(R.id.input_ucin)
    CustomMaterialInput inputUcin;
    @BindView(R.id.input_full_name)
    CustomMaterialInput inputFullName;
    @BindView(R.id.input_mobile_number)
    CustomMaterialInput inputMobileNumber;


    /**
     * Created in setupMaterialInputAndHelper, so it is null before onViewCreated, and text
     * watchers and the row click listener must not fire before then.
     */
    WidgetValidator validator;
    ResponseDataItem response;
    /**
     * Starts as an empty list, so the loan sheet opens with no rows when the arguments carry no
     * response.
     */
    List<ListItem> loanListItem = new ArrayList<>();
    GovernmentPaymentUserInputFragment parentFragment;
    /**
     * Set only when a loan row is tapped; they stay null until the user picks one.
     */
    String appID, appName;


    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_epf_payment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init dereferences the bound inputs.
        ButterKnife.bind(this, view);


        init();
        // Runs after init, so the configuration calls in init do not reach text watchers that use
        // the still-unset validator.
        setupMaterialInputAndHelper();
    }

    private void setupMaterialInputAndHelper() {
        validator = new WidgetValidator(EPFUserInputFragment.this);
        validator.registerWidgetForValidation(R.id.input_loan);
        validator.registerWidgetForValidation(R.id.input_ucin);
        validator.registerWidgetForValidation(R.id.input_full_name);
        validator.registerWidgetForValidation(R.id.input_mobile_number);

        setMaterialTextWatcher(inputLoan, R.id.input_loan);
        setMaterialTextWatcher(inputUcin, R.id.input_ucin);
        setMaterialTextWatcher(inputFullName, R.id.input_full_name);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            response = bundle.getParcelable("Response");
            if (response != null) {
                loanListItem = response.getList();
            }
        }

        // The fragment must be hosted as a child of GovernmentPaymentUserInputFragment; any other
        // parent type throws ClassCastException here.
        parentFragment = (GovernmentPaymentUserInputFragment) getParentFragment();
        // Setting even a null click listener makes the root view clickable, so taps on empty space
        // are consumed by it instead of passing to views underneath.
        rootLayout.setOnClickListener(null);

        inputLoan.setHelperTextAndHintText("Select your EPF loan type", "Loan");
        inputLoan.setDrawable();

        // Tapping the loan text field opens the option sheet rather than relying on typing.
        inputLoan.getEditText().setOnClickListener(v -> {
            openLoanList();
        });


        inputUcin.setHelperTextAndHintText("UCIN(KYC Number)", "UICN are available at e-service of the fund");
        inputUcin.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        inputFullName.setHelperTextAndHintText("", "Contributor name");
        inputFullName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);

        inputMobileNumber.setHelperTextAndHintText("", "Mobile number");
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_PHONE, 0, EditorInfo.IME_ACTION_NEXT);

    }

    private void openLoanList() {
        OptionBottomSheetFragment fragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // getRespectiveList always builds an ArrayList, so this cast succeeds.
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList());
        bundle.putString("title", "Available Packages");
        fragment.setArguments(bundle);
        fragment.show(getChildFragmentManager(), fragment.getTag());

        // The listener is attached after show and runs on each row tap, so picking a second row
        // overwrites the text, appID and appName.
        fragment.setRowClickListener(genericModel -> {
            inputLoan.getEditText().setText(genericModel.getTitle());
            appID = genericModel.getId();
            appName = genericModel.getTitle();
            // Needed because the loan text watcher ignores changes, so the setText above does not
            // update the validator.
            validator.updateWidgetState(R.id.input_loan, true);
        });
    }

    /**
     * Maps each ListItem to one option, using the app name as the title and the app id as both key
     * and id; an empty loan list gives an empty sheet.
     */
    private List<GenericOptionModel> getRespectiveList() {
        List<GenericOptionModel> genericItems = new ArrayList<>();
        for (ListItem listItem : loanListItem) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(listItem.getAppName());
            genericOptionModel.setKey(listItem.getAppId());
            genericOptionModel.setId(listItem.getAppId());
            genericItems.add(genericOptionModel);
        }

        return genericItems;
    }

    private void setMaterialTextWatcher(CustomMaterialInput customMaterialInput, int id) {
        customMaterialInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher captures its own id, so one watcher body serves all four fields.
                switch (id) {
                    case R.id.input_loan:
                        // Loan validity is reported only from the row click in openLoanList.
                        break;
                    case R.id.input_ucin:
                        validator.updateWidgetState(R.id.input_ucin, isValidUcin());
                        break;
                    case R.id.input_full_name:
                        validator.updateWidgetState(R.id.input_full_name, isValidName());
                        break;
                    case R.id.input_mobile_number:
                        // The prefix step runs on every change, before validation. The length
                        // check then counts the field text after the "977-" prefix.
                        inputMobileNumber.addPrefixOnEditText("977-", inputMobileNumber.getEditText(), inputMobileNumber.getEditText().getText().toString());
                        validator.updateWidgetState(R.id.input_mobile_number, isValidMobileNumber());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Any non-empty text passes, even a single space; the error message is set or cleared as a
     * side effect.
     */
    private boolean isValidUcin() {
        boolean isValidName;
        if (inputUcin.getEditText().getText().toString().length() < 1) {
            isValidName = false;
            inputUcin.setError("Enter valid UCIN ");

        } else {
            isValidName = true;
            inputUcin.setError(null);
        }
        return isValidName;
    }

    private boolean isValidName() {
        boolean isValidName;
        if (inputFullName.getEditText().getText().toString().length() < 1) {
            isValidName = false;
            inputFullName.setError("Enter Contributors name");

        } else {
            isValidName = true;
            inputFullName.setError(null);
        }
        return isValidName;
    }

    /**
     * Called only from validateAll; it shows the select_loan_type string when nothing has been
     * picked.
     */
    private boolean isValidLoan() {
        boolean isValidLoan;
        if (inputLoan.getEditText().getText().toString().length() > 0) {
            isValidLoan = true;
            inputLoan.setError(null);
        } else {
            isValidLoan = false;
            inputLoan.setError(getString(R.string.select_loan_type));
        }
        return isValidLoan;
    }

    private boolean isValidMobileNumber() {
        boolean isValidMobileNumber;
        // Fewer than 9 characters after the "977-" prefix fails, so 8 typed digits are rejected and
        // 9 are accepted.
        if (inputMobileNumber.getEditText().getText().toString().replace("977-", "").length() < 9) {
            isValidMobileNumber = false;
            inputMobileNumber.setError("Enter Mobile number");
        } else {
            isValidMobileNumber = true;
            inputMobileNumber.setError(null);
        }
        return isValidMobileNumber;
    }

    public boolean validateAll() {
        // The && chain stops at the first failing field, so only that field gets an error; for
        // example, with loan and name both empty, only the loan field shows one.
        return isValidLoan() && isValidUcin() && isValidName() && isValidMobileNumber();
    }

    /**
     * Values are trimmed but the mobile number is taken as displayed, without removing the "977-"
     * text that validation strips before counting.
     */
    public InsertEntity getFragmentData() {
        InsertEntity insertEntity = new InsertEntity();
        insertEntity.setListItem(response);
        insertEntity.setLoanType(inputLoan.getEditText().getText().toString().trim());
        insertEntity.setId(inputUcin.getEditText().getText().toString().trim());
        insertEntity.setFullName(inputFullName.getEditText().getText().toString().trim());
        insertEntity.setMobileNumber(inputMobileNumber.getEditText().getText().toString().trim());
        insertEntity.setAppID(appID);
        insertEntity.setAppName(appName);

        return insertEntity;
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Sends the full snapshot together with the success state, so the parent has the data
        // ready for the proceed action.
        parentFragment.setProceedButton(true, getFragmentData());

    }

    @Override
    public void onAllWidgetValidationFailed() {
        // The snapshot is sent even when validation fails, so the parent always holds the latest
        // field values.
        parentFragment.setProceedButton(false, getFragmentData());

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }
}
