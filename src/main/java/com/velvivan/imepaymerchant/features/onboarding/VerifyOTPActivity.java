/*
 * Verifies the six-digit one-time code sent to the mobile number stored in shared preferences,
 * then sends the user to the screen that matches the account status in the server's reply. Typing
 * updates a WidgetValidator, and the two validator callbacks at the end show or hide the submit
 * button. A five-minute countdown hides the resend link until it ends. Submitting posts the code,
 * saves the returned password and account code, then splits the user-exist field to choose
 * sign-up, review, forced PIN change or loading the menu. Loading the menu reuses the saved
 * password as Basic credentials and can then open the first-login PIN and security question
 * screens.
 */
package com.velvivan.imepaymerchant.features.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.model.ValidateOTPResponse;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.AgentSignUpConfirmActivity;
import com.velvivan.imepaymerchant.features.agentmenu.AgentMenuCreator;
import com.velvivan.imepaymerchant.features.forcepinchange.ForcePINChangeActivity;
import com.velvivan.imepaymerchant.views.activity.PINSetActivity;
import com.velvivan.imepaymerchant.views.activity.SetSecurityQuestionsActivity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.IMEPayOTPEntryEditText;
import com.velvivan.imepaymerchant.views.fragments.FragmentTitleMapper;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOTPActivity extends BaseActivity implements View.OnClickListener, WidgetValidator.WidgetValidatorListener {
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.otp_pin_entry)
    IMEPayOTPEntryEditText otpPinEntry;
    @BindView(R.id.tv_timer_text)
    TextView tvTimerText;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    /**
     * Kept so the anonymous TextWatcher can pass the activity to Utils.hideSoftKeyboard.
     */
    private VerifyOTPActivity mActivity;
    private WidgetValidator validator;
    /**
     * Opened in onCreate on "imePaySharedPref"; every request here reads the mobile number from it
     * under "user_mobile_number".
     */
    SharedPreferences sharedPreferences;
    private String TAG = "VerifyOTPActivity";
    private String msisdn;
    private String module = "signup";
    private String countryCode = "977";
    private int resendDuration = 120;
    /**
     * At most one timer runs, because reverseTimer cancels the previous one before starting a new
     * one and onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        ButterKnife.bind(this);
        mActivity = this;
        sharedPreferences = getSharedPreferences("imePaySharedPref", MODE_PRIVATE);
        init();
        // Starts the 300-second wait before a resend; its first tick hides the resend link.
        reverseTimer(300);
        // Falls back to an empty string when no number is stored, so the description then shows
        // only the prefix.
        msisdn = sharedPreferences.getString("user_mobile_number","");
        desc.setText("A six digit code was sent to +977 "+ msisdn);
        validator.registerWidgetForValidation(R.id.otp_pin_entry);
        // post defers this until the view is attached, so the enabled and focusable flags apply to
        // the laid-out field.
        otpPinEntry.post(() -> {
            otpPinEntry.setEnabled(true);
            otpPinEntry.setFocusable(true);
        });

        // The 50 ms delay lets the field take focus before the keyboard is toggled; the null check
        // covers a missing input service.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                otpPinEntry.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.RESULT_SHOWN,0);
                }
            }
        }, 50);
        if(!countryCode.equalsIgnoreCase("977")){
            resendDuration = 5*60;
        }
        otpPinEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Exactly six characters marks the field valid and closes the keyboard. Any other
                // length, including deleting back to five, marks it invalid for the validator.
                if(s.toString().length() == 6){
                    Utils.hideSoftKeyboard(mActivity);
                    validator.updateWidgetState(R.id.otp_pin_entry, true);
                }else{
                    validator.updateWidgetState(R.id.otp_pin_entry, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Creates the validator with this activity and registers the OTP field; onCreate then
     * registers the same id again.
     */
    private void init() {
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.otp_pin_entry);
    }
    @OnClick({R.id.fab, R.id.tv_resend})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.fab:
                // Verification runs only for a six-character code with a network available;
                // without a network only a toast is shown.
                if (isValidOTP()) {
                    if (Utils.isNetworkAvailable(this)) {
                        requestToVerifyOTP();
                    } else {
                        Utils.showErrorToast(this, getString(R.string.no_network_connected));
                    }
                }
                break;
            case R.id.tv_resend:
                if (Utils.isNetworkAvailable(this)) {
                    // The label is reset, tvTimer shown and the 300-second timer restarted before
                    // the request, so the link stays hidden while the request is in flight. Any
                    // exception here is only printed.
                    try {
                        tvTimerText.setText(getString(R.string.otp_valid));
                        tvTimer.setVisibility(View.VISIBLE);
                        reverseTimer(300);
                        processedToSendOTP();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.showErrorToast(this, getString(R.string.no_network_connected));
                }
                break;
        }

    }

    /**
     * Returns true only for exactly six characters. An entry that Validation.isEmptyOrBlank flags
     * fails first, and "12345" or "1234567" fail the length check.
     */
    private boolean isValidOTP() {
        if (Validation.isEmptyOrBlank(otpPinEntry.getText().toString())) {
            return false;
        } else if(otpPinEntry.getText().toString().length() == 6){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Cancels any running timer, then counts down Seconds plus one extra second in 1000 ms ticks,
     * passing zero-padded minutes and seconds to showTimer.
     */
    private void reverseTimer(int Seconds){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(Seconds*1000+1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // For 300 the timer runs 301000 ms. A tick near 300999 ms gives 300 seconds: 0
                // hours, 5 minutes, 0 seconds, shown as "05" and "00". The extra second lets the
                // display start at the full duration, and hours are subtracted but never shown.
                int seconds = (int) (millisUntilFinished / 1000);
                int hours = seconds / (60 * 60);
                int tempMint = (seconds - (hours * 60 * 60));
                int minutes = tempMint / 60;
                seconds = tempMint - (minutes * 60);
                showTimer(String.format("%02d", minutes), String.format("%02d", seconds), true);
            }

            public void onFinish() {
                showTimer("", "", false);
            }
        }.start();
    }

    /**
     * While counting, hides the resend link and shows the remaining time, with minutes and seconds
     * wrapped in red font tags that Html.fromHtml renders. When status is false, the text is
     * hidden and the link returns.
     */
    private void showTimer(String min, String sec, boolean status) {
        if (status) {
            tvResend.setVisibility(View.GONE);
            tvTimerText.setVisibility(View.VISIBLE);
            String minutes = "<font color='#CC0000'>" + min + "</font>";
            String seconds = "<font color='#CC0000'>" + sec + "</font>";
            tvTimerText.setText(Html.fromHtml("You can retry in "+minutes+" mins "+seconds+" secs."));
        } else {
            tvTimerText.setVisibility(View.GONE);
            tvResend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the stored number, the typed code and device details; each JSON key is taken from a
     * string resource.
     */
    private void requestToVerifyOTP() {
        showProgressBar(true, getString(R.string.verifying_otp_req));
        JsonObject requestObject = new JsonObject();

        requestObject.addProperty(getString(R.string.msisdn), sharedPreferences.getString("user_mobile_number", ""));
        requestObject.addProperty(getString(R.string.otp), otpPinEntry.getText().toString());
        requestObject.addProperty(getString(R.string.fullName), Utils.getDeviceIdOnPermissionGranted(this));
        requestObject.addProperty(getString(R.string.appversion), Utils.getAppVersion());
        requestObject.addProperty(getString(R.string.phonebrand), Utils.getDeviceName());
        requestObject.addProperty(getString(R.string.phoneos), Utils.getDeviceType());
        requestObject.addProperty(getString(R.string.osversion), Utils.getDeviceOSVersion());
        requestObject.addProperty(getString(R.string.deviceid), Utils.getFCMToken(this));
        APIClient.getInstance().verifyOtp(requestObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ValidateOTPResponse>() {
            @Override
            public void onSuccess(ValidateOTPResponse response) {
                Log.d(TAG, "response: " + response.getResponseCode());
                if(response!=null&&response.getResponseCode() == Constants.SUCCESS_CODE){
                    // The returned password goes to EncryptionManager before "userPassword" is
                    // dropped from preferences. getMenu later reads the password back from
                    // EncryptionManager for its Basic header.
                    EncryptionManager.getInstance().savePassword(VerifyOTPActivity.this, response.getPassword());
                    sharedPreferences.edit().remove("userPassword").apply();
                    sharedPreferences.edit().putString("Accountcode", response.getAccountCode()).apply();
                    // The user-exist field holds a status code and a wallet type separated by a
                    // pipe. For "100|W" the code is "100" and the wallet type "W", and each is
                    // trimmed before the checks.
                    String[] userExistStatus = response.getUserExist().split("\\|");
                    // Branch order matters: new and pending users are caught before code "100".
                    // Code "100" goes to the forced PIN change only when getUserStatus is true;
                    // otherwise it falls through to the wallet type check.
                    if (Utils.isNewUser(userExistStatus[0].trim())){ //for new user
                        // With POS mode on, a new user only gets the error toast; in both cases
                        // this screen then closes.
                        if (IMEPAYApplication.getPOSEnableStatus()) {
                            Utils.showErrorToast(VerifyOTPActivity.this, "Invalid Credential");
                        }else{
                            startActivity(new Intent(VerifyOTPActivity.this, AgentSignUpConfirmActivity.class));
                        }
                        finish();
                        
                    } else if (Utils.isUserRegistrationPending(userExistStatus[0].trim())) { //for user pending for approval
                        openUnAuthorizedWelcomeScreen(response.getResponseDescription());
                        // finishAffinity also closes the activities below this one in the task,
                        // while the other branches close only this screen.
                        finishAffinity();
                        
                    } else if (userExistStatus[0].trim().equals("100") && response.getUserStatus()) { //user has to change PIN first
                        gotToPINChangeActivity();

                    } else if (Utils.checkWalletTypeForLogin(userExistStatus[1].trim())) { //wallet type check - app allowed wallet types only
                        // Only wallet types accepted by checkWalletTypeForLogin load the menu; any
                        // remaining status goes to the review screen with the server's message.
                        getMenu();

                    } else { //for any other user status
                        openUnAuthorizedWelcomeScreen(response.getResponseDescription());
                    }
                }else{
                    // Clearing the field makes onTextChanged mark it invalid, so all six digits
                    // must be typed again before resubmitting.
                    otpPinEntry.setText("");
                    showProgressBar(false, "");
                    Objects.requireNonNull(response);
                    Utils.showErrorToast(VerifyOTPActivity.this, response.getResponseDescription());
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Server errors and connection failures are handled the same way: the progress bar
                // is hidden, the message is toasted and the typed code is left in place for a
                // retry.
                showProgressBar(false, "");
                Utils.showErrorToast(VerifyOTPActivity.this, errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                showProgressBar(false, "");
                Utils.showErrorToast(VerifyOTPActivity.this, errorMessage);
            }
        }));
    }

    /**
     * Opens UserStatusReviewActivity tagged as coming from "login", with the server's description
     * as its message, and closes this screen.
     */
    private void openUnAuthorizedWelcomeScreen(String responseDescription){
        Intent intent = new Intent(VerifyOTPActivity.this, UserStatusReviewActivity.class);
        intent.putExtra("from","login");
        intent.putExtra("message",responseDescription);
        startActivity(intent);
        finish();
    }
    /**
     * Opens the forced PIN change screen, hides the progress view through Utils, then closes this
     * screen.
     */
    private void gotToPINChangeActivity(){
        Intent intent = new Intent(this, ForcePINChangeActivity.class);
        startActivity(intent);
        Utils.hideProgressView();
        finish();
    }

    /**
     * The first login of an agent without a wallet PIN: over the home screen it sets the PIN first, then the
     * security questions, which ask for that PIN. Both screens close themselves when done.
     */
    private void openFirstLoginSetup() {
        // The security questions screen starts first so the PIN screen lands above it and is seen
        // first; swapping the two calls would show the questions before a PIN exists.
        startActivity(new Intent(this, SetSecurityQuestionsActivity.class));
        Intent pinIntent = new Intent(this, PINSetActivity.class);
        // Passes the PIN fragment layout id and the title FragmentTitleMapper gives for it as
        // extras.
        pinIntent.putExtra("fragmentId", R.layout.fragment_mpin);
        pinIntent.putExtra("fragmentTitle", FragmentTitleMapper.getFragmentName(R.layout.fragment_mpin));
        startActivity(pinIntent);
    }

    /**
     * Asks for a new code through the appLogin call with the customer flag, sending the same
     * number and device fields as verification. On a success code it writes the number back under
     * "user_mobile_number"; on any other code it hides the progress bar and toasts the server's
     * description. JSON and read failures are only printed.
     */
    private void processedToSendOTP() {
        String mobileNumber = sharedPreferences.getString("user_mobile_number", "");
        showProgressBar(false, getString(R.string.requesting_get_otp_req));

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty(getString(R.string.msisdn), mobileNumber);
        requestObject.addProperty(getString(R.string.flag), getString(R.string.cust));
        requestObject.addProperty(getString(R.string.fullName), Utils.getDeviceIdOnPermissionGranted(this));
        requestObject.addProperty(getString(R.string.appversion), Utils.getAppVersion());
        requestObject.addProperty(getString(R.string.phonebrand), Utils.getDeviceName());
        requestObject.addProperty(getString(R.string.phoneos), Utils.getDeviceType());
        requestObject.addProperty(getString(R.string.osversion), Utils.getDeviceOSVersion());
        requestObject.addProperty(getString(R.string.deviceid), Utils.getFCMToken(this));
        APIClient.getInstance().appLogin(requestObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.string());
                    if (jsonObject.getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {
                        sharedPreferences.edit().putString("user_mobile_number", mobileNumber).apply();
                    }else{
                        showProgressBar(false, "");
                        Utils.showErrorToast(VerifyOTPActivity.this, jsonObject.getString(getString(R.string.response_description)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showProgressBar(false, "");
                Utils.showErrorToast(VerifyOTPActivity.this, errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                showProgressBar(false, "");
                Utils.showErrorToast(VerifyOTPActivity.this, errorMessage);
            }
        }));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Loads the agent menu with the saved credentials and, once AgentMenuCreator has built it,
     * runs the version check and any first-login setup. A failure code, error or connection
     * failure hides the progress bar and shows a toast.
     */
    private void getMenu(){
        // The credential is the base64 of the number, a colon and the saved password; for
        // "9800000000" and "abc" the encoded input is "9800000000:abc".
        String encoded_auth = Utils.getConvertedStringBase64(sharedPreferences.getString("user_mobile_number", "") + ":" + EncryptionManager.getInstance().getPassword());
        encoded_auth = "Basic " + encoded_auth;

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty(getString(R.string.msisdn), sharedPreferences.getString("user_mobile_number", ""));
        requestObject.addProperty(getString(R.string.fullName), Utils.getDeviceIdOnPermissionGranted(this));
        requestObject.addProperty(getString(R.string.appversion), Utils.getAppVersion());
        requestObject.addProperty(getString(R.string.phonebrand), Utils.getDeviceName());
        requestObject.addProperty(getString(R.string.phoneos), Utils.getDeviceType());
        requestObject.addProperty(getString(R.string.osversion), Utils.getDeviceOSVersion());
        requestObject.addProperty(getString(R.string.deviceid), Utils.getFCMToken(this));

        // trim removes any whitespace at either end of the header value before it is sent.
        APIClient.getInstance().getMobileMenu(encoded_auth.trim(), requestObject).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.string());
                    if (jsonObject.getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {
                        // A missing flag counts as true, so first-login setup opens only when the
                        // server reports false. A missing UserInfo object throws JSONException,
                        // which is only printed.
                        boolean isPinSet = jsonObject.getJSONObject("UserInfo").optBoolean(Constants.PREF_ISPINSET, true);
                        // The menu is built from the whole response into application storage. Only
                        // afterwards does the callback run checkVersion and then, for a user
                        // without a PIN, the first-login screens.
                        new AgentMenuCreator(IMEPAYApplication.getStorage(), getBaseContext(), jsonObject, () -> {
                            checkVersion();
                            if (!isPinSet) openFirstLoginSetup();
                        }).initiateV2();

                    }else{
                        showProgressBar(false, "");
                        Utils.showErrorToast(VerifyOTPActivity.this, jsonObject.getString(getString(R.string.response_description)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showProgressBar(false, "");
                Utils.showErrorToast(VerifyOTPActivity.this, errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                showProgressBar(false, "");
                Utils.showErrorToast(VerifyOTPActivity.this, errorMessage);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The button is shown, restyled and enabled together for a valid code; the failure callback
     * below hides and disables it so a partial code cannot be submitted.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
    }
}
