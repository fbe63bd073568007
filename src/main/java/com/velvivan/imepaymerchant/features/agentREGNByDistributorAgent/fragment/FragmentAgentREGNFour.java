/*
 * Collects the document numbers and four document pictures for a distributor's agent registration,
 * then checks them when the floating button is tapped. Typing, or a date or district picked into
 * the fields, re-runs updateFab, which shows or hides the button. Tapping a picture sets pos,
 * checks camera and storage permission, then opens a camera-or-gallery choice. The result comes
 * back in onActivityResult, where it is turned into a file path. setImageToView then stores a
 * preview and an upload path for the document that pos names. pos, mCapturedImageURI and
 * selectedImagePath are instance fields, so they must keep their values from the time a picker
 * starts until its result returns.
 */
package com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.fragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNDocumentEntity;
import com.velvivan.imepaymerchant.data.model.agent_registration.AgentREGNSignUpEntity;
import com.velvivan.imepaymerchant.features.agentOnBoardSignUp.DynamicSearchListActivity;
import com.velvivan.imepaymerchant.features.agentREGNByDistributorAgent.AgentREGNByDistributorAgentActivity;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;
import com.velvivan.imepaymerchant.views.components.dialog.DatePickerDialogV2;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;
import com.velvivan.imepaymerchant.views.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Fourth page of agent registration by a distributor: the PAN/VAT, company registration and
 * citizenship numbers, the citizenship issue date and place, and the four document images. The
 * floating button stores them in the AgentREGNSignUpEntity singleton and hands that to the host's
 * performAgentSignup, which asks for the wallet PIN.
 */
public class FragmentAgentREGNFour extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife fills these fields in onViewCreated; each id must exist in the shared layout
     * with the declared type, or the bind call fails.
     */
    @BindView(R.id.input_panNumber)
    CustomOuterInput inputPanNumber;
    @BindView(R.id.input_regNumber)
    CustomOuterInput inputRegNumber;
    @BindView(R.id.input_citizenship_number)
    CustomOuterInput inputCitizenNumber;
    @BindView(R.id.input_citizenship_issued_date)
    CustomOuterInput inputCitizenShipIssuedDate;
    @BindView(R.id.input_citizenship_issued_place)
    CustomOuterInput inputCitizenShipIssuedPlace;
    @BindView(R.id.imgPan)
    ImageView imgPan;
    @BindView(R.id.imgFront)
    ImageView imgFront;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgCompanyRegisterDocument)
    ImageView imgCompanyRegisterDocument;
    @BindView(R.id.fab)
    CustomFloatingButton fab;

    /**
     * Largest side, in pixels, of an image kept for upload; larger pictures are scaled down.
     */
    private static final int IMAGE_MAX_SIDE = 1800;

    /**
     * The MediaStore row the camera writes into; it is set when Take photo is chosen and read back
     * when request 1002 returns.
     */
    private Uri mCapturedImageURI;
    /**
     * File path of the last picture returned by the camera or gallery, or null when no path was
     * found; setImageToView and getUploadImagePath both read it.
     */
    private String selectedImagePath;
    /**
     * Which document a picture is for: 1 PAN/VAT, 2 citizenship front, 3 citizenship back, 4
     * company registration. Set before the picker starts and read when its result returns.
     */
    private int pos;
    /**
     * Upload paths, one per document; each stays null until a picture for that document decodes,
     * and validate requires all four to be non-empty.
     */
    private String imgPanPath, imgFrontPath, imgBackPath, imgCompanyRegisterDocumentPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The document page layout is shared with agent self sign-up, as the bank page is.
        return inflater.inflate(R.layout.fragment_agent_on_board_four, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before every call below that uses the bound views; it also wires the
        // @OnClick sample handlers.
        ButterKnife.bind(this, view);
        hideSelfSignUpInputs(view);
        setUpMeterialInputLayouts();

        // All four pictures share onClick, which maps the tapped view's id to pos.
        imgPan.setOnClickListener(this);
        imgFront.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgCompanyRegisterDocument.setOnClickListener(this);
        // Date and place are picked, not typed.
        inputCitizenShipIssuedDate.getEditText().setOnClickListener(v -> openDatePickerBS());
        inputCitizenShipIssuedPlace.getEditText().setOnClickListener(v -> moveUserToSelectIDIssuePlace());

        // The button only shows when updateFab found the text valid, but validate still re-checks
        // the text, sets the field errors and then checks the pictures.
        fab.setOnClickListener(v -> {
            // On a false result the singleton's document data is left as it was, so
            // performAgentSignup runs only after a successful validate has stored a new document
            // entity.
            if (validate()) {
                ((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).performAgentSignup(AgentREGNSignUpEntity.getInstance());
            }
        });
        // The date and place fields are filled by setText from the picker results, and setText
        // also fires these watchers, so picked values update the button too.
        for (CustomOuterInput input : new CustomOuterInput[]{inputPanNumber, inputRegNumber, inputCitizenNumber,
                inputCitizenShipIssuedDate, inputCitizenShipIssuedPlace}) {
            input.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateFab();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // Sets the button for the fields' current text before any typing happens.
        updateFab();
    }

    /**
     * As on pages one to three, the floating button shows, enabled, while the page's fields are valid (the numbers
     * more than two characters, a date and a place given), and is hidden otherwise; the pictures are checked when
     * it is tapped.
     */
    private void updateFab() {
        // For example, a PAN typed as "  12 " trims to "12", which has length 2, so the button
        // stays hidden; "123" passes this check.
        boolean valid = inputPanNumber.getEditText().getText().toString().trim().length() > 2
                && inputRegNumber.getEditText().getText().toString().trim().length() > 2
                && inputCitizenNumber.getEditText().getText().toString().trim().length() > 2
                && !inputCitizenShipIssuedDate.getEditText().getText().toString().trim().isEmpty()
                && inputCitizenShipIssuedPlace.getEditText().getText().toString().trim().length() > 2;
        fab.setVisibility(valid ? View.VISIBLE : View.GONE);
        fab.changeBackground(valid);
    }

    /**
     * The shared layout also holds the inputs and the save and submit buttons of the self sign-up
     * page, which this page does not use.
     */
    private void hideSelfSignUpInputs(View view) {
        // Ids not found in the inflated view are skipped by the null check below.
        int[] selfSignUpViews = {R.id.layoutPanNumber, R.id.layoutRegistrationNumber, R.id.layoutCitizenNumber,
                R.id.layoutIssueDate, R.id.layoutIssuePlace, R.id.coi_pan, R.id.coi_regNo, R.id.coi_place,
                R.id.coi_citizenIssueDate, R.id.coi_citizenNo, R.id.selfVerificationSaveAndContinueOne, R.id.btnSubmit};
        for (int id : selfSignUpViews) {
            View selfSignUpView = view.findViewById(id);
            if (selfSignUpView != null) {
                selfSignUpView.setVisibility(View.GONE);
            }
        }
    }

    private void setUpMeterialInputLayouts() {
        inputPanNumber.setHelperTextAndHintText("PAN/VAT Number", "PAN/VAT Number");
        inputPanNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 20, EditorInfo.IME_ACTION_NEXT);
        inputRegNumber.setHelperTextAndHintText("Company Registration Number", "Company Registration Number");
        inputRegNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 25, EditorInfo.IME_ACTION_NEXT);
        inputCitizenNumber.setHelperTextAndHintText("Citizenship Number", "Citizenship Number");
        inputCitizenNumber.configureEditText(InputType.TYPE_CLASS_TEXT, 25, EditorInfo.IME_ACTION_NEXT);
        inputCitizenShipIssuedDate.setHelperTextAndHintText(getResources().getString(R.string.issue_date), getResources().getString(R.string.hint_id_issued_date));
        inputCitizenShipIssuedDate.setDrawable();
        inputCitizenShipIssuedPlace.setHelperTextAndHintText(getResources().getString(R.string.enter_id_issue_place), getResources().getString(R.string.enter_id_issue_place));
        inputCitizenShipIssuedPlace.setDrawable();
    }

    private void moveUserToSelectIDIssuePlace() {
        // The pick returns through request 9991 with the searchId and searchValue extras.
        Intent intent = new Intent(getActivity(), DynamicSearchListActivity.class);
        // The host's district list goes in as the "searchListData" string.
        // DynamicSearchListActivity parses it as a JSON array of objects, so a value in any other
        // form shows an empty list.
        intent.putExtra("searchListData", ((AgentREGNByDistributorAgentActivity) Objects.requireNonNull(getActivity())).getDistictOnly());
        intent.putExtra("searchListDataTitle", "Select District");
        intent.putExtra("searchListDataFilter", "");
        startActivityForResult(intent, 9991);
    }

    private void openDatePickerBS() {
        DatePickerDialogV2 datePickerDialogV2 = new DatePickerDialogV2();
        datePickerDialogV2.setPickerType(Constants.PickerType.ISSUE_DATE);
        datePickerDialogV2.setListenerV2(new DatePickerDialogV2.DatePickerDialogListenerV2() {
            @Override
            public void onDateSelectionComplete(String date) {
                // Setting the text fires the watcher, so the button state updates; the date error
                // is cleared because a date now exists.
                inputCitizenShipIssuedDate.getEditText().setText(date);
                inputCitizenShipIssuedDate.setError(null);
            }

            @Override
            public void onDateSelectionCancelled() {

            }
        });
        datePickerDialogV2.show(getChildFragmentManager(), "Issue Date");
    }

    /**
     * Checks the fields in screen order and stops at the first failure, so one error shows at a
     * time; the images are checked after the text and reported by a toast. On success the document
     * data goes into the shared AgentREGNSignUpEntity.
     */
    public boolean validate() {
        // The || chain short-circuits, so checking stops at the first failing number and later
        // fields keep their old error state. For example, a PAN of "AB" marks only the PAN field,
        // even if the citizenship number is empty too.
        if (!isValidEditText(inputPanNumber, getResources().getString(R.string.err_invalid_pan_number))
                || !isValidEditText(inputRegNumber, getResources().getString(R.string.err_invalid_company_register_number))
                || !isValidEditText(inputCitizenNumber, getResources().getString(R.string.err_invalid_citizenship))) {
            return false;
        }
        if (inputCitizenShipIssuedDate.getEditText().getText().toString().trim().isEmpty()) {
            inputCitizenShipIssuedDate.setError(getResources().getString(R.string.invalid_date));
            return false;
        }
        // The date check has passed, so any error left from an earlier attempt is removed.
        inputCitizenShipIssuedDate.setError(null);
        if (!isValidEditText(inputCitizenShipIssuedPlace, getResources().getString(R.string.err_invalid_issued_place))) {
            return false;
        }

        // Pictures are checked in the order PAN, company registration, front, back, which is not
        // pos order; only the first missing one is reported.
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

        // Each successful validate builds a new entity and replaces the stored one, so the numbers
        // and paths come from the screen as it is now.
        AgentREGNDocumentEntity documentEntity = new AgentREGNDocumentEntity();
        documentEntity.setPanVATNumber(inputPanNumber.getEditText().getText().toString().trim());
        documentEntity.setRegistrationNumber(inputRegNumber.getEditText().getText().toString().trim());
        documentEntity.setCitizenNumber(inputCitizenNumber.getEditText().getText().toString().trim());
        documentEntity.setCitizenIssuedDate(inputCitizenShipIssuedDate.getEditText().getText().toString().trim());
        // The picked district's name is sent.
        documentEntity.setCitizenIssuedPlace(inputCitizenShipIssuedPlace.getEditText().getText().toString().trim());
        // These are local file paths: the picked file itself, or a scaled copy in the cache folder
        // for large pictures.
        documentEntity.setPanvatUrl(imgPanPath);
        documentEntity.setCitizenFrontUrl(imgFrontPath);
        documentEntity.setCitizenBackUrl(imgBackPath);
        documentEntity.setCompanyRegistrationUrl(imgCompanyRegisterDocumentPath);
        AgentREGNSignUpEntity.getInstance().setDocumentEntity(documentEntity);
        return true;
    }

    /**
     * A value needs more than two characters after trimming, as on the self sign-up page.
     */
    private boolean isValidEditText(CustomOuterInput input, String error) {
        // For example, "  ab  " trims to two characters and fails with the error shown, while
        // "abc" passes and clears any earlier error.
        if (input.getEditText().getText().toString().trim().length() > 2) {
            input.setError(null);
            return true;
        }
        input.setError(error);
        return false;
    }

    /**
     * Tapping a sample text shows an example document; the numbers follow the same numbering as
     * pos.
     */
    @OnClick(R.id.tv_panVat)
    void onSampleClickPhoto() {
        showAlertDialog(1);
    }

    @OnClick(R.id.tv_sampleFront)
    void onSampleFront() {
        showAlertDialog(2);
    }

    @OnClick(R.id.tv_sampleBack)
    void onSampleBack() {
        showAlertDialog(3);
    }

    @OnClick(R.id.tv_CompanyRegister)
    void onSampleCompanyREGNDoc() {
        showAlertDialog(4);
    }

    /**
     * Shows the sample picture of a document: 1 PAN card, 2 citizenship front, 3 citizenship back,
     * 4 company registration.
     */
    private void showAlertDialog(int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sample_photo, null);
        ImageView imageView = view.findViewById(R.id.iv_sampleImage);
        TextView textView = view.findViewById(R.id.tv_close);
        builder.setView(view);
        // Only 1 to 4 are passed here; any other type would leave the sample image empty.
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
        // show() creates and displays the dialog, so its window exists when the background is
        // replaced with a transparent one.
        AlertDialog alertDialog = builder.show();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The close text was found in the inflated view before show, and it dismisses this dialog
        // instance.
        textView.setOnClickListener(view1 -> alertDialog.dismiss());
    }

    @Override
    public void onClick(View view) {
        // pos is set before the permission check, so the choice survives a permission request and
        // is still set when setImageToView runs after the picker returns. Unknown ids return
        // without changing pos.
        switch (view.getId()) {
            case R.id.imgPan:
                pos = 1;
                break;
            case R.id.imgFront:
                pos = 2;
                break;
            case R.id.imgBack:
                pos = 3;
                break;
            case R.id.imgCompanyRegisterDocument:
                pos = 4;
                break;
            default:
                return;
        }
        // Without permission, the request is made and the picker opens from
        // onRequestPermissionsResult instead.
        if (isPermissionGranted()) {
            takeUserImageData();
        }
    }

    /**
     * True when camera and storage may be used; otherwise asks for them (request 1001) and returns
     * false, and the grant resumes the picture choice.
     */
    private boolean isPermissionGranted() {
        // Before Android 6.0, permissions are granted at install time, so no runtime check is
        // made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionManager.checkPermission(getActivity(), Manifest.permission.CAMERA))) {
            return true;
        }
        // Both permissions are asked for together, and the result handler needs both to be
        // granted.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1001);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // Results come in the order asked: index 0 is storage and index 1 is camera. An empty
            // array, as from a cancelled request, counts as a denial.
            if (grantResults.length > 1 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                takeUserImageData();
            } else {
                Utils.showErrorToast(getActivity(), getString(R.string.forcefully_deny_permission_description));
            }
        }
    }

    /**
     * Camera pictures come back as request 1002 into the MediaStore row made here; gallery picks
     * come back as 1005 with their content URI.
     */
    private void takeUserImageData() {
        final CharSequence[] items = {getString(R.string.take_photo), getString(R.string.choose_from_gallery)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            // Index 0 is Take photo, following the order of items.
            if (i == 0) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "agentREGN");
                // The camera writes into a new MediaStore row rather than returning a bitmap. If
                // insert returns null, the path found later is null and nothing is shown.
                mCapturedImageURI = Objects.requireNonNull(getActivity()).getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                startActivityForResult(takePictureIntent, 1002);
            } else {
                Intent takePictureFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(takePictureFromGallery, 1005);
            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves the document's earlier picture and path in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1002:
                // The camera result is read from the row inserted before the camera started, not
                // from the result intent.
                selectedImagePath = getRealPathFromURI(mCapturedImageURI);
                setImageToView();
                break;
            case 1005:
                if (data != null && data.getData() != null) {
                    selectedImagePath = getRealPathFromURI(data.getData());
                    setImageToView();
                }
                break;
            case 9991:
                if (data != null && data.getExtras() != null) {
                    // Only the district name (searchValue) is put in the field; searchId is not
                    // used here.
                    inputCitizenShipIssuedPlace.getEditText().setText(data.getExtras().getString("searchValue"));
                    inputCitizenShipIssuedPlace.setError(null);
                }
                break;
        }
    }

    /**
     * Shows a 512-pixel-wide preview in the document's view and keeps the path of the file to
     * upload for it. A file that does not decode as an image is ignored.
     */
    private void setImageToView() {
        // decodeFile reads the full-size picture into memory; a null path or a file that does not
        // decode returns before pos is read.
        Bitmap bitmap = selectedImagePath == null ? null : BitmapFactory.decodeFile(selectedImagePath);
        if (bitmap == null) {
            return;
        }
        // For a 4000x3000 photo the ratio is 0.75, so the preview is 512x384.
        double aspectRatio = bitmap.getHeight() / (double) bitmap.getWidth();
        Bitmap preview = Utils.getCorrectOrientationBitmap(selectedImagePath,
                Bitmap.createScaledBitmap(bitmap, 512, (int) (512 * aspectRatio), true));
        // The upload copy is made from the unscaled bitmap, not from the preview.
        String uploadPath = getUploadImagePath(bitmap);
        // pos still names the document chosen before the picker; a value outside 1 to 4 stores
        // nothing.
        switch (pos) {
            case 1:
                imgPan.setImageBitmap(preview);
                imgPanPath = uploadPath;
                break;
            case 2:
                imgFront.setImageBitmap(preview);
                imgFrontPath = uploadPath;
                break;
            case 3:
                imgBack.setImageBitmap(preview);
                imgBackPath = uploadPath;
                break;
            case 4:
                imgCompanyRegisterDocument.setImageBitmap(preview);
                imgCompanyRegisterDocumentPath = uploadPath;
                break;
        }
    }

    /**
     * A picture up to IMAGE_MAX_SIDE on each side is uploaded as picked. A larger one is scaled
     * down, keeping its aspect ratio, and written as a JPEG into the app's cache folder; if that
     * fails the picked file is uploaded.
     */
    private String getUploadImagePath(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, a 1600x1200 picture returns the picked path unchanged.
        if (width <= IMAGE_MAX_SIDE && height <= IMAGE_MAX_SIDE) {
            return selectedImagePath;
        }
        // For a 4000x3000 picture, scale is 1800/4000 = 0.45, which gives 1800x1350.
        double scale = IMAGE_MAX_SIDE / (double) Math.max(width, height);
        Bitmap scaled = Utils.getCorrectOrientationBitmap(selectedImagePath,
                Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), true));
        // The file is named by the current time in milliseconds, in the activity's cache folder.
        File file = new File(Objects.requireNonNull(getActivity()).getCacheDir(), System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes the stream whether compress succeeds or an IOException is
        // thrown.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 80 on the 0 to 100 JPEG scale.
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return selectedImagePath;
        }
    }

    /**
     * The file path of a MediaStore URI, read from its DATA column; the URI's own path when the
     * resolver has no row for it.
     */
    private String getRealPathFromURI(Uri contentURI) {
        if (contentURI == null) {
            return null;
        }
        // A null projection asks for all columns, and the DATA column is then looked up by name.
        Cursor cursor = Objects.requireNonNull(getActivity()).getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            // With no cursor the path of the URI itself is returned; for a file URI, that is the
            // file's path.
            return contentURI.getPath();
        }
        try {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // getColumnIndex returns -1 when the column is absent, and then the fallback after
                // this block is used.
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
            return contentURI.getPath();
        } finally {
            // Closed in finally, so the cursor is released on every return path.
            cursor.close();
        }
    }
}
