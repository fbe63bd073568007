/*
 * Lets the user type a ten-digit mobile number, or pick one from the phone's contacts, and checks
 * it locally as it changes before asking the server to validate it and opening the registration
 * screen. Each edit passes through a text watcher that runs validateMobile and updates the one
 * widget registered in a WidgetValidator. That validator has this fragment as its listener, and
 * the last two callbacks here show and enable, or hide and disable, the floating button. The
 * debounced button sends whatever mobileNumber holds. A picked contact is cut down to ten digits
 * and written into the field, so it passes through the same watcher.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.AgentREGNByDistributorAgentActivity;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateAgentForREGNFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    private static final String TAG = "ValidateCustomerForREGNFragment";

    @BindView(R.id.et_mobileNumber)
    CustomOuterInput et_mobileNumber;
    private WidgetValidator validator = null;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    /**
     * Number sent in the request and passed to the next screen; filled from the arguments,
     * rewritten by the text watcher on each edit, and emptied by validateMobile or the contact
     * handler when a check fails.
     */
    private String mobileNumber = "";
    private String from = "";

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_validate_agent, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // now init the view......
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        // Posted to run 400 ms later rather than called now, so the keyboard is requested after
        // this setup has returned.
        new Handler().postDelayed(() -> showKeyboard(et_mobileNumber), 400);

        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.et_mobileNumber);

        if (getArguments() != null) {
            mobileNumber = Utils.checkBundleValueIsValid(getArguments().getString("valueData"));
            from = Utils.checkBundleValueIsValid(getArguments().getString("valueDataFrom"));
            // Set before the text watcher is attached at the end of init, so this prefilled text
            // does not run validateMobile; mobileNumber already holds it from the line above.
            et_mobileNumber.getEditText().setText(mobileNumber);
        }

        // Clicking checks the number with the server, which opens the registration screen with it.
        fab.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestToGenerateOTP();
            }
        });

        et_mobileNumber.setHelperTextAndHintText(getResources().getString(R.string.enter_agent_mobile_number),
                getResources().getString(R.string.asst_enter_agent_mobile_number));
        et_mobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        // The contact icon starts a contact pick, and the chosen entry comes back through
        // ContactReceiver.
        showContactIcon(et_mobileNumber.getEditText(), () -> getMobileFromContact(null, new ContactReceiver()));
        setCustomTextWatcher(et_mobileNumber, R.id.et_mobileNumber);
    }


    private void setCustomTextWatcher(CustomOuterInput editText, int viewId) {
        new CustomerTextWatcher()
                .registerEditText(editText.getEditText())
                .setCallback(new CustomerTextWatcherInterface() {

                    @Override
                    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {

                        // Only this field is registered, but the id check keeps the callback tied
                        // to the view it was set up for.
                        if (viewId == R.id.et_mobileNumber) {
                            validator.updateWidgetState(R.id.et_mobileNumber, validateMobile());
                            mobileNumber = s.toString();
                        }
                    }

                    @Override
                    public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(EditText editText, Editable s) {

                    }
                });
    }

    // sends the agent validation request and opens the registration screen on success
    private void requestToGenerateOTP() {
        showProgressBar(true, getString(R.string.processing_req));
        JsonObject jsonObject = new JsonObject();

        // The stored merchant mobile and the password from EncryptionManager are joined as
        // mobile:password and Base64-encoded into an HTTP Basic Authorization value.
        String merchantMobileNumber = IMEPAYApplication.getStorage().getString("user_mobile_number", "");
        String mPass = merchantMobileNumber + ":" + EncryptionManager.getInstance().getPassword();
        String auth = "Basic " + Utils.getConvertedStringBase64(mPass);

        jsonObject.addProperty(getString(R.string.msisdn), merchantMobileNumber);
        jsonObject.addProperty(getString(R.string.agent_msisdn), mobileNumber);

        APIClient.getInstance().validateAgentForREGN(auth.trim(), jsonObject)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        showProgressBar(false, "");
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // Only a response code equal to Constants.SUCCESS_CODE moves on; any
                            // other code shows the server's own description text.
                            if (jsonObject.getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {

                                Intent intent = new Intent(getActivity(), AgentREGNByDistributorAgentActivity.class);
                                intent.putExtra("valueData", mobileNumber);
                                startActivity(intent);
                                // The host activity is finished once the next one has started, so
                                // Back does not return to this screen.
                                Utils.finishActivity(getActivity());
                            } else {
                                Utils.showErrorToast(getActivity(), jsonObject.getString(getString(R.string.response_description)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.showErrorToast(getActivity(), "Something went wrong. Please try again.");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showProgressBar(false, "");
                        Utils.showErrorToast(getActivity(), errorMsg);
                    }

                    @Override
                    public void onConnectionFailed(String errorMsg) {
                        showProgressBar(false, "");
                        Utils.showErrorToast(getActivity(), errorMsg);
                    }
                }));
    }

    /**
     * Starts the phone contact picker through the host activity, which must implement
     * BaseTransactionWithLaterPinRequestOperations or the cast throws; requireNonNull throws if
     * the fragment is no longer attached.
     */
    public void getMobileFromContact(Bundle bundle, ResultListener resultListener) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ((BaseTransactionWithLaterPinRequestOperations) Objects.requireNonNull(getActivity()))
                .broadcastIntentForResult(resultListener, intent, bundle);
    }

    /**
     * Turns the picked contact's phone number into a ten-digit local number. It reverses the
     * digits so the last ten can be cut by index, and any extra digits at the front are checked as
     * a country code.
     */
    private class ContactReceiver implements BaseTransactionWithLaterPinRequestFragment.ResultListener {

        @Override
        public void onGettingResultFromRequestedFragmentInNewActivity(Intent data, Bundle savedState) {
            Cursor cursor = null;
            try {
                Uri contactUri = data.getData();
                cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);
                cursor.moveToFirst();
                int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1); // mobile no.
                // Everything except digits is stripped, so "+977-9841234567" becomes
                // "9779841234567".
                String number = cursor.getString(column).replaceAll("[^\\d]", "");
                // Leading zeros go before the reversal, so "09841234567" becomes "9841234567" and
                // counts as exactly ten digits; "9779841234567" reversed is "7654321489779".
                StringBuilder sb = new StringBuilder(trimLeadingZeros(number));
                number = sb.reverse().toString(); // number becomes in reverse order

                // More than ten digits leaves a prefix, which sits past index 10 in the reversed
                // string: "7654321489779".substring(10) is "779", reversed back to "977" and
                // accepted. Any other prefix shows an error and leaves the field unchanged.
                if (number.length() > 10) {
                    sb = new StringBuilder(trimLeadingZeros(number.substring(10))); // country code
                    String cordCode = sb.reverse().toString(); // country code becomes in reverse order

                    if (!cordCode.equalsIgnoreCase("977")) {
                        Utils.showErrorToast(getContext(), getResources().getString(R.string.invalid_mobile_no));
                        return;
                    } else {
                        System.out.println("Country Code == " + cordCode);
                    }
                }

                // Keeps the last ten digits of the original number, e.g. "7654321489" reversed
                // back gives "9841234567". Fewer than ten digits makes substring throw
                // StringIndexOutOfBoundsException, which is handled below.
                number = new StringBuilder(number.substring(0, 10)).reverse().toString(); // this number value is after formatting

                if (et_mobileNumber != null) {
                    // Setting the text runs the text watcher, which validates the number and
                    // stores it in mobileNumber.
                    et_mobileNumber.getEditText().setText(number);
                }

            } catch (Exception e) {
                // Only an index error clears the field and marks it invalid; any other exception
                // is caught here and leaves everything as it was.
                if (e instanceof StringIndexOutOfBoundsException) {
                    et_mobileNumber.getEditText().setText("");
                    validator.updateWidgetState(R.id.ncellRechargeMobileNoEdTxt, false);
                    et_mobileNumber.setError(getString(R.string.invalid_mobile_no));
                    mobileNumber = "";
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Returns the string from its first non-zero character, so "0098" gives "98"; an empty or
     * all-zero string gives "".
     */
    private static String trimLeadingZeros(String number) {
        for (int i = 0; i < number.length(); i++) {
            if (number.charAt(i) != '0') return number.substring(i);
        }
        return "";
    }


    @Override
    public void onPinReceivedSuccessfully() {
    }


    /**
     * Passes only with exactly ten characters and a supported prefix. On failure it shows an
     * error, empties mobileNumber and marks the widget invalid itself, then returns false, which
     * the watcher records again.
     */
    private boolean validateMobile() {
        if (et_mobileNumber.getEditText().getText().length() == 10) {
            if (validateIfTelecomProvideSupports()) {
                et_mobileNumber.setError(null);
                return true;
            } else {
                et_mobileNumber.setError("Currently, we support NTC, Ncell and SmartCell  numbers only.");
                mobileNumber = "";
                validator.updateWidgetState(R.id.et_mobileNumber, false);
                return false;
            }

        } else {
            et_mobileNumber.setError(getString(R.string.incorrect_mobile_no));
            mobileNumber = "";
            validator.updateWidgetState(R.id.et_mobileNumber, false);
            return false;

        }
    }

    private boolean validateIfTelecomProvideSupports() {

        // Cannot go out of range, since validateMobile calls this only once the text has ten
        // characters.
        String startWith = et_mobileNumber.getEditText().getText().toString().substring(0, 3);
        Log.d("SendMoney", startWith);

        // The number is accepted only when its first three digits equal one of these listed
        // prefixes, e.g. "9841234567" matches "984".
        if (startWith.equalsIgnoreCase("984") ||
                startWith.equalsIgnoreCase("986") ||
                startWith.equalsIgnoreCase("985") ||
                startWith.equalsIgnoreCase("980") ||
                startWith.equalsIgnoreCase("981") ||
                startWith.equalsIgnoreCase("982") ||
                startWith.equalsIgnoreCase("880") ||
                startWith.equalsIgnoreCase("974") ||
                startWith.equalsIgnoreCase("975") ||
                startWith.equalsIgnoreCase("976") ||
                startWith.equalsIgnoreCase("961") ||
                startWith.equalsIgnoreCase("988") ||
                startWith.equalsIgnoreCase("962")) return true;
        else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Called by the validator when every registered widget is valid, so the button can be seen
        // and pressed.
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // GONE removes the button from the layout as well as disabling it while any registered
        // widget is invalid.
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
    }
}
