/*
 * Moves pages of a view pager as they scroll. A page at or left of the centre stays in place at
 * full size. A page coming in from the right, up to one page away, stays over the current page and
 * grows and fades in as it nears the centre.
 */
package com.velvivan.imepaymerchant.features.airlinedomestic.adapter;

import android.view.View;

public class ViewPagerSlideAnimation extends ABaseTransformer {

    private static final float MIN_SCALE = 0.4f;

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        if (position <= 0f) {
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);

        } else if (position <= 1f) {
            // Example: at position 0.5, scale = 0.4 + 0.6 × 0.5 = 0.7 and alpha = 0.5. The
            // translation of width × -position cancels the page's normal offset, so the page does
            // not slide. Positions above 1 are left unchanged.
            final float scale = MIN_SCALE + (1f - MIN_SCALE) * (1 - Math.abs(position));

            view.setAlpha(1 - position);
            view.setPivotY(0.5f * view.getHeight());
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
