/*
 * Collects the voucher number, customer name, mobile number and amount for a government service
 * payment, and keeps the parent payment fragment's proceed button in step with whether they are
 * valid. After the view is created, the fields are bound, the provider item passed under the
 * "Response" argument is read and the inputs are configured. Then each input is registered with a
 * WidgetValidator and given a text watcher. Every change re-runs that field's check, which sets or
 * clears its error. The validator's outcome reaches the parent through the listener callbacks,
 * together with a fresh InsertEntity built from the current text.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.InsertEntity;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.ListItem;
import com.velvivan.imepaymerchant.features.governmentPayment.Model.ResponseDataItem;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/**
 * A simple {@link Fragment} subclass.
 */
public class GovernmentServiceUserInputFragment extends BaseTransactionWithLaterPinRequestFragment
    implements WidgetValidator.WidgetValidatorListener {
  /**
   * Set in onAttach and used by the amount check for its warning string, so text changes must come
   * after the fragment is attached.
   */
  private Context context;

  @BindView(R.id.input_voucher_number)
  CustomOuterInput inputVoucherNumber;
  @BindView(R.id.input_customer_name)
  CustomOuterInput inputCustomerName;
  @BindView(R.id.input_customer_mobile)
  CustomOuterInput inputCustomerMobile;
  @BindView(R.id.input_amount)
  CustomOuterInput inputAmount;

  /**
   * Owns the proceed button. initView fills it by casting getParentFragment, so this fragment must
   * be hosted as a child of GovernmentPaymentUserInputFragment or the cast throws.
   */
  GovernmentPaymentUserInputFragment parentFragment;
  /**
   * Provider item from the arguments. getFragmentData reads its app id and name, so it must be
   * present whenever the validator callbacks fire.
   */
  ResponseDataItem response;
  private String TAG = "GovernmentServiceUserInputFragment";
  private String pin = "";
  private WidgetValidator validator;
  private List<ListItem> loanListItem = new ArrayList<>();
  String appID;
  String appName;

  public GovernmentServiceUserInputFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_governement_services_user_input, container, false);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding has to come before init and the validator setup, because both dereference the bound
    // input fields.
    ButterKnife.bind(this, view);
    init();
    setupMaterialInputAndHelper();
  }

  private void setupMaterialInputAndHelper() {
    // This fragment is the validator's listener, and fields are registered under the same ids the
    // watchers later report with.
    validator = new WidgetValidator(this);

    //Voucher field register
    validator.registerWidgetForValidation(R.id.input_voucher_number);
    //Customer Name field register
    validator.registerWidgetForValidation(R.id.input_customer_name);
    //Customer Mobile field register
    validator.registerWidgetForValidation(R.id.input_customer_mobile);
    //Amount field register
    validator.registerWidgetForValidation(R.id.input_amount);

    setMaterialTextWatcher(inputVoucherNumber, R.id.input_voucher_number);
    setMaterialTextWatcher(inputCustomerName, R.id.input_customer_name);
    setMaterialTextWatcher(inputCustomerMobile, R.id.input_customer_mobile);
    setMaterialTextWatcher(inputAmount, R.id.input_amount);

  }

  private void init() {

    Bundle arguments = getArguments();
    if (arguments != null) {
      response = arguments.getParcelable("Response");
      if (response != null) {
        loanListItem = response.getList();
      }
    }
    initView();
  }

  private void initView() {
    parentFragment = (GovernmentPaymentUserInputFragment) getParentFragment();

    inputVoucherNumber
        .setHelperTextAndHintText("Voucher / Submission Number",
            "Enter voucher / submission number");
    inputVoucherNumber.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 0, EditorInfo.IME_ACTION_NEXT);

    inputCustomerName
        .setHelperTextAndHintText("Customer name", "Enter customer name");
    inputCustomerName.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

    inputCustomerMobile
        .setHelperTextAndHintText("Customer Mobile No", "Enter customer mobile number");
    inputCustomerMobile.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);

    inputAmount
        .setHelperTextAndHintText("Amount", "Enter payment amount");
    inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 10, EditorInfo.IME_ACTION_DONE);
    inputAmount.setEnabled(false);
    inputAmount.getControlInputLayout().setEndIconDrawable(0);
  }

  private void setMaterialTextWatcher(CustomOuterInput validationInputText, int id) {
    validationInputText.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The id captured by setMaterialTextWatcher picks which check runs, so each watcher
        // validates only its own field.
        switch (id) {
          case R.id.input_voucher_number:
            validator
                .updateWidgetState(R.id.input_voucher_number, isValidOrganization());
            break;

          case R.id.input_customer_name:
            validator.updateWidgetState(R.id.input_customer_name, isValidCustomerName());
            break;

          case R.id.input_customer_mobile:
            inputCustomerMobile
                .addPrefixOnEditText("Rs ",
                    inputCustomerMobile.getEditText(),
                    inputCustomerMobile.getEditText().getText().toString());
            validator
                .updateWidgetState(R.id.input_customer_mobile, isValidMobileNumber());
            break;

          case R.id.input_amount:
            inputAmount
                .addPrefixOnEditText("Rs ",
                    inputAmount.getEditText(),
                    inputAmount.getEditText().getText().toString());
            if (inputAmount != null && inputAmount.getEditText() != null) {
              validator
                  .updateWidgetState(R.id.input_amount, isValidAmount());
            }
            break;
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }


  /**
   * Builds a snapshot of the current inputs on each call. response must be non-null because its
   * app id and name are copied; otherwise a NullPointerException is thrown.
   */
  public InsertEntity getFragmentData() {
    InsertEntity serviceFragmentData = new InsertEntity();
    serviceFragmentData.setListItem(response);
    serviceFragmentData.setId(inputVoucherNumber.getEditText().getText().toString().trim());
    // Spaces become underscores before trimming, so "Ram Bahadur" is sent as "Ram_Bahadur".
    serviceFragmentData
        .setFullName(inputCustomerName.getEditText().getText().toString()
            .replace(" ","_")
            .trim());
    serviceFragmentData.setMobileNumber(inputCustomerMobile.getEditText().getText().toString().trim());
    serviceFragmentData.setAmount(inputAmount.getEditText().getText().toString().trim());
    serviceFragmentData.setAppID(response.getAppId());
    serviceFragmentData.setAppName(response.getAppName());
    return serviceFragmentData;
  }

  @Override
  public void onPinReceivedSuccessfully() {

  }

  /**
   * Strips the "Rs. " text and surrounding whitespace, then requires a plain decimal of at least
   * 10. "10" and "12.50" pass, "9.5" fails the minimum, and "010" or ".5" fail the pattern; all of
   * these failures show the same minimum warning. Empty text gets its own message.
   */
  private boolean isValidAmount() {
    String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
    if (amount.isEmpty()) {
      inputAmount.setError("Enter payment amount");
      return false;
    } else {
      if (amount.length() > 0) {
        // The pattern is checked first, so Double.valueOf only ever sees a matching string and
        // cannot throw NumberFormatException.
        if (isValidNumber(amount) && Double.valueOf(amount) >= 10) {
          inputAmount.setError(null);
          return true;
        } else {
          inputAmount.setError((context.getString(R.string.amount_must_be_minimum_10_rs_warning)));
          return false;
        }
      } else {
        inputAmount.setError(null);
        return false;
      }
    }
  }

  private boolean isValidNumber(String amount) {
    // Requires a nonzero leading digit, then more digits and an optional fraction with at least
    // one digit, so "5." does not match.
    return amount.matches("^[1-9]\\d*(\\.\\d+)?$");
  }

  private boolean isValidOrganization() {
    // Any non-empty text passes, including text made only of spaces.
    if (inputVoucherNumber.getEditText().getText().toString().length() < 1) {
      inputVoucherNumber.setError("Enter voucher / submission number");
      return false;
    } else {
      inputVoucherNumber.setError(null);
      return true;
    }

  }

  private boolean isValidCustomerName() {
    if (inputCustomerName.getEditText().getText().toString().length() < 1) {
      inputCustomerName.setError("Enter valid customer name");
      return false;
    } else {
      inputCustomerName.setError(null);
      return true;
    }

  }


  private boolean isValidMobileNumber() {
    // Only the length is checked. Nine or more characters pass, so "98123456" (eight) fails and
    // "981234567" passes.
    if (inputCustomerMobile.getEditText().getText().toString().length() < 9) {
      inputCustomerMobile.setError("Enter customer mobile number");
      return false;
    } else {
      inputCustomerMobile.setError(null);
      return true;
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onAllWidgetValidationSuccess() {
    Log.d(TAG, "entity: " + getFragmentData().toString());
    // Each success hands the parent a freshly built entity, so the parent sees the latest text.
    parentFragment.setProceedButton(true, getFragmentData());
  }

  @Override
  public void onAllWidgetValidationFailed() {
    // Failure still builds and passes the entity, so response must be set even while the inputs
    // are invalid.
    parentFragment.setProceedButton(false, getFragmentData());
  }
}
