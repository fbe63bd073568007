/*
 * Collects an agent's tax, company registration and citizenship details plus four document photos
 * during sign-up, validates them and hands the result to the hosting AgentOnBoardSignUpActivity.
 * Tapping one of the four image views records which slot (pos 1 to 4) is being filled, checks
 * camera and storage permissions, then offers camera or gallery. The result arrives in
 * onActivityResult, is resolved to a file path, previewed by setImageToView and, through
 * compressImage, stored in that slot's path field, either as is or as a downscaled JPEG copy. The
 * issued place comes from DynamicSearchListActivity and the issue date from a picker dialog or
 * masked typing. On submit, validate copies fields and paths into the shared
 * AgentOnBoardSignUpEntity singleton before the activity performs the sign-up.
 */
package com.velvivan.imepaymerchant.features.agentOnBoardSignUp.fragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.rtoshiro.util.format.MaskFormatter;
import com.github.rtoshiro.util.format.pattern.MaskPattern;
import com.google.android.material.textfield.TextInputLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardDocumentEntity;
import com.velvivan.imepaymerchant.data.model.agentsignup.AgentOnBoardSignUpEntity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.AgentOnBoardSignUpActivity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;
import com.velvivan.imepaymerchant.views.components.customTextFormat.CustomerTextWatcher;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaskTextWatcher;
import com.velvivan.imepaymerchant.views.components.dialog.DatePickerDialogV2;
import com.velvivan.imepaymerchant.views.components.dialog.GenericNoteDialog;
import com.velvivan.imepaymerchant.views.components.interfaces.CustomerTextWatcherInterface;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Handles clicks for the four document images and the issue date itself, so onClick is the single
 * entry point that sets pos before any image is picked.
 */
public class FragmentAgentOnBoardFourOld extends Fragment implements View.OnClickListener {

    @BindView(R.id.panNumber)
    EditText panNumber;
    @BindView(R.id.registrationNumber)
    EditText registrationNumber;
    @BindView(R.id.citizenNumber)
    EditText citizenNumber;
    @BindView(R.id.issuedPlace)
    EditText issuedPlace;
    @BindView(R.id.imgPan)
    ImageView imgPan;
    @BindView(R.id.imgFront)
    ImageView imgFront;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgCompanyRegisterDocument)
    ImageView imgCompanyRegisterDocument;

    @BindView(R.id.layoutPanNumber)
    TextInputLayout panNumberLayout;
    @BindView(R.id.layoutRegistrationNumber)
    TextInputLayout registrationLayout;
    @BindView(R.id.layoutCitizenNumber)
    TextInputLayout citizenNumberLayout;
    @BindView(R.id.layoutIssueDate)
    TextInputLayout issueDateLayout;
    @BindView(R.id.layoutIssuePlace)
    TextInputLayout issuePlaceLayout;

    @BindView(R.id.issueDate)
    EditText issueDate;
    /**
     * Content URI of the empty MediaStore row the camera writes into; it must survive from
     * launching the camera until onActivityResult reads it for request 1002.
     */
    private Uri mCapturedImageURI;
    /**
     * Path of the most recently picked or captured image, written in onActivityResult and then
     * read by setImageToView and compressImage for the slot chosen by pos.
     */
    private String selectedImagePath;
    /**
     * Id returned by DynamicSearchListActivity with the chosen district, stored alongside the
     * visible district name put into issuedPlace.
     */
    private String idIssuePlaceId;
    private CustomMaskTextWatcher mtwIssue;
    private CustomerTextWatcher customerTextWatcher;

    /**
     * One stored file path per document slot; validate rejects submission while any of them is
     * null or empty.
     */
    private String imgPanPath, imgFrontPath, imgBackPath, imgCompanyRegisterDocumentPath;
    /**
     * Which document slot the next image result belongs to: 1 PAN, 2 citizenship front, 3
     * citizenship back, 4 company registration document. It stays set across the permission
     * request and the camera or gallery round trip.
     */
    private int pos;
    /**
     * Reference to the shared sign-up singleton, set only after a successful validate, so
     * onSubmitClick passes a filled entity to the activity.
     */
    private AgentOnBoardSignUpEntity agentOnBoardSignUpEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_agent_on_board_four, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before init, because init dereferences the bound views and would
        // throw on unbound nulls.
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * Wires input masking, click listeners and live field validation once the views are bound.
     */
    private void init() {

        MaskPattern firstMonthPattern = new MaskPattern("[0-3]");
        MaskPattern anyThingPattern = new MaskPattern("[0-9]");
        MaskPattern secondMonthPattern = new MaskPattern("[0-1]");

        // In the mask, each 9 accepts any digit, each 1 accepts 0 or 1 and each 3 accepts 0 to 3.
        // So for "2079-12-31" the month's first digit 1 passes the 1 rule and the day's first
        // digit 3 passes the 3 rule, while a month starting with 2 is refused.
        MaskFormatter mfIssue = new MaskFormatter("9999-19-39");
        mfIssue.registerPattern("1", secondMonthPattern);
        mfIssue.registerPattern("3", firstMonthPattern);
        mfIssue.registerPattern("9", anyThingPattern);
        mtwIssue = new CustomMaskTextWatcher(issueDateLayout, issueDate, mfIssue, "issue");
        issueDate.addTextChangedListener(mtwIssue);

        imgPan.setOnClickListener(this);
        imgFront.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgCompanyRegisterDocument.setOnClickListener(this);
        issueDate.setOnClickListener(this);

        // Gives live error feedback while typing, using the same length rule as validate.
        // issueDate is registered, but the switch has no case for it, so the date only gets an
        // error during validate.
        customerTextWatcher = new CustomerTextWatcher()
                .registerEditText(panNumber)
                .registerEditText(registrationNumber)
                .registerEditText(citizenNumber)
                .registerEditText(issuedPlace)
                .registerEditText(issueDate)
                .setCallback(new CustomerTextWatcherInterface() {
                    @Override
                    public void beforeTextChanged(EditText editText, CharSequence sequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(EditText editText, CharSequence sequence, int start, int before, int count) {
                        switch (editText.getId()) {
                            case R.id.panNumber:
                                // Each text field is judged by isValidEditText, so the error
                                // clears as soon as the trimmed text reaches three characters.
                                if (!isValidEditText(panNumber)) {
                                    panNumberLayout.setError(getResources().getString(R.string.err_invalid_pan_number));
                                } else {
                                    panNumberLayout.setError("");
                                }
                                break;
                            case R.id.registrationNumber:
                                if (!isValidEditText(registrationNumber)) {
                                    registrationLayout.setError(getResources().getString(R.string.err_invalid_company_register_number));
                                } else {
                                    registrationLayout.setError("");
                                }
                                break;
                            case R.id.citizenNumber:
                                if (!isValidEditText(citizenNumber)) {
                                    citizenNumberLayout.setError(getResources().getString(R.string.err_invalid_citizenship));
                                } else {
                                    citizenNumberLayout.setError("");
                                }
                                break;
                            case R.id.issuedPlace:
                                if (!isValidEditText(issuedPlace)) {
                                    issuePlaceLayout.setError(getResources().getString(R.string.err_invalid_issued_place));
                                } else {
                                    issuePlaceLayout.setError("");
                                }
                                break;
                        }
                    }

                    @Override
                    public void afterTextChanged(EditText editText, Editable editable) {

                    }
                });

        // Tapping the issued place opens a search list instead of relying on free typing; the
        // chosen name comes back through request 9991.
        issuedPlace.setOnClickListener(view -> moveUserToSelectIDIssuePlace());
    }


    /**
     * Launches the district picker with data built by the host activity. The cast requires the
     * fragment to be hosted by AgentOnBoardSignUpActivity, otherwise it throws ClassCastException.
     * The result is handled in onActivityResult under request code 9991.
     */
    private void moveUserToSelectIDIssuePlace() {
        Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
        Objects.requireNonNull(getActivity());
        intent.putExtra("searchListData", ((AgentOnBoardSignUpActivity) getActivity()).getDistrictJson(""));
        intent.putExtra("searchListDataTitle", "Select District");
        intent.putExtra("searchListDataFilter", "");
        startActivityForResult(intent, 9991);
    }

    /**
     * Submits only when validate succeeds, since validate is what fills agentOnBoardSignUpEntity;
     * without it the activity would receive null or stale data.
     */
    @OnClick(R.id.btnSubmit)
    protected void onSubmitClick() {
        if (validate()) {
            Objects.requireNonNull(getActivity());
            ((AgentOnBoardSignUpActivity) getActivity()).performAgentSignup(agentOnBoardSignUpEntity);
        }
    }

    /**
     * Clears old errors, then checks fields in screen order and stops at the first failure, so
     * only one error shows at a time. Image slots are checked after the text fields in the order
     * PAN, company registration, front, back. Only when everything passes is a document entity
     * built and stored in the singleton, and true returned.
     */
    public boolean validate() {
        removeAllError();

        if (!isValidEditText(panNumber)) {
            panNumberLayout.setError(getResources().getString(R.string.err_invalid_pan_number));
            return false;
        } else {
            panNumberLayout.setError("");
        }

        if (!isValidEditText(registrationNumber)) {
            registrationLayout.setError(getResources().getString(R.string.err_invalid_company_register_number));
            return false;
        } else {
            registrationLayout.setError("");
        }

        if (!isValidEditText(citizenNumber)) {
            citizenNumberLayout.setError(getResources().getString(R.string.err_invalid_citizenship));
            return false;
        } else {
            citizenNumberLayout.setError("");
        }

        if (!isValidDate(issueDate)) {
            issueDateLayout.setError(getResources().getString(R.string.invalid_date));
            return false;
        } else {
            issueDateLayout.setError("");
        }

        if (!isValidEditText(issuedPlace)) {
            issuePlaceLayout.setError(getResources().getString(R.string.err_invalid_issued_place));
            return false;
        } else {
            issuePlaceLayout.setError("");
        }


        // Missing images are reported by toast rather than on a text layout, because the image
        // views have no error layout.
        if (imgPanPath == null || imgPanPath.isEmpty()) {
            Utils.showErrorToast(getActivity(), getString(R.string.please_select_document_image));
            return false;
        }
        if (imgCompanyRegisterDocumentPath == null || imgCompanyRegisterDocumentPath.isEmpty()) {
            Utils.showErrorToast(getActivity(), getString(R.string.please_select_company_register_document_image));
            return false;
        }
        if (imgFrontPath == null || imgFrontPath.isEmpty()) {
            Utils.showErrorToast(getActivity(), getString(R.string.please_select_citizenship_front_image));
            return false;
        }
        if (imgBackPath == null || imgBackPath.isEmpty()) {
            Utils.showErrorToast(getActivity(), getString(R.string.please_select_citizenship_back_image));
            return false;
        }

        AgentOnBoardDocumentEntity agentOnBoardDocumentEntity = new AgentOnBoardDocumentEntity();
        agentOnBoardDocumentEntity.setPanVATNumber(panNumber.getText().toString());
        // Only the registration number is trimmed here; the other values are stored exactly as
        // typed.
        agentOnBoardDocumentEntity.setRegistrationNumber(registrationNumber.getText().toString().trim());
        agentOnBoardDocumentEntity.setCitizenNumber(citizenNumber.getText().toString());
        agentOnBoardDocumentEntity.setCitizenIssuedDate(issueDate.getText().toString());
        agentOnBoardDocumentEntity.setCitizenIssuedPlace(issuedPlace.getText().toString());

        agentOnBoardDocumentEntity.setPanvatUrl(imgPanPath);
        agentOnBoardDocumentEntity.setCitizenFrontUrl(imgFrontPath);
        agentOnBoardDocumentEntity.setCitizenBackUrl(imgBackPath);
        agentOnBoardDocumentEntity.setCompanyRegisterDocumentUrl(imgCompanyRegisterDocumentPath);

        // Writes into the process-wide singleton, so earlier sign-up steps that filled the same
        // instance keep their data and this step adds the documents to it.
        AgentOnBoardSignUpEntity.getInstance().setDocumentEntity(agentOnBoardDocumentEntity);

        agentOnBoardSignUpEntity = AgentOnBoardSignUpEntity.getInstance();

        return true;
    }

    /**
     * Accepts any non-blank text; the shape of the date is enforced only by the input mask, not
     * here.
     */
    private boolean isValidDate(EditText editText) {
        return editText != null &&
                editText.getText().toString().trim().length() != 0;
    }

    /**
     * Resets every layout's error, used before validation and after a date is picked so stale
     * messages do not linger.
     */
    private void removeAllError() {
        panNumberLayout.setError("");
        registrationLayout.setError("");
        citizenNumberLayout.setError("");
        issuePlaceLayout.setError("");
        issueDateLayout.setError("");
    }

    /**
     * A field counts as valid when its trimmed text has more than two characters, e.g. "AB" fails
     * and "ABC" passes; a null view also fails.
     */
    private boolean isValidEditText(EditText editText) {
        return editText != null &&
                editText.getText().toString().trim().length() > 2;
    }

    /**
     * The four sample icons each open the same dialog, distinguished by the type number passed to
     * showAlertDialog.
     */
    @OnClick(R.id.iv_sample_click)
    void onSampleClickPhoto() {
        showAlertDialog(1);
    }

    @OnClick(R.id.iv_sample_front)
    void onSampleFront() {
        showAlertDialog(2);
    }

    @OnClick(R.id.iv_sample_back)
    void onSampleBack() {
        showAlertDialog(3);
    }

    @OnClick(R.id.iv_sample_company_registration_doc)
    void onSampleCompanyREGNDoc() {
        showAlertDialog(4);
    }

    /**
     * Shows an example image for the document type in a custom dialog closed by its own close
     * text. A type outside 1 to 4 still opens the dialog, but with no image set.
     */
    private void showAlertDialog(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Objects.requireNonNull(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_sample_photo, null);
        ImageView imageView = view.findViewById(R.id.iv_sampleImage);
        TextView textView = view.findViewById(R.id.tv_close);
        /*for type 1 : pan card
         * for type 2 : front side of citizenship
         * for type 3 : back side of citizenship
         * for type 4 : company reg
         * */
        builder.setView(view);
        switch (type) {
            case 1:
                imageView.setImageResource(R.drawable.sample_pan_card);
                break;
            case 2:
                imageView.setImageResource(R.drawable.sample_nagrita_front);
                break;
            case 3:
                imageView.setImageResource(R.drawable.sample_nagrita_back);
                break;
            case 4:
                imageView.setImageResource(R.drawable.sample_company_registration_doc);
                break;
        }
        // The window exists only after show, so the transparent background is applied after
        // showing; a null window is caught and only logged.
        AlertDialog alertDialog = builder.show();
        try {
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        textView.setOnClickListener(view1 -> alertDialog.dismiss());
    }

    /**
     * Check the camera and storage permissions at runtime,
     * requesting the missing ones, and tell whether both are granted
     */
    private boolean isPermissionGranted() {

        // Runtime permissions exist only from Marshmallow on, so older devices return true at
        // once. On newer ones, exactly the missing permission or permissions are requested and
        // false is returned; the pick then resumes from onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    PermissionManager.checkPermission(getActivity(), Manifest.permission.CAMERA)) {
                return true;

            } else if (PermissionManager.checkPermission(getActivity(), Manifest.permission.CAMERA) &&
                    !PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //CAMERA is granted, only external storage is required
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                return false;

            } else if (!PermissionManager.checkPermission(getActivity(), Manifest.permission.CAMERA) &&
                    PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //CAMERA Permission is not granted, only CAMERA is required
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
                return false;

            } else {
                // Both permissions missing uses request code 1003, which
                // onRequestPermissionsResult checks with two grant results; a single missing
                // permission uses 1001 with one result.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 1003);
                return false;
            }
        } else {
            // we don't need permission for pre-marshmallow devices
            return true;
        }
    }


    /**
     * Offers camera or gallery. Each branch starts an activity for a result, with 1002 for camera
     * and 1005 for gallery, so pos must already name the target slot.
     */
    private void takeUserImageData() {
        final CharSequence[] items = {
                getString(R.string.take_photo),
                getString(R.string.choose_from_gallery)};

        //build alert dialog for select image from camera or gallery
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialogInterface, i) -> {
            // Items are matched by their displayed string, so the two labels must stay distinct
            // for the branches to work.
            if (items[i].equals(getString(R.string.take_photo))) {
                dialogInterface.dismiss();

                //Get photo from camera
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "userKYC");
                Objects.requireNonNull(getActivity());
                // Pre-creating a MediaStore row gives the camera app a URI to write the full-size
                // photo to; the same URI is resolved to a file path when request 1002 returns.
                mCapturedImageURI = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                File file1 = new File(mCapturedImageURI.toString());
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                startActivityForResult(takePictureIntent, 1002);

            } else if (items[i].equals(getString(R.string.choose_from_gallery))) {
                //get Photo from Gallery
                dialogInterface.dismiss();
                Intent takePictureFromGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(takePictureFromGallery, 1005);
            }
        });
        builder.create().show();
    }

    /**
     * Each image view sets pos before the permission check so the slot is known even when the pick
     * resumes later from onRequestPermissionsResult.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPan:
                pos = 1;
                if (isPermissionGranted()) {
                    takeUserImageData();
                }
                break;
            case R.id.imgFront:
                pos = 2;
                if (isPermissionGranted()) {
                    takeUserImageData();
                }
                break;
            case R.id.imgBack:
                pos = 3;
                if (isPermissionGranted()) {
                    takeUserImageData();
                }
                break;
            case R.id.imgCompanyRegisterDocument:
                pos = 4;
                if (isPermissionGranted()) {
                    takeUserImageData();
                }
                break;
            case R.id.issueDate:
                openDatePickerBS();
                break;
        }
    }

    /**
     * The picked date replaces the field text and clears all errors, including any from other
     * fields.
     */
    private void openDatePickerBS() {

        DatePickerDialogV2 datePickerDialogV2 = new DatePickerDialogV2();
        datePickerDialogV2.setPickerType(Constants.PickerType.ISSUE_DATE);
        datePickerDialogV2.setListenerV2(new DatePickerDialogV2.DatePickerDialogListenerV2() {
            @Override
            public void onDateSelectionComplete(String date) {
                issueDate.setText(date);
                removeAllError();
            }

            @Override
            public void onDateSelectionCancelled() {

            }
        });
        datePickerDialogV2.show(getChildFragmentManager(), "Date of Birth");
    }

    /**
     * Decides after a permission prompt whether to continue picking an image, ask again or send
     * the user to settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Rationale flags are read after the result. True means the user denied but may be asked
        // again; false with a denial means further requests will not show a prompt.
        boolean showRationaleCamera = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
        boolean showRationaleStorage = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        /*
         * when showRationaleStorage && showRationaleCamera are false, the photo is taken if the
         *  requested permissions are PackageManager.PERMISSION_GRANTED, otherwise the permission
         *  was forcefully denied; when a rationale is shown, the user is asked again
         */
        switch (requestCode) {
            case 1001:

                // With no rationale pending, a grant resumes the image choice for the pos set
                // before the request, and a denial leads to the settings dialog. For 1001 only the
                // first result is checked, because a single permission was requested.
                if (!showRationaleCamera && !showRationaleStorage) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            takeUserImageData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showExplainDialog(getString(R.string.permissions_required), getString(R.string.forcefully_deny_permission_description), false);
                    }
                } else {
                    // When a rationale should be shown, the dialog's button calls
                    // isPermissionGranted again, which re-requests whatever is still missing.
                    showExplainDialog(getString(R.string.bind_device), getString(R.string.bind_device_id_with_user), true);
                }
                break;

            case 1003:

                if (!showRationaleCamera && !showRationaleStorage) {
                    // For 1003 both permissions were requested together, so both results must be
                    // granted before picking continues.
                    if (grantResults.length > 1
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        try {
                            takeUserImageData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showExplainDialog(getString(R.string.permissions_required), getString(R.string.forcefully_deny_permission_description), false);
                    }
                } else {
                    showExplainDialog(getString(R.string.bind_device), getString(R.string.bind_device_id_with_user), true);
                }
                break;
        }
    }

    /**
     * The dialog cannot be dismissed without its button. The flag chooses the button's effect:
     * re-request permissions, or open this app's system settings page so the user can grant them
     * by hand.
     */
    private void showExplainDialog(String title, String message, final boolean isShowPermission) {
        GenericNoteDialog alertDialog = new GenericNoteDialog();
        alertDialog.setDialogCancelable(false);
        alertDialog.setDialogInformation(title, message, (buttonDialog, which) -> {
            if (isShowPermission) {
                isPermissionGranted();
            } else {
                Objects.requireNonNull(getActivity());
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        Objects.requireNonNull(getFragmentManager());
        alertDialog.show(getFragmentManager(), "Generic Dialog");
    }

    /**
     * Routes results by request code: 1005 gallery, 1002 camera, 9991 district list. Cancelled
     * results change nothing, so the slot keeps any earlier image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1005:
                if (resultCode == RESULT_OK) {
                    if (data.getData() != null) {
                        // The gallery returns a content URI, turned into a file path before
                        // decoding, since BitmapFactory.decodeFile needs a path.
                        selectedImagePath = getRealPathFromURI(String.valueOf(data.getData()));
                        setImageToView();
                    }
                }
                break;

            case 1002:
                if (resultCode == RESULT_OK) {
                    // The camera result does not carry the image; the photo is at the URI created
                    // before launch, so that stored URI is resolved instead of data.
                    selectedImagePath = getRealPathFromURI(String.valueOf(mCapturedImageURI));
                    setImageToView();
                }
                break;

            case 9991:
                if (resultCode == RESULT_OK) {
                    Objects.requireNonNull(data.getExtras());
                    // The picker returns both an id and a display name; only the name is shown in
                    // the field.
                    idIssuePlaceId = data.getExtras().getString("searchId");
                    String listName = data.getExtras().getString("searchValue");
                    issuedPlace.setText(listName);
                }
                break;
        }
    }

    /**
     * Shows a preview in the slot chosen by pos, then calls compressImage to store the path that
     * will be submitted. The preview is scaled to 512 pixels wide with the same aspect ratio, e.g.
     * 4000x3000 gives a ratio of 0.75 and a 512x384 bitmap, then rotated by Utils according to the
     * file's orientation.
     */
    private void setImageToView() {
        Bitmap myBitmap;
        double aspectRatio, newHeight;

        switch (pos) {
            case 1:
                myBitmap = BitmapFactory.decodeFile(selectedImagePath);
                aspectRatio = myBitmap.getHeight() / (double)
                        myBitmap.getWidth();
                newHeight = (int) (512 * aspectRatio);
                myBitmap = Bitmap.createScaledBitmap(myBitmap, 512, (int) newHeight, true);
                imgPan.setImageBitmap(Utils.getCorrectOrientationBitmap(selectedImagePath, myBitmap));
                compressImage(selectedImagePath);
                break;

            case 2:
                myBitmap = BitmapFactory.decodeFile(selectedImagePath);
                aspectRatio = myBitmap.getHeight() / (double) myBitmap.getWidth();
                newHeight = (int) (512 * aspectRatio);
                myBitmap = Bitmap.createScaledBitmap(myBitmap, 512, (int) newHeight, true);
                imgFront.setImageBitmap(Utils.getCorrectOrientationBitmap(selectedImagePath, myBitmap));
                compressImage(selectedImagePath);
                break;

            case 3:
                myBitmap = BitmapFactory.decodeFile(selectedImagePath);
                aspectRatio = myBitmap.getHeight() / (double) myBitmap.getWidth();
                newHeight = (int) (512 * aspectRatio);
                myBitmap = Bitmap.createScaledBitmap(myBitmap, 512, (int) newHeight, true);
                imgBack.setImageBitmap(Utils.getCorrectOrientationBitmap(selectedImagePath, myBitmap));
                compressImage(selectedImagePath);
                break;

            case 4:
                myBitmap = BitmapFactory.decodeFile(selectedImagePath);
                aspectRatio = myBitmap.getHeight() / (double) myBitmap.getWidth();
                newHeight = (int) (512 * aspectRatio);
                myBitmap = Bitmap.createScaledBitmap(myBitmap, 512, (int) newHeight, true);
                imgCompanyRegisterDocument.setImageBitmap(Utils.getCorrectOrientationBitmap(selectedImagePath, myBitmap));
                compressImage(selectedImagePath);
                break;
        }
    }

    /**
     * Resolves a URI string to a file path. If no cursor is returned, the cursor is empty or the
     * DATA column is absent, it falls back to the URI's own path, which suits plain file paths.
     * The cursor is closed in every branch by the finally block.
     */
    private String getRealPathFromURI(String contentUri) {
        Uri contentURI = Uri.parse(contentUri);
        Objects.requireNonNull(getActivity());
        Cursor cursor = getActivity().getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) { // no content provider row, use the path of the uri itself
            return contentURI.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (!cursor.moveToFirst() || index < 0) {
                    return contentURI.getPath();
                }
                return cursor.getString(index);
            } finally {
                cursor.close();
            }
        }
    }

    //Compressed Image
    private String compressImage(String imageUri) {

        // The incoming value may already be a plain path; getRealPathFromURI then falls back to
        // the path part of the parsed string.
        String filePath = getRealPathFromURI(imageUri);
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

        //by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
        //you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        // Decoding bounds only fills outWidth and outHeight without allocating pixels, so the
        // original size is known cheaply.
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        File file = new File(selectedImagePath);
        int mbFileSize = Utils.getFileSize(file);
        // A file whose size, as reported by Utils.getFileSize, falls from 10 to 512 inclusive is
        // used unchanged and its path is stored for the slot. Any other size, smaller or larger,
        // is re-encoded below.
        if (mbFileSize >= 10 && mbFileSize <= 512) {
            switch (pos) {
                case 1:
                    imgPanPath = selectedImagePath;
                    return imgPanPath;
                case 2:
                    imgFrontPath = selectedImagePath;
                    return imgFrontPath;
                case 3:
                    imgBackPath = selectedImagePath;
                    return imgBackPath;
                case 4:
                    imgCompanyRegisterDocumentPath = selectedImagePath;
                    return imgCompanyRegisterDocumentPath;
                default:
                    return "";
            }
        } else {

            //width and height values are set maintaining the aspect ratio of the image
            float imgRatio = (float) actualWidth / actualHeight;

            float maxHeight = 1800.0f;
            float maxWidth = 1800.0f;

            // Fits the image into 1800x1800 while keeping its shape. Landscape 4000x3000 has ratio
            // 1.33, so the scale is 1800/4000 = 0.45, giving 1800x1350; portrait 3000x4000 gives
            // 1350x1800; a square larger than 1800 becomes 1800x1800. Images already within the
            // limit keep their size.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < 1) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > 1) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;
                }
            }

            //setting inSampleSize value allows to load a scaled down version of the original image
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            //inJustDecodeBounds set to false to load the actual bitmap
            options.inJustDecodeBounds = false;
            //this options allow android to claim the bitmap memory if it runs low on memory
            options.inPurgeable = true;
            // A 16 KB scratch buffer is handed to the decoder for its temporary work.
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
                //load the bitmap from its path
                bmp = BitmapFactory.decodeFile(filePath, options);
                // Out of memory while decoding or allocating the target bitmap ends compression
                // with an empty result, and the slot's path is left as it was.
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return "";
            }

            // After the full decode, outWidth and outHeight hold the subsampled size. For the
            // 4000x3000 case sampled by 2 that is 2000x1500, so both ratios are 1800/2000 =
            // 1350/1500 = 0.9.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // The bitmap is drawn centred on the target, at (900-1000, 675-750) = (-100, -75), and
            // the matrix scales it by the ratios about the centre, so the sampled image exactly
            // fills the 1800x1350 canvas.
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

            try {
                ExifInterface exif = new ExifInterface(filePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix matrix = new Matrix();
                // EXIF orientation values 6, 3 and 8 map to 90, 180 and 270 degree rotations; any
                // other value leaves the matrix as identity. A failed EXIF read is only logged,
                // keeping the unrotated bitmap.
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            FileOutputStream out = null;
            String filename = getFilename();
            try {
                // The slot path is assigned only after the output stream opens; if opening throws
                // FileNotFoundException, the slot keeps its previous path, though the new filename
                // is still returned.
                out = new FileOutputStream(filename);

                switch (pos) {
                    case 1:
                        imgPanPath = filename;
                        break;
                    case 2:
                        imgFrontPath = filename;
                        break;
                    case 3:
                        imgBackPath = filename;
                        break;
                    case 4:
                        imgCompanyRegisterDocumentPath = filename;
                        break;
                }

                //write the compressed bitmap at the destination specified by filename.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            } catch (
                    FileNotFoundException e) {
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

            // Returns the new JPEG path. The slot fields, not this value, are what validate reads.
            return filename;
        }
    }

    /**
     * Picks a power-free BitmapFactory sample size. Here width holds outHeight and height holds
     * outWidth, and the comparison uses reqHeight and reqWidth to match. For 4000x3000 to
     * 1800x1350: round(3000/1350) = 2 and round(4000/1800) = 2, so the size starts at 2.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int width = options.outHeight;
        int height = options.outWidth;
        int sampleSize = 1;


        if (width > reqHeight || height > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            int heightRatio = Math.round((float) width / (float) reqHeight);
            int widthRatio = Math.round((float) height / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into the memory budget of the
        // device. If that's the case we can keep increasing the sample
        // size until the number of pixels is low enough. See javadoc for
        // choices for sampleSize
        float totalPixels = width * height;

        // Anything more than 2x the requested pixels we'll sample down further
        float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Raises the sample size until the sampled pixel count fits within twice the requested
        // pixels. For the example, 12,000,000 / 4 = 3,000,000 is under the cap of 1800 * 1350 * 2
        // = 4,860,000, so 2 is kept.
        while (totalPixels / (sampleSize * sampleSize) > totalReqPixelsCap) {
            sampleSize++;
        }

        return sampleSize;
    }

    /**
     * Builds a unique JPEG path in the external storage root, named by the current time in
     * milliseconds; two calls in the same millisecond would give the same name.
     */
    private String getFilename() {

        File file = new File(Environment.getExternalStorageDirectory().getPath());
        if (!file.exists()) {
            file.mkdirs();
        }

        String uriSting = (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");

        return uriSting;
    }

}
