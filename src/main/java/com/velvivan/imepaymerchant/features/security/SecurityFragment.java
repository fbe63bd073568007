/*
 * Settings screen for the app lock, the fingerprint lock, PIN change and reset, security questions
 * and logout. Turning a lock switch on never leaves it on directly: the listener records its
 * source in a bundle, asks the base class for the PIN and forces the switch off. When the PIN
 * arrives, onPinReceivedSuccessfully hands it to the ChangePinFragmentPresenter, and its
 * onPinValidationSuccess or onPinValidationFailed callback decides the final switch state. The
 * field from carries which switch started the request, and pin carries the PIN into the delayed
 * save. Both locks share the encoded PIN stored under my_code, which is deleted only when both
 * switches are off.
 */
package com.velvivan.imepaymerchant.features.security;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beautycoder.pflockscreen.security.PFFingerprintPinCodeHelper;
import com.beautycoder.pflockscreen.security.PFSecurityException;
import com.google.gson.JsonObject;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.api.APIClient;
import com.velvivan.imepaymerchant.data.api.GenericApiResponse;
import com.velvivan.imepaymerchant.data.model.TransactionResponse;
import com.velvivan.imepaymerchant.features.security.changePIN.ChangePinFragmentContract;
import com.velvivan.imepaymerchant.features.security.changePIN.ChangePinFragmentPresenter;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialogV2;
import com.velvivan.imepaymerchant.views.utils.EncryptionManager;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.util.Objects;

public class SecurityFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, ChangePinFragmentContract {

    /**
     * Holds LockScreen or FingerPrint once a PIN has been received; it starts empty, so the
     * validation callbacks match neither branch before that.
     */
    private String from = "";
    /**
     * Plain PIN from the last entry, kept so the delayed encoding in onPinValidationSuccess can
     * read it.
     */
    private String pin;

    @BindView(R.id.changePinView)
    View changePinView;

    @BindView(R.id.resetPinView)
    View resetPinView;

    @BindView(R.id.setSecurityQuestionView)
    View setSecurityQuestionView;


    @BindView(R.id.enableLock)
    SwitchCompat enableLock;

    @BindView(R.id.enableFingerPrint)
    SwitchCompat enableFingerPrint;

    @BindView(R.id.fingerprintLockScreen)
    LinearLayout fingerPrintLayout;

    @BindView(R.id.tv_applockDesc)
    TextView applockDesc;

    @BindView(R.id.divider3)
    ImageView divider3;

    @BindView(R.id.tv_logout)
    TextView logoutView;

    /**
     * Created in init and driven by onPause and onResume; it validates the PIN and reports back
     * through this fragment's ChangePinFragmentContract methods.
     */
    private ChangePinFragmentContract.ChangePinFragmentPresenterInterface presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_security, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, which reads and wires the bound switches and the logout
        // view.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);

        // Fills the format argument of applock_desc with 5.
        applockDesc.setText(getResources().getString(R.string.applock_desc, 5));

        // Hides the fingerprint row and its divider when the device is below API 23 or reports no
        // fingerprint hardware.
        if (!isFingerPrintSupported()) {
            fingerPrintLayout.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {

    }

    private void init() {
        // On a POS build the logout entry is hidden.
        if (IMEPAYApplication.getPOSEnableStatus()) {
            logoutView.setVisibility(View.GONE);
        }
        presenter = new ChangePinFragmentPresenter(this);
        // Switch states are restored from storage before the listeners are attached, so restoring
        // them does not start a PIN request.
        enableLock.setChecked(IMEPAYApplication.getStorage().getBoolean("lock_enabled", false));
        enableFingerPrint.setChecked(IMEPAYApplication.getStorage().getBoolean("lock_enabled_fingerprint", false));
        enableLock.setOnCheckedChangeListener(checkedChangeListener);
        enableFingerPrint.setOnCheckedChangeListener(checkedChangeFingerPrintListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Click listeners exist only between onStart and onStop, which removes them again.
        changePinView.setOnClickListener(this);
        resetPinView.setOnClickListener(this);
        setSecurityQuestionView.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        changePinView.setOnClickListener(null);
        resetPinView.setOnClickListener(null);
        setSecurityQuestionView.setOnClickListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPinReceivedSuccessfully() {
        // This bundle is the one a switch listener passed to requestForPin, so from becomes
        // LockScreen or FingerPrint.
        Bundle bundle = getDataAssociatedWithPin();
        from = bundle.getString("from");
        pin = getPin();
        presenter.validatePin(pin);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changePinView:
                requestPinAndShowFragmentInNewActivity(R.layout.fragment_change_pinv2, getString(R.string.change_pin), null);
                break;

            case R.id.resetPinView:
                // A non-empty stored DobDateFormat selects the wallet PIN screen; an empty or
                // missing value falls back to the plain reset screen.
                if (!IMEPAYApplication.getStorage().getString("DobDateFormat", "").isEmpty())
                    requestFragmentInNewActivity(R.layout.fragment_change_wallet_pin, getString(R.string.reset_pin), null);
                else
                    requestFragmentInNewActivity(R.layout.fragment_reset_pin, getString(R.string.reset_pin), null);

                break;
            case R.id.setSecurityQuestionView:
                requestFragmentInNewActivity(R.layout.fragment_security_question, getString(R.string.set_security_questions), null);

                break;
        }
    }

    @OnClick(R.id.tv_logout)
    void onLogout() {
        // Confirmation dialog; only its positive button starts the logout call.
        GenericNoteDialogV2 genericNotDialogV2 = new GenericNoteDialogV2();
        genericNotDialogV2.setMessage(getString(R.string.app_logout_alert));
        genericNotDialogV2.setTitle(getString(R.string.log_out));
        genericNotDialogV2.setPositiveButtonText(getString(R.string.exit_app_positive_text));
        genericNotDialogV2.setNegativeButtonText(getString(R.string.exit_app_negative_text));
        genericNotDialogV2.setDialogCancellable(true);
        genericNotDialogV2.setOnActionListener(new GenericNoteDialogV2.GenericNoteDialogV2Listener() {
            @Override
            public void onPositiveButtonPressedGenericDialogV2() {
                callLogoutAPI();
                genericNotDialogV2.setOnActionListener(null);
            }

            @Override
            public void onNegativeButtonPressedGenericDialogV2() {
                genericNotDialogV2.dismiss();
            }
        });
        genericNotDialogV2.show(Objects.requireNonNull(getFragmentManager()), "EXITDIALOG");
    }

    void callLogoutAPI() {
        String enteredPassword = EncryptionManager.getInstance().getPassword();
        // Falls back to Mocker.msisdn when no mobile number is stored.
        String userName = IMEPAYApplication.getStorage().getString("user_mobile_number", Mocker.msisdn);
        String authHeader;
        // Basic auth header: for number N and password P it is "Basic " followed by the Base64 of
        // "N:P".
        authHeader = "Basic " + Utils.getConvertedStringBase64(userName + ":" + enteredPassword);
        JsonObject jsonRequest = new JsonObject();
        jsonRequest.addProperty("Msisdn", userName);
        jsonRequest.addProperty("PhoneOs", "Android");
        // PhoneBrand reports POS or APP from the same flag that hides the logout row.
        jsonRequest.addProperty("PhoneBrand", (IMEPAYApplication.getPOSEnableStatus() ? "POS" : "APP"));

        APIClient.getInstance().logoutApp(authHeader, jsonRequest).enqueue(new GenericApiResponse<TransactionResponse>(new GenericApiResponse.GenericApiResponseListener<TransactionResponse>() {
            @Override
            public void onSuccess(TransactionResponse response) {
                // Only a successful response runs the local logout; errors and connection failures
                // show a snackbar and leave the session in place.
                Utils.logout(null, getActivity());
            }

            @Override
            public void onError(String errorMessage) {
                Utils.showMessageInSnackBar(errorMessage, getView());
            }

            @Override
            public void onConnectionFailed(String message) {
                Utils.showMessageInSnackBar(message, getView());

            }
        }));
    }

    @Override
    public void onPinChangeComplete(String message) {
        //Do Nothing
    }

    @Override
    public void onPinValidationFailed(String message) {
        // The switch was already forced off when the PIN was requested; this keeps it off before
        // the message is shown.
        if (from.equalsIgnoreCase("LockScreen")) {
            enableLock.setChecked(false);
        } else if (from.equalsIgnoreCase("FingerPrint")) {
            enableFingerPrint.setChecked(false);
        }
        this.showToastMessage(message);
    }

    @Override
    public void onPinValidationSuccess() {
        try {
            if (from.equalsIgnoreCase("LockScreen")) {
                // The listener is detached around setChecked(true), so turning the switch on here
                // does not start another PIN request.
                enableLock.setOnCheckedChangeListener(null);
                enableLock.setChecked(true);
                enableLock.setOnCheckedChangeListener(checkedChangeListener);
                // Encoding and saving run 400 ms later on this thread's looper. lock_enabled
                // becomes true only if encodePin succeeds; a PFSecurityException turns the
                // switch back off.
                new Handler().postDelayed(() -> {
                    try {
                        String encodedPin = PFFingerprintPinCodeHelper.getInstance().encodePin(getContext(), pin);
                        IMEPAYApplication.getStorage().edit().putString("my_code", encodedPin).apply();
                        IMEPAYApplication.getStorage().edit().putBoolean("lock_enabled", true).apply();
                    } catch (PFSecurityException e) {
                        e.printStackTrace();
                        enableLock.setOnCheckedChangeListener(null);
                        enableLock.setChecked(false);
                        enableLock.setOnCheckedChangeListener(checkedChangeListener);
                    }
                }, 400);
            } else if (from.equalsIgnoreCase("FingerPrint")) {
                enableFingerPrint.setOnCheckedChangeListener(null);
                enableFingerPrint.setChecked(true);
                enableFingerPrint.setOnCheckedChangeListener(checkedChangeFingerPrintListener);
                // Same deferred encode and save as the lock branch, but it sets
                // lock_enabled_fingerprint while writing the same my_code key.
                new Handler().postDelayed(() -> {
                    try {
                        String encodedPin = PFFingerprintPinCodeHelper.getInstance().encodePin(getContext(), pin);
                        IMEPAYApplication.getStorage().edit().putString("my_code", encodedPin).apply();
                        IMEPAYApplication.getStorage().edit().putBoolean("lock_enabled_fingerprint", true).apply();
                    } catch (PFSecurityException e) {
                        e.printStackTrace();
                        enableFingerPrint.setOnCheckedChangeListener(null);
                        enableFingerPrint.setChecked(false);
                        enableFingerPrint.setOnCheckedChangeListener(checkedChangeFingerPrintListener);
                    }
                }, 400);
            }
        } catch (Exception e) {
            // Only exceptions raised while scheduling land here; exceptions inside the delayed
            // lambdas occur later, outside this try.
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showLoadingDialog(boolean isLoading, String message) {
        showProgressBar(isLoading, message);
    }

    @Override
    public void showToastMessage(String message) {
        showPopUpMessage(message);
    }

    /**
     * App lock switch listener. Checking the switch only starts the PIN flow; the real on state is
     * set by onPinValidationSuccess.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // request for pin
                Bundle bundle = new Bundle();
                bundle.putString("from", "LockScreen");
                requestForPin(bundle);
                // Forcing the switch off fires this listener again with isChecked false, so the
                // else branch also runs: lock_enabled is cleared and, if the fingerprint switch is
                // off, the stored code is deleted before the PIN is validated.
                enableLock.setChecked(false);
                IMEPAYApplication.getStorage().edit().putBoolean("lock_enabled", false).apply();
            } else {
                try {
                    // The stored code is shared with the fingerprint lock, so it is deleted only
                    // when that lock is off as well.
                    if (!enableFingerPrint.isChecked()) {
                        PFFingerprintPinCodeHelper.getInstance().delete();
                    }
                    IMEPAYApplication.getStorage().edit().putBoolean("lock_enabled", false).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Fingerprint switch listener, mirroring the app lock listener but using
     * lock_enabled_fingerprint.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeFingerPrintListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // This check runs before the PIN request. With no enrolled fingerprint only the
                // settings dialog is shown, and the switch stays off.
                if (!isFingerprintsExists()) {
                    enableFingerPrint.setChecked(false);
                    showNoFingerprintDialog();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("from", "FingerPrint");
                requestForPin(bundle);
                // As in the app lock listener, this re-enters the else branch, clearing the
                // fingerprint flag and deleting the stored code when the app lock is off.
                enableFingerPrint.setChecked(false);
                IMEPAYApplication.getStorage().edit().putBoolean("lock_enabled_fingerprint", false).apply();
            } else {
                try {
                    if (!enableLock.isChecked()) {
                        PFFingerprintPinCodeHelper.getInstance().delete();
                    }
                    IMEPAYApplication.getStorage().edit().putBoolean("lock_enabled_fingerprint", false).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private boolean isFingerprintsExists() {
        // Throws NullPointerException when the fragment has no context.
        return FingerprintManagerCompat.from(Objects.requireNonNull(getContext())).hasEnrolledFingerprints();
    }

    private boolean isFingerPrintSupported() {
        // FingerprintManagerCompat needs API 23, so on older devices the hardware query is skipped
        // and the result is false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isFingerprintApiAvailable();
    }

    private boolean isFingerprintApiAvailable() {
        return FingerprintManagerCompat.from(Objects.requireNonNull(getContext())).isHardwareDetected();
    }

    private void showNoFingerprintDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.no_fingerprints_title_pf)
                .setMessage(R.string.no_fingerprints_message_pf)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel_pf, null)
                .setPositiveButton(R.string.settings_pf, (dialog, which) -> {
                    // Opens the system security settings screen.
                    startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                })
                .create()
                .show();
    }
}
