package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.NLG;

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
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

/**
 * Screen that takes an NLG acceptance number and publishes it as a BillFetchModel tagged "NLGI"
 * through the activity-scoped GenericViewModel; the host activity fetches the policy with it.
 */
public class NLGInsuranceBillFetchFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.tvCableProceedBtn)
    IMERedButtonV2 proceedButton;

    @BindView(R.id.input_acceptance_number)
    CustomOuterInput inputAcceptanceNumber;

    @BindView(R.id.fab)
    CustomFloatingButton fab;

    private WidgetValidator validator;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ajod_insurance, container, false);
        ButterKnife.bind(this, view);
        setupMaterialInputWithHints();
        setTitleInToolbar(Constants.NLG_TITLE);
        return view;
    }

    private void setupMaterialInputWithHints() {
        this.validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_acceptance_number);

        inputAcceptanceNumber.setHelperTextAndHintText(this.getContext().getResources().getString(R.string.acceptance_number), this.getContext().getResources().getString(R.string.enter_acceptance_number));
        inputAcceptanceNumber.configureEditText(2, 8, 6);

        inputAcceptanceNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validator.updateWidgetState(R.id.input_acceptance_number, isValidID());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    private void emitData() {
        try {
            BillFetchModel billFetchModel = new BillFetchModel();
            billFetchModel.setInsuranceName("NLGI");
            billFetchModel.setId(inputAcceptanceNumber.getEditText().getText().toString().trim());
            ViewModelProviders.of(getActivity()).get(GenericViewModel.class).select(billFetchModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isValidID() {
        if (inputAcceptanceNumber.getEditText().getText().toString().isEmpty()) {
            inputAcceptanceNumber.setError("Enter Valid Acceptance Number");
            return false;
        }
        inputAcceptanceNumber.setError(null);
        return true;
    }

    @OnClick({R.id.fab})
    public void onViewClicked() {
        if (isValidID()) {
            hideKeyboard();
            emitData();
        }
    }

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
}
