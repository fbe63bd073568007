/*
 * Lets the user set a new wallet password as part of the forced change, and submits it together
 * with the old and new PINs that arrive as fragment arguments. The three inputs are registered
 * with a WidgetValidator, and text watchers re-check a field on every edit. The validator's
 * success and failure callbacks show or hide the submit button. On submit the fragment sends a
 * Basic-auth change request. If that succeeds it asks for the mobile menu, hands the reply to
 * AgentMenuCreator and calls checkVersion when that finishes. Each error path that reports hides
 * the progress bar and shows a toast or dialog.
 */
package com.velvivan.imepaymerchant.features.forcepinchange.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.features.agentmenu.AgentMenuCreator;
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

import retrofit2.Call;

public class ChangePINAndPasswordFragment extends BaseFragment implements WidgetValidator.WidgetValidatorListener {
    @BindView(R.id.walletPinOkBtn)
    RelativeLayout walletPinOkBtn;
    @BindView(R.id.coi_oldPin)
    CustomOuterInput coiOldPin;
    @BindView(R.id.coi_newPin)
    CustomOuterInput coiNewPin;
    @BindView(R.id.coi_confirm)
    CustomOuterInput coiConfirm;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    /**
     * Created in onViewCreated before init runs, because init registers the widgets and the
     * watchers call it on every keystroke.
     */
    private WidgetValidator validator = null;
    private SharedPreferences sharedPreferences = null;
    /**
     * Basic auth header built once in init and reused by getMenu. It stays empty until init has
     * run.
     */
    private String token = "";

    public ChangePINAndPasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pin_and_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before init, since init registers widgets on this validator.
        validator = new WidgetValidator(this);
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        sharedPreferences = IMEPAYApplication.getStorage();
        String userName = sharedPreferences.getString("user_mobile_number", "");
        String encryptedPass = EncryptionManager.getInstance().getPassword();
        // The credentials are joined with a colon. For example, mobile 9800000000 and password pw
        // give 9800000000:pw before Utils converts the string.
        String mPinAuthentication = userName + ":" + encryptedPass;
        String authHash = Utils.getConvertedStringBase64(mPinAuthentication);
        token = "Basic " + authHash;

        // Hides the walletPinOkBtn row; only the fab is used for submitting.
        showProcessedButton(false);
        validator.registerWidgetForValidation(R.id.coi_oldPin);
        validator.registerWidgetForValidation(R.id.coi_newPin);
        validator.registerWidgetForValidation(R.id.coi_confirm);
        setCustomTextWatcher(coiOldPin, R.id.coi_oldPin);
        setCustomTextWatcher(coiNewPin, R.id.coi_newPin);
        setCustomTextWatcher(coiConfirm, R.id.coi_confirm);

        coiOldPin.setHelperTextAndHintText(this.getResources().getString(R.string.old_password), "Enter old wallet password");
        coiOldPin.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        coiNewPin.setHelperTextAndHintText(this.getResources().getString(R.string.new_wallet_password), "Enter new wallet password.");
        coiNewPin.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);
        coiConfirm.setHelperTextAndHintText(this.getResources().getString(R.string.new_confirm_wallet_password), "Confirn new wallet password");
        coiConfirm.configureEditText(InputType.TYPE_CLASS_TEXT, 0, EditorInfo.IME_ACTION_NEXT);

        // The click handler does not re-run validation. It relies on the fab being enabled only
        // after onAllWidgetValidationSuccess. requireNonNull throws if the fragment is no longer
        // attached to an activity.
        fab.setOnClickListener(view -> {
            if (Utils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                requestToCheckPIN();
            } else {
                Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
            }
        });
    }

    /**
     * viewId chooses which check this watcher runs. The watcher captures inputEditText, so each
     * field checks its own text.
     */
    private void setCustomTextWatcher(CustomOuterInput inputEditText, int viewId) {
        new CustomerTextWatcher().registerEditText(inputEditText.getEditText()).setCallback(new CustomerTextWatcherInterface() {
            @Override
            public void onTextChanged(EditText aEditText, CharSequence s, int start, int before, int count) {
                // Each watcher re-checks its own field. Editing the new password also re-runs
                // the confirm match when confirm is not empty.
                switch (viewId) {
                    case R.id.coi_confirm:
                        validator.updateWidgetState(R.id.coi_confirm, validNewConfirmPIN());
                        break;
                    case R.id.coi_newPin:
                        if (!coiConfirm.getEditText().getText().toString().isEmpty()) {
                            validator.updateWidgetState(R.id.coi_confirm, validNewConfirmPIN());
                        }
                        // Old and new passwords only need five characters, counted without
                        // trimming. "abcd" fails, "abcde" passes, and "  abc" also passes because
                        // the spaces count.
                        validator.updateWidgetState(R.id.coi_newPin, isValidEditText(inputEditText, getResources().getString(R.string.change_password_not_valid)));
                        break;
                    case R.id.coi_oldPin:
                        validator.updateWidgetState(R.id.coi_oldPin, isValidEditText(inputEditText, getResources().getString(R.string.change_password_not_valid)));
                        break;
                }
            }

            @Override
            public void beforeTextChanged(EditText aEditText, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(EditText aEditText, Editable s) {

            }
        });
    }

    /**
     * Sets or clears the field's error as a side effect, so the on-screen message always matches
     * the returned result.
     */
    private boolean isValidEditText(CustomOuterInput inputEditText, String errorMsg) {
        if (inputEditText.getEditText().getText().toString().length() < 5) {
            inputEditText.setError(errorMsg);
            return false;
        } else {
            inputEditText.setError(null);
            return true;
        }
    }

    /**
     * Rebuilds the auth header from storage rather than reusing token, so it picks up the current
     * stored mobile number and password. The PINs come from the arguments under valueDataOld and
     * valueDataNew. Missing arguments throw a NullPointerException.
     */
    private void requestToCheckPIN() {
        showProgressBar(true, "Requesting...");
        String mobileNumber = IMEPAYApplication.getStorage().getString("user_mobile_number", "");
        String mPinAuthentication = mobileNumber + ":" + EncryptionManager.getInstance().getPassword();
        String authHash = Utils.getConvertedStringBase64(mPinAuthentication);
        String authHeader = "Basic " + authHash;
        JsonObject body = new JsonObject();
        body.addProperty(getString(R.string.msisdn), mobileNumber);
        // These keys are expected in the bundle passed through the activity's
        // replaceFragment(layoutId, bundle).
        body.addProperty("OldPin", Objects.requireNonNull(getArguments()).getString("valueDataOld"));
        body.addProperty("NewPin", Objects.requireNonNull(getArguments()).getString("valueDataNew"));
        // Passwords are trimmed before sending, while the length check in isValidEditText counts
        // untrimmed text.
        body.addProperty("OldPassword", coiOldPin.getEditText().getText().toString().trim());
        body.addProperty("NewPassword", coiNewPin.getEditText().getText().toString().trim());
        Call<ResponseBody> call = APIClient.getInstance().forcePINChangeFirstLogin(authHeader, body);
        GenericApiResponse<ResponseBody> apiResponse = new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // getInt throws JSONException if the code is missing or not numeric, which
                    // lands in the catch with the generic toast.
                    int responseCode = jsonObject.getInt(getString(R.string.response_code));
                    if (responseCode == Constants.SUCCESS_CODE) {
                            // The progress bar is left showing on success, so it stays up through
                            // the menu request.
                            getMenu();
                    } else {
                        showProgressBar(false, "");
                        Utils.showErrorToast(getActivity(),jsonObject.getString(getString(R.string.response_description)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showProgressBar(false, "");
                    Utils.showErrorToast(getActivity(), "Something went wrong. Please try again.");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(String errorMessage) {
                showProgressBar(false, "");
                Utils.showErrorToast(getActivity(),errorMessage);
            }
            @Override
            public void onConnectionFailed(String errorMessage) {
                showProgressBar(false, "");
                Utils.showErrorToast(getActivity(),errorMessage);
            }
        });
        // enqueue runs the request in the background, and the listener is called back when it
        // completes.
        call.enqueue(apiResponse);
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Shows and enables the submit button once the validator reports that all registered
        // widgets pass.
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // Any failing widget hides and disables the button, so a request cannot be sent with
        // invalid input.
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
    }

    private void showProcessedButton(boolean show) {
        if (show) {
            walletPinOkBtn.setVisibility(View.VISIBLE);
        } else {
            walletPinOkBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Confirm must be at least 5 characters after trimming and match the new password exactly,
     * including case. For example "abcde" and "ABCDE" do not count as equal.
     */
    private boolean validNewConfirmPIN() {
        if (coiConfirm.getEditText().getText().toString().trim().length() < 5) {
            coiConfirm.setError(getString(R.string.change_password_not_valid));
            return false;
        } else if (!coiConfirm.getEditText().getText().toString().trim().isEmpty()) {
            // Both sides are trimmed before the exact comparison. A new password of "abcde " still
            // matches a confirmation of "abcde".
            if (!coiConfirm.getEditText().getText().toString().trim().equals(coiNewPin.getEditText().getText().toString().trim())) {
                coiConfirm.setError(getString(R.string.err_password_do_not_match));
                return false;
            }
        }
        coiConfirm.setError(null);
        return true;
    }
    /**
     * Uses the token built in init. The fullName entry carries the value from
     * getDeviceIdOnPermissionGranted and the deviceid entry carries the FCM token. requireNonNull
     * throws if the fragment has been detached.
     */
    private void getMenu(){
        JsonObject body = new JsonObject();
        body.addProperty(getString(R.string.msisdn), sharedPreferences.getString("user_mobile_number", ""));
        body.addProperty(getString(R.string.fullName), Utils.getDeviceIdOnPermissionGranted(Objects.requireNonNull(getActivity())));
        body.addProperty(getString(R.string.appversion), Utils.getAppVersion());
        body.addProperty(getString(R.string.phonebrand), Utils.getDeviceName());
        body.addProperty(getString(R.string.phoneos), Utils.getDeviceType());
        body.addProperty(getString(R.string.osversion), Utils.getDeviceOSVersion());
        body.addProperty(getString(R.string.deviceid), Utils.getFCMToken(getActivity()));
        Call<ResponseBody> callMenu = APIClient.getInstance().getMobileMenu(token.trim(), body);
        GenericApiResponse<ResponseBody> genericApiResponseMenu = new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    int responseCode = jsonObject.getInt(getString(R.string.response_code));
                    if (responseCode == Constants.SUCCESS_CODE) {
                        // AgentMenuCreator receives the stored preferences, the context and the
                        // whole menu response. The lambda runs checkVersion when the creator calls
                        // it back.
                        new AgentMenuCreator(IMEPAYApplication.getStorage(),
                                getContext(),
                                jsonObject, () -> checkVersion()
                        ).initiateV2();
                    } else {
                        showProgressBar(false, "");
                        Utils.showErrorToast(getActivity(),jsonObject.getString(getString(R.string.response_description)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showProgressBar(false, "");
                    Utils.showErrorToast(getActivity(), "Something went wrong. Please try again.");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                showProgressBar(false, "");
                // Only these two exact messages, compared case-sensitively, open the app auth
                // failure dialog. Any other text shows as a toast.
                if(errorMessage.equals("You are unauthorized to use this service. Please contact IME Pay Customer Support. Phone no: 015550100") ||
                        errorMessage.equals("You are forbidden to use this service. Please contact IME Pay Customer Support. Phone no: 015550100")){
                    Utils.showAppAuthFailedConfirmationDialog(getActivity());
                }else{
                    Utils.showErrorToast(getActivity(),errorMessage);
                }
            }
            @Override
            public void onConnectionFailed(String errorMessage) {
                showProgressBar(false, "");
                // A network failure reports the same way as a server error, but never opens the
                // auth failure dialog.
                Utils.showErrorToast(getActivity(),errorMessage);
            }
        });
        callMenu.enqueue(genericApiResponseMenu);
    }
}
