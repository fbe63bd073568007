/*
 * Shows the signed-in user's QR code for receiving money and lets them share it as an image. Name
 * and mobile number are read from app storage when the view is inflated. Half a second after first
 * creation they are joined into a withdraw payload, encrypted, turned into text and drawn as a QR
 * bitmap that replaces a fading progress spinner. The toolbar icon starts sharing, which first
 * checks storage write permission; if that has to be requested, the permission result calls back
 * into the share flow. Sharing snapshots the whole QR layout, saves it to the media store and
 * opens a share chooser.
 */
package com.velvivan.imepaymerchant.features.myqrcode;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.velvivan.imepaymerchant.IMEPAYApplication;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.basepackage.BaseTransactionWithLaterPinRequestFragment;
import com.velvivan.imepaymerchant.views.activity.TransactionWithLaterPinRequestActivity;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.utils.PermissionManager;
import com.velvivan.imepaymerchant.views.utils.QRCodeEncoder;
import com.velvivan.imepaymerchant.views.utils.SMSPayloadEncrypter;

/**
 * The host activity must be a TransactionWithLaterPinRequestActivity, because init casts it to
 * reach the toolbar icon that this fragment listens to.
 */
public class MyQrCodeFragment extends BaseTransactionWithLaterPinRequestFragment implements View.OnClickListener {

    @BindView(R.id.recieveMoneyQRImgView)
    ImageView barCodeImage;

    @BindView(R.id.progressbarContainer)
    View progressBarContainer;

    @BindView(R.id.tv_self_customer_name)
    TextView tv_self_customer_name;

    @BindView(R.id.tv_self_customer_msisdn)
    NunitoRegularTextView tv_self_customer_msisdn;

    @BindView(R.id.mobilelbl)
    TextView yourmobileLbl;

    @BindView(R.id.qrLayout)
    RelativeLayout qrLayout;

    /**
     * These are set in onCreateView. Each user value defaults to an empty string when its key is
     * absent, so the payload and labels can come out blank rather than failing.
     */
    SharedPreferences sharedPreferences;
    String self_customer_msisdn;
    String self_customer_name;
    /**
     * Holds the generated QR bitmap until the fade-out ends, and is later overwritten by the
     * layout snapshot taken for sharing.
     */
    private Bitmap bitmap;
    String self_customer_code;

    /**
     * The user values are read before the layout is inflated, so they are ready when the delayed
     * QR generation runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sharedPreferences = IMEPAYApplication.getStorage();
        self_customer_name = sharedPreferences.getString("userFullName", "");
        self_customer_msisdn = sharedPreferences.getString("user_mobile_number", "");
        self_customer_code = sharedPreferences.getString("accCode", "");
        return inflater.inflate(R.layout.fragment_my_qr_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // init must run after binding because it touches bound views; performDefaultAction then
        // schedules the QR drawing.
        init();
        performDefaultAction(savedInstanceState);
    }

    private void init() {
        qrLayout.setAlwaysDrawnWithCacheEnabled(true);
        showGPSReceivingIcon(true, R.drawable.ic_share_black_24dp);
        ((TransactionWithLaterPinRequestActivity) getActivity()).getGpsIcon().setOnClickListener(this);
    }

    private void performDefaultAction(Bundle savedInstanceState) {
        // Default Action
        if (savedInstanceState == null) {
            // The QR code is generated only on first creation, half a second after the view is
            // ready, and only if the screen is still there by then. When the fragment is recreated
            // from saved state, it is not drawn here.
            new Handler().postDelayed(() -> {
                if (isAdded()) generateQRCode();
            }, 500);
        }
    }

    private void generateQRCode() {
        int dimens;
        Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;
        // The QR side is three quarters of the shorter screen side, multiplied before dividing: a
        // 1080 x 1920 display gives 1080 * 3 / 4 = 810.
        int smallerDimension = width < height ? width : height;
        smallerDimension = smallerDimension * 3 / 4;
        dimens = smallerDimension;
        try {
            // Convert msisdn into new encryption format.
            String plainText = "Withdraw," + self_customer_name.replaceAll(" ", "_") + "," + self_customer_msisdn;
            // For a user named "A B" the plain payload reads Withdraw,A_B,<msisdn>, with spaces
            // turned into underscores. The encrypted bytes are then made into a string by
            // bytesToHex before they go into the code.
            byte[] bytesR = SMSPayloadEncrypter.getInstance().encrypt(plainText);
            plainText = SMSPayloadEncrypter.bytesToHex(bytesR);
            // The format is passed as the enum's name, together with the text payload and the
            // computed square side.
            QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(plainText, null, "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(), dimens);
            bitmap = qrCodeEncoder.encodeAsBitmap();
            // The spinner fades over 400 ms, and the image and labels are set only when the fade
            // ends, so the code and its text appear together.
            progressBarContainer.animate()
                    .alpha(0.0f)
                    .setDuration(400)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            progressBarContainer.setVisibility(View.GONE);
                            barCodeImage.setImageBitmap(bitmap);
                            barCodeImage.setVisibility(View.VISIBLE);
                            yourmobileLbl.setText(R.string.scan_to_pay_qr);
                            tv_self_customer_name.setText(self_customer_name);
                            tv_self_customer_msisdn.setText(self_customer_msisdn);
                        }
                    });

        } catch (Exception e) {
            // A failure in encryption or encoding is only logged, which leaves the progress
            // container showing and the image hidden.
            e.printStackTrace();
        }
    }

    /**
     * Draws overlay, scaled to a fifth of each side, centred on a new bitmap the size of bitmap.
     * For an 800 x 800 base the overlay becomes 160 x 160 at (320, 320). The base is drawn first
     * so the overlay lands on top.
     */
    private Bitmap mergeBitmaps(Bitmap overlay, Bitmap bitmap) {
        Bitmap combined = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(combined);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        canvas.drawBitmap(bitmap, new Matrix(), null);
        Bitmap resize = Bitmap.createScaledBitmap(overlay, canvasWidth / 5, canvasHeight / 5, true);
        canvas.drawBitmap(resize, (canvasWidth - resize.getWidth()) / 2, (canvasHeight - resize.getHeight()) / 2, null);
        return combined;
    }

    /**
     * Only the toolbar icon registered in init is handled; other clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbarGPSIcon) {
            onShareClick();
        }
    }

    /**
     * Returns at once when permission is missing. In that case isPermissionGranted has already
     * asked for it, and a grant re-enters here through onRequestPermissionsResult.
     */
    protected void onShareClick() {
        if (!isPermissionGranted()) {
            return;
        }

        // share qr code image
        qrLayout.invalidate();
        // The snapshot runs in a task posted to the UI thread, after the layout has been asked to
        // redraw, rather than inline.
        qrLayout.post(new Runnable() {
            @Override
            public void run() {
                qrLayout.setAlwaysDrawnWithCacheEnabled(true);
                // Replaces the QR bitmap field with an image of the whole layout, so the shared
                // picture carries the name and number text as well as the code.
                bitmap = getScreenShot(qrLayout);

                // insertImage saves the snapshot to the shared image store and returns its content
                // URI as a string, which the chosen app then reads.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "imepay_qr_code.jpg", null));

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sharingIntent.setType("image/*");
                // The read-grant flag lets the app picked in the chooser open that content URI.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            }
        });
    }

    /**
     * Has no work to do on this screen.
     */
    @Override
    public void onPinReceivedSuccessfully() {

    }

    /**
     * Before API 23 (M), permissions are granted at install, so true is returned. From M on, a
     * missing permission triggers a request with code 1003 and false is returned.
     */
    private boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionManager.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return true;
            } else {
                PermissionManager.multiplePermissionReq(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1003);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1003:
                // An empty result array, as happens when the request is interrupted, counts as a
                // denial and shows the explanation dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onShareClick();
                } else {
                    showPermissionRequiredDialog();
                }
                break;
        }
    }

    private void showPermissionRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Back presses and outside taps do not close the dialog, so the user must pick OK, which
        // asks for the permission again, or Not Now.
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.permission_grant_title));
        builder.setMessage(getString(R.string.permission_request_message));
        // Add the buttons
        builder.setPositiveButton("OK", (dialog, id) -> {
            isPermissionGranted();
            dialog.dismiss();
        });
        builder.setNegativeButton("Not Now", (dialog, id) -> dialog.dismiss());
        builder.show();
    }

    // Get a Bitmap From a View
    private Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));

        // Measuring with UNSPECIFIED specs lets the view report its full wanted size, which then
        // sets both its layout and the ARGB_8888 bitmap it is drawn into.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    private Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        // The drawing cache is enabled only long enough to build the returned bitmap from it, and
        // is turned off again afterwards.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
