/*
 * A LinearLayout that measures itself with its width spec in both directions, so it comes out
 * square, for example 320px by 320px, whatever height its parent offers.
 */
package com.velvivan.imepaymerchant.views.components.uitlsview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {
    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec also constrains the children's heights to that
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
