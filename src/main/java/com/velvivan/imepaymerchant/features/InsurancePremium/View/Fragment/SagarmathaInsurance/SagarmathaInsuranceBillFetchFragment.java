/*
 * Screen where the user enters a debit note number, checked as non-empty on each edit and again on
 * submit, and, once valid, published as a bill-fetch request through the activity-scoped
 * GenericViewModel. onCreateView binds the views, attaches the text watcher, then creates the
 * validator and registers the single input with it. The validator's callbacks show or hide the
 * floating button. Tapping that button repeats the check, hides the keyboard and sends a
 * BillFetchModel carrying the fixed insurer name and the typed number.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.SagarmathaInsurance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.BillFetchModel;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

public class SagarmathaInsuranceBillFetchFragment extends BaseTransactionWithLaterPinRequestFragment
        implements WidgetValidator.WidgetValidatorListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_customer_id)
    EditText etCustomerId;
    @BindView(R.id.tv_customerID_error)
    TextView tvCustomerIDError;
    @BindView(R.id.submitEmiData)
    Button submitEmiData;
    @BindView(R.id.coi_acceptanceNumber)
    CustomOuterInput coiAcceptanceNumber;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    /**
     * Tracks the one registered input; its success and failure callbacks below drive the floating
     * button's visibility and enabled state.
     */
    private WidgetValidator validator;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premier_insurance_bill_fetch, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();
        // This runs after init, which has already attached a watcher that calls validator, so the
        // watcher depends on no text change arriving before validator is assigned here.
        setUpMaterialInputWithHints();
        return view;
    }

    private void setUpMaterialInputWithHints() {
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.coi_acceptanceNumber);
        coiAcceptanceNumber.setHelperTextAndHintText(getResources().getString(R.string.debit_note_number), getResources().getString(R.string.enter_debit_note_number));
        // Plain text input whose keyboard action moves focus to the next field.
        coiAcceptanceNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init() {
        setTitleInToolbar("Sagarmatha Insurance");
        coiAcceptanceNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-runs isValidID, which also sets or clears the error text, and
                // reports the result so the validator can toggle the floating button.
                validator.updateWidgetState(R.id.coi_acceptanceNumber, isValidID());
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void emitData() {
        try {
            BillFetchModel data = new BillFetchModel();
            data.setInsuranceName("Sagarmatha");
            data.setId(coiAcceptanceNumber.getEditText().getText().toString());
            // The view model is scoped to the activity, so any fragment of the same activity
            // observing GenericViewModel receives this model; if getActivity returns null the call
            // throws, the exception is only printed, and nothing is sent.
            ViewModelProviders.of(getActivity()).
                    get(GenericViewModel.class).
                    select(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean isValidID() {
        // Only the empty string fails: a value of just spaces counts as valid and is sent
        // unchanged.
        if (coiAcceptanceNumber.getEditText().getText().toString().isEmpty()) {
            coiAcceptanceNumber.setError("Enter Valid debit Note Number");
            return false;
        } else {
            coiAcceptanceNumber.setError(null);
            return true;
        }
    }


    @OnClick(R.id.fab)
    public void onViewClicked() {
        // The check is repeated on click, so a tap cannot send an empty number.
        if (isValidID()) {
            hideKeyboard();
            emitData();
        }
    }

    @OnClick(R.id.root)
    public void onRootViewClicked() {
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);
        fab.setVisibility(View.VISIBLE);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // Hidden and disabled together, so the button can neither be seen nor tapped while the
        // input is invalid.
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
    }
}
