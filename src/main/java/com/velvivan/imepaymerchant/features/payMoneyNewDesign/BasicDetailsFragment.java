/*
 * Collects the receiver's gender, relation, purpose, occupation and, when needed, mobile number
 * for a pay-money transaction, then hands everything to the next screen. init reads the fragment
 * arguments, parses the option lists from a JSON string and registers fields with a
 * WidgetValidator. setUpMaterialInputWithHints then configures the bound inputs, so
 * ButterKnife.bind, init and setup must run in that order. Each field opens a bottom sheet, and
 * the chosen title is written into the field's text. The field's text watcher reports that text to
 * the validator, whose callbacks recolour the proceed button. A non-null GME response selects the
 * GME path both at setup and on proceed; on that path the values go into the payload model and the
 * next screen depends on its bank-detail flag.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyReceiverDetail;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.fragments.FragmentMapper;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.UserKYCModel;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    /**
     * Assigned by the generated binding class during ButterKnife.bind and reset to null by its
     * unbind, so these views are usable only between those calls.
     */
    @BindView(R.id.input_gender)
    CustomOuterInput inputGender;

    @BindView(R.id.input_relation)
    CustomOuterInput inputRelation;

    @BindView(R.id.input_purpose)
    CustomOuterInput inputPurpose;

    @BindView(R.id.input_occupation)
    CustomOuterInput inputOccupation;

    @BindView(R.id.input_receiver_mobile_number)
    CustomOuterInput inputReceiverMobileNumber;

    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;

    PayMoneyReceiverDetail payMoneyReceiverDetail;

    private boolean isReceiverFromGmePay = true;

    /**
     * Created in init. The four selection fields are always registered; the mobile field is
     * registered only when the GME response has no receiver phone.
     */
    WidgetValidator validator;

    private ArrayList<GenericOptionModel> purposeModelList = new ArrayList<>();
    private ArrayList<GenericOptionModel> relationModelList = new ArrayList<>();

    /**
     * Parsed from basicDetailsString in init; it supplies the Relationship, Purpose and Occupation
     * arrays that the bottom sheets list.
     */
    JSONObject basicDetails;

    String basicDetailsString;

    /**
     * Forwarded unchanged under "payIcnInfo" on both proceed paths.
     */
    private PayMoneyIcnInfo payMoneyIcnInfo;

    /**
     * Filled from the inputs and forwarded only on the GME path.
     */
    private GmePayloadModel gmePayloadModel;

    /**
     * Whether this is null decides between the GME and non-GME paths, both in setup and in
     * onClick.
     */
    private GmePayResponse gmePayResponse;

    /**
     * Forwarded only on the non-GME path.
     */
    String idNumber;

    private String TAG = "BasicDetailsFragment";

    /**
     * Holds a formatted, validated number. The mobile field's watcher resets it to null on every
     * edit, and isReceiverMobileNumberValid sets it again only when the entry passes.
     */
    private String receiverPhoneNumber;

    /**
     * Inflates without attaching, since the fragment manager adds the returned view to the
     * container itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_basic_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setUpMaterialInputWithHints, which touches the bound views.
        // init must also come before it, because that method uses the validator created there.
        ButterKnife.bind(this, view);
        init();
        setUpMaterialInputWithHints();
    }

    private void init() {
        // With no arguments every model stays null, basicDetails is never parsed and the screen
        // takes the non-GME path.
        Bundle bundle = getArguments();
        if (bundle != null) {
            gmePayResponse = (GmePayResponse) bundle.getSerializable("gmeIcnInfo");
            gmePayloadModel = (GmePayloadModel) bundle.getSerializable("gmePayloadModel");
            payMoneyReceiverDetail = (PayMoneyReceiverDetail) bundle.getSerializable("payMoneyReceiverDetail");
            basicDetailsString = bundle.getString("basicDetails");
            payMoneyIcnInfo = (PayMoneyIcnInfo) bundle.getSerializable("payIcnInfo");
            idNumber = bundle.getString("idNumber");

            // A parse failure is only printed, and basicDetails keeps its earlier value.
            try {
                basicDetails = new JSONObject(basicDetailsString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The mobile field is not registered here. setUpMaterialInputWithHints adds it only when
        // the GME response lacks a phone, so otherwise the validator tracks just these four
        // widgets.
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_gender);
        validator.registerWidgetForValidation(R.id.input_relation);
        validator.registerWidgetForValidation(R.id.input_purpose);
        validator.registerWidgetForValidation(R.id.input_occupation);
    }


    private void setUpMaterialInputWithHints() {
        if (gmePayResponse != null) {
            // The mobile field is shown and validated only when the GME response's receiver phone
            // is null or empty. When the response has a phone, onClick uses it instead.
            if (gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverPhone() == null || gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverPhone().isEmpty()) {
                inputReceiverMobileNumber.setVisibility(View.VISIBLE);
                validator.registerWidgetForValidation(R.id.input_receiver_mobile_number);
                inputReceiverMobileNumber.setHelperTextAndHintText(getString(R.string.mobile_number), getString(R.string.assistive_receiver_mobile_number));
                // Passes 10, the same length that isReceiverMobileNumberValid requires.
                inputReceiverMobileNumber.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
                setMaterialTextWatcher(inputReceiverMobileNumber, R.id.input_receiver_mobile_number);
            }
            inputGender.setHelperTextAndHintText(getString(R.string.gender), "");
            inputGender.setDrawable();
            inputOccupation.setHelperTextAndHintText(getString(R.string.occupation), getString(R.string.hint_occupation));
            inputOccupation.setDrawable();
        } else {
            inputOccupation.setDrawable();
            inputOccupation.setHelperTextAndHintText(getString(R.string.occupation), getString(R.string.hint_occupation));
        }
        // These run on both paths after the branch above, so the gender hint set here is the one
        // that remains.
        inputGender.setHelperTextAndHintText(getString(R.string.gender), "Select receiver's gender");
        inputGender.setDrawable();
        inputRelation.setHelperTextAndHintText("Relation", "Select receiver's relation to sender");
        inputRelation.setDrawable();
        inputPurpose.setHelperTextAndHintText("Purpose", "Select purpose of receiving remittance");
        inputPurpose.setDrawable();

        setMaterialTextWatcher(inputGender, R.id.input_gender);
        setMaterialTextWatcher(inputRelation, R.id.input_relation);
        setMaterialTextWatcher(inputPurpose, R.id.input_purpose);
        setMaterialTextWatcher(inputOccupation, R.id.input_occupation);

        // Fields are filled by picking from a bottom sheet. The picked title set into the text
        // fires the watcher added above.
        inputGender.getEditText().setOnClickListener(v -> openBottomSheetFragmentForGender());
        inputRelation.getEditText().setOnClickListener(v -> openBottomSheetFragmentForRelation());
        inputPurpose.getEditText().setOnClickListener(v -> openBottomSheetFragmentForPurpose());
        inputOccupation.getEditText().setOnClickListener(v -> openBottomSheetFragmentForOccupation());
    }

    /**
     * Adds one watcher per field, and the id picks which rule applies. Selection fields only ever
     * report true, and only when non-empty, so clearing one sends nothing to the validator.
     */
    private void setMaterialTextWatcher(CustomOuterInput input, final int id) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.input_gender:
                        if (!inputGender.getEditText().getText().toString().isEmpty()) {
                            validator.updateWidgetState(R.id.input_gender, true);
                        }
                        break;
                    case R.id.input_relation:
                        if (!inputRelation.getEditText().getText().toString().isEmpty()) {
                            validator.updateWidgetState(R.id.input_relation, true);
                        }
                        break;
                    case R.id.input_purpose:
                        if (!inputPurpose.getEditText().getText().toString().isEmpty()) {
                            validator.updateWidgetState(R.id.input_purpose, true);
                        }
                        break;
                    case R.id.input_occupation:
                        if (!inputOccupation.getEditText().getText().toString().isEmpty()) {
                            validator.updateWidgetState(R.id.input_occupation, true);
                        }
                        break;
                    case R.id.input_receiver_mobile_number:
                        // Cleared before checking so that a number that was valid and then edited
                        // is not sent. An empty field leaves it null and reports nothing to the
                        // validator.
                        receiverPhoneNumber = null;
                        if (!inputReceiverMobileNumber.getEditText().getText().toString().isEmpty()) {
                            validator.updateWidgetState(R.id.input_receiver_mobile_number, isReceiverMobileNumberValid());
                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * An empty field counts as valid and clears the error. Any length other than 10 is invalid. A
     * 10-digit entry is formatted and then checked, and receiverPhoneNumber is updated only when
     * that check passes.
     */
    private boolean isReceiverMobileNumberValid() {
        // Trimmed before measuring, so surrounding spaces do not count toward the 10 characters.
        // Nine characters return false with an error. Exactly ten are passed to
        // Utils.getFormattedPhoneNumber, and the formatted value is what Utils.isValidNumber
        // checks and what gets stored.
        String mobileNumber = inputReceiverMobileNumber.getEditText().getText().toString().trim();
        if (mobileNumber.length() > 0) {
            if (mobileNumber.length() == 10) {
                mobileNumber = Utils.getFormattedPhoneNumber(mobileNumber);
                if (Utils.isValidNumber(mobileNumber)) {
                    inputReceiverMobileNumber.setError(null);
                    receiverPhoneNumber = mobileNumber;
                    return true;
                } else {
                    inputReceiverMobileNumber.setError("Enter valid user mobile number");
                    return false;
                }
            } else {
                inputReceiverMobileNumber.setError("Enter valid user mobile number");
                return false;
            }
        } else {
            inputReceiverMobileNumber.setError(null);
            return true;
        }
    }

    /**
     * Reads the field texts at click time. With a GME response it writes them into gmePayloadModel
     * and routes by the model's bank-detail flag. Without one it sends them as plain strings with
     * idNumber, always to the review screen.
     */
    @OnClick(R.id.fab_proceed)
    public void onClick(View v) {
        if (v.getId() == R.id.fab_proceed) {
            if (gmePayResponse != null) {
                // The relation text is stored both as the relation type and as the relationship.
                gmePayloadModel.setrGender(inputGender.getEditText().getText().toString());
                gmePayloadModel.setRelationType(inputRelation.getEditText().getText().toString());
                gmePayloadModel.setRelationship(inputRelation.getEditText().getText().toString());
                gmePayloadModel.setPurposeOfRemittance(inputPurpose.getEditText().getText().toString());
                gmePayloadModel.setrOccupation(inputOccupation.getEditText().getText().toString());
                // A phone from the GME response wins over typed input. Otherwise this is the typed
                // number if it passed validation, or null if it did not.
                if (gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverPhone() != null && !gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverPhone().isEmpty())
                    gmePayloadModel.setReceiverMobileNumber(gmePayResponse.getResponseData().getGmeIcnInfo().getReceiverPhone());
                else
                    gmePayloadModel.setReceiverMobileNumber(receiverPhoneNumber);

                // Besides the updated payload, purpose, relation and occupation also travel as
                // separate strings; gender goes only inside the payload.
                Bundle bundle = new Bundle();
                bundle.putSerializable("payIcnInfo", payMoneyIcnInfo);
                bundle.putSerializable("gmeIcnInfo", gmePayResponse);
                bundle.putSerializable("gmePayloadModel", gmePayloadModel);
                bundle.putString("purpose", inputPurpose.getEditText().getText().toString());
                bundle.putString("relation", inputRelation.getEditText().getText().toString());
                bundle.putString("occupation", inputOccupation.getEditText().getText().toString());
                // The flag matches "Yes" in any letter case, so "yes" routes to cheque details.
                // Null or any other value, such as "No", goes straight to review.
                if (gmePayloadModel.getIsBankDetailRequired() != null && gmePayloadModel.getIsBankDetailRequired().equalsIgnoreCase("Yes")) {
                    addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_gme_pay_cheque_details), "Pay Money", bundle);
                } else {
                    addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_pay_review_details), "Pay Money", bundle);
                }
            } else {
                // gmePayResponse is null here, so the "gmeIcnInfo" key carries null. Gender
                // travels as its own string because the payload model is not forwarded on this
                // path.
                Bundle bundle = new Bundle();
                bundle.putSerializable("payIcnInfo", payMoneyIcnInfo);
                bundle.putString("purpose", inputPurpose.getEditText().getText().toString());
                bundle.putString("relation", inputRelation.getEditText().getText().toString());
                bundle.putString("occupation", inputOccupation.getEditText().getText().toString());
                bundle.putString("gender", inputGender.getEditText().getText().toString());
                bundle.putSerializable("gmeIcnInfo", gmePayResponse);
                bundle.putString("idNumber", idNumber);

                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_pay_review_details), "Pay Money", bundle);
            }
        }
    }

    /**
     * Validator callback for the all-valid case passes true to changeBackground; the failure
     * callback below passes false.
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
     * Returns the array under the case-sensitive key "Relationship". If the key is missing or not
     * an array, it returns null and only prints the JSONException.
     */
    private JSONArray relationArray() {
        JSONArray relation = null;
        try {
            relation = basicDetails.getJSONArray("Relationship");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return relation;
    }

    /**
     * Same lookup and null-on-failure rule, for the "Purpose" key.
     */
    private JSONArray purposeArray() {
        JSONArray purpose = null;
        try {
            purpose = basicDetails.getJSONArray("Purpose");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return purpose;
    }

    /**
     * Same lookup and null-on-failure rule, for the "Occupation" key.
     */
    private JSONArray occupationArray() {
        JSONArray occupation = null;
        try {
            occupation = basicDetails.getJSONArray("Occupation");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return occupation;
    }

    /**
     * Looks the array up again on every pass and uses the index as the id, so ["A","B"] becomes
     * entries with ids "0" and "1". An element that getString rejects is skipped without stopping
     * the loop.
     */
    private List<UserKYCModel> getPurposeList() {
        List<UserKYCModel> purposeList = new ArrayList<>();

        for (int i = 0; i < purposeArray().length(); i++) {
            try {
                purposeList.add(new UserKYCModel(i + "", purposeArray().getString(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return purposeList;
    }

    /**
     * Same index-as-id mapping over the Relationship array.
     */
    private List<UserKYCModel> getRelationList() {
        List<UserKYCModel> relationList = new ArrayList<>();

        for (int i = 0; i < relationArray().length(); i++) {
            try {
                relationList.add(new UserKYCModel(i + "", relationArray().getString(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return relationList;
    }

    /**
     * Same index-as-id mapping over the Occupation array.
     */
    private List<UserKYCModel> getOccupationList() {
        List<UserKYCModel> occupationModelList = new ArrayList<>();

        for (int i = 0; i < occupationArray().length(); i++) {
            try {
                occupationModelList.add(new UserKYCModel(i + "", occupationArray().getString(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return occupationModelList;
    }

    /**
     * Passes the options under "genericModels" with a title and writes the picked title into the
     * relation field. The cast relies on getRespectiveList returning an ArrayList.
     */
    private void openBottomSheetFragmentForRelation() {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(getRelationList()));
        args.putString("title", "Relation");
        optionBottomSheetFragment.setArguments(args);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        // Set after show, which only schedules the fragment transaction, so the sheet is not yet
        // on screen when this runs.
        optionBottomSheetFragment.setRowClickListener(genericOptionModel -> inputRelation.getEditText().setText(genericOptionModel.getTitle()));
    }

    private void openBottomSheetFragmentForPurpose() {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(getPurposeList()));
        args.putString("title", "Purpose");
        optionBottomSheetFragment.setArguments(args);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        optionBottomSheetFragment.setRowClickListener(genericOptionModel -> inputPurpose.getEditText().setText(genericOptionModel.getTitle()));
    }

    private void openBottomSheetFragmentForOccupation() {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle args = new Bundle();

        args.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(getOccupationList()));
        args.putString("title", "Occupation");
        optionBottomSheetFragment.setArguments(args);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        optionBottomSheetFragment.setRowClickListener(genericOptionModel -> inputOccupation.getEditText().setText(genericOptionModel.getTitle()));
    }

    /**
     * Gender options come from Utils.genderList rather than from the basicDetails JSON.
     */
    private void openBottomSheetFragmentForGender() {
        OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(Utils.genderList()));
        args.putString("title", "Gender");
        optionBottomSheetFragment.setArguments(args);
        optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
        optionBottomSheetFragment.setRowClickListener(genericOptionModel -> inputGender.getEditText().setText(genericOptionModel.getTitle()));
    }


    /**
     * Maps each entry to an option whose title and key are both the name, keeping the id. The
     * title written back into a field is therefore the plain name.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> value) {
        List<GenericOptionModel> genericOptionModel = new ArrayList<>();
        for (UserKYCModel userModel : value) {
            GenericOptionModel genericModel = new GenericOptionModel();
            genericModel.setTitle(userModel.getName());
            genericModel.setKey(userModel.getName());
            genericModel.setId(userModel.getId());
            genericOptionModel.add(genericModel);
        }
        return genericOptionModel;
    }

    /**
     * Required by the base class; this screen does nothing here.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }
}
