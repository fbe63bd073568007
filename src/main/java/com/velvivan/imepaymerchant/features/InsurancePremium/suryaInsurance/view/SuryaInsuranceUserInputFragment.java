/*
 * Collects a policy number, birth date and mobile number for an insurance premium payment and
 * drives the payment through the presenter. The steps run in order: onDateSet fills formatedDate,
 * the button requests policy details, and onSuryaInsuranceDetailsSuccess stores them and opens the
 * details screen. The PIN step then hands insuranceInsertData to onPinReceivedSuccessfully, the
 * cashback reply builds a review, and accepting the review posts the payment, whose reply opens
 * the completion screen. Fields such as amount, charge, cashback, totalAmount and
 * suryaInsuranceDetails carry values between these callbacks. A validator fed by text watchers
 * changes the button's look, and saved history entries can refill the form.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.CashBackInfoEntity;
import com.velvivan.imepaymerchant.data.model.FieldModel;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InsuranceEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceDetails;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.model.SuryaInsuranceInsertData;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.presenter.SuryaInsuranceContract;
import com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.presenter.SuryaInsurancePresenter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * Serves as the presenter's view and as the listener for the date picker, the validator, the
 * review screen and repeat taps in the recent list. Each callback below is reached through one of
 * these roles.
 */
public class SuryaInsuranceUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements DatePickerDialog.OnDateSetListener, SuryaInsuranceContract, WidgetValidator.WidgetValidatorListener, TransactionReviewFragmentV3.TransactionReviewListener, RecentConfiguration.IRepeatClickListner {
    @BindView(R.id.input_birth_date)
    CustomOuterInput inputBirthDate;
    @BindView(R.id.input_policy_number)
    CustomOuterInput inputPolicyNumber;
    @BindView(R.id.input_mobile_number)
    CustomOuterInput inputMobileNumber;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    @BindView(R.id.recentContainer)
    LinearLayout recentContainer;
    /**
     * Not bound from the layout; init creates it and adds it to recentContainer.
     */
    RecentView recentView;
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    /**
     * Set in onAttach and used by saveHistory to build the HistoryHandler.
     */
    private Context context;
    /**
     * Birth date in yyyy-MM-dd form, set by onDateSet or by a repeat click. This is the value sent
     * to the presenter and stored in history, while the field itself shows a converted display
     * form.
     */
    private String formatedDate;
    private WidgetValidator validator;
    private SuryaInsuranceContract.SuryaInsurancePresenterInterface presenter;
    /**
     * The total amount string from insuranceInsertData. It must be set before
     * onGettingCashBackInfo parses it with Double.parseDouble.
     */
    private String amount;
    private SuryaInsuranceDetails suryaInsuranceDetails;
    /**
     * charge, cashback and rewardPoints keep the raw strings from the cashback reply so the
     * completion screen can list them.
     */
    private String cashback;
    private String charge;
    private String rewardPoints;

    private int logoIcon = R.drawable.ic_surya_life_insurance;
    private SuryaInsuranceInsertData insuranceInsertData;
    /**
     * Amount plus charge minus cashback, computed in onGettingCashBackInfo and shown on the review
     * and completion screens.
     */
    private Double totalAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_surya_insurance_user_input, container, false);
        // Binding must come before the calls below, which touch the bound inputs.
        ButterKnife.bind(this, view);
        setupIntputMaterialHintsAndHelper();
        // init must run before loadRecentData because init creates recentView.
        init();
        loadRecentData();
        return view;
    }

    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        presenter = new SuryaInsurancePresenter(this);
        // The validator receives per-widget states from the text watchers and reports back through
        // onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_policy_number);
        validator.registerWidgetForValidation(R.id.input_birth_date);
        validator.registerWidgetForValidation(R.id.input_mobile_number);
        // Each watcher is keyed by a view id, so one TextWatcher body can validate the right
        // field.
        setMaterialTextWatcher(inputPolicyNumber, R.id.input_policy_number);
        setMaterialTextWatcher(inputBirthDate, R.id.input_birth_date);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);
    }

    public void loadRecentData() {
        // Repeat taps in the recent list come back to onRepeatClick through
        // setRepeatClickListner(this).
        RecentConfiguration recentConfiguration = RecentConfiguration.getInstance().setModuleType(Constants.HistoryModule.INSURANCE_SURYA)
                .showFavLayout(false, R.string.save_favourite)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(recentConfiguration);
    }

    private void setupIntputMaterialHintsAndHelper() {
        inputPolicyNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.policy_number1), getContext().getResources().getString(R.string.enter_policy_number));
        // The policy number takes digits only, with 12 as the length argument and Next as the
        // keyboard action.
        inputPolicyNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 12, EditorInfo.IME_ACTION_NEXT);

        inputBirthDate.setHelperTextAndHintText("Birth Date", "Select birth date");
        inputBirthDate.setDrawable();
        // The birth date is set only through the picker: tapping the field opens it, and
        // Utils.disablefor1sec is then called on the field.
        inputBirthDate.getEditText().setOnClickListener(view -> {
            pickDate();
            Utils.disablefor1sec(inputBirthDate.getEditText());
        });

        inputMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_mobile_number), getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        // The mobile number takes digits, with 10 as the length argument and Done as the keyboard
        // action; isMobileNumberValid separately rejects entries shorter than 10 characters.
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
    }

    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int id) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // id is the value captured when the watcher was added, not anything from the
                // event. Each case validates only its own field and pushes the result to the
                // validator on every keystroke, so errors appear while the user types.
                switch (id) {
                    case R.id.input_policy_number:
                        validator.updateWidgetState(R.id.input_policy_number, validateField(inputPolicyNumber, "Enter policy number"));
                        break;
                    case R.id.input_birth_date:
                        validator.updateWidgetState(R.id.input_birth_date, validateField(inputBirthDate, "Enter date of birth"));
                        break;
                    case R.id.input_mobile_number:
                        // The mobile number uses the prefix and length check instead of the plain
                        // non-empty check.
                        validator.updateWidgetState(R.id.input_mobile_number, isMobileNumberValid());
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        // Only the policy number and birth date are re-checked here, and both must be non-empty.
        if (isValidFields()) {
            List<FieldModel> categories = new ArrayList<>();
            categories.add(new FieldModel("MerchantName", Constants.InsurancePaymentCode.SURYALIFE.toString()));
            categories.add(new FieldModel("CategoryName", "Insurance"));
            categories.add(new FieldModel("MerchantType", "Insurance"));
            categories.add(new FieldModel("PolicyType", inputPolicyNumber.getEditText().getText().toString()));
            // Sends formatedDate rather than the displayed text; the reply arrives in
            // onSuryaInsuranceDetailsSuccess.
            presenter.getSuryaInsuranceDetails(inputPolicyNumber.getEditText().getText().toString(), formatedDate);
        }
    }

    private boolean isValidFields() {
        // Each check sets or clears its field's error, and the first failure returns early, so the
        // later field is not marked.
        if (!validateField(inputPolicyNumber, "Enter policy number")) return false;
        if (!validateField(inputBirthDate, "Enter date of birth")) return false;


        return true;
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // Runs after the PIN step. The bundle from getDataAssociatedWithPin must hold a parcelable
        // under the insuranceInsertData key.
        Bundle bundle = getDataAssociatedWithPin();
        insuranceInsertData = bundle.getParcelable("insuranceInsertData");
        // The birth date chosen on this screen replaces the dob in the parcel before the amount is
        // read and the payment is later posted.
        insuranceInsertData.setDob(formatedDate);
        amount = insuranceInsertData.getTotalAmount();
        // The cashback request carries the total amount, the entered PIN, the insurer's payment
        // code, the literal INSPREMIUM, the mobile number and the customer name. Its reply reaches
        // onGettingCashBackInfo.
        presenter.getCashBackInfo(insuranceInsertData.getTotalAmount(), getPin(), Constants.InsurancePaymentCode.SURYALIFE.toString(), "INSPREMIUM", inputMobileNumber.getEditText().getText().toString(), insuranceInsertData.getCustomerName());
    }

    /**
     * Shows the error when the text is empty and clears it otherwise; whitespace-only text counts
     * as filled.
     */
    private boolean validateField(CustomOuterInput material, String error) {
        if (material.getEditText().getText().toString().isEmpty()) {
            material.setError(error);
            return false;
        } else {
            material.setError(null);
            return true;
        }
    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity cashBackInfoEntity, String error) {
        // A null entity means the request failed. A null error falls back to a generic message,
        // and the review is not shown.
        if (cashBackInfoEntity == null) {
            showError(error == null ? "Something went wrong" : error);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.DEFAULT.toString());
        List<TransactionReviewInfoItemViewModel> items = new ArrayList<>();
        items.add(new TransactionReviewInfoItemViewModel("Transaction Amount", "Rs " + Utils.getDecimalFormatted(amount), false, false));
        // Worked total: amount 1000, charge 10 and cashback 5 give 1000 + 10 - 5 = 1005.0, which
        // String.valueOf later turns into "1005.0".
        totalAmount = Double.parseDouble(amount);
        // The charge is added only when it is present and non-empty, and its string must parse as
        // a number.
        if (cashBackInfoEntity.getCharge() != null && !cashBackInfoEntity.getCharge().equalsIgnoreCase("")) {
            items.add(new TransactionReviewInfoItemViewModel("Service Charge", cashBackInfoEntity.getCharge(), false, false));
            totalAmount = totalAmount + Double.parseDouble(cashBackInfoEntity.getCharge());
            charge = cashBackInfoEntity.getCharge();
        }
        if (cashBackInfoEntity.getCashback() != null && !cashBackInfoEntity.getCashback().equalsIgnoreCase("")) {
            // The cashback is subtracted from the total and shown highlighted in the cashback
            // colour.
            TransactionReviewInfoItemViewModel item = new TransactionReviewInfoItemViewModel("Cashback", cashBackInfoEntity.getCashback(), false, true);
            item.setHighlightColorResValue(R.color.cashback_color);
            items.add(item);
            totalAmount = totalAmount - Double.parseDouble(cashBackInfoEntity.getCashback());
            cashback = cashBackInfoEntity.getCashback();
        }

        // An empty reward string is skipped and a decimal one is accepted. Reward fields reach the review
        // bundle only when the points are above zero.
        if (cashBackInfoEntity.getRewardPoint() != null && !cashBackInfoEntity.getRewardPoint().trim().isEmpty() && Double.parseDouble(cashBackInfoEntity.getRewardPoint()) > 0) {
            // Kept for the completion screen, where it is listed with a pts suffix.
            rewardPoints = cashBackInfoEntity.getRewardPoint();
            bundle.putString(Constants.ReviewField.REWARD_CUSTOMER_GROUP.toString(), cashBackInfoEntity.getRewardCustomerGroup());
            bundle.putString(Constants.ReviewField.REWARD_MELTIPLIER.toString(), cashBackInfoEntity.getRewardMultiplier());
            bundle.putString(Constants.ReviewField.REWARD_VALUE.toString(), cashBackInfoEntity.getRewardPoint());
        }
        // The provider name, icon and policy number identify the payment on the review screen. The
        // icon is a local drawable, so IS_URL_ICON is false.
        bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Surya Life Insurance");
        bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), logoIcon);
        bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        bundle.putString(Constants.ReviewField.NUMBER.toString(), inputPolicyNumber.getEditText().getText().toString());
        // TOTAL_AMOUNT carries the computed total under the actual_paying label, while the item
        // list shows its parts.
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalAmount));
        bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.CTEVT.toString());
        bundle.putString(Constants.ReviewField.MODULE_ALTERNATIVE_NAME.toString(), "Insurance");
        bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), getContext().getString(R.string.actual_paying));
        // Accepting the review calls onTransactionReviewSuccess, because this fragment is passed
        // as the listener.
        showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", items), bundle, this);
    }

    @Override
    public void onTransactionComplete(TransactionResponse transactionResponse, String error) {
        // Both completion callbacks lead to the same screen on success and show the error
        // otherwise.
        if (transactionResponse != null)
            transactionCompleteScreen(transactionResponse.getTransactionId());
        else showError(error);

    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String error) {
        if (transactionConfirmationResponse != null) {
            transactionCompleteScreen(transactionConfirmationResponse.getTransactionId());
        } else showError(error);
    }

    @Override
    public void onSuryaInsuranceDetailsSuccess(SuryaInsuranceDetailsResponse details, String error) {
        // On success the details are kept for the completion screen and history, and a details
        // fragment receives them under the suryaInsuranceDetails key.
        if (details == null) showError(error);
        else {
            suryaInsuranceDetails = details.getSuryaInsuranceDetails();
            SuryaInsuranceDetailsFragment fragment = new SuryaInsuranceDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("suryaInsuranceDetails", details.getSuryaInsuranceDetails());
            fragment.setArguments(bundle);
            addFragmentToHostActivity(fragment, "Surya Insurance Details");
        }
    }

    private void transactionCompleteScreen(String id) {
        // History is saved before the screen changes. Both saveHistory and the items below read
        // suryaInsuranceDetails, so the details request must have succeeded first.
        saveHistory();
        getActivity().setResult(Activity.RESULT_OK);
        // The completion model shows totalAmount, which includes charge and cashback, while the
        // Amount item below shows the base amount.
        GenericTransactionCompleteModel transactionCompleteModel = new GenericTransactionCompleteModel(logoIcon, R.drawable.about_us_header, String.valueOf(totalAmount),
                "Done", "Paid for Surya Insurance", "See Receipt",
                Constants.Module.INSURANCE.name(), inputPolicyNumber.getEditText().getText().toString(), null);

        List<TransactionReviewInfoItemViewModel> items = new ArrayList<>();
        items.add(new TransactionReviewInfoItemViewModel("TranId", id));
        items.add(new TransactionReviewInfoItemViewModel("Customer Name", suryaInsuranceDetails.getAssuredName()));
        items.add(new TransactionReviewInfoItemViewModel("Policy Number", suryaInsuranceDetails.getPolicyNumber()));
        // The charge, cashback and reward lines appear only when the value is set, non-empty and
        // not the exact string "0".
        if (charge != null && !charge.equals("0") && !charge.isEmpty())
            items.add(new TransactionReviewInfoItemViewModel("Service Charge", "Rs. " + charge));
        if (cashback != null && !cashback.equals("0") && !cashback.isEmpty())
            items.add(new TransactionReviewInfoItemViewModel("Cashback", "Rs. " + cashback));
        if (rewardPoints != null && !rewardPoints.equals("0") && !rewardPoints.isEmpty())
            items.add(new TransactionReviewInfoItemViewModel("Reward Points", rewardPoints + " pts"));
        items.add(new TransactionReviewInfoItemViewModel("Amount", "Rs. " + amount));
        showGenericTransactionCompleteScreen(transactionCompleteModel, items);
    }

    @Override
    public void showLoadingDialog(boolean show, String message) {
        showProgressBar(show, message);
    }

    @Override
    public void showToastMessage(String message) {
        // Messages appear as a snackbar on the fragment's root view.
        Utils.showMessageInSnackBar(message, getView());
    }

    @Override
    public void showError(String message) {
        // Errors go to the base class's negative-result display with a try-again label.
        showNegativeResult(message, getString(R.string.try_again));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the presenter after the base class handles them.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // This only changes the button's look; clicks still go through isValidFields.
        fab.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
    }

    private void pickDate() {
        // The default date and the latest selectable date are both today, and the earliest is the
        // same month and day 94 years back.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        Calendar toDay = Calendar.getInstance();
        toDay.add(Calendar.YEAR, 0);

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, -94);

        new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyleDialog)
                .showTitle(true)
                .defaultDate(year, month, day)
                .maxDate(year, month, day)
                .minDate(year - 94, month, day)
                .build()
                .show();
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added: year 1990, month 0, day 5 gives "1990-01-05".
        // This request form is kept in formatedDate, and the field shows the converted display
        // text.
        formatedDate = year + "-" + String.format("%02d", monthOfYear + 1) + "-" + String.format("%02d", dayOfMonth);
        // Setting the text fires the birth-date watcher, which clears the field's error and
        // updates the validator.
        inputBirthDate.getEditText().setText(Utils.convertDateToEnglishDateFormat(formatedDate));
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // Posts the insert data saved in onPinReceivedSuccessfully; the outcome returns through
        // one of the transaction completion callbacks.
        presenter.postInsertSuryaInsuranceDetails(insuranceInsertData);
    }

    @Override
    public void onRepeatClick(HistoryAbstract historyAbstract) {
        // The cast expects this history module's recent list to hold InsuranceEntity items, as
        // saveHistory stores them. Only the policy number and birth date are refilled; the mobile
        // number stays as typed.
        InsuranceEntity entity = (InsuranceEntity) historyAbstract;
        inputPolicyNumber.getEditText().setText(entity.getPolicyNumber());
        // history keeps the birth date in the request format
        formatedDate = entity.getExtra1();
        inputBirthDate.getEditText().setText(Utils.convertDateToEnglishDateFormat(entity.getExtra1()));
    }

    private void saveHistory() {
        // Stores the base amount, the assured name, the policy number as typed and formatedDate in
        // extra1, which onRepeatClick reads back.
        HistoryHandler historyHandler = new HistoryHandler(context);
        InsuranceEntity entity = new InsuranceEntity();
        entity.setAmount(amount);
        entity.setCustomerName(suryaInsuranceDetails.getAssuredName());
        entity.setPolicyNumber(inputPolicyNumber.getEditText().getText().toString());
        entity.setExtra1(formatedDate);
        historyHandler.saveInsuranceData(Constants.HistoryModule.INSURANCE_SURYA, entity);
    }

    private boolean isMobileNumberValid() {
        String number = this.inputMobileNumber.getEditText().getText().toString();
        // Fails on empty text, on a prefix that Validation rejects, or on fewer than 10
        // characters, and then shows the shared invalid-mobile error.
        if (number.isEmpty() || !Validation.isMobileNumberPrefixValid(number) || number.length() < 10) {
            this.inputMobileNumber.setError(getResources().getString(R.string.error_valid_mobile_number));
            return false;
        } else {
            this.inputMobileNumber.setError(null);
            return true;
        }
    }
}
