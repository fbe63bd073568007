/*
 * Lets the user crop one image passed in by URI and returns the result to the caller. onCreate
 * reads the image URI and a position extra, may fix the crop frame's ratio, loads the bitmap and
 * rotates it using the file path that getRealPathFromURI resolves. The crop button saves the
 * cropped bitmap as a JPEG and returns its URI under croppedImageUri with RESULT_OK. Cancel, or a
 * failure to load the image, returns RESULT_CANCELED.
 */
package com.velvivan.imepaymerchant.views.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.utils.Utils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import library.camera.whatsapp.util.FileUtil;

public class CropperActivity extends AppCompatActivity {

    @BindView(R.id.cropView)
    CropImageView cropView;

    /**
     * Read from the imagePosition extra; getInt yields 0 when the extra is absent, and 0 skips
     * setAspectRatio.
     */
    Integer position;
    String uriPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropper);
        ButterKnife.bind(this);
        Bundle extra = getIntent().getExtras();
        uriPath = extra.getString("imageUri");
        position = extra.getInt("imagePosition");
        if (position != 0 && position != null) {
            setAspectRatio(position);
        }

        cropView.setFlippedHorizontally(false);
        cropView.setFlippedVertically(false);
        Uri uriPicture = Uri.parse(uriPath);
        try {
            Bitmap bitmap_image = MediaStore.Images.Media.getBitmap(getContentResolver(), uriPicture);
            String path = getRealPathFromURI(uriPicture.toString());
            // The rotation is corrected from the resolved file path before display, so the user
            // crops the upright image.
            bitmap_image = Utils.getCorrectOrientationBitmap(path, bitmap_image);
            cropView.setImageBitmap(bitmap_image);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        if (uriPicture == null) finish();
    }

    /**
     * A null cursor falls back to the URI's own path, otherwise the DATA column of the first row
     * is read. Any exception returns the input string unchanged, and the finally block closes the
     * cursor on each return path.
     */
    private String getRealPathFromURI(String contentURI) {
        try {
            Uri contentUri = Uri.parse(contentURI);
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor == null) {
                return contentUri.getPath();
            } else {
                try {
                    cursor.moveToFirst();
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    return cursor.getString(index);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            System.out.println("Real path ex=" + e.toString());
            return contentURI;
        }

    }

    @OnClick(R.id.tv_crop)
    protected void onCrop() {


        try {
            // Any exception while cropping or saving is only logged, and the activity stays open.
            Bitmap croppedBitmap = cropView.getCroppedImage();
            Intent intent = new Intent();
            Uri imageUri = getImageUri(CropperActivity.this, croppedBitmap);
            intent.putExtra("croppedImageUri", imageUri.toString());
            setResult(RESULT_OK, intent);
            finish();
        }catch (Exception e){
            Log.d("CroperActivity",e.getMessage());
        }

    }

    @OnClick(R.id.tv_cancel)
    protected void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Encodes at JPEG quality 100 and recycles the bitmap, so it must not be used afterwards. The
     * bytes are saved under /DCIM; this returns the parsed saved path, or null when no path comes
     * back.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        byte[] imageBytes = bytes.toByteArray();
        inImage.recycle();
        final String path = FileUtil.saveFile(imageBytes, "/DCIM", inContext);
        if (path != null) {
            return Uri.parse(path);
        } else {
            return null;
        }
    }

    /**
     * Position 1 falls through to the position 2 branch, position 3 fixes a 2:2 (square) frame,
     * and other values change nothing.
     */
    public void setAspectRatio(Integer position) {
        switch (position) {
            case 1:

            case 2:
                cropView.getMaxZoom();
                break;

            case 3:
                cropView.setAspectRatio(2, 2);
                cropView.getMaxZoom();
                break;


        }
    }
}
