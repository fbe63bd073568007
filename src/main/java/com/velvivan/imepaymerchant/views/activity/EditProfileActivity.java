/*
 * Lets the user change the stored full name and email. onCreate fills both fields from the shared
 * preferences, and a debounced tap on submit runs isValidInput, checks the network and then calls
 * updateProfile with the trimmed text. updateProfile shows a progress bar, builds credentials from
 * the stored mobile number and EncryptionManager's password, and sends the request asynchronously.
 * Every callback hides the progress bar before acting, and only the success branch writes the
 * preferences and closes the screen.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseActivity;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the user's name and email, which the profile tab shows from "userFullName" and
 * "userEmail". The change is sent with UpdateCustomerProfile and stored only after the server
 * accepts it (ResponseCode 100).
 */
public class EditProfileActivity extends BaseActivity {

    private EditText etName;
    private EditText etEmail;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // This is the same storage the fields are read from and written back to after a successful
        // update, so it must be set before the fields are filled.
        sharedPreferences = IMEPAYApplication.getStorage();

        Toolbar toolbar = findViewById(R.id.mainGenericToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Edit Profile");
        }

        etName = findViewById(R.id.et_name);
        etEmail = findViewById(R.id.et_email);
        Button btnSubmit = findViewById(R.id.btnSubmit);

        // A missing key gives an empty field, so a user with no saved email starts blank, which
        // isValidInput accepts for the email but not for the name.
        etName.setText(sharedPreferences.getString("userFullName", ""));
        etEmail.setText(sharedPreferences.getString("userEmail", ""));

        btnSubmit.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Bad input stops here, before the network check, so no request is made; when
                // offline, a toast is shown and nothing is sent.
                if (isValidInput()) {
                    if (Utils.isNetworkAvailable(EditProfileActivity.this)) {
                        // The values are trimmed here, so spaces around the name or email are
                        // neither sent nor stored.
                        updateProfile(etName.getText().toString().trim(), etEmail.getText().toString().trim());
                    } else {
                        Utils.showErrorToast(EditProfileActivity.this, getString(R.string.no_network_connected));
                    }
                }
            }
        });
    }

    /**
     * The name is required; the email may be left empty, but a filled one must be valid.
     */
    private boolean isValidInput() {
        if (Validation.isEmptyOrBlank(etName.getText().toString())) {
            etName.setError(getString(R.string.enter_full_name));
            etName.requestFocus();
            return false;
        }
        String email = etEmail.getText().toString();
        if (!Validation.isEmptyOrBlank(email) && !Utils.validateEmail(email)) {
            etEmail.setError(getString(R.string.err_invalid_email));
            etEmail.requestFocus();
            return false;
        }
        return true;
    }

    private void updateProfile(String fullName, String email) {
        Utils.hideSoftKeyboard(this);
        showProgressBar(true, getString(R.string.loading));
        // With no stored number, the request carries an empty Msisdn and the credential pair
        // starts with ":".
        String msisdn = sharedPreferences.getString("user_mobile_number", "");
        // Basic-scheme header built from the string number + ":" + password, passed through
        // Utils.getConvertedStringBase64.
        String auth = "Basic " + Utils.getConvertedStringBase64(msisdn + ":" + EncryptionManager.getInstance().getPassword());

        // An empty email is sent as an empty string under Email, not left out.
        JsonObject request = new JsonObject();
        request.addProperty("Msisdn", msisdn);
        request.addProperty("FullName", fullName);
        request.addProperty("Email", email);

        // The call is queued, not awaited: the method returns at once and the outcome arrives
        // through one of the three listener methods below.
        APIClient.getInstance().updateCustomerProfile(auth, request).enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                showProgressBar(false, "");
                // The body is read once as a string; the response-code and description keys come
                // from string resources.
                try {
                    JSONObject jsonObject = new JSONObject(response.string());
                    if (jsonObject.getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {
                        // The stored values change only here, so a rejected or failed update
                        // leaves the old name and email in storage; apply writes them in the
                        // background.
                        sharedPreferences.edit().putString("userFullName", fullName)
                                .putString("userEmail", email).apply();
                        Utils.showToast(EditProfileActivity.this, jsonObject.getString(getString(R.string.response_description)));
                        finish();
                    } else {
                        // A non-success code keeps the screen and the typed text, showing the
                        // server's description so the user can correct and resubmit.
                        Utils.showErrorToast(EditProfileActivity.this, jsonObject.getString(getString(R.string.response_description)));
                    }
                } catch (JSONException | IOException e) {
                    // A body that is not JSON, lacks either key or cannot be read is only logged;
                    // the progress bar is already hidden, but no message appears and the screen
                    // stays open.
                    e.printStackTrace();
                }
            }

            // Both failure kinds are handled alike: hide the progress bar, show the given message
            // and keep the entered text.
            @Override
            public void onError(String errorMessage) {
                showProgressBar(false, "");
                Utils.showErrorToast(EditProfileActivity.this, errorMessage);
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                showProgressBar(false, "");
                Utils.showErrorToast(EditProfileActivity.this, errorMessage);
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, acts like the back button and leaves
        // without saving.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
