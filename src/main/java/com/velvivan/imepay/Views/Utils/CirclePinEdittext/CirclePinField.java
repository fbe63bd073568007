/*
 * Draws each of PinField's four fields as a circle whose radius is a quarter of the field's side,
 * centred in the field's square. An empty field is drawn as an outline and a filled one as a solid
 * disc. Input, layout and completion stay with PinField.
 */
package com.velvivan.imepay.Views.Utils.CirclePinEdittext;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * A PinField whose fields are circles, filled as each digit is entered.
 */
public class CirclePinField extends PinField {

    public CirclePinField(Context context) {
        super(context);
    }

    public CirclePinField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CirclePinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawField(Canvas canvas, float left, float top, float size, boolean filled) {
        // With size 76 and left 108, the radius is 19 and cx is 108 + 38 = 146.
        float radius = size / 4f;
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        // The fill paint gives a solid disc, and the stroke paint set up in PinField.init gives a
        // ring.
        if (filled) {
            canvas.drawCircle(cx, cy, radius, filledPaint);
        } else {
            canvas.drawCircle(cx, cy, radius, fieldPaint);
        }
    }
}
