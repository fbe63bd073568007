/*
 * Binds NCHLFragment's amount input, denomination list and proceed button from the given root view
 * and forwards proceed taps to onProceedClicked; unbind detaches them again. Each of the three ids
 * is required, so a layout missing one fails during binding.
 */
package com.velvivan.imepaymerchant.features.addbalance.ips;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvivan.imepaymerchant.R;
import com.velvivan.imepaymerchant.views.components.CustomFloatingButton.CustomFloatingButton;
import com.velvivan.imepaymerchant.views.components.customview.CustomOuterInput;

public class NCHLFragment_ViewBinding implements Unbinder {
  private NCHLFragment target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View fabProceedView;

  @UiThread
  public NCHLFragment_ViewBinding(final NCHLFragment target, View source) {
    this.target = target;

    View view;
    target.amount = Utils.findRequiredViewAsType(source, R.id.addMoneyAmountEdTxt, "field 'amount'", CustomOuterInput.class);
    target.denoRecycler = Utils.findRequiredViewAsType(source, R.id.suggestedPayAmountRecyclerView, "field 'denoRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_proceed, "field 'fab' and method 'onProceedClicked'");
    target.fab = Utils.castView(view, R.id.fab_proceed, "field 'fab'", CustomFloatingButton.class);
    fabProceedView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NCHLFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.denoRecycler = null;
    target.fab = null;

    fabProceedView.setOnClickListener(null);
    fabProceedView = null;
  }
}
