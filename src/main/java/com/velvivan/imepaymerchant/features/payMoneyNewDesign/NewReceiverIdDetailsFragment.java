/*
 * Collects a receiver's ID type, place of issuance and ID number, and opens the basic-details
 * screen once all three are filled. onViewCreated runs its steps in a fixed order: bind views, set
 * hints and attach the ID-number text watcher, build the validator and click listeners, then
 * preload districts into districtSearchModelList. ID type is picked from a bottom sheet built from
 * a string array, and place of issuance from a searchable district list. Only the ID number goes
 * through WidgetValidator, whose callbacks recolour the proceed button; the proceed click
 * re-checks all three fields itself before navigating.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Mocker;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewReceiverIdDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    /**
     * Assigned by ButterKnife.bind in onViewCreated and set back to null by the generated
     * binding's unbind, so these are usable only while the view exists.
     */
    @BindView(R.id.input_id_type)
    CustomOuterInput inputIdType;

    @BindView(R.id.input_placeof_issuance)
    CustomOuterInput inputPlaceOfIssuance;

    @BindView(R.id.input_id_number)
    CustomOuterInput inputIdNumber;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;

    private final String TAG = "NewReceiverIdDetailsFragment";

    /**
     * Built in init, and only the ID-number widget is registered with it; its success and failure
     * callbacks drive the proceed button's background.
     */
    WidgetValidator validator;

    /**
     * Filled by getList from onViewCreated and handed as-is to the district search screen as its
     * "allItem" list.
     */
    private ArrayList<GenericSearchModel> districtSearchModelList = new ArrayList<>();
    /**
     * Holds the value of the last district chosen in openDistrictList.
     */
    private String districtValue = "";

    @Override
    public void onPinReceivedSuccessfully() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_receiver_id_details_fragment,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because every later step dereferences the bound input fields.
        ButterKnife.bind(this, view);
        setUpMaterialInputWithHints();
        init();
        // Preloads the districts so openDistrictList has items to show; each JSON object must
        // carry both a "DistrictId" and a "District" key.
        getList("DistrictId", "District");

    }

    /**
     * Only the ID number is validated live; ID type and place of issuance are checked only when
     * proceed is clicked.
     */
    private void init() {
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_id_number);
        payMoneyReceiverIdDetailsClickHandlers();
    }

    private void setUpMaterialInputWithHints() {
        //set hint and helper text to be shown if necessary
        inputIdType.setHelperTextAndHintText("ID type", "Select receiver's id type");
        inputIdType.setDrawable();
        inputPlaceOfIssuance.setHelperTextAndHintText("Place of issuance", "Select receiver's id issued place");
        inputPlaceOfIssuance.setDrawable();

        inputIdNumber.setHelperTextAndHintText("ID number", "Enter receiver's id number");

        //attach text watcher if necessary
        setMaterialTextWatcher(inputIdNumber, R.id.input_id_number);
    }

    /**
     * On every change to the ID-number text, re-runs isIDNumberValid, which also shows or clears
     * the field error, and reports the result to the validator. The id argument picks the check,
     * and any other id does nothing.
     */
    private void setMaterialTextWatcher(CustomOuterInput customOuterInput, int id) {
        customOuterInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (id == R.id.input_id_number) {
                    if (inputIdNumber.getEditText().getText().toString() != null) {
                        validator.updateWidgetState(R.id.input_id_number, isIDNumberValid());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Returns false and shows the invalid-ID-type error when the field is empty; otherwise clears
     * the error and returns true.
     */
    private boolean isValidIdType(){
        if(inputIdType.getEditText().getText().toString().isEmpty()){
            inputIdType.setError(getResources().getString(R.string.invalid_id_type));
            return false;
        }else{
            inputIdType.setError(null);
            return true;

        }
    }
    private boolean isValidIssuePlace(){
        if(inputPlaceOfIssuance.getEditText().getText().toString().isEmpty()){
            inputPlaceOfIssuance.setError(getResources().getString(R.string.err_invalid_issued_place));
            return false;
        }else{
            inputPlaceOfIssuance.setError(null);
            return true;

        }
    }
    /**
     * Same empty check for the ID number; it runs on each keystroke and again on proceed.
     */
    private boolean isIDNumberValid() {
        if (inputIdNumber.getEditText().getText().toString().isEmpty()) {
            inputIdNumber.setError(getString(R.string.invalid_id_number));
            return false;
        } else {
            inputIdNumber.setError(null);
            return true;
        }
    }
    @OnClick(R.id.fab_proceed)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab_proceed:
                // && short-circuits, so only the first empty field in the order ID type, place,
                // number gets its error shown. Example: if ID type and number are both empty, only
                // ID type shows an error on this click.
                if(isValidIdType() && isValidIssuePlace() && isIDNumberValid()){
                    // Navigates without passing a bundle, so the chosen values are not forwarded
                    // from here.
                    addFragmentToHostActivity(FragmentMapper
                            .getFragmentFromLayoutId(R.layout.fragment_pay_basic_details),
                            getString(R.string.title_basic_details));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tapping these fields opens pickers, and the picked text is written back into the field.
     */
    private void payMoneyReceiverIdDetailsClickHandlers() {
        inputIdType.getEditText().setOnClickListener(view -> {
            openBottomSheetFragmentForIdType();
        });
        inputPlaceOfIssuance.getEditText().setOnClickListener(view -> {
            openDistrictList();
        });
    }
    /**
     * Maps each UserKYCModel to an option that uses the name as both title and key and keeps the
     * id; an empty input list gives an empty result.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> itemsList) {
        List<GenericOptionModel> optionItemsList = new ArrayList<>();

        for (UserKYCModel userKYCModel : itemsList) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(userKYCModel.getName());
            genericOptionModel.setKey(userKYCModel.getName());
            genericOptionModel.setId(userKYCModel.getId());
            optionItemsList.add(genericOptionModel);
        }
        return optionItemsList;
    }

    /**
     * Each entry's id is its array index as a string. Example: the third template gets id "2".
     */
    private List<UserKYCModel> getDocumentType() {
        List<UserKYCModel> realIdList = new ArrayList<>();

        String[] realIdTypeTemplates = getResources().getStringArray(R.array.document_type_template);

        for (int i = 0; i < realIdTypeTemplates.length; i++) {
            realIdList.add(new UserKYCModel(i + "", realIdTypeTemplates[i]));
        }

        return realIdList;
    }

    private void openBottomSheetFragmentForIdType() {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The cast holds because getRespectiveList always builds an ArrayList.
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(getDocumentType()));
        bundle.putString("title", "Document Type");

        optionBottomSheetFragment.setArguments(bundle);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        // The row click copies the chosen option's title into the ID-type field.
        optionBottomSheetFragment.setRowClickListener(userKYCModel -> {
            inputIdType.getEditText().setText(userKYCModel.getTitle() );
        });
    }

    /**
     * Only ID-number validity reaches these callbacks; the button stays clickable either way.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        proceedButton.changeBackground(true);

    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedButton.changeBackground(false);

    }

    /**
     * Serialises districtArray's result, reparses it, and for each object reads the id and name
     * keys into a GenericSearchModel tagged with the DEPOSIT_MONEY module name. On a JSONException
     * the loop stops, the entries already added stay in the list, and the trace is printed.
     */
    private void getList(String id, String name) {
        String districtJson = districtArray().toString();
        try {
            JSONArray jsonArray = new JSONArray(districtJson);

            for (int i = 0; i < jsonArray.length(); i++) {
                districtSearchModelList.add(new GenericSearchModel(jsonArray.getJSONObject(i).getString(id),
                        jsonArray.getJSONObject(i).getString(name),
                        Constants.HistoryModule.DEPOSIT_MONEY.name()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses Mocker.getUpdatedDistrictList() as a JSON object and returns its "Districts" array,
     * or null if parsing fails.
     */
    private JSONArray districtArray() {
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(Mocker.getUpdatedDistrictList());
            jsonArray = jsonObject.getJSONArray("Districts");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Opens the search screen with the preloaded districts as all items, an empty recent list, the
     * KYC_DISTRICT module name and an empty title.
     */
    private void openDistrictList() {
        ArrayList<GenericSearchModel> all = districtSearchModelList;
        ArrayList<GenericSearchModel> recent = new ArrayList<>();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", all);
        bundle.putParcelableArrayList("recentItem", recent);
        bundle.putString("ModuleName", Constants.HistoryModule.KYC_DISTRICT.name());

        GenericSearchListFragment genericSearchListFragment = new GenericSearchListFragment();
        genericSearchListFragment.setArguments(bundle);

        addFragmentToHostActivity(genericSearchListFragment, "");

        // On selection, fills the place field, stores the value, marks input_receiver_district
        // valid in the validator and restores the "Send Money" toolbar title.
        genericSearchListFragment.setListener(searchModel -> {
            inputPlaceOfIssuance.getEditText().setText(searchModel.getValue());
            districtValue = searchModel.getValue();
            validator.updateWidgetState(R.id.input_receiver_district, true);
            setTitleInToolbar("Send Money");
        });
    }

}
