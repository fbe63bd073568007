/*
 * Collects the receiver's mobile number for a pay-money transaction, asks the presenter to look
 * that receiver up, and then opens the next ID or basic-details screen. Arguments given at
 * creation supply the receiver name, a GME response and/or a pay-money ICN record, and a
 * basic-details string, and all of them are carried forward. A WidgetValidator checks the single
 * number input on each keystroke and reports back through onAllWidgetValidationSuccess/Failed,
 * which switch the proceed button's background. Pressing proceed sends the number to
 * PayMoneyPresenter. Both of its replies, receiverInfoSuccess and showError, end in the same
 * navigation method and differ only in whether receiver document info is kept.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.contract.PayMoneyContract;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.ReceiverDocInfo;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyReceiverDetail;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.presenter.PayMoneyPresenter;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import org.json.JSONObject;

/**
 * Implements PayMoneyContract for its own presenter, so the presenter's replies arrive in the
 * callbacks below.
 */
public class PayMoneyReceiverDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, PayMoneyContract {

    PayMoneyReceiverDetail payMoneyReceiverDetail;
    @BindView(R.id.mobile_number_input)
    CustomOuterInput mobileNumberOrCustomerCard;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;

    PayMoneyPresenter presenter;
    WidgetValidator validator;
    String receiverName = "";
    /**
     * GME lookup result read from the arguments. When non-null it selects the GME branch of
     * navigation, and it is updated with the receiver's doc info and phone before being passed on.
     */
    GmePayResponse gmePayResponse;
    GmePayloadModel gmePayloadModel;

    /**
     * Document info from the receiver lookup. It is null before any reply and after an error, and
     * navigation treats null as "upload needed".
     */
    ReceiverDocInfo receiverDocInfo = null;

    private String basicDetails;
    /**
     * Pay-money ICN record from the arguments, read only in the non-GME branch of navigation.
     */
    PayMoneyIcnInfo payMoneyIcnInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_money_receiver_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setUpMaterialInputWithHints and init touch
        // mobileNumberOrCustomerCard and proceedButton.
        ButterKnife.bind(this, view);
        receiverName = getArguments().getString("receiver_name");
        System.out.println("Receiver name =" + receiverName);
        // The watcher added here calls validator, which init creates on the next line, so init has
        // to run before the user can type.
        setUpMaterialInputWithHints();
        init();
    }

    /**
     * Reads the carried-forward arguments, creates the presenter and validator, and starts the
     * proceed button in its invalid look. The input is registered so the validator can track its
     * state.
     */
    private void init() {
        Bundle args = getArguments();
        // Without arguments these three fields stay null, which sends navigation to the non-GME
        // branch.
        if (args != null) {
            payMoneyIcnInfo = (PayMoneyIcnInfo) args.getSerializable("payIcnInfo");
            gmePayResponse = (GmePayResponse) args.getSerializable("gmeIcnInfo");
            basicDetails = args.getString("basicDetails");
        }
        presenter = new PayMoneyPresenter(this);
        validator = new WidgetValidator(this);
        proceedButton.changeBackground(false);
        validator.registerWidgetForValidation(R.id.mobile_number_input);
    }

    /**
     * Sets the hint and helper texts, a numeric keyboard with a Done action, and the watcher that
     * revalidates on every change.
     */
    private void setUpMaterialInputWithHints() {
        mobileNumberOrCustomerCard.setHelperTextAndHintText(getString(R.string.mobile_number_or_customer_card), getString(R.string.enter_receive_number));
        mobileNumberOrCustomerCard.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);

        setMaterialTextWatcher(mobileNumberOrCustomerCard, R.id.mobile_number_input);
    }

    /**
     * The id tells the watcher which input it belongs to, and only mobile_number_input is acted
     * on.
     */
    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int id) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change reruns the check and pushes the result to the validator, which then
                // calls one of the two validation callbacks.
                if (id == R.id.mobile_number_input && mobileNumberOrCustomerCard.getEditText().getText() != null) {
                    validator.updateWidgetState(R.id.mobile_number_input, validMobileNumberOrCustomerCard());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns whether the number field counts as valid, and sets or clears its error along the
     * way. Empty text counts as valid and shows no error. One to nine characters, for example
     * "984", is invalid but shows no error, so a half-typed number is not flagged. Exactly ten
     * characters is formatted and checked by Utils, and an error appears only when that check
     * fails.
     */
    private boolean validMobileNumberOrCustomerCard() {
        // Trimming keeps leading or trailing spaces from counting toward the ten-character rule.
        String userNumberStr = mobileNumberOrCustomerCard.getEditText().getText().toString().trim();
        if (userNumberStr.length() > 0) {
            if (userNumberStr.length() == 10) {
                if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(userNumberStr))) {
                    mobileNumberOrCustomerCard.setError(null);
                    return true;
                } else {
                    mobileNumberOrCustomerCard.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                mobileNumberOrCustomerCard.setError(null);
                return false;
            }
        } else {
            mobileNumberOrCustomerCard.setError(null);
            return true;
        }
    }


    @OnClick({R.id.fab_proceed})
    public void onClick(View view) {
        switch (view.getId()) {
          case R.id.fab_proceed:
                // Sends the trimmed number and the receiver name from the arguments to the
                // presenter. The result comes back through receiverInfoSuccess or showError.
                presenter.getUserInfoFromMobileNumber(mobileNumberOrCustomerCard.getEditText().getText().toString().trim(), receiverName);
          break;
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Called by the validator when all registered widgets are valid, so the button takes its
        // active look.
        proceedButton.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedButton.changeBackground(false);
    }


    /**
     * This screen reacts only to receiverInfoSuccess and showError. The other contract callbacks,
     * including the toast and loading-dialog ones, do nothing here.
     */
    @Override
    public void onGettingServiceCharge(String chargeAmount, int chargePayer, String totalAmount) {

    }

    @Override
    public void onFetchChargeSlabAndPurposeComplete(JSONObject jsonObject, String message) {

    }

    @Override
    public void onGMEIcnInfoCheckComplete(GmePayResponse gmePayResponse, String message) {

    }

    @Override
    public void receiverInfoSuccess(GmePayResponse gmePayResponse, String message) {

        // Non-null doc info makes navigation set isUpload to "0" and, in the GME branch, open the
        // existing receiver ID screen.
        receiverDocInfo = gmePayResponse.getResponseData().getReceiverDocInfo();
        navigateToReceiverDetailsFragement();
    }

    @Override
    public void onPayMoneyIcnInfoComplete(PayMoneyIcnInfo payMoneyIcnInfo, String message) {

    }

    @Override
    public void onPayMoneyTransactionComplete(String transactionId, String message) {

    }

    @Override
    public void promptPayMoneyTransactionOffline(String message) {

    }

    @Override
    public void remitPayTransactionSuccess(String transactionId, String message, String payType) {

    }

    @Override
    public void validatePayMoneyRemitOTPSuccess(String message) {

    }

    @Override
    public void onRemitPayValidationSuccessful() {

    }

    @Override
    public void onRemitPayValidationUnsuccessful(String statusCode, String message) {

    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void generatePayRemitOTPSuccess(String message) {

    }

    @Override
    public void showError(String error) {

        receiverDocInfo = null;
        navigateToReceiverDetailsFragement();
    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void showLoadingDialog(boolean showDialog, String message) {

    }


    /**
     * Builds the bundle for the next screen and picks which screen to open. With a GME response
     * the choice depends on whether receiver doc info exists. Without one it depends on whether
     * the pay-money ICN record holds a receiver name.
     */
    private void navigateToReceiverDetailsFragement() {
        // Without a GME response an empty payload model is still put in the bundle.
        GmePayloadModel gmePayloadModel = new GmePayloadModel();
        if (gmePayResponse != null) {
            gmePayloadModel=new GmePayloadModel();
            // Fields are copied from the GME ICN info, except the pay agent (getUserMSISDN),
            // isUpload, the receiver mobile (the typed number) and the country.
            gmePayloadModel.setControlNo(gmePayResponse.getResponseData().getGmeIcnInfo().getControlNo());
            gmePayloadModel.setAgentCode(gmePayResponse.getResponseData().getGmeIcnInfo().getAgentId());
            gmePayloadModel.setSessionId(gmePayResponse.getResponseData().getGmeIcnInfo().getAgentSessionId());
            gmePayloadModel.setProviderId(gmePayResponse.getResponseData().getGmeIcnInfo().getProviderId());
            gmePayloadModel.setSecurityId(gmePayResponse.getResponseData().getGmeIcnInfo().getSecurityId());
            gmePayloadModel.setTokenId(gmePayResponse.getResponseData().getGmeIcnInfo().getTokenId());
            gmePayloadModel.setTransactionDate(gmePayResponse.getResponseData().getGmeIcnInfo().getTxnDate());
            gmePayloadModel.setReferenceId(gmePayResponse.getResponseData().getGmeIcnInfo().getReferenceId());
            gmePayloadModel.setPayAgent(getUserMSISDN());
            gmePayloadModel.setPartnerId(gmePayResponse.getResponseData().getGmeIcnInfo().getPartnerId());
            gmePayloadModel.setPayOut(gmePayResponse.getResponseData().getGmeIcnInfo().getPayOutAmount());
            // "1" when the lookup returned no document info, "0" when it did.
            if (receiverDocInfo == null) {
                gmePayloadModel.setIsUpload("1");
            } else {
                gmePayloadModel.setIsUpload("0");
            }
            gmePayloadModel.setIsBankDetailRequired(gmePayResponse.getResponseData().getGmeIcnInfo().getIsBankDetailRequired());
            Float charge = Float.parseFloat(gmePayResponse.getResponseData().getGmeIcnInfo().getPayOutAmount());
            Float net = Float.parseFloat(gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds());
            // Amount takes the payout amount, charge takes PCommission and net commission takes
            // PCommissionTds.
            gmePayloadModel.setAmount(String.valueOf(gmePayResponse.getResponseData().getGmeIcnInfo().getPayOutAmount()));
            gmePayloadModel.setCharge(gmePayResponse.getResponseData().getGmeIcnInfo().getPCommission());
            gmePayloadModel.setNetCommission(gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds());


            gmePayloadModel.setSenderName(gmePayResponse.getResponseData().getGmeIcnInfo().getSenderName());
            gmePayloadModel.setSenderAddress(gmePayResponse.getResponseData().getGmeIcnInfo().getSenderAddress());
            gmePayloadModel.setSenderMobile(gmePayResponse.getResponseData().getGmeIcnInfo().getSenderMobile());
            gmePayloadModel.setReceiverName(gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverName());
            gmePayloadModel.setReceiverMobileNumber(mobileNumberOrCustomerCard.getEditText().getText().toString().trim());
            gmePayloadModel.setrCountry("Nepal");
        }

        // basicDetails and payIcnInfo pass through unchanged, under the same keys they were read
        // from.
        Bundle data = new Bundle();
        data.putSerializable("payMoneyReceiverDetail", payMoneyReceiverDetail);
        data.putSerializable("gmePayloadModel", gmePayloadModel);
        data.putSerializable("basicDetails", basicDetails);
        data.putSerializable("payIcnInfo", payMoneyIcnInfo);

        if (gmePayResponse != null) {
            // The receiver's doc info and typed phone are written into the response before it goes
            // into the bundle, so the next screen reads them from gmeIcnInfo.
            gmePayResponse.getResponseData().setReceiverDocInfo(receiverDocInfo);
            gmePayResponse.getResponseData().getGmeIcnInfo().setReceiverPhone(mobileNumberOrCustomerCard.getEditText().getText().toString().trim());
        }
        data.putSerializable("gmeIcnInfo", gmePayResponse);
        if (gmePayResponse != null) {
            // In the GME branch, null doc info opens the new GME receiver ID screen; otherwise the
            // shared receiver ID screen opens.
            if (receiverDocInfo == null) {
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_new_gme_pay_receiver_id_details_fragment), getString(R.string.title_receiver_id_details), data);
            } else {
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_receiver_id_details_fragment), getString(R.string.title_receiver_id_details), data);
            }
        } else {
            // In the non-GME branch, a missing receiver name in the ICN record opens basic details
            // first; otherwise the flow goes straight to receiver ID details.
            if (payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getReceiverName() == null) {
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_pay_basic_details), getString(R.string.title_basic_details), data);
            } else {
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_receiver_id_details_fragment), getString(R.string.title_receiver_id_details), data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created in init during onViewCreated, which runs before onResume, so it
        // is non-null here.
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards the end of the fragment's life to the presenter.
        presenter.onDestroy();
    }
}
