/*
 * Connects PremierInsuranceBillDetailsFragment to its inflated layout. The constructor looks up
 * each annotated view by id, stores it in the fragment's field, and wires the Proceed button and
 * the root container to onViewClicked and onRootViewClicked. unbind reverses this by clearing the
 * fields and both click listeners, and it may be called only once per binding.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.View.Fragment.PremierInsurance;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;

public class PremierInsuranceBillDetailsFragment_ViewBinding implements Unbinder {
  private PremierInsuranceBillDetailsFragment target;

  /**
   * Kept apart from the fragment's btnProceed field so unbind can still detach the listener after
   * nulling that field.
   */
  private View btnProceedView;

  private View rootContainerView;

  @UiThread
  public PremierInsuranceBillDetailsFragment_ViewBinding(PremierInsuranceBillDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent from the layout or the view
    // has another type, so the layout and these fields must stay in step.
    target.tvCustomerID = Utils.findRequiredViewAsType(source, R.id.tv_customerID, "field 'tvCustomerID'", TextView.class);
    target.tvInsuredName = Utils.findRequiredViewAsType(source, R.id.tv_insuredName, "field 'tvInsuredName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tvClassName'", TextView.class);
    target.tvVechileNo = Utils.findRequiredViewAsType(source, R.id.tv_vechileNo, "field 'tvVechileNo'", TextView.class);
    target.llVehicleNo = Utils.findRequiredViewAsType(source, R.id.ll_vehicleNo, "field 'llVehicleNo'", LinearLayout.class);
    target.tvSumInsured = Utils.findRequiredViewAsType(source, R.id.tv_sumInsured, "field 'tvSumInsured'", TextView.class);
    target.llSumInsured = Utils.findRequiredViewAsType(source, R.id.ll_sumInsured, "field 'llSumInsured'", LinearLayout.class);
    target.tvAmountToBePaid = Utils.findRequiredViewAsType(source, R.id.tv_amountToBePaid, "field 'tvAmountToBePaid'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_serviceCharge, "field 'tvServiceCharge'", TextView.class);
    target.llServiceCharge = Utils.findRequiredViewAsType(source, R.id.ll_serviceCharge, "field 'llServiceCharge'", LinearLayout.class);
    target.tvAmountToBeCollected = Utils.findRequiredViewAsType(source, R.id.tv_amountToBeCollected, "field 'tvAmountToBeCollected'", TextView.class);
    // The button is found once and reused both for the field cast and for attaching the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
    btnProceedView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap calls
    // onViewClicked once rather than publishing two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The root container has no field, only a listener, so just the View reference is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.rootContainer, "method 'onRootViewClicked'");
    rootContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PremierInsuranceBillDetailsFragment target = this.target;
    // Nulling target before clearing anything makes a second unbind call fail here instead of
    // touching state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerID = null;
    target.tvInsuredName = null;
    target.tvClassName = null;
    target.tvVechileNo = null;
    target.llVehicleNo = null;
    target.tvSumInsured = null;
    target.llSumInsured = null;
    target.tvAmountToBePaid = null;
    target.tvServiceCharge = null;
    target.llServiceCharge = null;
    target.tvAmountToBeCollected = null;
    target.btnProceed = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from
    // referencing it after unbind.
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    rootContainerView.setOnClickListener(null);
    rootContainerView = null;
  }
}
