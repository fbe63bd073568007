/*
 * Collects an AJOD acceptance number, checks it as the user types, and on a floating-button tap
 * publishes a BillFetchModel to the activity-scoped GenericViewModel. onCreateView binds the views
 * first and then sets up the input and its validator. Each text change sends the input's validity
 * to the validator. The validator's listener callbacks here show or hide the floating button. The
 * request reaches other code only through the shared view model, so any screen observing it in the
 * same activity can act on it.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.Ajod;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.BillFetchModel;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

public class AjodInsuranceBillFetchFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.tvCableProceedBtn)
    IMERedButtonV2 proceedButton;

    @BindView(R.id.input_acceptance_number)
    protected CustomOuterInput inputAcceptanceNumber;

    @BindView(R.id.fab)
    CustomFloatingButton fab;

    /**
     * Created in setupMaterialInputWithHints before the text watcher is attached, because the
     * watcher reads it on every keystroke.
     */
    private WidgetValidator validator;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ajod_insurance, container, false);
        // Binding must happen before setupMaterialInputWithHints, which uses
        // inputAcceptanceNumber; without it that field is still null.
        ButterKnife.bind(this, view);
        setupMaterialInputWithHints();
        setTitleInToolbar("Ajod Insurance");
        init();
        return view;
    }


    private void setupMaterialInputWithHints() {
        this.validator = new WidgetValidator(this);
        // Only this one input id is registered, so the validator's overall result depends on this
        // field alone.
        validator.registerWidgetForValidation(R.id.input_acceptance_number);

        inputAcceptanceNumber.setHelperTextAndHintText(this.getContext().getResources().getString(R.string.acceptance_number), this.getContext().getResources().getString(R.string.enter_acceptance_number));
        inputAcceptanceNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 8, EditorInfo.IME_ACTION_DONE);

        setMaterialTextWatcher(inputAcceptanceNumber, R.id.input_acceptance_number);
    }


    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int id) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setMaterialTextWatcher is only called with the acceptance-number id, so this
                // branch runs on every change; the id check lets the same watcher be reused for
                // other inputs.
                if (id == R.id.input_acceptance_number) {
                    // isValidID also sets or clears the error text. For example, deleting the last
                    // digit leaves empty text, so the error is shown and false is reported.
                    validator.updateWidgetState(id, isValidID());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void init() {


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    protected void emitData() {
        try {

            BillFetchModel billFetchModel = new BillFetchModel();
            billFetchModel.setInsuranceName("AJOD");
            // The text is trimmed before it is sent, so " 1234 " is sent as "1234".
            billFetchModel.setId(inputAcceptanceNumber.getEditText().getText().toString().trim());
            // The view model is scoped to the activity, not the fragment, so other fragments of
            // the same activity see this value. Any exception here is printed and swallowed, and
            // no request is sent.
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(billFetchModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private boolean isValidID() {
        // Only emptiness is checked, so any non-empty text counts as valid.
        if (inputAcceptanceNumber.getEditText().getText().toString().isEmpty()) {
            inputAcceptanceNumber.setError("Enter Valid Acceptance Number");
            return false;
        }

        inputAcceptanceNumber.setError(null);
        return true;
    }

    @OnClick({R.id.fab})
    public void onViewClicked() {
        // Validity is checked again at tap time, and the keyboard is hidden before the request is
        // sent.
        if (isValidID()) {
            hideKeyboard();
            emitData();
        }
    }

    public void onRootViewClicked() {
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Called when every registered widget passes, which here means the acceptance number is
        // non-empty.
        fab.changeBackground(true);
        fab.setVisibility(View.VISIBLE);
        fab.setEnabled(true);

    }

    @Override
    public void onAllWidgetValidationFailed() {
        // The button is hidden and disabled, so an empty number cannot be submitted by tapping it.
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);

    }

}
