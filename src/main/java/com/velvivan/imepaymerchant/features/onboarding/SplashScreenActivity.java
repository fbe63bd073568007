/*
 * Decides where the app goes on launch. onCreate resets the KYC flag, forces the English language
 * preference and builds a Basic auth header from the stored mobile number and password, then
 * getDeviceId_2 gets the device ID, asking for READ_PHONE_STATE first if needed.
 * performDefaultAction then routes the user. If a password is saved and the menu was fetched
 * before, an online device refreshes the menu and an offline one goes to the dashboard. Otherwise
 * the user goes to onboarding. A refreshed menu leads to a wallet-type check and then
 * checkVersion, and most failures fall back to the dashboard.
 */
package com.velvivan.imepaymerchant.features.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.features.agentmenu.AgentMenuCreator;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.LocaleUtils;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Activity to handle the splash screen of the application. It is responsible for:
 * <p></p>
 * <li> Displaying the splash screen during app startup.
 * <li> Checking the version of the app for updates.
 * <li> Handling user authentication status.
 * <li> Navigating to different activities based on user status (logged in/out).
 * <li> Managing background tasks like fetching menu items or checking for app updates.
 * <p></p>
 * This activity extends {@link BaseActivity} to inherit common functionalities and lifecycle behavior from the base activity.
 *
 * @see BaseActivity
 * @see SharedPreferences
 * @see Utils
 */
public class SplashScreenActivity extends BaseActivity {

    private static final String TAG = "SplashScreenActivity";

    /**
     * Stays null until getDeviceId_2 or the permission callback assigns it, and both do so just
     * before calling performDefaultAction.
     */
    private String deviceID = null;

    /**
     * Built once in onCreate and sent, trimmed, as the authorization value of the menu request.
     */
    private String token;

    private SharedPreferences sharedPreferences;

    /**
     * Kept so that callbacks running inside anonymous listeners can show dialogs and toasts
     * against this activity.
     */
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);

        // The KYC flag is cleared on every launch, so no earlier upload state carries over into a
        // new session.
        IMEPAYApplication.setKycUploadedState(false);

        sharedPreferences = IMEPAYApplication.getStorage();

        // Overwrites any saved language choice, so each launch starts in English.
        sharedPreferences.edit().putString("userLanguage", LocaleUtils.eng_language)
                .apply();

        mActivity = this;

        // Joins the credentials as "mobile:password" before Base64, so number m and password p
        // encode "m:p". With no stored number the part before the colon is empty.
        String basicAuthHeaderString = sharedPreferences.getString("user_mobile_number", "")
                + ":" + EncryptionManager.getInstance().getPassword(SplashScreenActivity.this);

        token = "Basic " + (Utils.getConvertedStringBase64(basicAuthHeaderString));

        // Everything after this point runs either right here, when the permission is already held,
        // or later from onRequestPermissionsResult.
        getDeviceId_2();

        Bundle bundle = new Bundle();
        bundle.putBoolean("AppLaunch", true);
        IMEPAYApplication.getAnalytics().logEvent("Launch", bundle);
    }

    /**
     * Routing needs deviceID to be set already, since getMenu sends it.
     */
    private void performDefaultAction() {
        // A saved session counts only if the password is non-null and non-empty and the
        // menu-fetched flag was stored as true. Missing either one sends the user to onboarding.
        if (EncryptionManager.getInstance().getPassword() != null &&
                !EncryptionManager.getInstance().getPassword().isEmpty() && sharedPreferences.getBoolean
                ("PREF_HAS_MENU_BEEN_FETCHED", false)) {

            if (Utils.isNetworkAvailable(getBaseContext())) {

                getMenu();

            } else {

                gotToDashboard();

            }

        } else {

            // The one-second delay keeps the splash visible. finish removes the splash from the
            // back stack, so Back from onboarding does not return here.
            new Handler().postDelayed(() -> {

                startActivity(new Intent(SplashScreenActivity.this, OnBoardingActivity.class));

                finish();

            }, 1000);

        }

    }

    private void getMenu() {

        JsonObject params = new JsonObject();
        params.addProperty(getString(R.string.msisdn), sharedPreferences.getString("user_mobile_number", ""));
        // The device ID is sent under the key named by R.string.fullName, and the FCM token under
        // the key named by R.string.deviceid.
        params.addProperty(getString(R.string.fullName), deviceID);
        params.addProperty(getString(R.string.appversion), Utils.getAppVersion());
        params.addProperty(getString(R.string.phonebrand), Utils.getDeviceName());
        params.addProperty(getString(R.string.phoneos), Utils.getDeviceType());
        params.addProperty(getString(R.string.osversion), Utils.getDeviceOSVersion());
        params.addProperty(getString(R.string.deviceid), Utils.getFCMToken(SplashScreenActivity.this));

        APIClient.getInstance().getMobileMenu(token.trim(), params)
                .enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBodyResponse) {


                try {
                    // A null body throws here. The catch below logs it and falls back to the
                    // dashboard.
                    Objects.requireNonNull(responseBodyResponse);
                    // The body is read only once, so the text is kept in a local variable and
                    // parsed from there.
                    String responseBodyDetails = responseBodyResponse.string();

                    JSONObject jsonObject = new JSONObject(responseBodyDetails);

                    int responseCode = jsonObject.getInt(SplashScreenActivity.this.getString(R.string
                            .response_code));

                    // Only the success code rebuilds the menu. Any other code skips the rebuild
                    // and opens the dashboard.
                    if (responseCode == Constants.SUCCESS_CODE) {

                        // The callback runs after initiateV2 has processed the response. A wallet
                        // type that fails the login check shows the not-authorized dialog and
                        // stops here, without moving on to checkVersion.
                        new AgentMenuCreator(IMEPAYApplication.getStorage(), getBaseContext(), jsonObject, () -> {
                            if (!Utils.checkWalletTypeForLogin(sharedPreferences.getString("userWalletType", ""))) {

                                Utils.showNotAuthorizedDialog(mActivity);
                            } else {

                                checkVersion();

                            }
                        }).initiateV2();

                    } else {
                        gotToDashboard();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    gotToDashboard();
                }

            }

            @Override
            public void onError(String error) {

                // When the error text equals this exact unauthorized message, a non-cancelable
                // dialog appears whose button opens the app settings. Any other text shows only a
                // toast and leaves the user on the splash screen.
                if (error.equals("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 015550100")) {
                    showExplainDialog(getString(R.string.restart_app), error, false);
                } else {
                    Utils.showErrorToast(mActivity, error);
                }
            }

            @Override
            public void onConnectionFailed(String error) {
                // A connection failure is handled like being offline, so the user still reaches
                // the dashboard.
                gotToDashboard();
            }
        }));
    }

    /**
     * The rationale flag is read first. If it is true, the user denied the permission without
     * blocking future prompts, so the user gets an explanation and is asked again. If it is false,
     * the permission was either granted or permanently denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        final String permission = Manifest.permission.READ_PHONE_STATE;

        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

        // Results for any other request code are ignored.
        if (requestCode == Constants.MY_PERMISSIONS_REQUEST_READ_PHONE_STATE) {

            if (showRationale) {
                showExplainDialog(getString(R.string.bind_device), getString(R.string.bind_device_id_with_user), true);
            } else {

                // An empty grant array, as when the request was interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    deviceID = Utils.getDeviceIdOnPermissionGranted(this);

                    Constants.DEVICE_ID = deviceID;

                    performDefaultAction();

                } else {
                    showExplainDialog(getString(R.string.permissions_required), getString(R.string
                            .forcefully_deny_permission_description), false);
                }
            }
        }

    }

    /**
     * Routing continues only once the permission is held. Without it, this method only starts the
     * request, and onRequestPermissionsResult takes over from there.
     */
    public void getDeviceId_2() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions
                    (
                            this, new String[]{Manifest.permission.READ_PHONE_STATE},
                            Constants.MY_PERMISSIONS_REQUEST_READ_PHONE_STATE
                    );

        } else {

            deviceID = Utils.getDeviceIdOnPermissionGranted(this);

            Constants.DEVICE_ID = deviceID;

            performDefaultAction();

        }
    }

    /**
     * The dialog cannot be dismissed, so the user has to press its button. When makeRequest is
     * true the permission is requested again, and when it is false the system app-details settings
     * screen opens.
     */
    private void showExplainDialog(String title, String message, boolean makeRequest) {
        GenericNoteDialog genericNoteDialog = new GenericNoteDialog();

        genericNoteDialog.setDialogCancelable(false);

        genericNoteDialog.setDialogInformation(title, message, (title1, message1) -> {

            if (makeRequest) {

                ActivityCompat.requestPermissions
                        (
                                this, new String[]{Manifest.permission.READ_PHONE_STATE},
                                Constants.MY_PERMISSIONS_REQUEST_READ_PHONE_STATE
                        );

            } else {
                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);

                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);

                // NEW_TASK opens the settings screen in a separate task from this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);

            }
        });

        genericNoteDialog.show(getSupportFragmentManager(), "Generic Dialog");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
