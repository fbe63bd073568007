/*
 * Binds the details fragment's views: the constructor finds three required views in the inflated
 * layout, assigns them to the fragment's fields and gives the proceed button a debouncing click
 * listener that calls onViewClicked. unbind nulls those fields and detaches the listener, and it
 * may be called only once per binding.
 */
package com.velvivan.imepaymerchant.features.InsurancePremium.suryaInsurance.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class SuryaInsuranceDetailsFragment_ViewBinding implements Unbinder {
  private SuryaInsuranceDetailsFragment target;

  /**
   * Keeps the proceed button so that unbind can remove its click listener.
   */
  private View view7f0a08bc;

  @UiThread
  public SuryaInsuranceDetailsFragment_ViewBinding(final SuryaInsuranceDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.inputAvailablePackage = Utils.findRequiredViewAsType(source, R.id.input_available_package, "field 'inputAvailablePackage'", CustomOuterInput.class);
    view = Utils.findRequiredView(source, R.id.techmindsTabProceedBtn, "field 'proceedButton' and method 'onViewClicked'");
    target.proceedButton = Utils.castView(view, R.id.techmindsTabProceedBtn, "field 'proceedButton'", CustomFloatingButton.class);
    view7f0a08bc = view;
    // The debouncing listener collapses rapid repeat taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuryaInsuranceDetailsFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputAvailablePackage = null;
    target.proceedButton = null;
    target.llRoot = null;

    view7f0a08bc.setOnClickListener(null);
    view7f0a08bc = null;
  }
}
