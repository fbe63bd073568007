/*
 * First step of the PIN reset: the user picks a date of birth, and Continue carries it on to
 * RequestNewPinConfirmationV2. The stored "DobDateFormat" value decides whether the BS picker or
 * the AD picker with a limited year range opens; either one writes its result into etDob. A text
 * watcher, present between onStart and onStop, clears the field's error once the field holds text.
 * Continue refuses an empty field or one still showing the dob string's text.
 */
package com.velvivan.imepaymerchant.features.security.resetWalletPINV2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.commons.DatePickerDialogAD;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.dialog.DatePickerDialogV2;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.Calendar;

public class ResetWalletPinFragmentV2 extends BaseTransactionWithLaterPinRequestFragment
        implements WidgetValidator.WidgetValidatorListener, View.OnClickListener {

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.dobInputWrapper)
    TextInputLayout dobInputWrapper;

    @BindView(R.id.et_dob)
    ImePayEditText etDob;

    @BindView(R.id.rl_dob)
    RelativeLayout rlDob;

    @BindView(R.id.btn_continue)
    Button continueBtn;
    private TextWatcher dobWatcher;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_wallet_pin, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * Click listeners are set once per view creation here and cleared in onDestroy.
     */
    private void init() {
        new WidgetValidator(this);
        // A null listener still makes the root clickable, so taps on empty areas stop here rather
        // than reaching views behind this fragment.
        llRoot.setOnClickListener(null);
        etDob.setOnClickListener(this);
        continueBtn.setOnClickListener(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        etDob.setOnClickListener(null);
        continueBtn.setOnClickListener(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Kept in a field so onStop can remove this exact watcher; onStart runs again after every
        // stop.
        etDob.addTextChangedListener(dobWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clears the error; emptying the field sets nothing, since the error is set
                // only by Continue.
                if (!s.toString().isEmpty())
                    dobInputWrapper.setError(null);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        etDob.removeTextChangedListener(dobWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onAllWidgetValidationFailed() {

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        hideKeyboard();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_dob:
                openDatePicker();
                break;
            case R.id.btn_continue:
                // Rejects both an empty field and text equal to the dob string resource with the
                // same error, then passes the date as typed under "Dob".
                if (!etDob.getText().toString().isEmpty() && !etDob.getText().toString().equals(getString(R.string.dob))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Dob", etDob.getText().toString());
                    RequestNewPinConfirmationV2 fragment = new RequestNewPinConfirmationV2();
                    fragment.setArguments(bundle);
                    // The next screen gets the date only through its arguments, and reads them
                    // when its proceed button is pressed.
                    addFragmentToHostActivity(fragment, "Reset Pin");

                } else {
                    dobInputWrapper.setError("DOB cannot be empty !");
                }
                break;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
        //Not used
    }

    private void openDatePicker() {
        // Compares case-insensitively, so "bs" also picks the BS picker; any other value,
        // including the empty default when nothing is stored, opens the AD picker.
        if (IMEPAYApplication.getStorage().getString("DobDateFormat", "").equalsIgnoreCase("BS")) {
            DatePickerDialogV2 datePickerDialogV2 = new DatePickerDialogV2();
            datePickerDialogV2.setListenerV2(new DatePickerDialogV2.DatePickerDialogListenerV2() {
                @Override
                public void onDateSelectionComplete(String dateInString) {
                    // Setting the text fires dobWatcher while the fragment is started, which
                    // clears any shown error.
                    etDob.setText(dateInString);
                }

                @Override
                public void onDateSelectionCancelled() {

                }
            });
            datePickerDialogV2.show(getChildFragmentManager(), "Date of Birth");
        } else {
            DatePickerDialogAD datePicker = new DatePickerDialogAD();
            // The years a date of birth can take, as the other birth date pickers give them (the wheel
            // otherwise offers year 0 alone).
            datePicker.setMinYear(Calendar.getInstance().get(Calendar.YEAR) - 94);
            // The latest selectable year is Constants.MIN_YEAR_VALIDATION years before the current
            // one, taken from the device clock when the picker opens.
            datePicker.setMaxYear(Calendar.getInstance().get(Calendar.YEAR) - Constants.MIN_YEAR_VALIDATION);
            datePicker.setListenerV2(new DatePickerDialogAD.DatePickerDialogListenerV2() {
                @Override
                public void onDateSelectionComplete(String dateInString) {
                    etDob.setText(dateInString);
                }

                @Override
                public void onDateSelectionCancelled() {

                }
            });
            // Both pickers use the child fragment manager with the same tag; cancelling leaves
            // etDob unchanged.
            datePicker.show(getChildFragmentManager(), "Date of Birth");
        }

    }
}
