/*
 * After the children are drawn, onDrawOver asks the adapter for the selected position and strokes
 * a rounded rectangle around the visible child at that position. Nothing is drawn when the adapter
 * does not implement BankHighlightCallback, when the position is negative, or when that item is
 * scrolled off screen. Stroke width and corner radius are 2 dp and 6 dp, in colorPrimary.
 */
package com.velvivan.imepaymerchant.views.components.viewdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvivan.imepaymerchant.R;

/**
 * Draws a red rounded border around the item the adapter reports as selected; the adapter tells
 * it through BankHighlightCallback.
 */
public class RedBorderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Implemented by the list's adapter: the adapter position to highlight, or -1 for none.
     */
    public interface BankHighlightCallback {
        /**
         * Read on every draw pass, so a new selection shows once the list next redraws.
         */
        int getSelectedViewdapterPosition();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /**
     * Reused on every draw instead of allocating a new rectangle each frame.
     */
    private final RectF rect = new RectF();

    public RedBorderItemDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        radius = 6 * density;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getAdapter() instanceof BankHighlightCallback)) return;
        int selected = ((BankHighlightCallback) parent.getAdapter()).getSelectedViewdapterPosition();
        if (selected < 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == selected) {
                // The rectangle is inset by half the stroke so the whole stroke stays inside the
                // child. At density 2 the stroke is 4 px and the inset is 2 px.
                float inset = paint.getStrokeWidth() / 2;
                rect.set(child.getLeft() + inset, child.getTop() + inset, child.getRight() - inset, child.getBottom() - inset);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        }
    }
}
