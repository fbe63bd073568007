/*
 * Collects a mobile number, checks it, and asks the server to send an OTP for it. A value listener
 * on the number field keeps the shared mobileNumber field set only while exactly 10 characters are
 * entered; the sign-up click reads that field. The click checks the number and the network first.
 * When POS mode is on, it then validates the wallet, and only a success code moves on. Next it
 * ensures READ_PHONE_STATE is granted, with permission results feeding back into the same step.
 * Last, it posts the login request, and on success it stores the number, opens VerifyOTPActivity
 * and finishes this screen.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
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
 * Acts as the listener for the app permission dialog, through the two appDialogSet callbacks, and
 * for the widget validator. Both validator callbacks are left empty.
 */
public class SignUpActivityOld extends BaseActivity implements PermissionRequiredDialogListener, WidgetValidator.WidgetValidatorListener {

    /**
     * The view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.mainGenericToolbar)
    Toolbar toolbar;

    @BindView(R.id.input_layout_number)
    TextInputLayout input_layout_number;

    @BindView(R.id.edit_text_number)
    ImePayMaskedEditText edit_text_number;

    @BindView(R.id.img_fill_arrow)
    ImageView img_fill_arrow;

    @BindView(R.id.supportView)
    LinearLayoutCompat supportView;

    @BindView(R.id.btnSignUp)
    IMERedButton btnSignUp;

    /**
     * Holds the entered number only while it is exactly 10 characters long. It is cleared on any
     * other length, so a number typed earlier is not reused after an edit. Both network requests
     * read it.
     */
    private String mobileNumber = "";
    /**
     * Reference to this instance. It serves as the Context for toasts, progress views and the
     * keyboard in the async callbacks.
     */
    private AppCompatActivity mActivity;
    /**
     * App-wide storage, used only to save the accepted number after the OTP request succeeds.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Tracks whether edit_text_number is valid. The click path does not consult it and relies on
     * isValidNumber instead.
     */
    private WidgetValidator validator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_acivity);
        // Binding must come after setContentView, because it looks up the annotated views in the
        // inflated layout.
        ButterKnife.bind(this);
        mActivity = this;
        sharedPreferences = IMEPAYApplication.getStorage();
        // Opens the keyboard on the number field after a 400 ms delay rather than during onCreate,
        // once the screen has been set up.
        new Handler().postDelayed(() -> {
            showKeyboard(edit_text_number);
        }, 400);

        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.edit_text_number);

        // Runs on each value change. For example, 9 characters gives an error and an empty field,
        // while 10 characters clears the error, hides the keyboard and stores the value.
        edit_text_number.setValueListener(s -> {
            if (s.length() != 10) {
                validator.updateWidgetState(R.id.edit_text_number, false);
                input_layout_number.setError(getString(R.string.incorrect_mobile_no));
                mobileNumber = "";
            } else {
                Utils.hideSoftKeyboard(mActivity);
                input_layout_number.setError(null);
                validator.updateWidgetState(R.id.edit_text_number, true);
                mobileNumber = s;
            }
        });

        // The debounced listener keeps rapid repeat taps from starting duplicate requests.
        btnSignUp.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // isValidNumber also updates the error styling, so a failed check needs no further
                // handling here.
                if (isValidNumber()) {
                    if (Utils.isNetworkAvailable(mActivity)) {
                        // With POS mode on, the wallet must pass validatePosWallet before the OTP
                        // request is made. Otherwise the OTP request goes out directly.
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
        init();
    }

    @Override
    public void onAllWidgetValidationSuccess() {
    }

    @Override
    public void onAllWidgetValidationFailed() {
    }

    /**
     * Runs only when POS mode is on, before any OTP request. Response code 100 continues to
     * requestToGetOTP and 101 shows the server's description in a dialog. Any other code or a
     * non-2xx status only hides the progress view, so the user sees nothing further; a parse error
     * also shows a network error.
     */
    private void validatePosWallet() {

        // Builds the wallet check with the entered number as WalletId and the device id as
        // DeviceId.
        Utils.hideSoftKeyboard(mActivity);
        Utils.showProgressView(mActivity,getString(R.string.loading));
        ApiInterface apiInterface = APIClient.getInstance();
        JsonObject walletPostRequest = new JsonObject();
        walletPostRequest.addProperty("WalletId",mobileNumber);
        walletPostRequest.addProperty("DeviceId",Utils.getDeviceIdOnPermissionGranted(mActivity));

        Call<ResponseBody> callResponse = apiInterface.validatePosWallet(walletPostRequest);

        callResponse.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Hides the progress view first, so every response path clears it, including the
                // silent ones.
                Utils.hideProgressView();
                if (response.isSuccessful()){
                    try {
                        String jsonStr = Objects.requireNonNull(response.body()).string();
                        JSONObject responseObj = new JSONObject(jsonStr);
                        // getInt throws JSONException when ResponseCode is missing, and the catch
                        // below turns that into a network error toast.
                        if (responseObj.getInt("ResponseCode") == Constants.SUCCESS_CODE){
                            requestToGetOTP();
                        }else if (responseObj.getInt("ResponseCode") == Constants.FAILED_CODE){
                            showInvalidPOSOwnerDialog(responseObj.getString("ResponseDescription"));
                        }

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        Utils.showErrorToast(mActivity, getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Utils.hideProgressView();
                Utils.showErrorToast(mActivity,getString(R.string.network_error));
            }
        });
    }

    /**
     * Installs the toolbar as the action bar with black title text and no home or up button.
     */
    private void init() {
        if (toolbar != null) {
            toolbar.setTitleTextColor(Color.BLACK);
            setSupportActionBar(toolbar);
            // requireNonNull cannot fail here, because setSupportActionBar has just installed the
            // bar.
            Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    // Action Bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * With READ_PHONE_STATE granted it sends the OTP request at once. Otherwise it asks for the
     * permission with request code 1004, and onRequestPermissionsResult calls back into this
     * method when that permission is granted.
     */
    private void requestToGetOTP() {
        if (PermissionManager.checkPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            processedToSendOTP(mobileNumber);
        } else if (!PermissionManager.checkPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            PermissionManager.requestPermission(SignUpActivityOld.this, Manifest.permission.READ_PHONE_STATE, 1004);
        } else if (PermissionManager.checkPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            PermissionManager.requestPermission(SignUpActivityOld.this, Manifest.permission.READ_PHONE_STATE, 1004);
        } else {
            String[] permissionArray = new String[]{Manifest.permission.READ_PHONE_STATE};
            PermissionManager.multiplePermissionReq(this, permissionArray, 1003);
        }
    }

    /**
     * Returns whether Validation accepts mobileNumber. On failure it hides the arrow, shows the
     * error, focuses the field and colours the text colorPrimary. On success it shows the arrow
     * and uses the active colour.
     */
    private boolean isValidNumber() {
        if (!Validation.isMobileNumberValid(mobileNumber)) {
            img_fill_arrow.setVisibility(View.GONE);
            // getColor(int, Theme) exists only from API 23 (M), so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                edit_text_number.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                edit_text_number.setTextColor(getResources().getColor(R.color.colorPrimary, null));
            }
            input_layout_number.setError(getString(R.string.error_mobile_number));
            edit_text_number.requestFocus();
            return false;
        }

        img_fill_arrow.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            edit_text_number.setTextColor(getResources().getColor(R.color.active_font_color));
        } else {
            edit_text_number.setTextColor(getResources().getColor(R.color.active_font_color, null));
        }
        return true;
    }

    /**
     * The final parameter is captured by the callback below. The number saved on success is
     * therefore the one sent, even if the field changes while the call is in flight.
     */
    private void processedToSendOTP(final String mobileNumber) {
        Utils.hideSoftKeyboard(mActivity);
        Utils.showProgressView(mActivity, getString(R.string.requesting_get_otp_req));
        ApiInterface apiInterface = APIClient.getInstance();
        JsonObject appLoginRequest = new JsonObject();
        // Every request key is read from string resources, so the wire names are defined there
        // rather than in this class.
        appLoginRequest.addProperty(getString(R.string.msisdn), mobileNumber);
        appLoginRequest.addProperty(getString(R.string.fullName), Utils.getDeviceIdOnPermissionGranted(this));
        appLoginRequest.addProperty(getString(R.string.appversion), Utils.getAppVersion());
        appLoginRequest.addProperty(getString(R.string.phonebrand), Utils.getDeviceName());
        appLoginRequest.addProperty(getString(R.string.phoneos), Utils.getDeviceType());
        appLoginRequest.addProperty(getString(R.string.osversion),Utils.getDeviceOSVersion());
        appLoginRequest.addProperty(getString(R.string.deviceid), Utils.getFCMToken(mActivity));
        Call<ResponseBody> callResponse = apiInterface.appLogin(appLoginRequest);

        callResponse.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                Utils.hideProgressView();
                if (response.isSuccessful()) {
                    try {
                        String jsonStr = Objects.requireNonNull(response.body()).string();
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        if (jsonObject.getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                            // The number is saved only after the server confirms the request.
                            // finish then removes this screen, so back does not return to it.
                            startActivity(new Intent(mActivity, VerifyOTPActivity.class));
                            sharedPreferences.edit().putString("user_mobile_number", mobileNumber).apply();
                            mActivity.finish();
                        } else if (jsonObject.getInt("ResponseCode") == Constants.FAILED_CODE) {
                            // Re-enables the number input layout so the user can correct the
                            // number after a rejected request.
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
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A transport failure gets the same recovery as a rejected request: the input is
                // re-enabled and a network error is shown.
                input_layout_number.setEnabled(true);
                Utils.hideProgressView();
                Utils.showErrorToast(mActivity,getString(R.string.network_error));
            }
        });
    }

    /**
     * Routes permission results by request code. Codes 1003 and 1004 re-enter requestToGetOTP when
     * granted and show showPermissionRequiredDialog when denied. Code 1001 sends the OTP directly
     * when granted and otherwise shows the app dialog, whose positive button also leads back to
     * requestToGetOTP.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:{
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                  processedToSendOTP(mobileNumber);
                } else {
                    Utils.showAppDialog(mActivity, getString(R.string.permission_grant_title), getString(R.string.permission_request_message), this);
                }
            }
            break;
            case 1003: {
                // This branch needs at least two results, and both must be granted.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {// both permission granted
                    requestToGetOTP();
                } else {
                    showPermissionRequiredDialog();
                }
            }
            break;
            case 1004: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestToGetOTP();
                } else {
                    showPermissionRequiredDialog();
                }
            }
            break;
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. OK re-runs requestToGetOTP,
     * which asks for the permission again. Not now just closes the dialog and leaves the request
     * unsent.
     */
    private void showPermissionRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.permission_grant_title));
        builder.setMessage(getString(R.string.permission_request_message));
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            requestToGetOTP();
            dialog.dismiss();
        });
        builder.setNegativeButton(getString(R.string.not_now), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * The positive button of the dialog shown by Utils.showAppDialog with this activity as its
     * listener. It retries the permission and OTP flow.
     */
    @Override
    public void appDialogSetPositiveButton(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        requestToGetOTP();
    }

    @Override
    public void appDialogSetNegativeButton(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    /**
     * Shows the server's description in a note dialog without a close button, under the tag
     * GENERICDIALOG.
     */
    private void showInvalidPOSOwnerDialog(String responseDesctiption){
        GenericNoteDialogV2 genericNoteDialog = new GenericNoteDialogV2();
        genericNoteDialog.hideCloseButton(true);
        genericNoteDialog.setTitle("Alert!");
        genericNoteDialog.setMessage(responseDesctiption);
        genericNoteDialog.show(getSupportFragmentManager(),"GENERICDIALOG");
    }
}
