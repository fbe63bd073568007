/*
 * Looks up each view field of NewsFragment in the inflated layout by id and assigns it, then
 * clears them all on unbind. Utils.findRequiredViewAsType fails with an error naming the field if
 * a view is missing or has another type, so the layout must contain every id used here. The
 * fragment reads these fields in init and in its fetch callbacks, so they have to be set before
 * either of those runs.
 */
package com.velvivan.imepaymerchant.features.app_tab_menu.news_tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;
        // Assignments run one after another, so a failed lookup stops the constructor and leaves
        // every later field unset.
        target.rvNewsLayout = Utils.findRequiredViewAsType(source, R.id.rvNewsLayout, "field 'rvNewsLayout'", RecyclerView.class);

        target.tvNoItemsFound = Utils.findRequiredViewAsType(source, R.id.tvNoItemsFound, "field 'tvNoItemsFound'", ImageView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", NunitoRegularTextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btnRetry, "field 'btnRetry'", NunitoRegularTextView.class);
        target.llErrorLayout = Utils.findRequiredViewAsType(source, R.id.llErrorLayout, "field 'llErrorLayout'", LinearLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.mainCoordinateLayout = Utils.findRequiredViewAsType(source, R.id.mainCoordinateLayout, "field 'mainCoordinateLayout'", CoordinatorLayout.class);
        target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmerViewContainer, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before nulling the fields makes any second unbind throw the exception
        // above.
        this.target = null;
        target.rvNewsLayout = null;
        target.tvNoItemsFound = null;
        target.tvMessage = null;
        target.btnRetry = null;
        target.llErrorLayout = null;
        target.llContainer = null;
        target.mainCoordinateLayout = null;
        target.shimmerViewContainer = null;
    }
}
