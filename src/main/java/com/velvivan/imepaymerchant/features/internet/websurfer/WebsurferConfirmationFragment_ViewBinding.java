/*
 * Connects the fragment's annotated fields to the views of its inflated layout and later clears
 * them. The constructor looks up each id in source and casts the view to the field's type; a
 * missing or mistyped view fails there with a message naming the field. unbind() nulls every field
 * and forgets the target, and calling it a second time throws IllegalStateException.
 */
package com.velvivan.imepaymerchant.features.internet.websurfer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class WebsurferConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a repeated unbind is detected.
   */
  private WebsurferConfirmationFragment target;

  /**
   * ButterKnife.bind(this, view) in onViewCreated reaches this constructor with the fragment's
   * root view, so every id must exist in that layout.
   */
  public WebsurferConfirmationFragment_ViewBinding(WebsurferConfirmationFragment target, View source) {
    this.target = target;

    target.payBillBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'payBillBtn'", CustomFloatingButton.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.tvWebsurferName, "field 'customerName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvWebsurferUsername, "field 'tvUsername'", TextView.class);
    target.websurferCurrentPlan = Utils.findRequiredViewAsType(source, R.id.tvWebsurferCurrentPlan, "field 'websurferCurrentPlan'", TextView.class);
    target.websurferExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvWebsurferExpiryDate, "field 'websurferExpiryDate'", TextView.class);
    target.websurferNewPlan = Utils.findRequiredViewAsType(source, R.id.tvWebsurferNewPlan, "field 'websurferNewPlan'", TextView.class);
    target.websurferExceedDays = Utils.findRequiredViewAsType(source, R.id.tvWebsurferExceedDay, "field 'websurferExceedDays'", TextView.class);
    target.websurferAmount = Utils.findRequiredViewAsType(source, R.id.tvWebsurferAmount, "field 'websurferAmount'", TextView.class);
    target.selectPackage = Utils.findRequiredViewAsType(source, R.id.websurfer_select_package, "field 'selectPackage'", CustomOuterInput.class);
    target.rlNewPlan = Utils.findRequiredViewAsType(source, R.id.rl_id_new_plan, "field 'rlNewPlan'", RelativeLayout.class);
    target.rlExceedDay = Utils.findRequiredViewAsType(source, R.id.rl_id_exceed_day, "field 'rlExceedDay'", RelativeLayout.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebsurferConfirmationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above and does
    // not clear anything again.
    this.target = null;

    // Dropping these references lets the old views be garbage-collected while the fragment object
    // lives on.
    target.payBillBtn = null;
    target.customerName = null;
    target.tvUsername = null;
    target.websurferCurrentPlan = null;
    target.websurferExpiryDate = null;
    target.websurferNewPlan = null;
    target.websurferExceedDays = null;
    target.websurferAmount = null;
    target.selectPackage = null;
    target.rlNewPlan = null;
    target.rlExceedDay = null;
    target.rlAmount = null;
  }
}
