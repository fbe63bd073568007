/*
 * Connects the fragment's view fields and click handlers to views in its inflated layout, and
 * later disconnects them. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the fragment, and sets debouncing click listeners on the proceed
 * button and the root container that call the fragment's handlers. unbind can succeed only once,
 * because it clears the stored target before nulling the fragment's view fields and removing both
 * listeners.
 */
package com.velvivan.imepaymerchant.features.internet.loop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomMaterialInput;

public class LoopInternetBillDetailsFragment_ViewBinding implements Unbinder {
  private LoopInternetBillDetailsFragment target;

  /**
   * Kept so unbind can remove the click listener from the proceed button.
   */
  private View view7f0a02a1;

  /**
   * Kept so unbind can remove the click listener from the root container.
   */
  private View view7f0a07a6;

  public LoopInternetBillDetailsFragment_ViewBinding(final LoopInternetBillDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'btnProceed' and method 'onViewClicked'");
    target.btnProceed = Utils.castView(view, R.id.fab_proceed, "field 'btnProceed'", CustomFloatingButton.class);
    view7f0a02a1 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.inputAmount = Utils.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", CustomMaterialInput.class);
    view = Utils.findRequiredView(source, R.id.rootContainer, "method 'onRootViewClicked'");
    view7f0a07a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoopInternetBillDetailsFragment target = this.target;
    // A second unbind finds the target already nulled and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnProceed = null;
    target.tvUserName = null;
    target.tvUserid = null;
    target.tvPlan = null;
    target.tvExpiryDate = null;
    target.tvBalance = null;
    target.inputAmount = null;

    // Removing the listeners stops the views from keeping references back to this binding and the
    // fragment.
    view7f0a02a1.setOnClickListener(null);
    view7f0a02a1 = null;
    view7f0a07a6.setOnClickListener(null);
    view7f0a07a6 = null;
  }
}
