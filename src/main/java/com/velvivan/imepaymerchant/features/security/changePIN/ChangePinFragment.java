/*
 * Collects a new four-digit wallet PIN twice, checks it as the user types, and submits a change
 * request that pairs it with the old PIN. On view creation it binds views, builds the presenter
 * and WidgetValidator, and on first creation asks the presenter to verify the old PIN with the
 * server. Text watchers added in onStart and removed in onStop push each field's validity into the
 * validator, whose callbacks only restyle the proceed button. A click reruns stricter checks and
 * sends old and new PIN through the presenter. On success the new PIN is encoded into app storage
 * with the lock flag set, and the activity closes.
 */
package com.velvivan.imepaymerchant.features.security.changePIN;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beautycoder.pflockscreen.security.PFFingerprintPinCodeHelper;
import com.beautycoder.pflockscreen.security.PFSecurityException;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithPriorPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

public class ChangePinFragment extends BaseTransactionWithPriorPinRequestFragment implements
        WidgetValidator.WidgetValidatorListener, View.OnClickListener, ChangePinFragmentContract {

    @BindView(R.id.input_pin)
    CustomOuterInput inputPin;
    @BindView(R.id.input_pin_confirm)
    CustomOuterInput inputPinConfirm;

    @BindView(R.id.changePinProceedBtn)
    CustomFloatingButton proceedBtn;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    private WidgetValidator validator;
    private ChangePinFragmentContract.ChangePinFragmentPresenterInterface presenter;
    /**
     * Old PIN read from getPin in performDefaultAction, sent as oldPin in performPinChange, and
     * reset to an empty string when server validation fails.
     */
    private String pin;
    /**
     * Kept in fields so onStop removes the exact instances onStart added; without this each
     * restart would stack another listener on the same field.
     */
    private TextWatcher pinWatcher, pinConfirmWatcher;

    @Override
    protected void onNewIntentRecieved(Intent intent) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pinv2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupIntputMaterialHintsAndHelper touches them, and init must
        // run before performDefaultAction because that step uses the presenter.
        ButterKnife.bind(this, view);
        init();
        performDefaultAction(savedInstanceState);
       setupIntputMaterialHintsAndHelper();
    }

    private void setupIntputMaterialHintsAndHelper() {
        inputPin.setHelperTextAndHintText("Enter new wallet pin","Wallet Pin");
        inputPin.setPasswordToggleButton();
        inputPin.configureEditText(InputType.TYPE_CLASS_NUMBER, 4, 0);

        inputPinConfirm.setHelperTextAndHintText("Enter confirm new wallet pin","Confirm Wallet Pin");
        inputPinConfirm.configureEditText(InputType.TYPE_CLASS_NUMBER, 4, 0);

        // Both fields mask their digits; the first field also gets a visibility toggle, the
        // confirm field does not.
        inputPin.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        inputPinConfirm.getEditText().setTransformationMethod(new PasswordTransformationMethod());
    }

    private void init() {
        presenter = new ChangePinFragmentPresenter(this);
        validator = new WidgetValidator(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        proceedBtn.setOnClickListener(this);
        // Registers the two ids whose states the watchers below report through updateWidgetState.
        validator.registerWidgetForValidation(R.id.input_pin);
        validator.registerWidgetForValidation(R.id.input_pin_confirm);

        inputPin.getEditText().addTextChangedListener(pinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke in the first field runs validPin, which can also restate the
                // confirm field, so editing the first PIN after the confirm is filled refreshes
                // the mismatch error.
                ChangePinFragment.this.validator.updateWidgetState(R.id.input_pin, ChangePinFragment.this.validPin());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputPinConfirm.getEditText().addTextChangedListener(pinConfirmWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validator.updateWidgetState(R.id.input_pin_confirm, validateConfirm());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the same watcher objects so no callback fires while the fragment is stopped.
        inputPin.getEditText().removeTextChangedListener(pinWatcher);
        inputPinConfirm.getEditText().removeTextChangedListener(pinConfirmWatcher);
    }

    /**
     * Returns true whenever the first field holds exactly four characters, whether or not the
     * confirm matches; only when both hold four does it set the confirm error and state. Example:
     * "1234" and "1243" marks the confirm false with "Pin doesn't match" yet returns true for the
     * first field; "123" returns false and leaves the confirm untouched.
     */
    private boolean validPin() {
        if (this.inputPin.getEditText().getText().length() == 4) {
            if (this.inputPinConfirm.getEditText().getText().toString().length() == 4) {
                if (!this.inputPinConfirm.getEditText().getText().toString().equals(this.inputPin.getEditText().getText().toString())) {
                    this.inputPinConfirm.setError("Pin doesn't match");
                    this.validator.updateWidgetState(R.id.input_pin_confirm, false);
                } else {
                    this.inputPinConfirm.setError(null);
                    this.validator.updateWidgetState(R.id.input_pin_confirm, true);
                }
            }
            this.inputPin.setError(null);
            return true;
        }
        this.inputPin.setError(getString(R.string.change_pin_not_valid));
        return false;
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

    /**
     * Empty confirm fails with the not-valid message; equal lengths are compared with
     * Utils.compareParsedString; any other length fails with the confirm-not-valid message.
     * Example: first "1234", confirm "12" gives lengths 4 and 2, so change_pin_confirm_not_valid
     * is shown. Length four itself is not required here.
     */
    private boolean validateConfirm() {
        if (this.inputPinConfirm.getEditText().getText().toString().isEmpty()) {
            this.inputPinConfirm.setError(this.getString(R.string.change_pin_not_valid));
            return false;
        }
        if (this.inputPinConfirm.getEditText().getText().length() == this.inputPin.getEditText().getText().length()) {
            if (Utils.compareParsedString(this.inputPinConfirm.getEditText().getText().toString(), this.inputPin.getEditText().getText().toString())) {
                this.inputPinConfirm.setError(null);
                return true;
            }
            this.inputPinConfirm.setError(this.getString(R.string.change_pin_confirm_not_match));
            return false;
        }
        this.inputPinConfirm.setError(this.getString(R.string.change_pin_confirm_not_valid));
        return false;
    }

    /**
     * Rejects any length other than four and the value "0000"; on success it moves focus to the
     * confirm field.
     */
    private boolean newPinValid() {
       if (this.inputPin.getEditText().getText().length() != 4 || this.inputPin.getEditText().getText().toString().equals("0000")) {
            this.inputPin.setError("Pin not valid");
            return false;
        } else {
            this.inputPin.setError(null);
            this.inputPinConfirm.getEditText().requestFocus();
            return true;
        }
    }

    private boolean confirmPinValid() {
        // Stricter than validateConfirm: the confirm must be four characters, not "0000", and
        // exactly equal to the first field; every failure shows the same mismatch text.
        if (this.inputPinConfirm.getEditText().getText().toString().isEmpty() || this.inputPinConfirm.getEditText().getText().length() != 4 || this.inputPinConfirm.getEditText().getText().toString().equals("0000") || !this.inputPinConfirm.getEditText().getText().toString().equals(this.inputPin.getEditText().getText().toString())) {
            this.inputPinConfirm.setError("Confirmed PIN does not match with entered PIN");
            return false;
        } else {
            this.inputPinConfirm.setError(null);
            return true;
        }
    }

    private boolean isPinValid() {
        // Short-circuits, so when the new PIN fails the confirm field is not rechecked and keeps
        // its previous error.
        return newPinValid() && confirmPinValid();
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        this.pin = getPin();
        // A saved state means the fragment was recreated, so the old PIN is not sent for
        // validation again.
        if (savedInstanceState == null) {
            this.presenter.validatePin(this.pin);
        }
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        this.hideKeyboard();
        this.proceedBtn.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        this.proceedBtn.changeBackground(false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.changePinProceedBtn && this.isPinValid()) {
            // The new PIN sent is the first field's text, while onPinChangeComplete later stores
            // the confirm field's text; isPinValid has required them to be equal.
            this.presenter.performPinChange(this.pin, this.inputPin.getEditText().getText().toString());
        }
    }

    @Override
    public void showLoadingDialog(boolean showLoader, String message) {
        this.showProgressBar(showLoader, message);
    }

    @Override
    public void showToastMessage(String message) {
        this.showPopUpMessage(message);
    }

    @Override
    public void showError(String s) {
        this.showPopUpMessage(s);
    }

    @Override
    public void onPinValidationFailed(String responseDescription) {
        // Clears the old PIN and shows the server's reason with a retry label.
        this.pin = "";
        this.showNegativeResult(responseDescription, this.getActivity().getResources().getString(R.string.try_again));
    }

    /**
     * Nothing is done on success; the form stays open for the new PIN.
     */
    @Override
    public void onPinValidationSuccess() {

    }

    @Override
    public void onPinChangeComplete(String responseDescription) {
        try {
            // Encodes the confirmed PIN with PFFingerprintPinCodeHelper before saving it under
            // "my_code" and setting "lock_enabled".
            String encryptedPinNew = PFFingerprintPinCodeHelper.getInstance()
                    .encodePin(getContext(), this.inputPinConfirm.getEditText().getText().toString());
            IMEPAYApplication.getStorage().edit().putString("my_code", encryptedPinNew).apply();
            IMEPAYApplication.getStorage().edit().putBoolean("lock_enabled", true).apply();
        } catch (PFSecurityException e) {
            e.printStackTrace();
        }
        this.showPopUpMessage(responseDescription);
        this.getActivity().finish();
    }
}
