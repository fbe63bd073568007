/*
 * Fills the filter sheet's view fields from an inflated layout and clears them again, and is used
 * through ButterKnife.bind in the sheet's setupDialog. The constructor looks up each required view
 * by ID and assigns it, cast to the field's type. unbind sets the same fields to null and drops
 * the target, so binding and unbinding happen once per inflated view.
 */
package com.velvivan.imepaymerchant.features.myagents;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customTextView.NumitoBoldTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;

public class MyAgentFilterFragment_ViewBinding implements Unbinder {
    private MyAgentFilterFragment target;

    /**
     * The lookups fail at once if an ID is missing or its view has a different type, so layout and
     * field types must stay in step.
     */
    public MyAgentFilterFragment_ViewBinding(MyAgentFilterFragment target, View source) {
        this.target = target;

        // The error message names the field, so a mismatch points straight at the declaration that
        // needs changing.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", NumitoBoldTextView.class);
        target.toolbarGPSIcon = Utils.findRequiredViewAsType(source, R.id.toolbarGPSIcon, "field 'toolbarGPSIcon'", ImageView.class);
        target.toolbarOptionTitle = Utils.findRequiredViewAsType(source, R.id.toolbarOptionTitle, "field 'toolbarOptionTitle'", NunitoRegularTextView.class);
        target.mainGenericToolbar = Utils.findRequiredViewAsType(source, R.id.mainGenericToolbar, "field 'mainGenericToolbar'", Toolbar.class);
        target.btnResetFilters = Utils.findRequiredViewAsType(source, R.id.btn_reset_filters, "field 'btnResetFilters'", MaterialButton.class);
        target.btnApplyFilters = Utils.findRequiredViewAsType(source, R.id.btn_apply_filters, "field 'btnApplyFilters'", MaterialButton.class);
        target.spnKycStatus = Utils.findRequiredViewAsType(source, R.id.spn_kyc_status, "field 'spnKycStatus'", Spinner.class);
        target.tvStatusError = Utils.findRequiredViewAsType(source, R.id.tv_status_error, "field 'tvStatusError'", NunitoRegularTextView.class);
        target.tvCreatedFromDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedFromDate, "field 'tvCreatedFromDate'", NunitoRegularTextView.class);
        target.tvCreatedFromError = Utils.findRequiredViewAsType(source, R.id.tv_created_from_error, "field 'tvCreatedFromError'", NunitoRegularTextView.class);
        target.tvCreatedToDate = Utils.findRequiredViewAsType(source, R.id.tvCreatedToDate, "field 'tvCreatedToDate'", NunitoRegularTextView.class);
        target.tvCreatedToError = Utils.findRequiredViewAsType(source, R.id.tv_created_to_error, "field 'tvCreatedToError'", NunitoRegularTextView.class);
    }

    /**
     * Clearing the fields releases the views once the sheet's view is destroyed, and any later use
     * of them in the fragment meets null.
     */
    @Override
    public void unbind() {
        MyAgentFilterFragment target = this.target;
        // Clearing target first makes a second unbind call throw rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarGPSIcon = null;
        target.toolbarOptionTitle = null;
        target.mainGenericToolbar = null;
        target.btnResetFilters = null;
        target.btnApplyFilters = null;
        target.spnKycStatus = null;
        target.tvStatusError = null;
        target.tvCreatedFromDate = null;
        target.tvCreatedFromError = null;
        target.tvCreatedToDate = null;
        target.tvCreatedToError = null;
    }
}
