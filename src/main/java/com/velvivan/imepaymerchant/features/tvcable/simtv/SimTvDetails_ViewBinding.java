/*
 * Connects SimTvDetails's annotated fields to views found by id in the inflated layout and
 * attaches its two click handlers. The constructor looks up each required view and fails if it is
 * missing or of the wrong type. The package link and the proceed button get debounced listeners
 * that call onPackageClicked and onViewClicked. unbind nulls every field and detaches both
 * listeners, and it may run only once per binding.
 */
package com.velvivan.imepaymerchant.features.tvcable.simtv;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class SimTvDetails_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it to mark the binding as released.
   */
  private SimTvDetails target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View tvSeePackageView;

  private View tvCableProceedBtnView;

  public SimTvDetails_ViewBinding(final SimTvDetails target, View source) {
    this.target = target;

    View view;
    target.tvCustomerNameValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_name_value, "field 'tvCustomerNameValue'", TextView.class);
    target.tvIdValue = Utils.findRequiredViewAsType(source, R.id.tv_id_value, "field 'tvIdValue'", TextView.class);
    // The package link is both a field and a click source, so it is looked up once and then cast;
    // the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_see_package, "field 'tvSeePackage' and method 'onPackageClicked'");
    target.tvSeePackage = Utils.castView(view, R.id.tv_see_package, "field 'tvSeePackage'", TextView.class);
    tvSeePackageView = view;
    // The debounced listener ignores further taps until the main thread's queue runs again, so a
    // quick double tap opens the sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPackageClicked();
      }
    });
    target.rlCasid = Utils.findRequiredViewAsType(source, R.id.rl_casid, "field 'rlCasid'", RelativeLayout.class);
    target.tvCustomerIdValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_id_value, "field 'tvCustomerIdValue'", TextView.class);
    target.rlCustomerId = Utils.findRequiredViewAsType(source, R.id.rl_customer_id, "field 'rlCustomerId'", RelativeLayout.class);
    target.tvSentFromValue = Utils.findRequiredViewAsType(source, R.id.tv_sent_from_value, "field 'tvSentFromValue'", TextView.class);
    target.rlBalance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rlBalance'", RelativeLayout.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatusValue'", TextView.class);
    target.rlMobileNumber = Utils.findRequiredViewAsType(source, R.id.rl_mobile_number, "field 'rlMobileNumber'", RelativeLayout.class);
    target.tvUsernameValue = Utils.findRequiredViewAsType(source, R.id.tv_username_value, "field 'tvUsernameValue'", TextView.class);
    target.rlUsername = Utils.findRequiredViewAsType(source, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    target.tvPackageValue = Utils.findRequiredViewAsType(source, R.id.tv_package_value, "field 'tvPackageValue'", TextView.class);
    target.rlPackage = Utils.findRequiredViewAsType(source, R.id.rl_package, "field 'rlPackage'", RelativeLayout.class);
    target.inputPackage = Utils.findRequiredViewAsType(source, R.id.input_package, "field 'inputPackage'", CustomOuterInput.class);
    // The proceed button has no field in the fragment, so only this binding keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.tvCableProceedBtn, "method 'onViewClicked'");
    tvCableProceedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SimTvDetails target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.tvCustomerNameValue = null;
    target.tvIdValue = null;
    target.tvSeePackage = null;
    target.rlCasid = null;
    target.tvCustomerIdValue = null;
    target.rlCustomerId = null;
    target.tvSentFromValue = null;
    target.rlBalance = null;
    target.tvStatusValue = null;
    target.rlMobileNumber = null;
    target.tvUsernameValue = null;
    target.rlUsername = null;
    target.tvPackageValue = null;
    target.rlPackage = null;
    target.inputPackage = null;

    // Removing the listeners stops the views from holding the fragment through the click lambdas.
    tvSeePackageView.setOnClickListener(null);
    tvSeePackageView = null;
    tvCableProceedBtnView.setOnClickListener(null);
    tvCableProceedBtnView = null;
  }
}
