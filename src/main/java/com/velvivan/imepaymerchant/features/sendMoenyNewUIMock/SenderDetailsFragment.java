/*
 * Collects one numeric entry and emits it as a SenderDetail when the proceed button is clicked. A
 * text watcher re-checks the entry on every edit and reports the result to a WidgetValidator. The
 * validator in turn calls onAllWidgetValidationSuccess or onAllWidgetValidationFailed, which
 * switch the button's background. In onViewCreated the views are bound first, then the input is
 * configured and the watcher attached, and only then does init create the validator that the
 * watcher uses.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.inputmethod.EditorInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.sendMoenyNewUIMock.entity.senderDetailEntity.SenderDetail;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

/**
 * Fragment that collects the sender's mobile number or customer card.
 */
public class SenderDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {


    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;

    @BindView(R.id.mobile_number_input)
    CustomOuterInput mobileNumberOrCustomerCard;

    /**
     * Created in init with this fragment as its listener; the text watcher reports the input's
     * state to it.
     */
    WidgetValidator validator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sender_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        init();
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    private void init() {
        validator = new WidgetValidator(this);
        // The button starts with the background used for the failed state, before any text has
        // been checked.
        proceedButton.changeBackground(false);
        // Registering the input's id makes its state count toward the overall success or failure
        // callbacks.
        validator.registerWidgetForValidation(R.id.mobile_number_input);
    }

    @OnClick(R.id.fab_proceed)
    public void onClick(View v) {
        if (v.getId() == R.id.fab_proceed) {
            SenderDetail senderDetail = new SenderDetail();
            // The text is read untrimmed, exactly as it stands in the field, unlike the trimmed
            // copy used for validation.
            senderDetail.setSender(mobileNumberOrCustomerCard.getEditText().getText().toString());
            // Passes the detail to the base fragment's emitLiveData with an empty second argument.
            emitLiveData(senderDetail, "");
        }
    }

    private void setUpMaterialInputWithHints() {
        mobileNumberOrCustomerCard.setHelperTextAndHintText(getString(R.string.mobile_number_or_customer_card), getString(R.string.assistive_mobile_number_or_customer_card));
        // Sets a numeric keyboard with the Done action, plus a limit of 10 whose effect is defined
        // inside CustomOuterInput.
        mobileNumberOrCustomerCard.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        // The id passed here selects the branch in the watcher's switch.
        setMaterialTextWatcher(mobileNumberOrCustomerCard, R.id.mobile_number_input);
    }

    private void setMaterialTextWatcher(final CustomOuterInput inputLayout, final int id) {
        inputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only the mobile number input's id has a branch, so any other id passed to this
                // method does nothing on edits.
                switch (id) {
                    case R.id.mobile_number_input:
                        if (mobileNumberOrCustomerCard.getEditText().getText() != null) {
                            // Hands the "977-" prefix and the current text to the input's
                            // addPrefixOnEditText on every change.
                            mobileNumberOrCustomerCard.addPrefixOnEditText("977-",
                                    mobileNumberOrCustomerCard.getEditText(),
                                    mobileNumberOrCustomerCard.getEditText().getText().toString());
                            // The validation result is pushed after every keystroke, so the button
                            // state follows the latest text.
                            validator.updateWidgetState(R.id.mobile_number_input, validMobileNumberOrCustomerCard());
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        proceedButton.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedButton.changeBackground(false);
    }

    /**
     * Empty input clears the error but counts as invalid. Otherwise only exactly 10 characters after
     * trimming reach the number check. For example, "12345" gets the length error, while a
     * 10-digit entry rejected by Utils.isValidNumber gets "Enter valid user mobile number".
     */
    private boolean validMobileNumberOrCustomerCard() {
        // Trimming means surrounding spaces do not count toward the required length of 10.
        String phoneNumber = mobileNumberOrCustomerCard.getEditText().getText().toString().trim();
        if (phoneNumber.length() > 0) {
            if (phoneNumber.length() == 10) {
                // The trimmed text passes through Utils.getFormattedPhoneNumber before
                // Utils.isValidNumber judges it.
                if (Utils.isValidNumber(Utils.getFormattedPhoneNumber(phoneNumber))) {
                    mobileNumberOrCustomerCard.setError(null);
                    return true;
                } else {
                    mobileNumberOrCustomerCard.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                mobileNumberOrCustomerCard.setError(getResources().getString(R.string.error_mobile_number));
                return false;
            }
        } else {
            mobileNumberOrCustomerCard.setError(null);
            return false;
        }
    }
}
