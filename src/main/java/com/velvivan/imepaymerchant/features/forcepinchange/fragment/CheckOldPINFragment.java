/*
 * Checks the merchant's current PIN with the server before a forced PIN change, and collects the
 * new PIN to pass on. Each of the three CustomOuterInput fields gets a text watcher that reports
 * its own validity to a WidgetValidator. As that validator's listener, the fragment shows and
 * enables the floating button in onAllWidgetValidationSuccess and hides and disables it in
 * onAllWidgetValidationFailed. A button tap with the network available posts only the old PIN,
 * with a Basic authorization header. On a success code, the old PIN and the confirmed new PIN go
 * to ForcePINChangeActivity in a Bundle, which replaces this fragment.
 */
package com.velvivan.imepaymerchant.features.forcepinchange.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.features.forcepinchange.ForcePINChangeActivity;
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

public class CheckOldPINFragment extends BaseFragment implements WidgetValidator.WidgetValidatorListener {
    @BindView(R.id.walletPinOkBtn)
    RelativeLayout walletPinOkBtn;
    @BindView(R.id.walletPinEditTextOld)
    EditText walletPinEditTextOld;
    @BindView(R.id.walletPinEditText)
    EditText walletPinEditText;
    @BindView(R.id.walletPinEditTextConfirm)
    EditText walletPinEditTextConfirm;
    @BindView(R.id.coi_oldPin)
    CustomOuterInput coiOldPin;
    @BindView(R.id.coi_newPin)
    CustomOuterInput coiNewPin;
    @BindView(R.id.coi_confirm)
    CustomOuterInput coiConfirm;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    /**
     * Set in init before the watchers are attached; the watchers read it on every keystroke, so it
     * has to exist first.
     */
    private WidgetValidator validator = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_check_old_pin, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before init, which reads every bound view; without it those fields
        // would still be null.
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {
        // Only ever called with false here, so the older OK button stays hidden and the floating
        // button is the only submit control.
        showProcessedButton(false);
        // Each registered id keeps its own state, so these three ids must match the ones the
        // watchers pass to updateWidgetState.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.coi_oldPin);
        validator.registerWidgetForValidation(R.id.coi_newPin);
        validator.registerWidgetForValidation(R.id.coi_confirm);
        setCustomTextWatcher(coiOldPin, R.id.coi_oldPin);
        setCustomTextWatcher(coiNewPin, R.id.coi_newPin);
        setCustomTextWatcher(coiConfirm, R.id.coi_confirm);
        coiOldPin.setHelperTextAndHintText(getResources().getString(R.string.check_wallet_pin), "");
        coiOldPin.configureEditText(InputType.TYPE_CLASS_TEXT, 4, EditorInfo.IME_ACTION_NEXT);

        coiNewPin.setHelperTextAndHintText(getResources().getString(R.string.enter_new_pin_v2), "");
        coiNewPin.configureEditText(InputType.TYPE_CLASS_TEXT, 4, EditorInfo.IME_ACTION_NEXT);

        coiConfirm.setHelperTextAndHintText(getResources().getString(R.string.confirm_new_pin_v2), "");
        coiConfirm.configureEditText(InputType.TYPE_CLASS_TEXT, 4, EditorInfo.IME_ACTION_NEXT);

        fab.setOnClickListener(v -> {
            // requireNonNull throws if the fragment is no longer attached to an activity when the
            // tap arrives.
            if (Utils.isNetworkAvailable((Context) Objects.requireNonNull(getActivity()))) {
                requestToCheckPIN();
            } else {
                Utils.showErrorToast(getActivity(), getString(R.string.no_internet_connection));
            }
        });

    }

    private void setCustomTextWatcher(CustomOuterInput coiInput, int viewId) {
        new CustomerTextWatcher().registerEditText(coiInput.getEditText()).setCallback(new CustomerTextWatcherInterface() {
            @Override
            public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                // viewId is captured per watcher, so each field updates its own validation state.
                // Only the confirm field compares against another field, so a change to the new
                // PIN rechecks a confirm value already typed.
                switch (viewId) {
                    case R.id.coi_oldPin:
                        validator.updateWidgetState(R.id.coi_oldPin, isValidEditText(coiInput, getResources().getString(R.string.change_pin_confirm_not_valid)));
                        break;
                    case R.id.coi_newPin:
                        // Skipped while confirm is empty, so a confirm field the user has not
                        // reached yet shows no error.
                        if (!coiConfirm.getEditText().getText().toString().isEmpty()) {
                            validator.updateWidgetState(R.id.coi_confirm, validNewConfirmPIN());
                        }
                        validator.updateWidgetState(R.id.coi_newPin, isValidEditText(coiInput, getResources().getString(R.string.change_pin_confirm_not_valid)));
                        break;
                    case R.id.coi_confirm:
                        validator.updateWidgetState(R.id.coi_confirm, validNewConfirmPIN());
                        break;

                }

            }

            @Override
            public void afterTextChanged(EditText editText, Editable s) {

            }
        });
    }

    /**
     * Passes only when the raw, untrimmed text is exactly 4 characters, and then clears the field
     * error; otherwise it shows the given message. Spaces count, so "12 3" passes while "123"
     * fails.
     */
    private boolean isValidEditText(CustomOuterInput customEditText, String etErrorMessage) {

        if (customEditText.getEditText().getText().length() != 4) {
            customEditText.setError(etErrorMessage);
            return false;
        } else {
            customEditText.setError(null);
        }
        return true;
    }

    private void requestToCheckPIN() {
        // The progress bar is hidden again in each of the three callbacks, whichever one runs.
        showProgressBar(true, "Requesting...");
        String mobileNumber = IMEPAYApplication.getStorage().getString("user_mobile_number", "");
        // The credentials are the stored mobile number and the EncryptionManager password joined
        // by a colon, converted to Base64 and prefixed with "Basic ", as in HTTP Basic
        // authentication.
        String authorization = "Basic " + Utils.getConvertedStringBase64(mobileNumber + ":" + EncryptionManager.getInstance().getPassword());

        JsonObject json = new JsonObject();
        json.addProperty(getString(R.string.msisdn), mobileNumber);
        // Only the old PIN goes to the server; this request never sends the new PIN.
        json.addProperty("OldPin", coiOldPin.getEditText().getText().toString().trim());

        Call<ResponseBody> call = APIClient.getInstance().forcePinCheck(authorization.trim(),  json);
        call.enqueue(new GenericApiResponse<>(new GenericApiResponse.GenericApiResponseListener<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                showProgressBar(false, "");
                // Left (or turned) before the answer came: nothing is left to show it on.
                if (!isAdded()) return;
                try {
                    JSONObject res = new JSONObject(responseBody.string());
                    // The code in the body decides the outcome; any other value shows the server's
                    // description as a toast and stays on this screen.
                    if (res.getInt(getString(R.string.response_code)) == Constants.SUCCESS_CODE) {
                        Bundle bundle = new Bundle();
                        bundle.putString("valueDataOld", coiOldPin.getEditText().getText().toString().trim());
                        // The new PIN is read from the confirm field, which validNewConfirmPIN has
                        // required to equal the new-PIN field, ignoring case.
                        bundle.putString("valueDataNew", coiConfirm.getEditText().getText().toString().trim());
                        ((ForcePINChangeActivity) Objects.requireNonNull(getActivity())).replaceFragment(R.layout.fragment_change_pin_and_password, bundle);
                    } else {
                        Utils.showErrorToast(getActivity(), res.getString(getString(R.string.response_description)));
                    }

                } catch (JSONException e) {
                    // A body that is not JSON, lacks the code key or cannot be read ends here with
                    // only a stack trace; the progress bar is already hidden and no toast is
                    // shown.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Both failure callbacks only hide the progress bar and show the given message, so
                // the entered PINs stay in place for another try.
                showProgressBar(false, "");
                Utils.showErrorToast(getActivity(), errorMessage);
            }

            @Override
            public void onConnectionFailed(String message) {
                showProgressBar(false, "");
                Utils.showErrorToast(getActivity(), message);
            }
        }));
    }

    /**
     * Validator callback that shows, restyles and enables the button together and then hides the
     * keyboard.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
        hideKeyboard();
    }

    /**
     * The opposite callback removes the button from the layout with GONE as well as disabling it,
     * so a failed state leaves nothing to tap.
     */
    @Override
    public void onAllWidgetValidationFailed() {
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
     * Works on trimmed text. The length must be 4, and then the text must equal the trimmed new
     * PIN ignoring case; each failure sets its own error. For example, new "12ab" with confirm
     * "12AB" passes, while confirm "1243" gets the mismatch message.
     */
    private boolean validNewConfirmPIN() {
        boolean result = true;
        if (coiConfirm.getEditText().getText().toString().trim().length() != 4) {
            coiConfirm.setError(getString(R.string.change_pin_not_valid));
            result = false;
        } else if (coiConfirm.getEditText().getText().toString().trim().length() == 4 && !coiNewPin.getEditText().getText().toString().trim().equalsIgnoreCase(coiConfirm.getEditText().getText().toString().trim())) {
            coiConfirm.setError(getString(R.string.err_mpin_do_not_match));
            result = false;
        } else {
            coiConfirm.setError(null);
        }
        return result;
    }
}
