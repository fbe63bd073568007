package com.velvivan.imepaymerchant.features.onboarding;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.appInterfaces.ApiInterface;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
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
 * Login screen: takes the 10-digit mobile number, checks the POS wallet when POS mode is on, then
 * requests an OTP (appLogin) and hands over to VerifyOTPActivity. The floating button shows only
 * while the number has 10 digits.
 */
public class SignUpActivity extends BaseActivity implements PermissionRequiredDialogListener, WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.et_msisdn)
    EditText etMobileNumber;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    private SignUpActivity mActivity;
    private SharedPreferences sharedPreferences;
    private WidgetValidator validator;
    /**
     * Stays empty until the field holds exactly 10 characters, and is emptied again on any other
     * length, so isValidNumber fails until then.
     */
    private String mobileNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        mActivity = this;
        sharedPreferences = IMEPAYApplication.getStorage();

        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.et_msisdn);

        new Handler().postDelayed(() -> showKeyboard(etMobileNumber), 400);

        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 10) {
                    Utils.hideSoftKeyboard(mActivity);
                    mobileNumber = s.toString();
                    validator.updateWidgetState(R.id.et_msisdn, true);
                } else {
                    mobileNumber = "";
                    validator.updateWidgetState(R.id.et_msisdn, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The order is local check, then connectivity, then either the POS wallet check or the OTP
        // request directly.
        fab.setOnClickListener(new DebouncedOnClickListener() {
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
    }

    private boolean isValidNumber() {
        if (!Validation.isMobileNumberValid(mobileNumber)) {
            etMobileNumber.setError(getString(R.string.error_mobile_number));
            etMobileNumber.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * ResponseCode 100 continues to the OTP request and 101 shows the server's description in a
     * dialog. Any other code or a non-2xx response only hides the progress view; a parse error
     * also shows a network error.
     */
    private void validatePosWallet() {
        Utils.hideSoftKeyboard(mActivity);
        Utils.showProgressView(mActivity, getString(R.string.loading));
        ApiInterface apiInterface = APIClient.getInstance();
        JsonObject request = new JsonObject();
        request.addProperty("WalletId", mobileNumber);
        request.addProperty("DeviceId", Utils.getDeviceIdOnPermissionGranted(mActivity));
        apiInterface.validatePosWallet(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                Utils.hideProgressView();
                if (response.isSuccessful()) {
                    try {
                        String jsonString = Objects.requireNonNull(response.body()).string();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject.getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                            requestToGetOTP();
                        } else if (jsonObject.getInt("ResponseCode") == Constants.FAILED_CODE) {
                            showInvalidPOSOwnerDialog(jsonObject.getString("ResponseDescription"));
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
                Utils.showErrorToast(mActivity, getString(R.string.network_error));
            }
        });
    }

    /**
     * With READ_PHONE_STATE granted, the OTP is sent at once. Otherwise it is requested under code
     * 1004, whose grant comes back into this method.
     */
    private void requestToGetOTP() {
        if (PermissionManager.checkPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            processedToSendOTP(mobileNumber);
        } else {
            PermissionManager.requestPermission(this, Manifest.permission.READ_PHONE_STATE, 1004);
        }
    }

    /**
     * The request's field names come from string resources, so changing those strings changes the
     * keys the server receives. On code 100 the number is stored under "user_mobile_number" for the
     * OTP screen and this screen finishes; on 101 the server's description is shown.
     */
    private void processedToSendOTP(final String mobileNumber) {
        Utils.hideSoftKeyboard(mActivity);
        Utils.showProgressView(mActivity, getString(R.string.requesting_get_otp_req));
        ApiInterface apiInterface = APIClient.getInstance();
        JsonObject request = new JsonObject();
        request.addProperty(getString(R.string.msisdn), mobileNumber);
        request.addProperty(getString(R.string.fullName), Utils.getDeviceIdOnPermissionGranted(this));
        request.addProperty(getString(R.string.appversion), Utils.getAppVersion());
        request.addProperty(getString(R.string.phonebrand), Utils.getDeviceName());
        request.addProperty(getString(R.string.phoneos), Utils.getDeviceType());
        request.addProperty(getString(R.string.osversion), Utils.getDeviceOSVersion());
        request.addProperty(getString(R.string.deviceid), Utils.getFCMToken(mActivity));
        apiInterface.appLogin(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                Utils.hideProgressView();
                if (response.isSuccessful()) {
                    try {
                        String jsonString = Objects.requireNonNull(response.body()).string();
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject.getInt("ResponseCode") == Constants.SUCCESS_CODE) {
                            sharedPreferences.edit().putString("user_mobile_number", mobileNumber).apply();
                            startActivity(new Intent(mActivity, VerifyOTPActivity.class));
                            mActivity.finish();
                        } else if (jsonObject.getInt("ResponseCode") == Constants.FAILED_CODE) {
                            etMobileNumber.setEnabled(true);
                            Utils.showErrorToast(mActivity, jsonObject.getString("ResponseDescription"));
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        etMobileNumber.setEnabled(true);
                        Utils.showErrorToast(mActivity, getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                etMobileNumber.setEnabled(true);
                Utils.hideProgressView();
                Utils.showErrorToast(mActivity, getString(R.string.network_error));
            }
        });
    }

    /**
     * 1004 is the code requestToGetOTP uses. 1001 sends the OTP directly on a grant. 1003 needs
     * two results, both granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    processedToSendOTP(mobileNumber);
                } else {
                    Utils.showAppDialog(mActivity, getString(R.string.permission_grant_title),
                            getString(R.string.permission_request_message), this);
                }
                break;
            case 1003:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    requestToGetOTP();
                } else {
                    showPermissionRequiredDialog();
                }
                break;
            case 1004:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestToGetOTP();
                } else {
                    showPermissionRequiredDialog();
                }
                break;
        }
    }

    /**
     * Not cancelable, so the user must pick. OK runs the permission request again, which can
     * reprompt until the user grants it or chooses "not now".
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

    private void showInvalidPOSOwnerDialog(String message) {
        GenericNoteDialogV2 alertDialog = new GenericNoteDialogV2();
        alertDialog.hideCloseButton(true);
        alertDialog.setTitle("Alert!");
        alertDialog.setMessage(message);
        alertDialog.show(getSupportFragmentManager(), "GENERICDIALOG");
    }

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
