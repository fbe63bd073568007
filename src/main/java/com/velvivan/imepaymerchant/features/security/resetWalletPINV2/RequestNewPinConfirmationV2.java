/*
 * Lets the user enter and confirm a new four-character wallet PIN after a date of birth was chosen
 * on the previous screen, then submits it. Watchers added in onStart and removed in onStop
 * re-check a field on each edit. Each check records the field's state in the WidgetValidator and
 * sets or clears the wrapper's error. Proceed re-checks both fields and passes the stored date
 * format, the "Dob" argument and the confirmed PIN to the presenter, which answers through the
 * contract methods. On success the PIN is encoded into app storage with the lock flag set, then
 * the success popup shows.
 */
package com.velvivan.imepaymerchant.features.security.resetWalletPINV2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beautycoder.pflockscreen.security.PFFingerprintPinCodeHelper;
import com.beautycoder.pflockscreen.security.PFSecurityException;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

public class RequestNewPinConfirmationV2 extends BaseTransactionWithLaterPinRequestFragment
        implements WidgetValidator.WidgetValidatorListener, ResetWalletPinFragmentV2Contract, View.OnClickListener {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Holds the valid state of both PIN fields, keyed by view id.
     */
    private WidgetValidator validator;
    private IMEPAYApplication prefs;
    /**
     * Made in init() with this fragment as its view, so reset results come back through the
     * contract callbacks below.
     */
    private ChangePinFragmentV2PresenterInterface presenter;
    /**
     * The stored "DobDateFormat" value, the same one that chose the BS or AD picker on the
     * previous screen; it is sent beside the date.
     */
    private String dobFormat;

    @BindView(R.id.newPinWrapper)
    TextInputLayout newPinWrapper;
    @BindView(R.id.newPinEdTxt)
    EditText newPinEdTxt;

    @BindView(R.id.newPinConfirmWrapper)
    TextInputLayout confirmNewPinWrapper;
    @BindView(R.id.newPinConfirmEdTxt)
    EditText confirmNewPinEdTxt;

    @BindView(R.id.changePinProceedBtn)
    Button changePinProceedBtn;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private TextWatcher newPinWatcher, confirmPinWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pin_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        // dobFormat is read on a fresh creation, and again on recreation from saved state while
        // the field is still unset.
        performDefaultAction(savedInstanceState);
    }


    private void init() {

        presenter = new ResetWalletPinFragmentV2Presenter(this);
        validator = new WidgetValidator(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A null listener still makes the root clickable, so taps on empty space stop at this
        // layout instead of reaching views behind it.
        llRoot.setOnClickListener(null);
        changePinProceedBtn.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        validator.registerWidgetForValidation(R.id.newPinEdTxt);
        validator.registerWidgetForValidation(R.id.newPinConfirmEdTxt);
        // Kept in a field so onStop can remove it; onStart runs again after every stop, and
        // without that removal the watchers would stack up.
        newPinEdTxt.addTextChangedListener(newPinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on each edit, so the error shows from the first character until four are
                // typed.
                newPinValid();

            }
        });



        confirmNewPinEdTxt.addTextChangedListener(confirmPinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only edits here re-check the match; changing the new PIN later leaves this state
                // as it is until this field changes or proceed is pressed.
                confirmPinValid();

            }
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        newPinEdTxt.removeTextChangedListener(newPinWatcher);
        confirmNewPinEdTxt.removeTextChangedListener(confirmPinWatcher);
    }

    /**
     * Accepts any four-character text except "0000": "1234" passes, while "123" and "0000" set the
     * error. A pass also moves focus to the confirm field, and this happens again each time
     * proceed re-runs the check.
     */
    private boolean newPinValid() {
        if (newPinEdTxt.getText().length() == 4 && !newPinEdTxt.getText().toString().equals(("0000"))) {
            validator.updateWidgetState(R.id.newPinEdTxt, true);
            newPinWrapper.setError(null);
            confirmNewPinEdTxt.requestFocus();
            return true;
        } else {
            newPinWrapper.setError("Pin not valid");
            validator.updateWidgetState(R.id.newPinEdTxt, false);
            return false;
        }

    }

    /**
     * Needs four characters, not "0000", and equal to the new PIN's current text: with new "1234",
     * confirm "1234" passes and "1243" fails. The new field's own validity is not checked here.
     */
    private boolean confirmPinValid() {
        if (!confirmNewPinEdTxt.getText().toString().isEmpty() && confirmNewPinEdTxt.getText().length() == 4 && !confirmNewPinEdTxt.getText().toString().equals(("0000"))) {
            if (confirmNewPinEdTxt.getText().toString().equals(newPinEdTxt.getText().toString())) {
                validator.updateWidgetState(R.id.newPinConfirmEdTxt, true);
                confirmNewPinWrapper.setError(null);
                return true;

            } else {
                confirmNewPinWrapper.setError("Pin not valid");
                validator.updateWidgetState(R.id.newPinConfirmEdTxt, false);
                return false;
            }

        } else {
            confirmNewPinWrapper.setError("Pin not valid");
            validator.updateWidgetState(R.id.newPinConfirmEdTxt, false);
            return false;
        }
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

    private void validateConfirm() {
        if (confirmNewPinEdTxt.getText().length() == 4 && !confirmNewPinEdTxt.getText().toString().equals(("0000"))) {
            if (confirmNewPinEdTxt.getText().length() == newPinEdTxt.getText().length()) {
                if (Utils.compareParsedString(confirmNewPinEdTxt.getText().toString(), newPinEdTxt.getText().toString())) {
                    validator.updateWidgetState(R.id.newPinConfirmEdTxt, true);
                    confirmNewPinWrapper.setError(null);
                } else {
                    confirmNewPinWrapper.setError(getString(R.string.change_pin_confirm_not_match));
                    validator.updateWidgetState(R.id.newPinConfirmEdTxt, false);
                }
            } else {
                confirmNewPinWrapper.setError(getString(R.string.change_pin_confirm_not_valid));
                validator.updateWidgetState(R.id.newPinConfirmEdTxt, false);
            }
        } else {
            confirmNewPinWrapper.setError(getString(R.string.change_pin_confirm_not_match));

        }
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        if (savedInstanceState == null || dobFormat == null) {
            dobFormat = IMEPAYApplication.getStorage().getString("DobDateFormat", "");
        }
    }

    @Override
    public void onAllWidgetValidationFailed() {

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // The only reaction to every registered field passing is hiding the soft keyboard.
        hideKeyboard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changePinProceedBtn:
                // && stops at the first failure, so a bad new PIN leaves the confirm field's error
                // state untouched.
                if (isPinValid()) {
                    // Set by the date-of-birth screen, which puts the chosen date under "Dob".
                    Bundle bundle = getArguments();
                    presenter.resetWalletPin(dobFormat, bundle.getString("Dob"), confirmNewPinEdTxt.getText().toString());
                } else {
                    Utils.showErrorToast(getContext(), "Error in pin validation");
                }
                break;
            case R.id.tv_cancel:
                // Closes the host activity, not only this fragment.
                getActivity().finish();
                break;
        }
    }

    private boolean isPinValid() {
        return newPinValid() && confirmPinValid();
    }

    @Override
    public void onResetWalletPinSuccess(String message) {
        try {
            // Reads the confirm field's current text. If encoding throws, nothing is stored and
            // the exception is only printed, yet the success popup still shows.
            String myCode = PFFingerprintPinCodeHelper.getInstance().encodePin(getContext(), confirmNewPinEdTxt.getText().toString());
            // Two separate apply() edits: the encoded PIN goes under "my_code", then
            // "lock_enabled" is set to true.
            IMEPAYApplication.getStorage().edit().putString("my_code", myCode).apply();
            IMEPAYApplication.getStorage().edit().putBoolean("lock_enabled", true).apply();
        } catch (PFSecurityException e) {
            e.printStackTrace();
        }

        showResetPinSuccessMessageAsPopUpV2(message);
    }

    @Override
    public void onPinReceivedSuccessfully() {
        //Not in use
    }

    @Override
    public void onResetWalletPinFailed(String errorMessage) {
        showFailedMessageAsPopUpV2(errorMessage);
    }

    @Override
    public void showError(String errorMessage) {
        //Not in use
    }

    @Override
    public void showToastMessage(String message) {
        //Not in use
    }

    @Override
    public void showLoadingDialog(boolean state, String message) {
        // The presenter turns this on when submitting and off before either result callback.
        showProgressBar(state, message);
    }
}
