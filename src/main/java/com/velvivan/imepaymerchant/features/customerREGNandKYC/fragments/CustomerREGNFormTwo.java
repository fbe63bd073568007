/*
 * Collects the customer's current address for the registration and KYC flow: district,
 * municipality or gaupalika, and an optional ward number. District choices come from the host
 * activity. Municipality choices come from a bundled muncipality.json asset keyed by district id.
 * Both are shown through a pushed search-list fragment whose selection callback fills the inputs.
 * Prefilled data arrives as a serialized response model in the fragment arguments and is written
 * into the inputs once the views are bound. A WidgetValidator tracks the two required inputs and
 * enables the floating button, whose click hands the values to the host activity and moves on to
 * the next form.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.KycUploadStatusResponseModel;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.ServerImageModel;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.modal.KYCAddressEntity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the validator listener so the validator can switch the floating button on or off as
 * the required inputs change.
 */
public class CustomerREGNFormTwo extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    /**
     * Set in onCreateView by casting getActivity(), so this fragment must be hosted by
     * CustomerREGNKYCUploadActivity; any other host makes the cast throw ClassCastException.
     */
    private CustomerREGNKYCUploadActivity hostActivity;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    @BindView(R.id.input_district)
    CustomOuterInput inputDistrict;

    @BindView(R.id.input_municipality_gaupalika)
    CustomOuterInput inputMunicipalityGaupalika;

    @BindView(R.id.input_ward_no)
    CustomOuterInput inputWardNo;

    @BindView(R.id.fab)
    CustomFloatingButton fab;


    /**
     * Created in setValidator; the text watchers call it, so setValidator has to run before any
     * input text is set.
     */
    private WidgetValidator validator;
    /**
     * Holds the most recently pushed picker; each openDistrict or openMunicipality call replaces
     * it.
     */
    private GenericSearchListFragment genericFragment;
    /**
     * Read from the arguments under KYCRESPONSEDATA in init; loadDataIfExists dereferences it, so
     * the fragment expects arguments that carry it.
     */
    private KycUploadStatusResponseModel kycUploadStatusResponseModel;
    private ServerImageModel serverImageModel;
    /**
     * Whole text of the municipality asset, read once in init and parsed again on each lookup.
     */
    private String mainJson;
    /**
     * districtId is the current district key, used both to index mainJson and as the id handed to
     * the host activity.
     */
    private String districtCAId,districtId;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_customer_regn_form_two, container, false);
        ButterKnife.bind(this, mView);
        hostActivity = (CustomerREGNKYCUploadActivity) getActivity();
        // Runs before init and loadDataIfExists so the validator and text watchers exist when
        // prefilled text is written, letting that text update the validator state.
        setupMaterialInputHints();
        init();
        fab.setOnClickListener(view -> {
            if (isAllValidFields()) {
                // Passes the district id, district name, municipality text and ward text twice in
                // the argument list, with empty strings in the other positions; the municipality
                // goes as its display name, not its id.
                hostActivity.updateKYCDataFromSecondForm("","",districtId,
                        inputDistrict.getEditText().getText().toString(),
                        inputMunicipalityGaupalika.getEditText().getText().toString(),
                        inputWardNo.getEditText().getText().toString(),
                        "","","","","","",
                        districtId,inputDistrict.getEditText().getText().toString(),
                        inputMunicipalityGaupalika.getEditText().getText().toString(),inputWardNo.getEditText().getText().toString(),
                        "","");
                loadCustomerOtherDetailsFragment();
            }
        });
        // Must follow init, which supplies the response model this reads.
        loadDataIfExists();
        return mView;
    }

    private void loadCustomerOtherDetailsFragment() {
        hostActivity.showFragment(R.layout.fragment_customer_regn_form_three);
    }

    /**
     * districtId is assigned first because getMunciNameByID picks the district's municipality
     * array by districtId; a municipality id with no match leaves that input empty.
     */
    public void loadDataIfExists() {
        districtId=kycUploadStatusResponseModel.getCaDistrictId();
        inputDistrict.getEditText().setText(kycUploadStatusResponseModel.getCaDistrictName());
        inputMunicipalityGaupalika.getEditText().setText(getMunciNameByID(kycUploadStatusResponseModel.getCamunicipality()));
        inputWardNo.getEditText().setText(kycUploadStatusResponseModel.getCurrentWard());
    }

    private void init() {
        mainJson = Utils.readFromAssets("muncipality.json", getContext());
        Bundle bundle=  getArguments();
        if(bundle!=null){
            // getSerializable returns null for a missing key, so absent entries leave these fields
            // null.
            kycUploadStatusResponseModel=(KycUploadStatusResponseModel) bundle.getSerializable("KYCRESPONSEDATA");
            serverImageModel=(ServerImageModel) bundle.getSerializable("KYCIMAGEDATA");
        }
    }

    private void setupMaterialInputHints() {
        setValidator();
        inputDistrict.setHelperTextAndHintText(getContext().getResources().getString(R.string.select_district), getContext().getResources().getString(R.string.choose_your_district));
        inputDistrict.setDrawable();
        // Tapping the district field opens the picker rather than accepting typed text.
        inputDistrict.getEditText().setOnClickListener(clicked -> openDistrict());

        inputMunicipalityGaupalika.setHelperTextAndHintText(getContext().getResources().getString(R.string.select_municipality_gaupalika), getContext().getResources().getString(R.string.choose_your_muni_gaupalika));
        inputMunicipalityGaupalika.setDrawable();
        inputMunicipalityGaupalika.getEditText().setOnClickListener(clicked -> openMunicipality());

        inputWardNo.setHelperTextAndHintText(getContext().getResources().getString(R.string.wardNoPA), "Ward number is optional");
        inputWardNo.configureEditText(InputType.TYPE_CLASS_NUMBER, 2, EditorInfo.IME_ACTION_DONE);

        setMaterialTextWatcher(inputDistrict, R.id.input_district);
        setMaterialTextWatcher(inputMunicipalityGaupalika, R.id.input_municipality_gaupalika);
        setMaterialTextWatcher(inputWardNo, R.id.input_ward_no);
    }

    private void setValidator() {
        validator = new WidgetValidator(this);
        // Only district and municipality are registered, so an empty ward number never keeps the
        // button disabled.
        validator.registerWidgetForValidation(R.id.input_district);
        validator.registerWidgetForValidation(R.id.input_municipality_gaupalika);
    }

    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int id) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                // Only the two required inputs have cases; ward text falls through with no effect.
                // Empty text is skipped, so clearing a field does not mark it invalid here.
                switch (id) {
                    case R.id.input_district:
                        if (charSequence.toString().length() > 0)
                            validator.updateWidgetState(R.id.input_district, validateField(inputDistrict, "Select district"));
                        break;
                    case R.id.input_municipality_gaupalika:
                        if (charSequence.toString().length() > 0)
                            validator.updateWidgetState(R.id.input_municipality_gaupalika, validateField(inputMunicipalityGaupalika, "Select municipality or gaupalika"));
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Checks the raw text without trimming, so a lone space counts as filled; sets or clears the
     * input's error and returns the same verdict.
     */
    private boolean validateField(CustomOuterInput customOuterInput, String message) {
        if (customOuterInput.getEditText().getText().toString().length() < 1) {
            customOuterInput.setError(message);
            return false;
        } else {
            customOuterInput.setError(null);
            return true;
        }
    }

    @Override
    public void onPinReceivedSuccessfully() {
    }

    /**
     * Delegates to isValidFields, including its side effect of storing the ward number.
     */
    public boolean proceedLocationDetailsForm() {
        return isValidFields();
    }

    KYCAddressEntity addressEntity = new KYCAddressEntity();

    /**
     * Trims, then checks district before municipality and stops at the first empty one, showing
     * its error. Only when both pass is the ward number copied into addressEntity.
     */
    public boolean isValidFields() {
        if (inputDistrict.getEditText().getText().toString().trim().length() < 1) {
            validateField(inputDistrict, "Select district");
            return false;
        } else if (inputMunicipalityGaupalika.getEditText().getText().toString().trim().length() < 1) {
            validateField(inputMunicipalityGaupalika, "Select municipality or gaupalika");
            return false;
        } else {
            addressEntity.setWardNumber(inputWardNo.getEditText().getText().toString().trim());
            return true;
        }
    }

    /**
     * Pure check with no error display and no entity update; the floating button click relies on
     * it.
     */
    public boolean isAllValidFields() {
        return inputDistrict.getEditText().getText().toString().trim().length() >= 1 && inputMunicipalityGaupalika.getEditText().getText().toString().trim().length() >= 1;
    }


    /**
     * Wraps each addressEntity field with Utils.toRequestBody under a fixed key. District and
     * municipality hold ids set by the pickers or setKYCLocationData, and the ward number is set
     * only when isValidFields succeeds.
     */
    public Map getRequestParams() {
        Map map = new HashMap<>();
        map.put("Section", Utils.toRequestBody(String.valueOf(addressEntity.getSection())));
        map.put("CountryCode", Utils.toRequestBody(addressEntity.getCountryCode()));
        map.put("Msisdn", Utils.toRequestBody(addressEntity.getMSISDN()));
        map.put("CurrentDistrict", Utils.toRequestBody(addressEntity.getCurrentDistrict()));
        map.put("CurrentMunicipality", Utils.toRequestBody(addressEntity.getCurrentMunicipality()));
        map.put("WardNumber", Utils.toRequestBody(addressEntity.getWardNumber()));
        return map;
    }

    /**
     * Fills the inputs from a saved entity by resolving ids to names. The district is resolved
     * first because getDistrictName sets selectedDistrict, which getMunicipalityName needs. A null
     * or empty id leaves its input untouched, while the ward is always written.
     */
    private void setKYCLocationData(KYCAddressEntity addressEntity) {
        if (addressEntity.getCurrentDistrict() != null && !addressEntity.getCurrentDistrict().isEmpty()) {
            inputDistrict.getEditText().setText(getDistrictName(addressEntity.getCurrentDistrict()));
        }
        if (addressEntity.getCurrentMunicipality() != null && !addressEntity.getCurrentMunicipality().isEmpty()) {
            inputMunicipalityGaupalika.getEditText().setText(getMunicipalityName(addressEntity.getCurrentMunicipality()));
        }
        inputWardNo.getEditText().setText(addressEntity.getWardNumber());
        this.addressEntity.setCurrentDistrict(addressEntity.getCurrentDistrict());
        this.addressEntity.setCurrentMunicipality(addressEntity.getCurrentMunicipality());
    }

    /**
     * Set only by getDistrictName; getMunicipalityName passes it to the host activity to choose
     * the municipality list.
     */
    String selectedDistrict;

    private void openDistrict() {
        Utils.hideSoftKeyboard(getActivity());
        List<GenericSearchModel> copiedList = new ArrayList<>();
        // Districts are converted to search models and sorted by name before being handed to the
        // picker.
        copiedList = getList(hostActivity.getDistrictList(), Constants.HistoryModule.KYC_DISTRICT.name());
        Bundle districtBundle = new Bundle();
        districtBundle.putParcelableArrayList("allItem", (ArrayList<? extends Parcelable>) copiedList);
        districtBundle.putString("ModuleName", Constants.HistoryModule.KYC_DISTRICT.name());
        genericFragment = new GenericSearchListFragment();
        genericFragment.setArguments(districtBundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(genericFragment.getTag());
        // Added over R.id.frame_CustomerSelfKYC and put on the back stack so Back closes the
        // picker and returns to this form.
        fragmentTransaction.add(R.id.frame_CustomerSelfKYC, genericFragment);
        fragmentTransaction.commit();
        // commit runs later on the main thread, so the listener is in place before the user can
        // pick.
        genericFragment.setListener(districtSelected -> {
            //set selected district data
            districtId=districtSelected.getKey();
            inputDistrict.getEditText().setText(districtSelected.getValue());
            // Clears the municipality because it belonged to the previous district; the watcher
            // skips empty text, so the validator state is not changed by this clear.
            inputMunicipalityGaupalika.getEditText().setText("");
            inputMunicipalityGaupalika.setError(null);
            addressEntity.setCurrentDistrict(districtSelected.getKey());
        });
    }

    /**
     * Case-insensitive linear match on id. Besides returning the name, it sets selectedDistrict
     * and districtId; with no match it returns an empty string and leaves both unchanged.
     */
    private String getDistrictName(String districtID) {
        String districtName = "";
        List<UserKYCModel> districtList = hostActivity.getDistrictList();
        for (UserKYCModel d : districtList) {
            if (d.getId().equalsIgnoreCase(districtID)) {
                selectedDistrict = d.getId();
                districtId= d.getId();
                districtName = d.getName();
                break;
            }
        }

        return districtName;
    }

    /**
     * Looks the name up in the host activity's list for selectedDistrict, not in the JSON asset,
     * and returns an empty string when nothing matches.
     */
    private String getMunicipalityName(String municipalityID) {
        String municipalityName = "";
        List<UserKYCModel> municipalityList = hostActivity.getMunicipalityOrGaupalikaList(selectedDistrict);
        for (UserKYCModel d : municipalityList) {
            if (d.getId().equalsIgnoreCase(municipalityID)) {
                municipalityName = d.getName();
                break;
            }
        }

        return municipalityName;
    }

    private void openMunicipality() {
        // Municipalities depend on districtId, so the picker opens only once a district is shown;
        // otherwise a snackbar asks for one.
        if (inputDistrict.getEditText().getText().toString() != null && !inputDistrict.getEditText().getText().toString().isEmpty()) {
            Utils.hideSoftKeyboard(getActivity());
            List<GenericSearchModel> copiedList = new ArrayList<>();
            copiedList = getList(getMunicipalityList(), Constants.HistoryModule.KYC_MUNICIPALITY.name());
            Bundle districtBundle = new Bundle();
            districtBundle.putParcelableArrayList("allItem", (ArrayList<? extends  Parcelable>) copiedList);
            districtBundle.putString("ModuleName", Constants.HistoryModule.KYC_MUNICIPALITY.name());
            genericFragment = new GenericSearchListFragment();
            genericFragment.setArguments(districtBundle);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack(genericFragment.getTag());
            fragmentTransaction.add(R.id.frame_CustomerSelfKYC, genericFragment);
            fragmentTransaction.commit();
            genericFragment.setListener(districtSelected -> {
                //set selected municipality data
                inputMunicipalityGaupalika.getEditText().setText(districtSelected.getValue());
                // The entity keeps the municipality id while the input shows its name.
                addressEntity.setCurrentMunicipality(districtSelected.getKey());
            });
        } else {
            Utils.showMessageInSnackBar("Please select district first", rootLayout);
        }
    }

    /**
     * Maps each model to a GenericSearchModel with the id as key and the name as value, then sorts
     * by value with the case-sensitive String.compareTo: values b, A, a come out as A, a, b.
     */
    private List<GenericSearchModel> getList(ArrayList<UserKYCModel> districtList, String moduleName) {
        List<GenericSearchModel> list = new ArrayList<>();

        for (UserKYCModel district : districtList) {
            list.add(new GenericSearchModel(district.getId(), district.getName(), moduleName));
        }
        Collections.sort(list, (districtModel, t1) -> districtModel.getValue().compareTo(t1.getValue()));
        return list;
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // Validator callback once every registered input passes; background and enabled state
        // change together so the button's look matches whether it responds.
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
        fab.setEnabled(false);
    }

    // Municipalities of the selected district as a JSON array string, or null if not found
    private String readMunciJson() {
        // A district id absent from the asset makes getJSONArray throw, which lands in the catch
        // and yields null.
        try {
            JSONObject mainObject = new JSONObject(mainJson);

            JSONArray referenced = mainObject.getJSONArray(districtId);

            return referenced.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scans the district's array for an entry whose Id matches case-insensitively and returns its
     * Name. A null id, a missing district key or a malformed entry all end with an empty string.
     */
    private String getMunciNameByID(String kycMunciID)  {
        try {
            JSONObject mainObject = new JSONObject(mainJson);

            JSONArray referenced = mainObject.getJSONArray(districtId);
            for (int i = 0; i < referenced.length(); i++) {
                JSONObject data = referenced.getJSONObject(i);
                if(data.getString("Id").equalsIgnoreCase(kycMunciID))
                    return data.getString("Name");

            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        return "";
    }




    /**
     * Builds models from the array string of readMunciJson; a null result gives an empty list. If
     * an entry lacks Id or Name, the exception ends the loop and the entries already added are
     * returned.
     */
    private ArrayList<UserKYCModel> getMunicipalityList() {
        ArrayList<UserKYCModel> selectedUserKYCList = new ArrayList<>();

        try {

            String munciString = readMunciJson();
            if (munciString == null) {
                return selectedUserKYCList;
            }
            JSONArray munciJson = new JSONArray(munciString);

            for (int n = 0; n < munciJson.length(); n++) {
                selectedUserKYCList.add(new UserKYCModel(munciJson.getJSONObject(n).getString("Id"), munciJson.getJSONObject(n).getString("Name")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return selectedUserKYCList;
    }
}
