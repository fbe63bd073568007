/*
 * Collects a Jyoti Life Insurance policy number, a birth date in a chosen AD or BS format and a
 * customer mobile number, then drives the payment through lookup, PIN, cashback quote, review and
 * insert. A fab click validates and calls the presenter lookup. Its success callback opens the
 * details fragment, and the PIN callback later takes the insert data from the PIN bundle and asks
 * for cashback info. That reply builds the review screen, and confirming the review posts the
 * insert, whose completion callbacks show the result and save history. Fields such as adBS,
 * formatedDate, amount, totalPaying, customerName and jyotiInsuranceDetails are filled by earlier
 * steps and read by later ones, so that call order matters.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.jyotiInsurance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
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
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.data.model.TransactionConfirmationResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.data.model.historyModel.HistoryAbstract;
import com.velvivan.imepaymerchant.data.model.historyModel.InsuranceEntity;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceDetails;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceDetailsResponse;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.model.jyotiDetails.JyotiInsuranceInsertData;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.presenter.JyotiInsuranceContract;
import com.velvivan.imepaymerchant.features.InsurancePremium.jyotiInsurance.presenter.JyotiInsurancePresenter;
import com.velvivan.imepaymerchant.features.commons.DatePickerDialogAD;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.NepaliDatePickerDialogV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.customview.RecentConfiguration;
import com.velvivan.imepaymerchant.views.components.customview.RecentView;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.HistoryHandler;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import android.view.inputmethod.EditorInfo;

public class JyotiInsuranceUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements
        DatePickerDialog.OnDateSetListener, JyotiInsuranceContract,
        WidgetValidator.WidgetValidatorListener, TransactionReviewFragmentV3.TransactionReviewListener,
        RecentConfiguration.IRepeatClickListner {
    /**
     * Key of the selected date format; it picks the picker in the birth-date click handler and is
     * saved as history extra2. It starts as "BS", but that click handler opens no picker until the
     * format field has text.
     */
    private String adBS="BS";
    @BindView(R.id.input_date_format)
    CustomOuterInput inputDateFormat;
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
    @BindView(R.id.ln_favLayout)
    LinearLayout favLayout;
    private int logoIcon = R.drawable.ic_jyoti_life_insurance;
    private JyotiInsuranceContract.JyotiInsurancePresenterInterface presenter;
    private WidgetValidator mValidator;
    /**
     * Date value sent for lookup and saved as history extra1. It is set by the pickers, onDateSet
     * or a recent entry. For BS it can differ from the text shown in the birth-date field.
     */
    private String formatedDate;
    private Context mContext;
    private JyotiInsuranceDetails jyotiInsuranceDetails;
    private JyotiInsuranceInsertData insuranceInsertData;
    /**
     * Set to the premium amount when the PIN arrives, then replaced by the cashback entity amount;
     * saveHistory stores its latest value.
     */
    private String amount;
    String customerName;
    String charge;
    RecentView recentView;
    String mobileNumber = "";
    String transactionID = "";
    private String merchantCode = "";
    /**
     * Cashback amount plus any service charge. For example, amount "500" and charge "10" give
     * 510.0, shown as "510.0" on the completion screen.
     */
    private double totalPaying = 0d;
    String total;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jyoti_insurance_user_input, container, false);
        ButterKnife.bind(this, view);
        setupIntputMaterialHintsAndHelper();
        // init must run before loadRecentData, because it creates the recentView that
        // loadRecentData configures.
        init();
       loadRecentData();


        return view;
    }

    private void init() {
        recentView = new RecentView(getContext(), null, favLayout);
        recentContainer.addView(recentView);
        presenter = new JyotiInsurancePresenter(this);
        this.mValidator = new WidgetValidator(this);
        // The three ids registered here are the ones the text watchers report on; the validator
        // answers through onAllWidgetValidationSuccess/Failed, which recolour the fab.
        mValidator.registerWidgetForValidation(R.id.input_policy_number);
        mValidator.registerWidgetForValidation(R.id.input_birth_date);
        mValidator.registerWidgetForValidation(R.id.input_mobile_number);
        setMaterialTextWatcher(inputPolicyNumber, R.id.input_policy_number);
        setMaterialTextWatcher(inputBirthDate, R.id.input_birth_date);
        setMaterialTextWatcher(inputMobileNumber, R.id.input_mobile_number);


    }

    public void loadRecentData() {

        // Uses the same INSURANCE_JYOTI module that saveHistory writes to, so finished payments
        // come back as recent entries whose repeat taps reach onRepeatClick.
        RecentConfiguration configuration = RecentConfiguration.getInstance()
                .setModuleType(Constants.HistoryModule.INSURANCE_JYOTI)
                .showFavLayout(false, R.string.save_favourite)
                .setRecentMessage(R.string.recent_recipent)
                .setRepeatClickListner(this);
        recentView.setConfiguration(configuration);

    }


    private void setupIntputMaterialHintsAndHelper() {
        inputPolicyNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.policy_number1), getContext().getResources().getString(R.string.enter_policy_number));
        inputPolicyNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 12, EditorInfo.IME_ACTION_NEXT);
        inputDateFormat.setHelperTextAndHintText("Date Format", "Select date format");
        // Tapping the format field opens a bottom sheet listing the entries of the
        // date_format_template array.
        inputDateFormat.getEditText().setOnClickListener(v -> {
            OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(getDateFormat()));
            bundle.putString("title", getResources().getString(R.string.date_formate));
            optionBottomSheetFragment.setArguments(bundle);
            optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
            optionBottomSheetFragment.setRowClickListener(genericOptionModel -> {
                // The option key is the array text itself (see getRespectiveList), so it must read
                // "AD" or "BS" to match the picker switch. The birth date is cleared so an empty
                // field blocks the lookup until a date is picked in the new format.
                adBS = genericOptionModel.getKey();
                inputDateFormat.getEditText().setText(genericOptionModel.getKey());
                inputBirthDate.getEditText().setText("");
                inputBirthDate.setError(null);
            });
        });
        inputDateFormat.setDrawable();

        inputBirthDate.setHelperTextAndHintText("Birth Date", "Select birth date");
        inputBirthDate.setDrawable();

        inputBirthDate.getEditText().setOnClickListener(v -> {
            // Checks the format field rather than adBS, since adBS already holds "BS" before any
            // choice. A key other than "AD" or "BS" opens nothing.
            if (!inputDateFormat.getEditText().getText().toString().isEmpty()) {
                switch (adBS) {
                    case "AD":
                        pickDate();
                        break;
                    case "BS":
                        openDatePickerBS();
                        break;
                    default:
                }
            } else {
                Utils.showErrorToast(getActivity(), "Please select date format");
            }

            Utils.disablefor1sec(inputBirthDate.getEditText());

        });
        inputMobileNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.customer_mobile_number), getContext().getResources().getString(R.string.assistive_customer_mobile_number));
        inputMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Each keystroke re-checks only the field this watcher is attached to and reports the result
     * to mValidator; fieldId chooses the rule.
     */
    private void setMaterialTextWatcher(CustomOuterInput input, int fieldId) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (fieldId) {
                    case R.id.input_policy_number:
                        mValidator.updateWidgetState(R.id.input_policy_number,
                                validateField(inputPolicyNumber, "Enter policy number"));
                        break;
                    case R.id.input_birth_date:
                        mValidator.updateWidgetState(R.id.input_birth_date,
                                validateField(inputBirthDate, "Enter date of birth"));
                        break;
                    case R.id.input_mobile_number:
                        mValidator.updateWidgetState(R.id.input_mobile_number,
                                isMobileNumberValid());
                        break;


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only checks for empty text. As a side effect it shows or clears the field's error, so
     * calling it also updates what the user sees.
     */
    private boolean validateField(CustomOuterInput input, String errorMessage) {
        if (input.getEditText().getText().toString().isEmpty()) {
            input.setError(errorMessage);
            return false;
        } else {
            input.setError(null);
            return true;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick(R.id.fab)
    public void onViewClicked() {
           // On success the flow continues in onJyotiInsuranceDetailsSuccess.
           if (isValidFields()){
               // Sends the format field's text as typed, plus formatedDate.
               presenter.getJyotiInsuranceDetails(inputPolicyNumber.getEditText().getText().toString(),
                       inputDateFormat.getEditText().getText().toString(),
                       formatedDate);
          }
    }


    /**
     * Stops at the first empty field, so one pass shows at most one new error. The policy number
     * is checked before the birth date.
     */
    private boolean isValidFields() {
        if (!validateField(inputPolicyNumber, "Enter policy number")) {
            return false;
        }
        if (!validateField(inputBirthDate, "Enter date of birth")) {
            return false;
        }
          return true;
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // The insert data comes from the bundle kept with the PIN request. Its dob is overwritten
        // with formatedDate, so the payment carries the same date used for the lookup.
        insuranceInsertData = getDataAssociatedWithPin().getParcelable("insuranceInsertData");
        insuranceInsertData.setDob(formatedDate);
        amount=insuranceInsertData.getPremiumAmount();
        // Passes the premium amount, PIN, the JYOTILIFE code, the "INSPREMIUM" type, mobile
        // number, customer name and total; the reply arrives in onGettingCashBackInfo.
        JyotiInsuranceUserInputFragment.this.presenter.getCashBackInfo(
                insuranceInsertData.getPremiumAmount(),
                getPin(),
                Constants.InsurancePaymentCode.JYOTILIFE.toString(),
                "INSPREMIUM", inputMobileNumber.getEditText().getText().toString(),
                insuranceInsertData.getCustomerName(), insuranceInsertData.getTotalAmount());


    }

    @Override
    public void onGettingCashBackInfo(CashBackInfoEntity entity, String message) {
        // A null entity means the quote failed; a null message falls back to a generic text.
        if (entity==null) {
            showError(message==null ? "Something went wrong" : message);


        } else {

            List<TransactionReviewInfoItemViewModel> reviewInfoItemViewModels = new ArrayList<>();
            Bundle bundle = new Bundle();
            // parseDouble throws NumberFormatException on a null or non-numeric amount.
            totalPaying = Double.parseDouble(entity.getAmount());
            amount = entity.getAmount();
            mobileNumber = inputMobileNumber.getEditText().getText().toString().trim();

            bundle.putString(Constants.ReviewField.PROVIDER_NAME.toString(), "Jyoti Life Insurance");
            bundle.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), logoIcon);
            bundle.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
            bundle.putString(Constants.ReviewField.MODULE.toString(), Constants.Module.JYOTI_INSURANCE.toString());
            // Stored before the charge is added below. With amount 500 and charge 10, the bundle
            // holds "500.0" while totalPaying ends at 510.0.
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), String.valueOf(totalPaying));
            bundle.putString(Constants.ReviewField.NUMBER.toString(), inputPolicyNumber.getEditText().getText().toString().trim());
            reviewInfoItemViewModels.add(new TransactionReviewInfoItemViewModel("Amount", entity.getAmount(), true, false));
            bundle.putString(Constants.ReviewField.TOTAL_AMOUNT_LABEL.toString(), entity.getTotalAmount());
            // The charge row and its addition happen only for a non-null, non-empty charge.
            // Otherwise the charge field keeps any earlier value.
            if (entity.getCharge() != null && !entity.getCharge().equalsIgnoreCase("")) {
                reviewInfoItemViewModels.add(new TransactionReviewInfoItemViewModel("Service Charge", entity.getCharge(), false, false));
                totalPaying += Double.parseDouble(entity.getCharge());
                charge = entity.getCharge();
            }

            // Passing this as listener makes the PAY action come back through
            // onTransactionReviewSuccess.
            showTransactionReviewOnlyV3(new TransactionReviewFragmentV2InfoViewModel("Review your Transaction", "PAY", reviewInfoItemViewModels), bundle, this);

        }

    }

    @Override
    public void onTransactionComplete(TransactionResponse response, String errorMsg) {
        // The completion screen uses totalPaying including the charge, the mobile number captured
        // at review time and customerName from the lookup.
        if (response != null) {
            GenericTransactionCompleteModel transactionCompleteModel = new GenericTransactionCompleteModel(
                    logoIcon, R.drawable.about_us_header, String.valueOf(totalPaying), "Done",
                    "Paid for Jyoti Life Insurance", "See Receipt", Constants.Module.INSURANCE.name(), "", null);

            transactionCompleteModel.setTranID(response.getTransactionId());
            transactionCompleteModel.setTotalPaying(String.valueOf(totalPaying));
            transactionCompleteModel.setExtra2(mobileNumber);
            transactionCompleteModel.setCustomerName(customerName);
            transactionCompleteModel.setExtra1(Constants.Module.INSURANCE.toString());
            transactionCompleteModel.setToolbarTitle("Jyoti Life Insurance");

            showGenericTransactionCompleteScreen(transactionCompleteModel, null);
            // saveHistory reads jyotiInsuranceDetails, so it relies on the lookup having succeeded
            // earlier in this fragment's life.
            saveHistory();
        } else {
            showError(errorMsg);
        }

    }

    @Override
    public void onTransactionConfirmationComplete(TransactionConfirmationResponse transactionConfirmationResponse, String errorMsg) {
        if (transactionConfirmationResponse != null) {
            // A pending payment's history is saved once the server confirms it.
            transactionCompleteScreen(transactionConfirmationResponse.getTransactionId());
        } else {
            showError(errorMsg);
        }
    }

    @Override
    public void onJyotiInsuranceDetailsSuccess(JyotiInsuranceDetailsResponse jyotiInsuranceDetailsResponse, String message) {
        if (jyotiInsuranceDetailsResponse == null) {
            showError(message);
        } else {
            // Kept for saveHistory, and customerName is kept for the completion screen. The user
            // continues in JyotiInsuranceDetailsFragment.
            jyotiInsuranceDetails = jyotiInsuranceDetailsResponse.getJyotiInsuranceDetails();
            customerName=jyotiInsuranceDetails.getName();
            JyotiInsuranceDetailsFragment jyotiInsuranceDetailsFragment = new JyotiInsuranceDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("jyotiInsuranceDetails", jyotiInsuranceDetailsResponse.getJyotiInsuranceDetails());
            jyotiInsuranceDetailsFragment.setArguments(bundle);
            addFragmentToHostActivity(jyotiInsuranceDetailsFragment, "Jyoti Insurance Details");

        }
    }

    /**
     * Saves history and marks the host activity result as OK.
     */
    private void transactionCompleteScreen(String transactionId) {
        saveHistory();
        getActivity().setResult(Activity.RESULT_OK);


    }

    @Override
    public void showLoadingDialog(boolean loading, String message) {
        showProgressBar(loading, message);
    }

    @Override
    public void showToastMessage(String message) {
        Utils.showErrorToast(getActivity(), message);
    }

    @Override
    public void showError(String message) {
        showNegativeResult(message, getActivity().getResources().getString(R.string.try_again));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards lifecycle changes to the presenter, paired with onResume below.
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
        // Kept for saveHistory, which builds its HistoryHandler from this context.
        this.mContext = context;
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
    }

    private void openDatePickerBS() {
        final NepaliDatePickerDialogV2 dateDialogBs = new NepaliDatePickerDialogV2();
        dateDialogBs.setAdOrBs("BS");
        dateDialogBs.setListenerV2(new NepaliDatePickerDialogV2.DatePickerDialogListenerV2() {
            @Override
            public void onDateSelectionComplete(String date, String bsDateFormatted) {

               // formatedDate takes the plain date value, while the field shows bsDateFormatted.
               formatedDate=date;
                inputBirthDate.getEditText().setText(bsDateFormatted);

            }

            @Override
            public void onDateSelectionCancelled() {

            }

        });
        dateDialogBs.show(getChildFragmentManager(), "Date of Birth");
    }

    private void pickDate() {
        DatePickerDialogAD dialog = new DatePickerDialogAD();
        dialog.setPickerType(Constants.PickerType.DOB);
        // The allowed range runs from the current year minus 94 up to the current year.
        dialog.setMinYear(Calendar.getInstance().get(Calendar.YEAR) - 94);
        dialog.setMaxYear(Calendar.getInstance().get(Calendar.YEAR));
        dialog.setListenerV2(new DatePickerDialogAD.DatePickerDialogListenerV2() {
            @Override
            public void onDateSelectionComplete(String date) {
                // For AD the shown text and the sent value are the same string.
                inputBirthDate.getEditText().setText(date);
                formatedDate = date;

            }

            @Override
            public void onDateSelectionCancelled() {
            }
        });
        dialog.show(getChildFragmentManager(), "Date of Birth");

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based. Month index 0 becomes "01" and day 5 becomes "05" in
        // the zero-padded year-month-day string.
        monthOfYear = monthOfYear + 1;
        String date = year + "-" + String.format("%02d", (monthOfYear)) + "-" + String.format("%02d", dayOfMonth);

        formatedDate = date;
        inputBirthDate.getEditText().setText(Utils.convertDateToEnglishDateFormat(date));
    }


    /**
     * Title and key both take the model's name, and id takes its id. So a chosen option's key is
     * its display text, which becomes adBS.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> idTypeList) {
        List<GenericOptionModel> list = new ArrayList<>();
        for (UserKYCModel t : idTypeList) {
            GenericOptionModel o = new GenericOptionModel();
            o.setTitle(t.getName());
            o.setKey(t.getName());
            o.setId(t.getId());
            list.add(o);
        }
        return list;
    }
    /**
     * Each array entry becomes a model whose id is its index as a string ("0", "1", ...) and whose
     * name is the entry text.
     */
    private List<UserKYCModel> getDateFormat() {
        List<UserKYCModel> list = new ArrayList<>();
        final String[] array = getResources().getStringArray(R.array.date_format_template);
        for (int i = 0; i < array.length; i++) {
            list.add(new UserKYCModel("" + i, array[i]));
        }
        return list;
    }
    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
         // Posts the insert data prepared in onPinReceivedSuccessfully; the outcome arrives in
         // onTransactionComplete or onTransactionConfirmationComplete.
         presenter.postInsertJyotiLifeInsuranceDetails(insuranceInsertData);
    }


    @Override
    public void onRepeatClick(HistoryAbstract historyData) {
        // Expects the InsuranceEntity shape written by saveHistory; any other HistoryAbstract type
        // would throw ClassCastException.
        InsuranceEntity insuranceEntity=(InsuranceEntity) historyData;
        inputPolicyNumber.getEditText().setText(insuranceEntity.getPolicyNumber());
        // Setting text here does not run the format option listener, so the birth date is not
        // cleared and adBS and formatedDate are set here. The text changes still fire the field watchers.
        adBS = insuranceEntity.getExtra2();
        formatedDate = insuranceEntity.getExtra1();
        // The mobile number is not refilled, so it must still be typed before the payment step.
        inputDateFormat.getEditText().setText(insuranceEntity.getExtra2());
        inputBirthDate.getEditText().setText(insuranceEntity.getExtra1());


    }

    /**
     * Valid only when the text is non-empty, Validation accepts its prefix, and it has at least 10
     * digits. For example, "98" fails on length.
     */
    private boolean isMobileNumberValid() {
        String mobileNumber = inputMobileNumber.getEditText().getText().toString();
        if (!mobileNumber.isEmpty() && Validation.isMobileNumberPrefixValid(mobileNumber) && mobileNumber.length() >= 10) {
            inputMobileNumber.setError(null);
            return true;
        } else {
            inputMobileNumber.setError(getResources().getString(R.string.error_valid_mobile_number));
            return false;
        }
    }
    /**
     * Writes what onRepeatClick reads back: amount from the cashback reply, name from the lookup,
     * policy number, formatedDate as extra1 and adBS as extra2.
     */
    private void saveHistory(){
        HistoryHandler historyHandler = new HistoryHandler(mContext);
        InsuranceEntity entity = new InsuranceEntity();


        entity.setAmount(amount);
        entity.setCustomerName(jyotiInsuranceDetails.getName());
        entity.setPolicyNumber(inputPolicyNumber.getEditText().getText().toString());
        entity.setExtra1(formatedDate);
        entity.setExtra2(adBS);

        historyHandler.saveInsuranceData(Constants.HistoryModule.INSURANCE_JYOTI,entity);




    }
}
