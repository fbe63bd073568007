/*
 * Looks up nine views in a MasterDealsFragment's layout by resource id and stores them in that
 * fragment's fields, then sets the fields back to null when unbind is called. The constructor must
 * run with the inflated root view before the fragment uses these fields.
 * Utils.findRequiredViewAsType fails when a view is missing or has another type, and its error
 * names the quoted field. A binding can be unbound only once.
 */
package com.velvivan.imepaymerchant.features.deals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvivan.imepaymerchant.R;

public class MasterDealsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null so that a second unbind can be
     * detected.
     */
    private MasterDealsFragment target;

    public MasterDealsFragment_ViewBinding(MasterDealsFragment target, View source) {
        this.target = target;

        target.rvNearbyDeals = Utils.findRequiredViewAsType(source, R.id.rv_nearby_deals, "field 'rvNearbyDeals'", RecyclerView.class);
        target.tvNoItemsFound = Utils.findRequiredViewAsType(source, R.id.tv_no_items_found, "field 'tvNoItemsFound'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        // btnRetry is looked up as a TextView, so the retry control in the layout only has to be a
        // TextView or a subclass of it.
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.loadMoreProgressBar = Utils.findRequiredViewAsType(source, R.id.load_more_progress_bar, "field 'loadMoreProgressBar'", ProgressBar.class);
        target.fetchingProgressBar = Utils.findRequiredViewAsType(source, R.id.fetching_progress_bar, "field 'fetchingProgressBar'", ProgressBar.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    }

    @Override
    public void unbind() {
        MasterDealsFragment target = this.target;
        // A second call throws instead of silently doing nothing. Clearing target before the
        // fields are nulled makes that check hold even if later lines fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNearbyDeals = null;
        target.tvNoItemsFound = null;
        target.tvMessage = null;
        target.btnRetry = null;
        target.container = null;
        target.loadMoreProgressBar = null;
        target.fetchingProgressBar = null;
        target.errorLayout = null;
        target.shimmerFrameLayout = null;
    }
}
