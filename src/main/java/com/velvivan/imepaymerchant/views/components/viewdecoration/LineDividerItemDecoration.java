/*
 * getItemOffsets reserves a gap of thickness pixels after every item but the last, and onDraw
 * paints a filled rectangle into exactly that gap. Both methods therefore use the same skip rule
 * and orientation test. Thickness is one dp rounded, never below 1 px: density 2.625 gives 3 px,
 * and density 0.75 gives 1 px. Any orientation value other than VERTICAL is drawn as horizontal.
 */
package com.velvivan.imepaymerchant.views.components.viewdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin grey line between items (not after the last one); orientation is
 * LinearLayoutManager.VERTICAL (1) for lines under rows, HORIZONTAL (0) for lines beside them.
 */
public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFE0E0E0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thickness;
    private final int orientation;

    public LineDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        this.thickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views on their way out of the list. Comparing with
        // state.getItemCount() - 1 gives the final item no gap and, in onDraw, no line.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) return;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = thickness;
        } else {
            outRect.right = thickness;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts below the child's bottom margin, where the reserved gap lies,
                // and spans the list's width inside its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + thickness, paint);
            } else {
                // In the horizontal case a vertical strip sits past the child's right margin,
                // spanning the height inside top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop(), left + thickness, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
