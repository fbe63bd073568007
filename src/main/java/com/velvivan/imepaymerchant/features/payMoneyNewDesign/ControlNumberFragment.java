/*
 * Drives the control-number step of a money payout, either a pay-money transfer or a GME payout,
 * chosen by the "payType" value handed to the fragment. The entered number is length-checked as it
 * is typed, then sent to the presenter, whose lookup callback opens a transaction-detail screen
 * carrying the lookup result and the purpose/charge-slab details fetched when the view was
 * created. Later screens hand review or payload data back through an activity-scoped
 * GenericViewModel, which triggers a PIN request; the PIN callback leads to OTP validation or to
 * the review screen, and confirming the review posts the document insert (pay) or the GME payment.
 * Fields such as pin, payMoneyIcnInfo, gmePayloadModel and the sender/receiver names carry state
 * between these callbacks, and remitPayTransactionSuccess builds the completion screen and the
 * document-upload intent from them. A back-stack listener also retitles the toolbar for whichever
 * screen of the flow is on top.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.GenericTransactionCompleteModel;
import com.velvivan.imepaymerchant.features.paperlessdocument.DocumentVerificationActivity;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.contract.PayMoneyContract;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.entity.reviewDetailPayEntity.ReviewDetailPayEntity;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.InsertPayMoneryDocutmentInputModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.presenter.PayMoneyPresenter;
import com.velvivan.imepaymerchant.features.walletPin.WalletPinFragment;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.LiveData.merchantDeals.GenericViewModel;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV3;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements the presenter's view contract, the validator listener and the review-confirm
 * listener, so each step of the flow calls back into this one instance.
 */
public class ControlNumberFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener, PayMoneyContract, TransactionReviewFragmentV3.TransactionReviewListener {


    /**
     * Filled from getPin() in onPinReceivedSuccessfully; later its digits are sent as the GME OTP,
     * and the raw value is appended to the pay-money remit string.
     */
    String pin = "";
    String chargeAmountValue = "0";
    /**
     * Stays "0" until proceedToReview copies the amount from the lookup result or the GME payload;
     * the completion screen shows whatever this holds at that point.
     */
    String payingAmount = "0";
    String totalAmount = "0";
    PayMoneyPresenter presenter;
    WidgetValidator validator;
    @BindView(R.id.control_number_input)
    CustomOuterInput inputControlNumber;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;
    /**
     * These four sender/receiver fields are filled only by proceedToReview, so
     * remitPayTransactionSuccess shows empty names unless the review step ran first.
     */
    String senderName = "";
    String senderNumber = "";
    String receivername = "";
    String receiverNumber = "";
    private String TAG = "ControlNumberFragment";
    /**
     * Read from the "payType" argument. isICNNumberValid and setUpMaterialInputWithHints compare
     * it ignoring case, while onClick compares it exactly against lowercase "gme".
     */
    private String payType;
    /**
     * Set only after a successful pay-money lookup; its presence is what makes the view-model
     * observer accept a ReviewDetailPayEntity.
     */
    private PayMoneyIcnInfo payMoneyIcnInfo;
    private GmePayResponse gmePayIcnInfo;
    private JSONObject basicDetails;
    /**
     * Snapshot of the input text taken when the pay-money lookup succeeds, so later edits to the
     * field do not change the control number used in the remit string.
     */
    String controlNumber;
    /**
     * Kept so the same listener is registered once and can be removed in onDestroy.
     */
    private FragmentManager.OnBackStackChangedListener backStackChangedListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_control_number, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the hint setup, which configures inputControlNumber. init runs
        // before that because the hints branch on payType, and listenLiveData and the fetch below
        // use the presenter it creates.
        ButterKnife.bind(this, view);
        init();
        setUpMaterialInputWithHints();
        listenLiveData();
        // Starts the purpose and charge-slab fetch whose result lands in basicDetails. Both lookup
        // callbacks put basicDetails.toString() into the next screen's bundle, so this fetch is
        // expected to finish before a lookup result arrives.
        presenter.getPurposeChargeSlab();
        fragmentStackChangeListener();
    }

    private void init() {
        // With no fragment data, payType stays null, yet every later branch calls methods on it,
        // so the argument is required.
        if (getDataAssociatedWithRequestedFragment() != null) {
            payType = getDataAssociatedWithRequestedFragment().getString("payType");
        }
        presenter = new PayMoneyPresenter(this);
        validator = new WidgetValidator(this);
        // Registers the single input; the validator reports through onAllWidgetValidationSuccess
        // and onAllWidgetValidationFailed, which recolour the proceed button.
        validator.registerWidgetForValidation(R.id.control_number_input);
    }

    private void listenLiveData() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // Observes the activity-scoped view model with the activity as lifecycle owner, so screens
        // pushed later in the same activity can send values here, and the observer lives as long
        // as the activity.
        ViewModelProviders.of(activity).get(GenericViewModel.class).getSelected().observe(getActivity(), new Observer() {
            @Override
            public void onChanged(Object s) {
                // A review entity counts only in the pay flow, after a successful lookup; it is
                // stored for insertPaymoneyDocumentSuccess and starts a PIN request.
                if (payMoneyIcnInfo != null) {
                    if (s instanceof ReviewDetailPayEntity) {
                        reviewDetailPayEntity = (ReviewDetailPayEntity) s;
                        requestForPin(null);
                    }
                }
                // A GME payload is accepted whatever the lookup state and starts the V2 PIN
                // request. Once it is non-null, it switches onPinReceivedSuccessfully,
                // onTransactionReviewSuccess and insertPaymoneyDocumentSuccess to their GME paths.
                if (s instanceof GmePayloadModel) {
                    gmePayloadModel = (GmePayloadModel) s;
                    requestForPinV2(null);
                }

                if (s instanceof String) {
                    // The "basicDetail" signal refetches the purpose and charge slab, replacing
                    // basicDetails when the result arrives.
                    if (s.equals("basicDetail")) {
                        presenter.getPurposeChargeSlab();

                    }
                }
            }
        });

        // A separate view model keyed "JSONOBJECT" carries a string, kept in the jsonObject field;
        // the local JsonObject in insertPaymoneyDocumentSuccess is a different variable.
        ViewModelProviders.of(getActivity()).get("JSONOBJECT", GenericViewModel.class).getSelected().observe(getActivity(), s -> {
            if (s instanceof String) {
                jsonObject = (String) s;
            }
        });

    }

    ReviewDetailPayEntity reviewDetailPayEntity;
    GmePayloadModel gmePayloadModel;

    /**
     * Fills the sender, receiver and amount fields from whichever source is set, then opens the
     * review screen; with this fragment passed as listener, confirming it arrives in
     * onTransactionReviewSuccess.
     */
    public void proceedToReview() {

        List<TransactionReviewInfoItemViewModel> infoItemViewModels = new ArrayList<>();
        // The pay-money lookup result takes priority; when it is absent, the GME payload is
        // expected to be set, since the else branch reads it directly.
        if (payMoneyIcnInfo != null) {
            senderName = payMoneyIcnInfo.getResponseData().getSenderName();
            receivername = payMoneyIcnInfo.getResponseData().getReceiverName();
            senderNumber = payMoneyIcnInfo.getResponseData().getSenderMobile();
            receiverNumber = payMoneyIcnInfo.getResponseData().getReceiverMobile();

            payingAmount = payMoneyIcnInfo.getResponseData().getTotalAmount();
            // The pay amount goes through getDecimalFormatted and the GME amount through
            // getNumberWithDefinedPrecision with 2 places, each prefixed with "Rs ".
            infoItemViewModels.add(new TransactionReviewInfoItemViewModel(getString(R.string.amount), "Rs " + Utils.getDecimalFormatted(payMoneyIcnInfo.getResponseData().getTotalAmount()), false, true));

        } else {
            payingAmount = gmePayloadModel.getAmount();
            senderName = gmePayloadModel.getSenderName();
            receivername = gmePayloadModel.getReceiverName();
            senderNumber = gmePayloadModel.getSenderMobile();
            receiverNumber = gmePayloadModel.getReceiverMobileNumber();
            infoItemViewModels.add(new TransactionReviewInfoItemViewModel(getString(R.string.amount), "Rs " + Utils.getNumberWithDefinedPrecision(gmePayloadModel.getAmount(), 2), false, true));
        }

        Bundle extraBundleValues = new Bundle();
        // "pay" in any letter case maps to SEND_MONEY; every other type maps to GME_PAY.
        String module = payType.equalsIgnoreCase("pay") ? Constants.Module.SEND_MONEY.name() : Constants.Module.GME_PAY.name();
        // The sender name fills the provider-name slot and the receiver name the NUMBER slot of
        // the review bundle.
        extraBundleValues.putString(Constants.ReviewField.PROVIDER_NAME.toString(), senderName);
        extraBundleValues.putInt(Constants.ReviewField.PROVIDER_ICON.toString(), R.drawable.ic_pay_money);
        extraBundleValues.putBoolean(Constants.ReviewField.IS_URL_ICON.toString(), false);
        extraBundleValues.putString(Constants.ReviewField.MODULE.toString(), module);
        extraBundleValues.putString(Constants.ReviewField.NUMBER.toString(), receivername);
        extraBundleValues.putString(Constants.ReviewField.TOTAL_AMOUNT.toString(), payingAmount);
        TransactionReviewFragmentV2InfoViewModel infoViewModel = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.confirm), infoItemViewModels);
        showTransactionReviewOnlyV3(infoViewModel, extraBundleValues, this);


    }

    private void setUpMaterialInputWithHints() {
        // The second argument to configureEditText is 11 for pay and 18 for GME, sitting beside
        // the rules in isICNNumberValid: exactly 11 characters for pay, at least 8 for GME.
        if (payType.equalsIgnoreCase("pay")) {
            inputControlNumber.setHelperTextAndHintText(getString(R.string.control_number1), getString(R.string.assistive_control_number));
            inputControlNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 11, EditorInfo.IME_ACTION_DONE);

        } else {
            inputControlNumber.setHelperTextAndHintText(getString(R.string.control_number1), getString(R.string.assistive_gme_control_number));
            inputControlNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 18, EditorInfo.IME_ACTION_DONE);
        }
        setMaterialTextWatcher(inputControlNumber, R.id.control_number_input);
    }

    /**
     * The sourceResource check keeps the revalidation tied to the control-number input this
     * watcher was added for.
     */
    private void setMaterialTextWatcher(CustomOuterInput outerInputEditText, int sourceResource) {
        outerInputEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sourceResource == R.id.control_number_input && inputControlNumber.getEditText().getText() != null) {
                    // Revalidates on every keystroke, so the error text and the button background
                    // follow the text as it changes.
                    validator.updateWidgetState(R.id.control_number_input, isICNNumberValid());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets or clears the field error as a side effect and returns the verdict. For GME, 7
     * characters gives false with the GME assistive text as the error, while 8 gives true. For any
     * other type, 10 or 12 characters fail with icn_number_error and exactly 11 passes. The length
     * counts every character, spaces included.
     */
    private boolean isICNNumberValid() {
        Log.d(TAG, "payType: " + payType);
        if (payType.equalsIgnoreCase("gme")) {
            if (inputControlNumber.getEditText().getText().toString().length() >= 8) {
                inputControlNumber.setError(null);
                return true;
            } else {
                inputControlNumber.setError(getString(R.string.assistive_gme_control_number));
                return false;
            }

        } else {
            if (inputControlNumber.getEditText().getText().toString().length() == 11) {
                inputControlNumber.setError(null);
                return true;
            } else {
                inputControlNumber.setError(getString(R.string.icn_number_error));
                return false;
            }

        }

    }

    @OnClick({R.id.fab_proceed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_proceed:

                // An exact, case-sensitive match on "gme"; any other value goes to the pay-money
                // lookup. The number is uppercased before sending, and the GME lookup also sends
                // the stored "accCode", which defaults to "".
                if (payType.equals("gme")) {
                    presenter.GMEIcnInfo(inputControlNumber.getEditText().getText().toString().toUpperCase(), IMEPAYApplication.getStorage().getString("accCode", ""));

                } else {
                    presenter.payMoneyIcnInfo(inputControlNumber.getEditText().getText().toString().toUpperCase(), "true", "", "");
                }


                break;
            default:
                break;
        }
    }


    /**
     * Branches on the value returned by getPin. When it contains "payRemitOTP", the marker
     * generatePayRemitOTPSuccess puts in its request bundle, the value is treated as an OTP:
     * parseNumberOnly extracts the digits, which are validated against the receiver mobile in the
     * pay flow or sent with the GME payload. Any other value is taken as the PIN and opens the
     * review screen.
     */
    @Override
    public void onPinReceivedSuccessfully() {
        pin = getPin();
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // With no network, nothing is sent and only a toast appears; pin has still been updated
        // above.
        if (Utils.isNetworkAvailable(activity)) {
            String argValue = getPin();
            if (argValue.contains("payRemitOTP")) {
                if (gmePayloadModel == null) {
                    presenter.postDataForPayMoneyValidOTP(payMoneyIcnInfo.getResponseData().getReceiverMobile(), Utils.parseNumberOnly(argValue));
                } else {
                    presenter.prepareDataForGmePay(gmePayloadModel, Utils.parseNumberOnly(argValue));
                }
            } else {
                proceedToReview();
            }
        } else {
            Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    private String jsonObject;


    /**
     * Validation only changes the button background; onClick does not consult the validator before
     * calling the presenter.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        proceedButton.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedButton.changeBackground(false);
    }

    @Override
    public void onFetchChargeSlabAndPurposeComplete(JSONObject basicDetails, String message) {
        this.basicDetails = basicDetails;
    }

    @Override
    public void onPayMoneyIcnInfoComplete(PayMoneyIcnInfo payMoneyIcnInfo, String message) {
        // A null result means the lookup failed, and message is shown as the error.
        if (payMoneyIcnInfo != null) {
            controlNumber = inputControlNumber.getEditText().getText().toString();
            this.payMoneyIcnInfo = payMoneyIcnInfo;
            Bundle bundle = new Bundle();
            bundle.putSerializable("payIcnInfo", payMoneyIcnInfo);
            // basicDetails travels under "basicDetails" as its JSON text, not as a JSONObject.
            bundle.putSerializable("basicDetails", basicDetails.toString());
            addFragmentToHostActivity(new TransactionDetailFragment(), "Transaction details", bundle);

        } else {
            showError(message);
        }
    }

    @Override
    public void onGMEIcnInfoCheckComplete(GmePayResponse gmePayIcnInfo, String message) {
        if (gmePayIcnInfo != null) {
            // Both "100" and "101" count as success, but only with response data; without data, or
            // with any other code, the response's own description is shown.
            if (gmePayIcnInfo.getResponseCode().equalsIgnoreCase("100") || gmePayIcnInfo.getResponseCode().equalsIgnoreCase("101")) {
                if (gmePayIcnInfo.getResponseData() != null) {
                    this.gmePayIcnInfo = gmePayIcnInfo;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("gmeIcnInfo", gmePayIcnInfo);
                    bundle.putSerializable("basicDetails", basicDetails.toString());
                    // The GME details screen is resolved through FragmentMapper from its layout
                    // id, while the pay flow constructs TransactionDetailFragment directly.
                    addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_pay_transaction_details), getString(R.string.title_transaction_details), bundle);
                } else {
                    showError(gmePayIcnInfo.getResponseDescription());
                }
            } else {
                showError(gmePayIcnInfo.getResponseDescription());
            }

        } else {
            showError(message);
        }
    }

    @Override
    public void generatePayRemitOTPSuccess(String message) {
        // The "payRemitOTP" value marks the next PIN entry as an OTP, which
        // onPinReceivedSuccessfully detects with contains.
        Bundle b0 = new Bundle();
        b0.putString("valueData", "payRemitOTP");
        requestForPin(b0);
    }

    @Override
    public void validatePayMoneyRemitOTPSuccess(String message) {
        // After the OTP passes, a plain PIN request follows with no bundle, so the next entry is
        // expected to lack the marker and go to the review branch.
        requestForPin(null);
    }

    @Override
    public void remitPayTransactionSuccess(String transactionId, String message, String payType) {
        // Builds the comma-separated string for the document screen. For example, receiver mobile
        // M, transaction T and account code A give "IMEPAY,M, ,T,PAY,A,-" for pay, and the same
        // with GMEPAY for other types. The receiver comes from payMoneyIcnInfo for "pay" and from
        // gmePayloadModel otherwise, so the matching one must be set.
        String data = payType.equalsIgnoreCase("pay") ? "IMEPAY," + payMoneyIcnInfo.getResponseData().getReceiverMobile() + ", ," + transactionId + ",PAY," + getAccountCode() + ",-" :
                "IMEPAY," + this.gmePayloadModel.getReceiverMobileNumber() + ", ," + transactionId + ",GMEPAY," + getAccountCode() + ",-";
        // Module and extra1 are SEND_MONEY for both flows; the amount and names come from the
        // fields proceedToReview filled.
        GenericTransactionCompleteModel genericTransactionCompleteModel = new GenericTransactionCompleteModel(R.drawable.ic_pay_money, R.drawable.ic_pay_money, payingAmount, "Done", "Paid money to " + receivername, "See Receipt", Constants.Module.SEND_MONEY.name(), "", null);
        genericTransactionCompleteModel.setCustomerName(senderName);
        genericTransactionCompleteModel.setExtra1(Constants.Module.SEND_MONEY.name());
        genericTransactionCompleteModel.setExtra2(senderNumber);
        genericTransactionCompleteModel.setExtra3(receivername);
        genericTransactionCompleteModel.setExtra4(receiverNumber);
        genericTransactionCompleteModel.setTranID(transactionId);
        genericTransactionCompleteModel.setToolbarTitle("Pay Money Success");
        genericTransactionCompleteModel.setTotalPaying(payingAmount);
        // The same completion model is also passed to the result popup below, which carries the
        // upload intent.
        showGenericTransactionCompleteScreen(genericTransactionCompleteModel, null);
        Intent intent = new Intent(getActivity(), DocumentVerificationActivity.class);
        intent.putExtra("data", data);
        // Only the GME flow can skip the upload step, when isUpload is "1" it offers upload,
        // otherwise it shows a plain success. The pay flow always offers document upload.
        if (gmePayloadModel != null) {
            // The GME intent also carries the receiver's ID type and issuing district from the
            // payload.
            intent.putExtra("idType", gmePayloadModel.getrIdType());
            intent.putExtra("idIssuedDistrict", gmePayloadModel.getReceiverIdIssuePlace());
            // isUpload is compared against "1" ignoring case; any other value gives the plain
            // positive result, which receives no intent.
            if (gmePayloadModel.getIsUpload().equalsIgnoreCase("1")) {
                showToProceedResult(message, "Upload Documents", 0, intent, null, genericTransactionCompleteModel);
            } else {
                showPositiveResult(message, "", genericTransactionCompleteModel);
            }
        } else {
            showToProceedResult(message, "Upload Documents", 0, intent, null, genericTransactionCompleteModel);
        }
    }

    @Override
    public void showToastMessage(String message) {

    }

    @Override
    public void onGettingServiceCharge(String chargeAmount, int chargePayer, String totalAmount) {

    }

    @Override
    public void showLoadingDialog(boolean show, String loadingMessage) {
        showProgressBar(show, loadingMessage);
    }

    @Override
    public void onRemitPayValidationSuccessful() {

    }

    @Override
    public void onRemitPayValidationUnsuccessful(String statusCode, String message) {

    }

    @Override
    public void showError(String message) {
        // Hides the progress bar first so the failure popup is not left under a loading dialog.
        showLoadingDialog(false, "");
        showFailedMessageAsPopUpV2(message);
    }

    @Override
    public void onPayMoneyTransactionComplete(String transactionId, String message) {

    }

    @Override
    public void promptPayMoneyTransactionOffline(String message) {

    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        // The pay path fills and posts the insert model only when a lookup result exists; without
        // one, nothing is posted. The GME path skips the insert and pays straight away with the
        // digits of pin.
        if (gmePayloadModel == null) {
            InsertPayMoneryDocutmentInputModel payMoneryDocutmentInputModel = new InsertPayMoneryDocutmentInputModel();
            if (payMoneyIcnInfo != null) {

                payMoneryDocutmentInputModel.setIsUpload(payMoneyIcnInfo.getResponseData().getIsUploadRequired());
                payMoneryDocutmentInputModel.setAmount(payMoneyIcnInfo.getResponseData().getTotalAmount());
                // The same receiver ID expiry date fills the EN, NP and general expiry fields.
                payMoneryDocutmentInputModel.setEnIdTypeExpiryDate(payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getAdIdExpiryDate());
                payMoneryDocutmentInputModel.setiCN(payMoneyIcnInfo.getResponseData().getICN());
                payMoneryDocutmentInputModel.setIdFormat(payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getIDTypeFormat());
                payMoneryDocutmentInputModel.setIdIssuePlace(payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getIdIssuePlace());
                payMoneryDocutmentInputModel.setNpIdTypeExpiryDate(payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getAdIdExpiryDate());
                payMoneryDocutmentInputModel.setIdExpireDate(payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getAdIdExpiryDate());
                payMoneryDocutmentInputModel.setIdNumber(payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getIdNumber());
                payMoneryDocutmentInputModel.setIdType(payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getReceiverIdType());
                payMoneryDocutmentInputModel.setReceiverMsidn(payMoneyIcnInfo.getResponseData().getReceiverMobile());
                payMoneryDocutmentInputModel.setSenderCustomerMsisdn(payMoneyIcnInfo.getResponseData().getSenderMobile());
                // The agent's own MSISDN, separate from the sender and receiver numbers.
                payMoneryDocutmentInputModel.setMsisdn(getUserMSISDN());
                payMoneryDocutmentInputModel.setReceiverName(payMoneyIcnInfo.getResponseData().getReceiverName());
                payMoneryDocutmentInputModel.setSenderName(payMoneyIcnInfo.getResponseData().getSenderName());
                payMoneryDocutmentInputModel.setSendTransactionId(payMoneyIcnInfo.getResponseData().getTranId());

                // Its success arrives in insertPaymoneyDocumentSuccess, which then sends the remit
                // transaction.
                presenter.postInsertPayMoneyDocument(payMoneryDocutmentInputModel);
            }
        } else {

            presenter.prepareDataForGmePay(gmePayloadModel, Utils.parseNumberOnly(pin));
        }

    }

    private void fragmentStackChangeListener() {
        // The null check on backStackChangedListener stops a second registration if the view is
        // created again for the same instance.
        if (getFragmentManager() != null && backStackChangedListener == null) {
            backStackChangedListener = () -> {
                // Each back-stack change looks up the fragment now in the transaction container
                // and sets its toolbar title; the first matching type wins, and a
                // WalletPinFragment or an unlisted type leaves the title alone.
                if (getCurrentFragment() instanceof ControlNumberFragment) {
                    // On return to this screen in the GME flow, the shared
                    // GME_RECEIVER_DETAILS_INFO is also cleared, so a new control number starts
                    // without earlier receiver details.
                    if (payType.equalsIgnoreCase("pay")) {
                        ((ControlNumberFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.pay_money));
                    }else{
                        ((ControlNumberFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.gmepay));
                        Constants.GME_RECEIVER_DETAILS_INFO = "";
                    }
                } else if (getCurrentFragment() instanceof TransactionDetailFragment) {
                    ((TransactionDetailFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.title_transaction_details));
                } else if (getCurrentFragment() instanceof ReceiverIdDetailsFragment) {
                    ((ReceiverIdDetailsFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.title_receiver_id_details));
                }else if (getCurrentFragment() instanceof NewReceiverIdDetailsFragment) {
                    ((NewReceiverIdDetailsFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.title_receiver_id_details));
                }
                else if (getCurrentFragment() instanceof PayMoneyReceiverDetailsFragment) {
                    ((PayMoneyReceiverDetailsFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.receiver_details));
                }
                else if (getCurrentFragment() instanceof GmePayNewRecieverIdDetailsFragment) {
                    ((GmePayNewRecieverIdDetailsFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.receiver_id_details));
                }else if (getCurrentFragment() instanceof NewReceiverIdDetailsFragment) {
                    ((NewReceiverIdDetailsFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.receiver_id_details));
                }else if (getCurrentFragment() instanceof BasicDetailsFragment) {
                    ((BasicDetailsFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.title_basic_details));
                }else if (getCurrentFragment() instanceof ReviewDetailsFragment) {
                    ((ReviewDetailsFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.title_review_details));
                }
                else if (getCurrentFragment() instanceof GmePayChequeDetailsFragment) {
                    ((GmePayChequeDetailsFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.title_cheque_details));
                }
                else if (getCurrentFragment() instanceof PayMoneyIdFragment) {
                    ((PayMoneyIdFragment)getCurrentFragment()).setTitleInToolbar(getString(R.string.id_details));
                } else if (getCurrentFragment() instanceof WalletPinFragment) {

                }
            };
            // Registered on the fragment manager that holds this fragment, so it also sees changes
            // made by later screens of the flow.
            getFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
        }
    }
    private Fragment getCurrentFragment() {
        // Returns null when detached; instanceof on null is false, so no title is set in that
        // case.
        return getFragmentManager() != null ? getFragmentManager().findFragmentById(R.id.transactionActivityFragmentContainer) : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's onResume and onDestroy follow the fragment's own lifecycle.
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Removing the listener stops the fragment manager from calling into this destroyed
        // fragment and holding a reference to it.
        if (backStackChangedListener != null && getFragmentManager() != null) {
            getFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
            backStackChangedListener = null;
        }
        // Removed, not just destroyed with the activity, only when a result screen replaces the
        // stack, after the GME ID form's onPause has saved the form; the details are cleared then.
        if (isRemoving()) {
            Constants.GME_RECEIVER_DETAILS_INFO = "";
        }
    }

    @Override
    public void insertPaymoneyDocumentSuccess(ResponseBody responseBody) {
        // In the pay flow, builds the remit command from the lookup result as keyword, sender
        // mobile, receiver mobile, "-", transfer amount, uppercased control number and PIN,
        // separated by spaces, e.g. "K S R - 500 ABC12345678 1234". The remit is posted only when
        // a review entity was received, and its purpose, occupation, relationship, gender and ID
        // number go along as a JSON object.
        if(gmePayloadModel==null){
            System.out.println("Enter to success");
            String paydata = payMoneyIcnInfo.getResponseData().getKeyword() + " "
                    + payMoneyIcnInfo.getResponseData().getSenderMobile() + " "
                    + payMoneyIcnInfo.getResponseData().getReceiverMobile() + " - "
                    + payMoneyIcnInfo.getResponseData().getTransferAmount() + " "
                    + controlNumber.toUpperCase() + " "
                    + pin;
            if (reviewDetailPayEntity != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("Purpose", reviewDetailPayEntity.getPurpose());
                jsonObject.addProperty("Occupation", reviewDetailPayEntity.getOccupation());
                jsonObject.addProperty("Relationship", reviewDetailPayEntity.getRelation());
                jsonObject.addProperty("Gender", reviewDetailPayEntity.getGender());
                jsonObject.addProperty("IdNumber", reviewDetailPayEntity.getIdNumber());
                presenter.postDataForPayRemitTransaction(paydata, jsonObject);
            }
        }else{

            // The GME flow pays directly here too, with the same call as in
            // onTransactionReviewSuccess.
            presenter.prepareDataForGmePay(gmePayloadModel, Utils.parseNumberOnly(pin));
        }
    }
}
