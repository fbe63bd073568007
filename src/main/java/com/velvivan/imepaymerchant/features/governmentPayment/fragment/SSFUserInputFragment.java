/*
 * Runs a three-field form inside a parent GovernmentPaymentUserInputFragment, collecting a
 * submission number, an organization name and an amount. Each keystroke re-checks only the edited
 * field. The check sets or clears that field's error and reports the result to a WidgetValidator.
 * The validator answers through onAllWidgetValidationSuccess or onAllWidgetValidationFailed, and
 * both pass a fresh InsertEntity snapshot to the parent's proceed button. The context stored in
 * onAttach is used for the amount warning text. The validator is created before the text watchers,
 * so no watcher runs against a null validator.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.InsertEntity;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.ListItem;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.ResponseDataItem;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import android.view.inputmethod.EditorInfo;

public class SSFUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {
    @BindView(R.id.input_submission_number)
    CustomMaterialInput inputSubmissionNumber;
    @BindView(R.id.input_organization)
    CustomMaterialInput inputOrganization;
    @BindView(R.id.input_amount)
    CustomMaterialInput inputAmount;
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;

    private Context context;
    private WidgetValidator validator;
    /**
     * Set in init by casting getParentFragment, so this form has to be hosted as a child of
     * GovernmentPaymentUserInputFragment; any other parent type makes the cast throw.
     */
    GovernmentPaymentUserInputFragment parentFragment;
    ResponseDataItem response;
    List<ListItem> loanListItem = new ArrayList<>();
    String appID;
    String appName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_security_fund_user_input, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        setupMaterialInputAndHelper();
    }

    private void setupMaterialInputAndHelper() {
        // The three ids registered here are the same ones the watchers report to, so the
        // validator's overall result covers exactly these fields.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_submission_number);
        validator.registerWidgetForValidation(R.id.input_organization);
        validator.registerWidgetForValidation(R.id.input_amount);

        setMaterialTextWatcher(inputSubmissionNumber, R.id.input_submission_number);
        setMaterialTextWatcher(inputOrganization, R.id.input_organization);
        setMaterialTextWatcher(inputAmount, R.id.input_amount);
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            response = bundle.getParcelable("Response");
            if (response != null) {
                loanListItem = response.getList();
            }
        }
        parentFragment = (GovernmentPaymentUserInputFragment) getParentFragment();
        // A click listener, even a null one, makes the root view clickable, so taps on empty form
        // space are consumed here rather than passed to views underneath.
        rootLayout.setOnClickListener(null);
        inputSubmissionNumber.setHelperTextAndHintText("Enter submission number", "Submission Number");
        inputSubmissionNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_NEXT);

        inputOrganization.setHelperTextAndHintText("Enter borrower's organization name", "Organization");
        inputOrganization.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);

        inputAmount.setHelperTextAndHintText("Enter payment amount", "Amount");
        inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
    }


    /**
     * Builds a new entity on each call from the current text, trimmed, plus the app id and name
     * from response. The "Response" argument therefore has to be present before any validation
     * callback fires.
     */
    public InsertEntity getFragmentData() {
        InsertEntity ssfUserInputData = new InsertEntity();
        ssfUserInputData.setListItem(response);
        ssfUserInputData.setId(inputSubmissionNumber.getEditText().getText().toString().trim());
        ssfUserInputData.setOrganizaton(inputOrganization.getEditText().getText().toString().trim());
        ssfUserInputData.setAmount(inputAmount.getEditText().getText().toString().trim());
        ssfUserInputData.setAppID(response.getAppId());
        ssfUserInputData.setAppName(response.getAppName());

        return ssfUserInputData;
    }

    private void setMaterialTextWatcher(CustomMaterialInput customMaterialInput, final int id) {

        customMaterialInput.getEditText().addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The id captured for each watcher selects which single field is re-validated, so
                // editing one field never re-runs the checks on the others.
                switch (id) {
                    case R.id.input_submission_number:
                        validator.updateWidgetState(R.id.input_submission_number, isValideSubmissionNumber());
                        break;
                    case R.id.input_organization:
                        validator.updateWidgetState(R.id.input_organization, isValidOrganization());
                        break;
                    case R.id.input_amount:
                        // Guards the amount check, which dereferences inputAmount and its edit
                        // text.
                        if (inputAmount != null && inputAmount.getEditText() != null) {
                            validator.updateWidgetState(R.id.input_amount, isValidAmount());
                        }
                        break;
                }
            }
        });
    }

    private boolean isValidAmount() {
        // Strips a "Rs. " prefix before parsing, so text like "Rs. 150" is read as 150.
        String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
        if (amount.isEmpty()) {
            inputAmount.setError("Enter payment amount");
            return false;
        }

        if (amount.length() > 0) {
            double entAmt = Double.valueOf(amount.toString());
            // The lower bound is inclusive: 100 passes and clears the error, while 99 fails and
            // shows the minimum-amount warning from resources.
            if (entAmt >= 100) {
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

    private boolean isValidOrganization() {
        // Only fully empty text fails; unlike getFragmentData, this check does not trim.
        if (inputOrganization.getEditText().getText().toString().length() < 1) {
            inputOrganization.setError("Enter borrower's organization name");
            return false;
        } else {
            inputOrganization.setError(null);
            return true;
        }
    }

    private boolean isValideSubmissionNumber() {
        if (inputSubmissionNumber.getEditText().getText().toString().length() < 1) {
            inputSubmissionNumber.setError("Enter submission number");
            return false;
        } else {
            inputSubmissionNumber.setError(null);
            return true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the resource lookup in isValidAmount, which runs only after the view exists,
        // and so after attach.
        this.context = context;
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Enables the parent's proceed button and hands over the current form values.
        parentFragment.setProceedButton(true, getFragmentData());
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // The data snapshot is still sent when disabling, so the parent always receives the latest
        // values along with the state.
        parentFragment.setProceedButton(false, getFragmentData());

    }
}
