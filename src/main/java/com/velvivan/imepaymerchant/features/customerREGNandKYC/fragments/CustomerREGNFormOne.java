/*
 * Runs the first step of a customer registration and KYC form: names, gender, birth date format
 * and date, marital status, father and grandfather names, occupation and nationality. Fields are
 * prefilled either from a server KYC status model passed in the fragment arguments (init) or from
 * a KYCBasicEntity (setKYCData). Every input has a text watcher that validates it and reports the
 * result to a WidgetValidator. The validator's all-pass and any-fail callbacks enable or disable
 * the floating button. Picker sheets and the occupation list write their chosen ids into fields
 * and into basicEntity, which getRequestParams turns into request bodies. A valid button press
 * sends the values to the host activity and shows the second form.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.KycUploadStatusResponseModel;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.ServerImageModel;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.modal.KYCBasicEntity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.dialog.DatePickerDialogV2;
import com.velvivan.imepaymerchant.views.fragments.GenericSearchListFragment;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.model.GenericSearchModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements the validator listener to toggle the floating button, and the spinner date picker
 * callback for "AD" birth dates. The host activity must be a CustomerREGNKYCUploadActivity:
 * onCreateView casts to it, and the pickers read its option lists.
 */
public class CustomerREGNFormOne extends BaseTransactionWithLaterPinRequestFragment
        implements WidgetValidator.WidgetValidatorListener, DatePickerDialog.OnDateSetListener {

    /**
     * These views are bound by ButterKnife in onCreateView and are null before that, so no method
     * that touches them may run before the view is created.
     */
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.input_first_name)
    CustomOuterInput inputFirstName;
    @BindView(R.id.input_middle_name)
    CustomOuterInput inputMiddleName;
    @BindView(R.id.input_last_name)
    CustomOuterInput inputLastName;
    @BindView(R.id.input_gender)
    CustomOuterInput inputGender;
    @BindView(R.id.input_date_format)
    CustomOuterInput inputDateFormat;
    @BindView(R.id.input_date_of_birth)
    CustomOuterInput inputDateOfBirth;
    @BindView(R.id.input_marital_status)
    CustomOuterInput inputMaritalStatus;
    @BindView(R.id.input_father_name)
    CustomOuterInput inputFatherName;
    @BindView(R.id.input_grand_father_name)
    CustomOuterInput inputGrandFatherName;
    @BindView(R.id.input_occupation)
    CustomOuterInput inputOccupation;
    @BindView(R.id.input_nationality)
    CustomOuterInput inputNationality;
    @BindView(R.id.fab)
    CustomFloatingButton fab;


    /**
     * Text of the chosen birth date format. The date field's click handler switches on it, and
     * only "AD" or "BS" opens a picker.
     */
    private String adBS = "AD";
    /**
     * Id of the chosen date format entry, passed to the host activity on submit. It stays null
     * until a format is picked or prefilled.
     */
    private String adBSId;
    /**
     * The defaults "M" and "N" keep the married-female wording (maritalStatus "Y" with gender "F")
     * off until the user picks other values.
     */
    private String gender = "M";
    private String maritalStatus = "N";
    /**
     * Sent to the host activity as it is. It is replaced only by the server model's grandfather
     * relation type in loadDataIfExist.
     */
    private String relationId = "";
    private String fatherHusbandRelationId;
    private KycUploadStatusResponseModel kycUploadStatusResponseModel;
    private WidgetValidator validator;
    private CustomerREGNKYCUploadActivity hostActivity;
    /**
     * Collects the selections and the trimmed names as the user works through the form;
     * getRequestParams reads only from this object, not from the views.
     */
    KYCBasicEntity basicEntity = new KYCBasicEntity();

    private GenericSearchListFragment contactFragment;
    private String relationName, occupation, occupationID, nationality, nationalityID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_regn_form_one, container, false);
        ButterKnife.bind(this, view);
        // Cast here so the click handlers and pickers can reach the activity's option lists and
        // its form-switching methods.
        hostActivity = (CustomerREGNKYCUploadActivity) getActivity();
        // The order matters. setupMaterialInputHints creates the validator and attaches the
        // watchers before init sets any text, so prefilled values are validated and the button
        // state is updated.
        setupMaterialInputHints();
        init();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidFields also copies the trimmed name fields into basicEntity. The values
                // passed below are the raw, untrimmed view texts.
                if (isValidFields()) {
                    hostActivity.updateKYCDataFromFirstForm("",
                            inputFirstName.getEditText().getText().toString(),
                            inputMiddleName.getEditText().getText().toString(),
                            inputLastName.getEditText().getText().toString(),
                            gender,
                            inputDateFormat.getEditText().getText().toString(),
                            adBSId,
                            inputDateOfBirth.getEditText().getText().toString(),
                            nationalityID,
                            inputNationality.getEditText().getText().toString(),
                            inputFatherName.getEditText().getText().toString(),
                            fatherHusbandRelationId,
                            maritalStatus,
                            inputGrandFatherName.getEditText().getText().toString(),
                            relationId,
                            occupationID,
                            inputOccupation.getEditText().getText().toString(),"","");
                    // Runs only after the host activity has the first form's data.
                    loadCustomerAddressDetailsFragment();
                }

            }
        });
        return view;
    }



    /**
     * Does nothing without arguments. With arguments, the "KYCRESPONSEDATA" entry must be present,
     * because its first name is read without a null check on the model.
     */
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            kycUploadStatusResponseModel = (KycUploadStatusResponseModel) bundle.getSerializable("KYCRESPONSEDATA");
            ServerImageModel serverImageModels = (ServerImageModel) bundle.getSerializable("KYCIMAGEDATA");

            // A non-empty first name is taken as the sign that the server already has KYC data
            // worth showing.
            if (kycUploadStatusResponseModel.getFirstName() != null
                    && !kycUploadStatusResponseModel.getFirstName().isEmpty()) {
                loadDataIfExist();
            }
        }
    }


    /**
     * Copies the server model into the inputs. Each setText fires that field's watcher, so the
     * validator and button state follow. Any exception is printed and stops the copy, leaving the
     * fields set so far.
     */
    public void loadDataIfExist() {
        try {
            inputFirstName.getEditText().setText(kycUploadStatusResponseModel.getFirstName());
            inputMiddleName.getEditText().setText(kycUploadStatusResponseModel.getMiddleName());
            inputLastName.getEditText().setText(kycUploadStatusResponseModel.getLastName());

            inputGender.getEditText().setText(kycUploadStatusResponseModel.getGender());
            inputDateFormat.getEditText().setText(kycUploadStatusResponseModel.getDoBFormat());
            inputDateOfBirth.getEditText().setText(kycUploadStatusResponseModel.getDob());

            inputMaritalStatus.getEditText().setText(kycUploadStatusResponseModel.getMaritalStatus());
            inputFatherName.getEditText().setText(kycUploadStatusResponseModel.getFatherHusbandName());
            inputGrandFatherName.getEditText().setText(kycUploadStatusResponseModel.getGrandFatherInLawRelationName());

            inputOccupation.getEditText().setText(kycUploadStatusResponseModel.getOccupation());
            inputNationality.getEditText().setText(kycUploadStatusResponseModel.getNationality());

            // The ids for occupation and nationality are taken from the same server values that
            // are shown as text in those fields. Gender and marital status likewise reuse the
            // shown values as their codes.
            relationId = kycUploadStatusResponseModel.getGrandFatherInLawRelationType();
            occupationID = kycUploadStatusResponseModel.getOccupation();
            nationalityID = kycUploadStatusResponseModel.getNationality();
            maritalStatus = kycUploadStatusResponseModel.getMaritalStatus();
            adBSId = kycUploadStatusResponseModel.getDobFormatId();
            adBS = kycUploadStatusResponseModel.getDoBFormat();
            gender = kycUploadStatusResponseModel.getGender();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the validator first, because every text watcher attached below calls it as soon as
     * any field's text changes.
     */
    private void setupMaterialInputHints() {
        setValidator();
        setMaterialTextWatcher(inputFirstName, R.id.input_first_name);
        setMaterialTextWatcher(inputMiddleName, R.id.input_middle_name);
        setMaterialTextWatcher(inputLastName, R.id.input_last_name);
        setMaterialTextWatcher(inputGender, R.id.input_gender);
        setMaterialTextWatcher(inputDateFormat, R.id.input_date_format);
        setMaterialTextWatcher(inputDateOfBirth, R.id.input_date_of_birth);
        setMaterialTextWatcher(inputMaritalStatus, R.id.input_marital_status);
        setMaterialTextWatcher(inputFatherName, R.id.input_father_name);
        setMaterialTextWatcher(inputGrandFatherName, R.id.input_grand_father_name);
        setMaterialTextWatcher(inputOccupation, R.id.input_occupation);
        setMaterialTextWatcher(inputNationality, R.id.input_nationality);


        inputFirstName.setHelperTextAndHintText(getContext().getResources().getString(R.string.first_name),
                getContext().getResources().getString(R.string.enter_first_name));
        inputFirstName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, InputType.TYPE_NULL, EditorInfo.IME_ACTION_NEXT);
        inputMiddleName.setHelperTextAndHintText(getContext().getResources().getString(R.string.enter_middle_name_opt),
                getContext().getResources().getString(R.string.enter_middle_name_1));

        inputMiddleName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, InputType.TYPE_NULL, EditorInfo.IME_ACTION_NEXT);
        inputLastName.setHelperTextAndHintText(getContext().getResources().getString(R.string.last_name),
                getContext().getResources().getString(R.string.enter_last_name_1));
        inputLastName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, InputType.TYPE_NULL, EditorInfo.IME_ACTION_NEXT);
        inputGender.setHelperTextAndHintText(getContext().getResources().getString(R.string.select_gender),
                getContext().getResources().getString(R.string.choose_gender));
        inputGender.setDrawable();
        // Gender is picked from a bottom sheet, not typed; the sheet's row listener stores the id
        // and shows the title.
        inputGender.getEditText().setOnClickListener(view -> {
            openGenderSelectFragment();
            Utils.disablefor1sec(inputGender.getEditText());
        });


        inputDateFormat.setHelperTextAndHintText(getContext().getResources().getString(R.string.date_formate),
                getContext().getResources().getString(R.string.choose_your_date_format));
        inputDateFormat.setDrawable();
        inputDateFormat.getEditText().setOnClickListener(view -> {
            OptionBottomSheetFragment bottomSheetFragment = new OptionBottomSheetFragment();
            Bundle bundle = new Bundle();
            // getRespectiveList builds an ArrayList, so this cast holds. The sheet's keys are the
            // format names from the string array.
            bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(getDateFormat()));
            bundle.putString("title", getResources().getString(R.string.date_formate));
            bottomSheetFragment.setArguments(bundle);
            bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
            bottomSheetFragment.setRowClickListener(model -> {
                // The key, which is the format's name, drives the AD/BS switch on the date field.
                // The id is kept separately for submission.
                adBS = model.getKey();
                adBSId = model.getId();
                inputDateFormat.getEditText().setText(model.getKey());
                // Clearing the date is needed because a date picked in one format does not fit the
                // other. The clear fires the watcher, which sets the "Enter date of birth" error,
                // so the next line removes that error.
                inputDateOfBirth.getEditText().setText("");
                inputDateOfBirth.setError(null);
                basicEntity.setBirthDateFormat(adBS);
            });
        });

        inputDateOfBirth.setHelperTextAndHintText(getContext().getResources().getString(R.string.birth_date),
                getContext().getResources().getString(R.string.choose_your_birth_date));
        inputDateOfBirth.setDrawable();
        inputDateOfBirth.getEditText().setOnClickListener(view -> {
            // getText().toString() never returns null, so the emptiness test is the part that
            // decides. Without a chosen format the user only gets a snackbar.
            if (inputDateFormat.getEditText().getText().toString() != null && !inputDateFormat.getEditText().getText().toString().isEmpty()) {
                switch (adBS) {
                    case "AD":
                        pickDate();
                        break;
                    case "BS":
                        openDatePickerBS();
                        break;
                }
            } else {
                Utils.showMessageInSnackBar("Please select date format", rootLayout);
            }

        });



        inputFatherName.setHelperTextAndHintText(getContext().getResources().getString(R.string.father_name_1),
                getContext().getResources().getString(R.string.enter_your_father_full_name));
        inputFatherName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, InputType.TYPE_NULL, EditorInfo.IME_ACTION_NEXT);
        inputGrandFatherName.setHelperTextAndHintText(getContext().getResources().getString(R.string.grand_father),
                getContext().getResources().getString(R.string.enter_your_grandfather_full_name));
        // The grandfather field is the last typed field, so it uses the done action instead of
        // next.
        inputGrandFatherName.configureEditText(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS, InputType.TYPE_NULL, EditorInfo.IME_ACTION_DONE);
        inputMaritalStatus.setHelperTextAndHintText(getContext().getResources().getString(R.string.marital_status),
                getContext().getResources().getString(R.string.choose_your_marital_status));
        inputMaritalStatus.setDrawable();
        inputMaritalStatus.getEditText().setOnClickListener(view -> {
            OptionBottomSheetFragment bottomSheetFragment = new OptionBottomSheetFragment();
            Bundle bundle = new Bundle();
            // The marital status options come from the host activity's list; the chosen row's id,
            // not its title, is stored.
            bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(hostActivity.getMarritalList()));
            bundle.putString("title", getResources().getString(R.string.marital_status));
            bottomSheetFragment.setArguments(bundle);
            bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
            bottomSheetFragment.setRowClickListener(model -> {
                maritalStatus = model.getId();
                basicEntity.setMaritalStatus(maritalStatus);
                inputMaritalStatus.getEditText().setText(model.getTitle());
                // Runs after maritalStatus is updated so the father and grandfather labels match
                // the new status.
                changeHelperTextTitle();
            });
        });
        inputOccupation.setHelperTextAndHintText(getContext().getResources().getString(R.string.occupation),
                getContext().getResources().getString(R.string.select_your_occupation));
        inputOccupation.setDrawable();
        inputOccupation.getEditText().setOnClickListener(view -> {
            openOccupation();
        });

        inputNationality.setHelperTextAndHintText(getContext().getResources().getString(R.string.nationality),
                getContext().getResources().getString(R.string.select_your_nationality));
        inputNationality.setDrawable();
        inputNationality.getEditText().setOnClickListener(view -> {
            openNationality();
        });
    }

    /**
     * All fields except the middle name are required. The middle name is registered too, but is
     * marked valid at once because an empty middle name is allowed.
     */
    private void setValidator() {
        validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_first_name);
        validator.registerWidgetForValidation(R.id.input_last_name);
        validator.registerWidgetForValidation(R.id.input_gender);
        validator.registerWidgetForValidation(R.id.input_date_format);
        validator.registerWidgetForValidation(R.id.input_date_of_birth);
        validator.registerWidgetForValidation(R.id.input_marital_status);
        validator.registerWidgetForValidation(R.id.input_father_name);
        validator.registerWidgetForValidation(R.id.input_grand_father_name);
        validator.registerWidgetForValidation(R.id.input_occupation);
        validator.registerWidgetForValidation(R.id.input_nationality);
        validator.registerWidgetForValidation(R.id.input_middle_name);
        validator.updateWidgetState(R.id.input_middle_name, true);
    }

    /**
     * One watcher per input. The id picks the check in onTextChanged, and the result goes to the
     * validator, except for the middle name, whose check updates the validator itself.
     */
    private void setMaterialTextWatcher(CustomOuterInput input, int id) {
        input.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (id) {
                    case R.id.input_last_name:
                        validator.updateWidgetState(R.id.input_last_name, validateLastNameField(inputLastName, "Enter last name"));
                        break;
                    case R.id.input_first_name:
                        validator.updateWidgetState(R.id.input_first_name, validateFirstName(inputFirstName, "Enter first name"));
                        break;
                    case R.id.input_middle_name:
                        // Its result is not passed on here, because validateMiddleNameField
                        // already calls updateWidgetState.
                        validateMiddleNameField(inputMiddleName, "Enter middle name");
                        break;
                    case R.id.input_date_format:
                        validator.updateWidgetState(R.id.input_date_format, validateField(inputDateFormat, "Select date format"));
                        break;
                    case R.id.input_date_of_birth:
                        validator.updateWidgetState(R.id.input_date_of_birth, validateField(inputDateOfBirth, "Enter date of birth"));
                        break;
                    case R.id.input_marital_status:
                        validator.updateWidgetState(R.id.input_marital_status, validateField(inputMaritalStatus, "Select marital status"));
                        break;
                    case R.id.input_gender:
                        validator.updateWidgetState(R.id.input_gender, validateField(inputGender, "Choose gender"));
                        break;
                    case R.id.input_occupation:
                        validator.updateWidgetState(R.id.input_occupation, validateField(inputOccupation, "Select occupation"));
                        break;
                    case R.id.input_nationality:
                        validator.updateWidgetState(R.id.input_nationality, validateField(inputNationality, "Select nationality"));
                        break;
                    case R.id.input_father_name:
                        // The message wording depends on maritalStatus "Y" with gender "F"; the
                        // check itself is the same letters-and-spaces rule in both branches.
                        if (maritalStatus.equals("Y") && gender.equals("F")) {
                            validator.updateWidgetState(R.id.input_father_name, validateTextField(inputFatherName, "Enter your father's /husband's full name"));
                        } else {
                            validator.updateWidgetState(R.id.input_father_name, validateTextField(inputFatherName, "Enter father's name"));
                        }
                        break;
                    case R.id.input_grand_father_name:
                        if (maritalStatus.equals("Y") && gender.equals("F")) {
                            validator.updateWidgetState(R.id.input_grand_father_name, validateTextField(inputGrandFatherName, "Enter your grandfather's / father in law's full name"));
                        } else {
                            validator.updateWidgetState(R.id.input_grand_father_name, validateTextField(inputGrandFatherName, "Enter grandfather's name"));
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
     * Checks presence only. Any single character passes, which suits fields filled from pickers.
     */
    private boolean validateField(CustomOuterInput input, String errorMessage) {
        if (input.getEditText().getText().toString().length() < 1) {
            input.setError(errorMessage);
            return false;
        } else {
            input.setError(null);
            return true;
        }
    }

    /**
     * Resets both labels to the default texts first, so switching away from married-female wording
     * restores them. The override below then applies only for maritalStatus "Y" with gender "F".
     */
    private void changeHelperTextTitle() {
        inputFatherName.setHelperTextAndHintText(getContext().getResources().getString(R.string.father_name_1),
                getContext().getResources().getString(R.string.enter_your_father_full_name));
        inputGrandFatherName.setHelperTextAndHintText(getContext().getResources().getString(R.string.grand_father),

                getContext().getResources().getString(R.string.enter_your_grandfather_full_name));
        // Married women may give the husband's and father-in-law's names instead
        if (maritalStatus.equals("Y") && gender.equals("F")) {
            inputFatherName.setHelperTextAndHintText("Father's / Husband's Name", "Enter your father's /husband's full name");
            inputGrandFatherName.setHelperTextAndHintText("Grandfather's / Father in Law's Name", "Enter your grandfather's / father in law's full name");

        }

    }

    /**
     * Maps each option to a sheet row whose title and key are both the option's name and whose id
     * is the option's id. For example, the option ("F", "Female") becomes title "Female", key
     * "Female", id "F".
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> suggestedAmountList) {
        List<GenericOptionModel> optionModelList = new ArrayList<>();
        for (UserKYCModel model : suggestedAmountList) {
            GenericOptionModel optionModel = new GenericOptionModel();
            optionModel.setTitle(model.getName());
            optionModel.setKey(model.getName());
            optionModel.setId(model.getId());
            optionModelList.add(optionModel);
        }
        return optionModelList;
    }

    /**
     * Opens a searchable occupation list as a fragment added over R.id.frame_CustomerSelfKYC. It
     * is put on the back stack, so back removes it. Throws if the fragment is no longer attached
     * to an activity.
     */
    private void openOccupation() {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        Utils.hideSoftKeyboard(activity);
        ArrayList<GenericSearchModel> modelArrayList = new ArrayList<>();
        List<GenericSearchModel> fetchedContacts = getList(hostActivity.getOccupationList(), Constants.HistoryModule.KYC_OCCUPATION.name());
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("allItem", (ArrayList<? extends Parcelable>) fetchedContacts);
        bundle.putString("ModuleName", Constants.HistoryModule.KYC_OCCUPATION.name());
        contactFragment = new GenericSearchListFragment();
        contactFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(contactFragment.getTag());
        fragmentTransaction.add(R.id.frame_CustomerSelfKYC, contactFragment);
        fragmentTransaction.commit();
        // The listener is set right after commit. Commit is asynchronous, so the listener is in
        // place before the list is shown. getValue fills the text and getKey becomes the
        // occupation id.
        contactFragment.setListener(model -> {
            inputOccupation.getEditText().setText(model.getValue());
            occupationID = model.getKey();
            basicEntity.setOccupation(model.getKey());
            // After a short 10 ms delay, clears focus and any error on the nationality input,
            // which follows occupation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputNationality.clearFocus();
                    inputNationality.setError(null);
                }
            }, 10);
        });

    }


    /**
     * Fills the form from an existing entity. The name, gender, format, marital status,
     * nationality and occupation getters must not return null, since equalsIgnoreCase is called on
     * them. Empty strings leave those inputs unchanged.
     */
    public void setKYCData(KYCBasicEntity entity) {
        inputFirstName.getEditText().setText(entity.getFirstName());
        inputLastName.getEditText().setText(entity.getLastName());
        inputMiddleName.getEditText().setText(entity.getMiddleName());
        // The father and grandfather names are set only when non-empty, so an empty entity value
        // keeps whatever is already typed.
        if (!entity.getFatherName().equalsIgnoreCase("")) {
            inputFatherName.getEditText().setText(entity.getFatherName());
        }
        if (!entity.getGrandFatherName().equalsIgnoreCase("")) {
            inputGrandFatherName.getEditText().setText(entity.getGrandFatherName());
        }

        // Gender is stored even when empty; only the displayed name is skipped in that case.
        gender = entity.getGender();
        if (!entity.getGender().equalsIgnoreCase("")) {
            inputGender.getEditText().setText(setInputGender(entity.getGender()));
        }

        inputDateFormat.getEditText().setText(entity.getBirthDateFormat());
        adBS = entity.getBirthDateFormat();
        // The comparison ignores case, so "bs" also counts as BS. The stored birth date goes
        // through a different Utils conversion for each format.
        if (adBS.equalsIgnoreCase("BS")) {
            inputDateOfBirth.getEditText().setText(Utils.convertDateToNepaliDateFormat(entity.getBirthDate()));
        } else {
            inputDateOfBirth.getEditText().setText(Utils.convertDateToEnglishDateFormat(entity.getBirthDate()));
        }

        if (!entity.getMaritalStatus().equalsIgnoreCase("")) {
            maritalStatus = entity.getMaritalStatus();
            inputMaritalStatus.getEditText().setText(setMaritalStatus(entity.getMaritalStatus()));
        }

        if (!entity.getNationality().equalsIgnoreCase("")) {
            nationalityID = entity.getNationality();
            inputNationality.getEditText().setText(setNationality(entity.getNationality()));
        }

        if (!entity.getOccupation().equalsIgnoreCase("")) {
            occupationID = entity.getOccupation();
            inputOccupation.getEditText().setText(setOccupationType(entity.getOccupation()));
        }


        // Mirrors the prefilled selections into basicEntity so getRequestParams works even if the
        // user changes nothing.
        basicEntity.setBirthDateFormat(adBS);
        basicEntity.setBirthDate(entity.getBirthDate());
        basicEntity.setGender(gender);
        basicEntity.setOccupation(entity.getOccupation());
        basicEntity.setNationality(entity.getNationality());
        basicEntity.setMaritalStatus(entity.getMaritalStatus());
    }

    /**
     * Turns a gender code into its display name using the same list as the picker. An unknown code
     * yields "", which leaves the field empty and failing validation.
     */
    private String setInputGender(String gender) {
        for (UserKYCModel model : loadGenderList()) {
            if (model.getId().equalsIgnoreCase(gender)) {
                return model.getName();
            }
        }
        return "";
    }

    /**
     * Same code-to-name lookup as for gender, over the host activity's marital status list; no
     * match gives "".
     */
    private String setMaritalStatus(String maritalStatus) {

        for (UserKYCModel model : hostActivity.getMarritalList()) {
            if (model.getId().equalsIgnoreCase(maritalStatus)) {
                return model.getName();
            }
        }
        return "";
    }

    /**
     * Looks up the occupation name by id in the host activity's list, returning "" when none
     * matches.
     */
    private String setOccupationType(String occupation) {

            for (UserKYCModel model : hostActivity.getOccupationList()) {
                if (model.getId().equalsIgnoreCase(occupation)) {
                    return model.getName();
                }
            }

        return "";
    }

    /**
     * Looks up the country name by id; an id missing from the host activity's country list shows
     * as "".
     */
    private String setNationality(String nationality) {

        for (UserKYCModel model : hostActivity.getCountryList()) {
            if (model.getId().equalsIgnoreCase(nationality)) {
                return model.getName();
            }
        }

        return "";
    }


    /**
     * Nationality uses the same bottom-sheet pattern as marital status. The country id is stored,
     * and the country name is shown.
     */
    private void openNationality() {
        Utils.hideSoftKeyboard(getActivity());
        OptionBottomSheetFragment bottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(hostActivity.getCountryList()));
        bundle.putString("title", getResources().getString(R.string.nationality));
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
        bottomSheetFragment.setRowClickListener(model -> {
            nationalityID = model.getId();
            basicEntity.setNationality(model.getId());
            inputNationality.getEditText().setText(model.getTitle());
        });

    }

    /**
     * Fills the sheet from loadGenderList. The chosen id ("M", "F" or "O") is used by the father
     * and grandfather wording checks.
     */
    private void openGenderSelectFragment() {
        OptionBottomSheetFragment bottomSheetFragment = new OptionBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) getRespectiveList(loadGenderList()));
        bundle.putString("title", getResources().getString(R.string.select_gender));
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
        bottomSheetFragment.setRowClickListener(model -> {
            inputGender.getEditText().setText(model.getTitle());
            gender = model.getId();
            basicEntity.setGender(gender);

        });
    }


    /**
     * Wraps each option as a search row built from its id, its name and the module name, which the
     * search list receives under "ModuleName".
     */
    private List<GenericSearchModel> getList(ArrayList<UserKYCModel> fetchedContacts, String module) {
        List<GenericSearchModel> list = new ArrayList<>();
        for (UserKYCModel model : fetchedContacts) {
            GenericSearchModel model1 = new GenericSearchModel(model.getId(), model.getName(), module);
            list.add(model1);
        }
        return list;
    }

    /**
     * Used only when the chosen format is "BS". The picked date string is shown and stored as it
     * comes from the dialog, with no reformatting.
     */
    private void openDatePickerBS() {
        DatePickerDialogV2 datePickerBS = new DatePickerDialogV2();
        datePickerBS.setDateFormat("BS");
        datePickerBS.setPickerType(Constants.PickerType.ISSUE_DATE);
        datePickerBS.setListenerV2(new DatePickerDialogV2.DatePickerDialogListenerV2() {
            @Override
            public void onDateSelectionComplete(String selectedDate) {
                inputDateOfBirth.getEditText().setText(selectedDate);
                basicEntity.setBirthDate(selectedDate);
            }

            @Override
            public void onDateSelectionCancelled() {

            }
        });
        datePickerBS.show(getChildFragmentManager(), "Date of Birth");
    }

    /**
     * Lets the host run the same full check as the floating button, including copying the trimmed
     * names into basicEntity.
     */
    public boolean proceedFirstForm() {
        return isValidFields();

    }

    /**
     * Builds the request parts only from basicEntity. The names are there only after a successful
     * isValidFields, and the picker values only after a selection or setKYCData.
     */
    public Map getRequestParams() {
        Map requestBodyMap = new HashMap<>();
        requestBodyMap.put("Section", Utils.toRequestBody(String.valueOf(basicEntity.getSection())));
        requestBodyMap.put("CountryCode", Utils.toRequestBody(basicEntity.getCountryCode()));
        requestBodyMap.put("Msisdn", Utils.toRequestBody(basicEntity.getMSISDN()));

        requestBodyMap.put("FirstName", Utils.toRequestBody(basicEntity.getFirstName()));
        requestBodyMap.put("MiddleName", Utils.toRequestBody(basicEntity.getMiddleName()));
        requestBodyMap.put("LastName", Utils.toRequestBody(basicEntity.getLastName()));
        requestBodyMap.put("BirthDateFormat", Utils.toRequestBody(basicEntity.getBirthDateFormat()));
        requestBodyMap.put("BirthDate", Utils.toRequestBody(basicEntity.getBirthDate()));
        requestBodyMap.put("MaritalStatus", Utils.toRequestBody(basicEntity.getMaritalStatus()));
        requestBodyMap.put("Gender", Utils.toRequestBody(basicEntity.getGender()));
        requestBodyMap.put("FatherName", Utils.toRequestBody(basicEntity.getFatherName()));
        // FatherOrHusbandType is sent as "1" regardless of marital status or gender.
        requestBodyMap.put("FatherOrHusbandType", Utils.toRequestBody(String.valueOf(1)));
        requestBodyMap.put("GrandFatherName", Utils.toRequestBody(basicEntity.getGrandFatherName()));
        requestBodyMap.put("Occupation", Utils.toRequestBody(basicEntity.getOccupation()));
        requestBodyMap.put("Nationality", Utils.toRequestBody(basicEntity.getNationality()));
        updateUserProfileCleverTap();
        return requestBodyMap;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only that field's
     * error is set. For example, with both the first name and gender empty, only the first name
     * shows an error.
     */
    public boolean isValidFields() {
        if (!validateFirstName(inputFirstName, "Enter first name")) {
            return false;
        } else if (!validateMiddleNameField(inputMiddleName, "Enter middle name")) {
            return false;
        }else if (!validateLastNameField(inputLastName, "Enter last name")) {
            return false;
        }else if (!validateField(inputGender, "Choose gender")) {
            return false;
        } else if (!validateField(inputDateOfBirth, getResources().getString(R.string.invalid_dob))) {
            return false;
        } else if (!validateField(inputMaritalStatus, "Choose marital status")) {
            return false;
        } else if (!validateTextField(inputFatherName, maritalStatus.equals("Y") && gender.equals("F") ? "Enter Father/Husband name" : "Enter Father name")) {
            return false;
        } else if (!validateTextField(inputGrandFatherName, maritalStatus.equals("Y") && gender.equals("F") ? "Enter grand father/Father-In-Law's name" : "Enter grandfather's name")) {
            return false;
        } else if (!validateField(inputOccupation, "Enter occupation")) {
            return false;
        } else if (!validateField(inputNationality, "Enter nationality")) {
            return false;
        } else {
            // Only a fully valid form reaches this branch; the names are trimmed before they are
            // stored for the request.
            basicEntity.setFirstName(inputFirstName.getEditText().getText().toString().trim());
            basicEntity.setMiddleName(inputMiddleName.getEditText().getText().toString().trim());
            basicEntity.setLastName(inputLastName.getEditText().getText().toString().trim());
            basicEntity.setFatherName(inputFatherName.getEditText().getText().toString().trim());
            basicEntity.setGrandFatherName(inputGrandFatherName.getEditText().getText().toString().trim());
            return true;
        }
    }

    /**
     * Called by WidgetValidator once every registered field is valid.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
        fab.changeBackground(true);
        fab.setEnabled(true);
    }

    /**
     * Called when any registered field becomes invalid.
     */
    @Override
    public void onAllWidgetValidationFailed() {
        fab.changeBackground(false);
        fab.setEnabled(false);
    }

    private void pickDate() {
        Calendar cal = Calendar.getInstance();
        // The allowed range runs from MIN_YEAR_VALIDATION years before today back another 94
        // years. For example, if that constant is 16 and the current year is 2030, dates from 1920
        // through 2014 on today's month and day can be picked, and the picker opens on the latest
        // one.
        int year = cal.get(Calendar.YEAR) - Constants.MIN_YEAR_VALIDATION;
        int monthOfYear = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DATE);
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -Constants.MIN_YEAR_VALIDATION);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, -94);
        // Birth date must lie between 16 and 110 years ago
        new SpinnerDatePickerDialogBuilder()
                .context(getContext())
                .callback(this)
                .spinnerTheme(R.style.NumberPickerStyleDialog)
                .showTitle(true)
                .defaultDate(year, monthOfYear, dayOfMonth)
                .maxDate(year, monthOfYear, dayOfMonth)
                .minDate(year - 94, monthOfYear, dayOfMonth)
                .build()
                .show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so it is increased by one. For example, year 1990,
        // month 0, day 5 gives "1990-01-05".
        String selectedDate = year + "-" + String.format("%02d", (month + 1)) + "-" + String.format("%02d", dayOfMonth);
        inputDateOfBirth.getEditText().setText(selectedDate);
        basicEntity.setBirthDate(selectedDate);
    }

    /**
     * The option ids are list positions as text ("0", "1", ...), and the names come from the
     * date_format_template array.
     */
    private List<UserKYCModel> getDateFormat() {
        List<UserKYCModel> list = new ArrayList<>();
        String[] date = getResources().getStringArray(com.velvivan.imepaymerchant.R.array.date_format_template);
        for (int i = 0; i < date.length; i++) {
            list.add(new UserKYCModel(i + "", date[i]));
        }
        return list;
    }

    /**
     * Needs at least one character made only of ASCII letters and spaces, so "Mary Ann" passes and
     * "O'Neil" fails. Both failures show the same message.
     */
    private boolean validateTextField(CustomOuterInput input, String errorMessage) {
        if (input.getEditText().getText().toString().length() < 1) {
            input.setError(errorMessage);
            return false;
        } else if (!isValidText(input.getEditText().getText().toString())) {
            input.setError(errorMessage);
            return false;
        } else {
            input.setError(null);
            return true;
        }
    }

    /**
     * Applies the same rule as validateTextField: letters and spaces, at least one character.
     */
    private boolean validateLastNameField(CustomOuterInput input, String errorMessage) {
        if (input.getEditText().getText().toString().length() < 1) {
            input.setError(errorMessage);
            return false;
        } else if (!isValidText(input.getEditText().getText().toString())) {
            input.setError(errorMessage);
            return false;
        } else {
            input.setError(null);
            return true;
        }
    }
    /**
     * Stricter than the last name check: spaces are rejected, so "Mary Ann" fails as a first name.
     */
    private boolean validateFirstName(CustomOuterInput input, String errorMessage) {
        if (input.getEditText().getText().toString().length() < 1) {
            input.setError(errorMessage);
            return false;
        } else if (!isValidTextWithoutSpace(input.getEditText().getText().toString())) {
            input.setError(errorMessage);
            return false;
        } else {
            input.setError(null);
            return true;
        }
    }

    /**
     * Empty passes. A non-empty value must be letters only. The validator state is updated here in
     * every case, so callers do not report it again.
     */
    private boolean validateMiddleNameField(CustomOuterInput input, String errorMessage) {
        if (!input.getEditText().getText().toString().isEmpty()) {
            if (!isValidTextWithoutSpace(input.getEditText().getText().toString())) {
                validator.updateWidgetState(R.id.input_middle_name, false);
                input.setError(errorMessage);
                return false;
            } else {
                validator.updateWidgetState(R.id.input_middle_name, true);
                input.setError(null);
                return true;
            }
        } else {
            validator.updateWidgetState(R.id.input_middle_name, true);
            input.setError(null);
            return true;
        }
    }


    /**
     * The anchors and the plus sign require the whole string to be one or more ASCII letters or
     * spaces; an all-space value passes.
     */
    private boolean isValidText(String text) {
        String charregex = "^[a-zA-Z ]+$";
        return text.matches(charregex);
    }

    /**
     * Matches one or more ASCII letters only, with no spaces, digits or accented letters.
     */
    private boolean isValidTextWithoutSpace(String text) {
        String charregex = "^[a-zA-Z]+$";
        return text.matches(charregex);
    }

    /**
     * Adds the middle name and its trailing space only when it is non-empty. For example, "Ann",
     * "", "Lee" gives "Ann Lee", and "Ann", "Marie", "Lee" gives "Ann Marie Lee".
     */
    public String getFullName() {
        String middleName = inputMiddleName.getEditText().getText().toString().isEmpty() ? "" : inputMiddleName.getEditText().getText().toString() + " ";
        return inputFirstName.getEditText().getText().toString() + " " + middleName + inputLastName.getEditText().getText().toString();
    }

    /**
     * Pairs the gender_list strings in order with the codes "M", "F" and "O". The resource array
     * must have no more than three entries, or the code lookup goes out of bounds.
     */
    private ArrayList<UserKYCModel> loadGenderList() {
        String[] genderId = {"M", "F", "O"};
        ArrayList<UserKYCModel> userKYCModels = new ArrayList<>();
        String[] list = getResources().getStringArray(R.array.gender_list);
        for (int i = 0; i < list.length; i++) {
            userKYCModels.add(new UserKYCModel(genderId[i], list[i]));
        }
        return userKYCModels;
    }

    /**
     * Asks the host activity to switch to the second form, identified by its layout id.
     */
    private void loadCustomerAddressDetailsFragment() {
        hostActivity.showFragment(R.layout.fragment_customer_regn_form_two);
    }

    private void updateUserProfileCleverTap() {
    }

    /**
     * No action is needed here when the base class reports a received PIN.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }
}
