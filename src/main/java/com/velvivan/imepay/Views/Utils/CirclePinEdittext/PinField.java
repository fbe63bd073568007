/*
 * Turns an EditText into a masked numeric PIN entry drawn as FIELD_COUNT separate fields. The
 * input is capped at that many characters. Each text change notifies the listener when the text is
 * exactly that long, and then triggers a redraw. onDraw works out one square size and spacing,
 * centres the row inside the padding, and passes each slot to drawField with whether a character
 * already occupies it. Subclasses change only drawField.
 */
package com.velvivan.imepay.Views.Utils.CirclePinEdittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a fixed number of characters (four) drawn as separate fields; when the last one
 * is filled, the OnTextCompleteListener hears the entry. Subclasses draw the fields.
 */
public class PinField extends AppCompatEditText {

    public interface OnTextCompleteListener {
        /**
         * @return true when the entry was handled
         */
        boolean onTextComplete(String enteredText);
    }

    /**
     * Sets both the LengthFilter cap and the number of slots drawn, so changing it changes both
     * together.
     */
    protected static final int FIELD_COUNT = 4;

    protected final Paint fieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, set in init. The spacing and the stroke width scale by it.
     */
    protected float density;
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context) {
        super(context);
        init(context);
    }

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // Typed or pasted input past four characters is cut off here, so the text length stays
        // between 0 and FIELD_COUNT.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIELD_COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        // Without a background the default EditText underline is gone, so only the drawField
        // output marks the slots.
        setBackground(null);
        fieldPaint.setStyle(Paint.Style.STROKE);
        fieldPaint.setStrokeWidth(2 * density);
        fieldPaint.setColor(0xFF9E9E9E);
        filledPaint.setStyle(Paint.Style.FILL);
        filledPaint.setColor(0xFFE31E24);
    }

    public void setOnTextCompleteListener(OnTextCompleteListener onTextCompleteListener) {
        this.onTextCompleteListener = onTextCompleteListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This fires on every change that leaves exactly four characters, not only on the fourth
        // keystroke. Editing a middle digit of a full entry also fires it.
        if (text != null && text.length() == FIELD_COUNT && onTextCompleteListener != null) {
            onTextCompleteListener.onTextComplete(text.toString());
        }
        // Redraws so each slot's filled state follows the new length.
        invalidate();
    }

    /**
     * The side of one field's square, fitted into the view.
     */
    protected float fieldSize() {
        // Example: a width of 400 px, no padding and density 2 give spacing 32 and (400 - 96) / 4
        // = 76. With a height of 100 the result is min(76, 100) = 76. The height bound keeps the
        // squares inside a short view.
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float spacing = fieldSpacing();
        return Math.min((available - spacing * (FIELD_COUNT - 1)) / FIELD_COUNT, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    protected float fieldSpacing() {
        return 16 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the typed characters are never painted; only the fields
        // are.
        float size = fieldSize();
        float spacing = fieldSpacing();
        // This centres the row. In the example the row is 4 * 76 + 3 * 32 = 400 wide, so startX is
        // 0 and the slots start at 0, 108, 216 and 324.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (size * FIELD_COUNT + spacing * (FIELD_COUNT - 1))) / 2f;
        // Centres the row vertically. In the example, (100 - 76) / 2 gives top 12.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // Slots whose index is below the text length count as filled, so two digits fill slots 0
        // and 1.
        int filled = getText() == null ? 0 : getText().length();
        for (int i = 0; i < FIELD_COUNT; i++) {
            drawField(canvas, startX + i * (size + spacing), top, size, i < filled);
        }
    }

    /**
     * One field: an underline, filled with a dot once its character is entered.
     */
    protected void drawField(Canvas canvas, float left, float top, float size, boolean filled) {
        // The underline runs along the square's bottom edge. The dot's radius is size / 6, so a
        // size of 76 gives about 12.7.
        canvas.drawLine(left, top + size, left + size, top + size, fieldPaint);
        if (filled) canvas.drawCircle(left + size / 2f, top + size / 2f, size / 6f, filledPaint);
    }
}
