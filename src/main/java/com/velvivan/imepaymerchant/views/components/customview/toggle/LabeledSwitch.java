/*
 * Draws a pill-shaped two-state switch. A click calls setOn(!on, true), which redraws and calls
 * the listener, while the public setOn changes the state silently. onMeasure asks for 64x28dp
 * unless the parent's spec fixes or limits the size. onDraw paints the track in the state's
 * colour, the white thumb at one end and the label in the space beside it.
 */
package com.velvivan.imepaymerchant.views.components.customview.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch with its state written on the track ("ON" or "OFF"). A tap flips it and tells
 * the OnToggledListener.
 */
public class LabeledSwitch extends View {

    private static final int COLOR_ON = 0xFFE31E24;
    private static final int COLOR_OFF = 0xFFBDBDBD;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    private final String labelOn = "ON";
    private final String labelOff = "OFF";
    private OnToggledListener onToggledListener;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(0xFFFFFFFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The label is 12sp, so it scales with the user's font size setting.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
        setOnClickListener(v -> setOn(!on, true));
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        setOn(on, false);
    }

    private void setOn(boolean on, boolean fromUser) {
        // Setting the same state does nothing: no redraw and no callback.
        if (this.on == on) return;
        this.on = on;
        invalidate();
        // Only taps notify the listener; code calling setOn never does.
        if (fromUser && onToggledListener != null) onToggledListener.onSwitched(this, on);
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (64 * density), widthMeasureSpec);
        int height = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Half the height makes the track ends semicircles and keeps the thumb centre one radius
        // from the end.
        float radius = height / 2f;
        trackPaint.setColor(on ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float thumbRadius = radius * 0.8f;
        float thumbX = on ? width - radius : radius;
        canvas.drawCircle(thumbX, radius, thumbRadius, thumbPaint);
        // The label is centred in the free part of the track: left of the thumb when on, right of
        // it when off. With width 128 and height 56, the radius is 28 and the free width 72, so
        // the text sits at x 36 when on and 56 + 36 = 92 when off.
        float textX = on ? (width - 2 * radius) / 2f : radius * 2 + (width - 2 * radius) / 2f;
        // Subtracting half of ascent plus descent centres the text vertically on the track.
        float textY = radius - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(on ? labelOn : labelOff, textX, textY, textPaint);
    }
}
