/*
 * Collects a payment receiver's identity details: birth date, ID type, place of issuance, ID
 * number, and issue and expiry dates, with a BS/AD format selector beside each date. onViewCreated
 * reads the argument bundle and fills the inputs with hints or with values restored from the JSON
 * snapshot in Constants.GME_RECEIVER_DETAILS_INFO, which onPause writes. Only the ID number is
 * registered with WidgetValidator, so the proceed button's look follows that field alone. The
 * chosen ID type controls whether the expiry row is shown and, for Passport, locks the issue and
 * expiry formats to AD. A valid proceed copies every field into the payload model and opens the
 * basic details screen with the incoming objects.
 */
package com.velvivan.imepaymerchant.features.payMoneyNewDesign;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.features.commons.DatePickerDialogADForGmePay;
import com.velvivan.imepaymerchant.features.commons.DatePickerDialogForGmePay;
import com.velvivan.imepaymerchant.features.commons.DebouncedOnClickListener;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.GmePayloadModel;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.gmePay.GmePayResponse;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyIcnInfo;
import com.velvivan.imepaymerchant.features.payMoneyNewDesign.models.payMoneyIcnInfo.PayMoneyReceiverDetail;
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
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the receiver ID step; it acts as the WidgetValidator listener so validation results
 * can recolor the proceed button.
 */
public class GmePayNewRecieverIdDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {

    @BindView(R.id.input_birth_date)
    CustomOuterInput inputBirthdate;
    @BindView(R.id.input_issue_date)
    CustomOuterInput inputIssueDate;
    @BindView(R.id.input_expiry_date)
    CustomOuterInput inputExpiryDate;
    @BindView(R.id.input_id_number)
    CustomOuterInput inputIdNumber;
    @BindView(R.id.input_id_type)
    CustomOuterInput inputIdType;
    @BindView(R.id.input_placeof_issuance)
    CustomOuterInput inputPlaceOfIssuance;
    @BindView(R.id.input_birthdate_bs_ad)
    CustomOuterInput inputBirthdateBsAd;
    @BindView(R.id.input_issue_date_bs_ad)
    CustomOuterInput inputIssueDateBsAd;
    @BindView(R.id.input_expiry_date_bs_ad)
    CustomOuterInput inputExpiryDateBsAd;
    @BindView(R.id.fab_proceed)
    CustomFloatingButton btnProceed;
    @BindView(R.id.ll_birthdate)
    LinearLayout linearLayoutBirthdate;
    @BindView(R.id.ll_issue_date)
    LinearLayout linearLayoutIssueDate;
    @BindView(R.id.ll_expiry_date)
    LinearLayout linearLayoutExpiryDate;


    private String TAG = "GmePayNewRecieverIdDetailsFragment";

    /**
     * Read from the "payIcnInfo" argument but forwarded under the "payMoneyIcnInfo" key when
     * proceeding.
     */
    private PayMoneyIcnInfo payMoneyIcnInfo;
    private PayMoneyReceiverDetail payMoneyReceiverDetail;
    /**
     * Read from the arguments with getString and passed on with putSerializable, which a String
     * satisfies.
     */
    private String basicDetails;
    private String receiver = "gme";
    /**
     * Supplies the commission TDS value read in onClick and onPause, and is forwarded unchanged to
     * the next screen.
     */
    GmePayResponse gmePayResponse;
    /**
     * Tracks only R.id.input_id_number, which init registers.
     */
    WidgetValidator validator;
    /**
     * The payload passed in by the earlier screen; onClick fills its receiver ID fields before
     * forwarding it.
     */
    private GmePayloadModel gmePayloadModel;
    /**
     * District options for the place-of-issuance search list. onViewCreated clears it before
     * refilling, so a re-created view does not add each district twice.
     */
    private ArrayList<GenericSearchModel> districtSearchModelList = new ArrayList<>();
    /**
     * District key matching the name shown in place of issuance. It is sent as rIdPlaceOfIssue,
     * while the display name goes to receiverIdIssuePlace. It stays empty until a district is
     * picked or restored.
     */
    private String districtValue = "";
    private Constants.PickerType formatType;
    /**
     * True while the ID type is Citizenship or National ID Card; isIdExpiryDateValid then passes
     * without checking the hidden field.
     */
    private boolean isExpiryDateInvisible;

    /**
     * Both dialogs are replaced with fresh instances each time openDatePicker runs.
     */
    private DatePickerDialogADForGmePay datePickerDialogAD = new DatePickerDialogADForGmePay();
    private DatePickerDialogForGmePay datePickerDialogV2 = new DatePickerDialogForGmePay();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_gme_pay_receiver_id_details_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before init, because init attaches listeners to them. init must run
        // before the hint setup, which uses the validator. The expiry visibility check comes last
        // because it reads the ID type text that the setup may have restored.
        ButterKnife.bind(this, view);
        init();
        setUpMaterialInputWithHints();
        districtSearchModelList.clear();
        getList("DistrictId", "District");
        handleExpiryDateInputVisibility();

    }

    /**
     * Reads the payload objects from the arguments by key. If there are no arguments, those fields
     * are left null. It then creates the validator, registers the ID number and attaches every
     * click handler.
     */
    private void init() {

        Bundle gmeIcnInfo = getArguments();

        if (gmeIcnInfo != null) {
            gmePayResponse = (GmePayResponse) gmeIcnInfo.getSerializable("gmeIcnInfo");
            gmePayloadModel = (GmePayloadModel) gmeIcnInfo.getSerializable("gmePayloadModel");
            payMoneyIcnInfo = (PayMoneyIcnInfo) gmeIcnInfo.getSerializable("payIcnInfo");
            basicDetails = gmeIcnInfo.getString("basicDetails");
        }
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_id_number);

        payMoneyReceiverIdDetailsClickHandlers();


    }

    /**
     * Shows all three date rows, then fills the inputs either with hints only or with the saved
     * snapshot.
     */
    private void setUpMaterialInputWithHints() {
        linearLayoutBirthdate.setVisibility(View.VISIBLE);
        linearLayoutIssueDate.setVisibility(View.VISIBLE);
        linearLayoutExpiryDate.setVisibility(View.VISIBLE);
        // An empty snapshot means no earlier onPause has saved this screen. Fields get hints only,
        // and the date format fields get the BS format string. No validator state is set on this
        // path.
        if (Constants.GME_RECEIVER_DETAILS_INFO.equalsIgnoreCase("")) {
            inputBirthdateBsAd.setTextAndHelperText(getString(R.string.dateformate_bs), "", "");
            inputBirthdateBsAd.setDrawable();
            inputBirthdate.setHelperTextAndHintText(getString(R.string.birthdate), getString(R.string.hint_select_receiver_birthdate));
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

        } else {
            // Restored into a local that hides the field, so the payload model passed in through
            // the arguments is not replaced.
            GmePayloadModel gmePayloadModel = new Gson().fromJson(Constants.GME_RECEIVER_DETAILS_INFO, GmePayloadModel.class);
            inputBirthdateBsAd.setTextAndHelperText(gmePayloadModel.getDobDateFormat(), "", "");
            inputBirthdateBsAd.setDrawable();
            inputBirthdate.setTextAndHelperText(gmePayloadModel.getrDob(), getString(R.string.birthdate), getString(R.string.hint_select_receiver_birthdate));
            inputBirthdate.setDrawable();

            inputIssueDateBsAd.setTextAndHelperText(gmePayloadModel.getIdIssueDateFormat(), "", "");
            inputIssueDateBsAd.setDrawable();
            inputIssueDate.setTextAndHelperText(gmePayloadModel.getrIssuedDate(), getString(R.string.id_issue_date1), getString(R.string.hint_id_issued_date));
            inputIssueDate.setDrawable();
            inputExpiryDateBsAd.setTextAndHelperText(gmePayloadModel.getIdExpireDateFormat(), "", "");
            inputExpiryDateBsAd.setDrawable();
            inputExpiryDate.setTextAndHelperText(gmePayloadModel.getrIdValidTill(), getString(R.string.expiry_date1), getString(R.string.hint_expiry_date));
            inputExpiryDate.setDrawable();

            inputIdType.setTextAndHelperText(gmePayloadModel.getrIdType(), "ID type", "Select receiver's id type");
            inputIdType.setDrawable();
            inputPlaceOfIssuance.setTextAndHelperText(gmePayloadModel.getReceiverIdIssuePlace(), "Place of issuance", "Select receiver's id issued place");
            inputPlaceOfIssuance.setDrawable();
            // The district key goes with the district name shown, as picked on the earlier visit.
            districtValue = gmePayloadModel.getrIdPlaceOfIssue();
            inputIdNumber.setTextAndHelperText(gmePayloadModel.getrIdNumber(), "ID number", "Enter receiver's id number");
            // A restored non-empty ID number is shown but can no longer be edited.
            if (!inputIdNumber.getEditText().getText().toString().isEmpty())
                inputIdNumber.setEnabled(false);

            // The watcher is attached only after this branch, so restoring text does not trigger
            // it. This explicit update sets the initial button state, and shows the ID number
            // error if the restored number is empty.
            if (isIDNumberValid())
                validator.updateWidgetState(R.id.input_id_number, true);
            else
                validator.updateWidgetState(R.id.input_id_number, false);
        }
        // Attached on both paths; from here on each keystroke in the ID number revalidates it.
        setMaterialTextWatcher(inputIdNumber, R.id.input_id_number);
    }


    private void makeViewReadOnly(CustomOuterInput inputBirthdate) {
        inputBirthdate.getEditText().setEnabled(false);
        inputBirthdate.getEditText().setFocusable(false);
    }

    /**
     * Only onTextChanged does any work, and only for the ID number id. Each change reruns
     * isIDNumberValid, which also sets or clears the field's error text.
     */
    private void setMaterialTextWatcher(CustomOuterInput outerInput, int id) {
        outerInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (id == R.id.input_id_number && inputIdNumber.getEditText().getText() != null)
                    validator.updateWidgetState(R.id.input_id_number, isIDNumberValid());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Any non-empty text counts as valid, including spaces, because there is no trim or format
     * check. Showing or clearing the error is a side effect, so even a check that only reads the
     * result changes the UI.
     */
    private boolean isIDNumberValid() {

        if (inputIdNumber.getEditText().getText().toString().isEmpty()) {
            inputIdNumber.setError(getString(R.string.invalid_id_number));
            return false;
        } else inputIdNumber.setError(null);

        return true;
    }

    /**
     * Same non-empty rule as the ID number. The birth date is not registered with the validator,
     * so it is checked only on proceed.
     */
    private boolean isBirthdateValid() {

        if (inputBirthdate.getEditText().getText().toString().isEmpty()) {
            inputBirthdate.setError(getString(R.string.invalid_birth_date));
            return false;
        } else inputBirthdate.setError(null);

        return true;
    }

    private boolean isIdTypeValid() {

        if (inputIdType.getEditText().getText().toString().isEmpty()) {
            inputIdType.setError(getString(R.string.invalid_id_type));
            return false;
        } else inputIdType.setError(null);

        return true;
    }

    private boolean isPlaceOfIssueValid() {

        if (inputPlaceOfIssuance.getEditText().getText().toString().isEmpty()) {
            inputPlaceOfIssuance.setError(getString(R.string.invalid_issue_place));
            return false;
        } else inputPlaceOfIssuance.setError(null);

        return true;
    }

    private boolean isIdIssueDateValid() {

        if (inputIssueDate.getEditText().getText().toString().isEmpty()) {
            inputIssueDate.setError(getString(R.string.invalid_id_issue_date));
            return false;
        } else inputIssueDate.setError(null);

        return true;
    }

    /**
     * When the expiry row is hidden this returns before touching the error, so any earlier error
     * stays on the hidden field.
     */
    private boolean isIdExpiryDateValid() {

        if (isExpiryDateInvisible) {
            return true;
        }

        if (inputExpiryDate.getEditText().getText().toString().isEmpty()) {
            inputExpiryDate.setError(getString(R.string.invalid_id_expiry_date));
            return false;
        } else inputExpiryDate.setError(null);

        return true;
    }


    /**
     * s is the paired format field's text. Only "AD", in any case, opens the AD dialog with year
     * bounds. Any other text, including the BS format string or an empty string, opens the other
     * dialog with category "gme" and no bounds set here.
     */
    private void openDatePicker(CustomOuterInput coiEditText, String s, Constants.PickerType pickerType) {

        if (s.equalsIgnoreCase("AD")) {
            // A fresh dialog per open means the bounds and listener from an earlier open never
            // carry over.
            datePickerDialogAD = new DatePickerDialogADForGmePay();
            datePickerDialogAD.setPickerType(pickerType);
            if (pickerType == Constants.PickerType.EXPIRY_DATE) {
                // With the current year Y, expiry allows Y to Y+20, issue allows Y−80 to Y, and
                // any other type allows Y−80 to Y−18.
                datePickerDialogAD.setMaxYear(Calendar.getInstance().get(Calendar.YEAR) + 20);
                datePickerDialogAD.setMinYear(Calendar.getInstance().get(Calendar.YEAR));
            } else if (pickerType == Constants.PickerType.ISSUE_DATE) {
                datePickerDialogAD.setMaxYear(Calendar.getInstance().get(Calendar.YEAR));
                datePickerDialogAD.setMinYear(Calendar.getInstance().get(Calendar.YEAR) - 80);
            } else {
                // This branch covers DOB, so the latest birth year offered is 18 years before the
                // current year.
                datePickerDialogAD.setMaxYear(Calendar.getInstance().get(Calendar.YEAR) - 18);
                datePickerDialogAD.setMinYear(Calendar.getInstance().get(Calendar.YEAR) - 80);
            }
            datePickerDialogAD.setListenerV2(new DatePickerDialogADForGmePay.DatePickerDialogListenerV2() {
                @Override
                public void onDateSelectionComplete(String selectedDate) {

                    // The picked date replaces the text and clears any proceed error. The
                    // validator is not updated, because date fields are not registered with it.
                    coiEditText.getEditText().setText(selectedDate);
                    coiEditText.setError(null);
                }

                @Override
                public void onDateSelectionCancelled() {

                }
            });
            // The tag "Date of Birth" is used for every picker type, not only birth dates.
            datePickerDialogAD.show(getChildFragmentManager(), "Date of Birth");
        } else {
            datePickerDialogV2 = new DatePickerDialogForGmePay();
            datePickerDialogV2.setPickerType(pickerType);
            datePickerDialogV2.setCategoryType("gme");
            datePickerDialogV2.setListenerV2(new DatePickerDialogForGmePay.DatePickerDialogListenerV2() {
                @Override
                public void onDateSelectionComplete(String selectedDate) {

                    coiEditText.getEditText().setText(selectedDate);
                    coiEditText.setError(null);
                }

                @Override
                public void onDateSelectionCancelled() {

                }
            });
            datePickerDialogV2.show(getChildFragmentManager(), "Date of Birth");
        }
    }

    @OnClick(R.id.fab_proceed)
    public void onClick(View view) {
        if (view.getId() == R.id.fab_proceed) {
            // Because && stops at the first failure, only the first invalid field in this order
            // gets its error shown. Later fields keep whatever error state they had before.
            if (isBirthdateValid() && isIdTypeValid() && isPlaceOfIssueValid() && isIDNumberValid() && isIdIssueDateValid() && isIdExpiryDateValid()) {

                String commissionTds = gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds();
                // A null, empty or "null" (any case) TDS becomes "0". For example, "NULL" becomes
                // "0", and "12.5" is kept as it is.
                String newCommissionTds = commissionTds == null || commissionTds.equalsIgnoreCase("") || commissionTds.equalsIgnoreCase("null") ? "0" : commissionTds;
                gmePayloadModel.setDobDateFormat(inputBirthdateBsAd.getEditText().getText().toString());
                gmePayloadModel.setrDob(inputBirthdate.getEditText().getText().toString());
                gmePayloadModel.setrIdType(inputIdType.getEditText().getText().toString());
                // The district key goes here, while the next line stores the district name shown
                // to the user.
                gmePayloadModel.setrIdPlaceOfIssue(districtValue);
                gmePayloadModel.setReceiverIdIssuePlace(inputPlaceOfIssuance.getEditText().getText().toString());
                gmePayloadModel.setrIdNumber(inputIdNumber.getEditText().getText().toString());
                gmePayloadModel.setIdIssueDateFormat(inputIssueDateBsAd.getEditText().getText().toString());
                gmePayloadModel.setrIssuedDate(inputIssueDate.getEditText().getText().toString());
                gmePayloadModel.setIdExpireDateFormat(inputExpiryDateBsAd.getEditText().getText().toString());
                gmePayloadModel.setrIdValidTill(inputExpiryDate.getEditText().getText().toString());
                gmePayloadModel.setPayCommissionTds(newCommissionTds);
                gmePayloadModel.setIsUpload("1");

                Bundle bundle = new Bundle();
                bundle.putSerializable("gmeIcnInfo", gmePayResponse);
                bundle.putSerializable("basicDetails", basicDetails);
                bundle.putSerializable("gmePayloadModel", gmePayloadModel);
                bundle.putSerializable("payMoneyReceiverDetail", payMoneyReceiverDetail);
                bundle.putSerializable("payMoneyIcnInfo", payMoneyIcnInfo);

                // Opens the basic details layout through FragmentMapper, titled "Pay Money",
                // carrying the updated payload.
                addFragmentToHostActivity(FragmentMapper.getFragmentFromLayoutId(R.layout.fragment_pay_basic_details), "Pay Money", bundle);
            }
        }
    }

    /**
     * Each date field reads its paired format text at click time, so a format chosen later applies
     * to the next time the picker opens.
     */
    private void payMoneyReceiverIdDetailsClickHandlers() {

        // Attaches the three BS/AD selector listeners; the ID type handler can remove and re-add
        // two of them later.
        setupSpinnerClickListners();

        inputBirthdate.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openDatePicker(inputBirthdate, inputBirthdateBsAd.getEditText().getText().toString(), Constants.PickerType.DOB);
            }
        });


        inputIssueDate.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openDatePicker(inputIssueDate, inputIssueDateBsAd.getEditText().getText().toString(), Constants.PickerType.ISSUE_DATE);
            }
        });

        inputExpiryDate.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openDatePicker(inputExpiryDate, inputExpiryDateBsAd.getEditText().getText().toString(), Constants.PickerType.EXPIRY_DATE);
            }
        });


        inputIdType.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Passing inputIdType as the last argument tells the shared row handler that the
                // pick is an ID type, not a date format.
                openBottomSheetFragmentForIdType(inputIdType.getEditText(), "Document Type", getDocumentType(), inputIdType);
            }
        });

        inputPlaceOfIssuance.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openDistrictList();
            }
        });


    }


    /**
     * Required by the base class; nothing runs here.
     */
    @Override
    public void onPinReceivedSuccessfully() {
    }

    @Override
    public void onAllWidgetValidationSuccess() {
        // The validator holds only the ID number, so this recolors the button as soon as that
        // field is non-empty. onClick still runs its own full check of all fields.
        btnProceed.changeBackground(true);
    }

    @Override
    public void onAllWidgetValidationFailed() {
        btnProceed.changeBackground(false);
    }

    /**
     * Title and key both take the model's name, and the id comes from the model, so picked rows
     * are identified by their display text.
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> remittanceKycModels) {
        List<GenericOptionModel> genericSearchModels = new ArrayList<>();
        for (UserKYCModel remittanceKycModel : remittanceKycModels) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(remittanceKycModel.getName());
            genericOptionModel.setKey(remittanceKycModel.getName());
            genericOptionModel.setId(remittanceKycModel.getId());
            genericSearchModels.add(genericOptionModel);
        }
        return genericSearchModels;
    }

    /**
     * Ids are the array indexes as strings ("0", "1", …). The row handler compares titles with
     * "Citizenship", "National ID Card" and "Passport", so array entries must match those
     * spellings for the special handling to apply.
     */
    private List<UserKYCModel> getDocumentType() {
        List<UserKYCModel> remittanceKycModels = new ArrayList<>();
        String[] types = getResources().getStringArray(R.array.document_type_template);
        for (int i = 0; i < types.length; i++) {
            remittanceKycModels.add(new UserKYCModel(i + "", types[i]));
        }
        return remittanceKycModels;
    }

    /**
     * Two fixed options: BS with id "0" and AD with id "1". openDatePicker treats only "AD"
     * specially.
     */
    private List<UserKYCModel> getDateFormatType() {
        List<UserKYCModel> remittanceKycModels = new ArrayList<>();

        remittanceKycModels.add(new UserKYCModel("0", "BS"));
        remittanceKycModels.add(new UserKYCModel("1", "AD"));
        return remittanceKycModels;
    }

    /**
     * Shared by the ID type field and the three format selectors. v is the ID type input itself,
     * or the date input paired with the selector that was tapped.
     */
    private void openBottomSheetFragmentForIdType(EditText editText, String title, List<UserKYCModel> items, CustomOuterInput v) {
        OptionBottomSheetFragment bottomSheet = new OptionBottomSheetFragment();
        Bundle args = new Bundle();

//        Set list of options to your modal option list
        List<GenericOptionModel> genericOptionModelList = getRespectiveList(items);
        // The raw cast works because getRespectiveList always builds an ArrayList.
        args.putParcelableArrayList("genericModels", (ArrayList) genericOptionModelList);
        args.putString("title", title);
        bottomSheet.setArguments(args);

        bottomSheet.show(getChildFragmentManager(), bottomSheet.getTag());

        bottomSheet.setRowClickListener(genericOptionModel -> {
            editText.setText(genericOptionModel.getTitle());
            // This must run before changeAllFieldToAd(). Picking Passport then leaves the issue
            // and expiry format selectors without listeners, locked at AD. Any later ID type pick
            // runs this line first and re-enables them.
            if (v.getId() == R.id.input_id_type)
                setupSpinnerClickListners();
            // This also checks the ID type field's current text. A BS/AD pick made while the ID
            // type is Citizenship or National ID Card keeps the expiry row hidden.
            if (genericOptionModel.getTitle().equals("Citizenship") || genericOptionModel.getTitle().equals("National ID Card") || inputIdType.getEditText().getText().toString().trim().equalsIgnoreCase("Citizenship") || inputIdType.getEditText().getText().toString().trim().equalsIgnoreCase("National ID Card")) {
                // For a format pick, the paired date is cleared, because a date written in the old
                // format would no longer match. An ID type pick leaves the dates alone here.
                if (v.getId() != R.id.input_id_type)
                    v.getEditText().setText("");
                linearLayoutExpiryDate.setVisibility(View.GONE);
                isExpiryDateInvisible = true;
            } else {
                // This uses only the picked title, so a BS/AD pick never locks the formats. For
                // example, with ID type Passport and BS picked for birth date, the else branch
                // clears the birth date and keeps the expiry row visible.
                if (genericOptionModel.getTitle().equals("Passport")) {
                    changeAllFieldToAd();
                }
                if (v.getId() != R.id.input_id_type)
                    v.getEditText().setText("");
                linearLayoutExpiryDate.setVisibility(View.VISIBLE);
                isExpiryDateInvisible = false;
            }
        });
    }

    /**
     * Builds one search entry per district from the given key and value fields, tagged with the
     * deposit-money module name. A JSON error stops the loop, keeping the entries added before it.
     */
    private void getList(String key, String value) {

        String districtArray = districtArray().toString();
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(districtArray);
            for (int i = 0; i < jsonArray.length(); i++) {
                districtSearchModelList.add(new GenericSearchModel(jsonArray.getJSONObject(i).getString(key), jsonArray.getJSONObject(i).getString(value), Constants.HistoryModule.DEPOSIT_MONEY.name()));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Parses the mocked district JSON and returns its "Districts" array, or null if parsing fails.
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
     * Opens the search list with every district and an empty recent list, under the KYC district
     * module.
     */
    private void openDistrictList() {

        ArrayList<GenericSearchModel> list = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", districtSearchModelList);
        bundle.putParcelableArrayList("recentItem", list);
        bundle.putString("ModuleName", Constants.HistoryModule.KYC_DISTRICT.name());

        GenericSearchListFragment listFragment = new GenericSearchListFragment();
        listFragment.setArguments(bundle);
        addFragmentToHostActivity(listFragment, "");


        // The listener is set after the list is added. The pick shows the district name, stores
        // its key in districtValue and sets the toolbar title to the receiver ID details string.
        listFragment.setListener(model -> {
            inputPlaceOfIssuance.getEditText().setText(model.getValue());
            districtValue = model.getKey();
            validator.updateWidgetState(R.id.input_receiver_district, true);
            setTitleInToolbar(getString(R.string.title_receiver_id_details));

        });
    }

    /**
     * Used for Passport. Sets both issue and expiry formats to AD and clears their dates, since
     * those may have been picked as BS. Removing the selector listeners keeps the formats at AD.
     * The birth date format is not touched.
     */
    private void changeAllFieldToAd() {
        inputIssueDateBsAd.getEditText().setText("AD");
        inputIssueDate.getEditText().setText("");
        inputExpiryDateBsAd.getEditText().setText("AD");
        inputExpiryDate.getEditText().setText("");
        removeSpinnerListners();
    }

    /**
     * Only the issue and expiry selectors lose their listeners; the birth date selector keeps
     * working.
     */
    private void removeSpinnerListners() {
        inputExpiryDateBsAd.getEditText().setOnClickListener(null);
        inputIssueDateBsAd.getEditText().setOnClickListener(null);
    }

    /**
     * Reattaches all three selector listeners, replacing any existing ones. Runs during init and
     * again on every ID type pick.
     */
    private void setupSpinnerClickListners() {
        inputBirthdateBsAd.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openBottomSheetFragmentForIdType(inputBirthdateBsAd.getEditText(), "Date Format", getDateFormatType(), inputBirthdate);
            }
        });

        inputExpiryDateBsAd.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openBottomSheetFragmentForIdType(inputExpiryDateBsAd.getEditText(), "Date Format", getDateFormatType(), inputExpiryDate);
            }
        });

        inputIssueDateBsAd.getEditText().setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openBottomSheetFragmentForIdType(inputIssueDateBsAd.getEditText(), "Date Format", getDateFormatType(), inputIssueDate);
            }
        });
    }

    /**
     * Saves a fresh snapshot of the current field texts into the static
     * Constants.GME_RECEIVER_DETAILS_INFO. setUpMaterialInputWithHints reads it the next time this
     * screen's view is created.
     */
    @Override
    public void onPause() {
        super.onPause();
        GmePayloadModel gmePayloadModel = new GmePayloadModel();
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

        String commissionTds = gmePayResponse.getResponseData().getGmeIcnInfo().getPCommissionTds();
        String newCommissionTds = commissionTds == null || commissionTds.equalsIgnoreCase("") || commissionTds.equalsIgnoreCase("null") ? "0" : commissionTds;

        // The commission TDS and upload flag are set on the argument payload field, not on the
        // snapshot being saved.
        this.gmePayloadModel.setPayCommissionTds(newCommissionTds);


        this.gmePayloadModel.setIsUpload("1");
        Constants.GME_RECEIVER_DETAILS_INFO = new Gson().toJson(gmePayloadModel, GmePayloadModel.class);
        Log.d(TAG, "gme receiver details info at onPause: " + Constants.GME_RECEIVER_DETAILS_INFO);
    }

    /**
     * Applies the ID type rules again to the restored ID type text. Citizenship and National ID
     * Card hide the expiry row. For Passport, if both formats are already AD only the listeners
     * are removed, keeping the restored dates. For example, issue AD with expiry BS triggers
     * changeAllFieldToAd, which clears both dates.
     */
    private void handleExpiryDateInputVisibility() {
        if (inputIdType.getEditText().getText().equals("Citizenship") || inputIdType.getEditText().getText().equals("National ID Card") || inputIdType.getEditText().getText().toString().trim().equalsIgnoreCase("Citizenship") || inputIdType.getEditText().getText().toString().trim().equalsIgnoreCase("National ID Card")) {
            linearLayoutExpiryDate.setVisibility(View.GONE);
            isExpiryDateInvisible = true;
        } else {
            if (inputIdType.getEditText().getText().toString().equals("Passport")) {
                if (inputIssueDateBsAd.getEditText().getText().toString().equals("AD") && inputExpiryDateBsAd.getEditText().getText().toString().equals("AD"))
                    removeSpinnerListners();
                else
                    changeAllFieldToAd();
            }
            linearLayoutExpiryDate.setVisibility(View.VISIBLE);
            isExpiryDateInvisible = false;
        }
    }
}
