package com.velvivan.imepaymerchant.views.components.viewdecoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The page indicator lines drawn at the right edge instead of centred.
 */
public class LinePagerIndicatorRight extends LinePagerIndicatorDecoration {

    @Override
    protected float getIndicatorStartX(RecyclerView parent, float indicatorTotalWidth) {
        return parent.getWidth() - parent.getPaddingRight() - indicatorTotalWidth - indicatorItemLength;
    }
}
