/*
 * Collects a policy number, date of birth and mobile number for a life-insurance bill lookup, then
 * publishes a BillFetchModel to an activity-scoped GenericViewModel. The "key" argument picks the
 * insurer, which sets both the toolbar title and the history module that the recent-transactions
 * list is built from. Every keystroke in the three inputs re-checks that field and reports the
 * result to a WidgetValidator, and the fragment's validation callbacks show or hide the floating
 * button. Tapping that button re-checks the policy number and date of birth and then emits the
 * request; tapping a recent entry refills the form.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.ReliableInsurance;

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
import android.view.inputmethod.EditorInfo;

public class ReliableInsuranceBillFetchFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, RecentConfiguration.IRepeatClickListner {
    /**
     * Holds the current insurer key. It starts as "reliable" and is replaced by the "key" argument
     * when arguments exist; emitData later uppercases it to build the request.
     */
    private String TAG = "ReliableInsuranceBillFetchFragment";
    @BindView(R.id.tvCableProceedBtn)
    IMERedButtonV2 proceedButton;
    @BindView(R.id.input_acceptance_number)
    protected CustomOuterInput inputAcceptanceNumber;
    @BindView(R.id.input_date_of_birth)
    protected CustomOuterInput inputDateOfBirth;
    @BindView(R.id.input_mobile_number)
    protected CustomOuterInput inputMobileNumber;
    RecentView recentView;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    private WidgetValidator validator;
    protected String key = "reliable";
    /**
     * Selects which saved history the recent list loads. onCreateView resets it from the key
     * before loadRecentData reads it.
     */
    protected Constants.HistoryModule historyModule = Constants.HistoryModule.INSURANCE_RELAIBLE;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reliable_insurance, container, false);
        // Binding must happen before setup, because setupMaterialInputWithHints dereferences the
        // bound input fields.
        ButterKnife.bind(this, view);
        setupMaterialInputWithHints();
        if (getArguments() != null) {
            key = getArguments().getString("key");
        }
        // Both matches ignore case. Any other key falls through to the
        // last branch.
        if (key.equalsIgnoreCase("reliable")) {
            historyModule = Constants.HistoryModule.INSURANCE_RELAIBLE;
            setTitleInToolbar("Reliable Insurance");
        }
        else if(key.equalsIgnoreCase("CITIZEN")){
            historyModule = Constants.HistoryModule.INSURANCE_CITIZEN;
            setTitleInToolbar("Citizen Life Insurance");
        }
        else {
            historyModule = Constants.HistoryModule.INSURANCE_RELIANCE;
            setTitleInToolbar("Reliance Life Insurance");
        }
        // init must run before loadRecentData, since init creates the recentView that
        // loadRecentData configures.
        init();
        loadRecentData();
        return view;
    }
    private void setupMaterialInputWithHints() {
        // The validator gets this fragment as its listener, so the onAllWidgetValidation callbacks
        // below drive the floating button for the three ids registered next.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_acceptance_number);
        validator.registerWidgetForValidation(R.id.input_date_of_birth);
        validator.registerWidgetForValidation(R.id.input_mobile_number);

        inputAcceptanceNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.policy_number1),getContext().getResources().getString(R.string.enter_policy_number));
        inputAcceptanceNumber.configureEditText(InputType.TYPE_CLASS_NUMBER,12,EditorInfo.IME_ACTION_NEXT);

        inputDateOfBirth.setHelperTextAndHintText(getContext().getResources().getString(R.string.date_of_birth),getContext().getResources().getString(R.string.enter_date_of_birth));
        inputDateOfBirth.setDrawableRightWithFocusOff(R.drawable.ic_new_arrow);

        inputMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_mobile_number),getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER,10,EditorInfo.IME_ACTION_NEXT);

        // Picking a date replaces typing in the date field: the policy field loses focus and the
        // keyboard is hidden before the picker opens.
        inputDateOfBirth.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputAcceptanceNumber.getEditText().clearFocus();
                hideKeyboard();
                pickDate();
            }
        });
        setMaterialTextWatcher(inputAcceptanceNumber,R.id.input_acceptance_number);
        setMaterialTextWatcher(inputDateOfBirth,R.id.input_date_of_birth);
        setMaterialTextWatcher(inputMobileNumber,R.id.input_mobile_number);
    }

    /**
     * The id selects which single field is re-checked on each change. Each check also sets or
     * clears that field's error text, and the result updates only that widget's entry in the
     * validator.
     */
    private void setMaterialTextWatcher(CustomOuterInput materialEditText, int id) {
        materialEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id){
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
        RecentConfiguration  recentConfiguration = RecentConfiguration.getInstance()
                .setModuleType(historyModule).showFavLayout(false, R.string.save_favourite)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);

        recentView.setConfiguration(recentConfiguration);
    }
    private void pickDate() {
        Calendar cal = Calendar.getInstance();
        // The picker opens 16 years before today, on today's month and day. If today is day D of
        // month M in year Y, it starts at Y-16, M, D.
        int currentYear = cal.get(Calendar.YEAR)-16;
        int currentMonth = cal.get(Calendar.MONTH);
        int currentDay = cal.get(Calendar.DATE);

        Calendar cal1 = Calendar.getInstance();
        // Adding zero years leaves cal1 at the current instant, so the latest selectable date is
        // today.
        cal1.add(Calendar.YEAR, 0);

        Calendar cal2 = Calendar.getInstance();
        // The earliest selectable date is 94 years before today, giving a range from Y-94 up to
        // today.
        cal2.add(Calendar.YEAR, -94);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new mDateSetListener(), currentYear, currentMonth, currentDay);
        datePickerDialog.getDatePicker().setMinDate(cal2.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(cal1.getTimeInMillis());
        datePickerDialog.show();

    }
    private class mDateSetListener implements DatePickerDialog.OnDateSetListener {

        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

            // DatePicker months are zero-based, so one is added. Parts are not zero-padded: month
            // index 2 and day 5 give "...-3-5". Setting the text also fires the date field's text
            // watcher.
            inputDateOfBirth.getEditText().setText(selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay);

        }
    }

    @Override
    public void onRepeatClick(HistoryAbstract data) {
        // The cast assumes the recent list for this module only delivers InsuranceEntity items.
        // The policy number and the date of birth, which is stored in extra1, are refilled and
        // re-validated through their watchers. The mobile number is left unchanged.
        InsuranceEntity entity = (InsuranceEntity) data;
        inputAcceptanceNumber.getEditText().setText(entity.getPolicyNumber());
        inputDateOfBirth.getEditText().setText(entity.getExtra1());
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    private void init(){
        recentView = new RecentView(getContext(),null,favLayout);
        recentContainer.addView(recentView);
    }
    @Override
    public void onPinReceivedSuccessfully() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    protected void emitData() {
        try {
            BillFetchModel fetchModel;
            fetchModel = new BillFetchModel();
            // The name is always the uppercased key. The code is also the uppercased key unless
            // the key is reliance or citizen; for example, "reliable" gives "RELIABLE" for both
            // fields.
            fetchModel.setInsuranceName(key.toUpperCase());
            fetchModel.setInsuranceCode(key.toUpperCase());
            if (key.equalsIgnoreCase("reliance")){
                fetchModel.setInsuranceCode("RELIANCELIFE");
            }else if (key.equalsIgnoreCase("CITIZEN")){
                fetchModel.setInsuranceCode("CITIZENLIFE");
            }
            // The date text is sent as typed, in the picker's year-month-day form, while the
            // policy number is trimmed. The mobile number is not part of this model.
            fetchModel.setDateOfBirth(Objects.requireNonNull(inputDateOfBirth.getEditText().getText()).toString());
            fetchModel.setId(inputAcceptanceNumber.getEditText().getText().toString().trim());

            // Publishing through the activity-scoped ViewModel lets other fragments of the same
            // activity observe the request. Any exception is printed and swallowed, and then
            // nothing is posted.
            ViewModelProviders.of(Objects.requireNonNull(getActivity()))
                    .get(GenericViewModel.class)
                    .select(fetchModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected boolean isValidID() {
        String id = inputAcceptanceNumber.getEditText().getText().toString();
        // Emptiness is the only rule; any non-empty text passes, including spaces.
        if (id.isEmpty()) {
            inputAcceptanceNumber.setError("Enter Policy Number");
            return false;
        }
        inputAcceptanceNumber.setError(null);
        return true;
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        // Only the policy number and date of birth are re-checked here. The mobile number is
        // covered because the button is hidden until the validator reports every registered widget
        // valid. Each check also refreshes its field's error text.
        if(isValidID() && isValidDOB()){
            hideKeyboard();
            emitData();
        }
    }
    protected boolean isValidDOB() {
        String id = inputDateOfBirth.getEditText().getText().toString();
        // As with the policy number, only an empty field fails.
        if (id.isEmpty()) {
            inputDateOfBirth.setError("Enter Valid Date of Birth");
            return false;
        }
        inputDateOfBirth.setError(null);
        return true;
    }
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);
        fab.setVisibility(View.VISIBLE);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // The button is removed from the layout as well as disabled, so it cannot be tapped while
        // any field is invalid.
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);

    }
    protected boolean isMobileNumberValid(){
        String mobileNumber = inputMobileNumber.getEditText().getText().toString();
        // Fails on empty input, on a prefix rejected by Validation, or on fewer than 10
        // characters; for example, a 9-digit number fails.
        if((mobileNumber.isEmpty()) || (!Validation.isMobileNumberPrefixValid(mobileNumber)) || mobileNumber.length() < 10){
            inputMobileNumber.setError(getResources().getString(R.string.error_valid_mobile_number));
            return false;
        }
        inputMobileNumber.setError(null);
        return true;
    }
}
