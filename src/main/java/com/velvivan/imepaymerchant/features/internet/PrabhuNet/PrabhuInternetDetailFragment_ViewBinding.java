/*
 * Wires the fragment's annotated fields to views in the inflated layout, and routes taps on the
 * proceed button to onViewClicked through a debouncing click listener. The constructor needs a
 * layout with all six ids, because each required lookup fails when its id is missing. unbind
 * reverses the wiring by nulling every bound field and detaching the click listener.
 */
package com.velvivan.imepaymerchant.features.internet.PrabhuNet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class PrabhuInternetDetailFragment_ViewBinding implements Unbinder {
  private PrabhuInternetDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view7f0a029e;

  public PrabhuInternetDetailFragment_ViewBinding(final PrabhuInternetDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvCustomerNameValue = Utils.findRequiredViewAsType(source, R.id.tv_customer_name_value, "field 'tvCustomerNameValue'", TextView.class);
    target.tvUsernameValue = Utils.findRequiredViewAsType(source, R.id.tv_username_value, "field 'tvUsernameValue'", TextView.class);
    target.tvPackageValue = Utils.findRequiredViewAsType(source, R.id.tv_package_value, "field 'tvPackageValue'", TextView.class);
    target.inputPackage = Utils.findRequiredViewAsType(source, R.id.input_package, "field 'inputPackage'", CustomOuterInput.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomOuterInput.class);
    // One lookup serves both the btnProceed field and the onViewClicked handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.fab, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.fab, "field 'btnProceed'", CustomFloatingButton.class);
    view7f0a029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PrabhuInternetDetailFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomerNameValue = null;
    target.tvUsernameValue = null;
    target.tvPackageValue = null;
    target.inputPackage = null;
    target.inputAmount = null;
    target.btnProceed = null;

    // Detaching the listener stops a late tap from calling onViewClicked after the fields are
    // null.
    view7f0a029e.setOnClickListener(null);
    view7f0a029e = null;
  }
}
