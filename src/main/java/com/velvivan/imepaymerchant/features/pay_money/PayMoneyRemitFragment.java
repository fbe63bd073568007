/*
 * Drives a pay-remittance flow from a control number: the number is validated as the user types,
 * and once it is searched, the response decides whether a review screen, an error screen or a
 * popup is shown. After the review is confirmed, an OTP is generated and checked through the PIN
 * dialog, and a second PIN entry sends the final remit message. The presenter calls back into the
 * `...Success` methods, and `senderMsisdn`, `receiverMsisdn` and `amount` carry the search result
 * forward into the OTP and remit requests. `init` must run after ButterKnife binding, because it
 * uses the bound views.
 */
package com.velvivan.imepaymerchant.features.pay_money;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.inputmethod.EditorInfo;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButtonV2;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewFragmentV2InfoViewModel;
import com.velvivan.imepaymerchant.views.fragments.Commons.transaction.TransactionReview.TransactionReviewInfoItemViewModel;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.GenericIntentOpenerFragment;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMoneyRemitFragment extends BaseTransactionWithLaterPinRequestFragment implements PayMoneyContract,
        WidgetValidator.WidgetValidatorListener,
        TransactionReviewFragmentV2.TransactionReviewListener {

    /**
     * Internal status codes; `searchICNNumberSuccess` maps the server's response codes onto these,
     * and uses -1 for any code it does not know.
     */
    private static final int TRANSACTION_REREGN = 0;
    private static final int TRANSACTION_UPGRADE = 1;
    private static final int TRANSACTION_REJECTED = 2;
    private static final int TRANSACTION_ALLOWED = 3;

    /**
     * Request code passed to `requestPermissions`, and matched again in
     * `onRequestPermissionsResult`.
     */
    private static final int REQUEST_CALL_PHONE = 100;

    @BindView(R.id.input_control_number)
    CustomMaterialInput inputControlNumber;
    @BindView(R.id.btn_proceed)
    IMERedButtonV2 btnProceed;
    private payMoneyRemitPresenterInterface presenter;

    private WidgetValidator validator;

    /**
     * These hold empty strings until a search succeeds; the OTP and remit requests read them
     * later.
     */
    private String receiverMsisdn = "";
    private String senderMsisdn = "";
    private String amount = "";

    public PayMoneyRemitFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_money_remit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Runs after binding, because both calls dereference the bound views.
        setupIntputMaterialHintsAndHelper();
        init();
    }

    private void setupIntputMaterialHintsAndHelper() {
        this.inputControlNumber.setHelperTextAndHintText("Enter control number", "Control Number");
        // Input is plain text in capital letters, so control numbers may contain letters as well
        // as digits.
        this.inputControlNumber.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, 11, EditorInfo.IME_ACTION_DONE);
    }

    private void init() {
        // The proceed button starts dimmed and disabled; only the validator's success callback
        // enables it.
        showBottomSheet(false);

        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_control_number);
        setMaterialTextWatcher(inputControlNumber, R.id.input_control_number);
        presenter = new PayMoneyPresenter(this);
    }

    private void setMaterialTextWatcher(CustomMaterialInput textInputLayout, int id) {
        textInputLayout.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation runs on every change of text, so the error message appears or clears
                // while the user types.
                if (id == R.id.input_control_number) {
                    validator.updateWidgetState(R.id.input_control_number, isICNNumberValid());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Valid only when the trimmed text is exactly 11 characters long, so "AB123456789" passes and
     * a 10-character entry fails. As a side effect it sets or clears the field's error message.
     */
    private boolean isICNNumberValid() {
        if (inputControlNumber.getEditText().getText().toString().trim().length() != 11) {
            inputControlNumber.setError(getString(R.string.icn_number_error));
            return false;
        }

        inputControlNumber.setError(null);
        return true;
    }

    @Override
    public void searchICNNumberSuccess(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);

            // `getString` runs before `checkEntityIsValid` receives its value, so a missing key
            // throws `JSONException` here and the user gets the catch block's popup.
            senderMsisdn = Utils.checkEntityIsValid(responseObject, getString(R.string.param_SenderMsisdn), responseObject.getString(getString(R.string.param_SenderMsisdn)));
            receiverMsisdn = Utils.checkEntityIsValid(responseObject, getString(R.string.param_ReceiverMsisdn), responseObject.getString(getString(R.string.param_ReceiverMsisdn)));
            amount = Utils.checkEntityIsValid(responseObject, getString(R.string.param_Amount), responseObject.getString(getString(R.string.param_Amount)));

            String respCode = Utils.checkEntityIsValid(responseObject, getString(R.string.param_ReceiverValidationRespCode), responseObject.getString(getString(R.string.param_ReceiverValidationRespCode)));

            String messageReceiverTransactionStatus = respCode;

            int transactionStatus;

            // Maps the server's response code to an internal status: "100" becomes allowed, "102",
            // "103" and "104" become re-registration, upgrade and rejected, and anything else
            // becomes -1.
            switch (messageReceiverTransactionStatus) {
                case "100":
                    transactionStatus = TRANSACTION_ALLOWED;
                    break;
                case "102":
                    transactionStatus = TRANSACTION_REREGN;
                    break;
                case "103":
                    transactionStatus = TRANSACTION_UPGRADE;
                    break;
                case "104":
                    transactionStatus = TRANSACTION_REJECTED;
                    break;
                default:
                    transactionStatus = -1;
                    break;
            }


            switch (transactionStatus) {
                case TRANSACTION_ALLOWED:
                    //Transaction allowed

                    List<TransactionReviewInfoItemViewModel> list = new ArrayList<>();
                    list.add(new TransactionReviewInfoItemViewModel(getString(R.string.ime_pay_icn_number),
                            inputControlNumber.getEditText().getText().toString().toUpperCase().trim(), false, false));
                    list.add(new TransactionReviewInfoItemViewModel(getString(R.string.review_sender_number),
                            senderMsisdn, false, false));
                    list.add(new TransactionReviewInfoItemViewModel(getString(R.string.enter_sender_name),
                            Utils.checkEntityIsValid(responseObject, getString(R.string.param_SenderName), responseObject.getString(getString(R.string.param_SenderName))), false, false));
                    list.add(new TransactionReviewInfoItemViewModel(getString(R.string.receiver_number),
                            receiverMsisdn, false, false));
                    list.add(new TransactionReviewInfoItemViewModel(getString(R.string.enter_receiver_name),
                            Utils.checkEntityIsValid(responseObject, getString(R.string.param_ReceiverName), responseObject.getString(getString(R.string.param_ReceiverName))), false, false));
                    list.add(new TransactionReviewInfoItemViewModel(getString(R.string.amount),
                            "Rs " + amount, false, true));
                    TransactionReviewFragmentV2InfoViewModel fragmentV2InfoViewModel = new TransactionReviewFragmentV2InfoViewModel(getString(R.string.review_your_transaction), getString(R.string.proceed), list);
                    // Confirming the review calls `onTransactionReviewSuccess` on this fragment,
                    // which starts OTP generation.
                    showTransactionReviewOnlyV2(fragmentV2InfoViewModel, null, this);
                    break;
                case TRANSACTION_REREGN:
                    // Opens `GenericIntentOpenerFragment` with the server code and its
                    // description, and passes the receiver number under the key "senderMobile".
                    openGenericIntent("102", responseObject.getString(getString(R.string.param_ReceiverValidationRespDesc)), receiverMsisdn);
                    break;
                case TRANSACTION_UPGRADE:
                    openGenericIntent("103", responseObject.getString(getString(R.string.param_ReceiverValidationRespDesc)), receiverMsisdn);
                    break;
                case TRANSACTION_REJECTED:
                    openGenericIntent("104", responseObject.getString(getString(R.string.param_ReceiverValidationRespDesc)), receiverMsisdn);
                    break;
                default:
                    // Unknown response code: show the server's description
                    showToastMessage(Utils.checkEntityIsValid(responseObject, getString(R.string.param_ReceiverValidationRespDesc), responseObject.getString(getString(R.string.param_ReceiverValidationRespDesc))));
                    break;

            }
        } catch (JSONException e) {
            // On a malformed response or a missing key, the stack trace is printed and the user
            // is shown a message.
            e.printStackTrace();
            showError("Unable to read the search response. Please try again.");
        }
    }

    private void openGenericIntent(String errorCode, String errorMessage, String senderMsisdn) {
        Bundle bundle = new Bundle();
        bundle.putString("errorCode", errorCode);
        bundle.putString("errorMessage", errorMessage);
        bundle.putString("senderMobile", senderMsisdn);
        addFragmentToHostActivity(new GenericIntentOpenerFragment(), "Pay Money", bundle);
    }

    private void moveUserToREGN(String button) {
        Bundle b = new Bundle();
        b.putString("valueData", receiverMsisdn);
        b.putString("valueDataFrom", "Y" + "-" + button);
        addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_validate_customer),
                FragmentTitleMapper.getFragmentName(R.layout.fragment_validate_customer),
                b);
    }

    /**
     * If CALL_PHONE is not granted, this asks for it and returns; the call happens after the
     * grant, when `onRequestPermissionsResult` re-enters this method. `requireNonNull` throws if
     * the fragment is detached from its activity.
     */
    private void requestCallSupport() {
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()),
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CALL_PHONE},
                    REQUEST_CALL_PHONE);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse(getString(R.string.call_support_toll_free_number)));
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Calls `requestCallSupport` again only when the first result is granted; this time it
        // takes the branch that places the call.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestCallSupport();
        }
    }

    @Override
    public void generatePayRemitOTPSuccess(String response) {
        Bundle bundle = new Bundle();
        bundle.putString("valueData", "payRemitOTP");
        requestForPin(bundle);
    }

    @Override
    public void validatePayMoneyRemitOTPSuccess(String response) {
        requestForPin(null);
    }

    @Override
    public void remitPayTransactionSuccess(String response) {
        String message = getString(R.string.pay_money_success_message);

        showPositiveResult(message, Objects.requireNonNull(getActivity()).getResources().getString(R.string.perform_another_transaction), null);
    }

    @Override
    public void showLoadingDialog(boolean visibility, String message) {
        showProgressBar(visibility, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    @Override
    public void showError(String error) {
        showPopUpMessage(error);
    }

    @OnClick(R.id.btn_proceed)
    public void onViewClicked() {
        // `isICNNumberValid` is checked again here, and it also shows the field's error when the
        // number is invalid.
        if (isICNNumberValid()) {
            hideKeyboard();
            if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                // The search sends the trimmed, upper-cased control number; its result arrives in
                // `searchICNNumberSuccess`.
                presenter.postDataForSearchPayMoneyRemit(inputControlNumber.getEditText().getText().toString().toUpperCase().trim());
            } else {
                Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
            }
        }
    }

    private void showBottomSheet(boolean isValid) {
        if (isValid) {
            btnProceed.setAlpha(1f);
            btnProceed.setEnabled(true);
        } else {
            btnProceed.setAlpha(0.5f);
            btnProceed.setEnabled(false);
        }
        // The button stays visible in both states; only its alpha and enabled flag change.
        btnProceed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        showBottomSheet(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        showBottomSheet(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle events are passed on to the presenter, so it can follow the fragment's pause,
        // resume and destroy.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onTransactionReviewSuccess(Bundle bundle) {
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            // OTP generation is keyed on the receiver number stored by the last successful search.
            presenter.postDataForPayMoneyGenerateOTP(receiverMsisdn);
        } else {
            Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
            String pin = getPin();
            // A pin string that contains the "payRemitOTP" marker is treated as an OTP: the digits
            // are pulled out of it and validated against the receiver number.
            if (pin.contains("payRemitOTP")) {
                presenter.postDataForPayMoneyValidOTP(receiverMsisdn, Utils.parseNumberOnly(pin));
            } else {
                // Builds a space-separated message, for example "RPAY S R - 500 ABC12345678 1234"
                // for sender S, receiver R, amount 500, control number ABC12345678 and PIN 1234.
                // This control number is upper-cased but not trimmed.
                String payRemitData = "RPAY" + " " + senderMsisdn + " " + receiverMsisdn
                        + " - " + amount + " " + inputControlNumber.getEditText().getText().toString().toUpperCase()
                        + " " + pin;
                presenter.postDataForPayRemitTransaction(payRemitData);
            }
        } else {
            Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
        }
    }
}
