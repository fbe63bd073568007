/*
 * Lets the user attach photos of identity documents. Tapping a document card records its name, a
 * dialog offers camera or gallery, and the returned image is saved as a JPEG in an IMEpayAgent
 * folder under external storage. The spinners choose a _front or _back suffix shared by all
 * documents, and the file name joins the stored mobile number, the document name and that suffix.
 * Gallery images are scaled into a 500 by 500 bitmap and rotated by their EXIF orientation before
 * saving; camera images are saved as returned. Missing permissions are requested, and
 * onRequestPermissionsResult resumes the pending launch or save.
 */
package com.velvivan.imepaymerchant.features.sendMoenyNewUIMock;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.utils.Constants;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;
import com.velvivan.imepaymerchant.views.utils.WidgetValidator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class DocumentDetailsFragment extends BaseTransactionWithLaterPinRequestFragment implements WidgetValidator.WidgetValidatorListener {
    /**
     * The four preview images; setImage fills the one that matches the current documentName.
     */
    @BindView(R.id.iv_national_id_card)
    ImageView ivNationalId;
    @BindView(R.id.iv_driving_license)
    ImageView ivDrivingLicense;
    @BindView(R.id.iv_citizenship)
    ImageView ivCitizenship;
    @BindView(R.id.iv_passport)
    ImageView ivPassport;
    /**
     * Each spinner, when an item is chosen, writes the side suffix into the shared documentView
     * field.
     */
    @BindView(R.id.spinner_citizenship)
    AppCompatSpinner spinnerCitizenship;

    @BindView(R.id.spinner_driving_license)
    AppCompatSpinner spinnerDrivingLicense;
    @BindView(R.id.spinner_national_card)
    AppCompatSpinner spinnerNationalCard;
    @BindView(R.id.spinner_passport)
    AppCompatSpinner spinnerPassport;

    private String TAG = "DocumentDetailsFragment";
    private WidgetValidator validator;

    /**
     * The last captured or normalised image, kept so that it can still be saved once write
     * permission is granted in onRequestPermissionsResult.
     */
    Bitmap selectedBitmap;
    /**
     * The mobile number read from storage when the view is created. It is the prefix of every
     * saved file name and the key setImage matches on.
     */
    String strUName;
    /**
     * Set by the tapped card before the picker opens. It forms the middle of the file name and
     * selects the preview in setImage; while it is empty, no preview matches.
     */
    String documentName = "";
    /**
     * Set to true after a successful save; here it is only logged.
     */
    private boolean isDocumentBackViewCaptureReady = false;
    /**
     * Empty until a spinner reports a selection, then _front for position 0 and _back otherwise.
     * Example: citizenship with position 1 saves as <number>_citizenship_back.jpg.
     */
    private String documentView = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_send_money_document_details, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Read before any capture can happen, so file names use the number stored at view
        // creation.
        strUName = IMEPAYApplication.getStorage().getString("user_mobile_number", "");

        setUpDocumentViewSpinner();

        spinnerItemSelectionHandler();
    }

    /**
     * Method to setup the Spinner View
     */
    private void setUpDocumentViewSpinner() {
        // Throws if the fragment has no context. Only spinnerCitizenship gets an adapter in this
        // method, with its items taken from Constants.documentViewType.
        Objects.requireNonNull(getContext());
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.itemview_simpletext, Constants.documentViewType);
        spinnerCitizenship.setAdapter(adapter);
    }

    private void spinnerItemSelectionHandler() {
        // All four listeners write the same documentView field, so the most recent selection on
        // any spinner applies to whichever document is captured next.
        spinnerCitizenship.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    documentView = "_front";
                } else {
                    documentView = "_back";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerDrivingLicense.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    documentView = "_front";
                } else {
                    documentView = "_back";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerPassport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    documentView = "_front";
                } else {
                    documentView = "_back";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerNationalCard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    documentView = "_front";
                } else {
                    documentView = "_back";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Each card sets documentName before the dialog opens, because the save path reads it later
     * when the result comes back.
     */
    @OnClick({R.id.cnst_national_id_card, R.id.cnst_layout_driving_license, R.id.cnst_layout_citizenship, R.id.cnst_layout_passport, R.id.fab_proceed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cnst_national_id_card:
                documentName = "national_id";
                showCameraGalleryPopUp();
                break;

            case R.id.cnst_layout_driving_license:
                documentName = "driving_license";
                showCameraGalleryPopUp();
                break;

            case R.id.cnst_layout_citizenship:
                documentName = "citizenship";
                showCameraGalleryPopUp();
                break;

            case R.id.cnst_layout_passport:
                documentName = "passport";
                showCameraGalleryPopUp();
                break;

            case R.id.fab_proceed:
                // Proceed only asks for the PIN, passing null; onPinReceivedSuccessfully is empty
                // in this class.
                requestForPin(null);
                break;
        }
    }

    /**
     * Method to show pop up to take the document image with the camera or pick it from the gallery
     */
    private void showCameraGalleryPopUp() {
        final CharSequence[] items = {getString(R.string.take_photo), getString(R.string.choose_from_gallery)};
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));

        // The chosen entry is recognised by comparing its text with the string resources. When
        // permission is missing on API 23 and above, a request is made and
        // onRequestPermissionsResult relaunches the intent; below API 23 nothing happens.
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals(getString(R.string.take_photo))) {
                dialog.dismiss();

                if (PermissionManager.checkPermission(getContext(), Manifest.permission.CAMERA)) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.CAMERA_INTENT_REQUEST);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionManager.requestPermission(getActivity(), Manifest.permission.CAMERA, Constants.REC_CAMERA_REQ_CODE);
                }
            } else if (items[item].equals(getString(R.string.choose_from_gallery))) {
                dialog.dismiss();
                if (PermissionManager.checkPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Constants.STORAGE_INTENT_REQUEST);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionManager.requestPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Constants.REC_STORAGE_REQ_CODE);
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked; the request code decides whether to relaunch the
        // gallery, relaunch the camera or save the pending bitmap.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case Constants.REC_STORAGE_REQ_CODE:
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Constants.STORAGE_INTENT_REQUEST);
                    break;

                case Constants.REC_CAMERA_REQ_CODE:
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constants.CAMERA_INTENT_REQUEST);
                    break;

                case Constants.REC_WRITE_STORAGE_REQ_CODE:
                    // This check runs again and, if the permission is still missing, requests it
                    // once more instead of saving.
                    if (isStoragePermissionGranted()) {
                        saveToInternalStorage(selectedBitmap);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns a small thumbnail in the data extra;
        // it is saved without resizing or rotation.
        if (requestCode == Constants.CAMERA_INTENT_REQUEST && resultCode == RESULT_OK && data != null) {
            selectedBitmap = (Bitmap) data.getExtras().get("data");
            if (isStoragePermissionGranted()) {
                saveToInternalStorage(selectedBitmap);
            }
        } else {
            Bitmap bitmap = null;
            if (requestCode == Constants.STORAGE_INTENT_REQUEST && resultCode == RESULT_OK && data.getData() != null) {
                Uri selectedImageUri = data.getData();
                try {
                    Objects.requireNonNull(getContext());
                    bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), selectedImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ExifInterface exif = null;
                // EXIF is read only when the URI's path names an existing file; otherwise
                // orientation stays 0 and a log line is written.
                File file = new File(selectedImageUri.getPath());
                int orientation = 0;

                if (file.exists()) {
                    try {
                        exif = new ExifInterface(file.getPath());
                        int exifOrientation = exif.getAttributeInt(
                                ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_NORMAL);

                        // Only the three rotation tags are mapped to degrees; every other value,
                        // including flips, leaves the orientation at 0.
                        switch (exifOrientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                orientation = 90;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                orientation = 180;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                orientation = 270;

                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "onActivityResult: Profile picture cannot be rotated to correct orientation.");
                }

                // The image is scaled to a width of 500 and centred vertically. Example: 1000x750
                // gives a scale of 0.5 and a height of 375, so yTranslation is (500-375)/2 = 62.5.
                // A 1000x2000 image gives a height of 1000 and yTranslation -250, so its top and
                // bottom are cut off.
                Bitmap outputBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
                // If decoding failed, bitmap is null and requireNonNull throws here.
                float originalWidth = Objects.requireNonNull(bitmap).getWidth(), originalHeight = bitmap.getHeight();
                Canvas canvas = new Canvas(outputBitmap);
                float scale = 500 / originalWidth;
                float xTranslation = 0.0f, yTranslation = (500 - originalHeight * scale) / 2.0f;

                Matrix transformation = new Matrix();
                transformation.postTranslate(xTranslation, yTranslation);
                // preScale after postTranslate yields translate times scale, so each point is
                // scaled first and then shifted.
                transformation.preScale(scale, scale);
                Paint paint = new Paint();
                paint.setFilterBitmap(true);
                canvas.drawBitmap(bitmap, transformation, paint);

                Matrix matrix = new Matrix();
                // The rotation is applied to the square 500x500 result, so a 90 or 270 degree turn
                // keeps the same size.
                matrix.postRotate(orientation);

                selectedBitmap = Bitmap.createBitmap(outputBitmap, 0, 0, outputBitmap.getWidth(), outputBitmap.getHeight(),
                        matrix, true);

                // If the permission is missing, a request is made and the bitmap waits in
                // selectedBitmap until the grant callback saves it.
                if (isStoragePermissionGranted()) {
                    saveToInternalStorage(selectedBitmap);
                }
            }
        }
    }

    /**
     * Returns true only when write permission is already held. Otherwise it fires a permission
     * request as a side effect (API 23 and above) and returns false.
     */
    private boolean isStoragePermissionGranted() {
        if (PermissionManager.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionManager.requestPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Constants.REC_WRITE_STORAGE_REQ_CODE);
            }
            return false;
        }
    }

    /**
     * Writes to the IMEpayAgent directory under the external storage root, creating it if missing.
     * A capture with the same number, document and side replaces the earlier file.
     */
    private void saveToInternalStorage(Bitmap bitmapImage) {
        File mypath = new File(Environment.getExternalStorageDirectory(), "/IMEpayAgent");

        if (!mypath.exists()) {
            mypath.mkdirs();
        }

        Log.d(TAG, "isDocumentBackViewCaptureReady: "+ isDocumentBackViewCaptureReady);
        File file = new File(mypath, strUName + "_" + documentName + documentView +".jpg");

        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
            // The JPEG is written at quality 80 and then copied into the MediaStore image
            // collection. The ready flag is set only if both steps finish without an IOException.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            Objects.requireNonNull(getContext());
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            isDocumentBackViewCaptureReady = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the IMEpayAgent directory and shows matching files in the preview that belongs to the
     * current documentName. Each match is drawn into that same view, so when several files match,
     * the one processed last stays visible; File.list gives no order guarantee.
     */
    public void setImage() {
        File mypath = new File(Environment.getExternalStorageDirectory(), "/IMEpayAgent");

        if (mypath.exists()) {
            String files[] = mypath.list();

            if (files != null) {
                for (String fileName : files) {
                    // The part before the first underscore is the number; for example
                    // <number>_passport_front.jpg yields <number>.
                    String strNumber = fileName.split("_")[0];
                    if (strNumber.equals(IMEPAYApplication.getStorage().getString("user_mobile_number", ""))) {
                        int orientation = 0;
                        try {
                            File tempFile = new File(mypath.getPath() + "/" + fileName);
                            Log.d(TAG, "setImage: "+ mypath.getPath() + "/" + fileName);
                            if (tempFile.exists()) {
                                ExifInterface exif = new ExifInterface(tempFile.getAbsolutePath());
                                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                                switch (exifOrientation) {
                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        orientation = 90;
                                        break;

                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        orientation = 180;
                                        break;

                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        orientation = 270;

                                        break;
                                }
                            } else {
                                Log.d(TAG, "setImage: Profile Image does not exist");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // A file whose EXIF cannot be read keeps an orientation of 0 and is
                        // decoded without rotation.
                        Matrix matrix = new Matrix();
                        matrix.postRotate(orientation);
                        Bitmap bitmap = BitmapFactory.decodeFile(mypath.getPath() + "/" + fileName);
                        Bitmap outputBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        // documentName alone picks the target view; the document name inside the
                        // file name is not checked, so a match of another document type still
                        // lands in this view.
                        switch (documentName) {
                            case "national_id":
                                ivNationalId.setBackground(null);
                                ivNationalId.setImageBitmap(outputBitmap);
                                break;

                            case "driving_license":
                                ivDrivingLicense.setBackground(null);
                                ivDrivingLicense.setImageBitmap(outputBitmap);
                                break;

                            case "citizenship":
                                ivCitizenship.setBackground(null);
                                ivCitizenship.setImageBitmap(outputBitmap);
                                break;

                            case "passport":
                                ivPassport.setBackground(null);
                                ivPassport.setImageBitmap(outputBitmap);
                                break;
                        }
                    }
                }
            }
        }
    }
    /**
     * The validation results cause no action in this fragment.
     */
    @Override
    public void onAllWidgetValidationSuccess() {
    }

    @Override
    public void onAllWidgetValidationFailed() {

    }

    /**
     * A received PIN causes no action in this fragment.
     */
    @Override
    public void onPinReceivedSuccessfully() {
    }

}
