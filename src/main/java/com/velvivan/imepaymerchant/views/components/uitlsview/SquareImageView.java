/*
 * An ImageView that passes its width measure spec for both dimensions, so the height is measured
 * under the same constraint as the width; an exact 200px width gives a 200px height.
 */
package com.velvivan.imepaymerchant.views.components.uitlsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
