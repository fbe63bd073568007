/*
 * Collects the first page of agent sign-up details: business name, registration and business type,
 * state, district, municipality, ward, city and street. Plain fields are typed in, while the five
 * picker fields open DynamicSearchListActivity with list JSON taken from the host
 * AgentOnBoardSignUpActivity, and onActivityResult writes the chosen label back into the field.
 * For state, district and municipality it also keeps the chosen id in stateID, districtID or
 * gaunPalikaId, and district and municipality can only be picked after their parent state or
 * district id is set. Every edit runs a watcher that checks whether its field is non-empty and
 * reports the result to a WidgetValidator, whose callbacks show or hide the next button.
 * validate() later copies the trimmed texts and the stored ids into an AgentOnBoardBusinessEntity
 * on the AgentOnBoardSignUpEntity singleton.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardBusinessEntity;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardSignUpEntity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.AgentOnBoardSignUpActivity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.Objects;

/**
 * Implements the validator listener because the WidgetValidator built in onCreateView receives
 * this fragment and calls back into onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
 */
public class FragmentAgentOnBoardOne extends Fragment implements WidgetValidator.WidgetValidatorListener {

    private static final String TAG = "AgentSignup";

    @BindView(R.id.et_agentName)
    CustomOuterInput etAgentName;
    @BindView(R.id.spn_registrationType)
    CustomOuterInput spnRegistrationType;
    @BindView(R.id.spn_district)
    CustomOuterInput spnDistrict;
    @BindView(R.id.spn_bussinessType)
    CustomOuterInput spnBusinessType;
    @BindView(R.id.spn_state)
    CustomOuterInput spnState;
    @BindView(R.id.spn_municipality)
    CustomOuterInput spnMunicipality;
    @BindView(R.id.et_wardNumber)
    CustomOuterInput etWard;
    @BindView(R.id.et_city)
    CustomOuterInput etCity;
    @BindView(R.id.et_tole)
    CustomOuterInput etTole;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    /**
     * Mirrors the most recent validator callback: true after success, false after failure.
     */
    private boolean allLayoutvalid = false;
    /**
     * Created in onCreateView, so it already exists when widgetValidator() registers field ids on
     * it in onViewCreated.
     */
    private WidgetValidator validator;
    /**
     * Taken from the state picker's searchId extra. It is null until a state is picked, and the
     * district picker checks it before opening.
     */
    private String stateID;
    /**
     * Taken from the district picker's searchId extra. The municipality picker checks it, and it
     * is reset to null whenever a different state is picked.
     */
    private String districtID;
    /**
     * Taken from the municipality picker's searchId extra. It is cleared when the state or
     * district changes, so it never points at a municipality left over from an earlier parent.
     */
    private String gaunPalikaId;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The validator is built before the view exists so that it can be used as soon as the view
        // is bound.
        validator = new WidgetValidator(this);
        return inflater.inflate(R.layout.fragment_agent_on_board_one, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because setUpMeterialInputLayouts, the fab listener and
        // widgetValidator all dereference the bound fields.
        ButterKnife.bind(this, view);
        setUpMeterialInputLayouts();

        // The click casts the host to AgentOnBoardSignUpActivity and calls goToNextScreen(1,
        // false). The cast throws ClassCastException if another activity hosts this fragment, and
        // requireNonNull throws once the fragment is detached.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).goToNextScreen(1, false);
            }
        });
        // Runs after the layouts are configured, so the watchers and click listeners attach to the
        // edit texts that were just set up.
        widgetValidator();
    }

    /**
     * Each input gets the same string as both helper and hint text, the same 35 argument and a
     * Next IME action. Only the ward field uses a numeric input type, and only the five picker
     * fields get setDrawable.
     */
    private void setUpMeterialInputLayouts() {
        etAgentName.setHelperTextAndHintText(getResources().getString(R.string.agent_name), getResources().getString(R.string.agent_name));
        etAgentName.configureEditText(InputType.TYPE_CLASS_TEXT, 35, EditorInfo.IME_ACTION_NEXT);

        spnRegistrationType.setHelperTextAndHintText(getResources().getString(R.string.registration_type), getResources().getString(R.string.registration_type));
        spnRegistrationType.configureEditText(InputType.TYPE_CLASS_TEXT, 35, EditorInfo.IME_ACTION_NEXT);
        spnRegistrationType.setDrawable();


        spnBusinessType.setHelperTextAndHintText(getResources().getString(R.string.business_type), getResources().getString(R.string.business_type));
        spnBusinessType.configureEditText(InputType.TYPE_CLASS_TEXT, 35, EditorInfo.IME_ACTION_NEXT);
        spnBusinessType.setDrawable();

        spnState.setHelperTextAndHintText(getResources().getString(R.string.select_state), getResources().getString(R.string.select_state));
        spnState.configureEditText(InputType.TYPE_CLASS_TEXT, 35, EditorInfo.IME_ACTION_NEXT);
        spnState.setDrawable();

        spnDistrict.setHelperTextAndHintText(getResources().getString(R.string.select_district), getResources().getString(R.string.select_district));
        spnDistrict.configureEditText(InputType.TYPE_CLASS_TEXT, 35, EditorInfo.IME_ACTION_NEXT);
        spnDistrict.setDrawable();

        spnMunicipality.setHelperTextAndHintText(getResources().getString(R.string.gaun_palika), getResources().getString(R.string.gaun_palika));
        spnMunicipality.configureEditText(InputType.TYPE_CLASS_TEXT, 35, EditorInfo.IME_ACTION_NEXT);
        spnMunicipality.setDrawable();

        etWard.setHelperTextAndHintText(getResources().getString(R.string.wardNoPA), getResources().getString(R.string.wardNoPA));
        etWard.configureEditText(InputType.TYPE_CLASS_NUMBER, 35, EditorInfo.IME_ACTION_NEXT);

        etCity.setHelperTextAndHintText(getResources().getString(R.string.city), getResources().getString(R.string.city));
        etCity.configureEditText(InputType.TYPE_CLASS_TEXT, 35, EditorInfo.IME_ACTION_NEXT);

        etTole.setHelperTextAndHintText(getResources().getString(R.string.street_tole), getResources().getString(R.string.street_tole));
        etTole.configureEditText(InputType.TYPE_CLASS_TEXT, 35, EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * Registers all nine field ids first, then attaches one watcher per field. The id passed to
     * setCustomTextWatcher must match the registered id, since the watcher reports state under
     * that id. Only the five picker fields get a click listener.
     */
    private void widgetValidator() {

        validator.registerWidgetForValidation(R.id.et_agentName);
        validator.registerWidgetForValidation(R.id.spn_registrationType);
        validator.registerWidgetForValidation(R.id.spn_bussinessType);
        validator.registerWidgetForValidation(R.id.spn_state);
        validator.registerWidgetForValidation(R.id.spn_district);
        validator.registerWidgetForValidation(R.id.spn_municipality);
        validator.registerWidgetForValidation(R.id.et_wardNumber);
        validator.registerWidgetForValidation(R.id.et_city);
        validator.registerWidgetForValidation(R.id.et_tole);

        setCustomTextWatcher(etAgentName, R.id.et_agentName);
        setCustomTextWatcher(spnRegistrationType, R.id.spn_registrationType);
        setCustomTextWatcher(spnBusinessType, R.id.spn_bussinessType);
        setCustomTextWatcher(spnState, R.id.spn_state);
        setCustomTextWatcher(spnMunicipality, R.id.spn_municipality);
        setCustomTextWatcher(spnDistrict, R.id.spn_district);
        setCustomTextWatcher(etWard, R.id.et_wardNumber);
        setCustomTextWatcher(etTole, R.id.et_tole);
        setCustomTextWatcher(etCity, R.id.et_city);
        setupOnClickListener(spnRegistrationType);
        setupOnClickListener(spnBusinessType);
        setupOnClickListener(spnState);
        setupOnClickListener(spnDistrict);
        setupOnClickListener(spnMunicipality);
    }

    /**
     * The listener sits on the inner edit text but switches on the outer CustomOuterInput's id.
     * Each branch launches DynamicSearchListActivity with the list JSON, a title and an empty
     * filter. Its request code must match the case in onActivityResult that handles the result. If
     * the host returns null JSON, nothing opens.
     */
    private void setupOnClickListener(CustomOuterInput editText) {
        editText.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (editText.getId()) {
                    case R.id.spn_registrationType:
                        if (((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getRegistrationTypeJson() != null) {
                            Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                            intent.putExtra("searchListData", ((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getRegistrationTypeJson());
                            intent.putExtra("searchListDataTitle", "Select Registration Type");
                            intent.putExtra("searchListDataFilter", "");
                            startActivityForResult(intent, 9992);

                        }
                        break;
                    case R.id.spn_bussinessType:
                        if (((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getBusinessTypeJson() != null) {
                            Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                            intent.putExtra("searchListData", ((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getBusinessTypeJson());
                            intent.putExtra("searchListDataTitle", "Select Business Type");
                            intent.putExtra("searchListDataFilter", "");
                            startActivityForResult(intent, 9993);
                        }
                        break;
                    case R.id.spn_state:
                        if (((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getStateJson() != null) {
                            Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                            intent.putExtra("searchListData", ((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getStateJson());
                            intent.putExtra("searchListDataTitle", "Select State");
                            intent.putExtra("searchListDataFilter", "");
                            startActivityForResult(intent, 9995);
                        }
                        break;
                    case R.id.spn_district:
                        // Districts are fetched per state, so with no state picked this shows a
                        // toast asking for one and stops.
                        if (stateID == null) {
                            Utils.showErrorToast(Objects.requireNonNull(getContext()), getString(R.string.select_state));
                            return;
                        }
                        // An empty id or the literal string "null" also blocks the picker, but
                        // silently, with no toast.
                        if (!stateID.isEmpty() && !stateID.equals("null")) {
                            if (((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getDistrictJson(stateID) != null) {
                                Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                                intent.putExtra("searchListData", ((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getDistrictJson(stateID));
                                intent.putExtra("searchListDataTitle", "Select District");
                                intent.putExtra("searchListDataFilter", "");
                                startActivityForResult(intent, 9991);
                            }
                        }
                        break;
                    case R.id.spn_municipality:
                        // Municipalities are fetched per district, so with no district picked this
                        // shows a toast asking for one and stops.
                        if (districtID == null) {
                            Utils.showErrorToast(Objects.requireNonNull(getContext()), getString(R.string.select_district));
                            return;
                        }
                        // As for the state, an empty or "null" district id skips the picker
                        // without a message.
                        if (!districtID.isEmpty() && !districtID.equals("null")) {
                            if (((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getMuncipalityJson(districtID) != null) {
                                Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                                intent.putExtra("searchListData", ((AgentOnBoardSignUpActivity) Objects.requireNonNull(getActivity())).getMuncipalityJson(districtID));
                                intent.putExtra("searchListDataTitle", "Select Municipality/Gaun Palika");
                                intent.putExtra("searchListDataFilter", "");
                                startActivityForResult(intent, 9994);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Each watcher re-checks only its own field on every text change and passes the result to the
     * validator under viewId. The before and after callbacks are left empty.
     */
    private void setCustomTextWatcher(final CustomOuterInput inputEditText, final int viewId) {
        new CustomerTextWatcher()
                .registerEditText(inputEditText.getEditText())
                .setCallback(new CustomerTextWatcherInterface() {
                    @Override
                    public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {
                        // Each case pairs its field with its own error string. A viewId with no
                        // case reports nothing to the validator.
                        switch (viewId) {
                            case R.id.et_agentName:
                                validator.updateWidgetState(R.id.et_agentName, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_businessname)));
                                break;
                            case R.id.spn_registrationType:
                                validator.updateWidgetState(R.id.spn_registrationType, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_registrationtype)));
                                break;
                            case R.id.spn_bussinessType:
                                validator.updateWidgetState(R.id.spn_bussinessType, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_businessType)));
                                break;
                            case R.id.spn_state:
                                validator.updateWidgetState(R.id.spn_state, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_statename)));
                                break;
                            case R.id.spn_district:
                                validator.updateWidgetState(R.id.spn_district, isValidEditText(inputEditText, getResources().getString(R.string.error_select_district)));
                                break;
                            case R.id.spn_municipality:
                                validator.updateWidgetState(R.id.spn_municipality, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_muncipality)));
                                break;
                            case R.id.et_city:
                                validator.updateWidgetState(R.id.et_city, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_cityname)));
                                break;
                            case R.id.et_tole:
                                validator.updateWidgetState(R.id.et_tole, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_streetname)));
                                break;
                            case R.id.et_wardNumber:
                                validator.updateWidgetState(R.id.et_wardNumber, isValidEditText(inputEditText, getResources().getString(R.string.err_currentValidWard)));
                                break;
                        }
                    }

                    @Override
                    public void beforeTextChanged(EditText view, CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(EditText view, Editable s) {

                    }
                });
    }

    /**
     * A field counts as valid with at least one character, so whitespace-only text passes. On
     * failure it shows the given message, and on success it clears the error with null. Example:
     * "" has length 0, so it shows the message and returns false, while " " has length 1 and
     * returns true.
     */
    private boolean isValidEditText(CustomOuterInput inputEditText, String name) {
        if (inputEditText.getEditText().getText().length() < 1) {
            inputEditText.setError(name);
            return false;
        }
        inputEditText.setError(null);
        return true;
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker leaves the field text and stored
     * ids unchanged. requireNonNull throws if an OK result carries no extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Selections from DynamicSearchListActivity: "searchId" is the picked id, "searchValue" its label
        switch (requestCode) {
            // Registration and business type keep only the visible label, and no id is stored for
            // them.
            case 9992:
                if (resultCode == Activity.RESULT_OK) {
                    String searchValue = Objects.requireNonNull(data.getExtras()).getString("searchValue");
                    spnRegistrationType.getEditText().setText(searchValue);
                }
                break;
            case 9993:
                if (resultCode == Activity.RESULT_OK) {
                    String searchValue = Objects.requireNonNull(data.getExtras()).getString("searchValue");
                    spnBusinessType.getEditText().setText(searchValue);
                }
                break;
            case 9995:
                if (resultCode == Activity.RESULT_OK) {
                    String newStateID = Objects.requireNonNull(data.getExtras()).getString("searchId");
                    // The comparison must run before stateID is overwritten, so that a change of
                    // state can clear the dependent district and municipality ids and texts.
                    // Example: old "3", new "3" keeps the district, while old "3", new "4" clears
                    // district and municipality.
                    if (!Objects.equals(newStateID, stateID)) {
                        districtID = null;
                        gaunPalikaId = null;
                        spnDistrict.getEditText().setText("");
                        spnMunicipality.getEditText().setText("");
                    }
                    // Stored even when unchanged, so the first pick moves it from null to the
                    // returned id.
                    stateID = newStateID;
                    String searchValue = data.getExtras().getString("searchValue");
                    spnState.getEditText().setText(searchValue);
                }
                break;

            case 9991:
                if (resultCode == Activity.RESULT_OK) {
                    String newDistrictID = Objects.requireNonNull(data.getExtras()).getString("searchId");
                    // The same rule one level down: a different district clears only the
                    // municipality id and text. Re-picking the same district keeps the
                    // municipality.
                    if (!Objects.equals(newDistrictID, districtID)) {
                        gaunPalikaId = null;
                        spnMunicipality.getEditText().setText("");
                    }
                    districtID = newDistrictID;
                    String searchValue = data.getExtras().getString("searchValue");

                    spnDistrict.getEditText().setText(searchValue);
                }
                break;
            case 9994:
                if (resultCode == Activity.RESULT_OK) {
                    // Municipality has no dependent fields, so its id is overwritten directly.
                    gaunPalikaId = Objects.requireNonNull(data.getExtras()).getString("searchId");
                    String searchValue = data.getExtras().getString("searchValue");

                    spnMunicipality.getEditText().setText(searchValue);
                }
                break;

        }

    }


    /**
     * Validator success callback: it shows the fab, switches it to its enabled background and lets
     * it accept clicks.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
        allLayoutvalid = true;
    }

    /**
     * Validator failure callback: it hides the fab with GONE, so it also takes no layout space,
     * and disables it.
     */
    @Override
    public void onAllWidgetValidationFailed() {
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
        allLayoutvalid = false;
    }


    /**
     * Returns false and leaves the singleton untouched unless agent name, business type,
     * registration type and city are non-empty. State, district, municipality, ward and street are
     * copied without any check, so the three ids can be null. Location values come from the stored
     * picker ids, not from the labels shown on screen.
     */
    public boolean validate() {
        AgentOnBoardBusinessEntity cls = new AgentOnBoardBusinessEntity();
        // The check uses untrimmed text, so a whitespace-only name passes here and is then stored
        // as an empty string after trim.
        if (!etAgentName.getEditText().getText().toString().isEmpty() && !etAgentName.getEditText().getText().toString().isEmpty()
                && !spnBusinessType.getEditText().getText().toString().isEmpty() && !spnRegistrationType.getEditText().getText().toString().isEmpty()
                && !etCity.getEditText().getText().toString().isEmpty() && !spnRegistrationType.getEditText().getText().toString().isEmpty()) {

            cls.setBusinessName(etAgentName.getEditText().getText().toString().trim());
            cls.setBusinessType(spnBusinessType.getEditText().getText().toString().trim());
            cls.setRegistrationType(spnRegistrationType.getEditText().getText().toString().trim());
            cls.setCity(etCity.getEditText().getText().toString().trim());
            cls.setDistrict(districtID);
            cls.setStreet(etTole.getEditText().getText().toString().trim());
            cls.setMuncipality(gaunPalikaId);
            cls.setWard(etWard.getEditText().getText().toString().trim());
            cls.setState(stateID);


            // The entity is handed to the shared singleton instead of being returned. Callers only
            // receive the boolean.
            AgentOnBoardSignUpEntity.getInstance().setBusinessEntity(cls);

            return true;
        } else return false;
    }
}
