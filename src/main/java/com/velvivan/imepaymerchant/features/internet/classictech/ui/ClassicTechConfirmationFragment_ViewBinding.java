/*
 * Fills the fragment's annotated view fields by looking up each view id in the inflated layout,
 * and sets them all back to null on unbind. The constructor must run against a view that contains
 * every listed id, and unbind may be called only once per binding. Together these two calls decide
 * when the fragment's view fields can be used.
 */
package com.velvivan.imepaymerchant.features.internet.classictech.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoRegularTextView;
import com.velvivan.imepaymerchant.views.components.customTextView.NunitoSemiBoldTextView;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class ClassicTechConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private ClassicTechConfirmationFragment target;

  @UiThread
  public ClassicTechConfirmationFragment_ViewBinding(ClassicTechConfirmationFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted field name
    // is only used in that error message.
    target.tvClassicTechUsername = Utils.findRequiredViewAsType(source, R.id.tv_classicTechUsername, "field 'tvClassicTechUsername'", NunitoSemiBoldTextView.class);
    target.tvClassicTechCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_classicTechCustomerName, "field 'tvClassicTechCustomerName'", NunitoSemiBoldTextView.class);
    target.tvClassicTechAddress = Utils.findRequiredViewAsType(source, R.id.tv_classicTechAddress, "field 'tvClassicTechAddress'", NunitoSemiBoldTextView.class);
    target.tvClassicTechPlan = Utils.findRequiredViewAsType(source, R.id.tv_classicTechPlan, "field 'tvClassicTechPlan'", NunitoSemiBoldTextView.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rl_amount, "field 'rlAmount'", RelativeLayout.class);
    target.rlPlan = Utils.findRequiredViewAsType(source, R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    target.tvClassicTechTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_classicTechTotalAmount, "field 'tvClassicTechTotalAmount'", NunitoRegularTextView.class);
    target.classicTechPackageEdTxt = Utils.findRequiredViewAsType(source, R.id.ctechNewPlanEdTxt, "field 'classicTechPackageEdTxt'", CustomOuterInput.class);
    target.tvClassicTechPackage = Utils.findRequiredViewAsType(source, R.id.tv_classicTechPackage, "field 'tvClassicTechPackage'", NunitoSemiBoldTextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.classicTechTabProceedBtn = Utils.findRequiredViewAsType(source, R.id.fab_proceed, "field 'classicTechTabProceedBtn'", CustomFloatingButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassicTechConfirmationFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked as used before any field is
    // reset.
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy while the
    // fragment itself lives on.
    target.tvClassicTechUsername = null;
    target.tvClassicTechCustomerName = null;
    target.tvClassicTechAddress = null;
    target.tvClassicTechPlan = null;
    target.rlAmount = null;
    target.rlPlan = null;
    target.tvClassicTechTotalAmount = null;
    target.classicTechPackageEdTxt = null;
    target.tvClassicTechPackage = null;
    target.llRoot = null;
    target.classicTechTabProceedBtn = null;
  }
}
