/*
 * Runs a sign-up screen that takes a mobile number and asks the server to send an OTP to it. A
 * value listener on the masked field keeps mobileNumber set only while the input is exactly 10
 * characters. The sign-up button checks that number, then network access, then the application's
 * POS flag. With the flag on, the number is first checked by validatePosWallet. Every path then
 * reaches requestToGetOTP, which needs READ_PHONE_STATE before processedToSendOTP can call
 * appLogin. On success the screen opens VerifyOTPActivity, saves the number in shared storage and
 * finishes itself.
 */
package com.velvivan.imepaymerchant.features.onboarding;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.ApiInterface;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.components.buttons.IMERedButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayMaskedEditText;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialogV2;
import com.velvivan.imepaymerchant.views.components.interfaces.PermissionRequiredDialogListener;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both dialog buttons of PermissionRequiredDialogListener are handled below. The two
 * WidgetValidator callbacks at the end are left empty, so validation state changes never trigger
 * anything here.
 */
public class SignUpActivityOld1 extends BaseActivity implements PermissionRequiredDialogListener, WidgetValidator.WidgetValidatorListener {

    /**
     * Set in onCreate to this instance; the network callbacks and helpers below all go through it
     * rather than through this.
     */
    private AppCompatActivity mActivity;

    /**
     * These fields are filled by ButterKnife.bind in onCreate through the generated binding class.
     * They are package-private so that class can assign them, and they are null before binding and
     * after unbind.
     */
    @BindView(R.id.input_layout_number)
    TextInputLayout input_layout_number;
    @BindView(R.id.edit_text_number)
    ImePayMaskedEditText edit_text_number;
    @BindView(R.id.btnSignUp)
    IMERedButton btnSignUp;
    @BindView(R.id.img_fill_arrow)
    ImageView img_fill_arrow;
    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;
    @BindView(R.id.supportView)
    LinearLayoutCompat supportView;

    /**
     * This is the last number the field listener accepted. It stays "" until the input is exactly
     * 10 characters long and goes back to "" on any other length. isValidNumber and both network
     * requests read it, so they see the field's latest valid value, not its raw text.
     */
    private String mobileNumber = "";

    /**
     * Used only after an OTP request succeeds, to store the number under user_mobile_number.
     */
    private SharedPreferences sharedPreferences;

    private WidgetValidator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_acivity);
        // Binding must come before any use of the annotated views below; if it came later,
        // edit_text_number, btnSignUp and toolbar would still be null.
        ButterKnife.bind(this);
        mActivity = this;


        // This must be assigned before any OTP response can arrive, because the success callback
        // writes through it.
        sharedPreferences = IMEPAYApplication.getStorage();


        (new Handler()).postDelayed(() -> showKeyboard(edit_text_number), 400);

        validator = new WidgetValidator(this);
        // The number field's valid or invalid state is pushed by the value listener below.
        validator.registerWidgetForValidation(R.id.edit_text_number);


        // For example, a 5-character input marks the widget invalid, shows the incorrect-number
        // error and clears mobileNumber. A 10-character input hides the keyboard, clears the error
        // and stores the value.
        edit_text_number.setValueListener(mobileNumber -> {
            if (mobileNumber.length() != 10) {
                validator.updateWidgetState(R.id.edit_text_number, false);
                input_layout_number.setError(getString(R.string.incorrect_mobile_no));
                // The field is qualified with the class name because the lambda parameter has the
                // same name and would hide it.
                SignUpActivityOld1.this.mobileNumber = "";
            } else {
                Utils.hideSoftKeyboard(mActivity);
                input_layout_number.setError(null);
                validator.updateWidgetState(R.id.edit_text_number, true);
                SignUpActivityOld1.this.mobileNumber = mobileNumber;
            }
        });

        // The click runs three checks in order: the number, then connectivity, then the POS flag.
        // A failed number check only updates the field's look, while no network shows a toast.
        // Only a click that passes all three makes a request.
        btnSignUp.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (isValidNumber()) {
                    if (Utils.isNetworkAvailable(mActivity)) {
                        if (IMEPAYApplication.getPOSEnableStatus()) {
                            validatePosWallet();
                        } else {
                            requestToGetOTP();
                        }
                    } else {
                        Utils.showErrorToast(mActivity, getString(R.string.no_network_connected));
                    }
                }

            }
        });


        // This runs after binding, because init reads the bound toolbar.
        init();
    }

    /**
     * ResponseCode 100 continues to the OTP request and 101 shows the server's description in a
     * dialog. Any other code or a non-2xx response only hides the progress view; a parse error
     * also shows a network error.
     */
    private void validatePosWallet() {
        // The keyboard is hidden and the progress view shown before the call. Each callback path
        // hides the progress view again.
        Utils.hideSoftKeyboard(mActivity);
        Utils.showProgressView(mActivity, getString(R.string.loading));
        ApiInterface apiInterface = APIClient.getInstance();
        JsonObject request = new JsonObject();
        // The wallet is identified by the stored 10-digit number, not by the current text in the
        // field.
        request.addProperty("WalletId", mobileNumber);
        request.addProperty("DeviceId", Utils.getDeviceIdOnPermissionGranted(mActivity));
        apiInterface.validatePosWallet(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.hideProgressView();
                if (response.isSuccessful()) {
                    try {
                        // The body stream can be read only once, so its text is kept in a string
                        // and parsed from there.
                        String jsonString = Objects.requireNonNull(response.body()).string();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // A missing ResponseCode throws JSONException, which is caught and shown as
                        // a network error.
                        if (jsonObject.getInt("ResponseCode") == Constants.SUCCESS_CODE) {

                            requestToGetOTP();
                        } else if (jsonObject.getInt("ResponseCode") == Constants.FAILED_CODE) {

                            // The server's ResponseDescription becomes the dialog message, and the
                            // user stays on this screen.
                            showInvalidPOSOwnerDialog(jsonObject.getString("ResponseDescription"));

                        }



                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Utils.showErrorToast(mActivity, getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Utils.hideProgressView();
                Utils.showErrorToast(mActivity, getString(R.string.network_error));
            }
        });
    }


    /**
     * Sets up the toolbar with a black title and turns off the home and up button, so this screen
     * has no back arrow. Nothing happens when the layout has no toolbar.
     */
    private void init() {
        //toolbar
        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu handling is passed straight to the base class; this screen adds no menu items.
        return super.onOptionsItemSelected(item);
    }


    /**
     * If READ_PHONE_STATE is already granted, the request is sent at once. Otherwise the
     * permission is requested with code 1004, and onRequestPermissionsResult calls back into this
     * method once the user answers. Sending the OTP therefore always waits until the permission
     * check passes.
     */
    private void requestToGetOTP() {


        if (PermissionManager.checkPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            processedToSendOTP(mobileNumber);
        } else if (!PermissionManager.checkPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            PermissionManager.requestPermission(this, Manifest.permission.READ_PHONE_STATE, 1004);
        } else if (PermissionManager.checkPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            PermissionManager.requestPermission(this, Manifest.permission.READ_PHONE_STATE, 1004);
        } else {
            PermissionManager.multiplePermissionReq(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1003);
        }

    }


    /**
     * On failure it hides the arrow, colours the text with colorPrimary, shows the mobile-number
     * error, focuses the field and returns false. On success it shows the arrow and uses the
     * active font colour.
     */
    private boolean isValidNumber() {
        if (!Validation.isMobileNumberValid(mobileNumber)) {
            img_fill_arrow.setVisibility(View.GONE);
            // The getColor overload that takes a Theme exists only from API 23 (M), so older
            // devices use the one-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                edit_text_number.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                edit_text_number.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            }
            input_layout_number.setError(getString(R.string.error_mobile_number));
            edit_text_number.requestFocus();
            return false;
        } else {
            img_fill_arrow.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                edit_text_number.setTextColor(getResources().getColor(R.color.active_font_color));
            } else {
                edit_text_number.setTextColor(getResources().getColor(R.color.active_font_color, null));
            }
        }

        return true;
    }

    /**
     * The mobileNumber parameter hides the field of the same name. The lambda-free callbacks below
     * capture this final copy, which is what gets saved on success.
     */
    private void processedToSendOTP(final String mobileNumber) {
        Utils.hideSoftKeyboard(mActivity);
        Utils.showProgressView(mActivity, getString(R.string.requesting_get_otp_req));
        ApiInterface apiInterface = APIClient.getInstance();
        JsonObject request = new JsonObject();
        // The request keys are read from string resources, so renaming a resource changes the wire
        // field name. The value under R.string.fullName is the device ID, and the value under
        // R.string.deviceid is the FCM token.
        request.addProperty(getString(R.string.msisdn), mobileNumber);
        request.addProperty(getString(R.string.fullName), Utils.getDeviceIdOnPermissionGranted(this));
        request.addProperty(getString(R.string.appversion), Utils.getAppVersion());
        request.addProperty(getString(R.string.phonebrand), Utils.getDeviceName());
        request.addProperty(getString(R.string.phoneos), Utils.getDeviceType());
        request.addProperty(getString(R.string.osversion), Utils.getDeviceOSVersion());
        request.addProperty(getString(R.string.deviceid), Utils.getFCMToken(mActivity));
        apiInterface.appLogin(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.hideProgressView();
                if (response.isSuccessful()) {
                    try {
                        String jsonString = Objects.requireNonNull(response.body()).string();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject.getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                            // Saving the number before finish keeps it in storage after this
                            // screen is destroyed. Finishing removes sign-up from the back stack,
                            // so going back from OTP verification does not return here.
                            startActivity(new Intent(mActivity, VerifyOTPActivity.class));
                            sharedPreferences.edit().putString("user_mobile_number", mobileNumber).apply();
                            mActivity.finish();
                        } else if (jsonObject.getInt("ResponseCode") == Constants.FAILED_CODE) {

                            // Re-enabling the number's input layout here and on the error paths
                            // lets the user edit the number and try again.
                            input_layout_number.setEnabled(true);
                            Utils.showErrorToast(mActivity, jsonObject.getString("ResponseDescription"));
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        input_layout_number.setEnabled(true);
                        Utils.showErrorToast(mActivity, getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only leads to a toast and a re-enabled field; no automatic
                // retry is made.
                input_layout_number.setEnabled(true);
                Utils.hideProgressView();
                Utils.showErrorToast(mActivity, getString(R.string.network_error));
            }
        });

    }


    /**
     * There are two independent switch statements. Code 1001 is handled in the first, and codes
     * 1003 and 1004 in the second; any other code does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    processedToSendOTP(mobileNumber);
                } else {
                    // Passing this as the listener sends the dialog's buttons to
                    // appDialogSetPositiveButton and appDialogSetNegativeButton below.
                    Utils.showAppDialog(mActivity, getString(R.string.permission_grant_title),
                            getString(R.string.permission_request_message), SignUpActivityOld1.this);
                }
                break;

        }
        switch (requestCode) {


            case 1003: {
                // Both of the first two results must be granted. A result array of length 1, even
                // a granted one, falls through to the permission dialog.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    requestToGetOTP();
                } else {


                    showPermissionRequiredDialog();
                }
                break;
            }
            case 1004:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant goes back through requestToGetOTP, which checks the permission again
                    // before sending.
                    requestToGetOTP();
                } else {
                    showPermissionRequiredDialog();
                }

                break;


        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. OK calls requestToGetOTP,
     * which asks for the permission again if it is still missing. This loop continues until the
     * permission is granted or the user picks Not now.
     */
    private void showPermissionRequiredDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle(getString(R.string.permission_grant_title));
        alert.setMessage(getString(R.string.permission_request_message));
        alert.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            requestToGetOTP();
            dialog.dismiss();
        });
        alert.setNegativeButton(getString(R.string.not_now), (dialog, which) -> dialog.dismiss());
        alert.show();
    }

    @Override
    public void appDialogSetPositiveButton(DialogInterface dialog) {
        dialog.dismiss();
        requestToGetOTP();
    }

    @Override
    public void appDialogSetNegativeButton(DialogInterface dialog) {

        dialog.dismiss();
    }


    /**
     * Hiding the close button leaves the dialog's own controls as the only way to dismiss it; the
     * fixed tag identifies the fragment in the fragment manager.
     */
    private void showInvalidPOSOwnerDialog(String message) {


        GenericNoteDialogV2 alertDialog = new GenericNoteDialogV2();
        alertDialog.hideCloseButton(true);
        alertDialog.setTitle("Alert!");
        alertDialog.setMessage(message);
        alertDialog.show(getSupportFragmentManager(), "GENERICDIALOG");
    }

    @Override
    public void onAllWidgetValidationSuccess() {

    }

    @Override
    public void onAllWidgetValidationFailed() {

    }
}
