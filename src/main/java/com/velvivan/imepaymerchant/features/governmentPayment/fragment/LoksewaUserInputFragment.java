/*
 * Collects a voucher number and amount for a Loksewa payment, validates each on every change, and
 * enables the parent's proceed button only while both pass. The view is bound, the provider item
 * from the "Response" argument is read and the inputs are configured. Then the two fields are
 * registered with a WidgetValidator and given text watchers keyed by their ids. Validator outcomes
 * reach the parent through the listener callbacks, along with an InsertEntity holding the voucher,
 * amount and provider details; validateAll lets callers run both checks directly.
 */
package com.velvivan.imepaymerchant.features.governmentPayment.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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
public class LoksewaUserInputFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener{
  /**
   * initView fills this by casting getParentFragment, so this fragment must sit inside
   * GovernmentPaymentUserInputFragment before the validator callbacks run.
   */
  GovernmentPaymentUserInputFragment parentFragment;
  private WidgetValidator validator;

  @BindView(R.id.input_submission_number)
  CustomOuterInput inputVoucher;
  @BindView(R.id.input_organization)
  CustomOuterInput inputOrganization;
  @BindView(R.id.input_amount)
  CustomOuterInput inputAmount;

  ResponseDataItem response;

  List<ListItem> loanListItem = new ArrayList<>();

  @BindView(R.id.root_layout)
  CoordinatorLayout rootLayout;

  String appID;
  String appName;

  public LoksewaUserInputFragment() {
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_social_security_fund_user_input, container,
        false);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before init and the validator setup, which use rootLayout and the input
    // fields.
    ButterKnife.bind(this, view);
    init();
    setupMaterialInputAndHelper();
  }

  private void setupMaterialInputAndHelper() {
    // Only the voucher and amount fields are registered, so only those two decide whether the
    // validator reports success.
    validator = new WidgetValidator(this);

    //Voucher field register
    validator.registerWidgetForValidation(R.id.input_submission_number);

    //Amount field register
    validator.registerWidgetForValidation(R.id.input_amount);

    setMaterialTextWatcher(inputVoucher, R.id.input_submission_number);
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
    // Passing null still marks the root clickable, so taps on empty parts of the form are consumed
    // by it rather than reaching views behind.
    rootLayout.setOnClickListener(null);

    inputVoucher.setHelperTextAndHintText("Voucher Number", "Voucher number is available on the receipt");
    inputVoucher.configureEditText(InputType.TYPE_CLASS_NUMBER, 0, EditorInfo.IME_ACTION_NEXT);
    inputAmount.setHelperTextAndHintText("Enter amount", "Amount");
    // Amount uses the plain number class without the decimal flag, so it requests whole-number
    // input.
    inputAmount.configureEditText(InputType.TYPE_CLASS_NUMBER, 6, EditorInfo.IME_ACTION_DONE);
  }

  private void setMaterialTextWatcher(CustomOuterInput validationInputText, int id) {
    validationInputText.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each watcher validates only the field whose id it captured.
        switch (id) {
          case R.id.input_submission_number:
            validator
                .updateWidgetState(R.id.input_submission_number,isValidVoucher());
            break;

          case R.id.input_amount:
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

  private boolean isValidVoucher() {
    if (inputVoucher.getEditText().getText().toString().length() < 1) {
      inputVoucher.setError("Enter voucher number");
      return false;
    } else {
      inputVoucher.setError(null);
      return true;
    }
  }

  public boolean validateAll() {


    // Short-circuits: when the voucher is empty the amount check does not run, so the amount's
    // error text is left as it was.
    return isValidVoucher() && isValidAmount() ;
  }

  /**
   * Strips "Rs. " and whitespace, parses the rest as a double and requires at least 100. "150"
   * passes, "99" shows the minimum warning, and unparsable text gets the same message as empty
   * text.
   */
  private boolean isValidAmount() {
    String amount = inputAmount.getEditText().getText().toString().replace("Rs. ", "").trim();
    if (amount.isEmpty()) {
      inputAmount.setError("Enter payment amount");
      return false;
    } else {
      if (amount.length() > 0) {
        double value;
        // A parse failure is caught, so a malformed value becomes a field error instead of an
        // exception inside the text watcher.
        try {
          value = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
          inputAmount.setError("Enter payment amount");
          return false;
        }
        if (value >= 100) {
          inputAmount.setError(null);
          return true;
        } else {
          inputAmount.setError((getContext().getString(R.string.amount_must_be_minimum_100_rs_warning)));
          return false;
        }
      } else {
        inputAmount.setError(null);
        return false;
      }
    }
  }
  /**
   * Fills only the id, amount and provider details. response must be non-null, since its app id
   * and name are read.
   */
  public InsertEntity getFragmentData() {
    InsertEntity socialSecurityFundData = new InsertEntity();
    socialSecurityFundData.setListItem(response);
    socialSecurityFundData.setId(inputVoucher.getEditText().getText().toString().trim());
    socialSecurityFundData.setAmount(inputAmount.getEditText().getText().toString().trim());
    socialSecurityFundData.setAppID(response.getAppId());
    socialSecurityFundData.setAppName(response.getAppName());
    return socialSecurityFundData;
  }

  @Override
  public void onPinReceivedSuccessfully() {

  }

  @Override
  public void onAllWidgetValidationSuccess() {
    // Both callbacks pass a freshly built entity, so the parent's copy tracks the latest text even
    // while the button is disabled.
    parentFragment.setProceedButton(true,getFragmentData());
  }

  @Override
  public void onAllWidgetValidationFailed() {
    parentFragment.setProceedButton(false,getFragmentData());
  }
}
