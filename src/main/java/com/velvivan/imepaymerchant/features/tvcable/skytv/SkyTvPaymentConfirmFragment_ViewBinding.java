/*
 * Connects the fragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each view in source by id and assigns it to the matching field of target;
 * unbind nulls those same fields and drops its reference to target. The fifteen assignments in the
 * constructor match the fifteen @BindView fields of the fragment.
 */
package com.velvivan.imepaymerchant.features.tvcable.skytv;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;

/**
 * Holds target only between construction and unbind; a null target marks the bindings as cleared.
 */
public class SkyTvPaymentConfirmFragment_ViewBinding implements Unbinder {
  private SkyTvPaymentConfirmFragment target;

  public SkyTvPaymentConfirmFragment_ViewBinding(SkyTvPaymentConfirmFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the quoted field when the id is absent
    // from source or the view has another type, so a layout missing any of these ids stops binding
    // at that line.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvSkyTvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvSmartCardId = Utils.findRequiredViewAsType(source, R.id.tvSkyTvSmartCardId, "field 'tvSmartCardId'", TextView.class);
    target.tvCurrentPlan = Utils.findRequiredViewAsType(source, R.id.tvSkyTvCurrentPlan, "field 'tvCurrentPlan'", TextView.class);
    target.tvActivationDate = Utils.findRequiredViewAsType(source, R.id.tvSkyTvActivationDate, "field 'tvActivationDate'", TextView.class);
    target.tvDeactivationDate = Utils.findRequiredViewAsType(source, R.id.tvSkyTvDeActivationDate, "field 'tvDeactivationDate'", TextView.class);
    target.lblNewPlan = Utils.findRequiredViewAsType(source, R.id.newPlan, "field 'lblNewPlan'", TextView.class);
    target.tvNewPlan = Utils.findRequiredViewAsType(source, R.id.tvSkyTvNewPlan, "field 'tvNewPlan'", TextView.class);
    target.lblExceedDay = Utils.findRequiredViewAsType(source, R.id.exceedDay, "field 'lblExceedDay'", TextView.class);
    target.tvExceedDay = Utils.findRequiredViewAsType(source, R.id.tvSkyTvExceedDay, "field 'tvExceedDay'", TextView.class);
    target.lblAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'lblAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvSkyTvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.spinnerNewPlan = Utils.findRequiredViewAsType(source, R.id.spinnerSkyTvNewPlan, "field 'spinnerNewPlan'", Spinner.class);
    target.tvSpinnerError = Utils.findRequiredViewAsType(source, R.id.tvSkyTvNewPlanError, "field 'tvSpinnerError'", TextView.class);
    target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btnProceedToPay, "field 'btnProceed'", Button.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", CustomFloatingButton.class);
  }

  @Override
  public void unbind() {
    SkyTvPaymentConfirmFragment target = this.target;
    // A second unbind finds target null and throws, so each binding object can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds its views, and any later use of these
    // fields sees null.
    target.tvCustomerName = null;
    target.tvSmartCardId = null;
    target.tvCurrentPlan = null;
    target.tvActivationDate = null;
    target.tvDeactivationDate = null;
    target.lblNewPlan = null;
    target.tvNewPlan = null;
    target.lblExceedDay = null;
    target.tvExceedDay = null;
    target.lblAmount = null;
    target.tvTotalAmount = null;
    target.spinnerNewPlan = null;
    target.tvSpinnerError = null;
    target.btnProceed = null;
    target.fab = null;
  }
}
