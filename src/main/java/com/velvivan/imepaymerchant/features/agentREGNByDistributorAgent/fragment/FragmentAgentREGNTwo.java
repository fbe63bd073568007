/*
 * Collects two sets of contact details for an agent registration: name, mobile number, landline
 * number and email, with the second set optional. onViewCreated binds the views, configures each
 * input, registers every widget id with a WidgetValidator and attaches a text watcher per field.
 * Each keystroke re-runs that field's rule and reports the result to the validator under the
 * field's id. The validator's success and failure callbacks toggle the floating button and the
 * allLayoutvalid flag. validate() reads that flag and, only when it is true, copies the trimmed
 * inputs into the shared sign-up singleton.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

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
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNContactEntity;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNSignUpEntity;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.AgentREGNByDistributorAgentActivity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.Objects;

public class FragmentAgentREGNTwo extends Fragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.coi_contactName) CustomOuterInput coiContactName;
    @BindView(R.id.coi_mobileNumber) CustomOuterInput coiMobileNumber;
    @BindView(R.id.coi_phoneNumber) CustomOuterInput coiPhoneNumber;
    @BindView(R.id.coi_email) CustomOuterInput coiEmail;

    @BindView(R.id.coi_contactName2) CustomOuterInput coiContactName2;
    @BindView(R.id.coi_mobileNumber2) CustomOuterInput coiMobileNumber2;
    @BindView(R.id.coi_contactPhone2) CustomOuterInput coiPhoneNumber2;
    @BindView(R.id.coi_email2) CustomOuterInput coiEmail2;

    @BindView(R.id.fab) CustomFloatingButton fab;

    /**
     * Created with this fragment as its listener, so the validator's overall result comes back
     * through onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
     */
    private WidgetValidator validator;
    /**
     * Mirrors the validator's last overall verdict, and validate() relies on it alone. It starts
     * false, so validate() refuses until a success callback has arrived.
     */
    private boolean allLayoutvalid = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agent_regn_two, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Binding must come before the setup calls below, because they dereference the bound
        // fields.
        ButterKnife.bind(this,view);
        // The validator is created before widgetValidator() because that method registers ids with
        // it and the watchers report to it.
        validator = new WidgetValidator(this);

        setUpMeterialInputLayouts();
        widgetValidator();

        // The click casts the host to AgentREGNByDistributorAgentActivity. requireNonNull throws
        // if the fragment is detached, and a different host activity throws ClassCastException.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AgentREGNByDistributorAgentActivity)Objects.requireNonNull(getActivity())).goToNextScreen(2,false);
            }
        });

    }

    private void setUpMeterialInputLayouts() {
        coiContactName.setHelperTextAndHintText(getResources().getString(R.string.contact_name),"");
        coiContactName.configureEditText(InputType.TYPE_CLASS_TEXT,45,EditorInfo.IME_ACTION_NEXT);

        coiMobileNumber.setHelperTextAndHintText(getResources().getString(R.string.mobile_number),"");
        coiMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER,10,EditorInfo.IME_ACTION_NEXT);

        coiPhoneNumber.setHelperTextAndHintText(getResources().getString(R.string.contact_phone_number),"");
        // The length 9 here matches the only non-empty length isValidContactNumber accepts.
        coiPhoneNumber.configureEditText(InputType.TYPE_CLASS_NUMBER,9,EditorInfo.IME_ACTION_NEXT);

        coiEmail.setHelperTextAndHintText(getResources().getString(R.string.email),"");
        coiEmail.configureEditText(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,45,EditorInfo.IME_ACTION_NEXT);

        //SECOND SET
        coiContactName2.setHelperTextAndHintText(getResources().getString(R.string.contact_name),"");
        coiContactName2.configureEditText(InputType.TYPE_CLASS_TEXT,45,EditorInfo.IME_ACTION_NEXT);

        coiPhoneNumber2.setHelperTextAndHintText(getResources().getString(R.string.contact_phone_number),"");
        coiPhoneNumber2.configureEditText(InputType.TYPE_CLASS_NUMBER,9,EditorInfo.IME_ACTION_NEXT);

        coiMobileNumber2.setHelperTextAndHintText(getResources().getString(R.string.mobile_number),"");
        coiMobileNumber2.configureEditText(InputType.TYPE_CLASS_NUMBER,10,EditorInfo.IME_ACTION_NEXT);

        coiEmail2.setHelperTextAndHintText(getResources().getString(R.string.email),"");
        coiEmail2.configureEditText(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,45,EditorInfo.IME_ACTION_NEXT);

    }



    /**
     * Ids must be registered before any state update for them. The watchers only react to later
     * edits, so they set nothing at registration time.
     */
    private void widgetValidator(){
        /**
         * INITIALLY REGISTER WIDGET ID AND SET THEIR DEFAULT VALIDATION STATUS
         */
        validator.registerWidgetForValidation(R.id.coi_contactName);
        validator.registerWidgetForValidation(R.id.coi_mobileNumber);
        validator.registerWidgetForValidation(R.id.coi_phoneNumber);
        validator.registerWidgetForValidation(R.id.coi_email);

        validator.registerWidgetForValidation(R.id.coi_contactName2);
        validator.registerWidgetForValidation(R.id.coi_mobileNumber2);
        validator.registerWidgetForValidation(R.id.coi_contactPhone2);
        validator.registerWidgetForValidation(R.id.coi_email2);

        /**
         * INITIALIZE TEXTWATCHER FOR ALL WIDGETS AND ADD TEXT WATCHER HERE ACCORDING TO THEIR REQUIREMENT
         */

        setCustomTextWatcher(coiContactName, R.id.coi_contactName);
        setCustomTextWatcher(coiPhoneNumber, R.id.coi_phoneNumber);
        setCustomTextWatcher(coiMobileNumber, R.id.coi_mobileNumber);
        setCustomTextWatcher(coiEmail, R.id.coi_email);

        setCustomTextWatcher(coiPhoneNumber2, R.id.coi_contactPhone2);
        setCustomTextWatcher(coiContactName2, R.id.coi_contactName2);
        setCustomTextWatcher(coiMobileNumber2, R.id.coi_mobileNumber2);
        setCustomTextWatcher(coiEmail2, R.id.coi_email2);


        //set all the second fields to true i.e not compulsory
        validator.updateWidgetState(R.id.coi_contactName2,true);
        validator.updateWidgetState(R.id.coi_mobileNumber2,true);
        validator.updateWidgetState(R.id.coi_contactPhone2,true);
        validator.updateWidgetState(R.id.coi_email2,true);


    }

    /**
     * Builds one watcher per field. The switch on viewId picks the field's rule on each text
     * change and pushes the boolean to the validator under that id. The id passed here must match
     * the one registered, for example coi_contactPhone2 for coiPhoneNumber2.
     */
    private void setCustomTextWatcher(CustomOuterInput inputEditText,final int viewId) {
        new CustomerTextWatcher()
                .registerEditText(inputEditText.getEditText())
                .setCallback(new CustomerTextWatcherInterface() {
                    @Override
                    public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {


                        switch (viewId){
                            case R.id.coi_contactName:
                                validator.updateWidgetState(R.id.coi_contactName, isValidEditText(inputEditText,getResources().getString(R.string.err_invalid_contactname),false));
                                break;

                            case R.id.coi_phoneNumber:
                                // Landline rule: an empty value or exactly 9 characters passes and
                                // clears the error. For example, 8 characters fails and shows
                                // err_invalid_contact through isValidEditText.
                                if(isValidContactNumber(coiPhoneNumber.getEditText().getText().toString())){
                                    validator.updateWidgetState(R.id.coi_phoneNumber,true);
                                    coiPhoneNumber.setError(null);
                                }else{
                                    validator.updateWidgetState(R.id.coi_phoneNumber, isValidEditText(inputEditText,getResources().getString(R.string.err_invalid_contact),false));
                                }
                                break;

                            case R.id.coi_mobileNumber:
                                // Checks the mobile format first, then the prefix, and only for
                                // non-empty text. Empty text falls through to the else branch with
                                // isValid true, so an empty mobile field reports valid.
                                if(!coiMobileNumber.getEditText().getText().toString().trim().isEmpty() && !Validation.isMobileNumberValid(coiMobileNumber.getEditText().getText().toString())){
                                    validator.updateWidgetState(R.id.coi_mobileNumber,isValidEditText(inputEditText,getResources().getString(R.string.err_invalid_mobilenumber),false));
                                }else if(!coiMobileNumber.getEditText().getText().toString().trim().isEmpty() && !Validation.isMobileNumberPrefixValid(coiMobileNumber.getEditText().getText().toString())){
                                    validator.updateWidgetState(R.id.coi_mobileNumber,isValidEditText(inputEditText,getResources().getString(R.string.err_invalid_mobilenumber),false));
                                }
                                else
                                    validator.updateWidgetState(R.id.coi_mobileNumber,isValidEditText(inputEditText,"",true));
                                break;

                            case R.id.coi_email:
                                validator.updateWidgetState(R.id.coi_email,isValidEmail(inputEditText,getResources().getString(R.string.err_invalid_email)));
                                break;

                            case R.id.coi_contactName2:
                                // The flag is true when the field is empty, so empty text passes.
                                // Non-empty text reaches the length check in isValidEditText and
                                // also passes, so this field reports true in both cases.
                                validator.updateWidgetState(R.id.coi_contactName2, isValidEditText(inputEditText,getResources().getString(R.string.err_invalid_contactname),coiContactName2.getEditText().getText().length() < 1));
                                break;

                            case R.id.coi_contactPhone2:
                                if(isValidContactNumber(coiPhoneNumber2.getEditText().getText().toString())){
                                    validator.updateWidgetState(R.id.coi_contactPhone2,true);
                                    coiPhoneNumber2.setError(null);
                                }else{
                                    validator.updateWidgetState(R.id.coi_contactPhone2, isValidEditText(inputEditText,getResources().getString(R.string.err_invalid_contact),false));
                                }
                                break;

                            case R.id.coi_mobileNumber2:
                                if(!coiMobileNumber2.getEditText().getText().toString().trim().isEmpty() && !Validation.isMobileNumberValid(coiMobileNumber2.getEditText().getText().toString())){
                                    validator.updateWidgetState(R.id.coi_mobileNumber2,isValidEditText(inputEditText,getResources().getString(R.string.err_invalid_mobilenumber),false));
                                }else if(!coiMobileNumber2.getEditText().getText().toString().trim().isEmpty() && !Validation.isMobileNumberPrefixValid(coiMobileNumber2.getEditText().getText().toString())){
                                    validator.updateWidgetState(R.id.coi_mobileNumber2,isValidEditText(inputEditText,getResources().getString(R.string.err_invalid_mobilenumber),false));
                                }
                                else
                                    validator.updateWidgetState(R.id.coi_mobileNumber2,isValidEditText(inputEditText,getResources().getString(R.string.err_invalid_mobilenumber),true));
                                break;
                            case R.id.coi_email2:
                                // An empty second email short-circuits to valid. Any non-empty
                                // text must pass the full email rule.
                                validator.updateWidgetState(R.id.coi_email2,coiEmail2.getEditText().getText().toString().trim().isEmpty() ? isValidEditText(inputEditText,"",true) : isValidEmail(inputEditText,getResources().getString(R.string.err_invalid_email)));
                                break;
                        }
                    }

                    @Override
                    public void afterTextChanged(EditText editText, Editable s) {

                    }
                });

    }

    /**
     * Does not run any rules itself. It trusts allLayoutvalid and returns false without touching
     * the entity when the last verdict was failure. Empty optional fields are stored as empty
     * strings.
     */
    public boolean validate(){

        if(allLayoutvalid){ //When all feilds are true

            AgentREGNContactEntity entity = new AgentREGNContactEntity();
            entity.setContactName1(coiContactName.getEditText().getText().toString().trim());
            entity.setContactName2(coiContactName2.getEditText().getText().toString().trim());
            entity.setContact1(coiPhoneNumber.getEditText().getText().toString().trim());
            entity.setContact2(coiPhoneNumber2.getEditText().getText().toString().trim());
            entity.setMobileNumber1(coiMobileNumber.getEditText().getText().toString().trim());

            entity.setMobileNumber2(coiMobileNumber2.getEditText().getText().toString().trim());
            entity.setEmail1(coiEmail.getEditText().getText().toString().trim());
            entity.setEmail2(coiEmail2.getEditText().getText().toString().trim());

            // Overwrites any contact entity set earlier on the shared sign-up instance, so calling
            // it again replaces the previous values.
            AgentREGNSignUpEntity.getInstance().setContactEntity(entity);

            return true;
        }else
            return false;
    }

    /**
     * When isValid is true, clears the error and returns true whatever the text is. Otherwise,
     * phone and mobile widgets fail outright, since their callers pass false only after their own
     * rule failed. Any other widget fails only if its text is empty.
     */
    private boolean isValidEditText(CustomOuterInput inputEditText, String errorMsg, boolean isValid) {

        if (isValid) {
            inputEditText.setError(null);
            return true;
        }

        // Matching on getId() works because each input was bound by the same layout id.
        if(inputEditText.getId() == R.id.coi_phoneNumber ||
                inputEditText.getId() == R.id.coi_mobileNumber ||
                inputEditText.getId() == R.id.coi_contactPhone2 ||
                inputEditText.getId() == R.id.coi_mobileNumber2) {
            inputEditText.setError(errorMsg);
            return false;
        }

        if (inputEditText.getEditText().getText().length() < 1) {
            inputEditText.setError(errorMsg);

            return false;
        } else {
            inputEditText.setError(null);

            return true;
        }

    }

    /**
     * Only the length is checked, not the characters. For example, "" gives true, a 9-character
     * string gives true, and 10 characters gives false.
     */
    public boolean isValidContactNumber(String number){
        if(number.isEmpty()){
            return true;
        }
        if(number.length() == 9){ //LANDLINE NUMBER MUST HAVE EXACT DIGIT OF 9
            return true;
        }
        return false;
    }

    /**
     * Trimmed emptiness fails, so the email is required wherever this rule runs. An empty second
     * email does not run it.
     */
    public boolean isValidEmail(CustomOuterInput inputEditText,String errorMsg) {

        if(inputEditText.getEditText().getText().toString().trim().length()<1){
            inputEditText.setError(errorMsg);
            return false;
        }

        if(Validation.isEmailValid(inputEditText.getEditText().getText().toString().trim())){
            inputEditText.setError(null);
            return true;
        }
        inputEditText.setError(errorMsg);
        return false;
    }



    /**
     * Shows and enables the button and sets the flag that validate() reads.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
        allLayoutvalid = true;
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // GONE removes the button from the layout entirely, not just visually, until the next
        // success callback.
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
        allLayoutvalid = false;
    }
}
