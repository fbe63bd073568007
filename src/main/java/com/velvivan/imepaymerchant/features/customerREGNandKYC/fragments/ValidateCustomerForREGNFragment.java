/*
 * The first step of registering a customer as an agent. The agent types the customer's mobile
 * number or picks it from contacts. The number must be 10 digits and start with one of the listed
 * prefixes. A WidgetValidator shows the submit button only while the field passes. Submitting
 * sends a "G"-flagged OTP request, authenticated with the logged-in user's stored number and
 * password. A success response opens the verified-customer screen with the number and the "from"
 * marker.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the validator's listener, so the validator's combined result decides the submit button's
 * state.
 */
public class ValidateCustomerForREGNFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {


    /**
     * Null until init runs. It is then shared by the text watcher, validateMobile and
     * ContactReceiver, which all push the field's state into it.
     */
    private WidgetValidator validator = null;
    private static final String TAG = "ValidateCustomerForREGNFragment";

    @BindView(R.id.et_mobileNumber)
    CustomOuterInput et_mobileNumber;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    /**
     * The value sent as customer_msisdn. It is set from the arguments and from each text change,
     * and cleared by validateMobile or a failed contact pick.
     */
    private String mobileNumber = "";
    /**
     * Only passed on to the next screen. If it contains "Y", the OTP request also carries
     * OtpFor=Remit.
     */
    private String from = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_validate_customer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        new Handler().postDelayed(() ->
                {

                    showKeyboard(et_mobileNumber);
                }

                , 400);

        //WidgetValidator
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.et_mobileNumber);

        Bundle bundle = getArguments();

        // With arguments present, the number is prefilled and the field locked. If any step here
        // throws, the field is left editable.
        if (bundle != null) {
            try {
                mobileNumber = Utils.checkBundleValueIsValid(bundle.getString("valueData"));
                from = Utils.checkBundleValueIsValid(bundle.getString("valueDataFrom"));
                // This runs before the text watcher is attached at the end of init, so the prefill
                // does not pass through validateMobile.
                et_mobileNumber.getEditText().setText(mobileNumber);
                et_mobileNumber.setEnabled(false);
                et_mobileNumber.setFocusable(false);
                et_mobileNumber.getEditText().setTextColor(getResources().getColor(R.color.md_black_1000));
            } catch (Exception ex) {
                et_mobileNumber.setEnabled(true);
                et_mobileNumber.setFocusable(true);
            }

        }


        // The click is dropped with a toast when there is no network. getActivity() must be
        // non-null here, or requireNonNull throws.
        fab.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    hideKeyboard();
                    requestToGenerateOTP();
                } else {
                    Utils.showCustomErrorToast(getActivity(), getString(R.string.no_internet_connection));
                }
            }
        });


        //Setting helper text and hint to edittext fields
        et_mobileNumber.setHelperTextAndHintText(getResources().getString(R.string.enter_customer_mobile_number), getResources().getString(R.string.assistive_customer_mobile_number));

        et_mobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        // The contact icon opens the phone picker. The chosen entry comes back to a fresh
        // ContactReceiver, which writes into the field.
        showContactIcon(et_mobileNumber.getEditText(), () -> getMobileFromContact(null, new ContactReceiver()));

        setCustomTextWatcher(et_mobileNumber, R.id.et_mobileNumber);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void setCustomTextWatcher(CustomOuterInput outerInput, int viewId) {

        new CustomerTextWatcher()
                .registerEditText(outerInput.getEditText())
                .setCallback(new CustomerTextWatcherInterface() {

                    @Override
                    public void beforeTextChanged(EditText view, CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
                        // Only the mobile field is registered through this method, so the default
                        // branch does nothing.
                        switch (viewId) {
                            case R.id.et_mobileNumber:
                                validator.updateWidgetState(R.id.et_mobileNumber, validateMobile());
                                // This is assigned after validation, so mobileNumber always ends
                                // up equal to the field's text, even when validateMobile has just
                                // cleared it.
                                mobileNumber = s.toString();
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void afterTextChanged(EditText view, Editable s) {

                    }
                });
    }

    /**
     * Builds the JSON body and Basic auth header and sends the generate request. Progress is shown
     * until one of the three callbacks clears it.
     */
    private void requestToGenerateOTP() {
        showProgressBar(true, getString(R.string.processing_req));

        JsonObject data =
                new JsonObject();

        String mMobileNumber =
                IMEPAYApplication
                        .getStorage()
                        .getString("user_mobile_number", "");

        // The Basic credentials are the logged-in user's stored mobile number and the password
        // held by EncryptionManager, Base64-encoded behind "Basic ".
        String user = mMobileNumber + ":" + EncryptionManager.getInstance().getPassword();

        String basicAuth = "Basic " + Utils.getConvertedStringBase64(user);

        data.addProperty(getString(R.string.msisdn), mMobileNumber);
        data.addProperty(getString(R.string.customer_msisdn), mobileNumber);
        if(from.contains("Y"))
        data.addProperty("OtpFor", "Remit");
        // "G" is the flag for this generate call. The verify screen sends "V" to its validate
        // call.
        data.addProperty(getString(R.string.flag), "G");

        APIClient
                .getInstance()
                .generateOTPForCustomerRegistrationByAgent(basicAuth.trim(), data)
                .enqueue(new GenericApiResponse<ResponseBody>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody output) {
                        // Progress is hidden before parsing, so it clears even when the body is
                        // not valid JSON. A parse error is also reported to the user.
                        showProgressBar(false, "");
                        try {
                            JSONObject responseObject = new JSONObject(output.string());

                            // Only a response_code equal to SUCCESS_CODE moves on. Any other code
                            // shows the server's response_description as an error toast.
                            if (responseObject.getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {
                                Bundle bundle = new Bundle();
                                bundle.putString("valueData", mobileNumber);
                                bundle.putString("valueDataFrom", from);
                                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_verified_customer), FragmentTitleMapper.getFragmentName(R.layout.fragment_verified_customer), bundle);
                            } else {
                                Utils.showErrorToast(getActivity(), responseObject.getString(getString(R.string.response_description)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.showErrorToast(getActivity(), "Something went wrong. Please try again.");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showProgressBar(false, "");
                        Utils.showErrorToast(getActivity(), errorMessage);
                    }

                    @Override
                    public void onConnectionFailed(String errorMessage) {
                        showProgressBar(false, "");
                        Utils.showErrorToast(getActivity(), errorMessage);
                    }
                }));
    }

    /**
     * Sends a pick intent for phone entries through the host activity. That activity must
     * implement BaseTransactionWithLaterPinRequestOperations, or the cast throws.
     */
    public void getMobileFromContact(Bundle bundle, ResultListener resultListener) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestFragment.BaseTransactionWithLaterPinRequestOperations) Objects.requireNonNull(getActivity())).broadcastIntentForResult(resultListener, intent, bundle);
    }

    /**
     * Turns the picked contact's phone entry into the 10-digit local number and writes it into the
     * field, which triggers the text watcher.
     */
    private class ContactReceiver implements ResultListener {

        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent intent, Bundle resultDataBundle) {

            Cursor c = null;
            try {
                Uri contactData = intent.getData();
                c = Objects.requireNonNull(getActivity()).getContentResolver().query(contactData, null, null, null, null);
                c.moveToFirst();
                // Keeps digits only, then strips leading zeros, so "0 984-1234567" becomes
                // "9841234567".
                String number = trimLeadingZeros(c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DATA))
                        .replaceAll("[^\\d]", ""));

                // The digits are reversed so the last ten, the local number, sit at the front.
                number = new StringBuilder(number).reverse().toString();
                String code = "";


                // Example: "+977 9841234567" gives reversed "7654321489779", length 13.
                // substring(10) is "779", and reversed back it is "977", which passes. Any other
                // prefix shows an error and leaves the field unchanged.
                if (number.length() > 10) {
                    code = number.substring(10);
                    code = trimLeadingZeros(code);
                    code = new StringBuilder(code).reverse().toString();
                    if (!code.equalsIgnoreCase("977")) {
                        Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_mobile_no));
                        return;
                    }
                    System.out.println("Country Code == " + code);
                }

                // With fewer than 10 digits this throws StringIndexOutOfBoundsException, which the
                // catch below turns into a cleared, invalid field.
                code = number.substring(0, 10);         // Only 10 digits of mobile no separated

                number = new StringBuilder(code).reverse().toString();

                if (et_mobileNumber != null) {
                    et_mobileNumber.getEditText().setText(number);
                }
            } catch (Exception e) {
                // Only the index error resets the field. Any other exception is caught with no
                // change to the field.
                if (e instanceof StringIndexOutOfBoundsException) {
                    et_mobileNumber.getEditText().setText("");
                    validator.updateWidgetState(R.id.et_mobileNumber, false);
                    et_mobileNumber.setError(getString(R.string.invalid_mobile_no));
                    mobileNumber = "";
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }

        }
    }

    /**
     * Returns true only for exactly 10 characters with an accepted prefix. On failure it sets the
     * field's error text, clears mobileNumber and marks the widget invalid itself.
     */
    private boolean validateMobile() {
        if (et_mobileNumber.getEditText().getText().length() == 10) {
            if (validateIfTelecomProvideSupports()) {
                et_mobileNumber.setError(null);
                return true;
            }
            et_mobileNumber.setError("Currently, we support NTC, Ncell and SmartCell  numbers only.");
            mobileNumber = "";
            validator.updateWidgetState(R.id.et_mobileNumber, false);
            return false;
        }
        et_mobileNumber.setError(getString(R.string.incorrect_mobile_no));
        mobileNumber = "";
        validator.updateWidgetState(R.id.et_mobileNumber, false);
        return false;
    }
    /**
     * Runs only after validateMobile has confirmed 10 characters, so taking the first three is
     * within range. For example, "9841234567" yields "984", which is accepted.
     */
    private boolean validateIfTelecomProvideSupports() {
        // Prefix of the text currently in the field; mobileNumber still holds the previous value here
        String currentNetwork = et_mobileNumber.getEditText().getText().toString().substring(0, 3);

        Log.d("SendMoney", currentNetwork);

        return currentNetwork.equalsIgnoreCase("984") || currentNetwork.equalsIgnoreCase("986") || currentNetwork.equalsIgnoreCase("985") || currentNetwork.equalsIgnoreCase("980") || currentNetwork.equalsIgnoreCase("981") || currentNetwork.equalsIgnoreCase("982") ||
                currentNetwork.equalsIgnoreCase("880") || currentNetwork.equalsIgnoreCase("974") || currentNetwork.equalsIgnoreCase("975") || currentNetwork.equalsIgnoreCase("976") || currentNetwork.equalsIgnoreCase("961") ||
                currentNetwork.equalsIgnoreCase("988") || currentNetwork.equalsIgnoreCase("962");
    }


    @Override
    public void onPinReceivedSuccessfully() {
    }

    /**
     * When every registered widget passes, the button is shown, restyled and enabled.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    /**
     * Any failing widget hides and disables the button, so a request cannot be sent.
     */
    @Override
    public void onAllWidgetValidationFailed() {
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
    }

    /**
     * Returns the rest of the string from the first non-zero character. For example, "0098" gives
     * "98", and "000" or "" gives "".
     */
    private static String trimLeadingZeros(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) != '0') return input.substring(i);
        }
        return ""; // there is no non-zero digits
    }

}
