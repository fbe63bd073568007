/*
 * Draws the image through three matrices: baseMatrix fits the drawable into the padded view,
 * zoomMatrix holds the user's pinch scaling and panning on top of that, and drawMatrix is their
 * product. Every change goes through applyMatrix, which rebuilds drawMatrix, clamps it with
 * keepInBounds and sets it on the view. currentScale mirrors the zoom held in zoomMatrix, and
 * resetZoom clears both it and zoomMatrix whenever the drawable or the view size changes.
 */
package com.velvivan.imepaymerchant.features.movieticketing.movieinterface;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView the user can pinch to zoom (from the fitted size up to MAX_SCALE times) and drag to
 * pan while zoomed. The image is first fitted into the view and centred; panning never moves an
 * edge of the zoomed image inside the view.
 */
public class ZoomableImageView extends AppCompatImageView {

    /**
     * Relative to the fitted size, because currentScale is 1 at the fit.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final PointF lastTouch = new PointF();
    private ScaleGestureDetector scaleDetector;
    private float currentScale = 1f;
    private boolean dragging = false;

    public ZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Without the MATRIX scale type the view ignores setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the total zoom, then rescales the step to match. Example: currentScale
                // 3.5 and a step of 1.5 give 5.25, clamped to 4, so the applied factor becomes 4 /
                // 3.5 ≈ 1.143.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, currentScale * factor));
                factor = newScale / currentScale;
                currentScale = newScale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /**
     * Fits the image into the view, centred, and drops any zoom and pan.
     */
    private void resetZoom() {
        if (zoomMatrix == null) {
            // Called from the super constructor before the fields are set.
            return;
        }
        currentScale = 1f;
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the size is 0, so baseMatrix stays identity until onSizeChanged refits it.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // Applying zoom after base puts pinch focus points and pan deltas in view pixels.
        drawMatrix.postConcat(zoomMatrix);
        keepInBounds();
        setImageMatrix(drawMatrix);
    }

    /**
     * Moves the image back so no gap shows at an edge that is larger than the view, and centres it
     * along an axis where it is smaller.
     */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The drawable's bounds as they land on screen under the current drawMatrix.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0, dy = 0;
        // Example: a view 1000 wide with an image 800 wide at left 50 gives dx = (1000 - 800) / 2
        // - 50 = 50, which centres it. An image 2000 wide at left 100 gives dx = -100.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (dx != 0 || dy != 0) {
            // The correction also goes into zoomMatrix, so the next apply starts from the clamped
            // position and a drag past an edge does not build up hidden offset to be undone later.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans are skipped during a pinch so the moving focus point does not also shift
                // the image.
                if (dragging && !scaleDetector.isInProgress() && currentScale > 1f) {
                    zoomMatrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    applyMatrix();
                }
                // Updated on every move, even unused ones, so panning after a pinch starts from
                // the current finger position without a jump.
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting any finger stops the drag until a fresh ACTION_DOWN starts a new gesture.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // While zoomed, the parent must not take the gesture (e.g. to scroll).
        if (currentScale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consuming every event keeps the full gesture stream flowing to this view and its scale
        // detector.
        return true;
    }
}
