/*
 * Asks for the receiver's ID number in the pay-money flow and passes the incoming arguments, plus
 * that number, to the next screen. init reads a PayMoneyIcnInfo from the "payIcnInfo" argument and
 * creates the validator. Both must exist before the text watcher or proceed handler runs, so
 * onViewCreated calls init before attaching the watcher. On proceed, a null receiver name in that
 * info leads to the basic-details screen; a name present leads to the receiver-ID details screen.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyReceiverDetail;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import org.json.JSONObject;

public class PayMoneyIdFragment extends BaseTransactionWithLaterPinRequestFragment
    implements WidgetValidator.WidgetValidatorListener {


  @BindView(R.id.input_id_number)
  CustomOuterInput inputIdNumber;

  @BindView(R.id.fab_proceed)
  CustomFloatingButton proceedButton;

  String basicDetailsString;
  WidgetValidator validator;
  JSONObject basicDetails;
  private String receiverPhoneNumber;
  private boolean isReceiverFromGmePay = true;
  /**
   * The fragment's own arguments object; proceed adds "idNumber" to it and passes this same bundle
   * on, so the next screen sees every argument this one received.
   */
  private Bundle bundle;
  private PayMoneyIcnInfo payMoneyIcnInfo;

  private String TAG = "BasicDetailsFragment";
  PayMoneyReceiverDetail payMoneyReceiverDetail;

  @Override
  public void onPinReceivedSuccessfully() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_pay_id_details, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    // init must precede setUpMaterialInputWithHints because the watcher attached there calls the
    // validator.
    init();
    setUpMaterialInputWithHints();
  }

  public void init() {
    bundle = getArguments();
    payMoneyIcnInfo = (PayMoneyIcnInfo) bundle.getSerializable("payIcnInfo");
    validator = new WidgetValidator(this);
    validator.registerWidgetForValidation(R.id.input_id_number);
  }

  public void setUpMaterialInputWithHints() {
    //set hint and helper text to be shown if necessary
    inputIdNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.id_number),
        getString(R.string.enter_receiver_id_number));
    setMaterialTextWatcher(inputIdNumber, R.id.input_id_number);
  }



  /**
   * On each change to the ID-number text, re-runs validateInputId, which also sets or clears the
   * field error, and reports the result to the validator.
   */
  private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int id) {
    customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (id == R.id.input_id_number) {
          validator.updateWidgetState(R.id.input_id_number, validateInputId());

        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Accepts any non-empty text, whitespace included. Example: "  " has length 2 and passes; ""
   * fails and shows the document-ID hint as the error.
   */
  private boolean validateInputId() {
    if (inputIdNumber.getEditText().getText().toString().length() > 0) {
      inputIdNumber.setError(null);
      return true;
    } else {
      inputIdNumber.setError(getString(R.string.assistive_document_id));
      return false;
    }
  }

  @Override
  public void onAllWidgetValidationSuccess() {
    proceedButton.changeBackground(true);
  }

  @Override
  public void onAllWidgetValidationFailed() {
    proceedButton.changeBackground(false);
  }

  @OnClick(R.id.fab_proceed)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.fab_proceed:
        // Validated again here because the button still receives clicks while the validator
        // reports failure.
        if (!validateInputId()) {
          break;
        }
        // Repeated proceed clicks overwrite "idNumber" in the shared bundle instead of adding
        // another entry.
        bundle.putString("idNumber", inputIdNumber.getEditText().getText().toString());
        // The receiver name in the fetched info chooses the next screen. If it is null, the
        // receiver's basic details are still needed; otherwise the flow goes to ID details.
        if (payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getReceiverName() == null) {
          addFragmentToHostActivity(FragmentMapper
                  .getFragmentFromLayoutId(R.layout.fragment_pay_basic_details),
              getString(R.string.title_basic_details), bundle);
        } else {
          addFragmentToHostActivity(FragmentMapper
                  .getFragmentFromLayoutId(R.layout.fragment_receiver_id_details_fragment),
              getString(R.string.title_receiver_id_details), bundle);

        }
        break;
      default:
        break;
    }
  }


}
