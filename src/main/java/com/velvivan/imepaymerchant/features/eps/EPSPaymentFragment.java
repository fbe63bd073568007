/*
 * Fragment that takes an applicant name, passport number and mobile number, shows a
 * server-supplied amount, and runs a payment through a presenter in a fixed chain of callbacks.
 * onStart asks for the price, and onEPSAmountFetchComplete stores totalAmount. The submit click
 * validates the input and requests a PIN. The PIN leads to a cashback and charge lookup, then a
 * review screen, then an insert call. The insert's result supplies the bank and account details
 * for the final payment post. The fields pin and totalAmount carry values between these steps, so
 * each step relies on the earlier callback having set them.
 */
package com.velvivan.imepaymerchant.features.eps;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.EPSTransactionRecordingModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class EPSPaymentFragment extends BaseTransactionWithLaterPinRequestFragment implements EPSUserInputContract,
        TransactionReviewFragmentV2.TransactionReviewListener, View.OnClickListener, WidgetValidator.WidgetValidatorListener {


    @BindView(R.id.submitEPSData)
    Button btnSubmitEPS;

    @BindView(R.id.et_eps_username)
    EditText etUserName;

    @BindView(R.id.et_eps_passportnumber)
    EditText etPassportNumber;

    @BindView(R.id.et_eps_mobileno)
    EditText etMobileNo;

    @BindView(R.id.et_eps_amount)
    EditText etAmount;

    @BindView(R.id.tv_eps_error_username)
    TextView tvErrorUsername;

    @BindView(R.id.tv_eps_error_passport)
    TextView tvErrorPassport;

    @BindView(R.id.tv_eps_error_mobileno)
    TextView tvErrorMobileNo;

    @BindView(R.id.tv_eps_error_amount)
    TextView tvErrorAmount;

    @BindView(R.id.tv_exchangeRate)
    TextView tvExchangeRate;

    /**
     * Shows the EffectiveDate value from the price response, not user input.
     */
    @BindView(R.id.tv_date)
    TextView tvData;

    /**
     * Set only when the PIN arrives, and read again two callbacks later when the payment is
     * posted.
     */
    private String pin;
    /**
     * Set only from the TotalAmount key of the price response. The review row, the insert and the
     * payment all take the amount from here, not from the amount field's text.
     */
    private String totalAmount;
    private EPSUserInputFragmentPresenterInterface presenter;
    private WidgetValidator validator;
    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_eps_payment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Resizes the window for the soft keyboard so the form shrinks to stay visible.
        // requireNonNull throws if the fragment has no activity.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onViewCreated(view, savedInstanceState);
        // Must run before init, because init attaches the click listener to btnSubmitEPS, which is
        // null until binding.
        ButterKnife.bind(this, view);

        sharedPreferences = IMEPAYApplication.getStorage();
        init();
    }

    private void init() {
        // The presenter is created here. The onResume, onPause and onDestroy forwarding below
        // therefore assumes onViewCreated has already run.
        presenter = new EPSUserInputFragmentPresenter(this);
        validator = new WidgetValidator(this);

        btnSubmitEPS.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the name, passport and mobile fields are registered. isAmountValid never calls
        // updateWidgetState, so the amount field stays outside the validator.
        validator.registerWidgetForValidation(R.id.et_eps_username);
        validator.registerWidgetForValidation(R.id.et_eps_passportnumber);
        validator.registerWidgetForValidation(R.id.et_eps_mobileno);

        // Registration comes first because every check that the watchers trigger calls
        // validator.updateWidgetState for its own id.
        inputValidation();

        // The price arrives asynchronously in onEPSAmountFetchComplete, which fills totalAmount.
        presenter.getPriceForEPS();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.submitEPSData:
                // The && chain stops at the first failing check. If the name is invalid, the
                // passport, mobile and amount checks do not run, and their error labels are not
                // refreshed on this click.
                if(isUserNameValid() && isPassportNumberValid() && isMobileNumberValid() && isAmountValid()){
                    requestForPin(null);
                }
                break;
        }
    }

    /**
     * Each watcher reruns its field's check after every edit, so the error labels track the text
     * as it is typed.
     */
    private void inputValidation() {

        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isUserNameValid();
            }
        });

        etPassportNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                isPassportNumberValid();
            }
        });

        etMobileNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                isMobileNumberValid();
            }

        });

        etAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                isAmountValid();

            }
        });

        // Tapping the right-hand drawable opens the contact picker
        etMobileNo.setOnTouchListener((view, motionEvent) -> {
            // Reacts only when the finger lifts.
            if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                // Index 2 of getCompoundDrawables is the right-hand drawable. With a width of 600
                // and a drawable 48 wide, a lift at x of 552 or more opens the picker.
                if (motionEvent.getX() >= etMobileNo.getWidth() - etMobileNo.getCompoundDrawables()[2].getBounds().width()) {
                    getMobileFromContact(null, new ContactReceiver());
                    // Returning true consumes the tap, so the field does not also handle it as a
                    // normal touch.
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Starts a phone-number contact pick through the host activity, which must implement
     * BaseTransactionWithLaterPinRequestOperations or the cast fails. The picked row is delivered
     * to resultListener together with the given bundle.
     */
    public void getMobileFromContact(Bundle data, ResultListener resultListener) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) Objects.requireNonNull(getActivity())).broadcastIntentForResult(resultListener, intent, data);
    }


    /**
     * Turns the picked contact row into a 10-digit mobile number in etMobileNo, or shows an error
     * when a country code other than 977 is present.
     */
    private class ContactReceiver implements ResultListener {
        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle resultData) {
            Cursor cursor = null;
            try {
                Uri contactData = data.getData();
                // Queries the single row URI returned by the picker. moveToFirst then positions
                // the cursor on that row before any column is read.
                cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(contactData, null, null, null, null);
                Objects.requireNonNull(cursor).moveToFirst();
                int phoneNumColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // Keeps only digits, then drops leading zeros, so a prefix such as "00"
                // does not count toward the length.
                String number = trimLeadingZeros(cursor.getString(phoneNumColumn).replaceAll("[^\\d]", ""));
                cursor.close();

                // Last 10 digits are the mobile number; anything before them must be the 977 country code
                String reverseString = new StringBuilder(number).reverse().toString();

                // Worked example: +977-9812345678 becomes the 13 digits 9779812345678. Reversed,
                // the characters past index 10 are 779, which reverses back to 977 and is
                // accepted. Digits 97709812345678 give 0779, and trimming leading zeros first
                // turns that into 977, so a zero between the code and the number is ignored.
                if (reverseString.length() > 10) {
                    String strForCountryCode = trimLeadingZeros(reverseString.substring(10, reverseString.length()));
                    String countryCode = new StringBuilder(strForCountryCode).reverse().toString();

                    if (!countryCode.equalsIgnoreCase("977")) {
                        Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_mobile_no));
                        return;
                    } else
                        System.out.println("Country Code == " + countryCode);
                }
                // Fewer than 10 digits make substring(0, 10) throw a
                // StringIndexOutOfBoundsException, which is handled by the catch block below.
                String mobileNumberString = new StringBuilder(reverseString.substring(0, 10)).reverse().toString();

                // The view may already be unbound by the time the contact result comes back.
                if (etMobileNo != null) {
                    etMobileNo.setText(mobileNumberString);
                }

            } catch (Exception aE) {

                // Clearing the field triggers the mobile watcher, which shows the error label with
                // its own text. The next line then replaces that text. Any other exception leaves
                // the field unchanged.
                if(aE instanceof StringIndexOutOfBoundsException){
                    etMobileNo.setText("");
                    tvErrorMobileNo.setText(getString(R.string.invalid_mobile_no));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Splits the trimmed text on single spaces and requires at least two parts, with the first and
     * last parts each at least 2 characters long. For example, Ab Cd passes, A Bcd and Abc fail,
     * and Ab  Cd passes because only the outer parts are checked.
     */
    private boolean isUserNameValid(){

        String names[] = etUserName.getText().toString().trim().split(" ");

        boolean isValidName = true;

        if(names != null && names.length>0){
            if(names[0].length()<2){
                isValidName = false;
            }
        }
        if(names != null && names.length>1){
            if(names[names.length-1].length()<2){
                isValidName = false;
            }
        }

        if(etUserName.getText().toString().isEmpty() ||
                etUserName.getText().toString().length()<3 ||
                names.length<2 || !isValidName){
            // Updates the validator state and the error label together, so the two never disagree
            // for this field.
            validator.updateWidgetState(R.id.et_eps_username, false);
            tvErrorUsername.setVisibility(View.VISIBLE);
            tvErrorUsername.setText(R.string.eps_invalid_username);
            return false;
        }
        else {
            validator.updateWidgetState(R.id.et_eps_username, true);
            tvErrorUsername.setVisibility(View.GONE);


            return true;
        }

    }

    /**
     * Accepts exactly 8 characters of any kind. For example, 7 or 9 characters fail.
     */
    private boolean isPassportNumberValid() {
        if (etPassportNumber.getText().toString().isEmpty() || etPassportNumber.getText().toString().length() != 8) {
            validator.updateWidgetState(R.id.et_eps_passportnumber, false);
            tvErrorPassport.setVisibility(View.VISIBLE);
            tvErrorPassport.setText(R.string.eps_invalid_passportno);
            return false;
        } else {
            // Because the watcher runs after every edit, the keyboard hides as soon as the eighth
            // character is typed.
            hideKeyboard();
            validator.updateWidgetState(R.id.et_eps_passportnumber, true);
            tvErrorPassport.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * etMobileNo.length() is the text length, so exactly 10 characters are needed. The contact
     * picker always writes 10 digits, so a picked number passes.
     */
    private boolean isMobileNumberValid(){

        if( etMobileNo.getText().toString().isEmpty() || etMobileNo.length() != 10){
            validator.updateWidgetState(R.id.et_eps_mobileno, false);
            tvErrorMobileNo.setVisibility(View.VISIBLE);
            tvErrorMobileNo.setText(R.string.eps_invalid_mobilenumber);
            return false;

        }else{
            validator.updateWidgetState(R.id.et_eps_mobileno, true);
            tvErrorMobileNo.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Checks only that the field is not empty. The field is filled from the price response, so
     * this fails only before that response arrives or if the text is cleared.
     */
    private boolean isAmountValid(){
        if(etAmount.getText().toString().isEmpty()){
            tvErrorAmount.setVisibility(View.VISIBLE);
            tvErrorAmount.setText(R.string.emi_invalid_amount);
            return false;
        }
        else{
            tvErrorAmount.setVisibility(View.GONE);
            return true;
        }

    }

    /**
     * The PIN is kept in a field because onEPSDataInsertSuccessful needs it again for the payment
     * post.
     */
    @Override
    public void onPinReceivedSuccessfully() {

        pin = getPin();

        presenter.getEPSCashBackInfo(pin, totalAmount);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Always adds four fixed rows, then adds extra rows according to which amounts are non-empty.
     * Both non-empty adds the charge row and then the cashback row, for six rows in total. Both
     * empty keeps four rows. A null argument would throw at isEmpty, which is why the contract
     * requires non-null values.
     */
    @Override
    public void onGettingEPSCashBackInfo(String cashBackAmount, String chargeAmount) {

        showLoadingDialog(false,"");

        List<TransactionReviewInfoItemViewModel> transactionData = new ArrayList<>();

        transactionData.add(new TransactionReviewInfoItemViewModel(getString(R.string.applicant_name), etUserName.getText().toString(), false, false));
        transactionData.add(new TransactionReviewInfoItemViewModel(getString(R.string.passport_no), etPassportNumber.getText().toString(), false, false));
        transactionData.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_mobile_number), etMobileNo.getText().toString(), false, false));
        transactionData.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_total_amount), "Rs " + totalAmount, false, true));


        if(!cashBackAmount.isEmpty() && chargeAmount.isEmpty()){
            TransactionReviewInfoItemViewModel cashbackAmountModel = new TransactionReviewInfoItemViewModel(getString(R.string.review_cashback_amount), cashBackAmount, true, true);
            cashbackAmountModel.setHighlightColorResValue(R.color.cashback_color);
            transactionData.add(cashbackAmountModel);
        }else
        if(!chargeAmount.isEmpty() && cashBackAmount.isEmpty()){
            TransactionReviewInfoItemViewModel chargeAmountModel = new TransactionReviewInfoItemViewModel(getString(R.string.review_charge_amount), chargeAmount, true, true);
            chargeAmountModel.setHighlightColorResValue(R.color.colorPrimary);
            transactionData.add(chargeAmountModel);
        }else
        if(!chargeAmount.isEmpty() && !cashBackAmount.isEmpty()){
            TransactionReviewInfoItemViewModel chargeAmountModel = new TransactionReviewInfoItemViewModel(getString(R.string.review_charge_amount), chargeAmount, true, true);
            chargeAmountModel.setHighlightColorResValue(R.color.colorPrimary);
            transactionData.add(chargeAmountModel);

            TransactionReviewInfoItemViewModel cashbackAmountModel = new TransactionReviewInfoItemViewModel(getString(R.string.review_cashback_amount), cashBackAmount, true, true);
            cashbackAmountModel.setHighlightColorResValue(R.color.cashback_color);
            transactionData.add(cashbackAmountModel);
        }


        // Confirming the review calls back onTransactionReviewSuccess, because this fragment is
        // passed as the listener.
        TransactionReviewFragmentV2InfoViewModel data = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), transactionData);
        showTransactionReviewOnlyV2(data, null, this);


    }

    /**
     * The bank code, merchant name, account number and reference id come from the insert result.
     * They are combined with the stored totalAmount and pin.
     */
    @Override
    public void onEPSDataInsertSuccessful(EPSTransactionRecordingModel model, String message) {

        presenter.postDataForEPSPayment(totalAmount, model.getBankCode(), model.getMerchantName(), model.getAccountNumber(), model.getReferenceId(), pin);
    }

    @Override
    public void showLoadingDialog(boolean isVisible, String message) {
        showProgressBar(isVisible, message);
    }

    @Override
    public void showToastMessage(@Nullable String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(@Nullable String message) {

        // A message with the ExchangeRate: prefix is shown without the prefix in a popup that
        // finishes the screen. For example, ExchangeRate:Service down shows Service down. Any
        // other message offers Try Again.
        if(message != null && message.startsWith("ExchangeRate:")){
            showFailedMessageAsPopUpV2AndFinish(message.replace("ExchangeRate:", ""));
        }
        else {
            showNegativeResult(message, "Try Again");
        }
    }

    @Override
    public void onTransactionReviewSuccess(@Nullable Bundle data) {
        // Posts the trimmed text of the three input fields, but the amount comes from totalAmount.
        presenter.postDataForEPSInsert(etMobileNo.getText().toString().trim(),
                etUserName.getText().toString().trim(),
                etPassportNumber.getText().toString().trim(),
                totalAmount);
    }

    @Override
    public void onEPSPaymentTransactionComplete(String message) {

        // Hides the loader and removes this fragment from the host's stack before showing the
        // result.
        showLoadingDialog(false,"");
        popExistingFragmentFromStackInHostActivity();
        showPositiveResult(message, getActivity().getResources().getString(R.string.perform_another_transaction), null);

    }

    @Override
    public void onEPSAmountFetchComplete(String response) {

        // A null response leaves totalAmount and every view unchanged.
        if(response != null) {

            try {
                // All four keys are read before any view is set. A missing key throws
                // JSONException, which is caught, so the screen is either updated fully or not at
                // all.
                JSONObject mObject = new JSONObject(response);

                String epsRate = mObject.getString("EPSRate");
                String epsRateDetail = mObject.getString("EPSRateDetail");
                String effectiveDate = mObject.getString("EffectiveDate");
                totalAmount = mObject.getString("TotalAmount");

                // For example, TotalAmount 5000 and EPSRate R display as Rs 5000 (R). Setting this
                // text also triggers the amount watcher, which hides the amount error.
                etAmount.setText("Rs " + totalAmount + " (" + epsRate + ")");
                tvExchangeRate.setText(epsRateDetail);
                tvData.setText(effectiveDate);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Submit relies on the four direct checks in onClick, so these aggregate validator callbacks
     * take no action.
     */
    @Override
    public void onAllWidgetValidationFailed() {

    }

    @Override
    public void onAllWidgetValidationSuccess() {

    }


    /**
     * Returns the text from the first character that is not '0'. For example, 00977 gives 977,
     * while 000 or an empty input gives an empty string.
     */
    public static String trimLeadingZeros(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) != '0') {
                return input.substring(i);
            }
        }
        return "";
    }
}
