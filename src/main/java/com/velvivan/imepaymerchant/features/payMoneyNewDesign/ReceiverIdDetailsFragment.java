/*
 * Builds the receiver identity screen of a pay-money flow: birth date, ID type, place of issuance,
 * ID number, issue date and expiry date. It either collects them or shows them, then passes them
 * to the next screen. The arguments carry either a GmePayResponse or a PayMoneyIcnInfo, and
 * setUpMaterialInputWithHints picks the layout from them: manual entry with pickers, read-only
 * prefilled fields, or prefilled editable fields. The click handler copies the field text into the
 * shared GmePayloadModel and opens the next fragment with a bundle under the same keys this screen
 * received. District options are parsed once, when the view is created.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.commons.DatePickerDialogAD;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyReceiverDetail;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.dialog.DatePickerDialogV2;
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
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WidgetValidatorListener so the validator's pass or fail result can recolor the
 * proceed button.
 */
public class ReceiverIdDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    /**
     * Holds the new-ID and confirm-ID buttons; it is shown in both GmePayResponse branches and
     * hidden in the PayMoneyIcnInfo branch.
     */
    @BindView(R.id.ll_button_container)
    LinearLayout linearLayoutButtonContainer;

    /**
     * These three rows are toggled as whole blocks; the expiry row is also hidden or shown at
     * runtime depending on the chosen ID type.
     */
    @BindView(R.id.ll_birthdate)
    LinearLayout linearLayoutBirthdate;
    @BindView(R.id.ll_issue_date)
    LinearLayout linearLayoutIssueDate;
    @BindView(R.id.ll_expiry_date)
    LinearLayout linearLayoutExpiryDate;

    /**
     * Each date uses a pair of inputs: a "BsAd" format field whose text selects the date picker,
     * and the date field that receives the picked value.
     */
    @BindView(R.id.input_birth_date)
    CustomOuterInput inputBirthdate;
    @BindView(R.id.input_birthdate_bs_ad)
    CustomOuterInput inputBirthdateBsAd;
    @BindView(R.id.tv_id_picture)
    NunitoRegularTextView tvIdPicture;
    @BindView(R.id.iv_citizenship)
    AppCompatImageView ivCitizenship;
    @BindView(R.id.input_id_type)
    CustomOuterInput inputIdType;
    @BindView(R.id.input_placeof_issuance)
    CustomOuterInput inputPlaceOfIssuance;
    @BindView(R.id.input_id_number)
    CustomOuterInput inputIdNumber;
    @BindView(R.id.input_issue_date)
    CustomOuterInput inputIssueDate;
    @BindView(R.id.input_issue_date_bs_ad)
    CustomOuterInput inputIssueDateBsAd;
    @BindView(R.id.input_expiry_date)
    CustomOuterInput inputExpiryDate;
    @BindView(R.id.input_expiry_date_bs_ad)
    CustomOuterInput inputExpiryDateBsAd;
    @BindView(R.id.btn_new_id)
    NunitoRegularTextView btnNewId;
    @BindView(R.id.btn_confirm_id)
    NunitoRegularTextView btnConfirmId;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton proceedButton;

    /**
     * When non-null, this selects the GME layout in setUpMaterialInputWithHints and supplies the
     * commission TDS value used in onClick.
     */
    GmePayResponse gmePayResponse;
    /**
     * Built in init; only the ID number widget is registered, so only that field drives
     * onAllWidgetValidationSuccess and onAllWidgetValidationFailed.
     */
    WidgetValidator validator;
    /**
     * Comes from the arguments and is mutated in place by onClick before it is put back into the
     * outgoing bundle.
     */
    private GmePayloadModel gmePayloadModel;
    private PayMoneyReceiverDetail payMoneyReceiverDetail;
    private PayMoneyIcnInfo payMoneyIcnInfo;
    private String basicDetails;
    private String receiver = "gme";
    /**
     * Starts false. When true, isIdExpiryDateValid skips the expiry check, so a hidden expiry
     * field never blocks confirmation.
     */
    private boolean isExpiryDateInvisible;
    private final String TAG = "RecieverIdDetailsFragment";

    /**
     * Filled by getList and handed whole to the district search screen in openDistrictList.
     */
    private ArrayList<GenericSearchModel> districtSearchModelList;
    /**
     * Key of the district picked in openDistrictList. It stays empty until a pick is made, and
     * that empty value is what onClick copies into setrIdPlaceOfIssue.
     */
    private String districtValue = "";


    /**
     * The list is created here so that onViewCreated can safely clear it and refill it each time
     * the view is rebuilt.
     */
    public ReceiverIdDetailsFragment() {
        districtSearchModelList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receiver_id_details_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to run first, because init's validator and the setup code below both touch
        // the bound views.
        ButterKnife.bind(this, view);
        setTitleInToolbar("Receiver Id Details");
        // init must run before the setup step, which branches on gmePayResponse and
        // payMoneyIcnInfo loaded from the arguments.
        init();
        setUpMaterialInputWithHints();
        // The list is cleared before reloading; without this, every recreation of the view would
        // append a second copy of all districts.
        districtSearchModelList.clear();
        getList("DistrictId", "District");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs init again only on a fresh start, meaning the host activity holds no saved main
        // fragment state and this fragment has no saved instance state.
        if (((TransactionWithLaterPinRequestActivity) getActivity()).getSavedMainFragmentState() == null
                && savedInstanceState == null) {
            init();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test", "TEST...");
    }

    /**
     * Reads the four argument keys under the names onClick writes them with, then creates a new
     * validator; argument values are left untouched when there are no arguments.
     */
    private void init() {
        if (getArguments() != null) {
            gmePayResponse = (GmePayResponse) getArguments().getSerializable("gmeIcnInfo");
            gmePayloadModel = (GmePayloadModel) getArguments().getSerializable("gmePayloadModel");
            payMoneyIcnInfo = (PayMoneyIcnInfo)getArguments().getSerializable("payIcnInfo");
            basicDetails = getArguments().getString("basicDetails");
        }
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_id_number);
    }

    /**
     * Chooses one of three layouts. A GME response without receiver doc info gives empty manual
     * inputs with pickers; a GME response with doc info gives read-only prefilled fields;
     * otherwise an ICN info with a receiver name gives prefilled editable fields. The ID number
     * watcher is attached in every case.
     */
    private void setUpMaterialInputWithHints() {
        setMaterialTextWatcher(inputIdNumber, R.id.input_id_number);

        // In both GME layouts the floating proceed button is hidden, which leaves the confirm and
        // new-ID buttons as the ways forward.
        if (gmePayResponse != null) {
            proceedButton.hide();
            // No document on file, so every input starts empty and gets a click handler that opens
            // a picker or list.
            if (gmePayResponse.getResponseData().getReceiverDocInfo() == null) {

                linearLayoutBirthdate.setVisibility(View.VISIBLE);
                linearLayoutIssueDate.setVisibility(View.VISIBLE);
                linearLayoutExpiryDate.setVisibility(View.VISIBLE);
                linearLayoutButtonContainer.setVisibility(View.VISIBLE);

                inputBirthdateBsAd.setTextAndHelperText(getString(R.string.dateformate_bs), "", "");
                inputBirthdateBsAd.setDrawable();

                inputBirthdate.setHelperTextAndHintText(getString(R.string.birthdate), getString((R.string.hint_select_receiver_birthdate)));
                inputIdType.setHelperTextAndHintText("ID type", "Select receiver's id type");
                inputIdType.setDrawable();
                inputPlaceOfIssuance.setHelperTextAndHintText("Place of issuance", "Select receiver's id issued place");
                inputPlaceOfIssuance.setDrawable();
                inputIdNumber.setHelperTextAndHintText("ID number", "Enter receiver's id number");
                inputBirthdate.setDrawable();

                inputIssueDateBsAd.setTextAndHelperText(getString(R.string.dateformate_bs), "", "");
                inputIssueDateBsAd.setDrawable();
                inputIssueDate.setHelperTextAndHintText(getString(R.string.id_issue_date1), getString(R.string.hint_id_issued_date));
                inputIssueDate.setDrawable();


                inputExpiryDateBsAd.setTextAndHelperText(getString(R.string.dateformate_bs), "", "");
                inputExpiryDateBsAd.setDrawable();
                inputExpiryDate.setHelperTextAndHintText(getString(R.string.expiry_date1), getString(R.string.hint_expiry_date));
                inputExpiryDate.setDrawable();
                // Click handlers are attached only in this manual branch; the prefilled branch
                // leaves its fields without pickers.
                payMoneyReceiverIdDetailsClickHandlers();

            } else {

                // The expiry row is shown only when the response holds a non-empty valid-till
                // value; an empty or null value hides it and sets the flag that skips expiry
                // validation.
                if (gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverIdValidTill() != null &&
                        !gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverIdValidTill().isEmpty()) {
                    linearLayoutExpiryDate.setVisibility(View.VISIBLE);
                    isExpiryDateInvisible = false;
                } else {
                    linearLayoutExpiryDate.setVisibility(View.GONE);
                    isExpiryDateInvisible = true;
                }

                linearLayoutBirthdate.setVisibility(View.VISIBLE);
                linearLayoutIssueDate.setVisibility(View.VISIBLE);
                linearLayoutButtonContainer.setVisibility(View.VISIBLE);

                // The place-of-issue id is copied from the response here because districtValue
                // stays empty in this branch, where no district is picked.
                gmePayloadModel.setReceiverIdIssuePlaceId(gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverIdPlaceOfIssueId());


                inputBirthdateBsAd.setTextAndHelperText(gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverIdDobDateFormat(), "", "");
                inputBirthdateBsAd.setDrawable();
                makeViewReadOnly(inputBirthdateBsAd);

                inputBirthdate.setTextAndHelperText(gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverDob(), getString(R.string.birthdate), getString((R.string.hint_select_receiver_birthdate)));
                inputBirthdate.setDrawable();
                makeViewReadOnly(inputBirthdate);

                inputIssueDateBsAd.setTextAndHelperText(gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverIdIssueDateFormat(), "", "");
                inputIssueDateBsAd.setDrawable();
                makeViewReadOnly(inputIssueDateBsAd);

                inputIssueDate.setTextAndHelperText(gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverIdIssuedDate(), getString(R.string.id_issue_date1), getString(R.string.hint_id_issued_date));
                inputIssueDate.setDrawable();
                makeViewReadOnly(inputIssueDate);

                inputExpiryDateBsAd.setTextAndHelperText(gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverIdExpDateFormat(), "", "");
                inputExpiryDateBsAd.setDrawable();
                makeViewReadOnly(inputExpiryDateBsAd);

                inputExpiryDate.setTextAndHelperText(gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverIdValidTill(), getString(R.string.expiry_date1), getString(R.string.hint_expiry_date));
                inputExpiryDate.setDrawable();
                makeViewReadOnly(inputExpiryDate);

                inputIdType.setTextAndHelperText(gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverIdType(), "ID type", "Select receiver's id type");
                inputIdType.setDrawable();
                makeViewReadOnly(inputIdType);

                inputPlaceOfIssuance.setTextAndHelperText(gmePayResponse.getResponseData().getReceiverDocInfo().
                        getReceiverIdPlaceOfIssue(), "Place of issuance", "Select receiver's id issued place");
                inputPlaceOfIssuance.setDrawable();
                makeViewReadOnly(inputPlaceOfIssuance);

                inputIdNumber.setTextAndHelperText(gmePayResponse.getResponseData().getReceiverDocInfo().getReceiverIdNumber(), "ID number", "Enter receiver's id number");
                // The ID number is disabled on the input wrapper as well as on its inner EditText,
                // unlike the other read-only fields.
                inputIdNumber.setEnabled(false);
                makeViewReadOnly(inputIdNumber);
            }

        }

        else if (payMoneyIcnInfo != null){
            // Unlike the GME branches, the ICN branch uses the floating proceed button.
            proceedButton.show();
            // The ID fields are filled only when the receiver name is non-null; otherwise the
            // proceed button stays visible but is not explicitly enabled here.
            if (payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getReceiverName()!=null){

                inputIdType.setHelperTextAndHintText("ID type", "Select receiver's id type");
                inputIdType.setDrawable();
                inputIdType.getEditText().setText(payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getReceiverIdDescription());
                inputPlaceOfIssuance.setHelperTextAndHintText("Place of issuance", "Select receiver's id issued place");
                inputPlaceOfIssuance.setDrawable();
                inputPlaceOfIssuance.getEditText().setText(payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getIdIssuePlace());
                inputIdNumber.setHelperTextAndHintText("ID number", "Enter receiver's id number");
                inputIdNumber.getEditText().setText(payMoneyIcnInfo.getResponseData().getPayMoneyReceiverDetail().getIdNumber());

                // The button is enabled directly rather than through the validator, because its
                // prefilled ID number may never trigger a text change.
                proceedButton.changeBackground(true);
                proceedButton.setEnabled(true);
                proceedButton.setClickable(true);
            }

            // The confirm and new-ID buttons are hidden in this branch, so only proceed can move
            // the flow forward.
            linearLayoutButtonContainer.setVisibility(View.GONE);

        }

    }


    /**
     * Disabling the field and removing its focusability keep both typing and the keyboard away
     * from a prefilled value.
     */
    private void makeViewReadOnly(CustomOuterInput input) {
        input.getEditText().setEnabled(false);
        input.getEditText().setFocusable(false);
    }


    /**
     * Only the ID number field gets real logic: on every keystroke it revalidates, updates the
     * field's error text and reports the result to the validator.
     */
    private void setMaterialTextWatcher(CustomOuterInput input, int id) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (id == R.id.input_id_number && inputIdNumber.getEditText().getText() != null) {
                    validator.updateWidgetState(R.id.input_id_number, isIDNumberValid());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Checks only that the field is non-empty, as do the other validators below. Each one shows or
     * clears its field's error as a side effect.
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

    private boolean isManualIdDetailsValid() {
        // The non-short-circuit & operator makes every check run even after one fails, so all
        // empty fields show their errors at once instead of only the first.
        return isBirthdateValid() & isIdTypeValid() & isPlaceOfIssueValid() & isIDNumberValid()
                & isIdIssueDateValid() & isIdExpiryDateValid();
    }

    private boolean isBirthdateValid() {
        if (inputBirthdate.getEditText().getText().toString().isEmpty()) {
            inputBirthdate.setError(getString(R.string.invalid_birth_date));
            return false;
        } else {
            inputBirthdate.setError(null);
            return true;
        }
    }

    private boolean isIdTypeValid() {
        if (inputIdType.getEditText().getText().toString().isEmpty()) {
            inputIdType.setError(getString(R.string.invalid_id_type));
            return false;
        } else {
            inputIdType.setError(null);
            return true;
        }
    }

    private boolean isPlaceOfIssueValid() {
        if (inputPlaceOfIssuance.getEditText().getText().toString().isEmpty()) {
            inputPlaceOfIssuance.setError(getString(R.string.invalid_issue_place));
            return false;
        } else {
            inputPlaceOfIssuance.setError(null);
            return true;
        }
    }

    private boolean isIdIssueDateValid() {
        if (inputIssueDate.getEditText().getText().toString().isEmpty()) {
            inputIssueDate.setError(getString(R.string.invalid_id_issue_date));
            return false;
        } else {
            inputIssueDate.setError(null);
            return true;
        }
    }

    private boolean isIdExpiryDateValid() {
        // A hidden expiry row counts as valid; for example, Citizenship selected as ID type gives
        // true here even when the expiry field is empty.
        if (isExpiryDateInvisible) {
            return true;
        }

        if (inputExpiryDate.getEditText().getText().toString().isEmpty()) {
            inputExpiryDate.setError(getString(R.string.invalid_id_expiry_date));
            return false;
        } else {
            inputExpiryDate.setError(null);
            return true;
        }
    }

    /**
     * The format text is matched case-insensitively against "AD", which opens the AD picker with
     * year limits. Any other text, including the initial format label, opens DatePickerDialogV2
     * with no limits set here.
     */
    private void openDatePicker(final EditText editText, String dateFormat, final Constants.PickerType pickerType) {
        if (dateFormat.equalsIgnoreCase("AD")) {

            DatePickerDialogAD datePickerDialog = new DatePickerDialogAD();
            datePickerDialog.setPickerType(pickerType);
            // The year range is relative to the current year Y: birth date from Y-94 up to Y-16,
            // issue date from Y-94 up to Y, expiry date from Y on.
            if (pickerType == Constants.PickerType.EXPIRY_DATE) {
                datePickerDialog.setMinYear(Calendar.getInstance().get(Calendar.YEAR));
            } else {
                datePickerDialog.setMinYear(Calendar.getInstance().get(Calendar.YEAR) - 94);
                datePickerDialog.setMaxYear(Calendar.getInstance().get(Calendar.YEAR) - (pickerType == Constants.PickerType.DOB ? 16 : 0));
            }
            datePickerDialog.setListenerV2(new DatePickerDialogAD.DatePickerDialogListenerV2() {
                @Override
                public void onDateSelectionComplete(String adDate) {

                    // The picked date string goes straight into the target field; a cancel leaves
                    // the field unchanged.
                    editText.setText(adDate);

                }

                @Override
                public void onDateSelectionCancelled() {

                }
            });
            // Both pickers use the same dialog tag whichever date field is being set.
            datePickerDialog.show(getChildFragmentManager(), "Date of Birth");

        } else {
            DatePickerDialogV2 datePickerDialog = new DatePickerDialogV2();
            datePickerDialog.setPickerType(pickerType);
            datePickerDialog.setListenerV2(new DatePickerDialogV2.DatePickerDialogListenerV2() {
                @Override
                public void onDateSelectionComplete(String adDate) {
                    editText.setText(adDate);
                }

                @Override
                public void onDateSelectionCancelled() {

                }
            });
            datePickerDialog.show(getChildFragmentManager(), "Date of Birth");
        }


    }

    @OnClick({R.id.fab_proceed, R.id.btn_confirm_id, R.id.btn_new_id})
    public void onClick(View view) {

        // TDS comes from the GME ICN info. A null or empty value, or the text "null" in any case,
        // becomes "0"; for example "12.5" is kept as "12.5", and with no GME response it is always
        // "0".
        String pCommissionTds;
        if (gmePayResponse != null) {
            if (gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds() != null &&
                    !gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds().equalsIgnoreCase("") &&
                    !gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds().equalsIgnoreCase("null"))
                pCommissionTds = gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds();
            else
                pCommissionTds = "0";
        } else {
            pCommissionTds = "0";
        }



        switch (view.getId()) {

            // Proceed does not run the manual validators; it copies whatever text the fields hold
            // into the payload, including empty strings.
            case R.id.fab_proceed:
                gmePayloadModel.setDobDateFormat(inputBirthdateBsAd.getEditText().getText().toString());
                gmePayloadModel.setrDob(inputBirthdate.getEditText().getText().toString());
                gmePayloadModel.setrIdType(inputIdType.getEditText().getText().toString());
                // The place-of-issue key is districtValue, while the visible district name goes
                // into the separate issue-place setter on the next line.
                gmePayloadModel.setrIdPlaceOfIssue(districtValue);
                gmePayloadModel.setReceiverIdIssuePlace(inputPlaceOfIssuance.getEditText().getText().toString());
                gmePayloadModel.setrIdNumber(inputIdNumber.getEditText().getText().toString());
                gmePayloadModel.setIdIssueDateFormat(inputIssueDateBsAd.getEditText().getText().toString());
                gmePayloadModel.setrIssuedDate(inputIssueDate.getEditText().getText().toString());
                gmePayloadModel.setIdExpireDateFormat(inputExpiryDateBsAd.getEditText().getText().toString());
                gmePayloadModel.setrIdValidTill(inputExpiryDate.getEditText().getText().toString());
                gmePayloadModel.setPayCommissionTds(pCommissionTds);

                // The outgoing bundle reuses the keys init reads, so the next screen can read the
                // same argument names.
                Bundle bundle = new Bundle();
                bundle.putSerializable("gmeIcnInfo", gmePayResponse);
                bundle.putSerializable("basicDetails", basicDetails);
                bundle.putSerializable("gmePayloadModel", gmePayloadModel);
                bundle.putSerializable("payMoneyReceiverDetail", payMoneyReceiverDetail);
                bundle.putSerializable("payIcnInfo", payMoneyIcnInfo);
                gmePayloadModel.setPayCommissionTds(pCommissionTds);
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_pay_basic_details), "Pay Money", bundle);
                break;

            case R.id.btn_confirm_id:
                // Validation blocks only the manual-entry layout, a GME response without doc info;
                // prefilled data from the response is passed on unchecked.
                if (gmePayResponse != null && gmePayResponse.getResponseData().getReceiverDocInfo() == null
                        && !isManualIdDetailsValid()) {
                    break;
                }
                // Copies the same fields, in the same order, as the proceed case.
                gmePayloadModel.setDobDateFormat(inputBirthdateBsAd.getEditText().getText().toString());
                gmePayloadModel.setrDob(inputBirthdate.getEditText().getText().toString());
                gmePayloadModel.setrIdType(inputIdType.getEditText().getText().toString());
                gmePayloadModel.setrIdPlaceOfIssue(districtValue);
                gmePayloadModel.setReceiverIdIssuePlace(inputPlaceOfIssuance.getEditText().getText().toString());
                gmePayloadModel.setrIdNumber(inputIdNumber.getEditText().getText().toString());

                gmePayloadModel.setIdIssueDateFormat(inputIssueDateBsAd.getEditText().getText().toString());
                gmePayloadModel.setrIssuedDate(inputIssueDate.getEditText().getText().toString());

                gmePayloadModel.setIdExpireDateFormat(inputExpiryDateBsAd.getEditText().getText().toString());
                gmePayloadModel.setrIdValidTill(inputExpiryDate.getEditText().getText().toString());

                gmePayloadModel.setPayCommissionTds(pCommissionTds);


                Bundle b = new Bundle();
                b.putSerializable("gmeIcnInfo", gmePayResponse);
                b.putSerializable("basicDetails", basicDetails);
                b.putSerializable("gmePayloadModel", gmePayloadModel);
                b.putSerializable("payMoneyReceiverDetail", payMoneyReceiverDetail);
                b.putSerializable("payIcnInfo", payMoneyIcnInfo);
                gmePayloadModel.setPayCommissionTds(pCommissionTds);

                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_pay_basic_details), "Pay Money", b);

                break;

            // Forwards the unchanged payload and models to the new-GME-receiver-ID screen; no
            // field values are copied here.
            case R.id.btn_new_id:
                Bundle bundleNewId = new Bundle();
                bundleNewId.putSerializable("gmeIcnInfo", gmePayResponse);
                bundleNewId.putSerializable("basicDetails", basicDetails);
                bundleNewId.putSerializable("gmePayloadModel", gmePayloadModel);
                bundleNewId.putSerializable("payMoneyReceiverDetail", payMoneyReceiverDetail);
                bundleNewId.putSerializable("payIcnInfo", payMoneyIcnInfo);
                gmePayloadModel.setPayCommissionTds(pCommissionTds);

                // Only the commission TDS is written to the payload before this screen opens.
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_new_gme_pay_receiver_id_details_fragment), "Pay Money", bundleNewId);

                break;
        }

    }

    /**
     * Wires the manual-entry inputs. Each format field opens the BS/AD sheet, each date field
     * opens a picker chosen by its paired format text, ID type opens the document type sheet and
     * place of issuance opens the district search. The debounced listener guards against repeated
     * taps.
     */
    private void payMoneyReceiverIdDetailsClickHandlers() {
        inputBirthdateBsAd.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                openBottomSheetFragmentForIdType(inputBirthdateBsAd.getEditText(), "Date Format", getDateFormatType());
            }
        });

        inputBirthdate.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The format text is read at click time, so changing BS/AD later switches the
                // picker used on the next tap.
                openDatePicker(inputBirthdate.getEditText(), inputBirthdateBsAd.getEditText().getText().toString(), Constants.PickerType.DOB);
            }
        });

        inputIssueDateBsAd.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                openBottomSheetFragmentForIdType(inputIssueDateBsAd.getEditText(), "Date Format", getDateFormatType());
            }
        });

        inputIssueDate.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                openDatePicker(inputIssueDate.getEditText(), inputIssueDateBsAd.getEditText().getText().toString(), Constants.PickerType.ISSUE_DATE);
            }
        });

        inputExpiryDateBsAd.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                openBottomSheetFragmentForIdType(inputExpiryDateBsAd.getEditText(), "Date Format", getDateFormatType());
            }
        });

        inputExpiryDate.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                openDatePicker(inputExpiryDate.getEditText(), inputExpiryDateBsAd.getEditText().getText().toString(), Constants.PickerType.EXPIRY_DATE);
            }
        });

        inputIdType.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                openBottomSheetFragmentForIdType(inputIdType.getEditText(), "Document Type", getDocumentType());
            }
        });

        inputPlaceOfIssuance.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Place of issuance uses the searchable district list rather than a bottom sheet,
                // which also sets districtValue.
                openDistrictList();
            }
        });
    }

    /**
     * Only the ID number is registered, so this recolors the button from that field alone; it does
     * not change whether the button is enabled.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        proceedButton.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        proceedButton.changeBackground(false);
    }

    @Override
    public void onPinReceivedSuccessfully() {


    }


    /**
     * Maps each UserKYCModel to an option whose title and key are both the model's name and whose
     * id is the model's id.
     */
    private static List<GenericOptionModel> getRespectiveList(
            List<UserKYCModel> list) {
        List<GenericOptionModel> models = new ArrayList<>();
        GenericOptionModel model;
        for (UserKYCModel kycModel : list) {
            model = new GenericOptionModel();
            model.setTitle(kycModel.getName());
            model.setKey(kycModel.getName());
            model.setId(kycModel.getId());
            models.add(model);
        }
        return models;
    }

    /**
     * Ids are the array positions as strings, for example "0" for the first entry of
     * document_type_template, so their order follows the resource array.
     */
    private List<UserKYCModel> getDocumentType() {
        ArrayList<UserKYCModel> list = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(
                R.array.document_type_template);
        for (int i = 0; i < stringArray.length; i++) {
            UserKYCModel kycModel = new UserKYCModel(i + "", stringArray[i]);
            list.add(kycModel);
        }
        return list;
    }

    /**
     * The two date format options with fixed ids: "0" for BS and "1" for AD; openDatePicker checks
     * only for the AD title.
     */
    private List<UserKYCModel> getDateFormatType() {
        ArrayList<UserKYCModel> list = new ArrayList<>();
        UserKYCModel kycModel = new UserKYCModel("0", "BS");
        list.add(kycModel);
        UserKYCModel kycModel1 = new UserKYCModel("1", "AD");
        list.add(kycModel1);

        return list;
    }


    /**
     * Serves both the date format and the document type sheets. Whichever sheet is used, a row
     * pick writes its title into the given field and re-evaluates whether the expiry row is
     * visible.
     */
    private void openBottomSheetFragmentForIdType(final EditText editText, String title,
                                                   List<UserKYCModel> kycModels) {
        OptionBottomSheetFragment bottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        // The cast holds because getRespectiveList always builds an ArrayList.
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(kycModels));
        bundle.putString("title", title);
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());

        // The expiry check also runs after a date format pick, using the ID type text already
        // entered. For example, with Passport as the ID type, picking "AD" leaves the expiry row
        // visible, while with Citizenship it stays hidden.
        bottomSheetFragment.setRowClickListener(model -> {
            editText.setText(model.getTitle());

            // Citizenship and national ID cards have no expiry date
            if (model.getTitle().equals("Citizenship") || model.getTitle().equals("National ID Card")
                    || inputIdType.getEditText().getText().toString().trim().equalsIgnoreCase("Citizenship")||inputIdType.getEditText().getText().toString().trim().equalsIgnoreCase("National ID Card")) {
                linearLayoutExpiryDate.setVisibility(View.GONE);
                isExpiryDateInvisible = true;
            } else {
                linearLayoutExpiryDate.setVisibility(View.VISIBLE);
                isExpiryDateInvisible = false;
            }

        });
    }



    /**
     * Turns each district object into a search model built from the values under the two given
     * JSON keys. A JSONException stops the loop and keeps the districts added before it.
     */
    private void getList(String idKey, String districtKey) {
        JSONArray array = null;
        String districtJsonString = districtArray().toString();


        try {
            // The array from districtArray is serialized and parsed again into a new JSONArray
            // before being read.
            array = new JSONArray(districtJsonString);
            for (int i = 0; i < array.length(); i++) {

                districtSearchModelList.add(new GenericSearchModel(array.getJSONObject(i).getString(idKey),
                        array.getJSONObject(i).getString(districtKey),
                        Constants.HistoryModule.DEPOSIT_MONEY.name()));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the district JSON supplied by Mocker and returns its "Districts" array, or null if
     * parsing fails.
     */
    private JSONArray districtArray() {
        JSONArray districtArrays = null;
        JSONObject mainObj;
        try {
            mainObj = new JSONObject(Mocker.getUpdatedDistrictList());
            districtArrays = mainObj.getJSONArray("Districts");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return districtArrays;
    }

    /**
     * Opens the district search with the full list and an empty recent list. The listener fills
     * the place field with the picked district's value and keeps its key for the payload.
     */
    private void openDistrictList() {

        ArrayList<GenericSearchModel> recentSearchModelList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", districtSearchModelList);
        bundle.putParcelableArrayList("recentItem", recentSearchModelList);
        bundle.putString("ModuleName", Constants.HistoryModule.KYC_DISTRICT.name());

        GenericSearchListFragment searchListFragment = new GenericSearchListFragment();
        searchListFragment.setArguments(bundle);
        // The listener is attached after the fragment is added; a pick only arrives after the user
        // interacts with the list, so the listener is in place by then.
        addFragmentToHostActivity(searchListFragment, "");
        searchListFragment.setListener(item -> {
            inputPlaceOfIssuance.getEditText().setText(item.getValue());
            districtValue = item.getKey();
            // This reports a valid state for a widget id that init never registers, while the
            // place field's own error text is left unchanged.
            validator.updateWidgetState(R.id.input_receiver_district, true);
            // Resets the toolbar title to this screen's title after a district is picked.
            setTitleInToolbar(getString(R.string.title_receiver_id_details));

        });

    }
}
