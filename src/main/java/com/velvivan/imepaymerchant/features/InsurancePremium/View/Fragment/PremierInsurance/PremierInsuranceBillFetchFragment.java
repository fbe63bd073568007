/*
 * Collects a Premier insurance acceptance number and publishes a bill-fetch request for it through
 * an activity-scoped GenericViewModel. Each edit of the input re-runs isValidID and reports the
 * result to a WidgetValidator, whose success and failure callbacks show or hide the floating
 * action button. Tapping that button checks the input again, hides the keyboard and selects a
 * BillFetchModel on the shared view model. init attaches the text watcher before
 * setUpMaterialInputWithHints creates the validator. This works because the watcher reads
 * validator only when the text changes, after both have run.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.PremierInsurance;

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

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.BillFetchModel;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

public class PremierInsuranceBillFetchFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.et_customer_id)
    EditText etCustomerId;
    @BindView(R.id.tv_customerID_error)
    TextView tvCustomerIDError;
    @BindView(R.id.submitEmiData)
    Button submitEmiData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.coi_acceptanceNumber)
    CustomOuterInput coiAcceptanceNumber;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    /**
     * Receives this fragment as its listener; the two validation callbacks at the end of the class
     * drive the fab from its results.
     */
    private WidgetValidator validator;

    public PremierInsuranceBillFetchFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premier_insurance_bill_fetch, container, false);
        ButterKnife.bind(this, view);
        init();
        setUpMaterialInputWithHints();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setUpMaterialInputWithHints() {
        validator = new WidgetValidator(this);
        coiAcceptanceNumber.setHelperTextAndHintText(getResources().getString(R.string.acceptance_number),getResources().getString(R.string.enter_acceptance_number));

        coiAcceptanceNumber.configureEditText(InputType.TYPE_CLASS_TEXT,
                0,EditorInfo.IME_ACTION_NEXT);

    }

private void init(){
    setTitleInToolbar("Premier Insurance");

    coiAcceptanceNumber.getEditText().addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit validates the field, which also shows or clears its error text, and
            // reports the result under the input's id. For example, deleting the last character
            // yields false, and the fab is hidden once the validator calls
            // onAllWidgetValidationFailed.
            validator.updateWidgetState(R.id.coi_acceptanceNumber, isValidID());
        }
    });

}
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void emitData() {
        try {
            BillFetchModel requestModel = new BillFetchModel();
            requestModel.setInsuranceName("Premier");
            // The id is sent exactly as typed, without trimming.
            requestModel.setId(coiAcceptanceNumber.getEditText().getText().toString());
            GenericViewModel viewModel = ViewModelProviders.of(getActivity()).get(GenericViewModel.class);
            // The request reaches other observers of the activity-scoped view model. A failure in
            // building or sending it is only printed.
            viewModel.select(requestModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        // Re-checks the input at tap time; an empty field shows the error message and nothing is
        // sent.
        if (isValidID()) {
            hideKeyboard();
            emitData();
        }
    }

    /**
     * Empty handler. The binding attaches a listener to the root, which makes it consume taps
     * instead of passing them to views beneath.
     */
    @OnClick(R.id.root)
    public void onRootViewClicked() {
    }

    private boolean isValidID() {
        // Only emptiness is checked, so "  " or any other non-empty text passes. As a side effect
        // the error message is set or cleared, so each call also updates the field's appearance.
        if (coiAcceptanceNumber.getEditText().getText().toString().isEmpty()) {
            coiAcceptanceNumber.setError("Enter Valid Acceptance Number");
            return false;
        } else {
            coiAcceptanceNumber.setError(null);
            return true;
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Success and failure set the fab's background, visibility and enabled state together, so
        // the button is hidden and disabled whenever the validator reports a failure.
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
}
