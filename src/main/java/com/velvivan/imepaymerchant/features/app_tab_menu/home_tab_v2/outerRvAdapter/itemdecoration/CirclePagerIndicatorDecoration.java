/*
 * Draws a row of page dots at the bottom right of a horizontally paging RecyclerView.
 * getItemOffsets reserves a 16dp strip under each item. onDrawOver paints one inactive-coloured
 * dot per adapter item, then overlays the active dot, which slides toward the next dot as the
 * first visible page scrolls away. The list must use a LinearLayoutManager and have an adapter
 * set, since onDrawOver casts the layout manager and reads the adapter's item count. All sizes are
 * dp values multiplied by the system display density.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.home_tab_v2.outerRvAdapter.itemdecoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration
{

    /**
     * Taken once from the system display metrics when the class loads, not from the RecyclerView's
     * own context.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private final int mIndicatorHeight = (int) (DP * 16);
    /**
     * With STROKE style, a 4dp stroke centred on a 2dp-radius circle covers radius 0 to 4dp, so
     * each dot shows as a solid disc about 8dp across.
     */
    private final float mIndicatorStrokeWidth = DP * 4;
    private final float mIndicatorItemLength = DP * 4;
    private final float mIndicatorItemPadding = DP * 8;

    private int colorActive = 0xFFE72429;
    private int colorInactive = 0xFFE5E5E5;

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private final Paint mPaint = new Paint();

    public CirclePagerIndicatorDecoration() {
        mPaint.setStrokeWidth(mIndicatorStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDrawOver(c, parent, state);

        int itemCount = parent.getAdapter().getItemCount();

        // align to the right edge: calculate total width and subtract it from the parent width
        float totalLength = mIndicatorItemLength * itemCount;
        float paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // Worked example at density 2 with 3 items: three 8px dots plus two 16px gaps give 56px,
        // so the first dot centre is 56px left of the right edge and the last one, at start plus 2
        // times 24px, is 8px from it.
        float indicatorStartX = (parent.getWidth() - indicatorTotalWidth);

        // center vertically in the allotted space
        float indicatorPosY = parent.getHeight() - mIndicatorHeight / 2F;

        // Inactive dots go first so the active dot painted afterwards covers its own slot.
        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

        // find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // The first visible item counts as the active page, and during a swipe it is the page
        // moving out to the left.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        // find offset of active page (if the user is scrolling)
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        activeChild.getRight();

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        float progress = mInterpolator.getInterpolation(left * -1 / (float) width);

        // Progress is how far the active page has slid left: left -540 with width 1080 gives 0.5,
        // which the accelerate-decelerate curve keeps at 0.5, so the highlight moves half a dot
        // step toward the next dot.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, progress);
    }

    private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount)
    {
        mPaint.setColor(colorInactive);

        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;

        float start = indicatorStartX;
        for (int i = 0; i < itemCount; i++) {
            // draw a dot for every item
            c.drawCircle(start, indicatorPosY, mIndicatorItemLength / 2, mPaint);
            start += itemWidth;
        }
    }

    private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY,
                                int highlightPosition, float progress)
    {
        mPaint.setColor(colorActive);

        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;

        // At exactly 0 the highlight sits on its own dot. The other branch computes the same
        // centre and then adds itemWidth times progress as the swipe offset.
        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float starting = indicatorStartX + (highlightPosition * itemWidth);

            c.drawCircle(starting, indicatorPosY, mIndicatorItemLength / 2, mPaint);
        } else
        {
            float highlightStart = indicatorStartX + (highlightPosition * itemWidth);
            highlightStart += itemWidth * progress;


            c.drawCircle(highlightStart, indicatorPosY, mIndicatorItemLength / 2, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets the indicator height added below it, so the dots are drawn in space that
        // no child covers.
        outRect.bottom = mIndicatorHeight;
    }
}
