/*
 * NumberPicker whose three addView overloads restyle each EditText child after it is added. The
 * child gets a font loaded from assets, a 14sp text size and a fixed color; other children are
 * added unchanged.
 */
package com.velvivan.imepaymerchant.views.components.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.velvivan.imepaymerchant.R;

public class CustomNumberPicker extends NumberPicker {


    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Calls super first so the child is attached before it is restyled.
     */
    @Override
    public void addView(View child) {
        super.addView(child);

        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);

        updateView(child);
    }

    /**
     * Loads the typeface from assets on every call, with no caching. If loading throws, the error
     * is logged and the child keeps its default font, size and color, since all three are set only
     * when a typeface exists. setTextSize(14f) is in scaled pixels.
     */
    private void updateView(View view) {
        if (view instanceof EditText) {
            Typeface typeFace = null;
            try {
                typeFace = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/volte_medium.ttf");
            } catch (Exception e) {
                Log.e("CustomNumberPicker", "Unable to load typeface: " + e.getMessage());
            }

            if (typeFace != null) {
                ((EditText) view).setTypeface(typeFace);
                ((EditText) view).setTextSize(14f);
                ((EditText) view).setTextColor(view.getContext().getResources().getColor(R.color.black_opacity_87));
            }
        }
    }

}
