/*
 * Draws a code field as one box per character over an ordinary EditText. The attribute
 * constructors read the box count from android:maxLength before init runs. init caps the input at
 * that count, switches to a numeric password type when the type lacks the number class bit, hides
 * the cursor and background, and prepares the paints. onDraw sizes square boxes to fit the width
 * and height and centres the row. It outlines the box where the next character goes in red while
 * focused, and fills earlier boxes with a digit or a dot.
 */
package com.velvivan.imepaymerchant.views.components.customTextFormat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A PIN/OTP field of four digits (or the layout's android:maxLength, six for an OTP) drawn as
 * that many boxes, one digit (or dot, for a password input type) in each; the text itself is kept
 * as a normal EditText's.
 */
public class IMEPayOTPEntryEditText extends AppCompatEditText {

    private static final int DIGITS = 4;

    /** The number of boxes: the layout's android:maxLength (six for an OTP), else DIGITS. */
    private int digits = DIGITS;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activeBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float boxSpacing;

    /**
     * When built in code with no attributes, the field keeps DIGITS boxes.
     */
    public IMEPayOTPEntryEditText(Context context) {
        super(context);
        init(context);
    }

    public IMEPayOTPEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        digits = maxLength(context, attrs);
        init(context);
    }

    public IMEPayOTPEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        digits = maxLength(context, attrs);
        init(context);
    }

    private static int maxLength(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        // Falls back to DIGITS when the attribute is absent, so maxLength 6 gives six boxes and no
        // maxLength gives four.
        int length = a.getInt(0, DIGITS);
        a.recycle();
        return length;
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // A 12dp gap between boxes, converted to pixels.
        boxSpacing = 12 * density;
        // The filter keeps the text no longer than the box count, so onDraw never has more
        // characters than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(digits)});
        // Testing the class bit keeps any numeric type the layout chose, including a visible one;
        // any other type becomes a numeric password, drawn as dots.
        if ((getInputType() & InputType.TYPE_CLASS_NUMBER) == 0) {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(0xFF9E9E9E);
        // The focused box starts as a copy of the plain box paint, then gets a thicker stroke and
        // the red colour.
        activeBoxPaint.set(boxPaint);
        activeBoxPaint.setStrokeWidth(2 * density);
        activeBoxPaint.setColor(0xFFE31E24);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        // The text colour and size are read once here, so later changes to them do not reach the
        // drawn digits.
        digitPaint.setColor(getCurrentTextColor());
        digitPaint.setTextSize(getTextSize());
    }

    private boolean isPassword() {
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        // Both the number and text password variations count, so a textPassword layout is still
        // drawn as dots.
        return variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // The box side is the smaller of the width share and the inner height. For example, at
        // 300px wide with no padding, 4 boxes and a 36px gap, (300 - 108) / 4 = 48; with a height
        // of 60 the boxes are 48px and the row is exactly 300 wide.
        float boxSize = Math.min((available - boxSpacing * (digits - 1)) / digits, getHeight() - getPaddingTop() - getPaddingBottom());
        float totalWidth = boxSize * digits + boxSpacing * (digits - 1);
        float startX = getPaddingLeft() + (available - totalWidth) / 2f;
        // Leftover width and height are split evenly on both sides, centring the row.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - boxSize) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        for (int i = 0; i < digits; i++) {
            float left = startX + i * (boxSize + boxSpacing);
            // Only the box for the next character is highlighted, and only while focused, so a
            // full field has no highlighted box.
            boolean active = i == text.length() && hasFocus();
            canvas.drawRect(left, top, left + boxSize, top + boxSize, active ? activeBoxPaint : boxPaint);
            if (i < text.length()) {
                float cx = left + boxSize / 2f;
                float cy = top + boxSize / 2f;
                if (isPassword()) {
                    canvas.drawCircle(cx, cy, boxSize / 8f, digitPaint);
                } else {
                    // Subtracting half of ascent plus descent puts the glyph's vertical centre on
                    // cy.
                    canvas.drawText(String.valueOf(text.charAt(i)), cx, cy - (digitPaint.descent() + digitPaint.ascent()) / 2f, digitPaint);
                }
            }
        }
    }
}
