/*
 * getItemOffsets reserves a band of indicatorHeight below every item, and onDrawOver draws into
 * that band: first one grey line per adapter item, then the highlight on top. getIndicatorStartX
 * sets where the row begins, and subclasses override it, as LinePagerIndicatorRight does. The
 * highlight is taken from the first visible item of a LinearLayoutManager and how far it has slid
 * off to the left. During a swipe the current line therefore shrinks while the next one grows.
 * Without a LinearLayoutManager or a laid-out first child, only the grey lines are drawn.
 */
package com.velvivan.imepaymerchant.views.components.viewdecoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Short lines under a horizontally paged list, one per page, centred; the page on screen is drawn
 * highlighted and the highlight follows the scroll.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once when the class loads, from the system display, so every size below is already in
     * pixels.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    protected final int colorActive = 0xFFE31E24;
    protected final int colorInactive = 0x66999999;
    /**
     * Height of the band reserved under each item; the lines run along its middle.
     */
    protected final int indicatorHeight = (int) (DP * 16);
    protected final float indicatorStrokeWidth = DP * 2;
    protected final float indicatorItemLength = DP * 16;
    protected final float indicatorItemPadding = DP * 4;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    protected final Paint paint = new Paint();

    public LinePagerIndicatorDecoration() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(indicatorStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // With no adapter or no items there is nothing to draw.
        if (parent.getAdapter() == null) return;
        int itemCount = parent.getAdapter().getItemCount();
        if (itemCount == 0) return;

        // Example at density 1 with 3 items: the lines take 3 × 16 = 48 px and the two gaps take 2
        // × 4 = 8 px, 56 px in all. In a 360 px wide list that starts the row at 152, with lines
        // at 152–168, 172–188 and 192–208.
        float totalLength = indicatorItemLength * itemCount;
        float paddingBetweenItems = Math.max(0, itemCount - 1) * indicatorItemPadding;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        float indicatorStartX = getIndicatorStartX(parent, indicatorTotalWidth);
        // The vertical centre of the reserved band at the bottom of the list.
        float indicatorPosY = parent.getHeight() - indicatorHeight / 2F;

        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

        // Any other layout manager gives no first-visible position, so the grey lines stay without
        // a highlight.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) return;
        View activeChild = layoutManager.findViewByPosition(activePosition);
        // A zero width would mean dividing by zero below.
        if (activeChild == null || activeChild.getWidth() == 0) return;
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        // left runs from 0 down to -width as the first visible page slides off, so -left/width is
        // the fraction scrolled, from 0 to 1, then eased. Example: width 300 and left -150 give
        // 0.5, and the easing maps 0.5 to 0.5.
        float progress = interpolator.getInterpolation(left * -1 / (float) width);
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress, itemCount);
    }

    /**
     * Centred under the list.
     */
    protected float getIndicatorStartX(RecyclerView parent, float indicatorTotalWidth) {
        return (parent.getWidth() - indicatorTotalWidth) / 2F;
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        paint.setColor(colorInactive);
        float itemWidth = indicatorItemLength + indicatorItemPadding;
        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            c.drawLine(start, indicatorPosY, start + indicatorItemLength, indicatorPosY, paint);
            start += itemWidth;
        }
    }

    /**
     * With progress p and line length L, the current line is drawn from its start + p·L to its
     * end, and the next line from its start to start + p·L, so together they always total L. At p
     * = 0.5 and L = 16, the last 8 px of the current line and the first 8 px of the next are lit.
     * On the last page there is no next line to grow.
     */
    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress, int itemCount) {
        paint.setColor(colorActive);
        float itemWidth = indicatorItemLength + indicatorItemPadding;
        if (progress == 0F) {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            c.drawLine(highlightStart, indicatorPosY, highlightStart + indicatorItemLength, indicatorPosY, paint);
        } else {
            float highlightStart = indicatorStartX + itemWidth * highlightPosition;
            float partialLength = indicatorItemLength * progress;
            c.drawLine(highlightStart + partialLength, indicatorPosY, highlightStart + indicatorItemLength, indicatorPosY, paint);
            if (highlightPosition < itemCount - 1) {
                highlightStart += itemWidth;
                c.drawLine(highlightStart, indicatorPosY, highlightStart + partialLength, indicatorPosY, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Applied to every item, not just the last, so each page leaves room for the indicator
        // band under it.
        outRect.bottom = indicatorHeight;
    }
}
