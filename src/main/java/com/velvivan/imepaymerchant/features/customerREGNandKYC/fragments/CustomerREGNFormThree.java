/*
 * Fragment for one step of a customer registration and KYC form. It collects the identity document
 * type, ID number, issue place, issue or expiry date in "BS" or "AD" form, and three images:
 * profile photo, ID front and ID back. onViewCreated binds the views, wires inputs and spinners to
 * lists held by the host CustomerREGNKYCUploadActivity, and prefills everything from the
 * KycUploadStatusResponseModel passed in the arguments. An image pick sets pos (1 front, 2 back, 3
 * profile), goes through the permission check, an option dialog, then camera, gallery or cropper
 * results, and ends in setImageToView and compressImage, which store the slot's path. Save runs
 * isValidFields and hands every collected value to the host's updateKYCDataFromThirdForm, while a
 * "kycApproved" flag in shared preferences locks the whole form.
 */
package com.velvivan.imepaymerchant.features.customerREGNandKYC.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.rtoshiro.util.format.MaskFormatter;
import com.github.rtoshiro.util.format.pattern.MaskPattern;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.KycUploadStatusResponseModel;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.ServerImageModel;
import com.velvivan.imepaymerchant.data.model.customerSelfVerificationModels.UserKYCModel;
import com.velvivan.imepaymerchant.features.commons.DatePickerDialogAD;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNInfoSearchActivity;
import com.velvivan.imepaymerchant.features.customerREGNandKYC.CustomerREGNKYCUploadActivity;
import com.velvivan.imepaymerchant.views.activity.CropperActivity;
import com.velvivan.imepaymerchant.views.adapter.UserKYCDataAdapter;
import com.velvivan.imepaymerchant.views.components.customTextFormat.ImePayEditText;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaskTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.dialog.DatePickerDialogV2;
import com.velvivan.imepaymerchant.views.fragments.OptionBottomSheetFragment;
import com.velvivan.imepaymerchant.views.model.GenericOptionModel;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.velvivan.imepaymerchant.views.utils.Validation;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Also acts as the click listener for the save button and image views, the spinner date picker's
 * date-set listener, and the WidgetValidator listener. The validator callbacks at the end of the
 * class are empty, so submission depends on isValidFields alone.
 */
public class CustomerREGNFormThree extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, WidgetValidator.WidgetValidatorListener {


    @BindView(R.id.selfVerificationSaveAndContinueThree)
    RelativeLayout selfVerificationSaveAndContinueThree;
    @BindView(R.id.profileLayout)
    RelativeLayout profilePicLayout;
    @BindView(R.id.img_profile_image)
    ImageView profilePic;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.tv_exp_date_label)
    TextView tv_exp_date_label;
    @BindView(R.id.ppLayout)
    RelativeLayout ppLayout;
    @BindView(R.id.spinnerIdType)
    Spinner spinnerIdType;
    @BindView(R.id.img_document_front)
    ImageView img_document_front;
    @BindView(R.id.img_document_back)
    ImageView img_document_back;
    @BindView(R.id.tv_document_front)
    TextView tv_document_front;
    @BindView(R.id.tv_document_back)
    TextView tv_document_back;
    @BindView(R.id.document1Layout)
    RelativeLayout document1;
    @BindView(R.id.document2Layout)
    RelativeLayout document2;
    @BindView(R.id.identificationTypeLayout)
    LinearLayout idTypeLayout;
    @BindView(R.id.input_id_issue_place)
    EditText input_id_issue_place;
    @BindView(R.id.input_beneficiary_name)
    EditText input_beneficiary_name;
    @BindView(R.id.input_layout_beneficiary_name)
    TextInputLayout input_layout_beneficiary_name;
    @BindView(R.id.benificaryLayout)
    LinearLayout benificaryNameLayout;
    @BindView(R.id.benificaryRelLayout)
    LinearLayout benificaryRelLayout;
    @BindView(R.id.spinnerBeneficiaryRelation)
    Spinner spinnerBeneficiaryRelation;
    @BindView(R.id.id_issue_date)
    EditText id_issue_date;
    @BindView(R.id.ll_id_issue_date_BS)
    LinearLayout ll_id_issue_date_BS;
    @BindView(R.id.ll_id_expiry_date_BS)
    LinearLayout ll_id_expiry_date_BS;
    @BindView(R.id.rl_id_expiry_date)
    RelativeLayout rl_id_expiry_date;
    @BindView(R.id.rl_id_expiry_date_bs)
    RelativeLayout expirtyBSMainLayout;
    @BindView(R.id.rl_id_issue_date)
    RelativeLayout rl_id_issue_date;
    @BindView(R.id.issue_layout_bs)
    TextInputLayout issueLayoutBS;
    @BindView(R.id.expiry_layout_bs)
    TextInputLayout expiryLayoutBS;
    @BindView(R.id.date_format_group)
    RadioGroup dateformatGroup;
    @BindView(R.id.rb_ad)
    RadioButton rbAD;
    @BindView(R.id.rb_bs)
    RadioButton rbBS;
    @BindView(R.id.ll_id_expiry_date)
    LinearLayout ll_id_expiry_date;
    @BindView(R.id.et_issue_day)
    EditText et_issue_day;
    @BindView(R.id.et_issue_month)
    EditText et_issue_month;
    @BindView(R.id.et_issue_year)
    EditText et_issue_year;
    @BindView(R.id.et_expiry_day)
    EditText et_expiry_day;
    @BindView(R.id.et_expiry_month)
    EditText et_expiry_month;
    @BindView(R.id.et_expiry_year)
    EditText et_expiry_year;
    @BindView(R.id.tv_licence)
    TextView licence;
    @BindView(R.id.tv_nationalIdCard)
    TextView nationalIdCard;
    @BindView(R.id.tv_passport)
    TextView passport;
    @BindView(R.id.tv_citizenship)
    TextView citizenShip;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.iv_editIconFront)
    ImageView editIconFront;
    @BindView(R.id.iv_editIconPP)
    ImageView editIconPP;
    @BindView(R.id.iv_editIconBack)
    ImageView editIconBack;
    @BindView(R.id.tv_skip)
    TextView skipNow;
    @BindView(R.id.spinner_BS_AD)
    Spinner spinner_BS_AD;
    @BindView(R.id.ll_main)
    LinearLayout mainLayout;
    @BindView(R.id.dob)
    ImePayEditText expiryBSEdt;
    @BindView(R.id.issueEdt)
    ImePayEditText issueBSEdt;
    @BindView(R.id.dateformatLayout)
    LinearLayout dateFormatLayout;
    @BindView(R.id.input_layout_id_issue_place)
    TextInputLayout input_layout_id_issue_place;
    @BindView(R.id.issueDateLayout)
    LinearLayout issueDateLayout;
    @BindView(R.id.input_document_type)
    CustomOuterInput inputDocumentType;
    @BindView(R.id.input_date_format)
    CustomOuterInput inputDateFormat;
    @BindView(R.id.input_id_number)
    CustomOuterInput inputIdNumber;
    @BindView(R.id.input_expiry_date)
    CustomOuterInput inputExpiryDate;
    @BindView(R.id.input_issue_date)
    CustomOuterInput inputIssueDate;
    private static final String TAG = "SelfFormThree";
    /**
     * Read only by getResizedBitmapLessThan500KB, which divides it by 1024, so the threshold it
     * compares against is 512.
     */
    public static final double CAMERA_IMAGE_MAX_SIZE_AFTER_COMPRESSSION_IN_BYTES = 1024.0 * 512;
    public static final long CAMERA_IMAGE_MAX_DESIRED_SIZE_IN_BYTES = 1048576L;
    /**
     * The bounds compared against Utils.getFileSize results in setImageToView, compressImage and
     * isValidFields. IMAGE_SIZE_MAX also serves as the target pixel width when a preview bitmap is
     * scaled, e.g. a 2048x1536 image scales by 512/2048 = 0.25 to 512x384.
     */
    private final int IMAGE_SIZE_MIN = 2;
    private final int IMAGE_SIZE_MAX = 512;
    /**
     * Row index in the document-type sheet: 0 licence, 1 citizenship, 2 passport, 3 national ID,
     * as set in onDocumentTypeClick and mapped in getUserKycModel. It starts at 1 and keeps its
     * value until a row is tapped or loadDataIfExist maps a stored type.
     */
    private int clickedPosition = 1;
    /**
     * Array resource id of the image options dialog, chosen in takeUserImageData and read again in
     * the dialog's click handler to look up the tapped item's text.
     */
    private int dialogOption = -1;
    /**
     * Id of the chosen id-type model. "0" makes the issue-place search use the district list, and
     * onSkipClick sets it to "" before saving.
     */
    private String idTypeId = "";
    private String idTypeName;
    private String beneficiaryId;
    private String beneficiaryName;
    private Gson gson;
    private Animation slideDown;
    private Animation slideUp;
    private String imgProfilePath;
    private String imgIdFrontPath;
    private String imgIdBackPath;
    /**
     * Target of "view current photo", resolved by takeUserImageData for the slot in pos: an
     * existing local file path, a value containing "http", or Constants.IMAGE_BASE_URL plus the
     * server value.
     */
    private String imageUrlPath = null;
    /**
     * Substring that marks a stored image value as a full URL, which is loaded as is. Other values
     * that are not existing files get Constants.IMAGE_BASE_URL prepended.
     */
    private String HTTP = "http";
    private SharedPreferences sharedPreferences;
    private ServerImageModel serverImageModel;
    private String issuePlaceId = "";
    private String issuePlaceName = "";
    /**
     * Set by getImageFile to "file:" plus the temp file's absolute path before the camera starts.
     * The camera result under 1002 parses it back into a Uri, so it must survive until that result
     * arrives.
     */
    private String currentPhotoPath;
    private Uri mCapturedImageURI;
    /**
     * Slot that the next image result or platform date callback writes to: 1 ID front (or the
     * issue date in onDateSet), 2 ID back (or the expiry date), 3 profile photo. It is set before
     * the permission check so a retry after a permission grant still targets the same slot.
     */
    private int pos;
    /**
     * File path resolved from the returned image URI. setImageToView and compressImage both read
     * it, so it must be set before either runs.
     */
    private String selectedImagePath;
    private Boolean imageChange = false;
    private Boolean isCountryIdIssuedPlace = true;
    private CustomMaskTextWatcher mtw;
    private UserKYCDataAdapter IdIssueDateAdapter;
    private ArrayList<UserKYCModel> issueExpiryADBSFormatList;
    private UserKYCDataAdapter userKYCDataAdapter;
    /**
     * Date-format name sent on save. The date-format bottom sheet, the BS/AD spinner and the BS/AD
     * radio group all overwrite it, and the last one to fire wins.
     */
    private String IdADBS = "AD";
    private String IdADBSID;
    /**
     * Chooses which picker the issue and expiry fields open ("BS" opens DatePickerDialogV2, "AD"
     * opens DatePickerDialogAD). Only the date-format bottom sheet changes it, so setting the
     * format text elsewhere leaves it unchanged.
     */
    private String adBS = "BS";
    private CustomerREGNKYCUploadActivity mActivity;
    private KycUploadStatusResponseModel kycUploadStatusResponseModel;
    private String idIssueDate = "";
    private String idExpiryDate = "";
    private WidgetValidator validator;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("Activity =" + getActivity());
        // The layout is inflated without attaching to the container, because the fragment
        // framework adds the returned view itself.
        return inflater.inflate(R.layout.fragment_customer_regn_form_three, container, false);
    }

    /**
     * The order of these calls matters. ButterKnife must bind before any view is touched, and
     * setupMaterialInputHints creates the validator that its text watchers call. initView sets
     * mActivity and reads the arguments before the loaders use the host's lists and
     * loadDataIfExist uses the model. The listeners are attached before loadDataIfExist, so
     * prefilled selections and radio checks run the same handlers as user choices.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupMaterialInputHints();
        initView();
        loadIdType();
        loadBeneficiaryList();
        loadIdDateFormatList();
        getSelectedSpinnerItem();
        getBirthDateFormat();
        loadDataIfExist();
        // A null nationality name, or one containing "nepal" in any case, keeps the id-type
        // spinner usable unless the KYC is approved. Any other nationality forces position 1 and
        // disables the spinner. A null model throws inside the try and is only logged, leaving the
        // spinner as it was.
        try {
            if (kycUploadStatusResponseModel.getNationalityName() == null || kycUploadStatusResponseModel.getNationalityName().toLowerCase().contains("nepal")) {
                if (!sharedPreferences.getBoolean("kycApproved", false)) {
                    spinnerIdType.setEnabled(true);
                }
            } else {
                spinnerIdType.setSelection(1);
                spinnerIdType.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the shared Constants.FRAGMENT_POSITION to 3 and opens the search screen, passing
        // the host's district list JSON when idTypeId is "0" and its country list JSON otherwise.
        // The choice comes back under request code 9999 in onActivityResult, which fills
        // issuePlaceId and issuePlaceName.
        input_id_issue_place.setOnClickListener(view1 -> {
            Constants.FRAGMENT_POSITION = 3;
            Intent intent = new Intent(getActivity(), CustomerREGNInfoSearchActivity.class);
            Bundle optionBundleData = new Bundle();
            if (idTypeId.equals("0")) {
                optionBundleData.putString("searchListDataTitle", "Select ID Issue District");
                optionBundleData.putString("searchListData", mActivity.getDistrictListJson());
            } else {
                optionBundleData.putString("searchListDataTitle", "Select ID Issue Country");
                optionBundleData.putString("searchListData", mActivity.getCountryListJson());
            }
            optionBundleData.putString("searchListDataFilter", "");
            intent.putExtra("requestingAcitivtyData", optionBundleData);
            startActivityForResult(intent, 9999);
        });
        // Runs last, so an approved KYC disables the views after loadDataIfExist has filled them.
        enableDisableView();
    }

    private void initView() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity. The
        // rest of the class relies on mActivity for the id-type, beneficiary, district and country
        // lists and for the save call.
        mActivity = (CustomerREGNKYCUploadActivity) getActivity();
        // The skip link stays visible only when the host's from value equals "OnBoard", ignoring
        // case.
        if (mActivity.from == null || !mActivity.from.equalsIgnoreCase("OnBoard")) {
            skipNow.setVisibility(View.GONE);
        }
        sharedPreferences = IMEPAYApplication.getStorage();
        init();
        if (getArguments() != null) {
            // The prefill model and the server image model come from the "KYCRESPONSEDATA" and
            // "KYCIMAGEDATA" arguments. Without arguments both stay null, and the try blocks in
            // onViewCreated and loadDataIfExist log the resulting exceptions.
            kycUploadStatusResponseModel = (KycUploadStatusResponseModel) getArguments().getSerializable("KYCRESPONSEDATA");
            serverImageModel = (ServerImageModel) getArguments().getSerializable("KYCIMAGEDATA");
        }

        // The mask "9999-19-39" takes a digit 0-9 at each '9', 0-1 at '1' and 0-3 at '3', giving a
        // yyyy-mm-dd shape. For example "2080-12-31" fits the mask, while a '2' typed as the first
        // month digit does not.
        MaskPattern m1 = new MaskPattern("[0-3]");
        MaskPattern m2 = new MaskPattern("[0-9]");
        MaskPattern m3 = new MaskPattern("[0-1]");
        MaskFormatter mf = new MaskFormatter("9999-19-39");
        mf.registerPattern("1", m3);
        mf.registerPattern("3", m1);
        mf.registerPattern("9", m2);
        // The expiry watcher is kept in a field because isValidFields calls its isValidBsSyntax
        // and isValidExpiryBS checks. The issue watcher is attached to issueBSEdt and not stored.
        mtw = new CustomMaskTextWatcher(expiryLayoutBS, expiryBSEdt, mf, "expiry");
        CustomMaskTextWatcher mtwIssue = new CustomMaskTextWatcher(issueLayoutBS, issueBSEdt, mf, "issue");
        issueBSEdt.addTextChangedListener(mtwIssue);
        expiryBSEdt.setOnClickListener(this);
    }

    /**
     * Registers the document type, ID number and expiry date with the validator. The issue date is
     * not registered, so its text watcher takes the default branch.
     */
    private void setValidator() {
        this.validator = new WidgetValidator(this);
        validator.registerWidgetForValidation(R.id.input_document_type);
        validator.registerWidgetForValidation(R.id.input_id_number);
        validator.registerWidgetForValidation(R.id.input_expiry_date);
    }

    private void setupMaterialInputHints() {
        setValidator();
        // Every CustomOuterInput gets a helper text and a hint here. Tapping the document type
        // field slides up the document-type sheet instead of typing.
        inputDocumentType.setHelperTextAndHintText(getContext().getResources().getString(R.string.document_type), getContext().getResources().getString(R.string.choose_document_type));
        inputDocumentType.setDrawable();
        inputDocumentType.getEditText().setOnClickListener(v -> onDocumentTypeOpen());
        inputIdNumber.setHelperTextAndHintText(getContext().getResources().getString(R.string.id_number), getContext().getResources().getString(R.string.enter_id_number));
        inputDateFormat.setHelperTextAndHintText("Date Format","Choose your birth date format");
        inputDateFormat.setDrawable();
        // Opens a bottom sheet listing R.array.date_format_template. A row click stores the row
        // key (the item's name) in both adBS and IdADBS and its id (the array index) in IdADBSID.
        // It then clears the expiry date and its error, because a date entered in the other format
        // would no longer match.
        inputDateFormat.getEditText().setOnClickListener(v -> {
            OptionBottomSheetFragment optionBottomSheetFragment = new OptionBottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("genericModels", (ArrayList<? extends Parcelable>) (getRespectiveList(getDateFormat())));
            bundle.putString("title", getResources().getString(R.string.date_formate));
            optionBottomSheetFragment.setArguments(bundle);
            optionBottomSheetFragment.show(getChildFragmentManager(), optionBottomSheetFragment.getTag());
            optionBottomSheetFragment.setRowClickListener(genericOptionModel -> {
                adBS = genericOptionModel.getKey();
                IdADBS = genericOptionModel.getKey();
                IdADBSID = genericOptionModel.getId();
                inputDateFormat.getEditText().setText(genericOptionModel.getKey());
                inputExpiryDate.getEditText().setText("");
                inputExpiryDate.setError(null);
            });
        });
        inputExpiryDate.setHelperTextAndHintText(getContext().getResources().getString(R.string.expiry_date), getContext().getResources().getString(R.string.id_expiry_date));
        inputExpiryDate.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        inputExpiryDate.setDrawable();
        // An empty format text shows a snackbar instead of a picker. Otherwise adBS decides
        // between the BS picker and the AD picker, and any value other than "BS" or "AD" opens
        // nothing.
        inputExpiryDate.getEditText().setOnClickListener(v -> {
            if (inputDateFormat.getEditText().getText().toString() == null || inputDateFormat.getEditText().getText().toString().isEmpty()) {
                Utils.showMessageInSnackBar("Please select date format", rootLayout);
            } else {
                switch (adBS) {
                    case "BS":
                        openDatePickerBS(Constants.PickerType.EXPIRY_DATE);
                        break;
                    case "AD":
                        pickDate(true, Constants.PickerType.EXPIRY_DATE);
                        break;
                }
            }
        });

        inputIssueDate.setHelperTextAndHintText(getContext().getResources().getString(R.string.issue_date), getContext().getResources().getString(R.string.id_issue_date));
        inputIssueDate.configureEditText(InputType.TYPE_CLASS_NUMBER, 10, EditorInfo.IME_ACTION_DONE);
        inputIssueDate.setDrawable();
        // Same picker choice as the expiry field, writing into the issue date field through the
        // ISSUE_DATE picker type.
        inputIssueDate.getEditText().setOnClickListener(v -> {
            if (inputDateFormat.getEditText().getText().toString() == null || inputDateFormat.getEditText().getText().toString().isEmpty()) {
                Utils.showMessageInSnackBar("Please select date format", rootLayout);
            } else {
                switch (adBS) {
                    case "BS":
                        openDatePickerBS(Constants.PickerType.ISSUE_DATE);
                        break;
                    case "AD":
                        pickDate(true, Constants.PickerType.ISSUE_DATE);
                        break;
                }
            }
        });

        // The watchers mark a registered widget valid as soon as its text is non-empty.
        setMaterialTextWatcher(inputDocumentType, R.id.input_document_type);
        setMaterialTextWatcher(inputIdNumber, R.id.input_id_number);
        setMaterialTextWatcher(inputExpiryDate, R.id.input_expiry_date);
        setMaterialTextWatcher(inputIssueDate, R.id.input_issue_date);
    }

    /**
     * The second parameter is the widget id that the switch compares. Only non-empty text is
     * reported, and as valid, so clearing a field never marks it invalid. The issue date id falls
     * to the default branch because it is not registered with the validator.
     */
    private void setMaterialTextWatcher(CustomOuterInput inputDocumentType, int district) {
        inputDocumentType.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                switch (district) {
                    case R.id.input_id_number:
                        if (charSequence.toString().length() > 0) {
                            validator.updateWidgetState(R.id.input_id_number, true);
                        }
                        break;
                    case R.id.input_expiry_date:
                        if (charSequence.toString().length() > 0) {
                            validator.updateWidgetState(R.id.input_expiry_date, true);
                        }
                        break;
                    case R.id.input_document_type:
                        if (charSequence.toString().length() > 0) {
                            validator.updateWidgetState(R.id.input_document_type, true);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Copies each model's name into both title and key and its id into id. Because the key is the
     * display name, the date-format handler stores the shown text in adBS and IdADBS, and the
     * picker switch reacts only to "BS" and "AD".
     */
    private static List<GenericOptionModel> getRespectiveList(List<UserKYCModel> respectiveList) {
        List<GenericOptionModel> list = new ArrayList<>();
        for (UserKYCModel model : respectiveList) {
            GenericOptionModel genericOptionModel = new GenericOptionModel();
            genericOptionModel.setTitle(model.getName());
            genericOptionModel.setKey(model.getName());
            genericOptionModel.setId(model.getId());
            list.add(genericOptionModel);
        }
        return list;
    }

    /**
     * Ids are the array indexes as strings, so a two-item array yields ids "0" and "1" in array
     * order.
     */
    private List<UserKYCModel> getDateFormat() {
        ArrayList<UserKYCModel> dataFormatList = new ArrayList<>();
        String[] array = getResources().getStringArray(R.array.date_format_template);
        for (int i = 0; i < array.length; i++) {
            dataFormatList.add(new UserKYCModel("" + i, array[i]));
        }
        return dataFormatList;
    }

    /**
     * An approved KYC disables mainLayout and all its children plus the spinners and format
     * radios, and hides the save button. The click listeners for save, the document images and the
     * issue date are attached only in the other branch.
     */
    private void enableDisableView() {
        if (sharedPreferences.getBoolean("kycApproved", false)) {
            Utils.setViewAndChildrenEnabled(mainLayout, false);
            spinnerIdType.setEnabled(false);
            inputDocumentType.getEditText().setEnabled(false);
            inputDocumentType.getEditText().setClickable(false);
            spinner_BS_AD.setEnabled(false);
            enableDateFormat(false);
            selfVerificationSaveAndContinueThree.setVisibility(View.GONE);

        } else {
            selfVerificationSaveAndContinueThree.setVisibility(View.VISIBLE);
            selfVerificationSaveAndContinueThree.setOnClickListener(this);
            img_document_front.setOnClickListener(this);
            img_document_back.setOnClickListener(this);
            tv_document_front.setOnClickListener(this);
            tv_document_back.setOnClickListener(this);
            id_issue_date.setOnClickListener(this);
        }
    }

    /**
     * The id-type adapter is built on the host's getIdTypeList. The id-type selection handler
     * indexes that same list by position, so the two must stay the same list.
     */
    private void loadIdType() {
        userKYCDataAdapter = new UserKYCDataAdapter(getActivity(), mActivity.getIdTypeList(), R.layout.layoutview_custom_spinner);
        spinnerIdType.setAdapter(userKYCDataAdapter);
    }

    private void loadBeneficiaryList() {
        // This reassigns the userKYCDataAdapter field, which therefore holds the beneficiary
        // adapter afterwards. loadDataIfExist passes that field to Utils.getSpinnerValue for both
        // spinners.
        userKYCDataAdapter = new UserKYCDataAdapter(getActivity(), mActivity.getBeneficiaryRelationList(), R.layout.layoutview_custom_spinner);
        spinnerBeneficiaryRelation.setAdapter(userKYCDataAdapter);
    }

    private void getSelectedSpinnerItem() {
        spinnerIdType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the host's id-type list directly. The id "0" gives the
                // district-based layout with the date format and expiry hidden. "1" gives the
                // country-based layout with "AD" checked and the format radios locked. "2" keeps
                // the radios enabled. Any other id changes only idTypeId and idTypeName.
                idTypeId = mActivity.getIdTypeList().get(i).getId();
                idTypeName = mActivity.getIdTypeList().get(i).getName();
                if (idTypeId.equals("0")) {
                    isCountryIdIssuedPlace = false;
                    dateFormatLayout.setVisibility(View.GONE);
                    tv_exp_date_label.setVisibility(View.GONE);
                    ll_id_expiry_date.setVisibility(View.GONE);
                    if (!sharedPreferences.getBoolean("kycApproved", false)) {
                        spinner_BS_AD.setEnabled(true);
                        enableDateFormat(true);
                    }
                } else if (idTypeId.equals("1")) {
                    isCountryIdIssuedPlace = true;
                    dateFormatLayout.setVisibility(View.GONE);
                    tv_exp_date_label.setVisibility(View.VISIBLE);
                    // Checking rbAD runs the radio group handler, which sets IdADBS to "AD" and
                    // IdADBSID to "2" from issueExpiryADBSFormatList.
                    rbAD.setChecked(true);
                    enableDateFormat(false);
                } else if (idTypeId.equals("2")) {
                    isCountryIdIssuedPlace = false;
                    dateFormatLayout.setVisibility(View.GONE);
                    tv_exp_date_label.setVisibility(View.VISIBLE);
                    enableDateFormat(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        spinner_BS_AD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Zeroes only the left padding of the selected view and keeps the other three
                // paddings.
                view.setPadding(0,
                        view.getPaddingTop(),
                        view.getPaddingRight(),
                        view.getPaddingBottom());
                // The position indexes issueExpiryADBSFormatList, where 0 is "BS" and 1 is "AD".
                // An empty name is handled the same as "BS".
                IdADBS = issueExpiryADBSFormatList.get(position).getName();
                IdADBSID = issueExpiryADBSFormatList.get(position).getId();
                switch (IdADBS) {
                    case "BS":
                    case "":
                        switchIssueADBS(true);
                        break;
                    case "AD":
                        switchIssueADBS(false);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerBeneficiaryRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Relation id and name come from the host's list at the same position the
                // beneficiary adapter shows, and are passed along on save.
                beneficiaryId = mActivity.getBeneficiaryRelationList().get(position).getId();
                beneficiaryName = mActivity.getBeneficiaryRelationList().get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The approved flag overrides the argument, so an approved KYC keeps both radios disabled even
     * when true is passed.
     */
    private void enableDateFormat(boolean enable) {
            if (sharedPreferences.getBoolean("kycApproved", false)) {
                enable = false;
            }
            if (enable) {
                rbAD.setEnabled(true);
                rbBS.setEnabled(true);
            } else {
                rbAD.setEnabled(false);
                rbBS.setEnabled(false);
            }
    }

    private void getBirthDateFormat() {
        // The radio handler looks up the model whose name contains "AD" or "BS" and copies its
        // name and id into IdADBS and IdADBSID. It returns without changes when no model matches.
        // setChecked calls made elsewhere reach this handler as well.
        dateformatGroup.setOnCheckedChangeListener((radioGroup, id) -> {
            UserKYCModel model = null;
            switch (id) {
                case R.id.rb_ad:
                    model = getDateFormatObject("AD");
                    if (model == null) {
                        return;
                    }
                    IdADBS = model.getName();
                    IdADBSID = model.getId();
                    switchIssueADBS(false);
                    break;
                case R.id.rb_bs:
                    model = getDateFormatObject("BS");
                    if (model == null) {
                        return;
                    }
                    IdADBS = model.getName();
                    IdADBSID = model.getId();
                    switchIssueADBS(true);
                    break;
            }
        });
    }

    /**
     * Returns the first model whose name contains s, searching in list order ("BS" then "AD"), or
     * null when none matches.
     */
    private UserKYCModel getDateFormatObject(String s) {
        UserKYCModel userKYCModel = null;
        for (UserKYCModel model : issueExpiryADBSFormatList) {
            if (model.getName().contains(s)) {
                userKYCModel = model;
                break;
            }
        }

        return userKYCModel;
    }

    /**
     * Both branches hide the expiry-BS, issue, issue-BS and expiry layouts, and the AD branch also
     * hides ll_id_issue_date_BS. The dates the user actually enters are the inputIssueDate and
     * inputExpiryDate fields, whose visibility onDoneCick sets.
     */
    private void switchIssueADBS(Boolean isBS) {
        if (isBS) {
            expirtyBSMainLayout.setVisibility(View.GONE);
            rl_id_issue_date.setVisibility(View.GONE);
            issueLayoutBS.setVisibility(View.GONE);
            rl_id_expiry_date.setVisibility(View.GONE);
        } else {
            expirtyBSMainLayout.setVisibility(View.GONE);
            rl_id_issue_date.setVisibility(View.GONE);
            ll_id_issue_date_BS.setVisibility(View.GONE);
            issueLayoutBS.setVisibility(View.GONE);
            rl_id_expiry_date.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View view) {
        // Each image case sets pos, sets the shared fragment position and checks permissions. When
        // permission is missing, isPermissionGranted requests it and onRequestPermissionsResult
        // calls takeUserImageData again with the same pos. The id_issue_date case only sets pos to
        // 1, which onDateSet uses to route a picked date to the issue field.
        switch (view.getId()) {
            case R.id.id_issue_date:
                pos = 1;
                break;
            case R.id.img_document_front:
            case R.id.tv_document_front:
                imageChange = true;
                pos = 1;
                Constants.FRAGMENT_POSITION = 3;
                if (isPermissionGranted()) {
                    takeUserImageData();
                }
                break;
            case R.id.ppLayout:
                imageChange = true;
                pos = 3;
                Constants.FRAGMENT_POSITION = 3;
                if (isPermissionGranted()) {
                    takeUserImageData();
                }
                break;
            case R.id.img_document_back:
            case R.id.tv_document_back:
                imageChange = true;
                pos = 2;
                Constants.FRAGMENT_POSITION = 3;
                if (isPermissionGranted()) {
                    takeUserImageData();
                }
                break;
            case R.id.selfVerificationSaveAndContinueThree:
                // On a valid form, saveAndContinue validates again when the host did not come from
                // "OnBoard".
                if (isValidFields()) {
                    saveAndContinue();
                }
                break;
            default:
        }
    }

    /**
     * Bound by ButterKnife to profileLayout, and targets the same profile slot (pos 3) as the
     * ppLayout case in onClick.
     */
    @OnClick(R.id.profileLayout)
    protected void onProfilePicClick() {
        imageChange = true;
        pos = 3;
        Constants.FRAGMENT_POSITION = 3;
        if (isPermissionGranted()) {
            takeUserImageData();
        }
    }

    @OnClick(R.id.tv_skip)
    protected void onSkipClick() {
        // idTypeId is cleared and saveAndContinue is called. For an "OnBoard" host, the only case
        // where the skip link is visible, the values are handed over without validation.
        idTypeId = "";
        saveAndContinue();
    }

    /**
     * The ids are "1" for "BS" and "2" for "AD", at spinner positions 0 and 1. loadDataIfExist
     * relies on these positions with setSelection(0) and setSelection(1).
     */
    private void loadIdDateFormatList() {
        issueExpiryADBSFormatList = new ArrayList<>();
        UserKYCModel datatypemodelBS = new UserKYCModel("1", "BS");

        UserKYCModel datatypemodelAD = new UserKYCModel("2", "AD");

        issueExpiryADBSFormatList.add(datatypemodelBS);
        issueExpiryADBSFormatList.add(datatypemodelAD);

        IdIssueDateAdapter = new UserKYCDataAdapter(getActivity(), issueExpiryADBSFormatList, R.layout.layoutview_custom_spinner);
        spinner_BS_AD.setAdapter(IdIssueDateAdapter);

    }

    private void saveAndContinue() {
        // Both branches pass the same arguments; only the "OnBoard" host skips isValidFields. The
        // image paths passed may be local file paths, full URLs or base-URL-prefixed server paths,
        // depending on whether they came from compressImage or loadDataIfExist.
        if (mActivity.from != null && mActivity.from.equalsIgnoreCase("OnBoard")) {
            mActivity.updateKYCDataFromThirdForm(input_beneficiary_name.getText().toString().trim(), beneficiaryId, beneficiaryName, idTypeId, idTypeName, inputIdNumber.getEditText().getText().toString(), issuePlaceId, issuePlaceName, IdADBS, inputIssueDate.getEditText().getText().toString(), inputExpiryDate.getEditText().getText().toString(), imgIdFrontPath, imgIdBackPath, imgProfilePath);

        } else if (isValidFields()) {
            mActivity.updateKYCDataFromThirdForm(input_beneficiary_name.getText().toString().trim(), beneficiaryId, beneficiaryName, idTypeId, idTypeName, inputIdNumber.getEditText().getText().toString(), issuePlaceId, issuePlaceName, IdADBS, inputIssueDate.getEditText().getText().toString(), inputExpiryDate.getEditText().getText().toString(), imgIdFrontPath, imgIdBackPath, imgProfilePath);
        }
    }

    private void loadDataIfExist() {
        // The whole prefill runs in one try block. An exception, such as a null model or a bitmap
        // that fails to decode, stops the prefill there and leaves every later field unfilled.
        try {
            if (!Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getIdIssuePlaceName())) {
                input_id_issue_place.setText(kycUploadStatusResponseModel.getIdIssuePlaceName());
            } else {
                // A blank stored issue-place name is resolved from the stored id, first as a
                // district id. When the district lookup returns "", the id is looked up as a
                // country.
                if (mActivity.getDistrictNameFromId(kycUploadStatusResponseModel.getIdIssuePlace()).equals("")) {
                    kycUploadStatusResponseModel.setIdIssuePlaceName(mActivity.getCountryNameFromName(kycUploadStatusResponseModel.getIdIssuePlace()));
                } else {
                    kycUploadStatusResponseModel.setIdIssuePlaceName(mActivity.getDistrictNameFromId(kycUploadStatusResponseModel.getIdIssuePlace()));
                }
                input_id_issue_place.setText(kycUploadStatusResponseModel.getIdIssuePlaceName());

            }
            if (!Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getBeneficiaryName())) {
                input_beneficiary_name.setText(kycUploadStatusResponseModel.getBeneficiaryName());
            }
            if (!Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getBeneficiaryRelation())) {
                Utils.getSpinnerValue(spinnerBeneficiaryRelation, kycUploadStatusResponseModel.getBeneficiaryRelation(), mActivity.getBeneficiaryRelationList(), userKYCDataAdapter);
            }
            if (!Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getIdIssuePlace())) {
                // Copying the stored id lets the INS_ISSUE_PLACE check in isValidFields pass
                // without a new pick.
                issuePlaceId = kycUploadStatusResponseModel.getIdIssuePlace();
                issuePlaceName = kycUploadStatusResponseModel.getIdIssuePlaceName();
                input_id_issue_place.setText(kycUploadStatusResponseModel.getIdIssuePlaceName());
            }
            if (kycUploadStatusResponseModel.getIdDateFormat() != null) {
                // A format of "BS" or "" selects spinner position 0 and checks rbBS, which sets
                // IdADBS through the radio handler. It puts the issue date into issueBSEdt and,
                // when an expiry exists, fills expiryBSEdt, the format field and inputExpiryDate.
                // "AD" selects position 1 and fills the format, issue and expiry fields directly,
                // and any other value leaves them empty.
                switch (kycUploadStatusResponseModel.getIdDateFormat()) {
                    case "BS":
                    case "":
                        spinner_BS_AD.setSelection(0);
                        rbBS.setChecked(true);
                        switchIssueADBS(true);
                        if (!Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getIdIssueDate())) {
                            String issueDate = kycUploadStatusResponseModel.getIdIssueDate();
                            if (!Validation.isEmptyOrBlank(issueDate)) {
                                issueBSEdt.setText(issueDate);
                            }
                        }
                        if (!Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getIdExpiryDate())) {
                            String expiryDate = kycUploadStatusResponseModel.getIdExpiryDate();
                            if (expiryDate != null && !Validation.isEmptyOrBlank(expiryDate)) {
                                    expiryBSEdt.setText(expiryDate);
                                    // The format field is filled from the model's DoB format, not
                                    // from its ID date format.
                                    inputDateFormat.getEditText().setText(kycUploadStatusResponseModel.getDoBFormat());
                                    inputExpiryDate.getEditText().setText(kycUploadStatusResponseModel.getIdExpiryDate());

                            }
                        }
                        break;
                    case "AD":
                        spinner_BS_AD.setSelection(1);
                        rbAD.setChecked(true);
                        switchIssueADBS(false);

                        inputDateFormat.getEditText().setText(kycUploadStatusResponseModel.getDoBFormat());
                        id_issue_date.setText(kycUploadStatusResponseModel.getIdIssueDate());
                        inputExpiryDate.getEditText().setText(kycUploadStatusResponseModel.getIdExpiryDate());
                        break;
                }
            }

            if (!Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getIdType())) {
                // Stored type ids map to sheet rows as follows: "0" to row 1, "1" to row 2, "2" to
                // row 0, and "3" to row 3. clickedPosition must be set before onDoneCick, which
                // applies that row's layout and id type.
                Utils.getSpinnerValue(spinnerIdType, kycUploadStatusResponseModel.getIdType(), mActivity.getIdTypeList(), userKYCDataAdapter);
                UserKYCModel model = getUserKycModel(kycUploadStatusResponseModel.getIdType(), true);
                if (model != null) {
                    if (model.getId().equalsIgnoreCase("0")) {
                        clickedPosition = 1;
                    } else if (model.getId().equalsIgnoreCase("1")) {
                        clickedPosition = 2;
                    } else if (model.getId().equalsIgnoreCase("2")) {
                        clickedPosition = 0;
                    } else if (model.getId().equalsIgnoreCase("3")) {
                        clickedPosition = 3;
                    }
                    onDoneCick();
                }
                id_issue_date.setText(kycUploadStatusResponseModel.getIdIssueDate());
                // A stored type "1" also forces the expiry row visible and refills the expiry
                // field after onDoneCick may have changed it.
                if (kycUploadStatusResponseModel.getIdType().equals("1")) {
                    rl_id_expiry_date.setVisibility(View.VISIBLE);
                    inputExpiryDate.getEditText().setText(kycUploadStatusResponseModel.getIdExpiryDate());
                }
            } else if (kycUploadStatusResponseModel.getIdType() != null &&
                    (kycUploadStatusResponseModel.getIdType().equalsIgnoreCase("0")
                            || kycUploadStatusResponseModel.getIdType().equalsIgnoreCase("1")
                            || kycUploadStatusResponseModel.getIdType().equalsIgnoreCase("2"))) {
                onDoneCick();
            }
            if (!Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getIdNumber())) {
                inputIdNumber.getEditText().setText(kycUploadStatusResponseModel.getIdNumber());
            }


            if (kycUploadStatusResponseModel.getFrontIdImage() != null && !Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getFrontIdImage())) {
                // If the stored value is not an existing file, a value containing "http" loads as
                // is, and anything else gets Constants.IMAGE_BASE_URL prepended. Glide then loads
                // it with disk and memory caching off. The prefixed value is also stored, so that
                // value is what a save sends.
                imgIdFrontPath = kycUploadStatusResponseModel.getFrontIdImage();
                if (!new File(kycUploadStatusResponseModel.getFrontIdImage()).exists()) {

                    if (imgIdFrontPath.contains(HTTP)) {
                        imgIdFrontPath = kycUploadStatusResponseModel.getFrontIdImage();
                    } else {
                        imgIdFrontPath = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getFrontIdImage();
                    }
                    Glide.with(getActivity()).asBitmap().load(imgIdFrontPath).placeholder(R.drawable.sample_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img_document_front);

                } else {
                    // A local file is decoded and scaled to width IMAGE_SIZE_MAX with its aspect
                    // kept. For example, 1024x768 gives ratio 0.5 and a 512x384 preview.
                    Bitmap bitmap = BitmapFactory.decodeFile(kycUploadStatusResponseModel.getFrontIdImage());
                    double newHeight = bitmap.getHeight();
                    double newWidth = bitmap.getWidth();
                    double ratio = IMAGE_SIZE_MAX / newWidth;
                    Bitmap image = Bitmap.createScaledBitmap(bitmap, IMAGE_SIZE_MAX, (int) (newHeight * ratio), true);
                    img_document_front.setImageBitmap(image);

                }
            }
            // The back image follows the same rule as the front: an existing local file is decoded
            // and scaled, and anything else loads remotely.
            if (kycUploadStatusResponseModel.getBackIdImage() != null && !Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getBackIdImage())) {
                File exists_back = new File(kycUploadStatusResponseModel.getBackIdImage());
                imgIdBackPath = kycUploadStatusResponseModel.getBackIdImage();
                if (!exists_back.exists()) {
                    if (imgIdBackPath.contains(HTTP)) {
                        imgIdBackPath = kycUploadStatusResponseModel.getBackIdImage();
                    } else {
                        imgIdBackPath = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getBackIdImage();
                    }
                    Glide.with(getActivity()).asBitmap().load(imgIdBackPath).placeholder(R.drawable.sample_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img_document_back);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(kycUploadStatusResponseModel.getBackIdImage());
                    double newHeight = bitmap.getHeight();
                    double newWidth = bitmap.getWidth();
                    double ratio = IMAGE_SIZE_MAX / newWidth;
                    Bitmap image = Bitmap.createScaledBitmap(bitmap, IMAGE_SIZE_MAX, (int) (newHeight * ratio), true);
                    img_document_back.setImageBitmap(image);
                }
            }
            // The profile photo follows the same rule, with its view being profilePic.
            if (kycUploadStatusResponseModel.getProfilePhotoUrl() != null && !Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getProfilePhotoUrl())) {
                imgProfilePath = kycUploadStatusResponseModel.getProfilePhotoUrl();
                if (!new File(kycUploadStatusResponseModel.getProfilePhotoUrl()).exists()) {

                    if (imgProfilePath.contains(HTTP)) {
                        imgProfilePath = kycUploadStatusResponseModel.getProfilePhotoUrl();
                    } else {
                        imgProfilePath = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getProfilePhotoUrl();
                    }
                    Glide.with(getActivity()).asBitmap().load(imgProfilePath).placeholder(R.drawable.sample_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(profilePic);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(kycUploadStatusResponseModel.getProfilePhotoUrl());
                    double newHeight = bitmap.getHeight();
                    double newWidth = bitmap.getWidth();
                    double ratio = IMAGE_SIZE_MAX / newWidth;
                    Bitmap image = Bitmap.createScaledBitmap(bitmap, IMAGE_SIZE_MAX, (int) (newHeight * ratio), true);
                    profilePic.setImageBitmap(image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the form through Validation.clearForm, resets both spinners to position 0 and forgets
     * the chosen issue place.
     */
    private void clearAllFields() {
        Validation.clearForm(mainLayout);
        input_beneficiary_name.requestFocus();
        spinnerIdType.setSelection(0);
        spinnerBeneficiaryRelation.setSelection(0);
        issuePlaceId = "";
        issuePlaceName = "";
    }

    /**
     * Parses the JSON stored under "selfkycdata" and then "selfkycaddressdata" into the model
     * field. The address parse is assigned last, so its result is what remains, and any parse
     * exception is only logged.
     */
    private void createSessionDataInstance() {
        try {
            gson = new Gson();
            String kycSelfDataRequest = sharedPreferences.getString("selfkycdata", "");
            String userAddressData = sharedPreferences.getString("selfkycaddressdata", "");

            kycUploadStatusResponseModel = gson.fromJson(kycSelfDataRequest, KycUploadStatusResponseModel.class);
            kycUploadStatusResponseModel = gson.fromJson(userAddressData, KycUploadStatusResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The checks run in a fixed order, and the first failure shows a toast and returns false. The
     * order is: profile image, beneficiary, ID number, issue place, expiry date for passport or
     * licence, the three images, personal fields from earlier steps, then the address rules chosen
     * by nationality.
     */
    private boolean isValidFields() {
        if (imgProfilePath == null || imgProfilePath.isEmpty()) {
            Utils.showErrorToast(getActivity(), "Please select profile image");
            return false;
        } else if (imgProfilePath != null) {
                // Size bounds are checked only for profile paths that exist as local files. URLs
                // and server paths skip the check.
                File profileSize = new File(imgProfilePath);
                if (profileSize.exists()) {
                    double length = Utils.getFileSize(profileSize);
                    if (length >= IMAGE_SIZE_MIN && length <= IMAGE_SIZE_MAX) {
                    } else {
                        Utils.showErrorToast(getActivity(), "Please upload another profile image. Your image should be between (10-512)Kb");
                        return false;
                    }
                }
            }
            // The host's isFieldMandatory flags decide whether the beneficiary, ID number length
            // and issue place rules apply. The ID number must be non-blank in every case.
            if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.INS_NAME) && Validation.isEmptyOrBlank(input_beneficiary_name.getText().toString().trim())) {
                Utils.showErrorToast(getActivity(), "Enter Beneficiary Name");
                return false;
            } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.INS_NAME) && (input_beneficiary_name.getText().toString().trim().length() < 3)) {
                Utils.showErrorToast(getActivity(), "Please enter valid Beneficiary name");
                return false;
            } else if (Validation.isEmptyOrBlank(inputIdNumber.getEditText().getText().toString().trim())) {
                Utils.showErrorToast(getActivity(), getString(R.string.enter_id_number));
                return false;
            } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.INS_IDNUMBER) && (inputIdNumber.getEditText().getText().toString().trim().length() < 3)) {
                Utils.showErrorToast(getActivity(), "Please enter valid ID number");
                return false;
            } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.INS_ISSUE_PLACE) && Validation.isEmptyOrBlank(issuePlaceId)) {
                Utils.showErrorToast(getActivity(), getString(R.string.enter_id_issue_place));
                return false;
            }

            if (IdADBS.equalsIgnoreCase("BS")) {
                System.out.println("Issue Date == " + issueBSEdt.getText().toString());
            } else if (IdADBS != null) {
                if (IdADBS.equalsIgnoreCase("AD")) {

                }
            }
            // Expiry rules apply only when the type name equals the passport string or contains
            // the driving-licence string. For "BS", the inner checks run when the text is empty,
            // longer than one character, or mandatory. For other formats, the date is checked only
            // when mandatory, and must be non-blank and pass checkExpiryADDate. A blank type name
            // fails immediately.
            if (idTypeName != null && !Validation.isEmptyOrBlank(idTypeName)) {
                if (idTypeName.equalsIgnoreCase(getString(R.string.passport)) || idTypeName.contains(getString(R.string.driving_liscense))) {
                    if (IdADBS.equalsIgnoreCase("BS")) {
                        if (inputExpiryDate.getEditText().getText().toString().trim().isEmpty() || inputExpiryDate.getEditText().getText().length() > 1 || mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.INS_EXPIRY_DATE)) {
                            if (!mtw.isValidBsSyntax(inputExpiryDate.getEditText().getText().toString())) {
                                Utils.showErrorToast(getActivity(), "Please set valid ID expiry date");
                                return false;
                            } else if (!mtw.isValidExpiryBS(inputExpiryDate.getEditText().getText().toString())) {
                                Utils.showErrorToast(getActivity(), "Please set valid ID expiry date");
                                return false;
                            }
                        }
                    } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.INS_EXPIRY_DATE) && (Validation.isEmptyOrBlank(inputExpiryDate.getEditText().getText().toString()) || !Validation.checkExpiryADDate(inputExpiryDate.getEditText().getText().toString()))) {
                        Utils.showErrorToast(getActivity(), "Please set valid ID expiry date");
                        return false;
                    }
                }
            } else {
                Utils.showErrorToast(getActivity(), getResources().getString(R.string.select_valid_document));
                return false;
            }
            // The profile check passes when either a local path or a server URL exists. The front
            // and back checks need the local path fields, which loadDataIfExist sets from stored
            // values.
            if (imgProfilePath == null && (kycUploadStatusResponseModel.getProfilePhotoUrl() == null || kycUploadStatusResponseModel.getProfilePhotoUrl().isEmpty())) {
                Utils.showErrorToast(getActivity(), "Please upload PP image");
                return false;
            } else if (imgIdFrontPath == null || imgIdFrontPath.isEmpty()) {
                Utils.showErrorToast(getActivity(), "Please upload Id Front image");
                return false;
            } else if (imgIdBackPath == null || imgIdBackPath.isEmpty()) {
                Utils.showErrorToast(getActivity(), "Please upload Id Back image");
                return false;
            } else {
                // Size bounds are enforced only when the front or back path is an existing local
                // file, e.g. a freshly compressed image.
                if (imgIdFrontPath != null) {
                    File frontSize = new File(imgIdFrontPath);
                    double length = 0;
                    if (frontSize.exists()) {
                        length = Utils.getFileSize(frontSize);
                    }
                    if (frontSize.exists() && (length < IMAGE_SIZE_MIN || length > IMAGE_SIZE_MAX)) {
                        Utils.showErrorToast(getActivity(), "Please upload another Id Front image. Your image should be between (10-512)Kb");
                        return false;
                    }
                }
                if (imgIdBackPath != null) {
                    File frontSize = new File(imgIdBackPath);

                    double length = Utils.getFileSize(frontSize);
                    if (frontSize.exists() && (length < IMAGE_SIZE_MIN || length > IMAGE_SIZE_MAX)) {
                        Utils.showErrorToast(getActivity(), "Please upload another Id Back image. Your image should be between (10-512)Kb");
                        return false;
                    }
                }

                // These fields belong to earlier form steps and are read from the model. The email
                // rule rejects only a non-empty value that fails Utils.validateEmail.
                if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.FIRST_NAME) && Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getFirstName())) {
                    Utils.showErrorToast(getActivity(), getString(R.string.first_name));
                    return false;
                } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.LAST_NAME) && Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getLastName())) {
                    Utils.showErrorToast(getActivity(), getString(R.string.enter_last_name));
                    return false;
                } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.FATHER_RELATION) && Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getGrandFatherInLawRelationName())) {
                    Utils.showErrorToast(getActivity(), getString(R.string.enter_grand_father_name));
                    return false;
                } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.EMAIL) && !Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getEmail()) && !Utils.validateEmail(kycUploadStatusResponseModel.getEmail())) {
                    Utils.showErrorToast(getActivity(), getString(R.string.valid_email));
                    return false;
                } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.NATIONALITY) && kycUploadStatusResponseModel.getNationality().toLowerCase().contains("nepal")) {
                    if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.PER_MUNCIPALITY) && Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getPermanentMunicipality())) {
                        Utils.showErrorToast(getActivity(), getString(R.string.permanentMunicipality));
                        return false;
                    } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.PER_WARD) && Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getPermanentWard())) {
                        Utils.showErrorToast(getActivity(), getString(R.string.enter_ward_no));
                        return false;
                    } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.PER_STREET) && Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getPermanentStreetNo())) {
                        Utils.showErrorToast(getActivity(), getString(R.string.enter_street_tole));
                        return false;
                    } else if (Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getCamunicipality())) {
                        Utils.showErrorToast(getActivity(), getString(R.string.ca_municipality));
                        return false;
                    } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.CUR_STREET) && Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getCurrentStreetNo())) {
                        Utils.showErrorToast(getActivity(), getString(R.string.ca_street_tole));
                        return false;
                    }
                } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.NATIONALITY) && !kycUploadStatusResponseModel.getNationality().toLowerCase().contains("nepal")) {
                    if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.ADDRESS1) && Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getAddress1())) {
                        Utils.showErrorToast(getActivity(), getString(R.string.enter_address1));
                        return false;
                    } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.ADDRESS2) && Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getAddress2())) {
                        Utils.showErrorToast(getActivity(), getString(R.string.enter_address2));
                        return false;
                    } else if (Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getCamunicipality())) {
                        Utils.showErrorToast(getActivity(), getString(R.string.ca_municipality));
                        return false;
                    } else if (mActivity.isFieldMandatory(CustomerREGNKYCUploadActivity.KYCFields.CUR_STREET) && Validation.isEmptyOrBlank(kycUploadStatusResponseModel.getCurrentStreetNo())) {
                        Utils.showErrorToast(getActivity(), getString(R.string.ca_street_tole));
                        return false;
                    }
                }
                // Reached only after every check above passes.
                return true;
            }
    }


    private void takeUserImageData() {
        // Starts with the plain gallery options. When the slot in pos already has a local path or
        // a server value, it switches to the list with a "view current photo" entry and resolves
        // imageUrlPath for it.
        dialogOption = R.array.gallery_options;
        switch (pos) {
            case 1:
                if (imgIdFrontPath != null || (kycUploadStatusResponseModel.getFrontIdImage() != null && !kycUploadStatusResponseModel.getFrontIdImage().isEmpty())) {
                    dialogOption = R.array.gallery_options_current_view;
                    // Example: with imgIdFrontPath null and a server value "kyc/front.jpg",
                    // imageUrlPath becomes Constants.IMAGE_BASE_URL plus "kyc/front.jpg". A local
                    // path that no longer exists and has no "http" is replaced the same way.
                    if (imgIdFrontPath == null) {
                        imageUrlPath = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getFrontIdImage();
                    } else {
                        imageUrlPath = imgIdFrontPath;
                    }
                    if (!new File(imageUrlPath).exists()) {
                        if (!imageUrlPath.contains(HTTP)) {
                            imageUrlPath = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getFrontIdImage();
                        }
                    }
                }
                break;
            case 2:
                if (imgIdBackPath != null || (kycUploadStatusResponseModel.getBackIdImage() != null && !kycUploadStatusResponseModel.getBackIdImage().isEmpty())) {
                    dialogOption = R.array.gallery_options_current_view;
                    if (imgIdBackPath == null) {
                        imageUrlPath = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getBackIdImage();
                    } else {
                        imageUrlPath = imgIdBackPath;
                    }
                    if (!new File(imageUrlPath).exists()) {
                        if (!imageUrlPath.contains(HTTP)) {
                            imageUrlPath = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getBackIdImage();
                        }
                    }
                }
                break;
            case 3:
                if (imgProfilePath != null || (kycUploadStatusResponseModel.getProfilePhotoUrl() != null && !kycUploadStatusResponseModel.getProfilePhotoUrl().isEmpty())) {
                    dialogOption = R.array.gallery_options_current_view;
                    if (imgProfilePath == null) {
                        imageUrlPath = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getProfilePhotoUrl();
                    } else {
                        imageUrlPath = imgProfilePath;
                    }
                    if (!new File(imageUrlPath).exists()) {
                        if (!imageUrlPath.contains(HTTP)) {
                            imageUrlPath = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getProfilePhotoUrl();
                        }
                    }
                }
                break;
            default:
                break;
        }
        final AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Items are matched by text against R.string.take_photo, choose_from_gallery and
        // view_current_photo. The arrays must therefore contain exactly those strings for a tap to
        // do anything.
        dialog.setItems(dialogOption, (DialogInterface dialog1, int index) -> {
            if (getResources().getStringArray(dialogOption)[index].equals(getString(R.string.take_photo))) {
                dialog1.dismiss();
                if (isPermissionGranted()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "userKYC");
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = null;
                    try {
                        // getImageFile also sets currentPhotoPath. If it throws, photoFile stays
                        // null and no camera is launched.
                        photoFile = getImageFile();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    Uri photoURI = null;
                    if (photoFile != null) {
                        // From API 24 on, the camera gets a FileProvider content URI with
                        // authority package name plus ".fileprovider", and every activity that can
                        // take the capture intent is granted read and write on it. Earlier
                        // versions receive a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            System.out.println("Package name =" + getActivity().getPackageName().concat(".fileprovider"));
                            photoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName().concat(".fileprovider"), photoFile);
                            List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                getActivity().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                        } else {
                            photoURI = Uri.fromFile(photoFile);
                        }
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Request code 1002 marks a camera result and 1005 a gallery result in
                        // onActivityResult.
                        startActivityForResult(takePictureIntent, 1002);
                    }
                } else {
                    // Calling isPermissionGranted again issues a fresh permission request.
                    isPermissionGranted();
                }
            } else if (getResources().getStringArray(dialogOption)[index].equals(getString(R.string.choose_from_gallery))) {

                dialog1.dismiss();
                if (isPermissionGranted()) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1005);
                } else {
                    isPermissionGranted();
                }
            } else if (getResources().getStringArray(dialogOption)[index].equals(getString(R.string.view_current_photo))) {
                dialog1.dismiss();
                showPhotoPreview(imageUrlPath);
            }

        });
        dialog.create().show();
    }

    /**
     * File.createTempFile puts generated characters between the prefix and suffix, e.g. "userKYC"
     * + digits + ".jpg", inside the "paperless" folder under the app's files directory.
     */
    private File getImageFile() throws IOException {
        String imageFileName = "userKYC";
        getCacheDirectory("paperless").mkdir();

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getCacheDirectory("paperless")        /* directory */
        );

        currentPhotoPath = "file:" + image.getAbsolutePath();
        return image;
    }

    public File getCacheDirectory(String tagName) {

        // Uses the app-specific external files directory and falls back to internal storage when
        // external storage is unavailable (null). requireNonNull throws if the fragment is
        // detached.
        File baseDirectory = Objects.requireNonNull(getActivity()).getExternalFilesDir(null);
        if (baseDirectory == null) {
            baseDirectory = getActivity().getFilesDir();
        }
        File tagDirectory = new File(baseDirectory, tagName);
        if (!tagDirectory.exists()) {
            tagDirectory.mkdirs();
        }
        return tagDirectory;
    }

    private boolean isPermissionGranted() {
        // Storage and camera permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions granted returns true. One missing requests only that one under code
            // 1001, and both missing requests both under 1003. Below API 23 the answer is true
            // without asking, and whenever a request was issued the method returns false so the
            // caller waits for onRequestPermissionsResult.
            if (PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionManager.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                return true;
            } else if (!PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionManager.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                        1001);
            } else if (!PermissionManager.checkPermission(getActivity(), Manifest.permission.CAMERA) && PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA,},
                        1001);
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        1003);
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The rationale flags are read after the user answered. Both false with a grant retries
        // takeUserImageData using the saved pos. Both false without a grant means "don't ask
        // again", so a dialog leads to app settings. Any true flag shows a dialog whose proceed
        // button asks again.
        boolean showCameraRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
        boolean showFileRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        switch (requestCode) {
            case 1001:
                if (!showCameraRationale && !showFileRationale) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            takeUserImageData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        userShouldShowRequestPermissionRationaleDialog(false);
                    }
                } else {
                    userShouldShowRequestPermissionRationaleDialog(true);
                }
                break;
            case 1003:
                if (!showCameraRationale && !showFileRationale) {
                    // Code 1003 asked for two permissions, so both results must be granted before
                    // retrying.
                    if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            takeUserImageData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        userShouldShowRequestPermissionRationaleDialog(false);
                    }
                } else {

                    userShouldShowRequestPermissionRationaleDialog(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside. With isProceed true, proceed asks for the
     * permissions again. Otherwise it opens this app's details settings through a "package:" URI
     * in a new task.
     */
    private void userShouldShowRequestPermissionRationaleDialog(boolean isProceed) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Permissions Required")
                .setMessage("You have forcefully denied some of the required permissions " +
                        "for this action. Please ALLOW them or open settings, go to permissions and ALLOW them.")
                .setPositiveButton(getString(R.string.proceed), (dialog, id) -> {
                    dialog.dismiss();
                    if (isProceed) {
                        isPermissionGranted();
                    } else {
                        final Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", Objects.requireNonNull(getActivity()).getPackageName(), null);
                        i.setData(uri);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), (dialog, id) -> dialog.dismiss())
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * The cropper receives the URI as a string plus pos, and returns the result under 1007 as the
     * "croppedImageUri" extra.
     */
    private void openCropper(Uri imageUri) {
        if (imageUri == null) {
            return;
        }
        Intent intent = new Intent(getContext(), CropperActivity.class);
        intent.putExtra("imageUri", imageUri.toString());
        intent.putExtra("imagePosition", pos);
        startActivityForResult(intent, 1007);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Request code=" + resultCode);
        switch (requestCode) {

            case 1002:

                if (resultCode == Activity.RESULT_OK) {
                    // currentPhotoPath starts with "file:", so it parses to a file URI that
                    // getRealPathFromURI turns back into a path.
                    Uri selectedImage = Uri.parse(currentPhotoPath);
                    // Devices whose manufacturer or brand contains the checked string skip the
                    // cropper and go straight to setImageToView. All other devices crop first and
                    // arrive under 1007.
                    if (Build.MANUFACTURER.contains("samsung") || Build.BRAND.contains("samsung")) {
                        selectedImagePath = getRealPathFromURI(String.valueOf(selectedImage));
                        setImageToView();
                    } else {
                        openCropper(selectedImage);
                    }

                }

                System.out.println("Request mCapturedImageURI=" + mCapturedImageURI);
                System.out.println("Request selectedImagePath=" + selectedImagePath);
                break;
            case 1005:
                // A gallery pick returns a content URI in data, and nothing happens when data or
                // its URI is missing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (data.getData() != null) {
                        Uri imageUri = data.getData();
                        if (Build.MANUFACTURER.contains("samsung") || Build.BRAND.contains("samsung")) {
                            selectedImagePath = getRealPathFromURI(String.valueOf(imageUri));
                            setImageToView();
                        } else {
                            openCropper(imageUri);
                        }
                    }
                }
                System.out.println("Request data=" + (data != null ? data.getData() : null));
                break;
            case 1007:
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped image comes back as a URI string and is resolved to a path
                    // before setImageToView reads selectedImagePath.
                    String croppedImageUri = data.getStringExtra("croppedImageUri");
                    selectedImagePath = getRealPathFromURI(String.valueOf(croppedImageUri));
                    setImageToView();
                }
                break;
            case 9999:
                if (resultCode == Activity.RESULT_OK) {
                    // The search screen's "searchId" and "searchValue" become the issue place id
                    // and name sent on save.
                    issuePlaceId = data.getStringExtra("searchId");
                    issuePlaceName = data.getStringExtra("searchValue");
                    input_id_issue_place.setText(issuePlaceName);
                }
                break;
            default:
        }
    }

    private void setImageToView() {
        Bitmap bitmap;
        try {
            // len is reused for the ID images, while the profile branch reads the size again. A
            // profile image needs only the minimum size, and ID images below IMAGE_SIZE_MIN get a
            // slot-specific toast.
            double len = Utils.getFileSize(new File(selectedImagePath));
            double newHeight;
            double newWidth;
            double ratio;
            Bitmap image;
            if (pos == 3) {
                File profileSize = new File(selectedImagePath);
                if (Utils.getFileSize(profileSize) >= IMAGE_SIZE_MIN) {
                    // The preview is scaled to width IMAGE_SIZE_MAX, orientation-corrected, and
                    // shown. compressImage then stores the slot's path. Its return value is
                    // ignored because it writes imgProfilePath, imgIdFrontPath or imgIdBackPath
                    // itself.
                    bitmap = BitmapFactory.decodeFile(selectedImagePath);
                    newHeight = bitmap.getHeight();
                    newWidth = bitmap.getWidth();
                    ratio = IMAGE_SIZE_MAX / newWidth;
                    image = Bitmap.createScaledBitmap(bitmap, IMAGE_SIZE_MAX, (int) (newHeight * ratio), true);
                    Bitmap corrected = Utils.getCorrectOrientationBitmap(selectedImagePath, image);
                    profilePic.setImageBitmap(corrected);
                    compressImage(selectedImagePath);
                } else {
                    Utils.showErrorToast(getActivity(), "Please select another profile image. Your image size should be greater than 10Kb");
                }
            } else if (len >= IMAGE_SIZE_MIN) {
                switch (pos) {
                    case 1:
                        bitmap = BitmapFactory.decodeFile(selectedImagePath);
                        newHeight = bitmap.getHeight();
                        newWidth = bitmap.getWidth();
                        ratio = IMAGE_SIZE_MAX / newWidth;
                        image = Bitmap.createScaledBitmap(bitmap, IMAGE_SIZE_MAX, (int) (newHeight * ratio), true);
                        img_document_front.setImageBitmap(Utils.getCorrectOrientationBitmap(selectedImagePath, image));
                        compressImage(selectedImagePath);
                        break;
                    case 2:
                        bitmap = BitmapFactory.decodeFile(selectedImagePath);
                        newHeight = bitmap.getHeight();
                        newWidth = bitmap.getWidth();
                        ratio = IMAGE_SIZE_MAX / newWidth;
                        image = Bitmap.createScaledBitmap(bitmap, IMAGE_SIZE_MAX, (int) (newHeight * ratio), true);
                        img_document_back.setImageBitmap(Utils.getCorrectOrientationBitmap(selectedImagePath, image));
                        compressImage(selectedImagePath);
                        break;
                    default:
                }
            } else {
                switch (pos) {
                    case 1:
                        Utils.showErrorToast(getActivity(), "Please select another Id Front image. Your image size should be greater than 10Kb");
                        break;
                    case 2:
                        Utils.showErrorToast(getActivity(), "Please select another Id Back image. Your image size should be greater than 10Kb");
                        break;
                    default:
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns a URI string into a file path. For a file: URI the resolver has no provider and
     * returns a null cursor, so the URI's path part is used. For a content URI, the MediaStore
     * DATA column of the first row is returned, or the URI's path when there is none.
     */
    private String getRealPathFromURI(String contentURI) {
        Uri contentUri = Uri.parse(contentURI);
        Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (!cursor.moveToFirst() || index < 0) {
                    return contentUri.getPath();
                }
                return cursor.getString(index);
            } finally {
                // The cursor is closed on every return path, including the early fallback to the
                // URI's path.
                cursor.close();
            }
        }
    }

    /**
     * Leaves an image whose file size is already within IMAGE_SIZE_MIN to IMAGE_SIZE_MAX as it is,
     * and stores its path for the slot given by pos. Any other image is downsampled toward
     * 1280×800, rotated per EXIF and written as a new JPEG at quality 80 in the app files dir.
     * That new path becomes the slot's path. Returns "" for a within-bounds image when pos is not
     * 1, 2 or 3, and when memory runs out.
     */
    private String compressImage(String imageUri) {
        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        // In bounds-only mode decodeFile returns null and fills only outWidth and outHeight.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 1280x800

        float maxHeight = 1280.0f;
        float maxWidth = 800.0f;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

        File sizes = new File(selectedImagePath);
        // The size is read from selectedImagePath, the same image that filePath resolves.
        if (Utils.getFileSize(sizes) >= IMAGE_SIZE_MIN && Utils.getFileSize(sizes) <= IMAGE_SIZE_MAX) {
            switch (pos) {
                case 1:
                    imgIdFrontPath = selectedImagePath;
                    return imgIdFrontPath;
                case 2:
                    imgIdBackPath = selectedImagePath;
                    return imgIdBackPath;
                case 3:
                    imgProfilePath = selectedImagePath;
                    return imgProfilePath;
                default:
            }
        } else {
            //      width and height values are set maintaining the aspect ratio of the image

            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                // Example: a 3000x4000 image has ratio 0.75, which is above 0.625, so the width is
                // capped. imgRatio becomes 800/3000 and the target is 800x1066. A 1000x4000 image
                // has ratio 0.25, so the height is capped and the target is 320x1280.
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;
                }
            }

//      setting inSampleSize value allows to load a scaled down version of the original image

            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
            options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
//          load the bitmap from its path
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
                return "";
            }
            try {
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
                return "";
            }

            // After a sampled decode, outWidth and outHeight hold the decoded size. For the
            // example, the scale is 800/750 by 1066/1000 around the centre, so the centred
            // 750x1000 bitmap fills the 800x1066 canvas.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
            ExifInterface exif;
            try {
                exif = new ExifInterface(filePath);

                // EXIF orientation 6, 3 and 8 rotate by 90, 180 and 270 degrees, and other values
                // keep the bitmap unrotated. An IOException reading EXIF also leaves it unrotated.
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, 0);
                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                        true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FileOutputStream out = null;
            String filename = getFilename();
            try {
                // The slot path is assigned before the file is opened. If opening fails, the path
                // still names the new file even though nothing was written to it.
                switch (pos) {
                    case 1:
                        imgIdFrontPath = filename;
                        break;
                    case 2:
                        imgIdBackPath = filename;
                        break;
                    case 3:
                        imgProfilePath = filename;
                        break;
                    default:
                }
                out = new FileOutputStream(filename);
//          write the compressed bitmap at the destination specified by filename.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return filename;

        }
        return "";


    }

    /**
     * Builds a path in the internal files directory named by the current time in milliseconds,
     * e.g. "<files>/1700000000000.jpg". Two calls in the same millisecond would get the same name.
     */
    private String getFilename() {
        File file = Objects.requireNonNull(getActivity()).getFilesDir();
        if (!file.exists()) {
            file.mkdirs();
        }
        return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");

    }

    /**
     * Picks the smaller rounded ratio and then raises it while the sampled pixel count exceeds
     * twice the requested area. Example: 4000x3000 requested at 800x600 gives ratios 5 and 5.
     * 12,000,000/25 = 480,000 ≤ 960,000, so it stays 5. An image within the requested size stays
     * at 1 unless it exceeds the pixel cap.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

//          calculate ratios of actual and requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

//          choose the smallest ratio as inSampleSize value, this will guarantee final image with both dimensions larger than or equal to the
//          requested height and width
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

//      extra pass for images with an unusual aspect ratio
        final float totalPixels = width * height;

//      anything more than 2x the requested pixels we'll sample further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Each step raises the divisor by one, and the pixel count shrinks with its square.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * The AD picker allows expiry dates from the current year up to 94 years later when isMax is
     * true, and both callers pass true. Issue dates run from 94 years back up to the current year.
     * The chosen string goes to the issue or expiry field according to pickerType.
     */
    private void pickDate(Boolean isMax, Constants.PickerType pickerType) {
        final Calendar calendar = Calendar.getInstance();
        int getyear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mday = calendar.get(Calendar.DAY_OF_MONTH);
        if (isMax && pickerType != Constants.PickerType.ISSUE_DATE) {
            getyear = getyear + 94;
        }
        DatePickerDialogAD dpd = new DatePickerDialogAD();
        dpd.setPickerType(pickerType);
        dpd.setMinYear(pickerType == Constants.PickerType.ISSUE_DATE ? calendar.get(Calendar.YEAR) - 94 : calendar.get(Calendar.YEAR));
        dpd.setMaxYear(getyear);
        // The picked string is written unchanged into the issue or expiry field, so its format is
        // whatever DatePickerDialogAD produces. Cancelling leaves the field as it was.
        dpd.setListenerV2(new DatePickerDialogAD.DatePickerDialogListenerV2() {
            @Override
            public void onDateSelectionComplete(String dateString) {
                System.out.println("Date format bs is == " + dateString);
                switch (pickerType) {
                    case ISSUE_DATE:
                        inputIssueDate.getEditText().setText(dateString);
                        break;
                    case EXPIRY_DATE:
                        inputExpiryDate.getEditText().setText(dateString);
                        break;

                }
            }

            @Override
            public void onDateSelectionCancelled() {

            }
        });
        dpd.show(getChildFragmentManager(), "Date of Birth");
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The platform month index is zero-based, hence +1. Nothing is zero-padded, so year Y,
        // month index 0 and day 5 give "Y-1-5". Any pos other than 1 or 2 writes nothing.
        switch (pos) {

            case 1:
                id_issue_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                break;
            case 2:
                inputExpiryDate.getEditText().setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                break;
        }
    }

    /**
     * Applies the same pos routing and format as onDateSet, but for the platform date picker's
     * callback.
     */
    private class mDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            switch (pos) {

                case 1:
                    id_issue_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    break;
                case 2:
                    inputExpiryDate.getEditText().setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    break;
            }
        }
    }

    /**
     * An input len up to 524288/1024 = 512 returns the image unchanged. Otherwise each pass scales
     * both sides to 75% until getByteCount is at most 512000. For example, an ARGB_8888 1000x1000
     * bitmap steps through 750, 562 and 421 to 315x315, which is 396,900 bytes.
     */
    public Bitmap getResizedBitmapLessThan500KB(Bitmap image, long len) {
        int width = image.getWidth();
        int height = image.getHeight();

        if (len <= CAMERA_IMAGE_MAX_SIZE_AFTER_COMPRESSSION_IN_BYTES / 1024) {
            return image;
        } else {
            Bitmap resizedImage = Bitmap.createScaledBitmap(image, (int) (width * 0.75f), (int) (height * 0.75f), true);
            if (sizeOf(resizedImage) > 512000) {
                // The recursive call passes a byte count, which is always above 512 here, so every
                // recursion scales again.
                return getResizedBitmapLessThan500KB(resizedImage, sizeOf(resizedImage));
            } else {
                return resizedImage;
            }
        }
    }

    private int sizeOf(Bitmap data) {
        return data.getByteCount();
    }

    /**
     * Sample buttons map to showAlertDialog values 1 to 3 (face, ID front, ID back), and the
     * preview buttons map to values 4 to 6 (profile, front, back).
     */
    @OnClick(R.id.tv_sampleFace)
    protected void onSampleClickPhoto() {
        showAlertDialog(1);
    }

    @OnClick(R.id.tv_sampleFront)
    protected void onSampleClickFront() {
        showAlertDialog(2);
    }

    @OnClick(R.id.tv_sampleBack)
    protected void onSampleClickBack() {
        showAlertDialog(3);
    }

    @OnClick(R.id.tv_previewPP)
    protected void OnPreviewPP() {
        showAlertDialog(4);
    }

    @OnClick(R.id.tv_previewFront)
    protected void onPreviewFront() {
        showAlertDialog(5);
    }

    @OnClick(R.id.tv_previewBack)
    protected void onPreviewBack() {
        showAlertDialog(6);
    }

    private void showAlertDialog(int value) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View view = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.dialog_sample_photo, null);
        ImageView ivSampleImage = view.findViewById(R.id.iv_sampleImage);
        TextView tvClose = view.findViewById(R.id.tv_close);

        alertDialog.setView(view);
        // Values 2 and 3 pick the sample drawable by idTypeId: "0", "1", "2", "3", with other ids
        // falling back to the "0" image. An empty idTypeId leaves the dialog image unset.
        switch (value) {
            case 1:
                ivSampleImage.setImageResource(R.drawable.sample_photo);
                break;
            case 2:
                if (idTypeId != null && !idTypeId.isEmpty()) {
                    switch (idTypeId) {
                        case "0":
                            ivSampleImage.setImageResource(R.drawable.sample_nagrita_front);
                            break;
                        case "1":
                            ivSampleImage.setImageResource(R.drawable.sample_passport_front);
                            break;
                        case "2":
                            ivSampleImage.setImageResource(R.drawable.sample_license_fron);
                            break;
                        case "3":
                            ivSampleImage.setImageResource(R.drawable.sample_nationalid_front);
                            break;
                        default:
                            ivSampleImage.setImageResource(R.drawable.sample_nagrita_front);
                            break;
                    }
                }
                break;
            case 3:
                if (idTypeId != null && !idTypeId.isEmpty()) {
                    switch (idTypeId) {
                        case "0":
                            ivSampleImage.setImageResource(R.drawable.sample_nagrita_back);
                            break;
                        case "1":
                            ivSampleImage.setImageResource(R.drawable.sample_passport_back);
                            break;
                        case "2":
                            ivSampleImage.setImageResource(R.drawable.sample_licese_back);
                            break;
                        case "3":
                            ivSampleImage.setImageResource(R.drawable.sample_nationalid_back);
                            break;
                        default:
                            ivSampleImage.setImageResource(R.drawable.sample_nagrita_back);
                            break;
                    }
                }

                break;
            case 4:
                // Values 4 to 6 resolve the path the same way takeUserImageData does. They load it
                // into the form's own profilePic or document view rather than into the dialog
                // image.
                if (imgProfilePath == null && (kycUploadStatusResponseModel.getProfilePhotoUrl() == null || kycUploadStatusResponseModel.getProfilePhotoUrl().isEmpty())) {
                    Utils.showErrorToast(getContext(), getResources().getString(R.string.no_image_selected));
                    return;
                }
                String imagePathPP;
                if (imgProfilePath == null) {
                    imagePathPP = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getProfilePhotoUrl();
                } else {
                    imagePathPP = imgProfilePath;
                }
                if (!new File(imagePathPP).exists()) {
                    if (!imagePathPP.contains(HTTP)) {
                        imagePathPP = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getProfilePhotoUrl();
                    }
                }
                Glide.with(getActivity()).asBitmap().load(imagePathPP).placeholder(R.drawable.sample_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(profilePic);
                break;
            case 5:
                if (imgIdFrontPath == null && (kycUploadStatusResponseModel.getFrontIdImage() == null || kycUploadStatusResponseModel.getFrontIdImage().isEmpty())) {
                    Utils.showErrorToast(getContext(), getResources().getString(R.string.no_image_selected));
                    return;
                }
                String imagePathFront;
                if (imgIdFrontPath == null) {
                    imagePathFront = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getFrontIdImage();
                } else {
                    imagePathFront = imgIdFrontPath;
                }
                if (!new File(imagePathFront).exists()) {
                    if (!imagePathFront.contains("http")) {
                        imagePathFront = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getFrontIdImage();
                    }
                }
                Glide.with(getActivity()).asBitmap().load(imagePathFront).placeholder(R.drawable.sample_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img_document_front);
                break;
            case 6:
                if (imgIdBackPath == null && (kycUploadStatusResponseModel.getBackIdImage() == null || kycUploadStatusResponseModel.getBackIdImage().isEmpty())) {
                    Utils.showErrorToast(getContext(), getResources().getString(R.string.no_image_selected));
                    return;
                }
                String imagePathBack;
                if (imgIdBackPath == null) {
                    imagePathBack = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getBackIdImage();
                } else {
                    imagePathBack = imgIdBackPath;
                }
                if (!new File(imagePathBack).exists()) {
                    if (!imagePathBack.contains("http")) {
                        imagePathBack = Constants.IMAGE_BASE_URL + kycUploadStatusResponseModel.getBackIdImage();
                    }
                }
                Glide.with(getActivity()).asBitmap().load(imagePathBack).placeholder(R.drawable.sample_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img_document_back);
                break;
        }
        // The window animation and transparent background are applied after show. A missing window
        // is caught and ignored, in which case the dialog keeps its default look.
        final AlertDialog alert = alertDialog.show();
        try {
            Objects.requireNonNull(alert.getWindow()).getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException ignored) {

        }
        tvClose.setOnClickListener(v -> alert.dismiss());
    }

    /**
     * Shows the path resolved by takeUserImageData in the sample-photo dialog layout, with Glide
     * caching off and a placeholder until the load finishes.
     */
    private void showPhotoPreview(String imageUrlPath) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        View view = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.dialog_sample_photo, null);
        ImageView ivSampleImage = view.findViewById(R.id.iv_sampleImage);
        TextView tvClose = view.findViewById(R.id.tv_close);
        alertDialog.setView(view);
        Glide.with(getActivity()).asBitmap().load(imageUrlPath).placeholder(R.drawable.sample_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivSampleImage);
        final AlertDialog alert = alertDialog.show();
        try {
            Objects.requireNonNull(alert.getWindow()).getAttributes().windowAnimations = R.style.DialogPopUpAnimation;
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException ignored) {

        }
        tvClose.setOnClickListener(v -> alert.dismiss());
    }

    /**
     * Reveals a document-type row only when the id-type list has a name containing its keyword,
     * capitalised as the names matched in getUserKycModel.
     */
    private void init() {
        mActivity = (CustomerREGNKYCUploadActivity) getActivity();
        slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);

        // Without a host or id-type list the loop is skipped, and each document row keeps its
        // layout visibility. The animations are loaded first, so onDocumentTypeOpen can still run.
        if (mActivity == null || mActivity.getIdTypeList() == null) {
            return;
        }

        for (UserKYCModel model : mActivity.getIdTypeList()) {
            if (model.getName().contains("Passport")) {
                passport.setVisibility(View.VISIBLE);
            } else if (model.getName().contains("Citizen")) {
                citizenShip.setVisibility(View.VISIBLE);
            } else if (model.getName().contains("Licen")) {
                licence.setVisibility(View.VISIBLE);
            } else if (model.getName().contains("National")) {
                nationalIdCard.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onDocumentTypeOpen() {
        // Returning while the sheet is visible avoids replaying the slide-up. Opening highlights
        // the row for the current clickedPosition.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(slideUp);
        changeDocumentRowColor();
    }

    @OnClick(R.id.tv_closeSpinner)
    protected void onDoneCick() {
        bottomLayout.startAnimation(slideDown);
        bottomLayout.setVisibility(View.GONE);
        // The model is looked up by row keyword, and getName is called on the result directly, so
        // the id-type list must hold a name matching the row's keyword. idTypeId and idTypeName
        // are then what save and validation use.
        UserKYCModel idTypeModel = getUserKycModel(clickedPosition + "", false);
        inputDocumentType.getEditText().setText(idTypeModel.getName());
        idTypeId = idTypeModel.getId();
        idTypeName = idTypeModel.getName();
        switch (clickedPosition) {
            // Licence: the expiry field is shown and the issue field hidden, and the format is
            // cleared and left editable, so the user must pick a format before any date picker
            // opens.
            case 0:
                isCountryIdIssuedPlace = false;
                dateFormatLayout.setVisibility(View.GONE);
                tv_exp_date_label.setVisibility(View.VISIBLE);
                ll_id_expiry_date.setVisibility(View.VISIBLE);
                inputDateFormat.getEditText().setEnabled(true);
                inputDateFormat.getEditText().setClickable(true);
                enableDateFormat(true);
                tv_document_front.setText(getResources().getString(R.string.licence_front));
                tv_document_back.setText(getResources().getString(R.string.licence_back));
                inputExpiryDate.setVisibility(View.VISIBLE);
                inputIssueDate.setVisibility(View.GONE);
                inputDateFormat.getEditText().setText("");
                idExpiryDate = inputExpiryDate.getEditText().getText().toString();
                idIssueDate = "";
                break;
            // Citizenship: the issue field is shown, and the format text is fixed to "BS" and made
            // read-only. Setting the text does not change adBS, which keeps its value from the
            // last bottom-sheet pick or its initial "BS".
            case 1:
                isCountryIdIssuedPlace = false;
                dateFormatLayout.setVisibility(View.GONE);
                tv_exp_date_label.setVisibility(View.GONE);
                ll_id_expiry_date.setVisibility(View.GONE);

                if (!sharedPreferences.getBoolean("kycApproved", false)) {
                    spinner_BS_AD.setEnabled(true);
                    enableDateFormat(true);
                }
                tv_document_front.setText(getResources().getString(R.string.citizenship_front));
                tv_document_back.setText(getResources().getString(R.string.citizenship_back));
                inputExpiryDate.setVisibility(View.GONE);
                inputIssueDate.setVisibility(View.VISIBLE);
                inputDateFormat.getEditText().setText("BS");
                inputDateFormat.getEditText().setEnabled(false);
                inputDateFormat.getEditText().setClickable(false);
                idExpiryDate = "";
                idIssueDate = inputIssueDate.getEditText().getText().toString();
                break;
            // Passport: the expiry field is shown. Checking rbAD sets IdADBS to "AD" through the
            // radio handler, then the radios are locked and the format text is cleared.
            case 2:
                isCountryIdIssuedPlace = true;
                dateFormatLayout.setVisibility(View.GONE);
                inputDateFormat.getEditText().setEnabled(true);
                inputDateFormat.getEditText().setClickable(true);
                tv_exp_date_label.setVisibility(View.VISIBLE);
                ll_id_expiry_date.setVisibility(View.VISIBLE);
                rbAD.setChecked(true);
                enableDateFormat(false);
                tv_document_front.setText(getResources().getString(R.string.passport_front));
                tv_document_back.setText(getResources().getString(R.string.passport_back));
                inputExpiryDate.setVisibility(View.VISIBLE);
                inputIssueDate.setVisibility(View.GONE);
                inputDateFormat.getEditText().setText("");
                idExpiryDate = inputExpiryDate.getEditText().getText().toString();
                idIssueDate = "";
                break;
            // National ID: the issue field is shown with format text "BS", which stays editable
            // through the bottom sheet.
            case 3:
                isCountryIdIssuedPlace = false;
                dateFormatLayout.setVisibility(View.GONE);
                tv_exp_date_label.setVisibility(View.GONE);
                ll_id_expiry_date.setVisibility(View.GONE);
                inputDateFormat.getEditText().setEnabled(true);
                inputDateFormat.getEditText().setClickable(true);
                if (!sharedPreferences.getBoolean("kycApproved", false)) {
                    spinner_BS_AD.setEnabled(true);
                    enableDateFormat(true);
                }
                tv_document_front.setText(getResources().getString(R.string.national_id_card_front));
                tv_document_back.setText(getResources().getString(R.string.national_id_card_back));
                inputExpiryDate.setVisibility(View.GONE);
                inputIssueDate.setVisibility(View.VISIBLE);
                inputDateFormat.getEditText().setText("BS");
                idExpiryDate = "";
                idIssueDate = inputIssueDate.getEditText().getText().toString();
                break;
        }
        // mainLayout becomes visible once a document type has been applied.
        mainLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_licence, R.id.tv_nationalIdCard, R.id.tv_passport, R.id.tv_citizenship})
    protected void onDocumentTypeClick(View view) {
        // All four rows are first reset to the unselected colour, background and size. Only the
        // tapped row is then highlighted, and the choice takes effect when tv_closeSpinner
        // triggers onDoneCick.
        int id = view.getId();
        licence.setTextColor(getResources().getColor(R.color.text_light_grey));
        passport.setTextColor(getResources().getColor(R.color.text_light_grey));
        citizenShip.setTextColor(getResources().getColor(R.color.text_light_grey));
        nationalIdCard.setTextColor(getResources().getColor(R.color.text_light_grey));
        licence.setBackgroundColor(getResources().getColor(R.color.transparent));
        passport.setBackgroundColor(getResources().getColor(R.color.transparent));
        citizenShip.setBackgroundColor(getResources().getColor(R.color.transparent));
        nationalIdCard.setBackgroundColor(getResources().getColor(R.color.transparent));
        licence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_21));
        passport.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_21));
        citizenShip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_21));
        nationalIdCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_21));
        if (id == licence.getId()) {
            clickedPosition = 0;
            changeDocumentRowColor();
        } else if (id == passport.getId()) {
            clickedPosition = 2;
            changeDocumentRowColor();
        } else if (id == citizenShip.getId()) {
            clickedPosition = 1;
            changeDocumentRowColor();
        } else if (id == nationalIdCard.getId()) {
            clickedPosition = 3;
            changeDocumentRowColor();
        }
    }

    /**
     * Highlights only the row matching clickedPosition with the dark text, larger size and
     * background. Positions outside 0 to 3 change nothing.
     */
    private void changeDocumentRowColor() {
        switch (clickedPosition) {
            case 2:
                passport.setTextColor(getResources().getColor(R.color.text_color_dark));
                passport.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24));
                passport.setBackgroundColor(getResources().getColor(R.color.new_background_v2));
                break;
            case 1:
                citizenShip.setTextColor(getResources().getColor(R.color.text_color_dark));
                citizenShip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24));
                citizenShip.setBackgroundColor(getResources().getColor(R.color.new_background_v2));
                break;
            case 0:
                licence.setTextColor(getResources().getColor(R.color.text_color_dark));
                licence.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24));
                licence.setBackgroundColor(getResources().getColor(R.color.new_background_v2));
                break;
            case 3:
                nationalIdCard.setTextColor(getResources().getColor(R.color.text_color_dark));
                nationalIdCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24));
                nationalIdCard.setBackgroundColor(getResources().getColor(R.color.new_background_v2));
                break;
            default:
                break;
        }
    }

    /**
     * With isForKyc, the first model whose id contains the string wins, so "1" would also match
     * ids like "10". If no id matches, the string is parsed as a row index and matched by name
     * keyword: 0 "Driving License", 1 "Citizen", 2 "Passport", 3 "National". A non-numeric string
     * throws NumberFormatException, and null is returned when no name matches.
     */
    private UserKYCModel getUserKycModel(String clickedPosition, boolean isForKyc) {
        if (isForKyc) {
            for (UserKYCModel model : mActivity.getIdTypeList()) {
                if (model.getId().contains(clickedPosition)) {
                    return model;
                }
            }
        }
        int position = Integer.parseInt(clickedPosition);
        String compareText = null;
        switch (position) {
            case 0:
                compareText = "Driving License";
                break;
            case 1:
                compareText = "Citizen";
                break;
            case 2:
                compareText = "Passport";
                break;
            case 3:
                compareText = "National";
                break;

        }
        for (UserKYCModel model : mActivity.getIdTypeList()) {
            if (model.getName().contains(compareText)) {
                return model;
            } else if (position == 0 && model.getName().contains("Driving License")) {
                return model;
            }
        }
        return null;
    }


    /**
     * The BS picker writes its result string into the issue or expiry field according to
     * pickerType. Cancelling leaves the field unchanged.
     */
    private void openDatePickerBS(Constants.PickerType pickerType) {
        DatePickerDialogV2 dpd = new DatePickerDialogV2();
        dpd.setPickerType(pickerType);
        dpd.setListenerV2(new DatePickerDialogV2.DatePickerDialogListenerV2() {
            @Override
            public void onDateSelectionComplete(String dateString) {
                System.out.println("Date format bs is == " + dateString);
                switch (pickerType) {
                    case ISSUE_DATE:
                        inputIssueDate.getEditText().setText(dateString);
                        break;
                    case EXPIRY_DATE:
                        inputExpiryDate.getEditText().setText(dateString);
                        break;
                }
            }

            @Override
            public void onDateSelectionCancelled() {

            }
        });
        dpd.show(getChildFragmentManager(), "Date of Birth");

    }

    /**
     * Binding a click handler makes the sheet's content view clickable, so taps on it are consumed
     * there instead of reaching the views behind it.
     */
    @OnClick(R.id.content_bottom_sheet)
    void onBottomTouch(){

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The validator's overall success and failure callbacks are empty. Only the per-widget states
     * set by the text watchers are recorded.
     */
    @Override
    public void onAllWidgetValidationSuccess() {

    }

    @Override
    public void onAllWidgetValidationFailed() {

    }

    /**
     * Callback required by the base transaction fragment, and it takes no action here.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }
}
