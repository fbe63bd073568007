/*
 * An image view with rounded corners. After the image is drawn, a mask path covering everything
 * outside a rounded rectangle is painted with the CLEAR transfer mode, which erases the corner
 * pixels. The mask is rebuilt whenever the size or the radius changes.
 */
package com.velvivan.imepaymerchant.views.components.uitlsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.velvivan.imepaymerchant.R;

public class RoundedCornerImageView extends AppCompatImageView {

    /**
     * The starting value of 10 is replaced in init by the dimension resource.
     */
    private int cornerRadius = 10;
    private Path maskPath;
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedCornerImageView(Context context) {
        super(context);
        init(context);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // A software layer makes the CLEAR transfer mode erase pixels inside this view's own
        // layer.
        ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, null);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        maskPaint.setColor(context.getResources().getColor(R.color.transparent));
        cornerRadius = (int) context.getResources().getDimension(R.dimen.generic_dialog_10_dp);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        // Before layout the width and height are 0, so the path is empty until onSizeChanged
        // rebuilds it at the real size.
        generateMaskPath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            generateMaskPath(w, h);
        }
    }

    private void generateMaskPath(int w, int h) {
        maskPath = new Path();
        RectF rect = new RectF(0, 0, w, h);
        maskPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // INVERSE_WINDING fills everything outside the rounded rectangle, so only the corner
        // regions get cleared.
        maskPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An opaque canvas has no alpha, so an alpha layer is saved to give the cleared pixels
        // somewhere to become transparent.
        if (canvas.isOpaque()) {
            canvas.saveLayerAlpha(0F, 0F, canvas.getWidth(), canvas.getHeight(), 255, Canvas.ALL_SAVE_FLAG);
        }
        super.onDraw(canvas);
        // maskPath stays null until the first size change, and drawing then shows square corners.
        if (maskPath != null) {
            canvas.drawPath(maskPath, maskPaint);
        }
    }
}
