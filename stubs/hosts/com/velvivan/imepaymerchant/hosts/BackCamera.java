/*
 * Stand-in for the phone's back camera aimed at a QR code. The app's scanner (BarcodeCaptureActivity, through
 * zxing-android-embedded's DecoratedBarcodeView) opens the camera (android.hardware.Camera, Robolectric's
 * ShadowCamera), shows its preview on a TextureView and decodes the preview frames the camera hands it. Test time
 * only: the camera is declared, its preview given a surface, and each frame is the QR code drawn in grey levels.
 */
package com.velvivan.imepaymerchant.hosts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.CameraPreview;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public final class BackCamera {

    private BackCamera() {
    }

    /** The phone has a back camera. */
    public static void install() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    /**
     * The scanner screen's preview gets its surface, and the camera, once previewing, hands it frames showing a QR
     * code of the text until the screen closes (about 10 s at most).
     */
    public static void aimAt(Activity scanner, String text) throws WriterException, InterruptedException {
        TextureView view = find(scanner.getWindow().getDecorView(), TextureView.class);
        SurfaceTexture surface = new SurfaceTexture(false);
        view.setSurfaceTexture(surface);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
        CameraPreview preview = find(scanner.getWindow().getDecorView(), CameraPreview.class);
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            Object manager = preview.getCameraInstance() == null ? null
                    : ReflectionHelpers.callInstanceMethod(preview.getCameraInstance(), "getCameraManager");
            Camera camera = manager == null ? null : ReflectionHelpers.getField(manager, "camera");
            if (camera != null && shadowOf(camera).isPreviewing()) shadowOf(camera).invokePreviewCallback(frame(camera, text));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A preview frame (NV21: the grey levels, then the colour) of a white field with the QR code in its middle. */
    private static byte[] frame(Camera camera, String text) throws WriterException {
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (size.width - code.getWidth()) / 2, top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) frame[(top + y) * size.width + left + x] = 0;
            }
        }
        return frame;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
