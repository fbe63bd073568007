package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.nepalInsurance;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InsuranceEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.Model.RequestModel.BillFetchModel;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.Calendar;
import java.util.Objects;

/**
 * Form screen for a Nepal Life policy number, the insured's date of birth and the customer's mobile
 * number. On a FAB click it passes a BillFetchModel tagged "NPLIFE" to the activity-scoped
 * GenericViewModel; the host activity fetches the policy and opens NepalLifeInsuranceDetailFragment.
 */
public class NepalLifeInsuranceBillFetchFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner {
    @BindView(R.id.tvCableProceedBtn)
    IMERedButtonV2 proceedButton;
    @BindView(R.id.input_acceptance_number)
    CustomOuterInput inputPolicyNumber;
    @BindView(R.id.input_date_of_birth)
    CustomOuterInput inputDateOfBirth;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    RecentView recentView;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    private WidgetValidator validator;
    /**
     * The listing passes the menu code under "key"; "NPLIFE" is used when it is absent.
     */
    private String key = "NPLIFE";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reliable_insurance, container, false);
        ButterKnife.bind(this, view);
        setupMaterialInputWithHints();
        if (getArguments() != null && getArguments().getString("key") != null) {
            key = getArguments().getString("key");
        }
        setTitleInToolbar(Constants.NEPAL_LIFE_INSURANCE_TITLE);
        init();
        loadRecentData();
        return view;
    }

    private void setupMaterialInputWithHints() {
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_acceptance_number);
        validator.registerWidgetForValidation(R.id.input_date_of_birth);
        validator.registerWidgetForValidation(R.id.input_mobile_number);

        inputPolicyNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.policy_number1), getContext().getResources().getString(R.string.enter_policy_number));
        inputPolicyNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 12, 5);

        inputDateOfBirth.setHelperTextAndHintText(getContext().getResources().getString(R.string.date_of_birth), getContext().getResources().getString(R.string.enter_date_of_birth));
        inputDateOfBirth.setDrawableRightWithFocusOff(R.drawable.ic_new_arrow);

        inputMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_mobile_number), getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, 5);

        // The date is filled only through the picker.
        inputDateOfBirth.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputPolicyNumber.getEditText().clearFocus();
                hideKeyboard();
                pickDate();
            }
        });
        setMaterialTextWatcher(inputPolicyNumber, R.id.input_acceptance_number);
        setMaterialTextWatcher(inputDateOfBirth, R.id.input_date_of_birth);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
    }

    private void setMaterialTextWatcher(CustomOuterInput materialEditText, int id) {
        materialEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.input_acceptance_number:
                        validator.updateWidgetState(R.id.input_acceptance_number, isValidID());
                        break;
                    case R.id.input_date_of_birth:
                        validator.updateWidgetState(R.id.input_date_of_birth, isValidDOB());
                        break;
                    case R.id.input_mobile_number:
                        validator.updateWidgetState(R.id.input_mobile_number, isMobileNumberValid());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void loadRecentData() {
        RecentConfiguration recentConfiguration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INSURANCE_NEPAL_LIFE).showFavLayout(false, R.string.save_favourite)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);

        recentView.setConfiguration(recentConfiguration);
    }

    /**
     * Opens on today's month and day 16 years back; dates from 94 years ago up to today can be
     * picked.
     */
    private void pickDate() {
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR) - 16;
        int currentMonth = cal.get(Calendar.MONTH);
        int currentDay = cal.get(Calendar.DATE);

        Calendar maxDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -94);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new mDateSetListener(), currentYear, currentMonth, currentDay);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        datePickerDialog.show();
    }

    private class mDateSetListener implements DatePickerDialog.OnDateSetListener {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            inputDateOfBirth.getEditText().setText(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);
        }
    }

    /**
     * Refills the policy number and date of birth (kept in extra1) of a recent payment.
     */
    @Override
    public void onRepeatClick(HistoryAbstract data) {
        InsuranceEntity entity = (InsuranceEntity) data;
        inputPolicyNumber.getEditText().setText(entity.getPolicyNumber());
        inputDateOfBirth.getEditText().setText(entity.getExtra1());
    }

    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    private void emitData() {
        try {
            BillFetchModel fetchModel = new BillFetchModel();
            fetchModel.setInsuranceName(key.toUpperCase());
            fetchModel.setInsuranceCode(key.toUpperCase());
            fetchModel.setId(inputPolicyNumber.getEditText().getText().toString().trim());
            fetchModel.setDateOfBirth(Objects.requireNonNull(inputDateOfBirth.getEditText().getText()).toString());
            fetchModel.setCustomerMobileNumber(inputMobileNumber.getEditText().getText().toString().trim());
            ViewModelProviders.of((FragmentActivity) Objects.requireNonNull(getActivity()))
                    .get(GenericViewModel.class)
                    .select(fetchModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isValidID() {
        String id = inputPolicyNumber.getEditText().getText().toString();
        if (id.isEmpty()) {
            inputPolicyNumber.setError("Enter Policy Number");
            return false;
        }
        inputPolicyNumber.setError(null);
        return true;
    }

    private boolean isValidDOB() {
        String dob = inputDateOfBirth.getEditText().getText().toString();
        if (dob.isEmpty()) {
            inputDateOfBirth.setError("Enter Valid Date of Birth");
            return false;
        }
        inputDateOfBirth.setError(null);
        return true;
    }

    private boolean isMobileNumberValid() {
        String mobileNumber = inputMobileNumber.getEditText().getText().toString();
        if ((mobileNumber.isEmpty()) || (!Validation.isMobileNumberPrefixValid(mobileNumber)) || mobileNumber.length() < 10) {
            inputMobileNumber.setError(getResources().getString(R.string.error_valid_mobile_number));
            return false;
        }
        inputMobileNumber.setError(null);
        return true;
    }

    /**
     * The mobile number is sent with the fetch and shown on the receipt, so all three fields are
     * checked again here.
     */
    @OnClick(R.id.fab)
    public void onViewClicked() {
        if (isValidID() && isValidDOB() && isMobileNumberValid()) {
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
