/*
 * Collects two sets of contact details (name, mobile, phone, email) for an agent sign-up step and
 * stores them in the shared sign-up entity. onViewCreated binds the views, configures each input,
 * registers the eight input ids with a WidgetValidator and attaches one text watcher per input. On
 * each text change, a rule specific to that field shows or clears the field's error and reports
 * pass or fail to the validator. The validator's success and failure callbacks show or hide the
 * next button and set allLayoutvalid. validate() checks that flag before copying the trimmed field
 * text into the entity. The second contact's fields are marked valid up front.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardContactEntity;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardSignUpEntity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.AgentOnBoardSignUpActivity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.Objects;

/**
 * Implements the validator listener so the validator created in onViewCreated can call back into
 * onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
 */
public class FragmentAgentOnBoardTwo extends Fragment implements WidgetValidator.WidgetValidatorListener {

    /**
     * The bound fields are package-visible, not private, because the binding class assigns them
     * directly from outside this class.
     */
    @BindView(R.id.coi_contactName)
    CustomOuterInput coiContactName;
    @BindView(R.id.coi_mobileNumber)
    CustomOuterInput coiMobileNumber;
    @BindView(R.id.coi_phoneNumber)
    CustomOuterInput coiPhoneNumber;
    @BindView(R.id.coi_email)
    CustomOuterInput coiEmail;
    @BindView(R.id.fab)
    CustomFloatingButton fab;
    /**
     * coiPhoneNumber2 is bound to coi_contactPhone2, and that same id is the one used for it in
     * every validator call.
     */
    @BindView(R.id.coi_contactPhone2)
    CustomOuterInput coiPhoneNumber2;
    @BindView(R.id.coi_contactName2)
    CustomOuterInput coiContactName2;
    @BindView(R.id.coi_mobileNumber2)
    CustomOuterInput coiMobileNumber2;
    @BindView(R.id.coi_email2)
    CustomOuterInput coiEmail2;
    /**
     * Keyed by view ids; every text watcher reports its field's state to this validator.
     */
    private WidgetValidator validator;
    /**
     * Written only by the two validator callbacks and read by validate(); starting false means
     * validate() returns false until the success callback has run.
     */
    private boolean allLayoutvalid = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_agent_on_board_two, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first: the bound fields stay null until here, and every setup call
        // below dereferences them.
        ButterKnife.bind(this, view);
        // Created before widgetValidator() registers ids on it and before any watcher can fire.
        validator = new WidgetValidator(this);
        setUpMeterialInputLayouts();
        widgetValidator();

        // The click hands the step over to the host activity; validate() is not called here.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireNonNull throws NullPointerException if the fragment is detached, before
                // the cast, which assumes the host is AgentOnBoardSignUpActivity.
                Objects.requireNonNull(getActivity());
                ((AgentOnBoardSignUpActivity) getActivity()).goToNextScreen(2, false);
            }
        });
    }

    /**
     * Gives each input its helper text from string resources, an input type, a numeric limit and
     * the Next IME action; phone fields take 9 and mobile fields 10 as that number, in line with
     * the 9-character rule in isValidContactNumber.
     */
    private void setUpMeterialInputLayouts() {
        coiContactName.setHelperTextAndHintText(getResources().getString(R.string.contact_name), "");
        coiContactName.configureEditText(InputType.TYPE_CLASS_TEXT, 45, EditorInfo.IME_ACTION_NEXT);
        coiMobileNumber.setHelperTextAndHintText(getResources().getString(R.string.mobile_number), "");
        coiMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        coiPhoneNumber.setHelperTextAndHintText(getResources().getString(R.string.contact_phone_number), "");
        coiPhoneNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 9, EditorInfo.IME_ACTION_NEXT);
        coiEmail.setHelperTextAndHintText(getResources().getString(R.string.email), "");
        coiEmail.configureEditText(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 45, EditorInfo.IME_ACTION_NEXT);

        coiContactName2.setHelperTextAndHintText(getResources().getString(R.string.contact_name), "");
        coiContactName2.configureEditText(InputType.TYPE_CLASS_TEXT, 45, EditorInfo.IME_ACTION_NEXT);
        coiPhoneNumber2.setHelperTextAndHintText(getResources().getString(R.string.contact_phone_number), "");
        coiPhoneNumber2.configureEditText(InputType.TYPE_CLASS_NUMBER, 9, EditorInfo.IME_ACTION_NEXT);
        coiMobileNumber2.setHelperTextAndHintText(getResources().getString(R.string.mobile_number), "");
        coiMobileNumber2.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_NEXT);
        coiEmail2.setHelperTextAndHintText(getResources().getString(R.string.email), "");
        coiEmail2.configureEditText(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 45, EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * Registers all eight ids, then attaches a watcher per input; the id passed to
     * setCustomTextWatcher selects the rule in onTextChanged, so it must match the id that widget
     * was registered under.
     */
    private void widgetValidator() {
        validator.registerWidgetForValidation(R.id.coi_contactName);
        validator.registerWidgetForValidation(R.id.coi_mobileNumber);
        validator.registerWidgetForValidation(R.id.coi_phoneNumber);
        validator.registerWidgetForValidation(R.id.coi_email);

        validator.registerWidgetForValidation(R.id.coi_contactName2);
        validator.registerWidgetForValidation(R.id.coi_mobileNumber2);
        validator.registerWidgetForValidation(R.id.coi_contactPhone2);
        validator.registerWidgetForValidation(R.id.coi_email2);

        setCustomTextWatcher(coiContactName, R.id.coi_contactName);
        setCustomTextWatcher(coiPhoneNumber, R.id.coi_phoneNumber);
        setCustomTextWatcher(coiMobileNumber, R.id.coi_mobileNumber);
        setCustomTextWatcher(coiEmail, R.id.coi_email);

        setCustomTextWatcher(coiPhoneNumber2, R.id.coi_contactPhone2);
        setCustomTextWatcher(coiContactName2, R.id.coi_contactName2);
        setCustomTextWatcher(coiMobileNumber2, R.id.coi_mobileNumber2);
        setCustomTextWatcher(coiEmail2, R.id.coi_email2);

        // The second contact starts out valid until the user edits it
        validator.updateWidgetState(R.id.coi_contactName2, true);
        validator.updateWidgetState(R.id.coi_mobileNumber2, true);
        validator.updateWidgetState(R.id.coi_contactPhone2, true);
        validator.updateWidgetState(R.id.coi_email2, true);
    }

    /**
     * Each call makes a new CustomerTextWatcher on the inner EditText; only onTextChanged does
     * work, using the captured viewId and inputEditText.
     */
    private void setCustomTextWatcher(CustomOuterInput inputEditText, int viewId) {
        new CustomerTextWatcher().registerEditText(inputEditText.getEditText()).setCallback(new CustomerTextWatcherInterface() {
            @Override
            public void beforeTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {

                // Each case rechecks the field's full current text rather than the changed range,
                // so the reported state always follows the latest edit.
                switch (viewId) {
                    case R.id.coi_contactName:
                        // Passing false lets emptiness decide inside isValidEditText: "Ram" passes
                        // and clears the error, while empty text sets the contact-name error.
                        validator.updateWidgetState(R.id.coi_contactName, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_contactname), false));
                        break;
                    case R.id.coi_contactName2:
                        // Empty text passes through isValid being true; non-empty text reaches
                        // isValidEditText's emptiness check and passes there, so this field
                        // reports true for any text.
                        validator.updateWidgetState(R.id.coi_contactName2, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_contactname), coiContactName2.getEditText().getText().length() < 1));
                        break;
                    case R.id.coi_contactPhone2:
                        // Empty text or exactly 9 characters passes and clears the error; "01442"
                        // (5 characters) fails, and because this is a phone id, isValidEditText
                        // sets the error and returns false.
                        if (!isValidContactNumber(coiPhoneNumber2.getEditText().getText().toString())) {
                            validator.updateWidgetState(R.id.coi_contactPhone2, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_contact), false));
                        } else {
                            validator.updateWidgetState(R.id.coi_contactPhone2, true);
                            coiPhoneNumber2.setError(null);
                        }
                        break;
                    case R.id.coi_phoneNumber:
                        if (!isValidContactNumber(coiPhoneNumber.getEditText().getText().toString())) {
                            validator.updateWidgetState(R.id.coi_phoneNumber, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_contact), false));
                        } else {
                            validator.updateWidgetState(R.id.coi_phoneNumber, true);
                            coiPhoneNumber.setError(null);
                        }
                        break;
                    case R.id.coi_mobileNumber:
                        // Both checks run only on non-empty trimmed text, format first and then
                        // prefix, each failing with the same mobile error; empty or
                        // whitespace-only text and text passing both checks reach the last branch,
                        // which clears the error and reports true.
                        if (!coiMobileNumber.getEditText().getText().toString().trim().isEmpty() &&
                                !Validation.isMobileNumberValid(coiMobileNumber.getEditText().getText().toString())) {
                            validator.updateWidgetState(R.id.coi_mobileNumber, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_mobilenumber), false));
                        } else if (!coiMobileNumber.getEditText().getText().toString().trim().isEmpty() &&
                                !Validation.isMobileNumberPrefixValid(coiMobileNumber.getEditText().getText().toString())) {
                            validator.updateWidgetState(R.id.coi_mobileNumber, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_mobilenumber), false));
                        } else {
                            validator.updateWidgetState(R.id.coi_mobileNumber, isValidEditText(inputEditText, "", true));
                        }
                        break;
                    case R.id.coi_mobileNumber2:
                        if (!coiMobileNumber2.getEditText().getText().toString().trim().isEmpty() &&
                                !Validation.isMobileNumberValid(coiMobileNumber2.getEditText().getText().toString())) {
                            validator.updateWidgetState(R.id.coi_mobileNumber2, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_mobilenumber), false));
                        } else if (!coiMobileNumber2.getEditText().getText().toString().trim().isEmpty() &&
                                !Validation.isMobileNumberPrefixValid(coiMobileNumber2.getEditText().getText().toString())) {
                            validator.updateWidgetState(R.id.coi_mobileNumber2, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_mobilenumber), false));
                        } else {
                            // The error message passed here is never shown, because isValid is
                            // true and isValidEditText just clears the error.
                            validator.updateWidgetState(R.id.coi_mobileNumber2, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_mobilenumber), true));
                        }
                        break;
                    // The second-contact email is optional: empty passes, and typed text must be an
                    // email.
                    case R.id.coi_email2:
                        validator.updateWidgetState(R.id.coi_email2, coiEmail2.getEditText().getText().toString().trim().isEmpty() ? isValidEditText(inputEditText, "", true) : isValidEmail(inputEditText, getResources().getString(R.string.err_invalid_email)));
                        break;
                    case R.id.coi_email:
                        // The primary email is required: isValidEmail fails empty text as well as
                        // malformed text.
                        validator.updateWidgetState(R.id.coi_email, isValidEmail(inputEditText, getResources().getString(R.string.err_invalid_email)));
                        break;
                }
            }

            @Override
            public void afterTextChanged(EditText editText, Editable editable) {

            }
        });
    }

    /**
     * Only when allLayoutvalid is true does it build a new contact entity from the trimmed text of
     * all eight inputs, so empty second-contact fields are stored as empty strings. It then hands
     * the entity to the shared AgentOnBoardSignUpEntity instance. Otherwise it returns false
     * without touching that instance.
     */
    public boolean validate() {
        if (allLayoutvalid) {
            AgentOnBoardContactEntity agentOnBoardContactEntity = new AgentOnBoardContactEntity();
            agentOnBoardContactEntity.setContactName1(coiContactName.getEditText().getText().toString().trim());
            agentOnBoardContactEntity.setContactName2(coiContactName2.getEditText().getText().toString().trim());
            agentOnBoardContactEntity.setContact1(coiPhoneNumber.getEditText().getText().toString().trim());
            agentOnBoardContactEntity.setContact2(coiPhoneNumber2.getEditText().getText().toString().trim());
            agentOnBoardContactEntity.setMobileNumber1(coiMobileNumber.getEditText().getText().toString().trim());
            agentOnBoardContactEntity.setMobileNumber2(coiMobileNumber2.getEditText().getText().toString().trim());
            agentOnBoardContactEntity.setEmail1(coiEmail.getEditText().getText().toString().trim());
            agentOnBoardContactEntity.setEmail2(coiEmail2.getEditText().getText().toString().trim());
            AgentOnBoardSignUpEntity.getInstance().setContactEntity(agentOnBoardContactEntity);
            return true;
        } else {
            return false;
        }
    }

    /**
     * isValid true clears the error and passes. For the four phone and mobile ids, false always
     * sets errorMessage and fails. For other widgets the text decides: empty fails with
     * errorMessage, non-empty passes with the error cleared. The check compares the outer widget's
     * id, so it relies on the ids the widgets were bound with.
     */
    private boolean isValidEditText(CustomOuterInput inputEditText, String errorMessage, boolean isValid) {
        if (isValid) {
            inputEditText.setError(null);
            return true;
        } else if (inputEditText.getId() == R.id.coi_phoneNumber || inputEditText.getId() == R.id.coi_mobileNumber ||
                inputEditText.getId() == R.id.coi_contactPhone2 || inputEditText.getId() == R.id.coi_mobileNumber2) {
            inputEditText.setError(errorMessage);
            return false;
        } else {
            if (inputEditText.getEditText().getText().length() < 1) {
                inputEditText.setError(errorMessage);
                return false;
            } else {
                inputEditText.setError(null);
                return true;
            }
        }
    }

    /**
     * Empty text counts as valid; otherwise only the length is checked, and it must be exactly 9.
     */
    public boolean isValidContactNumber(String letter) {
        if (letter.isEmpty())
            return true;
        else if (letter.length() == 9) {
            return true;
        } else
            return false;
    }

    /**
     * Trims before checking, so whitespace-only input counts as empty and gets the error;
     * otherwise Validation.isEmailValid decides and the error is set or cleared to match.
     */
    public boolean isValidEmail(CustomOuterInput coiWidget, String errorMessage) {
        String letter = coiWidget.getEditText().getText().toString().trim();
        if (letter.length() < 1) {
            coiWidget.setError(errorMessage);
            return false;
        } else {
            if (Validation.isEmailValid(coiWidget.getEditText().getText().toString().trim())) {
                coiWidget.setError(null);
                return true;
            } else {
                coiWidget.setError(errorMessage);
                return false;
            }
        }
    }

    /**
     * Empty text passes; otherwise the result is Validation.isMobileNumberValid, with no prefix
     * check unlike the mobile rule in onTextChanged.
     */
    public boolean isValidMobileNumber(String letter) {
        if (letter.isEmpty())
            return true;
        else if (Validation.isMobileNumberValid(letter)) {
            return true;
        } else
            return false;
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Shows and enables the button and sets allLayoutvalid so the next validate() call saves
        // the entity.
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
        allLayoutvalid = true;

    }

    @Override
    public void onAllWidgetValidationFailed() {
        // GONE hides the button and it is disabled, so it cannot be clicked after a failure
        // report; allLayoutvalid is cleared so validate() returns false.
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
        allLayoutvalid = false;
    }
}
