package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the ViewPager page animations. Before each frame the page is put back to its plain state
 * (no scale, rotation or translation, fully visible), so a subclass only sets what its animation
 * changes in onTransform. When paging is disabled the pager's own horizontal offset is cancelled,
 * so the pages stack on top of each other.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * @param page     the page view
     * @param position the page's position relative to the current page: 0 is current, -1 one page
     *                 to the left, 1 one page to the right
     */
    protected abstract void onTransform(View page, float position);

    /**
     * Whether pages keep sliding with the pager; false cancels the pager's offset.
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
    }

    protected void onPreTransform(View page, float position) {
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        page.setAlpha(1f);
    }
}
