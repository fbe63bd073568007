/*
 * Stand-in for ArthurHub's Android-Image-Cropper CropImageView
 * (com.theartofdev.edmodo:android-image-cropper), which no registry serves: an image view with a
 * crop window (a fixed aspect ratio when set, the whole image otherwise) that returns the part
 * inside it, flipped as asked. Only the members the app calls.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private static final int MAX_ZOOM = 4;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean flipHorizontally;
    private boolean flipVertically;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * Crops to this width:height ratio, centred in the image.
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    public int getMaxZoom() {
        return MAX_ZOOM;
    }

    public void setFlippedHorizontally(boolean flipHorizontally) {
        this.flipHorizontally = flipHorizontally;
        invalidate();
    }

    public void setFlippedVertically(boolean flipVertically) {
        this.flipVertically = flipVertically;
        invalidate();
    }

    /**
     * The image inside the crop window, or null when no image is set.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        RectF crop = cropRect(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        return Bitmap.createBitmap(bitmap, Math.round(crop.left), Math.round(crop.top),
                Math.max(1, Math.round(crop.width())), Math.max(1, Math.round(crop.height())), matrix, true);
    }

    /**
     * In this stub the crop window is always the largest centred rectangle of the ratio, and touch
     * can neither move nor resize it. In the library the user drags and resizes the window and can
     * zoom the image. Here, for example, a 1000 by 500 image with a 1:1 ratio always crops to x
     * 250 to 750.
     */
    private RectF cropRect(float width, float height) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) return new RectF(0, 0, width, height);
        float ratio = aspectRatioX / (float) aspectRatioY;
        float cropWidth = width;
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        float left = (width - cropWidth) / 2f;
        float top = (height - cropHeight) / 2f;
        return new RectF(left, top, left + cropWidth, top + cropHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
        if (bitmap != null && getDrawable() != null) {
            RectF crop = cropRect(bitmap.getWidth(), bitmap.getHeight());
            getImageMatrix().mapRect(crop);
            crop.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(crop, framePaint);
        }
    }
}
