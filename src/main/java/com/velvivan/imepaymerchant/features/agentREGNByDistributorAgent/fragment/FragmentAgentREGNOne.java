/*
 * Runs the first page of agent registration: business name, registration type, business type,
 * state, district, municipality, ward, city and street. Each field has a text watcher that checks
 * it is non-empty and reports the result to a WidgetValidator. The validator calls back to show
 * and enable the next button, or to hide and disable it. The five picker fields open
 * DynamicSearchListActivity with JSON lists supplied by the host activity, and the picks come back
 * through onActivityResult by request code. State, district and municipality form a chain: a
 * district needs a state id, a municipality needs a district id, and changing a parent clears its
 * children. validate() copies the entered text and the stored ids into the shared sign-up entity.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNBusinessEntity;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNSignUpEntity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.AgentREGNByDistributorAgentActivity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.Objects;

/**
 * Must be hosted by AgentREGNByDistributorAgentActivity: the button and picker handlers cast
 * getActivity() to it and throw if the host is of another type.
 */
public class FragmentAgentREGNOne extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    private static final String TAG = "AgentSignup";

    /**
     * These bound fields are null until ButterKnife.bind runs in onViewCreated, so no method that
     * touches them may run earlier.
     */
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
     * Built in onCreateView with this fragment as its listener, so its success and failure
     * callbacks land in onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
     */
    private WidgetValidator validator;

    private boolean allLayoutvalid;
    /**
     * Holds the "searchId" returned by the district picker. It is null until a district is picked
     * and is set back to null when a different state is picked.
     */
    private String districtID;
    /**
     * Holds the municipality picker's "searchId". It is reset to null when a different state or
     * district is picked.
     */
    private String gaunPalikaId;
    /**
     * Holds the state picker's "searchId". The district picker will not open while it is null,
     * empty or the text "null".
     */
    private String stateId;

    private CustomerTextWatcher customerTextWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the view exists so that widgetValidator(), called from onViewCreated, can
        // register ids on it.
        validator = new WidgetValidator(this);
        return inflater.inflate(R.layout.fragment_agent_regn_one, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setUpMeterialInputLayouts and widgetValidator, because both
        // dereference the bound views.
        ButterKnife.bind(this, view);
        setUpMeterialInputLayouts();



        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                // Throws NullPointerException if the fragment is detached when the click arrives,
                // instead of failing later inside the cast.
                Objects.requireNonNull(activity);
                AgentREGNByDistributorAgentActivity ac = (AgentREGNByDistributorAgentActivity) activity;
                ac.goToNextScreen(1, false);

            }
        });

        // Runs after the fab listener is set, so the fab is wired before the validator can report
        // a state that makes it visible.
        widgetValidator();

    }

    /**
     * Each input gets the same string as both helper and hint text. setDrawable is called only on
     * the five fields that act as pickers. The ward field alone uses TYPE_CLASS_NUMBER, which
     * brings up a numeric keyboard.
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
     * All nine ids are registered with the validator before any watcher is attached, so every id
     * passed to updateWidgetState later is already known to it.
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

        // Only the picker fields get click listeners. The other four stay typed text fields.
        setupOnClickListener(spnRegistrationType);
        setupOnClickListener(spnBusinessType);
        setupOnClickListener(spnState);
        setupOnClickListener(spnDistrict);
        setupOnClickListener(spnMunicipality);
    }

    /**
     * Each call builds its own CustomerTextWatcher around the inner EditText. The viewId captured
     * here picks the error message and the validator id used on each change.
     */
    private void setCustomTextWatcher(CustomOuterInput inputEditText, int viewId) {

        new CustomerTextWatcher().registerEditText(inputEditText.getEditText()).setCallback(new CustomerTextWatcherInterface() {
            @Override
            public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                // On every text change the field is checked for non-emptiness, its error is set or
                // cleared, and the result goes to the validator. This includes text set by code:
                // clearing the district on a state change, for example, marks the district invalid
                // again.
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
                    case R.id.spn_municipality:
                        validator.updateWidgetState(R.id.spn_municipality, isValidEditText(inputEditText, getResources().getString(R.string.err_invalid_muncipality)));
                        break;
                    case R.id.spn_district:
                        validator.updateWidgetState(R.id.spn_district, isValidEditText(inputEditText, getResources().getString(R.string.error_select_district)));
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
            public void afterTextChanged(EditText editText, Editable s) {

            }
        });

    }

    private void init() {
    }

    /**
     * Snapshots the page into a new AgentREGNBusinessEntity. Text fields are trimmed, while state,
     * district and municipality store the picker ids rather than the visible names. An id is null
     * if its picker was never used. The ward is stored as trimmed text and is not parsed.
     */
    public boolean validate() {

        AgentREGNBusinessEntity agentREGNBusinessEntity = new AgentREGNBusinessEntity();
        agentREGNBusinessEntity.setBusinessName(etAgentName.getEditText().getText().toString().trim());
        agentREGNBusinessEntity.setBusinessType(spnBusinessType.getEditText().getText().toString().trim());
        agentREGNBusinessEntity.setRegistrationType(spnRegistrationType.getEditText().getText().toString().trim());
        agentREGNBusinessEntity.setCity(etCity.getEditText().getText().toString().trim());
        agentREGNBusinessEntity.setDistrict(districtID);
        agentREGNBusinessEntity.setStreet(etTole.getEditText().getText().toString().trim());
        agentREGNBusinessEntity.setMuncipality(gaunPalikaId);
        agentREGNBusinessEntity.setWard(etWard.getEditText().getText().toString().trim());
        agentREGNBusinessEntity.setState(stateId);

        // Replaces the whole business entity on the shared singleton, so each call overwrites what
        // the previous call stored.
        AgentREGNSignUpEntity.getInstance().setBusinessEntity(agentREGNBusinessEntity);

        return true;
    }


    /**
     * Checks length only, without trimming: "  " has length 2 and passes here, while validate()
     * would store it as "". An empty field shows the given error and returns false.
     */
    private boolean isValidEditText(CustomOuterInput editText, String error) {


        int inputLength = editText.getEditText().getText().length();
        if (inputLength < 1) {

            editText.setError(error);
            return false;
        } else {
            // Passing null clears any error message shown earlier, once the field becomes
            // non-empty again.
            editText.setError(null);
            return true;
        }
    }

    /**
     * The listener sits on the inner EditText, but the switch uses the outer CustomOuterInput's
     * id, which is the bound layout id. If the host returns null JSON for a list, the click does
     * nothing and shows nothing.
     */
    private void setupOnClickListener(CustomOuterInput editText) {

        editText.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (editText.getId()) {

                    case R.id.spn_bussinessType:
                        if (((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getBusinessTypeJson() != null) {
                            Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                            intent.putExtra("searchListData", ((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getBusinessTypeJson());
                            intent.putExtra("searchListDataTitle", "Select Business Type");
                            intent.putExtra("searchListDataFilter", "");
                            // The request code ties this launch to the business-type branch of
                            // onActivityResult. The other pickers use 9991, 9992, 9994 and 9995
                            // the same way.
                            startActivityForResult(intent, 9993);
                        }
                        break;
                    case R.id.spn_district:
                        // A null state id shows a toast asking for a state. An empty id or the
                        // text "null" falls through silently, with no picker and no toast.
                        if (stateId == null) {
                            Utils.showErrorToast(Objects.requireNonNull(getContext()), getString(R.string.select_state));
                        } else {
                            if (!stateId.isEmpty() && !stateId.equals("null")) {

                                // The host's getDistrictJson is called twice, once for the null
                                // check and once for the extra, so it must give the same answer
                                // both times.
                                if (((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getDistrictJson(stateId) != null) {
                                    Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                                    intent.putExtra("searchListData", ((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getDistrictJson(stateId));
                                    intent.putExtra("searchListDataTitle", "Select District");
                                    intent.putExtra("searchListDataFilter", "");
                                    startActivityForResult(intent, 9991);
                                }
                            }
                        }
                        break;
                    case R.id.spn_municipality:
                        // Mirrors the district rule one level down: a null district id shows a
                        // toast, and an empty id or "null" does nothing.
                        if (districtID == null) {
                            Utils.showErrorToast(Objects.requireNonNull(getContext()), getString(R.string.select_district));
                        } else {
                            if (!districtID.isEmpty() && !districtID.equals("null")) {

                                if (((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getMuncipalityJson(districtID) != null) {
                                    Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                                    intent.putExtra("searchListData", ((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getMuncipalityJson(districtID));
                                    intent.putExtra("searchListDataTitle", "Select Municipality/Gaun Palika");
                                    intent.putExtra("searchListDataFilter", "");
                                    startActivityForResult(intent, 9994);
                                }
                            }
                        }
                        break;
                    case R.id.spn_registrationType:
                        if (((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getRegistrationTypeJson() != null) {
                            Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                            intent.putExtra("searchListData", ((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getRegistrationTypeJson());
                            intent.putExtra("searchListDataTitle", "Select Registration Type");
                            intent.putExtra("searchListDataFilter", "");
                            startActivityForResult(intent, 9992);
                        }
                        break;
                    case R.id.spn_state:
                        if (((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getStateJson() != null) {
                            Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
                            intent.putExtra("searchListData", ((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getStateJson());
                            intent.putExtra("searchListDataTitle", "Select State");
                            intent.putExtra("searchListDataFilter", "");
                            startActivityForResult(intent, 9995);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code tells which picker returned. Only the district, municipality and state
        // branches keep "searchId". The two type pickers keep just the display text, which
        // validate() later reads back from the field.
        switch (requestCode) {


            case 9991:
                // A cancelled pick leaves the earlier selection and id unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    // With RESULT_OK but no extras this throws NullPointerException. The
                    // "searchId" value itself may still be null.
                    String districtID = Objects.requireNonNull(data.getExtras()).getString("searchId");
                    String districtName = data.getExtras().getString("searchValue");
                    // A different district clears the municipality id and text. Re-picking the
                    // same district keeps them. Example: district A then B clears the
                    // municipality, but A then A leaves it in place.
                    if (!Objects.equals(this.districtID, districtID)) {
                        this.gaunPalikaId = null;
                        spnMunicipality.getEditText().setText("");
                    }
                    this.districtID = districtID;
                    spnDistrict.getEditText().setText(districtName);
                }
                break;


            case 9992:
                if (resultCode == Activity.RESULT_OK) {
                    String registrationType = Objects.requireNonNull(data.getExtras()).getString("searchValue");
                    spnRegistrationType.getEditText().setText(registrationType);
                }
                break;

            case 9993:
                if (resultCode == Activity.RESULT_OK) {
                    String businessTypeDescription = Objects.requireNonNull(data.getExtras()).getString("searchValue");
                    spnBusinessType.getEditText().setText(businessTypeDescription);

                }
                break;
            case 9994:
                if (resultCode == Activity.RESULT_OK) {
                    String gaunPalikaCode = Objects.requireNonNull(data.getExtras()).getString("searchId");
                    String gaunPalika = data.getExtras().getString("searchValue");
                    // Municipality is the end of the chain, so a new pick only replaces its own id
                    // and text.
                    this.gaunPalikaId = gaunPalikaCode;
                    spnMunicipality.getEditText().setText(gaunPalika);
                }
                break;

            case 9995:
                if (resultCode == Activity.RESULT_OK) {
                    String stateCode = Objects.requireNonNull(data.getExtras()).getString("searchId");
                    String state = data.getExtras().getString("searchValue");
                    // A different state clears both the district and the municipality, ids and
                    // text, since they were chosen under the old state. Clearing the text also
                    // makes their watchers report them invalid.
                    if (!Objects.equals(this.stateId, stateCode)) {
                        this.districtID = null;
                        this.gaunPalikaId = null;
                        spnDistrict.getEditText().setText("");
                        spnMunicipality.getEditText().setText("");
                    }
                    this.stateId = stateCode;
                    spnState.getEditText().setText(state);
                }
                break;
        }


    }

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Called by the validator once every registered field is valid. It shows, restyles and
        // enables the button, and sets the flag.
        fab.setVisibility(View.VISIBLE);
        fab.changeBackground(true);
        fab.setEnabled(true);
        allLayoutvalid = true;
    }

    @Override
    public void onAllWidgetValidationFailed() {
        // GONE removes the button from the layout, so it cannot be tapped until every field is
        // valid again.
        fab.setVisibility(View.GONE);
        fab.changeBackground(false);
        fab.setEnabled(false);
        allLayoutvalid = false;

    }
}
